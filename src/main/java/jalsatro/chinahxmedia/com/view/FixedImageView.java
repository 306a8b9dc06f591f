/*
 * Like DynamicImageView but at 2:1: measuring ignores the height spec and derives the height from
 * the width.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A banner image fixed at twice as wide as high.
 */
public class FixedImageView extends ImageView {

    public FixedImageView(Context context) {
        super(context);
    }

    public FixedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unbounded or zero width falls back to ImageView's own measuring.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Rounds down, e.g. 721 wide gives 360 high.
        setMeasuredDimension(width, width / 2);
    }
}
