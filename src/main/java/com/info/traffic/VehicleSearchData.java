/*
 * Looks up a vehicle's registration details through a per-state SOAP web service, with the
 * service's endpoint chosen by the user from a state list downloaded at startup. On start,
 * DownloadCityState posts a request in the background and fills statelistfromserver and
 * stateString. Picking a state in ShowStateDailog sets URL, NAMESPACE and the base SOAP action,
 * and a search is refused until that happens. The search button joins the four registration fields
 * into regNo, and setMETHOD_NAME, or the showChoiceSelection dialog, picks one of three parallel
 * method, parameter and result-name entries. DownloadAllRegistrationData then calls
 * DownloadAllVehicles and parseSOAPResponse off the UI thread and opens VehicleSearchShowData with
 * the filled VehicleDetailDto.
 */
package com.info.traffic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dto.StateVehicalSearchDto;
import com.info.dto.VehicleDetailDto;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Everything here shares mutable activity fields: the endpoint and method fields are written on
 * the UI thread when a state or search is chosen, and read by the background task that builds the
 * SOAP call.
 */
public class VehicleSearchData extends DashBoard {
	Toolbar mToolbar;
	/**
	 * The four fields edtStateCode, edtStateCodeNo, edtSerialCode and edtVehicleRNo hold the parts
	 * of one registration number, which the search click concatenates.
	 */
	EditText edtvehicleregno, edtengineno, edtchassisno,edtVehicleRNo,edtSerialCode,edtStateCodeNo;
	EditText edtStateCode;
	Button btnsearch, btnstateSelector;
	/**
	 * State names in the same order as statelistfromserver, so a list position picked in
	 * ShowStateDailog indexes both lists.
	 */
	ArrayList<String> stateString;
	
	ProgressDialog pg;
	Dialog progDailog;
	int stateid;
	ArrayList<StateVehicalSearchDto> statelistfromserver;
	/**
	 * Parallel lists where index 0 is registration number, 1 is chassis number and 2 is engine
	 * number; choiceList holds the shown labels, so a chosen label maps back to the index of the
	 * matching method, parameter and result property.
	 */
	ArrayList<String> methodList = new ArrayList<String>(), parameterList = new ArrayList<String>(),
			choiceList = new ArrayList<String>(), propertyList = new ArrayList<String>();

	String chassisNo,engineNo;
	/**
	 * Built from the four registration fields on each search click, with spaces removed.
	 */
	String regNo = "";
	String intentValue = "";
	
	   /**
	    * Created on the first allowAllSSL call and reused afterwards, shared by every instance
	    * because it is static.
	    */
	   private static TrustManager[] trustManagers;
   Dialog spinnerDialog,helpDialog;
	/**
	 * NAMESPACE, URL and both SOAP action fields stay empty until a state is picked, because their
	 * values come from that state's server entry.
	 */
	private String NAMESPACE = "";
	private String URL = "";
	private String SOAP_ACTION = "";
	/**
	 * Keeps the base action with its trailing slash, so each search can rebuild SOAP_ACTION from
	 * it and not from the previous search's full action.
	 */
	private String SOAP_ACTION_STRING ="";
	/**
	 * Defaults for a registration-number search; setMETHOD_NAME or the choice dialog overwrites
	 * all three together before any call.
	 */
	private String METHOD_NAME = "getVehicleDataByRegNumber";
	private String PARAMETER_NAME = "Veh_Regn_No";
	private String RESULT_PARAMETER_NAME = "getVehicleDataByRegNumberResult";
	LinearLayout ll_chassis_engine_no;
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.vehicl_search_data);
		
		// The toolbar shows its own title view, so the action bar's default title is hidden and
		// the back arrow is enabled; android.R.id.home in onOptionsItemSelected handles that
		// arrow.
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mtitle = (TextView)mToolbar.findViewById(R.id.toolbar_title);
		mtitle.setText(getResources().getString(R.string.vehicle_search));
		
		
		// web service method names
		methodList.add("getVehicleDataByRegNumber");
		methodList.add("getVehicleDataByChassisNumber");
		methodList.add("getVehicleDataByEngineNumber");
		
		// parameter names of the web service methods
		parameterList.add("Veh_Regn_No");
		parameterList.add("Veh_Chassis_No");
		parameterList.add("Veh_Engine_No");

		// These labels are the same resource strings that setMETHOD_NAME adds to its choice list,
		// which lets choiceList.indexOf find them again.
		choiceList.add(getResources().getString(R.string.registration_number1));
		choiceList.add(getResources().getString(R.string.chassis_number1));
		choiceList.add(getResources().getString(R.string.engine_number1));
		
		// result property names of the web service methods
		propertyList.add("getVehicleDataByRegNumberResult");
		propertyList.add("getVehicleDataByChassisNumberResult");
		propertyList.add("getVehicleDataByEngineNumberResult");

		initialize();
		
		TimerMethod();
		hideFooter();
	}

	/**
	 * Returns true only when an active network exists and reports connected; a missing active
	 * network gives null and therefore false.
	 */
	public static boolean haveInternet(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
	
	public void btnBackClick(View v) {
		VehicleSearchData.this.finish();
	}

	/**
	 * Binds the views and listeners, then starts the state download. When offline the state list
	 * stays empty, and the state button later shows only a toast.
	 */
	public void initialize() {
	   ll_chassis_engine_no = (LinearLayout) findViewById(R.id.ll_chassis_engine_no);
		   stateString = new ArrayList<String>();
		   statelistfromserver = new ArrayList<StateVehicalSearchDto>();
		
		btnsearch = (Button) findViewById(R.id.btnsearch);
		btnsearch.setOnClickListener(new OnButtonClick());
		
		btnstateSelector = (Button) findViewById(R.id.stateSelectorBtn);
		btnstateSelector.setOnClickListener(new OnButtonClick());
		
		edtvehicleregno = (EditText) findViewById(R.id.edtregnumber);
		edtengineno = (EditText) findViewById(R.id.edtenginenumber);
		edtchassisno = (EditText) findViewById(R.id.edtchassisnumber);
		
		edtStateCodeNo = (EditText) findViewById(R.id.distcode);
		edtSerialCode = (EditText) findViewById(R.id.vehicalcode);
		edtVehicleRNo = (EditText) findViewById(R.id.number);
		edtStateCode  = (EditText) findViewById(R.id.statename);
		
		// Each watcher is tagged with a name that tells afterTextChanged which field it watches.
		edtStateCode.addTextChangedListener(new EdittextChangeLetener("state"));
		edtStateCodeNo.addTextChangedListener(new EdittextChangeLetener("statecode"));
		edtSerialCode.addTextChangedListener(new EdittextChangeLetener("serial"));
		edtVehicleRNo.addTextChangedListener(new EdittextChangeLetener("vehcalno"));
		
		if (haveInternet(getApplicationContext())) {
           new DownloadCityState().execute("");
		}else{
			Toast.makeText(getApplicationContext(), "Internet Connection is Required !", Toast.LENGTH_SHORT).show();
		}
	}

	 /*
     * validation method
     */
   public void setMETHOD_NAME() {
		// Validates the input and picks which lookup to run. Each non-empty input appends its
		// label and overwrites the method, parameter and result names. With one input, that
		// input's names remain. With two or more, the user is asked to choose.
		ArrayList<String> selectedvalue = new ArrayList<String>();
		String value = "";
		chassisNo = edtchassisno.getText().toString().trim();
		engineNo = edtengineno.getText().toString().trim();
		
		// The state button keeps its placeholder text until ShowStateDailog replaces it with a
		// state name, so this text check tells whether a state was chosen.
		if (btnstateSelector.getText().toString().equalsIgnoreCase("----Select State----")) {
			CommanFunction.AboutBox("Please select State",VehicleSearchData.this);
			return;
		} if(regNo.length() == 0 && chassisNo.length() == 0 && engineNo.length() == 0) {
			CommanFunction.AboutBox("Please select any one of the three options",VehicleSearchData.this);
			return;
			
			
		} else {
			// The checks run in registration, chassis, engine order, so value and the names end up
			// set by the last non-empty input; that only matters when exactly one input is set.
			if (regNo.length() > 0) {
				selectedvalue.add(getResources().getString(R.string.registration_number1));
				value = regNo;
				METHOD_NAME = methodList.get(0);
				PARAMETER_NAME = parameterList.get(0);
				RESULT_PARAMETER_NAME = propertyList.get(0);
			}
			if (chassisNo.length() > 0) {
				selectedvalue.add(getResources().getString(R.string.chassis_number1));
				value = edtchassisno.getText().toString();
				PARAMETER_NAME = parameterList.get(1);
				RESULT_PARAMETER_NAME = propertyList.get(1);
				METHOD_NAME = methodList.get(1);
				
			}
			if (edtengineno.length() > 0) {
				selectedvalue.add(getResources().getString(R.string.engine_number1));
				value = edtengineno.getText().toString();
				METHOD_NAME = methodList.get(2);
				
				PARAMETER_NAME = parameterList.get(2);
				RESULT_PARAMETER_NAME = propertyList.get(2);

			}
			// Resets the action to the state's base, so the method name is appended once per
			// search. For example, a base of "urn:svc/" with a chassis search becomes
			// "urn:svc/getVehicleDataByChassisNumber".
			SOAP_ACTION = SOAP_ACTION_STRING;
			
			// With two or more filled options the request waits for the dialog; the dialog's click
			// handler appends the method name and starts the download.
			if (selectedvalue.size() > 1) {
				showChoiceSelection("Search By", selectedvalue);
			} else { 
				SOAP_ACTION = SOAP_ACTION + METHOD_NAME;
				new DownloadAllRegistrationData(value).execute("");
			}

		}

	}
    
 /*
  * showing choice for search :- engineNo,chassisNo and registration no.
  */
   public void showChoiceSelection(String title, ArrayList<String> choice) {
		// Lists only the options the user filled in. The clicked label is mapped to its index in
		// choiceList, and that index selects the method, parameter and result names and which
		// stored value is sent.
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog.show();
		ListView listofcity = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);
		TextView spineerheaer = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		spineerheaer.setText(title);

		ArrayAdapter<String> cityadapter = new ArrayAdapter<String>(
				getApplicationContext(),
				R.layout.single_choice_layout, choice);
		listofcity.setAdapter(cityadapter);

		listofcity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The labels shown came from choiceList's own strings, so indexOf finds a valid
				// index from 0 to 2.
				int position = choiceList.indexOf(choice.get(arg2));
				PARAMETER_NAME = parameterList.get(position);
				METHOD_NAME  = methodList.get(position);
				RESULT_PARAMETER_NAME = propertyList.get(position);
				// SOAP_ACTION was reset to the base in setMETHOD_NAME just before this dialog
				// opened, so the chosen method name is appended to the base only.
				SOAP_ACTION = SOAP_ACTION + METHOD_NAME;
				spinnerDialog.dismiss();
				switch (position) {
				case 0:
					new DownloadAllRegistrationData(regNo).execute("");
					break;
				case 1:
					new DownloadAllRegistrationData(chassisNo).execute("");
					break;
				case 2:
					new DownloadAllRegistrationData(engineNo).execute("");
					break;
				}
			}
		});
	}
   
	 private VehicleDetailDto DownloadAllVehicles(String value) {
		 // Builds a SOAP 1.1 request for the current METHOD_NAME, with one property named by
		 // PARAMETER_NAME carrying the search value, and posts it to the chosen state's URL. This
		 // runs on the background thread. It returns the parsed record, or null when the call or
		 // parsing throws; null makes onPostExecute show "No Record Found".
		 SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		 	Log.e("SoapObject", "SoapObject"+request.toString()+value);
			PropertyInfo pi = new PropertyInfo();
			pi.setName(PARAMETER_NAME);
			
			pi.setValue(value);
			request.addProperty(pi);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			 Log.e("SoapSerializationEnvelope", "SoapSerializationEnvelope"+envelope.toString());
			// Marks the envelope for .NET-style services, matching the diffgram result that
			// parseSOAPResponse expects.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTransport = new HttpTransportSE(URL);
			
			try {
				httpTransport.call(SOAP_ACTION, envelope);
				Log.e("after call", "after call");
				// getResponse throws when the service returns a SOAP fault, so a fault ends in the
				// catch below and gives null.
				SoapObject soapresult = (SoapObject) envelope.getResponse();

				// Parsing starts from the whole body object, because parseSOAPResponse first looks
				// up the named result property inside it.
				if (envelope.bodyIn instanceof SoapObject) {
					Log.e("envelope is an instance of SoapObject", 
							"envelope is an instance of SoapObject");  
					SoapObject  soapobject = (SoapObject) envelope.bodyIn;
					Log.e("Soapobject from envelope", "Soapobject from envelope"+soapobject.toString());  
					    return parseSOAPResponse(soapobject);
							
				}else{
					Log.e("In Else", soapresult.toString());
				}
				
			} catch (Exception e) {
				Log.e("Exception in DownloadAllEmployeeMethod is:", "Exception in DownloadAllEmployeeMethod is:"+e.toString());
				e.printStackTrace();
			}
			 return null;

	}

	private VehicleDetailDto parseSOAPResponse(SoapObject soapresult) { 
		// Walks the result property, then the diffgram, then NewDataSet, and copies the fields of
		// the first row object into a new VehicleDetailDto. A missing required field makes
		// getProperty or toString throw, and DownloadAllVehicles catches that. If NewDataSet holds
		// no row object, the empty DTO is returned and not null, so the detail screen still opens.
		VehicleDetailDto vehDetails=new VehicleDetailDto();
		SoapObject soapObject= (SoapObject) soapresult.getProperty(RESULT_PARAMETER_NAME);
		
		     Log.e("soapObject from getVehicleDataByRegNumberResult-----------jordan here", "soapObject from getVehicleDataByRegNumberResult"+soapObject.toString());

			SoapObject diffgrame = (SoapObject) soapObject
					.getProperty("diffgram");
			SoapObject newdataset = (SoapObject) diffgrame
					.getProperty("NewDataSet");

			/**
			 * count elements
			 */
			Log.e("********Count : " + newdataset.getPropertyCount(), ""
					+ newdataset.getPropertyCount());
			// only the first record of the data set is used
			for (int count = 0; count < newdataset.getPropertyCount(); count++) {
				// The data set's children are tested with instanceof, so the first SoapObject
				// child is taken as the row and parsing returns at the end of that iteration.
				Object obj = newdataset.getProperty(count);
				if (obj instanceof SoapObject) {
					SoapObject sobj = (SoapObject) obj;

					String OWNER_SR_NO = sobj.getProperty("OWNER_SR_NO")
							.toString();

					Log.e("OWNER_SR_NO " + OWNER_SR_NO, "" + OWNER_SR_NO);
					vehDetails.setOWNER_SR_NO(OWNER_SR_NO);
					
					
					String REGISTRATION_DATE = sobj.getProperty(
							"REGISTRATION_DATE").toString();
					Log.e("REGISTRATION_DATE " + REGISTRATION_DATE, ""
							+ REGISTRATION_DATE);
					vehDetails.setREGISTRATION_DATE(REGISTRATION_DATE);
					

					String OWNER_NAME = sobj.getProperty("OWNER_NAME")
							.toString();
					Log.e("OWNER_NAME " + OWNER_NAME, "" + OWNER_NAME);
					vehDetails.setOWNER_NAME(OWNER_NAME);
					
					

					String FATHER_NAME = sobj.getProperty("FATHER_NAME")
							.toString();
					Log.e("FATHER_NAME " + FATHER_NAME, "" + FATHER_NAME);
					vehDetails.setFATHER_NAME(FATHER_NAME);
					
					

					String OWNER_ADDRESS = sobj.getProperty("OWNER_ADDRESS")
							.toString();
					Log.e("OWNER_ADDRESS " + OWNER_ADDRESS, "" + OWNER_ADDRESS);
					vehDetails.setOWNER_ADDRESS(OWNER_ADDRESS);
					
					

					String CITY_NAME = sobj.getProperty("CITY_NAME")
							.toString();
					Log.e("CITY_NAME " + CITY_NAME, "" + CITY_NAME);
					vehDetails.setCITY_NAME(CITY_NAME);
					
			
					

					String MANUFACTURER_YEAR = sobj.getProperty(
							"MANUFACTURER_YEAR").toString();
					Log.e("MANUFACTURER_YEAR " + MANUFACTURER_YEAR, ""
							+ MANUFACTURER_YEAR);
					vehDetails.setMANUFACTURER_YEAR(MANUFACTURER_YEAR);
					
					

					String REGISTRATION_TYPE = sobj
							.getProperty("REGISTRATION_TYPE").toString();
					Log.e("REGISTRATION_TYPE " + REGISTRATION_TYPE, ""
							+ REGISTRATION_TYPE);
					vehDetails.setREGISTRATION_TYPE(REGISTRATION_TYPE);
					

					String MANUFACTURER_NAME = sobj.getProperty(
							"MANUFACTURER_NAME").toString();
					Log.e("MANUFACTURER_NAME " + MANUFACTURER_NAME, ""
							+ MANUFACTURER_NAME);
					vehDetails.setMANUFACTURER_NAME(MANUFACTURER_NAME);
					

					String VEHICLE_CLASS = sobj.getProperty("VEHICLE_CLASS")
							.toString();
					Log.e("VEHICLE_CLASS " + VEHICLE_CLASS, "" + VEHICLE_CLASS);
					vehDetails.setVEHICLE_CLASS(VEHICLE_CLASS);
					
					
					String MODEL = sobj.getProperty("MODEL").toString();
					Log.e("MODEL " + MODEL, "" + MODEL);
					vehDetails.setMODEL(MODEL);
					
					

					String COLOR = sobj.getProperty("COLOR").toString();
					Log.e("COLOR " + COLOR, "" + COLOR);
					vehDetails.setCOLOR(COLOR);
					
					

					String FUEL = sobj.getProperty("FUEL").toString();
					Log.e("FUEL " + FUEL, "" + FUEL);
					vehDetails.setFUEL(FUEL);
					
					

					String BODY = sobj.getProperty("BODY").toString();
					Log.e("BODY " + BODY, "" + BODY);
					vehDetails.setBODY(BODY);
					
					

					String CHASSIS_NO = sobj.getProperty("CHASSIS_NO")
							.toString();
					Log.e("CHASSIS_NO " + CHASSIS_NO, "" + CHASSIS_NO);
					vehDetails.setCHASSIS_NO(CHASSIS_NO);
					
					

					String ENGINE_NO = sobj.getProperty("ENGINE_NO")
							.toString();
					Log.e("ENGINE_NO " + ENGINE_NO, "" + ENGINE_NO);
					vehDetails.setENGINE_NO(ENGINE_NO);
					
					

					String ULW = sobj.getProperty("ULW").toString();
					Log.e("ULW " + ULW, "" + ULW);
					vehDetails.setULW(ULW);
					
					

					String RLW = sobj.getProperty("RLW").toString();
					Log.e("RLW " + RLW, "" + RLW);
					vehDetails.setRLW(RLW);
					
					

					String VEHICLE_NUMBER = sobj.getProperty("VEHICLE_NUMBER")
							.toString();
					Log.e("VEHICLE_NUMBER " + VEHICLE_NUMBER, ""
							+ VEHICLE_NUMBER);
					vehDetails.setVEHICLE_NUMBER(VEHICLE_NUMBER);
					
					
					// The mobile number is read on its own inside a try, so a row without it still
					// returns with every other field set.
					try {
						String MOBILE_NUMBER = sobj.getProperty("MOBILE_NUMBER")
								.toString();
						Log.e("MOBILE_NUMBER-------------jordan here"+MOBILE_NUMBER, ""
								+ MOBILE_NUMBER);
						vehDetails.setMOBILE_NUMBER(MOBILE_NUMBER);
						
						
					} catch (Exception e){
						e.printStackTrace();
					}
					// The insurance dates are shown by VehicleSearchShowData; rows without them keep null.
					try {
						vehDetails.setINS_VALID_FROM(sobj.getProperty("INS_VALID_FROM").toString());
						vehDetails.setINS_VALID_TO(sobj.getProperty("INS_VALID_TO").toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					 return vehDetails;
				}

				}
		return vehDetails;}

	protected void onStart() {
		super.onStart();
	}
	
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onStop() {
        super.onStop();
    }

	/**
	 * One listener serves both buttons and tells them apart by view id.
	 */
	class OnButtonClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.btnsearch) {
				
				 String stateCode,stateCodeNo,serialNo,vehiNo;
			        // Each part is trimmed and has its inner spaces removed before joining; for
			        // example "AB", "12", "C D" and "3456" become "AB12CD3456".
			        stateCode  = edtStateCode.getText().toString().trim();
				    stateCode  = stateCode.replace(" ", "");
				    
				    stateCodeNo = edtStateCodeNo.getText().toString().trim();
				    stateCodeNo = stateCodeNo.replace(" ", "");
					
					serialNo = edtSerialCode.getText().toString().trim();
					serialNo = serialNo.replace(" ", "");
					
					vehiNo = edtVehicleRNo.getText().toString().trim();
					vehiNo = vehiNo.replace(" ", "");
					regNo = stateCode + stateCodeNo + serialNo+ vehiNo;
					Log.e("vehiclenumber jordan here",  regNo);
					
					// The internet check runs before validation, so offline searches get a toast
					// and never reach setMETHOD_NAME.
					if (haveInternet(getApplicationContext())) {
					setMETHOD_NAME();
					}else {
						Toast.makeText(VehicleSearchData.this, "No Internet Connection", Toast.LENGTH_LONG).show();

					}
			}
			
			if (v.getId() == R.id.stateSelectorBtn) {
				
				// An empty state list means the startup download failed or has not finished; a
				// toast explains this, since this click does not start a new download.
				if (stateString.size() > 0) {
					ShowStateDailog("Select State");

				} else {
					
					if (haveInternet(getApplicationContext())) {
						Toast.makeText(getApplicationContext(), "Please Try Again !", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getApplicationContext(), "Internet Connection is Required !", Toast.LENGTH_SHORT).show();
					}
				}
		
							
			}
			
		
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = new MenuInflater(this);
		mi.inflate(R.menu.mymenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the screen and help opens the local help dialog. The About, developer and
		// disclaimer items open AboutCitizenCOPActivity with a title and link extra, but only when
		// online. Every case falls through to the superclass call.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.help:
			ShowHelpDailog("Vehicle Search");
			break;
		case R.id.About:
			if (haveInternet(this)) {
				Intent I = new Intent(VehicleSearchData.this,AboutCitizenCOPActivity.class);
				I.putExtra("Title",getResources().getString(R.string.about_citizen_cop_menu));
				I.putExtra("Link","http://www.traffic-info.example/?page_id=1039");
				startActivity(I);
			} else {
				Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.DevlopedBy:
			
			if (haveInternet(this)) {
				Intent I = new Intent(VehicleSearchData.this,
						AboutCitizenCOPActivity.class);
				I.putExtra("Title",getResources().getString(R.string.developer_menu));
				I.putExtra("Link", "http://www.traffic-info.example/?page_id=1035");
				startActivity(I);
			} else {
				Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT)
						.show();
			}

			break;
		case R.id.Declimer:

			if (haveInternet(this)) {
				Intent I = new Intent(VehicleSearchData.this,
						AboutCitizenCOPActivity.class);
				I.putExtra("Title",
						getResources().getString(R.string.diclaimer_menu));
				I.putExtra("Link", "http://www.traffic-info.example/?page_id=1042");
				startActivity(I);
			} else {
				Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT)
						.show();
			}
			
			break;
			
			
		default:
		}

		return super.onOptionsItemSelected(item);

	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
	@SuppressWarnings("deprecation")
	private void ShowHelpDailog(String title) {

		// Builds a titleless dialog from the help layout, sets the given title and the fixed
		// vehicle search help text, and closes it through its own button.
		helpDialog = new Dialog(this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.helpdialog);

		Button btnclose = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txttitle = (TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) helpDialog.findViewById(R.id.txtdetail);

		txttitle.setText(title);
		txtdetail.setText(R.string.VEHICAL_DETAIL_SEARCH);
		btnclose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				helpDialog.dismiss();

			}
		});

		helpDialog.show();
	}

	 /**
	  * Despite the class name, every check is handed to the platform's default X509 trust manager,
	  * which is looked up again on each call.
	  */
	 public static class _FakeX509TrustManager implements
			X509TrustManager {
		private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[] {};

		private static X509TrustManager platformTrustManager() throws CertificateException {
			try {
				// Initializing the factory with a null KeyStore makes it use the system's default
				// trust store. The first X509 manager found is returned, and any setup failure is
				// rethrown as CertificateException so callers see a normal trust failure.
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init((KeyStore) null);
				for (TrustManager tm : tmf.getTrustManagers()) {
					if (tm instanceof X509TrustManager) {
						return (X509TrustManager) tm;
					}
				}
			} catch (GeneralSecurityException e) {
				throw new CertificateException(e);
			}
			throw new CertificateException("No X509TrustManager available");
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			platformTrustManager().checkClientTrusted(chain, authType);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			platformTrustManager().checkServerTrusted(chain, authType);
		}

		public boolean isClientTrusted(X509Certificate[] chain) {
			try {
				// The first certificate's key algorithm is used as the auth type. An exception of
				// any kind, including an empty chain that makes chain[0] throw, results in false.
				checkClientTrusted(chain, chain[0].getPublicKey().getAlgorithm());
				return (true);
			} catch (Exception e) {
				return (false);
			}
		}

		public boolean isServerTrusted(X509Certificate[] chain) {
			try {
				checkServerTrusted(chain, chain[0].getPublicKey().getAlgorithm());
				return (true);
			} catch (Exception e) {
				return (false);
			}
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			// When the platform manager cannot be obtained, the empty issuer array is returned.
			try {
				return platformTrustManager().getAcceptedIssuers();
			} catch (CertificateException e) {
				return (_AcceptedIssuers);
			}
		}

	}
	 
	 public static void allowAllSSL() {
		  
			// Sets process-wide defaults for every later HttpsURLConnection. The hostname verifier
			// accepts only two fixed host names, ignoring case, and the socket factory comes from
			// a TLS context built with the shared delegating trust manager.
			HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {

				@Override
				public boolean verify(String arg0, SSLSession arg1) {
					Log.e("hostname--->" ,  ">" + arg0);
					return arg0.equalsIgnoreCase("olps.cgtransport.org") || arg0.equalsIgnoreCase("oltp.mptransport.org");
				}
			});

			SSLContext context = null;

			if (trustManagers == null) {
				trustManagers = new TrustManager[] { new _FakeX509TrustManager() };
			}

			try {
				context = SSLContext.getInstance("TLS");
			    context.init(null, trustManagers, new SecureRandom());
			} catch (NoSuchAlgorithmException e) {
				Log.e("allowAllSSL", e.toString());
			} catch (KeyManagementException e) {
				Log.e("allowAllSSL", e.toString());
			}
			HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
		  
	  }
	 
/********************************************************  STATE LIST INITIALIZING ***********************************/

		  class DownloadCityState extends AsyncTask<String, String, String> {

				/**
				 * Shows an indeterminate progress dialog before the state download.
				 * cancelDownloadingjoin must run after ProgressDialog.show, because it calls
				 * methods on progDailog.
				 */
				protected void onPreExecute() {
					String dialogTitle,dialogMessage;
					dialogTitle = getResources().getString(R.string.loading);
					
					dialogMessage = getResources().getString(R.string.please_wait);
					progDailog = ProgressDialog.show(VehicleSearchData.this,
							dialogTitle, dialogMessage, true);
					cancelDownloadingjoin();
					super.onPreExecute();
				}

				/**
				 * Runs the download and parse off the UI thread; the String result is always null
				 * and is not used.
				 */
				protected String doInBackground(String... urls) {
					
					downloadStateCity();
					return null;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					try {
						// Dismissal is guarded and wrapped, and progDailog is cleared in finally,
						// so a dialog that is already gone never crashes the activity.
						if (progDailog != null && progDailog.isShowing()) {
							progDailog.dismiss();
						}

					} catch (Exception e) {

					} finally {
						progDailog = null;
					}

				}

				/**
				 * Lets the user close the dialog, but the empty cancel listener leaves the
				 * download running.
				 */
				public void cancelDownloadingjoin() {
					progDailog.setCancelable(true);
					progDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
						}
					});
				}
			}
		  
		  
		public void downloadStateCity() {
			// Posts a single "key" parameter to the shared default URL through CustomHttpClient
			// and hands the body to parseStateResp. The parameter list is a static field on
			// CommonUtilities and is replaced before each post. Any failure is only logged, which
			// leaves the state list empty.
			CommonUtilities.postParameters = new ArrayList<>();

	        try { 
	        	CommonUtilities.postParameters = new ArrayList<>();
	    		    	
	    		CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getState_Json_VehicleSearch"));
	    		
				String PResponse = CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
			
				Log.e("State Response......!", PResponse);
				parseStateResp(PResponse);

			} catch (Exception e) {
				Log.e("Problem IN DOWNLOADING", "" + e);
			}

		}
		
		public void parseStateResp(String data){
			// Parses the JSON array into StateVehicalSearchDto objects with Gson and replaces
			// statelistfromserver. It then appends each state's name to stateString in the same
			// order, so both lists share positions. Malformed JSON is caught and logged, and
			// stateString is left unchanged.
			try {
			    JSONArray jsonarray = new JSONArray(data);

			    Gson gson = new Gson();
			    statelistfromserver = gson.fromJson(jsonarray.toString(),new TypeToken<List<StateVehicalSearchDto>>() {
					}.getType());
			   
				Log.e("state list size...!", ""+statelistfromserver.size());
				StateVehicalSearchDto s;
				if (statelistfromserver.size() > 0) {
					for (int i = 0; i < statelistfromserver.size(); i++) {
						s = statelistfromserver.get(i);
						stateString.add(s.getState_name());
					}
				}
				
			} catch (Exception e) {
				Log.e("exception in parse State", e.toString());
			}
			
		}
		
		public void ShowStateDailog(String title) {
			Log.e("state list size...!", " ....show dialog.... !");
			// Shows the downloaded state names in a titleless list dialog. Picking one sets the
			// button label and copies that state's transport URL, SOAP action and target namespace
			// into the fields the SOAP call reads.
			spinnerDialog = new Dialog(this);
			spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			spinnerDialog.setContentView(R.layout.spinercustom);
			spinnerDialog.show();
			ListView listofcity = (ListView) spinnerDialog
					.findViewById(R.id.spinneritemlist);
			TextView spineerheaer = (TextView) spinnerDialog
					.findViewById(R.id.txtdialogtitle);
			spineerheaer.setText(title);

			ArrayAdapter<String> cityadapter = new ArrayAdapter<String>(
					getApplicationContext(), 
					R.layout.spinner_style,
					stateString);
			listofcity.setAdapter(cityadapter);
			Log.e("state list size...!", " ...statelist====="+statelistfromserver);
			Log.e("state list size...!", " ....stateString===="+stateString);
			listofcity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					
					btnstateSelector.setText(stateString.get(arg2));
					StateVehicalSearchDto object = statelistfromserver.get(arg2);
					// arg2 indexes statelistfromserver directly, which relies on stateString
					// having been filled in the same order.
					stateid = object.getState_id();
					URL = object.getTransportUrl();
					// A trailing slash is added to the base action so a method name can be
					// appended directly. For example, "urn:svc" becomes "urn:svc/".
					SOAP_ACTION = object.getSoapAction()+"/";
					SOAP_ACTION_STRING = object.getSoapAction()+"/";
					
					NAMESPACE = object.getTargetNameSpace();
					Log.e("state list size...!", " ..name space===="+NAMESPACE);
					 Log.e("state list size...!", " ...soap====="+SOAP_ACTION);
					 Log.e("state list size...!", " ..url===="+URL);
					spinnerDialog.dismiss();
					// All input fields are cleared so a number typed for one state is not sent to
					// another state's service, and focus returns to the first registration part.
					edtvehicleregno.setText("");
					edtengineno.setText("");
					edtchassisno.setText("");
					edtStateCodeNo.setText("");
					edtSerialCode.setText("");
					edtVehicleRNo.setText("");
					edtStateCode.setText("");
					edtStateCode.requestFocus();
				}
			});
		}

		
		/**
		 * One watcher class serves all four registration fields; the tag string passed in chooses
		 * which field's rule applies.
		 */
		class EdittextChangeLetener implements TextWatcher {
			String from;
			public EdittextChangeLetener(String from2) {
				from = from2;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if("state".equalsIgnoreCase(from)){
					
				}
				
				if("statecode".equalsIgnoreCase(from)){
					
				}
				if("serial".equalsIgnoreCase(from)){
					
				}
				
				if("vehcalno".equalsIgnoreCase(from)){
				
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				try{
				Integer.parseInt(s.toString());}catch(Exception e){}
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				// move focus to the next field once the current part is complete
				if("state".equalsIgnoreCase(from)){
					// The first three parts each count as complete at exactly two characters. For
					// example, typing the second letter in the state field moves focus to the
					// district code field.
					if(edtStateCode.getText().toString().length()==2){
						
						edtStateCode.clearFocus();
						edtStateCodeNo.requestFocus();
					}
	
				}
				
				if("statecode".equalsIgnoreCase(from)){
					if(edtStateCodeNo.getText().toString().length()==2){
						
						edtStateCodeNo.clearFocus();
						edtSerialCode.requestFocus();
					}
				}
				if("serial".equalsIgnoreCase(from)){
					if(edtSerialCode.getText().toString().length()==2){
						
						edtSerialCode.clearFocus();
						edtVehicleRNo.requestFocus();
					}
				}
				
				if("vehcalno".equalsIgnoreCase(from)){
					edtVehicleRNo.getText().toString().length();
				}
				
			}
				
		}
		
		/**
		 * Runs one SOAP lookup for the value captured when the task was created, so later edits to
		 * the fields do not change a search already in progress.
		 */
		private class DownloadAllRegistrationData extends AsyncTask<String, String, VehicleDetailDto> {
			String vehicleRegistrationNo;
			
				public DownloadAllRegistrationData(String value) {
				vehicleRegistrationNo = value;
			}

				@Override
				protected void onPreExecute() {
					Log.e("soap action", SOAP_ACTION);
					/*progress dialog*/
					pg = new ProgressDialog(VehicleSearchData.this);
					pg.show();
					pg.setCancelable(true);
					pg.setMessage(getResources().getString(R.string.please_wait));
					cancelDownloading();
					super.onPreExecute();
				}

				@Override
				protected VehicleDetailDto doInBackground(String... params) {
					Log.e("inside doinBackground of DownloadAllRegistrationData",
							"inside doinBackground of DownloadAllRegistrationData");
					// Runs on the background thread, using the method, parameter and endpoint
					// fields as they are when this line executes.
					return DownloadAllVehicles(vehicleRegistrationNo);
				}

				@Override
				protected void onPostExecute(VehicleDetailDto vehDetails) {
					// Runs on the UI thread. It dismisses the dialog, then either opens the detail
					// screen with the DTO and the "reg" extra, or shows a toast when no record
					// came back. If dismissing throws, navigation is skipped and the error is only
					// logged.
					super.onPostExecute(vehDetails);
					Log.e("inside onPostExecute of DownloadAllRegistrationData",
							"inside onPostExecute of DownloadAllRegistrationData");
					try {
						pg.dismiss();
						pg = null;
						if (vehDetails != null) {
							 Intent i = new Intent(getApplicationContext(), 
										VehicleSearchShowData.class);
							 i.putExtra("dto", vehDetails);
							 i.putExtra("reg", intentValue);
							 startActivity(i);
						} else {
							Toast.makeText(getApplicationContext(), "No Record Found",
									Toast.LENGTH_LONG).show();

						}
					} catch (Exception e) {
						Log.e("java.lang.IllegalArgumentException: View not attached to window manager caught in PropertyManagerHomeScreen Class",
										"java.lang.IllegalArgumentException: View not attached to window manager caught in PropertyManagerHomeScreen Class"
												+ e.toString());
					}
				}
				
				 /**
				  * Cancelling the progress dialog cancels the task with interruption and closes
				  * the whole activity, so backing out of a search leaves this screen.
				  */
				 public void cancelDownloading() {
					pg.setCancelable(true);
					pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							cancel(true);
							finish();
						}
					});
				}
		}
}
