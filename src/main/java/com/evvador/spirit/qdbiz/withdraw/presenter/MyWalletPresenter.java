/*
 * Loads the wallet screen's header data and its paged list through QdRequest and reports both to a
 * MyWalletView, with this presenter as the callback for both requests. Successes are routed by the
 * bean type they carry, while failures are routed by the most recently set request type. List
 * paging uses the page counter and page total inherited from the base presenter: refresh restarts
 * at page 1 and loadMore asks for the next page. getMyWalletInfo must run before any list response
 * can reach the view, since it is the only method that stores the view.
 */
package com.evvador.spirit.qdbiz.withdraw.presenter;

import com.evvador.spirit.bean.MyWalletListBean;
import com.evvador.spirit.bean.MyWalletViewBean;
import com.evvador.spirit.qdbiz.base.presenter.MvpPresenter;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.withdraw.view.MyWalletView;

public class MyWalletPresenter extends MvpPresenter<MyWalletView> implements QdRequest.IRequestCallback{
    /**
     * Set only by getMyWalletInfo; list loads and both callbacks read it as it stands, so until
     * that call list loads show no loading text and every response is dropped.
     */
    private MyWalletView mMyWalletView;
    private QdRequest mQdRequest;

    public MyWalletPresenter(QdRequest qdRequest) {
        this.mQdRequest = qdRequest;
    }
    /**
     * 1 means refresh and 2 means load-more; a list response is reported as whichever was set
     * last.
     */
    private int mLoadType;
    private int mRequestType; //1 钱包顶部数据 2， 钱包列表数据

    /**
     * Resetting to 0 makes the request below ask for page 1, and a following loadMore then asks
     * for page 2.
     */
    public void refresh(int loadType,int requestType) {
        nowPage = 0;
        mLoadType = loadType;
        getMyWalletListData(requestType);
    }

    public void loadMore(int loadType,int requestType) {
        mLoadType = loadType;
        getMyWalletListData(requestType);
    }

    public void getMyWalletInfo(int requestType) {
        mMyWalletView = getView();
        mRequestType = requestType;
        mQdRequest.requestWalletViewInfo(this);
    }

    public void getMyWalletListData(int requestType) {
        mRequestType = requestType;
        if (mMyWalletView != null){
            mMyWalletView.showLoading("正在加载数据...");
        }
        // The pre-increment both sends the next page number and keeps it in the inherited nowPage.
        mQdRequest.requestWalletListInfo(++nowPage,this);
    }

    @Override
    public void onSuccess(Object object, int code, String msg) {
        if (mMyWalletView == null){
            return;
        }
        // A response is routed by the bean it carries, so a header and a list request may be
        // pending together.
        if (object instanceof MyWalletViewBean) {
            mMyWalletView.loadDataSucess((MyWalletViewBean) object);
        }else if (object instanceof MyWalletListBean) {
            // Stores the response's page count in the inherited pages field before hasMore() is
            // evaluated for the view.
            pages = ((MyWalletListBean) object).getPages();
            if (mLoadType == 1) {
                mMyWalletView.hideLoading();
                mMyWalletView.onRefreshFinished((MyWalletListBean) object, hasMore());
            } else if (mLoadType == 2) {
                mMyWalletView.hideLoading();
                mMyWalletView.onLoadMoreFinished((MyWalletListBean) object, hasMore());
            }
        }
    }

    @Override
    public void onFailed(boolean isNetworkError, int code, String msg) {
        if (mMyWalletView == null){
            return;
        }
        // Failures carry no bean, so they are routed by the last requestType given; if header and
        // list requests overlap, a failure is reported as whichever was started last.
        if (mRequestType == 1) {
            mMyWalletView.loadDataFail(msg);
        }else if (mRequestType == 2) {
            if (mLoadType == 1) {
                mMyWalletView.hideLoading();
                mMyWalletView.onRefreshFailure(msg);
            } else if (mLoadType == 2) {
                // the page that failed is asked for again by the next load-more
                nowPage--;
                mMyWalletView.hideLoading();
                mMyWalletView.onLoadMoreFailure(msg);
            }
        }
    }
}
