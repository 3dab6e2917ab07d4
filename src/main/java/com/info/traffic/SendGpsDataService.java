/*
 * Runs as a started service that follows GPS fixes and forwards the latest position to the server.
 * onCreate registers a GPS listener and sends one update straight away. Each later fix updates the
 * lat, lon, alt, speed and accu fields, which SendData then passes to SendDataOverGpsNow on a
 * background thread. The device key comes from private shared preferences, and nothing is sent
 * without it. Binding is not supported.
 */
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
import android.widget.Toast;

import com.info.comman.SharedPreference;

public class SendGpsDataService extends Service {

	LocationManager locationManager;
	GPSLocationListener gpsLocationListener;
	Double LastDLati, LastDLong;
	String LastLati, LastLongi;
	double latitude;
	double longitude;
	/**
	 * Sent as text; each keeps its last value until a newer fix supplies one.
	 */
	String lat = "", lon = "", alt = "",accu="";
	/**
	 * Holds km/h, converted from the m/s that Location reports.
	 */
	double speed = 0.0;

	@Override
	public void onCreate() {
		super.onCreate();
		locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		GetLocationService();
		
		Log.d("Start Service", "Location Servcei Start");
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
	super.onStart(intent,startId);
	Log.d("Start Service", "Location Servcei Start");
	}
	
	@Override
	public void onDestroy() {
	if (gpsLocationListener != null) {
		locationManager.removeUpdates(gpsLocationListener);
	}
	super.onDestroy();
	Log.i("Service", "Service destroying");
	}
	
	public String SendDataOverGpsNow() {
		HttpHandler requester = new HttpHandler();
		String data = null;

		SharedPreferences prefs = getSharedPreferences(CommonUtilities.GPSNOWKEY,Context.MODE_PRIVATE);
		// When no STATUS entry exists, the default "111" is returned and the method returns null
		// without sending anything.
		String deviceID = prefs.getString(CommonUtilities.STATUS, "111");
		if (deviceID.equals("111")) {
			return data;
		} else {
			Log.e("Device Key", deviceID);
			try {
				// Sends whatever lat, lon, alt, speed and accu hold at this moment, which may be
				// empty strings before the first fix.
				data = requester.executeGet(deviceID, lat, lon, alt, speed + "",
						accu,getApplicationContext());
				Log.e("Last data sent...", lat+" --  "+lon+" --  "+alt+" --  "+speed+" --  "+accu);
				Toast.makeText(getApplicationContext(), data.toString(), Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				return data;
			}
		}
		return data;
	}
	
	/**
	 * The URL and param fields are not read; each execution makes a single call to
	 * SendDataOverGpsNow.
	 */
	class SendData extends AsyncTask<String, Void, String> {
		String URL = null;
		String param1 = "abc";
		String param2 = "xyz";

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected String doInBackground(String... params) {
			 SendDataOverGpsNow();
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			
		}

		@Override
		protected void onPostExecute(String respons) {
			
		}

	}

	private void GetLocationService() {
		// Asks for GPS fixes no more often than every 20 seconds or every 10 metres of movement.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 20000, 10, gpsLocationListener = new GPSLocationListener());
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// Initialize the location fields
		updateWithNewLocation(location);

		// Only the text fields lat and lon are sent, so they are filled here as well as the
		// doubles.
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			lat = Double.toString(latitude) ;
			lon = Double.toString(longitude);
			Log.e("Location track my location >>>>>>", lat +","+lon);
		} else {
			Log.d("Current Location", "No Location Found");
		}
		// One send happens at startup even without a fix.
		new SendData().execute( "Abc");
	}
	
	// Store the coordinates of the given location
	public void updateWithNewLocation(Location location) {
		// Updates only the numeric fields; the text fields sent to the server are left unchanged.
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();

		} else {
			Log.d("HomePage", "No Location Found!");
		}

	}

	// LocationListener class
	private class GPSLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			Log.e("", "onLocationChanged: " + location.toString());
			try {
				double tempAlt = location.getLatitude();
				// Every fix is stored, negative coordinates (south, west) included.
				lat = String.valueOf(tempAlt);

				tempAlt = location.getLongitude();
				lon = String.valueOf(tempAlt);

				if (location.hasAltitude())
					alt = String.valueOf(location.getAltitude());

				if (location.hasSpeed()) {
					// m/s to km/h
					float speed1 = location.getSpeed();
					// Converts m/s to km/h: for example 10 m/s becomes 36 km/h.
					speed = 3.6D * (double) speed1;
				}
				if (location.hasAccuracy())
					accu = String.valueOf(location.getAccuracy());
				
				String LastLat = SharedPreference.getDatabaseSharedPrefer(getApplicationContext(),"LAST_LATITUDE_TRACKMYLOCATION");
				String LastLong = SharedPreference.getDatabaseSharedPrefer(getApplicationContext(),"LAST_LONGITUDE_TRACKMYLOCATION");
				
				// The last sent coordinates are read from shared preferences. A send happens only
				// when both lat and lon differ from them, so a change in just one coordinate sends
				// nothing.
				if (!LastLat.equals(lat) && !LastLong.equals(lon)) {
					new SendData().execute( "Abc");
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
