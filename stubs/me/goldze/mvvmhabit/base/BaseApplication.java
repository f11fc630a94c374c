/*
 * Stand-in for the MVVMHabit framework's BaseApplication (me.goldze.mvvmhabit, not served by any
 * registry): the application base class that keeps the running Application for static access.
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;

public class BaseApplication extends Application {
    private static Application sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static Application getInstance() {
        if (sInstance == null) {
            throw new NullPointerException("BaseApplication has not been created yet");
        }
        return sInstance;
    }
}
