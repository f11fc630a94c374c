package com.evvador.spirit.qdbiz.ui.myincome;

import io.reactivex.functions.Action;

/**
 * Ends both indicators because the same request serves both refresh and load-more.
 */
class MyIncomeViewModel$CompleteAction implements Action {
    final MyIncomeViewModel viewModel;

    MyIncomeViewModel$CompleteAction(MyIncomeViewModel myIncomeViewModel) {
        this.viewModel = myIncomeViewModel;
    }

    @Override
    public void run() throws Exception {
        this.viewModel.dismissDialog();
        this.viewModel.uc.finishRefreshing.call();
        this.viewModel.uc.finishLoadmore.call();
    }
}
