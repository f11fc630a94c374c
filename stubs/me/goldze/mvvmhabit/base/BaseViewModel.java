/*
 * Stand-in for the MVVMHabit framework's BaseViewModel (me.goldze.mvvmhabit, not served): owns the
 * model and the subscriptions of a screen, and asks its view (BaseActivity / BaseFragment) for
 * dialogs, screen starts and finishing through one-shot live events.
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import unnamed.SingleLiveEvent;

public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleObserver {
    protected M model;
    private final UIChangeLiveData uc = new UIChangeLiveData();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private WeakReference<LifecycleProvider> lifecycle;

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void injectLifecycleProvider(LifecycleProvider lifecycle) {
        this.lifecycle = new WeakReference<>(lifecycle);
    }

    public LifecycleProvider getLifecycleProvider() {
        // Gives null when no provider was injected, unlike MVVMHabit, whose BaseViewModel reads
        // the weak reference unchecked and so throws a NullPointerException.
        return lifecycle == null ? null : lifecycle.get();
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    public void showDialog() {
        showDialog("请稍后...");
    }

    public void showDialog(String title) {
        send(uc.showDialogEvent, title);
    }

    public void dismissDialog() {
        send(uc.dismissDialogEvent, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Bundle params = new Bundle();
        params.putString(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            params.putBundle(ContainerActivity.BUNDLE, bundle);
        }
        send(uc.startContainerActivityEvent, params);
    }

    public void finish() {
        send(uc.finishEvent, null);
    }

    /** Events may be raised off the main thread (JS bridge, Rx callbacks); live data is set on it. */
    private static <T> void send(SingleLiveEvent<T> event, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            event.postValue(value);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    /**
     * Only the subscriptions are cleared here; MVVMHabit's BaseViewModel also calls onCleared on
     * its model when one is set, a hook this stub's BaseModel lacks.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        mCompositeDisposable.clear();
    }

    public static final class UIChangeLiveData {
        final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Bundle> startContainerActivityEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }
}
