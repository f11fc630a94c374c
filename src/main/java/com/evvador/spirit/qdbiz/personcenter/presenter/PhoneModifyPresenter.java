/*
 * Forwards phone-change and SMS-code requests to two models and relays results back to a
 * ModifyPhoneListener. Each model is built with this presenter, whose onModifyPhoneSuccess,
 * onSendSmsSuccess and onFailed methods pass results on to the listener. Once onDestroy clears the
 * listener, every relay is silently dropped.
 */
package com.evvador.spirit.qdbiz.personcenter.presenter;

import android.os.Bundle;
import android.view.View;

import com.evvador.spirit.qdbiz.personcenter.listener.ModifyPhoneListener;
import com.evvador.spirit.qdbiz.personcenter.model.FetchSMSModel;
import com.evvador.spirit.qdbiz.personcenter.model.PhoneModifyModel;

public class PhoneModifyPresenter {

    private ModifyPhoneListener mListener;
    private PhoneModifyModel mPhoneModifyModel;
    private FetchSMSModel mFetchSMSModel;

    /**
     * The listener may be null; each relay method checks it before calling.
     */
    public PhoneModifyPresenter(ModifyPhoneListener listener) {
        mListener = listener;
        mPhoneModifyModel = new PhoneModifyModel(this);
        mFetchSMSModel = new FetchSMSModel(this);
    }


    /**
     * The null check on the model guards calls made after construction; both models are created in
     * the constructor.
     */
    public void modifyPhone(String phone, String code) {
        if (null != mPhoneModifyModel) {
            mPhoneModifyModel.modifyPhone(phone, code);
        }
    }


    public void sendSMS(String phone) {
        if (null != mFetchSMSModel) {
            mFetchSMSModel.sendSMS(phone);
        }
    }

    /**
     * Passes object, status and message through unchanged.
     */
    public void onModifyPhoneSuccess(Object object, int status, String message) {
        if (null != mListener) {
            mListener.onModifyPhoneSuccess(object, status, message);
        }
    }

    public void onSendSmsSuccess(Object object, int status, String message) {
        if (null != mListener) {
            mListener.onSendSmsSuccess(object, status, message);
        }
    }

    /**
     * This one failure method serves both requests, so nothing here records which request a
     * failure belongs to.
     */
    public void onFailed(boolean isNetErr, int code, String message) {
        if (null != mListener) {
            mListener.onFailed(isNetErr, code, message);
        }
    }


    /**
     * The listener is cleared before the models are torn down, so results arriving during teardown
     * are not delivered.
     */
    public void onDestroy() {
        mListener = null;
        if (null != mFetchSMSModel) {
            mFetchSMSModel.onDestroy();
        }
        if (null != mPhoneModifyModel) {
            mPhoneModifyModel.onDestroy();
        }
    }

    /**
     * Returns null; this and the hooks below have no effect.
     */
    public View getView() {
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onPause() {

    }

    public void onResume() {

    }
}
