/*
 * Shows a list of traffic challans and opens a payment screen for the one the user taps. In
 * onCreate the list comes from a serializable ArrayList in the launching intent. The inner tasks
 * fetch from the server instead. login_Task posts credentials and stores the returned sessionid in
 * a shared field. It then starts GetChallanByChallanNumber or RetrieveFeedTask, chosen by the
 * intent's "key" extra. RetrieveFeedTask replaces both the adapter and the touch listener through
 * setData, so taps map onto the list currently shown, and each task shows its own non-cancelable
 * progress dialog while it runs.
 */
package com.info.traffic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.info.adapter.SelectChallanAdapter;
import com.info.adapter.SelectChallanAdapter_new;
import com.info.comman.ChallanWebService;
import com.info.dto.ChallanDTO;
import com.info.dto.GetDataDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetChallanActivity extends DashBoard{
	Toolbar mToolbar;
	RecyclerView recycler_notification;
	/**
	 * Kept in a field so setData can remove the listener added in initialize before it registers
	 * one bound to the new list.
	 */
	FragmentDrawer.RecyclerTouchListener challanTouchListener;
	/**
	 * JSON body that login_Task posts as its login request, with number, password and imei keys.
	 */
	String login_response="{\"number\":\"YOUR_NUMBER\",\"password\":\"YOUR_PASSWORD\",\"imei\":\"YOUR_IMEI\"}";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_getchallan);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView toolbar_title = (TextView) mToolbar
				.findViewById(R.id.toolbar_title);
		toolbar_title.setText(getResources().getString(R.string.ChallanSearch));
		SettingAppEnvornment();
		// initialize must run after setContentView because it looks up the RecyclerView in the
		// inflated layout.
		initialize();
		TimerMethod();
		hideFooter();
	}

	public void initialize()
	{
		recycler_notification = (RecyclerView) findViewById(R.id.recycler_notification);
		Intent mIntent = getIntent();
		Bundle bundle = mIntent.getBundleExtra("BUNDLE");
		// The launching intent must supply a Bundle under "BUNDLE" holding the list under
		// "ARRAYLIST". getBundleExtra returns null when the extra is absent, so a missing bundle
		// makes this line throw.
		final ArrayList<ChallanDTO.TrafficChallan> challans = (ArrayList<ChallanDTO.TrafficChallan>) bundle.getSerializable("ARRAYLIST");
		SelectChallanAdapter_new selectChallanAdapter = new SelectChallanAdapter_new(challans, GetChallanActivity.this);
		LinearLayoutManager llm = new LinearLayoutManager(GetChallanActivity.this);
		recycler_notification.setLayoutManager(llm);
		recycler_notification.setItemAnimator(new DefaultItemAnimator());
		recycler_notification.setAdapter(selectChallanAdapter);
		// The click callback captures challans, so a tap at position n opens PaymentDashboard_new
		// with the nth challan of the intent list. Storing the listener in challanTouchListener
		// lets setData remove it later.
		recycler_notification.addOnItemTouchListener(challanTouchListener = new FragmentDrawer.RecyclerTouchListener(GetChallanActivity.this, recycler_notification, new FragmentDrawer.ClickListener() {
			@Override
			public void onClick(View view, int position) {

				ChallanDTO.TrafficChallan result = challans.get(position);
				Intent intent = new Intent(GetChallanActivity.this,PaymentDashboard_new.class);
				// Passing an object through putExtra requires TrafficChallan to be Serializable or
				// Parcelable.
				intent.putExtra("result",result);
				startActivity(intent);
			}

			@Override
			public void onLongClick(View view, int position) {

			}
		}));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar up arrow, enabled in onCreate, just closes this screen.
		if (id == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Swaps the shown list for server results and ties taps to PaymentDashboard with the matching
	 * GetDataDTO.Result. It touches views, so it must run on the main thread; here it is called
	 * only from RetrieveFeedTask.onPostExecute.
	 */
	private void setData(final List<GetDataDTO.Result> getData) {
		SelectChallanAdapter selectChallanAdapter = new SelectChallanAdapter(getData, GetChallanActivity.this);
		LinearLayoutManager llm = new LinearLayoutManager(GetChallanActivity.this);
		recycler_notification.setLayoutManager(llm);
		recycler_notification.setItemAnimator(new DefaultItemAnimator());
		recycler_notification.setAdapter(selectChallanAdapter);
		// Removing first stops the old handler, which is still bound to the intent's challan list,
		// from answering taps on the new rows.
		recycler_notification.removeOnItemTouchListener(challanTouchListener);
		recycler_notification.addOnItemTouchListener(challanTouchListener = new FragmentDrawer.RecyclerTouchListener(GetChallanActivity.this, recycler_notification, new FragmentDrawer.ClickListener() {
			@Override
			public void onClick(View view, int position) {

				GetDataDTO.Result result = getData.get(position);
				Intent intent = new Intent(GetChallanActivity.this,PaymentDashboard.class);
				intent.putExtra("result",result);
				startActivity(intent);
			}

			@Override
			public void onLongClick(View view, int position) {

			}
		}));
	}

	/**
	 * Written by login_Task.onPostExecute and read by both fetch tasks; it stays null until a
	 * login succeeds.
	 */
	String sessionid;
	/**
	 * Posts a fixed JSON filter to CommonUtilities.Get_Challan with the session id and, on code
	 * 200, passes the result list to setData.
	 */
	class RetrieveFeedTask extends AsyncTask<String, Void, String> {
		ProgressDialog pd;
		protected void onPreExecute() {
			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(GetChallanActivity.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();
		}
		protected String doInBackground(String... urls) {
			try {
				// new JSONObject(map) turns every value into a JSON string, so "0", "100", "[]"
				// and "null" are sent as strings, not as numbers, arrays or JSON null.
				Map<String, String> map = new HashMap<>();
				map.put("starttime","1523689200000");
				map.put("endtime","1524105640000");
				map.put("violations","[]");
				map.put("challanstatus","null");
				map.put("generatedby","null");
				map.put("key","null");
				map.put("location","null");
				map.put("devicetype","null");
				map.put("offset","0");
				map.put("limit","100");
				return ChallanWebService.sendPost(CommonUtilities.Get_Challan,new JSONObject(map).toString(),sessionid);
			}catch (Exception e) {
				// Any network or encoding failure reaches onPostExecute as a null response.
				return null;
			}
		}
		protected void onPostExecute(String response) {
			try {
				pd.dismiss();
				// Log.v throws on a null message, so a null response goes straight to the catch
				// block. That block only dismisses the dialog, and the list stays as it was.
				Log.v("sendpost", response);
				GetDataDTO result = new GetDataDTO();
				Gson gson = new Gson();
				result = gson.fromJson(response, GetDataDTO.class);
				// Any code other than 200 leaves the current list in place and shows the user
				// nothing.
				if (result.getCode() == 200) {
					final List<GetDataDTO.Result> getData = result.getResult();
					setData(getData);
				}
			}catch (Exception ex) {
				pd.dismiss();
				ex.toString();
			}
		}
	}

	/**
	 * Logs in with login_response and a session value of "0", keeps the returned sessionid, then
	 * chains the fetch request.
	 */
	class login_Task extends AsyncTask<String, Void, String> {
		ProgressDialog pd;
		protected void onPreExecute() {
			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(GetChallanActivity.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();
		}
		protected String doInBackground(String... urls) {
			try {
				return ChallanWebService.sendPost(CommonUtilities.Login_Challan, login_response, "0");
			}catch (Exception e) {
				return null;
			}
		}
		protected void onPostExecute(String response) {
			Log.v("sendpost", String.valueOf(response));
			try {
				pd.dismiss();
				JSONObject jsonObject = new JSONObject(response);
				String code = jsonObject.getString("code");
				if (code.equalsIgnoreCase("200")) {
					JSONArray jsonArray = jsonObject.getJSONArray("result");
					// Only the first element of the result array is read for the sessionid.
					jsonObject = jsonArray.getJSONObject(0);
					sessionid = jsonObject.getString("sessionid");
					Log.v("session", "session id received");
				} else {
					Log.v("code", code);
				}
			} catch (Exception e) {
				pd.dismiss();
				e.printStackTrace();
			}
			// Sits outside the try, so a sessionid kept from an earlier login still starts a fetch
			// even if this response failed to parse. A null or empty sessionid ends the chain
			// here, with the dialog already dismissed.
			if (sessionid != null && !sessionid.equalsIgnoreCase("")) {
				String key = getIntent().getStringExtra("key");
				// The intent must carry a "key" extra. "ChallanbyNumber", in any case, selects the
				// lookup by number; any other value selects the filtered list fetch.
				if (key.equalsIgnoreCase("ChallanbyNumber")) {
					new GetChallanByChallanNumber().execute();
				} else {
					new RetrieveFeedTask().execute();
				}

			}
		}
	}
	/**
	 * Requests one challan by a fixed number through a GET that carries the session id. The
	 * response is only logged, and the list on screen is not changed.
	 */
	class GetChallanByChallanNumber extends AsyncTask<String, Void, String> {
		ProgressDialog pd;
		protected void onPreExecute() {
			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(GetChallanActivity.this);
				pd.setMessage(getResources().getString(R.string.please_wait));
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();
		}
		protected String doInBackground(String... urls) {
			try {
				String URL= "http://traffic-demo.example:8055/icms/REST/challan/getchallanbynumber/ICMSmp09ab111113Apr2018115152AM";
				return ChallanWebService.sendGet(URL,sessionid);
			}catch (Exception e) {
				return null;
			}
		}
		protected void onPostExecute(String response) {
			pd.dismiss();
			Log.v("GetChallanByChallanNumber", String.valueOf(response));
		}
	}
}
