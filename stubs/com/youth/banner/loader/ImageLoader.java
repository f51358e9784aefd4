package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for youth banner 1.4.x (not served by any registry): only what this app calls.
 * Builds a banner page's view and loads one image (a URL, a resource id, ...) into it.
 * The app's loaders override displayImage with a View parameter, so that is the abstract signature here.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
