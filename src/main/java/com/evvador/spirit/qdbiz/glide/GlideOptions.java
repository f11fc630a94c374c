package com.evvador.spirit.qdbiz.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type {@link GlideRequests} keeps (what Glide's annotation processor would
 * generate for this app).
 */
public final class GlideOptions extends RequestOptions {
}
