package com.evvador.spirit.gold;

import com.evvador.spirit.gold.listener.ReportListener;

/**
 * Reports a finished task by its id (POST /doTask).
 */
public class DoTaskModel extends ReportModel {
    private final String mTaskId;

    public DoTaskModel(ReportListener listener, String taskId) {
        super(listener);
        mTaskId = taskId;
    }

    public void report() {
        mQdRequest.reportTask(mTaskId, "", "", this);
    }
}
