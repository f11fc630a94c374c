/*
 * Robolectric tests for the home-settings screen. Each test opens it through the implicit intent
 * the app answers to, drives its rows by clicks, and checks the result: a value in SpUtils, the
 * launcher's entry list, the next started activity, or the content observers. Values written on
 * one opened screen are read back by a second, freshly built one. That is why each test clicks
 * first and reopens or observes afterwards.
 */
package com.evvador.spirit.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.evvador.spirit.Launcher;
import com.evvador.spirit.R;
import com.evvador.spirit.business.activity.AboutActivity;
import com.evvador.spirit.business.activity.HomeSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {
    private Activity openSettings() {
        Intent intent = new Intent("intent.action.HOME_SETTINGS").addCategory("com.evvador.spirit.HOME_SETTINGS")
                .addCategory(Intent.CATEGORY_DEFAULT);
        // get(0) takes the first match. If no activity declares this action with both categories,
        // the list is empty and get throws, so the test fails before anything is built.
        String target = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        assertEquals(HomeSettingsActivity.class.getName(), target);
        Activity activity = Robolectric.buildActivity(HomeSettingsActivity.class, intent).setup().get();
        // Idling runs the work that setup posted to the main looper, so the rows show stored
        // values before any click.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aChosenSearchEngineIsStoredAndShownAgain() {
        Activity settings = openSettings();
        String[] names = settings.getResources().getStringArray(R.array.search_engine_names);
        settings.findViewById(R.id.lay_search_engines).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dlv);
        // Picks position 1 (id 1), the second entry. The test expects the dialog to close and
        // index 1 to be stored.
        list.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals(1, (int) SpUtils.get("KEY_SETTING_SEARCH_ENGINE", 0));

        // A new screen must read index 1 back and show names[1], so the choice has to survive in
        // preferences, not only in the first screen's views.
        TextView label = openSettings().findViewById(R.id.lay_search_engines_tv);
        assertEquals(names[1], label.getText().toString());
    }

    @Test
    public void theGameCentreToggleHidesTheHomesGameCentreEntry() {
        // The launcher stays alive so its list can be seen reacting to a toggle made on another
        // screen. For example, with 5 entries in `shown`, one toggle should leave 4.
        Launcher home = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView entries = home.findViewById(R.id.launcher_entries);
        int shown = entries.getAdapter().getCount();

        Activity settings = openSettings();
        settings.findViewById(R.id.lay_game_center).performClick();
        // Idling lets updates posted after the click reach the launcher's adapter before its count
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SpUtils.get("KEY_SETTING_GAME_CENTER", true));
        assertEquals(shown - 1, entries.getAdapter().getCount());

        // A second click restores the stored flag, and the entry count returns to `shown`.
        settings.findViewById(R.id.lay_game_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, entries.getAdapter().getCount());
    }

    @Test
    public void aboutRowOpensTheAboutScreen() {
        Activity settings = openSettings();
        settings.findViewById(R.id.lay_about_us).performClick();
        // The started intent is resolved as the system would resolve it, so the check holds
        // whether the row names the component or only an action with the ABOUT category.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String target = settings.getPackageManager().queryIntentActivities(started, 0).get(0).activityInfo.name;
        assertEquals(AboutActivity.class.getName(), target);
        assertTrue(started.hasCategory("spirit.intent.category.ABOUT"));
    }

    @Test
    public void closedSettingsStopWatchingTheBadgingSetting() {
        ActivityController<HomeSettingsActivity> settings = Robolectric.buildActivity(HomeSettingsActivity.class).setup();
        ShadowContentResolver resolver = shadowOf(settings.get().getContentResolver());
        Uri badging = Settings.Secure.getUriFor("notification_badging");
        // Exactly one observer is on the badging URI while the screen lives, so a second
        // registration would also fail this check.
        assertEquals(1, resolver.getContentObservers(badging).size());
        // After the full teardown no observer may remain on that URI.
        settings.pause().stop().destroy();
        assertTrue(resolver.getContentObservers(badging).isEmpty());
    }
}
