/*
 * Robolectric tests for WithdrawFragment's record list, run against the backend from TestSupport.
 * The first test logs in a fresh phone number, binds a wechat code and submits one withdrawal
 * through IQdApiServer, so the list holds exactly one record. It then checks that record's row and
 * that tapping it starts another container holding WithdrawFragment. The second test points the
 * API host at an unreachable port and checks that a failed load-more removes its spinner.
 */
package com.evvador.spirit.qdbiz.ui.withdraw;

import static com.evvador.spirit.qdbiz.ui.UiTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.network.IQdApiServer;
import com.evvador.spirit.qdbiz.ui.UiTests;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    @Test
    public void recordsAreListedAndARowOpens() throws Exception {
        TestSupport.startBackend();
        // A new phone number per run keeps records from other tests out of this user's list, so
        // the count of one holds.
        String phone = UiTests.newPhone();
        TestSupport.login(phone);
        IQdApiServer api = RetrofitClient.getInstance().create(IQdApiServer.class);
        Map<String, String> form = new HashMap<>();
        form.put("code", "wx" + phone);
        // The calls use execute, which is synchronous, so the bind is done before the withdrawal
        // is submitted; the first argument is passed empty.
        api.bindWechat("", form).execute();
        form.clear();
        form.put("channelId", "1");
        form.put("type", "1");
        form.put("amountId", "1");
        // Also synchronous, so the record already exists when the fragment makes its first load.
        api.submitWithDrawData("", form).execute();

        FragmentActivity activity = Robolectric.buildActivity(ContainerActivity.class,
                UiTests.container(WithdrawFragment.class)).setup().get();
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class, null);
        // Polls until the adapter holds one item and a TextView with the expected record text is
        // in the list.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1
                && find(list, TextView.class, "提现0.3元") != null, 10);

        list.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WithdrawFragment.class.getCanonicalName(), next.getStringExtra(ContainerActivity.FRAGMENT));
    }

    @Test
    public void aFailedLoadMoreStopsItsSpinner() throws Exception {
        TestSupport.login(UiTests.newPhone());
        // Set after login, so the login itself still reaches the backend; every request the screen
        // makes afterwards fails to connect.
        System.setProperty("spirit.api.host", "http://127.0.0.1:1/"); // the network is gone
        try {
            FragmentActivity activity = Robolectric.buildActivity(ContainerActivity.class,
                    UiTests.container(WithdrawFragment.class)).setup().get();
            TwinklingRefreshLayout layout = find(activity.getWindow().getDecorView(), TwinklingRefreshLayout.class, null);
            UiTests.pullUp(layout);
            // The spinner leaving the layout shows that the failed load was finished off.
            TestSupport.waitUntil(() -> find(layout, ProgressBar.class, null) == null, 10);
        } finally {
            // Runs even when the wait fails, so the tests that follow get the backend setup back
            // instead of the dead host.
            TestSupport.startBackend();
        }
    }
}
