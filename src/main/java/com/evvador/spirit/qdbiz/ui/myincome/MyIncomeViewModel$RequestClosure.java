package com.evvador.spirit.qdbiz.ui.myincome;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Lets the aspect resume request. State order is view model, page, pageSize, join point, matching
 * how request packs it.
 */
public class MyIncomeViewModel$RequestClosure extends AroundClosure {
    public MyIncomeViewModel$RequestClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        MyIncomeViewModel.requestBody((MyIncomeViewModel) state[0], Conversions.intValue(state[1]),
                Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
