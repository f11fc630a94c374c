/*
 * Builds a game list screen: a RecyclerView whose header holds an image banner and up to four
 * category slots, inside a pull-to-refresh layout, with a loading bar and an empty-state label.
 * onCreate inflates and wires everything, shows the cached GameCenterData, then starts a refresh.
 * Refreshes and page loads go to the presenter, and the public onLoad... methods apply the
 * results. Banner and category data come with the cached or refreshed GameCenterData, while list
 * rows are paged by mCurrentPage. A tap on a banner image or a category slot opens an activity
 * with an id read from the list that filled the header.
 */
package com.evvador.spirit.qdbiz.game.center.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvador.base.glide.GlideRoundCornersTransUtils;
import com.evvador.base.ui.CustomLoadMoreView;
import com.evvador.base.ui.PullRefreshLayout;
import com.evvador.base.ui.XLinearLayoutManager;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.center.GamesCenterCateActivity;
import com.evvador.spirit.qdbiz.game.center.GamesCenterDetailActivity;
import com.evvador.spirit.qdbiz.game.center.presenter.GamesCenterPresenter;
import com.evvador.spirit.qdbiz.game.data.GameAppData;
import com.evvador.spirit.qdbiz.game.data.GameCenterData;
import com.evvador.spirit.qdbiz.utils.DrawableUtil;
import com.evvador.spirit.qdbiz.utils.GlideImageLoader;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheUtil;
import unnamed.DensityUtil;

/**
 * The host must call onCreate before getView returns anything. It must also forward onResume and
 * onPause so the banner plays only between them.
 */
public class GamesCenterView implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, PullRefreshLayout.OnRefreshListener,
        OnBannerListener {
    private static final String TAG = GamesCenterView.class.getSimpleName();
    private Context mContext;
    private GamesCenterPresenter mGamesPresenter;
    private RecyclerView mRecyclerView;
    private RelativeLayout mGamesView;
    private GamesCenterAdapter mGamesAdapter;
    private View mRootView;
    private View mHeaderView;
    private ProgressBar mProgressBar;
    private TextView mEmptyData;
    /**
     * Next page number to request. It starts at 1, onRefresh sets it back to 1, and each non-empty
     * page passed to onLoadDataSuccess adds one. So after a refresh whose first page has rows, the
     * next load-more asks for page 2.
     */
    private int mCurrentPage = 1;
    private XLinearLayoutManager mLayoutManager;
    private Banner mBanner;

    private TextView mNewApp;
    private TextView mHotApp;
    private TextView mTopApp;
    private TextView mNeedApp;
    private ImageView mNewAppImg;
    private ImageView mNeedAppImg;
    private ImageView mHotAppImg;
    private ImageView mTopAppImg;
    private View mNewAppLay;
    private View mHotAppLay;
    private View mTopAppLay;
    private View mNeedAppLay;
    private TextView mCoinText;
    private RelativeLayout mQdCoinTips;
    /**
     * Banner entries as last received. OnBannerClick reads this list by the clicked banner
     * position.
     */
    private List<GameCenterData.AppBannerBean> mBannerList;
    private LinearLayout mCateLayout;
    /**
     * Category entries as last received. Header slot n (new, need, hot, top) shows entry n, and
     * startAppListActivity reads the same index when that slot is tapped.
     */
    private List<GameCenterData.AppCatesBean> mCateList;
    private PullRefreshLayout mPullRefreshLayout;

    public GamesCenterView(Context context, GamesCenterPresenter presenter) {
        mContext = context;
        mGamesPresenter = presenter;
    }

    public View getView() {
        return mGamesView;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mContext == null) {
            return;
        }
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.biz_games_center_view,
                null);
        // The context is cast to Activity here, so building this view with a non-Activity context
        // throws ClassCastException.
        mHeaderView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.biz_game_center_header_layout,
                null);
        mGamesView = mRootView.findViewById(R.id.games_center_view);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mEmptyData = mRootView.findViewById(R.id.empty_view);
        mProgressBar = mRootView.findViewById(R.id.loading_bar);
        mProgressBar.setVisibility(View.GONE);
        mCoinText = mRootView.findViewById(R.id.get_coin_text);
        mQdCoinTips = mRootView.findViewById(R.id.game_qd_coin_lay);
        mPullRefreshLayout = mRootView.findViewById(R.id.pull_refresh_layout);

        mLayoutManager = new XLinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mGamesAdapter = new GamesCenterAdapter(mContext);
        mGamesAdapter.bindToRecyclerView(mRecyclerView);
        mGamesAdapter.setLoadMoreView(new CustomLoadMoreView());
        mGamesAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // initView and getCacheList both read mHeaderView, and getCacheList also needs the
        // adapter, so these calls must stay after the adapter is bound and the header is added.
        mGamesAdapter.addHeaderView(mHeaderView);
        initView();
        // Cached banner, categories and rows are shown before the refresh below starts, so the
        // screen is not blank while it waits for network data.
        getCacheList();
        // The listener is registered before startRefreshing, so a refresh begun here can reach
        // onRefresh.
        mPullRefreshLayout.setOnRefreshListener(this);
        mPullRefreshLayout.startRefreshing();
    }

    private void initView() {
        if (mHeaderView == null) {
            return;
        }
        // The banner starts with an empty image list and hidden. updateBanner shows it and swaps
        // in URLs once banner data arrives.
        List<String> images = new ArrayList<>();
        mBanner = mHeaderView.findViewById(R.id.banner);
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(images);
        //设置播放间隔
        mBanner.setDelayTime(2000);
        //监听点击事件
        mBanner.setOnBannerListener(this);
        mBanner.start();
        mBanner.setVisibility(View.GONE);

        mNewApp = mHeaderView.findViewById(R.id.games_new_icon);
        mHotApp = mHeaderView.findViewById(R.id.games_hot_icon);
        mTopApp = mHeaderView.findViewById(R.id.games_top_icon);
        mNeedApp = mHeaderView.findViewById(R.id.games_need_icon);

        mNewAppImg = mHeaderView.findViewById(R.id.games_new_image);
        mNewAppLay = mHeaderView.findViewById(R.id.games_new_lay);
        mNeedAppImg = mHeaderView.findViewById(R.id.games_need_image);
        mNeedAppLay = mHeaderView.findViewById(R.id.games_need_lay);
        mHotAppImg = mHeaderView.findViewById(R.id.games_hot_image);
        mHotAppLay = mHeaderView.findViewById(R.id.games_hot_lay);
        mTopAppImg = mHeaderView.findViewById(R.id.games_top_image);
        mTopAppLay = mHeaderView.findViewById(R.id.games_top_lay);

        mCateLayout = mHeaderView.findViewById(R.id.games_cate_lay);
        // The category row stays hidden until updateCates has at least one entry to show.
        mCateLayout.setVisibility(View.GONE);
        // All four slots share this object as their click listener, and onClick tells them apart
        // by view id.
        mNewAppLay.setOnClickListener(this);
        mNeedAppLay.setOnClickListener(this);
        mHotAppLay.setOnClickListener(this);
        mTopAppLay.setOnClickListener(this);
    }

    /**
     * 获取缓存的数据
     */
    private void getCacheList() {
        // The cached entry is the whole GameCenterData that saveCacheList stored from the last
        // successful refresh. If there is no entry, the screen stays empty until network data
        // arrives.
        GameCenterData centerData = (GameCenterData) CacheUtil.
                get("KEY_CACHE_GAMES_CENTER_MAIN");
        if (mGamesAdapter == null) {
            return;
        }
        if (centerData == null) {
            return;
        }
        List<GameAppData> games = centerData.getAppLists();
        mBannerList = centerData.getAppBanner();
        mCateList = centerData.getAppCates();
        updateBanner();
        updateCates();
        // Cached rows replace the adapter's list. The page counter stays at 1, so the first
        // network page replaces these rows again instead of appending to them.
        mGamesAdapter.setNewData(games);
    }

    private void saveCacheList(GameCenterData centerData) {
        if (centerData == null) {
            return;
        }
        CacheUtil.put("KEY_CACHE_GAMES_CENTER_MAIN", centerData);
    }

    @Override
    public void onRefresh() {
        // Paging restarts at 1, so the next page result replaces the list instead of being
        // appended.
        mCurrentPage = 1;
        hideLoadView();
        hideEmptyView();
        // Header data and the first page of rows are requested as two separate calls.
        // onLoadRefreshDataSuccess and onLoadDataSuccess each stop the refresh indicator, and so
        // does onLoadDataFail.
        mGamesPresenter.onRefresh();
        mGamesPresenter.onLoadMore(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        hideEmptyView();
        // mCurrentPage already points past the last page received, because onLoadDataSuccess
        // increments it after each non-empty page.
        mGamesPresenter.onLoadMore(mCurrentPage);
    }

    /**
     * 更多
     */
    public void onLoadDataSuccess(List<GameAppData> gameList) {
        hideLoadView();
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setRefreshing(false);
        }

        if (mGamesAdapter == null) {
            return;
        }
        // An empty result shows the empty view only when the list holds nothing. An empty page 1
        // replaces the list too, cached rows included; after a later page it marks the end of
        // paging. A null adapter list also takes the end-of-paging branch.
        if (gameList == null || gameList.isEmpty()) {
            if (mCurrentPage == 1) {
                clearData();
            }
            if (mGamesAdapter.getData() != null && mGamesAdapter.getData().isEmpty()) {
                showEmptyView();
            } else {
                mGamesAdapter.loadMoreEnd();
            }
            return;
        } else {
            hideEmptyView();
        }
        // A first page replaces the list. A later page is appended, and loadMoreComplete resets
        // the load-more footer.
        if (mCurrentPage == 1) {
            mGamesAdapter.setNewData(gameList);
        } else {
            mGamesAdapter.addData(gameList);
            mGamesAdapter.loadMoreComplete();
        }
        // Example: a refresh delivers 10 rows at page 1, they replace the list and mCurrentPage
        // becomes 2. The next load-more requests page 2, appends its rows and moves the counter to
        // 3.
        mCurrentPage++;
        LogUtil.d(TAG, "onLoadDataSuccess gameList size = " + gameList.size()
                + " mCurrentPage = " + mCurrentPage);
    }

    /**
     * 刷新数据获取成功
     */
    public void onLoadRefreshDataSuccess(GameCenterData centerData) {
        // centerData must be non-null. This only refreshes the banner, the categories and the
        // cache; list rows arrive through onLoadDataSuccess.
        mBannerList = centerData.getAppBanner();
        mCateList = centerData.getAppCates();
        updateBanner();
        updateCates();
        hideLoadView();
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setRefreshing(false);
        }
        // Only data that arrives through this method is written to the cache, so getCacheList
        // shows the header and rows from the last such result.
        saveCacheList(centerData);
    }

    /**
     * 更新banner
     */
    private void updateBanner() {
        // Runs from getCacheList and onLoadRefreshDataSuccess after mBannerList is set. A null or
        // empty list hides the banner.
        if (mBanner == null) {
            return;
        }
        if (mBannerList == null || mBannerList.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        List<String> images = new ArrayList<>();
        for (GameCenterData.AppBannerBean bean : mBannerList) {
            // Entries that are null or have an empty URL are skipped. If every entry is skipped,
            // the banner is made visible but keeps the images it had before.
            if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
                continue;
            }
            images.add(bean.getUrl());
        }
        if (!images.isEmpty()) {
            mBanner.update(images);
        }
    }

    /**
     * Fills the header slots in the fixed order new, need, hot, top from the first entries of
     * mCateList and hides the slots past the count. With three entries, new, need and hot show
     * entries 0, 1 and 2, and top is hidden. A count above four matches no case, so every slot
     * keeps its previous state while the row is made visible.
     */
    private void updateCates() {
        if (mCateLayout == null) {
            return;
        }
        if (mCateList == null || mCateList.isEmpty()) {
            mCateLayout.setVisibility(View.GONE);
            return;
        }
        mCateLayout.setVisibility(View.VISIBLE);
        int cateSize = mCateList.size();
        switch (cateSize) {
            case 1:
                GameCenterData.AppCatesBean one = mCateList.get(0);
                mNewAppLay.setVisibility(View.VISIBLE);
                mNewApp.setText(one.getName());
                Glide.with(mContext)
                        .load(one.getLogo())
                        .into(mNewAppImg);
                mNeedAppLay.setVisibility(View.GONE);
                mHotAppLay.setVisibility(View.GONE);
                mTopAppLay.setVisibility(View.GONE);
                break;
            case 2:
                GameCenterData.AppCatesBean two = mCateList.get(0);
                GameCenterData.AppCatesBean two1 = mCateList.get(1);
                mNewAppLay.setVisibility(View.VISIBLE);
                mNewApp.setText(two.getName());
                Glide.with(mContext)
                        .load(two.getLogo())
                        .into(mNewAppImg);

                mNeedAppLay.setVisibility(View.VISIBLE);
                mNeedApp.setText(two1.getName());
                Glide.with(mContext)
                        .load(two1.getLogo())
                        .into(mNeedAppImg);

                mHotAppLay.setVisibility(View.GONE);
                mTopAppLay.setVisibility(View.GONE);
                break;
            case 3:
                GameCenterData.AppCatesBean three = mCateList.get(0);
                GameCenterData.AppCatesBean three1 = mCateList.get(1);
                GameCenterData.AppCatesBean three2 = mCateList.get(2);
                mNewAppLay.setVisibility(View.VISIBLE);
                mNewApp.setText(three.getName());
                Glide.with(mContext)
                        .load(three.getLogo())
                        .into(mNewAppImg);

                mNeedAppLay.setVisibility(View.VISIBLE);
                mNeedApp.setText(three1.getName());
                Glide.with(mContext)
                        .load(three1.getLogo())
                        .into(mNeedAppImg);

                mHotAppLay.setVisibility(View.VISIBLE);
                mHotApp.setText(three2.getName());
                Glide.with(mContext)
                        .load(three2.getLogo())
                        .into(mHotAppImg);
                mTopAppLay.setVisibility(View.GONE);
                break;
            case 4:
                GameCenterData.AppCatesBean four = mCateList.get(0);
                GameCenterData.AppCatesBean four1 = mCateList.get(1);
                GameCenterData.AppCatesBean four2 = mCateList.get(2);
                GameCenterData.AppCatesBean four3 = mCateList.get(3);
                mNewAppLay.setVisibility(View.VISIBLE);
                mNewApp.setText(four.getName());
                Glide.with(mContext)
                        .load(four.getLogo())
                        .into(mNewAppImg);

                mNeedAppLay.setVisibility(View.VISIBLE);
                mNeedApp.setText(four1.getName());
                Glide.with(mContext)
                        .load(four1.getLogo())
                        .into(mNeedAppImg);

                mHotAppLay.setVisibility(View.VISIBLE);
                mHotApp.setText(four2.getName());
                Glide.with(mContext)
                        .load(four2.getLogo())
                        .into(mHotAppImg);

                mTopAppLay.setVisibility(View.VISIBLE);
                mTopApp.setText(four3.getName());
                Glide.with(mContext)
                        .load(four3.getLogo())
                        .into(mTopAppImg);
                break;
            default:
                break;
        }
    }

    /**
     * Loads a category logo with 7dp rounded corners, converted to pixels for this screen. The
     * result is set as the top compound drawable of the given TextView rather than loaded into an
     * ImageView.
     */
    private void loadImage(GameCenterData.AppCatesBean cateBean, final TextView text) {
        if (mContext == null) {
            return;
        }
        SimpleTarget target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource,
                                        Transition<? super Drawable> transition) {
                // Runs once Glide has the drawable ready. The TextView was captured as final so
                // this callback can reach it.
                DrawableUtil.setTextViewTopCompoundDrawables(text, resource);
            }
        };
        Glide.with(mContext)
                .load(cateBean.getLogo())
                .apply(RequestOptions.bitmapTransform(new
                        GlideRoundCornersTransUtils(mContext,
                        DensityUtil.dp2px(mContext, 7.0F),
                        GlideRoundCornersTransUtils.CornerType.ALL)))
                .into(target);
    }

    public void onLoadDataFail(String e) {
        hideLoadView();
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setRefreshing(false);
        }
        if (mGamesAdapter != null) {
            // A failure keeps any rows already shown, with a retry in the load-more footer, and
            // falls back to the empty view only when there are none.
            if (mGamesAdapter.getData() != null && !mGamesAdapter.getData().isEmpty()) {
                hideEmptyView();
                mGamesAdapter.loadMoreFail();
            } else {
                showEmptyView();
            }
        }
        LogUtil.d(TAG, e);
    }


    /**
     * An empty list is set rather than null, so the getData().isEmpty() check in onLoadDataSuccess
     * sees no rows and shows the empty view.
     */
    private void clearData() {
        if (mGamesAdapter != null) {
            mGamesAdapter.setNewData(new ArrayList<GameAppData>());
        }
    }

    /**
     * These view helpers do nothing while their views are null, which is the case before onCreate
     * has looked them up.
     */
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

    private void showEmptyView() {
        if (mEmptyData != null) {
            mEmptyData.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (mEmptyData != null) {
            mEmptyData.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts the banner autoplay that onPause stopped, and rebinds the rows from the adapter's
     * current data.
     */
    public void onResume() {
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
        if (mGamesAdapter != null) {
            mGamesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops banner autoplay while the screen is paused. onResume starts it again.
     */
    public void onPause() {
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    public void onDestroy() {

    }

    public void setParam(GamesParam param) {

    }

    public void showQdView() {

    }

    @Override
    public void onClick(View v) {
        // Slot ids map to category indexes 0 to 3 in the same order updateCates fills them, so a
        // tap opens the entry shown in that slot. Slots past the category count are hidden and
        // cannot be tapped, so a visible slot's index lies within mCateList.
        int viewId = v.getId();
        if (viewId == R.id.games_new_lay) {
            startAppListActivity(0);
        } else if (viewId == R.id.games_need_lay) {
            startAppListActivity(1);
        } else if (viewId == R.id.games_hot_lay) {
            startAppListActivity(2);
        } else if (viewId == R.id.games_top_lay) {
            startAppListActivity(3);
        }
    }

    /**
     * Opens the category screen with the entry's id, its type under the rank key, and its name as
     * the title.
     */
    private void startAppListActivity(int cateIndex) {
        if (mContext == null) {
            return;
        }
        GameCenterData.AppCatesBean cateBean = mCateList.get(cateIndex);
        int cateId = cateBean.getId();
        int cateRank = cateBean.getType();
        String cateTitle = cateBean.getName();
        Intent intent = new Intent(mContext, GamesCenterCateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_GAME_CATE_ID", cateId);
        bundle.putInt("KEY_GAME_CATE_RANK", cateRank);
        bundle.putString("KEY_GAME_CATE_TITLE", cateTitle);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void OnBannerClick(int position) {
        // Positions outside mBannerList are ignored. A valid position opens the detail screen for
        // that banner entry's id.
        if(position <0 || position >= mBannerList.size()) {
            return;
        }
        GameCenterData.AppBannerBean bean = mBannerList.get(position);
        int appId = bean.getId();
        LogUtil.d("OnBannerClick","position = " + position + " appId = " + appId);
        toGameDetail(appId);
    }

    private void toGameDetail(int appId) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, GamesCenterDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_GAME_APP_DATA_ID", appId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
