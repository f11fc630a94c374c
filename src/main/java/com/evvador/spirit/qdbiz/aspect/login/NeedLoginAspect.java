/*
 * Runs a marked method only for a logged-in user and otherwise opens the login screen instead.
 */
package com.evvador.spirit.qdbiz.aspect.login;

import android.content.Context;
import android.content.Intent;

import com.evvador.spirit.QdBizApplication;
import com.evvador.spirit.qdbiz.ui.login.LoginActivity;
import com.evvador.spirit.qdbiz.utils.AccountHelper;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The login gate around methods marked {@link NeedLogin}; the calls are woven by hand.
 */
public class NeedLoginAspect {
    private static final NeedLoginAspect INSTANCE = new NeedLoginAspect();

    public static NeedLoginAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundNeedLogin(ProceedingJoinPoint joinPoint, NeedLogin needLogin) throws Throwable {
        if (AccountHelper.isUserLogon()) {
            // The method's own result is passed back unchanged.
            return joinPoint.proceed();
        }
        Context context = QdBizApplication.getContext();
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from the application context needs the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The marked method does not run, and its caller gets null.
        return null;
    }
}
