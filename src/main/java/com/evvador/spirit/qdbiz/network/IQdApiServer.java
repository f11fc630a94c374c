package com.evvador.spirit.qdbiz.network;

import android.support.annotation.NonNull;

import com.evvador.spirit.bean.AdControlBean;
import com.evvador.spirit.bean.MyWalletListBean;
import com.evvador.spirit.bean.MyWalletViewBean;
import com.evvador.spirit.bean.OnlineDaysBean;
import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.bean.SignInfoBean;
import com.evvador.spirit.bean.UpdateBean;
import com.evvador.spirit.bean.UserAccountBean;
import com.evvador.spirit.bean.WithDrawListBean;
import com.evvador.spirit.bean.WithDrawRecodeBean;
import com.evvador.spirit.qdbiz.game.data.GameAppData;
import com.evvador.spirit.qdbiz.game.data.GameCenterData;
import com.evvador.spirit.qdbiz.game.data.GameDataList;
import com.evvador.spirit.qdbiz.game.data.ResponseList;
import com.evvador.spirit.qdbiz.game.data.SearchHotWordsData;
import com.evvador.spirit.qdbiz.game.data.SearchWebSiteNavData;
import com.evvador.spirit.qdbiz.game.data.XGameData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description: 服务API请求接口类
 */

public interface IQdApiServer {
    //获取搜索热词
    @FormUrlEncoded
    @POST("/app/keyword")
    Call<QdResponse<GameDataList<SearchHotWordsData>>> requestSearchHotWords(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //搜索请求结果集
    @FormUrlEncoded
    @POST("/app/search")
    Call<QdResponse<GameDataList<GameAppData>>> requestSearchAppResultFeed(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //游戏中心首页数据
    @FormUrlEncoded
    @POST("/app/index/")
    Call<QdResponse<GameCenterData>> requestGamesCenterRefreshFeed(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //游戏中心分类数据
    @FormUrlEncoded
    @POST("/app/list")
    Call<QdResponse<GameDataList<GameAppData>>> requestGamesCenterCateFeed(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //游戏更多数据
    @FormUrlEncoded
    @POST("/app/list")
    Call<QdResponse<GameDataList<GameAppData>>> requestGamesCenterFeed(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //游戏详情数据
    @FormUrlEncoded
    @POST("/app/detail")
    Call<QdResponse<GameAppData>> requestAppInfo(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //报告games内容点击行为
    @FormUrlEncoded
    @POST("/app/action")
    Call<QdResponse> reportDownloadAppAction(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //我的钱包界面数据
    @GET("/user/wallet")
    Call<QdResponse<MyWalletViewBean>> requestMyWalletViewInfo(
            @Header("HEADER") String member_id,
            @QueryMap @NonNull Map<String, String> options);

    //用户中心数据
    @GET("/user/center")
    Call<QdResponse<UserAccountBean>> requestUserInfo(
            @Header("HEADER") String member_id,
            @QueryMap @NonNull Map<String, String> options);

    //我的钱包界面金币记录
    @GET("/user/goldRecord")
    Call<QdResponse<MyWalletListBean>> requestMyWalletListData(
            @Header("HEADER") String member_id,
            @QueryMap @NonNull Map<String, String> options);

    //我的钱包界面提现记录
    @GET("/withdraw/records")
    Call<QdResponse<WithDrawRecodeBean>> requestWithDrawRecorde(
            @Header("HEADER") String member_id,
            @QueryMap @NonNull Map<String, String> options);

    //我的钱包界面提现配置列表
    @FormUrlEncoded
    @POST("/withdraw/config")
    Call<QdResponse<WithDrawListBean>> requestWithDrawExchangeInfo(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //报告game activities数据及次数
    @FormUrlEncoded
    @POST("/qsSpirit/action")
    Call<QdResponse> reportAppAction(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //报告 doTask 统计
    @FormUrlEncoded
    @POST("/doTask")
    Call<QdResponse<ReportGoldBean>> reportTask(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //报告提现任务
    @FormUrlEncoded
    @POST("/withdraw/apply")
    Call<QdResponse> submitWithDrawData(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //报告检查升级
    @GET("/upgrade/check")
    Call<QdResponse<UpdateBean>> checkUpdateInfo(
            @Header("HEADER") String member_id,
            @QueryMap @NonNull Map<String, String> options);

    //报告h5游戏行为
    @FormUrlEncoded
    @POST("/h5app/hit")
    Call<QdResponse> reportClickH5Game(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //报告签到数据及次数
    @FormUrlEncoded
    @POST("/user/signIn")
    Call<QdResponse<SignInfoBean>> submitSignData(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //获取广告配置
    @GET("/platform/list")
    Call<QdResponse<ResponseList<AdControlBean>>> requestAdControl();

    //最近玩过的h5游戏
    @GET("/h5app/recent")
    Call<QdResponse<GameDataList<XGameData>>> requestPlayedGamesFeed(
            @Header("HEADER") String member_id,
            @QueryMap @NonNull Map<String, String> options);


    //h5游戏推荐行为
    @FormUrlEncoded
    @POST("/app/recommened")
    Call<QdResponse<GameDataList<GameAppData>>> requestGamesRecommendFeed(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //h5游戏列表
    @GET("/h5app/list")
    Call<QdResponse<GameDataList<XGameData>>> requestAllGamesFeed(
            @Header("HEADER") String member_id,
            @QueryMap @NonNull Map<String, String> options);

    //绑定手机号
    @FormUrlEncoded
    @POST("/user/bindPhone")
    Call<QdResponse> bindPhone(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //绑定微信
    @FormUrlEncoded
    @POST("/user/bindWechat")
    Call<QdResponse> bindWechat(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //发送手机短信验证码
    @FormUrlEncoded
    @POST("/user/getVerifyCode")
    Call<QdResponse> sendSms(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //获取网址导航列表
    @GET("/browser/navigations")
    Call<QdResponse<ResponseList<SearchWebSiteNavData>>> requestWebNavigation();

    //获取网址搜索热词列表
    @GET("/browser/hotWords")
    Call<QdResponse<ResponseList<SearchHotWordsData>>> requestWebSearchHotWords();

    //获取当天签到时间戳
    @GET("/browser/getSign")
    Call<QdResponse<ReportGoldBean>> fetchSignTime();

    //获取在线天数
    @GET("/user/onlineDays")
    Call<QdResponse<OnlineDaysBean>> fetchOnlineDays();

    //点击网址，上报行为
    @FormUrlEncoded
    @POST("/browser/hit")
    Call<QdResponse<ReportGoldBean>> reportWebSiteHit(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //网址签到，上报签到行为.
    @FormUrlEncoded
    @POST("/browser/sign")
    Call<QdResponse<ReportGoldBean>> reportBrowserSign(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);

    //双倍金币奖励
    @FormUrlEncoded
    @POST("/doTask/doubleGold")
    Call<QdResponse<ReportGoldBean>> reportDoubleGold(
            @Header("HEADER") String member_id,
            @FieldMap @NonNull Map<String, String> options);
}
