/*
 * Loads one category of the app game center, as either a ranked or an unranked list, and returns
 * the list to the category presenter. setParam must run before loadData, because it supplies the
 * category id and the rank flag. Without it both stay 0, and the request goes out for category 0,
 * unranked. Both callbacks echo the stored request type.
 */
package com.evvador.spirit.qdbiz.game.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.game.GamesParam;
import com.evvador.spirit.qdbiz.game.center.presenter.GamesCenterCatePresenter;
import com.evvador.spirit.qdbiz.game.data.GameDataList;
import com.evvador.spirit.qdbiz.network.QdRequest;

/**
 * App游戏中心游戏分类Model
 */
public class GamesCenterCateAppModel implements QdRequest.IRequestCallback<GameDataList> {

    private QdRequest                mQdRequest;
    private GamesCenterCatePresenter mPresenter;
    /**
     * Category id copied from GamesParam.getId in setParam.
     */
    private int                      mCate;
    /**
     * Rank flag from GamesParam; only the value 1 selects the ranked list.
     */
    private int                      mRank;
    private int                      mRequestType;

    public GamesCenterCateAppModel(GamesCenterCatePresenter presenter) {
        mPresenter = presenter;
        mQdRequest = new QdRequest();
    }

    /**
     * 设置数据参数
     *
     * @param param GamesParam
     */
    public void setParam(GamesParam param) {
        // A null param throws NullPointerException, because both getters are called on it.
        mCate = param.getId();
        mRank = param.getRank();
    }

    /**
     * 加载数据
     *
     * @param page        页数
     * @param requestType 请求类型
     */
    public void loadData(int page, int requestType) {
        mRequestType = requestType;
        // Converted to the text form the request takes: rank 1 gives "true", and rank 0 or 2 gives
        // "false".
        String isRank = (mRank == 1) ? "true" : "false";
        if (mQdRequest != null) {
            mQdRequest.requestGamesCenterCateFeed(false, false, page, mCate, isRank, this);
        }
    }

    public void onCreate(Bundle savedState) {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (mQdRequest != null) {
            mQdRequest.onDestroy();
        }
    }

    @Override
    public void onSuccess(GameDataList dataList, int status, String errMsg) {
        if (mPresenter != null) {
            mPresenter.onLoadDataSuccess(dataList.getList(), mRequestType);
        }
    }

    @Override
    public void onFailed(boolean isNetworkError, int errCode, String errMsg) {
        if (mPresenter != null) {
            mPresenter.onLoadDataFail(errMsg, mRequestType);
        }
    }
}
