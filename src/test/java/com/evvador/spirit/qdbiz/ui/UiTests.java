package com.evvador.spirit.qdbiz.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.Random;

import me.goldze.mvvmhabit.base.ContainerActivity;

/** What the UI tests share: a fresh phone, a container intent for a fragment, finding views, a pull up. */
public final class UiTests {
    private UiTests() {
    }

    public static String newPhone() {
        return "13" + String.format("%09d", new Random().nextInt(1_000_000_000));
    }

    public static Intent container(Class<?> fragment) {
        return new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, fragment.getCanonicalName());
    }

    /** The first shown view under root of the given class whose text (or hint) contains text; any text if null. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && root.isShown() && (text == null || root instanceof TextView
                && (((TextView) root).getText().toString().contains(text)
                || String.valueOf(((TextView) root).getHint()).contains(text)))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger drags the list up past its end, as to load more. */
    public static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() * 0.8f;
        int[][] steps = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_UP, 200}};
        for (int[] step : steps) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], x, y - step[1], 0));
        }
    }
}
