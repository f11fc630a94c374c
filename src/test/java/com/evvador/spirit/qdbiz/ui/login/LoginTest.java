/*
 * Robolectric tests of the login screen: SMS login with the right code and with a wrong one, the
 * empty-phone check, the device ID on an Android 5.1 phone, and WeChat answers both for login and
 * during a binding. Views are found by their shown text or hint through UiTests.find. askCode
 * brings a fresh screen to the point where the code field has appeared.
 */
package com.evvador.spirit.qdbiz.ui.login;

import static com.evvador.spirit.qdbiz.ui.UiTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvador.spirit.AppConfig;
import com.evvador.base.ui.keybord.NumericKeyboardEditText;
import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.eventbus.BindWeChatEvent;
import com.evvador.spirit.qdbiz.ui.UiTests;
import com.evvador.spirit.qdbiz.utils.AccountHelper;
import com.evvador.spirit.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Set by onBind from the BindWeChatEvent that the binding test expects, and stays null if no
     * event is posted.
     */
    private String bound;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private LoginActivity askCode(String phone) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        find(activity.getWindow().getDecorView(), EditText.class, "手机号").setText(phone);
        find(activity.getWindow().getDecorView(), Button.class, "获取验证码").performClick();
        // The code field is looked up as a shown view, so this waits until the screen has switched
        // to code entry after the request.
        TestSupport.waitUntil(() -> codeField(activity) != null, 10);
        assertTrue(find(activity.getWindow().getDecorView(), TextView.class, "验证码已发送至" + phone) != null);
        return activity;
    }

    private static EditText codeField(LoginActivity activity) {
        // A null text matches any text, so this returns the first shown NumericKeyboardEditText,
        // or null while none is shown.
        return find(activity.getWindow().getDecorView(), NumericKeyboardEditText.class, null);
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        String phone = UiTests.newPhone();
        LoginActivity activity = askCode(phone);
        // Typing the code is the whole action and no button is pressed, so the field submits on
        // its own once it is filled.
        codeField(activity).setText(Backend.lastSmsCode(phone));
        TestSupport.waitUntil(activity::isFinishing, 10);
        assertTrue(AccountHelper.isUserLogon());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String phone = UiTests.newPhone();
        LoginActivity activity = askCode(phone);
        // Picks whichever fixed value differs from the real code, so the entry is always wrong.
        String wrong = Backend.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        codeField(activity).setText(wrong);
        TestSupport.waitUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()), 10);
        // A refused code leaves no account logged in and the screen open.
        assertFalse(AccountHelper.isUserLogon());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAndroid5PhoneSendsItsFirstSlotsDeviceId() {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The two SIM slots get different IDs, so the assertion shows which slot is read.
        shadowOf(tm).setDeviceId(0, "860000000000011");
        shadowOf(tm).setDeviceId(1, "860000000000029");
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 22 (Android 5.1) by reflection. The finally block restores it,
        // because the static field would otherwise stay changed for later tests in the same run.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            assertEquals("860000000000011", LoginModel.getImei());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void emptyPhoneAsksForIt() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        find(activity.getWindow().getDecorView(), Button.class, "获取验证码").performClick();
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat's answer to SendAuth, delivered through the SDK's own channel as the WeChat app sends it. */
    private void weChatAnswers(String code) {
        // TestSupport builds the intent as the WeChat SDK delivers it, and the intent must target
        // WXEntryActivity for the launch below to reach that screen.
        Intent answer = TestSupport.weChatAnswer(code);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    @Test
    public void weChatAnswerLogsIn() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        find(activity.getWindow().getDecorView(), TextView.class, "微信登录").performClick();
        // A fresh number after "wx" keeps the WeChat code unique on each run.
        weChatAnswers("wx" + UiTests.newPhone());
        TestSupport.waitUntil(activity::isFinishing, 10);
        assertTrue(AccountHelper.isUserLogon());
    }

    @Subscribe
    public void onBind(BindWeChatEvent event) {
        bound = event.getCode();
    }

    @Test
    public void weChatAnswerWhileBindingGoesToTheBinding() {
        // With the binding flag set, the answer is expected as a BindWeChatEvent rather than a
        // login. The test subscribes first so that onBind receives the event.
        AppConfig.isBindWeChat = true;
        EventBus.getDefault().register(this);
        try {
            weChatAnswers("bind-code");
        } finally {
            EventBus.getDefault().unregister(this);
            AppConfig.isBindWeChat = false;
        }
        assertEquals("bind-code", bound);
        assertFalse(AccountHelper.isUserLogon());
    }
}
