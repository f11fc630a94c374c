/*
 * Turns toolbar clicks on a web view screen into events the view observes, and fetches share
 * information for it. Each of the four browser commands posts a fixed integer code on
 * browserOperateEvent, the bottom-bar command fires an event with no payload, and reqShareInfo
 * runs a model request and posts its result on getShareInfoEvent. The observer can tell the
 * browser actions apart only by that code: -1 back, 1 forward, 0 refresh, 2 system browser.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import android.app.Application;
import android.support.annotation.NonNull;

import com.evvador.spirit.qdbiz.network.QdResponse;

import io.reactivex.disposables.Disposable;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.BindingCallback;
import unnamed.BindingCommand;
import unnamed.RxTransformers;
import unnamed.SingleLiveEvent;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class WebviewViewModel extends BaseViewModel<WebviewModel> {

    public class UIChangeObservable {
        public SingleLiveEvent<Integer> browserOperateEvent = new SingleLiveEvent<>();
        public SingleLiveEvent switchBottombarEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<ShareInfo> getShareInfoEvent = new SingleLiveEvent<>();
    }
    /**
     * Holds the events the view subscribes to; there is one instance per view model, so observers
     * must attach to these fields.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public BindingCommand onGoback = new BindingCommand<>(new BindingCallback() {
        @Override
        public void call() {
            uc.browserOperateEvent.setValue(-1);
        }
    });

    public BindingCommand onGoForward = new BindingCommand<>(new BindingCallback() {
        @Override
        public void call() {
            uc.browserOperateEvent.setValue(1);
        }
    });

    public BindingCommand onRefresh = new BindingCommand<>(new BindingCallback() {
        @Override
        public void call() {
            uc.browserOperateEvent.setValue(0);
        }
    });

    public BindingCommand onSystemBrowser = new BindingCommand<>(new BindingCallback() {
        @Override
        public void call() {
            uc.browserOperateEvent.setValue(2);
        }
    });

    public BindingCommand onSwitchBottombar = new BindingCommand<>(new BindingCallback() {
        @Override
        public void call() {
            uc.switchBottombarEvent.call();
        }
    });

    public WebviewViewModel(@NonNull Application application) {
        super(application, new WebviewModel());
    }

    /**
     * The type argument goes unchanged to the model's getShareInfo. The loading dialog opens when
     * the subscription starts and is closed in both the success consumer and the error consumer,
     * so it does not stay up after a failure.
     */
    public void reqShareInfo(int type){
        // Registering through addSubscribe lets the subscription be disposed together with the
        // view model's other subscriptions.
        addSubscribe(model.getShareInfo(type)
            .compose(RxTransformers.schedulersTransformer(new QdResponse()))
            .compose(RxTransformers.exceptionTransformer(new QdResponse()))
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    showDialog("正在请求...");
                }
            })
            .subscribe(new Consumer<QdResponse<ShareInfo>>() {
                @Override
                public void accept(QdResponse<ShareInfo> response) throws Exception {
                    dismissDialog();
                    ShareInfo shareInfo = response.getData();
                    // Posts whatever data the response holds, without looking at the response
                    // status.
                    uc.getShareInfoEvent.setValue(shareInfo);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On error the event still fires, with null, so the observer must treat a null
                    // ShareInfo as a failed request rather than wait for a value.
                    dismissDialog();

                    // 获取分享信息失败
                    uc.getShareInfoEvent.setValue(null);
                }
            }, new Action() {
                @Override
                public void run() throws Exception {

                }
            }));
    }

}
