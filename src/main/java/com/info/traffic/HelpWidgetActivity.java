/*
 * Keeps the home-screen help widget's tap target pointing at SOSActivity by re-sending the same
 * RemoteViews from a Handler task that reschedules itself. onUpdate saves the context, manager,
 * layout and provider component into fields, cancels any earlier task and starts this one after
 * 100 ms. The task then runs every 1000 ms until onDisabled removes it.
 */
package com.info.traffic;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

public class HelpWidgetActivity extends AppWidgetProvider {
    ComponentName currentWidget;
    RemoteViews views;
    AppWidgetManager appWidgetManager;
    Context context;
    private static Handler mHandler = new Handler();
    /**
     * Static so that a later provider instance, created for a later broadcast, can still cancel
     * the runnable posted by an earlier instance; mHandler is static for the same reason.
     */
    private static Runnable sActiveTask;

    final Runnable mUpdateTask = new Runnable()
    {
        public void run()
        {

            Intent i = new Intent(context,SOSActivity.class);
            {
                // One PendingIntent is shared by the root, the button and the text, so a tap on
                // any of them opens the same screen.
                PendingIntent pi = PendingIntent.getActivity(context, 0, i, 0);
                views.setOnClickPendingIntent(R.id.Widget, pi);
                views.setOnClickPendingIntent(R.id.btn_helpme_widget, pi);
                views.setOnClickPendingIntent(R.id.txt_widget, pi);
                // Updating by ComponentName applies the views to every placed widget of this
                // provider, not only to the ids passed to onUpdate.
                appWidgetManager.updateAppWidget(currentWidget,views);
            }
            // Reposts itself, so the loop ends only when removeCallbacks runs.
            mHandler.postDelayed(mUpdateTask,1000);
        }
    };

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        this.context = context;
        this.appWidgetManager = appWidgetManager;
        views = new RemoteViews(context.getPackageName(), R.layout.help_widget_icon_page);
        currentWidget = new ComponentName(context, HelpWidgetActivity.class);
        if (sActiveTask != null) {
            mHandler.removeCallbacks(sActiveTask);
        }
        mHandler.removeCallbacks(mUpdateTask);
        sActiveTask = mUpdateTask;
        mHandler.postDelayed(mUpdateTask, 100);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (sActiveTask != null) {
            mHandler.removeCallbacks(sActiveTask);
            sActiveTask = null;
        }
        mHandler.removeCallbacks(mUpdateTask);

    }

}
