/*
 * Reports a click on an H5 game to the server and only logs the outcome. No presenter receives the
 * result, so callers get no feedback.
 */
package com.evvador.spirit.qdbiz.game.model;

import android.os.Bundle;

import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.utils.LogUtil;

public class ClickH5GameModel implements QdRequest.IRequestCallback {

    private QdRequest mQdRequest;

    /**
     * 点击游戏之后上报
     */
    public ClickH5GameModel() {
        mQdRequest = new QdRequest();
    }

    public void onCreate(Bundle savedState) {

    }

    /**
     * @param gameId 游戏id/游戏包名
     */
    public void report(String gameId) {
        // Rebuilds the request when the field is null, so report never dereferences a null
        // request.
        if (mQdRequest == null) {
            mQdRequest = new QdRequest();
        }
        mQdRequest.reportClickH5Game(gameId, this);
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (mQdRequest != null) {
            mQdRequest.onDestroy();
        }
    }

    @Override
    public void onSuccess(Object data, int status, String errMsg) {
        // Success and failure are only logged under the class tag, and any reply data is ignored.
        LogUtil.i("ClickH5GameModel", "status = " + status + " msg = " + errMsg);
    }

    @Override
    public void onFailed(boolean isNetworkError, int errCode, String errMsg) {
        LogUtil.i("ClickH5GameModel", "errCode = " + errCode + " errMsg = " + errMsg);
    }
}
