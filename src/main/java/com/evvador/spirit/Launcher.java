/*
 * Two parallel lists, mLabels and mTargets, are filled index by index from two resource arrays,
 * and a tap opens the target at the same position. The game-centre entry is shown or hidden from a
 * stored setting at start and from ItemChangeEvent afterwards. onCreate also runs a first-run
 * dialog chain.
 */
package com.evvador.spirit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvador.spirit.business.dialog.DialogHelp;
import com.evvador.spirit.business.dialog.UserAgreementDialog;
import com.evvador.spirit.business.event.ItemChangeEvent;
import com.evvador.spirit.qdbiz.dispatch.AppDispatchActivity;
import com.evvador.spirit.qdbiz.game.center.GamesCenterSplashActivity;
import com.evvador.spirit.util.SetDefaultLauncherUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.SpUtils;

/**
 * The home: one entry per screen the app offers, each opened the way the app itself opens it.
 * The game-centre entry follows the desktop setting (ItemChangeEvent, business type 1).
 */
public class Launcher extends Activity {
    private final List<String> mTargets = new ArrayList<>();
    private final List<String> mLabels = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        ListView entries = findViewById(R.id.launcher_entries);
        // The adapter keeps a reference to mLabels, which is why showEntries clears and refills
        // that list rather than replacing it.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mLabels);
        entries.setAdapter(mAdapter);
        entries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(mTargets.get(position));
            }
        });
        // The stored setting defaults to shown when it is unset.
        showEntries(SpUtils.get("KEY_SETTING_GAME_CENTER", true));
        EventBus.getDefault().register(this);

        // The default-home prompt appears only once the agreement flag is set, so a first start
        // shows just the agreement dialog.
        if (!SpUtils.get("KEY_USER_AGREEMENT_PRIVACY", false)) {
            new UserAgreementDialog(this).show();
        } else if (!SetDefaultLauncherUtils.isDefaultHome()) {
            new DialogHelp().showSetDefaultLauncherDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemChange(ItemChangeEvent event) {
        if (event.getBusinessType() == 1) {
            showEntries(event.isShow());
        }
    }

    private void showEntries(boolean showGameCenter) {
        String[] labels = getResources().getStringArray(R.array.launcher_entry_labels);
        String[] targets = getResources().getStringArray(R.array.launcher_entry_targets);
        mLabels.clear();
        mTargets.clear();
        // Relies on the labels array being at least as long as targets, since labels[i] is read
        // for every kept index.
        for (int i = 0; i < targets.length; i++) {
            if (showGameCenter || !targets[i].equals(GamesCenterSplashActivity.class.getName())) {
                mLabels.add(labels[i]);
                mTargets.add(targets[i]);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /** A target is an activity class of this app, or a type for the dispatcher. */
    private void open(String target) {
        // A dot after the first character marks a class name, e.g. "a.B" starts that class in this
        // package; a name with no dot, or one starting with a dot, goes to the dispatcher.
        if (target.indexOf('.') > 0) {
            startActivity(new Intent().setClassName(this, target));
        } else {
            AppDispatchActivity.jumpToDispatchActivity(this, target, null);
        }
    }
}
