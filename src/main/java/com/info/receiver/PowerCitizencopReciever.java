/*
 * Counts screen-off broadcasts to detect a quick double press of the power button and then opens
 * the SOS screen. The first screen-off starts a countdown that checks the static counter once a
 * second. A second screen-off raises the counter to 2, and the next tick resets it and starts
 * SOSActivity through the context saved from the latest broadcast.
 */
package com.info.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.info.traffic.SOSActivity;

public class PowerCitizencopReciever extends BroadcastReceiver{

	/**
	 * Static so it is shared by every broadcast: 0 when idle, 1 after the first screen-off, and 2
	 * after the second.
	 */
	static int countPowerOff = 0;
	private Context mycontext=null;
	CountDownTimer timercitizenCop= null;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("onReceive","Power button  my alert is pressed.");   		
		// Kept in a field so the timer callbacks can still start an activity after onReceive has
		// returned.
		mycontext = context;

		if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
			
			// first screen-off starts a 5 second window; a second one within it opens the SOS screen
			if(countPowerOff ==0) {
				  timercitizenCop =null;	
				  timercitizenCop = new CountDownTimer(5000, 1000) {

				      public void onTick(long millisUntilFinished) {
				    	  
				    	  // The check runs only on a tick, so the SOS screen can appear up to a
				    	  // second after the second press.
				    	  if(countPowerOff ==2){
				    		  countPowerOff=0;
	                          Intent intent = new Intent(PowerCitizencopReciever.this.mycontext, SOSActivity.class);
	                          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                          PowerCitizencopReciever.this.mycontext.startActivity(intent);
				    	  }
				    	  
				      }

				      public void onFinish() {
				    	  // Ending the window resets the count, so the next screen-off starts a
				    	  // new timer.
				    	  countPowerOff=0;
				    	  Log.e("======","=========timer finish");
				      }
				   }.start();
			}
			
			
			// Incremented after the timer is created, so the first press leaves the count at 1 and
			// the timer's first tick sees no double press.
			countPowerOff = countPowerOff+1;
		}
		else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
		}	
	}
}
