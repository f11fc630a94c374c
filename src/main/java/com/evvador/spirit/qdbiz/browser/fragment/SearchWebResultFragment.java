/*
 * Shows search results or a chosen site in an X5WebView with a progress bar. The parent either
 * sets the word with setSearchWord and calls loadData, or calls loadUrl directly. Both do nothing
 * until onCreateView has made the web view, which then loads the URL argument if one was given, or
 * else the stored word. onBack walks the web history before the parent returns to its home child.
 */
package com.evvador.spirit.qdbiz.browser.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.browser.listener.WebLoadingListener;
import com.evvador.spirit.qdbiz.ui.X5WebView;
import com.evvador.spirit.qdbiz.utils.UrlUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import unnamed.VisibleHintFragment;

public class SearchWebResultFragment extends VisibleHintFragment implements View.OnClickListener, WebLoadingListener {

    private View mRootView;

    private Activity mActivity;
    private X5WebView mWebView;
    private ProgressBar mProgressBar;
    private String mUrl;
    private String mKeyWord;
    /**
     * Search URL prefix; loadData appends the url-encoded word to it.
     */
    private String BAIDU = "https://m.baidu.com/s?word=";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            mUrl = bundle.getString("URL");
        }
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.biz_shopping_mall_fragment, container,false);
        mWebView = (X5WebView) mRootView.findViewById(R.id.web_view);
        mWebView.setWebLoadingListener(this);
        mProgressBar = mRootView.findViewById(R.id.progressBar);
        // A URL argument, read in onCreate, wins over the stored word.
        if(TextUtils.isEmpty(mUrl)){
            loadData();
        }else{
            loadUrl(mUrl);
        }
        return mRootView;
    }

    public void loadUrl(String url){
        if(mWebView != null && !TextUtils.isEmpty(url)){
            mWebView.loadUrl(url);
        }
    }

    private void loadUrl(String url, Map<String,String> headers){
        // A null header map, like a missing web view or an empty url, makes the call do nothing.
        if(mWebView != null && !TextUtils.isEmpty(url) && headers != null){
            mWebView.loadUrl(url,headers);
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
        // The web view goes with its view; a view made again makes a new one.
        if(mWebView != null){
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onDestroy() {
        // onDestroyView has already destroyed the web view of the last view.
        if(mWebView != null){
            mWebView.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {

    }

    public void setSearchWord(String searchWord){
        mKeyWord = searchWord;
    }

    public void loadData() {
        if(!TextUtils.isEmpty(mKeyWord) && UrlUtils.isHttpUrl(mKeyWord)){
            if(mKeyWord.startsWith("http://") || mKeyWord.startsWith("https://")){
                loadUrl(mKeyWord);
            }else{
                String url = "http://" + mKeyWord;
                loadUrl(url);
            }
        }else {
            // An empty word also comes here and loads the prefix with an empty query.
            loadUrl(BAIDU + Uri.encode(mKeyWord));
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {

    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    /**
     * Goes back in the web history if possible.
     * @return true when there is no page to go back to
     */
    public boolean onBack(){
        if(mWebView != null){
            if(mWebView.canGoBack()){
                mWebView.goBack();
                return false;
            }
        }
        // A missing web view counts as having no history.
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {

        if (mProgressBar == null) {
            return;
        }
        // At 100 the bar hides; any other value shows it with that progress, so a new load brings
        // it back.
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        }

    }
}
