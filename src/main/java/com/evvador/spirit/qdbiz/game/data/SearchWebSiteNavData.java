/*
 * Serializable website navigation entry holding a name, an icon string and a url, readable only
 * through getters.
 */
package com.evvador.spirit.qdbiz.game.data;

import java.io.Serializable;

public class SearchWebSiteNavData implements Serializable {
    private String name;
    private String icon;
    private String url;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
