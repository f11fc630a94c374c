/*
 * Hosts an in-app browser whose start URL comes from the activity intent, and keeps cookies shared
 * between the WebView and the app's HTTP client. Stored client cookies are pushed into the WebView
 * before the first load, on resume, on each page start and after login. Page cookies are copied
 * back into the client when a page finishes. After each finished page, a script defining
 * getShareInfo() is injected, and the page reports its share data back through the jsBridge
 * object. The bridge also takes action messages (lottery, income, login, share), but only while
 * mCurrentUrl has the same origin as the start URL. View model events drive navigation, the bottom
 * bar toggle and the system share sheet.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gyf.immersionbar.ImmersionBar;
import com.evvador.spirit.qdbiz.BR;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.aspect.login.NeedLogin;
import com.evvador.spirit.qdbiz.aspect.login.NeedLoginAspect;
import com.evvador.spirit.qdbiz.databinding.BizFragmentWebviewBinding;
import com.evvador.spirit.qdbiz.eventbus.LoginEvent;
import com.evvador.spirit.qdbiz.ui.login.AppViewModelFactory;
import com.evvador.spirit.qdbiz.utils.AccountHelper;
import com.evvador.spirit.qdbiz.utils.DialogUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.List;

import me.goldze.mvvmhabit.base.ContainerActivity;
import me.goldze.mvvmhabit.base.IWindowStyle;
import me.goldze.mvvmhabit.http.NetworkUtil;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import unnamed.ToastUtils;

public class WebviewFragment extends BaseFragment<BizFragmentWebviewBinding, WebviewViewModel> implements IWindowStyle {
    private int TAG = 1;

    private GestureDetector mGestureDetector;
    private View cErrorView;

    /**
     * Starting value of mCurrentUrl. It is kept only when the activity has no intent; otherwise
     * initData replaces it with the WEB_URL extra.
     */
    public static final String DEFAULT = "http://api.app.example/";
    /**
     * Intent extra key for the start URL, read in initData and also set when the lottery action
     * opens another instance of this fragment.
     */
    public static final String WEB_URL = "browser_url";
    public static final String LEFT_TXT = "left_txt";
    public static final String TITLE_TXT = "title_txt";
    public static final String SHOW_TOOLBAR = "show_toolbar";

    private static Annotation loginAnnotation;
    /**
     * Built once by initJoinPoints; every login() call creates its join point from it.
     */
    private static JoinPoint.StaticPart loginStaticPart;

    private String mCurrentUrl = DEFAULT;
    // the bridge answers only pages of the site the app opened (scheme, host and port)
    private String openedOrigin;
    private String errorHtml = "";
    /**
     * Slide animations for the bottom bar, loaded in initBarAnim. Only the out animation has a
     * listener that does work: it hides the bar when the animation ends.
     */
    private Animation animBottomIn;
    private Animation animBottomOut;

    /**
     * Becomes true at the end of initWidget, after the first page load has been requested.
     */
    protected boolean isCreated = false;

    static {
        // Runs once when the class loads, so loginStaticPart is already set before any instance
        // can call login().
        initJoinPoints();
    }

    // join point describing the execution of login(), used by the login aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("WebviewFragment.java", WebviewFragment.class);
        loginStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "login", "com.evvador.spirit.qdbiz.ui.myincome.WebviewFragment", "", "", "",
                        "void"), 621);
    }

    @Override
    public BaseFragment.TITLE_BAR_THEME onSetupTitleBarTheme() {
        return TITLE_BAR_THEME.TBT_IMGTXT_TXT_IMG;
    }

    @Override
    protected void onTitleBarItemClick(BaseFragment.TITLE_BAR_POSITION position) {
        // The right title button, set to a refresh icon in initData, reloads mCurrentUrl. The
        // other positions keep the base class behaviour.
        if (position == TITLE_BAR_POSITION.TBP_RIGHT) {
            refresh();
        } else {
            super.onTitleBarItemClick(position);
        }
    }

    @Override
    public WebviewViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // The provider is scoped to this fragment, so repeated calls while the fragment lives
        // return the same WebviewViewModel.
        return ViewModelProviders.of(this, factory).get(WebviewViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // Operation codes: -1 goes back, 0 reloads, 1 goes forward, and 2 hands mCurrentUrl to an
        // external app through ACTION_VIEW. Any other value does nothing.
        viewModel.uc.browserOperateEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer operation) {
                switch (operation) {
                    case -1:
                        binding.webview.goBack();
                        break;
                    case 0:
                        refresh();
                        break;
                    case 1:
                        binding.webview.goForward();
                        break;
                    case 2:
                        try {
                            Uri uri = Uri.parse(mCurrentUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            getActivity().startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "网页地址错误", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
        // Each event flips the bottom bar between shown and hidden.
        viewModel.uc.switchBottombarEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                switchBottombar();
            }
        });
        // Whatever ShareInfo the view model posts, possibly null, is sent to the share chooser;
        // shareInfo() fills in defaults for missing parts.
        viewModel.uc.getShareInfoEvent.observe(this, new Observer<ShareInfo>() {
            @Override
            public void onChanged(@Nullable ShareInfo shareInfo) {
                WebviewFragment.this.shareInfo(shareInfo);
            }
        });
    }

    /**
     * Taken from the "share" intent extra, default true.
     */
    private boolean shareable = true;
    /**
     * Taken from the SHOW_TOOLBAR extra; when it is false, initWidget hides the toolbar.
     */
    private boolean isShowToolBar = true;
    /**
     * Makes initWidget push stored cookies only on its first run.
     */
    private boolean isInitCookie = true;
    /**
     * Any message posted to this handler triggers refresh(). It holds the fragment only weakly.
     */
    private Handler handler = new RefreshHandler(this);

    public void initWidget() {
        if (!isShowToolBar && binding.toolbar != null) {
            binding.toolbar.setVisibility(View.GONE);
        }
        // Order matters. initWebView clears every WebView cookie, so loadCookie must run after it,
        // or the pushed cookies would be wiped before the first load.
        initWebView();
        initBarAnim();
        if (isInitCookie) {
            isInitCookie = false;
            loadCookie(mCurrentUrl);
        }
        binding.webview.loadUrl(mCurrentUrl);
        isCreated = true;
        // Registered last, after the WebView exists, because onLoginEvent reloads it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webview.onResume();
        // Pushes stored cookies again each time the fragment comes back, so cookies the client
        // saved in the meantime reach the WebView before the next load.
        loadCookie(mCurrentUrl);
    }

    @Override
    public void onPause() {
        binding.webview.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregistered before the WebView is destroyed, so a late LoginEvent cannot reach a
        // destroyed view.
        EventBus.getDefault().unregister(this);
        binding.webview.destroy();
        super.onDestroy();
    }

    @Override
    public boolean isRequestWindowFeatureNoTitle() {
        return false;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.biz_fragment_webview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The middle title starts as "Browser"; onWebTitle later replaces it with the page title.
        setTitlebarMiddleBtnTxt("浏览器");
        setTitlebarRightBtnImg(getResources().getDrawable(R.drawable.biz_refresh));
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // A missing extra sets mCurrentUrl to null. loadCookie then skips it, and openedOrigin
            // becomes null, so the bridge accepts nothing.
            mCurrentUrl = intent.getStringExtra(WEB_URL);
            openedOrigin = originOf(mCurrentUrl);
            shareable = intent.getBooleanExtra("share", true);
            isShowToolBar = intent.getBooleanExtra(SHOW_TOOLBAR, true);
        }
        // Must run after the extras are read, because it uses isShowToolBar and mCurrentUrl.
        initWidget();
    }

    private void initBarAnim() {
        animBottomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_in);
        animBottomOut = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_out);

        animBottomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animBottomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bar is hidden only after the slide-out ends, so the animation stays visible.
                binding.browserBottom.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    protected void onUrlLoading(WebView view, String url) {
        // the page that starts is the current one, also after back, forward or a redirect
        mCurrentUrl = url;
        // The progress bar shown here is hidden by onPageFinished, onReceivedError, or progress
        // above 90.
        binding.progress.setVisibility(View.VISIBLE);
        // Pushes the client's cookies stored for the page that is starting.
        loadCookie(url);
    }

    protected void onUrlFinished(WebView view, String url) {
        mCurrentUrl = url;

        // copy the WebView cookies into the http client's cookie store
        String cookies = CookieManager.getInstance().getCookie(url);
        HttpUrl httpUrl = HttpUrl.parse(url);
        // Each ";"-separated piece of the WebView cookie string is parsed against the page URL. A
        // null cookie string or an unparseable URL gives no pieces.
        String[] splits = cookies == null || httpUrl == null ? new String[0] : cookies.split(";");
        for (int i = 0; i < splits.length; i++) {
            Cookie cookie = Cookie.parse(httpUrl, splits[i]);
            // Pieces that Cookie.parse rejects are skipped.
            if (cookie != null) {
                RetrofitClient.getInstance().getCookieStore().saveCookie(httpUrl, cookie);
            }
        }

        // 注入 getShareInfo() js方法
        String js = "var newscript = document.createElement(\"script\");";
        // The injected function passes the page's global contentModel, serialized as JSON, to
        // jsBridge.setShareInfo. If the page has no contentModel, the call throws inside the page
        // and nothing reaches the bridge.
        js += "newscript.text=\"function getShareInfo() { window.jsBridge.setShareInfo(JSON.stringify(contentModel))}\";";
        js += "document.body.appendChild(newscript);";
        // A "javascript:" URL runs the script inside the current page instead of navigating away.
        binding.webview.loadUrl("javascript:" + js);

        // 调用刚添加的js方法
        binding.webview.loadUrl("javascript:getShareInfo()");
    }

    protected void onWebTitle(WebView view, String title) {
        if (getActivity() != null && binding.webview != null) {
            // Uses the WebView's current title, not the callback argument. The guard skips this
            // when the fragment is detached or the view is gone.
            setTitlebarMiddleBtnTxt(binding.webview.getTitle());
        }
    }

    protected void onWebIcon(WebView view, Bitmap icon) {

    }

    private void initWebView() {
        try {
            // Removes JavaScript interfaces with these two names from the page's scope, if
            // present.
            binding.webview.removeJavascriptInterface("accessibility");
            binding.webview.removeJavascriptInterface("accessibilityTraversal");
            WebView.setWebContentsDebuggingEnabled(false);

            WebSettings webSettings = binding.webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // LOAD_NO_CACHE sends every load to the network instead of the cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSavePassword(false);

            // setDisplayZoomControls needs API 11, so it sits behind this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webSettings.setPluginState(WebSettings.PluginState.ON);
                // 隐藏缩放按钮
                webSettings.setDisplayZoomControls(false);
            }
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            binding.webview.setWebViewClient(new MyWebViewClient());
            binding.webview.setWebChromeClient(new MyWebChromeClient());

            JSBridge jsBridge = new JSBridge();
            // Exposed to page scripts as window.jsBridge, the name the injected getShareInfo()
            // calls.
            binding.webview.addJavascriptInterface(jsBridge, "jsBridge");
            // cookie sync
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(getActivity());
            }
            // The WebView starts with no cookies, so its only cookies are those loadCookie copies
            // from the client's store.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().removeSessionCookies(null);
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().flush();

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * For each client cookie stored for url, sets a string such as "sid=abc;expiry=<expiresAt
     * millis>;domain=a.example;path=/" on the WebView. The path is always "/", whatever path was
     * stored. It does nothing when the fragment is detached or the URL is null, empty or
     * unparseable.
     */
    private void loadCookie(String url) {
        if (getActivity() != null && url != null && !url.isEmpty()) {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl != null) {
                List<Cookie> cookies = RetrofitClient.getInstance().getCookieStore().getCookie(httpUrl);
                StringBuilder cookieString;
                for (Cookie cookie : cookies) {
                    cookieString = new StringBuilder();
                    cookieString.append(cookie.name() + "=" + cookie.value() + ";");
                    cookieString.append("expiry=" + cookie.expiresAt() + ";");
                    cookieString.append("domain=" + cookie.domain() + ";");
                    cookieString.append("path=/");
                    CookieManager.getInstance().setCookie(url, cookieString.toString());
                }

                // Sync and flush run once, after all cookies are set, so the WebView sees them on
                // its next request.
                CookieSyncManager.createInstance(getActivity());
                CookieSyncManager.getInstance().sync();
                CookieManager.getInstance().flush();
            }
        }
    }

    private void shareInfo(ShareInfo shareInfo) {
        String content = "";
        if (shareInfo != null && shareInfo.getContent() != null) {
            content += shareInfo.getContent() + "\n";
        } else {
            content += "启动精灵让你随时随地赚钱\n";
        }

        String url = "http://api.app.example/web/invite.htm";
        if (shareInfo != null && shareInfo.getUrl() != null) {
            url = shareInfo.getUrl();
        }
        content += url;

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
        // Opens the system chooser titled "Share" with the plain-text intent.
        startActivity(Intent.createChooser(sharingIntent, "分享"));
    }

    private void switchBottombar() {
        // If the bar is visible, it plays the out animation, and its listener hides the bar at the
        // end. Otherwise the bar is made visible first, so the in animation can be seen.
        if (binding.browserBottom.getVisibility() == View.VISIBLE) {
            binding.browserBottom.startAnimation(animBottomOut);
        } else {
            binding.browserBottom.setVisibility(View.VISIBLE);
            binding.browserBottom.startAnimation(animBottomIn);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tell the browser to finish
            if (url.contains("/returnApp=true")) {
                // The hosting activity is closed whenever the URL contains "/returnApp=true".
                getActivity().finish();
                return false;
            }

            // Every other URL goes to QdsUrlRouter. If it asks for the share window,
            // getShareInfo() runs in the page again, and after 2000 ms whatever pageShareInfo
            // holds by then is shared. If the page never reports, the earlier value, or null, is
            // used.
            QdsUrlRouter.route(getActivity(), url, new QdsUrlRouter.WebViewUrlCallback() {
                @Override
                public void openShareWindow() {
                    binding.webview.loadUrl("javascript:getShareInfo()");
                    binding.webview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shareInfo(pageShareInfo);
                        }
                    }, 2000);
                }

                @Override
                public void onRefresh() {
                    refresh();
                }
            });

            mCurrentUrl = url;
            // The WebView's default decision is kept after the current URL is recorded.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progress.setVisibility(View.GONE);
            // Runs after the progress bar is hidden: it copies cookies back and injects the share
            // script.
            onUrlFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            try {
                // If onUrlLoading throws, the exception is printed and the super call is skipped.
                onUrlLoading(view, url);
                super.onPageStarted(view, url, favicon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isLoadFail = true;
            // A failed load also hides the progress bar, since onPageFinished is not relied on
            // here.
            binding.progress.setVisibility(View.GONE);
        }
    }

    private boolean isLoadFail;
    // what the page's getShareInfo() handed over last; openShareWindow shares it
    private ShareInfo pageShareInfo;

    private static String originOf(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        return httpUrl == null ? null : httpUrl.resolve("/").toString();
    }

    /**
     * Page scripts call these methods through the name "jsBridge". Dialog work is posted with
     * runOnUiThread.
     */
    public class JSBridge {
        // true while the current page (loading or shown) is of the site the app opened
        private boolean fromOpenedSite() {
            // Compares origins, not full URLs, so any path on the opened site passes. A null
            // openedOrigin rejects everything.
            return openedOrigin != null && openedOrigin.equals(originOf(mCurrentUrl));
        }

        @JavascriptInterface
        public void setShareInfo(String message) {
            if (fromOpenedSite()) {
                try {
                    // Invalid JSON is printed and leaves the previous pageShareInfo in place.
                    pageShareInfo = new Gson().fromJson(message, ShareInfo.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void doAction(String message) throws Throwable {
            // The message is a JSON object whose "action" picks the case. For example,
            // {"action":"lottery","code":0,"gold":50} shows the win-gold dialog with "50". A
            // missing action becomes "" and matches no case, as do unknown actions.
            if (!TextUtils.isEmpty(message) && fromOpenedSite()) {
                final JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                String action;
                action = jsonObject.optString("action");
                switch (action) {
                    case "lottery":
                        int code = jsonObject.optInt("code");
                        // optInt returns 0 when "code" is missing, so such a message is handled as
                        // a gold win. Codes other than 0, 1 or 2 are ignored.
                        switch (code) {
                            case 0: // win gold
                                final int gold = jsonObject.optInt("gold");
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtil.showLotteryWinGoldDialog(getActivity(), gold + "", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                                    }
                                });
                                break;
                            case 1: // win product
                                String url = jsonObject.optString("url");
                                if (url != null) {
                                    // Opens a new browser screen on the prize URL. That instance
                                    // takes its own allowed origin from this URL.
                                    Intent intent = new Intent(getActivity(), ContainerActivity.class);
                                    intent.putExtra("fragment", WebviewFragment.class.getCanonicalName());
                                    intent.putExtra(WebviewFragment.WEB_URL, url);
                                    startActivity(intent);
                                }
                                break;
                            case 2: // win none

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtil.showLotteryWinNoneDialog(getActivity());
                                    }
                                });
                                break;
                        }
                        break;
                    case "my_income":
                        // Opens the income screen in a container activity.
                        Intent intent = new Intent(getActivity(), ContainerActivity.class);
                        intent.putExtra("fragment", MyIncomeFragment.class.getCanonicalName());
                        startActivity(intent);
                        break;
                    case "login":
                        // The logged-on flag is cleared first, and then login() runs through the
                        // NeedLogin aspect.
                        AccountHelper.setIsUserLogon(false);
                        login();
                        break;
                    case "share_invate":
                        // A missing "channel" is sent as 0.
                        int channel = jsonObject.optInt("channel");
                        viewModel.reqShareInfo(channel);
                        break;
                }
            }
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (event != null && event.isLoginSuccess()) {
            if (binding.webview != null) {
                // After a successful login, cookies are pushed again and the page is reloaded, so
                // the page gets the new session.
                loadCookie(mCurrentUrl);
                binding.webview.reload();
            }
        }
    }

    // the call is routed through NeedLoginAspect with this method's @NeedLogin annotation
    @NeedLogin(tipType = 0)
    private void login() throws Throwable {
        // Builds the join point for this call, and packs the fragment and the join point into a
        // LoginClosure for the aspect to resume. Then it passes the cached or newly looked-up
        // @NeedLogin annotation to the aspect's around advice.
        JoinPoint joinPoint = Factory.makeJP(loginStaticPart, this, this);
        NeedLoginAspect aspect = NeedLoginAspect.aspectOf();
        Object[] args = {this, joinPoint};
        ProceedingJoinPoint proceedingJoinPoint = new LoginClosure(args).linkClosureAndJoinPoint(69648);
        Annotation annotation = loginAnnotation;
        if (annotation == null) {
            // getDeclaredMethod finds the private, parameterless login(). The result is stored in
            // the static cache.
            annotation = WebviewFragment.class.getDeclaredMethod("login").getAnnotation(NeedLogin.class);
            loginAnnotation = annotation;
        }
        aspect.aroundNeedLogin(proceedingJoinPoint, (NeedLogin) annotation);
    }

    // original body of login(), run by the aspect when it proceeds
    static final void loginBody(WebviewFragment fragment, JoinPoint joinPoint) {
    }

    // lets the aspect resume login(); its state is the fragment and the join point
    public static class LoginClosure extends AroundClosure {
        public LoginClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // state holds the array given to the constructor: the fragment first, then the join
            // point.
            Object[] state = this.state;
            WebviewFragment.loginBody((WebviewFragment) state[0], (JoinPoint) state[1]);
            return null;
        }
    }

    static class RefreshHandler extends Handler {
        WeakReference<WebviewFragment> fragmentReference;

        public RefreshHandler(WebviewFragment fragment) {

            // With a weak reference, a queued message does not keep the fragment alive; messages
            // that arrive after it is collected do nothing.
            fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final WebviewFragment fragment = fragmentReference.get();
            if (fragment != null) {
                fragment.refresh();
            }
        }

    }

    /**
     * Reloads mCurrentUrl when a network is available; otherwise it shows the network error toast.
     */
    public void refresh() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            binding.webview.loadUrl(mCurrentUrl);
        } else {
            ToastUtils.showShort(getString(R.string.network_error));
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onWebTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            onWebIcon(view, icon);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is hidden once progress passes 90, which can be before onPageFinished.
            if (newProgress > 90)
                binding.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).transparentStatusBar()
                .transparentNavigationBar()
                .init();
    }
}
