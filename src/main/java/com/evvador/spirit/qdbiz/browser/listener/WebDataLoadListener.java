package com.evvador.spirit.qdbiz.browser.listener;

import com.evvador.spirit.qdbiz.game.data.BrowserTabData;
import com.evvador.spirit.qdbiz.game.data.SearchWebSiteNavData;

import java.util.List;

/**
 * Callbacks for browser home data. The int arguments are plain codes; the models in this package
 * pass 1 both for success and for failure type.
 */
public interface WebDataLoadListener {
    /**
     * 顶部标签
     *
     * @param tabsData 返回数据
     */
    void onLoadTabsSuccess(List<BrowserTabData> tabsData);

    /**
     * 热门网站
     *
     * @param webSiteList 返回数据
     * @param status 返回状态
     */
    void onLoadWebSiteNavSuccess(List<SearchWebSiteNavData> webSiteList, int status);

    /**
     * 获取签到时间成功
     */
    void onFetchSignTimeSuccess(int nextTime, String message);

    /**
     * 获取签到时间失败
     */
    void onFetchSignTimeFail(String message);


    /**
     * 数据加载失败
     *
     * @param errMessage 错误信息
     * @param type 数据类型
     */
    void onLoadDataFail(String errMessage, int type);
}
