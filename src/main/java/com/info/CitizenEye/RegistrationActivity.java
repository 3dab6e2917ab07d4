/*
 * Android sign-up screen that gathers a user's details and the user's picks from three lists,
 * checks the fields, and sends everything as one JSON string to a SOAP service. On create, the
 * saved city id goes into CommonUtilities.CITY_ID. Tapping the police station field fetches that
 * city's stations in the background, fills AreaPoliceList and opens a pick dialog. Picking a
 * station clears any chosen area and fetches that station's areas into areaList, which the area
 * field's dialog then lists. The next button validates the fields and posts them through
 * sendRegistrationServices; on a True result it stores name, mobile, email and city in shared
 * preferences and moves to SendOTPActivity, and all three background tasks share one
 * ProgressDialog.
 */
package com.info.CitizenEye;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.Corona_e_card.Corona_e_cardUrlUtil;
import com.info.Corona_e_card.DTO.AreaPoliceDTO;
import com.info.comman.UrlUtil;
import com.info.dto.LocationArea;
import com.info.traffic.CommanFunction;
import com.info.traffic.CommonUtilities;
import com.info.traffic.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Chosen ids, fetched lists and the validation message are kept as fields because dialogs, click
 * listeners and AsyncTask callbacks all run on the UI thread at different times and read each
 * other's results.
 */
public class RegistrationActivity extends AppCompatActivity {
	/**
	 * edt_user_type, edt_area and edt_police_station get their text only through the pick dialogs
	 * opened from their click listeners.
	 */
	EditText act_OTP_name, act_OTP_mobile, edt_user_type,edt_busniess_type,edt_address,
			edt_emailadress, edt_password,edt_area,edt_police_station;
	/**
	 * spinnerDialog is reused for both the police station and the area picker, and
	 * spinner_genderDialog holds the user type picker.
	 */
	Dialog spinnerDialog,spinner_genderDialog;
	Button btn_next;
	/**
	 * Filled by checkValidation and read later by the JSON builder, parseResponse and the intent
	 * to the OTP screen, so they hold the values as they were when the form was submitted.
	 */
	String strName = "", strMobileNo = "",strEmail="";
	private ProgressDialog pd;
	private int pos;
	private ProgressDialog pg = null;
	/**
	 * Zero means nothing is chosen; the cancel buttons reset it to zero, and a station pick also
	 * resets Area_Id, so the id always matches the text shown in its field.
	 */
	int Area_Id=0;
	int Police_Station_id=0;
	/**
	 * Filled once per screen; while it is non-empty, tapping the field reopens the dialog without
	 * another network call.
	 */
	List<AreaPoliceDTO> AreaPoliceList = new ArrayList<AreaPoliceDTO>();
	/**
	 * Emptied whenever a station is picked and refilled by parseResponseArea with that station's
	 * areas.
	 */
	List<LocationArea>areaList=new ArrayList<LocationArea>();
	/**
	 * The picked label is copied as-is into edt_user_type and sent as the usertype value.
	 */
	private final String[] sections = {"Organization", "Indivisual"};
	/**
	 * Set by checkValidation to the message for the first rule that failed, then shown by the next
	 * button.
	 */
	String msg="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		setContentView(R.layout.activity_registration);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		// The keyboard stays hidden when the screen opens, so it only appears once a field is
		// tapped.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// for use selected city id
		SharedPreferences prefs = getSharedPreferences("savecity",Context.MODE_APPEND);
		CommonUtilities.CITY_ID= prefs.getString("cityid", "0");
		Log.e("Pref cityId", "" +   CommonUtilities.CITY_ID);
		initialize();
		setToolbar();
	}
	/**
	 * Wires the toolbar's up arrow to the normal back behavior.
	 */
	public void setToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
		toolbar.setTitle("SignUp");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}
	/**
	 * A new dialog is built each time the user type field is tapped, listing the two sections
	 * labels.
	 */
	private void showOrganizationDialog() {
		spinner_genderDialog= new Dialog(this);
		spinner_genderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinner_genderDialog.setContentView(R.layout.spinercustom);
		spinner_genderDialog.show();
		ListView items = (ListView) spinner_genderDialog.findViewById(R.id.spinneritemlist);
		// for header title
		TextView txt_title = (TextView) spinner_genderDialog.findViewById(R.id.txtdialogtitle);
		txt_title.setText("Select User Type");
		items.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_style, sections));
		items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				spinner_genderDialog.dismiss();
				// The position indexes the sections array, so case 0 and case 1 write the same
				// text that the list shows.
				switch (position) {
					case 0:
						edt_user_type.setText("Organization");
						break;
					case 1:
						edt_user_type.setText("Indivisual");
						break;
				}
			}
		});
	}

	/**
	 * Rules are checked in a fixed order and the method stops at the first failure, setting msg
	 * and focusing that field. For example, mobile "98765" has length 5 and fails with "Enter
	 * valid Mobile Number!", while eleven characters fail with "Mobile Number Limit is Exceed!".
	 * Name and mobile are not trimmed, so spaces count as content and toward the length, and email
	 * is captured but never checked.
	 */
	public boolean checkValidation() {
		strName = act_OTP_name.getText().toString();
		strMobileNo = act_OTP_mobile.getText().toString();
		strEmail = edt_emailadress.getText().toString();
		if (edt_police_station.getText().toString().trim().equalsIgnoreCase("")) {
			msg = "Police Station is Required!";
			edt_police_station.requestFocus();
			return false;
		}
		if (edt_area.getText().toString().trim().equalsIgnoreCase("")) {
			msg = "Area is Required!";
			edt_area.requestFocus();
			return false;
		}
		if (strName.toString().equalsIgnoreCase("")) {
			msg = "Name Required!";
			act_OTP_name.requestFocus();
			return false;
		}
		if (strMobileNo.toString().equalsIgnoreCase("")) {
			msg = "Mobile number required!";
			act_OTP_mobile.requestFocus();
			return false;
		}
		// Only length is checked; together with the next rule, exactly ten characters pass.
		if (!strMobileNo.toString().equalsIgnoreCase("") && strMobileNo.length() < 10) {
			msg = "Enter valid Mobile Number!";
			act_OTP_mobile.requestFocus();
			return false;
		}
		if (!strMobileNo.toString().equalsIgnoreCase("") && strMobileNo.length() > 10) {
			msg = "Mobile Number Limit is Exceed!";
			act_OTP_mobile.requestFocus();
			return false;
		}
		if (edt_password.getText().toString().trim().equalsIgnoreCase("")) {
			msg = "Password is Required!";
			edt_password.requestFocus();
			return false;
		}
		if (edt_user_type.getText().toString().trim().equalsIgnoreCase("")) {
			msg = "User Type is Required!";
			edt_user_type.requestFocus();
			return false;
		}
		if (edt_busniess_type.getText().toString().trim().equalsIgnoreCase("")) {
			msg = "Business Type is Required!";
			edt_busniess_type.requestFocus();
			return false;
		}
		if (edt_address.getText().toString().trim().equalsIgnoreCase("")) {
			msg = "Address is Required!";
			edt_address.requestFocus();
			return false;
		}

		return true;
	}
	//init
	public void initialize() {
		edt_user_type =findViewById(R.id.edt_user_type);
		edt_busniess_type =findViewById(R.id.edt_busniess_type);
		edt_address =findViewById(R.id.edt_address);
		edt_user_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showOrganizationDialog();
			}
		});
		act_OTP_name = (EditText) findViewById(R.id.act_OTP_name);
		edt_password = (EditText) findViewById(R.id.edt_password);
		act_OTP_mobile = (EditText) findViewById(R.id.act_OTP_mobile);
		edt_emailadress = (EditText) findViewById(R.id.edt_emailadress);
		btn_next = (Button) findViewById(R.id.btn_next);
		edt_area = (EditText) findViewById(R.id.edt_area);
		edt_police_station = (EditText) findViewById(R.id.edt_police_station);
		//area button to click
		edt_area.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {

				// areaList only has entries after a station has been picked and its areas fetched,
				// so before that this shows "Area not found".
				if(areaList.size()>0){
					ShowAreaDailog("Select Area");
				}else{
					CommanFunction.AboutBox("Area not found",RegistrationActivity.this);


				}


			}
		});

//police station
		edt_police_station.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				if(AreaPoliceList.size()>0){
					ShowAreaPoliceDailog("Select Police Station");
				}else{

					if (CommanFunction.haveInternet(RegistrationActivity.this)) {
						AreaPoliceList.clear();
						// The city id goes to the station fetch, and its onPostExecute parses the
						// reply and opens the dialog.
						new AreaPoliceServices().execute(CommonUtilities.CITY_ID);


					} else {

						CommanFunction.AboutBox("Please check internet connection.", RegistrationActivity.this);

					}

				}
			}
		});
		// next click of
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Internet is checked before validation, so without a connection only the toast
				// shows and msg stays unchanged.
				if (CommanFunction.haveInternet(getApplicationContext())) {
					if (checkValidation() == true) {
						JSONObject jsonmain = new JSONObject();
						try {
							jsonmain.put("name", strName);
							jsonmain.put("mobilenumber", strMobileNo);
							jsonmain.put("emailid", strEmail);
							jsonmain.put("password", edt_password.getText().toString());
							jsonmain.put("cityid",  CommonUtilities.CITY_ID);
							// The police station and area fields get text only from their pickers
							// and are blanked together with their ids, so passing validation means
							// both ids hold picked values.
							jsonmain.put("ps_id", Police_Station_id);
							jsonmain.put("locationareaid", Area_Id);
							jsonmain.put("usertype", edt_user_type.getText().toString());
							jsonmain.put("businesstype", edt_busniess_type.getText().toString());
							jsonmain.put("address", edt_address.getText().toString());

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The whole object goes as one string, which CallApiForData sends as a
						// single SOAP parameter.
						new sendRegistrationServices().execute("" + jsonmain);

					} else {

						CommanFunction.AboutBox(msg, RegistrationActivity.this);
					}
				} else {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	//on post response file
	public void parseResponse(String strResult) {
		JSONObject jObject;
		try {
			jObject = new JSONObject(strResult);
			String resMsg = jObject.getString("Result");
			if (resMsg.equalsIgnoreCase("True")) {
				String stralertMsg = jObject.getString("Msg");
				Log.e("str_email_address", edt_emailadress.getText().toString());
				// the OTP screen resends with these
				SharedPreferencesUtil.setSharedPrefer(this, SharedPreferencesUtil.NAME, strName);
				SharedPreferencesUtil.setSharedPrefer(this, SharedPreferencesUtil.MOBILE, strMobileNo);
				SharedPreferencesUtil.setSharedPrefer(this, SharedPreferencesUtil.EMAIL, strEmail);
				SharedPreferencesUtil.setSharedPrefer(this, SharedPreferencesUtil.cityid, CommonUtilities.CITY_ID);
				//open dialog of registration
				new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.alert)).
						setMessage(
								stralertMsg
						).
						setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The email is handed over as the "email_address" extra; finish
								// removes this screen so going back from the OTP screen does not
								// return to the filled form.
								startActivity(new Intent(RegistrationActivity.this, SendOTPActivity.class).putExtra("email_address", strEmail));
								finish();
								dialog.dismiss();
							}

						}).show();
			} else if (resMsg.equalsIgnoreCase("Fail")) {
				String stralertMsg = jObject.getString("Msg");
				CommanFunction.AboutBox(stralertMsg, this);
			} else if (resMsg.equalsIgnoreCase("No Record Found")) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * this method sends the registration data to the SOAP service and
	 * returns its response
	 */
	public String CallApiForData(String strOTPVerify) {
		// The JSON built by the next button travels as the single property named by
		// ParameterUtill.UserOTPMdl.
		SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_REG_Android);
		PropertyInfo param_2 = new PropertyInfo();
		param_2.setName(ParameterUtill.UserOTPMdl);
		param_2.setValue(strOTPVerify);
		request.addProperty(param_2);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// ksoap2's dotNet flag serializes the request in the form .NET SOAP services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
		Log.e("request REGISTRATION...", "" + request.getName());
		try {

			androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_REG_Android, envelope);
			// The reply is read as a plain string value, which the callers then parse as JSON.
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			String responseMsg = resultString.toString();
			Log.e("Response Login", responseMsg + "---");
			return responseMsg;
		} catch (IOException e) {
			Log.e("IOException", e.toString());
		} catch (XmlPullParserException e) {
			Log.e("Exception", e.toString());
		}
		// Returned on network or XML parse failure; the text contains none of "True", "False" or
		// "Fail", so onPostExecute takes its "Something went wrong!" branch.
		return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
	}
	//parseDropDownResponse
	public void parseDropDownResponseArea(final String strResult) {
		try {
			Log.e("AreaPoliceList Dropdown result", "" + strResult);
			JSONObject jsonObj = new JSONObject(strResult);
			String resMsg = jsonObj.getString("Result");
			if (resMsg.equalsIgnoreCase("True")) {
				Log.e(" jsonArray", "" + jsonObj.getJSONArray("PoliceStation"));
				Type listType = new TypeToken<List<AreaPoliceDTO>>() {}.getType();
				List<AreaPoliceDTO> list = new Gson().fromJson(String.valueOf(jsonObj.getJSONArray("PoliceStation")), listType);
				//  for add data in List
				AreaPoliceList.addAll(list);
				Log.e("AreaPoliceList size", String.valueOf(AreaPoliceList.size()));
				ShowAreaPoliceDailog("Select Police Station");

			} else if (resMsg.equalsIgnoreCase("False")) {
				String alertMsg = "Something went wrong!";
				CommanFunction.showMessage(alertMsg, this);
			} else if (resMsg.equalsIgnoreCase("No Record Found")) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * this method fetches the police stations of the given city from the
	 * SOAP service and returns its response
	 */
	public String CallApiForDropDownDataArea(String strVendorID) {
		// Unlike the other two calls, this one goes to the Corona_e_cardUrlUtil endpoint at URL2
		// and passes the city as "city_id".
		SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE, Corona_e_cardUrlUtil.METHOD_GetPoliceStationCondition);
		PropertyInfo param_2 = new PropertyInfo();
		param_2.setName("city_id");
		param_2.setValue(strVendorID);
		request.addProperty(param_2);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL2);
		try {

			androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_GetPoliceStationCondition, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			String responseMsg = resultString.toString();
			Log.e("Response GetRAIPoliceStation------", responseMsg + "---");
			return responseMsg;
		} catch (IOException e) {
			Log.e("IOException", e.toString());
		} catch (XmlPullParserException e) {
			Log.e("Exception", e.toString());
		}
		return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
	}

	/**
	 * The label list is built in the same order as AreaPoliceList, so a clicked position indexes
	 * both lists.
	 */
	private void ShowAreaPoliceDailog(final String Header) {
		Log.e("in dialog", "yes");

		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.list_dialog);
		spinnerDialog.show();
		ListView items = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		// for header title
		TextView txt_title = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txt_title.setText(Header);
		//dialog cancel button
		ImageView iv_cancel = spinnerDialog.findViewById(R.id.ll_cancel);
		iv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel clears only the station, so an area picked earlier stays set.
				Police_Station_id = 0;
				edt_police_station.setText("");
				spinnerDialog.dismiss();
			}
		});

		final ArrayList<String> Employee_List;
		Employee_List = new ArrayList<String>();

		for (int i = 0; i < AreaPoliceList.size(); i++) {
			Employee_List.add(AreaPoliceList.get(i).getPoliceStationName());
		}

		items.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_style, Employee_List));

		items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				spinnerDialog.dismiss();
				try {

					// Parsed first so that, if the id is not a number, the exception skips every
					// later step and the previous pick stays intact.
					Police_Station_id = Integer.parseInt(AreaPoliceList.get(position).getPoliceStationId());
					// Areas belong to a station, so the old area choice and list are dropped
					// before the new station's areas are fetched.
					Area_Id = 0;
					edt_area.setText("");
					areaList.clear();
					pos = position;
					edt_police_station.setText(Employee_List.get(position));

					Log.e("police_Thana_Id on edittext", Police_Station_id + "..");
					Log.e("Area police name on edittext", Employee_List.get(position) + "..");
					if (CommanFunction.haveInternet(getApplicationContext())) {
						// The fetched areas are only stored; the user opens them by tapping the
						// area field.
						new AreaServices().execute(String.valueOf(
								Police_Station_id)); // police_Thana_Id
					} else {
						CommanFunction.AboutBox("Please check internet connection.", RegistrationActivity.this);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * On "True" the list is cleared before the "LocationArea" array is added, so it holds only the
	 * latest station's areas.
	 */
	public void parseResponseArea(String strResult) {
		try {
			Log.e("Area Dropdown result", "" + strResult);
			JSONObject jsonObj = new JSONObject(strResult);
			String resMsg = jsonObj.getString("Result");
			if (resMsg.equalsIgnoreCase("True")) {
				Log.e(" jsonArray", "" + jsonObj.getJSONArray("LocationArea"));
				areaList.clear();
				Type listType = new TypeToken<List<LocationArea>>() {}.getType();
				List<LocationArea> list = new Gson().fromJson(String.valueOf(jsonObj.getJSONArray("LocationArea")), listType);
				//  for add data in List
				areaList.addAll(list);
				Log.e("LocationArea size", String.valueOf(areaList.size()));

			} else if (resMsg.equalsIgnoreCase("False")) {
				String alertMsg = "Area not found";
				CommanFunction.showMessage(alertMsg, this);
			} else if (resMsg.equalsIgnoreCase("No Record Found")) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/***
	 * this method fetches the location areas of the given police station
	 * from the SOAP service and returns its response
	 */
	public String CallApiForArea(String strArea_ID) {
		// Sends the picked station id as "ps_id" to the main UrlUtil endpoint.
		SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GetLocationAreaDropdownByPSId);
		PropertyInfo param_2 = new PropertyInfo();
		param_2.setName("ps_id");
		param_2.setValue(strArea_ID);
		request.addProperty(param_2);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

		try {

			androidHttpTransport.call(UrlUtil.SOAP_ACTION_GetLocationAreaDropdownByPSId, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			String responseMsg = resultString.toString();
			Log.e("Response get area------", responseMsg + "---");
			return responseMsg;
		} catch (IOException e) {
			Log.e("IOException", e.toString());
		} catch (XmlPullParserException e) {
			Log.e("Exception", e.toString());
		}
		return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
	}
	/**
	 * Reads areaList.get(0) for the log before anything else, so the caller must make sure the
	 * list is non-empty, as the area field's listener does.
	 */
	private void ShowAreaDailog(final String Header) {
		Log.e("in dialog", "yes");
		Log.e("in dialog", this.areaList.get(0).getLocationAreaId());

		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.list_dialog);
		spinnerDialog.show();
		ListView items = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		// for header title
		TextView txt_title = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txt_title.setText(Header);
		//dialog cancel button
		ImageView iv_cancel = spinnerDialog.findViewById(R.id.ll_cancel);
		iv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clears only the area; the police station pick stays.
				Area_Id = 0;
				edt_area.setText("");
				spinnerDialog.dismiss();
			}
		});
		final ArrayList<String> Employee_List;
		Employee_List = new ArrayList<String>();
		for (int i = 0; i < this.areaList.size(); i++) {
			Employee_List.add(this.areaList.get(i).getLocationArea());
		}
		items.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_style, Employee_List));
		items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				spinnerDialog.dismiss();
				try {

					// The labels were added in areaList order, so the position picks the matching
					// LocationArea.
					Area_Id = Integer.parseInt(areaList.get(position).getLocationAreaId());
					pos = position;
					edt_area.setText(Employee_List.get(position));

					Log.e("Employee_Id on edittext", Area_Id + "..");
					Log.e("Employee name on edittext", Employee_List.get(position) + "..");


				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	//AreaPoliceServices()
	public class AreaPoliceServices extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(RegistrationActivity.this);
				pd.setMessage("Please wait...");
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String strUrl = params[0];
			Log.e("city_id......", strUrl+"...");
			// The single parameter is the city id, not a URL despite the variable's name.
			return CallApiForDropDownDataArea(strUrl);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("GetRAIPoliceStation post response from server", result);
			// The branches test the raw response text with contains, not the parsed Result value.
			// For example, the fallback text matches neither word and ends in "Something went
			// wrong!".
			if (result.trim().contains("True")) {
				pd.dismiss();
				parseDropDownResponseArea(result);
			} else if (result.toString().trim().contains("False")) {
				pd.dismiss();
				CommanFunction.AboutBox("No area found", RegistrationActivity.this);
			} else {
				pd.dismiss();
				CommanFunction.AboutBox("Something went wrong!", RegistrationActivity.this);
			}
		}
	}
	//AreaServices()
	public class AreaServices extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(RegistrationActivity.this);
				pd.setMessage("Please wait...");
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String strUrl = params[0];
			Log.e("ps_id......", strUrl+"...");
			return CallApiForArea(strUrl);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("GetRAIPoliceStation post response from server", result);
			if (result.trim().contains("True")) {
				pd.dismiss();
				parseResponseArea(result);
			} else if (result.toString().trim().contains("False")) {
				pd.dismiss();
				CommanFunction.AboutBox("Area not found", RegistrationActivity.this);
			} else {
				pd.dismiss();
				CommanFunction.AboutBox("Something went wrong!", RegistrationActivity.this);
			}
		}
	}
	/****
	 * this AsyncTask class is used to send the registration and handle its response
	 */
	public class sendRegistrationServices extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(RegistrationActivity.this);
				pd.setMessage("Please wait...");
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String strUrl = params[0];
			return CallApiForData(strUrl);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("LOGIN post response from server", result);
			if (result.trim().contains("True")) {
				pd.dismiss();
				parseResponse(result);
			} else if (result.toString().trim().contains("False")) {
				pd.dismiss();
				CommanFunction.AboutBox("Please Check User Details", RegistrationActivity.this);
			} else if (result.trim().contains("Fail")) {
				pd.dismiss();
				parseResponse(result);
			} else {
				pd.dismiss();
				CommanFunction.AboutBox("Something went wrong!", RegistrationActivity.this);
			}
		}
	}

}
