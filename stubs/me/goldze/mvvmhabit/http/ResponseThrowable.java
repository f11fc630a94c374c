/*
 * Stand-in for the MVVMHabit framework's ResponseThrowable (me.goldze.mvvmhabit, not served): a
 * request failure with an error code and a message for the user.
 */
package me.goldze.mvvmhabit.http;

public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
