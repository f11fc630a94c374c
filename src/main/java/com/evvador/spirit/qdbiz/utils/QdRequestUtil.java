/*
 * Builds the form parameters for each server request. Every make...Data method puts its
 * request-specific fields into a TreeMap, skipping some of them when they are empty or out of
 * range, and hands the map to makePostData. makePostData first adds a fixed set of device and app
 * fields, then adds the request fields, and converts the combined NameValueList to a Map.
 * makeHeader separately picks a cache-control header value from two flags.
 */
package com.evvador.spirit.qdbiz.utils;

import android.text.TextUtils;
import android.util.Size;

import com.evvador.spirit.QdBizApplication;
import com.evvador.spirit.qdbiz.network.NameValue;
import com.evvador.spirit.qdbiz.network.NameValueList;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import unnamed.CacheUtil;
import unnamed.AppInfoUtil;
import unnamed.AppContextUtil;

public class QdRequestUtil {
    public static Map<String, String> makeSearchFeedListData(String word) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        // An empty or null word is left out, so the request then carries only the common fields.
        if (!TextUtils.isEmpty(word)) {
            qdMap.put("word", word);
        }
        return makePostData(qdMap);
    }

    /**
     * Has no request fields; only the common ones from makePostData are sent.
     */
    public static Map<String, String> makeSearchWordsData() {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        return makePostData(qdMap);
    }

    public static Map<String, String> makeCateFeedListData(int cate, String rank, int page) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        // Page numbers below 1 and negative categories are left out. rank is always put, even when
        // null.
        if (page >= 1) {
            qdMap.put("pageNum", String.valueOf(page));
        }
        if (cate >= 0) {
            qdMap.put("cate", String.valueOf(cate));
        }
        qdMap.put("rank", rank);
        return makePostData(qdMap);
    }


    public static Map<String, String> makeFeedListData(boolean isFirstPage, String from, int page) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();

        // direction is always sent: "up" for the first page, "down" otherwise. For example,
        // makeFeedListData(true, null, 0) sends only direction=up plus the common fields.
        qdMap.put("direction", (isFirstPage) ? "up" : "down");

        if (!TextUtils.isEmpty(from)) {
            qdMap.put("from", from);
        }

        if (page >= 1) {
            qdMap.put("pageNum", String.valueOf(page));
        }

        return makePostData(qdMap);
    }

    public static Map<String, String> makeAppDetailData(int appId) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        // Negative ids are left out, so makeAppDetailData(-1) sends only the common fields.
        if (appId >= 0) {
            qdMap.put("id", String.valueOf(appId));
        }
        return makePostData(qdMap);
    }

    public static Map<String, String> makeRecommendListData(int sourceType, String appId) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        if (sourceType >= 0) {
            // "location" is also one of the common field names in makePostData; this request value
            // is put after the common one is added.
            qdMap.put("location", String.valueOf(sourceType));
        }
        qdMap.put("appId", appId);
        return makePostData(qdMap);
    }

    public static Map<String, String> makeSendSms(String number) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        qdMap.put("phone", number);
        return makePostData(qdMap);
    }

    public static Map<String, String> makeModifyPhone(String number, String code) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        qdMap.put("phone", number);
        qdMap.put("code", code);
        return makePostData(qdMap);
    }

    public static Map<String, String> makeBindWechat(String code) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        qdMap.put("code", code);
        return makePostData(qdMap);
    }

    public static Map<String, String> makeClickH5GameData(String appId) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        qdMap.put("appId", appId);
        return makePostData(qdMap);
    }

    public static Map<String, String> makeDoubleGoldData(String doubleRecordId){
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        qdMap.put("doubleRecordId",doubleRecordId);
        return makePostData(qdMap);
    }

    public static Map<String, String> makeAppActionData(String appAction, String appId) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        // appId is optional here, but type is always put, even when null.
        if (!TextUtils.isEmpty(appId)) {
            qdMap.put("appId", appId);
        }
        qdMap.put("type", appAction);
        return makePostData(qdMap);
    }

    public static Map<String, String> makeTaskData(String taskId, String packageName, String appName) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        qdMap.put("taskId", taskId);
        qdMap.put("packageName", packageName);
        qdMap.put("appName", appName);
        return makePostData(qdMap);
    }

    public static Map<String, String> makeWebSitHitData(String webpageId) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        qdMap.put("webpageId", webpageId);
        return makePostData(qdMap);
    }


    public static Map<String, String> makeUserInfoViewData() {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        return makePostData(qdMap);
    }

    public static Map<String, String> makeWalletViewData() {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        return makePostData(qdMap);
    }

    public static Map<String, String> makeSignData() {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        return makePostData(qdMap);
    }

    public static Map<String, String> makeWalletListData(int pageNum) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        qdMap.put("pageNum", String.valueOf(pageNum));
        // Page size is fixed at 10. pageNum is sent as given, without the lower-bound check the
        // feed methods apply.
        qdMap.put("pageSize", "10");
        return makePostData(qdMap);
    }

    public static Map<String, String> makeRecordeData(int pageNum) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        qdMap.put("pageNum", String.valueOf(pageNum));
        qdMap.put("pageSize", "10");
        return makePostData(qdMap);
    }

    public static Map<String, String> makeUserIdData(String userId) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        qdMap.put("userId", userId);
        return makePostData(qdMap);
    }

    public static Map<String, String> makeWithDrawData(String channelId, String type, String amountId) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        qdMap.put("channelId", channelId);
        qdMap.put("type", type);
        qdMap.put("amountId", amountId);
        return makePostData(qdMap);
    }

    // 更新提示
    public static Map<String, String> makeUpdateData(String versionCode, String channelName) {
        TreeMap<String, String> qdMap = new TreeMap<String, String>();
        qdMap.put("versionCode", versionCode);
        qdMap.put("channelName", channelName);
        return makePostData(qdMap);
    }

    /**
     * Common fields go in first with add, then each request field with put. Because callers pass a
     * TreeMap, the request fields are visited in ascending key order. Cached install time and
     * location default to an empty string when nothing is stored.
     */
    public static Map<String, String> makePostData(Map<String,String> inMap) {
        NameValueList nvList = new NameValueList();
        nvList.add("install_time", (String) CacheUtil.get("KEY_APP_INSTALL_TIME", ""));
        nvList.add("app_version", AppInfoUtil.getVersionName(AppContextUtil.getContext()));
        nvList.add("os_version", PhoneUtil.getSystemVersion());
        nvList.add("channel", AppUtil.getAppMetaData(AppContextUtil.getContext(), "UMENG_CHANNEL"));
        nvList.add("device_brand", PhoneUtil.getDeviceBrand());
        nvList.add("location", (String) CacheUtil.get("KEY_LOCATION", ""));
        nvList.add("imei", "");
        // Resolution is written as width*height; for example, a 1080 by 2340 screen gives
        // "1080*2340".
        Size screenRealSize = AppUtil.getScreenRealSize(QdBizApplication.getContext());
        String screenSize = screenRealSize.getWidth() + "*" + screenRealSize.getHeight();
        nvList.add("appvercode", AppInfoUtil.getVersionCode(AppContextUtil.getContext()));
        nvList.add("resol", screenSize);
        nvList.add("pmodel", DeviceClientUtil.getSystemModel());
        // Runs after all the common fields, so request fields are always put into a list that
        // already holds them.
        for(Map.Entry<String,String> entry : inMap.entrySet()) {
            nvList.put(entry.getKey(), entry.getValue());
        }
        return nvList.toMap();
    }

    /**
     * force takes priority over isForce: (true, true) and (false, true) give "NemoForceuseCache",
     * (true, false) gives "NemoCacheResponse", and (false, false) gives an empty string.
     */
    public static String makeHeader(boolean isForce, boolean force) {
        if (force) {
            return "NemoForceuseCache";
        }

        if (isForce) {
            return "NemoCacheResponse";
        }
        return "";
    }

    /**
     * Orders name-value pairs by name with String.compareTo, so uppercase names sort before
     * lowercase ones. A null pair compares as equal to anything.
     */
    final static Comparator<NameValue> gComparator = new Comparator<NameValue>() {
        @Override
        public int compare(NameValue nv1, NameValue nv2) {
            if (nv1 == null || nv2 == null) {
                return 0;
            }
            return nv1.name.compareTo(nv2.name);
        }
    };
}
