/*
 * Serializable game-center payload made of three lists: game apps, banners and categories. Banners
 * and categories are nested static Serializable classes with getters only. Each getter returns its
 * list itself, which is null when never filled.
 */
package com.evvador.spirit.qdbiz.game.data;

import java.io.Serializable;
import java.util.List;

public class GameCenterData implements Serializable {
    private List<GameAppData> appLists;
    private List<AppBannerBean> appBanner;
    private List<AppCatesBean> appCates;

    public List<GameAppData> getAppLists() {
        return appLists;
    }

    public List<AppBannerBean> getAppBanner() {
        return appBanner;
    }

    public List<AppCatesBean> getAppCates() {
        return appCates;
    }

    /**
     * One banner entry: a url string and an int id.
     */
    public static class AppBannerBean implements Serializable {
        private String url;
        private int id;

        public String getUrl() {
            return url;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * One category: name, logo, id and an int type whose values are not interpreted in this class.
     */
    public static class AppCatesBean implements Serializable {
        private String name;
        private String logo;
        private int id;
        private int type;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
