/*
 * Builds its screen in code as a single centred TextView, with no layout resource.
 */
package com.evvador.spirit.business.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import unnamed.AppInfoUtil;

/**
 * 关于我们: the app's name and version, for the spirit.intent.category.ABOUT intent.
 */
public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version = AppInfoUtil.getVersionName(this);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        // Shows the app label, a line break, then the version name, or nothing after the break
        // when AppInfoUtil returns null.
        text.setText(getApplicationInfo().loadLabel(getPackageManager()) + "\n" + (version == null ? "" : version));
        setContentView(text);
    }
}
