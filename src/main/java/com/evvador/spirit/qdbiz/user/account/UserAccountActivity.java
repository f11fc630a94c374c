/*
 * Shows the logged-in user's account centre: profile, gold balances, task lists, a banner and a
 * seven-day sign-in grid, and sends taps to wallet, withdrawal, invite, task and banner pages.
 * onCreate sends a user who is not logged in to login and closes; otherwise it builds the views
 * and asks the presenter for account data, which returns through the UserAccountView callbacks
 * that fill the views and rebuild the sign grid. Sign-in taps and video rewards go through the
 * presenter, and their success callbacks update balances and show a SignInDialog. login and
 * onClick run through NeedLoginAspect using join points prepared once in the static initializer.
 * Login events and pull-to-refresh reload the data.
 */
package com.evvador.spirit.qdbiz.user.account;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evvador.base.ui.PullRefreshLayout;
import com.evvador.base.ui.XGridLayoutManager;
import com.evvador.base.ui.imageview.RoundedImageView;
import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.bean.SignInfoBean;
import com.evvador.spirit.bean.UserAccountBean;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.aspect.login.NeedLogin;
import com.evvador.spirit.qdbiz.aspect.login.NeedLoginAspect;
import com.evvador.spirit.qdbiz.base.activity.Html5Activity;
import com.evvador.spirit.qdbiz.base.activity.MvpActivity;
import com.evvador.spirit.qdbiz.browser.activity.WebContentActivity;
import com.evvador.spirit.qdbiz.dispatch.AppDispatchActivity;
import com.evvador.spirit.qdbiz.dispatch.AppDispatchUtils;
import com.evvador.spirit.qdbiz.eventbus.LoginEvent;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.ui.myincome.WebviewFragment;
import com.evvador.spirit.qdbiz.user.account.adapter.SignAdapter;
import com.evvador.spirit.qdbiz.user.account.adapter.UserAccountCommonTaskAdapter;
import com.evvador.spirit.qdbiz.user.account.adapter.UserAccountNewTaskAdapter;
import com.evvador.spirit.qdbiz.user.account.presenter.UserAccountPresenter;
import com.evvador.spirit.qdbiz.user.account.view.UserAccountView;
import com.evvador.spirit.qdbiz.utils.AccountHelper;
import com.evvador.spirit.qdbiz.utils.DialogUtil;
import com.evvador.spirit.qdbiz.utils.GlideImageLoader;
import com.evvador.spirit.qdbiz.utils.GoldUtils;
import com.evvador.spirit.qdbiz.utils.ImageHelper;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.qdbiz.utils.TextUtil;
import com.evvador.spirit.qdbiz.widget.XDividerItemDecoration;
import com.evvador.spirit.qdbiz.widget.dialog.SignInDialog;
import com.evvador.spirit.qdbiz.withdraw.activity.MyWalletActivity;
import com.evvador.spirit.qdbiz.withdraw.activity.WithDrawExchangeActivity;
import com.evvador.spirit.qdbiz.withdraw.activity.WithDrawRecodeActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.goldze.mvvmhabit.base.ContainerActivity;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SpUtils;
import unnamed.StatisticsReporter;
import unnamed.ToastUtils;

/**
 * Describe 用户中心，实现登录,用户信息请求,签到相关
 */
public class UserAccountActivity extends MvpActivity<UserAccountView, UserAccountPresenter>
        implements View.OnClickListener, PullRefreshLayout.OnRefreshListener, SignAdapter.SignClick, UserAccountView, OnBannerListener {

    /**
     * The NeedLogin annotations are looked up by reflection on the first call of login or onClick
     * and then cached here. The static parts are built once by initJoinPoints when the class
     * loads.
     */
    private static Annotation loginAnnotation;
    private static Annotation onClickAnnotation;
    private static JoinPoint.StaticPart loginStaticPart;
    private static JoinPoint.StaticPart onClickStaticPart;

    private RecyclerView commonTaskRecyclerView, newTaskRecyclerView, signRecyclerview;
    private UserAccountCommonTaskAdapter commonTaskAdapter;
    private UserAccountNewTaskAdapter newTaskAdapter;
    /**
     * The activity owns these lists and hands them to the adapters. getUserInfoSucess clears and
     * refills them, then passes the same lists back through setNewData.
     */
    private LinkedList<UserAccountBean.TasksBean> commonTaskItemBeans;
    private LinkedList<UserAccountBean.Tasks4NewBean> newTaskItemBeans;


    private TextView userInfoTV, commonTaskTV, newTaskTV;

    private TextView myGoldTV, todayGoldTV, todayStartTV, signDayTV, rmbTv;
    private LinearLayout withdrawLL, withdrawNotesLL,  myWalletLL;
    private SignAdapter signAdapter;
    private RoundedImageView userIconIv;
    private int changePosition;

    /**
     * Seven sign cells and their day labels, both cleared and rebuilt by updateSignGrid on every
     * account load and after each successful sign-in.
     */
    LinkedList<UserAccountBean.SignBean.DailyGoldBean> signItemBeans;
    private LinkedList<Integer> signList;
    private LinkedList<String> dayList;

    /**
     * Set by pull-to-refresh so the loading dialog does not cover the refresh indicator.
     * showLoading resets it to false, so only the refresh's own load goes without the dialog.
     */
    private boolean isHideLoadingView;

    /**
     * Built lazily by checkLogin and reused on later checks.
     */
    private Dialog unLoginDialog;
    private PullRefreshLayout mPullRefreshLayout;
    /**
     * The latest account data, kept so signSucess can rebuild the sign grid without a reload.
     */
    private UserAccountBean userAccountBean;
    private RelativeLayout inviteLL;

    /**
     * A single reward dialog. dismiss() also nulls it, so the next showSignInDialog call builds a
     * fresh instance.
     */
    private SignInDialog mDialog;
    /**
     * mSignGold is the gold on the tapped sign cell; mVideoGold is the reward from the last video
     * report.
     */
    private int mSignGold;
    private int mVideoGold;
    /**
     * Wait before the next video sign-in, as loaded or reported. The sign adapter counts it down,
     * and playVideoClick reads the time left from there.
     */
    private int mNextVideoSignTime;
    /**
     * Set by onReportSuccess and cleared by showVideoSignInDialog, so each report shows its dialog
     * at most once.
     */
    private boolean showSignInDialog;
    private Banner mBanner;
    /**
     * Kept at the same indexes as the banner images, so a click position maps straight to its
     * entry.
     */
    private List<UserAccountBean.BannerBean> mBannerList;

    /**
     * 点击item
     */
    private BaseQuickAdapter.OnItemClickListener newTaskItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Drops taps whose position no longer lies inside the adapter data, such as a tap that
            // lands while the list is being replaced.
            if (newTaskAdapter == null || position < 0 || position >= newTaskAdapter.getItemCount()) {
                return;
            }

            UserAccountBean.Tasks4NewBean itemBean = newTaskAdapter.getData().get(position);
            String url = itemBean.getUrl();
            onClickItem(url);
        }
    };

    /**
     * Same handling as the new-task listener, applied to the common task list.
     */
    private BaseQuickAdapter.OnItemClickListener commonTaskItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (commonTaskAdapter == null || position < 0 || position >= commonTaskAdapter.getItemCount()) {
                return;
            }

            UserAccountBean.TasksBean itemBean = commonTaskAdapter.getData().get(position);
            String url = itemBean.getUrl();
            onClickItem(url);
        }
    };

    static {
        // Runs once at class load, so the static parts exist before login or onClick can first
        // read them.
        initJoinPoints();
    }

    /**
     * 初始化切面连接点，供 NeedLoginAspect 拦截 login 和 onClick
     */
    private static void initJoinPoints() {
        // The signatures describe login() and onClick(View), which lets the aspect see each
        // intercepted method's name and parameters.
        Factory factory = new Factory("UserAccountActivity.java", UserAccountActivity.class);
        loginStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "login", "com.evvador.spirit.qdbiz.user.account.UserAccountActivity", "", "", "",
                        "void"), 193);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.evvador.spirit.qdbiz.user.account.UserAccountActivity",
                        "android.view.View", "v", "", "void"), 306);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user who is not logged in never gets a layout. login() starts the login flow, finish()
        // closes this screen, and return skips initView, which would find no views.
        if (!AccountHelper.isUserLogon()) {
            login();
            finish();
            return;
        }
        setContentView(R.layout.biz_user_account_activity);
        // The lists must exist before initView, because the adapters are built on them.
        commonTaskItemBeans = new LinkedList<>();
        newTaskItemBeans = new LinkedList<>();
        signItemBeans = new LinkedList<>();
        signList = new LinkedList<>();
        dayList = new LinkedList<>();
        initView();
        loadUserData();
        EventBus.getDefault().register(this);
        StatisticsReporter.getInstance().reportToUmengByType(this, "count_into_my");
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
        //恢复广告播放标记
        mPresenter.mHasShowVideoAd = false;
        // Shows a video reward dialog that was only flagged while the ad covered this screen.
        showVideoSignInDialog();
    }

    private void showVideoSignInDialog() {
        // The old dialog is dropped first, so a new one is built with mVideoGold instead of
        // reusing the gold of an earlier dialog.
        if (showSignInDialog) {
            showSignInDialog = false;
            dismiss();
            showSignInDialog(mVideoGold);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .navigationBarDarkIcon(true)

                .navigationBarColor("#ffffff")

                .navigationBarColorTransform("#ffffff")
                .init();
    }


    /**
     * 检测是否登录
     */
    private void checkLogin() {
        // The dialog is built on the first failed check and only shown again later. A logged-in
        // user gets any open dialog closed.
        if (!AccountHelper.isUserLogon()) {
            if (unLoginDialog == null) {
                unLoginDialog = DialogUtil.showUnLoginDialog(this,  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The first button closes the dialog and the screen. The second starts the
                        // login flow and leaves this screen open.
                        unLoginDialog.dismiss();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        login();
                    }
                });
            } else if (!unLoginDialog.isShowing()) {
                unLoginDialog.show();
            }
        } else {
            if (unLoginDialog != null) {
                unLoginDialog.dismiss();
            }
        }
    }


    /**
     * 打开登录页，经 NeedLoginAspect 处理
     */
    @NeedLogin(tipType = 0)
    private void login() {
        try {
            // Wraps this call in a join point and a LoginClosure holding (activity, join point),
            // then lets NeedLoginAspect.aroundNeedLogin run it with the method's NeedLogin
            // annotation. Proceeding on the join point runs LoginClosure.run and so loginBody.
            JoinPoint joinPoint = Factory.makeJP(loginStaticPart, this, this);
            NeedLoginAspect aspect = NeedLoginAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new LoginClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = loginAnnotation;
            if (annotation == null) {
                // Reflection runs only the first time; the result is cached in the static field
                // for later calls.
                annotation = UserAccountActivity.class.getDeclaredMethod("login").getAnnotation(NeedLogin.class);
                loginAnnotation = annotation;
            }
            aspect.aroundNeedLogin(proceedingJoinPoint, (NeedLogin) annotation);
        } catch (Throwable throwable) {
            // rethrow passes any throwable on unchanged, checked ones included, without wrapping
            // it.
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through LoginClosure.run, when the aspect proceeds.
     */
    static final void loginBody(UserAccountActivity activity, JoinPoint joinPoint) {
    }


    @Override
    protected UserAccountPresenter createPresenter() {
        return new UserAccountPresenter(new QdRequest(), this);
    }


    /**
     * 请求用户数据
     */
    private void loadUserData() {
        if (mPresenter != null) {
            // Skipped while no presenter exists. Results come back through getUserInfoSucess,
            // getUserInfoFail, showLoading and hideLoading.
            mPresenter.loadUserAccountData(0);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // mTitle is inherited from the base activity.
        mTitle = findViewById(R.id.tv_title);
        mTitle.setText(R.string.biz_user_account_center_title);
        rmbTv = findViewById(R.id.tv_my_gold_rmb);
        newTaskTV = findViewById(R.id.newTaskTV);
        commonTaskTV = findViewById(R.id.commonTaskTV);
        userIconIv = findViewById(R.id.userIconIv);
        userInfoTV = findViewById(R.id.userInfoTv);
        myGoldTV = findViewById(R.id.tv_my_gold);
        todayGoldTV = findViewById(R.id.tv_today_gold);
        todayStartTV = findViewById(R.id.tv_today_start);
        withdrawLL = findViewById(R.id.withdrawLL);
        withdrawNotesLL = findViewById(R.id.withdrawNotesLL);
        inviteLL = findViewById(R.id.inviteLL);
        myWalletLL = findViewById(R.id.myWalletLL);
        withdrawLL.setOnClickListener(this);
        withdrawNotesLL.setOnClickListener(this);
        inviteLL.setOnClickListener(this);
        myWalletLL.setOnClickListener(this);


        // The banner starts empty and hidden; updateBanner makes it visible once the data holds
        // entries that have link URLs.
        List<String> images = new ArrayList<String>();
        mBanner = findViewById(R.id.banner);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setDelayTime(2000);
        mBanner.setOnBannerListener(this);
        mBanner.start();
        mBanner.setVisibility(View.GONE);

        mPullRefreshLayout = findViewById(R.id.pull_refresh_layout);
        commonTaskRecyclerView = findViewById(R.id.common_task_recyclerView);
        commonTaskAdapter = new UserAccountCommonTaskAdapter(commonTaskItemBeans, this);
        commonTaskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on both lists, so they move with the outer page instead
        // of scrolling on their own.
        commonTaskRecyclerView.setNestedScrollingEnabled(false);
        commonTaskRecyclerView.setAdapter(commonTaskAdapter);
        commonTaskRecyclerView.addItemDecoration(new XDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        newTaskRecyclerView = findViewById(R.id.new_task_recyclerView);
        newTaskAdapter = new UserAccountNewTaskAdapter(newTaskItemBeans, this);
        newTaskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        newTaskRecyclerView.setNestedScrollingEnabled(false);
        newTaskRecyclerView.setAdapter(newTaskAdapter);
        newTaskRecyclerView.addItemDecoration(new XDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        signDayTV = findViewById(R.id.signDayTV);
        signRecyclerview = findViewById(R.id.sign_recyclerview);

        newTaskAdapter.setOnItemClickListener(newTaskItemClickListener);
        commonTaskAdapter.setOnItemClickListener(commonTaskItemClickListener);
        mPullRefreshLayout.setOnRefreshListener(this);

    }

    private void onClickItem(String url){
        LogUtil.i("AppDispatch", "onClickItem url = "+url);
        // Checks run in order: a deep link goes to the dispatch screen, any URL containing
        // "share/index" opens the fixed invite page, and any other non-empty URL opens in
        // WebContentActivity. An empty URL that is not a deep link opens nothing.
        if(AppDispatchUtils.isDeepLink(url)){
            AppDispatchActivity.jumpToDispatchActivity(this, AppDispatchUtils.getTaskName(url),"");
            return;
        }
        if (!TextUtil.isEmpty(url) && url.contains("share/index")) {
            Intent inviteIntent = new Intent(UserAccountActivity.this, ContainerActivity.class);
            inviteIntent.putExtra("fragment", WebviewFragment.class.getCanonicalName());
            inviteIntent.putExtra("browser_url", "http://invite.example/web/invitepaper.htm");
            startActivity(inviteIntent);
        }else
        if (!TextUtil.isEmpty(url) ) {
            Intent webIntent = new Intent(this, WebContentActivity.class);
            webIntent.putExtra("URL", url);
            startActivity(webIntent);
        }
    }

    /**
     * Runs only when the aspect proceeds from onClick. It picks the target by view id, and ids not
     * listed do nothing. The invite row also reports a statistics event.
     */
    static final void onClickBody(UserAccountActivity activity, View v, JoinPoint joinPoint) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.myWalletLL) {

                   intent = new Intent(activity, MyWalletActivity.class);
                     activity.startActivity(intent);

        } else if (id == R.id.withdrawLL) {
                intent = new Intent(activity, WithDrawExchangeActivity.class);
                activity.startActivity(intent);

        } else if (id == R.id.withdrawNotesLL) {

                intent = new Intent(activity, WithDrawRecodeActivity.class);
                activity.startActivity(intent);
        } else if (id == R.id.inviteLL) {
                intent = new Intent(activity, ContainerActivity.class);
                intent.putExtra("fragment", WebviewFragment.class.getCanonicalName());
                intent.putExtra("browser_url", "http://invite.example/web/invitepaper.htm");
                activity.startActivity(intent);
                StatisticsReporter.getInstance().reportToUmengByType(activity, "count_into_yaoqing");

        }
    }

    /**
     * 点击事件，经 NeedLoginAspect 校验登录后执行 onClickBody
     */
    @Override
    @NeedLogin(tipType = 0)
    public void onClick(View v) {
        try {
            // The view is given to the join point as the method's argument, so the aspect sees the
            // same parameter that onClickBody later gets.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            NeedLoginAspect aspect = NeedLoginAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The state order (activity, view, join point) must match the indexes read in
            // OnClickClosure.run.
            ProceedingJoinPoint proceedingJoinPoint = new OnClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = UserAccountActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(NeedLogin.class);
                onClickAnnotation = annotation;
            }
            aspect.aroundNeedLogin(proceedingJoinPoint, (NeedLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    @Override
    public void showLoading(String msg) {
        // Example: onRefresh sets the flag, so this call skips the dialog and clears the flag, and
        // the next plain load shows the dialog again.
        if (!isHideLoadingView) {
            showLoadDialog();
        }
        isHideLoadingView = false;
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog whether or not showLoading showed one.
        dismissDialog();

    }

    @Override
    public void showError(String msg) {
        // Stops the pull-to-refresh spinner so a failed refresh does not keep spinning.
        stopRefreshView();
        showTips(msg);
    }

    @Override
    public void getUserInfoSucess(UserAccountBean userAccountBean) {

        // The callback can arrive after the screen is closing; views are left untouched then.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        stopRefreshView();
        this.userAccountBean = userAccountBean;
        UserAccountBean.UserBean userBean = userAccountBean.getUser();
        if (userBean != null) {
            ImageHelper.displayDef(userIconIv, userBean.getProfilePhoto(), R.drawable.biz_img_head);
            userInfoTV.setText(userBean.getNickName());
        }
        todayStartTV.setText(String.valueOf(userAccountBean.getStarts()));
        myGoldTV.setText(String.valueOf(userAccountBean.getBalanceGold()));
        todayGoldTV.setText(String.valueOf(userAccountBean.getTodayGold()));
        // The money line is hidden when the conversion gives an empty string.
        String rmb = GoldUtils.goldChangeRMB(userAccountBean.getBalanceGold());
        if (!TextUtils.isEmpty(rmb)) {
            rmbTv.setText(rmb);
            rmbTv.setVisibility(View.VISIBLE);
        } else {
            rmbTv.setVisibility(View.GONE);
        }
      List<UserAccountBean.TasksBean> tasks = userAccountBean.getTasks();
        // The list is cleared in both branches, so tasks from an earlier load never remain, and
        // the heading is hidden when no tasks come back.
        if (tasks.size() > 0) {
            commonTaskTV.setVisibility(View.VISIBLE);
            commonTaskItemBeans.clear();
            commonTaskItemBeans.addAll(tasks);

        } else {
            commonTaskTV.setVisibility(View.GONE);
            commonTaskItemBeans.clear();
        }
        commonTaskAdapter.setNewData(commonTaskItemBeans);
        List<UserAccountBean.Tasks4NewBean> newTasks = userAccountBean.getTasks4New();
        if (newTasks.size() > 0) {
            newTaskTV.setVisibility(View.VISIBLE);
            newTaskItemBeans.clear();
            newTaskItemBeans.addAll(newTasks);
        } else {
            newTaskTV.setVisibility(View.GONE);
            newTaskItemBeans.clear();
        }
        newTaskAdapter.setNewData(newTaskItemBeans);
       List<UserAccountBean.BannerBean> bannerList = userAccountBean.getBanner();
        // An empty or null banner list leaves the current banner as it is; only a non-empty list
        // goes to updateBanner.
        if(bannerList != null && bannerList.size() > 0){
            updateBanner(bannerList);
        }
       updateSignGrid(userAccountBean,1);

    }

    /**
     * type 1 takes the sign state from the server. type 2 is used right after a successful sign-in
     * and treats today as signed with the same day count.
     */
    private void updateSignGrid(UserAccountBean userAccountBean, int type){
        signItemBeans.clear();
        dayList.clear();
        UserAccountBean.SignBean sign = userAccountBean.getSign();
        UserAccountBean.SignVideoBean signVideoBean = userAccountBean.getSignVideo();

        // The video wait always comes from the loaded data here, replacing a value set by
        // onReportSuccess.
        mNextVideoSignTime = signVideoBean.getNextTime();
        int days = 0;
        int signState = 0;
        if(type == 1){
            days = sign.getDays();
            signState = sign.getState();
        }else if(type == 2){
            signState = 1;
            days = sign.getDays();
        }

        // NUM in the string resource is replaced by the days signed in a row, today's sign-in
        // counted too (days does not count it), and the result is rendered as HTML.
        String msg = StringUtils.replaceEach(getString(R.string.sing_day_message),new String[]{"NUM"} , new String[]{String.valueOf(signState == 1 ? days + 1 : days)});
        signDayTV.setText(Html.fromHtml(msg));
        // Builds seven unsigned cells, marks the first days cells as signed, then copies daily
        // gold onto cells by index. Example: days = 3 marks cells 0 to 2 signed.
        for (int i = 0; i < 7; i++) {
            UserAccountBean.SignBean.DailyGoldBean itemBean = new UserAccountBean.SignBean.DailyGoldBean();
            itemBean.setSignState(0);
            signItemBeans.add(itemBean);
        }
        for (int i = 0; i < days; i++) {
            signItemBeans.get(i).setSignState(1);
        }
        List<Integer> dailyGoldBeans = sign.getDailyGold();
        for (int i = 0; i < dailyGoldBeans.size(); i++) {
            int gold = dailyGoldBeans.get(i);
            signItemBeans.get(i).setGoldNumber(gold);

        }
        signList.addAll(dailyGoldBeans);
        // The label after the signed days reads today. Example: days = 3 gives "第1天", "第2天",
        // "第3天", "今日", "第5天", "第6天", "第7天".
        for (int i = 1; i <= 7; i++) {
            if (i == days + 1) {
                dayList.add("今日");
            } else {
                dayList.add("第" + i + "天");
            }

        }
        // A new adapter and layout manager are installed on each rebuild instead of updating the
        // old adapter, whose countdown is stopped first.
        if (signAdapter != null) {
            signAdapter.onDestroy();
        }
        signAdapter = new SignAdapter(this, signItemBeans, dayList, days, signState, signVideoBean.getMaxTimes(), signVideoBean.getTimes(), this, mNextVideoSignTime);
        // Seven columns put the whole week on one row.
        XGridLayoutManager layoutManager = new XGridLayoutManager(this, 7);
        signRecyclerview.setLayoutManager(layoutManager);
        signRecyclerview.setAdapter(signAdapter);
        signAdapter.notifyDataSetChanged();
    }

    @Override
    public void getUserInfoFail(String msg) {
        stopRefreshView();
        showTips(msg);
    }

    private void stopRefreshView() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void signOnClick(UserAccountBean.SignBean.DailyGoldBean dailyGoldBean, int position) {
        changePosition = position;

        // The tapped cell's gold is stored in preferences before the request, because the reward
        // dialog reads the amount from there.
        mSignGold = dailyGoldBean.getGoldNumber();
        SpUtils.put("KEY_QD_USER_ACCOUNT", mSignGold+"");
        // The outcome arrives through signSucess or signFail.
        mPresenter.sign(1);
    }

    @Override
    public void playVideoClick() {
        LogUtil.i("UserAccountActivity", "playVideoClick   mNextVideoSignTime = "+mNextVideoSignTime);
        // Video sign-in is allowed only after the adapter's countdown has run out; otherwise a
        // countdown toast is shown.
        if(signAdapter.getRemainingTime() <= 0) {
            mPresenter.setCoinCount(100);
            mPresenter.setUserId("123");
            mPresenter.loadAd(1);
        }else{
            ToastUtils.showShort(getString(R.string.biz_game_qd_count_down));
        }
    }

    @Override
    public void signSucess(SignInfoBean signInfoBean, int state) {
        LogUtil.i("UserAccountActivity", "signMethod 1 signSucess status = "+state);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Only state 0 updates the screen; any other state is only logged.
        if(state == 0) {
            LogUtil.i("UserAccountActivity", "signMethod 1 signSucess  111111 ");
            myGoldTV.setText(signInfoBean.getBalanceGold());
            todayGoldTV.setText(signInfoBean.getTodayGold());
            // Rebuilds the grid from the cached account data with type 2, so today's cell shows as
            // signed without another request.
            updateSignGrid(userAccountBean,2);

            // The dialog is closed but not nulled, so showSignInDialog reuses it. The amount it
            // shows comes from the preference stored in signOnClick.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            showSignInDialog(mSignGold);
        }
    }

    @Override
    public void signFail(String msg) {
        stopRefreshView();
        showTips(msg);
    }


    @Override
    public void onBackPressed() {
        //广告打开状态禁用返回按钮
        if (!mPresenter.mHasShowVideoAd) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no login event reaches a screen that is being torn down.
        EventBus.getDefault().unregister(this);
        // The dialog is dismissed so it does not outlive the activity window, and the sign grid's
        // countdown stops with it.
        dismiss();
        if (signAdapter != null) {
            signAdapter.onDestroy();
        }
        super.onDestroy();
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Only a successful login closes the login prompt and reloads; a null or failed event
        // changes nothing.
        if (event == null) {
            return;
        }
        if (event.isLoginSuccess()) {
            //登录成功
            if (unLoginDialog != null) {
                unLoginDialog.dismiss();
            }
            loadUserData();
            LogUtil.i("UserAccountActivity", "loadUserData");
        }

    }


    @Override
    public void onRefresh() {
        // The flag is set before the load, so the showLoading call for this load sees it and skips
        // the dialog.
        isHideLoadingView = true;
        loadUserData();
    }

    @Override
    public void onReportSuccess(ReportGoldBean reportGoldBean, String extraInfo) {
        if(isFinishing () || isDestroyed()){
            return ;
        }
        // The reload refreshes balances and rebuilds the grid, while the reward dialog and
        // countdown are handled below.
        loadUserData();

        mVideoGold = reportGoldBean.getGold();
        // While the ad is in front the dialog is only flagged here and shown in onResume; a report
        // that arrives after the ad has closed shows it at the end of this method.
        showSignInDialog = true;
        mNextVideoSignTime = reportGoldBean.getNextTime();

        if (signAdapter != null) {
            // Restarts the adapter's countdown from the reported wait, so playVideoClick refuses
            // until it runs out.
            signAdapter.setRemainingTime(mNextVideoSignTime);
            signAdapter.notifyDataSetChanged();

        }
        LogUtil.i("UserAccountActivity",
                "signMethod  mVideoGold =  "+mVideoGold+" mNextVideoSignTime = "+mNextVideoSignTime);
        // Stored before any dialog is shown, because the dialog reads its amount from this
        // preference.
        SpUtils.put("KEY_QD_USER_ACCOUNT", mVideoGold +"");
        // Shown now only when the screen is in front. Otherwise onResume shows it through
        // showVideoSignInDialog.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            showVideoSignInDialog();
        }
    }

    @Override
    public void onReportFail(String msg) {
        if(isFinishing () || isDestroyed()){
            return ;
        }
        ToastUtils.showShort(msg);
    }

    /**
     * Builds the dialog only when none exists. Built with hasSign, it shows the gold stored under
     * KEY_QD_USER_ACCOUNT each time it is shown, so callers store the new amount there first.
     */
    private void showSignInDialog(int gold){
        // No dialog is built or shown for a closing screen.
        if(isFinishing() || isDestroyed()){
            return ;
        }
        if(mDialog == null){
            // The gold is passed only when the dialog is built; a reused dialog keeps its first
            // value and relies on the stored preference.
            mDialog = new SignInDialog(this, gold+"",4,true);
        }
        if(!mDialog.isShowing()){
            mDialog.show();
        }
    }


    private void  updateBanner(List<UserAccountBean.BannerBean> newBanners) {
        if (mBanner == null) {
            return;
        }
        if (newBanners == null || newBanners.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            return;
        }

        mBanner.setVisibility(View.VISIBLE);

        // Both lists are rebuilt together so each banner image and its entry share an index.
        mBannerList = new ArrayList<>();
        List<String> images = new ArrayList<>();
        for (UserAccountBean.BannerBean banner : newBanners) {
            // Entries that are null or have no link URL add no image and no click target.
            if (banner == null || TextUtils.isEmpty(banner.getUrl())) {
                continue;
            }
            mBannerList.add(banner);
            images.add(banner.getPicture());
        }
        // When every entry is filtered out, the banner stays visible with its earlier images.
        if (!images.isEmpty()) {
            mBanner.update(images);
        }
    }

    @Override
    protected void onPause() {
        // Autoplay stops while the screen is not in front and restarts in onResume.
        super.onPause();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    @Override
    public void OnBannerClick(int position) {

        // The position is checked against the filtered list, the one the images were built from.
        if(mBannerList != null && position >= 0 && position < mBannerList.size() ){
            Intent intent = new Intent(this,Html5Activity.class);
            intent.putExtra("url",mBannerList.get(position).getUrl());
            startActivity(intent);
        }
    }

    /**
     * The cast to T is erased at runtime, so the throwable is thrown as it is, even when checked.
     * The return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * state[0] is the activity and state[1] the join point, matching the array built in login. The
     * args parameter is not read.
     */
    public static class LoginClosure extends AroundClosure {
        public LoginClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            UserAccountActivity.loginBody((UserAccountActivity) this.state[0], (JoinPoint) this.state[1]);
            return null;
        }
    }

    /**
     * state[0] is the activity, state[1] the clicked view and state[2] the join point, matching
     * the array built in onClick.
     */
    public static class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            UserAccountActivity.onClickBody((UserAccountActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }

}
