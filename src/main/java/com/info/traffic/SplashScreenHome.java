package com.info.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.info.comman.SharedPreference;

/**
 * The city's mask splash screen (pref IsMaskSplashScreen "true"): shown for
 * IsMaskSplashScreenTiming seconds, then the home screen.
 */
public class SplashScreenHome extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable openHome = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashScreenHome.this, IndoreTPNActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_home);
        int seconds = SharedPreference.parseInt(SharedPreference.getSharedPrefer(this, SharedPreference.IsMaskSplashScreenTiming));
        handler.postDelayed(openHome, Math.max(seconds, 0) * 1000L);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(openHome);
        super.onDestroy();
    }
}
