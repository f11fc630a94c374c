/*
 * Builds a game's detail screen: a four-column grid of recommended games, topped by a header with
 * the game's name, icon, rating, download count, description and a horizontal strip of
 * screenshots. onCreate inflates both layouts and fills the header from the GameAppData given to
 * the constructor. It then asks the GamesDetailPresenter for full app info and for
 * recommendations. onLoadAppDetailSuccess replaces the stored data and redraws the header, and
 * onLoadRecommendDataSuccess fills the grid; both hide the loading view through the optional
 * OnUpdateViewStatusListener. Screenshot taps are passed to the
 * OnGameDetailFragmentChangeListener.
 */
package com.evvador.spirit.qdbiz.game.center.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvador.base.ui.ReadMoreTextView;
import com.evvador.base.ui.XGridLayoutManager;
import com.evvador.base.ui.XLinearLayoutManager;
import com.evvador.base.ui.imageview.RoundedImageView;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.OnGameDetailFragmentChangeListener;
import com.evvador.spirit.qdbiz.game.OnUpdateViewStatusListener;
import com.evvador.spirit.qdbiz.game.center.presenter.GamesDetailPresenter;
import com.evvador.spirit.qdbiz.game.data.GameAppData;
import com.evvador.spirit.qdbiz.ui.SmartRatingBar;
import com.evvador.spirit.qdbiz.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.NumberFormatZh;
import unnamed.ToastHelper;

public class GameDetailView implements View.OnClickListener {
    private static final String TAG = GameDetailView.class.getSimpleName();
    private Context mContext;
    private View mRootView;
    private View mHeaderView;
    private RelativeLayout mGamesView;
    private RecyclerView mRecyclerView;
    private GamesDetailPresenter mGamesPresenter;
    private GameDetailAdapter mGamesAdapter;
    private GameDetailCoverAdapter mCoverAdapter;
    private XGridLayoutManager mLayoutManager;
    private XLinearLayoutManager mCoverLayoutManager;
    private RelativeLayout mQdCoinTips;
    private TextView mCoinText;
    private TextView mAppName;
    private TextView mAppTips;
    private TextView mRecommendTips;
    private SmartRatingBar mSmartRatingBar;
    private RoundedImageView mAppIcon;
    private TextView mDownloadCount;
    private ReadMoreTextView mAppIntroduce;
    private OnGameDetailFragmentChangeListener mListener;
    private OnUpdateViewStatusListener mUpdateViewListener;
    private RecyclerView mCoverRecyclerView;
    /**
     * Starts as the constructor's data and is replaced by onLoadAppDetailSuccess; the screenshot
     * click handler reads it at click time, so taps use the latest photo list.
     */
    private GameAppData mGameAppData;

    public GameDetailView(Context context, GamesDetailPresenter presenter, GameAppData appData) {
        mContext = context;
        mGamesPresenter = presenter;
        mGameAppData = appData;
    }

    /**
     * Returns the games_center_view child of the inflated root, not the root itself; null until
     * onCreate has run with a non-null context.
     */
    public View getView() {
        return mGamesView;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Without a context nothing is inflated, and the null checks in the success callbacks then
        // make them return early.
        if (mContext == null) {
            return;
        }
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.biz_game_center_detail_view, null);
        // The cast means the context must be an Activity, or this line throws ClassCastException.
        mHeaderView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.biz_game_center_detail_header_layout, null);

        mGamesView = mRootView.findViewById(R.id.games_center_view);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mCoinText = mRootView.findViewById(R.id.get_coin_text);
        mQdCoinTips = mRootView.findViewById(R.id.game_qd_coin_lay);

        // Four columns per row; the header is added to this same adapter, so it scrolls together
        // with the grid rather than staying fixed.
        mLayoutManager = new XGridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mGamesAdapter = new GameDetailAdapter(mContext);
        mGamesAdapter.bindToRecyclerView(mRecyclerView);
        mGamesAdapter.addHeaderView(mHeaderView);

        // initView looks up the header widgets, so it must run after the header is inflated;
        // setAppDetailData and onLoadRecommendDataSuccess skip their work while those fields are
        // null.
        initView();

        fetchAppInfo();
        fetchRecommendData();
    }

    private void initView() {
        // With no initial data the header widgets are never looked up, so later detail and
        // recommendation results are also dropped by their null checks.
        if (mHeaderView == null || mGameAppData == null) {
            return;
        }
        mAppName = mHeaderView.findViewById(R.id.game_name);
        mAppName.setText(mGameAppData.getAppName());

        mAppTips = mHeaderView.findViewById(R.id.games_tips);
        mAppTips.setText(mGameAppData.getIntroduce());

        mRecommendTips = mHeaderView.findViewById(R.id.game_recommend_tips);

        mSmartRatingBar = mHeaderView.findViewById(R.id.game_app_star);

        mAppIcon = mHeaderView.findViewById(R.id.game_icon);
        Glide.with(mContext).load(mGameAppData.getLogo()).into(mAppIcon);

        mDownloadCount = mHeaderView.findViewById(R.id.game_down_count);
        // The raw download number goes through NumberFormatZh.numFormat and is inserted into the
        // biz_game_download_count string.
        mDownloadCount.setText(mContext.getString(R.string.biz_game_download_count, NumberFormatZh.numFormat(mGameAppData.getDownloads())));

        // The long description view is found here but filled only in setAppDetailData, from
        // getContent rather than getIntroduce.
        mAppIntroduce = mHeaderView.findViewById(R.id.game_introduce);
        mCoverLayoutManager = new XLinearLayoutManager(mContext);
        mCoverLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        mCoverRecyclerView = mHeaderView.findViewById(R.id.horizontal_recycler_view);
        mCoverRecyclerView.setLayoutManager(mCoverLayoutManager);
        // The screenshot strip starts empty; its items come from getPhotos only when
        // setAppDetailData runs.
        mCoverAdapter = new GameDetailCoverAdapter(mContext);
        mCoverAdapter.bindToRecyclerView(mCoverRecyclerView);
        mCoverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the tapped screenshot's index, passed with the full photo list so
                // the image page can open at that picture; with no listener or no photos the tap
                // does nothing.
                if (mListener != null && mGameAppData.getPhotos() != null &&
                        !mGameAppData.getPhotos().isEmpty()) {
                    mListener.toImagePageView(mGameAppData.getPhotos(), position);
                }
            }
        });

        mSmartRatingBar.setRatingNum(mGameAppData.getStars());
    }

    private void fetchAppInfo() {
        mGamesPresenter.fetchAppInfo();
    }

    private void fetchRecommendData() {
        mGamesPresenter.onLoadRecommendData();
    }

    public void onLoadRecommendDataSuccess(List<GameAppData> gameList) {
        hideLoadView();
        if (mGamesAdapter == null || mRecommendTips == null) {
            return;
        }

        // A non-empty list replaces the grid rather than appending to it, and this is the only
        // place the recommendation heading is made visible.
        if (gameList != null && !gameList.isEmpty()) {
            mRecommendTips.setVisibility(View.VISIBLE);
            mGamesAdapter.setNewData(gameList);
            mGamesAdapter.loadMoreComplete();
        } else {
            // 已全部加载完成
            if(mGamesAdapter.getData() != null && !mGamesAdapter.getData().isEmpty())  {
                mGamesAdapter.loadMoreEnd();
            }
        }
    }

    public void onLoadAppDetailSuccess(GameAppData appData) {
        hideLoadView();
        // The new data replaces the constructor's data before the header is redrawn, so later
        // screenshot taps use its photo list.
        mGameAppData = appData;
        setAppDetailData();
    }

    private void hideLoadView() {
        if (mUpdateViewListener != null) {
            mUpdateViewListener.hideLoadingView();
        }
    }

    private void setAppDetailData() {
        // All of these fields come from initView; if it returned early, this returns too and the
        // fetched data is stored but not shown.
        if (mGameAppData == null || mAppName == null || mAppTips == null
                || mAppIcon == null || mDownloadCount == null || mAppIntroduce == null) {
            return;
        }

        mSmartRatingBar.setRatingNum(mGameAppData.getStars());
        mAppName.setText(mGameAppData.getAppName());
        mAppTips.setText(mGameAppData.getIntroduce());
        Glide.with(mContext).load(mGameAppData.getLogo()).into(mAppIcon);
        mAppIntroduce.setText(mGameAppData.getContent());
        mDownloadCount.setText(mContext.getString(R.string.biz_game_download_count, NumberFormatZh.numFormat(mGameAppData.getDownloads())));

        // Fills the horizontal strip, whose item positions match the indexes the click handler
        // passes on with this same list.
        mCoverAdapter.setNewData(mGameAppData.getPhotos());
    }

    public void onLoadDataFail(String msg) {
        // The message is both logged under TAG and shown as a long toast.
        LogUtil.d(TAG, msg);

        ToastHelper.showToastLong(mContext, msg);
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    private void clearData() {
        if (mGamesAdapter != null) {
            mGamesAdapter.setNewData(new ArrayList<GameAppData>());
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the four icon ids maps to its own type number for startAppListActivity; clicks
        // on any other view are ignored.
        int viewId = v.getId();
        if (viewId == R.id.games_new_icon) {
            startAppListActivity(1);
        } else if (viewId == R.id.games_hot_icon) {
            startAppListActivity(2);
        } else if (viewId == R.id.games_top_icon) {
            startAppListActivity(3);
        } else if (viewId == R.id.games_need_icon) {
            startAppListActivity(4);
        }
    }

    public void setParam(GamesParam param) {

    }

    /**
     * Optional; without it, screenshot taps are ignored.
     */
    public void setListener(OnGameDetailFragmentChangeListener listener) {
        mListener = listener;
    }

    /**
     * Optional; without it, hideLoadView does nothing.
     */
    public void setUpdateViewListener(OnUpdateViewStatusListener updateViewListener) {
        mUpdateViewListener = updateViewListener;
    }

    private void startAppListActivity(int type) {

    }

    public void showQdView() {

    }
}
