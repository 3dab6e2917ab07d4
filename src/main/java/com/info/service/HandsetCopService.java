/*
 * Keeps a HandsetCopReciever registered for headset plug broadcasts for as long as the service
 * exists. It registers in onCreate and unregisters in onDestroy. Binding returns null, and onStart
 * does nothing.
 */
package com.info.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.info.receiver.HandsetCopReciever;

public class HandsetCopService extends Service {
	HandsetCopReciever mReceiver;
	public static int headsetState;
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
		mReceiver = new HandsetCopReciever();
		registerReceiver(mReceiver, filter);		
	}
	public void onDestroy() {
		unregisterReceiver(mReceiver);
		Log.e("onDestroy Reciever", "Called");
		super.onDestroy();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onStart(Intent intent, int startId) {
	}
}
