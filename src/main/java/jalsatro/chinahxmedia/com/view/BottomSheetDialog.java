/*
 * Every constructor runs the same window setup, and both setContentView overrides widen the window
 * afterwards, so any content fills the width and wraps its height.
 */
package jalsatro.chinahxmedia.com.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog that sits full width at the bottom of the screen and slides up from it.
 */
public class BottomSheetDialog extends Dialog {

    public BottomSheetDialog(Context context) {
        super(context);
        init();
    }

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    protected BottomSheetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // requestWindowFeature has to come before any content is set, which is why it runs in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Zero padding on the decor view lets the content reach both edges of the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        // The platform's input-method animation gives the slide in from the bottom.
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Applied after every content change, so the window stays full width and only as tall as
        // its content.
        fillWidth();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        fillWidth();
    }

    private void fillWidth() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
