/*
 * Works out an estimated travel fare between two chosen places for the selected vehicle type, with
 * an optional night surcharge. On start it compares the stored fare-table version with the
 * server's. When the server reports a newer version, or no vehicle types are stored locally, it
 * downloads the fare table, replaces the local copy and refills the vehicle spinner. Origin and
 * destination come back from a location-picking activity as an address plus latitude and longitude
 * strings. Distance comes from a straight-line formula when online, or is typed in by hand, and is
 * then routed through a main-thread handler into the fare formula.
 */
package com.info.traffic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.LatLng;
import com.info.CitizenEye.GetLocationLatitudeLongitude;
import com.info.comman.SharedPreference;
import com.info.dto.FareDTO;
import com.info.service.FareCalculationFunction;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state is held in fields shared by the click handlers, the background tasks and the UI
 * handler, so most methods read values that an earlier step filled in.
 */
public class FareCalculationActicity extends DashBoard{
	EditText edtsource, edtdestination;
	TextView txtamount, traveldistance;
	Button btncalculate, btnmanual, btnonmap;
	ImageButton btnsource, btndestination;
	String source, destination, message;
	FareCalculationFunction fareCalculationFunction;
	String oldVersion, newVersion;
	ProgressDialog pg;
	/**
	 * Decided once per version check from the stored version; it tells both GetFareVersion and
	 * GetFare whether the shared progress dialog exists and must be dismissed.
	 */
	boolean isshowDialog;
	RadioButton radioDay, radioNight;
	RadioGroup dayNightGroup;
	Spinner spnvehicleType;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
	 * which field the picked place belongs to.
	 */
	public static int SET_ORIGIN = 102, SET_DESTINATION = 101;
	/**
	 * Coordinates start as empty strings so that calculateApproxDistance can tell a place has not
	 * been picked yet; srclatlng and deslatlng hold "lat,lng" pairs for the map intent and the
	 * directions query.
	 */
	String srclatlng, deslatlng, srclat = "", srclng = "", destlat = "",
			destlng = "";
	ArrayList<String> vehicleTypes;
	/**
	 * Static, so it is replaced by a new instance each time this screen is created.
	 */
	public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
	int timeToDestination;
	float load;
	/**
	 * Travel distance in kilometres, written by calcDist, the manual-entry dialog or the
	 * directions task, and read by the UI handler and the day/night listener.
	 */
	float distanceToDestination;
	private Timer mTimer1;
	Toolbar mToolbar;
	Dialog helpDialog;
	private TimerTask timerTask;
	private Handler mTimerHandler = new Handler();
boolean calculatefare=false;
	/**
	 * Views and the fare helper must be set up by initialize before the version check starts,
	 * because the download path refills the spinner and writes through fareCalculationFunction.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.fare);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		final TextView mTitle = (TextView) mToolbar
				.findViewById(R.id.toolbar_title);
		mTitle.setText(getResources().getString(R.string.fare_calculation));

		// Must exist before NewGetLocation, which calls into it right away.
		getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
		initialize();
		hideFooter();
		 TimerMethod();
		NewGetLocation();

		// The stored version is read before the network check so that both the offline branch and
		// GetFareVersion can compare against it.
		oldVersion = SharedPreference.getSharedPrefer(
				getApplicationContext(), "FARE_CALCULATION");
		// Online, the version check runs in the background; offline, the screen stays open only if
		// some fare data was stored before.
		if (DashBoard.haveInternet(getApplicationContext())) 
		{
			new GetFareVersion()
					.execute("");
		} else
		{
			// A stored version of zero or less means no fare table has ever been saved, so fares
			// cannot be worked out and the screen closes.
			int version = SharedPreference.parseInt(oldVersion);
			if (version <= 0) {
				Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG)
						.show();
				finish();
			}
		} 

	}

	/**
	 * Binds the views, wires every clickable view to one shared OnButtonclick, and fills the
	 * vehicle spinner from whatever fare rows are already stored for the current city.
	 */
	public void initialize() {
		edtsource = (EditText) findViewById(R.id.edtorigin);
		edtdestination = (EditText) findViewById(R.id.edtdestination);
		btncalculate = (Button) findViewById(R.id.btncalculate);
		btnsource = (ImageButton) findViewById(R.id.btnsetorigin);
		btndestination = (ImageButton) findViewById(R.id.btnsetdestination);
		spnvehicleType = (Spinner) findViewById(R.id.spinner1);
		txtamount = (TextView) findViewById(R.id.txtamount);
		traveldistance = (TextView) findViewById(R.id.txttraveldistance);
		radioDay = (RadioButton) findViewById(R.id.radioday);
		radioNight = (RadioButton) findViewById(R.id.radionight);
		dayNightGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		dayNightGroup.setOnCheckedChangeListener(new OnRadioChange());
		btnmanual = (Button) findViewById(R.id.btnmanualcalculate);
		btnmanual.setOnClickListener(new OnButtonclick());
		btnsource.setOnClickListener(new OnButtonclick());
		edtdestination.setOnClickListener(new OnButtonclick());
		edtsource.setOnClickListener(new OnButtonclick());
		btnonmap = (Button) findViewById(R.id.btnonmap);
		btnonmap.setOnClickListener(new OnButtonclick());
		btndestination.setOnClickListener(new OnButtonclick());
		btncalculate.setOnClickListener(new OnButtonclick());
		// The spinner can be empty on a first run, before GetFare has stored anything; parseResult
		// refills it after a download.
		fareCalculationFunction = new FareCalculationFunction(
				getApplicationContext());
		vehicleTypes = fareCalculationFunction
				.vehicleType(CommonUtilities.CITY_ID);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style, vehicleTypes);
		adapter.setDropDownViewResource(R.layout.spinner_style);
		spnvehicleType.setAdapter(adapter);
		// When either address field loses focus, the cursor goes back to the start so the
		// beginning of a long address stays visible.
		edtsource.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					edtsource.setSelection(0, 0);
				}
			}
		});
		edtdestination.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					edtdestination.setSelection(0, 0);
				}
			}
		});
	}

	/**
	 * Clears the shown fare and distance whenever a new calculation or a new place pick starts, so
	 * old results never sit next to new inputs.
	 */
	public void setEmtyDistance()
	{
		txtamount.setText("");
		traveldistance.setText("");
	}
	/**
	 * Turns the server's JSON array of fare rows into FareDTO objects, then replaces the stored
	 * table, refills the spinner and records the new version. Any parse failure returns "fail"
	 * before anything is deleted or saved. That also covers the "{}" default that getfare returns
	 * after a network error, since "{}" is not a JSON array, so the old table and version stay as
	 * they were.
	 */
	public String parseResult(String result) {
		try {
			JSONArray jsonArray = new JSONArray(result);
			ArrayList<FareDTO> listfare = new ArrayList<FareDTO>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject response = jsonArray.getJSONObject(i);
				FareDTO fareDTO = new FareDTO();
				fareDTO.setCityId(response.getInt("city_id"));
				fareDTO.setFareid(response.getInt("FareId"));
				// Numeric fields are read as strings and parsed, so a missing or non-numeric value
				// throws and abandons the whole update.
				fareDTO.setFareAfterOneKmPerKm(Float.parseFloat(response
						.getString("FareAfterOneKmPerKm")));
				fareDTO.setMinimumFare(Float.parseFloat(response
						.getString("MinimumFare")));
				fareDTO.setNightCharge(Float.parseFloat(response
						.getString("NightCharge")));
				fareDTO.setVehicleType(response.getString("VehicleType"));
				fareDTO.setMinimumFareKm(response.getString("MinimumFareKm"));
				fareDTO.setAdditionalMeterClot(response
						.getString("AdditionalMeterClot"));
				fareDTO.setAdditionalCharge(response.getString("AdditionalCharge"));
				
				Log.e("MinimumFareKm val at parse time.........:", response.getString("MinimumFareKm"));
				Log.e("MinimumFareKm val from dto parse time.........:", fareDTO.getMinimumFareKm());

				Log.e("AdditionalMeterClot val at parse time.........:", response.getString("AdditionalMeterClot"));
				Log.e("AdditionalMeterClot val from dto parse time.........:", fareDTO.getAdditionalMeterClot());
			
				Log.e("AdditionalCharge val at parse time.........:", response.getString("AdditionalCharge"));
				Log.e("AdditionalCharge val from dto parse time.........:", fareDTO.getAdditionalCharge());
				
				
				listfare.add(fareDTO);
			}
			// The old rows are deleted only when at least one new row parsed, so an empty array
			// keeps the stored fares, although the version is still updated below.
			if (listfare.size() > 0) {
				fareCalculationFunction.deletAllFare();
				for (int i = 0; i < listfare.size(); i++)
					fareCalculationFunction.addFareCityWise(listfare.get(i));
			}
			// Reloaded from storage rather than from listfare, so the spinner shows exactly what
			// calculateFare will later look up.
			vehicleTypes = fareCalculationFunction
					.vehicleType(CommonUtilities.CITY_ID);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.spinner_style_dropdown, vehicleTypes);
			adapter.setDropDownViewResource(R.layout.spinner_style);
			spnvehicleType.setAdapter(adapter);
			// The version is saved only after the rows are stored, so a failed parse makes the
			// next start try the download again.
			SharedPreference.setSharedPrefer(getApplicationContext(),
					"FARE_CALCULATION", newVersion);
			return "ok";
		} catch (Exception e) {
			Log.e("parsing error", e.toString());

			return "fail";
		}
		
	}

	/**
	 * One listener serves every clickable view and dispatches on the view id. Picking a place also
	 * clears the shown result, because it may no longer match the new place.
	 */
	class OnButtonclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Tapping the text field and tapping its icon button both open the same picker with
			// the same request code.
			case R.id.edtorigin:
				Intent intent = new Intent(getApplicationContext(),
						SetLocationDialog.class);
				startActivityForResult(intent, SET_ORIGIN);
				setEmtyDistance();
				break;
			case R.id.edtdestination:
				Intent act = new Intent(getApplicationContext(),
						SetLocationDialog.class);
				startActivityForResult(act, SET_DESTINATION);
				setEmtyDistance();
				break;
			case R.id.btnsetorigin:
				Intent intent1 = new Intent(getApplicationContext(),
						SetLocationDialog.class);
				startActivityForResult(intent1, SET_ORIGIN);
				setEmtyDistance();
				break;
			case R.id.btnsetdestination:
				Intent intent2 = new Intent(getApplicationContext(),
						SetLocationDialog.class);
				startActivityForResult(intent2, SET_DESTINATION);
				setEmtyDistance();
				break;
			// Online, the distance comes from the stored coordinates through calcDist; offline,
			// the user is asked to type a distance instead.
			case R.id.btncalculate:
				setEmtyDistance();
				source = edtsource.getText().toString().trim();
				destination = edtdestination.getText().toString().trim();
				calculatefare=true;
				if (DashBoard.haveInternet(getApplicationContext())) {
					getTravelTimeDistance();
				} else {
					setDistancePopup();
				}
				break;
			case R.id.btnonmap:

				// checkIsEmpty fills the shared message field, which is then shown in the dialog
				// when a field is blank.
				if (!checkIsEmpty()) {
					showPathOnMap();
				} else {
					CommanFunction.AboutBox(message,FareCalculationActicity.this);
				}
				break;
			case R.id.btnmanualcalculate:
				setDistancePopup();
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Opens the route from srclatlng to deslatlng in the maps app by naming its activity directly.
	 * If that app is not installed, starting the activity throws, and the exception is caught and
	 * logged.
	 */
	public void showPathOnMap() {
		try {

			String url = "http://maps.google.com/maps?saddr=" + srclatlng
					+ "&daddr=" + deslatlng;
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(url));
			intent.setClassName("com.google.android.apps.maps",
					"com.google.android.maps.MapsActivity");
			startActivity(intent);
		} catch (Exception e) {
			Log.e("Activity Not found", e.toString());
		}
	}

	/**
	 * Formats with the en-IN currency locale, so the rupee symbol and Indian digit grouping are
	 * applied.
	 */
	public String formatRupees(float rupees) {
		Locale locale = new Locale("en", "IN");
		NumberFormat format = NumberFormat.getCurrencyInstance(locale);
		return format.format(rupees);
	}

	/**
	 * resultCode is not checked; a null data intent, as on a cancelled pick, leaves the earlier
	 * place unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("onactivity result", requestCode + "");
		// Reads the address, latitude and longitude extras that the picker returns and stores them
		// for the distance and map steps.
		if (requestCode == SET_DESTINATION && data != null) {

			destination = data.getStringExtra("address");
			destlat = data.getStringExtra("lat");
			destlng = data.getStringExtra("lng");
			// Joined as "lat,lng", the form used for the saddr/daddr map parameters and by getUrl.
			deslatlng = destlat + "," + destlng;
			Log.e("lat lng destination------------------", destlat + " "
					+ destlng);
			edtdestination.setText(destination);
		}
		if (requestCode == SET_ORIGIN && data != null) {
			source = data.getStringExtra("address");
			srclat = data.getStringExtra("lat");
			srclng = data.getStringExtra("lng");
			srclatlng = srclat + "," + srclng;
			Log.e("lat lng source--------------", srclat + " " + srclng);
			edtsource.setText(source);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.mymenu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * The three info items open the same web-page activity with a different title and page; each
	 * needs a connection, otherwise only a toast is shown. The help item shows a local dialog
	 * instead.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.About:
			if (DashBoard.haveInternet(FareCalculationActicity.this)) {
				Intent intentabout = new Intent(FareCalculationActicity.this,
						AboutCitizenCOPActivity.class);
				intentabout
						.putExtra(
								"Title",
								getResources().getString(
										R.string.about_citizen_cop_menu));
				intentabout.putExtra("Link", "http://www.trafficinfo.example/?page_id=1039");
				startActivity(intentabout);
			} else {
				Toast.makeText(FareCalculationActicity.this,
						"No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.Declimer:
			if (DashBoard.haveInternet(FareCalculationActicity.this)) {
				Intent intentabout = new Intent(FareCalculationActicity.this,
						AboutCitizenCOPActivity.class);
				intentabout.putExtra("Title", getResources().getString(
						R.string.diclaimer_menu));
				intentabout.putExtra("Link", "http://www.trafficinfo.example/?page_id=1042");
				startActivity(intentabout);
			} else {
				Toast.makeText(FareCalculationActicity.this,
						"No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.DevlopedBy:
			if (DashBoard.haveInternet(FareCalculationActicity.this)) {
				Intent intentabout = new Intent(FareCalculationActicity.this,
						AboutCitizenCOPActivity.class);
				intentabout.putExtra("Title", getResources().getString(
						R.string.developer_menu));
				intentabout.putExtra("Link", "http://www.trafficinfo.example/?page_id=1035");
				startActivity(intentabout);
			} else {
				Toast.makeText(FareCalculationActicity.this,
						"No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.help:
			ShowHelpDailog("Fare Calculation");
			break;
		}
		// The superclass is still called after handling, so the DashBoard menu handling also sees
		// every item.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns true when either field is blank and leaves the reason in message; source is checked
	 * first, so with both blank only the source message is set. The text is not trimmed here.
	 */
	public boolean checkIsEmpty() {
		destination = edtdestination.getText().toString();
		source = edtsource.getText().toString();
		if (source == null || source.equals("")) {
			message = getResources().getString(R.string.source_is_required);
			return true;
		} else if (destination == null || destination.equals("")) {
			message = getResources().getString(R.string.destination_is_required);
			return true;
		}

		return false;
	}

	/**
	 * Needs all four coordinate strings set by onActivityResult, since they are parsed as doubles
	 * for calcDist.
	 */
	public void getTravelTimeDistance() {
		if (!checkIsEmpty()) {
			if (srclat.equals("") || srclng.equals("") || destlat.equals("") || destlng.equals("")) {
				setDistancePopup();
				return;
			}
			Log.e("srclat----------->", srclat);
			Log.e("srclng----------->", srclng);
			Log.e("destlat----------->", destlat);
			Log.e("destlng----------->", destlng);
			calcDist(Double.parseDouble(srclat), Double.parseDouble(srclng),
					Double.parseDouble(destlat), Double.parseDouble(destlng));
		} else {
			CommanFunction.AboutBox(message, this);
		}

	}

	/**
	 * Does not compute anything itself; it posts what=0 to updateUIHandler, so the fare step
	 * always runs on the main thread. The bundle it attaches is not read by the what=0 branch,
	 * which uses distanceToDestination directly.
	 */
	public void updateDistance() {
		Message msg = new Message();

		Bundle resultBundle = new Bundle();

		resultBundle.putString("distance", distanceToDestination + " km. and ");

		resultBundle.putInt("time", timeToDestination);
		msg.what = 0;
		msg.setData(resultBundle);

		// Notify the handler that you're done
		updateUIHandler.sendMessage(msg);
	}

	/**
	 * Runs the directions request on the calling thread, so it must be called off the main thread,
	 * as GetTravelTimeDestance does. It returns the body as text, or an empty string if either the
	 * request or the read fails.
	 */
	public String calculateDistance() {

		String jsonstring = getUrl(srclatlng, deslatlng);

		InputStream inputStream = null;

		// http post
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(jsonstring);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();
		} catch (Exception e) {
			Log.e("log_tag", "Error in http conection" + e.toString());
		}

		// convert response to string
		String result = "";
		try {
			// If the request failed, inputStream is still null and the reader throws; that is
			// caught, so result stays empty and the JSON parse in the caller fails.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			inputStream.close();
			result = sb.toString();
		} catch (Exception e) {
			Log.e("log_tag", "Error converting result " + e.toString());

		}

		return result;

	}

	/**
	 * Created with the activity, so handleMessage runs on the main thread and may touch views.
	 * what=0 recomputes the fare from the shared distance; what=1 shows a ready-made fare string
	 * from the message bundle.
	 */
	Handler updateUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try

				{
					// Throws and is logged if the spinner has no selection or no fare row matches
					// the vehicle type.
					calculateFare(distanceToDestination,spnvehicleType.getSelectedItem().toString());

				} catch (Exception e) {
					Log.e("Exception in caculatate fare", e.toString());
					Toast.makeText(FareCalculationActicity.this, "Fare could not be calculated", Toast.LENGTH_LONG).show();

				}
				break;

			// A fare that is missing or not a number is shown as a zero amount rather than left
			// blank.
			case 1:
				Bundle getData = msg.getData();
				String fare = getData.getString("fare");
				float floatfare;
				try {
					floatfare = Float.parseFloat(fare);
					txtamount.setText("" + formatRupees(floatfare));
				} catch (Exception e) {
					Log.e("Exception in data", e.toString());
					txtamount.setText("" + formatRupees(0));
				}

				break;
			}
		}
	};

	/**
	 * Distance is rounded to one decimal first. Up to MinimumFareKm the fare is the flat minimum;
	 * beyond it, each AdditionalMeterClot metres adds AdditionalCharge. With night selected,
	 * NightCharge is added as a percentage of the day fare. The amount and distance are only
	 * written when one of the three branches below matches.
	 */
	public void calculateFare(float distance, String vehicleType) {
		Log.e("distance",""+distance);
		// Rounding happens before the comparison, so 1.54 km becomes 1.5 and counts as within a
		// 1.5 km minimum.
		distance = round(distance, 1);
		Log.e("after distance",""+distance);
		float fare;
		// Fare parameters come from the locally stored table for the chosen vehicle and the
		// current city.
		FareDTO faredto = fareCalculationFunction.getFaredto(vehicleType, CommonUtilities.CITY_ID);

		float afterOneKM = faredto.getFareAfterOneKmPerKm();
		float minFare = faredto.getMinimumFare();
		float nightCharge = faredto.getNightCharge();
		float minimumFareKm = Float.parseFloat(faredto.getMinimumFareKm());
		float additionalMeterClot = Float.parseFloat(faredto.getAdditionalMeterClot());
		float additionalCharge = Float.parseFloat(faredto.getAdditionalCharge());
		
		Log.e("minimum fare km.....",""+faredto.getMinimumFareKm());
		
		if (distance > minimumFareKm) {

			// The extra kilometres are divided by the slot size and multiplied by 1000 to give the
			// number of metre slots. Example: minimum fare 25, MinimumFareKm 1.5, slot 100 m,
			// charge 1 per slot, distance 3.5 km gives (2/100)*1000 = 20 slots, so the fare is 25
			// + 20 = 45.
			fare = minFare + (((distance - minimumFareKm) / additionalMeterClot) * 1000) * additionalCharge;
			Log.e("FARE anil here", formatRupees(fare));
			txtamount.setText("" + formatRupees(fare));
			traveldistance.setText(String.valueOf(distance) + " KM");

		} else {
			fare = minFare;
		}

		// A positive distance within the minimum shows the flat fare; a distance of exactly zero
		// writes nothing here.
		if (distance <= minimumFareKm && distance > 0f) {
			fare = minFare;
			Log.e("FARE meera here", formatRupees(fare));
			txtamount.setText("" + formatRupees(fare));
			traveldistance.setText(String.valueOf(distance) + " KM");

		}

		if (radioNight.isChecked()) {

			// NightCharge is a percentage of the day fare: a 45 fare with NightCharge 25 becomes
			// 45 + 11.25 = 56.25.
			float nightfare = fare + ((nightCharge * fare) / 100);
			Log.e("FARE Night", formatRupees(round(nightfare, 1)));
			txtamount.setText("" + formatRupees(nightfare));
			traveldistance.setText(String.valueOf(distance) + " KM");
		}
		// Scrolling is posted so it runs after the new text has been laid out, bringing the result
		// into view.
		final ScrollView scrollview = ((ScrollView) findViewById(R.id.scrollView1));
		scrollview.post(new Runnable() {
	        @Override
	        public void run() {  
	            scrollview.fullScroll(ScrollView.FOCUS_DOWN);
	        }
	    });

	}

	/**
	 * Switching between day and night recomputes the shown fare, but only once a distance exists
	 * and a vehicle type is selected.
	 */
	class OnRadioChange implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (distanceToDestination > 0f && spnvehicleType.getSelectedItem() != null) {
				calculateFare(distanceToDestination,spnvehicleType.getSelectedItem().toString());
			}

		}

	}

	/**
	 * Builds a directions JSON query from two "lat,lng" strings. Each pair is URL-encoded, so the
	 * comma is escaped. An encoding failure only gets logged and returns whatever was built up to
	 * that point.
	 */
	public static String getUrl(String fromLatLng,String toLatLng)
	{
		StringBuffer  urlString=new StringBuffer();
		try {
			urlString.append("http://maps.google.com/maps/api/directions/json");
			urlString.append("?origin=");// from
			urlString.append(URLEncoder.encode(fromLatLng.toString(),"UTF-8"));
			urlString.append("&destination=");// to
			urlString.append(URLEncoder.encode(toLatLng.toString(),"UTF-8"));
			urlString.append("&sensor=false");
			
		} catch (Exception e) {
			Log.e("Exe", e.toString());
		}
		
		Log.e("urlString.toString()", urlString.toString());
		return urlString.toString();
		
	} 
	public void onBackClick(View v) {
		finish();
	}

	/**
	 * Decodes an encoded polyline into points. Each coordinate is a zig-zag signed delta built
	 * from 5-bit chunks, and deltas are summed and divided by 1E5 to give degrees. The Location
	 * list is built alongside but only the LatLng list is returned.
	 */
	private List<LatLng> decodePoly(String encoded) {
		ArrayList locations;
		List<LatLng> poly = new ArrayList<LatLng>();
		locations = new ArrayList<Location>();
		int index = 0, len = encoded.length();
		int lat = 0, lng = 0, shift, result, b;

		while (index < len) {
			shift = result = 0;
			do {
				// Each character minus 63 gives a chunk: the low five bits are data, and the 0x20
				// bit means another chunk follows.
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// The lowest bit carries the sign: an odd value is negated after shifting, so 3
			// decodes to -2 and 4 decodes to 2.
			int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			lat += dlat;

			shift = result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			lng += dlng;

			// The running totals are in units of 1E-5 degrees; a total of 1234567 becomes
			// 12.34567.
			LatLng p = new LatLng((((double) lat / 1E5)),
					(((double) lng / 1E5)));
			poly.add(p);
			Location location = new Location("");
			location.setLatitude(p.latitude);
			location.setLongitude(p.longitude);
			locations.add(location);
		}
		return poly;
	}

	/**
	 * Fetches a road route between the stored coordinates in the background and turns its first
	 * leg into travel time and distance. It then hands over to updateDistance exactly as calcDist
	 * does.
	 */
	class GetTravelTimeDestance extends AsyncTask<String, String, String> {

		protected void onPreExecute() {

			// Shares the activity-level pg field with the fare download tasks.
			pg = new ProgressDialog(FareCalculationActicity.this);
			pg.show();
			pg.setCancelable(true);
			pg.setMessage(getResources().getString(R.string.calculating_travel_fare));
			cancelDownloadingjoin();

			super.onPreExecute();
		}

		/**
		 * The network call runs here, off the main thread; the view text is only copied into the
		 * fields.
		 */
		protected String doInBackground(String... args) {
			source = edtsource.getText().toString();
			destination = edtdestination.getText().toString();
			String result = calculateDistance();
			return result;
		}

		protected void onPostExecute(String result) {
			pg.dismiss();

			try {
				JSONObject jobj = new JSONObject(result);

				JSONArray jArray = (JSONArray) jobj.get("routes");

				if (jArray.length() < 1) {

					Log.e("error", "no route");
				}

				// Only the first route and its first leg are used. An empty array throws here, and
				// that is caught below, so no fare is shown.
				JSONObject route1 = jArray.getJSONObject(0);
				JSONArray legs1 = (JSONArray) route1.get("legs");
				if (legs1.length() < 1) {

					Log.e("error", "erro");

				}
				JSONObject overview_polyline = route1
						.getJSONObject("overview_polyline");

				String points = overview_polyline.getString("points");
				List<LatLng> list = decodePoly(points);
				Log.e("list", list.toString());

				JSONObject leg1 = legs1.getJSONObject(0);

				JSONObject time = (JSONObject) leg1.get("duration");

				JSONObject distance = (JSONObject) leg1.get("distance");

				// Duration is given in seconds and distance in metres.
				timeToDestination = (Integer) time.get("value");  // IN SECONDS
				distanceToDestination = Float.parseFloat(distance.get("value").toString()); // IN Meters
				
				
				// Example: 5400 m becomes 5.4 km, the unit that calculateFare expects.
				distanceToDestination=distanceToDestination/1000;  //FOR  CONVERTING INTO KM
				updateDistance();

				Log.e("time and distance", "Time: " + timeToDestination
						+ " Meters: " + distanceToDestination);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("time and distance", e.toString());
			}

			super.onPostExecute(result);
		}

		/**
		 * Cancelling the progress dialog cancels the task and also closes the whole screen.
		 */
		public void cancelDownloadingjoin() {
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					GetTravelTimeDestance.this.cancel(true);
					FareCalculationActicity.this.finish();
				}
			});
		}

	}

	public void btnBackClick(View view) {
		finish();
	}

	/**
	 * Builds the BigDecimal from the float's decimal text, not its binary value, so 2.45f rounds
	 * half-up to 2.5 instead of being pushed down by float error.
	 */
	public static float round(float value, int decimalPlace) {
		BigDecimal bigDecimal = new BigDecimal(Float.toString(value));
		bigDecimal = bigDecimal.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
		return bigDecimal.floatValue();
	}

	/**
	 * Shows a title-less dialog with the given heading and the fare-calculation help text; its
	 * close button only dismisses it.
	 */
	private void ShowHelpDailog(String title) {

		helpDialog = new Dialog(FareCalculationActicity.this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.helpdialog);

		Button btnclose = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txttitle = (TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) helpDialog.findViewById(R.id.txtdetail);
		txttitle.setText(title);
		txtdetail.setText(R.string.fare_calculation_content);

		btnclose.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				helpDialog.dismiss();
			}
		});
		helpDialog.show();

	}
	/**
	 * Asks the user for a travel distance in kilometres when it cannot be computed. A positive
	 * number is stored in distanceToDestination and passed through updateDistance, the same path
	 * the computed distance takes.
	 */
	public void setDistancePopup()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		   
		final EditText input = new EditText(this);
		LinearLayout.LayoutParams inputlp =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.FILL_PARENT);
		
		input.setLayoutParams(inputlp);  
		// Signed and decimal input is allowed, and length is capped at 10 characters; values that
		// are zero or negative are rejected after parsing.
		input.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		inputlp.bottomMargin=10;
		input.setFilters(new InputFilter[] {new  InputFilter.LengthFilter(10)});
		    alert.setView(input);
		    
		
		    if(calculateApproxDistance()>0.0f)
		    {
		    	input.setText(""); 
		    } 
		   
		    
		LinearLayout ll = new LinearLayout(this);
		ll.setGravity(Gravity.CENTER); 
		
		LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
	    		LinearLayout.LayoutParams.FILL_PARENT);  
		ll.setLayoutParams(llparam);
		
		
		ll.addView(input);
		alert.setMessage(R.string.travel_distance);
		alert.setTitle(R.string.calculating_travel_fare);
		alert.setView(ll);
		 alert.setPositiveButton(R.string.calculate, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		        	try
		        	{
		        		 // Blank input only shows a toast and leaves distanceToDestination as it
		        		 // was.
		        		 if(input.getText().toString().equals(""))
				            {
				            	Toast.makeText(getApplicationContext(), "Travel Distance is Required", Toast.LENGTH_LONG).show();
				            	return;
				            }
				            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        			imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
				            distanceToDestination=0.0f;
				            // Text such as "." or "-" passes the input type but fails to parse,
				            // which is handled by the NumberFormatException branch.
				            distanceToDestination=Float.parseFloat(input.getText().toString());
				            Log.e("distance",""+distanceToDestination);
				            // Only a positive distance triggers the fare step.
				            if(distanceToDestination>0.0f)
				            {
				            	updateDistance(); 
				            	  dialog.dismiss();
				            	return;
				            }
				            else
				            {
				            	Toast.makeText(getApplicationContext(), "Travel Distance is Required", Toast.LENGTH_LONG).show();
				            	return;
				            }
		        	}
		        	catch(NumberFormatException e)
		        	{
		        		// The bad text is cleared so the user can type a fresh value.
		        		Log.e("invalid no", "invalid no");
		        		Toast.makeText(FareCalculationActicity.this, "Invalid input", Toast.LENGTH_LONG).show();
		        		
		        		
		        		input.setText("");  
		        		input.setFocusable(true);
		        		
		        		
		        	}
		        	
		        	
		       
		        }
		    });

		    alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		            // Canceled.
		            dialog.cancel();
		        }
		    });
		    alert.create();
		   
		    alert.show();

	}
	/**
	 * Straight-line distance in kilometres between the picked places, rounded to one decimal, or 0
	 * when any coordinate string is still empty.
	 */
	public float calculateApproxDistance()
	{
		
				if(srclat.equals("") | srclng.equals("") | destlat.equals("") | destlng.equals(""))
				{
					return 0.0f;
			
				}
				else
				{
					     Location startPoint=new Location("");
						    startPoint.setLatitude(Float.parseFloat(srclat));
						    startPoint.setLongitude(Float.parseFloat(srclng));

						    

						    Location endPoint=new Location("");
						    endPoint.setLatitude(Float.parseFloat(destlat));
						    endPoint.setLongitude(Float.parseFloat(destlng));

						    // Location.distanceTo returns metres, so the value is divided by 1000
						    // before rounding.
						    double distance=startPoint.distanceTo(endPoint);
						    float kmDist=(float) distance/1000;
						    kmDist=round(kmDist, 1);
						    return kmDist;
					}
				}
	
	/**
	 * Joins the shared postParameters as name=value pairs separated by "&" and drops the trailing
	 * "&". Example: Key=getFareVersion and cityid=7 give "Key=getFareVersion&cityid=7". The result
	 * is only logged and is not sent.
	 */
	public void prepareUrl() {
		String url = "";
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++)
		{
			url += CommonUtilities.postParameters.get(i).getName() + "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";
		}
		// With no parameters the string stays empty, so there is no trailing character to remove.
		if (url.length() > 0) 
		{
			url = url.substring(0, url.length() - 1);
		}
		Log.e("url after group request", CommonUtilities.DEFAULT_All_URL+ "?" + url);
	}
	/**
	 * Great-circle distance using the spherical law of cosines. The central angle is turned into
	 * degrees, then into nautical miles (60 per degree), statute miles (times 1.1515) and metres.
	 * The result is stored in kilometres and handed to updateDistance.
	 */
	public void calcDist (Double lat1, Double lng1, Double lat2, Double lng2)
	{
	        Double distance_f=null;
	        double theta = lng1 - lng2;
	        // The cosine of the central angle between the two points; acos of it below gives the
	        // angle itself.
	        distance_f = Math.sin(deg2rad(lat1)) 
	                    * Math.sin(deg2rad(lat2)) 
	                    + Math.cos(deg2rad(lat1)) 
	                    * Math.cos(deg2rad(lat2)) 
	                    * Math.cos(deg2rad(theta));
	        distance_f = Math.acos(distance_f);
	        distance_f = rad2deg(distance_f);
	        // Example: two points 1 degree apart in latitude on the same longitude give an angle
	        // of 1 degree, so 60 * 1.1515 = 69.09 miles, times 1.609344 is about 111.19 km.
	        distance_f = distance_f * 60 * 1.1515;
	        distance_f = distance_f * 1.609344*1000;
	        Log.e("Distance in M>>", distance_f+"M <<<<");
	        // Converted back from metres to kilometres, the unit that calculateFare rounds and
	        // compares.
	        distanceToDestination=(float) (double) distance_f/1000;   // IN KM
	        updateDistance();
	}

	/**
	 * Converts degrees to radians, as Math.sin and Math.cos need.
	 */
	private double deg2rad(double deg) {

		return (deg * Math.PI / 180.0);
	}

	/**
	 * :: This function converts radians to decimal degrees :: :: radians : Number of
	 * radians to be converted :: returns : Converted number in degrees
	 */
	
	private double rad2deg(double rad) {
		
		return (rad * 180 / Math.PI);
	}
	
	/**
	 * Fetches the server's fare version and decides whether the fare table must be downloaded. The
	 * progress dialog opened here stays up until either this task or GetFare dismisses it.
	 */
	class GetFareVersion extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			// Whether to show the progress dialog is decided from the stored version alone, before
			// the server answers.
			isshowDialog = SharedPreference.isShowProgress(oldVersion);
			if (isshowDialog) {
				pg = new ProgressDialog(FareCalculationActicity.this);
				pg.show();
				pg.setCancelable(true);
				pg.setMessage(getResources().getString(R.string.please_wait));
			}
		}

		protected String doInBackground(String... args) {
			String result = getFareVersion();
			return result;
		}

		protected void onPostExecute(String result) {
			
			// newVersion is kept so that parseResult can save it only after a successful download.
			boolean isdownload = SharedPreference.isDownload(oldVersion, result);
			Log.e("isdownload", isdownload +" result"+result+" oldversion"+oldVersion);
			newVersion = result;		
			vehicleTypes = fareCalculationFunction.vehicleType(CommonUtilities.CITY_ID);		
			// A download is also forced when no vehicle types are stored, even if the versions
			// agree, so an empty local table always gets refilled.
			if (!isdownload && vehicleTypes.size() != 0) {
				if (isshowDialog)
					pg.dismiss();
			} else {
				new GetFare()
						.execute("");
			}
			super.onPostExecute(result);
		}
		/**
		 * Lets cancelling the dialog stop this task and close the screen.
		 */
		public void cancelDownloading()
    	{
    		pg.setCancelable(true);
    		pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
    			
    			@Override
    			public void onCancel(DialogInterface dialog) {
    				
    				GetFareVersion.this.cancel(true);
    				FareCalculationActicity.this.finish();
    				
    				
    			}
    		});
    	}

	}

	/**
	 * Posts the version request for the current city and returns the raw body, or "{}" if the call
	 * throws.
	 */
	public String getFareVersion()
	{
		// create nameValuePair for posting
		String ServerRespons = "{}";
		// The parameter list is static and shared; getfare replaces it too. That is safe only
		// because GetFare starts after this task has finished.
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
				"getFareVersion"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("cityid",
				CommonUtilities.CITY_ID));
		try
		{
			// Only logs the query string; the real request goes through CustomHttpClient with the
			// same list.
			prepareUrl();
			ServerRespons = CustomHttpClient.executeHttpPost(
					CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
			Log.e("response", ServerRespons);
		} catch (Exception e)
		{
			Log.e("Get Fare...", e + "");
		}

		return ServerRespons;
	}

	
	/**
	 * Downloads the full fare table after GetFareVersion asks for it, then stores it through
	 * parseResult on the main thread.
	 */
	class GetFare extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected String doInBackground(String... args) {
			String result = getfare();
			return result;
		}
		
		/**
		 * The dialog is dismissed before parsing, so it closes whether the update succeeds or
		 * fails.
		 */
		protected void onPostExecute(String result) {
			if (isshowDialog)
				pg.dismiss();
			// The "ok" or "fail" result is not checked; on failure the old table and version
			// simply stay in place.
			parseResult(result);
			super.onPostExecute(result);

		}
		

	}
	/**
	 * Posts the fare-table request for the current city and returns the raw body, or "{}" when the
	 * call throws, which parseResult then rejects.
	 */
	public String getfare()
	{
		Log.e("in get Fare method...:","in get Fare method");
		
		
		// create nameValuePair for posting
		String ServerRespons = "{}";
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
				"getFare"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("cityid",
				CommonUtilities.CITY_ID));
		try
		{
			ServerRespons = CustomHttpClient.executeHttpPost(
					CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
			
			Log.e("response of fare data....:", ServerRespons);
		} catch (Exception e)
		{
			Log.e("Get Fare...", e + "");
		}

		return ServerRespons;
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	/**
	 * Asks the location helper to check the device's location settings whether GPS is on or off;
	 * when it is on, the current latitude and longitude are also read and logged.
	 */
	public void NewGetLocation() {

		if (CommanFunction.CheckGpsStatus(this)) { //To check GPS on/off if on then go inside if
			Log.e("Location Setting is enabled","Location setting is enabled");
			// Called in both branches, so the settings check always runs.
			getLocationLatitudeLongitude.checkLocationSettings();
			getLocationLatitudeLongitude.getLatitude();
			getLocationLatitudeLongitude.getLongitude();
			Log.e("Lati  through GPS ",	getLocationLatitudeLongitude.getLatitude() + " ");
			Log.e("Long through GPS ", " "+ getLocationLatitudeLongitude.getLongitude());
		} else {
			getLocationLatitudeLongitude.checkLocationSettings();
		}
	}
	
	

}
