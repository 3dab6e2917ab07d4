/*
 * Lists nearby places of one kind around the device. The kind's search name, title and badge
 * resource arrive as Intent extras. onCreate finds a location fix and, when a network is up, asks
 * the map fragment for its map and starts PlacesTask, which downloads the Places Nearby Search
 * JSON and hands it to ParserTask. ParserTask fills the map with markers and fills placelist with
 * distance-sorted entries for the list view. A tap on a list row runs PlacesDetailTask and then
 * ParserPlaceDetailTask, which store the details in fields that showPlaceDetailDialog reads. A
 * static Timer and a Handler rotate banner images from Stratscreen.addList.
 */
package com.info.traffic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.info.adapter.DestinationListAdapter;
import com.info.comman.PlaceDetailsJSONParser;
import com.info.comman.PlaceJSONParser;
import com.info.dto.PlacesDto;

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
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class NearbyActivity extends AppCompatActivity implements LocationListener, OnMapReadyCallback, GoogleMap.OnMapLongClickListener {
	Toolbar mToolbar;
	Button btnchangeview;
	LinearLayout llmap;
	SupportMapFragment fm;
	ProgressDialog progDailog;
	int ZOOM_IN_LEVEL = 15;
	String[] mPlaceType = null;
	String[] mPlaceTypeName = null;
	Spinner mSprPlaceType;
	/**
	 * Stays zero until GetLocation or onLocationChanged sets it; getPlace, showOnAirport and
	 * showPathOnMap all read these coordinates.
	 */
	double mLatitude = 0;
	double mLongitude = 0;
	GoogleMap mGoogleMap;
	int id;
	ListView listviewpropery;
	MenuItem listView;
	MenuItem mapView;
	ArrayList<PlacesDto> placelist;
	/**
	 * Static, so one Timer is shared by every instance of this activity; TimerMethod reuses it
	 * when it already exists.
	 */
	public static Timer timer;
	/**
	 * Index into Stratscreen.addList of the next banner to show; the Handler advances it and wraps
	 * it back to zero.
	 */
	public int randomNo = 0;
	Dialog helpDialog;
	String name;
	String vicinity;
	String formatted_address;
	String formatted_phone;
	String website;
	String rating;
	Dialog placeDetailDialog;
	/**
	 * The fix found by GetLocation; onLocationChanged never replaces it, so ParserTask measures
	 * distances from this fix even after the coordinates move.
	 */
	Location location;
	LocationManager locationManager;
	/**
	 * Set by OnListItemClick just before getPlaceDetail builds its request URL from it.
	 */
	String str_place_id;
	/**
	 * Reset for each detail request, so a rating that fails to parse leaves zero.
	 */
	float float_ratting_value = 0.0F;
	// TextViews

	TextView txttitle;
	TextView txtrating;
	TextView txtaddress;
	TextView txtcontact;
	TextView txtemail;
	RatingBar ratingBar;

	/**
	 * The order matters: initialize needs the toolbar that is set up above, and GetLocation must
	 * run before getDataFromServer, because that method only searches when a fix is already
	 * present.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearplace);
		this.mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(this.mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		initialize();
		this.TimerMethod();
		this.GetLocation();
		if (haveInternet(this.getApplicationContext()) == true) {
			this.getDataFromServer();
		}
	}

	/**
	 * Returns true only when an active network exists and reports itself connected; a missing
	 * network info object counts as offline.
	 */
	public static boolean haveInternet(Context ctx) {

		NetworkInfo info = ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return false;
		}
		return true;

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		if (this.locationManager != null) {
			this.locationManager.removeUpdates(this);
		}
		updateAds.cancel();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * When Play services are missing or outdated, an error dialog with request code 10 is shown
	 * and nothing is fetched. Otherwise the map is requested, and the search starts only if
	 * GetLocation already found a fix; if not, the GPS message box is shown.
	 */
	public void getDataFromServer() {
		// Getting Google Play availability status
		int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getBaseContext());
		if (status != ConnectionResult.SUCCESS) {
			int requestCode = 10;
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this,
					requestCode);
			dialog.show();
		} else {
			this.getMapView();
			// Only the fix present at this moment counts; a later onLocationChanged does not
			// restart the search.
			if (this.location != null) {
				this.getPlace();
			} else {
				CommanFunction.AboutBox(
						getResources().getString(R.string.GPSMESSAGE),
						NearbyActivity.this);
			}
		}
	}

	/**
	 * Expects the Intent extras "title" and "id"; missing extras make getExtras() or its lookups
	 * fail here. The list view starts visible and the map container starts hidden.
	 */
	public void initialize() {
		this.placelist = new ArrayList<PlacesDto>();
		this.listviewpropery = (ListView) findViewById(R.id.propertylist);
		TextView mHeaderText = (TextView) this.mToolbar
				.findViewById(R.id.toolbar_title);
		mHeaderText.setText(this.getIntent().getExtras().getString("title"));
		this.llmap = (LinearLayout) findViewById(R.id.llmap);
		this.listviewpropery
				.setOnItemClickListener(new OnListItemClick());
		this.llmap.setVisibility(View.GONE);
		// The id is a drawable resource later set as the marker badge and passed to
		// DestinationListAdapter.
		this.id = this.getIntent().getExtras().getInt("id");
		this.listviewpropery.setVisibility(View.VISIBLE);
		int listLength = this.placelist.size();
	}

	public void btnBackClick(View v) {
		finish();
	}


	/**
	 * Show Help if GPS is disable by user
	 */
	private void createGpsDisabledAlert() {
		// Not cancelable, so the user has to pick one of the two buttons to close the dialog.
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		localBuilder
		.setMessage(
				"GPS is disabled! Would you like to enable it?")
				.setCancelable(false)
				.setPositiveButton("Enable GPS",
						new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						NearbyActivity.this.showGpsOptions();
					}
				});
		localBuilder
		.setNegativeButton("No Thanks",
				new DialogInterface.OnClickListener() {
			public void onClick(
					DialogInterface paramAnonymousDialogInterface,
					int paramAnonymousInt) {
				paramAnonymousDialogInterface.cancel();
			}
		});
		localBuilder.create().show();
	}

	/**
	 * Show gps setting if user want to enable gps
	 */
	private void showGpsOptions() {
		// Opens the system location settings screen with request code 12345.
		startActivityForResult(
				new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 12345);
	}

	/**
	 * Only the coordinates are updated here; the location field keeps the fix that GetLocation
	 * found.
	 */
	@Override
	public void onLocationChanged(Location paramLocation) {
		this.mLatitude = paramLocation.getLatitude();
		this.mLongitude = paramLocation.getLongitude();
	}

	@Override
	public void onStatusChanged(String paramString, int paramInt,
			Bundle paramBundle) {

	}

	@Override
	public void onProviderEnabled(String paramString) {

	}

	@Override
	public void onProviderDisabled(String paramString) {

	}
	@Override
	public void onMapLongClick(LatLng arg0) {
	}

	/**
	 * Method for Geting Android Current Location
	 * When Gps/Network Provider or both are enabled
	 */
	private void GetLocation() {
		//getting location from gps
		if (this.getApplicationContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
			// Devices with the location feature register for GPS updates and take a last known fix
			// first from GPS, then from the network provider.
			this.locationManager = (LocationManager) this
					.getSystemService(LOCATION_SERVICE);
			// Updates come at most every 2000 ms, with no minimum distance, and are delivered to
			// onLocationChanged.
			this.locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 2000L, 0.0F, this);
			if (!this.locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				createGpsDisabledAlert();
			}
			this.location = this.locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			Log.e("Location", "" + this.location);
			// A null GPS fix falls back to the network provider's last fix; if that is also null,
			// the coordinates stay zero.
			if (this.location == null) {
				this.location = this.locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (this.location != null) {
					// Latitude / Longitude for the individal device
					mLatitude = this.location.getLatitude();
					mLongitude = this.location.getLongitude();
				}
			} else {
				mLatitude = this.location.getLatitude();
				mLongitude = this.location.getLongitude();
			}
		} else {
			//else we get location from system features like network or wifi
			this.locationManager = (LocationManager) this
					.getSystemService(LOCATION_SERVICE);
			// Without the location feature, the network provider is used, and only when it is
			// enabled; otherwise location stays null.
			Boolean isNetworkEnabled = this.locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if (isNetworkEnabled == true) {
				this.locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 2000L, 0.0F,
						this);
				if (this.locationManager != null) {
					this.location = this.locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (this.location != null) {
						// Latitude / Longitude for the individal device
						mLatitude = this.location.getLatitude();
						mLongitude = this.location.getLongitude();
					}
				}
			}
		}
	}
	/**
	 * Builds the Nearby Search request from the current coordinates and the "key" extra, which is
	 * sent as the name filter. For example, at 12.9,77.6 the request gets
	 * "&location=12.9,77.6&radius=2000".
	 */
	public void getPlace() {
		// Getting url to the Google Places Nearby Search service
		String name = this.getIntent().getExtras().getString("key");
		StringBuilder googlePlacesUrl = new StringBuilder(
				"https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=YOUR_API_KEY");
		googlePlacesUrl.append("&location=" + mLatitude + "," + mLongitude);
		// so that place with in 2000 meter of current location will be returned
		googlePlacesUrl
		.append("&radius=2000&rankby=prominence&sensor=true");
		googlePlacesUrl.append("&name=" + name);

		Log.e("Url", googlePlacesUrl.toString());
		PlacesTask placesTask = new PlacesTask();
		// Invokes the "doInBackground()" method of the class PlaceTask
		placesTask.execute(googlePlacesUrl.toString());
	}

	/**
	 * Downloads the search JSON off the UI thread. The progress dialog is shown before the
	 * download and dismissed afterward, and the result is then passed on to ParserTask.
	 */
	private class PlacesTask extends AsyncTask<String, Integer, String> {

		/**
		 * Stays null if downloadUrl throws, and ParserTask then receives null.
		 */
		String data = null;
		// Invoked by execute() method of this object
		@Override
		protected String doInBackground(String... url) {
			try {
				Log.e("Url for in do in back", url[0]);
				// Fetching the data from web service
				data = downloadUrl(url[0]);
				Log.e("Data From Server", data);
			} catch (Exception e) {
				Log.d("Background Task", e.toString());
			}
			return data;
		}

		// Executed after the complete execution of doInBackground() method
		@Override
		protected void onPostExecute(String result) {
			// progDailog is shared with PlacesDetailTask; each task's onPreExecute replaces it
			// with a new dialog.
			progDailog.dismiss();
			ParserTask parserTask = new ParserTask();
			// Start parsing the Google places in JSON format
			// Invokes the "doInBackground()" method of the class ParseTask
			parserTask.execute(result);
		}

		@Override
		protected void onPreExecute() {
			String title = getResources().getString(R.string.loading);
			String message = getResources().getString(R.string.please_wait);

			progDailog = ProgressDialog
					.show(NearbyActivity.this, title, message,
							true);
			super.onPreExecute();
		}
	}
	/**
	 * Reads the whole response into one string. Exceptions inside the try are logged and leave the
	 * empty string as the result.
	 */
	private String downloadUrl(String strUrl) throws IOException {
		String data = "";
		InputStream iStream = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(strUrl);

			// Creating an http connection to communitcate with url
			urlConnection = (HttpURLConnection) url.openConnection();

			// Connecting to url
			urlConnection.connect();

			// Reading data from url
			iStream = urlConnection.getInputStream();

			BufferedReader br = new BufferedReader(new InputStreamReader(
					iStream));

			StringBuffer sb = new StringBuffer();
			String line = "";
			// readLine drops the line breaks, so the lines are joined with no separators; the JSON
			// stays valid because whitespace between tokens is optional.
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

			data = sb.toString();
			br.close();

		} catch (Exception e) {
			Log.d("Exception while downloading url", e.toString());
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
	 * Maps a tapped row to a place through placelist, which must keep the same order as the
	 * adapter's rows; the sort happens before the adapter is built.
	 */
	class OnListItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			str_place_id = placelist.get(position).getPlace_id();
			NearbyActivity.this.getPlaceDetail();
		}
	}
	
	/**
	 * Builds a Place Details request for str_place_id only; the "key" extra read here is not added
	 * to the URL.
	 */
	public void getPlaceDetail() {
		// Getting url to the Google Places Details service
		String name = this.getIntent().getExtras().getString("key");
		StringBuilder googlePlacesUrl = new StringBuilder(
				"https://maps.googleapis.com/maps/api/place/details/json?");

		googlePlacesUrl.append("placeid=" + str_place_id);
		googlePlacesUrl.append("&key=YOUR_API_KEY");
		
		Log.e("Url", googlePlacesUrl.toString());
		PlacesDetailTask placesTask = new PlacesDetailTask();
		// Invokes the "doInBackground()" method of the class PlacesDetailTask
		placesTask.execute(googlePlacesUrl.toString());
	}

	/** A class, to download Google Places Detail */
	private class PlacesDetailTask extends
			AsyncTask<String, Integer, String> {

		String data = null;
		ProgressDialog dialog;

		// Invoked by execute() method of this object
		@Override
		protected String doInBackground(String... url) {
			try {
				Log.e("Url for in do in back", url[0]);
				// Fetching the data from web service
				data = downloadUrl(url[0]);
				Log.e("Data From Server", data);
			} catch (Exception e) {
				Log.d("Background Task", e.toString());
			}
			return data;
		}

		// Executed after the complete execution of doInBackground() method
		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			ParserPlaceDetailTask parserTask = new ParserPlaceDetailTask();

			// Start parsing the Google place detail in JSON format
			// Invokes the "doInBackground()" method of the class ParserPlaceDetailTask
			parserTask.execute(result);

		}
		@Override
		protected void onPreExecute() {
			String title = getResources().getString(R.string.loading);
			String message = getResources().getString(R.string.please_wait);

			progDailog = ProgressDialog
					.show(NearbyActivity.this, title, message,
							true);
			dialog = progDailog;
			super.onPreExecute();
		}
	}

	/** A class to parse the Google Place Details in JSON format */
	private class ParserPlaceDetailTask extends
			AsyncTask<String, Integer, HashMap<String, String>> {

		JSONObject jObject;

		// Invoked by execute() method of this object
		@Override
		protected HashMap<String, String> doInBackground(String... jsonData) {

			// Stays null if the JSON cannot be parsed, so onPostExecute then gets null.
			HashMap<String, String> placeDetail = null;

			PlaceDetailsJSONParser placeDetailJsonParser = new PlaceDetailsJSONParser();
			try {
				jObject = new JSONObject(jsonData[0]);

				/** Getting the parsed data as a HashMap */
				placeDetail = placeDetailJsonParser.parse(jObject);

			} catch (Exception e) {
				Log.d("Exception", e.toString());
			}
			return placeDetail;
		}

		// Executed after the complete execution of doInBackground() method
		@Override
		protected void onPostExecute(HashMap<String, String> placeDetail) {

			// A null map means the download or parse failed, so no dialog is opened.
			if (placeDetail == null) {
				return;
			}
			try {
				NearbyActivity.this.name = placeDetail.get("name");
				String icon = placeDetail.get("icon");
				NearbyActivity.this.vicinity = placeDetail.get("vicinity");

				String lat = placeDetail.get("lat");
				String lng = placeDetail.get("lng");

				NearbyActivity.this.formatted_address = placeDetail.get("formatted_address");
				NearbyActivity.this.formatted_phone = placeDetail.get("formatted_phone");
				NearbyActivity.this.website = placeDetail.get("website");
				NearbyActivity.this.rating = placeDetail.get("rating");
				String international_phone_number = placeDetail
						.get("international_phone_number");
				String reference = placeDetail.get("url");
				// A null or non-numeric rating leaves float_ratting_value at zero.
				float_ratting_value = 0.0F;
				try {
					float_ratting_value = Float.parseFloat(NearbyActivity.this.rating);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs once the details were parsed.
			NearbyActivity.this.showPlaceDetailDialog();
		}
	}

	/** A class to parse the Google Places in JSON format */
	private class ParserTask extends
			AsyncTask<String, Integer, List<HashMap<String, String>>> {

		JSONObject jObject;

		// Invoked by execute() method of this object
		@Override
		protected List<HashMap<String, String>> doInBackground(
				String... jsonData) {

			List<HashMap<String, String>> places = null;

			PlaceJSONParser placeJsonParser = new PlaceJSONParser();
			try {
				jObject = new JSONObject(jsonData[0]);

				/** Getting the parsed data as a List */
				places = placeJsonParser.parse(jObject);

			} catch (Exception e) {
				Log.d("Exception", e.toString());
			}
			return places;
		}

		// Executed after the complete execution of doInBackground() method
		@Override
		protected void onPostExecute(List<HashMap<String, String>> list) {
			// Clears old markers and centres the camera on the current coordinates before adding
			// new ones, once onMapReady has set mGoogleMap; the list below does not need the map.
			if (mGoogleMap != null) {
			mGoogleMap.clear();
			LatLng fromPosition = new LatLng(mLatitude, mLongitude);
			mGoogleMap.moveCamera(CameraUpdateFactory
					.newLatLng(fromPosition));
			mGoogleMap.animateCamera(CameraUpdateFactory
					.zoomTo(ZOOM_IN_LEVEL));
			}
			// A failed download or parse gives null, which becomes an empty list, so the map is
			// cleared and the list is rebuilt with only the earlier entries.
			if (list == null)
				list = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < list.size(); i++) {
				// Creating a marker
				MarkerOptions markerOptions = new MarkerOptions();

				// Getting a place from the places list
				HashMap<String, String> hmPlace = list.get(i);
				PlacesDto placelistdata = new PlacesDto();
				// Getting latitude of the place
				double lat = Double.parseDouble(hmPlace.get("lat"));

				// Getting longitude of the place
				double lng = Double.parseDouble(hmPlace.get("lng"));

				// Getting name
				String name = hmPlace.get("place_name");

				// Getting vicinity
				String vicinity = hmPlace.get("vicinity");
				String place_id = hmPlace.get("place_id");

				Log.e("place_id", "" + place_id);

				LatLng position = new LatLng(lat, lng);

				markerOptions.position(position);
				markerOptions.title(name);
				markerOptions.snippet(vicinity);

				/**
				 * Distance between the current location and the place,
				 * calculated using the Location class
				 */
				placelistdata.setLat(lat);
				placelistdata.setLng(lng);
				placelistdata.setTitle(name);
				placelistdata.setAddresss(vicinity);
				placelistdata.setPlace_id(place_id);

				// A provider-less Location made only to hold the place's coordinates, so that
				// distanceTo can measure to it.
				Location fromlocation = new Location("");
				fromlocation.setLatitude(lat);
				fromlocation.setLongitude(lng);
				float degree;
				try {
					// distanceTo returns metres, so dividing by 1000 gives kilometres; for example
					// 1234.5 m gives 1.2345 km.
					degree = (float) location.distanceTo(fromlocation) / 1000;
					// Rounds to at most two decimals through text: 1.2345 formats as "1.23" and
					// parses back to 1.23. The format always uses a dot separator, so
					// Float.valueOf can read it back.
					float distance = Float
							.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(
									degree).toString());
					placelistdata.setDistance(distance);
					placelistdata.setDistancevalue(Float.toString(distance)
							+ " " + "km");
					if (mGoogleMap != null) {
					mGoogleMap.addMarker(markerOptions);
					// Installs a new adapter for each place; every install replaces the previous
					// one on the map.
					mGoogleMap.setInfoWindowAdapter(new WindowInfoAdaper());
					}
				} catch (NumberFormatException e) {

				}

				// Added even when the distance step threw, but then without a distance or a
				// marker.
				placelist.add(placelistdata);
			}
			// Sorted before the adapter is built so rows appear nearest first and click positions
			// match placelist.
			sortList();
			DestinationListAdapter adapter = new DestinationListAdapter(
					NearbyActivity.this,
					NearbyActivity.this.getApplicationContext(), placelist, id);
			listviewpropery.setAdapter(adapter);
			Log.e("place list size", "" + placelist.size());
		}
	}

	/*
	 * Sorts the places by distance
	 */
	public void sortList() {
		// Sorts in ascending order of distance, comparing floats explicitly; equal distances
		// return 0 and keep their order, since Collections.sort is stable. For example, 0.8, 2.1
		// and 1.3 become 0.8, 1.3, 2.1.
		Collections.sort(placelist, new Comparator<PlacesDto>() {
			@Override
			public int compare(PlacesDto o1, PlacesDto o2) {
				float x1 = o1.getDistance();
				float x2 = o2.getDistance();
				int sComp;
				if (x1 < x2) {
					sComp = -1;
				}else if (x1 > x2) {
					sComp = 1;
				} else {
					sComp = 0;
				}
				return sComp;
			}
		});
	}

	/**
	 * Shows the place from the list that is nearest to the current location
	 */
	public void showOnAirport(List<HashMap<String, String>> list) {
		// Measures each entry's distance in metres from the current coordinates, then centres the
		// map on the nearest entry and adds a marker for it. The list must not be empty, because
		// Collections.min throws on an empty collection.
		List<Float> listfordistance = new ArrayList<Float>();
		for (int i = 0; i < list.size(); i++) {
			HashMap<String, String> marker = list.get(i);
			// Getting latitude of the place
			double lat = Double.parseDouble(marker.get("lat"));
			// Getting longitude of the place
			double lng = Double.parseDouble(marker.get("lng"));
			Location fromlocation = new Location("");
			fromlocation.setLatitude(lat);
			fromlocation.setLongitude(lng);
			Location tolocation = new Location("");
			tolocation.setLatitude(mLatitude);
			tolocation.setLongitude(mLongitude);
			float distance = tolocation.distanceTo(fromlocation);
			Log.e("Distance from " + i, "" + (distance / 1000) + "km");
			listfordistance.add(distance);
		}
		MarkerOptions markerOptions = new MarkerOptions();
		float Minimum = (Collections.min(listfordistance));
		// indexOf finds the first entry equal to the minimum, so on ties the earliest entry in the
		// list wins.
		int index = listfordistance.indexOf(Minimum);
		HashMap<String, String> minairpot = list.get(index);
		double lat = Double.parseDouble(minairpot.get("lat"));
		// Getting longitude of the place
		double lng = Double.parseDouble(minairpot.get("lng"));
		LatLng mlocation = new LatLng(lat, lng);
		mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(mlocation));
		mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(ZOOM_IN_LEVEL));
		// Getting name
		String name = minairpot.get("place_name");
		// Getting vicinity
		String vicinity = minairpot.get("vicinity");
		LatLng position = new LatLng(lat, lng);
		markerOptions.position(position);
		markerOptions.title(name);
		markerOptions.snippet(vicinity);
		mGoogleMap.addMarker(markerOptions);
		mGoogleMap.setInfoWindowAdapter(new WindowInfoAdaper());
	}

	private void ShowHelpDailog(String helptext) {
		this.helpDialog = new Dialog(this);
		// Feature 1 is Window.FEATURE_NO_TITLE, so the dialog is drawn without a title bar.
		this.helpDialog.requestWindowFeature(1);
		this.helpDialog.setContentView(R.layout.helpdialog);
		Button button = (Button) this.helpDialog
				.findViewById(R.id.btnCloseD);
		TextView titiletxt = (TextView) this.helpDialog
				.findViewById(R.id.txttitle);
		TextView detailstxt = (TextView) this.helpDialog
				.findViewById(R.id.txtdetail);
		titiletxt.setText(helptext);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				NearbyActivity.this.helpDialog.dismiss();
			}
		});
		this.helpDialog.show();
	}
	
	/**
	 * getInfoWindow always returns a view, so the map uses it for the whole window and
	 * getInfoContents is not consulted.
	 */
	class WindowInfoAdaper implements GoogleMap.InfoWindowAdapter {
		List<HashMap<String, String>> list;
		@Override
		public View getInfoContents(Marker arg0) {
			View view = getLayoutInflater().inflate(
					R.layout.custom_infowindowplaces, null);
			return view;
		}

		@Override
		public View getInfoWindow(Marker marker) {
			// The title and address come from the marker's own title and snippet, which ParserTask
			// set to the place name and vicinity.
			View view = getLayoutInflater().inflate(
					R.layout.custom_infowindowplaces, null);
			ImageView badge = (ImageView) view.findViewById(R.id.badge);
			TextView title = (TextView) view.findViewById(R.id.title);
			TextView address = (TextView) view.findViewById(R.id.address);
			title.setText(marker.getTitle());
			address.setText(marker.getSnippet());
			// Uses the "id" extra as a drawable resource, so every marker shows the same badge.
			badge.setBackgroundResource(NearbyActivity.this.id);
			return view;
		}
	}
	
	/**
	 * Opens a route from the current coordinates to the given point, but only when a fix has set
	 * them; otherwise the GPS message box is shown.
	 */
	public void showPathOnMap(double mlatitude, double mlongtiude) {
		if (mLatitude != 0 || mLongitude != 0) {
			try {
				String source = "http://maps.google.com/maps?" + "saddr="
						+ mLatitude + "," + mLongitude + "&daddr=" + mlatitude
						+ "," + mlongtiude;

				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(source));
				// Targets the Maps app's activity directly; if it is missing, startActivity throws
				// and the empty catch ignores it.
				intent.setClassName("com.google.android.apps.maps",
						"com.google.android.maps.MapsActivity");
				startActivity(intent);
			} catch (Exception e) {
			}
		} else {
			CommanFunction.AboutBox(
					getResources().getString(R.string.GPSMESSAGE),
					NearbyActivity.this);
		}
	}


	/**
	 * Banner Hendler for banner add Sliding
	 */
	private TimerTask updateAds = new TimerTask() {
		// Runs on the Timer's thread and posts message 0 to the UI-thread handler one second
		// later, so the first banner appears about two seconds after scheduling.
		public void run() {
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	};
	/**
	 * Shows the banner at randomNo, binds the tap on it to that banner's URL, then advances
	 * randomNo. With three banners, randomNo goes 0, 1, 2, 0.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg contains data that is passed to this handler
			// from Timer Handler is being run on UI thread
			super.handleMessage(msg);
			// Captured before randomNo advances, so a tap opens the URL of the banner being shown
			// and not the next one.
			int urlid = randomNo;
			final ImageView imgAdd = (ImageView) findViewById(R.id.imgAdd);
			if ((Stratscreen.addList.size() > 0)
					&& randomNo < Stratscreen.addList.size()) {

				if (Stratscreen.addList.get(randomNo).getBitmap() != null) {
					imgAdd.setImageBitmap(Stratscreen.addList
							.get(randomNo).getBitmap());
				}
			}
			imgAdd.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if (Stratscreen.addList.size() > 0) {

						String url = Stratscreen.addList.get(urlid)
								.getUrl().toString();
						if (!url.startsWith("http://") && !url.startsWith("https://")) {
							url = "http://" + url;
						}
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url.trim()));
						startActivity(i);
					}
				}
			});
			if ((randomNo + 1) < Stratscreen.addList.size()) {
				randomNo++;
			} else {
				randomNo = 0;
			}
		}
	};

	/**
	 * Creates the shared Timer on first use and resets randomNo when the Timer already exists. It
	 * then schedules this instance's updateAds to run one second later and every five seconds
	 * after that.
	 */
	public void TimerMethod() {
		if (timer != null) {
			randomNo = 0;
			Log.e("timer", "not null");
		} else {
			Log.e("timer", " null");
			timer = new Timer("PoliceWebService");
		}
		try {
			timer.purge();
			Log.e("Timer when Null ", "SAM HERE ");
			// A TimerTask can be scheduled only once, so scheduling the same task a second time
			// throws IllegalStateException, which is caught and logged here.
			timer.schedule(updateAds, 1000, 5000);
		} catch (Exception localObject) {
			Log.e("WebServicePolice", "Exception Hai" + localObject);
		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.group_member_list, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	
	/**
	 * The list and map actions swap which menu item is visible and which container is shown, so
	 * only the opposite view is ever offered. Home finishes the activity.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_listview:
			listView.setVisible(false);
			mapView.setVisible(true);
			llmap.setVisibility(View.GONE);
			listviewpropery.setVisibility(View.VISIBLE);
			break;

		case R.id.action_mapview:
			listView.setVisible(true);
			mapView.setVisible(false);
			llmap.setVisibility(View.VISIBLE);
			listviewpropery.setVisibility(View.GONE);
			int listsize = placelist.size();
			break;
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Stores the two menu items for onOptionsItemSelected and resets the menu to offer the map
	 * view.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		listView = menu.findItem(R.id.action_listview);
		mapView = menu.findItem(R.id.action_mapview);
		listView.setVisible(false);
		mapView.setVisible(true);
		return true;
	}
	
	// --------------Dialog opeartion------------------
	public void showPlaceDetailDialog() {
		// Builds a new dialog on every call from the fields that ParserPlaceDetailTask set; the
		// rating bar is set only for a non-zero rating.
		this.placeDetailDialog = new Dialog(this);
		this.placeDetailDialog.requestWindowFeature(1);
		this.placeDetailDialog
				.setContentView(R.layout.nearby_place_detail_dialog);
		Button btnokDialog = (Button) this.placeDetailDialog
				.findViewById(R.id.btnok);
		Button btnClose = (Button) this.placeDetailDialog
				.findViewById(R.id.btnClose);
		this.txttitle = (TextView) this.placeDetailDialog
				.findViewById(R.id.txttitle);
		this.txtrating = (TextView) this.placeDetailDialog
				.findViewById(R.id.txtrating);
		this.txtaddress = (TextView) this.placeDetailDialog
				.findViewById(R.id.txtaddress);
		this.txtcontact = (TextView) this.placeDetailDialog
				.findViewById(R.id.txtcontact);
		this.txtemail = (TextView) this.placeDetailDialog
				.findViewById(R.id.txtemail);
		this.ratingBar = (RatingBar) this.placeDetailDialog
				.findViewById(R.id.ratingbar_liked);
		if (this.float_ratting_value != 0.0F) {
			this.ratingBar.setRating(this.float_ratting_value);
		}
		this.txttitle.setText(this.name);
		this.txtrating.setText(this.rating);
		this.txtaddress.setText(this.formatted_address);
		this.txtcontact.setText(this.formatted_phone);
		// Underlines the whole website string so it looks like a link; SpannableString needs a
		// non-null value here.
		SpannableString content = new SpannableString(this.website);
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		this.txtemail.setText(content);
		this.placeDetailDialog.show();
		btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				NearbyActivity.this.placeDetailDialog.dismiss();
			}
		});
		btnokDialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				NearbyActivity.this.placeDetailDialog.dismiss();
			}
		});
	}

	/** Fetching Google Map */
	private void getMapView() {
		// getMapAsync returns at once; mGoogleMap is set later in onMapReady, and ParserTask
		// depends on it being set.
		SupportMapFragment mapFragment = mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		mapFragment.getMapAsync(NearbyActivity.this);
	}

	/**
	 * Stores the map for ParserTask and showOnAirport, turns on the my-location layer, and zooms
	 * to level 15.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		mGoogleMap = googleMap;
		mGoogleMap.setMyLocationEnabled(true);
		mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(ZOOM_IN_LEVEL));
	}
}
