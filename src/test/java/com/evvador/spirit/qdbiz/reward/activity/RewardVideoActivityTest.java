/*
 * Logs in against the test backend and opens the video task through UserAccountActivityTest. It
 * then waits for the 30-coin reward toast and for the video screen to finish on its own.
 */
package com.evvador.spirit.qdbiz.reward.activity;

import android.app.Activity;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.user.account.UserAccountActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoActivityTest {

    @Test
    public void theVideoPlaysThroughCreditsTask18AndCloses() throws Exception {
        TestSupport.startBackend();
        UserAccountActivityTest.login();
        Activity video = UserAccountActivityTest.open("video");
        TestSupport.waitUntil(() -> "完成任务，获得30金币".equals(ShadowToast.getTextOfLatestToast()), 10);
        TestSupport.waitUntil(video::isFinishing, 10);
    }
}
