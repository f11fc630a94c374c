/*
 * Decides whether a URL from a web view is handled in the app. It returns true when it acted on
 * the URL or chose to swallow it, and false when the caller should let it load. Links on the
 * wpa.qq.com host and mqqwpa chat links open a chooser; all other URLs are judged by their query
 * parameters.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evvador.spirit.qdbiz.utils.QdsUrlUtil;

import java.util.HashMap;

public class QdsUrlRouter {

    public interface WebViewUrlCallback {
        void openShareWindow();

        void onRefresh();
    }

    public static boolean route(Activity activity, String url, WebViewUrlCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // The lowercased copy is only for matching; the original URL is what gets parsed and
        // launched, so parameter values keep their case.
        String toLower = url.toLowerCase();
        if (toLower.contains("wpa.qq.com")) {
            // A wpa.qq.com link is rebuilt as an mqqwpa chat link from its uin parameter; true is
            // returned even when no uin is found and nothing opens.
            HashMap<String, String> qqMap = QdsUrlUtil.getParamsMap(url);
            if (qqMap != null) {
                String uin = qqMap.get("uin");
                if (!TextUtils.isEmpty(uin)) {
                    String openQQ = "mqqwpa://im/chat?chat_type=wpa&uin=" + uin;
                    Uri uri = Uri.parse(openQQ);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(Intent.createChooser(intent, ""));
                }
            }

            return true;
        } else if (toLower.contains("mqqwpa://im/chat")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(Intent.createChooser(intent, ""));
            return true;
        } else {
            // A URL without query parameters is not handled. goHome=goHome, a missing action and
            // action=login are swallowed with no effect, returnApp closes the activity, and any
            // other action returns false, all matched ignoring case.
            HashMap<String, String> paramMap = QdsUrlUtil.getParamsMap(url);
            if (paramMap == null || paramMap.size() < 1) {
                return false;
            }

            if ("goHome".equalsIgnoreCase(paramMap.get("goHome"))) {
                return true;
            }

            String cmd = paramMap.get("action");
            if (TextUtils.isEmpty(cmd)) {
                return true;
            }

            if ("login".equalsIgnoreCase(cmd)) {
                return true;
            }
            if ("returnApp".equalsIgnoreCase(cmd)) {
                activity.finish();
                return true;
            }

            return false;
        }
    }
}
