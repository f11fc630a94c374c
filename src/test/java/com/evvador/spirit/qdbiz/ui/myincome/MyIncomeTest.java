/*
 * Robolectric tests of the income list. One test signs up 25 friends with the account's invite
 * code through plain HTTP calls, then pages through the list from 20 to 25 items. Two tests point
 * the API at a dead address and collect RxJava's undelivered errors, to show that a failure
 * neither crashes nor leaves the load-more spinner running. The last test opens the screen while
 * logged out.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import static com.evvador.spirit.qdbiz.ui.UiTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.model.QdsApiService;
import com.evvador.spirit.qdbiz.network.QdResponse;
import com.evvador.spirit.qdbiz.ui.bean.ListBean;
import com.evvador.spirit.qdbiz.ui.UiTests;
import com.evvador.spirit.qdbiz.ui.login.LoginActivity;
import com.evvador.spirit.qdbiz.utils.DeviceReportUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import me.goldze.mvvmhabit.base.ContainerActivity;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyIncomeTest {
    private String host;

    @Before
    public void setUp() {
        // The base address that the friend sign-up requests are built on; the paths are appended
        // straight after it.
        host = TestSupport.startBackend();
    }

    /** A friend signs up on his own phone with the inviter's code. */
    private void friendSignsUp(String inviteCode) throws Exception {
        // A separate OkHttpClient acts as the friend's own phone, apart from the app's logged-in
        // client.
        OkHttpClient phone = new OkHttpClient();
        String number = UiTests.newPhone();
        // Asking for a code first gives lastSmsCode a code to return, and the response is closed
        // unread.
        phone.newCall(new Request.Builder().url(host + "user/getVerifyCode?phone=" + number).build()).execute().close();
        // Signing up with inviteCode links the new account to the inviter.
        phone.newCall(new Request.Builder().url(host + "user/loginSms?phone=" + number + "&code="
                + Backend.lastSmsCode(number) + "&inviteCode=" + inviteCode)
                .post(new FormBody.Builder().build()).build()).execute().close();
    }

    @Test
    public void incomeListPages() throws Exception {
        TestSupport.login(UiTests.newPhone());
        // The invite code comes from the income info of the account that just logged in.
        String code = RetrofitClient.getInstance().create(QdsApiService.class)
                .myIncomeInfo(DeviceReportUtil.makePostData()).blockingFirst().getData().getCode();
        for (int i = 0; i < 25; i++) friendSignsUp(code);

        FragmentActivity activity = Robolectric.buildActivity(ContainerActivity.class,
                UiTests.container(MyIncomeFragment.class)).setup().get();
        MyIncomeViewModel viewModel = ViewModelProviders.of(activity.getSupportFragmentManager()
                .findFragmentById(R.id.content)).get(MyIncomeViewModel.class);
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class, null);
        // The first page holds 20 of the 25 friends.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 20, 10);
        assertNotNull(find(activity.getWindow().getDecorView(), TextView.class, "25"));
        // The 25 friends give an expected income of "25.00".
        assertEquals("25.00", viewModel.myExpIncome.get());

        viewModel.onLoadMoreCommand.execute();
        // Loading more brings in the remaining 5, for 25 items.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 25, 10);
        list.scrollToPosition(24);
        // Waits until the list cannot scroll further down, so the pull below starts from the end.
        TestSupport.waitUntil(() -> !list.canScrollVertically(1), 5);
        TwinklingRefreshLayout layout = find(activity.getWindow().getDecorView(), TwinklingRefreshLayout.class, null);
        UiTests.pullUp(layout);
        // With every item loaded, the pull gives the has_no_more toast and leaves no spinner in
        // the layout.
        assertEquals(activity.getString(R.string.has_no_more), ShadowToast.getTextOfLatestToast());
        assertNull(find(layout, ProgressBar.class, null));
    }

    @Test
    public void aFailedRequestIsShownWithoutACrash() throws Exception {
        TestSupport.login(UiTests.newPhone());
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // on a device these end the app
        System.setProperty("spirit.api.host", "http://127.0.0.1:1/"); // the network is gone
        try {
            Robolectric.buildActivity(ContainerActivity.class, UiTests.container(MyIncomeFragment.class)).setup();
            // The loading dialog closing shows that the failed request was handled on screen.
            TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10);
        } finally {
            // This runs even if the test fails: RxJava's handler is reset and startBackend is
            // called again, as setUp does before each test.
            RxJavaPlugins.reset();
            TestSupport.startBackend();
        }
        // Any collected errors are printed in the failure message.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void aListWhoseNextPageFailsStopsItsSpinner() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // on a device these end the app
        System.setProperty("spirit.api.host", "http://127.0.0.1:1/"); // the network is gone
        try {
            // The list ViewModel is built by hand so that only the load-more path runs. Refresh
            // asks for page 1 and load-more for page 2, each with 20 items per page.
            MyIncomeModel income = new MyIncomeModel();
            BaseListViewModel<BaseListModel<MyIncomeItem>, MyIncomeItemViewModel, MyIncomeItem> list =
                    new BaseListViewModel<BaseListModel<MyIncomeItem>, MyIncomeItemViewModel, MyIncomeItem>(
                            RuntimeEnvironment.getApplication(), new BaseListModel<MyIncomeItem>() {
                        public Observable<QdResponse<ListBean<MyIncomeItem>>> refresh() { return income.request(1, 20); }
                        public Observable<QdResponse<ListBean<MyIncomeItem>>> loadMore() { return income.request(2, 20); }
                    }) {
                public int getItemLayout() { return R.layout.biz_fragment_income_item; }
                // Returns null, because the failing page yields no items to wrap.
                public MyIncomeItemViewModel getItemViewModel(MyIncomeItem item) { return null; }
            };
            // A one-element array lets the observer lambda set a flag that the wait can read.
            boolean[] stopped = {false};
            // observeForever receives the finish event without needing a lifecycle owner.
            list.uc.finishLoadmore.observeForever(o -> stopped[0] = true);
            list.onLoadMoreCommand.execute();
            TestSupport.waitUntil(() -> stopped[0], 10);
        } finally {
            RxJavaPlugins.reset();
            TestSupport.startBackend();
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void loggedOutOpensTheLogin() {
        // There is no login in this test, so opening the income screen starts LoginActivity.
        Robolectric.buildActivity(ContainerActivity.class, UiTests.container(MyIncomeFragment.class)).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
