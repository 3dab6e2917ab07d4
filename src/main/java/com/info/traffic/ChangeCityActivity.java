/*
 * Lets the user pick a country, state and city from locally stored tables, then registers that
 * choice with the server. onCreate restores the last saved choice. When the device is online and
 * any of the three tables is empty, it downloads all three lists over SOAP in a background task;
 * the refresh menu item and BtnClick do the same after first fetching state URLs. The selection
 * dialogs keep parallel name and record lists and the countryid, stateid and cityid fields in
 * step. Saving runs GetHelpNumberFromServer, which stores the city's feature flags in shared
 * preferences, registers the device, then stores the choice and leaves the screen.
 */
package com.info.traffic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.comman.ParameterUtil;
import com.info.comman.SharedPreference;
import com.info.dto.CityDto;
import com.info.dto.CountryDto;
import com.info.dto.GridItems;
import com.info.dto.PledgeDto;
import com.info.dto.StateCityDto;
import com.info.dto.StateDto;
import com.info.dto.StateUrlDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.xmlpull.v1.XmlPullParserException;

public class ChangeCityActivity extends DashBoard {

	/**
	 * Namespace and endpoint of the SOAP service. Each SOAP_ACTION value is the namespace followed
	 * by the matching METHOD_NAME, and the three list downloads and GetCityFeaturesStatus1 use
	 * these pairs.
	 */
	private final	String	NAMESPACE					=	"http://m.service.example/";
	private final	String	URL							=	"http://m.service.example/service.asmx?WSDL";
	private final	String	SOAP_ACTION_COUNTRY			=	"http://m.service.example/GetAllCountryList";
	private final	String	SOAP_ACTION_CITY			=	"http://m.service.example/GetAllCityList";
	private final	String	SOAP_ACTION_STATE			=	"http://m.service.example/GetAllStateList";
	private final	String	METHOD_NAME_COUNTRY			=	"GetAllCountryList";
	private final	String	METHOD_NAME_STATE			=	"GetAllStateList";
	private final	String	METHOD_NAME_CITY			=	"GetAllCityList";
	private	final	String	SOAP_ACTION_CITY_STATUS		=	"http://m.service.example/getCityStatusWithMobileIconImeiNo";
	private	final	String	METHOD_NAME_CITY_STATUS		=	"getCityStatusWithMobileIconImeiNo";
	/**
	 * Unlike the constants above, this method is called on CommonUtilities.NAME_SPACE_URL and
	 * All_SOAP_URL, with the action built as SOAP_ACTION_URL plus this name.
	 */
	private	 String	METHOD_NAME_HOTEL_VISITOR		=	"CheckHotelImeiNo";

	Toolbar mToolbar;
	TextView text2;
	/**
	 * first comes from the launching intent and decides where GetHelpNumberFromServer goes after a
	 * successful save. firebase_token is filled later by the instance-id listener in onCreate, so
	 * a save made before that callback registers the device with an empty token.
	 */
	String	first,firebase_token="";

	Button	btnselectcountry,btnselectstate,btnselectcity,btngetdeviceid;
	Button	btnstate,btncountry,btncity;
	Button	btnsavecity;
	LinearLayout ll_deviceid;

	ProgressDialog	progressDialog;
	Dialog	myDialog;
	
	
	/**
	 * Each record list is index-aligned with the name list below it. The selection dialogs show
	 * the names and map the tapped position back to the record at the same index to get its id, so
	 * the two must always be rebuilt together.
	 */
	ArrayList<StateCityDto>	countrylist;
	ArrayList<String> countrystring;
	
	ArrayList<StateCityDto>	statelist;
	ArrayList<String> stateString;
	
	ArrayList<StateCityDto>	citylist;
	ArrayList<String> cityString;
	
	/**
	 * Ids of the current selection. initialize restores them from the "savecity" preferences, the
	 * dialogs update them, and setCityPrefereces writes them back; they stay 0 until set.
	 */
	int stateid,cityid,countryid;

	ImageView imgFacebook,imgTwitter,imgInstagram;

	/**
	 * Used for reads of the country, state and city tables, while function (created in onCreate)
	 * does the deletes and inserts in the parse methods; both wrap the application context.
	 */
	ChangeCityStateFunction	changeFunction;
	 
	/**
	 * Shared by the three selection dialogs and showInfoDialog, so it always refers to the most
	 * recently opened one; their click handlers dismiss through this field.
	 */
	Dialog	spinnerDialog;
	int divServerId;

	public static	 final int REQUEST_DEVICE_ID = 0;

	String msg = "";

		
	/**
	 * Set to false when a save starts; this class never sets it back to true.
	 */
	public static	boolean isnotclicked = true;
	 ImageView imgLogo;
	Dialog progDailog;
	/**
	 * Set by parseCityResp when a non-empty city list was stored. The refresh paths reset it to
	 * false first, so the refresh task's toast only appears when that run replaced the city table.
	 */
	public static boolean isUpdatedCity = false;

	public static Intent getOpenFacebookIntent(Context context) {
		Log.e("share ","share  facebook");
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
        }
    }
	
	
		ChangeCityStateFunction	function;
		/**
		 * Created on the main thread with the default constructor, so handleMessage runs there and
		 * may touch views. GetHelpNumberFromServer sends what 1 when the save does not return
		 * "ok"; the save button, disabled when the save started, is re-enabled only here.
		 */
		Handler updateStatus = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==1){

					btnsavecity.setEnabled(true);
					Toast.makeText(ChangeCityActivity.this,"Sorry Something went wrong.\n Please try again",Toast.LENGTH_SHORT).show();
				}
			}
			};

			/**
			 * Only checks that an active network reports itself connected; it does not test that
			 * the server is reachable, so later calls can still fail inside their own catch
			 * blocks.
			 */
			public static boolean haveInternet(Context ctx) {
				ConnectivityManager cm = (ConnectivityManager) ctx
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = cm.getActiveNetworkInfo();
				if (netInfo == null || !netInfo.isConnected()) {
					return false;
				}
				return true;
			}
			
			TextView txtMsg;
			String liteversion = "";
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.change_city);

				// Read once here; the info dialog below and the info menu item in
				// onCreateOptionsMenu are used only when it equals "true", case ignored.
				liteversion = SharedPreference.getSharedPrefer(ChangeCityActivity.this, "isliteversion");

				mToolbar = (Toolbar) findViewById(R.id.toolbar);
				setSupportActionBar(mToolbar);
				getSupportActionBar().setDisplayShowTitleEnabled(false);
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				TextView toolbar_title =(TextView) mToolbar.findViewById(R.id.toolbar_title);

				text2 = findViewById(R.id.text2);
				// Shows ANDROID_ID; the copy button below copies whatever text2 holds, so a failed
				// lookup leaves the layout's own text to be copied.
				try {
					String android_id = Settings.Secure.getString(getContentResolver(),
							Settings.Secure.ANDROID_ID);
					text2.setText(android_id);
				} catch (Exception e) {
					e.printStackTrace();
				}

				msg = SharedPreference.getSharedPrefer(ChangeCityActivity.this, SharedPreference.SplashVersionMsg);

				if(liteversion.equalsIgnoreCase("true")){
					showInfoDialog(msg);
				}

				btngetdeviceid = findViewById(R.id.btngetdeviceid);
				ll_deviceid = findViewById(R.id.ll_deviceid);
				btngetdeviceid.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ll_deviceid.setVisibility(View.VISIBLE);
						ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("Copied Device ID", text2.getText().toString());
						clipboard.setPrimaryClip(clip);
						Toast.makeText(getApplicationContext(), "Copied Device ID", Toast.LENGTH_LONG).show();
					}
				});

				// The launching intent must carry the "first" extra. "first" marks the initial
				// city selection and any other value a change of city, which changes the title
				// here and the navigation after saving.
				first = getIntent().getExtras().getString("first");

				if(first.equalsIgnoreCase("first")){

					toolbar_title.setText(getResources().getString(R.string.select_city));

				}else{

					toolbar_title.setText(getResources().getString(R.string.change_city));

				}

				function	=	new ChangeCityStateFunction(getApplicationContext());
				// initialize must run before the branch below because it creates changeFunction
				// and the name lists that the branch fills.
				initialize();
				TimerMethod();
				

		
				// Online, the local tables are used as they are only when all three hold records;
				// if any is empty, all three lists are downloaded again. Offline, whatever the
				// tables hold is loaded, with states read for country id 1.
				if(haveInternet(getApplicationContext())){

					if(changeFunction.isRecordAvailable("COUNTRY_TABLE_INFO")&& changeFunction.isRecordAvailable("STATE_TABLE_INFO") && changeFunction.isRecordAvailable("CITY_TABLE_INFO")){
				
						countrylist	=	changeFunction.getAllCountry();
						Log.e("country list size",""+countrylist.size());
						countrystring.clear();				
						
						for(int i=0;i<countrylist.size();i++)
						{
							countrystring.add(countrylist.get(i).getCountry_name());	
						}
							
					}
					else
					{
						DownloadCityStateSettings();	
					}
					
				
				}
				else
				{
					countrylist	=	changeFunction.getAllCountry();
					for(int i=0;i<countrylist.size();i++)
						countrystring.add(countrylist.get(i).getCountry_name());
					statelist	=	changeFunction.getAllState(1);
					
					for(int i=0;i<statelist.size();i++)
					{
						stateString.add(statelist.get(i).getState_name());	
					}
				}

				// The listener is tied to this activity, so it is dropped if the activity stops
				// before the token arrives.
				FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
					@Override
					public void onSuccess(InstanceIdResult instanceIdResult) {
						firebase_token = instanceIdResult.getToken();
					}
				});

			}
			

			public void DownloadCityStateSettings()
			{
		
				new DownloadCityState().execute("");
			}
		

			/**
			 * Runs the first-time download: the three lists and the last-city count in the
			 * background, behind a progress dialog that can be cancelled with back, which also
			 * closes the screen. Once cancel is called, AsyncTask skips onPostExecute, so the
			 * lists here are only rebuilt after an uncancelled run.
			 */
			class DownloadCityState extends AsyncTask<String, String, String> {

				@Override
				protected String doInBackground(String... params) {
					downloadStateCity();
					CheckLastCount();
					
					return null;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					try {
						// dismiss can throw if the activity window is already gone; the field is
						// cleared either way so no stale dialog is kept.
						if (progDailog != null && progDailog.isShowing()) {
							progDailog.dismiss();
						}
					} catch (Exception e) {

					} finally {
						progDailog = null;
					}	
					
					// The download keeps a table's old rows when its list came back empty, so an
					// empty table here means that list never arrived; the user is pointed to the
					// refresh action instead.
					if(!changeFunction.isRecordAvailable("COUNTRY_TABLE_INFO") || !changeFunction.isRecordAvailable("STATE_TABLE_INFO") || !changeFunction.isRecordAvailable("CITY_TABLE_INFO"))
					{
						CommanFunction.AboutBox("Please Tap on Refresh button to get city list.",ChangeCityActivity.this);
					}
					
					// Names are rebuilt from the table so the country dialog matches what was just
					// stored.
					countrylist	=	changeFunction.getAllCountry();
					
					countrystring.clear();
					for(int i=0;i<countrylist.size();i++)
					{
						countrystring.add(countrylist.get(i).getCountry_name());	
					}
				}
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						String loading = getResources().getString(R.string.loading);
						String pleasewait = getResources().getString(R.string.please_wait);
						progDailog = ProgressDialog.show(ChangeCityActivity.this, loading,pleasewait, true);
						
						cancelDownloading();
					}
					public void cancelDownloading() {
						progDailog.setCancelable(true);
						progDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								DownloadCityState.this.cancel(true);
								finish();
							}
						});
					}

			}
			

			/**
			 * Creates the table helper and the name and record lists, binds every button to an
			 * OnButtonClick, and restores the last saved selection from the "savecity"
			 * preferences.
			 */
			public void initialize(){
				
				
				changeFunction			=	new ChangeCityStateFunction(getApplicationContext());
				countrystring			=	new ArrayList<String>();
				stateString				=	new ArrayList<String>();
				cityString				=	new ArrayList<String>();
				citylist				=	new ArrayList<StateCityDto>();
				statelist				=	new ArrayList<StateCityDto>();

				imgFacebook = (ImageView) findViewById(R.id.btnfacebook);
				imgTwitter = (ImageView) findViewById(R.id.btnTwitter);
				imgInstagram = (ImageView) findViewById(R.id.btnInstagram);

				imgFacebook.setOnClickListener(new OnButtonClick());
				imgTwitter.setOnClickListener(new OnButtonClick());
				imgInstagram.setOnClickListener(new OnButtonClick());
				
				btnselectstate 		= 	(Button)findViewById(R.id.stateSelectorBtn);
				btnselectcountry    =	(Button)findViewById(R.id.countrySelectorBtn);
				btnselectcity 		= 	(Button)findViewById(R.id.citySelectorBtn);
				btnsavecity 		= 	(Button)findViewById(R.id.btnsavecity);
				
				btnstate    		= 	(Button)findViewById(R.id.stateBtn);
				btncountry 			= 	(Button)findViewById(R.id.countryBtn);
				btncity 			= 	(Button)findViewById(R.id.cityBtn);
				
				SharedPreferences sharedPreferences = getSharedPreferences("savecity", Context.MODE_APPEND);
				String countryName     	=    sharedPreferences.getString("countryName", "country");
				String stateName     	=    sharedPreferences.getString("stateName", "state");
				String cityName     	=    sharedPreferences.getString("cityName", "city");
				
				// "state" is the default returned when nothing was saved, so labels and ids are
				// only restored after an earlier save.
				if(!stateName.equalsIgnoreCase("state"))
				{
					btnstate.setText(stateName);	
					btncity.setText(cityName);	
					btncountry.setText(countryName);
					
					CommonUtilities.STATE_ID     	=    sharedPreferences.getString("stateid", "0");
					CommonUtilities.CITY_ID      	=    sharedPreferences.getString("cityid", "0");
					CommonUtilities.COUNTRY_ID     	=    sharedPreferences.getString("countryid", "0");
					
					// The ids are parsed only when a state id was saved; parseInt throws on text
					// that is not a number, and nothing here catches it.
					if(!CommonUtilities.STATE_ID.equals("0"))
					{
						stateid	=	Integer.parseInt(CommonUtilities.STATE_ID);
						cityid  = 	Integer.parseInt(CommonUtilities.CITY_ID);
						countryid = Integer.parseInt(CommonUtilities.COUNTRY_ID);
					}
				}
				
				btnselectcity.setOnClickListener(new OnButtonClick());
				btnselectstate.setOnClickListener(new OnButtonClick());
				btnselectcountry.setOnClickListener(new OnButtonClick());
		
				btnsavecity.setOnClickListener(new OnButtonClick());
					
		}
	
			
			
			/**
			 * Shared by every button on the screen and told apart by view id; the ids are
			 * distinct, so each click runs at most one branch.
			 */
			class OnButtonClick implements View.OnClickListener
			{
				@Override
				public void onClick(View v) {
					
					if(v.getId()==R.id.btnfacebook)
					{
                        Intent facebookIntent = getOpenFacebookIntent(ChangeCityActivity.this);
                        startActivity(facebookIntent);
					}
					if(v.getId()==R.id.btnTwitter)
					{
                         Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampleorg"));
                         startActivity(twitterIntent);
					}
					if(v.getId()==R.id.btnInstagram)
					{
						Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleorg/"));
						startActivity(instagramIntent);
					}
					if(v.getId()==R.id.countrySelectorBtn)
					{
						ShowCountryDailog("Select Country");
					}
					// Picking a country blanks the state and city labels, so these empty-label
					// checks make the user go country, state, city in that order.
					if(v.getId()==R.id.stateSelectorBtn)
					{
						String selectCountry = btncountry.getText().toString();
						if(selectCountry.equals(""))
						{
							Toast.makeText(getApplicationContext(), "Please Select Country First", 1).show();
						}
						else
						{
							ShowStateDailog("Select State");
						}
					}
					if (v.getId() == R.id.citySelectorBtn) {
						String selectState = btnstate.getText().toString();
						if (selectState.equals("")) {
							Toast.makeText(getApplicationContext(), "Please Select State First", 1).show();
						} else {
							ShowCityDailog("Select City");
						}
					}

					// Each label must be non-empty before anything is sent; a missing one shows a
					// message box and stops the save.
					if(v.getId() == R.id.btnsavecity)
					{
						// call change city service

						try {
							String countryname =btncountry.getText().toString();
							String statename =btnstate.getText().toString();
							String cityname = btncity.getText().toString();
							if(countryname.equalsIgnoreCase("")){
								CommanFunction.AboutBox("Please Select Country",ChangeCityActivity.this);
								return;
							}
							if(statename.equalsIgnoreCase("")){
								CommanFunction.AboutBox("Please Select State",ChangeCityActivity.this);
								return;
							}
							if(cityname.equalsIgnoreCase("")) {
								CommanFunction.AboutBox("Please Select City",ChangeCityActivity.this);
								return;
							}

							if(haveInternet(getApplicationContext()))
							{
								Log.e("test.....","TESTTTT");
								// The button stays disabled until updateStatus re-enables it on
								// failure; on success the screen is left instead.
								btnsavecity.setEnabled(false);
								isnotclicked 	 = false;

								// The city id is looked up by name, not taken from cityid, because
								// ShowStateDailog puts the first city's name on the button without
								// updating cityid. For example, picking a state whose cities are A
								// (id 5) and B (id 7) shows A, and saving without opening the city
								// dialog resolves A to 5 here.
								String str_city_name = btncity.getText().toString();
								int city_id = changeFunction.getCityIdByCityName(str_city_name);

								cityid = city_id;

								// The id also goes under "selected_city_id" in the "citizen_cop"
								// preferences, separate from the "savecity" values, which are
								// written only after the server accepts the choice.
								SharedPreferences cPrefs 	=	getSharedPreferences("citizen_cop",MODE_MULTI_PROCESS);
								Editor editor = cPrefs.edit();
								editor.putString("selected_city_id",""+city_id);
								editor.commit();

								// The background task reads CommonUtilities.CITY_ID for the device
								// registration and hotel check, and cityid for the feature status
								// request, so both are updated before it starts.
								CommonUtilities.CITY_ID = String.valueOf(cityid);
								CommonUtilities.STATE_ID = String.valueOf(stateid);
								Log.e("********","****************"+CommonUtilities.CITY_ID);
								new GetHelpNumberFromServer().execute("");

							}

							else
							{
								Toast.makeText(getApplicationContext(), "No Internet Connection",1).show();
							}

						}

						catch(Exception err)
						{
							Log.e("Exception"," in change city "+err);

						}


					}

				}
				
			}
		
			
			/**
			 * Persists the ids and the button labels to "savecity", which initialize reads back
			 * next time, mirrors the ids into CommonUtilities, and resets the profile and
			 * IMEI-exists flags to "false".
			 */
			public void setCityPrefereces()
			{
				
				SharedPreferences spref=getSharedPreferences("savecity",Context.MODE_APPEND); 
				Editor	editor=spref.edit();
				editor.putString("stateid", ""+stateid);
				editor.putString("cityid", ""+cityid);
				editor.putString("countryid", ""+countryid);

				editor.putString("stateName", btnstate.getText().toString());
				editor.putString("cityName", btncity.getText().toString());
				editor.putString("countryName", btncountry.getText().toString());
				editor.commit();
				CommonUtilities.CITY_ID = ""+cityid;
				CommonUtilities.STATE_ID = ""+stateid;
				CommonUtilities.COUNTRY_ID = ""+countryid;
				SharedPreference.setSharedPrefer(getApplicationContext(),SharedPreference.isMyProfile, "false");
				SharedPreference.setSharedPrefer(getApplicationContext(),SharedPreference.IsIMEINumberExist,"false");
				
			}
			
		/**
		 * Selecting a country sets countryid and loads its states, and clears the state and city
		 * labels so an old state cannot stay paired with a new country.
		 */
		public void ShowCountryDailog(String message)
			{
			
				
				spinnerDialog = new Dialog(this);
				spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				spinnerDialog.setContentView(R.layout.spinercustom);

				spinnerDialog.show();
				ListView listView= (ListView)spinnerDialog.findViewById(R.id.spinneritemlist);
				
				TextView txtdialogtitle = (TextView)spinnerDialog.findViewById(R.id.txtdialogtitle);
				txtdialogtitle.setText(message);
				ArrayAdapter<String>  array_adepter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style,countrystring);
				listView.setAdapter(array_adepter);
				
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {

						btncountry.setText(countrystring.get(position));	
						btnstate.setText("");
						btncity.setText("");
						
						spinnerDialog.dismiss();
						// The position maps into countrylist because countrystring was built from
						// it in the same order.
						countryid	=	countrylist.get(position).getCountry_id();
						statelist	=	changeFunction.getAllState(countryid);
					}
				});
					
		}
		/**
		 * The state names are rebuilt from countryid each time the dialog opens, so the list
		 * follows the last chosen country; with no country chosen, countryid is 0.
		 */
		public void ShowStateDailog(String message)
		{
			stateString		=	setStateList();	

			
			spinnerDialog = new Dialog(this);
			spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			spinnerDialog.setContentView(R.layout.spinercustom);
			
			spinnerDialog.show();
			ListView listView= (ListView)spinnerDialog.findViewById(R.id.spinneritemlist);

			TextView txtdialogtitle = (TextView)spinnerDialog.findViewById(R.id.txtdialogtitle);
			txtdialogtitle.setText(message);
			ArrayAdapter<String>  array_adepter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style,stateString);
			listView.setAdapter(array_adepter);
			
			
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
				
					btnstate.setText(stateString.get(position));
										
					spinnerDialog.dismiss();
					
					// stateid comes from statelist at the tapped index. The city table is then
					// read for that state, and its first city, if any, is shown as a default whose
					// id the save handler resolves by name.
					stateid		=	statelist.get(position).getState_id();
					
					citylist	=	changeFunction.getAllCityByState(stateid);
						
					if(citylist.size()>0)
					{
						btncity.setText(citylist.get(0).getCity_name());
					}
					else
					{
						btncity.setText("");
					}
				}
			});
		}


		public void ShowCityDailog(String message)
		{
			// City names are rebuilt from stateid each time the dialog opens, and citylist is
			// refilled with the same rows, so the tapped position gives the matching city id.
			cityString		=	setCityList();	
			spinnerDialog = new Dialog(this);
			spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			spinnerDialog.setContentView(R.layout.spinercustom);

			spinnerDialog.show();
			ListView listView= (ListView)spinnerDialog.findViewById(R.id.spinneritemlist);
			
			TextView txtdialogtitle = (TextView)spinnerDialog.findViewById(R.id.txtdialogtitle);
			txtdialogtitle.setText(message);
			ArrayAdapter<String>  array_adepter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style,cityString);
			listView.setAdapter(array_adepter);
			
			
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {

					btncity.setText(cityString.get(position));
				
					cityid		=	citylist.get(position).getCity_id();
					spinnerDialog.dismiss();
			
				}
			});
		}
	
		
		/**
		 * Both fields are replaced with fresh lists filled from the table for stateid; the caller
		 * assigns the returned list back to cityString, which is the same object.
		 */
		public ArrayList<String> setCityList()
		{
	
			cityString.clear();
			citylist.clear();
			cityString		=	new ArrayList<String>();
			citylist		=	new ArrayList<StateCityDto>();
			citylist		=	changeFunction.getAllCityByState(stateid);
			
			for(int i=0	;i<citylist.size();i++)
			{
				cityString.add(citylist.get(i).getCity_name());	
			}
			
			return cityString;
		}
		
		/**
		 * Works like setCityList, but for the states of countryid.
		 */
		public ArrayList<String> setStateList()
		{

			statelist.clear();
			stateString		=	new ArrayList<String>();
			statelist		=	new ArrayList<StateCityDto>();
			statelist		=	changeFunction.getAllState(countryid);
				
			for(int i=0	;i<statelist.size();i++)
			{
				stateString.add(statelist.get(i).getState_name());
			}
			
			return stateString;
		}

		
		public void btnBackClick(View v) {
			
			finish();			
		}
		// download citystatecountry response from server
		public void downloadStateCity()
		{
			// Downloads the country, state and city lists one after another and hands them to the
			// parse methods. Each result starts as "[]", so a failed call yields an empty array,
			// which the parse methods treat as no data, keeping the stored table. For example, an
			// IOException on the state call leaves parsedState as "[]", parseStateResp finds 0
			// items and the state table is unchanged.
			String parsedCountry,parsedState,parsedCity;
			SoapObject request,request1,request2;
			parsedCountry = "[]";
			
			try
			{
				request = new SoapObject(NAMESPACE, METHOD_NAME_COUNTRY);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
				// ksoap2's dotNet flag encodes the request the way .NET web services expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				try {
					androidHttpTransport.call(SOAP_ACTION_COUNTRY, envelope);
					Log.e("Response", "IN TRY");
					parsedCountry = parseResponse(envelope, "country response : ");

				} catch (IOException e) {
					Log.e("IOException", e.toString());				

				} catch (XmlPullParserException e) {
					Log.e("Exception", e.toString());
				
				}
			
			// download State
				request1 = new SoapObject(NAMESPACE, METHOD_NAME_STATE);
				SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
				envelope1.dotNet = true;
				envelope1.setOutputSoapObject(request1);
				HttpTransportSE androidHttpTransport1 = new HttpTransportSE(URL);
				parsedState = "[]";
				try {
					androidHttpTransport1.call(SOAP_ACTION_STATE, envelope1);
					Log.e("Response", "IN TRY");
					parsedState = parseResponse(envelope1, "state response : ");

				} catch (IOException e) {
					Log.e("IOException state .....", e.toString());
					
					
				} catch (XmlPullParserException e) {
					Log.e("Exception state.....", e.toString());
					
				
				}
				
				// download City

				request2 = new SoapObject(NAMESPACE, METHOD_NAME_CITY);
				SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
				envelope2.dotNet = true;
				envelope2.setOutputSoapObject(request2);
				HttpTransportSE httpTransport = new HttpTransportSE(URL);
				parsedCity = "[]";
				
				try
				{
					httpTransport.call(SOAP_ACTION_CITY, envelope2);
					Log.e("Response", "IN TRY");
					parsedCity = parseResponse(envelope2, "city response : ");

				} catch (IOException e) {
					Log.e("IOException city :", e.toString());
			
				} catch (XmlPullParserException e) {
					Log.e("Exception city :", e.toString());
				
				}

				// parse citystatecountry response
				parseStateResp(parsedState);
				// Parsing goes states, cities, countries. A Gson error in parseCityResp is not
				// caught there and reaches the catch below, so the country parse is skipped in
				// that case.
				parseCityResp(parsedCity);
				parseCountryResp(parsedCountry);
			
			}
			catch(Exception err)
			{
				Log.e("PROBLEM IN DOWNLOADING.....",""+err);
			}
		}
		
		// parse server response 

		@Override
		public String parseResponse(SoapSerializationEnvelope envelope,String message) {
			// Returns the text of a primitive result, "[]" when the service returns a complex
			// object, and "" when it returns a SOAP fault. The "" case makes new JSONArray("")
			// throw JSONException in the parse methods, which catch it, so the table is kept.
			String response ="";

			try {
				if (envelope.getResponse() instanceof SoapPrimitive) {
					response = ((SoapPrimitive) envelope.getResponse()).toString();
					Log.e(message, " Local " + response);
				} else {
					response = "[]";				
					Log.e(message, (SoapObject) envelope.getResponse()
							+ " Server ");
				}
			}

			catch (SoapFault err) {
				Log.e("Eroor in Parsing",err.toString());
				
			}
		
			return response;
		}

		/**
		 * Reads the JSON array into CityDto objects and writes them back to JSON, so only fields
		 * that CityDto maps reach the table. A non-empty list replaces every stored city and sets
		 * isUpdatedCity; an empty list leaves the table alone. Only JSONException is caught here.
		 */
		public void parseCityResp(String response)
		{
			ArrayList<	CityDto	> cityDto 			=	new ArrayList<CityDto>();
			try
			{
				JSONArray array = new JSONArray(response);
				Gson gson = new Gson();
				cityDto = gson.fromJson(array.toString(),new TypeToken<List<CityDto>>(){}.getType());
				
				Log.e("City List size..!", ""+cityDto.size());
				//convert back to Json 
				array = new JSONArray(gson.toJson(cityDto));
				if (cityDto.size() > 0) 
				{
					isUpdatedCity = true;
					function.deleteAllCity();
					function.insertMultipleRecords(array,"CITY_TABLE_INFO");
				}
			} 
			catch (JSONException	e) 
			{					
				Log.e("exception in parse city", e.toString());	
			}
		}

		/**
		 * Uses the same round trip with StateDto, replacing the state table only when the list is
		 * non-empty; any exception is caught and logged.
		 */
		public void parseStateResp(String response)
		{
			ArrayList<	StateDto	> stateDto 			=	new ArrayList<StateDto>();

				try{
				JSONArray array = new JSONArray(response);
				Gson gson = new Gson();
				stateDto = gson.fromJson(array.toString(),new TypeToken<List<StateDto>>(){}.getType());
				
				Log.e("state list size...!", ""+stateDto.size());
			
				//convert back to Json 
				array = new JSONArray(gson.toJson(stateDto));
				if (stateDto.size() > 0) 
				{
					function.deleteAllState();
					function.insertMultipleRecords(array,"STATE_TABLE_INFO");
				}
			}
			catch (Exception	e) 
			{	
				Log.e("exception"," in parse State "+e.toString());
			}
		}

		/**
		 * Uses the same round trip with CountryDto, replacing the country table only when the list
		 * is non-empty.
		 */
		public void parseCountryResp(String response)
		{
			ArrayList<	CountryDto	> countryDto 			=	new ArrayList<CountryDto>();

			try
			{
				JSONArray array = new JSONArray(response );
				Gson gson = new Gson();
				countryDto = gson.fromJson(array.toString(),new TypeToken<List<CountryDto>>(){}.getType());
				
				Log.e("country list size...!", ""+countryDto.size());
				//convert back to Json 
				array = new JSONArray(gson.toJson(countryDto));
				if (countryDto.size() > 0) 
				{
					function.deleteAllCountry();
					function.insertMultipleRecords(array,"COUNTRY_TABLE_INFO");
				}
			} 
			catch (Exception	e) 
			{	
				Log.e("exception"," in parse State "+e.toString());
			}
		}

		/**
		 * Behaves like the refresh menu item: online it clears isUpdatedCity and runs the refresh
		 * task, offline it shows showDialog.
		 */
		public void BtnClick(View v)
		{
			if (haveInternet(this)) {
				isUpdatedCity = false;
				RefreshCityStateSettings();
			} else {
				showDialog();
			}
		}
		public void showDialog() {
			
			AlertDialog alertDialog = new AlertDialog.Builder(this)
			.setTitle("No Internet Connection")
			.setMessage("Please check your internet settings and try again!")
			.setPositiveButton("OK", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
					// Tapping OK also finishes the activity, so an offline refresh closes the
					// screen.
					finish();
				}
			}).show();

		}

		private void ShowHelpDailog(String message)
		{
			myDialog = new Dialog(this);
			myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			myDialog.setContentView(R.layout.smallhelpdialog);

			Button btnCloseD = (Button) myDialog.findViewById(R.id.btnCloseD);
			TextView txttitle = (TextView) myDialog.findViewById(R.id.txttitle);
			TextView txtdetail = (TextView) myDialog.findViewById(R.id.txtdetail);
			txttitle.setText(message);
			txtdetail.setText(R.string.change_city_Helpmsg);

			btnCloseD.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myDialog.dismiss();
				}
			});
			myDialog.show();
		}

		/**
		 * Posts the "helpnumber" key with CommonUtilities.CITY_ID and stores a non-empty reply
		 * under "mobileno" in the "help" preferences; failures are only logged.
		 */
		@Override
		public void GetHelpNumber() {
			CommonUtilities.postParameters	=	new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("key","helpnumber"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("cityid",CommonUtilities.CITY_ID));
			
			Log.e("HELP ","MOBILE NUMBER HERE  "+CommonUtilities.CITY_ID);
			try
			{
				String response=	CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL,CommonUtilities.postParameters);
				
				Log.e("HELP "," MOBILE NUMBER HERE "+response);
				
				if(response.length() > 0)
				{
					SharedPreferences cPrefs = getSharedPreferences("help", Activity.MODE_PRIVATE);
					Editor editor=cPrefs.edit();
					editor.putString("mobileno",""+response);
					editor.commit();
					
					SharedPreferences cPrefs1 = getSharedPreferences("help", Activity.MODE_PRIVATE);
					cPrefs1.getString("mobileno","0");
				}
			}
			catch (Exception e) 
			{		
				Log.e("exception ",e.toString());
			}
		}
		/**
		 * Asks the server for "getMaxCityCount" and stores the number under "city_last_count" only
		 * when it is above 1. For example, a reply " 12 " trims to 12 and is stored, "1" is
		 * ignored, and text that is not a number is logged. It returns the raw reply, or "exp"
		 * when the post throws.
		 */
		private String CheckLastCount() 
		{
			String status="false";
			CommonUtilities.postParameters	=	new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("key","getMaxCityCount"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("cityid",CommonUtilities.CITY_ID));
			
			try{
				 status = CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL,	CommonUtilities.postParameters);
				try
				{
					int max=Integer.parseInt(status.trim());
					
					if(max>1)
					{
						CommanFunction.setPreference(getApplicationContext(),"city_last_count",max);
					}
				}
				catch(Exception err)
				{
					Log.e("Exception in",err.toString());
				}
			}
			catch(Exception err)
			{
				status="exp";
				err.printStackTrace();
			}
				
			return status;
		}


	public void RefreshCityStateSettings() {

		new DownloadCityStateForRefresh().execute("");

	}
	/**
	 * Fetches the state URLs and all three lists in the background, then rebuilds the country
	 * names and toasts if the city table was replaced. The four-argument ProgressDialog.show
	 * creates a dialog that cannot be cancelled, so the user waits for the run to end.
	 */
	class DownloadCityStateForRefresh extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			downloadStateURL_State_City();

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (progDailog != null && progDailog.isShowing()) {
					progDailog.dismiss();
				}
			} catch (Exception e) {

			} finally {
				progDailog = null;
			}


			countrylist	=	changeFunction.getAllCountry();

			countrystring.clear();
			for(int i=0;i<countrylist.size();i++)
			{
				countrystring.add(countrylist.get(i).getCountry_name());
			}

			if(isUpdatedCity)
				Toast.makeText(ChangeCityActivity.this, "City list has been updated.", Toast.LENGTH_SHORT).show();
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String loading = getResources().getString(R.string.loading);
			String pleasewait = getResources().getString(R.string.please_wait);
			progDailog = ProgressDialog.show(ChangeCityActivity.this, loading, pleasewait, true);
		}

		public void cancelDownloading() {
			progDailog.setCancelable(true);
			progDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
		}

	}

		/**
		 * Differs from downloadStateCity by first posting "getStateUrls" to
		 * CommonUtilities.DOWNLOAD_STATE_URL and storing the reply with parseStateUrlResp. That
		 * post sits inside the outer try, so if it throws, the three list downloads are skipped
		 * and all tables stay as they were.
		 */
		public void downloadStateURL_State_City() {

			String parsedCountry, parsedState, parsedCity;
			SoapObject request, request1, request2;
			parsedCountry = "[]";
			Log.e("do ", "do in background of refresh");
		    CommonUtilities.postParameters = new ArrayList<>();
			String response1;

			try {
		     	CommonUtilities.postParameters = new ArrayList<>();
		       	CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getStateUrls"));
			    response1 = CustomHttpClient.executeHttpPost(CommonUtilities.DOWNLOAD_STATE_URL, CommonUtilities.postParameters);
			    Log.e("state url Response", response1);
				parseStateUrlResp(response1.toString());


		  // download country
			request = new SoapObject(NAMESPACE, METHOD_NAME_COUNTRY);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			try {
			androidHttpTransport.call(SOAP_ACTION_COUNTRY, envelope);
			Log.e("Response", "IN TRY");
			parsedCountry = parseResponse(envelope, "country response : ");

		} catch (IOException e) {
				Log.e("IOException", e.toString());

			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());

			}

					// download State
					request1 = new SoapObject(NAMESPACE, METHOD_NAME_STATE);
					SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
					envelope1.dotNet = true;
					envelope1.setOutputSoapObject(request1);
					HttpTransportSE androidHttpTransport1 = new HttpTransportSE(URL);
					parsedState = "[]";
					try {
					androidHttpTransport1.call(SOAP_ACTION_STATE, envelope1);
					Log.e("Response", "IN TRY");
					parsedState = parseResponse(envelope1, "state response : ");

				} catch (IOException e) {
					Log.e("IOException state .....", e.toString());


					} catch (XmlPullParserException e) {
					Log.e("Exception state.....", e.toString());
					}

							// download City

							request2 = new SoapObject(NAMESPACE, METHOD_NAME_CITY);
					SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
							envelope2.dotNet = true;
							envelope2.setOutputSoapObject(request2);
							HttpTransportSE httpTransport = new HttpTransportSE(URL);
							parsedCity = "[]";

							try {
								httpTransport.call(SOAP_ACTION_CITY, envelope2);
								Log.e("Response", "IN TRY");
								parsedCity = parseResponse(envelope2, "city response : ");

							} catch (IOException e) {
								Log.e("IOException", e.toString());

							} catch (XmlPullParserException e) {
								Log.e("Exception", e.toString());

							}

						// parse citystatecountry response
						parseStateResp(parsedState);
						parseCityResp(parsedCity);
						parseCountryResp(parsedCountry);




					} catch (Exception err) {
						Log.e("Problem IN DOWNLOADING", "" + err);
					}

					}


				/**
				 * Stores state URL rows only when the reply holds at least one. It returns "ok"
				 * and sets the "is_state_url_record_in_db" flag once the state_url table reports
				 * records, otherwise "fail"; only JSONException is caught.
				 */
				public String parseStateUrlResp(String response){
					        String status = "fail";
							ArrayList<StateUrlDto> stateDto = new ArrayList<StateUrlDto>();

							try{
								JSONArray array = new JSONArray(response);
								Gson gson = new Gson();
								stateDto = gson.fromJson(array.toString(), new TypeToken<List<StateUrlDto>>() {
								}.getType());
								Log.e("state list size...!", "" + stateDto.size());


								//convert back to Json
								array = new JSONArray(gson.toJson(stateDto));
								if (stateDto.size() > 0) {
									function.deleteAllStateUrlData();
									function.AddStateUrl(array);
									boolean state = function.isRecordAvailable("state_url");
									if(state){
										status = "ok";
										SharedPreference.setDatabaseSharedPrefer(ChangeCityActivity.this,"is_state_url_record_in_db","yes");
									}
								}
							} catch (JSONException e) {
								Log.e("exception", " in parse State " + e.toString());
							}

					 return status;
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
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.change_city, menu);

		// The info item shows only for the lite version, where showInfoDialog presents the splash
		// message read in onCreate.
		if(liteversion.equalsIgnoreCase("true")){
			menu.findItem(R.id.action_info).setVisible(true);
		}else{
			menu.findItem(R.id.action_info).setVisible(false);
		}

		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case	R.id.action_info:
				showInfoDialog(msg);
				break;
			case R.id.action_refresh:
				if (haveInternet(this)) {
					isUpdatedCity = false;
					RefreshCityStateSettings();
				} else {
					showDialog();
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs only when GetCityFeaturesStatus1 returned "ok", sending the device id and
	 * CommonUtilities.CITY_ID to the hotel visitor method. When "Result" is "True", the two flags
	 * of the first HotelDetail entry and the whole reply are stored; otherwise all three
	 * preferences become "false". A reply that is not a JSON object, such as the "[]" from
	 * parseResponse, throws JSONException, which only the outer catch handles, and that catch also
	 * writes "false" to all three.
	 */
	private void GetHotelGeuestImeiStatus(String throughCity,String deviceImeiNo) {
		Log.e("inside GetHotelGeuestImeiStatus", "insideGetHotelGeuestImeiStatus");
		if (throughCity.equalsIgnoreCase("ok")) {
			try {
				SoapObject request = new SoapObject(CommonUtilities.NAME_SPACE_URL, METHOD_NAME_HOTEL_VISITOR);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(CommonUtilities.All_SOAP_URL);


				PropertyInfo pi = new PropertyInfo();
				pi.setName(ParameterUtil.ImeiNo);
				pi.setValue(deviceImeiNo);
				request.addProperty(pi);

				PropertyInfo pi2 = new PropertyInfo();
				pi2.setName(ParameterUtil.cityId);
				pi2.setValue(CommonUtilities.CITY_ID);
				request.addProperty(pi2);

				Log.e("request ", "request");

				try {

					androidHttpTransport.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME_HOTEL_VISITOR, envelope);
					Log.e("Response Hotel Visitor ", "IN TRY");
					String parsedAPI = parseResponse(envelope, "hotel visitor response : ");


					JSONObject jsonObject = new JSONObject(parsedAPI);

					if (jsonObject.getString("Result").toString().equalsIgnoreCase("True")) {

						JSONArray jsonArray = jsonObject.getJSONArray("HotelDetail");

						if (jsonArray.length() > 0) {

							String IsAddVisitor = jsonArray.getJSONObject(0).getString("IsAddVisitor");
							String IsShowVisitor = jsonArray.getJSONObject(0).getString("IsShowVisitor");


							if(IsAddVisitor.equalsIgnoreCase("true")){
								SharedPreference.setSharedPrefer(this, SharedPreference.IsAddHotelGuest, IsAddVisitor);

							}else{
								SharedPreference.setSharedPrefer(this, SharedPreference.IsAddHotelGuest, IsAddVisitor);
							}

							if(IsShowVisitor.equalsIgnoreCase("true")){
								SharedPreference.setSharedPrefer(this, SharedPreference.IsShowGuestList, IsShowVisitor);

							}else{
								SharedPreference.setSharedPrefer(this, SharedPreference.IsShowGuestList, IsShowVisitor);
							}
						}
						// The reply is stored even when HotelDetail is empty; in that case
						// IsAddHotelGuest and IsShowGuestList keep their earlier values.
						SharedPreference.setSharedPrefer(this, SharedPreference.IsHotelDetailResponse, parsedAPI);
					} else {
						SharedPreference.setSharedPrefer(this, SharedPreference.IsHotelDetailResponse, "false");
						SharedPreference.setSharedPrefer(this, SharedPreference.IsAddHotelGuest,"false");
						SharedPreference.setSharedPrefer(this, SharedPreference.IsShowGuestList, "false");
					}

				} catch (IOException e) {
					Log.e("IOException", e.toString());

				} catch (XmlPullParserException e) {
					Log.e("Exception", e.toString());

				}

			} catch (Exception err) {
				SharedPreference.setSharedPrefer(this, SharedPreference.IsHotelDetailResponse, "false");
				SharedPreference.setSharedPrefer(this, SharedPreference.IsAddHotelGuest,"false");
				SharedPreference.setSharedPrefer(this, SharedPreference.IsShowGuestList, "false");
			}
		}
	}

	/**
	 * Logs CommonUtilities.All_URL before and after calling CommanFunction.setUrlByStateId with
	 * the current STATE_ID. GetHelpNumberFromServer calls this before posting the device
	 * registration to All_URL.
	 */
	@Override
	public void SettingAppEnvornment() {
		Log.e("Active URL..Before Set",CommonUtilities.All_URL);
		CommanFunction.setUrlByStateId(this,CommonUtilities.STATE_ID);

		Log.e("Active URL..After Set",CommonUtilities.All_URL);
	}
	/**
	 * Stores or updates each pledge from the city status reply. A pledge whose id is not yet
	 * stored triggers deletePledgeRecord and is added with the "remind later" read status; a known
	 * one keeps its stored read status and is updated. A missing key throws JSONException, ending
	 * the loop in the catch, and a null array throws on length() and lands there too.
	 */
	private void pledgeDetailFromServer(JSONArray PledgeContent){
		try {
			if (PledgeContent.length() > 0) {
				for (int i = 0; i < PledgeContent.length(); i++) {
					Log.e("get_Pledge_Array", " get Pledge Feature status*********");
					JSONObject innerS = PledgeContent.getJSONObject(i);
					PledgeDto pledgeDto = new PledgeDto();

						pledgeDto.setPledgeContentId(innerS.getInt("PledgeContentId"));
						pledgeDto.setPledgeTitle(innerS.getString("PledgeTitle"));
						pledgeDto.setPledge(innerS.getString("Pledge"));
						pledgeDto.setPledgeLogo(innerS.getString("PledgeLogo"));
						pledgeDto.setPledgeIcon(innerS.getString("PledgeIcon"));
						pledgeDto.setFromDate(innerS.getString("FromDate"));
						pledgeDto.setToDate(innerS.getString("ToDate"));
						pledgeDto.setStatus(innerS.getString("Status"));
						pledgeDto.setCityId(innerS.getString("CityId"));
						pledgeDto.setForAll(innerS.getString("ForAll"));

						Log.e("PledgeContentId...", "" + innerS.getInt("PledgeContentId"));
						Log.e("PledgeTitle...", "" + innerS.getString("PledgeTitle"));
						Log.e("Pledge...", "" + innerS.getString("Pledge"));
						Log.e("PledgeLogo...", "" + innerS.getString("PledgeLogo"));
						Log.e("PledgeIcon...", "" + innerS.getString("PledgeIcon"));
						Log.e("FromDate...", "" + innerS.getString("FromDate"));
						Log.e("ToDate...", "" + innerS.getString("ToDate"));
						Log.e("Status...", "" + innerS.getString("Status"));
						Log.e("CityId...", "" + innerS.getString("CityId"));
						Log.e("ForAll...", "" + innerS.getString("ForAll"));

						String strPledgeContentId = innerS.getString("PledgeContentId");

						boolean checkRecords = pledgeFunctions.isPledgeRecordAvailableById(strPledgeContentId);
						if (!checkRecords) {

							pledgeFunctions.deletePledgeRecord();
							String strStatus = getResources().getString(R.string.pledge_status_remind_later);
							pledgeDto.setPledgeSReadtatus(strStatus);
							pledgeFunctions.AddPledgeDetail(pledgeDto);
						} else {
							String strPledgeReadStatus = pledgeFunctions.getPledgeReadStatus(strPledgeContentId);
							pledgeDto.setPledgeSReadtatus(strPledgeReadStatus);

							pledgeFunctions.updatePledgeDetail(pledgeDto);
						}
					}

				}

		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	TextView txtPledgeTitle,txtPledgeDiscrition;
	Button btnOk,btnClose;
	/**
	 * Html.fromHtml turns the message into styled text and toString drops the markup, leaving
	 * plain text. Both buttons only dismiss the dialog through the shared spinnerDialog field.
	 */
	public void showInfoDialog(String msg) {

		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.information_form_layout);

		btnClose = (Button) spinnerDialog.findViewById(R.id.btnClose);
		btnOk = (Button) spinnerDialog.findViewById(R.id.btnOk);
		txtPledgeTitle = (TextView) spinnerDialog.findViewById(R.id.txtPledgeTitle);
		txtPledgeDiscrition = (TextView) spinnerDialog.findViewById(R.id.txtPledgeDiscription);
		imgLogo = (ImageView) spinnerDialog.findViewById(R.id.imgLogo);

		txtPledgeDiscrition.setText(Html.fromHtml(msg).toString().trim());

		btnOk.setOnClickListener(new OnDialogBtnClick());
		btnClose.setOnClickListener(new OnDialogBtnClick());

		spinnerDialog.show();
	}

	class OnDialogBtnClick implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			Log.e("====","=click=click event");

			if(view.getId() == R.id.btnOk){
				spinnerDialog.dismiss();
			}

			if(view.getId() == R.id.btnClose){
				spinnerDialog.dismiss();
			}
		}
	}

	/**
	 * Performs the save. doInBackground fetches the city feature status, sets the state URL, and
	 * posts "deviceReg" with token, device id and city id. It then starts DownloadAdd, checks
	 * hotel guest status and returns the feature status. onPostExecute stores the choice and
	 * leaves the screen only when that status is "ok".
	 */
	class GetHelpNumberFromServer extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			String sucess = GetCityFeaturesStatus1();
			SettingAppEnvornment();
			Map<String, String> postParams = new HashMap<String, String>();
			String myAndroidID;

			try {
				myAndroidID = Settings.Secure.getString(getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}catch (Exception e){
				e.printStackTrace();
				// With no device id, an empty string is sent in the registration and to the hotel
				// check.
				myAndroidID = "";
			}

			postParams.put("regid", firebase_token);

			postParams.put("imeiNo", myAndroidID);
			postParams.put("cityid", CommonUtilities.CITY_ID	);
			postParams.put("key", "deviceReg");
			try {

				// A failed registration is only logged; the save still succeeds if the feature
				// status was "ok".
				ServerUtilities.post(CommonUtilities.All_URL, postParams);
			} catch (Exception e) {
				Log.e("Problem ", " in post in change city "+e);
			}
			DownloadAdd downloadAdd = new DownloadAdd();
			downloadAdd.execute("");

			GetHotelGeuestImeiStatus(sucess,myAndroidID);
			return sucess;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			progressDialog.dismiss();
			Log.e("ChangeCITYACTIVITY Value......",result);
			Log.e("first value.....",first);
			if(result.equalsIgnoreCase("ok"))
			{
				// IsMaskSplashScreen was written by GetCityFeaturesStatus1 earlier in this run, so
				// "true" sends a first-time user through SplashScreenHome, and anything else goes
				// straight to IndoreTPNActivity.
				if(first.equalsIgnoreCase("first"))
				{

					setCityPrefereces();

					SharedPreference.setDatabaseSharedPrefer(ChangeCityActivity.this,"is_dynamic_home_screen", "yes");
					String status = SharedPreference.getSharedPrefer(getApplicationContext(),"IsMaskSplashScreen");
					Log.e("IsMaskSplashScreen..",""+status);

					if(status.equalsIgnoreCase("true")){
						Intent i = new Intent(getApplicationContext(),SplashScreenHome.class);
						startActivity(i);
						IndoreTPNActivity.currenPage	=	0;
						finish();
					}else{
						Intent homeIntent = new Intent(ChangeCityActivity.this,	IndoreTPNActivity.class);
						startActivity(homeIntent);
						ChangeCityActivity.this.finish();
					}
				}
				else
				{
					// Changing city stores the choice, sets the static IndoreTPNActivity flags and
					// finishes, returning to the screen below.
					setCityPrefereces();
					IndoreTPNActivity.currenPage	=	0;
					IndoreTPNActivity.changeCityStatus = true;
					finish();

				}
			}
			else
			{
				// Any result other than "ok" leaves the "savecity" values untouched and lets the
				// user retry once updateStatus re-enables the button.
				updateStatus.sendEmptyMessage(1);
			}	
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String saving = getResources().getString(R.string.saving);
			String pleasewait = getResources().getString(R.string.please_wait);
			progressDialog = ProgressDialog.show(ChangeCityActivity.this, saving,pleasewait, true);
			cancelDownloadingjoin();
		}
		/**
		 * Cancelling with back cancels the task, so onPostExecute is skipped, and closes the
		 * screen.
		 */
		public void cancelDownloadingjoin() {
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					GetHelpNumberFromServer.this.cancel(true);
					finish();
				}
			});
		}
	}


	/**
	 * Asks the service for the status of cityid and returns "ok" or "fail". The reply is a JSON
	 * object with optional CityData, MobileIcon and PledgeContent arrays, and "ok" needs CityData
	 * to have an entry. For example, an empty CityData array skips the flag block; the pledges are
	 * still stored and "fail" is returned. A missing CityData array throws at the length check and
	 * is caught below, also giving "fail".
	 */
	public String GetCityFeaturesStatus1() {
		String isFeatureStatus = "fail";
		try{
			SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME_CITY_STATUS);
			PropertyInfo pi = new PropertyInfo();
			pi.setName(ParameterUtil.cityId);
			pi.setValue(""+cityid);
			request.addProperty(pi);
			Log.e("CITY SELECTION request2>>>>>........................",""+request);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapSerializationEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			
		try {
					
					androidHttpTransport.call(SOAP_ACTION_CITY_STATUS, envelope);
					String response = parseResponse(envelope, "city status response : ");
					Log.e("CITY SELECTION RESPONSE>>>>>........................",response);
					{
						if (response.length() > 0) {

							SharedPreference.getSharedPrefer(getApplicationContext(),"swachhta_pledge_pref");

							JSONArray cityDetail = null;
							JSONArray MobileIconArray = null;
							JSONArray PledgeContent = null;

							try {
							JSONObject jsonObject = new JSONObject(response);
							cityDetail = jsonObject.optJSONArray("CityData");
							MobileIconArray = jsonObject.optJSONArray("MobileIcon");
							PledgeContent = jsonObject.optJSONArray("PledgeContent");

							// Icons are sorted and saved as JSON under "CityFeatureListResponse"
							// only when the reply has any.
							if (MobileIconArray != null && MobileIconArray.length() > 0) {
								ArrayList<GridItems> listitem = new ArrayList<GridItems>();
								Gson gson = new Gson();
								listitem = gson.fromJson(MobileIconArray.toString(), new TypeToken<List<GridItems>>() {
								}.getType());
								// Orders non-zero sequence ids ascending and puts zeros last, with
								// two zeros comparing equal. For example, ids 3, 0, 1 become 1, 3,
								// 0: compare(0, 3) gives 1 - 0 = 1, so the 0 sorts after the 3.
								Collections.sort(listitem, new Comparator<GridItems>() {

									@Override
									public int compare(GridItems p1, GridItems p2) {
										if (p1.getSeqId() != 0 && p2.getSeqId() != 0) {

											try {
												System.out.println(p1.getSeqId());
												System.out.println(p2.getSeqId());

												return p1.getSeqId() - p2.getSeqId();
											} catch (Exception e) {
												e.printStackTrace();
											} // Ascending
										}

										return (p1.getSeqId() == 0 ? 1 : 0) - (p2.getSeqId() == 0 ? 1 : 0);

									}
								});

								JSONArray array = new JSONArray(gson.toJson(listitem));
								SharedPreference.setSharedPrefer(getApplicationContext(),"CityFeatureListResponse",array.toString());
								Log.e("example_dev", "list of icon "+ array.toString());

							}
							if (cityDetail.length() > 0) {
								Log.e("TEST JSON Array Size","" + cityDetail);
								if (cityDetail.length() > 0) {
									try {
									JSONObject innerS;
									Log.e("getCity Feature status","getCity Feature status***");
									innerS = cityDetail.getJSONObject(0);

									// Keys are read one at a time, and several are stored as soon
									// as they are read. If a later key is missing, the catch
									// returns with the earlier flags already written and the later
									// ones left as before.
									String strHelpNo = innerS.getString("HelpNo");

									String s = innerS.getString("IsVehicleChallanInfo");
									String LiteVersion = innerS.getString("IsLiteVersion");

									innerS.getString("SplashVersionMsg");

									boolean isEmailVerification = innerS.getBoolean("IsMobileLostTheftEmailOTP");
									Log.e("EMAIL_VERIFICATION",""+isEmailVerification);

									SharedPreference.setSharedPrefer(getApplicationContext(), SharedPreference.IsVehicleChallanInfo,s);
									SharedPreference.setSharedPrefer(getApplicationContext(), SharedPreference.IsMobileLostTheftEmailOTP,""+isEmailVerification);

									Log.e("SplashVersionMsg---------------------------", msg);

									Log.e("HELP "," MOBILE NUMBER HERE "+strHelpNo );
									// A non-empty help number is stored under "mobileno" in the
									// "help" preferences, the same place GetHelpNumber writes.
									if(strHelpNo.length() > 0)
									{
										isFeatureStatus="ok";
										SharedPreferences cPrefs = getSharedPreferences("help", Activity.MODE_PRIVATE);
										Editor editor=cPrefs.edit();
										editor.putString("mobileno",""+strHelpNo);
										editor.commit();

										SharedPreferences cPrefs1 = getSharedPreferences("help", Activity.MODE_PRIVATE);
										cPrefs1.getString("mobileno","0");
									}

									String isArticleLost 	= innerS.getString("IsArticleLost");
									String isLiteVersion 	= innerS.getString("IsLiteVersion");
									String liteVersionMsg 	= innerS.getString("LiteMsg");
									Log.e("is lite version value",isLiteVersion);

									String IsPledge 	= innerS.getString("IsPledge");
									String strFareStatus 	= innerS.getString("IsFareCal");
									String strEmgiciNo = innerS.getString("ISEmergencyNo");
									String strYoutubeUrl = innerS.getString("YoutubeUrl1");
									String strIsWhiteList = innerS.getString("IsWhiteList");
									String NameContactNoStatus = innerS.getString("IsNameContactNo");
									SharedPreference.setSharedPrefer(getApplicationContext(), "IsNameContactNo",
											NameContactNoStatus);

									String IsPoliceStation = innerS.getString("IsPoliceStation");

									SharedPreference.setSharedPrefer(getApplicationContext(),SharedPreference.IsPoliceStation_Key,IsPoliceStation);

									String isEventName 	= innerS.getString("EventName");
									String isEventLink 	= innerS.getString("Link");
									String isEvent 	= innerS.getString("IsDynamicEvent");
									String isVisibility 	= innerS.getString("Visibility");

									// IsEvent is first written as received. When it is "true" but
									// Visibility is not, it is overwritten with "false"; only a
									// visible event stores its name and link. The common event
									// below follows the same rule.
									SharedPreference.setSharedPrefer(getApplicationContext(),"IsEvent",isEvent);
									if(isEvent.equalsIgnoreCase("true")){
										if(isVisibility.equalsIgnoreCase("true")){
											Log.e("is visibility",isVisibility+ " at checking time");
											SharedPreference.setSharedPrefer(getApplicationContext(),"IsEvent",isEvent);
											SharedPreference.setSharedPrefer(getApplicationContext(),"EventName",isEventName);
											SharedPreference.setSharedPrefer(getApplicationContext(),"EventLink",isEventLink);
										}else{
											SharedPreference.setSharedPrefer(getApplicationContext(),"IsEvent","false");
										}
									}
									
									String CommonEventName 	= innerS.getString("CommonEventName");
									String CommonLink 	= innerS.getString("CommonLink");
									String IsDynamicCommonEvent 	= innerS.getString("IsDynamicCommonEvent");
									String CommonVisibility 	= innerS.getString("CommonVisibility");

									String IsMaskSplashScreen = innerS.getString("IsMaskSplashScreen");
									String IsMaskSplashScreenTiming = innerS.getString("IsMaskSplashScreenTiming");

									Log.e("IsMaskSplashScreen",""+IsMaskSplashScreen);
									Log.e("IsMaskSplashScreenTiming",""+IsMaskSplashScreenTiming);
									SharedPreference.setSharedPrefer(getApplicationContext(),"IsMaskSplashScreen",IsMaskSplashScreen);
									SharedPreference.setSharedPrefer(getApplicationContext(),"IsMaskSplashScreenTiming",IsMaskSplashScreenTiming);

									SharedPreference.setSharedPrefer(getApplicationContext(),"IsCommonEvent",IsDynamicCommonEvent);

									if(IsDynamicCommonEvent.equalsIgnoreCase("true")){
										if(CommonVisibility.equalsIgnoreCase("true")){
											SharedPreference.setSharedPrefer(getApplicationContext(),"IsCommonEvent",IsDynamicCommonEvent);
											SharedPreference.setSharedPrefer(getApplicationContext(),"CommonEventName",CommonEventName);
											SharedPreference.setSharedPrefer(getApplicationContext(),"CommonEventLink",CommonLink);
										}else{
											SharedPreference.setSharedPrefer(getApplicationContext(),"IsCommonEvent","false");
										}
									}

									String IsSearchOfficials = innerS.getString("IsSearchOfficials");

									SharedPreference.setSharedPrefer(getApplicationContext(),
											"IsSearchOfficials",IsSearchOfficials);

									String IsSosPSAlert = innerS.getString("IsSosPSAlert");
									SharedPreference.setSharedPrefer(getApplicationContext(),
											"IsSosPSAlert",IsSosPSAlert);

									SharedPreference.setSharedPrefer(getApplicationContext(),"IsEmergencyNo",strEmgiciNo);

									SharedPreference.setSharedPrefer(getApplicationContext(),"IsArticleLost",isArticleLost);
									SharedPreference.setSharedPrefer(getApplicationContext(),"IsPledge",IsPledge);

									SharedPreference.setSharedPrefer(getApplicationContext(),"IsYoutubeUrl",strYoutubeUrl);

									SharedPreference.setSharedPrefer(getApplicationContext(),"IsWhiteList",strIsWhiteList);
									SharedPreference.setSharedPrefer(getApplicationContext(),SharedPreference.IsShowTrafficIQ,innerS.getString("IsShowTrafficIQ"));
									SharedPreference.setSharedPrefer(getApplicationContext(),SharedPreference.IsShowThana_Login,innerS.getString("IsShowThana_Login"));

									SharedPreference.setSharedPrefer(getApplicationContext(),"FARE_CALCULATION_STATUS",strFareStatus);
									SharedPreference.setSharedPrefer(getApplicationContext(),"isliteversion",LiteVersion);
									SharedPreference.setSharedPrefer(getApplicationContext(),"lite_version_msg",liteVersionMsg);
									// Broadcasts the lost-article and pledge flags with the action
									// "com.info.displayevent" to any registered receivers.
									Intent intent = new Intent("com.info.displayevent");
									intent.putExtra("IsArticleLost",isArticleLost);
									intent.putExtra("IsPledge",IsPledge);
									sendBroadcast(intent);
									// Reaching this point means every key was read, so the status
									// is "ok" even when HelpNo was empty.
									isFeatureStatus = "ok";
									} catch (Exception e) {
										// once the city data is reached the selection counts as successful, but pledges are skipped
										isFeatureStatus = "ok";
										Log.e("Exception*** : ", e.toString());
										return isFeatureStatus;
									}
								}
							}

							// Pledges are processed whether or not CityData had entries, but not
							// when the flag block returned early.
							pledgeDetailFromServer(PledgeContent);
							} catch (Exception e) {
								Log.e("Exception*** : ", e.toString());
							}
						}
					}
				} catch(IOException e){
					Log.e("IOException city :", e.toString());
				}catch(XmlPullParserException e){
					Log.e("Exception city :",e.toString());
				}
			}
		catch(Exception err)
		{
			err.printStackTrace();
			
		}
		return isFeatureStatus;
	}
}
