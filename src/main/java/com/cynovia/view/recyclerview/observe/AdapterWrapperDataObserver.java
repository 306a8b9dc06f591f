/*
 * Registered on an inner adapter, this observer repeats each change notice on the wrapper. Every
 * inner position is shifted by the wrapper's header count, so with 2 headers an insert at inner
 * position 0 becomes an insert at wrapper position 2. The header count is read at each callback,
 * so it always reflects the wrapper's current headers.
 */
package com.cynovia.view.recyclerview.observe;

import android.support.v7.widget.RecyclerView;

import com.cynovia.view.recyclerview.adapter.HeaderAndFooterWrapper;

/**
 * Passes changes of the inner adapter on to the wrapper, shifted past its header views.
 */
public class AdapterWrapperDataObserver extends RecyclerView.AdapterDataObserver {
    private final HeaderAndFooterWrapper mWrapper;

    public AdapterWrapperDataObserver(HeaderAndFooterWrapper wrapper) {
        mWrapper = wrapper;
    }

    @Override
    public void onChanged() {
        // A full change needs no shifting, so it is passed on as a full refresh of the wrapper.
        mWrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        mWrapper.notifyItemRangeChanged(positionStart + mWrapper.getHeadersCount(), itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        mWrapper.notifyItemRangeChanged(positionStart + mWrapper.getHeadersCount(), itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        mWrapper.notifyItemRangeInserted(positionStart + mWrapper.getHeadersCount(), itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        mWrapper.notifyItemRangeRemoved(positionStart + mWrapper.getHeadersCount(), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // A range move is sent as one single-item move per item. Each item keeps its offset within
        // the range and is shifted by the same header count.
        int headers = mWrapper.getHeadersCount();
        for (int i = 0; i < itemCount; i++) {
            mWrapper.notifyItemMoved(fromPosition + headers + i, toPosition + headers + i);
        }
    }
}
