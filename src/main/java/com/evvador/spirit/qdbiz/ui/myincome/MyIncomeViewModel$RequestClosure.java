package com.evvador.spirit.qdbiz.ui.myincome;

import org.aspectj.lang.JoinPoint;

import unnamed.AroundClosureBase;
import unnamed.BoxingConversions;

/**
 * Lets the aspect resume request. State order is view model, page, pageSize, join point, matching
 * how request packs it.
 */
public class MyIncomeViewModel$RequestClosure extends AroundClosureBase {
    public MyIncomeViewModel$RequestClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        MyIncomeViewModel.requestBody((MyIncomeViewModel) state[0], BoxingConversions.intValue(state[1]),
                BoxingConversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
