/*
 * Shows a Google map around the device's position and tells the user which police station area,
 * and which beat within it, contains the current or tapped point. When the activity is created,
 * CheckLastUpdate asks the server for a count. If that count is higher than the one stored in
 * preferences, DownloadFencing fetches station and beat polygons over SOAP, parsePoliceStationResp
 * replaces the local tables through GeoFencingFunction, and the new count is saved. Once
 * onMapReady assigns myMap, GetLocation finds a last known fix and setMap passes it to
 * checkGeoFencing, as map taps do. checkGeoFencing places a marker and installs a WindowInfoAdaper
 * that fills the info window. myMap must be set before any map method runs.
 */
package com.info.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.comman.ParameterUtil;
import com.info.dto.BitDto;
import com.info.dto.LatLong;
import com.info.dto.PoliceStationDto;
import com.info.service.FencingFunction;
import com.info.traffic.CommanFunction;
import com.info.traffic.CommonUtilities;
import com.info.traffic.CustomHttpClient;
import com.info.traffic.GeoFencingFunction;
import com.info.traffic.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Serves as the GPS LocationListener registered in GetLocation, and as the map's click, long-click
 * and marker-click listener once onMapReady finds Play services available.
 */
public class ShowMapExeFragment extends Fragment implements LocationListener,
		GoogleMap.OnMapClickListener,OnMapReadyCallback, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener {
	public static final String KEY_PASSWORD = "password";
	/**
	 * Static, so a layout inflated by an earlier instance survives; onCreateView detaches it from
	 * its old parent before inflating again.
	 */
	private static View view;
	PolygonOptions polygonOptions;
	int cityid;
	SharedPreferences preferences;
	GeoFencingFunction function;
	boolean markerClicked;
	Dialog myDialog, helpDialog;
	Geocoder geocoder;
	SupportMapFragment fm;
	int status;
	Button btnback, btnsave, btnclrall, btnclrlast, btnhelp;
	TextView tvLocInfo;
	Polygon polygon;
	EditText edtoldpassword, edtpassword, edtconfirmpassword;
	LocationManager locationManager;
	Document doc;
	NodeList nodes;
	/**
	 * resNewCount is the server count parsed in CheckLastUpdate, and lastCount is the count read
	 * from preferences; DownloadFencing compares the two to decide when to dismiss the dialog and
	 * store the new count.
	 */
	static int resNewCount, lastCount;
	Location myLocation;
	private GoogleMap myMap;
	/**
	 * Points for drawMap and the save, erase-last and clear-all actions; created in
	 * onActivityCreated.
	 */
	ArrayList<LatLng> latlonglist;
	/**
	 * Latest GPS fix written by onLocationChanged; drawMap uses it for the user marker and the
	 * save action uses it as the initial first point.
	 */
	double latitude;
	double longitude;
	Location location;
	ProgressDialog progDailog;;
	StringBuilder strReturnedAddress = new StringBuilder();
	final int RQS_GooglePlayServices = 1;
	double mLatitude = 0;
	double mLongitude = 0;
	/**
	 * Lets only the first GPS fix move the camera, so later fixes do not pull the view away from
	 * where the user panned.
	 */
	public boolean isfirsttime = true;
	public static final String KEY_PREFS = "PREFS";
	/**
	 * Zoom level used by setMap, onLocationChanged and drawMap.
	 */
	int ZOOM_LEVEL = 12;
	Marker marker = null;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		if (view != null) {
			// A parent left over from a previous creation would make the view unusable in the new
			// container, so it is removed first.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
		}
		try {
			// If inflation fails, the previously inflated static view is returned unchanged.
			view = inflater.inflate(R.layout.mapview, container, false);
		} catch (InflateException e) {
			/* map is already there, just return view as it is */
		}

		// Initialises the Maps SDK so CameraUpdateFactory can be used before the map is ready.
		MapsInitializer.initialize(getActivity());

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Sets the server URLs first, because CheckLastUpdate below posts to them.
		SettingAppEnvornment();
		latlonglist = new ArrayList<LatLng>();
		function = new GeoFencingFunction(getActivity());
		// Throws NumberFormatException if CITY_ID is not numeric, which stops the rest of setup.
		cityid = Integer.parseInt(CommonUtilities.CITY_ID);
		preferences = getActivity().getSharedPreferences("ContactFile",
				Context.MODE_PRIVATE);
		// The key is per city, e.g. city 5 reads "fencingCount5"; 0 means nothing has been
		// downloaded yet, which makes CheckLastUpdate show a progress dialog.
		lastCount = preferences.getInt("fencingCount" + cityid, 0);
		function = new GeoFencingFunction(getActivity());
		// Offline, no version check runs and checkGeoFencing works from whatever tables are
		// already stored.
		if (haveInternet(getActivity())) {
			new CheckLastUpdate().execute("Is");
		}
		// Kept for onMapReady, which shows the Play services error dialog instead of enabling map
		// listeners when this is not SUCCESS.
		status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
		// Called last; its async callback onMapReady starts location lookup.
		getMapView();

	}

	/**
	 * Returns true only when an active network exists and reports itself connected.
	 */
	public static boolean haveInternet(Context ctx) {

		NetworkInfo info = ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

		if (info == null || !info.isConnected()) {
			return false;
		}
		return true;
	}

	public void btnBackClick(View v) {
		getActivity().finish();
	}





	// Locaton on map for location
	private void GetLocation() {
		// Asks for GPS fixes at most every 2000 ms with no minimum distance; they arrive in
		// onLocationChanged, and onDestroy removes the registration.
		locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				2000, 0, this);

		// A disabled GPS only adds a prompt; the last-known lookups below still run.
		boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!isGPSEnabled) {
			createGpsDisabledAlert();
		}
		// last known GPS location, falling back to the network provider
		location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		Log.e("Location---------alex here", "" + location);
		// Tries the last known GPS fix, then the network provider's, and otherwise shows an alert.
		// setMap reads the location field, so it must be assigned before setMap is called.
		if (location == null) {
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) {
				Log.e("Location----alex here", "" + location);
				setMap();
			}

			else{
				GpsAlertBox(getActivity().getResources().getString(R.string.GPSMESSAGE), getActivity());
			}
		}
		else{
			Toast.makeText(getActivity(),location.getLatitude()+","+location.getLongitude(), Toast.LENGTH_LONG).show();
			setMap();
		}
	}




	/**
	 * Copies the location field into mLatitude/mLongitude, runs checkGeoFencing for that point,
	 * which may clear the map and add a marker, then centres the camera and zooms to ZOOM_LEVEL.
	 */
	public void setMap(){
		mLatitude = location.getLatitude();
		mLongitude = location.getLongitude();
		LatLng location = new LatLng(mLatitude, mLongitude);
		LatLong lat=new LatLong();
		lat.setLat(mLatitude);
		lat.setLon(mLongitude);
		checkGeoFencing(lat,location);
		myMap.moveCamera(CameraUpdateFactory.newLatLng(location));
		myMap.animateCamera(CameraUpdateFactory.zoomTo(ZOOM_LEVEL));

	}

	/**
	 * The OK listener does nothing; the dialog closes on its own when the button is pressed.
	 */
	public void GpsAlertBox(String message, Context c) {
		new AlertDialog.Builder(c)
				.setTitle("Message!")
				.setMessage(message)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
							}
						}).show();
	}


	//gps open setting
	private void createGpsDisabledAlert() {
		// Not cancelable, so the user must choose: Enable GPS opens the location settings, and No
		// Thanks closes the hosting activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("GPS is disabled! Would you like to enable it?")
				.setCancelable(false)
				.setPositiveButton("Enable GPS",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int id) {
								showGpsOptions();
							}
						});
		builder.setNegativeButton("No Thanks",
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
										final int id) {
						dialog.cancel();
						getActivity().finish();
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
	public void onMapClick(LatLng latLng) {
			myMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
			markerClicked=false;
			LatLong lat=new LatLong();
			lat.setLat(latLng.latitude);
			lat.setLon(latLng.longitude);
			checkGeoFencing(lat,latLng);

	}


	@Override
	public void onMapLongClick(LatLng latLng) {
		markerClicked = false;

	}

	/**
	 * Reads every station of the city from local storage on each call. The first station whose
	 * polygon contains the point wins: the map is cleared, one marker shows the station name and
	 * address, and an adapter without beat data is set. That station's beats are then checked, and
	 * the first containing beat replaces the adapter with one carrying the beat, plus a toast.
	 * Exceptions such as a malformed coordinate are only logged.
	 */
	public synchronized void checkGeoFencing(LatLong ll,LatLng latlng) {
		try {
			ArrayList<PoliceStationDto> stationlist = function
					.getAllSations(cityid);
			for (int i = 0; i < stationlist.size(); i++) {
				String str = stationlist.get(i).getGeoFence();
				int psid = stationlist.get(i).getPsid();
				String psname = stationlist.get(i).getPsname();
				String psAddress = stationlist.get(i).getPSAddress();
				ArrayList<LatLong> ismember = splitLatLong(str, psid, psname);
				if (GeoFencingFunction.IsPointInPolygon(ismember, ll)) {
					myMap.clear();

					MarkerOptions options = new MarkerOptions();
					options.position(latlng);
					options.title(psname);
					options.snippet(psAddress);
					myMap.addMarker(options);
				
					myMap.setInfoWindowAdapter(new WindowInfoAdaper(stationlist
							.get(i), null));

					// Here I need to check in beat also
					ArrayList<BitDto> bitlist = function.selectBits(psid,
							cityid);
					for (int k = 0; k < bitlist.size(); k++) {
						ArrayList<LatLong> bitgeofence = splitBitLatLong(bitlist
								.get(k).getBitfencing());
						if (GeoFencingFunction.IsPointInPolygon(bitgeofence,
								ll)) {
							int beetNui = bitlist.get(k).getBitno();
							
							String inchargeName = bitlist.get(k)
									.getBitInchargeName();
							Toast.makeText(getActivity(), psname+ " BeetNumber "+ beetNui, Toast.LENGTH_LONG).show();
							myMap.setInfoWindowAdapter(new WindowInfoAdaper(stationlist
									.get(i), bitlist.get(k)));
							break;
						}
					}
					// Stops after the first matching station, so overlapping polygons resolve to
					// whichever station getAllSations lists first.
					break;
				}

			}
		} catch (Exception e) {
			Log.e("Problem in check Geofencing", "" + e);
		}
	}

	/**
	 * Parses "lat,lon:lat,lon" text, e.g. "22.7,75.8:22.8,75.9" gives two points, each tagged with
	 * the station id and name. A segment without exactly two comma parts is logged and skipped,
	 * and a non-numeric part throws NumberFormatException to the caller.
	 */
	public ArrayList<LatLong> splitLatLong(String str, int psid, String psname) {
		String looplatlng[];
		ArrayList<LatLong> poly = new ArrayList<LatLong>();
		looplatlng = str.split(":");
		for (int i = 0; i < looplatlng.length; i++) {
			String latlong[] = looplatlng[i].split(",");
			LatLong ll = new LatLong();
			if (latlong.length == 2) {
				ll.setLat(Double.parseDouble(latlong[0]));
				ll.setLon(Double.parseDouble(latlong[1]));
				ll.setId(psid);
				ll.setStationname(psname);
				poly.add(ll);
			} else {
				Log.e("Do not split", psname);
			}
		}
		return poly;

	}

	// split latlng of beet
	public ArrayList<LatLong> splitBitLatLong(String str) {
		String looplatlng[];
		ArrayList<LatLong> poly = new ArrayList<LatLong>();
		looplatlng = str.split(":");
		for (int i = 0; i < looplatlng.length; i++) {
			String latlong[] = looplatlng[i].split(",");
			LatLong ll = new LatLong();
			if (latlong.length == 2) {
				ll.setLat(Double.parseDouble(latlong[0]));
				ll.setLon(Double.parseDouble(latlong[1]));
				poly.add(ll);
			}
		}
		return poly;
	}

	// for drawing map
	public void drawMap(ArrayList<LatLng> latlonglist) {
		myMap.clear();
		for (int z = 0; z < latlonglist.size(); z++) {
			if (z == 0) {
				myMap.addMarker(new MarkerOptions().position(
						latlonglist.get(z)).title("Start Point"));
			}

			if (z == latlonglist.size() - 1) {
				myMap.addMarker(new MarkerOptions().position(
						latlonglist.get(z)).title("End Point"));
			}
			if (z > 0 && z < latlonglist.size() - 1) {
				myMap.addMarker(new MarkerOptions().position(
						latlonglist.get(z)));
			}
		}
		// current location of user
		LatLng location = new LatLng(latitude, longitude);
		myMap.addMarker(new MarkerOptions().position(location));
		myMap.addPolyline(new PolylineOptions().addAll(latlonglist).color(
				Color.parseColor("#AD002A")).width(2));
		myMap.animateCamera(CameraUpdateFactory.zoomTo(ZOOM_LEVEL));
		myMap.setOnMarkerClickListener(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		LatLng loc = new LatLng(latitude, longitude);
		if (isfirsttime) {
			myMap.moveCamera(CameraUpdateFactory.newLatLng(loc));
			myMap.animateCamera(CameraUpdateFactory.zoomTo(ZOOM_LEVEL));
		}
		isfirsttime = false;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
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

	/**
	 * Uses at most one Geocoder result and joins its address lines with newlines; any exception
	 * yields "UnKnown Location".
	 */
	private String getAddress(double latitude, double longitude) {
		try {
			geocoder = new Geocoder(getActivity());
			strReturnedAddress = new StringBuilder();
			List<Address> addresses = geocoder.getFromLocation(latitude,
					longitude, 1);
			if (addresses != null) {
				Address returnedAddress = addresses.get(0);

				for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
					strReturnedAddress.append(
							returnedAddress.getAddressLine(i)).append("\n");
				}

				Log.d("Current Address", strReturnedAddress.toString());
			}
		} catch (Exception e) {
			strReturnedAddress = new StringBuilder("UnKnown Location");
			e.printStackTrace();
		}
		return strReturnedAddress.toString();
	}

	private void showExitDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle("Confirmation");
		alert.setMessage("Are you want to clear All ?");
		// Both buttons share OnDialogButtonClick, which tells them apart by the which argument.
		alert.setPositiveButton("Yes", new OnDialogButtonClick());
		alert.setNegativeButton("No", new OnDialogButtonClick());
		alert.create().show();
	}

	/**
	 * show help dialog
	 */
	private void helpDialog() {
		helpDialog = new Dialog(getActivity());
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.helpdialog);
		Button btnclose = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txtTitle = (TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtDetail = (TextView) helpDialog.findViewById(R.id.txtdetail);
		txtTitle.setText("Create Geo-Fencing");
		txtDetail.setText(R.string.createfencing_content);

		btnclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helpDialog.dismiss();
			}
		});
		helpDialog.show();
	}

	// if new Count is Greater Then Last Count Then Download new Geo Fencings
	class CheckLastUpdate extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			try {
				// The dialog is shown only on a first download, when the screen would otherwise
				// have no fences to look up.
				if (lastCount == 0) {
					progDailog = ProgressDialog.show(getActivity(),
							"Loading", "Please wait....", true);
				}
				super.onPreExecute();
			} catch (Exception e) {

			}

		}

		@Override
		protected String doInBackground(String... strings) {

			String response = "";
			try {
				response = CheckLastCount();
			} catch (Exception e) {
				response = "0";
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				resNewCount = Integer.parseInt(result.toLowerCase().toString()
						.trim());
			} catch (Exception e) {
				if (lastCount == 0) {
					try {
						progDailog.dismiss();
					} catch (Exception e1) {
					}
				}
			}

			try {
				// Needs a positive server count, so "0" from a failed request never triggers a
				// download.
				if (resNewCount > 0 && lastCount < resNewCount) {
					new DownloadFencing().execute("yes");

				} else {
					Log.e("Else Me Aya in Geo Fencing Activity", "if me aaya");
					if (lastCount == resNewCount) {
						ArrayList<PoliceStationDto> stationdto = function
								.getAllSations(cityid);
						if (stationdto.size() == 0) {
							// Reuses a dialog still showing from onPreExecute rather than opening
							// a second one.
							if (progDailog == null || !progDailog.isShowing())
								progDailog = ProgressDialog.show(getActivity(),
										"Loading", "Please wait....", true);
							Log.e("If Me Aya in Geo Fencing Activity", "if me aaya");
							new DownloadFencing().execute("yes");
						}
					}

				}

				if (lastCount < resNewCount) {

				}
			} catch (Exception e) {

			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Replaces the shared CommonUtilities.postParameters with the version key and city id, posts
	 * them to All_URL, and returns the response body, or "exp" when the post throws.
	 */
	private String CheckLastCount() {
		String str = "0";
		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key",
				"getPoliceStationVersionForAll"));
		CommonUtilities.postParameters.add(new BasicNameValuePair(
				"cityid", CommonUtilities.CITY_ID)); // including
		// cityid
		// in
		// parameter

		try {
			str = CustomHttpClient.executeHttpPost(
					CommonUtilities.All_URL,
					CommonUtilities.postParameters);
		} catch (Exception e) {
			Log.e("Response from Server", "exp");
			str = "exp";
		}
		Log.e("response in check Last Count method of Geofecning which it got from server on hitting url is:", "Response: " + str);
		return str;
	}

	/**
	 * Builds a SOAP 1.1 request with the .NET flag and a single city id property, calls
	 * SOAP_ACTION_URL + METHOD_NAME, then extracts and stores the reply. Returns "ok" only when
	 * parsePoliceStationResp stored stations, otherwise "".
	 */
	public String downloadFencing() {
		String parseRes = "";
		try {
			String str = METHOD_NAME;
			SoapObject objects = new SoapObject(CommonUtilities.NAME_SPACE_URL,
					str);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(objects);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					CommonUtilities.All_SOAP_URL);
			PropertyInfo pinfo = new PropertyInfo();
			pinfo.setName(ParameterUtil.cityId);
			pinfo.setValue(CommonUtilities.CITY_ID);
			objects.addProperty(pinfo);
			try {
				androidHttpTransport.call(CommonUtilities.SOAP_ACTION_URL
						+ METHOD_NAME, envelope);

				Log.e("Response", "IN TRY");
				parseRes = parseResponse(envelope,
						"police station response : ");
				parseRes = parsePoliceStationResp(parseRes);

			} catch (IOException e) {
				Log.e("IOException", e.toString());
			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());
			}
		} catch (Exception e) {
			Log.e("Problem in downloading Geofencing latlong", "" + e);
		}
		return parseRes;
	}

	private final String METHOD_NAME = "GetPoliceStation_Bit";

	/**
	 * A primitive response yields its text; a complex object yields "[]", which
	 * parsePoliceStationResp cannot read as a JSON object and so turns into "". A SoapFault yields
	 * "".
	 */
	public String parseResponse(SoapSerializationEnvelope envelope, String tag) {
		String res = "";
		try {
			if (envelope.getResponse() instanceof SoapPrimitive) {
				SoapPrimitive sPrimitive = (SoapPrimitive) envelope
						.getResponse();
				res = sPrimitive.toString();
				Log.e(tag, " Local " + res);
			} else {
				SoapObject sObject = (SoapObject) envelope.getResponse();
				res = "[]";
				Log.e(tag, sObject + " Server ");
			}
		} catch (SoapFault e) {
			Log.e("Eroor in Parsing", e.toString());
		}
		return res;
	}

	/**
	 * Expects a JSON object whose "Result" is "True" and whose "PoliceStation" array holds
	 * stations, each with an optional "BitArray". Stored rows are deleted only after a non-empty
	 * station list has parsed, so an empty or failed reply keeps the old data.
	 */
	public String parsePoliceStationResp(String response) {
		Log.e("parse RESPONSE", "parse RESPONSE");
		ArrayList<PoliceStationDto> listPolicezzstation = new ArrayList<PoliceStationDto>();
		ArrayList<BitDto> listbit = new ArrayList<>();
		String result = "";
		try {
			JSONObject jsonRoot = new JSONObject(response);
			if (jsonRoot.getString("Result").equalsIgnoreCase("True")) {
                JSONArray jArrayPoliceStation = new JSONArray(jsonRoot.getString("PoliceStation").toString());
                Gson gson = new Gson();
                // Gson maps the array onto PoliceStationDto and is serialised back, so the JSON
                // inserted into "geofencingtb" carries just the fields that class maps.
                listPolicezzstation = gson.fromJson(jArrayPoliceStation.toString(), new TypeToken<List<PoliceStationDto>>(){}.getType());
                Log.e("thanaLatLong List size ", listPolicezzstation.size() + "");
                String thanaListString = gson.toJson(listPolicezzstation);
                JSONArray thanajArray = new JSONArray(thanaListString);
                if (listPolicezzstation.size() > 0) {
                    result = "ok";
					function.deletAll(cityid);
                    function.insertMultipleRecords(thanajArray, "geofencingtb");
                    // bitlist from it
                    function.deletAllBit(cityid);
                    for (int i = 0; i < jArrayPoliceStation.length(); i++) {
                        JSONObject jsobj = jArrayPoliceStation.optJSONObject(i);
                        JSONArray jarray = jsobj.optJSONArray("BitArray");
                        if (jarray == null) {
                            continue;
                        }
						listbit = gson.fromJson(jarray.toString(), new TypeToken<List<BitDto>>() {
						}.getType());
                        String bitListString = gson.toJson(listbit);
                        JSONArray bitArray = new JSONArray(bitListString);
                        if (listbit.size() > 0) {
                            function.insertMultipleRecords(bitArray,"bitfencingtb");
                        }
                    }
                }
            }

		} catch (Exception e) {
			Log.e("exception in parse Member resp", e.toString());
		}
		return result;
	}

	// for downloading Fencing
	class DownloadFencing extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... strings) {
			String response = "";
			try {
				response = downloadFencing();
			} catch (Exception e) {
			}
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismisses the dialog for a first download, or when counts were equal and the
			// download ran because the table was empty.
			if (lastCount == 0) {
				try {
					progDailog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (lastCount == resNewCount) {
				if (progDailog.isShowing()) {
					try {
						progDailog.dismiss();
					} catch (Exception e) {

					}

				}
			}

			try {
				// Stores the server count only when the download returned "ok". A failed download
				// keeps the lower stored count, so the next CheckLastUpdate retries; e.g. stored
				// 3, server 5, success stores 5.
				if (resNewCount > 0 && result.toLowerCase().contains("ok")) {
					preferences.edit()
							.putInt("fencingCount" + cityid, resNewCount)
							.commit();

				}
			} catch (Exception e) {
			}
			try {
				if (result.toLowerCase().contains("ok")) {

				}

			} catch (Exception e) {

			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Holds the matched station and, when a beat matched, its BitDto. getInfoWindow returns a full
	 * view, so the map uses it rather than getInfoContents.
	 */
	class WindowInfoAdaper implements GoogleMap.InfoWindowAdapter {
		PoliceStationDto latLong;
		BitDto bitdto;
		List<HashMap<String, String>> list;

		public WindowInfoAdaper(PoliceStationDto latLong, BitDto bitdto) {
			this.latLong = latLong;
			this.bitdto = bitdto;
		}

		@Override
		public View getInfoContents(Marker marker) {
			View v = getActivity().getLayoutInflater().inflate(
					R.layout.custom_infowindow, null);
			return v;
		}

		@Override
		public View getInfoWindow(Marker marker) {
			View v = getActivity().getLayoutInflater().inflate(
					R.layout.custom_infowindow, null);

			TextView txtPSName = (TextView) v.findViewById(R.id.txtstationame);
			TextView txtPSContactNo = (TextView) v
					.findViewById(R.id.txtcontactno);

			TextView txtTIContactNo = (TextView) v
					.findViewById(R.id.txtticontactno);
			TextView txtTIName = (TextView) v.findViewById(R.id.txttiname);

			TextView txtaspname = (TextView) v.findViewById(R.id.txtaspname);
			TextView txtaspcontactNo = (TextView) v
					.findViewById(R.id.txtaspcontactno);

			TextView txtcspname = (TextView) v.findViewById(R.id.txtcspname);
			TextView txtcspcontactNo = (TextView) v
					.findViewById(R.id.txtcspcontactno);

			TextView txtbeet_number = (TextView) v.findViewById(R.id.txtbeetno);
			TextView txtBeetInchargeName = (TextView) v
					.findViewById(R.id.txtbeetincharge);
			TextView txtBeetInchargeContact = (TextView) v
					.findViewById(R.id.txtbeetinchargeno);

			TextView txtcounstablename = (TextView) v
					.findViewById(R.id.txtcounstable);
			TextView txtcounstablecontactNo = (TextView) v
					.findViewById(R.id.txtcountableno);
			TextView txtTiSeperator = (TextView) v
					.findViewById(R.id.txttiSeperator);

			TextView txtTiLandLineNo = (TextView) v
					.findViewById(R.id.txttiLandLineNo);
			
			TextView txtcspSeperator = (TextView) v
					.findViewById(R.id.txtcspSeperator);

			TextView txtcspLandLineno = (TextView) v
					.findViewById(R.id.txtcspLandLineNo);

			TextView txtaspSeperator = (TextView) v
					.findViewById(R.id.txtaspSeperator);

			TextView txtaspLandLineno = (TextView) v
					.findViewById(R.id.txtaspLandLineNo);
			
			LinearLayout layoutASPContactNO=(LinearLayout)v.findViewById(R.id.layoutASPContactNo);
			LinearLayout layoutCSPContactNO=(LinearLayout)v.findViewById(R.id.layoutCSPContactNo);
			LinearLayout layoutTiContactNo=(LinearLayout)v.findViewById(R.id.layoutTiContactNo);


			// tolltip for ps

			txtPSName.setText(latLong.getPsname());
			txtPSContactNo.setText(Html.fromHtml("<u>" + latLong.getPSPhone()
					+ "</u> "));

			// tollTip For TI
			txtTIName.setText(latLong.getTIName());

			// aspName and contact
			txtaspname.setText(latLong.getAspName());

			// cspName and contact
			txtcspname.setText(latLong.getCSPName());

			
			setContactDetail(layoutTiContactNo,txtTIContactNo,txtTiLandLineNo,txtTiSeperator,latLong.getTIMobNo());
			setContactDetail(layoutCSPContactNO,txtcspcontactNo,txtcspLandLineno,txtcspSeperator,latLong.getCSPMobNo());
			setContactDetail(layoutASPContactNO,txtaspcontactNo,txtaspLandLineno,txtaspSeperator, latLong.getAspMobNo());

			// beetno and beetincharge contact
			if (bitdto != null) {
				String beet_num = bitdto.getBitInchargeName();
				
				String beekno=bitdto.getBitinchargeno().trim();
				String counstablename = bitdto.getConstablename();
				String counstablecontactNo = bitdto.getBitcontableno().trim();
				String beetIncharege = bitdto.getBitinchargeno().trim();
				txtBeetInchargeName.setText(beet_num);
				txtcounstablename.setText(counstablename);
				txtbeet_number.setText(" -  Beet Number " +bitdto.getBitno()+" ");

				// An empty number hides its view instead of showing blank underlined text.
				if (CommanFunction.checkString(beetIncharege, "")
						.equalsIgnoreCase("")) {
					txtBeetInchargeContact.setVisibility(View.GONE);
				} else {
					txtBeetInchargeContact.setText(Html.fromHtml("<u>"+ beetIncharege+ "</u>"));
				}

				// counstablemob
				txtcounstablename.setText(counstablename);
				if (CommanFunction.checkString(counstablecontactNo, "")
						.equalsIgnoreCase("")) {
					txtcounstablecontactNo.setVisibility(View.GONE);

				} else {
					txtcounstablecontactNo.setText(Html.fromHtml("<u>"
							+ counstablecontactNo + "</u>"));
				}
			}

			return v;
		}
		/**
		 * Splits contactNO on commas as "mobile,landline". "9876543210,0731234567" fills both
		 * views. A single part such as "0731234567" goes to the landline view, blanks the mobile
		 * and hides the separator. In two parts, a part of length 1 or less is blanked and hides
		 * the separator. "," gives zero parts and hides the whole row. Three or more parts change
		 * nothing, and a null number throws NullPointerException, which is printed.
		 */
		void setContactDetail(LinearLayout linearLayout, TextView mobileTextView,TextView lineNOTextView,TextView separatorTextview,String contactNO){
			try{
				String splitData[]=contactNO.split(",");
				Log.e("Visibility","show "+splitData.length);
				if(splitData.length==0){
					
					separatorTextview.setVisibility(View.GONE);
					linearLayout.setVisibility(View.GONE);
				}else if(splitData.length==1){
					separatorTextview.setVisibility(View.GONE);
					lineNOTextView.setText(Html.fromHtml("<u>"+splitData[0].trim() + "</u>"));
					mobileTextView.setText("");
				}else if(splitData.length==2){
					if(splitData[0].length() > 1){
						mobileTextView.setText(Html.fromHtml("<u>"+splitData[0].trim() + "</u>"));
					}else{
						separatorTextview.setVisibility(View.GONE);
						mobileTextView.setText("");
					}
					if(splitData[1].length() > 1){
						lineNOTextView.setText(Html.fromHtml("<u>"+splitData[1].trim() + "</u>"));						
					}else{
						separatorTextview.setVisibility(View.GONE);
						lineNOTextView.setText("");
					}
					
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Dispatches by view id to clear-all, erase-last, save and back actions.
	 */
	class OnButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btnclearall) {
				showExitDialog();
			}
			if (v.getId() == R.id.btnerashlast) {
				if (latlonglist.size() > 0) {
					// Drops only the newest point, then redraws the remaining ones.
					latlonglist.remove(latlonglist.size() - 1);
					drawMap(latlonglist);
				}
			}

			// Joins the points as "lat,lon" pairs separated by colons and repeats the first point
			// to close the ring. Points (1,2) and (3,4) give "1.0,2.0:3.0,4.0:1.0,2.0". All
			// existing FencingFunction records are deleted, the string is stored as one record
			// with id 1, and the activity closes; with no points, only a toast appears.
			if (v.getId() == R.id.btnsave) {
				FencingFunction function = new FencingFunction(getActivity());
				String str = "";
				if (latlonglist.size() > 0) {
					function.deletAll();
					// These GPS defaults are overwritten at z == 0, since this branch runs only
					// with at least one point.
					Double lat1 = latitude;
					Double lon1 = longitude;
					for (int z = 0; z < latlonglist.size(); z++) {
						LatLng latlng = latlonglist.get(z);
						if (z == 0) {
							lat1 = latlng.latitude;
							lon1 = latlng.longitude;
						}
						if (!str.equals("")) {
							str = str + ":";
						}
						str = str + latlng.latitude + "," + latlng.longitude;
					}
					LatLong ll = new LatLong();
					str = str + ":" + lat1 + "," + lon1;
					ll.setLatlong(str);
					ll.setId(1);
					function.addInfo(ll);
					getActivity().finish();
				} else {
					Toast.makeText(getActivity(),
							"Please Create Fencing First", Toast.LENGTH_LONG)
							.show();
				}
				Log.e("Lat Long String", str);
			}

			if (v.getId() == R.id.btnBack) {
				getActivity().finish();
			}

		}
	}

	class OnDialogButtonClick implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {

			// Negative just closes the dialog; positive empties the point list and clears the map.
			switch (which) {
			case Dialog.BUTTON_NEGATIVE:
				dialog.cancel();
				break;
			case Dialog.BUTTON_POSITIVE:
				latlonglist.clear();
				myMap.clear();
				break;
			}
		}
	}

    /**
     * Sets the CommonUtilities URLs for STATE_ID, logging the handler URL before and after.
     */
    public void SettingAppEnvornment() {
		Log.e("Active URL..Before Set", CommonUtilities.IWitnessHandlerURL);
		CommanFunction.setUrlByStateId(getActivity(),CommonUtilities.STATE_ID);
		Log.e("Active URL..After Set", CommonUtilities.IWitnessHandlerURL);
	}
	
	private void getMapView() {
		// Needs a SupportMapFragment with id map inside the inflated layout; getMapAsync then
		// calls onMapReady.
		SupportMapFragment mapFragment = ((SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.map));
		mapFragment.getMapAsync(this);
		
	}

	@Override
	public void onMapReady(GoogleMap map) {

		// Assigned before GetLocation because setMap and checkGeoFencing draw on myMap.
		myMap = map;
		// Runs before the Play services check, so location lookup and the camera move happen even
		// when the error dialog is shown.
		GetLocation();

		if (status != ConnectionResult.SUCCESS) {
			GooglePlayServicesUtil.getErrorDialog(status, getActivity(), 10).show();

		} else {
			myMap.setMyLocationEnabled(true);
			myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			myMap.setOnMapClickListener(this);
			myMap.setOnMapLongClickListener(this);
			myMap.setOnMarkerClickListener(this);
			myMap.setMyLocationEnabled(true);
			markerClicked = false;
		}
		
	}

	@Override
	public void onStart() {
		super.onStart();


	}

	@Override
	public void onDestroy() {
		// Null when the map never became ready, since GetLocation is what assigns it.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		super.onDestroy();
	}
	
}
