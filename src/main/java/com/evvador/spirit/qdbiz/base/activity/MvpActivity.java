/*
 * Base screen that ties a presenter's life to the activity's and offers a shared loading dialog
 * and short toasts.
 */
package com.evvador.spirit.qdbiz.base.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvador.base.activity.BaseFragmentActivity;
import com.evvador.spirit.qdbiz.base.presenter.MvpPresenter;
import com.evvador.spirit.qdbiz.base.view.MvpView;

/**
 * Screen with a presenter: the presenter is made and attached before the subclass's onCreate
 * body runs and detached when the screen is destroyed.
 */
public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragmentActivity {

    protected P mPresenter;
    protected ImageView mBack;
    protected TextView mTitle;
    private ProgressDialog mLoadDialog;

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity casts itself to V without a check, so each subclass must implement its own
        // view type; createPresenter must not return null, because attachView is called on its
        // result at once.
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it is not left showing on a
        // destroyed screen.
        dismissDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public void showLoadDialog() {
        // A finishing activity gets no dialog.
        if (isFinishing()) {
            return;
        }
        // The dialog is made once and reused; calling again while it shows does nothing.
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(this);
            mLoadDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
    }

    public void dismissDialog() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    public void showTips(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
