/*
 * Tests JumpUtil.openApp when it is called with an Application context. The package manager is
 * given one activity of another package, with a filter for VIEW intents in the default category
 * and the game scheme. openApp must then start an intent that carries that address and is limited
 * to that package, which the test reads back from the application's shadow.
 */
package com.evvador.spirit.qdbiz.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening another installed app at an address it handles. */
@RunWith(RobolectricTestRunner.class)
public class JumpUtilTest {
    @Test
    public void openAppFromTheApplicationStartsTheAppThatHandlesTheAddress() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Play");
        // An activity started through an implicit intent must declare CATEGORY_DEFAULT; together
        // with the scheme, this makes the game's activity the one that handles the address.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("game");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, filter);

        // The application context here is not an Activity, yet the start must still be recorded.
        JumpUtil.openApp(app, "com.example.game", "game://play/1");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("game://play/1", started.getDataString());
        assertEquals("com.example.game", started.getPackage());
    }
}
