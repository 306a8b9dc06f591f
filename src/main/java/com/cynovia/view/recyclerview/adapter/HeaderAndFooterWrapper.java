/*
 * Adapter positions run headers first, then the inner items shifted by the header count, then
 * footers. Each header or footer view gets its own view type, so RecyclerView creates a holder
 * around that exact view and never binds it. The inner adapter sees positions with the headers
 * subtracted and only its own view types. Header, footer and adapter changes made here trigger a
 * full refresh; no observer is registered on the inner adapter, so its changes need a notify on
 * the wrapper.
 */
package com.cynovia.view.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views, then the inner adapter's items (none while it is null), then footer views.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header and footer view types start here; each view keeps its type for good, so a view that
     * is removed and added again reuses it.
     */
    private static final int TYPE_BASE = Integer.MAX_VALUE / 2;

    /**
     * May be null; only headers and footers show then.
     */
    private RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    /**
     * Grows in getItemViewType; each lookup by indexOf is linear in its size.
     */
    private final List<View> mTypedViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return mHeaders.size();
    }

    public int getFootersCount() {
        return mFooters.size();
    }

    private int getInnerCount() {
        return mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < getHeadersCount();
    }

    public boolean isFooter(int position) {
        // With 2 headers, 5 items and 1 footer: positions 0 and 1 are headers, 2 to 6 items, 7 the
        // footer.
        return position >= getHeadersCount() + getInnerCount() && position < getItemCount();
    }

    public void addHeaderView(View view) {
        // A view already in the list is ignored, so nothing is notified.
        if (!mHeaders.contains(view)) {
            mHeaders.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (!mFooters.contains(view)) {
            mFooters.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        // remove returns false when the view is absent, so nothing is notified.
        if (mHeaders.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(int position) {
        if (position >= 0 && position < mHeaders.size()) {
            mHeaders.remove(position);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (mFooters.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(int position) {
        if (position >= 0 && position < mFooters.size()) {
            mFooters.remove(position);
            notifyDataSetChanged();
        }
    }

    public boolean isHeaderViewAdded(View view) {
        return mHeaders.contains(view);
    }

    public boolean isFooterViewAdded(View view) {
        return mFooters.contains(view);
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getInnerCount() + getFootersCount();
    }

    private View fixedViewAt(int position) {
        // Valid only for header or footer positions: in the example above, 7 minus 2 minus 5 gives
        // footer 0.
        return isHeader(position) ? mHeaders.get(position)
                : mFooters.get(position - getHeadersCount() - getInnerCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position) || isFooter(position)) {
            View view = fixedViewAt(position);
            int index = mTypedViews.indexOf(view);
            // First time this view is seen: it gets the next free type.
            if (index < 0) {
                index = mTypedViews.size();
                mTypedViews.add(view);
            }
            return TYPE_BASE + index;
        }
        // Only inner positions reach here, and those exist only while the inner adapter is
        // non-null.
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types from TYPE_BASE up that have a view are header or footer types; any others go to
        // the inner adapter, whose own types must stay below TYPE_BASE.
        if (viewType >= TYPE_BASE && viewType - TYPE_BASE < mTypedViews.size()) {
            View view = mTypedViews.get(viewType - TYPE_BASE);
            // Detached from any earlier parent, since a view can have only one.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are shown as given and need no binding.
        if (!isHeader(position) && !isFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // headers and footers take a whole row in a staggered grid
        if ((isHeader(position) || isFooter(position)) && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
