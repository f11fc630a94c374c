/*
 * Gives each subclass one shared CompositeDisposable in which to collect its reactive
 * subscriptions.
 */
package com.evvador.spirit.qdbiz.base.presenter;

import io.reactivex.disposables.CompositeDisposable;

public class BaseNetPresenter {
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
}
