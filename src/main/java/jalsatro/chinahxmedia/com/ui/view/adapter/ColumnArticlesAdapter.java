/*
 * Lists a column author's articles. setData hands over an ExpertArticlesEntity, and each row
 * inflates item_news_one_images into a ColumnArticlesHolder filled by showAuthorArticles. Tapping
 * a row opens InfoDetailActivity with that row's Hybridity as the "hybridity" extra. The row count
 * and the bound items both come from the entity's Result.list, the only state shared between
 * binding and counting.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.ExpertArticlesEntity;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.holder.ColumnArticlesHolder;

//专栏作者文章显示
public class ColumnArticlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ExpertArticlesEntity data = null;
    private Context context;

    public ColumnArticlesAdapter(Context context) {
        this.context = context;
    }

    public void setData(ExpertArticlesEntity data){
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_one_images, parent, false);
        ColumnArticlesHolder holder = new ColumnArticlesHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ColumnArticlesHolder hd = (ColumnArticlesHolder) holder;
        // Reads by adapter position, so position must be below the size getItemCount reported for
        // the same data object.
        final Hybridity hybridity = data.Result.list.get(position);
        hd.showAuthorArticles(hybridity);
        hd.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this binding's hybridity, so a recycled holder opens
                // whichever item it was last bound to.
                context.startActivity(new Intent(context, InfoDetailActivity.class)
                        .putExtra("hybridity", hybridity));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has run; after that a non-null Result list is required.
        return data == null ? 0 : data.Result.list.size();
    }
}
