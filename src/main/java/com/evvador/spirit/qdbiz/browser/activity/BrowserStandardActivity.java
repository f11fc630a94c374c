/*
 * Runs a browser screen: an X5 web view under a horizontal tab strip where tapping a tab loads its
 * URL, plus a search entry and a sign-in control with a countdown label. BrowserPresenter is built
 * with this activity as its listeners, and onLoadTabsSuccess and onFetchSignTimeSuccess take in
 * its results, while BrowserSignModel's sign-in report comes back through onReportSuccess or
 * onReportFail. The fields isSignIn, mTimer and mDialog are shared by these callbacks. A
 * CountDownTimer keeps isSignIn true and shows the time left until it finishes, then resets it to
 * false. The EventBus registration made in onCreate lets login events fetch the sign-in time
 * again, and onDestroy removes it.
 */
package com.evvador.spirit.qdbiz.browser.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evvador.base.activity.BaseFragmentActivity;
import com.evvador.base.ui.XLinearLayoutManager;
import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.gold.BrowserSignModel;
import com.evvador.spirit.gold.listener.ReportListener;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.browser.adapter.BrowserTabAdapter;
import com.evvador.spirit.qdbiz.browser.listener.WebDataLoadListener;
import com.evvador.spirit.qdbiz.browser.listener.WebLoadingListener;
import com.evvador.spirit.qdbiz.browser.presenter.BrowserPresenter;
import com.evvador.spirit.qdbiz.eventbus.LoginEvent;
import com.evvador.spirit.qdbiz.game.data.BrowserTabData;
import com.evvador.spirit.qdbiz.game.data.SearchWebSiteNavData;
import com.evvador.spirit.qdbiz.ui.X5WebView;
import com.evvador.spirit.qdbiz.ui.login.LoginActivity;
import com.evvador.spirit.qdbiz.utils.AccountHelper;
import com.evvador.spirit.qdbiz.utils.TimeUtils;
import com.evvador.spirit.qdbiz.widget.dialog.SignInDialog;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StatisticsReporter;
import unnamed.ToastUtils;

public class BrowserStandardActivity extends BaseFragmentActivity implements View.OnClickListener,
        ReportListener, WebDataLoadListener, WebLoadingListener, SignInDialog.OnClickListener {

    private final String TAG = "BrowserActivity";
    private X5WebView mWebView;
    private Context mContext;
    private ProgressBar mProgressBar;
    private BrowserTabAdapter mTabAdapter;
    /**
     * Passed to BrowserPresenter at construction; the tab click handler checks positions against
     * this list's size.
     */
    private ArrayList<BrowserTabData> mBrowserTabs = new ArrayList<>();
    private RecyclerView mTabsView;
    private XLinearLayoutManager mTabLayoutManager;
    private TextView mQdView;
    private ImageView mQdImage;
    private LinearLayout mQdLay;
    private RelativeLayout mSearchLay;
    private BrowserPresenter mPresenter;
    /**
     * Index of the selected tab in the adapter: reset to 0 when tabs load, updated on each tab
     * click, and read to clear the old selection.
     */
    private int mCurrentPosition;
    private BrowserSignModel mBrowserSignModel;
    private CountDownTimer mTimer;
    /**
     * True while the cooldown runs or after a successful report; signIn uses it to choose between
     * reporting and reshowing the dialog, and setSignInViewStatus uses it to pick the label.
     */
    private boolean isSignIn;
    /**
     * Set only when the launch extras carry APP_DISPATCH_TYPE "headlinesRead"; it is handed to the
     * web view.
     */
    private boolean isDoTask;
    /**
     * The one sign-in dialog kept by the activity; onCancelClick sets it to null so the next show
     * builds a new one.
     */
    private SignInDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_browser_standard_activity);
        initImmersionBar();
        // Extras are null when the activity is started without any, and then isDoTask stays false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String value = bundle.getString("APP_DISPATCH_TYPE");
            if ("headlinesRead".equals(value)) { //做头条任务
                isDoTask = true;
            }
        }
        mContext = this;
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mWebView = (X5WebView) findViewById(R.id.web_view);
        // Routes page progress to onProgressChanged, which drives mProgressBar.
        mWebView.setWebLoadingListener(this);
        mWebView.setFromBrowser(true);
        mWebView.setDoTask(isDoTask);
        mQdView = (TextView) findViewById(R.id.browser_qd);
        mQdImage = (ImageView) findViewById(R.id.browser_qd_image);
        mQdLay = (LinearLayout) findViewById(R.id.browser_qd_lay);
        mQdLay.setOnClickListener(this);
        mSearchLay = (RelativeLayout) findViewById(R.id.search_lay);
        mSearchLay.setOnClickListener(this);
        mBrowserSignModel = new BrowserSignModel(this);
        // The tab adapter is set up before the presenter is created, so it already exists when tab
        // results arrive.
        initTabsView();
        mPresenter = new BrowserPresenter(this, this, mBrowserTabs);
        EventBus.getDefault().register(this); //登录成功后查询签到时间
        StatisticsReporter.getInstance().reportToUmengByType(this, "count_into_liulanqi");
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor("#00C2FF")
                .fitsSystemWindows(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor("#ffffff")
                .navigationBarColorTransform("#ffffff")
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    private void initTabsView(){
        mTabsView = (RecyclerView) findViewById(R.id.recycler_view_tab);
        mTabAdapter = new BrowserTabAdapter(mContext);
        mTabLayoutManager = new XLinearLayoutManager(mContext);
        mTabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabsView.setLayoutManager(mTabLayoutManager);
        mTabAdapter.bindToRecyclerView(mTabsView);
        mTabAdapter.setOnItemClickListener(tabItemClickListener);
    }

    private BaseQuickAdapter.OnItemClickListener tabItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Ignores clicks made before tabs are loaded or with a position outside the list.
            if (mTabAdapter == null || mBrowserTabs == null || mBrowserTabs.isEmpty() || position < 0
                    || position >= mBrowserTabs.size()) {
                return;
            }
            BrowserTabData tabItem = mTabAdapter.getItem(position);
            BrowserTabData currentTabItem = mTabAdapter.getItem(mCurrentPosition);
            if (tabItem == null || currentTabItem == null){
                return;
            }
            //设置isSelected
            currentTabItem.setSelected(false);
            tabItem.setSelected(true);
            // Redraws the strip so that the old tab shows as deselected and the new one as
            // selected.
            mTabAdapter.notifyDataSetChanged();
            mCurrentPosition = position;
            if (mWebView != null && tabItem != null) {
                mWebView.loadUrl(tabItem.getUrl());
            }
        }
    };

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        if (mProgressBar == null) {
            return;
        }
        // At 100 the bar is hidden; any other value shows it at that level, e.g. 40 gives a bar at
        // 40.
        if (progress == 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(progress);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.search_lay) { //点击搜索按钮
            startSearchActivity();
        } else if (vId == R.id.browser_qd_lay) {
            // Logged-in users sign in directly; others get a toast and are sent to LoginActivity,
            // and after logging in onLoginEvent refreshes the sign-in time.
            if (AccountHelper.isUserLogon()) { //已登录，则签到
                signIn();
            } else { //未登录，则跳转到登录页面
                ToastUtils.showShort("请先登录");
                // Does not start the login screen if this activity is already closing.
                if (isFinishing()) return;
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    //跳转到搜索页面
    private void startSearchActivity(){
        Intent intent = new Intent(this, SearchWebActivity.class);
        startActivity(intent);
    }

    @Override
    public void onLoadWebSiteNavSuccess(List<SearchWebSiteNavData> list, int status) {}

    @Override
    public void onLoadTabsSuccess(List<BrowserTabData> tabs) {
        // A null or empty list leaves the current tabs and page as they are.
        if (mTabAdapter != null && tabs != null && !tabs.isEmpty()) {
            mTabAdapter.setNewData(tabs);
            BrowserTabData tabData = tabs.get(0);
            // The first tab becomes current and its URL is loaded; setSelected is not called here,
            // so the highlight comes from the loaded tab data.
            mCurrentPosition = 0;
            if (mWebView != null && tabData != null) {
                mWebView.loadUrl(tabs.get(0).getUrl());
            }
        }
    }

    @Override
    public void onLoadDataFail(String msg, int type) {

    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last recorded one shows the exit toast and records
        // the time; a second press within 2000 ms closes the activity, e.g. presses 1500 ms apart
        // exit.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.showShort(R.string.biz_exit);
            mExitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the sign model, web view, dialog and timer before unregistering and calling
        // super.
        if(mBrowserSignModel != null){
            mBrowserSignModel.onDestroy();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        cleanCountDownTimer();
        // Matches the registration in onCreate, so no login events reach this activity after
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*------------------------------------- 注册 登录 签到  -------------------------------*/

    /**
     * 签到
     */
    private void signIn(){
        if(!isSignIn){ //进行签到
            // The outcome arrives in onReportSuccess or onReportFail.
            mBrowserSignModel.report(); //调用签到接口
        }
        else{
            //签到过
            if(mDialog != null){
                mDialog.dismiss();
            }
            // When already signed in, the dialog is shown again with gold 0 and an empty record
            // id.
            showSignInDialog(0, "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent){
        // Only a successful login fetches the sign-in time again.
        if(loginEvent != null && loginEvent.isLoginSuccess() && mPresenter != null){
            mPresenter.fetchSignTime();
        }
    }

    @Override
    public void onFetchSignTimeSuccess(int nextTime, String message) { //成功获取到签到时间(nextTime)
        // UI updates are skipped once the activity is closing, since the callback can arrive late.
        if(isDestroyed() || isFinishing()){
            return;
        }
        // nextTime is in seconds. A positive value means the cooldown is still running; zero or
        // less means signing in is available now. A countdown from an earlier fetch stops first.
        cleanCountDownTimer();
        if(nextTime > 0){
            countDown(nextTime);
        }
        else{
            isSignIn = false;
            setSignInViewStatus("");
        }
    }

    @Override
    public void onFetchSignTimeFail(String errMsg) {

    }


    @Override
    public void onReportSuccess(ReportGoldBean reportGoldData, String name) {
        if(isDestroyed() || isFinishing()){
            return;
        }
        if(mDialog != null){
            mDialog.dismiss();
        }
        // Any open dialog is dismissed first, then shown again with this report's gold and record
        // id.
        showSignInDialog(reportGoldData.getGold(), reportGoldData.getDoubleRecordId());
        isSignIn = true;
        //把倒计时清除掉
        cleanCountDownTimer();
        countDown(reportGoldData.getNextTime());
        StatisticsReporter.getInstance().reportToUmengByType(this, "count_receive_liulanqi");
    }

    @Override
    public void onReportFail(String errMsg) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        ToastUtils.showShort(errMsg);
    }

    /**
     * 展示签到弹框
     * @param gold
     * @param recordId
     */
    private void showSignInDialog(int gold,String recordId){
        if(isFinishing() || isDestroyed()){
            return;
        }

        // A new dialog takes gold and isSignIn at creation; while it is reused, only its record id
        // is updated.
        if(mDialog == null){
            mDialog = new SignInDialog(this, gold+"", 2, isSignIn);
            mDialog.setOnClickListener(this);
        }
        mDialog.setDoubleRecordId(recordId);
        // Avoids calling show on a dialog that is already visible.
        if(!mDialog.isShowing()){
            mDialog.show();
        }
    }

    @Override
    public void onCancelClick() {
        // Dropping the reference makes the next showSignInDialog build a new dialog with the
        // current values.
        mDialog = null;
    }

    @Override
    public void onSureClick() {

    }

    private void setSignInViewStatus(String timeStr){
        // Signed in shows the remaining time with the disabled image; otherwise the default
        // sign-in text and image are shown.
        if(isSignIn){
            mQdView.setText(timeStr);
            mQdImage.setBackgroundResource(R.drawable.biz_browser_qd_image_disable);
        }else {
            mQdView.setText(R.string.biz_browser_qd);
            mQdImage.setBackgroundResource(R.drawable.biz_browser_qd_image);
        }
    }

    private void countDown(int seconds) {
        // A zero or negative duration starts no timer and leaves the label as it is.
        if(seconds <= 0){
            return;
        }
        // A timer is built only when none exists; both callers clear it first, so each call gets a
        // timer of the new length.
        if (mTimer == null) {
            // Counts down the given seconds with one tick per second, e.g. 3600 gives 3,600,000
            // ms.
            mTimer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(isDestroyed() || isFinishing()){
                        return;
                    }
                    isSignIn = true;
                    // The cast applies before the division, so 59,900 ms left becomes 59 seconds
                    // for TimeUtils.secToTime.
                    setSignInViewStatus(TimeUtils.secToTime((int) millisUntilFinished/1000));
                }

                @Override
                public void onFinish() {
                    if(isDestroyed() || isFinishing()){
                        return;
                    }
                    // When the cooldown ends, signing in is available again and the default label
                    // returns.
                    isSignIn = false;
                    setSignInViewStatus("");
                }
            };
        }
        mTimer.start();
    }

    private void cleanCountDownTimer(){
        if (mTimer != null) {
            mTimer.cancel();
            // Set to null so that countDown will build a new timer.
            mTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long mExitTime = 0;

}
