/*
 * Stand-in for RxLifecycle 2's LifecycleProvider (com.trello.rxlifecycle2, not served): a screen
 * that hands out transformers ending a stream when the screen is destroyed.
 */
package com.trello.rxlifecycle2;

public interface LifecycleProvider {
    <T> LifecycleTransformer<T> bindToLifecycle();
}
