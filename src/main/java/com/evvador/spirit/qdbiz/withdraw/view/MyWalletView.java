package com.evvador.spirit.qdbiz.withdraw.view;

import com.evvador.spirit.bean.MyWalletListBean;
import com.evvador.spirit.bean.MyWalletViewBean;
import com.evvador.spirit.qdbiz.base.view.MvpView;

/**
 * Callbacks MyWalletPresenter drives: the header data result through loadDataSucess or
 * loadDataFail, and list pages through the refresh or load-more pair, each with a flag for further
 * pages.
 */
public interface MyWalletView extends MvpView {
        void loadDataSucess(MyWalletViewBean walletBean);
        void loadDataFail(String msg);

        void onRefreshFinished(MyWalletListBean walletListBean, boolean hasMoreData);
        void onRefreshFailure(String msg);

        void onLoadMoreFinished(MyWalletListBean walletListBean, boolean hasMoreData);
        void onLoadMoreFailure(String msg);
}
