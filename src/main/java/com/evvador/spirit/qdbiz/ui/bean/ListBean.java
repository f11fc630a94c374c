/*
 * Generic list with int page and pages values, all exposed through getters only.
 */
package com.evvador.spirit.qdbiz.ui.bean;

import java.util.List;

public class ListBean<T> {
    private int page;
    private int pages;
    private List<T> list;

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getList() {
        return list;
    }
}
