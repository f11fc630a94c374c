package com.evvador.spirit.gold;

/**
 * Reports an action on a listed app, such as its install (POST /app/action).
 */
public class AppActionModel extends ReportModel {

    public AppActionModel() {
        super(null);
    }

    public void report(int action, int id) {
        mQdRequest.reportDownloadAppAction(id, action, this);
    }
}
