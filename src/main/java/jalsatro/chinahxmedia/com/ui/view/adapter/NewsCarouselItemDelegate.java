/*
 * Renders a news carousel row whose images come from a banner list set on the delegate rather than
 * from the bound item. convert gives the banners to CarouselView together with an
 * ImageLoadListener, which loads each banner's first picture and opens InfoDetailActivity with the
 * tapped banner.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.view.CarouselView;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

import java.util.ArrayList;

public class NewsCarouselItemDelegate extends ItemViewDelegate<Hybridity> {

    private ArrayList<Hybridity> banners;

    public void setBanners(ArrayList<Hybridity> banners) {
        this.banners = banners;
    }

    @Override
    public int layoutResID() {
        return R.layout.item_news_carousel;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Hybridity item, int position) {
        CarouselView carouselView = holder.findView(R.id.item_news_carousel_view);
        // Until setBanners supplies a list, the carousel is left as it was.
        if (banners != null) {
            carouselView.setCycleImages(banners, new ImageLoadListener(holder.getContext()));
        }
    }

    static class ImageLoadListener implements CarouselView.ImageCycleViewListener<Hybridity> {

        final Context context;

        public ImageLoadListener(Context context) {
            this.context = context;
        }

        @Override
        public void displayImage(Hybridity data, ImageView imageView) {
            String[] pic = data.getPic();
            // Only the first picture is used, and a null or empty array passes null to
            // ImageUtils.display.
            ImageUtils.display(imageView, pic != null && pic.length > 0 ? pic[0] : null);
        }

        @Override
        public void onImageClick(Hybridity data, int position) {
            // The banner travels under the key "hybridity", so Hybridity has to be Serializable or
            // Parcelable for putExtra to accept it.
            context.startActivity(new Intent(context, InfoDetailActivity.class).putExtra("hybridity", data));
        }
    }
}
