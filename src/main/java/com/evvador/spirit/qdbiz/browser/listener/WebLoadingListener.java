package com.evvador.spirit.qdbiz.browser.listener;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

/**
 * Page-load callbacks from X5WebView. WebContentFragment registers itself but acts only on
 * onProgressChanged.
 */
public interface WebLoadingListener {
    /**
     * 页面加载开始
     *
     * @param view 视图
     * @param url url地址
     * @param favicon 网页图标
     */
    void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * 页面加载进度
     * @param view 视图
     * @param newProgress 新进度值
     */
    void onProgressChanged(WebView view, int newProgress);

    /**
     * 页面加载完成
     * @param webView 视图
     * @param url URL地址
     */
    void onPageFinished(WebView webView, String url);
}
