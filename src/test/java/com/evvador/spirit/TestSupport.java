package com.evvador.spirit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import com.evvador.spirit.qdbiz.model.QdsApiService;
import com.evvador.spirit.qdbiz.utils.AccountHelper;
import com.evvador.spirit.qdbiz.utils.DeviceReportUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;

/**
 * What the tests share: the backend stand-in on this machine, and waiting for the app's
 * background work while the main looper runs.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the backend stand-in (once) and points the app's clients at it. */
    public static String startBackend() {
        return Backend.start();
    }

    /**
     * Logs in as the app does on its SMS login (the code as the SMS would bring it), so that the
     * app's cookie store holds the session and AccountHelper says logged in.
     */
    public static void login(String phone) throws Exception {
        startBackend();
        QdsApiService api = RetrofitClient.getInstance().create(QdsApiService.class);
        api.getVerifyCode(phone, "", DeviceReportUtil.makePostData()).blockingFirst();
        api.loginSms(phone, Backend.lastSmsCode(phone), DeviceReportUtil.makePostData()).blockingFirst();
        waitUntil(AccountHelper::isUserLogon, 5);
    }

    /**
     * WeChat's answer to the app's auth request, sent through the SDK's channel as the WeChat app
     * sends it (an empty code is a refused authorisation); returns the intent that it starts.
     */
    public static Intent weChatAnswer(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = code.isEmpty() ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + AppConfig.WX_APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds; fails after the given seconds. */
    public static void waitUntil(Callable<Boolean> condition, double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
