/*
 * Robolectric tests of the shopping mall's browser and splash screens. The first test loads the
 * mall twice for one account and checks the task dialog, the balance and the double-back exit. The
 * second answers the splash's permission request with one denial and checks that the app-settings
 * screen opens and the mall never does.
 */
package com.evvador.spirit.qdbiz.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.browser.BrowserTest;
import com.evvador.spirit.qdbiz.shopping.mall.ShoppingMallBrowserActivity;
import com.evvador.spirit.qdbiz.shopping.mall.ShoppingMallSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {
    /**
     * The address the mall's web view must load first.
     */
    private static final String SHOP = "http://shop.example/index.php?r=index/wap";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void mallReportsItsTaskOnceAndShowsTheSignInDialogOnceADay() throws Exception {
        // Lottie times the dialog's animation by the real clock; unpaused, Robolectric's choreographer would
        // move the looper clock a frame per vsync through it, past the dialog's 10 s close, in one idle step.
        ShadowChoreographer.setPaused(true);
        TestSupport.login("13800000025");
        int before = BrowserTest.balance();
        ActivityController<ShoppingMallBrowserActivity> first = Robolectric.buildActivity(ShoppingMallBrowserActivity.class).setup();
        assertEquals(SHOP, BrowserTest.lastUrl(first.get().findViewById(R.id.web_view)));
        // The first visit reports the task: its dialog shows +20, and the balance rises by that
        // amount.
        TestSupport.waitUntil(() -> "+20".equals(BrowserTest.dialogCoins()), 10);
        assertEquals(before + 20, BrowserTest.balance());
        // Destroying the first screen makes the next build a second, separate visit.
        first.pause().stop().destroy();

        ShoppingMallBrowserActivity again = Robolectric.buildActivity(ShoppingMallBrowserActivity.class).setup().get();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5);
        // Idling three seconds gives the second visit time to show a dialog if its code were to
        // show one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // ShadowDialog counts every dialog shown in this test, so a count of one means only the
        // first visit's dialog. The unchanged balance shows the task was not paid twice.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(before + 20, BrowserTest.balance());

        // The first back press only warns with the exit text, and the second one finishes the
        // screen.
        again.onBackPressed();
        assertEquals(app.getString(R.string.biz_exit), ShadowToast.getTextOfLatestToast());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void deniedPermissionsOpenTheSettingsAndNeverTheMall() {
        ActivityController<ShoppingMallSplashActivity> c = Robolectric.buildActivity(ShoppingMallSplashActivity.class).setup();
        ShoppingMallSplashActivity splash = c.get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // The splash asks for three permissions in one request.
        assertEquals(3, asked.length);

        // Only the second of the three is denied, and that alone sends the user to the app's
        // details settings.
        splash.onRequestPermissionsResult(1000, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());
        // Clearing the started list, then destroying and idling five seconds, shows that no
        // delayed start such as the mall follows the finish.
        shadowOf(app).clearNextStartedActivities();
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
