/*
 * Robolectric tests drive the game screens against the backend that TestSupport.startBackend
 * launches before each test. The screens covered are the games centre list, a category list, the
 * detail screen with its screenshot pager, the search screen, and the small-game hub with its
 * all-games and played tabs. Lists fill only when the backend answers, so each check waits with
 * TestSupport.waitUntil. Expected names come from the backend's data.json through appNames, and
 * onlines reads a game's play count back over HTTP. Failed paging is produced by pointing the
 * spirit.api.host property at a port with no listener, then calling startBackend again before the
 * retry.
 */
package com.evvador.spirit.qdbiz.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.game.center.GamesCenterActivity;
import com.evvador.spirit.qdbiz.game.center.GamesCenterCateActivity;
import com.evvador.spirit.qdbiz.game.center.GamesCenterDetailActivity;
import com.evvador.spirit.qdbiz.game.center.GamesCenterSearchActivity;
import com.evvador.spirit.qdbiz.game.center.fragment.GamesDetailFragment;
import com.evvador.spirit.qdbiz.game.data.GameAppData;
import com.evvador.spirit.qdbiz.game.data.XGameData;
import com.evvador.spirit.qdbiz.game.fragment.AllGamesFragment;
import com.evvador.spirit.qdbiz.game.fragment.PlayedGamesFragment;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class GamesCenterTest {
    /**
     * Base URL returned by startBackend; onlines builds its direct requests from it.
     */
    private String host;

    @Before
    public void setUp() {
        host = TestSupport.startBackend();
    }

    @Test
    public void centreListsFirstPageThenSecondOnLoadMore() throws Exception {
        Activity centre = Robolectric.buildActivity(GamesCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The first page holds ten games.
        TestSupport.waitUntil(() -> adapter.getData().size() == 10, 10);
        // The first ten names from data.json across all categories, so the list keeps the server's
        // order.
        assertEquals(appNames(0, 10, 0), names(adapter));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.games_cate_lay).getVisibility());

        // Scrolling to the last row triggers load-more for page two. Twenty rows in the same order
        // show that the second page was appended after the first rather than replacing it.
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestSupport.waitUntil(() -> adapter.getData().size() == 20, 10);
        assertEquals(appNames(0, 20, 0), names(adapter));
    }

    @Test
    public void categorySlotListsOnlyItsGames() throws Exception {
        Activity centre = Robolectric.buildActivity(GamesCenterActivity.class).setup().get();
        // The slots are only tappable once the category bar has been shown.
        TestSupport.waitUntil(() -> centre.findViewById(R.id.games_cate_lay).getVisibility() == View.VISIBLE, 10);
        centre.findViewById(R.id.games_new_lay).performClick();
        Intent opened = shadowOf(centre).getNextStartedActivity();
        assertEquals(GamesCenterCateActivity.class.getName(), opened.getComponent().getClassName());
        // The expected list below follows whichever category id the tapped slot carries.
        int cate = opened.getIntExtra("KEY_GAME_CATE_ID", -1);
        assertEquals(((TextView) centre.findViewById(R.id.games_new_icon)).getText().toString(),
                opened.getStringExtra("KEY_GAME_CATE_TITLE"));

        Activity category = Robolectric.buildActivity(GamesCenterCateActivity.class, opened).setup().get();
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) category.findViewById(R.id.recycler_view)).getAdapter();
        TestSupport.waitUntil(() -> !adapter.getData().isEmpty(), 10);
        // The category screen's first load equals the first 24 games of that category in data.json
        // order. If the category has fewer, it equals all of them, because appNames clamps to the
        // list size.
        assertEquals(appNames(0, 24, cate), names(adapter));
        assertEquals(opened.getStringExtra("KEY_GAME_CATE_TITLE"),
                ((TextView) category.findViewById(R.id.games_app_title)).getText().toString());
    }

    @Test
    public void rowOpensDetailWithRecommendationsAndScreenshots() throws Exception {
        Activity centre = Robolectric.buildActivity(GamesCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 10, 10);
        // Adapter position 1 holds the first game in data.json, whose id is 1; the name check
        // below confirms this.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.game_app_item).performClick();
        Intent opened = shadowOf(centre).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("KEY_GAME_APP_DATA_ID", 0));

        Activity detail = Robolectric.buildActivity(GamesCenterDetailActivity.class, opened).setup().get();
        RecyclerView grid = detail.findViewById(R.id.recycler_view);
        BaseQuickAdapter recommended = (BaseQuickAdapter) grid.getAdapter();
        TextView introduce = detail.findViewById(R.id.game_introduce);
        // Waits for both parts of the detail: eight recommended games and a non-empty
        // introduction.
        TestSupport.waitUntil(() -> recommended.getData().size() == 8 && introduce.getText().length() > 0, 10);
        assertEquals(appNames(0, 1, 0).get(0), ((TextView) detail.findViewById(R.id.game_name)).getText().toString());
        // The recommendations leave out the game being shown.
        assertFalse(names(recommended).contains(appNames(0, 1, 0).get(0)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.game_recommend_tips).getVisibility());

        RecyclerView shots = detail.findViewById(R.id.horizontal_recycler_view);
        // The screenshot row is laid out only after the detail has loaded, so the wait is for a
        // holder at position 1 to exist.
        TestSupport.waitUntil(() -> shots.findViewHolderForAdapterPosition(1) != null, 5);
        // Tapping the second screenshot adds the full-size pager, which is why the lookup above
        // waits for a non-null view. The pager holds three images and opens on index 1, the tapped
        // one.
        shots.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.waitUntil(() -> detail.findViewById(R.id.app_big_cover) != null, 5);
        ViewPager pager = detail.findViewById(R.id.app_big_cover);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void failedLoadMoreOffersRetryAndPagingGoesOn() throws Exception {
        // The category screen is opened on category 9 with the KEY_GAME_CATE_RANK extra set to 1.
        Intent rank = new Intent().putExtra("KEY_GAME_CATE_ID", 9).putExtra("KEY_GAME_CATE_RANK", 1);
        // The same retry check runs over four lists: the centre, the category screen, the hub's
        // all-games list, and the hub's played list. Each is passed as its root view.
        failedLoadMoreIsRetried(Robolectric.buildActivity(GamesCenterActivity.class).setup().get().getWindow().getDecorView());
        failedLoadMoreIsRetried(Robolectric.buildActivity(GamesCenterCateActivity.class, rank).setup().get().getWindow().getDecorView());
        SmallGameActivity hub = Robolectric.buildActivity(SmallGameActivity.class).setup().get();
        failedLoadMoreIsRetried(hub.getWindow().getDecorView());

        // eleven games played give the played games a second page
        play(101, 111);
        // playedGames switches the hub to its played tab and returns that fragment's view, found
        // under its class name as tag.
        failedLoadMoreIsRetried(playedGames(hub));
    }

    @Test
    public void recreatedScreensTakeUpTheirRestoredFragments() throws Exception {
        ActivityController<SmallGameActivity> hub = Robolectric.buildActivity(SmallGameActivity.class).setup();
        // Recreation must leave exactly one AllGamesFragment. The restored instance is taken up
        // instead of a second one being added beside it.
        hub.recreate();
        assertEquals(1, count(hub.get(), AllGamesFragment.class));
        hub.get().findViewById(R.id.small_game_played).performClick();
        // Idling lets the fragment transaction started by the tab click run before visibility is
        // checked.
        shadowOf(hub.get().getMainLooper()).idle();
        assertTrue(hub.get().getSupportFragmentManager().findFragmentByTag(
                "com.evvador.spirit.qdbiz.game.fragment.PlayedGamesFragment").isVisible());

        Intent one = new Intent().putExtra("KEY_GAME_APP_DATA_ID", 1);
        ActivityController<GamesCenterDetailActivity> detail = Robolectric.buildActivity(GamesCenterDetailActivity.class, one).setup();
        detail.recreate();
        // The detail screen follows the same rule for GamesDetailFragment.
        assertEquals(1, count(detail.get(), GamesDetailFragment.class));
    }

    @Test
    public void pagerOpenedAgainWithOtherImagesShowsThem() throws Exception {
        Intent one = new Intent().putExtra("KEY_GAME_APP_DATA_ID", 1);
        GamesCenterDetailActivity detail = Robolectric.buildActivity(GamesCenterDetailActivity.class, one).setup().get();
        // Opens the pager on index 1 of the two given image paths.
        detail.toImagePageView(Arrays.asList("img/a.png", "img/b.png"), 1);
        shadowOf(detail.getMainLooper()).idle();
        ViewPager pager = detail.findViewById(R.id.app_big_cover);
        // Keeps the page views of the first opening so they can be checked after the pager is
        // shown again.
        List<View> before = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            before.add(pager.getChildAt(i));
        }
        // Back closes the pager. Reopening it with different images must leave none of the earlier
        // page views attached to the pager.
        detail.onBackPressed();
        detail.toImagePageView(Arrays.asList("img/c.png", "img/d.png"), 1);
        shadowOf(detail.getMainLooper()).idle();
        for (View page : before) {
            assertFalse(page.getParent() == pager);
        }
    }

    @Test
    public void clearedSearchHistoryStaysCleared() throws Exception {
        ActivityController<GamesCenterSearchActivity> first = Robolectric.buildActivity(GamesCenterSearchActivity.class).setup();
        ((EditText) first.get().findViewById(R.id.search_text)).setText("象棋");
        first.get().findViewById(R.id.search_img).performClick();
        // The first instance is destroyed before the second is built, so the second can only see
        // the keyword through history that outlives the activity.
        first.pause().stop().destroy();

        ActivityController<GamesCenterSearchActivity> second = Robolectric.buildActivity(GamesCenterSearchActivity.class).setup();
        assertEquals(View.VISIBLE, second.get().findViewById(R.id.search_history_words_lay).getVisibility());
        // Clearing in the second instance must also persist: the third instance shows no history
        // section.
        second.get().findViewById(R.id.search_history_clean).performClick();
        second.pause().stop().destroy();

        Activity third = Robolectric.buildActivity(GamesCenterSearchActivity.class).setup().get();
        assertEquals(View.GONE, third.findViewById(R.id.search_history_words_lay).getVisibility());
    }

    @Test
    public void searchListsMatchingGamesAndEmptyKeywordNone() throws Exception {
        Activity search = Robolectric.buildActivity(GamesCenterSearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.search_text);
        // Every result name must contain the searched keyword.
        input.setText("象棋");
        search.findViewById(R.id.search_img).performClick();
        View result = search.findViewById(R.id.search_app_result_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) result.findViewById(R.id.recycler_view)).getAdapter();
        TestSupport.waitUntil(() -> !adapter.getData().isEmpty(), 10);
        for (String name : names(adapter)) {
            assertTrue(name, name.contains("象棋"));
        }

        // Going back leaves the results and shows the history section again.
        search.onBackPressed();
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history_words_lay).getVisibility());
        // Tapping search again without typing must empty the result list and show empty_view.
        search.findViewById(R.id.search_img).performClick();
        TestSupport.waitUntil(() -> adapter.getData().isEmpty(), 10);
        TestSupport.waitUntil(() -> result.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 10);
    }

    @Test
    public void tileOpensGameUrlAndReportsHitOnce() throws Exception {
        Activity hub = Robolectric.buildActivity(SmallGameActivity.class).setup().get();
        RecyclerView grid = hub.findViewById(R.id.recycler_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) grid.getAdapter();
        // The click below needs a bound row, so the wait covers both the data and the view holder
        // at position 0.
        TestSupport.waitUntil(() -> !adapter.getData().isEmpty() && grid.findViewHolderForAdapterPosition(0) != null, 10);
        XGameData game = (XGameData) adapter.getData().get(0);
        // The game's play count as the backend holds it before the tap.
        int before = onlines(game.getId());

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.game_list_item).performClick();
        Intent opened = shadowOf(hub).getNextStartedActivity();
        // After the count rises by one, the short pause and recheck would catch a second, late
        // report of the same tap.
        TestSupport.waitUntil(() -> onlines(game.getId()) == before + 1, 10);
        Thread.sleep(300);
        assertEquals(before + 1, onlines(game.getId()));

        // The intent started by the tile opens PlayGameActivity, whose WebView must have loaded
        // the game's own url. The WebView is found by walking the view tree.
        Activity play = Robolectric.buildActivity(PlayGameActivity.class, opened).setup().get();
        WebView web = find(play.getWindow().getDecorView(), WebView.class);
        assertNotNull(web);
        assertEquals(game.getUrl(), shadowOf(web).getLastLoadedUrl());
    }

    /** Reports the games from..to as played, as a tile's tap does, and waits for the answers. */
    private static void play(int from, int to) throws Exception {
        // A one-element array lets the anonymous callbacks count successes, because captured
        // locals must be effectively final.
        int[] played = {0};
        for (int id = from; id <= to; id++) {
            new QdRequest().reportClickH5Game(String.valueOf(id), new QdRequest.IRequestCallback() {
                public void onSuccess(Object o, int code, String msg) { played[0]++; }
                public void onFailed(boolean serverError, int code, String msg) { }
            });
        }
        // Waits for to - from + 1 successes, which is 11 for 101..111. Failures are never counted,
        // so a failed report makes this wait time out.
        TestSupport.waitUntil(() -> played[0] == to - from + 1, 10);
    }

    private static View playedGames(SmallGameActivity hub) {
        hub.findViewById(R.id.small_game_played).performClick();
        shadowOf(hub.getMainLooper()).idle();
        return hub.getSupportFragmentManager().findFragmentByTag(PlayedGamesFragment.class.getName()).getView();
    }

    private static void failedLoadMoreIsRetried(View screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.pull_refresh_layout);
        // The scroll below must come after the first page has loaded and the refresh has ended.
        TestSupport.waitUntil(() -> !refresh.isRefreshing() && adapter.getData().size() >= 10, 10);
        // the next page is asked for while the server cannot be reached
        System.setProperty("spirit.api.host", "http://127.0.0.1:1/");
        list.scrollToPosition(adapter.getItemCount() - 1);
        // The fail footer view exists only after a load-more has failed, hence the null check
        // before isShown.
        TestSupport.waitUntil(() -> screen.findViewById(R.id.base_load_more_fail) != null
                && screen.findViewById(R.id.base_load_more_fail).isShown(), 10);
        // Starting the backend again puts back a reachable host, so the retry triggered by tapping
        // the footer can succeed.
        TestSupport.startBackend();
        ((View) screen.findViewById(R.id.base_load_more_fail).getParent()).performClick();
        // The retried page is appended, taking the list past ten rows.
        TestSupport.waitUntil(() -> adapter.getData().size() > 10, 10);
    }

    private static long count(FragmentActivity activity, Class<?> type) {
        // Counts the fragments the support manager holds that are instances of the given type.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }

    private static List<String> names(BaseQuickAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (Object o : adapter.getData()) {
            out.add(((GameAppData) o).getAppName());
        }
        return out;
    }

    /** Names of the shipped games from..to (in order), only those of category cate when it is not 0. */
    private static List<String> appNames(int from, int to, int cate) throws Exception {
        // Reads data.json from the resources next to the Backend class.
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        List<String> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            // A cate of 0 means every category.
            if (cate == 0 || app.get("cate").getAsInt() == cate) {
                out.add(app.get("appName").getAsString());
            }
        }
        // Clamps the end to the list size, so asking for 24 from a category of 7 gives all 7; a
        // from beyond the size still throws.
        return out.subList(from, Math.min(to, out.size()));
    }

    private int onlines(String id) throws Exception {
        // Scans only pages 1 and 2 of h5app/list; a game on a later page ends in the
        // AssertionError below.
        for (int page = 1; page <= 2; page++) {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(
                    new URL(host + "h5app/list?pageNum=" + page).openStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : body.getAsJsonObject("data").getAsJsonArray("list")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    return e.getAsJsonObject().get("onlines").getAsInt();
                }
            }
        }
        throw new AssertionError("no game " + id);
    }

    /**
     * Depth-first search that returns the first view of the given type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
