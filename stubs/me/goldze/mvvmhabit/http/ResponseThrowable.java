/*
 * Stand-in for the MVVMHabit framework's ResponseThrowable (me.goldze.mvvmhabit, not served): a
 * request failure with a message for the user.
 */
package me.goldze.mvvmhabit.http;

public class ResponseThrowable extends Exception {
    public String message;

    public ResponseThrowable(Throwable throwable, String message) {
        super(throwable);
        this.message = message;
    }
}
