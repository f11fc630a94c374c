/*
 * Checks the login gate on the account screen's wallet row in both states. The test logs in
 * through the test backend, taps the row and expects MyWalletActivity. It then clears only the
 * logged-in flag, taps again and expects LoginActivity and nothing after it. next() pops started
 * intents one at a time, so each check has to follow its own tap.
 */
package com.evvador.spirit.qdbiz.aspect.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.ui.login.LoginActivity;
import com.evvador.spirit.qdbiz.user.account.UserAccountActivity;
import com.evvador.spirit.qdbiz.utils.AccountHelper;
import com.evvador.spirit.qdbiz.withdraw.activity.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login gate woven around UserAccountActivity.onClick, both ways. */
@RunWith(RobolectricTestRunner.class)
public class NeedLoginAspectTest {
    private static String next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null once no started activity is left, which lets assertNull prove nothing else
        // was launched.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void walletTapPassesTheGateOnlyWhenLoggedIn() throws Exception {
        // The number is "13" plus nine zero-padded random digits, e.g. 42 gives 13000000042 (11
        // digits). This keeps it apart from the fixed numbers other tests log in with.
        TestSupport.login("13" + String.format("%09d", new java.util.Random().nextInt(1_000_000_000)));
        UserAccountActivity activity = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        // Drops the intents started during login and setup, so next() sees only what the taps
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View wallet = activity.findViewById(R.id.myWalletLL);

        wallet.performClick();
        assertEquals(MyWalletActivity.class.getName(), next());

        // Only the local flag is cleared; the backend session from login is left as it was.
        AccountHelper.setIsUserLogon(false);
        wallet.performClick();
        assertEquals(LoginActivity.class.getName(), next());
        // A second launch here, e.g. the wallet opening after login, would fail the test.
        assertNull(next());
    }
}
