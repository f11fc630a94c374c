/*
 * Each test uses a fresh random phone number, asks the backend for a verification code, and logs
 * in through QdsApiService with either the right code or a wrong one. It then checks the logged-on
 * flag, the LoginEvent posts, the cookies kept for the backend host, and whether QdRequest's
 * fetchOnlineDays is accepted.
 */
package com.evvador.spirit.qdbiz.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.bean.OnlineDaysBean;
import com.evvador.spirit.qdbiz.eventbus.LoginEvent;
import com.evvador.spirit.qdbiz.model.QdsApiService;
import com.evvador.spirit.qdbiz.utils.AccountHelper;
import com.evvador.spirit.qdbiz.utils.DeviceReportUtil;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;

/** The SMS login through QdsApiService, and the session both clients then share. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Holds isLoginSuccess from each LoginEvent posted while this instance is registered.
     */
    private final List<Boolean> events = new ArrayList<>();
    private String host;
    private String phone;
    private QdsApiService api;

    @Subscribe
    public void onLogin(LoginEvent event) {
        events.add(event.isLoginSuccess());
    }

    @Before
    public void setUp() {
        host = TestSupport.startBackend();
        // A zero-padded nine-digit random number after 13 gives an eleven-digit phone; 42, for
        // example, becomes 13000000042. A new number is drawn for each test.
        phone = "13" + String.format("%09d", new Random().nextInt(1_000_000_000));
        api = RetrofitClient.getInstance().create(QdsApiService.class);
        // Requesting a code first gives Backend.lastSmsCode a code to return for this phone.
        api.getVerifyCode(phone, "", DeviceReportUtil.makePostData()).blockingFirst();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private QdResponse<Object> loginWith(String code) {
        return api.loginSms(phone, code, DeviceReportUtil.makePostData()).blockingFirst();
    }

    private List<Cookie> cookies() {
        return RetrofitClient.getInstance().getCookieStore().getCookie(HttpUrl.get(host));
    }

    @Test
    public void smsLoginLeavesTheUserLoggedIn() throws Exception {
        // Backend.lastSmsCode returns the code the backend issued for this phone.
        assertEquals(0, loginWith(Backend.lastSmsCode(phone)).getStatus());
        // The logged-on flag may be set only after the response returns, hence the wait.
        TestSupport.waitUntil(AccountHelper::isUserLogon, 5);
        assertEquals(Collections.singletonList(true), events);
        // Login leaves a QDSESSION cookie stored for the backend host.
        assertEquals("QDSESSION", cookies().get(0).name());

        // QdRequest's separate client is accepted with the same session and reports one online
        // day.
        QdRequestTest.Answer days = QdRequestTest.ask(a -> new QdRequest().fetchOnlineDays(a));
        assertEquals(0, (int) days.code);
        assertEquals(1, ((OnlineDaysBean) days.data).getOnlineDays());
    }

    @Test
    public void wrongCodeLeavesTheUserLoggedOut() throws Exception {
        // Chooses a code that cannot equal the issued one.
        String wrong = Backend.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        QdResponse<Object> answer = loginWith(wrong);
        assertEquals(1003, answer.getStatus());
        // Idling runs anything posted to the main looper, so the absence checks below are
        // meaningful.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccountHelper.isUserLogon());
        assertTrue(events.isEmpty());
        assertTrue(cookies().isEmpty());

        QdRequestTest.Answer days = QdRequestTest.ask(a -> new QdRequest().fetchOnlineDays(a));
        // Without a session, the backend refuses with status 401, reported as a server error.
        assertEquals(Boolean.TRUE, days.serverError);
        assertEquals(401, (int) days.code);
    }
}
