/*
 * Stand-in for RxLifecycle 2's LifecycleTransformer (com.trello.rxlifecycle2, not served): completes
 * the upstream once the lifecycle signal fires.
 */
package com.trello.rxlifecycle2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class LifecycleTransformer<T> implements ObservableTransformer<T, T> {
    private final Observable<?> end;

    public LifecycleTransformer(Observable<?> end) {
        this.end = end;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(end);
    }
}
