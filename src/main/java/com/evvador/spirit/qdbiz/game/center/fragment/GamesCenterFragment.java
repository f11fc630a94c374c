/*
 * Games-center home page: a presenter builds the game content view, and the fragment adds a header
 * with a search entry and a daily sign-in button. A sign-in tap from a logged-out user opens the
 * login screen. For a logged-in user who hasn't signed in today it starts a task report, and the
 * result comes back through the ReportListener callbacks. On success a dialog shows the gold
 * earned, today is marked as signed and the button is greyed. The hosting activity calls onRefresh
 * after a login.
 */
package com.evvador.spirit.qdbiz.game.center.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.gold.DoTaskModel;
import com.evvador.spirit.gold.listener.ReportListener;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.center.GamesCenterSearchActivity;
import com.evvador.spirit.qdbiz.game.center.presenter.GamesCenterPresenter;
import com.evvador.spirit.qdbiz.ui.login.LoginActivity;
import com.evvador.spirit.qdbiz.utils.AccountHelper;
import com.evvador.spirit.qdbiz.utils.SignInUtils;
import com.evvador.spirit.qdbiz.widget.dialog.SignInDialog;

import unnamed.StatisticsReporter;
import unnamed.ToastUtils;
import unnamed.VisibleHintFragment;

/**
 * 游戏中心首页
 */

public class GamesCenterFragment extends VisibleHintFragment implements View.OnClickListener, ReportListener, SignInDialog.OnClickListener {
    //当前用户当天是否已签到
    private boolean isSignIn;

    /**
     * Created for each view with a fixed task id and this fragment as listener; report() sends the
     * sign-in, and the answer comes back to onReportSuccess or onReportFail.
     */
    private DoTaskModel mGameCenterSignModel;

    private Activity mActivity;
    private View mRootView;
    private ImageView mSignIn;
    private RelativeLayout mSearchLay;
    private LinearLayout mGamesRootLay;

    private GamesCenterPresenter mGamesCenterPresenter;
    /**
     * Kept between shows so that a dialog already built is reused; onCancelClick and onDestroyView
     * clear it.
     */
    private SignInDialog mDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mRootView = inflater.inflate(R.layout.biz_game_center_fragment, container, false);

        mGamesRootLay = mRootView.findViewById(R.id.game_center_root);
        // The presenter of an earlier view is released before a new one takes its place.
        if (mGamesCenterPresenter != null)
            mGamesCenterPresenter.onDestroy();
        mGamesCenterPresenter = new GamesCenterPresenter(mActivity);
        mGamesCenterPresenter.onCreate(savedInstanceState);
        View view = mGamesCenterPresenter.getView();
        if (view != null) {
            mGamesRootLay.addView(view);
        }

        mGameCenterSignModel = new DoTaskModel(this, "16");//签到传的任务id是写死的
        // Read once for each view creation; after that only a successful report changes it, and
        // onRefresh does not read it again.
        isSignIn = SignInUtils.isTodaySignIn(1);
        mSignIn = mRootView.findViewById(R.id.games_center_sign_in);
        mSignIn.setOnClickListener(this);
        setSignInViewStatus();

        mSearchLay = mRootView.findViewById(R.id.games_center_search_lay);
        mSearchLay.setOnClickListener(this);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mGamesCenterPresenter != null)
            mGamesCenterPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mGamesCenterPresenter != null)
            mGamesCenterPresenter.onPause();
    }

    /**
     * Does nothing before the first view is created, since the presenter doesn't exist yet.
     */
    public void onRefresh() {
        if (mGamesCenterPresenter == null)
            return;

        mGamesCenterPresenter.onRefresh();
    }

    @Override
    public void onDestroyView() {
        // Dismissed so no dialog stays on screen after the view is gone, and nulled so a later
        // view builds a fresh one.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGamesCenterPresenter != null)
            mGamesCenterPresenter.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.games_center_search_lay) {
            toSearchActivity();
        } else if (id == R.id.games_center_sign_in) {
            if (AccountHelper.isUserLogon()) {
                signIn();
            } else {
                ToastUtils.showShort("请先登录");

                // The login screen opens only while the fragment is attached and the activity is
                // not finishing; the toast shows in either case.
                if(mActivity != null && isAdded() && !mActivity.isFinishing()) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                }
            }
        }
    }

    private void signIn() {
        // A user who has already signed in gets no new report, only the dialog again with 0 gold
        // and an empty record id.
        if (!isSignIn) {
            mGameCenterSignModel.report();
        } else {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            showSignInDialog(0, "");
        }
    }

    private void showSignInDialog(int gold, String doubleRecordId) {
        if(mActivity == null || !isAdded() || mActivity.isFinishing()) {
            return;
        }

        // Gold and isSignIn reach a dialog only when it is built; a reused dialog gets just the
        // new record id and listener. E.g. if a success built a dialog with 50 gold and it was
        // never cancelled, tapping again shows it still with 50 and an empty record id. After a
        // cancel, a new dialog is built with "0".
        if (mDialog == null) {
            mDialog = new SignInDialog(mActivity, gold + "", 1, isSignIn);
        }
        mDialog.setDoubleRecordId(doubleRecordId);
        mDialog.setOnClickListener(this);
        if (!mDialog.isShowing())
            mDialog.show();
    }

    @Override
    public void onCancelClick() {
        // Dropping the reference makes the next show build a new dialog from the current values.
        mDialog = null;
    }

    @Override
    public void onSureClick() {

    }

    @Override
    public void onReportSuccess(ReportGoldBean bean, String sceneValue) {
        // The report may answer after the fragment has left its activity; the result is then
        // dropped, including the isSignIn update.
        if(mActivity == null || !isAdded() || mActivity.isFinishing()) {
            return;
        }

        if (mDialog != null)
            mDialog.dismiss();
        showSignInDialog(bean.getGold(), bean.getDoubleRecordId());
        // Set after the dialog is shown, so a dialog built during this call receives the earlier
        // false value.
        isSignIn = true;
        setSignInViewStatus();

        StatisticsReporter.getInstance().reportToUmengByType(mActivity, "count_receive_game");
    }

    @Override
    public void onReportFail(String msg) {
        if(mActivity == null || !isAdded() || mActivity.isFinishing()) {
            return;
        }

        ToastUtils.showShort(msg);
    }

    private void setSignInViewStatus() {
        if (isSignIn) {
            // Disabled-looking icon once today is signed; taps still reach signIn, which then only
            // shows the dialog.
            mSignIn.setImageResource(R.drawable.biz_games_center_qd_disable);
        } else {
            mSignIn.setImageResource(R.drawable.biz_games_center_qd);
        }
    }

    private void toSearchActivity() {
        if (mActivity == null)
            return;

        startActivity(new Intent(mActivity, GamesCenterSearchActivity.class));
    }
}
