/*
 * Lets the user change the bound phone number. Its two clickable views call sendSms or
 * modifyPhone, which check the input and pass it to PhoneModifyPresenter, and the results come
 * back through the ModifyPhoneListener methods. A confirmed SMS send starts a reusable 59-second
 * countdown that blocks further sends. A confirmed change shows the server message and finishes
 * the host activity. The presenter is set up in onCreate and the views in onCreateView, and
 * onDestroy releases the presenter and cancels the timer.
 */
package com.evvador.spirit.qdbiz.personcenter.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.personcenter.listener.ModifyPhoneListener;
import com.evvador.spirit.qdbiz.personcenter.presenter.PhoneModifyPresenter;

import unnamed.ToastUtils;
import unnamed.VisibleHintFragment;

public class PhoneModifyFragment extends VisibleHintFragment implements View.OnClickListener
, ModifyPhoneListener {

    private Activity mActivity;
    private View mRootView;
    private PhoneModifyPresenter mPresenter;
    private EditText mPhoneNumberET;
    private EditText mIdentifyCodeET;
    private TextView mIdentifyCodeTV;
    private TextView mDone;
    private CountDownTimer mTimer;
    /**
     * Set to true on each countdown tick and to false when the countdown ends; sendSms checks it
     * to refuse another code while the timer is running.
     */
    private boolean isCountDown;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mPresenter = new PhoneModifyPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.activity_modify_phone, container, false);
        initView();
        return mRootView;
    }

    private void initView() {
        if (mRootView == null) return;
        mDone = mRootView.findViewById(R.id.tv_done);
        mDone.setOnClickListener(this);
        mIdentifyCodeTV = mRootView.findViewById(R.id.identifyCodeTV);
        mIdentifyCodeTV.setOnClickListener(this);
        mPhoneNumberET = mRootView.findViewById(R.id.phoneNumberET);
        mIdentifyCodeET = mRootView.findViewById(R.id.identifyCodeET);
    }

    /**
     * True when the fragment is detached or its activity is finishing or destroyed. Network
     * callbacks and timer ticks check it first, so they never touch views or show a toast for a
     * screen that is gone.
     */
    private boolean isDestroy() {
        return (mActivity == null || !isAdded() || mActivity.isFinishing() || mActivity.isDestroyed());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) mPresenter.onDestroy();
        // The timer is cancelled and dropped here; otherwise its ticks would keep running after
        // the fragment is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_done) {
            modifyPhone();
        }else if (id == R.id.identifyCodeTV) {
            sendSms();
        }
    }

    private void modifyPhone() {
        // Only the length is checked. "13800138000" (11 digits) passes, a 10-character entry is
        // rejected with a toast, and the format is not checked.
        if (mPhoneNumberET == null || mPhoneNumberET.getText().length() < 11) {
            ToastUtils.showShort(R.string.bind_phone_tips);
            return;
        }
        if (mIdentifyCodeET == null || mIdentifyCodeET.getText().length() < 1) {
            ToastUtils.showShort(R.string.bind_sms_tips);
            return;
        }
        if (mPresenter != null) {
            mPresenter.modifyPhone(mPhoneNumberET.getText().toString(), mIdentifyCodeET.getText().toString());
        }
    }


    private void sendSms() {
        // A resend while the countdown runs is refused with a toast before any request is made.
        if (isCountDown) {
            ToastUtils.showShort(R.string.bind_send_sms_tips);
            return;
        }
        if (mPhoneNumberET == null || mPhoneNumberET.getText().length() < 11) {
            ToastUtils.showShort(R.string.bind_phone_tips);
            return;
        }
        if (mPresenter != null) {
            mPresenter.sendSMS(mPhoneNumberET.getText().toString());
        }
    }

    private void countDown() {
        if (mTimer == null) {
            // Runs for 59000 ms and ticks every 1000 ms; onTick shows whole seconds left, so 42700
            // ms remaining shows as 42. The timer is built once, and later sends restart it with
            // start().
            mTimer = new CountDownTimer(59*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isDestroy()) return;
                    isCountDown = true;
                    if (mIdentifyCodeTV != null) {
                        mIdentifyCodeTV.setText(getString(R.string.bind_sms_count_down_tips, millisUntilFinished / 1000 + ""));
                    }
                }

                @Override
                public void onFinish() {
                    if (isDestroy()) return;
                    isCountDown = false;
                    if (mIdentifyCodeTV != null) {
                        mIdentifyCodeTV.setText(R.string.bind_get_sms_tips);
                    }
                }
            };
        }
        mTimer.start();
    }

    @Override
    public void onModifyPhoneSuccess(Object data, int status, String msg) {
        if (isDestroy()) return;
        ToastUtils.showShort(msg);
        if (mActivity != null) mActivity.finish();
    }

    @Override
    public void onSendSmsSuccess(Object data, int status, String msg) {
        if (isDestroy()) return;
        // The countdown starts only after the server confirms the SMS was sent, so a failed send
        // leaves the button ready to use.
        countDown();
    }

    @Override
    public void onFailed(boolean isNetErr, int errCode, String errMsg) {
        if (isDestroy()) return;
        ToastUtils.showShort(errMsg);
    }
}
