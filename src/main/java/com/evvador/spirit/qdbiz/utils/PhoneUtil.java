/*
 * Reads device and telephony details: OS release, model and brand from Build, the call state, and
 * SIM and network operator codes and names from the TelephonyManager. Each operator getter has a
 * Context overload that fetches the manager through getTelephonyManager and passes it to a
 * TelephonyManager overload. Errors are printed and turned into null or false, not thrown.
 */
package com.evvador.spirit.qdbiz.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 手机相关的工具类
 */
public class PhoneUtil {

	// 获取系统操作版本号
	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	// 获取手机型号
	public static String getSystemModel() {
		return Build.MODEL;
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	// 判断是否在通话中
	public static boolean isUsingPhoneCall(Context context) {
		// Returns true while a call is ringing or off-hook. It returns false when idle, on any
		// other state value, or when reading the state throws, for example with a null context.
		boolean phoneIdle = false;
		try {
			TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int simState = telMgr.getCallState();
			switch (simState) {
				case TelephonyManager.CALL_STATE_IDLE:
					phoneIdle = false;
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					phoneIdle = true;
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					phoneIdle = true;
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phoneIdle;
	}

	/**
	 * Returns null instead of throwing when the lookup fails, for example with a null context.
	 */
	public static TelephonyManager getTelephonyManager(Context context) {
		try {
			return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public static String getSimOperator(Context context){
		return getSimOperator(getTelephonyManager(context));
	}
	/**
	 * A null manager, as from a failed lookup, gives null without any call. An exception from the
	 * manager also gives null.
	 */
	public static String getSimOperator(TelephonyManager telephonyManager){
		if(telephonyManager==null){
			return null;
		}
		String simOperator = null;
		try {
			simOperator = telephonyManager.getSimOperator();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return simOperator;
	}
	public static String getSimOperatorName(Context context){
		return getSimOperatorName(getTelephonyManager(context));
	}
	/**
	 * Same null handling as getSimOperator, but for the operator's display name.
	 */
	public static String getSimOperatorName(TelephonyManager telephonyManager){
		if(telephonyManager==null){
			return null;
		}
		String simOperatorName = null;
		try {
			simOperatorName = telephonyManager.getSimOperatorName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return simOperatorName;
	}
	public static String getNetOperator(Context context){
		return getNetOperator(getTelephonyManager(context));
	}
	/**
	 * Reads the network the device is currently registered on, which can differ from the SIM's
	 * operator when roaming.
	 */
	public static String getNetOperator(TelephonyManager telephonyManager){
		if(telephonyManager==null){
			return null;
		}
		String netOperator = null;
		try {
			netOperator = telephonyManager.getNetworkOperator();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return netOperator;
	}

	public static String getNetOperatorName(Context context){
		return getNetOperatorName(getTelephonyManager(context));
	}
	/**
	 * Display name of the registered network, with the same null handling as the code getter
	 * above.
	 */
	public static String getNetOperatorName(TelephonyManager telephonyManager){
		if(telephonyManager==null){
			return null;
		}
		String netOperatorName = null;
		try {
			netOperatorName = telephonyManager.getNetworkOperatorName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return netOperatorName;
	}

}
