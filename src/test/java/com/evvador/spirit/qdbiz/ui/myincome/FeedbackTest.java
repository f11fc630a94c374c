package com.evvador.spirit.qdbiz.ui.myincome;

import static com.evvador.spirit.qdbiz.ui.UiTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.ui.UiTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void textIsSentAndListed() throws Exception {
        TestSupport.startBackend();
        TestSupport.login(UiTests.newPhone());
        FragmentActivity activity = Robolectric.buildActivity(ContainerActivity.class,
                UiTests.container(FeedbackFragment.class)).setup().get();
        FeedbackViewModel viewModel = ViewModelProviders.of(activity.getSupportFragmentManager()
                .findFragmentById(R.id.content)).get(FeedbackViewModel.class);
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10);
        assertTrue(viewModel.observableList.isEmpty());

        ((android.view.ViewGroup) activity.findViewById(R.id.biz_feedback_content)).getChildAt(2).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.contentEdit)).setText("桌面图标不见了");
        ((android.view.ViewGroup) activity.findViewById(R.id.biz_feedback_content)).getChildAt(2).performClick();
        FeedbackRightItemViewModel sent = (FeedbackRightItemViewModel) viewModel.observableList.get(0);
        TestSupport.waitUntil(() -> sent.getEntity().getSendStatus() == FeedbackItem.SEND_STATUS_SUCCESS, 10);
        assertEquals("", ((EditText) activity.findViewById(R.id.contentEdit)).getText().toString());

        activity.findViewById(R.id.linearLayout_right).performClick();
        TestSupport.waitUntil(() -> viewModel.observableList.size() == 2
                && viewModel.observableList.get(1) instanceof FeedbackLeftItemViewModel, 10);
        TestSupport.waitUntil(() -> find(activity.getWindow().getDecorView(), TextView.class, "客服会尽快处理") != null, 5);
        assertNotNull(find(activity.getWindow().getDecorView(), TextView.class, "桌面图标不见了"));
    }
}
