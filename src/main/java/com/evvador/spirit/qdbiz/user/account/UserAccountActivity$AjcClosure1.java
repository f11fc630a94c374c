package com.evvador.spirit.qdbiz.user.account;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds [activity, join point]. run ignores its argument and calls loginBody with the stored
 * state.
 */
public class UserAccountActivity$AjcClosure1 extends AroundClosure {
    public UserAccountActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        UserAccountActivity.loginBody((UserAccountActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
