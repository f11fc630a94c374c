package com.evvador.spirit.qdbiz.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * The app's Glide setup: image paths without a scheme or host are loaded from the image host by
 * {@link HostUrlLoader}. Glide finds it through com.bumptech.glide.GeneratedAppGlideModuleImpl.
 */
@GlideModule
public final class QdAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Appended: full URLs and local paths keep Glide's own loaders; a relative path, which
        // those turn down, reaches HostUrlLoader.
        registry.append(String.class, InputStream.class, new HostUrlLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
