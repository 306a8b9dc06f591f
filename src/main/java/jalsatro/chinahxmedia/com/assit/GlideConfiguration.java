/*
 * Configures Glide when Glide first starts, before any request is made.
 */
package jalsatro.chinahxmedia.com.assit;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;

import jalsatro.chinahxmedia.com.R;

/**
 * Glide's set-up, named in the manifest: Glide keeps its request in a tag of its own, leaving
 * the views' plain tag to the app (CarouselView tags its pages with their items).
 */
public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide then stores its request under this tag id, not the view's plain tag.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
