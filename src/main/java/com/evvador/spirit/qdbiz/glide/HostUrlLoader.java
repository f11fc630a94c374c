/*
 * Glide model loader that turns string image addresses into full URLs, then fetches them as input
 * streams through the GlideUrl loader it wraps. The nested Factory builds these loaders around one
 * shared URL cache. handles decides which strings this loader accepts, and getUrl rewrites the
 * accepted ones according to how they begin.
 */
package com.evvador.spirit.qdbiz.glide;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

public class HostUrlLoader extends BaseGlideUrlLoader<String> {

    public static class Factory implements ModelLoaderFactory<String, InputStream> {

        /**
         * Shared by every loader this factory builds, holding up to 500 resolved GlideUrl entries,
         * so the same string is not converted again.
         */
        private final ModelCache<String, GlideUrl> modelCache = new ModelCache<>(500L);

        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new HostUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class), modelCache);
        }

        @Override
        public void teardown() {
        }
    }

    protected HostUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader,
                            @Nullable ModelCache<String, GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    protected String getUrl(String model, int width, int height, Options options) {

        // Examples: "://a/b.png" gains "http" in front and "//a/b.png" gains "http:" in front.
        // "/a.png" is returned unchanged, and "img/a.png" is prefixed with the default host. Null
        // input and addresses that already start with http or https pass through as they are.
        if (model != null) {
            if (!model.startsWith("http://") && !model.startsWith("https://")) {

                if(model.startsWith("://")) {
                    return "http" + model;
                }
                if(model.startsWith("//")) {
                    return "http:" + model;
                }
                if(model.startsWith("/")) {
                    return model;
                }
                // relative paths are resolved against the default image host
                model = "http://cdn.example/"+model;
            }
        }

        return model;
    }

    @Override
    public boolean handles(String model) {
        // Null models and models starting with a single "/" are left to other registered loaders.
        return model != null && (!model.startsWith("/") || model.startsWith("//"));
    }
}
