/*
 * Splits a URL into a flat map of its query parameters, plus its scheme, its host and its raw
 * encoded query.
 */
package com.evvador.spirit.qdbiz.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class QdsUrlUtil {

    public static HashMap<String, String> getParamsMap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HashMap<String, String> stringHashMap = new HashMap<>();
        Uri uri = Uri.parse(url);

        String scheme = uri.getScheme();
        String host = uri.getHost();
        String encodedQuery = uri.getEncodedQuery();

        // Keys are lowercased, so no parameter can overwrite "encodeQuery": its capital Q never
        // appears in a lowercased key.
        stringHashMap.put("encodeQuery", encodedQuery);

        if (!TextUtils.isEmpty(encodedQuery)) {
            String[] split = encodedQuery.split("&");
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    String ip = split[i];
                    if (!TextUtils.isEmpty(ip)) {
                        String[] split1 = ip.split("=");
                        if (split1 != null && split1.length > 1 && !TextUtils.isEmpty(split1[0])) {
                            // Keys are lowercased. A repeated key keeps its last value.
                            stringHashMap.put(split1[0].toLowerCase(), split1[1]);
                        }
                    }
                }
            }
        }
        // Put after the parameters, so a parameter named "host" or "scheme" cannot replace them.
        stringHashMap.put("scheme", scheme);
        stringHashMap.put("host", host);
        return stringHashMap;
    }


}
