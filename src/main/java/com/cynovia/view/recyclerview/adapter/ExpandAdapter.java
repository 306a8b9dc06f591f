/*
 * Keeps groups as Entry pairs of a group and its child list, with a parallel list of fold states.
 * Every position lookup walks the groups from the start, adding one row per group plus its
 * children when unfolded, so cost grows with the group count. Row clicks are resolved at click
 * time: child taps go to the listener, and group taps fold or unfold the group through range
 * insert or remove notifications. Because taps read the holder's adapter position, the header
 * count from TreeAdapter must match any wrapping headers.
 */
package com.cynovia.view.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level list: each entry is a group row followed by its child rows. While expandable, tapping
 * a group row folds or unfolds its children; otherwise every group stays unfolded.
 */
public abstract class ExpandAdapter<G, C> extends TreeAdapter {
    private static final int TYPE_GROUP = 1;
    /**
     * onCreateViewHolder picks the group or child factory from these two types.
     */
    private static final int TYPE_CHILD = 2;

    private final Context mContext;
    /**
     * A null child list counts as no children.
     */
    private final List<Entry<G, ArrayList<C>>> mItems = new ArrayList<>();
    /**
     * Index i holds group i's fold state; it grows and clears together with mItems.
     */
    private final List<Boolean> mExpanded = new ArrayList<>();
    /**
     * When false, isExpanded is true for every group whatever mExpanded holds.
     */
    private boolean mExpandable = true;
    private OnExpandItemClickListener mListener;

    public ExpandAdapter(Context context) {
        mContext = context;
    }

    public abstract RecyclerViewHolder createGroupHolder(ViewGroup parent);

    public abstract RecyclerViewHolder createChildHolder(ViewGroup parent);

    public abstract void onBindGroupHolder(RecyclerViewHolder holder, int groupPosition);

    public abstract void onBindChildHolder(RecyclerViewHolder holder, int groupPosition, int childPosition, int position);

    public Context getContext() {
        return mContext;
    }

    public void setExpandable(boolean expandable) {
        mExpandable = expandable;
        // Full refresh, since the row count changes for every folded group.
        notifyDataSetChanged();
    }

    public void setOnExpandItemClickListener(OnExpandItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces all groups; expanded is the starting state of each (used while expandable).
     */
    public void setItems(List<Entry<G, ArrayList<C>>> items, boolean expanded) {
        mItems.clear();
        mExpanded.clear();
        addItems(items, expanded);
    }

    public void addItems(List<Entry<G, ArrayList<C>>> items, boolean expanded) {
        if (items != null) {
            for (Entry<G, ArrayList<C>> entry : items) {
                mItems.add(entry);
                // Every group in this call gets the same starting state.
                mExpanded.add(expanded);
            }
        }
        notifyDataSetChanged();
    }

    public G getGroup(int groupPosition) {
        return mItems.get(groupPosition).getKey();
    }

    public C getChild(int groupPosition, int childPosition) {
        return mItems.get(groupPosition).getValue().get(childPosition);
    }

    private int childCount(int group) {
        ArrayList<C> children = mItems.get(group).getValue();
        // Folded groups and null child lists add no rows.
        return children == null || !isExpanded(group) ? 0 : children.size();
    }

    public boolean isExpanded(int groupPosition) {
        // mExpanded keeps its values while not expandable, so turning expandable back on brings
        // back each group's earlier state.
        return !mExpandable || mExpanded.get(groupPosition);
    }

    /**
     * Maps an adapter position to {group, child}; child is -1 for a group row.
     */
    private int[] locate(int position) {
        // Group 0 unfolded with 2 children and group 1 folded: position 0 gives {0,-1}, 2 gives
        // {0,1}, 3 gives {1,-1}.
        int start = 0;
        for (int group = 0; group < mItems.size(); group++) {
            int rows = 1 + childCount(group);
            if (position < start + rows) {
                return new int[]{group, position - start - 1};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    private int groupRow(int group) {
        // Sum of all earlier groups' rows: earlier groups with 2 and 0 visible children put this
        // group at row 3 + 1 = 4.
        int row = 0;
        for (int i = 0; i < group; i++) {
            row += 1 + childCount(i);
        }
        return row;
    }

    private void toggle(int group) {
        // Taken before the state flips, while childCount still reflects the rows on screen.
        int row = groupRow(group);
        // Full size rather than childCount, which reads the fold state being changed.
        int count = mItems.get(group).getValue() == null ? 0 : mItems.get(group).getValue().size();
        // Only called while expandable, so mExpanded is the state on screen.
        boolean expand = !mExpanded.get(group);
        mExpanded.set(group, expand);
        if (expand) {
            // Children sit right after the group row: a group at row 4 with 3 children inserts
            // rows 5 to 7.
            notifyItemRangeInserted(row + 1, count);
        } else {
            notifyItemRangeRemoved(row + 1, count);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < mItems.size(); group++) {
            count += 1 + childCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A negative child index marks a group row.
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? createGroupHolder(parent) : createChildHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        int[] location = locate(position);
        if (location[1] < 0) {
            onBindGroupHolder(holder, location[0]);
        } else {
            onBindChildHolder(holder, location[0], location[1], position);
        }
        // Position is read at click time, not captured, since folding shifts rows without
        // rebinding them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the holder's position counts the headers of a wrapping adapter
                int current = holder.getAdapterPosition() - getHeaderCount();
                // NO_POSITION or a header row gives a negative value, and a row being removed can
                // lie past the count; both are ignored.
                if (current < 0 || current >= getItemCount()) {
                    return;
                }
                int[] at = locate(current);
                // Child taps reach the listener even when not expandable; group taps then do
                // nothing.
                if (at[1] >= 0) {
                    if (mListener != null) {
                        mListener.onExpandItemClick(holder, at[0], at[1]);
                    }
                } else if (mExpandable) {
                    toggle(at[0]);
                }
            }
        });
    }

    /**
     * Immutable pair; the adapter keeps the child list it is given, so changing that list later
     * changes the rows without any notify.
     */
    public static class Entry<K, V> {
        private final K mKey;
        private final V mValue;

        public Entry(K key, V value) {
            mKey = key;
            mValue = value;
        }

        public K getKey() {
            return mKey;
        }

        public V getValue() {
            return mValue;
        }
    }

    public interface OnExpandItemClickListener {
        void onExpandItemClick(RecyclerViewHolder holder, int groupPosition, int childPosition);
    }
}
