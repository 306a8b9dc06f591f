/*
 * Turns a horizontal ViewPager into a vertical one without changing its paging logic. Every touch
 * is remapped by swapXY, so a vertical drag reaches the pager as a horizontal one. The page
 * transformer then moves each page from its horizontal slot into a vertical slot. canScroll maps
 * the point back and hit-tests children with their translations, so a child that can still scroll
 * vertically keeps the drag.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager whose pages follow each other vertically: touches are fed to it with x and y
 * swapped, and each page is moved from its horizontal slot to the matching vertical one. A child
 * that can still scroll vertically keeps the drag.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stock edge glow would react to the swapped, horizontal scroll, which no longer
        // matches what the user sees.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancels the horizontal offset that ViewPager gives each page. At position 1 the
                // page moves left by one width, back onto the visible column.
                page.setTranslationX(page.getWidth() * -position);
                // Moves the page down one height per position, so position 1 sits just below the
                // current page and position -1 sits just above it.
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    /** Maps a point into the swapped space, scaled so the pager's width and height trade places. */
    private MotionEvent swapXY(MotionEvent ev) {
        float w = getWidth();
        float h = getHeight();
        if (w > 0 && h > 0) {
            // A y fraction becomes an x fraction. With w=100 and h=200, the point (50, 20) maps to
            // (20/200*100, 50/100*200) = (10, 100). A view with zero size is left as it is so the
            // division is never by zero.
            ev.setLocation(ev.getY() / h * w, ev.getX() / w * h);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Applying the swap a second time restores the original point: (10, 100) goes back to (50,
        // 20). Children then get unswapped coordinates if the pager does not intercept.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /** dy and the point come in swapped space; the point is mapped back before hit-testing. */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dy, int x, int y) {
        // Only the pager's own call carries swapped coordinates. Recursive calls already pass real
        // child-local points.
        if (v == this && getWidth() > 0 && getHeight() > 0) {
            int realX = (int) (y / (float) getHeight() * getWidth());
            int realY = (int) (x / (float) getWidth() * getHeight());
            x = realX;
            y = realY;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // Adds the group's scroll so the point is in the same space as the children's left and
            // top.
            int sx = x + v.getScrollX();
            int sy = y + v.getScrollY();
            // Children are checked from last to first, so the child drawn on top wins where
            // children overlap.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Adds the translation because the page transformer moves pages by translation,
                // not by layout. Without it the hit test would look in each page's horizontal
                // slot.
                float left = child.getLeft() + child.getTranslationX();
                float top = child.getTop() + child.getTranslationY();
                if (sx >= left && sx < left + child.getWidth() && sy >= top && sy < top + child.getHeight()
                        && canScroll(child, true, dy, (int) (sx - left), (int) (sy - top))) {
                    return true;
                }
            }
        }
        // dy is the finger's vertical movement. A finger moving down (dy > 0) asks whether v can
        // still scroll up, canScrollVertically(-1). When checkV is false, v itself is not asked;
        // recursive calls pass true.
        return checkV && v.canScrollVertically(-dy);
    }
}
