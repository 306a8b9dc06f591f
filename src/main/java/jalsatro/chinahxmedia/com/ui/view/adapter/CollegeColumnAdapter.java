/*
 * Shows one row per column author from ColumnEntity.Result, and tapping a row opens
 * ColumnArticlesActivity with that ResultBean as the "item" extra. setData only stores the entity,
 * while the count and binding read data.Result directly. data and its Result must therefore be
 * non-null before the list is laid out, and the caller must notify changes.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.ColumnEntity;
import jalsatro.chinahxmedia.com.ui.view.activity.ColumnArticlesActivity;
import jalsatro.chinahxmedia.com.ui.view.holder.CollegeColumnHolder;

/**
 * des:商学院的 课程栏目列表适配器
 */
public class CollegeColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ColumnEntity data = null;
    private Context context;

    public CollegeColumnAdapter(Context context) {
        this.context = context;
    }

    public void setData(ColumnEntity data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_expert, parent, false);
        CollegeColumnHolder holder = new CollegeColumnHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollegeColumnHolder hd = (CollegeColumnHolder) holder;
        // Captured as final so each row's click opens the entry that row was bound to.
        final ColumnEntity.ResultBean resultBean = this.data.Result.get(position);
        hd.showColumnAuthors(resultBean);
        hd.llExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ColumnArticlesActivity.class);
                // Passing ResultBean through putExtra requires it to be Serializable or
                // Parcelable.
                intent.putExtra("item", resultBean);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per result, with no header row.
        return this.data.Result.size();
    }


}
