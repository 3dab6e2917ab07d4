/*
 * Starts LocationSpeedAlertService every 10 seconds, first 10 seconds after creation, from a
 * java.util.Timer thread created in onCreate. onDestroy cancels the timer. START_STICKY asks the
 * system to recreate the service after it is killed. Binding returns null.
 */
package com.info.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.info.traffic.LocationSpeedAlertService;

import java.util.Timer;
import java.util.TimerTask;

public class SpeedLocationService extends Service {
	private static final String TAG = "SpeedLocationService";
	private Timer timer;
	String speed_value;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e(TAG, "Service creating");
		timer = new Timer("SpeedLocationService");

		try {
			// schedule can throw, for example on an already cancelled timer; any exception is only
			// logged.
			timer.schedule(updateTask, 10000L, 10 * 1000L);
		} catch (Exception e) {
			Log.e("WebServicePolice", "Exception Hai");
		}

	}

	private TimerTask updateTask = new TimerTask() {
		@Override
		public void run() {
			synchronized (this) {
				Intent in = new Intent(getApplicationContext(),
						LocationSpeedAlertService.class);
				startService(in);
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

}
