package com.evvador.spirit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The home: one entry per screen the app offers, each opened the way the app itself opens it.
 */
public class Launcher extends Activity {
    private String[] mTargets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        mTargets = getResources().getStringArray(R.array.launcher_entry_targets);
        ListView entries = findViewById(R.id.launcher_entries);
        entries.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.launcher_entry_labels)));
        entries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(mTargets[position]);
            }
        });
    }

    /** A target is an activity class of this app, or a type for the dispatcher. */
    private void open(String target) {
        if (target.indexOf('.') > 0) {
            startActivity(new Intent().setClassName(this, target));
        } else {
            startActivity(new Intent("APP_DISPATCH_ACTION")
                    .setClassName(this, "com.evvador.spirit.qdbiz.dispatch.AppDispatchActivity")
                    .putExtra("APP_DISPATCH_TYPE", target));
        }
    }
}
