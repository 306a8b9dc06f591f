/*
 * A FrameLayout that stacks a full-size, center-cropped background image under a centered
 * play-button image, with a separate click listener for each. When the viv_fixed attribute is
 * true, which is the default, the view's height is forced to half its width. setImageUrl loads the
 * background from a URL with Glide.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;

import com.app.aop.utils.Logger;
import com.bumptech.glide.Glide;

public class VideoImageView extends FrameLayout {
    private ImageView mBg;
    private ImageView mCenter;
    private boolean fixed = true;

    public VideoImageView(Context context) {
        this(context, null);
    }

    public VideoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBg = new ImageView(context);
        addView(mBg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mCenter = new ImageView(context);
        // The play button is square, with one dimension resource giving both width and height.
        int cw =
                getResources().getDimensionPixelSize(R.dimen.jc_start_button_w_h_normal);
        LayoutParams params = new LayoutParams(cw, cw);
        params.gravity = Gravity.CENTER;
        addView(mCenter, params);
        mCenter.setImageResource(R.drawable.jc_click_play_selector);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VideoImageView, 0, 0);
        // Defaults to true when the attribute is absent or attrs is null, which matches the
        // field's initial value.
        fixed = a.getBoolean(R.styleable.VideoImageView_viv_fixed, true);
        a.recycle();
    }

    public void setOnBackGroundClickListener(OnClickListener listener) {
        mBg.setOnClickListener(listener);
    }

    public void setOnCenterImageClickListener(OnClickListener listener) {
        mCenter.setOnClickListener(listener);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.e("" + fixed);
        if (fixed) {
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            // The height spec is replaced outright: a width of 720 px gives an exact height of 360
            // px, whatever height the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth / 2, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setImageUrl(String image) {
        // Glide is bound to the application context, so the load follows the app's lifecycle
        // rather than the hosting screen's.
        Glide.with(App.getAppContext()).load(image).crossFade().into(mBg);
    }
}
