package com.evvador.spirit.qdbiz.user.account;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds [activity, view, join point]. run ignores its argument and calls onClickBody with the
 * stored state.
 */
public class UserAccountActivity$AjcClosure3 extends AroundClosure {
    public UserAccountActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        UserAccountActivity.onClickBody((UserAccountActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
