/*
 * Binds a Hybridity entry to a row with up to three images plus title, view count, source and
 * formatted date, and opens InfoDetailActivity with the entry when the row is tapped. Like the
 * other news delegates, it styles the title from an optional keyword that is set through
 * setKeyWord and read on each bind.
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

public class NewsThirdImageItemDelegate extends ItemViewDelegate<Hybridity> {

    /**
     * Null or empty leaves title styling to the entry's own "bold" flag.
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
        return R.layout.item_news_third_image;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Hybridity hybridity, int position) {
        TextView title = holder.findView(R.id.item_news_title);
        // With a keyword, matcherColorfulTitle builds the title and the bold flag is ignored.
        // Without one, the title is bold only when getKeyword() equals "bold".
        if (TextUtils.isEmpty(mKeyWord)) {
            if (TextUtils.equals(hybridity.getKeyword(), "bold"))
                title.setText(SpanStringUtils.transBoldTitle(hybridity.getTitle()));
            else
                title.setText(hybridity.getTitle());
        } else
            title.setText(SpanStringUtils.matcherColorfulTitle(hybridity.getTitle(), mKeyWord));

        holder.setText(R.id.item_news_look, String.valueOf(hybridity.getLook()));
        holder.setText(R.id.item_news_author, hybridity.getFromweb());
        // The date and time fill the two arguments of the common_date string.
        holder.setText(R.id.item_news_date, holder.getContext().getString(R.string.common_date, hybridity.getDate(), hybridity.getTime()));

        DynamicImageView imageView01 = holder.findView(R.id.item_news_image_01);
        DynamicImageView imageView02 = holder.findView(R.id.item_news_image_02);
        DynamicImageView imageView03 = holder.findView(R.id.item_news_image_03);
        String[] pics = hybridity.getPic();
        // Slots without a picture receive null instead of an out-of-range index. With one picture,
        // only image 01 gets pics[0], and images 02 and 03 get null.
        ImageUtils.loadImage(holder.getContext(), pics == null || pics.length == 0 ? null : pics[0], imageView01);
        ImageUtils.loadImage(holder.getContext(), pics == null || pics.length < 2 ? null : pics[1], imageView02);
        ImageUtils.loadImage(holder.getContext(), pics == null || pics.length < 3 ? null : pics[2], imageView03);

        holder.itemView.setOnClickListener((view) -> {
            holder.getContext().startActivity(new Intent(holder.getContext(), InfoDetailActivity.class).putExtra("hybridity", hybridity));
        });
    }
}
