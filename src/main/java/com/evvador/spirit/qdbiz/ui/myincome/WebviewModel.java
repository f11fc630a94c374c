/*
 * Data source for the web page's share info: it creates the QdsApiService through the shared
 * RetrofitClient and requests share info for a given channel, sending device report data with each
 * call.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import com.evvador.spirit.qdbiz.model.QdsApiService;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.utils.DeviceReportUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.base.BaseModel;

public class WebviewModel extends BaseModel {
    private QdsApiService apiService;

    public WebviewModel() {
        apiService = RetrofitClient.getInstance().create(QdsApiService.class);
    }

    public Observable<QdResponse<ShareInfo>> getShareInfo(int channel) {
        return apiService.getShareInfo(channel, DeviceReportUtil.makePostData());
    }
}
