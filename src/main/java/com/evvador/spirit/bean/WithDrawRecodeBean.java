/*
 * One page of withdrawal records with page, pages and pagesize ints; each item has an apply time
 * string and an int state whose values this class does not interpret.
 */
package com.evvador.spirit.bean;

import java.util.List;

public class WithDrawRecodeBean {
    private int page;
    private int pages;
    private int pagesize;
    private List<WithDrawRecodeItemBean> list;

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<WithDrawRecodeItemBean> getList() {
        return list;
    }

    public static class WithDrawRecodeItemBean {
        private String applyTime;
        private int state;

        public String getApplyTime() {
            return applyTime;
        }

        public int getState() {
            return state;
        }
    }
}
