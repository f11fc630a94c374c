/*
 * Stores itself in a static field in onCreate, which every static getter reads, and records the
 * first-launch time once; the WeChat API is made on first request.
 */
package com.evvador.spirit;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.goldze.mvvmhabit.base.BaseApplication;
import unnamed.CacheUtil;

/**
 * The application: holds itself for static access and the WeChat API.
 */
public class QdBizApplication extends BaseApplication {
    public static boolean isDebug = true;

    private static QdBizApplication sApplication;
    private IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        // Written only when absent, so later starts keep the first launch's time in milliseconds.
        if (CacheUtil.get("KEY_APP_INSTALL_TIME") == null) {
            CacheUtil.put("KEY_APP_INSTALL_TIME", String.valueOf(System.currentTimeMillis()));
        }
    }

    public static QdBizApplication getApplication() {
        return sApplication;
    }

    public static QdBizApplication getInstance() {
        return sApplication;
    }

    public static Context getContext() {
        // Valid only after onCreate has set sApplication.
        return sApplication.getApplicationContext();
    }

    public IWXAPI getWxApi() {
        // Created and registered with WX_APP_ID on the first call, then reused.
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
            mWxApi.registerApp(AppConfig.WX_APP_ID);
        }
        return mWxApi;
    }
}
