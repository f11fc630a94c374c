/*
 * Robolectric tests of the feedback chat for a fresh account, opened as FeedbackFragment inside
 * ContainerActivity. In the ViewModel's list, sent messages appear as right-side item view models
 * and replies as left-side ones. sentAndListed waits for a send to succeed, then taps the reload
 * control until the list holds the sent item and a reply. The tests cover a text message, a picked
 * image, and a send that races a load of older history.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import static com.evvador.spirit.qdbiz.ui.UiTests.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.ui.UiTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import me.goldze.mvvmhabit.base.ContainerActivity;
import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private FragmentActivity activity;
    private FeedbackViewModel viewModel;

    @Before
    public void openTheFeedback() throws Exception {
        TestSupport.startBackend();
        TestSupport.login(UiTests.newPhone());
        activity = Robolectric.buildActivity(ContainerActivity.class, UiTests.container(FeedbackFragment.class)).setup().get();
        viewModel = ViewModelProviders.of(activity.getSupportFragmentManager()
                .findFragmentById(R.id.content)).get(FeedbackViewModel.class);
        // The loading dialog closing marks the end of the first list load, and a new account has
        // no history.
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10);
        assertTrue(viewModel.observableList.isEmpty());
    }

    /** Waits for the first bubble to be sent, then reloads the list until it holds it and the reply. */
    private FeedbackItem sentAndListed() throws Exception {
        // The message just sent is the first entry in the list.
        FeedbackRightItemViewModel sent = (FeedbackRightItemViewModel) viewModel.observableList.get(0);
        TestSupport.waitUntil(() -> sent.getEntity().getSendStatus() == FeedbackItem.SEND_STATUS_SUCCESS, 10);
        // The tap on linearLayout_right reloads the list.
        activity.findViewById(R.id.linearLayout_right).performClick();
        TestSupport.waitUntil(() -> viewModel.observableList.size() == 2
                && viewModel.observableList.get(1) instanceof FeedbackLeftItemViewModel, 10);
        // Read again from index 0 after the reload, so the returned entity is the one the listed
        // item holds.
        return ((FeedbackRightItemViewModel) viewModel.observableList.get(0)).getEntity();
    }

    @Test
    public void textIsSentAndListed() throws Exception {
        ((ViewGroup) activity.findViewById(R.id.biz_feedback_content)).getChildAt(2).performClick();
        // Sending with an empty field gives this toast.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.contentEdit)).setText("桌面图标不见了");
        ((ViewGroup) activity.findViewById(R.id.biz_feedback_content)).getChildAt(2).performClick();
        sentAndListed();
        // A successful send clears the input field.
        assertEquals("", ((EditText) activity.findViewById(R.id.contentEdit)).getText().toString());
        TestSupport.waitUntil(() -> find(activity.getWindow().getDecorView(), TextView.class, "客服会尽快处理") != null, 5);
        assertNotNull(find(activity.getWindow().getDecorView(), TextView.class, "桌面图标不见了"));
    }

    @Test
    public void pickedImageIsUploadedAndListed() throws Exception {
        ((ViewGroup) activity.findViewById(R.id.biz_feedback_content)).getChildAt(0).performClick();
        // The first child of the content bar opens a picker with ACTION_GET_CONTENT.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(activity.getCacheDir(), "photo.png");
        // Any bytes will do, since the test checks only that they come back unchanged.
        byte[] bytes = "the picked photo".getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        // Returning the file's URI as the picker's result starts the upload.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        String listed = sentAndListed().getImagePath();
        assertTrue(listed, listed.endsWith("/photo.png"));
        // The listed path is a URL, and reading it back byte for byte shows the upload reached the
        // backend intact.
        assertArrayEquals(bytes, Okio.buffer(Okio.source(new URL(listed).openStream())).readByteArray());
    }

    @Test
    public void aSentBubbleIsMarkedWhenOlderHistoryCameFirst() throws Exception {
        FeedbackModel earlier = new FeedbackModel();
        // 21 messages are sent straight through the model, one more than the 20 that the reload
        // below shows, so older history is left to load.
        for (int i = 0; i < 21; i++) earlier.doFeedback("第" + i + "条", null).blockingFirst();
        activity.findViewById(R.id.linearLayout_right).performClick();
        // Waits for the reloaded list of 20 and for the loading dialog to close.
        TestSupport.waitUntil(() -> viewModel.observableList.size() == 20 && !ShadowDialog.getLatestDialog().isShowing(), 10);

        viewModel.onRefreshCommand.execute(); // pull down for older history
        Thread.sleep(1000); // it arrives meanwhile, to be shown before the send's result
        ((EditText) activity.findViewById(R.id.contentEdit)).setText("还在吗");
        ((ViewGroup) activity.findViewById(R.id.biz_feedback_content)).getChildAt(2).performClick();
        // The new bubble is added after the 20 shown items, at index 20; reaching index 22 later
        // means two items were inserted above it.
        FeedbackRightItemViewModel sent = (FeedbackRightItemViewModel) viewModel.observableList.get(20);
        // whichever answer lands first, the sent bubble ends marked, below the two older ones
        TestSupport.waitUntil(() -> sent.getEntity().getSendStatus() == FeedbackItem.SEND_STATUS_SUCCESS
                && viewModel.observableList.indexOf(sent) == 22, 10);
    }
}
