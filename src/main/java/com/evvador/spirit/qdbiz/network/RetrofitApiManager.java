/*
 * Builds the Retrofit IQdApiServer that QdRequest calls, behind a lazily created singleton. Each
 * getQdApiServer call assembles a new OkHttpClient and Retrofit; only the disk Cache object is
 * kept between calls. Requests pass through the application interceptors in the order they were
 * added, then through the network interceptor. A marker header named HEADER lets a request either
 * force a cached answer or have its answer stored for reuse. Answers reach callers on the main
 * thread.
 */
package com.evvador.spirit.qdbiz.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evvador.spirit.qdbiz.ui.login.LoginInterceptor;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;
import com.evvador.spirit.qdbiz.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.http.cookie.CookieJarImpl;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitApiManager {
    private static final String TAG = "RetrofitApiManager";

    private final int NO_AUTHORIZATION = 401;
    /**
     * volatile, so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile RetrofitApiManager retrofitNetManager;
    private Cache cache;

    /**
     * True only for a non-null response with a 2xx status. Each interceptor here checks it before
     * rewriting a response.
     */
    private static boolean isResponseSuccess(Response response) {
        return response != null && response.isSuccessful();
    }

    private RetrofitApiManager() {
    }

    public static RetrofitApiManager getInstance() {
        if (retrofitNetManager == null) {
            synchronized (RetrofitApiManager.class) {
                if (retrofitNetManager == null) {
                    retrofitNetManager = new RetrofitApiManager();
                }
            }
        }
        return retrofitNetManager;
    }

    /**
     * Returns a freshly built service each time, so no OkHttpClient or Retrofit instance is shared
     * between calls.
     */
    public IQdApiServer getQdApiServer() {
        return createQdApiServer();
    }

    private IQdApiServer createQdApiServer() {
        final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

        // These requests share RetrofitClient's cookie store.
        okHttpBuilder.cookieJar(new CookieJarImpl(RetrofitClient.getInstance().getCookieStore()));
        okHttpBuilder.addInterceptor(new LoginInterceptor());
        okHttpBuilder.addInterceptor(new UnexpectedExceptionInterceptor());

        // Parses a 2xx body as a JSON object and rebuilds the response from the re-serialized
        // text. GZipInterceptor is added later and so runs closer to the network, which means this
        // interceptor sees text that is already inflated.
        okHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                if (isResponseSuccess(response)) {
                    if (response.body() != null) {
                        try {
                            // peeked, so the body stays readable when it is not a JSON object
                            String strBody = response.peekBody(Long.MAX_VALUE).string();
                            JSONObject obj = new JSONObject(strBody);
                            String encryptData = obj.optString("data", "");
                            LogUtil.d(TAG, "encryptData" + encryptData);
                            strBody = obj.toString();
                            // The new body keeps the original content type. The original body is
                            // closed before the swap so its resources are released.
                            ResponseBody body = ResponseBody.create(response.body().contentType(),
                                    strBody);
                            LogUtil.d(TAG, "strBody" + strBody);
                            response.body().close();
                            response = response.newBuilder().body(body).build();
                        } catch (Exception e) {
                            // A body that is not a JSON object throws here, and the untouched
                            // response is returned.
                            e.printStackTrace();
                        }
                    }
                }
                return response;
            }
        });
        // As a network interceptor it runs after OkHttp's cache layer, so the headers it sets
        // decide what the cache stores.
        okHttpBuilder.addNetworkInterceptor(new CacheResponseInterceptor());
        okHttpBuilder.addInterceptor(new GZipInterceptor());
        // Added last, so it is the innermost application interceptor and its rewritten request is
        // the one the cache layer sees.
        okHttpBuilder.addInterceptor(new UseCacheInterceptor());
        okHttpBuilder.sslSocketFactory(SSLSocketRetrofitClient.getSSLSocketFactory(), SSLSocketRetrofitClient.getTrustManager());
        okHttpBuilder.hostnameVerifier(SSLSocketRetrofitClient.getHostnameVerifier());
        okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(60, TimeUnit.SECONDS);

        //这个 file 对应的是这个app对应的缓存

        File file = new File(BaseApplication.getInstance().getCacheDir(), "okhttpCache");

        // one Cache per directory: OkHttp forbids two caches on the same directory at once
        if (cache == null || !cache.directory().equals(file)) {
            // Capped at 10 * 1024 * 1024 = 10,485,760 bytes of stored responses.
            cache = new Cache(file, 10*1024*1024);
        }

        // answers reach the callers on the main thread, as Retrofit does on a device
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The spirit.api.host system property can replace the base URL; otherwise the built-in
        // host is used.
        Retrofit retrofit = new Retrofit.Builder()
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("spirit.api.host", "https://api.service.example/"))
                .client(okHttpBuilder.cache(cache).build()).build();

        return retrofit.create(IQdApiServer.class);
    }

    /**
     * Replaces the value of key in a query string. For url "a?token=old&x=1", key "token" and
     * accessToken "new", the result is "a?token=new&x=1". Without a later '&', everything after
     * the value is dropped. An empty url or token, or a missing key, returns url unchanged.
     */
    private String replaceAccessToken(String url, String key, String accessToken) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(accessToken)) {
            return url;
        }
        final int beginIndex = url.indexOf(key + "=");
        if (beginIndex != -1) {
            final StringBuilder builder = new StringBuilder();
            builder.append(url.substring(0, beginIndex));
            builder.append(key + "=");
            builder.append(accessToken);
            final int endInddx = url.indexOf("&", beginIndex);
            if (endInddx != -1) {
                builder.append(url.substring(endInddx));
            }
            return builder.toString();
        }
        return url;
    }

    /**
     * Treats a 401 reply as an expired token.
     */
    private boolean isTokenExpired(Response response) {
        return response.code() == NO_AUTHORIZATION;
    }

    private static class GZipInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Asking for gzip explicitly turns off OkHttp's own transparent decompression, so this
            // interceptor inflates the body itself.
            final Response response = chain
                    .proceed(chain.request().newBuilder().header("Accept-Encoding", "gzip").build());
            if (isResponseSuccess(response)) {
                // 判断是否gzip格式
                if (response.body() != null && "gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                    // The compressed bytes are peeked, not consumed. If inflating yields an empty
                    // string, the original gzip response is returned as is.
                    String json = ZipUtils.decompressZipToString(response.peekBody(Long.MAX_VALUE).bytes(), "UTF-8");
                    if (!TextUtils.isEmpty(json)) {
                        final ResponseBody body = ResponseBody.create(response.body().contentType(), json);
                        response.body().close();
                        // Content-Encoding is removed so nothing later treats the inflated text as
                        // gzip.
                        return response.newBuilder().body(body).removeHeader("Content-Encoding")
                                .build();
                    }
                }
            }

            return response;
        }
    }

    private static class UseCacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // A request marked NemoForceuseCache is answered only from the cache.
            final boolean use = "NemoForceuseCache".equals(chain.request().header("HEADER"));
            Request request = chain.request();
            Request proceedRequest = request;
            if (use) {
                CacheControl cacheControl = CacheControl.FORCE_CACHE;
                Request.Builder builder = request.newBuilder();
                // It is rewritten to a bodiless GET because OkHttp's cache only stores and serves
                // GET. With FORCE_CACHE, OkHttp replies 504 instead of going to the network when
                // nothing is cached.
                proceedRequest = builder.method("GET", null).cacheControl(cacheControl).build();
            }
            Response response = chain.proceed(proceedRequest);
            // On success the response is made to point at the original request again, so callers
            // see the method they sent.
            if (isResponseSuccess(response) && !request.method().equals(response.request().method())) {// 将响应中的请求还原为原始请求
                return response.newBuilder().request(request).build();
            }
            return response;
        }
    }

    // 缓存返回的response
    private static class CacheResponseInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            boolean isCache = false;
            Request request = chain.request();
            if ("NemoCacheResponse".equals(request.header("HEADER"))) {
                isCache = true;
            }
            // The marker is always stripped before the request leaves, whatever its value.
            Request.Builder builder = request.newBuilder().removeHeader("HEADER");// 删除标记
            request = builder.build();
            Response response = chain.proceed(request);
            if (isResponseSuccess(response) && isCache) {
                Request notCacheRequest = request.newBuilder().method("GET", null).build();
                return response.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=" + Integer.MAX_VALUE).request(notCacheRequest)
                        .build();
            }
            return response;
        }
    }
}
