/*
 * getItemOffsets reserves space above and to the left of each item for its dividers, and onDraw
 * paints those strips with one reused Paint and Rect. Both passes ask the lookup by adapter
 * position, so it must give the same answer in each, and without a lookup nothing is reserved or
 * drawn.
 */
package com.cynovia.view.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Asks a DividerLookup for each item's dividers: the horizontal one is drawn above the item, the
 * vertical one at its left. A null divider leaves no gap.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private DividerLookup mLookup;
    private final Paint mPaint = new Paint();
    private final Rect mRect = new Rect();

    public void setDividerLookup(DividerLookup lookup) {
        mLookup = lookup;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zeroed first so every early return leaves no offset.
        outRect.set(0, 0, 0, 0);
        // Items being removed can report NO_POSITION.
        int position = parent.getChildAdapterPosition(view);
        if (mLookup == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        Divider horizontal = mLookup.getHorizontalDivider(position);
        Divider vertical = mLookup.getVerticalDivider(position);
        outRect.top = horizontal == null ? 0 : horizontal.getSize();
        outRect.left = vertical == null ? 0 : vertical.getSize();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mLookup == null) {
            return;
        }
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Translation is added so dividers follow items while they animate.
            int left = child.getLeft() + Math.round(child.getTranslationX());
            int top = child.getTop() + Math.round(child.getTranslationY());
            Divider horizontal = mLookup.getHorizontalDivider(position);
            Divider vertical = mLookup.getVerticalDivider(position);
            int verticalSize = vertical == null ? 0 : vertical.getSize();
            if (horizontal != null) {
                // Spans the child's width plus the vertical divider to its left, filling the
                // corner: sizes 2 and 3 with a child at left 10, top 20, right 100 cover x 7 to
                // 100, y 18 to 20.
                mRect.set(left - verticalSize, top - horizontal.getSize(), child.getRight() + Math.round(child.getTranslationX()), top);
                draw(c, horizontal);
            }
            if (vertical != null) {
                // Same example: x 7 to 10, from the child's top down to its bottom.
                mRect.set(left - verticalSize, top, left, child.getBottom() + Math.round(child.getTranslationY()));
                draw(c, vertical);
            }
        }
    }

    private void draw(Canvas c, Divider divider) {
        // The Paint is shared, so its colour is set before every rect.
        mPaint.setColor(divider.getColor());
        c.drawRect(mRect, mPaint);
    }

    /**
     * Either getter may return null for no divider there.
     */
    public interface DividerLookup {
        Divider getVerticalDivider(int position);

        Divider getHorizontalDivider(int position);
    }
}
