/*
 * Callbacks that bring phone-change and SMS-send results to the screen, with a single onFailed for
 * errors.
 */
package com.evvador.spirit.qdbiz.personcenter.listener;

public interface ModifyPhoneListener {

    void onModifyPhoneSuccess(Object data, int status, String msg);

    void onSendSmsSuccess(Object data, int status, String msg);

    void onFailed(boolean isNetErr, int errCode, String errMsg);
}
