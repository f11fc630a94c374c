package com.evvador.spirit.qdbiz.ui.withdraw;

import com.evvador.spirit.qdbiz.model.QdsApiService;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.ui.bean.ListBean;
import com.evvador.spirit.qdbiz.utils.DeviceReportUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.base.BaseModel;

import io.reactivex.functions.Function;

public class WithdrawModel extends BaseModel {

    private QdsApiService apiService;

    public WithdrawModel(){
        // Each model instance creates its API service from the shared Retrofit client.
        apiService = RetrofitClient.getInstance().create(QdsApiService.class);
    }

    private int page = 1;

    /**
     * Asks for page 1 with 20 records; loadMore goes on from there.
     */
    public Observable<QdResponse<ListBean<WithdrawItem>>> refresh(){
        page = 1;
        return apiService.withdrawRecords(page, 20, DeviceReportUtil.makePostData());
    }

    public Observable<ListBean<WithdrawItem>> loadMore(){
        return apiService.withdrawRecords(
                page + 1,
                20,
                DeviceReportUtil.makePostData()
            ).map(new Function<QdResponse<ListBean<WithdrawItem>>, ListBean<WithdrawItem>>() {
                @Override
                public ListBean<WithdrawItem> apply(QdResponse<ListBean<WithdrawItem>> response) throws Exception {
                    // Unwraps the response so the stream carries only the list bean. The page
                    // counts as read only once it came, so a failed one is asked for again.
                    if (response.getData() != null) {
                        page++;
                    }
                    return response.getData();
                }
            });
    }
}
