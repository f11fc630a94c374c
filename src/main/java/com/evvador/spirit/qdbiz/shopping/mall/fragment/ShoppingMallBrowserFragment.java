/*
 * Shows the shopping mall page in an X5WebView whose load progress drives a progress bar. For a
 * logged-in user, view creation reports the task with code 25 through DoTaskModel; a successful
 * report leads to a sign-in dialog shown two seconds later and dismissed at twelve seconds, unless
 * the user already signed in today, while a failed report toasts its message. The hosting activity
 * calls onBack, which walks the web history, returns from a taobao event page to the mall home, or
 * asks for a second press within 2000 ms before finishing.
 */
package com.evvador.spirit.qdbiz.shopping.mall.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.gold.DoTaskModel;
import com.evvador.spirit.gold.listener.ReportListener;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.browser.listener.WebLoadingListener;
import com.evvador.spirit.qdbiz.ui.X5WebView;
import com.evvador.spirit.qdbiz.utils.AccountHelper;
import com.evvador.spirit.qdbiz.utils.SignInUtils;
import com.evvador.spirit.qdbiz.widget.dialog.SignInDialog;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import unnamed.MainThreadPoster;
import unnamed.NamedRunnable;
import unnamed.ToastUtils;
import unnamed.VisibleHintFragment;

public class ShoppingMallBrowserFragment extends VisibleHintFragment implements View.OnClickListener, ReportListener, WebLoadingListener {

    private X5WebView mWebView;
    private ProgressBar mProgressBar;
    private Activity mActivity;
    private SignInDialog mDialog;
    private View mRootView;
    private DoTaskModel mDoTaskModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here and used later by isNeedShow, the dialog constructor and exitShopping.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.biz_shopping_mall_fragment, container, false);
        mWebView = (X5WebView) mRootView.findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.progressBar);
        // Registers this fragment for the WebView's page and progress callbacks, including
        // onProgressChanged below.
        mWebView.setWebLoadingListener(this);
        // Only logged-in users get a task model; it stays null otherwise, which onDestroy checks
        // before releasing it.
        if(AccountHelper.isUserLogon()){
            mDoTaskModel = new DoTaskModel(ShoppingMallBrowserFragment.this, "25");
            mDoTaskModel.report();
        }
        // The same home URL literal appears in onBack, which treats it as the point to exit from.
        loadUrl("http://shop.example/index.php?r=index/wap");
        return mRootView;
    }

    /**
     * Does nothing once onDestroyView has nulled the WebView or when the URL is null or empty.
     */
    private void loadUrl(String url) {
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Like the single-argument form, but also requires a non-null header map.
     */
    private void loadUrl(String url, Map<String, String> headers) {
        if (mWebView != null && !TextUtils.isEmpty(url) && headers != null) {
            mWebView.loadUrl(url, headers);
        }
    }

    /**
     * Returns early when the fragment can no longer show UI or SignInUtils reports today's sign-in
     * for 3; otherwise it posts two main-thread runnables, one showing the dialog at 2000 ms and
     * one dismissing it at 12000 ms, so it stays up about ten seconds.
     */
    private void showSignInDialog(int gold, String recordId) {
        if (!isNeedShow()) {
            return;
        }
        isSignIn = SignInUtils.isTodaySignIn(3);
        if (isSignIn) {
            return;
        }
        //两个秒后弹框
        MainThreadPoster.postUIDelay(new NamedRunnable() {
            @Override
            public void run() {
                // Rechecked inside each runnable because the fragment may be detached or its
                // activity finishing during the delay.
                if (!isNeedShow()) {
                    return;
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // The dialog is built only once, so its gold text comes from the first report;
                // later shows only update the record id.
                if (mDialog == null) {
                    mDialog = new SignInDialog(mActivity, gold + "", 3, false);
                }
                mDialog.setDoubleRecordId(recordId);
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        }, 2 * 1000);
        //十秒钟后消失
        MainThreadPoster.postUIDelay(new NamedRunnable() {
            @Override
            public void run() {
                if (!isNeedShow()) {
                    return;
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        }, 12 * 1000);
    }

    /**
     * Holds the result of the last sign-in check made in showSignInDialog.
     */
    private boolean isSignIn;

    /**
     * True only while the cached activity exists, this fragment is added, and the activity is
     * neither finishing nor destroyed.
     */
    private boolean isNeedShow() {
        return mActivity != null && isAdded() && !mActivity.isFinishing()
                && !mActivity.isDestroyed();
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
    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView goes with its view; a view made again makes a new one.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onDestroy() {
        // onDestroyView has already destroyed the WebView of the last view. The task model and a
        // sign-in dialog still showing are released here.
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (mDoTaskModel != null) {
            mDoTaskModel.onDestroy();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * With no web history it goes to exitShopping. On a page whose URL contains the taobao event
     * host it clears history and reloads the home page. Otherwise it asks whether the home URL
     * contains the current URL: on the home page itself this is true and exitShopping runs, else
     * the WebView goes back one page.
     */
    public void onBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            if (mWebView.getUrl().contains("https://huodong.taobao.com")) {
                mWebView.clearHistory();
                loadUrl("http://shop.example/index.php?r=index/wap");
            } else {
                String url = "http://shop.example/index.php?r=index/wap";
                if (url.contains(mWebView.getUrl())) {
                    exitShopping();
                } else {
                    mWebView.goBack();
                }
            }
        } else {
            exitShopping();
        }
    }

    private long mExitTime = 0;

    /**
     * Double press to leave: a press at 0 ms shows the toast and stores the time, one at 1500 ms
     * finishes the activity, and one at 2500 ms only shows the toast again and restarts the
     * window.
     */
    private void exitShopping() {
        if (mActivity != null) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtils.showShort(R.string.biz_exit);
                mExitTime = System.currentTimeMillis();
            } else {
                mActivity.finish();
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView webView, String url) {

    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (mProgressBar == null) {
            return;
        }
        // At 100 the bar is hidden with INVISIBLE, which keeps its layout space; any lower value
        // shows it and sets the progress.
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.INVISIBLE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReportSuccess(ReportGoldBean bean, String message) {
        // The reported gold and double record id are passed on to the delayed sign-in dialog.
        showSignInDialog(bean.getGold(), bean.getDoubleRecordId());
    }

    @Override
    public void onReportFail(String message) {
        ToastUtils.showShort(message);
    }
}
