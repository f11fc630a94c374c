/*
 * Receives WeChat's callbacks: each incoming intent is handed to the app's WeChat API object,
 * which calls onReq or onResp here. An OK auth answer either becomes a BindWeChatEvent or starts
 * the loginWx network call. The activity stays alive only while that call is in flight, and
 * otherwise finishes as soon as the answer is handled.
 */
package com.evvador.spirit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvador.spirit.AppConfig;
import com.evvador.spirit.QdBizApplication;
import com.evvador.spirit.qdbiz.eventbus.BindWeChatEvent;
import com.evvador.spirit.qdbiz.eventbus.LoginEvent;
import com.evvador.spirit.qdbiz.model.QdsApiService;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.utils.DeviceReportUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * WeChat's answer to an authorisation request. While a binding is asked for (AppConfig.isBindWeChat)
 * the code goes to the binding screen as a BindWeChatEvent; otherwise it logs in (user/loginWechat),
 * the session and LoginEvent(true) coming from the login answer itself (LoginInterceptor). A refused
 * or failed login posts LoginEvent(false) so the login screen stops waiting.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private Disposable mLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent holds nothing the WeChat API recognises; no
        // callback will follow, so the screen would otherwise stay open and empty.
        if (!QdBizApplication.getApplication().getWxApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see this delivery rather than the
        // one that created the activity.
        setIntent(intent);
        QdBizApplication.getApplication().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests sent from WeChat to the app are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Any errCode other than ERR_OK, such as a refusal or cancel, leaves code null, so the
            // branches below treat it like an empty code.
            String code = resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : null;
            if (AppConfig.isBindWeChat) {
                if (!TextUtils.isEmpty(code)) {
                    EventBus.getDefault().post(new BindWeChatEvent(code));
                }
            } else if (!TextUtils.isEmpty(code)) {
                loginWx(code);
                // Returns without finish() so the activity outlives the network call; the
                // subscribe callbacks finish it once the answer or error arrives.
                return;
            } else {
                EventBus.getDefault().post(new LoginEvent(false));
            }
        }
        finish();
    }

    private void loginWx(String code) {
        mLogin = RetrofitClient.getInstance().create(QdsApiService.class)
                .loginWx(code, DeviceReportUtil.makePostData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QdResponse<Object>>() {
                    @Override
                    public void accept(QdResponse<Object> response) {
                        // Only a non-zero status is handled here, with a toast and
                        // LoginEvent(false); with status 0 the activity just closes.
                        if (response.getStatus() != 0) {
                            loginFailed(response.getMsg());
                        }
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loginFailed(null);
                        finish();
                    }
                });
    }

    private void loginFailed(String msg) {
        // The server's message is shown when present, else a fixed fallback text.
        Toast.makeText(getApplicationContext(), TextUtils.isEmpty(msg) ? "微信登录失败" : msg, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new LoginEvent(false));
    }

    @Override
    protected void onDestroy() {
        // Disposing drops a still-pending login, so its callbacks cannot toast or call finish()
        // after the activity is gone.
        if (mLogin != null) {
            mLogin.dispose();
        }
        super.onDestroy();
    }
}
