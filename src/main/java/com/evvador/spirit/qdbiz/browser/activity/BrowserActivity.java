/*
 * Runs a browser screen with a horizontal tab strip, a five-column grid of navigation sites, and a
 * collapsing web view under a header that fades in as the app bar collapses. onCreate binds the
 * views, fills the site grid from the cache, then builds BrowserPresenter with this activity and
 * mBrowserTabs and asks it to fetch navigation. Results come back through the listener callbacks:
 * loaded tabs replace the tab adapter's data and open the first tab's URL, and loaded sites
 * replace the grid data and are copied into mNavSites. Tapping a tab or a site loads its URL in
 * the web view. The back key steps back through the page history before leaving.
 */
package com.evvador.spirit.qdbiz.browser.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evvador.base.ui.XGridLayoutManager;
import com.evvador.base.ui.XLinearLayoutManager;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.browser.adapter.BrowserTabAdapter;
import com.evvador.spirit.qdbiz.browser.adapter.SearchWebNavAdapter;
import com.evvador.spirit.qdbiz.browser.listener.WebDataLoadListener;
import com.evvador.spirit.qdbiz.browser.listener.WebLoadingListener;
import com.evvador.spirit.qdbiz.browser.presenter.BrowserPresenter;
import com.evvador.spirit.qdbiz.game.data.BrowserTabData;
import com.evvador.spirit.qdbiz.game.data.SearchWebSiteNavData;
import com.evvador.spirit.qdbiz.ui.CollapsingWebView;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheUtil;

public class BrowserActivity extends AppCompatActivity implements View.OnClickListener, WebDataLoadListener, WebLoadingListener {

    private final String TAG = BrowserActivity.class.getSimpleName();

    private AppBarLayout mAppBarLayout;// 可收缩的 title
    private View mTitleLay;
    private View mHeaderMask;//背景色
    private View mHeaderLine;

    private RecyclerView mTabsView;
    private RecyclerView mNavSitesView;

    private Context mContext;
    private CollapsingWebView mWebView;
    private ProgressBar mProgressBar;

    private XLinearLayoutManager mTabLayoutManager;
    private XGridLayoutManager mSiteLayoutManager;

    /**
     * Index of the selected tab in the tab adapter. It is reset to 0 when tabs load and moved on
     * each tab click, so the previously selected row can be found and cleared.
     */
    private int mCurrentPosition;

    /**
     * Holds the same elements as the site adapter after each load and is used only to bounds-check
     * grid clicks. mBrowserTabs is handed to the presenter, and this class never fills it itself.
     */
    private ArrayList<SearchWebSiteNavData> mNavSites = new ArrayList<>();
    private ArrayList<BrowserTabData> mBrowserTabs = new ArrayList<>();

    private BrowserPresenter mPresenter;

    private SearchWebNavAdapter mNavSitesAdapter;
    private BrowserTabAdapter mTabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_browser_activity);

        initImmersionBar();
        mContext = this;

        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mHeaderMask = findViewById(R.id.header_mask);
        mHeaderLine = findViewById(R.id.header_line);
        mTitleLay = findViewById(R.id.include_title_search);
        mWebView = (CollapsingWebView) findViewById(R.id.web_view);
        mWebView.setWebLoadingListener(this);

        // ActionBar 随着滑动顶部渐隐渐现
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtil.i(TAG, "onOffsetChanged verticalOffset=" + verticalOffset);

                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses, so its absolute value is the number of pixels scrolled.
                int scrolled = Math.abs(verticalOffset);
                int scrollRange = appBarLayout.getTotalScrollRange();

                // 渐变ActionBar 透明度, scaled to 0..255 over the scroll range
                int color = Color.argb(scrollRange == 0 ? 0 : scrolled * 255 / scrollRange, 154, 206, 155);

                // The search title shows only after more than half the range has scrolled. With a
                // range of 200, it stays hidden up to 100 pixels and appears from 101.
                if (scrolled <= scrollRange / 2) { // 小于 1/2
                    mTitleLay.setVisibility(View.GONE);
                } else {
                    mTitleLay.setVisibility(View.VISIBLE);
                }

                mHeaderMask.setBackgroundColor(color);
            }
        });

        initTabsView();

        initNavSitesView();

        // The presenter is created only after both adapters are bound, because its callbacks write
        // into them.
        mPresenter = new BrowserPresenter(this, this, mBrowserTabs);
        mPresenter.fetchNavigation();
    }


    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor("#00C2FF")//自定义状态栏颜色，不指定默认透明
                .fitsSystemWindows(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor("#ffffff")
                .navigationBarColorTransform("#ffffff")
                .statusBarDarkFont(true, 0.2f)//自定义状态栏字体颜色
                .init();
    }

    private void initTabsView() {
        mTabsView = (RecyclerView) findViewById(R.id.recycler_view_tab);
        mTabAdapter = new BrowserTabAdapter(mContext);
        mTabLayoutManager = new XLinearLayoutManager(mContext);
        mTabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabsView.setLayoutManager(mTabLayoutManager);
        mTabAdapter.bindToRecyclerView(mTabsView);
        mTabAdapter.setOnItemClickListener(tabItemClickListener);
    }


    private void initNavSitesView() {
        mNavSitesView = (RecyclerView) findViewById(R.id.recycler_view_site);
        // Five columns per row. The cache is read only after the adapter is bound, so cached sites
        // appear before the network result arrives.
        mSiteLayoutManager = new XGridLayoutManager(mContext, 5);
        mNavSitesView.setLayoutManager(mSiteLayoutManager);
        mNavSitesAdapter = new SearchWebNavAdapter(mContext);
        mNavSitesAdapter.bindToRecyclerView(mNavSitesView);
        mNavSitesAdapter.setOnItemClickListener(navSitesItemClickListener);
        getWebSiteCacheList();
    }

    @Override
    public void onClick(View view) {
        // No view id is handled, so every click falls through to default.
        int id = view.getId();
        switch (id) {
            default:
                break;
        }
    }

    private BaseQuickAdapter.OnItemClickListener navSitesItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (mNavSitesAdapter == null || mNavSites == null || mNavSites.isEmpty()) {
                return;
            }
            // The position is checked against mNavSites, which mirrors the adapter, so getItem
            // below is in range.
            if (position < 0 || position >= mNavSites.size()) {
                return;
            }
            SearchWebSiteNavData data = mNavSitesAdapter.getItem(position);
            String url = data.getUrl();
            mWebView.loadUrl(url);
        }
    };

    private BaseQuickAdapter.OnItemClickListener tabItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (mTabAdapter == null || mBrowserTabs == null || mBrowserTabs.isEmpty()) {
                return;
            }
            if (position < 0 || position >= mBrowserTabs.size()) {
                return;
            }
            BrowserTabData data = mTabAdapter.getItem(position);
            // The old selection is looked up by mCurrentPosition. If either item is missing,
            // nothing changes and no page loads.
            BrowserTabData oldData = mTabAdapter.getItem(mCurrentPosition);
            if (data == null || oldData == null) {
                return;
            }
            data.setSelected(true);
            oldData.setSelected(false);
            // Two rows change state, so the whole list is redrawn before the index moves and the
            // page loads.
            mTabAdapter.notifyDataSetChanged();
            mCurrentPosition = position;
            mWebView.loadUrl(data.getUrl());
        }
    };

    /**
     * Load failures are ignored, and the tabs and grid keep whatever they showed.
     */
    @Override
    public void onLoadDataFail(String msg, int type) {

    }

    @Override
    public void onLoadTabsSuccess(List<BrowserTabData> list) {
        if (mTabAdapter == null || list == null || list.isEmpty()) {
            return;
        }
        // The adapter takes the list as given. The selection index returns to the first tab, whose
        // URL loads unless that first element is null.
        mTabAdapter.setNewData(list);
        BrowserTabData data = list.get(0);
        mCurrentPosition = 0;
        if (mWebView != null && data != null) {
            mWebView.loadUrl(list.get(0).getUrl());
        }
    }

    @Override
    public void onLoadWebSiteNavSuccess(List<SearchWebSiteNavData> list, int status) {
        // Any missing view stops the update. A null or empty list also leaves the grid as it is,
        // such as the cached one shown at startup, and status is not read.
        if (mNavSitesView == null || mNavSitesAdapter == null || mHeaderLine == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        mNavSitesView.setVisibility(View.VISIBLE);
        mHeaderLine.setVisibility(View.VISIBLE);
        // The grid is made visible, and mNavSites is replaced with the new items, keeping it the
        // same size as the adapter for the click bounds check.
        mNavSites.clear();
        mNavSites.addAll(list);
        mNavSitesAdapter.setNewData(list);
    }

    /**
     * The sign-time callbacks do nothing on this screen.
     */
    @Override
    public void onFetchSignTimeSuccess(int nextTime, String message) {
    }

    @Override
    public void onFetchSignTimeFail(String message) {

    }

    /**
     * Page start and finish events are ignored, and only progress is shown.
     */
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
        // A value of 100 hides the bar. Any other value shows the bar and sets it, so a later
        // reload makes it visible again.
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history. Only when there is no earlier page does the
        // activity's default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getWebSiteCacheList() {
        // The cast is unchecked. A stored value that is not a List fails here, while wrong element
        // types fail only when an item is read.
        List<SearchWebSiteNavData> list = (List<SearchWebSiteNavData>) CacheUtil.get("KEY_CACHE_SEARCH_WEB_SITE");
        // A missing or empty cache leaves the grid as it is; a cached list shows it.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Shows the grid the same way onLoadWebSiteNavSuccess does, keeping mNavSites and the
        // adapter in step.
        if (mNavSitesAdapter != null) {
            mNavSitesView.setVisibility(View.VISIBLE);
            mHeaderLine.setVisibility(View.VISIBLE);
            mNavSites.clear();
            mNavSites.addAll(list);
            mNavSitesAdapter.setNewData(list);
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
