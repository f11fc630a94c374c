/*
 * Declares the view callbacks for showing a loading message, hiding it, and showing an error
 * message.
 */
package com.evvador.spirit.qdbiz.base.view;

public interface MvpView {

    void showLoading(String content);

    void hideLoading();

    void showError(String msg);
}
