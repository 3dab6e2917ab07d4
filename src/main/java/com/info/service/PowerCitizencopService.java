package com.info.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.info.receiver.PowerCitizencopReciever;

/**
 * Power-button SOS: while it runs, PowerCitizencopReciever gets the screen on/off broadcasts
 * (which can only be registered at run time) and opens the SOS screen on a double press.
 */
public class PowerCitizencopService extends Service {
	PowerCitizencopReciever mReceiver;

	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mReceiver = new PowerCitizencopReciever();
		registerReceiver(mReceiver, filter);
	}

	public void onDestroy() {
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
