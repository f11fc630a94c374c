package com.evvador.spirit.qdbiz.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDispatchUtilsTest {

    @Test
    public void deepLinksAreUrlsNamingVirtual() {
        assertTrue(AppDispatchUtils.isDeepLink("spirit://virtual?task=video"));
        assertFalse(AppDispatchUtils.isDeepLink("https://host.example/page?task=video"));
        // The host match is case-sensitive, so a capital V is rejected.
        assertFalse(AppDispatchUtils.isDeepLink("spirit://Virtual?task=video"));
        assertFalse(AppDispatchUtils.isDeepLink(""));
        // A null input gives false rather than throwing.
        assertFalse(AppDispatchUtils.isDeepLink(null));
    }

    @Test
    public void taskNameIsWhatFollowsTheLastTaskElseDesktopStart() {
        assertEquals("myWallet", AppDispatchUtils.getTaskName("spirit://virtual?task=myWallet"));
        // With two task parameters the last one wins, so video is ignored here.
        assertEquals("luckDraw", AppDispatchUtils.getTaskName("spirit://virtual?task=video&task=luckDraw"));
        // An empty value, a bare query without scheme and host, a link with no query, and null all
        // give the default desktopStart.
        assertEquals("desktopStart", AppDispatchUtils.getTaskName("spirit://virtual?task="));
        assertEquals("desktopStart", AppDispatchUtils.getTaskName("task=video"));
        assertEquals("desktopStart", AppDispatchUtils.getTaskName("spirit://virtual"));
        assertEquals("desktopStart", AppDispatchUtils.getTaskName(null));
    }
}
