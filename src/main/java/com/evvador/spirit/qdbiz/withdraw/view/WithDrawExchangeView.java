package com.evvador.spirit.qdbiz.withdraw.view;

import com.evvador.spirit.bean.WithDrawListBean;
import com.evvador.spirit.qdbiz.base.view.MvpView;

/**
 * Callbacks for WithDrawExchangePresenter: the withdraw data load, the submission result with its
 * response code, and the online day count fetched alongside the load.
 */
public interface WithDrawExchangeView extends MvpView {
        void loadDataSucess(WithDrawListBean bean);
        void loadDataFail(String msg);

        void submitDataSucess(String code,String msg);
        void submitDataFail(int code,String msg);

        void fetchOnlineDaysSuccess(int onlineDays);
}
