/*
 * Drives a web search home screen: the hot-word tags, a five-column grid of site links and a
 * loading bar. onCreate builds the views, shows cached site links, then asks the presenter for hot
 * words and navigation. The presenter answers through the onLoad callbacks, which refill the
 * shared hot-word list or the grid adapter and hide the bar. Tapping a tag hands its name to the
 * search listener, and tapping a site hands its URL to it and reports the hit. The refresh icon
 * asks again for hot words and spins until an answer or a failure arrives.
 */
package com.evvador.spirit.qdbiz.browser.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvador.base.ui.XGridLayoutManager;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.browser.adapter.SearchWebNavAdapter;
import com.evvador.spirit.qdbiz.browser.model.WebSiteHitModel;
import com.evvador.spirit.qdbiz.browser.presenter.SearchWebHomePresenter;
import com.evvador.spirit.qdbiz.game.OnSearchListener;
import com.evvador.spirit.qdbiz.game.data.SearchHotWordsData;
import com.evvador.spirit.qdbiz.game.data.SearchWebSiteNavData;
import com.evvador.spirit.qdbiz.ui.flowlayout.FlowLayout;
import com.evvador.spirit.qdbiz.ui.flowlayout.TagAdapter;
import com.evvador.spirit.qdbiz.ui.flowlayout.TagFlowLayout;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.qdbiz.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheUtil;

public class SearchWebHomeView implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "SearchWebHomeView";

    private Context mContext;
    private View mRootView;
    private RelativeLayout mSearchView;
    private ProgressBar mProgressBar;
    private OnSearchListener mOnSearchListener;
    private SearchWebHomePresenter mPresenter;
    private TagFlowLayout mHotWordsFlowLayout;
    private TagAdapter<SearchHotWordsData> mHotWordsAdapter;
    /**
     * Created once in the constructor and handed to the TagAdapter, which reads this same list, so
     * updates must clear and refill it in place rather than replace it.
     */
    private List<SearchHotWordsData> mHotWords;
    private RelativeLayout mHotWordsLay;
    private RecyclerView mRecyclerView;
    private SearchWebNavAdapter mAdapter;
    private XGridLayoutManager mLayoutManager;
    private TextView mWebNavTips;
    private ImageView mHotWordsRefresh;
    private Animation mAnimation;
    private WebSiteHitModel mWebSiteHitModel;

    public SearchWebHomeView(Context context, SearchWebHomePresenter presenter) {
        mHotWords = new ArrayList<SearchHotWordsData>();
        mContext = context;
        mPresenter = presenter;
    }

    /**
     * Returns null until onCreate has run with a non-null context.
     */
    public View getView() {
        return mSearchView;
    }

    public void onCreate(Bundle bundle) {
        // With no context nothing is built, so every view field stays null; the null checks in the
        // callbacks below cover this case.
        if (mContext == null) {
            return;
        }
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.biz_search_web_home_view, null);
        mSearchView = (RelativeLayout) mRootView.findViewById(R.id.search_app_home_view);
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.loading_bar);
        mProgressBar.setVisibility(View.VISIBLE);
        mWebSiteHitModel = new WebSiteHitModel();
        // Order matters: initFlowLayout sets mWebNavTips, which getWebSiteCacheList inside
        // initRecyclerView needs, or the cached sites are skipped; fetchData comes last so the
        // answers find both adapters ready.
        initFlowLayout();
        initRecyclerView();
        fetchData();
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mLayoutManager = new XGridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SearchWebNavAdapter(mContext);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        // Cached sites are shown at once, so the grid has content before the network answer
        // replaces it.
        getWebSiteCacheList();
    }

    private void initFlowLayout() {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mHotWordsLay = (RelativeLayout) mRootView.findViewById(R.id.search_hot_words_lay);
        mWebNavTips = (TextView) mRootView.findViewById(R.id.search_web_nav_tips);
        mHotWordsRefresh = (ImageView) mRootView.findViewById(R.id.search_hot_words_refresh);
        mHotWordsRefresh.setOnClickListener(this);
        mHotWordsFlowLayout = (TagFlowLayout) mRootView.findViewById(R.id.hot_words_layout);
        mHotWordsAdapter = new TagAdapter<SearchHotWordsData>(mHotWords) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHotWordsData hotWords) {
                TextView tv = (TextView) inflater.inflate(R.layout.biz_search_web_words_flowlayout_tv,
                        mHotWordsFlowLayout, false);
                tv.setText(hotWords.getName());
                // Colour strings may carry a trailing part after a backslash; only the part before it is parsed
                String fontColorStr = hotWords.getFontColor();
                // Only values starting with "#" reach Color.parseColor, which accepts forms like
                // #RRGGBB or #AARRGGBB and throws IllegalArgumentException otherwise; such a value
                // leaves the layout's colour. For example, "#FF3300\x" is cut to "#FF3300".
                // index > 0 always holds when a backslash exists, since position 0 is the "#".
                if (!TextUtil.isEmpty(fontColorStr) && fontColorStr.startsWith("#")) {
                    int index = fontColorStr.indexOf("\\");
                    if (index > 0) {
                        fontColorStr = fontColorStr.substring(0, index);
                    }
                    try {
                        int color = Color.parseColor(fontColorStr);
                        tv.setTextColor(color);
                    } catch (IllegalArgumentException e) {
                        // a malformed colour keeps the layout's colour
                    }
                }
                // The background value gets the same backslash cut and "#" check as the font
                // colour, and a bad value likewise keeps the layout's background.
                String bgColorStr = hotWords.getBackground();
                if (!TextUtil.isEmpty(bgColorStr) && bgColorStr.startsWith("#")) {
                    int index = bgColorStr.indexOf("\\");
                    if (index > 0) {
                        bgColorStr = bgColorStr.substring(0, index);
                    }
                    try {
                        int color = Color.parseColor(bgColorStr);
                        tv.setBackgroundColor(color);
                    } catch (IllegalArgumentException e) {
                        // a malformed colour keeps the layout's colour
                    }
                }
                return tv;
            }
        };
        mHotWordsFlowLayout.setAdapter(mHotWordsAdapter);
        // The listener field is set by its initializer when the object is built, so it is non-null
        // by this point.
        mHotWordsFlowLayout.setOnTagClickListener(mHotWordClickListener);
    }

    private void fetchData() {
        // This repeats the visibility set in onCreate, so a later call also shows the bar.
        showLoadView();
        mPresenter.fetchHotWords();
        mPresenter.fetchNavigation();
    }

    public void onLoadHotWordsSuccess(List<SearchHotWordsData> datas) {
        // Whichever answer comes first hides the bar, even while the other request is still
        // pending.
        hideLoadView();
        // An empty or null result leaves the current words untouched; the refresh icon stops.
        if (datas == null || datas.isEmpty()) {
            stopRotateAnim();
            return;
        }
        // These are null only when onCreate returned early; then the data is dropped and the icon
        // keeps spinning.
        if (mHotWords != null && mHotWordsAdapter != null && mHotWordsLay != null) {
            mHotWords.clear();
            mHotWords.addAll(datas);
            mHotWordsAdapter.notifyDataChanged();
            mHotWordsLay.setVisibility(View.VISIBLE);
            stopRotateAnim();
        }
    }

    public void onLoadWebSiteNavSuccess(List<SearchWebSiteNavData> datas) {
        hideLoadView();
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // Fresh data replaces the cached list shown by getWebSiteCacheList; an empty or null
        // answer keeps that cached list on screen.
        if (mAdapter != null && mWebNavTips != null) {
            mWebNavTips.setVisibility(View.VISIBLE);
            mAdapter.setNewData(datas);
            // The stored list seeds the grid on the next onCreate.
            saveWebSiteCacheList(datas);
        }
    }

    /**
     * Failures change nothing on screen beyond the bar and the spin; the message only goes to the
     * log.
     */
    public void onLoadDataFail(String msg) {
        hideLoadView();
        stopRotateAnim();
        LogUtil.d(TAG, msg);
    }

    private void getHotWordsCacheList() {
        List<SearchHotWordsData> list = (List<SearchHotWordsData>) CacheUtil.get("KEY_CACHE_SEARCH_WEB_WORDS");
        if (mHotWordsAdapter != null && list != null && !list.isEmpty()) {
            mHotWords.clear();
            mHotWords.addAll(list);
            mHotWordsAdapter.notifyDataChanged();
            mHotWordsLay.setVisibility(View.VISIBLE);
        }
    }

    private void getWebSiteCacheList() {
        // Nothing is shown when the cache holds no list or an empty one; the grid then waits for
        // onLoadWebSiteNavSuccess.
        List<SearchWebSiteNavData> list = (List<SearchWebSiteNavData>) CacheUtil.get("KEY_CACHE_SEARCH_WEB_SITE");
        if (list == null || list.isEmpty()) {
            return;
        }
        if (mAdapter != null && mWebNavTips != null) {
            mWebNavTips.setVisibility(View.VISIBLE);
            mAdapter.setNewData(list);
        }
    }

    private void saveHotWordsCacheList(List<SearchHotWordsData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.size() > 10) {
            List<SearchHotWordsData> tmpList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                tmpList.add(list.get(i));
            }
            CacheUtil.put("KEY_CACHE_SEARCH_WEB_WORDS", tmpList);
        } else {
            CacheUtil.put("KEY_CACHE_SEARCH_WEB_WORDS", list);
        }
    }

    private void saveWebSiteCacheList(List<SearchWebSiteNavData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the first ten entries are stored: a list of 15 keeps indexes 0 to 9, while a list
        // of 10 or fewer is stored as it is.
        if (list.size() > 10) {
            List<SearchWebSiteNavData> tmpList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                tmpList.add(list.get(i));
            }
            CacheUtil.put("KEY_CACHE_SEARCH_WEB_SITE", tmpList);
        } else {
            CacheUtil.put("KEY_CACHE_SEARCH_WEB_SITE", list);
        }
    }

    private void hideLoadView() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void showLoadView() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        // Clearing the field after the stop means a later rotateAnim builds a new animation.
        stopRotateAnim();
        mAnimation = null;
    }

    public void setSearchListener(OnSearchListener listener) {
        mOnSearchListener = listener;
    }

    private TagFlowLayout.OnTagClickListener mHotWordClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // The position is checked against the current list, since a refresh may have changed
            // its size.
            if (position >= 0 && position < mHotWords.size()) {
                SearchHotWordsData data = mHotWords.get(position);
                searchAction(data.getName());
            }
            // The tap has already been handled by searchAction whatever is returned here.
            return false;
        }
    };

    public void setSearchWord(String keyword) {
    }

    private void searchAction(String keyword) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onSearchAction(keyword);
        }
    }

    private void jumpToWebSite(String url) {
        if (mOnSearchListener != null) {
            mOnSearchListener.jumpToWebSite(url);
        }
    }

    @Override
    public void onClick(View view) {
        // The refresh icon is the only view given this listener in the shown code, and the id
        // check keeps other views out.
        if (view.getId() == R.id.search_hot_words_refresh) {
            // With no presenter nothing is fetched and the icon does not spin, so no spin is left
            // without a callback to stop it.
            if (mPresenter != null) {
                mPresenter.fetchHotWords();
                // The icon spins until stopRotateAnim runs from a hot-word answer or from a
                // failure.
                rotateAnim();
            }
        }
    }

    private void rotateAnim() {
        // Built once and reused: a full turn about the icon's centre every 1000 ms with an
        // accelerating pace; setFillAfter(false) returns the icon to its start angle when it ends.
        if (mAnimation == null) {
            mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimation.setRepeatMode(Animation.RESTART);
            mAnimation.setDuration(1000);
            mAnimation.setInterpolator(new AccelerateInterpolator());
            mAnimation.setFillAfter(false);
        }
        // stopRotateAnim capped the repeats of the reused animation: each spin repeats again.
        mAnimation.setRepeatCount(Animation.INFINITE);
        // Clearing first makes a tap during a spin restart the turn from zero.
        mHotWordsRefresh.clearAnimation();
        mHotWordsRefresh.startAnimation(mAnimation);
    }

    private void stopRotateAnim() {
        if (mAnimation != null) {
            // Capping the count instead of clearing the animation lets the spin end by itself
            // rather than snapping back mid-turn.
            mAnimation.setRepeatCount(1);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // The position is looked up in the adapter's own data, so it matches whichever list is on
        // screen, cached or fresh.
        if (adapter == null) {
            return;
        }
        List<SearchWebSiteNavData> datas = (List<SearchWebSiteNavData>) adapter.getData();
        int size = datas.size();
        if (pos >= 0 && pos < size) {
            SearchWebSiteNavData navData = datas.get(pos);
            jumpToWebSite(navData.getUrl());
            if (mWebSiteHitModel != null) {
                // The site's name, not an id field, is what the hit report receives; the model
                // exists only after onCreate, hence the check.
                mWebSiteHitModel.setWebSiteId(navData.getName());
                mWebSiteHitModel.report();
            }
        }
    }
}
