/*
 * Wraps the two login requests of QdsApiService and reads the device IMEI that the
 * verification-code request carries. getVerifyCode first asks for READ_PHONE_STATE through
 * RxPermissions, shows a warning on the main thread when it is refused, then switches to the io
 * scheduler and sends phone number, IMEI and DeviceReportUtil.makePostData() in one call. loginSms
 * sends phone number, code and the same device data straight away.
 */
package com.evvador.spirit.qdbiz.ui.login;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresPermission;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;

import com.evvador.spirit.QdBizApplication;
import com.evvador.spirit.qdbiz.model.QdsApiService;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.utils.DeviceReportUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.lang.reflect.Method;

import me.goldze.mvvmhabit.base.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils;

public class LoginModel extends BaseModel {
    /**
     * Created once per model from the shared Retrofit client.
     */
    private QdsApiService apiService = RetrofitClient.getInstance().create(QdsApiService.class);
    public Observable<QdResponse> getVerifyCode(FragmentActivity context, String phoneNumber) {
        RxPermissions rxPermissions = new RxPermissions(context);
        return rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // Refusal only shows the warning; the chain goes on, so the request is
                        // still sent with whatever getImei returns without the permission.
                        if(!granted){
                            ToastUtils.showLong("未能获取imei");
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Boolean, Observable<QdResponse>>() {
                    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
                    @Override
                    public Observable<QdResponse> apply(Boolean granted) throws Exception {
                        // flatMap turns each permission result into the API Observable, so the
                        // caller subscribes to the server response and not to the permission
                        // result.
                        return apiService.getVerifyCode(phoneNumber, getImei(), DeviceReportUtil.makePostData());
                    }
                });
    }

    public Observable<QdResponse<Object>> loginSms(String phoneNumber, String smsCode) {
        return apiService.loginSms(phoneNumber, smsCode, DeviceReportUtil.makePostData());
    }

    /**
     * 返回设备的 IMEI，优先取第一个卡槽。
     * 取不到时可能返回 null 或空串。
     */
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public static String getImei() {
        // Any exception, such as a SecurityException without the permission or a failed reflective
        // call, makes the method return "".
        try {
            TelephonyManager tm = (TelephonyManager) QdBizApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // From O on, getImei(slot) is read; slot 0 wins when non-empty, otherwise slot 1 is
            // returned even if null, so slot 0 "" with slot 1 null gives null.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String imei1 = tm.getImei(0);
                String imei2 = tm.getImei(1);
                tm.getMeid();
                if(imei1 != null && imei1.length() > 0) {
                    return imei1;
                }
                return imei2;
            } else {
                // On 6.x the same slot 0 then slot 1 rule is applied to getDeviceId(slot).
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M && Build.VERSION.SDK_INT<Build.VERSION_CODES.O){
                    tm.getDeviceId();
                    String imei1 = tm.getDeviceId(0);
                    String imei2 = tm.getDeviceId(1);
                    if (imei1 != null && imei1.length() > 0) {
                        return imei1;
                    }
                    return imei2;
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT<= Build.VERSION_CODES.LOLLIPOP_MR1){
                    // On 5.x the hidden slot overload getDeviceId(int) is looked up by name; slots
                    // are 0 and 1, as on later versions.
                    Method method = tm.getClass().getMethod("getDeviceId", int.class);
                    tm.getDeviceId();
                    String imei1 = (String)method.invoke(tm, 0);
                    String imei2 = (String)method.invoke(tm, 1);

                    if (imei1 != null && imei1.length() > 0) {
                        return imei1;
                    }
                    return imei2;
                }else{
                    // Reached only below 5.0, where the single-slot getDeviceId is returned as it
                    // is.
                    return tm.getDeviceId();
                }
            }
        } catch (Exception ex) {
            return "";
        }
    }

}
