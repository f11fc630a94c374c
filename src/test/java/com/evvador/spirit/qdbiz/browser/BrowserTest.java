/*
 * Robolectric tests of the browser module's screens against the test backend started before each
 * test. Covered are the splash, the tabbed home with sign-in and reading tasks, search, the web
 * content page, the collapsing browser, and the search fragments. Shared helpers find the platform
 * WebView inside the app's web view and read its last loaded URL. Others read the wallet balance
 * straight from the API and read the coin text of a SignInDialog that is showing. Most waits go
 * through TestSupport.waitUntil, which idles the main looper while background calls return.
 */
package com.evvador.spirit.qdbiz.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.browser.activity.BrowserActivity;
import com.evvador.spirit.qdbiz.browser.activity.BrowserSplashActivity;
import com.evvador.spirit.qdbiz.browser.activity.BrowserStandardActivity;
import com.evvador.spirit.qdbiz.browser.activity.SearchWebActivity;
import com.evvador.spirit.qdbiz.browser.activity.WebContentActivity;
import com.evvador.spirit.qdbiz.browser.adapter.SearchWebNavAdapter;
import com.evvador.spirit.qdbiz.browser.fragment.SearchWebFragment;
import com.evvador.spirit.qdbiz.browser.fragment.SearchWebHomeFragment;
import com.evvador.spirit.qdbiz.browser.fragment.SearchWebResultFragment;
import com.evvador.spirit.qdbiz.browser.presenter.SearchWebHomePresenter;
import com.evvador.spirit.qdbiz.game.data.SearchHotWordsData;
import com.evvador.spirit.qdbiz.network.RetrofitApiManager;
import com.evvador.spirit.qdbiz.ui.login.LoginActivity;
import com.evvador.spirit.qdbiz.widget.dialog.SignInDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** A search's task report may still be on its way: it lands in this test, not in the next one's start. */
    @After
    public void tearDown() throws Exception {
        // The real-time sleep gives a network thread time to finish, and the idle then runs the
        // callbacks it posted to the main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The platform web view the X5 view falls back to, inside the app's view. */
    public static WebView webkit(View v) {
        // A depth-first search in child order returns the first WebView found. A null view, or a
        // tree without a WebView, gives null.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webkit(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String lastUrl(View v) {
        // Null-safe so that waitUntil lambdas can poll before any page or web view exists.
        WebView web = v == null ? null : webkit(v);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void splashShowsTheAdThenOpensTheBrowser() throws Exception {
        // The three permissions are held before the splash activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        BrowserSplashActivity splash = Robolectric.buildActivity(BrowserSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Within 2 s the ad container must hold exactly one child and the bottom bar must be
        // visible.
        TestSupport.waitUntil(() -> ((ViewGroup) splash.findViewById(R.id.ad_splash_content)).getChildCount() == 1
                && splash.findViewById(R.id.bottom_lay).getVisibility() == View.VISIBLE, 2);
        // The splash must then finish and start BrowserStandardActivity, and no other activity.
        TestSupport.waitUntil(splash::isFinishing, 5);
        assertEquals(BrowserStandardActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void homeShowsTabsSwitchesThemAndSendsSignInToLogin() throws Exception {
        BrowserStandardActivity home = Robolectric.buildActivity(BrowserStandardActivity.class,
                new Intent(app, BrowserStandardActivity.class).putExtra("APP_DISPATCH_TYPE", "browserSign")).setup().get();
        String[] urls = app.getResources().getStringArray(R.array.biz_browser_tab_url);
        RecyclerView tabs = home.findViewById(R.id.recycler_view_tab);
        // Waits for more than one tab to be laid out so that getChildAt(1) exists. The adapter
        // must then hold one tab per URL in the array.
        TestSupport.waitUntil(() -> tabs.getChildCount() > 1, 2);
        assertEquals(urls.length, tabs.getAdapter().getItemCount());
        assertEquals(urls[0], lastUrl(home.findViewById(R.id.web_view)));
        assertEquals(app.getString(R.string.biz_browser_qd), ((TextView) home.findViewById(R.id.browser_qd)).getText().toString());

        tabs.getChildAt(1).performClick();
        assertEquals(urls[1], lastUrl(home.findViewById(R.id.web_view)));

        home.findViewById(R.id.browser_qd_lay).performClick();
        // Without a login in this test, the sign-in row shows a toast and starts LoginActivity.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.search_lay).performClick();
        assertEquals(SearchWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The first back press only shows the exit toast; the second finishes the activity.
        home.onBackPressed();
        assertEquals(app.getString(R.string.biz_exit), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    public static int balance() throws Exception {
        // A synchronous call through execute(). A failed call or an empty body throws here instead
        // of returning a number.
        return RetrofitApiManager.getInstance().getQdApiServer()
                .requestMyWalletViewInfo("", new HashMap<>()).execute().body().getData().getBalanceGold();
    }

    public static String dialogCoins() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null unless the latest dialog is a SignInDialog that is showing, so polling keeps
        // going until it appears.
        return dialog instanceof SignInDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(R.id.get_coin_text)).getText().toString() : null;
    }

    @Test
    public void signingInShowsTheRewardCountsDownAndCreditsOnce() throws Exception {
        // Uses a different fixed number from the reading test, so the two tests do not share one
        // account.
        TestSupport.login("13800000024");
        int before = balance();
        BrowserStandardActivity home = Robolectric.buildActivity(BrowserStandardActivity.class,
                new Intent(app, BrowserStandardActivity.class).putExtra("APP_DISPATCH_TYPE", "browserSign")).setup().get();
        TextView qd = home.findViewById(R.id.browser_qd);
        // Waits until the label shows the sign-in text rather than a countdown.
        TestSupport.waitUntil(() -> app.getString(R.string.biz_browser_qd).equals(qd.getText().toString()), 5);

        home.findViewById(R.id.browser_qd_lay).performClick();
        // The regex accepts 00:20:00 to 00:39:59, e.g. "00:29:58", which proves a countdown
        // started after the reward of 20 was shown.
        TestSupport.waitUntil(() -> "+20".equals(dialogCoins()) && qd.getText().toString().matches("00:[23]\\d:\\d\\d"), 5);
        // The balance rose by exactly the 20 shown in the dialog.
        assertEquals(before + 20, balance());

        ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();
        // A second tap after closing the dialog shows the dialog again, but no toast appears and
        // the balance stays at before + 20, so the reward is credited once.
        home.findViewById(R.id.browser_qd_lay).performClick();
        TestSupport.waitUntil(() -> "+20".equals(dialogCoins()), 5);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before + 20, balance());
    }

    @Test
    public void readingAnArticleOpenedForTheTaskEarnsTheReadingReward() throws Exception {
        TestSupport.login("13800000022");
        BrowserStandardActivity home = Robolectric.buildActivity(BrowserStandardActivity.class,
                new Intent(app, BrowserStandardActivity.class).putExtra("APP_DISPATCH_TYPE", "headlinesRead")).setup().get();
        WebView web = webkit(home.findViewById(R.id.web_view));
        // Makes the shadow run the page-load client callbacks for each later load, so the app's
        // WebViewClient sees the two URLs below.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl("https://m.toutiao.com/");
        web.loadUrl("https://m.toutiao.com/article/1");
        // Advances the main looper's clock by 31 seconds without waiting that long in real time.
        // The reward toast checked below depends on this span having passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5);
        // The expected text is the reward string formatted with 10.
        assertEquals(app.getString(R.string.biz_read_task_reward, 10), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchOpensASiteThenAKeywordThenATypedUrl() throws Exception {
        SearchWebActivity search = Robolectric.buildActivity(SearchWebActivity.class).setup().get();
        RecyclerView sites = search.findViewById(R.id.recycler_view);
        // Waits up to 10 s until the hot-words row is visible and at least one site is listed.
        TestSupport.waitUntil(() -> search.findViewById(R.id.search_hot_words_lay).getVisibility() == View.VISIBLE
                && sites.getChildCount() > 0, 10);

        String site = ((SearchWebNavAdapter) sites.getAdapter()).getItem(0).getUrl();
        sites.getChildAt(0).performClick();
        // The click may load the page later, so this polls for the site's URL.
        TestSupport.waitUntil(() -> site.equals(lastUrl(search.findViewById(R.id.web_view))), 5);

        EditText input = search.findViewById(R.id.search_text);
        input.setText("天气");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword is sent to Baidu search, percent-encoded by Uri.encode.
        assertEquals("https://m.baidu.com/s?word=" + Uri.encode("天气"), lastUrl(search.findViewById(R.id.web_view)));

        input.setText("www.example.com");
        search.findViewById(R.id.search_img).performClick();
        assertEquals("http://www.example.com", lastUrl(search.findViewById(R.id.web_view)));
    }

    @Test
    public void webPageLoadsItsUrlAndWalksBackAndForward() throws Exception {
        WebContentActivity page = Robolectric.buildActivity(WebContentActivity.class,
                new Intent(app, WebContentActivity.class).putExtra("URL", "www.example.com/a")).setup().get();
        WebView web = webkit(page.findViewById(R.id.web_view));
        assertEquals("http://www.example.com/a", shadowOf(web).getLastLoadedUrl());

        // After both pushes, b is the current entry, so back goes to a and forward returns to b.
        shadowOf(web).pushEntryToHistory("http://www.example.com/a");
        shadowOf(web).pushEntryToHistory("http://www.example.com/b");
        page.findViewById(R.id.btn_back).performClick();
        assertEquals("http://www.example.com/a", web.getUrl());
        page.findViewById(R.id.btn_forward).performClick();
        assertEquals("http://www.example.com/b", web.getUrl());

        // Back walks the page history while it can; at the first entry it finishes the activity.
        page.onBackPressed();
        assertEquals("http://www.example.com/a", web.getUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void collapsingBrowserOpensATappedSite() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        RecyclerView sites = browser.findViewById(R.id.recycler_view_site);
        TestSupport.waitUntil(() -> sites.getChildCount() > 0, 5);
        // Item 1 is the second site; its URL must be what the web view loads on a tap.
        String site = ((SearchWebNavAdapter) sites.getAdapter()).getItem(1).getUrl();
        sites.getChildAt(1).performClick();
        assertEquals(site, lastUrl(browser.findViewById(R.id.web_view)));
    }

    /** On a dense screen the header's scroll range passes 255 px: collapsed, its colour is opaque. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void collapsingBrowserHeaderColoursInOverItsScrollRange() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        AppBarLayout bar = browser.findViewById(R.id.app_bar_layout);
        // Waits for layout to give the header more than 255 px of scroll range, then collapses it
        // with no animation.
        TestSupport.waitUntil(() -> bar.getTotalScrollRange() > 255, 5);
        bar.setExpanded(false, false);
        TestSupport.waitUntil(() -> browser.findViewById(R.id.include_title_search).getVisibility() == View.VISIBLE, 2);
        // An alpha of 255 means the mask is fully opaque once the header is collapsed.
        assertEquals(255, Color.alpha(((ColorDrawable) browser.findViewById(R.id.header_mask).getBackground()).getColor()));
    }

    @Test
    public void aHotWordWithAMalformedColourStillShows() {
        // The activity is only built, not set up; the presenter is created and fed hot words by
        // hand.
        SearchWebHomePresenter home = new SearchWebHomePresenter(Robolectric.buildActivity(SearchWebActivity.class).get());
        home.onCreate(null);
        // Gson's lenient parsing takes the unquoted keys. '#F0' is not one of the lengths
        // Color.parseColor accepts, so the test checks that the word is still added.
        SearchHotWordsData word = new Gson().fromJson("{name:'天气',fontColor:'#F0',background:'#E3F2FD'}", SearchHotWordsData.class);
        home.onLoadHotWordsSuccess(Collections.singletonList(word), 0);
        ViewGroup words = home.getView().findViewById(R.id.hot_words_layout);
        assertEquals("天气", ((TextView) words.getChildAt(0)).getText().toString());
    }

    @Test
    public void aRestoredSearchKeepsOneHomeThatStillSearches() throws Exception {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SearchWebFragment(), "search").commitNow();
        // Recreating the host makes the fragment manager restore SearchWebFragment from saved
        // state.
        c.recreate();
        Fragment search = c.get().getSupportFragmentManager().findFragmentByTag("search");
        ViewGroup words = search.getView().findViewById(R.id.hot_words_layout);
        TestSupport.waitUntil(() -> words.getChildCount() > 0, 5);
        // Counts the home fragments among the restored fragment's children; more than one would
        // mean the restore added a second home.
        int homes = 0;
        for (Fragment child : search.getChildFragmentManager().getFragments()) {
            if (child instanceof SearchWebHomeFragment) homes++;
        }
        assertEquals(1, homes);
        String word = ((TextView) words.getChildAt(0)).getText().toString();
        // Tapping the first hot word must load a Baidu search for that exact word.
        words.getChildAt(0).performClick();
        TestSupport.waitUntil(() -> lastUrl(search.getView()) != null, 2);
        assertEquals("https://m.baidu.com/s?word=" + Uri.encode(word), lastUrl(search.getView()));
    }

    /** Detaches and attaches the fragment, so its view is made again; true when the old web view was destroyed. */
    private static boolean webViewGoesWithItsView(FragmentManager fm, Fragment f) {
        WebView first = webkit(f.getView());
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
        // Both must hold: the old web view was destroyed, and the new view holds a different web
        // view.
        return shadowOf(first).wasDestroyCalled() && webkit(f.getView()) != first;
    }

    @Test
    public void pageAndSearchResultDestroyTheWebViewOfAViewMadeAgain() throws Exception {
        WebContentActivity page = Robolectric.buildActivity(WebContentActivity.class,
                new Intent(app, WebContentActivity.class).putExtra("URL", "www.example.com/a")).setup().get();
        Fragment content = page.getSupportFragmentManager().findFragmentById(R.id.all_game_content);
        assertTrue(webViewGoesWithItsView(page.getSupportFragmentManager(), content));
        // The web view made again loads the page's URL again.
        assertEquals("http://www.example.com/a", lastUrl(content.getView()));

        SearchWebActivity search = Robolectric.buildActivity(SearchWebActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_text)).setText("天气");
        search.findViewById(R.id.search_img).performClick();
        TestSupport.waitUntil(() -> lastUrl(search.findViewById(R.id.web_view)) != null, 2);
        Fragment parent = search.getSupportFragmentManager().findFragmentById(R.id.all_game_content);
        // The result fragment sits in the parent's child manager, tagged with its class name.
        Fragment result = parent.getChildFragmentManager().findFragmentByTag(SearchWebResultFragment.class.getName());
        assertTrue(webViewGoesWithItsView(parent.getChildFragmentManager(), result));
    }
}
