/*
 * Robolectric tests for the member centre, UserAccountActivity, opened the way the app's
 * dispatcher opens it and run against the test backend. The helpers at the bottom open screens
 * through AppDispatchActivity and log in a fresh phone number. They also read the server's balance
 * or report a task directly through QdRequest and DoTaskModel, so tests can compare the screen
 * with what the server holds. A typical test logs in, takes the balance, opens the screen and
 * waits for the sign grid. It then taps cells, the banner or entries and checks the started
 * intents, the shown dialogs and the gold. The main looper's clock is advanced by hand to drive
 * the video sign-in countdown.
 */
package com.evvador.spirit.qdbiz.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.bean.ReportGoldBean;
import com.evvador.spirit.bean.UserAccountBean;
import com.evvador.spirit.gold.DoTaskModel;
import com.evvador.spirit.gold.listener.ReportListener;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.widget.dialog.SignInDialog;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserAccountActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // frames follow the clock that the test advances; a free-running vsync lets the reward
        // dialog's looping animation race the clock past the video sign-in's countdown
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void notLoggedInTheMemberCentreOpensLogin() throws Exception {
        // Without a login, the dispatch still builds the member centre, which finishes itself and
        // starts the login screen.
        Activity centre = open("memberCenterSign");
        assertTrue(centre.isFinishing());
        assertEquals("com.evvador.spirit.qdbiz.ui.login.LoginActivity", started().getComponent().getClassName());
    }

    @Test
    public void loggedInItShowsTheServersGoldAndTasks() throws Exception {
        login();
        // On a fresh account all of its gold was earned today, so after this report both the total
        // and the today fields must equal the server balance.
        report("18");
        int gold = balance();
        UserAccountActivity centre = loaded();
        assertEquals(String.valueOf(gold), text(centre, R.id.tv_my_gold));
        assertEquals(String.valueOf(gold), text(centre, R.id.tv_today_gold));
        // Row 1 of the common task list is the video task; its label and reward come from the
        // backend's task data.
        assertEquals("看视频赚金币", ((TextView) row(centre, R.id.common_task_recyclerView, 1).findViewById(R.id.contentTV))
                .getText().toString());
        assertEquals("+30金币", ((TextView) row(centre, R.id.common_task_recyclerView, 1).findViewById(R.id.taskGoldNumberTV))
                .getText().toString());
        RecyclerView tasks = centre.findViewById(R.id.common_task_recyclerView);
        assertEquals(3, tasks.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.commonTaskTV).getVisibility());
        // The sign grid holds seven day cells.
        assertEquals(7, ((RecyclerView) centre.findViewById(R.id.sign_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void tasksBannerAndEntriesOpenTheirScreens() throws Exception {
        login();
        UserAccountActivity centre = loaded();
        // Row 0 is a task whose tap goes back through the dispatcher with the type appCenterSign.
        row(centre, R.id.common_task_recyclerView, 0).performClick();
        Intent task = started();
        assertEquals("appCenterSign", task.getStringExtra("APP_DISPATCH_TYPE"));

        // OnBannerClick is called directly with position 0, and the banner's page opens in
        // Html5Activity with its address in the url extra.
        centre.OnBannerClick(0);
        Intent banner = started();
        assertEquals("com.evvador.spirit.qdbiz.base.activity.Html5Activity", banner.getComponent().getClassName());
        assertTrue(banner.getStringExtra("url").endsWith("h5/play?id=101"));

        centre.findViewById(R.id.myWalletLL).performClick();
        assertEquals("com.evvador.spirit.qdbiz.withdraw.activity.MyWalletActivity", started().getComponent().getClassName());
        centre.findViewById(R.id.inviteLL).performClick();
        // The invite entry hands its page to a browser screen through the browser_url extra.
        assertEquals("http://invite.example/web/invitepaper.htm", started().getStringExtra("browser_url"));
    }

    @Test
    public void signingInRaisesTheGoldAndShowsTheRewardDialog() throws Exception {
        login();
        int gold = balance();
        UserAccountActivity centre = loaded();
        // Tapping today's cell signs in; the test waits for the reward dialog because the sign-in
        // request is asynchronous.
        cell(centre).performClick();
        TestSupport.waitUntil(() -> rewardDialog() != null, 10);
        // This first sign-in is worth 10 gold, so the shown total rises by 10 and the dialog shows
        // +10.
        assertEquals(String.valueOf(gold + 10), text(centre, R.id.tv_my_gold));
        assertEquals("+10", text(rewardDialog(), R.id.get_coin_text));
        assertEquals("已连续签到1天", text(centre, R.id.signDayTV));

        rewardDialog().findViewById(R.id.close_btn).performClick();
        // A second sign-in on the same day, made through signOnClick with an empty bean, is
        // refused with a toast and opens no new reward dialog.
        centre.signOnClick(new UserAccountBean.SignBean.DailyGoldBean(), 0);
        TestSupport.waitUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertNull(rewardDialog());
    }

    @Test
    public void videoSignInCreditsTask12() throws Exception {
        login();
        int gold = balance();
        UserAccountActivity centre = loaded();
        cell(centre).performClick();
        TestSupport.waitUntil(() -> rewardDialog() != null, 10);
        rewardDialog().findViewById(R.id.close_btn).performClick();
        TestSupport.waitUntil(() -> cell(centre) != null, 5); // the grid is laid out anew after the sign-in

        // After the sign-in, today's cell runs the video sign-in: it credits 50 gold (60 over the
        // starting balance in all) and starts a countdown in timeTV.
        cell(centre).performClick();
        TestSupport.waitUntil(() -> rewardDialog() != null
                && String.valueOf(gold + 60).equals(text(centre, R.id.tv_my_gold)), 10);
        assertEquals("+50", text(rewardDialog(), R.id.get_coin_text));
        TestSupport.waitUntil(() -> cell(centre) != null && cell(centre).findViewById(R.id.timeTV).getVisibility() == View.VISIBLE, 5);

        // a minute on, the grid is bound again: the countdown goes on from where it was
        rewardDialog().findViewById(R.id.close_btn).performClick();
        // idleFor moves the main looper's clock; because the choreographer is paused in setUp,
        // frames advance only with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        ((RecyclerView) centre.findViewById(R.id.sign_recyclerview)).getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String left = ((TextView) cell(centre).findViewById(R.id.timeTV)).getText().toString();
        // Times of the fixed form HH:mm:ss compare as text in time order, so this keeps the
        // remaining time strictly between 00:03:50 and 00:04:01; a countdown restarted by the
        // rebind would show more.
        assertTrue(left, left.compareTo("00:03:50") > 0 && left.compareTo("00:04:01") < 0);

        // when the countdown has run out, a tap plays the video (the server's clock has not
        // moved on, so it still asks to wait) instead of the countdown tip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(245));
        TestSupport.waitUntil(() -> cell(centre) != null, 5);
        // Once the countdown has run out, timeTV is no longer shown.
        assertEquals(View.INVISIBLE, cell(centre).findViewById(R.id.timeTV).getVisibility());
        cell(centre).performClick();
        // String.valueOf turns a missing toast into the text "null", so polling before any toast
        // appears does not throw.
        TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("秒后再来"), 10);
    }

    @Test
    public void theNextDaysAnswerMarksTheNextCellToday() throws Exception {
        login();
        UserAccountActivity centre = loaded();
        // A server answer is fed in by hand with days 2, meaning two days already signed, so the
        // third cell (index 2) is marked as today and the first keeps its day label.
        centre.getUserInfoSucess(new Gson().fromJson("{tasks: [], tasks4New: [], signVideo: {maxTimes: 5},"
                + " sign: {days: 2, dailyGold: [10, 20, 30, 40, 50, 60, 100]}}", UserAccountBean.class));
        // Lets the RecyclerView bind its rows before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("第1天", ((TextView) row(centre, R.id.sign_recyclerview, 0).findViewById(R.id.dayNumberTV)).getText().toString());
        assertEquals("今日", ((TextView) row(centre, R.id.sign_recyclerview, 2).findViewById(R.id.dayNumberTV)).getText().toString());
    }

    @Test
    public void theDoubleButtonDoublesTheGold() throws Exception {
        login();
        // The report's doubleRecordId is passed to a dialog built by hand, so the double button
        // has a record to double.
        ReportGoldBean reward = report("16");
        int gold = balance();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SignInDialog dialog = new SignInDialog(host, String.valueOf(reward.getGold()), 1, false);
        dialog.setDoubleRecordId(reward.getDoubleRecordId());
        dialog.show();
        dialog.findViewById(R.id.get_coin_double).performClick();
        // The shown amount becomes +40 while the server balance rises by 20, which fits a 20-gold
        // reward being doubled.
        TestSupport.waitUntil(() -> "+40".equals(text(dialog, R.id.get_coin_text)), 10);
        assertEquals(gold + 20, balance());
    }

    /** Opens a screen the way a dispatch type does. */
    public static Activity open(String type) throws Exception {
        // The dispatcher is named by its class name as a string, and the data extra is left empty.
        Intent dispatch = new Intent("APP_DISPATCH_ACTION")
                .setClassName(RuntimeEnvironment.getApplication(), "com.evvador.spirit.qdbiz.dispatch.AppDispatchActivity")
                .putExtra("APP_DISPATCH_TYPE", type).putExtra("APP_DISPATCH_DATA", "");
        Intent next = null;
        // Each of the at most two tries idles the clock for a second, builds the dispatcher and
        // takes the start it made.
        for (int i = 0; i < 2 && next == null; i++) {
            // the dispatcher lets one start through per half second; a person waits a moment
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(build(dispatch)).getNextStartedActivity();
        }
        // The started intent is built into its own activity, so callers get the target screen and
        // not the dispatcher.
        return build(next);
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) throws Exception {
        // The class is resolved from the intent's component name, so any target the dispatcher
        // names can be built.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void login() throws Exception {
        // The number is 139 followed by eight digits from the microsecond clock. For example,
        // nanoTime 5123456789012 gives 5123456789, and mod 10^8 that is 23456789, so the number is
        // 13923456789; each call gets a new user.
        TestSupport.login(String.format("139%08d", System.nanoTime() / 1000 % 100000000L));
    }

    private static UserAccountActivity loaded() throws Exception {
        UserAccountActivity centre = (UserAccountActivity) open("memberCenterSign");
        // The screen counts as loaded once today's sign cell is bound.
        TestSupport.waitUntil(() -> cell(centre) != null, 10);
        return centre;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View row(Activity screen, int list, int position) {
        // Returns null while the row at that position is not bound yet, so waiters can keep
        // polling through it.
        RecyclerView.ViewHolder holder = ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Today's cell of the sign grid (a new user has signed no day before). */
    private static View cell(Activity centre) {
        View row = row(centre, R.id.sign_recyclerview, 0);
        // Returns null when the row or its signRL is missing.
        return row == null ? null : row.findViewById(R.id.signRL);
    }

    private static String text(Object in, int id) {
        // Accepts a Dialog or an Activity; any other type fails the cast.
        View v = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((Activity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static SignInDialog rewardDialog() {
        // Dismissed dialogs stay in the shadow's list, so only a SignInDialog that is still
        // showing counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SignInDialog && d.isShowing()) return (SignInDialog) d;
        }
        return null;
    }

    private static ReportGoldBean report(String taskId) throws Exception {
        // A one-slot array lets the anonymous listener, which can capture only final locals, hand
        // back its result.
        final ReportGoldBean[] got = new ReportGoldBean[1];
        new DoTaskModel(new ReportListener() {
            @Override
            public void onReportSuccess(ReportGoldBean bean, String msg) {
                got[0] = bean;
            }

            @Override
            public void onReportFail(String msg) {
                // Fails with the server's message.
                throw new AssertionError(msg);
            }
        }, taskId).report();
        // Polls until the listener has stored the report.
        TestSupport.waitUntil(() -> got[0] != null, 10);
        return got[0];
    }

    private static int balance() throws Exception {
        final UserAccountBean[] got = new UserAccountBean[1];
        // Asks the server directly, so the balance does not depend on what any screen shows.
        new QdRequest().requestUserAccountData(new QdRequest.IRequestCallback() {
            @Override
            public void onSuccess(Object data, int status, String msg) {
                got[0] = (UserAccountBean) data;
            }

            @Override
            public void onFailed(boolean isAuthFailed, int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        TestSupport.waitUntil(() -> got[0] != null, 10);
        // The balance field of the account data the server returned.
        return got[0].getBalanceGold();
    }
}
