package com.evvador.spirit.qdbiz.ui.myincome;

import me.goldze.mvvmhabit.http.ExceptionHandle;

import io.reactivex.functions.Consumer;
import unnamed.ToastUtils;

/**
 * On failure closes the dialog and ends both indicators before showing the message, then rethrows
 * the converted exception.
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
        throw ExceptionHandle.handleException(throwable);
    }
}
