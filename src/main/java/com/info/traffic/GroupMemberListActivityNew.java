/*
 * Shows one group's members as a list or on a map, and lets the user rename the group, remove a
 * member, invite members and refresh the list. On creation it reads the group identity from the
 * launching intent and posts a request to the shared server URL through CustomHttpClient. It
 * parses the JSON member array with Gson into the static memberListFromServer and binds that list
 * to the adapter. A DownloadTask then reverse-geocodes each member's coordinates and writes the
 * addresses back into the same list by index. Every server call first refills the shared static
 * CommonUtilities.postParameters, and a repeating Timer drives a main-thread Handler that rotates
 * advertisement images from Stratscreen.addList.
 */
package com.info.traffic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.adapter.GroupMemberListAdapter;
import com.info.dto.GroupMemberDto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Implements the map callbacks so the map fragment hands its GoogleMap back to this activity once
 * the map view is chosen from the menu.
 */
public class GroupMemberListActivityNew extends AppCompatActivity implements GoogleMap.OnMapLongClickListener, OnMapReadyCallback{

	SupportMapFragment 	fm; 
	GoogleMap map;
	TextView txtLastSeen,txtNofMembers,txtCreatedDate,txtGroupName,txtAddress;
	ImageView btnEditGroupName,btnRefresh;
	ListView listviewpropery;
	LinearLayout llmap,llgroup,llmember,llinvitemember;
	Button  btnInviteMember,btnJoinGroup,btnchangeview;
	MenuItem listView,mapView;

	/**
	 * Static, so it outlives this activity instance; TimerMethod reuses an existing timer instead
	 * of creating another.
	 */
	public static Timer timer;
	Toolbar mToolbar;
	/**
	 * Links each placed marker to its member so the info window can look up the nick name and
	 * date; it is filled only in latLongListForMap.
	 */
	Map<Marker, GroupMemberDto> MemberMap;
	ArrayList<LatLng> LatLongListForAddress = new ArrayList<LatLng>();
	ArrayList<String> addressList = null;
	/**
	 * Index of this group in CreateGroup_Multiple_Activity.groupListFromServer1, taken from the
	 * POSITION extra with default 0; that entry is updated after a rename or a removal.
	 */
	int listPosition=0;
	ArrayList<String> performActionOnmember;
	Dialog spinnerDialog, spinnerDialog1;
	ProgressDialog pg,pg1;
	public static ArrayList<String> addresslst = new ArrayList<String>();
	String Address1 = "",Address2 = "",City = "",State = "",Country = "",
			County = "",PIN = "" ;

	public static String IMEI_Number="",GroupName="",createdDate="";
	/**
	 * Static and shared with the adapter. The parse method replaces the reference, a refresh
	 * reassigns it, and DownloadTask writes addresses into it by index, so its order must match
	 * the urls list.
	 */
	static ArrayList<GroupMemberDto>memberListFromServer=new ArrayList<GroupMemberDto>();
	
	public String groupKey="";
	String member_IMEI="";
	String member_NickName="";
	/**
	 * Row chosen by a long press; handler1 removes that index once the server confirms the
	 * removal.
	 */
	int memberlistposition=0;
	EditText edtKey1;
	/**
	 * Collects every member position passed to latLongListForMap, including the 0,0 fallbacks; it
	 * is only ever appended to.
	 */
	List<LatLng> points = new ArrayList<LatLng>();
	NodeList nodes;Document doc;
	String key1="",newGroupName="",groupNameEditResp="";
	GroupMemberListAdapter adapter;
	int subCategoryid;
	ArrayList<String> urls;
	/**
	 * Runs on the main thread, so it can change the views and the shared list after a background
	 * result. Code 12 means a confirmed removal, 13 a failed one and 15 an empty group.
	 */
	Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 12) {

				memberListFromServer.remove(memberlistposition);
				adapter.notifyDataSetChanged();
				txtNofMembers.setText(String.valueOf(memberListFromServer.size()));
				Toast.makeText(GroupMemberListActivityNew.this, "Successfully removed!", Toast.LENGTH_LONG).show();
				memberlistposition=0;

				// Keeps the group list's accepted-member count in step with the removal: "5"
				// becomes "4". A value of "0" is left as it is, so the count never goes below
				// zero.
				String based_on_key = CreateGroup_Multiple_Activity.groupListFromServer1.get(listPosition).getAcceptMember();
				Log.e("accept members", based_on_key);
				if(!(based_on_key.equalsIgnoreCase("0"))) {
					int z = Integer.valueOf(based_on_key);
					z--;
					String b = String.valueOf(z);
					CreateGroup_Multiple_Activity.groupListFromServer1.get(listPosition).setAcceptMember(b);
				}
			}
			if (msg.what == 13) {
				Toast.makeText(GroupMemberListActivityNew.this, "Please Try Later", Toast.LENGTH_LONG).show();
			}
			if (msg.what == 15) {
				Toast.makeText(GroupMemberListActivityNew.this, "No member is Available!", Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Holds the refresh result apart from the displayed list, so a failed refresh leaves the
	 * screen intact. On success this object itself becomes memberListFromServer, not a copy of it.
	 */
	ArrayList<GroupMemberDto> memberListFromServerAfterRefresh=new ArrayList<GroupMemberDto>();
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.member_list_layout);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		btnRefresh =(ImageView)findViewById(R.id.imgBtnRefreshMembers);
		btnRefresh.setOnClickListener(new OnButtonClick());
		listviewpropery = (ListView) findViewById(R.id.propertylist);
		MemberMap = new HashMap<Marker, GroupMemberDto>();
		llmap = (LinearLayout) findViewById(R.id.llmap);
		llgroup = (LinearLayout) findViewById(R.id.linearLayoutGroup);
		llmember = (LinearLayout) findViewById(R.id.linearLayoutMember);
		llinvitemember = (LinearLayout) findViewById(R.id.linearLayoutInviteMembers);

		// The launching intent must supply IEMINo, GROUPNAME, CREATEDDATE and groupkey;
		// getStringExtra returns null for a missing key, and the toString call then throws.
		IMEI_Number=getIntent().getStringExtra("IEMINo").toString();
		GroupName=getIntent().getStringExtra("GROUPNAME").toString();	
		createdDate=getIntent().getStringExtra("CREATEDDATE").toString();
		groupKey=getIntent().getStringExtra("groupkey").toString();
		Log.e("group key>>>",""+groupKey);
		listPosition=getIntent().getIntExtra("POSITION", 0);

		btnInviteMember = (Button)findViewById(R.id.btnInviteMembers);
		btnInviteMember.setOnClickListener(new OnButtonClick());

		txtGroupName=(TextView)findViewById(R.id.txt_groupName);
		txtGroupName.setText(GroupName);

		txtNofMembers = (TextView)findViewById(R.id.txtNoOfMembers);

		txtCreatedDate = (TextView)findViewById(R.id.txtCreatedDate);
		txtCreatedDate.setText("Created Date:"+createdDate);

		btnEditGroupName = (ImageView)findViewById(R.id.img_EditGruopName);
		btnEditGroupName.setOnClickListener(new OnButtonClick());

		// Without a connection no member request is made, so the list stays empty and adapter
		// stays null until a refresh succeeds.
		if(DashBoard.haveInternet(this)){
			new DownloadCloseMemberAsyncTask().execute();
		}

		// Starts the advertisement rotation whether or not there is a connection.
		TimerMethod();

		// A tap opens the member's location screen and passes the GroupMemberDto itself as an
		// extra, which requires the DTO to be Serializable or Parcelable.
		listviewpropery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long id) {
				ArrayList<GroupMemberDto> lst = new ArrayList<GroupMemberDto>();
				lst.add(memberListFromServer.get(pos));
				GroupMemberDto obj =memberListFromServer.get(pos);
				Intent In = new Intent(GroupMemberListActivityNew.this,MembersLocationOnMapActivity.class);
				In.putExtra("MemberDto", obj);
				startActivity(In);
			}
		});
		// Stores the pressed member in fields because the dialog callbacks and
		// RemoveMemberAsynctask read them later; returning true consumes the press, so no tap
		// event follows.
		listviewpropery.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				Log.e("in onLongClick","==");
				memberlistposition=position;
				member_IMEI=memberListFromServer.get(position).getImeiNo();
				member_NickName=memberListFromServer.get(position).getNickName();
				ShowPerformActionOnMemberDailog("Remove Member");
				return true;

			}
		});

	}
	/**
	 * Builds one geocoding request URL per coordinate, in input order, so entry i of the result
	 * belongs to member i. For 12.5, 77.25 the URL ends with latlng=12.5,77.25.
	 */
	public ArrayList<String> createUrlListFromLatLongList(ArrayList<LatLng> LatLongListForUrl){

		ArrayList<String> createUrlList = new ArrayList<String>();
		String url;
		for (int i = 0; i < LatLongListForUrl.size(); i++) {
			LatLng p=LatLongListForUrl.get(i);
			url = "http://maps.googleapis.com/maps/api/geocode/json?latlng="+ LatLongListForUrl.get(i).latitude+","+LatLongListForUrl.get(i).longitude;
			createUrlList.add(url);

		}
		return createUrlList;
	}


	/**
	 * Blank latitude or longitude strings become 0 so parsing succeeds, and the output holds
	 * exactly one entry per member, which keeps the indices aligned. A non-blank value that is not
	 * a number makes parseDouble throw.
	 */
	public ArrayList<LatLng> getLatLongListFromMemberList(ArrayList<GroupMemberDto> GetMemberListFromServer){
		ArrayList<LatLng> LatLongListFromMemberList = new ArrayList<LatLng>();

		if(GetMemberListFromServer.size()>0){
			for (int i = 0; i < GetMemberListFromServer.size(); i++) {

				String latitude=GetMemberListFromServer.get(i).getLat();
				String longitude=GetMemberListFromServer.get(i).getLng();
				if(latitude.equalsIgnoreCase("")){
					latitude="0";
				}if(longitude.equalsIgnoreCase("")){
					longitude="0";
				}
				double _latitude=Double.parseDouble(latitude);
				double _longitude=Double.parseDouble(longitude);
				LatLng p=new LatLng(_latitude, _longitude);
				LatLongListFromMemberList.add(p);
			}
		}
		return LatLongListFromMemberList;
	}

	/**
	 * Called from onMapReady. Every member is added to points, but a member at 0,0 from blank
	 * fields gets no marker. The camera moves to each marker in turn and ends on the last one
	 * placed.
	 */
	public void latLongListForMap(ArrayList<GroupMemberDto> latlongList) {
		for(int i=0;i<latlongList.size();i++){
			MarkerOptions markerOptions = new MarkerOptions();
			GroupMemberDto obj=latlongList.get(i);
			String latitude = obj.getLat();
			String longitude = obj.getLng();
			if(latitude.equalsIgnoreCase("")){
				latitude="0";
			}if(longitude.equalsIgnoreCase("")){
				longitude="0";
			}
			LatLng p=new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
			points.add(p);
			
			double _latitude=Double.parseDouble(latitude);
			double _longitude=Double.parseDouble(longitude);
			if(_latitude!=0 || _longitude!=0){
				String title="" + obj.getImeiNo();
				String snippet = obj.getGroupName();
				LatLng latlonglist = new LatLng(_latitude, _longitude);
				markerOptions.position(latlonglist);
				markerOptions.title(title);
				markerOptions.snippet(snippet);
				markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE));
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(latlonglist, 10));
				// The same adapter type is set again for each marker; the last one set applies to
				// all markers.
				map.setInfoWindowAdapter(new WindowInfoAdaper());
				Marker m = map.addMarker(markerOptions);
				// Keyed by the Marker object that addMarker returns, which is the object the info
				// window receives back.
				MemberMap.put(m, obj);
			}


		}
	}


	/**
	 * When the Play services check returns anything other than SUCCESS, the library's error dialog
	 * is shown with request code 10 and the map is not loaded.
	 */
	public void showMap(){
		int resp=GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		if(resp!= ConnectionResult.SUCCESS){
			GooglePlayServicesUtil.getErrorDialog(resp,this,10).show();
		}else{
			getMapView();
		}
	}

	public void btnBackClick(View v)
	{
		finish();
	}

	/*Change the date format*/
	public String convertInDateFormat(String date)
	{
		// Reads text in the yyyy-MM-dd HH:mm:ss.SSS pattern and rewrites it as MM/dd/yyyy
		// HH:mm:ss, dropping the milliseconds. Both formats use the device's default locale and
		// time zone.
		java.text.SimpleDateFormat inFormat=new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		Date parsed = null;
		try{
			parsed =inFormat.parse(date);
		}catch(Exception e){

		}
		java.text.SimpleDateFormat outFormat=new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String	finalDate=outFormat.format(parsed);
		Log.e("formated Date", finalDate);
		return finalDate;
	}


	private String downloadUrl(String strUrl) throws IOException{
		String data = "";
		InputStream iStream = null;
		HttpURLConnection urlConnection = null;
		try{
			URL url = new URL(strUrl);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.connect();
			iStream = urlConnection.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
			StringBuffer sb  = new StringBuffer();
			String line = "";
			while( ( line = br.readLine())  != null){
				sb.append(line);
			}
			data = sb.toString();
			br.close();

		}catch(Exception e){
			Log.d("Exception while downloading url", e.toString());
		}finally{
			iStream.close();
			urlConnection.disconnect();
		}
		return data;
	}
	public ArrayList<String> parseAddresses (ArrayList<String> addresses){
		
		ArrayList<String> arr_adrsList = new ArrayList<String>();
		return arr_adrsList;
	}
	
	public String getIMEINo(){
		IMEI_Number = Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID);
		return IMEI_Number;
	}

	/**
	 * Returns "ok" when Result is True and the Members array is non-empty, "No member available!"
	 * when that array is empty, and "fail" for any other Result or a JSON error. On success the
	 * static list is replaced by a new object, so an adapter built on the old list no longer sees
	 * it.
	 */
	public String parseGroupMemberResp(String response){
		String status="fail";
		try{
			JSONObject jObjectResp= new JSONObject(response);
			String Result=jObjectResp.getString("Result");

			if(Result.equalsIgnoreCase("True")){
				String MembersList=jObjectResp.getString("Members");
				JSONArray jarry=new JSONArray(MembersList);
				Gson gson = new Gson();
				memberListFromServer = (ArrayList<GroupMemberDto>) gson.fromJson(jarry.toString(),new TypeToken<List<GroupMemberDto>>() {}.getType());
				Log.e("Member List size..!..............",""+memberListFromServer.size());
				String JsonData = gson.toJson(memberListFromServer);
				JSONArray jArray = new JSONArray(JsonData);

				if(memberListFromServer.size()>0){
					status="ok";
					for (int j = 0; j < memberListFromServer.size(); j++) {
					}
				}else{
					status="No member available!";
				}
			}
		}catch (JSONException e) {
			Log.e("exception in parse Member resp", e.toString());
		}
		return status;
	}

	/**
	 * Runs on the AsyncTask worker thread. Any exception leaves the "fail" string, which
	 * parseGroupMemberResp cannot read as JSON and so also reports as "fail".
	 */
	public String downloadMemberDetail(){
		String resp="fail";
		
		try {
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","GetCloseGroupMembers_ForMultiple"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo","" + IMEI_Number));
			CommonUtilities.postParameters.add(new BasicNameValuePair("GroupName","" + GroupName));
			
			resp=CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
			// Only logs the request as a query string; the post has already been sent by this
			// point.
			prepareUrl();
		} catch (Exception e) {	}
		
		return resp;
	}

	/**
	 * Prefills the current group name. The dialog stays open until the rename task finishes, and
	 * that task dismisses it.
	 */
	public void showGroupNameDialog(String value)
	{
		spinnerDialog1 = new Dialog(this);
		spinnerDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog1.setContentView(R.layout.edit_group_name_dialog);
		Button btnenable = (Button) spinnerDialog1.findViewById(R.id.btnSubmit);
		Button btnclose = (Button) spinnerDialog1.findViewById(R.id.btnClose);	
		TextView txtTitle = (TextView) spinnerDialog1.findViewById(R.id.txtdialogtitle);
		txtTitle.setText(""+value);
		edtKey1 = (EditText) spinnerDialog1.findViewById(R.id.edtGroupname);
		edtKey1.setText(GroupName);
		spinnerDialog1.show();
		btnclose.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				spinnerDialog1.dismiss();
			}
		});
		btnenable.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// The text is trimmed, so a name made only of spaces counts as empty and is
				// refused with a toast.
				newGroupName = edtKey1.getText().toString().trim();
				if(!(newGroupName.equalsIgnoreCase("")))
				{
					if(DashBoard.haveInternet(GroupMemberListActivityNew.this)){
						Log.e("Asynk task","Async task of edittext group name click event ");
						new EditGroupNameAsyncTask().execute(newGroupName);
					}else{
						CommanFunction.AboutBox("Internet Connection Required!", GroupMemberListActivityNew.this);
					}
				}
				else
				{
					Toast.makeText(GroupMemberListActivityNew.this, "Please Enter Group Name!", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Sends the current GroupName as the old name, so GroupName must not change until the server
	 * confirms the rename.
	 */
	private String downloadEditGroup(String newgroupname){

		Log.e("in download edit key","in download edit key");
		String resp="fail";
		
		try {
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","RenameGroupNameCloseGroup_ForMultiple"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo",IMEI_Number));
			CommonUtilities.postParameters.add(new BasicNameValuePair("OldGroupName",GroupName));
			CommonUtilities.postParameters.add(new BasicNameValuePair("NewGroupName",newgroupname));
			
			resp=CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
			Log.e("response of download edit keykey",resp);
		} catch (Exception e) {}

		Log.e("resp at download edit key",resp);
		return resp;
	}

	/**
	 * Returns the server's Result text unchanged, or "fail" when the body is not JSON or has no
	 * Result; the caller compares the value with "ok".
	 */
	public String parseEditGroupResponse(String response) {
		String parseEdt="fail";
		Log.e("result at parse",response);
		
		try {
			JSONObject obj = new JSONObject(response);
			parseEdt=obj.getString("Result");
			Log.e("============key","======////====="+"response of edit"+"=="+parseEdt);
			if(!(parseEdt.equalsIgnoreCase("fail"))) {
				Log.e("============key","======="+"response of edit"+"=//="+parseEdt);

			}
		} catch(Exception e){
			Log.e("inner Exception ",e.toString());
		}
		
		Log.e("key value at parse=========",parseEdt);
		return parseEdt;
	}

	
	/**
	 * Offers a single action built from the member chosen by the long press; picking it opens a
	 * confirmation dialog instead of removing the member at once.
	 */
	public void ShowPerformActionOnMemberDailog(String value)
	{
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);		
		spinnerDialog.show();

		ListView listviewSpinner =(ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView txtTitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txtTitle.setText(value);
		performActionOnmember = new ArrayList<String>();

		performActionOnmember.add("Remove "+member_NickName+" From "+GroupName);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_style,performActionOnmember);
		listviewSpinner.setAdapter(dataAdapter);

		listviewSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// Connectivity is checked here and again in the confirmation, because it may drop
				// while a dialog is open.
				if(DashBoard.haveInternet(GroupMemberListActivityNew.this)){
					spinnerDialog.dismiss();
					ConfurmationDialog("Are you Sure you want to remove "+member_NickName+" from your group ?",GroupMemberListActivityNew.this);	
				}else{
					Toast.makeText(GroupMemberListActivityNew.this, "No Internet Connection!", Toast.LENGTH_LONG).show();
					spinnerDialog.dismiss();
				}
			}
		});
	}

	public void ConfurmationDialog(String dialogMessage,Context contex)
	{
		// The dialog cannot be cancelled by back or by an outside touch, so only OK or Cancel
		// closes it. contex supplies the title string, while the buttons use this activity's
		// resources.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(dialogMessage)
		.setTitle(contex.getResources().getString(R.string.alert))
		.setCancelable(false).setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if(DashBoard.haveInternet(GroupMemberListActivityNew.this)){
					new RemoveMemberAsynctask().execute("");	
				}else{
					Toast.makeText(GroupMemberListActivityNew.this, "No Internet Connection!", Toast.LENGTH_LONG).show();
				}
				dialog.cancel();
			}
		});
		builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Identifies the member by IMEI, nick name and group name, with this device's IMEI_Number sent
	 * as the admin; it returns the raw JSON body, or "fail" on any exception.
	 */
	public String removeMemberFromGroup(){
		Log.e("in remove member","in remove member");
		String resp="fail";
	
		try {
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","DeleteMemberCloseGroup_ForMultiple"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("AdminImeiNo",IMEI_Number));
			CommonUtilities.postParameters.add(new BasicNameValuePair("MemberImeiNo",member_IMEI));
			CommonUtilities.postParameters.add(new BasicNameValuePair("NickName",member_NickName));
			CommonUtilities.postParameters.add(new BasicNameValuePair("GroupName",GroupName));
			
			// Logs the query before posting, whereas the other requests log it after posting.
			prepareUrl();

			resp=CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
			Log.e("response of join group",resp);
		} catch (Exception e) {	}
		Log.e("resp at download key",resp);
		return resp;
	}

	/**
	 * Joins the shared parameters as name=value pairs separated by & and drops the trailing &, so
	 * Key=A and ImeiNo=B give "Key=A&ImeiNo=B". Values are not URL-encoded, and the result is only
	 * logged.
	 */
	public void prepareUrl(){
		String param="";
		for(int i=0;i<CommonUtilities.postParameters.size();i++){
			param+=CommonUtilities.postParameters.get(i).getName()+"="+CommonUtilities.postParameters.get(i).getValue()+"&";
		}
		if(param.length()>0){
			param = param.substring(0, param.length()-1);
		}

		String final_Url=CommonUtilities.DEFAULT_All_URL+"?"+param;
		Log.e("url after group request", final_Url);
	}
	/////Timer method///
	public void TimerMethod()
	{
		Log.e("in timer method","in timer method");
		// When a timer already exists, only the ad index is reset. This activity's updateAds task
		// is then scheduled on the timer to run first after 1 s and then every 5 s, and any
		// scheduling exception is caught and logged.
		if (timer != null) {
			randomNo = 0;
			Log.e("timer", "not null");
		} else {
			Log.e("timer", " null");
			timer = new Timer("PoliceWebService");
		}
		try {
			// purge only removes cancelled tasks from the queue; it does not stop tasks that are
			// still scheduled.
			timer.purge();
			Log.e("Timer when Null ", "JORDAN HERE ");
			timer.schedule(updateAds, 1000, 5000);
		} catch (Exception e) {
			Log.e("WebServicePolice", "Exception Hai" + e);
		}
	}
	
	/**
	 * Runs on the timer thread, so it only posts to handler, which does the view work on the main
	 * thread after a further 1 s.
	 */
	private TimerTask updateAds = new TimerTask() {
		public void run() {


			handler.sendEmptyMessageDelayed(0, 1000);

		}

	};
	/**
	 * Index into Stratscreen.addList of the next ad to show; it cycles 0, 1, up to size-1, and
	 * back to 0.
	 */
	public int randomNo=0;
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Captured on each tick so the click listener opens the URL of the ad shown on that
			// tick, not a later index.
			final int url=randomNo;
			final ImageView imgadd=(ImageView)findViewById(R.id.imgAdd);
			// Skips the image update when the list is empty or has shrunk below the index.
			if(Stratscreen.addList.size() > 0 && url < Stratscreen.addList.size()){
				if(Stratscreen.addList.get(url).getBitmap()!=null) {
					imgadd.setImageBitmap(Stratscreen.addList.get(url).getBitmap());
				}
			}
			imgadd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if(Stratscreen.addList.size() > 0) {
						String url1=Stratscreen.addList.get(url).getUrl().toString();

						if (!(url1.startsWith("http://") || url1.startsWith("https://"))) {
							url1 = "http://" + url1;
						}
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url1.trim()));
						startActivity(intent);
					}
				}
			});
			// With three ads the index runs 0, 1, 2, 0; with one ad or none it stays at 0.
			if((randomNo+1)<(Stratscreen.addList.size())){
				randomNo++;}else{
				randomNo=0;}

		}
	};
	
	public void refreshMemberAsyncTask(){
		
		new RefreshMemberAsynctask().execute("");
	
	}
	
	/**
	 * Uses the same request shape as downloadMemberDetail but sends the RefreshGroup_ForMultiple
	 * key; it returns the raw body, or "fail" on any exception.
	 */
	public String downloadMemberDetailAfterRefresh(){
		String respRef="fail";
		
		try {
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","RefreshGroup_ForMultiple"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo","" + IMEI_Number));
			CommonUtilities.postParameters.add(new BasicNameValuePair("GroupName","" + GroupName));
			
			respRef=CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
			
			Log.e("url for refresh","url for refresh");
			prepareUrl();
			Log.e("Refresh Data Response",respRef);
		} catch (Exception e) {}
		
		return respRef;
	}

	/**
	 * Follows the same result rules as parseGroupMemberResp but fills
	 * memberListFromServerAfterRefresh, so a failed refresh leaves the displayed list untouched.
	 */
	public String parseGroupMemberRespAfterRefresh(String response){
		String status="fail";
		try{
			JSONObject jObjectResp= new JSONObject(response);
			String Result=jObjectResp.getString("Result");

			if(Result.equalsIgnoreCase("True")){
				String MembersList1=jObjectResp.getString("Members");
				JSONArray jarry=new JSONArray(MembersList1);
				Gson gson = new Gson();
				memberListFromServerAfterRefresh = (ArrayList<GroupMemberDto>) gson.fromJson(jarry.toString(),new TypeToken<List<GroupMemberDto>>() {}.getType());
				Log.e("Member List size..!..............",""+memberListFromServerAfterRefresh.size());

				String JsonData = gson.toJson(memberListFromServerAfterRefresh);
				JSONArray jArray = new JSONArray(JsonData);

				if(memberListFromServerAfterRefresh.size()>0){
					status="ok";
					for (int j = 0; j < memberListFromServerAfterRefresh.size(); j++) {
					}
				}else{
					status="No member available!";
				}
			}
		}catch (JSONException e) {
			Log.e("exception in parse Member resp", e.toString());
		}

		return status;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.group_member_list, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The two toggle items swap visibility, and the header rows and the list are hidden
		// whenever the map is shown.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_listview:
			listView.setVisible(false);
			mapView.setVisible(true);
			llmap.setVisibility(View.GONE);
			llgroup.setVisibility(View.VISIBLE);
			llmember.setVisibility(View.VISIBLE);
			llinvitemember.setVisibility(View.VISIBLE);
			listviewpropery.setVisibility(View.VISIBLE);
			break;
		case R.id.action_mapview:
			listView.setVisible(true);
			mapView.setVisible(false);
			llmap.setVisibility(View.VISIBLE);
			llgroup.setVisibility(View.GONE);
			llmember.setVisibility(View.GONE);
			llinvitemember.setVisibility(View.GONE);
			listviewpropery.setVisibility(View.GONE);
			// Loads the map each time the user switches to the map view; the markers are drawn
			// later in onMapReady.
			showMap();
			break;


		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		listView= menu.findItem(R.id.action_listview);
		mapView= menu.findItem(R.id.action_mapview);

		listView.setVisible(false);
		mapView.setVisible(true);

		return true;
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		updateAds.cancel();
		if (timer != null) {
			timer.purge();
		}
		handler.removeCallbacksAndMessages(null);

	}
	@Override
	protected void onStop() {
		super.onStop();

		if (pg1 != null) {
			pg1.dismiss();
			pg1 = null;
		}
		if (pg != null) {
			pg.dismiss();
			pg = null;

		}

	}
	/**
	 * Requires a SupportMapFragment with id map in the layout; the map arrives later, on the main
	 * thread, in onMapReady.
	 */
	private void getMapView() {
		SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		fragment.getMapAsync(this);
	}
	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		map.setMyLocationEnabled(true);
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		latLongListForMap(memberListFromServer);

	}

	@Override
	public void onMapLongClick(LatLng latLng) {

	}



	/**
	 * getInfoWindow always returns a view, so the map uses it as the whole window and never calls
	 * getInfoContents.
	 */
	class WindowInfoAdaper implements GoogleMap.InfoWindowAdapter
	{
		List<HashMap<String, String>> list;

		public View getInfoContents(Marker arg0) {
			View view = getLayoutInflater().inflate(R.layout.custom_infowindowplaces, null);		return view;
		}
		public View getInfoWindow(Marker arg0) {
			View view = getLayoutInflater().inflate(R.layout.custom_info_on_map_closegroup, null);
			ImageView badge = (ImageView) view.findViewById(R.id.badge);
			TextView title = (TextView) view.findViewById(R.id.title);
			// Points the activity field txtLastSeen at this window's view, replacing it each time
			// a window is built.
			txtLastSeen=(TextView)view.findViewById(R.id.lastSeen);

			badge.setImageResource(R.drawable.no_avat1); 

			// Looks up the member through MemberMap, so the marker must have been placed by
			// latLongListForMap.
			GroupMemberDto details_Obj = MemberMap.get(arg0);

			title.setText(details_Obj.getNickName());


			String responseDate=details_Obj.getCreatedDate();
			String displayDate=convertInDateFormat(responseDate);
			txtLastSeen.setText(displayDate);

			return view;
		}
	}

	/**
	 * A single listener shared by the invite, edit-name and refresh views, which dispatches on the
	 * view id.
	 */
	class OnButtonClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {

			if(v.getId()==R.id.btnInviteMembers)
			{
				if(DashBoard.haveInternet(GroupMemberListActivityNew.this)){
					Intent i=new Intent(GroupMemberListActivityNew.this,ContactActivity.class);
					i.putExtra("groupkey",groupKey);
					startActivityForResult(i, 2);}else{
						CommanFunction.AboutBox("Internet Connection Required!", GroupMemberListActivityNew.this);
					}
			}
			if(v.getId()==R.id.img_EditGruopName)
			{
				showGroupNameDialog("Edit Group Name");
			}
			if(v.getId() == R.id.imgBtnRefreshMembers){
				refreshMemberAsyncTask();


			}
		}//onClick...

	}//class OnButtonClick

	/**
	 * Performs the initial load: onPreExecute and onPostExecute run on the main thread, and
	 * doInBackground runs on a worker thread.
	 */
	class DownloadCloseMemberAsyncTask extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pg1 = new ProgressDialog(GroupMemberListActivityNew.this);
			pg1.setCancelable(false);
			pg1.setMessage("Please Wait...");
			pg1.show();
			// Makes the dialog cancelable again right away; cancelling it stops the task and
			// closes the activity.
			cancelDownloading();
		}

		@Override
		protected String doInBackground(String... params) {
			return downloadMemberDetail();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (pg1 != null) {
				pg1.dismiss();
			}
			responseMessage=parseGroupMemberResp(result);
			// Only the ok branch builds the adapter and starts geocoding; a "fail" result leaves
			// the list empty and shows no message.
			if(responseMessage.equalsIgnoreCase("ok")){
				adapter=new GroupMemberListAdapter(GroupMemberListActivityNew.this, memberListFromServer);
				listviewpropery.setAdapter(adapter);
				txtNofMembers.setText(String.valueOf(memberListFromServer.size()));
				LatLongListForAddress=getLatLongListFromMemberList(memberListFromServer);
				urls=createUrlListFromLatLongList(LatLongListForAddress);
				Log.e("Member list size>>>>>>>>",""+memberListFromServer.size());
				Log.e("lat Long list size>>>>>>",""+LatLongListForAddress.size());
				Log.e("urls list size>>>>>>>",""+urls.size());
				for(int i=0;i<urls.size();i++){
					Log.e("url"+i,urls.get(i));
				}
				//Send urls list to downloadtask//
				new DownloadTask().execute(urls);
			}else if(responseMessage.equalsIgnoreCase("No member available!")){
				handler1.sendEmptyMessage(15);
			}

		}
		public void cancelDownloading(){
			pg1.setCancelable(true);
			pg1.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
					finish();
				}
			});
		}
	}//DownloadCloseMemberAsyncTask
	/**
	 * Holds the last parse result from either the initial load or a refresh.
	 */
	String responseMessage="";
	class RemoveMemberAsynctask extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pg = new ProgressDialog(GroupMemberListActivityNew.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
			cancelDownloadingremove();
		}
		protected String doInBackground(String... param) {
			return removeMemberFromGroup();
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			if (pg != null) {
				pg.dismiss();
			}

			String status = "";
			try {
				JSONObject jobjectForStatus = new JSONObject(s);
				// A removal counts only when Result equals ok, ignoring case. A body that is not
				// JSON, such as the "fail" default, leaves status empty and reports failure
				// through code 13.
				status = jobjectForStatus.getString("Result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.e("status value.....",status);
			if (status.equalsIgnoreCase("ok")) {

				handler1.sendEmptyMessage(12);
			} else {
				handler1.sendEmptyMessage(13);
			}

		}
		public void cancelDownloadingremove(){
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
					finish();
				}
			});
		}
	}//RemoveMemberAsynctask

	class EditGroupNameAsyncTask extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pg = new ProgressDialog(GroupMemberListActivityNew.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
			cancelDownloadingedit();

		}
		@Override
		protected String doInBackground(String... params) {
			return downloadEditGroup(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Exceptions in this block are caught and logged, so a failure leaves the dialogs as
			// they were at that point.
			try {
				pg.dismiss();
				Log.e("download key resp",result);
				String parseResult= parseEditGroupResponse(result);
				Log.e("================","********Admin*key******"+parseResult);
				// The name dialog is closed whatever the result.
				spinnerDialog1.dismiss();
				if(parseResult.equalsIgnoreCase("ok")){
					// GroupName changes only after success. The entry at listPosition in the group
					// list is updated as well, so the previous screen shows the new name.
					GroupName=newGroupName;
					txtGroupName.setText(GroupName);
					CreateGroup_Multiple_Activity.groupListFromServer1.get(listPosition).setGroupName(GroupName);
				}else
				{
					CommanFunction.AboutBox("Please Try Again !", GroupMemberListActivityNew.this);	
				}
			} catch (Exception e) {
				Log.e("exception",e.toString());
			}		}
		public void cancelDownloadingedit(){
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
					finish();
				}
			});
		}
	}//EditGroupNameAsyncTask

	/**
	 * Refreshes the member list and, on success, rebuilds the adapter and starts a new geocoding
	 * pass.
	 */
	class RefreshMemberAsynctask extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pg = new ProgressDialog(GroupMemberListActivityNew.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
			cancelDownloading();
		}
		protected String doInBackground(String... param) {
			Log.e("refresh members async task","refresh members async task");
			return downloadMemberDetailAfterRefresh();
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			if (pg != null) {
				pg.dismiss();
			}

			responseMessage=parseGroupMemberRespAfterRefresh(s);
			Log.e("status Response...........",responseMessage);
			if(responseMessage.equalsIgnoreCase("ok")){
					// Clears the old list before replacing it. Because the adapter holds that same
					// list object, the rows are empty until the new adapter is set.
					memberListFromServer.clear();
					LatLongListForAddress.clear();
					// urls is still null when the first download returned no members
					if (urls != null) {
						urls.clear();
					}
					// The refreshed list object itself becomes the shared list, so both fields now
					// refer to one list.
					memberListFromServer = memberListFromServerAfterRefresh;
					LatLongListForAddress = getLatLongListFromMemberList(memberListFromServer);
					urls = createUrlListFromLatLongList(LatLongListForAddress);
					adapter = new GroupMemberListAdapter(GroupMemberListActivityNew.this, memberListFromServer);
					listviewpropery.setAdapter(adapter);

					Log.e("urls list size",""+urls.size());
					for(int i=0;i<urls.size();i++){
						Log.e("url"+i,urls.get(i));
					}
					new DownloadTask().execute(urls);
				txtNofMembers.setText(String.valueOf(memberListFromServerAfterRefresh.size()));

			}
			else{
				// On failure the previous list is bound again and the member count is reset from
				// it; an empty group replaces it with the empty refreshed list.
				if(responseMessage.equalsIgnoreCase("No member available!")){
					memberListFromServer = memberListFromServerAfterRefresh;
					handler1.sendEmptyMessage(15);
				}
				adapter=new GroupMemberListAdapter(GroupMemberListActivityNew.this, memberListFromServer);
				listviewpropery.setAdapter(adapter);
				txtNofMembers.setText(String.valueOf(memberListFromServer.size()));
			}

		}
		/**
		 * Unlike the other tasks, cancelling here only cancels the task and keeps the activity
		 * open.
		 */
		public void cancelDownloading(){
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);

				}
			});
		}
	}//Refresh Member AsyncTask

	/**
	 * Reads the activity's urls field rather than its argument and sends each URL as a POST with
	 * an empty parameter list through CustomHttpClient. It adds one address string for each URL
	 * processed.
	 */
	public class DownloadTask extends AsyncTask<ArrayList<String>, Integer, ArrayList<String>> {

		ArrayList<String> dataList=new ArrayList<String>();
		String data = null;

		@Override
		protected ArrayList<String> doInBackground(ArrayList<String>... params) {
			try{
				String finalAddress="";
				Log.e("Url size in download address",""+urls.size());
				for (int i = 0; i < urls.size(); i++) {
					CommonUtilities.postParameters = new ArrayList<NameValuePair>();
					String addressAsResponse=CustomHttpClient.executeHttpPost(urls.get(i), CommonUtilities.postParameters);
					Log.e("address response...",addressAsResponse);

					JSONObject jObject;
					try{
						jObject=new JSONObject(addressAsResponse);
						// ZERO_RESULTS gives "Address Not Found"; otherwise the first result's
						// formatted_address is used. When parsing fails, finalAddress is set
						// empty, so each URL still adds exactly one entry.
						if(jObject.getString("status").equalsIgnoreCase("ZERO_RESULTS")){
							finalAddress="Address Not Found";
						}else{
							finalAddress=jObject.getJSONArray("results").getJSONObject(0).getString("formatted_address");
							Log.e("@@@@@@@@@", "****FinalAddress******"+finalAddress);
						}
					}catch(JSONException e){
						finalAddress="";

						e.printStackTrace();
						Log.e("exception when parse url", e.toString());
					}

					dataList.add(finalAddress);
				}
			}catch(Exception e){
				Log.d("Outer excepiton....", e.toString());
			}
			Log.e("datalist size at Doinbg",""+dataList.size());
			return dataList;
		}
		@Override
		protected void onPostExecute(ArrayList<String> result) {
			// Uses the task's own dataList, which is the same object as result. Address j goes to
			// member j, which relies on urls having been built from memberListFromServer in the
			// same order.
			if(dataList.size()>0)
			{
				for (int j = 0; j < dataList.size(); j++) {
					Log.e("address of i....", dataList.get(j));
					memberListFromServer.get(j).setAddress(dataList.get(j));
				}
				// Requires adapter to be set; both callers build it before they start this task.
				adapter.notifyDataSetChanged();
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
	}
}
