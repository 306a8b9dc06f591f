/*
 * Lists recommended currencies: each row shows the currency's name and its image, loaded by Glide
 * from getImg() and cropped to a circle.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.GlideCircleTransform;
import jalsatro.chinahxmedia.com.data.entity.Currency;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * 推荐关注的币种
 */
public class RecommendCurrencyAdapter extends BaseRecyclerAdapter<Currency> {
    public RecommendCurrencyAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        // Uses the adapter's stored context for inflation, with attachToRoot false so the
        // RecyclerView adds the row itself.
        return LayoutInflater.from(getContext())
                .inflate(R.layout.item_currency_recommend, parent, false);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Currency item, int posistion) {
        holder.setText(R.id.item_currency_recommend_name, item.getName());
        ImageView view = holder.findView(R.id.item_currency_recommend_icon);
        // The moren drawable shows while the image loads and also if loading fails; crossFade
        // animates the swap in, and GlideCircleTransform, passed through the array form of
        // transform, rounds the loaded bitmap.
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.drawable.moren)
                .error(R.drawable.moren)
                .crossFade()
                .transform(new BitmapTransformation[]{new GlideCircleTransform(getContext())})
                .into(view);

    }
}
