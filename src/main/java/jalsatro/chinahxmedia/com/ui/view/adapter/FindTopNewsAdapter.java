/*
 * Shows a NewsEntity's top news items as single-image rows. Each bind takes the item at its
 * position, lets FindTopNewsHolder fill the row, and makes the main image open InfoDetailActivity
 * with that item. Holders here are recycled normally, so the click listener is set again on every
 * bind and replaces the listener left by the holder's previous row.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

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
import jalsatro.chinahxmedia.com.ui.view.holder.FindTopNewsHolder;

public class FindTopNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Both getItemCount and onBindViewHolder read its list, so the entity and the list must be
     * non-null while the RecyclerView is attached.
     */
    private NewsEntity news = null;
    private Context context;

    public FindTopNewsAdapter(NewsEntity newsEntity, Context context) {
        news = newsEntity;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_one_images, parent, false);
        FindTopNewsHolder holder = new FindTopNewsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured as final so the image's listener opens the item of this bind.
        final Hybridity hybridity = news.getList().get(position);
        FindTopNewsHolder topNewsHolder = (FindTopNewsHolder) holder;
        topNewsHolder.showTopNews(hybridity);
        topNewsHolder.itemNewsOneImageMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,InfoDetailActivity.class).putExtra("hybridity",hybridity));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Follows the list's current size. After the list changes, the adapter must be notified
        // before the next layout.
        return news.getList().size();
    }

}
