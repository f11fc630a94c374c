package com.evvador.spirit.qdbiz.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images from URLs (relative paths come from the image host) into views.
 */
public class ImageHelper {

    /** Shows the default image while loading and when the URL gives none. */
    public static void displayDef(ImageView imageView, String url, int defaultResId) {
        Glide.with(imageView)
                .load(UrlUtils.getImageUrl(url))
                .apply(new RequestOptions().placeholder(defaultResId).error(defaultResId).fallback(defaultResId))
                .into(imageView);
    }

    public static void displayUser(ImageView imageView, String url) {
        Glide.with(imageView).load(UrlUtils.getImageUrl(url)).into(imageView);
    }
}
