package com.evvador.spirit.qdbiz.ui.withdraw;

import com.evvador.spirit.qdbiz.model.QdsApiService;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.ui.bean.ListBean;
import com.evvador.spirit.qdbiz.utils.DeviceReportUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;

import io.reactivex.z;

import me.goldze.mvvmhabit.base.BaseModel;

import unnamed.ThrowingFunction;

public class WithdrawModel extends BaseModel {

    private QdsApiService apiService;

    public WithdrawModel(){
        // Each model instance creates its API service from the shared Retrofit client.
        apiService = RetrofitClient.getInstance().create(QdsApiService.class);
    }

    /**
     * Always asks for page 1 with 20 records, so a refresh brings back only the first page.
     */
    public z<ListBean<WithdrawItem>> refresh(){
        return apiService.withdrawRecords(
                1,
                20,
                DeviceReportUtil.makePostData()
            ).map(new ThrowingFunction<QdResponse<ListBean<WithdrawItem>>, ListBean<WithdrawItem>>() {
                @Override
                public ListBean<WithdrawItem> apply(QdResponse<ListBean<WithdrawItem>> response) throws Exception {
                    // Unwraps the response so the stream carries only the list bean.
                    return response.getData();
                }
            });
    }

    public z<ListBean<WithdrawItem>> loadMore(){
        return null;

    }


}
