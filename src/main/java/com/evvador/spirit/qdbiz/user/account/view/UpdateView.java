/*
 * Callbacks a screen implements to receive an update check's result: the UpdateBean on success or
 * a message on failure.
 */
package com.evvador.spirit.qdbiz.user.account.view;

import com.evvador.spirit.bean.UpdateBean;
import com.evvador.spirit.qdbiz.base.view.MvpView;

public interface UpdateView extends MvpView {

    void checkUpdateSucess(UpdateBean bean);

    void checkUpdateFail(String msg);
}
