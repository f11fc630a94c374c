package com.evvador.spirit.qdbiz.ui.myincome;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

/**
 * Shows the progress dialog once the request is subscribed; CompleteAction or ErrorSubscriber
 * closes it.
 */
class MyIncomeViewModel$StartConsumer implements Consumer<Disposable> {
    final MyIncomeViewModel viewModel;

    MyIncomeViewModel$StartConsumer(MyIncomeViewModel myIncomeViewModel) {
        this.viewModel = myIncomeViewModel;
    }

    @Override
    public void accept(Disposable o) throws Exception {
         viewModel.showDialog("正在请求...");
    }
}
