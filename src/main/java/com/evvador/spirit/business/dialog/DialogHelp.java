/*
 * Shows a middle-style tips popup that asks the user to set this app as the default launcher.
 * Clicking the right-side button closes the popup and hands off to the default-launcher helper.
 */
package com.evvador.spirit.business.dialog;

import android.content.Context;
import android.view.View;

import com.evvador.base.ui.dialog.DialogListener;
import com.evvador.base.ui.dialog.DialogWindow;
import com.evvador.base.ui.dialog.PopWindowParams;
import com.evvador.base.ui.dialog.PopWindowUtils;
import com.evvador.spirit.R;
import com.evvador.spirit.util.SetDefaultLauncherUtils;

/**
 * 提示
 */
public class DialogHelp {


    /**
     * Builds the popup parameters and passes them to the shared popup utility. The back key can
     * close the popup, but a touch outside it cannot.
     */
    public void showSetDefaultLauncherDialog(final Context context) {
        PopWindowParams pp = new PopWindowParams();
        pp.context = context;
        pp.message = context.getString(R.string.set_default_launcher_title);
        pp.cancelable = true;
        pp.canceledOnTouchOutside = false;
        pp.cancelText = context.getString(R.string.btn_ok);
        pp.dismissListener = new DialogListener() {
            @Override
            public void onDismiss(DialogWindow window) {

            }

            @Override
            public void onClick(DialogWindow window, View v) {
                // Clicks on any other view are ignored. The window is dismissed before the
                // launcher helper runs.
                if (v.getId() == R.id.pop_window_btn_right_id) {
                    window.dismiss();
                    SetDefaultLauncherUtils.setDefaultLauncher(context);

                }
            }
        };
        PopWindowUtils.showMiddleStyleTipsWindow(pp);
    }
}
