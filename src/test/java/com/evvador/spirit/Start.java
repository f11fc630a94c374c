/*
 * Drives the app step by step in Robolectric from system properties. It optionally logs in,
 * launches the start intent, then runs each step of start.steps. After every step it lets the
 * looper run, starts any activities the app started, drops finished ones, and prints the visible
 * texts along with a PNG of the top window. Activities live in the stack list, whose last element
 * is the screen the steps act on; a content-picker request is held in picker until a pick step
 * answers it.
 */
package com.evvador.spirit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;

/**
 * The README's start: runs the app in Robolectric as a person would use it. Not part of the tests.
 * -Dstart.intent: "" (the launcher), an activity class, or "action=A;category=C;extra=K:V;class=X".
 * -Dstart.steps: steps split by "|": tap:TEXT (a text or content description), tap:#id, type:#id=TEXT (TEXT "@sms:PHONE": the code
 * the last SMS to PHONE brought), back, wait:SECONDS, wechat:CODE (WeChat's answer to the app's auth
 * request; an empty CODE refuses it), pick:FILE (the system picker's answer to the open picker request),
 * open:INTENT (another entry, in the form of -Dstart.intent). -Dstart.login=PHONE: first an SMS login,
 * as the app does it, for that phone.
 * After each step it prints the screen and writes target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Controllers of every launched activity in start order; settle() removes and destroys those
     * that finish, and top() reads the last one.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int shot;
    /**
     * The pending ACTION_GET_CONTENT intent and the activity that sent it, kept so a pick: step
     * can deliver the result to the right activity.
     */
    private Intent picker;
    private Activity pickerFrom;

    @Test
    public void start() throws Exception {
        String steps = System.getProperty("start.steps", "");
        System.out.println("[start] backend " + TestSupport.startBackend());
        // animation frames follow the clock that settle() advances, as on a device
        ShadowChoreographer.setPaused(true);
        // the person allows what the app asks for, as they would in the system's permission dialog
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests up front, so runtime permission checks
        // pass without any dialog.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        String phone = System.getProperty("start.login", "");
        if (!phone.isEmpty()) {
            TestSupport.login(phone);
            System.out.println("[start] logged in as " + phone);
        }
        launch(intentFrom(System.getProperty("start.intent", "")));
        settle(1);
        show("start");
        // Steps are split on a literal '|', escaped because split takes a regex; empty pieces from
        // leading, trailing or doubled bars are skipped.
        for (String step : steps.split("\\|")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            if (step.equals("back")) {
                top().onBackPressed();
            } else if (step.startsWith("wait:")) {
                // Fractions are accepted, so wait:1.5 settles for 1500 ms.
                settle(Double.parseDouble(step.substring(5)));
            } else if (step.startsWith("tap:")) {
                View v = find(step.substring(4));
                if (v == null) throw new AssertionError("nothing to tap: " + step);
                click(v);
            } else if (step.startsWith("type:")) {
                // The limit of 2 lets the typed text itself contain '='; kv[0] is the view
                // selector and kv[1] the text.
                String[] kv = step.substring(5).split("=", 2);
                // "@sms:PHONE" types the code the SMS to that phone brought (the backend's log)
                String text = kv[1].startsWith("@sms:") ? Backend.lastSmsCode(kv[1].substring(5)) : kv[1];
                ((EditText) find(kv[0])).setText(text);
            } else if (step.startsWith("wechat:")) {
                // The answer intent is launched like any other, so it goes through launch()'s
                // resolution and joins the stack.
                launch(TestSupport.weChatAnswer(step.substring(7)));
            } else if (step.startsWith("pick:")) {
                if (picker == null) throw new AssertionError("no picker open: " + step);
                // the file the person chose, as the system picker hands it back
                shadowOf(pickerFrom).receiveResult(picker, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(step.substring(5)).getAbsoluteFile())));
                // Cleared so a second pick: without a new picker request fails instead of
                // answering twice.
                picker = null;
            } else if (step.startsWith("open:")) {
                launch(intentFrom(step.substring(5)));
            }
            // Every step, an unrecognised one included, is followed by half a second of settling
            // and a screen dump.
            settle(0.5);
            show(step);
        }
    }

    /**
     * Builds an intent from a spec. An empty spec means the package's launcher intent, and text
     * without '=' is an activity class name. Anything else is read as ';'-separated key=value
     * parts: for example, "action=A;extra=K:V" sets action A and the string extra K=V. Unknown
     * keys are ignored.
     */
    private Intent intentFrom(String spec) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (spec.isEmpty()) {
            return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        }
        if (!spec.contains("=")) return new Intent().setClassName(pkg, spec);
        Intent intent = new Intent();
        for (String part : spec.split(";")) {
            String[] kv = part.split("=", 2);
            if (kv[0].equals("action")) intent.setAction(kv[1]);
            else if (kv[0].equals("category")) intent.addCategory(kv[1]);
            else if (kv[0].equals("class")) intent.setClassName(pkg, kv[1]);
            else if (kv[0].equals("extra")) {
                // The value is split on the first ':' only, so it may contain further colons.
                String[] e = kv[1].split(":", 2);
                intent.putExtra(e[0], e[1]);
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        // Content-picker requests are not started; they are recorded for a later pick: step, with
        // the current top activity as their sender.
        if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
            picker = intent;
            pickerFrom = top();
            System.out.println("[start] picker open for " + intent.getType() + " (answer it with pick:FILE)");
            return;
        }
        // An implicit intent resolves to the first matching activity in the package manager's
        // list; with no match, the launch is skipped with a message.
        if (component == null) {
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                System.out.println("[start] no activity for " + intent);
                return;
            }
            component = new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        }
        System.out.println("[start] intent " + intent);
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("[start] no such class: " + component.getClassName());
            return;
        }
        // A copy of the intent carries the resolved component, and setup() drives the activity
        // through its start-up lifecycle before the controller is pushed.
        stack.add(Robolectric.buildActivity(type, new Intent(intent).setComponent(component)).setup());
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets the main looper and background work run, starting what the app started. */
    private void settle(double seconds) throws Exception {
        // At least one round runs, even for 0 seconds. Each round advances the paused main
        // looper's clock by 100 ms and sleeps 50 ms of real time, so settle(0.5) gets at most
        // about ten rounds, roughly one second of looper time.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // Activities the app asked to start are drained from the application shadow and
            // launched in order, so startActivity calls take effect.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                launch(next);
            }
            // Walks backwards so removing an index does not shift the ones still to visit;
            // finished activities are paused, stopped and destroyed.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) stack.remove(i).pause().stop().destroy();
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog covers the activity, so finds and dumps look there first.
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private View find(String what) {
        if (what.startsWith("#")) {
            // #name looks up the id resource by name in the app package; the id is searched in the
            // dialog first, then in the activity.
            int id = top().getResources().getIdentifier(what.substring(1), "id", top().getPackageName());
            View v = root().findViewById(id);
            return v != null ? v : top().findViewById(id);
        }
        View v = findText(root(), what);
        // Text matching is a substring test, and the first visible match in depth-first order
        // wins.
        return v != null ? v : findText(top().getWindow().getDecorView(), what);
    }

    private View findText(View v, String text) {
        // An invisible or gone view hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v.getContentDescription() != null && v.getContentDescription().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void click(View v) {
        // Climbs from the view towards the root. A view whose parent is an AdapterView is clicked
        // as a list item; otherwise the first clickable view on the way, the view itself included,
        // gets the click. If neither is found, the view itself is clicked.
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
            if (at.isClickable()) {
                at.performClick();
                return;
            }
        }
        v.performClick();
    }

    private void show(String step) throws Exception {
        System.out.println("[start] ---- after " + step + " ----");
        System.out.println("[start] toast " + ShadowToast.getTextOfLatestToast());
        if (stack.isEmpty()) {
            System.out.println("[start] activity none: the app has closed");
            return;
        }
        StringBuilder texts = new StringBuilder();
        collect(root(), texts);
        System.out.println("[start] activity " + top().getClass().getName());
        System.out.println("[start] texts" + texts);
        View root = root();
        // Width and height are at least 1 because createBitmap rejects zero sizes, as with a view
        // not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Numbers are zero-padded to two digits, so file order follows step order up to 99 shots.
        File png = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot " + png);
    }

    private void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Only non-empty visible texts are collected, each prefixed with " | ".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
