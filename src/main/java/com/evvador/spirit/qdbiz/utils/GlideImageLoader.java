/*
 * Image loader for the banner widget. It resolves String paths through UrlUtils.getImageUrl and
 * loads them into the view with Glide.
 */
package com.evvador.spirit.qdbiz.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any non-String path leaves the view untouched.
        if (path instanceof String) {
            String url = (String) path;
            url = UrlUtils.getImageUrl(url);
            Glide.with(context).load(url).into(imageView);
        }
    }
}
