package com.evvador.spirit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherIntentShowsTheHomeWithItsEntries() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.evvador.spirit");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertEquals(Launcher.class.getName(), found.get(0).activityInfo.name);

        Launcher home = Robolectric.buildActivity(Launcher.class, main).setup().get();
        ListView entries = home.findViewById(R.id.launcher_entries);
        assertEquals(home.getResources().getStringArray(R.array.launcher_entry_targets).length,
                entries.getAdapter().getCount());
        assertTrue(entries.getAdapter().getItem(0).toString().length() > 0);
    }
}
