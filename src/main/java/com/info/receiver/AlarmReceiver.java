package com.info.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Target of the wake-up alarm that TimerService and SosTimerService can set (setAlarm, request
 * code 1). The countdown itself runs in those services, so the alarm only has to wake the device.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("AlarmReceiver", "alarm received");
	}
}
