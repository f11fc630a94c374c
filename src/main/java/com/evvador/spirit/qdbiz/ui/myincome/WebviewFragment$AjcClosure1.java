package com.evvador.spirit.qdbiz.ui.myincome;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class WebviewFragment$AjcClosure1 extends AroundClosure {
    public WebviewFragment$AjcClosure1(Object[] args) { super(args); }
    @Override public Object run(Object[] args) {
      Object[] state = this.state;
      WebviewFragment.login_aroundBody0((WebviewFragment) state[0], (JoinPoint) state[1]);
      return null;
    }
  }
