/*
 * Callbacks UserAccountPresenter uses to hand results to the account screen: account data, sign
 * results and their error messages, and the outcome of reporting a fully watched video.
 */
package com.evvador.spirit.qdbiz.user.account.view;

import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.bean.SignInfoBean;
import com.evvador.spirit.bean.UserAccountBean;
import com.evvador.spirit.qdbiz.base.view.MvpView;

public interface UserAccountView extends MvpView {

    void getUserInfoSucess(UserAccountBean bean);

    void getUserInfoFail(String error);

    void signSucess(SignInfoBean bean, int status);

    void signFail(String msg);

    void onReportSuccess(ReportGoldBean reportGoldBean, String taskId);

    void onReportFail(String errorMsg);
}
