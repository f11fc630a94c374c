/*
 * Subclass of the X5 WebView whose constructor sets up the settings and installs both clients,
 * routing page start, finish and progress to an optional WebLoadingListener. Two flags change
 * behavior: setFromBrowser decides whether non-web links go to the system, and setDoTask turns on
 * the reading timer. The timer is the mReadDone runnable, posted on page finishes after the first
 * and removed on every page start. When it runs, it reports the task through a DoTaskModel, and
 * this view receives the result as the ReportListener and shows it as a toast. destroy removes the
 * timer and releases the model.
 */
package com.evvador.spirit.qdbiz.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Toast;

import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.gold.DoTaskModel;
import com.evvador.spirit.gold.listener.ReportListener;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.browser.listener.WebLoadingListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's web view over the X5 WebView: JavaScript and DOM storage on, http(s) links open in
 * place and page events go to the loading listener. Other links (app schemes) are handed to the
 * system, except in the browser, which stays on the web.
 * With the reading task on, staying READ_SECONDS on a page opened from the first one (an
 * article) reports the reading task once.
 */
public class X5WebView extends WebView implements ReportListener {
    /**
     * Task id given to DoTaskModel when the reading time is up.
     */
    private static final String READ_TASK_ID = "22";
    private static final long READ_SECONDS = 30;

    private WebLoadingListener mLoadingListener;
    private boolean mFromBrowser;
    private boolean mDoTask;
    private boolean mTaskReported;
    /**
     * Counts every onPageFinished since construction; only a count above 1 can start the timer.
     */
    private int mPagesFinished;
    private DoTaskModel mReadTaskModel;
    /**
     * Sets mTaskReported before reporting, so no new timer is posted afterwards. The model is kept
     * in a field so destroy can release it.
     */
    private final Runnable mReadDone = new Runnable() {
        @Override
        public void run() {
            mTaskReported = true;
            mReadTaskModel = new DoTaskModel(X5WebView.this, READ_TASK_ID);
            mReadTaskModel.report();
        }
    };

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load http and https links itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // Every other scheme is consumed by returning true. Outside the browser it is sent
                // as an ACTION_VIEW intent with NEW_TASK, which a context that is not an activity
                // needs, and a missing handler is only logged.
                if (!mFromBrowser) {
                    try {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new page removes any pending timer, so the full reading time has to be spent
                // on one page.
                removeCallbacks(mReadDone);
                if (mLoadingListener != null) {
                    mLoadingListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mPagesFinished++;
                // Example: the first finish makes the count 1 and posts nothing; opening an
                // article makes it 2 and posts mReadDone for 30 × 1000 = 30000 ms.
                if (mDoTask && !mTaskReported && mPagesFinished > 1) {
                    postDelayed(mReadDone, READ_SECONDS * 1000);
                }
                if (mLoadingListener != null) {
                    mLoadingListener.onPageFinished(view, url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mLoadingListener != null) {
                    mLoadingListener.onProgressChanged(view, newProgress);
                }
            }
        });
    }

    public void setWebLoadingListener(WebLoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setFromBrowser(boolean fromBrowser) {
        mFromBrowser = fromBrowser;
    }

    public void setDoTask(boolean doTask) {
        mDoTask = doTask;
    }

    @Override
    public void onReportSuccess(ReportGoldBean bean, String msg) {
        // Formats the reward message with the gold amount from the report.
        Toast.makeText(getContext(), getContext().getString(R.string.biz_read_task_reward, bean.getGold()), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReportFail(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void destroy() {
        // The timer is removed before the view is destroyed, so mReadDone cannot run afterwards.
        removeCallbacks(mReadDone);
        if (mReadTaskModel != null) {
            mReadTaskModel.onDestroy();
        }
        super.destroy();
    }
}
