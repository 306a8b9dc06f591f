/*
 * Fills one article row with its first picture, title, date and view count.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.view.DynamicImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ColumnArticlesHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_news_title)
    TextView itemNewsTitle;
    @BindView(R.id.item_news_author)
    TextView itemNewsAuthor;
    @BindView(R.id.item_news_date)
    TextView itemNewsDate;
    @BindView(R.id.item_news_look)
    TextView itemNewsLook;
    @BindView(R.id.item_news_image_01)
    DynamicImageView itemNewsImage01;
    /**
     * Public so that code outside the class can reach the row's root layout.
     */
    @BindView(R.id.item_news_one_image_main)
    public LinearLayout item;

    public ColumnArticlesHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void showAuthorArticles(Hybridity hybridity){
        String temp=null;
        // Only the first picture is used; with none, null goes to ImageUtils.loadImage.
        if(hybridity.getPic()!=null&&hybridity.getPic().length!=0){
            temp=hybridity.getPic()[0];
        }
        ImageUtils.loadImage(App.getAppContext(),temp,itemNewsImage01);
        itemNewsTitle.setText(hybridity.getTitle());
        itemNewsDate.setText(hybridity.getDate());

        // Appending an empty string turns the count into a String, so setText takes it as text. An
        // int passed directly would pick the overload that treats it as a string resource id.
        String t=hybridity.getLook()+"";
        itemNewsLook.setText(t);
    }
}
