/*
 * Robolectric tests of the personal-center screens, run against the test backend that setUp starts
 * before each test. One test binds a phone on PhoneModifyActivity, first with a wrong SMS code and
 * then with the code the backend recorded. The other opens three screens and checks what their
 * setup put on screen.
 */
package com.evvador.spirit.qdbiz.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.personcenter.activity.PersonalDataActivity;
import com.evvador.spirit.qdbiz.personcenter.activity.PhoneModifyActivity;
import com.evvador.spirit.qdbiz.setting.activity.AdviseFeedBackActivity;
import com.evvador.spirit.qdbiz.withdraw.WalletTest;
import com.evvador.spirit.qdbiz.withdraw.activity.MyViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void phoneBindsWithTheRightCodeAndIsRefusedWithAWrongOne() throws Exception {
        // The phone is bound to an account that is first logged in through the WeChat path.
        WalletTest.loginByWeChat();
        final PhoneModifyActivity a = Robolectric.buildActivity(PhoneModifyActivity.class).setup().get();
        // An 11-digit number taken from the clock, so it differs on each run: for nanoTime
        // 123456789012345 it is "15" + "123456789" = "15123456789".
        final String phone = "15" + String.valueOf(System.nanoTime()).substring(0, 9);
        final TextView codeButton = a.findViewById(R.id.identifyCodeTV);
        EditText code = a.findViewById(R.id.identifyCodeET);
        ((EditText) a.findViewById(R.id.phoneNumberET)).setText(phone);
        codeButton.performClick();
        // The countdown suffix on the code button shows the code request went out, so the backend
        // has a code to read on the next line.
        TestSupport.waitUntil(() -> codeButton.getText().toString().endsWith("秒后重新获取"), 10);
        String sent = Backend.lastSmsCode(phone);
        assertNotNull(sent);

        // This picks whichever of the two fixed values differs from the sent code, so this entry
        // can never match.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.tv_done).performClick();
        TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10);
        // A refused code leaves the screen open.
        assertFalse(a.isFinishing());

        code.setText(sent);
        a.findViewById(R.id.tv_done).performClick();
        // The screen finishing is the sign of a successful bind, and the toast is read only after
        // that.
        TestSupport.waitUntil(() -> a.isFinishing(), 10);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalDataChartsAndAdviceScreensShowWhatTheirCodeSets() {
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        assertEquals("个人资料", ((TextView) data.findViewById(R.id.tv_title)).getText().toString());
        data.findViewById(R.id.btn_back).performClick();
        assertTrue(data.isFinishing());

        MyViewActivity charts = Robolectric.buildActivity(MyViewActivity.class).setup().get();
        // Each chart container holds exactly one child view after setup.
        assertEquals(1, ((LinearLayout) charts.findViewById(R.id.customCurveChart1)).getChildCount());
        assertEquals(1, ((LinearLayout) charts.findViewById(R.id.customCurveChart2)).getChildCount());

        assertFalse(Robolectric.buildActivity(AdviseFeedBackActivity.class).setup().get().isFinishing());
    }
}
