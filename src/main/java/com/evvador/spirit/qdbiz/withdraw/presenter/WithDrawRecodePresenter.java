/*
 * Pages withdraw records from QdRequest into a WithDrawRecodeView using the page counter and total
 * inherited from the base presenter. refresh restarts at page 1, loadMore asks for the next page,
 * and mLoadType decides whether a result is reported as a refresh or a load-more outcome.
 */
package com.evvador.spirit.qdbiz.withdraw.presenter;

import com.evvador.spirit.bean.WithDrawRecodeBean;
import com.evvador.spirit.qdbiz.base.presenter.MvpPresenter;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.withdraw.view.WithDrawRecodeView;

public class WithDrawRecodePresenter extends MvpPresenter<WithDrawRecodeView> implements QdRequest.IRequestCallback<WithDrawRecodeBean> {
    private WithDrawRecodeView mWithDrawRecodeView;
    /**
     * 1 means refresh and 2 means load-more; a response is reported as whichever was set last.
     */
    private int mLoadType;
    private QdRequest mQdRequest;

    public WithDrawRecodePresenter(QdRequest qdRequest) {
        this.mQdRequest = qdRequest;
    }

    public void refresh(int loadType) {
        nowPage = 0;
        mLoadType = loadType;
        loadData();
    }

    public void loadMore(int loadType) {
        mLoadType = loadType;
        loadData();
    }

    public void loadData() {
        mWithDrawRecodeView = getView();
        // Returns before the increment, so with no view the page counter is unchanged and no
        // request goes out.
        if (mWithDrawRecodeView == null){
            return;
        }
        mWithDrawRecodeView.showLoading("正在加载数据...");
        // After refresh nowPage goes from 0 to 1; a later loadMore sends 2, and if that fails
        // nowPage returns to 1, so the next loadMore sends 2 again.
        mQdRequest.requestWithDrawRecorde(++nowPage,this);
    }

    @Override
    public void onSuccess(WithDrawRecodeBean withDrawRecodeBean, int code, String msg) {
        // Stored before the view check, so the page count is kept even when no view is attached.
        pages = withDrawRecodeBean.getPages();
        mWithDrawRecodeView = getView();
        if (mWithDrawRecodeView == null){
            return;
        }
        if (mLoadType == 1) {
            mWithDrawRecodeView.hideLoading();
            mWithDrawRecodeView.onRefreshFinished(withDrawRecodeBean, hasMore());
        } else if (mLoadType == 2) {
            mWithDrawRecodeView.hideLoading();
            mWithDrawRecodeView.onLoadMoreFinished(withDrawRecodeBean, hasMore());
        }
    }

    @Override
    public void onFailed(boolean isNetworkError, int code, String msg) {
        mWithDrawRecodeView = getView();
        if (mWithDrawRecodeView == null){
            return;
        }
        // Refresh failures leave nowPage as is, since the next refresh resets it anyway.
        if (mLoadType == 1) {
            mWithDrawRecodeView.hideLoading();
            mWithDrawRecodeView.onRefreshFailure(msg);
        } else if (mLoadType == 2) {
            // the page that failed is asked for again by the next load-more
            nowPage--;
            mWithDrawRecodeView.hideLoading();
            mWithDrawRecodeView.onLoadMoreFailure(msg);
        }
    }
}
