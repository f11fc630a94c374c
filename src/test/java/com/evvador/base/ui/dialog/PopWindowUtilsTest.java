/*
 * Robolectric tests of the middle-style pop windows. Each test builds PopWindowParams through
 * params(), whose listener records every button click in a shared list. It then opens a tips, edit
 * or select window and checks which title, content and bottom buttons the window's layouts hold,
 * and that a click reaches the listener. The tips test also checks the size and gravity the
 * builder writes back into the params.
 */
package com.evvador.base.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvador.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopWindowUtilsTest {
    /**
     * One real activity, set up through its lifecycle, is the context for every window built in a
     * test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<View> clicked = new ArrayList<>();

    private PopWindowParams params(String title, String cancel, String confirm) {
        PopWindowParams p = new PopWindowParams();
        p.context = activity;
        p.title = title;
        p.message = "msg";
        p.cancelText = cancel;
        p.confirmText = confirm;
        p.dismissListener = new DialogListener() {
            @Override
            public void onDismiss(DialogWindow window) {
            }

            @Override
            public void onClick(DialogWindow window, View v) {
                clicked.add(v);
            }
        };
        return p;
    }

    private static String text(View root, int id) {
        View v = root.findViewById(id);
        // A missing id yields null rather than an exception.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    @Test
    public void tipsWindowPicksTitleContentAndButtonsFromItsTexts() {
        DialogWindow noTitleCancel = PopWindowUtils.showMiddleStyleTipsWindow(params(null, "OK", null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A null title leaves the title layout with no children at all.
        assertEquals(0, noTitleCancel.getTitleLayout().getChildCount());
        assertEquals("msg", ((TextView) noTitleCancel.getContentLayout().getChildAt(0)).getText().toString());
        // With only cancel text, that text lands on the right-hand button and no left button is
        // created.
        assertEquals("OK", text(noTitleCancel.getBottomLayout(), R.id.pop_window_btn_right_id));
        assertNull(noTitleCancel.getBottomLayout().findViewById(R.id.pop_window_btn_left_id));
        noTitleCancel.getBottomLayout().findViewById(R.id.pop_window_btn_right_id).performClick();
        // The click reaches DialogListener.onClick with the button view itself.
        assertEquals(R.id.pop_window_btn_right_id, clicked.get(0).getId());

        // A confirm-only window, tips or edit, still gets its one button.
        DialogWindow confirmOnly = PopWindowUtils.createMiddleStyleTipsWindow(params("", null, "Go"));
        assertEquals("Go", text(confirmOnly.getBottomLayout(), R.id.pop_window_btn_right_id));
        PopWindowUtils.showMiddleStyleEditextWindow(params("Name", null, "Save"));
        // The edit window is shown but not returned, so its button is looked up in the latest
        // dialog's decor view.
        assertEquals("Save", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pop_window_btn_right_id));

        PopWindowParams p = params("Title", "No", "Yes");
        DialogWindow both = PopWindowUtils.createMiddleStyleTipsWindow(p);
        assertEquals("Title", text(both.getTitleLayout(), R.id.pop_window_title_id));
        assertEquals("msg", ((TextView) both.getContentLayout().getChildAt(0)).getText().toString());
        assertEquals("No", text(both.getBottomLayout(), R.id.pop_window_btn_left_id));
        assertEquals("Yes", text(both.getBottomLayout(), R.id.pop_window_btn_right_id));
        int dp40 = activity.getResources().getDimensionPixelOffset(R.dimen.base_dp_40);
        // A tips window is the screen width minus 40dp on each side, wrap-content high and
        // centred; the builder writes these values into the params object it was given.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels - 2 * dp40, p.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, p.height);
        assertEquals(Gravity.CENTER, p.gravity);
    }

    @Test
    public void selectWindowHasTitleListAndOneButtonEvenInModeOne() {
        PopWindowParams p = params("Pick", "Cancel", null);
        p.mode = 1;
        DialogWindow w = PopWindowUtils.showMiddleStyleSelectWindow(p);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Pick", text(w.getTitleLayout(), R.id.pop_window_title_id));
        assertTrue(w.getContentLayout().findViewById(R.id.dlv) instanceof ListView);
        assertEquals("Cancel", text(w.getBottomLayout(), R.id.pop_window_btn_right_id));
        assertNull(w.getBottomLayout().findViewById(R.id.pop_window_btn_left_id));
        assertEquals(2, w.getBottomLayout().getChildCount()); // the button and the divider above it
        w.getBottomLayout().findViewById(R.id.pop_window_btn_right_id).performClick();
        assertSame(w.getBottomLayout().findViewById(R.id.pop_window_btn_right_id), clicked.get(0));

        p.mode = 1;
        // The same mode-1 params passed straight to PopWindowHolder.Builder produce no window,
        // unlike the select call above.
        assertNull(new PopWindowHolder.Builder(p).build());
    }
}
