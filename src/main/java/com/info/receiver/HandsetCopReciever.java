/*
 * Opens the SOS screen when a headset is plugged in and then unplugged. A static counter shared
 * across broadcasts is set to 1 by each plug-in event and checked on the next unplug event, which
 * resets it to 0 before starting the activity.
 */
package com.info.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.info.traffic.SOSActivity;

public class HandsetCopReciever extends BroadcastReceiver{

	/**
	 * Static so the value survives between broadcasts, even when a new receiver object handles
	 * each one.
	 */
	static int count = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("Inside HandsetCopReciever *****-------------------------","jordan here");
		boolean isphoneplugged = intent.getAction().equals(Intent.ACTION_HEADSET_PLUG);
		if (isphoneplugged) {
			// A missing "state" extra yields -1, which matches neither case, so the broadcast is
			// ignored.
			int state = intent.getIntExtra("state", -1);
			switch (state) {
	            case 0:
	                    Log.e("======","Headset unplugged" +count);
	                    
	                   	// unplugging right after a plug-in opens the SOS screen
	                   	if(count == 1){
	                		Log.e("======","========in phone===" +count);
		   					count=0;
                            
                            Intent intent1 = new Intent(context, SOSActivity.class);
                            // NEW_TASK is required because the activity is started from a receiver
                            // context rather than from an activity.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
	                	}
	                    break;
	            case 1:
	            	// Resetting before the increment means the count is always exactly 1 after a
	            	// plug-in, however many plug events arrive in a row.
	            	count=0;
	                    Log.e("======","Headset plugged"+count );
	            
	                    count=count +1;
	                    
	                    break;
			}
		}
	}

	
	
}
