package com.evvador.spirit.qdbiz.utils;

import android.app.Application;

import com.evvador.spirit.qdbiz.ui.login.LoginInterceptor;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.http.cookie.CookieJarImpl;
import me.goldze.mvvmhabit.http.cookie.store.CookieStore;
import me.goldze.mvvmhabit.http.cookie.store.PersistentCookieStore;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Rx API client (QdsApiService). Its cookie store holds the login session for both API
 * clients and the in-app web pages, and is kept on disk across restarts.
 */
public class RetrofitClient {
    private static RetrofitClient sInstance;

    private final Application mApplication;
    private final CookieStore mCookieStore;
    private final OkHttpClient mClient;

    private RetrofitClient(Application application) {
        mApplication = application;
        mCookieStore = new PersistentCookieStore(application);
        mClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(mCookieStore))
                .addInterceptor(new LoginInterceptor())
                .build();
    }

    /**
     * One client per application object (the host may start a new one, as Robolectric does per test).
     */
    public static synchronized RetrofitClient getInstance() {
        Application application = BaseApplication.getInstance();
        if (sInstance == null || sInstance.mApplication != application) {
            sInstance = new RetrofitClient(application);
        }
        return sInstance;
    }

    public <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .client(mClient)
                .baseUrl(System.getProperty("spirit.api.host", "https://api.service.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public CookieStore getCookieStore() {
        return mCookieStore;
    }
}
