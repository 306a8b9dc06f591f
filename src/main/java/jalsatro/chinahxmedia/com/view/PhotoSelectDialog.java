/*
 * Bottom sheet dialog offering camera, gallery and cancel buttons. Cancel only dismisses the
 * dialog, while what camera and gallery do comes from listeners callers pass in. Its window
 * background is made transparent, so only the inflated layout's own drawing shows.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;

import jalsatro.chinahxmedia.com.R;

public class PhotoSelectDialog extends BottomSheetDialog {
    private Button camera;
    private Button gallery;

    /**
     * Uses the app's bottom sheet theme when no theme is given.
     */
    public PhotoSelectDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_Bottom_SheetDialog);
        init();
    }

    public PhotoSelectDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        init();
    }

    protected PhotoSelectDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // Set before the content so the default window background never shows behind the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_photo_select_dialog);

        Button cancel = (Button) findViewById(R.id.photo_select_dialog_cancel);
        camera = (Button) findViewById(R.id.photo_select_dialog_camera);
        gallery = (Button) findViewById(R.id.photo_select_dialog_gallery);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener; the dialog stays open on click unless the listener dismisses
     * it.
     */
    public void setOnCameraSelected(View.OnClickListener listener) {
        camera.setOnClickListener(listener);
    }

    public void setOnGallerySelected(View.OnClickListener listener) {
        gallery.setOnClickListener(listener);
    }
}
