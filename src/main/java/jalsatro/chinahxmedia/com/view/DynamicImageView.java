/*
 * Overrides only measuring: given a real width, it sets the height itself and ignores both the
 * height spec and the image's own size.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A list thumbnail whose height follows its width at 3:2, so images side by side line up
 * whatever their own sizes.
 */
public class DynamicImageView extends ImageView {

    public DynamicImageView(Context context) {
        super(context);
    }

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit or a zero width there is nothing to scale from, so the normal
        // ImageView measuring applies.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Integer division rounds down: a width of 300 gives 200, and 301 also gives 200.
        setMeasuredDimension(width, width * 2 / 3);
    }
}
