package com.info.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.info.AppTest;
import com.info.traffic.ChangeCityActivity;
import com.info.traffic.IndoreTPNActivity;
import com.info.traffic.R;
import com.info.traffic.Stratscreen;

import org.junit.Test;
import org.robolectric.Robolectric;


/**
 * Starts the app (not a test; `mvn -B test -Dtest=Launch`): the launcher screen with the backend stand-in
 * running, the permission prompt granted, the city choice (India, Madhya Pradesh, Indore) saved, then the
 * home screen; each screen's texts are printed.
 */
public class Launch extends AppTest {

    @Test
    public void start() throws Exception {
        Stratscreen splash = StartTest.launch(new Intent(app, Stratscreen.class));
        print(splash);
        ChangeCityActivity city = Robolectric.buildActivity(ChangeCityActivity.class, next(splash)).setup().get();
        StartTest.awaitCityLists(city);
        StartTest.pick(city, R.id.countrySelectorBtn, "India");
        StartTest.pick(city, R.id.stateSelectorBtn, "Madhya Pradesh");
        StartTest.pick(city, R.id.citySelectorBtn, "Indore");
        print(city);
        city.findViewById(R.id.btnsavecity).performClick();
        IndoreTPNActivity home = Robolectric.buildActivity(IndoreTPNActivity.class, next(city)).setup().get();
        idle();
        print(home);
    }

    /** The screen the activity opens next, once its background work has opened one. */
    private static Intent next(Activity a) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = StartTest.nextScreen(a)) != null);
        return next[0];
    }

    private static void print(Activity a) {
        StringBuilder out = new StringBuilder("\n=== " + a.getClass().getSimpleName() + " ===\n");
        texts(a.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
