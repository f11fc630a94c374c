/*
 * Shows one X5 web page in a fragment, with back, forward and home buttons and a progress bar.
 * onCreate reads the start address from the "URL" argument. onCreateView wires the views, makes
 * this fragment the WebView's loading listener and then loads that address. Progress callbacks
 * drive the bar and, at 100, refresh the button alpha. The back key steps through page history and
 * closes the host activity once no history is left.
 */
package com.evvador.spirit.qdbiz.browser.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.browser.listener.WebLoadingListener;
import com.evvador.spirit.qdbiz.ui.X5WebView;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.qdbiz.utils.UrlUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import unnamed.VisibleHintFragment;

/**
 * H5网页承载fragment
 */
public class WebContentFragment extends VisibleHintFragment implements View.OnClickListener, WebLoadingListener {
    private ImageButton mBack;

    private ImageButton mForward;

    private ImageButton mHome;

    private X5WebView mWebView;

    private ProgressBar mProgressBar;

    private String mUrl;

    /**
     * Alpha for the back or forward button when history has no step that way. Only the look
     * changes: clicks still arrive, and onBack and onForward check the history themselves.
     */
    private final float disabledAlpha = 0.5f;

    private final float enabledAlpha = 1.0f;

    private View mRootView;

    /**
     * Holds the host activity, captured in onCreate, which finish uses to close the whole screen.
     */
    private Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUrl = arguments.getString("URL");
        }
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.biz_web_content_fragment, container, false);
        mWebView = mRootView.findViewById(R.id.web_view);
        mWebView.setWebLoadingListener(this);
        mBack = mRootView.findViewById(R.id.btn_back);
        mBack.setOnClickListener(this);
        mHome = mRootView.findViewById(R.id.btn_home);
        mHome.setOnClickListener(this);
        mForward = mRootView.findViewById(R.id.btn_forward);
        mForward.setOnClickListener(this);
        // 进度条
        mProgressBar = mRootView.findViewById(R.id.progressBar);
        // 初始化按钮状态
        updateButtonStatus(mWebView);
        // Runs after updateButtonStatus, so both buttons start faded for the empty history.
        // Nothing loads when no usable URL argument was given.
        loadUrl(mUrl);
        enablePageVideoFunc();
        return mRootView;
    }

    /**
     * 加载新网页
     *
     * @param url 加载的http地址
     */
    public void loadUrl(String url) {
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            if (UrlUtils.isHttpUrl(url)) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    mUrl = "http://" + url;
                    mWebView.loadUrl(mUrl);
                } else {
                    mWebView.loadUrl(url);
                }
            }
            // Logs mUrl rather than url. This runs even when isHttpUrl rejected the address and
            // nothing was loaded.
            LogUtil.i("X5WebView", "WebContentFragment url = " + mUrl);
        }
    }

    /**
     * 加载新网页使用request方法加载网页
     *
     * @param url 加载的http地址
     * @param additionalHttpHeaders 额外的http header 信息
     */
    private void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Loads only when headers are supplied. It adds no scheme and leaves mUrl unchanged.
        if (mWebView != null && !TextUtils.isEmpty(url) && additionalHttpHeaders != null) {
            mWebView.loadUrl(url, additionalHttpHeaders);
        }
    }

    /**
     * 视频全屏播放
     */
    private void enablePageVideoFunc() {
        // The X5 extension object can be null, and then the video settings are skipped. Otherwise
        // all three settings go together in one setVideoParams call.
        if (mWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            /*
             * 设置是否允许进入全屏
             */
            data.putBoolean("standardFullScreen", true);
            /*
             * 设置进入全屏时是否出现物理返回键
             */
            data.putBoolean("supportLiteWnd", true);
            /*
             * 设置视频尺寸模式
             */
            data.putInt("DefaultVideoScreen", 1);
            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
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
        // The WebView goes with its view; a view made again makes a new one.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onDestroy() {
        // onDestroyView has already destroyed the WebView of the last view.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Home ignores history and closes the activity straight away. The back button only steps
        // within page history and never closes anything from a click.
        if (id == R.id.btn_back) {
            onBack();
        } else if (id == R.id.btn_forward) {
            onForward();
        } else if (id == R.id.btn_home) {
            finish();
        }
    }

    /**
     * 设置右上角前进后退按钮color和可点击
     *
     * @param webView webView
     */
    private void updateButtonStatus(WebView webView) {
        // Returns early when called before the buttons are bound. webView itself is not checked
        // for null.
        if (mBack == null || mForward == null) {
            return;
        }
        // 后退按钮
        if (webView.canGoBack()) {
            mBack.setAlpha(enabledAlpha);
        } else {
            mBack.setAlpha(disabledAlpha);
        }
        // 前进按钮
        if (webView.canGoForward()) {
            mForward.setAlpha(enabledAlpha);
        } else {
            mForward.setAlpha(disabledAlpha);
        }
    }

    private void onForward() {
        if (mWebView != null && mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    /**
     * 网页返回键处理. 如果网页可以返回上一个网页，那么就回退。如果不能返回，返回true
     */
    public boolean onBack() {
        // Returns true when there is nothing to go back to, including when the WebView is already
        // gone. Returns false after stepping back one page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the activity was asked to finish. After a successful step back it
        // returns false.
        if (onBack()) {
            finish();
            return true;
        }
        return false;
    }

    private void finish() {
        // Skips the call when the fragment is detached or the activity is already finishing.
        if (mActivity != null && isAdded() && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (mProgressBar == null) {
            return;
        }
        // At 100 the history for this load is settled, so button alpha is refreshed only then. For
        // example, 40 shows the bar at 40 and leaves the buttons as they were.
        if (newProgress == 100) {
            updateButtonStatus(webView);
            // 加载完毕进度条消失
            mProgressBar.setVisibility(View.GONE);
        } else {
            // 更新进度
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView webView, String url) {

    }
}
