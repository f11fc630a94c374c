/*
 * Receives a gold report's answer bean and message, or its failure message.
 */
package com.evvador.spirit.gold.listener;

import com.evvador.spirit.bean.ReportGoldBean;

public interface ReportListener {
    void onReportSuccess(ReportGoldBean bean, String msg);

    void onReportFail(String msg);
}
