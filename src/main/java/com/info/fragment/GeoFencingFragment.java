/*
 * Shows which police-station area and beat contain the device's current position, with tappable
 * contact numbers for the officers there, and cycles a banner image along the bottom.
 * onActivityCreated first asks the server for a version count and compares it with the count
 * stored in SharedPreferences. If the server count is higher, or the local station table is empty,
 * DownloadFencing fetches the station polygons over SOAP and stores them through
 * GeoFencingFunction. checkGeoFencing then tests the lat/lon fields against each stored polygon.
 * Those fields are filled by GPS updates, or by the last known GPS or network fix, and timer2
 * repeats the check on alternate 10-second ticks.
 */
package com.info.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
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
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.comman.ParameterUtil;
import com.info.dto.BitDto;
import com.info.dto.LatLong;
import com.info.dto.PoliceStationDto;
import com.info.dto.ThanaContactDto;
import com.info.traffic.CommanFunction;
import com.info.traffic.CommonUtilities;
import com.info.traffic.CustomHttpClient;
import com.info.traffic.GeoFencingFunction;
import com.info.traffic.R;
import com.info.traffic.Stratscreen;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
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
 * Implements LocationListener so the fragment can register itself with LocationManager. Each
 * update only triggers getLocation, which re-reads the last known fix into lat/lon.
 */
public class GeoFencingFragment extends Fragment implements LocationListener {

	Dialog helpDialog, dialog2, progDailog, intentdialog;
	ProgressDialog progressDialog;
	ImageView image;
	LinearLayout fencinglayout, layoutASPContactNo, layoutCSPContactNo, layoutTiContactNo, llbeetlayout, fotterLayout,llaboutapp;
	AlertDialog alert;
	/**
	 * Overwritten for every station that checkGeoFencing examines, not only the matched one.
	 * OnButtonClick reads stationcontactno from here rather than from the view.
	 */
	String stationname, stationaddress, stationcontactno;
	/**
	 * inchargeno and counstableno are set when a beat matches. number holds the value that the
	 * call/SMS dialog buttons act on when tapped.
	 */
	String ticontactno, tiname, aspname, aspcontactno, cspname,
	cspcontactno, inchargeno, number, counstableno;
	public boolean isset = false;
	/**
	 * Runs timerTask from onActivityCreated. It is cancelled and nulled by the "No Thanks" button
	 * and by onDestroy.
	 */
	Timer timer2;
	SharedPreferences preferences;
	GeoFencingFunction function;
	/**
	 * hide alternates between 0 and 1 on each timerTask tick, so the geofence check runs on every
	 * other tick.
	 */
	int cityid,hide;
	/**
	 * Index into Stratscreen.addList of the banner the handler shows next; it wraps back to 0
	 * after the last entry.
	 */
	public int randomNo=0;
	LocationManager locationManager;
	Location location;
	/**
	 * Both stay 0 until some fix is read, and checkGeoFencing tests whatever values are current.
	 */
	double lat = 0, lon = 0;
	 /**
	  * Static, so it survives fragment instances; TimerMethod reuses it when not null, and
	  * onDestroy cancels and clears it.
	  */
	 public static Timer timer = null;
	NodeList nodes;
	Document doc;
	/**
	 * Used both as the SOAP request name and as the suffix of the SOAP action.
	 */
	private final String METHOD_NAME="GetPoliceStation_Bit";
	
	SlidingDrawer slidingDrawer;

	TableLayout t1;
	TextView txtstationname, txtstationcontactno, txtstationaddress,
	txttiname, txtticontactno, txtasp, txtaspno, txtcsp, txtcspno,
	txtbeetno, txtbeetincharge, txtbeetinchargeno, txtcounstable,
	txtcounstableno, txtmessage, txttiSeperator,
	txttiLandLineNo, txtcspSeperator, txtcspLandLineNo,
	txtaspSeperator, txtaspLandLineNo, txtofficer1, txtofficer2,
	txtdesignation1, txtdesignation2;
	View activityRootView;
	/**
	 * resNewCount is the count returned by the server; lastCount is the count stored under
	 * "fencingCount" plus the city id, with 0 meaning nothing stored yet. Both are static and
	 * compared in CheckLastUpdate and DownloadFencing.
	 */
	static int resNewCount, lastCount;
	static boolean isfound;
	/**
	 * 1000 * 60 * 1 = 60000 ms between GPS updates.
	 */
	public static final int INTERFAL_TIME = 1000 * 60 * 1; // 1 minute

	public static final int MIN_DISTANCE = 10; // Meter
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// fotterLayout and activityRootView are needed by hideFooter, and image by the banner
		// handler, so they are bound here before onActivityCreated runs.
		View view = inflater.inflate(R.layout.geofecninghome_new, container, false);
		fotterLayout = (LinearLayout) view.findViewById(R.id.fotterLayout);
		activityRootView = (View) view.findViewById(R.id.headLinearLayout);
		image = (ImageView) view.findViewById(R.id.imgAdd);
		// Binds every TextView and layout; onActivityCreated attaches click listeners to these
		// fields, so this must run first.
		initialize(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// Sets the environment URLs before any request below reads CommonUtilities.
		SettingAppEnvornment();
		txtstationcontactno.setOnClickListener(new OnButtonClick());
		txtcounstableno.setOnClickListener(new OnButtonClick());
		txttiLandLineNo.setOnClickListener(new OnButtonClick());
		txtbeetinchargeno.setOnClickListener(new OnButtonClick());

		txtcspLandLineNo.setOnClickListener(new OnButtonClick());
		txtaspno.setOnClickListener(new OnButtonClick());
		txtaspLandLineNo.setOnClickListener(new OnButtonClick());
		txtcspno.setOnClickListener(new OnButtonClick());
		txtticontactno.setOnClickListener(new OnButtonClick());
		// cityid must be set before it is used in the preference key and in the database calls.
		cityid = Integer.parseInt(CommonUtilities.CITY_ID);
		preferences = getActivity().getSharedPreferences("ContactFile",
				Context.MODE_PRIVATE);
		lastCount = preferences.getInt("fencingCount" + cityid, 0);

		// Must exist before CheckLastUpdate finishes, because its onPostExecute queries the
		// station table through it.
		function = new GeoFencingFunction(getActivity());
		// Without a connection no version check runs, and checks use whatever polygons are already
		// stored.
		if (haveInternet(getActivity())) {
			new CheckLastUpdate().execute("Is"); // check update last update
		}

		locationManager = (LocationManager) getActivity().getSystemService(
				Context.LOCATION_SERVICE);
		// Registers for GPS fixes at most every minute or every 10 m. getLocation below registers
		// this same listener again with a 2 s, 0 m request.
		locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, INTERFAL_TIME,
				MIN_DISTANCE, this);
		
		// Dismissed by the first timerTask tick that runs a check, or by the "No Thanks" button of
		// the GPS alert.
		progressDialog = ProgressDialog.show(getActivity(),
				"Loading", "Please wait....", true);
		// Seeds lat/lon from the last known GPS or network fix before the first timed check.
		getLocation(0);
		timer2 = new Timer();
		// First tick after 2 s, then every 10 s. Because of hide, the check runs at 2 s, 22 s, 42
		// s and so on.
		timer2.schedule(timerTask, 2 * 1000, 10 * 1000);
		hideFooter();
		TimerMethod();
	}

	public void initialize(View viewRoot) {
		txtstationname = (TextView) viewRoot.findViewById(R.id.txtstationame);
		txtstationcontactno = (TextView) viewRoot.findViewById(R.id.txtcontactno);

		txtstationaddress = (TextView) viewRoot.findViewById(R.id.txtstationaddress);

		txtticontactno = (TextView) viewRoot.findViewById(R.id.txtticontactno);
		txttiname = (TextView) viewRoot.findViewById(R.id.txttiname);
		txtasp = (TextView) viewRoot.findViewById(R.id.txtaspname);
		txtaspno = (TextView) viewRoot.findViewById(R.id.txtaspcontactno);
		txtcsp = (TextView) viewRoot.findViewById(R.id.txtcspname);
		txtcspno = (TextView) viewRoot.findViewById(R.id.txtcspcontactno);
		txtbeetno = (TextView) viewRoot.findViewById(R.id.txtbeetno);
		txtbeetincharge = (TextView) viewRoot.findViewById(R.id.txtbeetincharge);
		txtbeetinchargeno = (TextView) viewRoot.findViewById(R.id.txtbeetinchargeno);
		txtcounstable = (TextView) viewRoot.findViewById(R.id.txtcounstable);
		txtcounstableno = (TextView) viewRoot.findViewById(R.id.txtcountableno);
		txtmessage = (TextView) viewRoot.findViewById(R.id.txtmessage);
		fencinglayout = (LinearLayout) viewRoot.findViewById(R.id.fencinglayout);
		llbeetlayout = (LinearLayout) viewRoot.findViewById(R.id.llbeetnlayout);
		txttiSeperator = (TextView) viewRoot.findViewById(R.id.txttiSeperator);
		txttiLandLineNo = (TextView) viewRoot.findViewById(R.id.txttiLandLineNo);
		txtcspSeperator = (TextView) viewRoot.findViewById(R.id.txtcspSeperator);
		txtcspLandLineNo = (TextView) viewRoot.findViewById(R.id.txtcspLandLineNo);
		txtaspSeperator = (TextView) viewRoot.findViewById(R.id.txtaspSeperator);
		txtaspLandLineNo = (TextView) viewRoot.findViewById(R.id.txtaspLandLineNo);
		layoutASPContactNo = (LinearLayout) viewRoot.findViewById(R.id.layoutASPContactNo);
		layoutCSPContactNo = (LinearLayout) viewRoot.findViewById(R.id.layoutCSPContactNo);
		layoutTiContactNo = (LinearLayout) viewRoot.findViewById(R.id.layoutTiContactNo);
	}

	/**
	 * Returns false when there is no active network or it is not connected, and true otherwise.
	 */
	public static boolean haveInternet(Context ctx) {
		NetworkInfo info = (NetworkInfo) ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return false;
		}
		return true;
	}

	/**
	 * Parses a polygon string of the form "lat,lon:lat,lon:...", so "1.5, 2.5:3,4" yields points
	 * (1.5,2.5) and (3,4), each tagged with the station id and name. A segment that does not split
	 * into exactly two parts is logged and skipped. A non-numeric part throws
	 * NumberFormatException to the caller.
	 */
	public ArrayList<LatLong> splitLatLong(String latlong, int psid,
			String psname) {
		ArrayList<LatLong> list = new ArrayList<LatLong>();
		String[] latlon = latlong.split(":");
		for (int i = 0; i < latlon.length; i++) {
			String[] latlongarray = latlon[i].split(",");
			LatLong latlong1 = new LatLong();
			if (latlongarray.length == 2) {

				latlong1.setLat(Double.parseDouble(latlongarray[0].trim()));
				latlong1.setLon(Double.parseDouble(latlongarray[1].trim()));
				latlong1.setId(psid);
				latlong1.setStationname(psname);
				list.add(latlong1);
			} else {
				Log.e("Do not split", psname);
			}
		}
		return list;
	}

	/**
	 * Same parsing as splitLatLong, used for beat polygons, so points carry no id or name. Skipped
	 * segments are logged with the current stationname field.
	 */
	public ArrayList<LatLong> splitBitLatLong(String bitlatlong) {
		ArrayList<LatLong> list = new ArrayList<LatLong>();
		String[] latlon = bitlatlong.split(":");
		for (int i = 0; i < latlon.length; i++) {
			String[] latlongarray = latlon[i].split(",");
			LatLong latlong = new LatLong();
			if (latlongarray.length == 2) {

				latlong.setLat(Double.parseDouble(latlongarray[0].trim()));
				latlong.setLon(Double.parseDouble(latlongarray[1].trim()));
				list.add(latlong);
			} else {
				Log.e("Do not split", stationname);
			}
		}
		return list;
	}

	/**
	 * Stores the number in a field because the call and SMS listeners read it only when tapped.
	 * Any exception while building the dialog is swallowed.
	 */
	public void ShowMyDailog(String number) {
		try {
			GeoFencingFragment.this.number = number;
			intentdialog = new Dialog(getActivity());
			intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			intentdialog.setContentView(R.layout.intentdialog);
			intentdialog.show();
			ImageButton btncall = (ImageButton) intentdialog
					.findViewById(R.id.btncall);
			ImageButton btnsms = (ImageButton) intentdialog
					.findViewById(R.id.btnsendmessage);
			btncall.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// ACTION_DIAL opens the dialer with the number filled in; it does not place
					// the call.
					Intent callintent = new Intent(Intent.ACTION_DIAL);
					callintent.setData(Uri.parse("tel:" + GeoFencingFragment.this.number));
					startActivity(callintent);
					intentdialog.dismiss();
				}
			});
			btnsms.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_VIEW);
					sendIntent.setData(Uri.parse("smsto:" + GeoFencingFragment.this.number));
					// Request code 110 lets onActivityResult close this dialog if it is still
					// showing on return.
					startActivityForResult(sendIntent, 110);
					intentdialog.dismiss();

				}

			});
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on DownloadFencing's background thread. It makes a SOAP 1.1 call with the city id and
	 * returns "ok" only when parsePoliceStationResp stored stations; any failure yields "".
	 */
	public String downloadFencing() {
		String result = "";
		try {
			SoapObject request = new SoapObject(
					CommonUtilities.NAME_SPACE_URL, METHOD_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Sets ksoap2's .NET-style encoding for the request.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					CommonUtilities.All_SOAP_URL);

			PropertyInfo propertyInfo = new PropertyInfo();
			propertyInfo.setName(ParameterUtil.cityId);
			propertyInfo.setValue(CommonUtilities.CITY_ID);
			request.addProperty(propertyInfo);

			try {
				androidHttpTransport.call(CommonUtilities.SOAP_ACTION_URL
						+ METHOD_NAME, envelope);
				Log.e("Response", "IN TRY");
				// Yields the primitive response text, "[]" for a complex object, or "" on a SOAP
				// fault.
				String response = parseResponse(envelope,
						"police station response : ");
				result = parsePoliceStationResp(response);
			} catch (IOException e) {
				Log.e("IOException", e.toString());
			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());
			}

		} catch (Exception ex) {
			Log.e("Problem in downloading Geofencing latlong", "" + ex);

		}
		return result;
	}

	
	 /**
	  * Expects a JSON object with "Result" and a "PoliceStation" array whose entries each carry a
	  * "BitArray". Only when Result is "True" (case-insensitive) and the array is non-empty are
	  * the city's stored stations and beats replaced, and only then is "ok" returned. "" or "[]"
	  * from parseResponse is not a JSON object, so it ends in the JSONException catch and returns
	  * "".
	  */
	 public String parsePoliceStationResp( String response) {
		Log.e("parse RESPONSE", "parse RESPONSE");
		ArrayList<PoliceStationDto> thanaList = new ArrayList<PoliceStationDto>();
		ArrayList<ThanaContactDto> contactlist = new ArrayList<ThanaContactDto>();
		String latlong = "";
		try {
			JSONObject jsonObject = new JSONObject(response);
			String status = jsonObject.getString("Result");

			if (status.equalsIgnoreCase("True")) {
				JSONArray jArrayForDetail = new JSONArray(jsonObject
						.getString("PoliceStation").toString());
				Gson gson = new Gson();
				Type type = new TypeToken<List<PoliceStationDto>>() {
				}.getType();
				// The Gson round trip reshapes each entry to PoliceStationDto's fields before the
				// rows are inserted.
				thanaList = (ArrayList<PoliceStationDto>) gson.fromJson(
						jArrayForDetail.toString(), type);
				Log.e("thanaLatLong List size ",
						"" + thanaList.size());
				JSONArray jArray = new JSONArray(gson.toJson(thanaList));
				// An empty array leaves the stored data untouched and returns "".
				if (jArrayForDetail.length() > 0) {
					latlong = "ok";
					// Deleting before inserting keeps repeated downloads from duplicating the
					// city's stations.
					function.deletAll(cityid);
					function.insertMultipleRecords(jArray,
							"geofencingtb");

					// Beats are cleared once for the city; the loop then adds each station's
					// beats, skipping stations whose BitArray is empty.
					function.deletAllBit(cityid);
					
					for (int i = 0; i < jArrayForDetail.length(); i++) {
						JSONArray jb=jArrayForDetail.optJSONObject(i).optJSONArray("BitArray");
						ArrayList<BitDto> bitlist = new ArrayList<BitDto>();
						bitlist = (ArrayList<BitDto>) gson.fromJson(jb.toString(), new TypeToken<List<BitDto>>() {}.getType());
						JSONArray jArrayfordetail = new JSONArray(gson.toJson(bitlist));
						if(jb.length()>0)
						function.insertMultipleRecords(jArrayfordetail, "bitfencingtb");
					}
					}
			
				}
			
			
		} catch (JSONException e) {
			Log.e("exception in parse Member resp", e.toString());
		}
		return latlong;
	}

	 /**
	  * Walks the stored stations in order and uses the first polygon that contains (lat, lon). It
	  * fills the station and officer views, then picks the first matching beat inside that
	  * station. If no station matches, the last iteration leaves the station layout hidden and the
	  * message shown. Synchronized on the fragment because it is reached from the timer, dialog
	  * buttons, onActivityResult and DownloadFencing.
	  */
	 public synchronized void checkGeoFencing() {
	
	try {
			LatLong latlong = new LatLong();
			latlong.setLat(lat);
			latlong.setLon(lon);
			// With no stored stations the loop does not run and the views keep their previous
			// state.
			ArrayList<PoliceStationDto> list = function.getAllSations(cityid);
			for (int i = 0; i < list.size(); i++) {
				String geofencing = list.get(i).getGeoFence();
				
				int psid = list.get(i).getPsid();
				stationname = list.get(i).getPsname();
				stationaddress = list.get(i).getPSAddress();
				stationcontactno = list.get(i).getPSPhone();
				tiname = list.get(i).getTIName();
				ticontactno = list.get(i).getTIMobNo();
				aspname = list.get(i).getAspName();
				aspcontactno = list.get(i).getAspMobNo();
				cspname = list.get(i).getCSPName();
				cspcontactno = list.get(i).getCSPMobNo();
				boolean check = GeoFencingFunction.IsPointInPolygon(
						splitLatLong(geofencing, psid, stationname), latlong);
				if (check) {
					// The layout is only switched on when hidden, which also hides the "not found"
					// message.
					if (fencinglayout.getVisibility() == View.GONE) {
						fencinglayout.setVisibility(View.VISIBLE);
						txtmessage.setVisibility(View.GONE);
					}
					ArrayList<BitDto> bitlist = function.selectBits(psid,cityid);
					txtstationname.setText(stationname);
					txtstationaddress.setText(stationaddress);
					txtstationcontactno.setText(Html.fromHtml("<u>"+stationcontactno+"</u> "));
					txttiname.setText(tiname);
					txtasp.setText(aspname);
					
					txtcsp.setText(cspname);
					// Each officer field may hold "mobile,landline"; setContactDetail splits it
					// across the two views.
					setContactDetail(layoutTiContactNo, txtticontactno,txttiLandLineNo, txttiSeperator, ticontactno);
					setContactDetail(layoutCSPContactNo, txtcspno,txtcspLandLineNo, txtcspSeperator, cspcontactno);
					setContactDetail(layoutASPContactNo, txtaspno,txtaspLandLineNo, txtaspSeperator, aspcontactno);
                    // Beats are tested in stored order. The first one containing the point is
                    // shown and the loop stops, and each miss before it hides the beat layout. A
                    // station with no beats leaves the beat layout as it was.
                    for(int j=0;j<bitlist.size();j++)
                    {
                        boolean check1 = GeoFencingFunction
                                .IsPointInPolygon(
                                        splitBitLatLong(bitlist.get(j)
                                                .getBitfencing()), latlong);
                        if (check1) {
                            if (llbeetlayout.getVisibility() == View.GONE) {
                                llbeetlayout.setVisibility(View.VISIBLE);
                            }

                            String inchargename = bitlist.get(j)
                                    .getBitInchargeName();
                            inchargeno =bitlist.get(j).getBitinchargeno()
                                    .trim();
                            String counstablename = bitlist.get(j)
                                    .getConstablename();
                            counstableno = bitlist.get(j).getBitcontableno()
                                    .trim();

                            inchargeno = bitlist.get(j).getBitinchargeno().trim();


                            txtbeetincharge
                                    .setText(inchargename);
                            // A blank number hides its link; otherwise it is shown underlined so
                            // it can be tapped.
                            if (CommanFunction.checkString(
                                    inchargeno, "").equalsIgnoreCase("")) {
                                txtbeetinchargeno.setVisibility(View.GONE);
                            } else {
                                txtbeetinchargeno.setVisibility(View.VISIBLE);
                                txtbeetinchargeno.setText(Html
                                        .fromHtml("<u>" + inchargeno
                                                + "</u>"));
                            }

                            txtcounstable.setText(counstablename);
                            if (CommanFunction.checkString(
                                    counstableno, "").equalsIgnoreCase("")) {
                                txtcounstableno.setVisibility(View.GONE);
                            } else {
                                txtcounstableno.setVisibility(View.VISIBLE);
                                txtcounstableno.setText(Html
                                        .fromHtml("<u>" + counstableno
                                                + "</u>"));
                            }
                            txtbeetno.setText(" -  Beet Number "
                                    + bitlist.get(j)
                                    .getBitno() + " ");
                            break;
                        }
                        else
                        {
                            if (llbeetlayout.getVisibility() == View.VISIBLE) {
                                llbeetlayout.setVisibility(View.GONE);
                            }
                        }
                    }
					// Stops at the first matching station so later stations cannot overwrite its
					// views or hide the layout.
					break;
				} else {

					// Any match further down shows the layout again, so this state only lasts when
					// no station contains the point.
					fencinglayout.setVisibility(View.GONE);
					txtmessage.setVisibility(View.VISIBLE);
				}

			}

		} catch (Exception e) {
			// A parse or database error stops the walk and leaves the views as far as they were
			// updated.
			Log.e("Problem in check Geofencing", "" + e);
		}
	
		
	}
	
	/**
	 * Registers a 2 s GPS request, shows the enable-GPS alert when GPS is off, then reads the last
	 * known GPS fix and falls back to the network fix. If both are null, lat/lon keep their
	 * previous values. Exceptions, such as a SecurityException without location permission, are
	 * swallowed.
	 */
	public void getLocation(int myint) {


		Log.e("location", "**********");
		try {

			
			locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, this);

			if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

				createGpsDisabledAlert();
			}

			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

			if (location != null) {
				lat = location.getLatitude();
				lon = location.getLongitude();
			} else {
				Log.e("Location in Get location method : before", lat + "null"
						+ lon);
				getLocationByNetwork();
				Log.e("Location in Get location method : after", lat + "null"
						+ lon);
			}
		

		} catch (Exception e) {

		}

	}

	/**
	 * Leaves lat/lon unchanged when the network provider has no last known fix.
	 */
	public void getLocationByNetwork() {
		Location location = ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE))
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location != null) {
			lat = location.getLatitude();
			lon = location.getLongitude();
		}
	}

	/**
	 * The alert cannot be dismissed by back. "Enable GPS" opens settings; "No Thanks" stops the
	 * periodic checks, closes the loading dialog and runs a single check with the current,
	 * possibly network-based or zero, coordinates.
	 */
	private void createGpsDisabledAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(
				"GPS is disabled! Would you like to enable it?")
				.setCancelable(false)
				.setPositiveButton("Enable GPS",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								showGpsOptions();
							}
						});
		builder.setNegativeButton("No Thanks",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						dialog.cancel();
						if(timer2!=null)
						{
							timer2.purge();
							timer2.cancel();
							timer2 = null;
						}
						// Dismissed here because timer2 is gone and no later tick will dismiss it.
						if (progressDialog != null
								& progressDialog.isShowing())
							progressDialog.dismiss();
						checkGeoFencing();
					}
				});

		builder.create().show();
	}

	private void showGpsOptions() {

		// The result comes back to onActivityResult as request 111.
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivityForResult(gpsOptionsIntent, 111);
	}

	@Override
	public void onLocationChanged(Location location) {

		// The delivered Location is not read directly; getLocation re-reads the last known fix
		// instead.
		getLocation(0);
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
	 * Request 111 returns from the location settings and either checks again or re-prompts while
	 * GPS is still off. Requests 102 and 110 return from dialing or SMS and close the contact
	 * dialog.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 111) {

			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				checkGeoFencing();
			} else {
				createGpsDisabledAlert();
			}

		}
		if(requestCode==102){
			if(intentdialog!=null&&intentdialog.isShowing()){
				intentdialog.dismiss();
			}
		}
		if(requestCode==110){
			if(intentdialog!=null&&intentdialog.isShowing()){
				intentdialog.dismiss();
			}
		}
		
	}

	/**
	 * Posts the "getPoliceStationVersionForAll" key and the city id through the shared static
	 * CommonUtilities.postParameters list. It returns the raw body, which CheckLastUpdate parses
	 * as an integer, or "exp" when the request throws.
	 */
	private String CheckLastCount(){
		String result="";
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key","getPoliceStationVersionForAll"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("cityid", CommonUtilities.CITY_ID));
		try {
			result = CustomHttpClient.executeHttpPost(CommonUtilities.All_URL,
					CommonUtilities.postParameters);
		}
		catch (Exception e) {
			result = "exp";
			Log.e("Response from Server", result);
		}
		Log.e("response in check Last Count method of Geofecning which it got from server on hitting url is:","Response: " + result);
		return result;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer2 != null) {
			timer2.purge();
			timer2.cancel();
			timer2 = null;
		}
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		handler.removeCallbacksAndMessages(null);
		boolean checkmem = false;
		if (progressDialog != null) {
			checkmem = true;
		}
		if (checkmem && progressDialog.isShowing()) {
			progressDialog.dismiss();
		
		}
	}

	/**
	 * Opens the dialer for a tapped list row without attaching a number.
	 */
	class OnClickListItem implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> listView, View view,
				int position, long id) {
			ThanaContactDto dto = (ThanaContactDto) listView
					.getItemAtPosition(position);
			Intent callintent = new Intent(Intent.ACTION_DIAL);

			startActivity(callintent);

		}
	}

	/**
	 * Runs on the Timer thread and posts the check to the UI thread, where the views can be
	 * touched. The first run also dismisses the loading dialog shown in onActivityCreated.
	 */
	TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {
			if (hide == 0) {
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}		
						checkGeoFencing();
					}
				});
				hide = 1;
			} else {
				hide = 0;
			}
		}
	};
	
	
	
	/**
	 * Routes taps by view id. Mobile views with at least 10 characters open the call/SMS dialog,
	 * while landline views dial directly. The ASP landline uses request 102 so onActivityResult
	 * can close the dialog. Constable and station numbers are read from fields, not from the
	 * views.
	 */
	class OnButtonClick implements OnClickListener {

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.txtticontactno) {
				if (txtticontactno.length() >= 10) {
					ShowMyDailog(txtticontactno.getText().toString());
				}
			}
			if (v.getId() == R.id.txtaspcontactno) {
				if (txtaspno.length() >= 10) {
					ShowMyDailog(txtaspno.getText().toString());
				}
			}
			if (v.getId() == R.id.txtcspcontactno) {
				if (txtcspno.length() >= 10) {
					ShowMyDailog(txtcspno.getText().toString());
				}
			}
			
		
			if (v.getId() == R.id.txtbeetinchargeno) {
				if (txtbeetinchargeno.length() >= 10) {

					ShowMyDailog(txtbeetinchargeno.getText().toString());
				}
			}
			else if (v.getId() == R.id.txtcountableno) {
				if (counstableno.length() >= 10) {

					ShowMyDailog(counstableno);

				}
			}
			

			else if (v.getId() == R.id.txtbeetinchargeno) {
				if (inchargeno.length() >= 10) {
					ShowMyDailog(inchargeno);
				}
			}
			if (v.getId() == R.id.txtcontactno) {
				if (stationcontactno.length() >= 10) {
					ShowMyDailog(stationcontactno);
				}
			}
			if (v.getId() == R.id.txttiLandLineNo){
				if (txttiLandLineNo.length() >= 10) {
					try {
						number = txttiLandLineNo.getText().toString();
						Intent callintent = new Intent(Intent.ACTION_DIAL);
						callintent.setData(Uri.parse("tel:" + number));
						startActivity(callintent);
					} catch (Exception e) {
					}
				}
			}
			if (v.getId() == R.id.txtcspLandLineNo){
				if (txtcspLandLineNo.length() >= 10) {
					try {
						number = txtcspLandLineNo.getText().toString();
						Intent callintent = new Intent(Intent.ACTION_DIAL);
						callintent.setData(Uri.parse("tel:" + number));
						startActivity(callintent);
					} catch (Exception e) {
					}
				}
			}
			if (v.getId() == R.id.txtaspLandLineNo){
				if (txtaspLandLineNo.length() >= 10) {
					try {
						number = txtaspLandLineNo.getText().toString();
						Intent callintent = new Intent(Intent.ACTION_DIAL);
						callintent.setData(Uri.parse("tel:" + number));
						startActivityForResult(callintent, 102);
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * Compares the server count with the stored lastCount. onPreExecute shows a loading dialog
	 * only on first use, when lastCount is 0.
	 */
	class CheckLastUpdate extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String responceFromServer = "0";
			try {
				responceFromServer = CheckLastCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return responceFromServer;
		}
		@Override
		protected void onPostExecute(String result) {

			try {
				// "exp" or any non-numeric body throws here; resNewCount then keeps its earlier
				// static value, and the first-use dialog is closed.
				resNewCount = Integer.parseInt(result.toLowerCase().toString().trim());

			} catch (Exception e) {
				if (lastCount == 0) {
					try {
						progDailog.dismiss();
					} catch (Exception e2) {

					}
				}
			}
			try {

				// Stored 3 and server 5 starts a download. Stored 5 and server 5 downloads only
				// when the local table is empty, with a fresh dialog. A server count of 0 never
				// downloads.
				if (resNewCount > 0 && lastCount < resNewCount) {
					new DownloadFencing().execute("yes");
				} else {
					Log.e("Else Me Aya in Geo Fencing Activity", "if me aaya");

					if (lastCount == resNewCount) {
						ArrayList<PoliceStationDto> list = function
								.getAllSations(cityid);
						if (list.size() == 0) {
							String p_msg = getResources().getString(R.string.loading);
							String p_p_wait = getResources().getString(R.string.please_wait);
							progDailog = ProgressDialog.show(getActivity(),p_msg, p_p_wait, true);
							Log.e("If Me Aya in Geo Fencing Activity","if me aaya");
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

		@Override
		protected void onPreExecute() {
			try {
				if (lastCount == 0) {
					String p_msg = getResources().getString(R.string.loading);
					String p_p_wait = getResources().getString(R.string.please_wait);
					progDailog = ProgressDialog.show(getActivity(), p_msg, p_p_wait,
							true);
				}
				super.onPreExecute();
			} catch (Exception e) {

			}
		}

	}
	/**
	 * Downloads in the background. On completion it closes whichever loading dialog was opened,
	 * saves the new count only when the result contains "ok", and then checks the position against
	 * the fresh data.
	 */
	class DownloadFencing extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String responceFromServer = "";
			try {
				responceFromServer = downloadFencing();

			} catch (Exception e) {

			}
			return responceFromServer;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// On first use the dialog came from CheckLastUpdate.onPreExecute.
			if (lastCount == 0) {
				try {
					progDailog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			// When the counts are equal, the dialog came from the empty-table branch of
			// CheckLastUpdate.
			if (lastCount == resNewCount) {
				if (progDailog.isShowing()) {
					try {
						progDailog.dismiss();
					} catch (Exception e) {

					}
				}
			}

			try {
				if (resNewCount > 0 && result.toLowerCase().contains("ok")) {
					// The count is saved only after a successful store, so a failed download
					// leaves the stored count lower and the next launch tries again.
					preferences.edit().putInt("fencingCount" + cityid,resNewCount).commit();
				}

			} catch (Exception e) {

			}
			try {
				if (result.toLowerCase().contains("ok")) {
					checkGeoFencing();
				}
			} catch (Exception e) {

			}
			super.onPostExecute(result);
		}
}
	  
		/**
		 * Schedules updateAds on the shared static timer every 5 s after 1 s, restarting the
		 * banner index when the timer already exists. Scheduling a TimerTask that was already
		 * scheduled throws IllegalStateException, which the catch logs.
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
				Log.e("Timer when Null ", "KIRAN HERE ");
				timer.schedule(updateAds, 1000, 5000);

			} catch (Exception e) {
				Log.e("WebServicePolice", "Exception Hai" + e);
			}
		}

	  	
		/**
		 * Runs on the timer thread and only posts a message, so the view work happens in the
		 * handler on the thread that created it.
		 */
		private TimerTask updateAds = new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessageDelayed(0, 1000);

			}
		};

		/**
		 * Shows the banner at randomNo when its bitmap is present and binds a click to that same
		 * index through urlid. It then advances the index with wrap-around: with 3 banners it goes
		 * 0, 1, 2, 0; with none it stays 0.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				final int urlid = randomNo;

				if (Stratscreen.addList.size() > 0) {
					if (randomNo < Stratscreen.addList.size()
							&& Stratscreen.addList.get(randomNo).getBitmap() != null) {
						image.setImageBitmap(Stratscreen.addList.get(randomNo).getBitmap());
					}

				}
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						if (Stratscreen.addList.size() > 0) {
							String url = Stratscreen.addList.get(urlid).getUrl()
									.toString();
							if (!url.startsWith("http://") && !url.startsWith("https://")) {
								url = "http://" + url;
							}
							Intent intent = new Intent(
									Intent.ACTION_VIEW);
							intent.setData(Uri.parse(url.trim()));
							startActivity(intent);
						}

					}
				});

				if (randomNo + 1 < Stratscreen.addList.size()) {
					randomNo++;

				} else {
					randomNo = 0;
				}
			}
		};

		// hides the footer while the keyboard is shown
		public void hideFooter() {
			activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
					new OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							Rect r = new Rect();
							activityRootView.getWindowVisibleDisplayFrame(r);
							// The window's visible height is subtracted from the root height. For
							// example, 1920 minus 1100 gives 820, which is above the 150 px
							// threshold, so the footer is hidden.
							int heightDiff = activityRootView.getRootView()
									.getHeight()
									- (r.bottom - r.top);
							if (heightDiff > 150) { // keyboard is open
								fotterLayout.setVisibility(View.GONE);
							} else {
								fotterLayout.setVisibility(View.VISIBLE);
							}
						}
					});
		}
		
	  // sets the environment URLs for the current state id
		public void SettingAppEnvornment() {
			Log.e("Active URL..Before Set",CommonUtilities.IWitnessHandlerURL);
			// Lets CommanFunction pick the URLs in CommonUtilities for the current state id; the
			// log shows the handler URL before and after.
			CommanFunction.setUrlByStateId(getActivity(), CommonUtilities.STATE_ID);
			Log.e("Active URL..After Set",CommonUtilities.IWitnessHandlerURL);
		}

		/**
		 * Returns the text of a primitive response, "[]" when the response is a complex object, or
		 * "" on a SoapFault.
		 */
		public String parseResponse(SoapSerializationEnvelope envelope,
				String key) {
			String response = "";
			try {

				if (envelope.getResponse() instanceof SoapPrimitive) {
					SoapPrimitive sp = (SoapPrimitive) envelope.getResponse();
					response = sp.toString();
					Log.e(key, " Local " + response);
				} else {

					SoapObject sp = (SoapObject) envelope.getResponse();

					response = "[]";
					Log.e(key, sp + " Server ");

				}

			} catch (SoapFault e) {
				Log.e("Eroor in Parsing", e.toString());
			}
			return response;
		}

     /**
      * Splits "first,second" across two views. A single value goes to txtnumberphone, with
      * txtphone cleared and the separator hidden. With two values, any part of length 1 or less is
      * blanked and the separator hidden. "," splits to zero parts and hides the whole row. Three
      * or more parts change nothing, and a null string is caught and printed.
      */
     void setContactDetail(LinearLayout layoutcontact,TextView txtphone, TextView txtnumberphone ,TextView txtspacerphone ,String phonenumbers)
     {
     	try {

			String[] splitnumbers = phonenumbers.split(",");
			Log.e("Visibility", "show "+splitnumbers.length);
			if(splitnumbers.length==0)
			{
				txtspacerphone.setVisibility(View.GONE);
				layoutcontact.setVisibility(View.GONE);
			}
			else if(splitnumbers.length==1)
			{
				txtspacerphone.setVisibility(View.GONE);
				txtnumberphone.setText(Html.fromHtml("<u>"+splitnumbers[0].trim()+"</u>"));
				txtphone.setText("");
			}
			else if(splitnumbers.length==2)
			{
				// The length is checked before trimming, so a single space counts as blank but two
				// spaces do not.
				if(splitnumbers[0].length()>1)
				{
					txtphone.setText(Html.fromHtml("<u>"+splitnumbers[0].trim()+"</u>"));
				}
				else
				{
					txtspacerphone.setVisibility(View.GONE);
					txtphone.setText("");
				}
				if(splitnumbers[1].length()>1)
				{
					txtnumberphone.setText(Html.fromHtml("<u>"+splitnumbers[1].trim()+"</u>"));
				}
				else
				{
					txtspacerphone.setVisibility(View.GONE);
					txtnumberphone.setText("");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
     }
	
}
