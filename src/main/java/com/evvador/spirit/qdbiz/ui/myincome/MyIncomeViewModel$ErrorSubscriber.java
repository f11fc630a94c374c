package com.evvador.spirit.qdbiz.ui.myincome;

import io.reactivex.functions.Consumer;
import unnamed.ToastUtils;

/**
 * On failure closes the dialog and ends both indicators, then shows the message.
 */
class MyIncomeViewModel$ErrorSubscriber implements Consumer<Throwable> {
    final MyIncomeViewModel viewModel;

    MyIncomeViewModel$ErrorSubscriber(MyIncomeViewModel myIncomeViewModel) {
        this.viewModel = myIncomeViewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.viewModel.dismissDialog();
        this.viewModel.uc.finishRefreshing.call();
        this.viewModel.uc.finishLoadmore.call();
        ToastUtils.showShort(throwable.getMessage());
    }
}
