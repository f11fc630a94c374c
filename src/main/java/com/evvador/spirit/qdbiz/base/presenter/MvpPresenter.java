package com.evvador.spirit.qdbiz.base.presenter;

import com.evvador.spirit.qdbiz.base.view.MvpView;

import java.lang.ref.WeakReference;

/**
 * Presenter of an {@link com.evvador.spirit.qdbiz.base.activity.MvpActivity}: holds its view
 * weakly while attached and keeps the paging state of list screens.
 */
public class MvpPresenter<V extends MvpView> {

    private WeakReference<V> mViewRef;

    /** The page last asked for; 0 before the first page. */
    protected int nowPage;
    /** Number of pages the server reported. */
    protected int pages;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        onViewDetached();
    }

    /** Called after the view is gone; subclasses release their work here. */
    protected void onViewDetached() {
    }

    /** The attached view, or null once detached. */
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    /** Whether a page after the current one exists. */
    public boolean hasMore() {
        return nowPage < pages;
    }
}
