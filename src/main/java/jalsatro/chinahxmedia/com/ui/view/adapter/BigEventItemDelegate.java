/*
 * Binds a Hybridity news item into the one-image news row: title, source, date and time joined by
 * a tab, and the first picture URL.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.view.DynamicImageView;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

public class BigEventItemDelegate extends ItemViewDelegate<Hybridity> {

    @Override
    public int layoutResID() {
        return R.layout.item_news_one_image;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Hybridity item, int position) {
        // 显示标题
        holder.setText(R.id.item_news_title, item.getTitle());
        // 显示发布人
        holder.setText(R.id.item_news_author, item.getFromweb());
        // 日期时间
        holder.setText(R.id.item_news_date, item.getDate() + "\t" + item.getTime());
        // 显示图片
        DynamicImageView imageView = holder.findView(R.id.item_news_image_01);
        // Only the first URL is shown; a null or empty pic array passes null to ImageUtils.display
        // instead of skipping the call.
        String[] urls = item.getPic();
        if (urls != null && urls.length > 0) {
            ImageUtils.display(imageView, urls[0]);
        } else {
            ImageUtils.display(imageView, null);
        }
    }

}
