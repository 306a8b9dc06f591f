/*
 * Lists a NewsEntity's express news items with expandable text, a share button and a detail link.
 * Each bind reads the item at its position and lets ExpressNewsHolder fill the views. It then
 * passes the views, the item's isdown flag, its position and the whole entity to
 * ExpandableTextViewUtil.toggle, and wires the share and detail clicks. One ShareDialog is created
 * lazily on the first share and reused for every item.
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
import jalsatro.chinahxmedia.com.ui.view.holder.ExpressNewsHolder;
import jalsatro.chinahxmedia.com.utils.ExpandableTextViewUtil;
import jalsatro.chinahxmedia.com.view.ShareDialog;

public class ExpressNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Read by both getItemCount and onBindViewHolder, so the entity and its list must be non-null.
     * Any change to that list needs a matching notify call on this adapter.
     */
    private NewsEntity expressNews = null;
    /**
     * Null until the first share click, then kept and reused for later shares.
     */
    private ShareDialog mDialog;
    /**
     * Must be an Activity, because the share click casts it to build the ShareDialog. It also
     * starts InfoDetailActivity for the detail click.
     */
    private Context context;
    public ExpressNewsAdapter(NewsEntity expressNews, Context context) {
        this.expressNews = expressNews;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_news2, parent, false);
        ExpressNewsHolder holder = new ExpressNewsHolder(view);
        // Holders are kept out of RecyclerView's recycle pool, so a holder is not handed to a
        // different row.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Captured as final so both click listeners below act on this row's item, not on whichever
        // position is bound later.
        final Hybridity hybridity = expressNews.getList().get(position);

        ExpressNewsHolder expressNewsHolder = (ExpressNewsHolder) holder;

        boolean isDown = hybridity.isdown();

        expressNewsHolder.showExpressNews(hybridity);

        ExpandableTextViewUtil.toggle(expressNewsHolder.tvNewsTitle, expressNewsHolder.tvSpread, expressNewsHolder.arrowDown, expressNewsHolder.tvNewsDetail, position, isDown, expressNews);

        expressNewsHolder.tvShare.setOnClickListener(new View.OnClickListener(){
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
