/*
 * Declares the Retrofit endpoints for login, verification codes, sharing, income and list pages,
 * feedback, lottery, upload and reward doubling. Retrofit builds the implementation, so the
 * annotations alone decide the HTTP method, the path and where each argument is sent. loginSms,
 * loginWx, getShareInfo and lotteryDraw are form POSTs whose named arguments still travel in the
 * query string through @Query. The options map on each method adds any extra form or query pairs.
 * Paths with no leading slash resolve under the base URL's path, while those starting with "/"
 * resolve from the host root.
 */
package com.evvador.spirit.qdbiz.model;

import android.support.annotation.Nullable;

import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.ui.bean.ListBean;
import com.evvador.spirit.qdbiz.ui.lottery.LotteryResult;
import com.evvador.spirit.qdbiz.ui.myincome.FeedbackItem;
import com.evvador.spirit.qdbiz.ui.myincome.MyIncomeIndex;
import com.evvador.spirit.qdbiz.ui.myincome.MyIncomeItem;
import com.evvador.spirit.qdbiz.ui.myincome.ShareInfo;
import com.evvador.spirit.qdbiz.ui.withdraw.WithdrawItem;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 描述：奇点服务API请求接口类
 */
public interface QdsApiService {

    /**
     * 【1】登入接口
     * 实例：
     * {
     *      "code": 200,
     *      "data": 177
     *      "message": ""
     * }
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<QdResponse<Integer>> login(@Field("username") String username, @Field("password") String password,
                                 @Nullable @FieldMap Map<String, String> options);

    /**
     * 【3】获取验证码
     *
     * 实例：
     * {
     *     "code": 200,
     *     "data" :"{}",
     *     "message": ""
     * }
     */
    @GET("user/getVerifyCode")
    Observable<QdResponse> getVerifyCode(@Query("phone") String phone, @Query("imei") String imei,
                                       @Nullable @QueryMap Map<String, String> options);


    /**
     * 【5】短信验证码登入
     *
     * 实例：
     * {
     *     "code": 200,
     *     "data": {
     *         "userId": "30",
     *         "headerImg": "your image path",
     *         "nickName": "callme",
     *         "sex": "1", //0未知 1男 2女
     *          "token":"<token>"
     *     },
     *     "message":错误信息
     * }
     */
    @FormUrlEncoded
    @POST("user/loginSms")
    Observable<QdResponse<Object>> loginSms(@Query("phone") String phone, @Query("code") String code,
                                  @Nullable @FieldMap Map<String, String> options);


    /**
     * 【6】微信登入
     *
     * 实例：
     * {
     *     "code": 200,
     *     "data": {
     *         "userId": "30",
     *         "headerImg": "your image path",
     *         "nickName": "call me",
     *         "sex": "1", //0 未知1男 2女
     *         "token":"<token>"
     *     },
     *     "message":错误信息
     * }
     */
    @FormUrlEncoded
    @POST("user/loginWechat")
    Observable<QdResponse<Object>> loginWx(@Query("code") String code, @Nullable @FieldMap Map<String, String> options);

    /**
     * 获取分享信息
     */
    @FormUrlEncoded
    @POST("share/getShareInfo")
    Observable<QdResponse<ShareInfo>> getShareInfo(@Query("channelType") int channelType, @Nullable @FieldMap Map<String, String> options);

    /**
     * 我的收益首页数据
     */
    @FormUrlEncoded
    @POST("share/inviterIndex")
    Observable<QdResponse<MyIncomeIndex>> myIncomeInfo(@Nullable @FieldMap Map<String, String> options);

    /**
     * 查询我的好友列表
     */
    @GET("share/getFriends")
    Observable<QdResponse<ListBean<MyIncomeItem>>> myFriends(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize,
                                      @Nullable @QueryMap Map<String, String> options);
    /**
     * 我的提现记录列表
     */
    @GET("withdraw/myRecords")
    Observable<QdResponse<ListBean<WithdrawItem>>> withdrawRecords(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize,
                                                 @Nullable @QueryMap Map<String, String> options);
    /**
     * 我的反馈列表接口
     */
    @GET("feedback/myFeedbacks")
    Observable<QdResponse<ListBean<FeedbackItem>>> myFeedbacks(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize,
                                               @Nullable @QueryMap Map<String, String> options);

    /**
     * 意见反馈接口
     */
    @FormUrlEncoded
    @POST("feedback/add")
    Observable<QdResponse<Object>> doFeedback(@Field("content") String content, @Field("photo") String photo, @Nullable @FieldMap Map<String, String> options);


    /**
     * 抽奖接口
     */
    @FormUrlEncoded
    @POST("lottery/draw")
    Observable<QdResponse<LotteryResult>> lotteryDraw(@Query("action") String action, @Query("chestId") Integer chestId,
                                            @Nullable @FieldMap Map<String, String> options);

    /**
     * Sends a multipart POST where each map entry becomes one part, named by its key and carrying
     * its RequestBody, and reads the reply as a QdResponse holding a String. Like the other
     * Observable methods, the request starts only on subscription. uploadFileCall below targets
     * the same path but returns a plain Call that runs only through execute or enqueue, and it
     * also adds a "files" part built from its String argument.
     */
    @Multipart
    @POST("/upload/files")
    Observable<QdResponse<String>> uploadFile(
            @PartMap Map<String, RequestBody> params);

    /**
     * 上传文件
     */
    @Multipart
    @POST("/upload/files")
    Call<String> uploadFileCall(@Part("files") String desc,
                                @PartMap Map<String, RequestBody> params
    );

    /**
     * 领取看视频双倍奖励
     */
    @FormUrlEncoded
    @POST("/doTask/doubleGold")
    Observable<QdResponse<ReportGoldBean>> doubleGold(@Field("doubleRecordId") String doubleRecordId, @Nullable @FieldMap Map<String, String> options);
}
