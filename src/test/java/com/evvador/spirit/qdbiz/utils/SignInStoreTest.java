/*
 * Tests the stores behind SignInDialog and SignInUtils' once-a-day check. Showing the dialog is
 * what marks today for its position, and for position 1 the marked date sits in SpUtils under
 * KEY_GAME_CENTER_QD_DATE. Position 4 instead shows gold that was stored under
 * KEY_QD_USER_ACCOUNT. The CacheUtil test clears its in-memory map by reflection. It then checks
 * that a serializable list is still read back, while a Thread falls back to the default.
 */
package com.evvador.spirit.qdbiz.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.widget.dialog.SignInDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import unnamed.CacheUtil;
import unnamed.SpUtils;

/** The stores behind the sign-in dialog and the once-a-day rule read from them. */
@RunWith(RobolectricTestRunner.class)
public class SignInStoreTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own host activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds and shows a dialog and returns its coin text; showing it is what writes the stores
     * checked below.
     */
    private String shownCoins(int position, String coins, boolean hasSign) {
        SignInDialog dialog = new SignInDialog(activity, coins, position, hasSign);
        dialog.show();
        return ((TextView) dialog.findViewById(R.id.get_coin_text)).getText().toString();
    }

    @Test
    public void aShownDialogMarksTodayForItsPositionOnly() {
        assertFalse(SignInUtils.isTodaySignIn(1));
        assertEquals("+20", shownCoins(1, "20", false));
        assertTrue(SignInUtils.isTodaySignIn(1));
        assertFalse(SignInUtils.isTodaySignIn(2));
        assertFalse(SignInUtils.isTodaySignIn(3));

        // Overwriting the stored date with yesterday's date, in the stored format, makes the check
        // fail again, so the rule compares the stored day with today.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        SpUtils.put("KEY_GAME_CENTER_QD_DATE", yesterday);
        assertFalse(SignInUtils.isTodaySignIn(1));

        // Position 4 (the account screen) shows the gold the screen stored and marks no day.
        SpUtils.put("KEY_QD_USER_ACCOUNT", 35 + "");
        assertEquals("+35", shownCoins(4, "0", true));
        assertFalse(SignInUtils.isTodaySignIn(4));
    }

    @Test
    public void aSignedDialogShowsTheStoredGoldIncludingADoubledOne() {
        // A dialog built as already signed ignores the coins passed in and shows the stored gold;
        // with nothing stored yet for position 2, that is +0.
        assertEquals("+0", shownCoins(2, "99", true));
        SignInDialog dialog = new SignInDialog(activity, "30", 2, false);
        dialog.show();
        // A 30-gold report success doubles the shown amount to +60, and that amount is stored: a
        // later signed dialog for position 2 shows +60, while position 3 still shows +0.
        dialog.onReportSuccess(new Gson().fromJson("{\"gold\":30}", ReportGoldBean.class), "ok");
        assertEquals("+60", ((TextView) dialog.findViewById(R.id.get_coin_text)).getText().toString());
        dialog.dismiss();
        assertEquals("+60", shownCoins(2, "30", true));
        assertEquals("+0", shownCoins(3, "30", true));
    }

    @Test
    public void serializableCacheValuesOutliveTheProcessOthersDoNot() throws Exception {
        // The install time is present as a non-empty string before the test writes anything.
        Object installTime = CacheUtil.get("KEY_APP_INSTALL_TIME", "");
        assertTrue(installTime instanceof String && !((String) installTime).isEmpty());
        CacheUtil.put("KEY_SEARCH", new ArrayList<>(Arrays.asList("a", "b")));
        CacheUtil.put("KEY_THREAD", Thread.currentThread());

        // Clearing sMemory leaves only what reached persistent storage, as a new process would see
        // it.
        Field memory = CacheUtil.class.getDeclaredField("sMemory");
        memory.setAccessible(true);
        ((Map<?, ?>) memory.get(null)).clear();

        assertEquals(Arrays.asList("a", "b"), CacheUtil.get("KEY_SEARCH"));
        // A Thread is not serializable, so it existed only in memory and the default comes back.
        assertEquals("none", CacheUtil.get("KEY_THREAD", "none"));
    }
}
