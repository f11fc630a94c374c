/*
 * Stand-in for the MVVMHabit framework's ExceptionHandle (me.goldze.mvvmhabit, not served): sorts a
 * request failure into a message for the user.
 */
package me.goldze.mvvmhabit.http;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

public class ExceptionHandle {
    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        String message;
        if (e instanceof HttpException) {
            // MVVMHabit gives common HTTP statuses their own messages and sets an error code; here
            // only the status number goes into the text.
            message = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            message = "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "连接失败";
        } else if (e instanceof SSLException) {
            message = "证书验证失败";
        } else if (e instanceof SocketTimeoutException) {
            message = "连接超时";
        } else {
            message = "未知错误";
        }
        return new ResponseThrowable(e, message);
    }
}
