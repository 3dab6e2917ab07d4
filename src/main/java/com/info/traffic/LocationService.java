package com.info.traffic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;

public class LocationService extends Service implements LocationListener {
	private Timer timer;
	LocationManager locationManager;
	double latitude, longitude;
	String lat = "", lon = "", alt = "", accu = "";
	double speed = 0;
	String LastLati;
	String LastLongi;
	Double LastDLati,LastDLong;
	
	@Override
	public void onCreate() {
		super.onCreate();
		locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		GetLocationService();
		SendDataOverGpsNow();
		Log.d("Start Service", "Location Servcei Start");
	}

	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		startListening();
		Log.d("Start Service", "Location Servcei Start");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("Service", "Service destroying");
		try {
			timer.cancel();
		} catch (Exception e) {
		}
		timer = null;
	}

	public String SendDataOverGpsNow() {

		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		HttpHandler httpHandler = new HttpHandler();
		String result = null;
		SharedPreferences prefs = getSharedPreferences(CommonUtilities.GPSNOWKEY, 0);
		String restoredText = prefs.getString(CommonUtilities.STATUS, "111");
		if (!restoredText.equals("111")) {
			Log.d("Device Key", restoredText);
			try {
				result = httpHandler.executeGet(restoredText, lat, lon, alt,
						String.valueOf(speed), accu, getApplicationContext());
				Log.d("Last data sent...", lat + " --  "
						+ lon + " --  " + alt + " --  " + String.valueOf(speed) + " --  "
						+ accu);
			} catch (Exception e) {
			}
		}
		return result;
	}

	private void GetLocationService() {
		locationManager
				.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 0, 0, this);
		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		updateWithNewLocation(location);
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			lat = Double.toString(latitude);
			lon = Double.toString(longitude);
		} else {
			Log.d("Current Location", "No Location Found");
		}
	}

	public void updateWithNewLocation(Location location) {
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		} else {
			Log.d("HomePage", "No Location Found!");
		}
	}

	private LocationManager lm;

	private void startListening() {
		lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		lm.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, 0, 0, this);
	}

	private void stopListening() {
		if (lm != null) {
			lm.removeUpdates(this);
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onLocationChanged(Location location) {
		try {
			double temp_alt = 0;
			double temp = location.getLatitude();
			lat = String.valueOf(temp);
			temp = location.getLongitude();
			lon = String.valueOf(temp);
			if (location.hasAltitude()) {
				temp_alt = location.getAltitude();
				alt = String.valueOf(temp_alt);
			}
			if (location.hasSpeed()) {
				speed = location.getSpeed() * 3.6;
			}
			if (location.hasAccuracy())
				accu = String.valueOf(location.getAccuracy());

			SendData task = new SendData();
			task.execute("Abc");
		} catch (Exception e) {
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	class SendData extends AsyncTask<String, Void, String> {
		String URL = null;
		String param1 = "abc";
		String param2 = "xyz";

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			{
				GetLocationService();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				SendDataOverGpsNow();
			}

			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
		}

		@Override
		protected void onProgressUpdate(Void... progress) {
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
