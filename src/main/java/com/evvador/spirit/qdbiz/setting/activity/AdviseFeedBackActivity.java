/*
 * Screen for AdviseFeedBackView built on MvpActivity: createPresenter gives the presenter a new
 * QdRequest, and the view callbacks reuse the base activity's helpers, with showLoading opening
 * the load dialog without using its message, hideLoading dismissing that dialog and showError
 * showing the message as a tip.
 */
package com.evvador.spirit.qdbiz.setting.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvador.spirit.qdbiz.base.activity.MvpActivity;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.setting.presenter.AdviseFeedBackPresenter;
import com.evvador.spirit.qdbiz.setting.view.AdviseFeedBackView;

public class AdviseFeedBackActivity extends MvpActivity<AdviseFeedBackView, AdviseFeedBackPresenter> implements AdviseFeedBackView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AdviseFeedBackPresenter createPresenter() {
        return new AdviseFeedBackPresenter(new QdRequest());
    }

    @Override
    public void showLoading(String msg) {
        showLoadDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showError(String msg) {
        showTips(msg);
    }
}
