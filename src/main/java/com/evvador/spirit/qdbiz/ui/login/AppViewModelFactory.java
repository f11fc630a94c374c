/*
 * Supplies the view models of the login, withdraw, income, webview, feedback and lottery screens,
 * each built with the single Application held by a process-wide factory. Callers get the factory
 * through getInstance and pass it to ViewModelProviders, which then calls create with the wanted
 * class.
 */
package com.evvador.spirit.qdbiz.ui.login;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.evvador.spirit.qdbiz.ui.lottery.LotteryViewModel;
import com.evvador.spirit.qdbiz.ui.myincome.FeedbackViewModel;
import com.evvador.spirit.qdbiz.ui.myincome.MyIncomeViewModel;
import com.evvador.spirit.qdbiz.ui.myincome.WebviewViewModel;
import com.evvador.spirit.qdbiz.ui.withdraw.WithdrawViewModel;

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Only an Application is held, which is what the lint suppression covers; volatile lets the
     * double-checked lock in getInstance publish a fully built instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;
    private final Application mApplication;

    /**
     * Only the first call's application is stored; later arguments are ignored until
     * destroyInstance clears the field, after which the next call builds a fresh factory.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    private AppViewModelFactory(Application application) {
        this.mApplication = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            if (modelClass.isAssignableFrom(LoginViewModel.class)) {
                return (T) new LoginViewModel(mApplication);
            } else if (modelClass.isAssignableFrom(WithdrawViewModel.class)) {
                return (T) new WithdrawViewModel(mApplication);
            } else if (modelClass.isAssignableFrom(MyIncomeViewModel.class)) {
                return (T) new MyIncomeViewModel(mApplication);
            } else if (modelClass.isAssignableFrom(WebviewViewModel.class)) {
                return (T) new WebviewViewModel(mApplication);
            } else if (modelClass.isAssignableFrom(FeedbackViewModel.class)) {
                return (T) new FeedbackViewModel(mApplication);
            } else if (modelClass.isAssignableFrom(LotteryViewModel.class)) {
                return (T) new LotteryViewModel(mApplication);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
