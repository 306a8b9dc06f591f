/*
 * Shows one view per adapter item in a flow layout. setAdapter takes this layout's listener off
 * the old adapter, registers it on the new one and builds the views. Every data change then clears
 * the children and recreates them all from the adapter, and each view's click reports its index to
 * the tag listener.
 */
package jalsatro.chinahxmedia.com.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * A FlowLayout filled from a TagAdapter; a tap on a tag reports it with its position.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mAdapter;
    private OnTagClickListener mListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        // Detaches from the old adapter so its later changes no longer rebuild this layout.
        if (mAdapter != null) {
            mAdapter.setOnDataChangedListener(null);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        // Builds the views at once, or empties the layout when the adapter is null.
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        // Every rebuild starts from no children, so views from the previous data never stay.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        // Default margin of 5 dp, converted to pixels for this screen.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View tag = mAdapter.getView(this, i, mAdapter.getItem(i));
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            // Margins are only added when getView left the view without params; params from an
            // inflated layout are kept as they are.
            if (lp == null) {
                MarginLayoutParams mlp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                mlp.setMargins(margin, margin, margin, margin);
                lp = mlp;
            }
            // A final copy of the index, because the click listener captures it and the loop
            // variable changes.
            final int position = i;
            // This replaces any click listener that getView set on the view. The tag listener is
            // read at click time, so one set later still receives clicks.
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            // Params that are not MarginLayoutParams are converted by the generateLayoutParams
            // override in FlowLayout.
            addView(tag, lp);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }
}
