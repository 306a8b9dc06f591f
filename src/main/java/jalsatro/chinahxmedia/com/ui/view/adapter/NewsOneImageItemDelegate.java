/*
 * Binds a Hybridity entry to a row with a single image, alongside title, view count, source and
 * formatted date, and opens InfoDetailActivity with the entry when the row is tapped. The title
 * style depends on mKeyWord, which is set through setKeyWord and read on each bind, so a change
 * shows once rows are bound again.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.assit.SpanStringUtils;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.view.DynamicImageView;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

public class NewsOneImageItemDelegate extends ItemViewDelegate<Hybridity> {

    /**
     * Null or empty means no keyword. Any other value switches every bound title to the
     * keyword-matching form.
     */
    private String mKeyWord;

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    @Override
    public int layoutResID() {
        return R.layout.item_news_one_image;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Hybridity hybridity, int position) {
        TextView title = holder.findView(R.id.item_news_title);
        // With no keyword, a title is made bold only when the entry's own keyword is exactly
        // "bold". With a keyword, the bold flag is ignored and the title goes through
        // matcherColorfulTitle instead.
        if (TextUtils.isEmpty(mKeyWord)) {
            if (TextUtils.equals(hybridity.getKeyword(), "bold"))
                title.setText(SpanStringUtils.transBoldTitle(hybridity.getTitle()));
            else
                title.setText(hybridity.getTitle());
        } else
            title.setText(SpanStringUtils.matcherColorfulTitle(hybridity.getTitle(), mKeyWord));
        holder.setText(R.id.item_news_look, String.valueOf(hybridity.getLook()));
        holder.setText(R.id.item_news_author, hybridity.getFromweb());
        holder.setText(R.id.item_news_date, holder.getContext().getString(R.string.common_date, hybridity.getDate(), hybridity.getTime()));

        DynamicImageView imageView = holder.findView(R.id.item_news_image_01);
        // Only the first picture is used. A null or empty array gives null rather than an index
        // error.
        String pic = hybridity.getPic() == null || hybridity.getPic().length == 0 ? null : hybridity.getPic()[0];
        ImageUtils.loadImage(holder.getContext(), pic, imageView);

        holder.itemView.setOnClickListener((view) -> {
            holder.getContext().startActivity(new Intent(holder.getContext(), InfoDetailActivity.class).putExtra("hybridity", hybridity));
        });
    }
}
