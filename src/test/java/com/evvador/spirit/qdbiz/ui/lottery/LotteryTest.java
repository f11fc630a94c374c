/*
 * Robolectric test of the lottery wheel and its chests for a freshly logged-in account. setUp
 * opens LotteryWarpperActivity, takes the ViewModel of its content fragment and the wheel view,
 * and waits for the first result. The test then draws repeatedly and compares each result with
 * where the wheel stopped, the balance and any win dialog. At the end it opens the wood chest.
 */
package com.evvador.spirit.qdbiz.ui.lottery;

import static com.evvador.spirit.qdbiz.ui.UiTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.evvador.base.ui.lotteryview.WheelSurfView;
import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.ui.UiTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    private LotteryWarpperActivity activity;
    private LotteryViewModel viewModel;
    private WheelSurfView wheel;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.login(UiTests.newPhone());
        activity = Robolectric.buildActivity(LotteryWarpperActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // ViewModelProviders.of on the same fragment returns the instance that fragment uses, so
        // these fields show what the screen shows.
        viewModel = ViewModelProviders.of(fragment).get(LotteryViewModel.class);
        wheel = find(activity.getWindow().getDecorView(), WheelSurfView.class, null);
        TestSupport.waitUntil(() -> viewModel.lotteryResult.get() != null, 10);
    }

    /**
     * Reads a private field of the wheel by reflection, which the test uses for the wheel's angle
     * and its rotating flag.
     */
    private Object wheel(String field) throws Exception {
        Field f = WheelSurfView.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(wheel);
    }

    /** The gold a showing win dialog tells of; "" for no dialog or one without gold (a miss). */
    private static String shownText(Dialog dialog) {
        TextView coins = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.get_coin_text) : null;
        return coins != null ? coins.getText().toString() : "";
    }

    /** Draws until a gold prize came up and the wood chest (5 draws) can open; each draw stops on its code's slot. */
    @Test
    public void wheelStopsOnTheDrawsSlotShowsTheGoldAndAChestOpens() throws Exception {
        boolean gold = false;
        // Stops at the first check after five draws once a gold win has been seen, and never goes
        // past 30 draws. For example, gold on draw 2 still runs draws 3 to 5.
        for (int draw = 1; draw <= 30 && !(gold && draw > 5); draw++) {
            final int remain = viewModel.lotteryResult.get().getRemainTimes();
            wheel.performClick();
            // A draw counts as done when the remaining count has dropped by one and the wheel has
            // stopped turning.
            TestSupport.waitUntil(() -> viewModel.lotteryResult.get().getRemainTimes() == remain - 1
                    && !(Boolean) wheel("mRotating"), 20);
            LotteryResult result = viewModel.lotteryResult.get();
            // Turns the stop angle into one of eight 45° slots, counted against the angle. Angle
            // 315 gives (360−315)/45 = 1, angle 30 gives 330/45 ≈ 7.33 and rounds to 7, and angle
            // 0 gives 360 % 360 = 0.
            int slot = Math.round((360 - (Float) wheel("mAngle")) % 360 / 45) % 8;
            int code = result.getDrawCode();
            // Code 0 must land on an even slot from 0 to 6, code 1 on an odd slot from 1 to 5, and
            // any other code on slot 7.
            assertTrue("code " + code + " slot " + slot,
                    code == 0 ? slot % 2 == 0 && slot < 7 : code == 1 ? slot % 2 == 1 && slot < 7 : slot == 7);
            assertEquals(result.getBalanceGold(), viewModel.balanceGold.get());
            if (code == 0) {
                gold = true;
                assertEquals("恭喜获得" + result.getAwardGold() + "金币", shownText(ShadowDialog.getLatestDialog()));
                // Dismissed so that a later check cannot read this old dialog as still showing.
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        assertTrue(gold);
        int before = Integer.parseInt(viewModel.balanceGold.get());
        activity.findViewById(R.id.biz_lottery_box_wood).performClick();
        TestSupport.waitUntil(() -> "恭喜获得50金币".equals(shownText(ShadowDialog.getLatestDialog())), 10);
        assertEquals(before + 50, Integer.parseInt(viewModel.balanceGold.get()));
        // The first chest reports state 1 after it is opened.
        assertEquals(1, (int) viewModel.lotteryResult.get().getChests().get(0).getState());
    }
}
