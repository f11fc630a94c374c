/*
 * View contract for the feedback screen; adds nothing beyond MvpView.
 */
package com.evvador.spirit.qdbiz.setting.view;

import com.evvador.spirit.qdbiz.base.view.MvpView;

public interface AdviseFeedBackView extends MvpView {
}
