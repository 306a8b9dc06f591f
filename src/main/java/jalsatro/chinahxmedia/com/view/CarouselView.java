/*
 * A looping image banner: a ViewPager whose pages come from a list the caller supplies, with a dot
 * indicator and a Handler timer that advances one page every interval. The caller loads each image
 * through ImageCycleViewListener and receives page changes through SimpleOnPageChangedListener.
 * Touching the pager, detaching from the window or a pending restart all stop the timer. Releasing
 * the touch, the pager settling to idle, or reattaching with more than one page all restart it.
 * mImageIndex is shared by the timer, which advances it, and the page listener, which syncs it to
 * the page the user lands on.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;
import jalsatro.chinahxmedia.com.view.indicator.circlenavigator.CircleNavigator;

import com.cynovia.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CarouselView<T> extends LinearLayout {
    private ViewPager mAdvPager = null;
    private ImageCycleAdapter mAdvAdapter;
    private MagicIndicator mIndicator;
    private Handler handler = new Handler();
    /**
     * Index of the page the timer moves from; it is kept in step with manual swipes by
     * onPageSelected.
     */
    private int mImageIndex = 0;
    private SimpleOnPageChangedListener mListener;

    /**
     * Delay in milliseconds between automatic page turns; setTimeInterval changes it for posts
     * made after the call.
     */
    private int mTimeInterval = 4000;

    private boolean fixed;
    private int indicatorGravity;
    private int indicatorPaddingRight;
    private int indicatorPaddingLeft;
    private int indicatorPaddingBottom;
    private int indicatorPaddingTop;
    private int indicatorColor;
    private int indicatorCircleColor;

    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            if (mAdvAdapter == null) return;
            // With zero or one page the task neither moves nor reposts itself, so the cycle ends
            // there.
            if (mAdvAdapter.getCount() > 1) {
                ++mImageIndex;
                // Wraps to the first page, e.g. with 3 pages the index goes 0, 1, 2, then 3
                // becomes 0.
                if (mImageIndex == mAdvAdapter.getCount()) {
                    mImageIndex = 0;
                }
                mAdvPager.setCurrentItem(mImageIndex);
                // Reposts itself, so a single post keeps the carousel turning until stopImageCycle
                // removes it.
                handler.postDelayed(mImageTimerTask, mTimeInterval);
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When fixed, which is the default, the height is forced to half the screen width, e.g. a
        // 1080 px wide screen gives exactly 540 px, whatever the layout asks for.
        if (fixed) {
            int width = DisplayUtils.getScreenWidth(getContext());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width / 2,
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_ad_cycle, this);
        mAdvPager = (ViewPager) findViewById(R.id.adv_pager);
        mIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mIndicator.setViewPager(mAdvPager);

        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        mAdvPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch event other than ACTION_UP, including DOWN and MOVE, cancels the
                // pending turn so the page doesn't jump under the finger. Releasing the finger
                // schedules a fresh one.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        startImageCycle();
                        break;
                    default:
                        stopImageCycle();
                        break;
                }
                // Returning false leaves the event to the ViewPager, so swiping still works.
                return false;
            }
        });

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CarouselView, 0, 0);
        fixed = typedArray.getBoolean(R.styleable.CarouselView_cv_fixed, true);
        // -1 means the attribute is absent, which leaves the gravity set in the layout file
        // untouched; 1, 2 and 3 choose bottom-left, bottom-right and bottom-centre.
        indicatorGravity = typedArray.getInt(R.styleable.CarouselView_cv_indicator_gravity, -1);
        indicatorPaddingRight = typedArray.getDimensionPixelSize(R.styleable.CarouselView_cv_indicator_padding_right, 0);
        indicatorPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.CarouselView_cv_indicator_padding_left, 0);
        indicatorPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.CarouselView_cv_indicator_padding_bottom, 0);
        indicatorPaddingTop = typedArray.getDimensionPixelSize(R.styleable.CarouselView_cv_indicator_padding_top, 0);
        indicatorColor = typedArray.getColor(R.styleable.CarouselView_cv_indicator_color, Color.GRAY);
        indicatorCircleColor = typedArray.getColor(R.styleable.CarouselView_cv_indicator_circle_color, Color.WHITE);

        typedArray.recycle();

        // The cast requires the indicator's parent in layout_ad_cycle to be a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
        if (indicatorGravity == 1) {
            lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if (indicatorGravity == 2) {
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else if (indicatorGravity == 3) {
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        mIndicator.setLayoutParams(lp);

        mIndicator.setPadding(indicatorPaddingLeft, indicatorPaddingTop,
                indicatorPaddingRight, indicatorPaddingBottom);
    }

    //--------------------------------------useful-------------------------------
    public ViewPager getViewPager() {
        return mAdvPager;
    }

    public int getCurrentPosition() {
        return mImageIndex;
    }

    /**
     * INVISIBLE keeps the indicator's space in the layout. showIndicator only reverses INVISIBLE,
     * so it will not bring back an indicator that is GONE.
     */
    public void hideIndicator() {
        if (mIndicator.getVisibility() == View.VISIBLE) {
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }

    public void showIndicator() {
        if (mIndicator.getVisibility() == View.INVISIBLE) {
            mIndicator.setVisibility(View.VISIBLE);
        }
    }

    public void setCycleImages(List<T> mAdList, ImageCycleViewListener mImageCycleViewListener) {
        // A null or empty list returns at once and keeps any adapter already set.
        if (mAdList == null || mAdList.isEmpty()) {
            return;
        }

        mAdvAdapter = new ImageCycleAdapter(getContext(), mAdList, mImageCycleViewListener);
        mAdvPager.setAdapter(mAdvAdapter);
        // Reports the first item directly, because setting the adapter does not produce a
        // page-selected callback for page 0.
        if (mListener != null) {
            mListener.onPageSelected(mAdList.get(0), 0);
        }

        // One page gets neither dots nor a timer.
        if (mAdList.size() == 1) {
            return;
        }

        CircleNavigator mCircleNavigator = new CircleNavigator(getContext());
        mCircleNavigator.setCircleCount(mAdList.size());

        mCircleNavigator.setCircleColor(indicatorCircleColor);
        mCircleNavigator.setIndicatorColor(indicatorColor);

        mCircleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {

                mAdvPager.setCurrentItem(index);
            }
        });

        mIndicator.setNavigator(mCircleNavigator);

        startImageCycle();
    }

    public void setOnPageChangedListener(SimpleOnPageChangedListener<T> pageChangeListener) {
        this.mListener = pageChangeListener;
    }

    //-----------------------------------------useful end---------------------------------

    public void setTimeInterval(int timeInterval) {
        mTimeInterval = timeInterval;
    }

    /**
     * Removing any pending post first keeps at most one timer callback queued, so repeated starts
     * never speed up the cycle.
     */
    public void startImageCycle() {
        stopImageCycle();

        handler.postDelayed(mImageTimerTask, mTimeInterval);
    }

    public void stopImageCycle() {
        handler.removeCallbacks(mImageTimerTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes cycling after a reattach, but only when there is something to cycle through.
        if (mAdvAdapter != null && mAdvAdapter.getCount() > 1) {
            startImageCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the queued callback so the Handler holds no reference to this view after it
        // leaves the window.
        stopImageCycle();
        super.onDetachedFromWindow();
    }

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // The pager settling after either a swipe or a timer turn resets the countdown to
                // a full interval.
                case ViewPager.SCROLL_STATE_IDLE:
                    startImageCycle();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            if (mListener != null) {
                mListener.onPageSelected(mAdvAdapter.getItem(pos), pos);
            }

            // Syncs the timer's index so the next automatic turn continues from the page now
            // showing.
            mImageIndex = pos;
        }
    }

    /**
     * Pager adapter that builds one ImageView per item and keeps ImageViews released by
     * destroyItem in a cache. instantiateItem takes from that cache before creating a new view.
     */
    static class ImageCycleAdapter<T> extends PagerAdapter {
        private List<T> mAdList = new ArrayList<>();
        private ImageCycleViewListener mImageCycleViewListener;
        private Context mContext;

        private ArrayList<ImageView> mImageViewCacheList;

        public ImageCycleAdapter(Context context, List<T> adList, ImageCycleViewListener imageCycleViewListener) {
            mContext = context;
            mAdList = adList;
            mImageCycleViewListener = imageCycleViewListener;
            mImageViewCacheList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mAdList.size();
        }

        public T getItem(int pos) {
            return mAdList.get(pos);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity check works because instantiateItem returns the ImageView itself as the
            // page key.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            container.removeView(view);
            mImageViewCacheList.add(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final T data = mAdList.get(position);
            ImageView imageView;
            // Only a newly created view gets layout params and the FIT_XY scale type; a cached
            // view keeps the settings it already has.
            if (mImageViewCacheList.isEmpty()) {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                imageView = mImageViewCacheList.remove(0);
            }

            // The listener is replaced on every bind, so a reused view reports its current data
            // and position rather than its previous ones.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mImageCycleViewListener.onImageClick(data, position);
                }
            });
            // Tags the view with its item so code that only has the view can find what it shows.
            imageView.setTag(data);
            container.addView(imageView);

            // Image loading is left to the caller, who fills the view from the item.
            mImageCycleViewListener.displayImage(data, imageView);
            return imageView;
        }
    }


    public interface ImageCycleViewListener<T> {
        void displayImage(T data, ImageView imageView);

        void onImageClick(T data, int position);
    }

    public interface SimpleOnPageChangedListener<T> {
        void onPageSelected(T data, int position);
    }
}
