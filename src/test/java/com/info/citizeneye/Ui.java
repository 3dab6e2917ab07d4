package com.info.citizeneye;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.info.traffic.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Small UI helpers shared by the Citizen Eye and Corona tests. */
public final class Ui {
    private Ui() {
    }

    /**
     * FileProvider keeps the roots it read in a static cache, and each test has its own storage
     * folders: the cache is emptied so the provider reads this test's roots.
     */
    public static void freshFileProvider() {
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The message of the newest dialog (AlertDialog or AboutBox), or null. */
    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? null : String.valueOf(m.getText());
    }

    /** Picks the row with this text in the newest list dialog (list_dialog / spinercustom). */
    public static void pick(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.spinneritemlist);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in the list");
    }

    public static boolean listShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return false;
        ListView list = d.findViewById(R.id.spinneritemlist);
        if (list == null) return false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) return true;
        }
        return false;
    }

    /** Presses the positive button of the newest AlertDialog. */
    public static void ok() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        frame();
    }

    /** Runs the main looper with the clock moved on by one frame (animations and paused frames advance). */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets background work (AsyncTasks, the stand-in) and the main looper run until cond holds (at most 15 s). */
    public static void await(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            frame();
            if (cond.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached in 15 s");
    }

    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}
