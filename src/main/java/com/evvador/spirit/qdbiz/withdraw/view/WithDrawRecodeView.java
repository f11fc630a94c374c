package com.evvador.spirit.qdbiz.withdraw.view;

import com.evvador.spirit.bean.WithDrawRecodeBean;
import com.evvador.spirit.qdbiz.base.view.MvpView;

/**
 * Callbacks WithDrawRecodePresenter uses to deliver withdraw record pages, split into refresh and
 * load-more outcomes, each success with a flag saying whether more pages remain.
 */
public interface WithDrawRecodeView extends MvpView {
        void onRefreshFinished(WithDrawRecodeBean withDrawRecodeBean, boolean hasMoreData);
        void onRefreshFailure(String msg);

        void onLoadMoreFinished(WithDrawRecodeBean withDrawRecodeBean, boolean hasMoreData);
        void onLoadMoreFailure(String msg);
}
