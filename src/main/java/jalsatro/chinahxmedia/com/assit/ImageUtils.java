/*
 * Loads a URL into an ImageView with Glide, tied to the application context rather than a
 * screen's. A flat grey drawable shows before the image and in place of it. display is the
 * shortcut that takes the context from the view itself.
 */
package jalsatro.chinahxmedia.com.assit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads network images into views through Glide, with a grey placeholder while loading and when
 * the url is missing or fails.
 */
public class ImageUtils {

    private static final int PLACEHOLDER = 0xFFE8E8E8;

    /** Loads with the application context, so a view whose screen is gone does not fail the load. */
    public static void display(ImageView imageView, String url) {
        loadImage(imageView.getContext().getApplicationContext(), url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        ColorDrawable placeholder = new ColorDrawable(PLACEHOLDER);
        // Glide.with always gets the application context, even when a caller passes an activity.
        // SOURCE caches the downloaded original on disk. One drawable serves as both the
        // placeholder and the error image.
        Glide.with(context.getApplicationContext())
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(imageView);
    }
}
