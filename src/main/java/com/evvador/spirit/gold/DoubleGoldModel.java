package com.evvador.spirit.gold;

import com.evvador.spirit.gold.listener.ReportListener;

/**
 * Claims the doubled gold of a reward record after a video (POST /doTask/doubleGold).
 */
public class DoubleGoldModel extends ReportModel {

    public DoubleGoldModel(ReportListener listener) {
        super(listener);
    }

    public void report(String doubleRecordId) {
        mQdRequest.reportDoubleGold(doubleRecordId, this);
    }
}
