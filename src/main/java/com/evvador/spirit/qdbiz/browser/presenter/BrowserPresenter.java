/*
 * Loads browser tab definitions from string-array resources and relays sign-time and web-site
 * navigation results from two models to a WebDataLoadListener. Construction creates both models
 * with this presenter as their callback target, then requests the sign time and builds the tabs,
 * so the listener can receive onLoadTabsSuccess before the constructor returns. Navigation results
 * go to the listener and are then cached. onDestroy clears the listener, so later model callbacks
 * are dropped.
 */
package com.evvador.spirit.qdbiz.browser.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.gold.BrowserSignTimeModel;
import com.evvador.spirit.gold.listener.ReportListener;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.browser.listener.WebDataLoadListener;
import com.evvador.spirit.qdbiz.browser.model.BrowserNavigationModel;
import com.evvador.spirit.qdbiz.game.data.BrowserTabData;
import com.evvador.spirit.qdbiz.game.data.SearchWebSiteNavData;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheUtil;

public class BrowserPresenter implements ReportListener {
    private Context mContext;
    private BrowserNavigationModel mNavigationModel;
    private WebDataLoadListener mListener;
    /**
     * Caller-owned list that fetchTabs appends to; the same instance is handed back through
     * onLoadTabsSuccess.
     */
    private ArrayList<BrowserTabData> mBrowserTabs;
    private BrowserSignTimeModel mBrowserSignTimeModel;

    public BrowserPresenter(Context context, WebDataLoadListener listener,ArrayList<BrowserTabData> browserTabs) {
        mContext = context;
        mListener = listener;
        mBrowserTabs = browserTabs;
        mNavigationModel = new BrowserNavigationModel(this);
        mBrowserSignTimeModel = new BrowserSignTimeModel(this);
        // Both models must exist before this point, since fetchSignTime goes through
        // mBrowserSignTimeModel.
        fetchSignTime();
        fetchTabs();
    }

    public void onCreate(Bundle savedInstanceState) {
        mNavigationModel.onCreate(savedInstanceState);
    }

    private void fetchTabs() {
        if (mContext == null) {
            return;
        }
        Resources res = mContext.getResources();
        if (res == null || mBrowserTabs == null) {
            return;
        }
        // The three arrays are read in parallel by index, so ids and urls must hold at least as
        // many entries as titles or the loop throws ArrayIndexOutOfBoundsException; extra ids or
        // urls are ignored.
        String[] tabIds = res.getStringArray(R.array.biz_browser_tab_id);
        String[] tabUrls = res.getStringArray(R.array.biz_browser_tab_url);
        String[] tabTitles = res.getStringArray(R.array.biz_browser_tab_title);

        for (int i = 0; i < tabTitles.length; i++) {
            BrowserTabData browserTabData = new BrowserTabData(tabTitles[i], tabIds[i],tabUrls[i]);
            // Only the first resource entry starts selected; with titles {A, B, C} only tab A is
            // marked.
            if (i == 0) {
                browserTabData.setSelected(true);
            }
            mBrowserTabs.add(browserTabData);
        }

        // Reached only when the context, its resources and the tab list are all present; an early
        // return sends no callback at all.
        if (mListener != null) {
            mListener.onLoadTabsSuccess(mBrowserTabs);
        }
    }

    public void fetchSignTime() {
        if (mBrowserSignTimeModel != null){
            mBrowserSignTimeModel.fetchSignTime();
        }
    }

    public void onResume() {

    }

    public void onPause() {
        if (mNavigationModel != null) {
            mNavigationModel.onPause();
        }
    }

    public void onDestroy() {
        // Cleared first so any model callback arriving during or after teardown is not forwarded.
        mListener = null;
        if (mNavigationModel != null) {
            mNavigationModel.onDestroy();
        }
        if (mBrowserSignTimeModel != null) {
            mBrowserSignTimeModel.onDestroy();
        }

    }

    public void fetchNavigation() {
        mNavigationModel.loadData();
    }

    public void onLoadWebSiteNavSuccess(List<SearchWebSiteNavData> list, int requestCode) {
        if (mListener != null) {
            mListener.onLoadWebSiteNavSuccess(list, requestCode);
        }
        // Caching runs after the listener call, whether or not a listener is still attached.
        saveWebSiteCacheList(list);
    }

    public void onLoadDataFail(String msg, int requestCode) {
        if (mListener != null) {
            mListener.onLoadDataFail(msg, requestCode);
        }
    }

    /**
     * Caches at most the first 10 sites under KEY_CACHE_SEARCH_WEB_SITE.
     *
     * @param list sites to cache
     */
    private void saveWebSiteCacheList(List<SearchWebSiteNavData> list) {
        // Null or empty results leave any previously cached list untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        // For 15 sites, indices 0 to 9 are copied into a new list and only those are stored; a
        // list of 10 or fewer is stored as passed.
        if (list.size() > 10) {
            List<SearchWebSiteNavData> listTmp = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                listTmp.add(list.get(i));
            }
            CacheUtil.put("KEY_CACHE_SEARCH_WEB_SITE", listTmp);
        } else {
            CacheUtil.put("KEY_CACHE_SEARCH_WEB_SITE", list);
        }
    }


    @Override
    public void onReportSuccess(ReportGoldBean reportGoldBean, String msg) {
        // Only the next sign time from the report is forwarded; a null bean drops the success
        // silently.
        if (mListener != null && reportGoldBean != null) {
            mListener.onFetchSignTimeSuccess(reportGoldBean.getNextTime(),msg);
        }
    }

    @Override
    public void onReportFail(String msg) {
        if (mListener != null) {
            mListener.onFetchSignTimeFail(msg);
        }
    }

    public View getView() {
        return null;
    }
}
