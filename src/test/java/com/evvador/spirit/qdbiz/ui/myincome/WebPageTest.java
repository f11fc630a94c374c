/*
 * Robolectric tests that host WebviewFragment in a ContainerActivity, point it at a page on the
 * backend that TestSupport starts, and then drive the page's "jsBridge" JavaScript interface and
 * its WebViewClient by hand. The first test sends JSON actions through the bridge and checks what
 * each one does: it starts a screen, shows a dialog or opens a share chooser. The second test
 * checks two things. Cookies set for the page must reach the Retrofit client's cookie store once
 * the page finishes. Bridge actions must start nothing after the client is told of navigation to
 * another host.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import static com.evvador.spirit.qdbiz.ui.UiTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.ui.UiTests;
import com.evvador.spirit.qdbiz.ui.login.LoginActivity;
import com.evvador.spirit.qdbiz.utils.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.goldze.mvvmhabit.base.ContainerActivity;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Pops the next activity start recorded by the application's shadow, so each call consumes one
     * start; it returns null when none is pending.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pageLoadsAndItsJsActionsReachTheirScreens() throws Throwable {
        String host = TestSupport.startBackend();
        FragmentActivity activity = Robolectric.buildActivity(ContainerActivity.class,
                UiTests.container(WebviewFragment.class).putExtra(WebviewFragment.WEB_URL, host + "web/invite.htm"))
                .setup().get();
        // Locates the fragment's WebView in the window's view tree; the bridge object is then read
        // from the view's shadow under the name the fragment registered.
        WebView page = find(activity.getWindow().getDecorView(), WebView.class, null);
        assertEquals(host + "web/invite.htm", shadowOf(page).getLastLoadedUrl());
        WebviewFragment.JSBridge bridge = (WebviewFragment.JSBridge) shadowOf(page).getJavascriptInterface("jsBridge");

        // Each action arrives the way the page's script would pass it: a JSON string with an
        // "action" key and optional extra fields.
        bridge.doAction("{\"action\":\"my_income\"}");
        assertEquals(MyIncomeFragment.class.getCanonicalName(), next().getStringExtra(ContainerActivity.FRAGMENT));

        bridge.doAction("{\"action\":\"login\"}");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // The lottery action starts no screen and shows a dialog instead, so the check is on the
        // latest shown dialog.
        bridge.doAction("{\"action\":\"lottery\",\"code\":2}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Sharing finishes asynchronously, so the test polls until a chooser has started whose
        // wrapped intent's text ends with the page's address.
        bridge.doAction("{\"action\":\"share_invate\",\"channel\":1}");
        TestSupport.waitUntil(() -> {
            Intent started = next();
            return started != null && Intent.ACTION_CHOOSER.equals(started.getAction())
                    && started.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                    .endsWith(host + "web/invite.htm");
        }, 10);
    }

    @Test
    public void aLoadedPageHandsOnItsCookiesAndAnotherSiteGetsNoBridge() throws Throwable {
        String host = TestSupport.startBackend();
        String url = host + "web/invite.htm";
        FragmentActivity activity = Robolectric.buildActivity(ContainerActivity.class,
                UiTests.container(WebviewFragment.class).putExtra(WebviewFragment.WEB_URL, url)).setup().get();
        WebView page = find(activity.getWindow().getDecorView(), WebView.class, null);
        WebViewClient client = shadowOf(page).getWebViewClient();
        WebviewFragment.JSBridge bridge = (WebviewFragment.JSBridge) shadowOf(page).getJavascriptInterface("jsBridge");

        // The cookie goes into the WebView's CookieManager as if the page had set it;
        // onPageFinished is called directly because the client is driven by hand here.
        CookieManager.getInstance().setCookie(url, "web_session=w1");
        client.onPageFinished(page, url);
        assertTrue(RetrofitClient.getInstance().getCookieStore().getCookie(HttpUrl.parse(url)).toString()
                .contains("web_session=w1"));

        // Navigating to another host through shouldOverrideUrlLoading must take the bridge away,
        // so the action that started a screen in the first test now starts none.
        client.shouldOverrideUrlLoading(page, "http://other.example/page.htm");
        bridge.doAction("{\"action\":\"my_income\"}");
        assertNull(next());

        client.onPageFinished(page, url); // back on the opened site, then forward to the other one
        // onPageStarted for the other host must be enough on its own to disable the bridge again
        // after the previous line restored it.
        client.onPageStarted(page, "http://other.example/page.htm", null);
        bridge.doAction("{\"action\":\"my_income\"}");
        assertNull(next());
    }
}
