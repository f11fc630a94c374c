/*
 * Reads deep-link strings: any URL containing "virtual" counts as a deep link, and the task name
 * is the text after the last "task=", or "desktopStart" when there is none.
 */
package com.evvador.spirit.qdbiz.dispatch;

import com.evvador.spirit.qdbiz.utils.LogUtil;
import com.evvador.spirit.qdbiz.utils.TextUtil;

public class AppDispatchUtils {
    /**
     * 判断是否为深度链接
     */
    public static boolean isDeepLink(String url) {
        if(TextUtil.isEmpty(url)) {
            return false;
        }

        // 以virtual判断深度跳转
        return url.contains("virtual");
    }

    /**
     * 从深度链接中解析任务名
     */
    public static String getTaskName(String url) {
        String taskName = "desktopStart";

        if (TextUtil.isEmpty(url)) {
            return taskName;
        }

        int length = url.length();
        int index = url.lastIndexOf("task=");
        if(index > 0 && (index + 5) < length) {
            taskName = url.substring(index + 5);
        }

        LogUtil.i("AppDispatch", "index = " + index + " taskName = " + taskName);
        return taskName;
    }


}
