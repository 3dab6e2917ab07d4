package com.info.traffic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.info.adapter.LeaveGroupListInSettingAdapter;
import com.info.dto.LeaveGroupDTO;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LeaveGroupListInSettingActivity extends DashBoard {
	Location location;
	String lat = "", lon = "";
	Toolbar mToolbar;
	String acceptanceStatus = "";
	LeaveGroupDTO	leaveDto;
	LeaveGroupListInSettingAdapter adapter;
	Button btnhelpicon;
	ListView listviewpropery;
	ProgressDialog pg;
	TextView txttitle;
	static ArrayList<LeaveGroupDTO> leavegroupList;
	String  member_IMEI, imei_no,member_GroupName,member_GenrateKey;
	double mLatitude = 0, mLongitude = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_leave_group_list_in_setting);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText("Leave Group");
		TimerMethod();
		leaveDto= new LeaveGroupDTO();
		imei_no=getIMEINo(this);
		listviewpropery = (ListView) findViewById(R.id.listViewNews);
		leavegroupList= CloseGroupSettingActivity.leaveListFromServer1;
		Log.e("member List size", ""+leavegroupList.size());
		adapter = new LeaveGroupListInSettingAdapter(LeaveGroupListInSettingActivity.this, leavegroupList);
		listviewpropery.setAdapter(adapter);
		listviewpropery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			leaveDto = leavegroupList.get(position);
			member_IMEI=leaveDto.getImeiNo();
			member_GroupName=leaveDto.getGroupName();
			member_GenrateKey=leaveDto.getGenerateKey();
			ConfurmationDialog("Are you Sure you want to leave "+" Group"+"-'"+
					member_GroupName+"'?",LeaveGroupListInSettingActivity.this);
			}
		});
	}

	Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast.makeText(LeaveGroupListInSettingActivity.this,"You Already Left Group !", Toast.LENGTH_LONG).show();
				finish();
			}
			if (msg.what == 2) {
				Toast.makeText(LeaveGroupListInSettingActivity.this,
						"Your Successfully Removed from Group !",
						Toast.LENGTH_LONG).show();
				finish();
			}

			if (msg.what == 3) {
				Toast.makeText(LeaveGroupListInSettingActivity.this,
						"Something went wrong Please try later !",
						Toast.LENGTH_LONG).show();
			}

		}
	};

	public void btnBackClick(View v) {
		finish();
	}

	class SendJoinGroupRequest extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pg = new ProgressDialog( LeaveGroupListInSettingActivity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
			cancelDownloading();
		}

		@Override
		protected String doInBackground(String... params) {
			String url = uploadJoinGroupRequest();
			return url;
		}

		@Override
		protected void onPostExecute(String key) {
			super.onPostExecute(key);
			try {
				pg.dismiss();
				Log.e("join group key resp", key);
				key = parseJoinGroupResponse(key);
				Log.e("key value after parse in post", key);
				if (key.contains("Successfully Save")) {
					handler1.sendEmptyMessage(2);
				}

				if (key.contains("AllReady Exist")) {
					handler1.sendEmptyMessage(1);
				}
				if (key.contains("Fail")) {
					handler1.sendEmptyMessage(3);
				}

			} catch (Exception e) {
			}
		}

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

	public void ConfurmationDialog(String message, final Context mContext) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				LeaveGroupListInSettingActivity.this);
		builder.setMessage(message)
				.setTitle(mContext.getResources().getString(R.string.alert))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (haveInternet(LeaveGroupListInSettingActivity.this)) {
									acceptanceStatus = "No";
									if (location != null) {
										lat = location.getLatitude() + "";
										lon = location.getLongitude() + "";
									} else {
									
										lat = "0.0";
										lon = "0.0";
										Log.e("Lat Long Before ", lat + " "
												+ lon);
										getLocationByNetwork();
										Log.e("Lat Long After ", lat + " "
												+ lon);
									}
									SendJoinGroupRequest send = new SendJoinGroupRequest();
									send.execute("");
									dialog.cancel();
								} else {
									Toast.makeText(LeaveGroupListInSettingActivity.this,
											"No Internet Connection!",
											Toast.LENGTH_LONG).show();
								}
								dialog.cancel();
							}
						});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void getLocationByNetwork() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = lm
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location != null) {
			lat = location.getLatitude() + "";
			lon = location.getLongitude() + "";
		}
	}

	public String parseJoinGroupResponse(String json_response) {
		Log.e("result at parse", json_response);
		String key = "fail";
		JSONObject jObject;
		try {
			jObject = new JSONObject(json_response);
			key = jObject.getString("Result");
			if (key.equalsIgnoreCase("fail")) {
			}
		} catch (Exception e) {
			Log.e("inner Exception ", e.toString());
		}
		Log.e("key value at parse", key);
		return key;
	}

	public String uploadJoinGroupRequest() {
		Log.e("in download key", "in download key");
		String resp = "fail";
		try {
			CommonUtilities.postParameters = new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
					"InsertMembersCloseGroup_ForMultiple"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo",
					IMEI_Number));
			CommonUtilities.postParameters.add(new BasicNameValuePair("AdminGenerateKey",
					member_GenrateKey));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"GroupName", ""));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"NickName", ""));
			CommonUtilities.postParameters.add(new BasicNameValuePair("Lat",
					lat));
			CommonUtilities.postParameters.add(new BasicNameValuePair("Lng",
					lon));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"AcceptanceStatus", acceptanceStatus));
			prepareUrl();
			resp = CustomHttpClient.executeHttpPost(
					CommonUtilities.DEFAULT_All_URL,
					CommonUtilities.postParameters);
			Log.e("response of join group", resp);
		} catch (Exception e) {
		}
		Log.e("resp at download key", resp);
		return resp;
	}

	public void prepareUrl() {
		String parameters = "";
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
			parameters = parameters + CommonUtilities.postParameters.get(i).getName() + "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";
		}
		if (parameters.length() > 0) {
			parameters = parameters.substring(0, parameters.length() - 1);
		}
		String url = CommonUtilities.DEFAULT_All_URL + "?" + parameters;
		Log.e("url after group request", url);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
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
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
