package com.info.traffic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class LakshmanRekhaService extends Service {
	LocationManager locationManager;
	double latitude, longitude;
	double lat = 0, lon = 0, speed = 0;
	int hide;
	Timer timer;
	// single listener instance so that stopListening can actually unregister it
	private final GPSLocationListener gpsListener = new GPSLocationListener();

	@Override
	public IBinder onBind(Intent intent) {
		Log.e("Start Service", "Location Servcei Start");
		throw new UnsupportedOperationException("Not yet implemented");
	}

	public void onCreate() {
		super.onCreate();
		locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		GetLocationService();
		try {
			if (timer != null)
				Log.e("timer", "not null");

			else {
				timer = new Timer();
				timer.schedule(timerTask, 1000, 4000);
			}
		} catch (Exception e) {
			Log.e("Exception in timer",""+e);
		}

		Log.e("Start Service", "Location Servcei Start");
	}

	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		startListening();
		Log.e("Start Service", "Location Servcei Start");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopListening();
		Log.i("Service", "Service destroying");
		try {
			timer.cancel();
		} catch (Exception e) {
		}
		timer = null;
	}

	TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {
			// run on another thread
			synchronized (this) {
				if(hide==0){
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (lat > 0 && lon > 0) {
					CheckGeoFencing geo = new CheckGeoFencing(
							getApplicationContext());
					geo.checkGeoFencing(lat, lon);
				}
				Log.e("hide",""+hide);
				hide=1;
				}
				else
				{
				Log.e("hide",""+hide);
				hide=0;
				}
			}
		}
	};

	public String SendDataOverGpsNow() {
		return "1";
	}

	private void GetLocationService() {
		locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, 80000, 3, gpsListener);
		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		updateWithNewLocation(location);
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			lat = latitude;
			lon = longitude;

		} else {
			Log.e("Current Location", "No Location Found");
		}
	}

	public void updateWithNewLocation(Location location) {
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			Log.e("Update New Location","Update With New Location");
		} else {
			Log.e("HomePage", "No Location Found!");
		}
	}

	private void startListening() {
		lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 0, gpsListener);
	}

	private void stopListening() {
		if (lm != null) {
			lm.removeUpdates(gpsListener);
		}
	}

	private LocationManager lm;

	private class GPSLocationListener implements LocationListener {
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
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
				if(location!=null){
				double temp = location.getLatitude();
				lat = temp;
				temp = location.getLongitude();
				lon = temp;
				}else{
					Log.e("location", ""+location);
				}
			} catch (Exception e) {
			}
		}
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

			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			SendDataOverGpsNow();
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}
	}
}
