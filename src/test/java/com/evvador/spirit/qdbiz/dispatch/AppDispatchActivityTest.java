/*
 * Robolectric tests of how AppDispatchActivity turns a dispatch type into the screen it starts.
 * The dispatch helper sends a type through jumpToDispatchActivity and takes the intent that call
 * queued. It runs AppDispatchActivity on that intent and returns whatever the activity started
 * next. target then resolves that intent through the package manager to a single activity class
 * name. The tests cover every mapped type, an unknown type, types that start nothing, an empty
 * type, an intent without the action, and a repeat dispatch caught by the throttle. Each
 * getNextStartedActivity call removes the intent it returns from the shared queue, so reads must
 * follow the order in which activities were started.
 */
package com.evvador.spirit.qdbiz.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.evvador.spirit.Launcher;
import com.evvador.spirit.business.activity.HomeSettingsActivity;
import com.evvador.spirit.qdbiz.browser.activity.BrowserStandardActivity;
import com.evvador.spirit.qdbiz.browser.activity.SearchWebActivity;
import com.evvador.spirit.qdbiz.game.SmallGameActivity;
import com.evvador.spirit.qdbiz.game.center.GamesCenterActivity;
import com.evvador.spirit.qdbiz.reward.activity.RewardVideoActivity;
import com.evvador.spirit.qdbiz.ui.lottery.LotteryFragment;
import com.evvador.spirit.qdbiz.user.account.UserAccountActivity;
import com.evvador.spirit.qdbiz.withdraw.activity.MyWalletActivity;
import com.evvador.spirit.qdbiz.withdraw.activity.WithDrawExchangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class AppDispatchActivityTest {
    /**
     * Intents started during a test are read back in order through shadowOf(app).
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A plain activity that is already created, started and resumed; it serves only as the context
     * that starts the dispatch.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    /** Dispatches the type as jumpToDispatchActivity does and returns the activity it started. */
    private Intent dispatch(String type) {
        // Advances the main looper's clock by one second before each dispatch. Without this,
        // repeated dispatches in one test, such as luckDraw and browserSign each sent twice in
        // eachTypeStartsItsScreen, could fall inside the throttle that the third test checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDispatchActivity.jumpToDispatchActivity(caller, type, "data");
        // The first queued intent is the one aimed at AppDispatchActivity itself. Taking it off
        // the queue here means the read below returns only what the dispatch activity started.
        Intent sent = shadowOf(app).getNextStartedActivity();
        // Setting up the activity with the captured intent runs its lifecycle, and the target
        // screen is started during that lifecycle.
        Robolectric.buildActivity(AppDispatchActivity.class, sent).setup();
        // Null when the dispatch activity started nothing, which the second test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The activity class the started intent reaches through the manifest. */
    private String target(Intent intent) {
        // Resolution goes through the manifest, so the check holds whether the intent names its
        // class or only matches a declared filter.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        // Exactly one match is required: an unregistered intent gives zero matches and an
        // ambiguous one gives several, and either fails with the intent's text as the message.
        assertEquals(intent.toString(), 1, found.size());
        return found.get(0).activityInfo.name;
    }

    @Test
    public void eachTypeStartsItsScreen() {
        // Each row pairs a type with the class it must reach. Several types share a screen;
        // memberCenterSign and memberCenterVideo, for example, both reach UserAccountActivity. The
        // unknown type falls back to Launcher, as desktopStart does.
        Object[][] cases = {
                {"desktopStart", Launcher.class}, {"desktopSetting", HomeSettingsActivity.class},
                {"memberCenterSign", UserAccountActivity.class}, {"memberCenterVideo", UserAccountActivity.class},
                {"appCenterSign", GamesCenterActivity.class}, {"appDownload", GamesCenterActivity.class},
                {"luckDraw", ContainerActivity.class}, {"h5app", SmallGameActivity.class},
                {"headlinesRead", BrowserStandardActivity.class}, {"browserSign", BrowserStandardActivity.class},
                {"browserSearch", SearchWebActivity.class}, {"myWallet", MyWalletActivity.class},
                {"video", RewardVideoActivity.class}, {"withdraw", WithDrawExchangeActivity.class},
                {"no such type", Launcher.class},
        };
        for (Object[] c : cases) {
            Intent started = dispatch((String) c[0]);
            assertEquals((String) c[0], ((Class<?>) c[1]).getName(), target(started));
        }
        // luckDraw reaches the generic ContainerActivity, so the screen to show travels as a
        // "fragment" extra holding LotteryFragment's canonical name.
        assertEquals(LotteryFragment.class.getCanonicalName(), dispatch("luckDraw").getStringExtra("fragment"));
        // The browser receives browserSign's own type under the same APP_DISPATCH_TYPE key that
        // the dispatch intent uses.
        assertEquals("browserSign", dispatch("browserSign").getStringExtra("APP_DISPATCH_TYPE"));
    }

    @Test
    public void typesWithoutScreenEmptyOrForeignIntentsStartNothing() {
        // Unlike the unknown type, which still reaches Launcher, these types start no activity at
        // all.
        for (String type : new String[]{"officialAccount", "weather", "headlinesSign"}) {
            assertNull(type, dispatch(type));
        }
        // An empty type is dropped before AppDispatchActivity is started, so not even the dispatch
        // intent is queued.
        AppDispatchActivity.jumpToDispatchActivity(caller, "", "data");
        assertNull(shadowOf(app).getNextStartedActivity());
        Intent noAction = new Intent(app, AppDispatchActivity.class).putExtra("APP_DISPATCH_TYPE", "video");
        assertTrue(Robolectric.buildActivity(AppDispatchActivity.class, noAction).setup().get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aSecondDispatchWithinTheThrottleStartsNothing() {
        // The first dispatch succeeds. The second is sent straight to the activity with no idle in
        // between, so it falls within the throttle window.
        assertEquals(MyWalletActivity.class.getName(), target(dispatch("myWallet")));
        Intent again = new Intent(app, AppDispatchActivity.class).setAction("APP_DISPATCH_ACTION")
                .putExtra("APP_DISPATCH_TYPE", "myWallet");
        Robolectric.buildActivity(AppDispatchActivity.class, again).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
