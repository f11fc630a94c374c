/*
 * Robolectric tests of the launcher activity. The first checks that the package's MAIN/LAUNCHER
 * intent resolves first to Launcher, that the entry list has one row per configured target, and
 * that a row click starts the dispatch activity with a type extra. The second checks that the
 * consent dialog appears on the first start only.
 */
package com.evvador.spirit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import com.evvador.spirit.business.dialog.UserAgreementDialog;
import com.evvador.spirit.qdbiz.dispatch.AppDispatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private static final Intent MAIN = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage("com.evvador.spirit");

    @Test
    public void launcherIntentShowsTheHomeWithItsEntriesThatOpenThroughTheDispatcher() {
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(MAIN, 0);
        // The first match must be Launcher itself, so another launcher-category activity listed
        // ahead of it fails this line.
        assertEquals(Launcher.class.getName(), found.get(0).activityInfo.name);

        Launcher home = Robolectric.buildActivity(Launcher.class, MAIN).setup().get();
        ListView entries = home.findViewById(R.id.launcher_entries);
        assertEquals(home.getResources().getStringArray(R.array.launcher_entry_targets).length,
                entries.getAdapter().getCount());
        entries.performItemClick(null, 0, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AppDispatchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("desktopSetting", started.getStringExtra("APP_DISPATCH_TYPE"));
    }

    @Test
    public void firstStartAsksConsentOnce() {
        Robolectric.buildActivity(Launcher.class, MAIN).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof UserAgreementDialog && consent.isShowing());
        consent.findViewById(R.id.btn_cancel).performClick();
        // Cancel alone does not close the dialog; only agreeing does.
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_agree).performClick();
        assertFalse(consent.isShowing());

        // Clearing the shadow's dialog record means the next check sees only dialogs from the
        // second start, so the agreement given on the first start must carry over to a new
        // activity instance.
        ShadowDialog.reset();
        Robolectric.buildActivity(Launcher.class, MAIN).setup();
        // assertNotEquals(true, ...) passes when the latest dialog is null or of any other type.
        assertNotEquals(true, ShadowDialog.getLatestDialog() instanceof UserAgreementDialog);
    }
}
