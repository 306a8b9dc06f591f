/*
 * Shows the replies to a question: each ResultBean in datas is inflated into an item_reply_item
 * row and handed to QuestionRepliesHolder to fill. The adapter holds the caller's list directly,
 * so datas must be non-null and any change to it needs a notify call to refresh the rows.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.QuestionRepliesEntity;
import jalsatro.chinahxmedia.com.ui.view.holder.QuestionRepliesHolder;

import java.util.ArrayList;

public class QuestionRepliesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public  ArrayList<QuestionRepliesEntity.ResultBean> datas = null;

    public QuestionRepliesAdapter(ArrayList<QuestionRepliesEntity.ResultBean> datas){
      this.datas = datas;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply_item,parent,false);
        final QuestionRepliesHolder holder=new QuestionRepliesHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes straight into datas, so it relies on getItemCount reporting the same
        // list's size.
        final QuestionRepliesEntity.ResultBean resultBean = datas.get(position);
        ((QuestionRepliesHolder)holder).showQuestionReplies(resultBean);
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }
}
