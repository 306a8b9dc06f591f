/*
 * Binds a Hybridity entry to a text-only row of title, view count, source and formatted date, and
 * opens InfoDetailActivity with the entry when the row is tapped. The title's styling depends on
 * an optional keyword set through setKeyWord.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.SpanStringUtils;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

public class NewsSimpleItemDelegate extends ItemViewDelegate<Hybridity> {

    private String mKeyWord;

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    @Override
    public int layoutResID() {
        return R.layout.item_news_simple;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Hybridity hybridity, int position) {
        TextView title = holder.findView(R.id.item_news_title);
        // A null or empty keyword falls back to the entry's own flag: "bold" gives a bold title
        // and anything else gives plain text. Otherwise matcherColorfulTitle builds the title from
        // the keyword.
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

        holder.itemView.setOnClickListener((view) -> {
            // The entry itself goes in the Intent, so Hybridity must be Serializable or Parcelable
            // for putExtra to accept it.
            holder.getContext().startActivity(new Intent(holder.getContext(), InfoDetailActivity.class).putExtra("hybridity", hybridity));
        });
    }
}
