/*
 * Sends the app's server requests and routes each answer back to a caller-supplied
 * IRequestCallback. Each public method builds its form fields with QdRequestUtil, usually gets
 * headers from makeHeader(refresh, cache), asks RetrofitApiManager for an IQdApiServer, and passes
 * the resulting Call to excuteCommonRequest. That method records the Call with its callback in
 * callBackHolder before enqueueing it. The response handlers take the callback back out, so each
 * registered callback fires at most once. onDestroy cancels every pending Call and empties the
 * holder, after which answers to those calls are dropped rather than delivered.
 */
package com.evvador.spirit.qdbiz.network;

import android.support.annotation.NonNull;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.qdbiz.utils.QdRequestUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import me.goldze.mvvmhabit.base.BaseApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QdRequest {
    /**
     * Pending calls mapped to the callback that should get their result. A Call is added before it
     * is enqueued and removed when it answers or when onDestroy runs. Every read and write
     * synchronizes on the map itself, so registration, removal and onDestroy never interleave.
     */
    private Map<Call<QdResponse>, IRequestCallback> callBackHolder = new HashMap<>();

    public QdRequest() {
    }


    /**
     * 全部游戏数据
     * @param cache
     * @param page
     * @param callback
     */
    public void requestAllGamesFeed(boolean refresh, boolean cache, int page, @NonNull IRequestCallback callback) {
        // The same refresh flag shapes both the form fields and the headers. The second field
        // argument is left null for this feed, as in the other two feed requests.
        Map<String, String> treeMap = QdRequestUtil.makeFeedListData(refresh, null, page);
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        // The raw Call is passed on through an unchecked conversion, so the endpoint's body must
        // really be a QdResponse, or the cast in the response handler fails.
        Call call = server.requestAllGamesFeed(QdRequestUtil.makeHeader(refresh, cache), treeMap);
        excuteCommonRequest(call, callback);
    }


    /**
     * 我的游戏数据
     * @param cache
     * @param page
     * @param callback
     */
    public void requestPlayedGamesFeed(boolean refresh, boolean cache, int page, @NonNull IRequestCallback callback) {
        Map<String, String> treeMap = QdRequestUtil.makeFeedListData(refresh, null, page);
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.requestPlayedGamesFeed(QdRequestUtil.makeHeader(refresh, cache), treeMap);
        excuteCommonRequest(call, callback);
    }


    /**
     * 赚金活动页，游戏中心数据
     * @param cache
     * @param page
     * @param callback
     */
    public void requestGamesCenterFeed(boolean refresh, boolean cache, int page,
                                       @NonNull IRequestCallback callback) {
        Map<String, String> treeMap = QdRequestUtil.makeFeedListData(refresh, null, page);

        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call;
        // A refresh goes to a separate endpoint. The literal true or false given to makeHeader
        // always equals refresh, so the header matches the endpoint chosen.
        if (refresh) {
            call = server.requestGamesCenterRefreshFeed(QdRequestUtil.makeHeader(true, cache), treeMap);
        } else {
            call = server.requestGamesCenterFeed(QdRequestUtil.makeHeader(false, cache), treeMap);
        }
        excuteCommonRequest(call, callback);
    }

    /**
     * 获取在线时间和今日领金币待领取数据
     * @param callback
     */
    public void fetchOnlineDays(@NonNull IRequestCallback callback) {
        // The endpoint is called without arguments, so this request gets no headers or fields from
        // QdRequestUtil.
        Call call = RetrofitApiManager.getInstance().getQdApiServer().fetchOnlineDays();
        excuteCommonRequest(call, callback);
    }

    /**
     * 请求发送短信 phone
     * @param callback
     */
    public void sendSms(String phone, @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeSendSms(phone);

        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        // makeHeader(false, false) marks this as neither a refresh nor a cached request, like the
        // other report and submit calls here.
        Call<QdResponse> call = server.sendSms(QdRequestUtil.makeHeader(false, false), postNvps);
        LogUtil.d("QdRequest", "postData:" + postNvps.toString());
        excuteCommonRequest(call, callback);
    }

    /**
     * 请求修改手机号
     * @param callback
     */
    public void requestModifyPhone(String phone, String code, @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeModifyPhone(phone, code);

        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call<QdResponse> call = server.bindPhone(QdRequestUtil.makeHeader(false, false), postNvps);
        LogUtil.d("QdRequest", "postData:" + postNvps.toString());
        excuteCommonRequest(call, callback);
    }

    /**
     * 请求绑定微信
     * @param callback
     */
    public void requestBindWeChat(String code, @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeBindWechat(code);

        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call<QdResponse> call = server.bindWechat(QdRequestUtil.makeHeader(false, false), postNvps);
        LogUtil.d("QdRequest", "postData:" + postNvps.toString());
        excuteCommonRequest(call, callback);
    }

    /**
     * 上报点击H5游戏
     * @param callback
     */
    public void reportClickH5Game(String gameId, @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeClickH5GameData(gameId);

        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call<QdResponse> call = server.reportClickH5Game(QdRequestUtil.makeHeader(false, false), postNvps);
        LogUtil.d("QdRequest", "postData:" + postNvps.toString());
        excuteCommonRequest(call, callback);
    }

    /**
     * 上报是否翻倍
     * @param callback
     */
    public void reportDoubleGold(String doubleRecordId, @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeDoubleGoldData(doubleRecordId);

        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.reportDoubleGold(QdRequestUtil.makeHeader(false, false), postNvps);
        LogUtil.d("QdRequest", "postData:" + postNvps.toString());
        excuteCommonRequest(call, callback);
    }

    /**
     * 二次浏览通知后台加金币
     * @param callback
     */
    public void reportBrowserSign(@NonNull IRequestCallback callback) {
        // No fields are needed for this report, so an empty TreeMap is sent as the field map.
        TreeMap<String, String> treeMap = new TreeMap<>();
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.reportBrowserSign(QdRequestUtil.makeHeader(false, false), treeMap);
        excuteCommonRequest(call, callback);
    }

    /**
     * 浏览时间
     * @param callback
     */
    public void fetchSignTime(@NonNull IRequestCallback callback) {
        Call call = RetrofitApiManager.getInstance().getQdApiServer().fetchSignTime();
        excuteCommonRequest(call, callback);
    }

    /**
     * 下载安装应用，关联激活码上报
     * @param callback
     */
    public void reportDownloadAppAction(int appId, int appAction, @NonNull IRequestCallback callback) {
        // makeAppActionData takes the action first and the app id second, both as strings. For
        // appId 12 and appAction 3 it receives ("3", "12").
        Map<String, String> postNvps = QdRequestUtil.makeAppActionData(String.valueOf(appAction), String.valueOf(appId));
         Call call = RetrofitApiManager.getInstance().getQdApiServer().reportDownloadAppAction(QdRequestUtil.makeHeader(false, false),
                 postNvps);
         excuteCommonRequest(call, callback);
    }

    /**
     * 用户首次进入不同的phase时调用
     * @param appAction phase的ID
     * @param callback
     */
    public void reportAppAction(int appAction, @NonNull IRequestCallback callback) {
        // No app is involved here, so the app id slot is filled with an empty string instead of a
        // number.
        Map<String, String> postNvps = QdRequestUtil.makeAppActionData(String.valueOf(appAction), "");
        Call call = RetrofitApiManager.getInstance().getQdApiServer().reportAppAction(QdRequestUtil.makeHeader(false, false),
                postNvps);
        excuteCommonRequest(call, callback);
    }

    /**
     * 上报乾多任务数据
     * @param callback
     */
    public void reportTask(String taskId, String packageName, String appName, @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeTaskData(taskId, packageName, appName);
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.reportTask(QdRequestUtil.makeHeader(false, false), postNvps);
        excuteCommonRequest(call, callback);
    }

    /**
     * 乾多热门网址页面点击上报
     * @param callback
     */
    public void reportWebSiteHit(String siteCode, @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeWebSitHitData(siteCode);
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.reportWebSiteHit(QdRequestUtil.makeHeader(false, false), postNvps);
        excuteCommonRequest(call, callback);
    }

    /**
     * 乾多游戏应用详情接口
     * @param callback
     */
    public void requestAppInfo(int appId, @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeAppDetailData(appId);
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.requestAppInfo(QdRequestUtil.makeHeader(false, false), postNvps);
        excuteCommonRequest(call, callback);
    }


    /**
     * 乾多游戏应用列表接口
     * @param callback
     */
    public void requestGamesRecommendFeed(String appId, boolean cache, int page, @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeRecommendListData(page, appId);
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        // Only the cache flag comes from the caller; refresh is always false for recommendation
        // pages.
        Call call = server.requestGamesRecommendFeed(QdRequestUtil.makeHeader(false, cache), postNvps);
        excuteCommonRequest(call, callback);
    }

    /**
     * 乾多游戏中心分类接口
     * @param fetchWhole
     * @param cache 是否需要缓存
     * @param page 页码
     * @param appCateId app类型
     * @param sortType 排序方式
     * @param callback
     */
    public void requestGamesCenterCateFeed(boolean fetchWhole, boolean cache, int page, int appCateId, String sortType, @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeCateFeedListData(appCateId, sortType, page);
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        // The header uses refresh false and the caller's cache flag. The category, sort order and
        // page go only into the form fields.
        Call call = server.requestGamesCenterCateFeed(QdRequestUtil.makeHeader(false, cache), postNvps);
        excuteCommonRequest(call, callback);
    }

    /**
     * 游戏中心搜索 热门词接口
     * @param callback
     */
    public void requestSearchHotWords(@NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeSearchWordsData();
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.requestSearchHotWords(QdRequestUtil.makeHeader(false, false), postNvps);
        excuteCommonRequest(call, callback);
    }

    /**
     * 游戏中心搜索 接口
     * @param cache
     * @param callback
     */
    public void requestSearchAppResultFeed(boolean cache, String searchKey, @NonNull IRequestCallback callback) {
        // The search key is the only input to the fields, and whether a cached copy may be used is
        // decided by cache alone.
        Map<String, String> postNvps = QdRequestUtil.makeSearchFeedListData(searchKey);
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.requestSearchAppResultFeed(QdRequestUtil.makeHeader(false, cache), postNvps);
        excuteCommonRequest(call, callback);
    }

    /**
     * 浏览器搜索 热门词接口
     * @param callback
     */
    public void requestWebSearchHotWords(@NonNull IRequestCallback callback) {
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        // Like the navigation and ad control requests below, this call passes no headers or fields
        // from QdRequestUtil.
        Call call = server.requestWebSearchHotWords();
        excuteCommonRequest(call, callback);
    }

    /**
     * 浏览器导航数据
     * @param callback
     */
    public void requestWebNavigation(@NonNull IRequestCallback callback) {
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.requestWebNavigation();
        excuteCommonRequest(call, callback);
    }

    /**
     * 广告控制数据
     * @param callback
     */
    public void requestAdControl(@NonNull IRequestCallback callback) {
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.requestAdControl();
        excuteCommonRequest(call, callback);
    }


    /**
     * 乾多 我的金币页 数据加载
     * @param callback
     */
    public void requestWalletViewInfo( @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeWalletViewData();
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.requestMyWalletViewInfo(QdRequestUtil.makeHeader(false, false), postNvps);
        excuteCommonRequest(call, callback);
    }

    /**
     * 乾多 我的金币明细页 列表加载
     * @param page
     * @param callback
     */
    public void requestWalletListInfo(int page, @NonNull IRequestCallback callback) {
        // page selects which page of the coin detail list to load. It goes only into the form
        // fields, never into the headers.
        Map<String, String> postNvps = QdRequestUtil.makeWalletListData(page);
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.requestMyWalletListData(QdRequestUtil.makeHeader(false, false), postNvps);
        excuteCommonRequest(call, callback);
    }

    /**
     * 乾多 我的金币-提现记录 列表加载
     * @param page
     * @param callback
     */
    public void requestWithDrawRecorde(int page, @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeRecordeData(page);
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.requestWithDrawRecorde(QdRequestUtil.makeHeader(false, false), postNvps);
        excuteCommonRequest(call, callback);
    }

    /**
     * 乾多 金币数量可转换为微信的金币数量
     * @param callback
     */
    public void requestWithDrawInfo(String userId, @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeUserIdData(userId);
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.requestWithDrawExchangeInfo(QdRequestUtil.makeHeader(false, false), postNvps);
        excuteCommonRequest(call, callback);
    }

    /**
     * 乾多 提交提现数据
     * @param callback
     */
    public void submitWithDrawData(String channelId, String type, String amountId,
                                   @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeWithDrawData(channelId, type, amountId);
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call<QdResponse> call = server.submitWithDrawData(QdRequestUtil.makeHeader(false, false), postNvps);
        LogUtil.d("QdRequest", "postData:" + postNvps.toString());
        excuteCommonRequest(call, callback);
    }



    /**
     * 乾多 升级数据
     * @param callback
     */
    public void requestUpdateData(String version, String channel, @NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeUpdateData(version, channel);
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.checkUpdateInfo(QdRequestUtil.makeHeader(false, false), postNvps);
        LogUtil.d("QdRequest", "postData:" + postNvps.toString());
        excuteCommonRequest(call, callback);
    }


    /**
     * 乾多 账户信息查询
     * @param callback
     */
    public void requestUserAccountData(@NonNull IRequestCallback callback) {
        Map<String, String> postNvps = QdRequestUtil.makeUserInfoViewData();
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.requestUserInfo(QdRequestUtil.makeHeader(false, false), postNvps);
        LogUtil.d("QdRequest", "postData:" + postNvps.toString());
        excuteCommonRequest(call, callback);
    }

    /**
     * 签到
     * @param callback
     */
    public void requestSignInfo(@NonNull IRequestCallback callback) {
        Map<String, String> treeMap = QdRequestUtil.makeSignData();
        IQdApiServer server = RetrofitApiManager.getInstance().getQdApiServer();
        Call call = server.submitSignData(QdRequestUtil.makeHeader(false, false), treeMap);
        excuteCommonRequest(call, callback);
    }


    /**
     * Cancels each Call still waiting and clears the holder inside the lock. Because the handlers
     * look up their callback by removing it, a cancelled call's handler finds null and the caller
     * hears nothing. The instance can still send new requests afterwards, since the holder is only
     * cleared, not replaced.
     */
    public void onDestroy() {
        synchronized (callBackHolder) {
            for (Call<QdResponse> key : callBackHolder.keySet()) {
                key.cancel();
            }
            callBackHolder.clear();
        }
    }

    /**
     * Removes and returns the callback for call, or null if onDestroy already cleared it or it was
     * never registered. Removing rather than reading means a second lookup for the same call gets
     * null.
     */
    private IRequestCallback removeCallBack(Call<QdResponse> call) {
        synchronized (callBackHolder) {
            return callBackHolder.remove(call);
        }
    }


    /**
     * Registration happens before enqueue, so even an immediate answer finds its callback. The
     * handlers below then sort the result into success, server-reported failure or transport
     * failure.
     */
    private void excuteCommonRequest(Call<QdResponse> call, IRequestCallback callBack) {
        synchronized (callBackHolder) {
            callBackHolder.put(call, callBack);
        }
        call.enqueue(new Callback<QdResponse>() {
            @Override
            public void onResponse(Call<QdResponse> call, Response<QdResponse> response) {
                // Taking the callback out first means a response that arrives after onDestroy is
                // dropped without notice.
                IRequestCallback callback = removeCallBack(call);
                if (callback == null) {
                    return;
                }
                // An HTTP 2xx reply with a parsed body must still pass the wrapper's own isSuccess
                // check. A body that reports failure goes to onFailed with serverError true and
                // the server's status and message.
                if (response.isSuccessful() && response.body() != null) {
                    QdResponse wrapper = response.body();
                    if (wrapper.isSuccess()) {
                        // The unwrapped data object is passed as is, with no conversion. The T the
                        // caller chose must match its runtime type, or the cast in the callback's
                        // implementation fails.
                        callback.onSuccess(wrapper.getData(), wrapper.getStatus(), wrapper.getMsg());
                    } else {
                        callback.onFailed(true, wrapper.getStatus(), wrapper.getMsg());
                    }
                } else {
                    // Non-2xx replies, or a missing body, count as transport errors: serverError
                    // is false, and the HTTP status and reason phrase are passed. For example, a
                    // 500 reply with reason "Internal Server Error" gives (false, 500, "Internal
                    // Server Error").
                    callback.onFailed(false, response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<QdResponse> call, Throwable t) {
                IRequestCallback callback = removeCallBack(call);
                // The failure is logged even when the callback was already removed, so cancelled
                // calls still leave a log line.
                LogUtil.i("QdRequest", "onFailure: " + t.getLocalizedMessage());
                if (callback == null) {
                    return;
                }
                // Network failures, including cancellation, report code -1 with the localized
                // network_error text instead of the exception message.
                callback.onFailed(false, -1, BaseApplication.getInstance().getString(R.string.network_error));
            }
        });
    }


    /**
     * Receives one request's outcome. onSuccess gets the unwrapped data with the server's status
     * and message. onFailed gets serverError true only when the server answered 2xx but its
     * wrapper reported failure. Otherwise it gets false with the HTTP code, or -1.
     */
    public interface IRequestCallback<T> {
        void onSuccess(T t, int code, String msg);

        /**
         * @param serverError 是否服务器返回错误
         * @param errorCode
         * @param rawMessage
         */
        void onFailed(boolean serverError, int errorCode, String rawMessage);
    }

}
