/*
 * A full-screen activity that plays a reward video as soon as it is created and shows a toast with
 * the gold earned when the task is reported. It builds a RewardVideoAdPresenter with needLoad set
 * to true, passing itself as the ReportListener, then calls showRewardVideo. The presenter
 * finishes this activity when the ad closes. onDestroy releases the presenter before the
 * superclass runs.
 */
package com.evvador.spirit.qdbiz.reward.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.evvador.base.activity.BaseFragmentActivity;
import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.gold.listener.ReportListener;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.reward.presenter.RewardVideoAdPresenter;

import unnamed.StatisticsReporter;
import unnamed.ToastUtils;

public class RewardVideoActivity extends BaseFragmentActivity implements ReportListener {
    private RewardVideoAdPresenter mPresenter;
    private FrameLayout mAdLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.biz_game_activity);
        mAdLay = findViewById(R.id.all_game_content);
        // With needLoad set to true, the constructor already starts a load. If no ad has arrived
        // yet, showRewardVideo marks it to be shown once a load completes.
        mPresenter = new RewardVideoAdPresenter(this, mAdLay, true, this);
        mPresenter.showRewardVideo();
        StatisticsReporter.getInstance().reportToUmengByType(this, "count_into_reward_video");
    }

    @Override
    protected void onDestroy() {
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Report callbacks can arrive after the ad has closed and finished this activity, so the toast
     * is skipped then. A gold value of zero or below also shows nothing.
     */
    @Override
    public void onReportSuccess(ReportGoldBean data, String msg) {
        if (!this.isFinishing() && !this.isDestroyed() && null != data&&data.getGold()>0) {
            ToastUtils.showShort( getString(R.string.biz_do_task, data.getGold()));
        }
    }

    @Override
    public void onReportFail(String msg) {
        // Shows the failure text exactly as the model passed it.
        if (!this.isFinishing() && !this.isDestroyed()) {
            ToastUtils.showShort(msg);
        }
    }
}
