package com.evvador.spirit.qdbiz.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns any non-I/O exception thrown further down the chain into an IOException, so that it
 * reaches the call's failure callback instead of killing OkHttp's dispatcher thread.
 */
public class UnexpectedExceptionInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
