/*
 * Installs MultiDex when the application's base context is attached, so secondary dex files can
 * load.
 */
package com.info;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class CitizenCop_App extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, once the base context is set.
        MultiDex.install(this);
    }

}
