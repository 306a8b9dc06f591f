/*
 * Home-screen express news list. It binds each item of a NewsEntity through HomeExpressNewsHolder,
 * with a share button and a detail link but no expand toggle. One ShareDialog is built on the
 * first share click and reused, filled each time with the clicked item's title, content and URL.
 * Holders are kept out of the recycle pool, and the entity and its list must be non-null whenever
 * the RecyclerView counts or binds.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.holder.HomeExpressNewsHolder;
import jalsatro.chinahxmedia.com.view.ShareDialog;

public class HomeExpressNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private NewsEntity expressNews = null;
    /**
     * Null until the first share click, then kept so later shares reuse the same dialog.
     */
    private ShareDialog mDialog;
    /**
     * Must be an Activity, since the share click casts it to build the ShareDialog.
     */
    private Context context;
    public HomeExpressNewsAdapter(NewsEntity expressNews, Context context) {
        this.expressNews = expressNews;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_express_news, parent, false);
        HomeExpressNewsHolder holder = new HomeExpressNewsHolder(view);
        // Prevents this holder from being reused for another row.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Captured as final so both listeners below use this row's item.
        final Hybridity hybridity = expressNews.getList().get(position);

        HomeExpressNewsHolder expressNewsHolder = (HomeExpressNewsHolder) holder;

        expressNewsHolder.showExpressNews(hybridity);

        expressNewsHolder.share.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                if(mDialog == null){
                    mDialog = new ShareDialog((Activity) context);
                }
                // The dialog is shared, so it always gets the clicked item's content
                mDialog.setShareText(hybridity.getTitle(),hybridity.getCon());
                mDialog.setUrl(hybridity.getUrl());
                mDialog.show();
            }
        });

        expressNewsHolder.tvNewsDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,InfoDetailActivity.class).putExtra("hybridity",hybridity));
            }
        });
    }

    @Override
    public int getItemCount() {
        return expressNews.getList().size();
    }

}
