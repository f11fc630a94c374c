/*
 * Holds the login form state and the click handlers bound from the layout, and reports to
 * LoginActivity through one-shot SingleLiveEvents in uc instead of touching views. A code request
 * runs as: the button fires pGetVerifyCodeEvent, the activity calls getVerifyCode with itself, and
 * a status 0 reply sets the note, switches to the code page and starts the countdown. Entering the
 * code triggers login through inputComplete; WeChat login sends an auth request and waits for a
 * LoginEvent on EventBus, so the view model registers in its constructor and unregisters in
 * onDestroy.
 */
package com.evvador.spirit.qdbiz.ui.login;

import android.app.Application;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.evvador.spirit.QdBizApplication;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.eventbus.LoginEvent;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.ui.myincome.WebviewFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ContainerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;
import unnamed.BindingCallback;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.SingleLiveEvent;
import unnamed.RxTransformers;
import unnamed.ToastUtils;

public class LoginViewModel extends BaseViewModel<LoginModel> {

    //用户名的绑定
    public ObservableField<String> mobile = new ObservableField<>("");
    /**
     * Text of the code field; login reads the code from here, not from the value inputComplete
     * receives.
     */
    public ObservableField<String> code = new ObservableField<>("");
    /**
     * Set once a code is sent, to the biz_login_sent_code_note string formatted with the mobile
     * number.
     */
    public ObservableField<String> sentCodeNote = new ObservableField<>("");
    public ObservableInt clearBtnVisibility = new ObservableInt();
    /**
     * Starts true; getVerifyCode refuses to send while it is false, and unboxes it there, so it
     * must always hold a value.
     */
    public ObservableField<Boolean> agreement = new ObservableField<>(true);


    //uc用于通知View层的一些变化
    public UIChangeObservable uc = new UIChangeObservable();


    public LoginViewModel(@NonNull Application application) {
        super(application, new LoginModel());
        EventBus.getDefault().register(this);
    }

    /**
     * 清除用户
     */
    public BindingCommand clearUserNameOnClickCommand = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            mobile.set("");
        }
    });

    /**
     * 页面切换开关
     */
    public BindingCommand pageSwitchOnClickCommand = new BindingCommand(new BindingCallback() {
        // Toggles the event value with null counted as false, so the first click sends true; the
        // activity flips the page on any value.
        @Override
        public void call() {
            //让ViewModel通知View切换或跳转页面
            uc.pSwitchEvent.setValue(uc.pSwitchEvent.getValue() == null || !uc.pSwitchEvent.getValue());
        }
    });

    /**
     * 用户名输入框焦点改变的回调事件
     */
    public BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            if (hasFocus) {
                clearBtnVisibility.set(View.VISIBLE);
            } else {
                clearBtnVisibility.set(View.INVISIBLE);
            }
        }
    });

    /**
     * 获取验证码
     */
    public BindingCommand getVerifyCodeClickCommand = new BindingCommand(new BindingCallback() {
        // Only signals the activity, because getVerifyCode needs a FragmentActivity for the
        // permission request.
        @Override
        public void call() {
            //通知View获取验证码
            uc.pGetVerifyCodeEvent.setValue(true);
        }
    });

    /**
     * 微信登陆
     */
    public BindingCommand wxLoginCommand = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            wxLogin();
        }
    });

    /**
     * 登陆
     */
    public BindingCommand<String> inputComplete = new BindingCommand(new BindingConsumer<String>() {
        // The received digits are ignored; login reads the code field bound to the same input.
        @Override
        public void call(String code) {
            //请求登陆接口
            login();
        }
    });

    /**
     * 验证码键盘输入
     */
    public BindingCommand<String> onKeyboardInput = new BindingCommand(new BindingConsumer<String>() {
        @Override
        public void call(String value) {
            uc.pKeyboardEditTextInputEvent.setValue(value);
        }
    });
    /**
     * 验证码删除
     */
    public BindingCommand onKeyboardDelete = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            uc.pKeyboardEditTextDeleteEvent.call();
        }
    });

    /**
     * 弹出/隐藏键盘
     */
    public BindingCommand showKeyboard = new BindingCommand(new BindingCallback() {
        // Null counts as shown here, so the first click sets false and hides the keyboard; after
        // that clicks alternate, false to true to false.
        @Override
        public void call() {
            uc.pKeyboardViewShowEvent.setValue(uc.pKeyboardViewShowEvent.getValue() != null && !uc.pKeyboardViewShowEvent.getValue());
        }
    });

    /*
    * 协议
    * */
    public BindingCommand onClickAgreementCommand = new BindingCommand(new BindingCallback() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplication(), ContainerActivity.class);
            // NEW_TASK is needed because the activity is started from the Application context
            // rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fragment", WebviewFragment.class.getCanonicalName());
            intent.putExtra("browser_url", "http://app.example/web/agreement.htm");
            getApplication().startActivity(intent);
        }
    });

    /**
     * 获取验证码
     */
    public void getVerifyCode(FragmentActivity context) {
        // The phone number is checked before the agreement, and either failure stops before any
        // request is made.
        if (TextUtils.isEmpty(mobile.get())) {
            ToastUtils.showShort("请输入手机号！");
            return;
        } else if(!agreement.get()) {
            ToastUtils.showShort("同意服务协议和条款才能继续！");
            return;
        }
        // The subscription is handed to addSubscribe; showDialog runs in doOnSubscribe when the
        // chain starts, and each branch below closes the dialog.
        addSubscribe(model.getVerifyCode(context, mobile.get())
                .compose(RxTransformers.schedulersTransformer(QdResponse.class))
                //显示dialog
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<QdResponse>() {
                    @Override
                    public void accept(QdResponse result) {
                        // Status 0 means the code was sent: the note is filled, the page switches
                        // and the countdown starts; any other status shows the server message, or
                        // the default error text when the message is null.
                        if (result.getStatus() == 0) {
                            sentCodeNote.set(String.format(getApplication().getString(R.string.biz_login_sent_code_note), mobile.get()));
                            uc.pSwitchEvent.setValue(true);
                            uc.pCountdownEvent.call();
                        } else {
                            ToastUtils.showLong(result.getMsg() != null ? result.getMsg() : getApplication().getString(R.string.biz_login_get_verify_code_error));
                        }
                        dismissDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error in the request or in the permission chain only closes the
                        // dialog and shows a toast; no page switch or countdown happens.
                        dismissDialog();
                        ToastUtils.showLong(R.string.biz_login_get_verify_code_error);
                    }
                }));
    }
    /**
     * 带有验证码的登录
     */
    private void login() {
        if (TextUtils.isEmpty(mobile.get())) {
            ToastUtils.showShort("请输入手机号！");
            return;
        } else if (TextUtils.isEmpty(code.get())) {
            ToastUtils.showShort("请输入验证码！");
            return;
        }
        // Here the disposable is registered in onSubscribe of a full Observer instead of passing
        // the result of subscribe to addSubscribe.
        model.loginSms(mobile.get(), code.get()).compose(RxTransformers.schedulersTransformer(new QdResponse()))
                //显示dialog
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                }).subscribe(new Observer<QdResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscribe(disposable);
                    }

            @Override
            public void onNext(QdResponse<Object> response) {
                // Only status 0 closes the screen via finish; any other status, like an error,
                // leaves it open with the failure toast.
                if (response.getStatus() == 0) {
                    ToastUtils.showShort(R.string.biz_login_success);
                    dismissDialog();
                    finish();
                } else {
                    ToastUtils.showShort(R.string.biz_login_failure);
                    dismissDialog();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showShort(R.string.biz_login_failure);
                dismissDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 微信登录
     */
    public void wxLogin() {
        // The reply does not come back here; it arrives as a LoginEvent handled by onLoginEvent,
        // which closes the dialog opened below.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        QdBizApplication.getApplication().getWxApi().sendReq(req);
        showDialog("正在登录中");
    }

    /**
     * Each field is a SingleLiveEvent observed by LoginActivity; call() fires an event that
     * carries no value.
     */
    public class UIChangeObservable {
        //页面切换观察者
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> pKeyboardViewShowEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> pKeyboardEditTextInputEvent = new SingleLiveEvent<>();
        public SingleLiveEvent pKeyboardEditTextDeleteEvent = new SingleLiveEvent<>();
        public SingleLiveEvent pGetVerifyCodeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent pWxLoginEvent = new SingleLiveEvent<>();
        public SingleLiveEvent pCountdownEvent = new SingleLiveEvent<>();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in the constructor so EventBus stops delivering LoginEvent
        // to this view model once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode runs the handler on the main thread, so dismissDialog and finish are called
     * there whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // A failed login (e.g. WeChat refused) closes the dialog; a successful one (WeChat's answer
        // logged in) also closes the screen.
        if (event != null) {
            dismissDialog();
            if (event.isLoginSuccess()) {
                finish();
            }
        }
    }
}
