/*
 * Displays a list of question results, each bound through QuestionListHolder. Tapping a row checks
 * the saved login state: a logged-out user is sent to the login screen, a logged-in one to the
 * reply screen with the question's qid as the "qid" extra. The list is held by reference, so
 * callers who change datas must notify the adapter themselves.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.data.entity.QuestionListEntity;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.QuestionReplyActivity;
import jalsatro.chinahxmedia.com.ui.view.holder.QuestionListHolder;

import java.util.ArrayList;

public class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Must be non-null before the adapter is attached; getItemCount and binding read it directly.
     */
    public  ArrayList<QuestionListEntity.ResultBean> datas = null;

    public QuestionListAdapter(ArrayList<QuestionListEntity.ResultBean> datas){
      this.datas = datas;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question_item,viewGroup,false);
        final QuestionListHolder holder=new QuestionListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final QuestionListEntity.ResultBean resultBean = datas.get(i);
        ((QuestionListHolder)viewHolder).showQuestionList(resultBean);
        ((QuestionListHolder)viewHolder).rlQuestionItem.setClickable(true);
        ((QuestionListHolder)viewHolder).rlQuestionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DribblePrefs.get(App.getAppContext()).isLoggedIn()){
                    Intent intent = new Intent(App.getAppContext(), LoginActivity1.class);
                    // Needed because the activity is started from the application context rather
                    // than from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getAppContext().startActivity(intent);
                }else{
                    Intent intent = new Intent(App.getAppContext(), QuestionReplyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("qid",resultBean.qid);
                    App.getAppContext().startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }
}
