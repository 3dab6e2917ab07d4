/*
 * Lists the close groups linked to this device's IMEI. From this screen the user can create a
 * group, join one by key, open one, or delete one with a long press. Each server call runs in an
 * AsyncTask: doInBackground rebuilds the static CommonUtilities.postParameters list and posts it
 * to CommonUtilities.DEFAULT_All_URL, and onPostExecute parses the JSON "Result" and sends a
 * numbered message to handler1, which updates the screen. Dialog input reaches the background work
 * through fields such as groupName, admin_key, nick_name, lat and lon, so those fields must be
 * filled before the task starts. A successful create or join restarts this activity so the list
 * reloads.
 */
package com.info.traffic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.info.adapter.CheckGroupAvailableListAdapter;
import com.info.comman.SharedPreference;
import com.info.dto.CreateGroupAvailableDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class CreateGroup_Multiple_Activity extends DashBoard implements LocationListener {
	Toolbar mToolbar;
	/**
	 * One progress dialog is shared by every task below; each onPreExecute replaces it and the
	 * matching onPostExecute dismisses it.
	 */
	ProgressDialog pg;
	TextView txtCitizenCopHeading,txtNoOfGroups;
	/**
	 * spinnerDialog holds the join dialog, spinnerDialog1 the create dialog and spinnerDialog2 the
	 * delete chooser; handler1 dismisses them by these fields, so each must have been shown before
	 * its message codes arrive.
	 */
	Dialog spinnerDialog,  spinnerDialog1,spinnerDialog2;
	Button btnBack, btnJoinGroup, btnGenerateKey;
	EditText edtKey, edtNickName;
	ListView lstGroups;
	Document doc;
	NodeList nodes;
	int subCategoryid;
	EditText edtKey1;
	CheckGroupAvailableListAdapter adapter;
	double mLatitude = 0, mLongitude = 0;
	LinearLayout imageLayout;
	/**
	 * lat, lon, admin_key, acceptanceStatus and nick_name are filled by the join dialog and read
	 * by uploadJoinGroupRequest on the background thread; group_name is filled by a long press and
	 * read by the delete flow.
	 */
	String lat = "", lon = "", admin_key = "", acceptanceStatus = "",
			nick_name = "", group_name = "";
	 /**
	  * Index of the long-pressed row, which handler message 12 removes from the list after the
	  * server confirms the delete.
	  */
	 int grouplistposition = 0;
	/**
	 * Static, so it outlives this instance; parseCheckGroupAvailableResponse replaces it on every
	 * load, and the click handlers index into it by list position.
	 */
	static ArrayList<CreateGroupAvailableDto> groupListFromServer1 = new ArrayList<CreateGroupAvailableDto>();
	LocationManager locationManager;
	Location location;
	String groupName="";
	/**
	 * Written by parseAdminKeyResponse and read by DownloadAdminKey.onPostExecute; if parsing
	 * stops early they keep the values from the previous response.
	 */
	String groupNameAfterResp="",groupStatusAfterResp="";
	ArrayList<String> performActionOnGroup;
	/**
	 * Static so the background request methods and the intent sent to the member list use the same
	 * identifier that onCreate resolved.
	 */
	public static String IMEI_Number = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden on entry; the only text fields on this screen are inside
		// dialogs.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.create_group_multiple_layout);
		mToolbar =(Toolbar)findViewById(R.id.toolbar);
		 setSupportActionBar(mToolbar);
		 getSupportActionBar().setDisplayShowTitleEnabled(false);
		 getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		 TextView txt_setting=(TextView)mToolbar.findViewById(R.id.toolbar_title);
		 txt_setting.setText("My Close Group");
		
		 
		TimerMethod();
		txtNoOfGroups=(TextView)findViewById(R.id.txtNoOfGroups);
		imageLayout=(LinearLayout)findViewById(R.id.imageLayout);

		btnJoinGroup = (Button) findViewById(R.id.btnJoinGroup);
		btnJoinGroup.setOnClickListener(new OnButtonClick());
		lstGroups = (ListView) findViewById(R.id.lstGroups);
		Log.e("my close group activity", "my close group activity");
		btnGenerateKey = (Button) findViewById(R.id.btnGenerateKey);
		btnGenerateKey.setOnClickListener(new OnButtonClick());
		// Must be set before CheckGroupAvailable starts, because checkGroupAvailableRequest sends
		// IMEI_Number as ImeiNo.
		IMEI_Number = getIMEINo(this);
		// Without a connection the list is never requested and an info box is shown instead; the
		// join and create buttons still open their dialogs.
		if (haveInternet(this)) {
			new CheckGroupAvailable().execute("");
		} else {
			CommanFunction.AboutBox("Internet Connection Required!", this);
		}
		lstGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemClicked,
					int position, long id) {

				Intent serverDmcsIntent = new Intent(
						CreateGroup_Multiple_Activity.this,
						GroupMemberListActivityNew.class);
				serverDmcsIntent.putExtra("IEMINo", IMEI_Number);
				// Rows map to groupListFromServer1 by position, so the adapter must show that list
				// in the same order.
				serverDmcsIntent.putExtra("groupkey", groupListFromServer1.get(position).getGenerateKey());
				serverDmcsIntent.putExtra("GROUPNAME",groupListFromServer1.get(position).getGroupName());
				serverDmcsIntent.putExtra("CREATEDDATE",groupListFromServer1.get(position).getCreatedDate());
				serverDmcsIntent.putExtra("POSITION",position);
						
				Log.e("groupkey", "" + groupListFromServer1.get(position).getGenerateKey());
				startActivity(serverDmcsIntent);

			}
		});
		// A long press remembers the row and its group name, then opens the delete chooser;
		// returning true consumes the event so the plain click handler does not also open the
		// member list.
		lstGroups.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                    final int position, long id) {
				Log.e("in onLongClick","==");
				        grouplistposition = position;
					group_name = groupListFromServer1.get(position).getGroupName();
					ShowDeleteGroupDailog("Delete Group");
				return true;

			}
		});
	}
	
	public void btnBackClick(View v) {
		finish();

	}

	/**
	 * The tlt1 argument is not used; the dialog's layout supplies its own text. Both Reject and
	 * Close only dismiss the dialog, and only Join sends a request.
	 */
	public void showJoinGroupDialog(String tlt1) {
		spinnerDialog = new Dialog(CreateGroup_Multiple_Activity.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.join_group_dialog_layout);

		Button btnReject = (Button) spinnerDialog.findViewById(R.id.btnReject);
		Button btnJoin = (Button) spinnerDialog.findViewById(R.id.btnJoin);

		Button btnClose = (Button) spinnerDialog.findViewById(R.id.btnClose);

		edtKey = (EditText) spinnerDialog.findViewById(R.id.edtkey);

		edtNickName = (EditText) spinnerDialog.findViewById(R.id.edtNickname);
		spinnerDialog.show();
		btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				spinnerDialog.dismiss();

			}
		});
		btnReject.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				spinnerDialog.dismiss();

			}
		});
		btnJoin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				admin_key = edtKey.getText().toString().trim();
				nick_name = edtNickName.getText().toString().trim();
				// Both the key and the nick name are required; either left blank (after trimming)
				// shows a toast and sends nothing.
				if (admin_key.equalsIgnoreCase("") || nick_name.equalsIgnoreCase("")) {
					Toast.makeText(
							CreateGroup_Multiple_Activity.this,
							"Please Enter a key or Nick Name!",
							Toast.LENGTH_LONG).show();
				} else {
					
					acceptanceStatus = "Yes";
					// When no GPS fix is held, lat and lon start at "0.0", and
					// getLocationByNetwork overwrites them only if the network provider has a last
					// known position. For example, with no cached fix the request carries Lat=0.0
					// and Lng=0.0.
					if(location!=null){
						lat=""+location.getLatitude();
					 lon=""+location.getLongitude();
					}else{
						 lat="0.0";
							 lon="0.0";
							 Log.e("Lat Long Before ",lat+" "+lon);
							 getLocationByNetwork();
							 Log.e("Lat Long After ",lat+" "+lon);
						}
					
					
       Log.e("status of btn......","*********"+SharedPreference.getSharedPrefer(CreateGroup_Multiple_Activity.this, "access_close_group_location"));
					
										// Starts the request; parameters are read from the fields
										// just set, so the field assignments above must come
										// first.
										new SendJoinGroupRequest().execute("");

				}
			}
		});
		
	}

	/**
	 * Sends the join request and maps the server's Result text to handler messages 5, 7 or 6.
	 */
	class SendJoinGroupRequest extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pg = new ProgressDialog(CreateGroup_Multiple_Activity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
			// Makes the progress dialog cancelable after all, so that backing out cancels the task
			// and closes the activity.
			cancelDownloadingjoin();
		}

		@Override
		protected String doInBackground(String... params) {

			return uploadJoinGroupRequest();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				pg.dismiss();
				Log.e("join group key resp", result);
				String status = parseJoinGroupResponse(result);
				Log.e("key value after parse in post", status);
				// The checks are case-sensitive substring tests against Result, and the "fail"
				// default counts as a failure. A status that matches none of them sends no
				// message, which leaves the join dialog open.
				if(status.contains("Successfully Save")){
					handler1.sendEmptyMessage(5);
				}
				if(status.contains("AllReady Exist")){
					handler1.sendEmptyMessage(7); 
				}
				if(status.contains("Fail") || status.equals("fail")){
					handler1.sendEmptyMessage(6); 
				}

			} catch (Exception a) {

			}
		}
		public void cancelDownloadingjoin() {
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface arg0) {
					SendJoinGroupRequest.this.cancel(true);
					CreateGroup_Multiple_Activity.this.finish();
				}
			});

		}
	}

	public String uploadJoinGroupRequest() {
		Log.e("in download key", "in download key");
		// check the values and generate the request
		String result = "fail";
		try {
			
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","InsertMembersCloseGroup_ForMultiple"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo", IMEI_Number));
			CommonUtilities.postParameters.add(new BasicNameValuePair("AdminGenerateKey", admin_key));
			// GroupName is always sent as an empty string in a join request; AdminGenerateKey and
			// NickName come from the dialog.
			CommonUtilities.postParameters.add(new BasicNameValuePair("GroupName", ""));
			CommonUtilities.postParameters.add(new BasicNameValuePair("NickName",""+nick_name));
			CommonUtilities.postParameters.add(new BasicNameValuePair("Lat", lat));
			CommonUtilities.postParameters.add(new BasicNameValuePair("Lng", lon));
			CommonUtilities.postParameters.add(new BasicNameValuePair("AcceptanceStatus",
					acceptanceStatus));
			// Only logs the parameters as a query string; the request itself is sent by
			// executeHttpPost with the list.
			prepareURL();
			result = CustomHttpClient.executeHttpPost(
					CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
			Log.e("response of join group>>>>", result);
		} catch (Exception e) {
		}
		Log.e("resp at download key", result);
		return result;

	}

	public String checkGroupAvailableRequest() {
		Log.e("in checkGroupAvailable", "in checkgroupAvailable");
		// check the values and generate the request
		String result = "fail";
		try {
			
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","CheckGroupAvailable"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo", IMEI_Number));
			prepareUrl();

			result = CustomHttpClient.executeHttpPost(
					CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
			Log.e("response of checkgroupAvailable", result);
		} catch (Exception e) {
		}
		Log.e("resp at checkgroupAvailable", result);
		return result;
	} 

	/**
	 * Joins each name=value pair with "&" and strips the trailing separator. For example,
	 * Key=CheckGroupAvailable and ImeiNo=abc give "Key=CheckGroupAvailable&ImeiNo=abc&", which is
	 * cut to "Key=CheckGroupAvailable&ImeiNo=abc". Values are not URL-encoded.
	 */
	public void prepareURL() {
		String urlPrepareddd = "";

		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
			urlPrepareddd += CommonUtilities.postParameters.get(i).getName() + "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";
		}
		if (urlPrepareddd.length() > 0)
			urlPrepareddd = urlPrepareddd.substring(0,
					urlPrepareddd.length() - 1);

		Log.e("url jordan here", CommonUtilities.DEFAULT_All_URL + "?" + urlPrepareddd);

	}

	/**
	 * Returns "ok" when Result is "True" (any case) and Admin holds at least one group, "No Group
	 * Available!" when that array is empty, and "fail" for any other Result or for JSON that
	 * cannot be parsed.
	 */
	public String parseCheckGroupAvailableResponse(String backFromServer) {
		String result = "fail";

		try {
			JSONObject Response = new JSONObject(backFromServer);
			String met_info = Response.getString("Result");
			Log.e("==========", "=======result******" + met_info);
			if (met_info.equalsIgnoreCase("True")) {
				String Admin = Response.getString("Admin");
				// Admin is read as a string and parsed again as a JSONArray before Gson maps it to
				// CreateGroupAvailableDto objects; this replaces the static list rather than
				// appending to it.
				JSONArray jsonMainNodeMember = new JSONArray(Admin);
				// group list
				Gson gson = new Gson();
				groupListFromServer1 = gson.fromJson(
						jsonMainNodeMember.toString(),
						new TypeToken<List<CreateGroupAvailableDto>>() {
						}.getType());

				Log.e("Member List size..!..", "" + groupListFromServer1.size());
				new JSONArray(gson.toJson(groupListFromServer1));
				if (groupListFromServer1.size() > 0) { // group is there
					result = "ok";

					for (int i = 0; i < groupListFromServer1.size(); i++) {
						Log.e("Group List----->", "" + i);
						Log.e("imei no=====>", groupListFromServer1.get(i)
								.getImeiNo());
						Log.e("group name=====>", groupListFromServer1.get(i)
								.getGroupName());
						Log.e("CreatedDate=====>", groupListFromServer1.get(i)
								.getCreatedDate() + "dd");
						Log.e("GenerateKey=====>", groupListFromServer1.get(i)
								.getGenerateKey() + "dd");
					}
				} else {// no group
					result = "No Group Available!";
				}

			}
		} catch (JSONException err) {
			Log.e("exception in parse Member resp", err.toString());

		}
		return result;
	}

	/**
	 * Returns the raw Result string, or "fail" when the response is not JSON or has no Result.
	 */
	public String parseJoinGroupResponse(String backFromServer) {
		Log.e("result at parse", backFromServer);
		String key = "fail";

		try {
			JSONObject Response = new JSONObject(backFromServer);
			key = Response.getString("Result");
			if (key.equalsIgnoreCase("fail")) {

			}

		} catch (Exception o) {
			Log.e("inner Exception ", o.toString());
		}
		Log.e("key value at parse", key);
		return key;
	}
	
	
	/**
	 * Reads the cached network fix only and requests no update, so it may return nothing; in that
	 * case lat and lon keep their current values.
	 */
	public void getLocationByNetwork() {
		LocationManager lm = (LocationManager) (getSystemService(Context.LOCATION_SERVICE));
		Location loc = null;
		loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (loc != null) {
			lat = "" + loc.getLatitude();
			lon = "" + loc.getLongitude();
		}
	}
	
	
	
	/**************************************Create Group**************************************/
	
	public void showGroupNameDialog(String tlt) {
		spinnerDialog1 = new Dialog(CreateGroup_Multiple_Activity.this);
		spinnerDialog1
				.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog1
				.setContentView(R.layout.admin_group_name_dialog);
		Button btnSubmit = (Button) spinnerDialog1
				.findViewById(R.id.btnSubmit);
		Button btnClose = (Button) spinnerDialog1
				.findViewById(R.id.btnClose);

		TextView txtdialogtitle = (TextView) spinnerDialog1
				.findViewById(R.id.txtdialogtitle);
		txtdialogtitle.setText("" + tlt);
		edtKey1 = (EditText) spinnerDialog1
				.findViewById(R.id.edtGroupname);
		spinnerDialog1.show();
		btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				spinnerDialog1.dismiss();

			}
		});
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				groupName = edtKey1.getText().toString().trim();
				// A blank or all-space group name is rejected before any network check.
				if (groupName.equalsIgnoreCase("")) {
					Toast.makeText(
							CreateGroup_Multiple_Activity.this,
							"Please Enter Group Name!",
							Toast.LENGTH_LONG).show();
				} else {
					if (haveInternet(CreateGroup_Multiple_Activity.this)) {
						new DownloadAdminKey().execute("");
					} else {
						CommanFunction.AboutBox("Internet Connection Required!",
								CreateGroup_Multiple_Activity.this);
					}
				}
			}
		});
		
	}
	
	/**
	 * Asks the server to create a group named groupName and return its key. Depending on the
	 * response, it stores the key or reports a duplicate or a failure through handler1.
	 */
	class DownloadAdminKey extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pg = new ProgressDialog(CreateGroup_Multiple_Activity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
			cancelDownloadingcreate();
		}

		@Override
		protected String doInBackground(String... params) {

			return downloadkey();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				pg.dismiss();
				Log.e("download key resp", result);
				String status = parseAdminKeyResponse(result);
				Log.e("================", "********Admin*key******" + status);
				// Any Result other than "fail" is treated as the generated key; a Status of
				// "Already Exists" wins over it and shows message 2 without saving anything.
				if (!status.equalsIgnoreCase("fail")) {
					if(groupStatusAfterResp.equalsIgnoreCase("Already Exists")){
						handler1.sendEmptyMessage(2);
						}else{
					// Saves the key and the group name returned by the server to shared
					// preferences under admin_generated_key and admin_group_name before the
					// activity restarts.
					SharedPreference.setSharedPrefer(CreateGroup_Multiple_Activity.this,
							"admin_generated_key", status);
					String admin_key = SharedPreference.getSharedPrefer(
							CreateGroup_Multiple_Activity.this, "admin_generated_key");
					SharedPreference.setSharedPrefer(CreateGroup_Multiple_Activity.this,
							"admin_group_name", groupNameAfterResp);
					Log.e("key value from preference after parse", admin_key);
					Log.e("group name from preference after parse",groupNameAfterResp);

					handler1.sendEmptyMessage(1);
					}
				} else {

					handler1.sendEmptyMessage(4);
				}
			} catch (Exception a) {
				Log.e("exception", a.toString());

			}
		}
		
		
			
		public void cancelDownloadingcreate() {
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface arg0) {
					DownloadAdminKey.this.cancel(true);
					CreateGroup_Multiple_Activity.this.finish();
				}
			});

		}
	}
	
	/**
	 * Reads Result, then GroupName, then Status in that order; if a later field is missing, the
	 * earlier ones are already set and the key is still returned.
	 */
	public String parseAdminKeyResponse(String backFromServer) {
		Log.e("result at parse", backFromServer);
		String key = "fail";

		try {
			JSONObject Response = new JSONObject(backFromServer);
			key = Response.getString("Result");
			groupNameAfterResp=Response.getString("GroupName");
			groupStatusAfterResp=Response.getString("Status");
			if (key.equalsIgnoreCase("fail")) {

			}

		} catch (Exception o) {
			Log.e("inner Exception ", o.toString());
		}
		Log.e("key value at parse=========", key);
		return key;
	}
	
	public String downloadkey() {
		Log.e("in download key", "in download key");
		// check the values and generate the request
		String result = "fail";

		try {
			// Sends the action key, the typed group name and the IMEI; unlike the other requests,
			// it logs no query string.
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();

			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","InsertAdminCloseGroup_ForMultiple"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("GroupName", groupName));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo", IMEI_Number));

			result = CustomHttpClient.executeHttpPost(
					CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
			Log.e("response of download admin keykey", result);
		} catch (Exception e) {
		}
		Log.e("resp at download key", result);
		return result;

	}

	
	/**************************Get Location by GPS*******************************/
	
	private void GetLocation() {

		// Getting LocationManager object
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		// Requesting GPS location updates
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				2000, 0, this);

		// Updates are requested before the check, so with GPS off the user is prompted to enable
		// it, while location may still come back null from getLastKnownLocation.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			createGpsDisabledAlert();
		}

		// Getting Current Location
		location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);

	}

	private void createGpsDisabledAlert() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		localBuilder
				.setMessage("GPS is disabled! Would you like to enable it?")
				.setCancelable(false)
				.setPositiveButton("Enable GPS",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface paramAnonymousDialogInterface,
									int paramAnonymousInt) {
								showGpsOptions();
							}
						});
		localBuilder.setNegativeButton("No Thanks",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						paramAnonymousDialogInterface.cancel();
					}
				});
		localBuilder.create().show();
	}

	private void showGpsOptions() {
		// Opens the system location-source settings screen; 12345 is the request code passed with
		// it.
		startActivityForResult(new Intent(
				"android.settings.LOCATION_SOURCE_SETTINGS"), 12345);
	}

	/**
	 * All LocationListener callbacks are empty, so the location field changes only through the
	 * getLastKnownLocation call in GetLocation.
	 */
	@Override
	public void onLocationChanged(Location arg0) {

	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the rows only when the empty-state image is hidden, that is, when a list was
		// loaded, since adapter stays null otherwise.
		if(imageLayout.getVisibility()!=LinearLayout.VISIBLE){
			if(adapter!=null) { 
				adapter.notifyDataSetChanged(); 
			}
		}
		
	}

	/**
	 * Message codes: 1 and 5 restart this activity after a create or join succeeds; 2 and 4 report
	 * a create duplicate or failure; 6 and 7 report a join failure or existing membership; 8
	 * reports a load failure and closes the screen; 12 and 13 handle a delete result.
	 */
	Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Codes 1, 2 and 4 dismiss spinnerDialog1, so they are only valid after the create
				// dialog was shown.
				spinnerDialog1.dismiss();
				Intent callHome = new Intent(
						CreateGroup_Multiple_Activity.this,
						CreateGroup_Multiple_Activity.class);
				startActivity(callHome);
				finish();
			}
			if (msg.what == 2) {
				spinnerDialog1.dismiss();
				Toast.makeText(CreateGroup_Multiple_Activity.this,
						"Group Already Exists!", Toast.LENGTH_LONG).show();
			}
			if (msg.what == 4) {
				spinnerDialog1.dismiss();
				CommanFunction.AboutBox( "Sorry, Something went Wrong. Please Try Again.",
						CreateGroup_Multiple_Activity.this);
			}
			if (msg.what == 7) {
				Toast.makeText(CreateGroup_Multiple_Activity.this,
						"You are Already Member of this group", Toast.LENGTH_LONG).show();
				spinnerDialog.dismiss();
			}
			if (msg.what == 5) {
				Toast.makeText(
						CreateGroup_Multiple_Activity.this,
						"Your Status Submitted Successfully!",
						Toast.LENGTH_LONG).show();
				spinnerDialog.dismiss();

				Intent callHome = new Intent(
						CreateGroup_Multiple_Activity.this,
						CreateGroup_Multiple_Activity.class);
				startActivity(callHome);
				finish();
			}
			if (msg.what == 8) {
				
				CommanFunction.AboutBoxWithFinishActivity("Sorry, Something went Wrong. Please Try Again.",CreateGroup_Multiple_Activity.this);
			}
			if (msg.what == 6) {
				spinnerDialog.dismiss();
				CommanFunction.AboutBox( "Sorry, Something went Wrong. Please Try Again.",
						CreateGroup_Multiple_Activity.this);
			}
			if (msg.what == 12) {
				// Removes the row saved at long-press time, then refreshes the adapter and the
				// group count, and resets the saved index and name.
				groupListFromServer1.remove(grouplistposition);
				 adapter.notifyDataSetChanged();
				 txtNoOfGroups.setText(String.valueOf(groupListFromServer1.size()));
				 Toast.makeText(
							CreateGroup_Multiple_Activity.this,
							"Successfully deleted!",
							Toast.LENGTH_LONG).show();
				grouplistposition = 0;
				group_name = "";
			}
			if (msg.what == 13) {
				Toast.makeText(
						CreateGroup_Multiple_Activity.this,
						"Please Try Later", Toast.LENGTH_LONG).show();
			}

		}
	};

	class OnButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// One listener serves both buttons and tells them apart by view id.
			if (v.getId() == R.id.btnGenerateKey) {
				 showGroupNameDialog("Create Group");
			}
			if (v.getId() == R.id.btnJoinGroup) {
				showJoinGroupDialog("Accept/Reject Group Request");

			}
		}
	};

	/**
	 * Loads this device's groups on start. The outcomes are a filled list with a count, an
	 * empty-state image, or a failure box that finishes the activity.
	 */
	class CheckGroupAvailable extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pg = new ProgressDialog(CreateGroup_Multiple_Activity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
			cancelDownloading();
		}

		@Override
		protected String doInBackground(String... params) {

			return checkGroupAvailableRequest();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				pg.dismiss();

				Log.e("chek available group", result);
				String status = parseCheckGroupAvailableResponse(result);
				Log.e("key value after parse in post", status);
				if (status.equalsIgnoreCase("ok")) {
					lstGroups.setVisibility(LinearLayout.VISIBLE);
					adapter = new CheckGroupAvailableListAdapter(
							CreateGroup_Multiple_Activity.this, groupListFromServer1);
					lstGroups.setAdapter(adapter);
					Log.e("==========", "====groupListFromServer1.size()==="+ groupListFromServer1.size());
					txtNoOfGroups.setText(String.valueOf(groupListFromServer1.size()));
				} else if (status.equalsIgnoreCase("fail")) {
					// A "fail" status covers a network error, bad JSON and a Result other than
					// "True", and all of them lead to message 8.
					handler1.sendEmptyMessage(8);

				} else {
					// Reached only for "No Group Available!": the list stays hidden and the
					// empty-state layout is shown.
					imageLayout.setVisibility(LinearLayout.VISIBLE);
				}
			} catch (Exception a) {
				handler1.sendEmptyMessage(8);
			}
		}


		public void cancelDownloading() {
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface arg0) {
					CheckGroupAvailable.this.cancel(true);
					CreateGroup_Multiple_Activity.this.finish();
				}
			});

		}
	}
	
	
	/**
	 * Shows a one-item list naming the long-pressed group; tapping that item leads to a
	 * confirmation only when online.
	 */
	public void ShowDeleteGroupDailog(String tlt1) {
		spinnerDialog2 = new Dialog(CreateGroup_Multiple_Activity.this);
		spinnerDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog2.setContentView(R.layout.spinercustom);
		spinnerDialog2.show();
		ListView lv = (ListView) spinnerDialog2
				.findViewById(R.id.spinneritemlist);
		TextView txtdialogtitle = (TextView) spinnerDialog2
				.findViewById(R.id.txtdialogtitle);
		txtdialogtitle.setText(tlt1);
		performActionOnGroup = new ArrayList<String>();
		performActionOnGroup.add("Group: " + group_name);
		lv.setAdapter(new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_style, performActionOnGroup));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				if (haveInternet(CreateGroup_Multiple_Activity.this)) {
					spinnerDialog2.dismiss();
					ConfurmationDialog("Are you Sure you want to delete "
							+ group_name + " ?",CreateGroup_Multiple_Activity.this);
				} else {
					Toast.makeText(CreateGroup_Multiple_Activity.this,
							"No Internet Connection!", Toast.LENGTH_LONG)
							.show();
					spinnerDialog2.dismiss();
				}
			}
		});
	}
	/**
	 * OK checks the connection again before starting the delete task, and the dialog is cancelled
	 * either way.
	 */
	public  void ConfurmationDialog(String mesg, Context mContext){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(mesg)
                .setTitle(mContext.getResources().getString(
                        R.string.alert))
                .setCancelable(false)
                .setPositiveButton(
                        getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    final DialogInterface dialog, int id) {
                            	if(haveInternet(CreateGroup_Multiple_Activity.this)){
                            		new DeleteGroupAsynctask().execute("");
                            	}else{
                            		Toast.makeText(CreateGroup_Multiple_Activity.this,
        									"No Internet Connection!", Toast.LENGTH_LONG)
        									.show();
                            	}
                               
                                dialog.cancel();
                            }
                        });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }
	
	class DeleteGroupAsynctask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pg = new ProgressDialog(CreateGroup_Multiple_Activity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
			cancelDownloadingdelete();
		}

		@Override
		protected String doInBackground(String... params) {

			return  deleteGroupFromServer();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pg.dismiss();
			String status="";
			try {
				// If the result is not JSON, for example the "fail" default, status stays "" and
				// message 13 is sent.
				JSONObject resp=new JSONObject(result);
				status=resp.getString("Result");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			Log.e("status value.....", status);
			
			if(status.equalsIgnoreCase("ok")){
				handler1.sendEmptyMessage(12);
			}else{
				handler1.sendEmptyMessage(13);
			}
			
			
		}
		public void cancelDownloadingdelete() {
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface arg0) {
					DeleteGroupAsynctask.this.cancel(true);
					CreateGroup_Multiple_Activity.this.finish();
				}
			});

		}
	}
	
	/**
	 * Deletes by group name and IMEI rather than by key, so the request targets whatever
	 * group_name holds when the task runs.
	 */
	public String deleteGroupFromServer() {
		Log.e("in delete Group", "in delte Group");
		// check the values and generate the request
		String result = "fail";

		try {
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","DeleteGroup_ForMultiple"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo", IMEI_Number));
			CommonUtilities.postParameters.add(new BasicNameValuePair("GroupName", group_name));
			result = CustomHttpClient.executeHttpPost(
					CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
			Log.e("url for delete group", "url for delete group");
			// Called after the post, so the logged query string does not affect the request.
			prepareUrl();
			Log.e("response of delete group", result);

		} catch (Exception e) {
		}
		Log.e("resp at delete  key", result);
		return result;
	}
	
	public void prepareUrl() {
		String urlPrepareddd = "";

		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
			urlPrepareddd += CommonUtilities.postParameters.get(i).getName() + "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";
		}
		if (urlPrepareddd.length() > 0)
			urlPrepareddd = urlPrepareddd.substring(0,
					urlPrepareddd.length() - 1);

		Log.e("url after group request", CommonUtilities.DEFAULT_All_URL + "?" + urlPrepareddd);
	}
	
	/**
	 * Inflates the close-group settings menu into the toolbar.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.close_group_setting, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		
		
		// The toolbar up arrow closes this screen, and the settings item opens
		// CloseGroupSettingActivity; both then fall through to the superclass handler.
		case android.R.id.home: 
			finish();
			break;
			
		case R.id.action_setting:
			Intent callSettings=new Intent(this,CloseGroupSettingActivity.class);
			startActivity(callSettings);
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
@Override
protected void onStart() {
	super.onStart();
}
	
	@Override
	protected void onDestroy() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		super.onDestroy();	

	}
	@Override
	public void onStop() {
		super.onStop();
	}
	
	
}
