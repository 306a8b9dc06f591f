/*
 * Forwards every load to ImageUtils.loadImage unchanged, so both classes give the same
 * placeholder, caching and fade.
 */
package jalsatro.chinahxmedia.com.assit;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loading for the college lists; the same loading as ImageUtils.
 */
public class ImageTools {

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageUtils.loadImage(context, url, imageView);
    }
}
