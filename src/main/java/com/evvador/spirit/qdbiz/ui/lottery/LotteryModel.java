/*
 * Wraps the remote lottery calls. draw, info and openBox all hit the same lotteryDraw endpoint
 * with an action word and an optional box type id, while doubleGold has its own endpoint. Each
 * call attaches the device data from DeviceReportUtil.makePostData(), and LotteryViewModel
 * subscribes to the returned Observables.
 */
package com.evvador.spirit.qdbiz.ui.lottery;

import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.qdbiz.model.QdsApiService;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.utils.DeviceReportUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.base.BaseModel;

public class LotteryModel extends BaseModel {

    private QdsApiService apiService;

    public LotteryModel() {
        apiService = RetrofitClient.getInstance().create(QdsApiService.class);
    }

    public Observable<QdResponse<LotteryResult>> draw() {
        return apiService.lotteryDraw("draw", null, DeviceReportUtil.makePostData());
    }

    public Observable<QdResponse<LotteryResult>> info() {
        return apiService.lotteryDraw("view", null, DeviceReportUtil.makePostData());
    }

    public Observable<QdResponse<LotteryResult>> openBox(int typeId) {
        // typeId is 0 to 3, as sent by the view model's wood, silver, gold and gem box commands.
        return apiService.lotteryDraw("open", typeId, DeviceReportUtil.makePostData());
    }

    public Observable<QdResponse<ReportGoldBean>> doubleGold(String recordId) {
        return apiService.doubleGold(recordId, DeviceReportUtil.makePostData());
    }
}
