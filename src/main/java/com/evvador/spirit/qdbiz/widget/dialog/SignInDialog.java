/*
 * Shows a sign-in reward: a coin count, a Lottie animation, a banner ad and a button that asks
 * SignInAdPresenter for a reward video to double the coins. The dialog registers itself as the
 * presenter's ReportListener. After a successful report it shows twice the reported gold, swaps
 * the button background and turns the button into a second close control. show() saves the coin
 * count and the current date to SpUtils under keys picked by mPosition (1 to 3; 4 saves nothing).
 * When the user has already signed in, it first reloads the saved count. setDoubleRecordId must
 * come before show(), because show() is where the id reaches the presenter.
 */
package com.evvador.spirit.qdbiz.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.gold.listener.ReportListener;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.user.account.presenter.SignInAdPresenter;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.qdbiz.utils.TimeUtils;

import unnamed.SpUtils;
import unnamed.ToastUtils;

public class SignInDialog extends Dialog implements View.OnClickListener, ReportListener {
    private Activity        mContext;
    private String          mCoinCount;
    private TextView        mCoinText;
    private String          mDoubleRecordId;
    private TextView        mDoubleCoin;
    private ImageView       mCloseBtn;
    private FrameLayout     mAdLayout;
    private SignInDialog.OnClickListener mOnClickListener;
    private int                        mPosition;

    /**
     * Set by a successful report or by showing an already-signed dialog; once true, the double
     * button only closes.
     */
    private boolean hasDouble;
    private boolean          mHasSign;
    private LottieAnimationView mAnimView;
    private SignInAdPresenter   mAdPresenter;

    public SignInDialog(Activity context, String count, int position, boolean hasSign) {
        super(context, R.style.theme_dialog_common);

        initDialog(context, count, position, hasSign);
    }

    public SignInDialog(Activity context, String count, boolean hasSign, int position, int themeResId) {
        super(context, themeResId);

        initDialog(context, count, position, hasSign);
    }

    /**
     * initView must run before the presenter is built, since it assigns mAdLayout, the container
     * handed to the presenter.
     */
    private void initDialog(Activity context, String count, int position, boolean hasSign) {
        this.mPosition = position;
        this.mContext = context;
        this.mHasSign = hasSign;
        this.mCoinCount = count;
        // Window features must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_signin);
        initView();

        mAdPresenter = new SignInAdPresenter(context, mAdLayout);
        mAdPresenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        mCoinText = findViewById(R.id.get_coin_text);
        mAnimView = findViewById(R.id.animation_view);
        mAnimView.useHardwareAcceleration(true);
        // The animation starts here at construction and is started again in show().
        mAnimView.setImageAssetsFolder("qiandao");
        mAnimView.setAnimation("qian_dao.json");
        mAnimView.playAnimation();

        mAdLayout = findViewById(R.id.qd_ad_lay);
        // For example, count "20" displays as "+20".
        mCoinText.setText("+" + mCoinCount);
        mCloseBtn = (ImageView) findViewById(R.id.close_btn);
        mDoubleCoin = findViewById(R.id.get_coin_double);
        mDoubleCoin.setOnClickListener(this);

        mCloseBtn.setOnClickListener(this);
        setCancelable(false);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.get_coin_double) {
            // Reuses the close path through performClick: cancel callback, animation stop, dismiss
            // and banner cleanup.
            if (hasDouble) {
                mCloseBtn.performClick();
            } else {
                // The dialog stays open after asking for the video, so it can show the doubled
                // amount when the report arrives.
                if (mOnClickListener != null) {
                    mOnClickListener.onSureClick();
                }

                //广告显示
                if (mAdPresenter != null) {
                    mAdPresenter.showRewardVideo();
                }
            }
        } else if (id == R.id.close_btn) {
            if (mOnClickListener != null) {
                mOnClickListener.onCancelClick();
            }
            // Order on close: callback, stop the animation, dismiss, then release the banner.
            cancelAnimation();
            dismiss();
            if (mAdPresenter != null) {
                mAdPresenter.cleanBannerView();
            }
        }
    }

    private void cancelAnimation() {
        if (mAnimView != null) {
            mAnimView.cancelAnimation();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();

        // The count given to the constructor is replaced by the saved value for this position. For
        // example, position 2 with "40" saved shows "+40".
        if (mHasSign) {
            hasDouble = true;
            mCoinCount = getGold();
            mCoinText.setText("+" + mCoinCount);
            mDoubleCoin.setBackgroundResource(R.drawable.biz_pop_btn_know);
        }

        // For an already-signed dialog, this writes back the value it just read and refreshes the
        // date. Positions outside 1–3 write nothing.
        switch (mPosition) {
            case 1:
                SpUtils.put("KEY_GAME_CENTER_QD_GOLD", mCoinCount);
                SpUtils.put("KEY_GAME_CENTER_QD_DATE", TimeUtils.getCurrentDate());
                break;
            case 2:
                SpUtils.put("KEY_BROWSER_QD_GOLD", mCoinCount);
                SpUtils.put("KEY_BROWSER_QD_DATE", TimeUtils.getCurrentDate());
                break;
            case 3:
                SpUtils.put("KEY_SHOPPING_QD_GOLD", mCoinCount);
                SpUtils.put("KEY_SHOPPING_QD_DATE", TimeUtils.getCurrentDate());
                break;
            case 4:
                break;
        }

        if (mAnimView != null) {
            mAnimView.playAnimation();
        }

        // The banner is loaded on every show, and the record id passed is whatever
        // setDoubleRecordId last stored, or null if it was never called.
        if (mAdPresenter != null) {
            mAdPresenter.loadBannerAd();
            mAdPresenter.setDoubleRecordId(mDoubleRecordId);
        }

    }

    public void setOnClickListener(SignInDialog.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onSureClick();

        void onCancelClick();
    }

    @Override
    public void onReportSuccess(ReportGoldBean data, String msg) {
       if (mCoinText != null && mDoubleCoin != null) {
           hasDouble = true;
           mCoinCount = data.getGold()*2 + "";
           mCoinText.setText("+" + mCoinCount);
           mDoubleCoin.setBackgroundResource(R.drawable.biz_pop_btn_know);
           switch (mPosition) {
               case 1:
                   SpUtils.put("KEY_GAME_CENTER_QD_GOLD", mCoinCount);
                   break;
               case 2:
                   SpUtils.put("KEY_BROWSER_QD_GOLD", mCoinCount);
                   break;
               case 3:
                   SpUtils.put("KEY_SHOPPING_QD_GOLD", mCoinCount);
                   break;
               case 4:
                   break;
           }
       }
    }

    /**
     * Position 4 reads KEY_QD_USER_ACCOUNT, which this class never writes. Missing keys yield "0".
     * Any position outside 1–4 returns "" without a lookup.
     */
    private String getGold(){
        String gold = "";
        switch (mPosition) {
            case 1:
                gold = SpUtils.get("KEY_GAME_CENTER_QD_GOLD", "0");
                break;
            case 2:
                gold =SpUtils.get("KEY_BROWSER_QD_GOLD", "0");
                break;
            case 3:
                gold =SpUtils.get("KEY_SHOPPING_QD_GOLD", "0");
                break;
            case 4:
                gold = SpUtils.get("KEY_QD_USER_ACCOUNT", "0");
                break;
        }
        LogUtil.e("report DoTaskModel", "getGold = " + gold + " mPosition = " + mPosition);
        return gold;
    }

    @Override
    public void onReportFail(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Only stored here; it reaches the presenter in show().
     */
    public void setDoubleRecordId(String doubleRecordId) {
        mDoubleRecordId = doubleRecordId;
    }


}
