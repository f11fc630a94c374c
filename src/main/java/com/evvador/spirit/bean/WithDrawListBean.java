/*
 * A balance as a double, a list of channels each holding only an id, and a list of types, each
 * with its own options.
 */
package com.evvador.spirit.bean;

import java.util.List;

public class WithDrawListBean {
    private double balance;
    private List<ChannelsBean> channels;
    private List<TypesBean> types;

    public double getBalance() {
        return balance;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public List<TypesBean> getTypes() {
        return types;
    }

    public static class ChannelsBean {
        private int id;

        public int getId() {
            return id;
        }
    }

    /**
     * A type code, a name and the options listed under it.
     */
    public static class TypesBean {
        private int type;
        private String name;
        private List<ListBean> list;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String displayName;
            /**
             * The only field with a setter, so it can change after the object is built while id
             * and displayName stay as received.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public String getDisplayName() {
                return displayName;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
