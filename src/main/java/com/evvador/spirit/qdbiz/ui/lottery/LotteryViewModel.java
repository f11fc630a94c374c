/*
 * Drives the lottery screen. It requests info, draws and chest openings through LotteryModel,
 * publishes the response and both balances as bindable fields, and signals the fragment through
 * the events in uc. A draw follows a fixed order: onRotateBeforeCommand sets isRequesting and
 * sends the draw; a spinnable result is kept in drawResult and turned into a wheel slot posted on
 * drawBeginRotate; onRotateEndCommand then publishes the kept result and clears isRequesting.
 * isRequesting blocks a second draw while one is in flight or the wheel is turning.
 */
package com.evvador.spirit.qdbiz.ui.lottery;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.qdbiz.aspect.login.NeedLogin;
import com.evvador.spirit.qdbiz.network.QdResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.BindingCallback;
import unnamed.BindingCommand;
import unnamed.SingleLiveEvent;
import unnamed.RxTransformers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import unnamed.ToastUtils;

@NeedLogin(tipType = 0)
public class LotteryViewModel extends BaseViewModel<LotteryModel> {

    /**
     * Replaced by every status-0 response that carries data, whatever kind of request it answered.
     */
    public ObservableField<LotteryResult> lotteryResult = new ObservableField<>();
    /**
     * Set at once for results that do not spin the wheel, and for spinnable draw results only when
     * the wheel stops.
     */
    public ObservableField<String> balanceGold = new ObservableField<>();
    public ObservableField<String> balanceAmount = new ObservableField();

    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * True from the moment a draw is requested until the wheel stops or the draw fails; while it
     * is true, onRotateBeforeCommand ignores taps.
     */
    private boolean isRequesting = false;

    // the draw result the wheel is turning to; info and box results do not replace it
    private LotteryResult drawResult;

    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
        public SingleLiveEvent<LotteryResult> drawResultUpdate = new SingleLiveEvent();
        public SingleLiveEvent<Integer> drawBeginRotate = new SingleLiveEvent();
        public SingleLiveEvent<Integer> doubleGoldNotice = new SingleLiveEvent<>();
    }

    public LotteryViewModel(@NonNull Application application) {
        super(application, new LotteryModel());
    }

    public void refresh() {
        reqMyLotteryInfo();
    }

    /**
     * Posts the doubled gold on doubleGoldNotice when the server answers status 0 with data; every
     * other outcome posts -1, after a toast for a non-zero status or an error.
     */
    public void reqDoubleGold(String recordId) {
        addSubscribe(model.doubleGold(recordId)
                .compose(RxTransformers.schedulersTransformer(new QdResponse<ReportGoldBean>()))
                .compose(RxTransformers.exceptionTransformer(new QdResponse<ReportGoldBean>()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<QdResponse<ReportGoldBean>>() {
                    @Override
                    public void accept(QdResponse<ReportGoldBean> response) throws Exception {
                        if (0 == response.getStatus()) {
                            if (response.getData() != null) {
                                uc.doubleGoldNotice.setValue(response.getData().getGold());
                                return;
                            }
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                        // Reached for status 0 without data (no toast) and for any non-zero
                        // status; -1 makes the fragment dismiss the gold dialog.
                        uc.doubleGoldNotice.setValue(-1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.getMessage());
                        uc.doubleGoldNotice.setValue(-1);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
        );
    }

    private void reqMyLotteryInfo() {
        // Info and box-open requests pass false, so a failure on them never releases isRequesting.
        request(model.info(), false);
    }

    private void reqLotteryDraw() {
        request(model.draw(), true);
    }

    private void reqOpenBox(int typeId) {
        request(model.openBox(typeId), false);
    }

    /**
     * Shared handler for info, draw and box-open responses. isDraw controls whether a failure or a
     * non-rotating result releases isRequesting. Info and open responses never clear it.
     */
    private void request(Observable<QdResponse<LotteryResult>> source, final boolean isDraw) {
        addSubscribe(source.compose(RxTransformers.schedulersTransformer(new QdResponse<LotteryResult>()))
                .compose(RxTransformers.exceptionTransformer(new QdResponse<LotteryResult>()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<QdResponse<LotteryResult>>() {
                    @Override
                    public void accept(QdResponse<LotteryResult> response) throws Exception {
                        boolean needResetIsRequesting = true;
                        if (0 == response.getStatus()) {
                            if (response.getData() != null) {
                                lotteryResult.set(response.getData());

                                if (response.getData().getResultType() != null && 1 == response.getData().getResultType().intValue() &&
                                        response.getData().getDrawCode() != null) {

                                    // A draw code other than 0..2 leaves needResetIsRequesting
                                    // true, so no rotation starts and this default slot is never
                                    // emitted.
                                    int drawSlot = 3;
                                    int drawCode = response.getData().getDrawCode();
                                    switch (drawCode) {
                                        case 0: {
                                            needResetIsRequesting = false;
                                            // Maps r = Math.random() in [0,1) to slot 0, 2, 4 or
                                            // 6: (10r+2)/3 lies in [0.67,4), truncates to 0..3 and
                                            // is doubled. For example, r = 0.5 gives 7/3 = 2.33,
                                            // so slot 4.
                                            drawSlot = (int) ((10.0 * Math.random() + 2) / 3) * 2;
                                            break;
                                        }

                                        case 1: {
                                            needResetIsRequesting = false;
                                            // Gives odd slots 1, 3 or 5: (10r+2)/4 lies in
                                            // [0.5,3), truncates to 0..2 and becomes 2n+1. For
                                            // example, r = 0.5 gives 1.75, so slot 3.
                                            drawSlot = (int) ((10.0 * Math.random() + 2) / 4) * 2 + 1;
                                            break;
                                        }

                                        case 2: {
                                            needResetIsRequesting = false;
                                            drawSlot = 7;
                                            break;
                                        }
                                    }

                                    if (!needResetIsRequesting) {
                                        // Kept until the wheel stops, when onRotateEndCommand
                                        // publishes it; the balances are not updated here, so the
                                        // shown balance changes only after the spin.
                                        drawResult = response.getData();
                                        uc.drawBeginRotate.setValue(drawSlot);
                                    }
                                } else {
                                    // Any other successful result is published at once; for a draw
                                    // this ends the request, because no spin follows.
                                    needResetIsRequesting = isDraw;
                                    balanceAmount.set(lotteryResult.get().getBalanceAmount());
                                    balanceGold.set(lotteryResult.get().getBalanceGold());
                                    uc.drawResultUpdate.setValue(response.getData());
                                }
                            } else {
                                needResetIsRequesting = isDraw;
                            }
                        } else {
                            needResetIsRequesting = isDraw;
                            ToastUtils.showShort(response.getMsg());
                        }

                        if (needResetIsRequesting) {
                            isRequesting = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only a failed draw frees isRequesting; a failed info or box request
                        // leaves it as it was.
                        if (isDraw) {
                            isRequesting = false;
                        }
                        ToastUtils.showShort(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })

        );
    }

    public BindingCommand onRotateBeforeCommand = new BindingCommand<>(new BindingCallback() {
        @Override
        public void call() {
            if (isRequesting) {
                return;
            }
            // Set before the request is sent, so a second tap that arrives before the response is
            // ignored.
            isRequesting = true;
            reqLotteryDraw();
        }
    });

    /**
     * Runs when the wheel stops: it publishes the kept draw result and its balances, then clears
     * isRequesting even when no result was kept.
     */
    public BindingCommand onRotateEndCommand = new BindingCommand<>(new BindingCallback() {
        @Override
        public void call() {
            if (drawResult != null) {
                uc.drawResultUpdate.setValue(drawResult);
                balanceAmount.set(drawResult.getBalanceAmount());
                balanceGold.set(drawResult.getBalanceGold());
            }
            isRequesting = false;
        }
    });

    /**
     * The four box commands send type ids 0 to 3, in the same wood, silver, gold, gem order as the
     * fragment's chest images.
     */
    public BindingCommand openWoodBox = new BindingCommand<>(new BindingCallback() {
        @Override
        public void call() {
            reqOpenBox(0);
        }
    });

    public BindingCommand openSilverBox = new BindingCommand<>(new BindingCallback() {
        @Override
        public void call() {
            reqOpenBox(1);
        }
    });

    public BindingCommand openGoldBox = new BindingCommand<>(new BindingCallback() {
        @Override
        public void call() {
            reqOpenBox(2);
        }
    });

    public BindingCommand openGemBox = new BindingCommand<>(new BindingCallback() {
        @Override
        public void call() {
            reqOpenBox(3);
        }
    });
}
