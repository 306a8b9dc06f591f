/*
 * Hosts the current navigator and forwards page events to it. setNavigator calls detach on the old
 * navigator and attach on the new one. It adds the new navigator as a full-size child when it is a
 * View and syncs it to the pager's current page. setViewPager registers one listener that forwards
 * every event to whichever navigator is set at that moment.
 */
package jalsatro.chinahxmedia.com.view.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one navigator (a tab row or page dots) and feeds it the scroll of a ViewPager.
 */
public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;
    private ViewPager mViewPager;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same navigator again does nothing, so it is not detached and re-attached.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            // The old navigator is told it is leaving before it is removed.
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        // A navigator that is not a View is kept and still gets events, but nothing is shown for
        // it.
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (navigator != null) {
            navigator.onAttachToMagicIndicator();
            if (mViewPager != null) {
                // Without this the new navigator would show page 0 until the pager moved.
                navigator.onPageSelected(mViewPager.getCurrentItem());
            }
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    /** Binds the pager; a navigator set before or after it gets its scroll events. */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // The listener reads mNavigator on each event instead of capturing it, so a navigator
        // swapped in later receives the events.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mNavigator != null) {
                    mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mNavigator != null) {
                    mNavigator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mNavigator != null) {
                    mNavigator.onPageScrollStateChanged(state);
                }
            }
        });
    }
}
