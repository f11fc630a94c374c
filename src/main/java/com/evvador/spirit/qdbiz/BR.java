package com.evvador.spirit.qdbiz;

/** Ids of the bindable variables the layouts declare (what the data-binding compiler generates as BR). */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int viewModel = 2;
}
