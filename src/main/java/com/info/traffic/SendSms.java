/*
 * Sends an emergency SMS with the user's location to every saved contact and, in some cases, to a
 * control-room number, then looks up nearby police stations. onCreate starts GPS updates and seeds
 * the shared `location` field, which onLocationChanged keeps replacing. The send button copies
 * that fix into the `lat`/`longi` strings, or falls back to the network provider and marks the fix
 * as approximate, before sendmsgtono texts everyone on a background thread. Afterwards
 * getDataFromServer runs PlacesTask, which sorts the results by distance and leaves the three
 * nearest in the static placelist_final before opening PoliceListActivity. It may also restart
 * SosTimerService, depending on stored preferences.
 */
package com.info.traffic;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.LatLng;
import com.info.comman.PlaceJSONParser;
import com.info.comman.SharedPreference;
import com.info.dto.PlacesDto;
import com.info.dto.SosDto;
import com.info.service.SosService;
import com.info.service.SosTimerService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class SendSms extends DashBoard implements
		LocationListener {

	Dialog myDialog, helpDialog;
	/**
	 * Latest fix, set by GetLocation and onLocationChanged; it stays null until a provider has
	 * reported, and both BtnClick and the PlacesTask distance step depend on it.
	 */
	Location location;
	LocationManager locationManager;
	TextView txtMsg, textMsgPoliceAlert;
	/**
	 * Coordinates as text, written by BtnClick, createGpsDisabledAlert or getLocationByNetwork
	 * before they are put into messages and the search URL; they become "0.0" when no fix exists.
	 */
	String lat, longi, liteversion;
	Dialog progDailog;
	CheckBox chSendMessage;
	boolean InetCheck = false;
	boolean smsSendFailed = false;
	/**
	 * Rebuilt from empty on every GetAddress call.
	 */
	StringBuilder strReturnedAddress = new StringBuilder();
	Geocoder geocoder;
	private android.view.Window wind;
	String address = "";
	/**
	 * True when the coordinates came from the network provider or were zeroed; it appends the
	 * approximate-location note to each link, and a real GPS update clears it.
	 */
	boolean usingagps = false;
	/**
	 * Public and static, so it outlives this activity, which finishes right after starting
	 * PoliceListActivity; it holds at most three places, nearest first.
	 */
	public static ArrayList<PlacesDto> placelist_final = new ArrayList<PlacesDto>();
	/**
	 * Gathers every parsed place before sorting and trimming.
	 */
	ArrayList<PlacesDto> placelist = new ArrayList<PlacesDto>();
	Toolbar mToolbar;
	/**
	 * Snapshot of the checkbox taken at send time; the control-room number is texted only while
	 * this is false.
	 */
	Boolean sendMsgContolRoom = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendsms);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView toolbar_title = (TextView) mToolbar
				.findViewById(R.id.toolbar_title);
		toolbar_title.setText(getResources().getString(R.string.help_me));

		TimerMethod();
		Initilize();
		new SosService(SendSms.this);

		// Preferences "help" hold the control-room number under "mobileno", with "0" meaning none
		// is saved.
		SharedPreferences pref = getSharedPreferences("help",
				Context.MODE_APPEND);
		String mobile = pref.getString("mobileno", "0");

		SharedPreferences preferences = getSharedPreferences(
				"savecity", Context.MODE_APPEND);
		// The city id is kept statically and later prefixed to the control-room message; it is "0"
		// when none was saved.
		CommonUtilities.CITY_ID= preferences.getString("cityid", "0");
		Log.e("PREFS FOR after ADD VAL",mobile);
		// Location Methods
		GetLocation();

	}

	public void btnBackClick(View v) {
		finish();
	}

	private void Initilize() {
		chSendMessage = (CheckBox) findViewById(R.id.checkBoxSendMessage);
		txtMsg = (TextView) findViewById(R.id.textMsg);
		textMsgPoliceAlert = (TextView) findViewById(R.id.textMsgPoliceAlert);
		liteversion = SharedPreference.getSharedPrefer(this, "isliteversion");
		Log.e("lite version value", liteversion);

		String IsSosPoliceAlert = SharedPreference.getSharedPrefer(this,
				"IsSosPSAlert");
		Log.e("IsSosPoliceAlert value", IsSosPoliceAlert);

		// In the lite version, or in the full version when IsSosPSAlert is "false", the
		// control-room checkbox is hidden and the police-alert notice is shown instead; any other
		// liteversion value leaves the layout unchanged.
		if (liteversion.equalsIgnoreCase("true")) {
			txtMsg.setText(getResources()
					.getString(R.string.a_copy_of_new_lite_version));
			chSendMessage.setVisibility(View.GONE);
			textMsgPoliceAlert.setVisibility(View.VISIBLE);

		} else if (liteversion.equalsIgnoreCase("false")) {

			if (IsSosPoliceAlert.equalsIgnoreCase("false")) {
				txtMsg.setText(getResources().getString(
						R.string.a_copy_of_new_lite_version));
				chSendMessage.setVisibility(View.GONE);
				textMsgPoliceAlert.setVisibility(View.VISIBLE);
			}

		}

	}

	public void BtnClick(View v) {

		if (v.getId() == R.id.btnSend) {

			// Read once here so the background task uses the state at the moment of sending.
			sendMsgContolRoom = chSendMessage.isChecked();

			Button btnSendsms = (Button) findViewById(R.id.btnSend);
			// Disabled so a second tap cannot start another batch of messages; nothing in this
			// class enables it again.
			btnSendsms.setEnabled(false);
			if (location != null) {

				lat = location.getLatitude() + "";
				longi = location.getLongitude() + "";
				usingagps = false;

				// Reverse geocoding is attempted only when a network is connected.
				InetCheck = SendSms.haveInternet(this);
				if (InetCheck) {
					try {
						address = GetAddress();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {

				// Without a fix the coordinates are first zeroed, then replaced by the network
				// provider's last fix if one exists, and the message is marked approximate.
				Log.e("Lat Long Before ", lat + " " + longi);
				lat = "0.0";
				longi = "0.0";
				usingagps = true;
				getLocationByNetwork();
				Log.e("Lat Long After ", lat + " " + longi);
			}
			new sendmsgtono().execute("yes");
		}

	}

	/**
	 * Shows a title-less custom dialog with the given title and fixed help text; its close button
	 * dismisses it.
	 */
	private void ShowHelpDailog(String title) {

		helpDialog = new Dialog(this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		helpDialog.setContentView(R.layout.helpdialog);

		Button btnCloseDialog = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txttitle = (TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) helpDialog.findViewById(R.id.txtdetail);

		txttitle.setText(title);
		txtdetail.setText(R.string.Help_ME_Helpmsg);

		btnCloseDialog.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				helpDialog.dismiss();
			}
		});

		helpDialog.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater blowup = new MenuInflater(this);
		blowup.inflate(R.menu.menu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// About, Disclaimer and Developer each open AboutCitizenCOPActivity with a title and page
		// link, but only while online; otherwise a toast is shown.
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			break;
		case R.id.About:

			Intent intentNews;
			String urlNews;
			boolean InetNews = SendSms.haveInternet(this);
			if (InetNews) {
				intentNews = new Intent(SendSms.this,
						AboutCitizenCOPActivity.class);
				intentNews.putExtra("Title", getResources().getString(
						R.string.about_citizen_cop_menu));
				urlNews = "http://www.safety-portal.example/?page_id=1039";
				intentNews.putExtra("Link", urlNews);
				startActivity(intentNews);
			} else {

				Toast.makeText(SendSms.this, "No Internet Connection",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.Declimer:
			Intent intentD;
			String urlD;
			boolean InetD = SendSms.haveInternet(this);
			if (InetD) {
				intentD = new Intent(SendSms.this, AboutCitizenCOPActivity.class);
				intentD.putExtra("Title", getResources().getString(R.string.diclaimer_menu));

				urlD = "http://www.safety-portal.example/?page_id=1042";
				intentD.putExtra("Link", urlD);
				startActivity(intentD);
			} else {

				Toast.makeText(SendSms.this, "No Internet Connection",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.DevlopedBy:
			Intent intent;
			String url;
			boolean Inet = SendSms.haveInternet(this);
			if (Inet) {
				intent = new Intent(SendSms.this, AboutCitizenCOPActivity.class);

				intent.putExtra("Title", getResources().getString(R.string.developer_menu));

				url = "http://www.safety-portal.example/?page_id=1035";
				intent.putExtra("Link", url);
				startActivity(intent);
			} else {

				Toast.makeText(SendSms.this, "No Internet Connection",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.help:
			ShowHelpDailog("Send SMS");

			break;
		case R.id.editContact:
			// The "from" extra tells SOSActivity that the contact editor was opened from this
			// screen.
			Intent intentEdit = new Intent(SendSms.this, SOSActivity.class);
			intentEdit.putExtra("from", "sendsms");
			startActivity(intentEdit);
			break;
		}

		// The superclass is called for every item, including the ones handled above.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Each GPS update replaces the stored fix, and a real fix clears the approximate flag.
		this.location = location;

		usingagps = false;
	}

	private void GetLocation() {

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Updates arrive at most every 2000 ms, with no minimum distance, and are delivered to
		// onLocationChanged.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				2000, 0, this);

		boolean enabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		// The alert does not block, so the last-known lookup below still runs while it is showing.
		if (!enabled) {
			createGpsDisabledAlert();

		}
		// Prefers the last GPS fix and falls back to the network provider's; both can be null,
		// which leaves `location` null.
		location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		if (location == null) {

			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		}

	}

	private void createGpsDisabledAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the user must either open the settings screen or accept the
		// network-based location.
		builder.setMessage("GPS is disabled! Would you like to enable it?")
				.setCancelable(false)
				.setPositiveButton("Enable GPS",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								showGpsOptions();
								dialog.dismiss();
							}
						});
		builder.setNegativeButton("No Thanks",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						getLocationByNetwork();
						usingagps = true;
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void showGpsOptions() {
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivityForResult(gpsOptionsIntent, 12345);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On returning from the location settings screen opened by showGpsOptions, the updates and
		// last-known fix are requested again.
		if (requestCode == 12345) {
			GetLocation();
		}
	}

	/**
	 * Sends one text through SmsManager and passes a broadcast PendingIntent as the sent callback;
	 * there is no delivery callback.
	 */
	public void senSMS(String phoneNumber, String message) {
		Intent i = new Intent(Intent.ACTION_SENDTO);
		i.setPackage(getApplicationContext().getPackageName());
		PendingIntent contentIntent = null;
		String sentLogTag;

		// From API 23 the PendingIntent is created with FLAG_IMMUTABLE; older versions pass no
		// flags.
		if (Build.VERSION.SDK_INT >= 23) {
			contentIntent = PendingIntent.getBroadcast(
					SendSms.this, 0, i,
					PendingIntent.FLAG_IMMUTABLE);
			sentLogTag = "Message Send To No,AND MSG greater than s.........";
		} else {
			contentIntent = PendingIntent.getBroadcast(SendSms.this,
					0, i, 0);
			sentLogTag = "Message Send To No,AND MSG below android s.........";
		}

		SmsManager sms = SmsManager.getDefault();

		Log.e("phone no in senMSg...", phoneNumber);

		try {
			Log.e("message length and for number", message.length() + ","
					+ phoneNumber);

			ArrayList<String> parts = sms.divideMessage(message);
			ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
			for (int p = 0; p < parts.size(); p++) {
				sentIntents.add(contentIntent);
			}
			sms.sendMultipartTextMessage(phoneNumber, null, parts, sentIntents,
					null);

			Log.e(sentLogTag,
					phoneNumber + ":" + message);
			contentIntent.cancel();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("exception in senSMS", e.toString());
			smsSendFailed = true;

		}
	}

	/**
	 * Sends all messages off the UI thread, between a progress dialog and the follow-up
	 * police-station lookup.
	 */
	class sendmsgtono extends AsyncTask<String, String, String> {

		// Copied in onPreExecute so a location update during sending cannot change them.
		String lat, longi;
		boolean usingagps;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			lat = SendSms.this.lat;
			longi = SendSms.this.longi;
			usingagps = SendSms.this.usingagps;
			smsSendFailed = false;

			progDailog = ProgressDialog.show(SendSms.this,
					"Sending Message !", "Sending....", true);

		}

		@Override
		protected String doInBackground(String... params) {
			SosService sosService = new SosService(SendSms.this);
			String msgAddress = "";
			SharedPreferences sharedPref = getSharedPreferences(
					"help", Context.MODE_APPEND);

			String ctl_mobile = sharedPref.getString(
					"mobileno", "0");
			// A custom message from the "help" preferences; if it is blank after trimming, the
			// default text below is used.
			String trfc_msg = sharedPref.getString("custommsg", "");
			trfc_msg = trfc_msg.trim();
			Log.e("custom msg", "" + trfc_msg);

			if (trfc_msg.equals("")) {
				trfc_msg = "Help me! My Location ";
			}
			ArrayList<SosDto> customList = sosService.getList();
			Log.e("customList.size", "" + customList.size());
			for (int i = 0; i < customList.size(); i++) {
				Log.e("Number:" + i, customList.get(i).getContactNo());
				// Only numbers of at least 10 characters get a message; for example, "98765" is
				// skipped without notice.
				if (customList.get(i).getContactNo().length() >= 10) {
					if (usingagps) {

						msgAddress = "https://maps.google.com/maps?f=q&t=m&q="
								+ lat + "," + longi
								+ " (Approx location based on AGPS) ";
					} else {

						msgAddress = "https://maps.google.com/maps?f=q&t=m&q="
								+ lat + "," + longi;
					}
					String message = trfc_msg + " :- " + msgAddress;

					senSMS(customList.get(i).getContactNo(), message);

				}
			}

			// Requires a saved control-room number (anything but "0") and an unchecked box at send
			// time.
			if (!ctl_mobile.equals("0")
					&& sendMsgContolRoom == false) {
				Log.e("mobilenoctrl_room_TESTTT", ctl_mobile);
				Log.e("no...0 me city id", CommonUtilities.CITY_ID);
				String cityId = CommonUtilities.CITY_ID;
				// No contact got a message, so the link was never built
				if (msgAddress.equals("")) {
					msgAddress = "https://maps.google.com/maps?f=q&t=m&q="
							+ lat + "," + longi
							+ (usingagps ? " (Approx location based on AGPS) " : "");
				}
				// The custom text is not used here; for example, city id "5" gives "5^ Help me! My
				// Location :- " followed by the link.
				String msg = cityId + "^ Help me! My Location :- "
						+ msgAddress;
				senSMS(ctl_mobile.trim(), msg);
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The success toast is shown only when no individual send failed.
			progDailog.dismiss();
			Toast.makeText(SendSms.this, smsSendFailed ? "Message sending failed !"
					: "Message sent successfully !",
					Toast.LENGTH_LONG).show();
			// Starts the places lookup; PlacesTask.onPreExecute then stores a new dialog in
			// progDailog.
			getDataFromServer();

			SharedPreferences cc1 = getSharedPreferences("citizen_cop",
					Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

			String sosTimerPref = cc1.getString(SharedPreference.SOS_TIMER_PREF, "0");
			Log.e("sos pref", sosTimerPref);
			// The timer service is touched only when the timer preference is "1" and a positive
			// value is stored; a running instance is stopped and started again so it begins fresh.
			if (sosTimerPref.equals("1")) {

				long sosTimerValue = cc1.getLong(
						"sos_me_timer_value", 0);
				Log.e("sosTimerValue", "====" + sosTimerValue);

				if (sosTimerValue > 0) {
					Log.e("sosTimerValue", "==if==" + sosTimerValue);

					if (!isMyServiceRunning("com.info.service.SosTimerService")) {
						Log.e("sosTimerValue", "==if=1=" + sosTimerValue);

						startService(new Intent(SendSms.this,
								SosTimerService.class));
					} else {
						Log.e("sosTimerValue", "==else=2=" + sosTimerValue);

						stopService(new Intent(SendSms.this,
								SosTimerService.class));

						startService(new Intent(SendSms.this,
								SosTimerService.class));
					}
				}
			}

		}

	}

	/**
	 * Returns true only if there is an active network and it reports as connected; no active
	 * network returns false.
	 */
	public static boolean haveInternet(Context context) {

		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();

		if (info == null) {

			return false;
		}
		return info.isConnected();
	}

	/**
	 * Reverse-geocodes `location` into the first result's address lines, each followed by a comma;
	 * any exception is printed and whatever was built so far is returned. Callers must make sure
	 * `location` is non-null.
	 */
	private String GetAddress() {
		/*
		 * Address fetch Details
		 */
		try {
			geocoder = new Geocoder(this);

			strReturnedAddress = new StringBuilder();

			List<Address> addresses = geocoder.getFromLocation(
					location.getLatitude(), location.getLongitude(), 1);

			if (addresses != null) {
				Address returnedAddress = addresses.get(0);
				for (int j = 0; j < returnedAddress.getMaxAddressLineIndex(); j++) {
					strReturnedAddress.append(
							returnedAddress.getAddressLine(j)).append(",");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return strReturnedAddress.toString();
	}

	/**
	 * The local variables shadow the fields, so only `lat` and `longi` change; the `location`
	 * field, which PlacesTask measures distances from, is left as it was. Without a network fix
	 * both become "0.0".
	 */
	public void getLocationByNetwork() {
		Location location = null;
		LocationManager locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		location = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location != null) {
			lat = location.getLatitude() + "";
			longi = location.getLongitude() + "";
		}else{
			lat = "0.0";
			longi = "0.0";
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

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Applied on every resume, these flags let the screen appear over the lock screen, turn
		// the display on and dismiss the keyguard.
		wind = this.getWindow();
		wind.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		wind.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		wind.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

	}

	public void getDataFromServer() {

		// The lookup needs the `location` field because PlacesTask measures distances from it;
		// coordinates that came only from the network leave it null, so the GPS message box is
		// shown and the screen stays open.
		if (location != null) {

			/*
			 * Task to get Data from Server
			 */

			getPlace();

		} else {
			CommanFunction
					.AboutBox(
							getResources().getString(R.string.GPSMESSAGE),
							SendSms.this);

		}
	}

	public void getPlace() {

		StringBuilder urlString = new StringBuilder(
				"https://maps.googleapis.com/maps/api/place/nearbysearch/json?");
		// Searches for places of type police within 6000 m of the string coordinates.
		urlString.append("location=" + lat + "," + longi);
		urlString.append("&radius=6000&types=police&sensor=true&key=YOUR_API_KEY");

		PlacesTask placesTask = new PlacesTask();

		// The key value is masked before the URL is logged.
		Log.e("Url", urlString.toString().replaceAll("key=[^&]*", "key=***"));
		// Invokes the "doInBackground()" method of the class PlacesTask
		placesTask.execute(urlString.toString());

	}

	/**
	 * Reads the whole response into one string, joining lines without separators; errors are
	 * logged and "" is returned. The stream and connection are closed in finally, and that close
	 * can still throw IOException to the caller.
	 */
	private String downloadUrl(String strUrl) throws IOException {
		String data = "";
		InputStream iStream = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(strUrl);

			// Creating an http connection to communicate with url
			urlConnection = (HttpURLConnection) url.openConnection();

			// Connecting to url
			urlConnection.connect();

			// Reading data from url
			iStream = urlConnection.getInputStream();

			BufferedReader br = new BufferedReader(
					new InputStreamReader(iStream));

			StringBuffer sb = new StringBuffer();

			String line = "";
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

			data = sb.toString();

			br.close();

		} catch (Exception e) {
			Log.d("Exception download url", e.toString());
		} finally {
			if (iStream != null) {
				iStream.close();
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return data;
	}

	/**
	 * Downloads on a background thread, then parses the results, builds the list and navigates on
	 * the UI thread.
	 */
	private class PlacesTask extends AsyncTask<String, Integer, String> {

		String data = null;
		JSONObject jObject;

		// Invoked By execute() method of this object
		@Override
		protected String doInBackground(String... url) {
			try {
				Log.e("Url for in do in back", url[0].replaceAll("key=[^&]*", "key=***"));

				data = downloadUrl(url[0]);

				Log.e("Data From Server", data);

			} catch (Exception e) {
				Log.d("Background Task", e.toString());
			}
			// Stays null only if downloadUrl throws, which can happen only while it is closing the
			// stream.
			return data;
		}

		// Executed after the complete execution of doInBackground() method
		@Override
		protected void onPostExecute(String result) {

			try {
				// Wrapped in a try because the dialog may already be gone or null.
				progDailog.dismiss();
				progDailog = null;
			} catch (Exception e) {
			}

			List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			PlaceJSONParser placeJsonParser = new PlaceJSONParser();
			try {
				Log.e("==========", "=====ParserTask=====async");
				// A null or empty response makes the JSONObject constructor throw; the exception
				// is caught, the list stays empty and the activity just finishes.
				jObject = new JSONObject(result);

				list = placeJsonParser.parse(jObject);

				Log.e("==========", "====places list====" + list);

			} catch (Exception e) {
				Log.d("Exception",e.toString());
			}

			Log.e("==========", "====places list====on post");

			if (list == null) {
				list = new ArrayList<HashMap<String, String>>();
			}

			Log.e("==========", "====places list====for loop list==" + list);
			for (int i = 0; i < list.size(); i++) {

				Log.e("==========", "====places list====for loop");

				// Getting a place from the places list
				HashMap<String, String> hmPlace = list.get(i);

				PlacesDto pdto = new PlacesDto();

				Log.e("==========", "====places list====for loop1");

				// Getting latitude of the place
				double lat = Double.parseDouble(hmPlace.get("lat"));

				// Getting longitude of the place
				double lng = Double.parseDouble(hmPlace.get("lng"));

				Log.e("==========", "====places list====for loop2");

				// Getting name
				String name = hmPlace.get("place_name");

				// Getting vicinity
				String vicinity = hmPlace.get("vicinity");

				LatLng latLng = new LatLng(lat, lng);

				pdto.setLat(lat);
				pdto.setLng(lng);
				pdto.setTitle(name);
				pdto.setAddresss(vicinity);

				Location destination = new Location("");
				destination.setLatitude(lat);
				destination.setLongitude(lng);
				// Distance in metres from the current fix, then converted to km and rounded to two
				// decimals; for example, 1234.5 m becomes 1.2345 km, then "1.23", so the label is
				// "1.23 km".
				float distance = location.distanceTo(destination);
				float distanceKM = distance / 1000f;

				DecimalFormat numberFormat = new DecimalFormat("#.##",
						new DecimalFormatSymbols(Locale.US));
				float twoDigitsF = Float.valueOf(numberFormat
						.format(distanceKM));
				pdto.setDistance(twoDigitsF);

				pdto.setDistancevalue(twoDigitsF + " km");

				placelist.add(pdto);

			}

			Log.e("==========", "====places list====after loop"
					+ placelist.size());
			// Sorted ascending by the rounded distance.
			sortList();

			placelist_final.clear();
			// Keeps only the three nearest places.
			for (int i = 0; i < placelist.size(); i++) {

				if (i < 3) {
					placelist_final.add(placelist.get(i));
				}

			}

			// With at least one station found, the list screen opens; in both branches this
			// activity finishes.
			if (placelist_final.size() > 0) {

				Log.e("==========", "====places list====palcelist>0");

				Intent intent = new Intent(SendSms.this,
						PoliceListActivity.class);

				// These are the String fields again, since the loop's double locals are out of
				// scope.
				intent.putExtra("lat", lat);
				intent.putExtra("longi", longi);
				startActivity(intent);
				finish();

			} else {
				finish();

			}
			Log.e("place list size", "" + placelist.size());
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			progDailog = ProgressDialog.show(SendSms.this, getResources()
					.getString(R.string.loading), getResources().getString(
					R.string.please_wait), true);

		}
	}

	public void sortList() {

		// Ascending by distance; because Collections.sort is stable, equal distances keep the
		// order in which they were parsed.
		Collections.sort(placelist, new Comparator<PlacesDto>() {
			public int compare(PlacesDto cModel1, PlacesDto cModel2) {
				Log.e("========", "=========sortlist====sortlist");
				// Ascending order
				if (cModel1.getDistance() < cModel2.getDistance())
					return -1;
				else if (cModel1.getDistance() > cModel2.getDistance())
					return 1;
				else
					return 0;
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		super.onDestroy();
	}

	/**
	 * Checks the fully qualified class name against every running service; Integer.MAX_VALUE puts
	 * no limit on how many are listed.
	 */
	private boolean isMyServiceRunning(String serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

}
