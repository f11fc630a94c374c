/*
 * Data layer for feedback. Each method forwards to QdsApiService, which is created from the shared
 * RetrofitClient, and returns that result unchanged. The list and submit calls also attach the
 * device data from DeviceReportUtil.makePostData().
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import com.evvador.spirit.qdbiz.model.QdsApiService;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.ui.bean.ListBean;
import com.evvador.spirit.qdbiz.utils.DeviceReportUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseModel;

import retrofit2.Call;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class FeedbackModel extends BaseModel {

    private QdsApiService apiService = RetrofitClient.getInstance().create(QdsApiService.class);

    public Observable<QdResponse<ListBean<FeedbackItem>>> myFeedbacks(int page, int pagesize) {
        return apiService.myFeedbacks(page,pagesize, DeviceReportUtil.makePostData());
    }

    /**
     * Either argument may be null. FeedbackViewModel sends text with a null uplist, or null
     * content with an upload list.
     */
    public Observable<QdResponse<Object>> doFeedback(String content,String uplist) {
        return apiService.doFeedback(content,uplist, DeviceReportUtil.makePostData());
    }

    /**
     * Returns a Retrofit Call, run by execute or enqueue, instead of an Observable. The
     * description is sent alongside the multipart map.
     */
    public Call<String> uploadFileCall(@Part("filedes") String description, @PartMap Map<String, okhttp3.RequestBody> map){
        return  apiService.uploadFileCall(description,map);
    }

    public Observable<QdResponse<String>> uploadFile(@PartMap Map<String, okhttp3.RequestBody> map){
        return apiService.uploadFile(map);
    }

}
