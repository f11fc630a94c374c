package com.evvador.spirit.qdbiz.ui.login;

import android.os.Handler;
import android.os.Looper;

import com.evvador.spirit.qdbiz.utils.AccountHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Watches the login answers of both API clients: a successful SMS or WeChat login marks the user
 * logged in (AccountHelper posts the LoginEvent) on the main thread, before the answer reaches its
 * caller. The session itself is the cookie the server sets, kept by the shared cookie store.
 */
public class LoginInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String path = chain.request().url().encodedPath();
        if (response.isSuccessful() && (path.endsWith("user/loginSms") || path.endsWith("user/loginWechat"))) {
            try {
                if (new JSONObject(response.peekBody(Long.MAX_VALUE).string()).optInt("status", -1) == 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AccountHelper.setIsUserLogon(true);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
