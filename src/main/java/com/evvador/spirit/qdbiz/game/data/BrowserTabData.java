/*
 * Holds one browser tab's title, id and url, fixed at construction, plus a selected flag that
 * starts false and changes only through setSelected.
 */
package com.evvador.spirit.qdbiz.game.data;

public class BrowserTabData {
    private String title;
    private String id;
    private String url;
    private boolean selected;

    public BrowserTabData(String title, String id, String url) {
        this.title = title;
        this.id = id;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
