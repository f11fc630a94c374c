/*
 * Robolectric tests for CheckUpdateActivity's update check against the test backend; each test
 * sets the offered version with Backend.setUpdateVersion, and tearDown resets it to 0. When the
 * offered version is higher, the check shows an offer dialog. Tapping update then downloads the
 * package, shows a progress dialog and starts an install intent through the app's FileProvider.
 * When the version is the same, only a toast appears and no dialog is shown.
 */
package com.evvador.spirit.qdbiz.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.evvador.spirit.TestSupport;
import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.utils.DownLoadUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateActivityTest {

    @Before
    public void setUp() {
        // Started before each test so the backend is up when the screen is built.
        TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Reset so that a version set by one test does not carry into the next.
        Backend.setUpdateVersion(0);
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // The installed version is 1, as the label check below confirms, so 2 is newer and must be
        // offered.
        Backend.setUpdateVersion(2);
        // storage already allowed: otherwise the screen's permission request is a started activity too
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CheckUpdateActivity screen = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        assertEquals("当前版本:1", ((TextView) screen.findViewById(R.id.tv_current_version_code)).getText().toString());
        screen.findViewById(R.id.btn_check_update).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null, 10);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.0.2", ((TextView) offer.findViewById(R.id.newVersionTV)).getText().toString());
        assertTrue(((TextView) offer.findViewById(R.id.contentTV)).getText().toString().startsWith("更新内容："));

        offer.findViewById(R.id.updateTV).performClick();
        // The download runs asynchronously; the start is only peeked here, so the next line can
        // still pop and read it.
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 20);
        Intent install = shadowOf(screen).getNextStartedActivity();
        // The install intent carries the package MIME type, a content URI under the app's
        // FileProvider authority, and the read grant that lets the installer open that URI.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.evvador.spirit.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());

        // DownLoadUtil derives the saved file's path from the install URI; the progress dialog is
        // the second dialog shown, after the offer.
        File apk = new File(DownLoadUtil.getSaveFilePath(install.getData().toString()));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(1);
        assertTrue(apk.length() > 0);
        // The bar's maximum equals the file's length in bytes and the progress reached it, so the
        // dialog tracked the whole download.
        assertEquals(apk.length(), progress.getMax());
        assertEquals(progress.getMax(), progress.getProgress());
        // The install intent was the only activity started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void sameVersionIsNotOffered() throws Exception {
        // Same as the installed version, so no offer is expected.
        Backend.setUpdateVersion(1);
        CheckUpdateActivity screen = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        screen.findViewById(R.id.btn_check_update).performClick();
        TestSupport.waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10);
        // The toast shows the check has ended; only after that does the missing dialog prove
        // anything.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
