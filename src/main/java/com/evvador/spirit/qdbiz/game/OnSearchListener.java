/*
 * Callbacks for running a search or opening a site, each given a URL.
 */
package com.evvador.spirit.qdbiz.game;

public interface OnSearchListener {
    void onSearchAction(String url);
    void jumpToWebSite(String url);
}
