package com.evvador.spirit.qdbiz.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.RuntimeEnvironment;

import java.util.Random;

import me.goldze.mvvmhabit.base.ContainerActivity;

/** What the area's tests share: a fresh phone, logging in as the app does, finding views. */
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
}
