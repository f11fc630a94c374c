package com.evvador.spirit.gold;

import com.evvador.spirit.gold.listener.ReportListener;

/**
 * Asks when the browser's next sign-in is due (GET /browser/getSign).
 */
public class BrowserSignTimeModel extends ReportModel {

    public BrowserSignTimeModel(ReportListener listener) {
        super(listener);
    }

    public void fetchSignTime() {
        mQdRequest.fetchSignTime(this);
    }
}
