/*
 * Data layer for the income screen. Both calls go to QdsApiService with the device data from
 * DeviceReportUtil.makePostData() attached.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import com.evvador.spirit.qdbiz.model.QdsApiService;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.ui.bean.ListBean;
import com.evvador.spirit.qdbiz.utils.DeviceReportUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.base.BaseModel;

public class MyIncomeModel extends BaseModel {

    private QdsApiService apiService = RetrofitClient.getInstance().create(QdsApiService.class);

    /**
     * The paged income list comes from the myFriends endpoint; page and pagesize are passed
     * straight through.
     */
    public Observable<QdResponse<ListBean<MyIncomeItem>>> request(int page ,int pagesize) {
        return apiService.myFriends(page,pagesize, DeviceReportUtil.makePostData());
    }


    public Observable<QdResponse<MyIncomeIndex>> myIncomeInfo(){
        return apiService.myIncomeInfo(DeviceReportUtil.makePostData());
    }

}
