/*
 * Keeps a logged-in flag in the private "userdata" preferences and announces every change on the
 * default EventBus. setIsUserLogon writes or wipes the flag, and isUserLogon reads it, defaulting
 * to false.
 */
package com.evvador.spirit.qdbiz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvador.spirit.QdBizApplication;
import com.evvador.spirit.qdbiz.eventbus.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public class AccountHelper {

    /**
     * 设置用户状态
     *
     * @param isLogon 标记
     */
    public static void setIsUserLogon(boolean isLogon) {
        SharedPreferences.Editor accountInfo = QdBizApplication
                .getApplication()
                .getSharedPreferences("userdata", Context.MODE_PRIVATE)
                .edit();
        if (isLogon) {
            accountInfo.putBoolean("isUserLogon", isLogon);
            accountInfo.commit();
        } else {
            // Logging out also removes all cookies from the RetrofitClient cookie store and clears
            // every key in "userdata", not only the flag.
            RetrofitClient.getInstance().getCookieStore().removeAllCookie();
            accountInfo.clear();
            accountInfo.commit();
        }

        // The event is posted in both cases after commit, so subscribers that call isUserLogon
        // already see the new value.
        LoginEvent loginEvent = new LoginEvent(isLogon);
        EventBus.getDefault().post(loginEvent);
    }

    /**
     * 检查用户是否在登陆状态
     *
     * @return boolean 标记
     */

    public static boolean isUserLogon() {
        return QdBizApplication.getApplication()
                .getSharedPreferences("userdata", Context.MODE_PRIVATE)
                .getBoolean("isUserLogon", false);
    }
}
