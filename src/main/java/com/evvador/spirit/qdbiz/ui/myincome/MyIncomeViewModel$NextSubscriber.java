package com.evvador.spirit.qdbiz.ui.myincome;

import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.ui.bean.ListBean;

import io.reactivex.functions.Consumer;

/**
 * Applies one list page: paging state comes from the server, page 1 replaces the list, any other
 * page appends.
 */
class MyIncomeViewModel$NextSubscriber implements Consumer<QdResponse<ListBean<MyIncomeItem>>> {
    final MyIncomeViewModel viewModel;

    MyIncomeViewModel$NextSubscriber(MyIncomeViewModel myIncomeViewModel) {
        this.viewModel = myIncomeViewModel;
    }

    @Override
    public void accept(QdResponse<ListBean<MyIncomeItem>> baseResponse) throws Exception {
        // A non-zero status is ignored, so page, pages and the list keep their old state.
        if (baseResponse.getStatus() == 0) {
            this.viewModel.page = baseResponse.getData().getPage();
            this.viewModel.pages = baseResponse.getData().getPages();

            if (this.viewModel.page == 1) {
                this.viewModel.observableList.clear();
            }

            for (MyIncomeItem entity : baseResponse.getData().getList()) {
                MyIncomeItemViewModel itemViewModel = new MyIncomeItemViewModel(this.viewModel, entity);
                this.viewModel.observableList.add(itemViewModel);
            }
        }
    }
}
