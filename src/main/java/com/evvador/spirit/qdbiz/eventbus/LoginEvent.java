/*
 * Event carrying whether a login succeeded; the flag is fixed when the event is built.
 */
package com.evvador.spirit.qdbiz.eventbus;

public class LoginEvent {
    private final boolean loginSuccess;

    public LoginEvent(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }
}
