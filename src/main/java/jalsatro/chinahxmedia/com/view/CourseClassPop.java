/*
 * A full-width popup listing subjects with a single highlighted selection. The caller supplies the
 * items and a click listener. Tapping a row marks it selected, forwards the click and dismisses
 * the popup, and tapping the masking view also dismisses it. While nothing has been selected yet,
 * setItems moves the item whose id is "67" to the front and preselects it.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.SubjectEntity;

import com.cynovia.view.recyclerview.FinalRecyclerView;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class CourseClassPop extends PopupWindow {

    private BaseRecyclerAdapter.OnItemClickListener<SubjectEntity> mListener;
    private CourseClassAdapter mAdapter;
    public CourseClassPop(Context context) {
        super(context);
        // Inflated without a parent because the popup, not a view hierarchy, owns the content
        // view.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_course_class_pop, null);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);

        root.findViewById(R.id.view_ground_masking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        FinalRecyclerView mRecyclerView = (FinalRecyclerView) root.findViewById(R.id.course_class_list);
        mRecyclerView.setLinearManager();

        mAdapter = new CourseClassAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SubjectEntity>() {
            @Override
            public void onItemClick(RecyclerViewHolder holder, SubjectEntity item, int position) {
                // The highlight moves even without a listener, but the popup only closes itself
                // when a listener is set.
                mAdapter.setSelection(position);
                if (mListener != null) {
                    mListener.onItemClick(holder, item, position);
                    dismiss();
                }
            }
        });
    }

    public void setItems(ArrayList<SubjectEntity> datas) {
        if (mAdapter != null) {
            // The preselection only runs while nothing is selected, so later calls keep the user's
            // choice.
            if(mAdapter.getSelectPos() == -1){
                int pos = -1;
                // The search runs from the end, so if several items share the id, the last one
                // wins.
                for (int i = datas.size() - 1; i >= 0; i--) {
                    SubjectEntity data = datas.get(i);
                    if (TextUtils.equals(data.getId(), "67")) {
                        pos = i;
                        break;
                    }
                }


                if(pos != -1){
                    // Swaps in place in the caller's list, e.g. ids [1, 2, 67] become [67, 2, 1].
                    Collections.swap(datas, pos, 0);
                    mAdapter.setSelection(0);
                }
            }

            mAdapter.setItems(datas);
        }
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener<SubjectEntity> listener){
        this.mListener = listener;
    }

    static class CourseClassAdapter extends BaseRecyclerAdapter<SubjectEntity> {
        /**
         * -1 means no row is selected.
         */
        private int selectPos = -1;

        public CourseClassAdapter(Context context) {
            super(context);
        }

        @Override
        public View onCreateItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_course_subject_simple, parent, false);
        }

        @Override
        public void convert(RecyclerViewHolder holder, SubjectEntity item, int position) {
            holder.setText(R.id.simple_course_subject, item.getName());
            // The selected state lets the row's selector show the highlight only on the chosen
            // position.
            holder.setSelected(R.id.simple_course_subject , selectPos == position);
        }

        int getSelectPos() {
            return this.selectPos;
        }

        void setSelection(int position) {
            this.selectPos = position;
            // Rebinds every row so the previous selection loses its highlight.
            notifyDataSetChanged();
        }
    }

    public boolean isEmpty() {
        // True when there is no adapter or the adapter holds no items.
        return mAdapter == null || mAdapter.isEmpty();
    }
}
