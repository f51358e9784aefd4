/*
 * Loads images into ImageViews with Glide, choosing GIF decoding when the source ends in ".gif" in
 * any letter case. One shared RequestOptions gives every default load the same placeholder and
 * error colour, center crop, no animation, and memory caching without disk caching.
 */
package com.zaltaza.wisdom.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.wbl.wisdom.R;

public class GlideUtil {


    /**
     * DiskCacheStrategy.NONE means an image not in the memory cache is fetched from its source
     * again on each load.
     */
    private static RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.color.img_place_holder)
            .error(R.color.img_place_holder)
            .centerCrop()
            .dontAnimate()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.NONE);


    public static void loadImg(Context context, Object ob, ImageView im) {
        // A null source or one whose text is empty shows the placeholder colour directly and skips
        // the request.
        if (ob == null || TextUtils.isEmpty(String.valueOf(ob))) {
            Glide.with(context)
                    .load(new ColorDrawable(ContextCompat.getColor(context, R.color.img_place_holder)))
                    .into(im);
            return;
        }
        RequestManager requestManager = Glide.with(context);
        // The suffix test runs on the source's string form: "a.Gif" upper-cases to end in ".GIF"
        // and loads as a GIF, while "a.gif?x=1" does not end with it and loads as a static image.
        if (String.valueOf(ob).toUpperCase().endsWith(".GIF")) {
            requestManager.asGif().load(ob).apply(requestOptions).into(im);
        } else {
            requestManager.load(ob).apply(requestOptions).into(im);
        }
    }

    /**
     * Uses the caller's options instead of the shared ones; url must be non-null since it is
     * upper-cased without a check.
     */
    public static void loadImg(Context context, String url, RequestOptions requestOptions, ImageView im) {
        RequestManager requestManager = Glide.with(context);
        if (url.toUpperCase().endsWith(".GIF")) {
            requestManager.asGif().load(url).apply(requestOptions).into(im);
        } else {
            requestManager.load(url).apply(requestOptions).into(im);
        }
    }

}
