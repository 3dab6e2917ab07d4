/*
 * Texts the device location as a map link to saved SOS contacts, repeating at a fixed interval.
 * onCreate reads the interval and an alarm flag from the shared preferences, starts a CounterClass
 * countdown when both allow it, and starts GPS updates. Each time the countdown ends, the shared
 * location field is turned into lat/longi, with a network or 0.0 fallback. A message is then sent
 * to each contact from SosService and the same timer is restarted. This repeats until onDestroy
 * cancels the timer and location updates.
 */
package com.info.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.telephony.gsm.SmsManager;
import android.util.Log;

import com.info.dto.SosDto;
import com.info.receiver.AlarmReceiver;
import com.info.traffic.ChangeCityStateFunction;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SosTimerService extends Service implements LocationListener{

	/**
	 * Static so the running countdown can be reached outside this instance. onDestroy cancels it
	 * and clears it.
	 */
	public static CounterClass timer1;
	long millis = 0;
	/**
	 * Interval in milliseconds read from preferences; when it is 0, no timer is started.
	 */
	long totalmill=0;
	long hour=0;
	long min=0;
	/**
	 * Remaining time as hh:mm:ss, refreshed by onTick.
	 */
	String hms;
	String lat,longi;
	double randNumber=Math.random();
	int randomInt=(int) (randNumber*100);
	private int notificationID = 100;
	private int numMessages = 0;
	private NotificationManager mNotificationManager;
	String timeStatus="0";
	ChangeCityStateFunction function;

	
	@Override
	public void onCreate() {
	
		super.onCreate();	
		function=new ChangeCityStateFunction(SosTimerService.this);
		// MODE_MULTI_PROCESS makes the preferences file be re-read, so values written by another
		// process are picked up.
		SharedPreferences sharedPreferences=getSharedPreferences("citizen_cop",MODE_MULTI_PROCESS);
		totalmill=sharedPreferences.getLong("sos_me_timer_value", 0);
		 SharedPreferences sharedSettings = getSharedPreferences(
					"citizen_cop",
					MODE_MULTI_PROCESS);
				String isalarmset =sharedSettings.getString("sos_is_alarm_set", "0");
			
				Log.e("is AlarmSet value",isalarmset+"dd");
				 
				// The timer starts only when the interval is positive and sos_is_alarm_set equals
				// "1", ignoring case.
				if(totalmill>0 && isalarmset.equalsIgnoreCase("1"))
				{
					Log.e("===========","====timer start=====");
					timer1=new CounterClass(totalmill, 1000);
					timer1.start();
				}
				
					// Runs even when no timer was started, so GPS updates begin in either case.
					GetLocation();
				
	 
				}
		
	public void onStart(Intent intent, int n) {
		
		super.onStart(intent, n);
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
	throw new UnsupportedOperationException("Not yet implemented");
	}
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		// the timer is only created when an alarm is set
		if (timer1 != null) {
			timer1.cancel();
		}
		timer1=null;
		// Stops GPS callbacks to this listener once the service is gone.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}
	private void sendBroadcastMessage(Intent intent) {
		intent.putExtra("hour", hms);
		sendBroadcast(intent);
	}
	/**
	 * Ticks once per second for totalmill milliseconds. Finishing sends the SMS round and starts
	 * the countdown again.
	 */
	public class CounterClass extends CountDownTimer {
		String stringMsg="Updating your location";
		double randNumber=Math.random();
		int randomInt=(int) (randNumber*100);
		public CounterClass(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			Log.e("in counter class","in counter class");
		}
	
		@Override
		public void onTick(long millisUntilFinished) {
			Log.e("OnTick...","OnTick...");
			millis =millisUntilFinished;
			// Example: millis 3725000 gives 1 hour, 62-60 = 2 minutes and 3725-3720 = 5 seconds,
			// so "01:02:05".
			hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
					TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),                            
					TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));			
		}
	
		@Override
		public void onFinish() {
			Log.e("Lat Long After finish ","=================finish");
			// location holds the latest GPS update, or the last known fix taken in GetLocation.
			if(location!=null)
			{
			lat=location.getLatitude()+"";
			longi=location.getLongitude()+"";
			usingagps=false;
			}
			else
			{
				Log.e("Lat Long Before ",lat+" "+longi);
				// The 0.0 values remain if the network has no fix either. usingagps marks the text
				// as approximate.
				lat="0.0";
				longi="0.0";
				usingagps=true;
				getLocationByNetwork();
				Log.e("Lat Long After ",lat+" "+longi);
			}			
			sendSMSCode();
			// Restarting a finished CountDownTimer runs it again for the full totalmill, so
			// messages repeat every interval.
			timer1.start();
		}
	}
	static final int RQS_1 = 1;
	private void setAlarm(long millisFuture) {
		Intent intent = new Intent(getBaseContext(), AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				getBaseContext(), RQS_1, intent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, millisFuture, pendingIntent);
	}
	
	/**
	 * True when coordinates came from the network fallback; it selects the message text.
	 */
	boolean usingagps=false;
	Location location;
	
	public void sendSMSCode() {
		
		Log.e("send sms code","send sms code");
		// Contacts are read from SosService on every round, so changes apply at the next send.
		ArrayList<SosDto> sos=new SosService(SosTimerService.this).getList();
		Log.e("sos list size.......",""+sos.size());
		for(int i=0;i<sos.size();i++)
		{	
			Log.e("for lup me", "for lup me"+i);
			// check mobile number length
			if (sos.get(i).getContactNo().length() >=10) {
				String LatLong;

				if (usingagps) {
					Log.e("location if me", "location if me"+i);
					LatLong = "https://maps.google.com/maps?f=q&t=m&q="+ lat.toString() + "," + longi.toString()+ " (Approx location based on AGPS) ";
				} else {
					Log.e("location else me", "location else me"+i);
					LatLong = "https://maps.google.com/maps?f=q&t=m&q="+ lat.toString() + "," + longi.toString();
				}

				// message send
				senSMS(sos.get(i).getContactNo(),  "Help me! My Location  :- "+LatLong);
				
			}	
			
		}
	}
	
	public void senSMS(String phone, String msg) {

		Log.e(" senMSg...", " senMSg...");
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(
				"SMS_SENT"), 0);
		SmsManager sms = SmsManager.getDefault();
		Log.e("phone no in senMSg...", phone);
		// Failures are caught and logged per number, so one failed send does not stop the loop
		// over the other contacts.
		try {
			Log.e("msg length and for no", msg.length()+ ","+ phone);
			sms.sendTextMessage(phone, null, msg, pi, null);
			pi.cancel();
			
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("exception in senSMS", ex.toString());
		}
	}

	private void GetLocation() {
	    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
		// Asks for GPS fixes every 2000 ms with no minimum distance, delivered to
		// onLocationChanged.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, this);
		locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// The last known GPS fix is used until the first update arrives; if there is none, the
		// network provider's last fix is tried.
		location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if(location==null)
		{
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
	}

	LocationManager locationManager;

	@Override
	public void onLocationChanged(Location location) {
		// Overwrites the field that onFinish reads at the end of each countdown.
		this.location = location;
	
		
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	/**
	 * The local location shadows the field, so only lat and longi are updated here.
	 */
	public void getLocationByNetwork() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location != null) {
			lat = location.getLatitude()+"";
			longi = location.getLongitude()+"";
		} else {
			lat = "0.0";
			longi = "0.0";
		}
	}
	
}
