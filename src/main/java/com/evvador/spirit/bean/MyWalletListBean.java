/*
 * A page count and a list of entries, each with a comment, a time string and a gold amount; the
 * class exposes getters only.
 */
package com.evvador.spirit.bean;

import java.util.List;

public class MyWalletListBean {
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String comment;
        private String time;
        /**
         * Held as a double, unlike the int gold fields in the other beans.
         */
        private double gold;

        public String getComment() {
            return comment;
        }

        public String getTime() {
            return time;
        }

        public double getGold() {
            return gold;
        }
    }
}
