/*
 * Thin wrapper over android.util.Log that writes only when QdBizApplication.isDebug was true as
 * this class loaded. Every level flag copies that one value, so all levels switch on or off
 * together.
 */
package com.evvador.spirit.qdbiz.utils;

import android.util.Log;

import com.evvador.spirit.QdBizApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Log 日志小包装
 * Use it rather than android.util.Log.
 * */
public final class LogUtil {
    public static final boolean DEBUG = QdBizApplication.isDebug;
    public static final boolean INFO = QdBizApplication.isDebug;
    public static final boolean WARN = QdBizApplication.isDebug;
    public static final boolean ERROR = QdBizApplication.isDebug;

    /**
     * Each level method returns what Log returns, or 0 when logging is off; String.valueOf turns a
     * null message into the text "null".
     */
    public static int d(String tag, String msg) {
        return DEBUG ? Log.d(tag, String.valueOf(msg)) : 0;
    }
    public static int i(String tag, String msg) {
        return INFO ? Log.i(tag, String.valueOf(msg)) : 0;
    }
    public static int w(String tag, String msg) {
        return WARN ? Log.w(tag, String.valueOf(msg)) : 0;
    }
    public static int e(String tag, String msg) {
        return ERROR ? Log.e(tag, String.valueOf(msg)) : 0;
    }

    /**
     * Logs the throwable's full stack trace as one error message.
     */
    public static int e(String tag, Throwable e) {
        if (ERROR) {
            return Log.e(tag, Log.getStackTraceString(e));
        }
        return 0;
    }

    /**
     * Builds the stack trace text by printing it into an in-memory writer. It ignores the flags,
     * and a null throwable throws NullPointerException.
     */
    public static String getStackTraceString(Throwable tr) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        tr.printStackTrace(pw);
        pw.flush();
        sw.flush();
        return sw.toString();
    }
}
