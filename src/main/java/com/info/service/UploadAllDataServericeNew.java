package com.info.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.info.traffic.CommonUtilities;
import com.info.traffic.CustomHttpClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * Started by the "ForMemberLocationUpdate" push while close-group location sharing is on: sends
 * this device's last known position to the close-group handler, which puts it on every group
 * the device has joined, then stops.
 */
public class UploadAllDataServericeNew extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new UploadLocation().execute("");
		return START_NOT_STICKY;
	}

	class UploadLocation extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String result = "fail";
			try {
				String locationType = "GPS";
				LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
				Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (loc == null) {
					locationType = "Network";
					loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
				if (loc == null) {
					return result;
				}
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("Key", "UpdateMemberLocation_ForMultiple"));
				postParameters.add(new BasicNameValuePair("ImeiNo", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
				postParameters.add(new BasicNameValuePair("Lat", "" + loc.getLatitude()));
				postParameters.add(new BasicNameValuePair("Lng", "" + loc.getLongitude()));
				postParameters.add(new BasicNameValuePair("LocationType", locationType));
				result = CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, postParameters);
			} catch (Exception e) {
				Log.e("member location upload", e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("member location upload", "" + result);
			stopSelf();
		}
	}
}
