/*
 * Holds the items behind a TagFlowLayout and builds one view per item through getView. The layout
 * registers itself as the adapter's single listener. setTagDatas or notifyDataChanged then makes
 * the layout rebuild every tag view.
 */
package jalsatro.chinahxmedia.com.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a TagFlowLayout; setTagDatas replaces them and redraws the layout.
 */
public abstract class TagAdapter<T> {
    private List<T> mDatas = new ArrayList<>();
    private OnDataChangedListener mListener;

    public TagAdapter() {
    }

    public TagAdapter(List<T> datas) {
        setTagDatas(datas);
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public void setTagDatas(List<T> datas) {
        // A null list becomes an empty one. Any other list is stored as given, so changes made to
        // it later show only after notifyDataChanged.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataChanged();
    }

    /**
     * Does nothing until a layout is attached, so an adapter can be filled first.
     */
    public void notifyDataChanged() {
        if (mListener != null) {
            mListener.onChanged();
        }
    }

    /**
     * Package-private and single-valued: only TagFlowLayout sets it, and setting a new listener
     * replaces the old one.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        mListener = listener;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    interface OnDataChangedListener {
        void onChanged();
    }
}
