/*
 * Sends the browser sign-in through the inherited request; the answer goes to the given listener.
 */
package com.evvador.spirit.gold;

import com.evvador.spirit.gold.listener.ReportListener;

/**
 * The browser's sign-in (POST /browser/sign).
 */
public class BrowserSignModel extends ReportModel {

    public BrowserSignModel(ReportListener listener) {
        super(listener);
    }

    public void report() {
        mQdRequest.reportBrowserSign(this);
    }
}
