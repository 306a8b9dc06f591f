/*
 * Makes an image view clickable and tints it while it is pressed. drawableStateChanged runs on
 * each press and release, so the colour filter follows the finger.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image button that darkens while pressed.
 */
public class ThumbnailView extends ImageView {

    public ThumbnailView(Context context) {
        super(context);
        setClickable(true);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // SRC_ATOP paints the filter colour only where the image already has pixels, so
            // transparent parts of the image stay clear.
            setColorFilter(0x44000000, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
