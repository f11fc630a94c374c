/*
 * Robolectric tests for the wallet, the withdraw exchange screen and the withdraw records, mostly
 * run against the test backend. Helpers log in a new user by feeding a WeChat auth answer to
 * WXEntryActivity, find views by their exact text, apply for an amount and read the result dialog.
 * One test drives the presenters on their own. It uses a QdRequest subclass that fails the second
 * page request and a proxy view that ignores every call. The exchange tests follow the result
 * dialog's button either to phone binding, or through WeChat binding to a successful withdrawal
 * that then appears in the records.
 */
package com.evvador.spirit.qdbiz.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvador.spirit.AppConfig;
import com.evvador.spirit.TestSupport;
import com.evvador.spirit.bean.WithDrawListBean;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.network.QdRequest;
import com.evvador.spirit.qdbiz.personcenter.activity.PhoneModifyActivity;
import com.evvador.spirit.qdbiz.withdraw.activity.MyWalletActivity;
import com.evvador.spirit.qdbiz.withdraw.activity.WithDrawExchangeActivity;
import com.evvador.spirit.qdbiz.withdraw.activity.WithDrawRecodeActivity;
import com.evvador.spirit.qdbiz.withdraw.presenter.MyWalletPresenter;
import com.evvador.spirit.qdbiz.withdraw.presenter.WithDrawRecodePresenter;
import com.evvador.spirit.qdbiz.withdraw.view.MyWalletView;
import com.evvador.spirit.qdbiz.withdraw.view.WithDrawRecodeView;
import com.evvador.spirit.wxapi.WXEntryActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** WeChat's answer to an auth request, sent to the app's WXEntryActivity the way WeChat sends it. */
    public static Activity wechatAnswers(String code) throws Exception {
        Intent answer = TestSupport.weChatAnswer(code);
        final Activity wx = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // WXEntryActivity finishes itself once it has handled the answer; waiting for that makes
        // the login or bind complete before callers go on.
        TestSupport.waitUntil(() -> wx.isFinishing(), 10);
        return wx;
    }

    /** A new user logged in through WeChat: no phone bound yet. */
    public static void loginByWeChat() throws Exception {
        // With the flag false, the answer is handled as a login; the exchange test below sees the
        // flag set to true once a bind is requested.
        AppConfig.isBindWeChat = false;
        // A code made unique by nanoTime gives a new user each time.
        wechatAnswers("c" + System.nanoTime());
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the string exactly;
     * returns the first one in child order, or null if none matches.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the amount option is listed, selects it and presses withdraw; the result arrives
     * asynchronously.
     */
    private static WithDrawExchangeActivity apply(String amount) throws Exception {
        final WithDrawExchangeActivity a = Robolectric.buildActivity(WithDrawExchangeActivity.class).setup().get();
        final View root = a.getWindow().getDecorView();
        TestSupport.waitUntil(() -> find(root, amount) != null, 10);
        find(root, amount).performClick();
        a.findViewById(R.id.tv_withDraw).performClick();
        return a;
    }

    /** The withdraw result dialog once it shows; returns its message. */
    private static String resultDialog() throws Exception {
        // Waits for a showing dialog that has tv_tips, which tells the result dialog apart from
        // other dialogs.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips) != null, 10);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips)).getText().toString();
    }

    private static void tapDialogButton() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_button).performClick();
    }

    @Test
    public void walletShowsTheServersBalanceAndFirstRecords() throws Exception {
        loginByWeChat();
        final MyWalletActivity a = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TestSupport.waitUntil(() -> find(a.getWindow().getDecorView(), "新人红包") != null, 10);
        // A new WeChat user has 3000 gold, shown as ￥0.3, which means 10000 gold to the yuan.
        assertEquals("3000", text(a, R.id.tv_current_gold));
        assertEquals("3000", text(a, R.id.tv_today_gold));
        assertEquals("￥0.3元", text(a, R.id.tv_my_gold_rmb));
        assertTrue(find(a.getWindow().getDecorView(), "+3000") != null);
    }

    @Test
    public void aRefreshWhileTheHeaderLoadsShowsBoth() throws Exception {
        loginByWeChat();
        ActivityController<MyWalletActivity> opening = Robolectric.buildActivity(MyWalletActivity.class).create();
        final MyWalletActivity a = opening.get();
        // Calling onRefresh before start and resume puts the list request ahead of the header
        // request, and both results must still show.
        a.onRefresh(null); // the user pulls before the header has come
        opening.start().resume().visible();
        TestSupport.waitUntil(() -> find(a.getWindow().getDecorView(), "新人红包") != null
                && "3000".equals(text(a, R.id.tv_current_gold)), 10);
    }

    /** Records the pages asked for; the second request fails, as a dropped connection would. */
    private static class FlakyRequest extends QdRequest {
        /**
         * Page numbers in the order they were requested, read by the assertion.
         */
        final List<Integer> pages = new ArrayList<>();

        /**
         * The header request never answers, so only list requests are observed.
         */
        @Override
        public void requestWalletViewInfo(IRequestCallback callback) {
        }

        @Override
        public void requestWalletListInfo(int page, IRequestCallback callback) {
            // Both list entry points go through one method, so the two presenters share the same
            // counting and failing.
            requestWithDrawRecorde(page, callback);
        }

        @Override
        public void requestWithDrawRecorde(int page, IRequestCallback callback) {
            pages.add(page);
            // Calls other than the second get no answer at all.
            if (pages.size() == 2) callback.onFailed(false, -1, "timeout");
        }
    }

    @SuppressWarnings("unchecked")
    private static <V> V noView(Class<V> type) {
        // A dynamic proxy implements the view interface and does nothing on each call, so the
        // presenters can report to a view without any screen.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, args) -> null);
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        FlakyRequest wallet = new FlakyRequest();
        MyWalletPresenter walletPresenter = new MyWalletPresenter(wallet);
        walletPresenter.attachView(noView(MyWalletView.class));
        walletPresenter.getMyWalletInfo(1);
        walletPresenter.refresh(1, 2);
        walletPresenter.loadMore(2, 2);
        walletPresenter.loadMore(2, 2);
        // The record 1, 2, 2 shows that after page 2 failed it was asked for again, instead of the
        // presenter moving on to page 3.
        assertEquals(Arrays.asList(1, 2, 2), wallet.pages);

        FlakyRequest records = new FlakyRequest();
        WithDrawRecodePresenter recordsPresenter = new WithDrawRecodePresenter(records);
        recordsPresenter.attachView(noView(WithDrawRecodeView.class));
        recordsPresenter.refresh(1);
        recordsPresenter.loadMore(2);
        recordsPresenter.loadMore(2);
        assertEquals(Arrays.asList(1, 2, 2), records.pages);
    }

    @Test
    public void onlineDaysThatComeAfterTheAmountsSetTheTip() throws Exception {
        System.setProperty("spirit.api.host", "http://127.0.0.1:1/"); // the answers are given by hand
        try {
            // With the host unreachable, the screen's own requests fail, so only the answers fed
            // in by hand set the tip.
            WithDrawExchangeActivity a = Robolectric.buildActivity(WithDrawExchangeActivity.class).setup().get();
            a.loadDataSucess(new Gson().fromJson("{balance: 0.3, channels: [], types: []}", WithDrawListBean.class));
            // The online days arrive after the amounts, and the tip must still be set from them.
            a.fetchOnlineDaysSuccess(5);
            assertTrue(text(a, R.id.tv_exchange_tips), text(a, R.id.tv_exchange_tips).contains("审核通过后"));
        } finally {
            TestSupport.startBackend();
        }
    }

    @Test
    public void exchangeWithoutPhoneGets1204AndOpensPhoneBinding() throws Exception {
        loginByWeChat();
        // A user who logged in only through WeChat has no phone bound, so the exchange is refused
        // and the dialog button opens PhoneModifyActivity.
        apply("0.3元");
        assertEquals("请先绑定手机号", resultDialog());
        tapDialogButton();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneModifyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void exchangeWithEnoughGoldSucceedsAndIsRecorded() throws Exception {
        // A phone login with 13 plus the first nine digits of nanoTime; this user has no WeChat
        // bound, so the first attempt asks for that.
        TestSupport.login("13" + String.valueOf(System.nanoTime()).substring(0, 9));
        WithDrawExchangeActivity a = apply("0.3元");
        assertEquals("请先绑定微信", resultDialog());
        tapDialogButton();
        // Tapping the dialog button starts WeChat binding and sets isBindWeChat, so the next
        // answer is handled as a bind.
        assertTrue(AppConfig.isBindWeChat);
        wechatAnswers("b" + System.nanoTime());
        TestSupport.waitUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()), 10);

        a.findViewById(R.id.tv_withDraw).performClick();
        assertEquals("success", resultDialog());
        tapDialogButton();
        // After success the balance drops to 0.00 and the 0.3 option is gone, so another press has
        // no amount selected and shows a toast instead of sending a request.
        TestSupport.waitUntil(() -> text(a, R.id.tv_money).contains("0.00"), 10);
        assertTrue(find(a.getWindow().getDecorView(), "0.3元") == null);
        a.findViewById(R.id.tv_withDraw).performClick();
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());

        final WithDrawRecodeActivity records = Robolectric.buildActivity(WithDrawRecodeActivity.class).setup().get();
        // The new withdrawal shows in the records with the expected status text.
        TestSupport.waitUntil(() -> find(records.getWindow().getDecorView(), "审核中") != null, 10);
    }
}
