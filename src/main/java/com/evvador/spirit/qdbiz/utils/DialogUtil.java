/*
 * Static helpers that inflate a layout into a dialog, wire its buttons to caller callbacks, and
 * show it before returning it. Every dialog here except the withdrawal one is made non-cancelable,
 * so only its own buttons or the caller can close it. The two lottery dialogs are anonymous Dialog
 * subclasses whose views and SignInAdPresenter are created in onCreate, which the platform runs on
 * the first show(). Their overridden show() therefore sees those fields set and loads a banner ad
 * each time. QdsGoldDialog adds showDoubleGoldResult so a caller can push a doubled result into an
 * open gold dialog.
 */
package com.evvador.spirit.qdbiz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.user.account.presenter.SignInAdPresenter;

import unnamed.DensityUtil;

public class DialogUtil {

  /**
   * 提现成功与失败的公共对话框
   */
  public static void showWithDrawMessageDialog(Context context,
      int iconType, String content, final CommonDialogListener listener) {
    LayoutInflater inflater = LayoutInflater.from(context);
    final View messageView = inflater.inflate(R.layout.dialog_withdraw_message, null);
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setView(messageView);
    // builder.show() creates and displays the dialog at once. The views filled in below belong to
    // the already attached messageView, so the changes appear on the shown dialog.
    final AlertDialog dialog = builder.show();
    ImageView icon = (ImageView) messageView.findViewById(R.id.iv_icon);
    TextView btn = (TextView) messageView.findViewById(R.id.tv_button);
    // iconType picks the icon and the button label. 0 gives the success icon, and 1204 and 1203
    // give the two binding icons with one shared label. 1501 gives the fail icon, and any other
    // value, negatives included, gives the fail icon with a third label.
    if (iconType == 0) {
      icon.setBackgroundResource(R.drawable.biz_ic_withdraw_sucess);
      btn.setText("知道了");
    } else if (iconType == 1204) {
      icon.setBackgroundResource(R.drawable.biz_ic_withdraw_bind_phone);
      btn.setText("立即绑定");
    } else if (iconType == 1203) {
      icon.setBackgroundResource(R.drawable.biz_ic_withdraw_bind_wx);
      btn.setText("立即绑定");
    } else if (iconType == 1501) {
      icon.setBackgroundResource(R.drawable.biz_ic_withdraw_fail);
      btn.setText("知道了");
    } else {
      icon.setBackgroundResource(R.drawable.biz_ic_withdraw_fail);
      btn.setText("做任务");
    }

    TextView title = (TextView) messageView.findViewById(R.id.tv_tips);
    title.setText(content);
    // listener must be non-null. The click calls ok() before dismissing, so a null listener throws
    // and the dialog stays open.
    btn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.ok();
        dialog.dismiss();
      }
    });
  }

  /**
   * 未登录广告弹窗
   */
  public static Dialog showUnLoginDialog(Context context, final OnClickListener cancelListener,
      final OnClickListener confirmListener) {
    final Dialog dialog = new Dialog(context, R.style.theme_dialog_common);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Back presses and outside taps cannot close it, and neither click dismisses on its own.
    // Closing is left to the two listeners or to a caller holding the returned dialog.
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.dialog_unlogin);

    ImageView redpackgeIv = (ImageView) dialog.findViewById(R.id.redPackageIV);
    redpackgeIv.setOnClickListener(confirmListener);
    ImageView cancelIv = (ImageView) dialog.findViewById(R.id.cancelIV);
    cancelIv.setOnClickListener(cancelListener);

    dialog.show();

    return dialog;
  }

  /**
   * 版本更新对话框提示
   */
  public static Dialog showUpdateDialog(Context context, String version, String versionInfo,
      OnClickListener closeListener, OnClickListener confirmListener) {
    Dialog dialog = new Dialog(context, R.style.theme_dialog_common);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // This follows the same non-cancelable pattern as showUnLoginDialog. The version is formatted
    // into a string resource, and closing is left to closeListener or the caller.
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.dialog_update);

    TextView newVersionTV = (TextView) dialog.findViewById(R.id.newVersionTV);
    newVersionTV.setText(context.getString(R.string.biz_update_app_version, version));
    TextView contentTV = (TextView) dialog.findViewById(R.id.contentTV);
    contentTV.setText(versionInfo);
    TextView updateTV = (TextView) dialog.findViewById(R.id.updateTV);
    updateTV.setOnClickListener(confirmListener);
    ImageView closeIV = (ImageView) dialog.findViewById(R.id.closeIV);
    closeIV.setOnClickListener(closeListener);
    dialog.show();

    return dialog;
  }

  /**
   * 抽奖赢金币弹框
   */
  public static QdsGoldDialog showLotteryWinGoldDialog(final Activity activity,
      final String getCoin, final View.OnClickListener onDoubleGoldListener) {
    // The anonymous subclass uses activity, getCoin and onDoubleGoldListener as captured finals.
    // getCoin must be non-null, since its length sizes the highlight spans.
    QdsGoldDialog dialog = new QdsGoldDialog(activity, R.style.theme_dialog_common) {

      private TextView mCoinText;
      private LottieAnimationView mAnimView;
      private FrameLayout mAdLayout;
      private SignInAdPresenter mAdPresenter;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.biz_dialog_win_gold);
        initView();
        // The presenter takes mAdLayout, so it is made only after initView has looked that layout
        // up.
        mAdPresenter = new SignInAdPresenter(activity, mAdLayout);
      }

      private void initView() {
        mCoinText = (TextView) findViewById(R.id.get_coin_text);
        mAnimView = (LottieAnimationView) findViewById(R.id.animation_view);
        mAnimView.useHardwareAcceleration(true);
        mAnimView.setImageAssetsFolder("qiandao");
        mAnimView.setAnimation("qian_dao.json");
        mAnimView.playAnimation();

        mAdLayout = (FrameLayout) findViewById(R.id.qd_ad_lay);

        SpannableString spannableString = new SpannableString(
            activity.getString(R.string.biz_game_qd_get_coin, getCoin));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(16.0F));
        // Both spans cover indices 4 to 4 + getCoin.length(); for example, getCoin "120" styles
        // characters 4 to 6. This lines up only if the formatted resource places the coin text at
        // index 4, and the end must not pass the string's length.
        spannableString.setSpan(absoluteSizeSpan, 4, 4 + getCoin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FEC500"));
        spannableString.setSpan(span, 4, 4 + getCoin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCoinText.setText(spannableString);

        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            cancelAnimation();
            dismiss();
          }
        });
        findViewById(R.id.lottery_known).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            cancelAnimation();
            dismiss();
          }
        });
        // Doubling does not dismiss the dialog. It notifies the listener, stops the animation and
        // empties the ad layout, leaving the dialog open for a later showDoubleGoldResult.
        findViewById(R.id.get_coin_double).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (onDoubleGoldListener != null) {
              onDoubleGoldListener.onClick(v);
            }
            cancelAnimation();
            cleanBannerView();
          }
        });
        findViewById(R.id.lottery_continue).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            cancelAnimation();
            dismiss();
          }
        });
        setCancelable(false);
      }

      @Override
      public void showDoubleGoldResult(String content) {
        // Non-null content redraws the coin text with the same index-4 spans and swaps the first
        // result block for the doubled one. It then replays the animation and reloads a banner
        // into the emptied layout. Null content only dismisses.
        if (content != null) {
          SpannableString doubleGetCoin = new SpannableString(
              activity.getString(R.string.biz_game_qd_get_coin, content));
          AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(16.0F));
          doubleGetCoin.setSpan(absoluteSizeSpan, 4, 4 + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FEC500"));
          doubleGetCoin.setSpan(span, 4, 4 + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          mCoinText.setText(doubleGetCoin);
          findViewById(R.id.lottery_ll_result).setVisibility(View.GONE);
          findViewById(R.id.lottery_ll_dobule_result).setVisibility(View.VISIBLE);
          if (mAnimView != null) {
            mAnimView.playAnimation();
          }
          if (mAdPresenter != null) {
            mAdPresenter.loadBannerAd();
          }
        } else {
          dismiss();
        }
      }

      public void cleanBannerView() {
        if (mAdLayout != null) {
          mAdLayout.removeAllViews();
        }
      }

      private void cancelAnimation() {
        if (mAnimView != null) {
          mAnimView.cancelAnimation();
        }
      }

      @Override
      public void show() {
        // super.show() triggers onCreate on first use, so mAnimView and mAdPresenter are already
        // set when checked below. On later shows they replay the animation and reload the ad.
        super.show();
        if (mAnimView != null) {
          mAnimView.playAnimation();
        }
        if (mAdPresenter != null) {
          mAdPresenter.loadBannerAd();
        }
      }
    };
    // Showing here before returning means the caller receives a created dialog on which
    // showDoubleGoldResult can act.
    dialog.show();
    return dialog;
  }

  /**
   * 抽奖赢空气弹框
   */
  public static Dialog showLotteryWinNoneDialog(final Activity activity) {
    Dialog dialog = new Dialog(activity, R.style.theme_dialog_common) {

      private ImageView mCloseBtn;
      private FrameLayout mAdLayout;
      private SignInAdPresenter mAdPresenter;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.biz_dialog_win_none);
        initView();
        mAdPresenter = new SignInAdPresenter(activity, mAdLayout);
      }

      private void initView() {
        mAdLayout = (FrameLayout) findViewById(R.id.qd_ad_lay);
        mCloseBtn = (ImageView) findViewById(R.id.close_btn);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismiss();
          }
        });
        setCancelable(false);
      }

      @Override
      public void show() {
        super.show();
        // As in the gold dialog, super.show() runs onCreate the first time, so the presenter
        // exists and a banner is loaded on every show.
        if (mAdPresenter != null) {
          mAdPresenter.loadBannerAd();
        }
      }
    };

    dialog.show();
    return dialog;
  }

  /**
   * Callback for the withdrawal dialog's single button, called just before that dialog is
   * dismissed.
   */
  public interface CommonDialogListener {

    public void ok();
  }

  /**
   * Type returned by showLotteryWinGoldDialog, so callers can reach showDoubleGoldResult without
   * knowing the anonymous subclass.
   */
  public static abstract class QdsGoldDialog extends Dialog {

    public QdsGoldDialog(Context context) {
      super(context);
    }

    public QdsGoldDialog(Context context, int theme) {
      super(context, theme);
    }

    /**
     * 展示翻倍后金币的结果
     */
    public abstract void showDoubleGoldResult(String content);
  }
}
