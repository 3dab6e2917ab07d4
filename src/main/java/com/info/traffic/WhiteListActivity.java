package com.info.traffic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dto.WhiteListCategoryDto;
import com.info.dto.WhiteListInformationDto;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * White-list check of a conveyance (tile 9 when the city sets IsWhiteList): the city's
 * white-list categories, a search by badge number or vehicle number
 * (GetWhiteListByBadgeNo_VehicleNo, the call Pathik_QR_Code_Scanner_Activity makes for a scanned
 * code) and the QR scanner. A record opens ShowWhiteListDetail.
 */
public class WhiteListActivity extends DashBoard {

	Toolbar mToolbar;
	Spinner spnSearchBy;
	EditText edtSearch;
	TextView txtCategories;
	ProgressDialog pg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_white_list);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(getResources().getString(R.string.white_list));

		SharedPreferences sp = getSharedPreferences("savecity", MODE_APPEND);
		CommonUtilities.STATE_ID = sp.getString("stateid", "0");
		CommonUtilities.CITY_ID = sp.getString("cityid", "0");
		SettingAppEnvornment();

		spnSearchBy = (Spinner) findViewById(R.id.spnSearchBy);
		String[] searchBy = {getResources().getString(R.string.vehicle_number), getResources().getString(R.string.badge_no)};
		spnSearchBy.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_style, searchBy));
		edtSearch = (EditText) findViewById(R.id.edtSearch);
		txtCategories = (TextView) findViewById(R.id.txtCategories);
		Button btnSearch = (Button) findViewById(R.id.btnSearch);
		Button btnScan = (Button) findViewById(R.id.btnScan);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = edtSearch.getText().toString().trim().replace(" ", "");
				if (text.length() == 0) {
					CommanFunction.AboutBox("Please Enter " + spnSearchBy.getSelectedItem(), WhiteListActivity.this);
				} else if (!haveInternet(getApplicationContext())) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
				} else {
					new WhiteListSearchTask(WhiteListActivity.this).execute(spnSearchBy.getSelectedItem().toString(), text);
				}
			}
		});
		btnScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WhiteListActivity.this, Pathik_QR_Code_Scanner_Activity.class));
			}
		});
		if (haveInternet(getApplicationContext())) {
			new CategoryTask().execute();
		}
	}

	@Override
	public void SettingAppEnvornment() {
		CommanFunction.setUrlByStateId(this, CommonUtilities.STATE_ID);
	}

	/**
	 * Posts the white-list lookup to All_URL: key is the text of R.string.badge_no or
	 * R.string.vehicle_number and says which of BadgeNo / VehicleNo carries text.
	 */
	static String searchWhiteList(Context context, String key, String text) {
		String response = "fail";
		try {
			boolean byBadge = context.getResources().getString(R.string.badge_no).equalsIgnoreCase(key);
			CommonUtilities.postParameters = new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetWhiteListByBadgeNo_VehicleNo"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("BadgeNo", byBadge ? text : ""));
			CommonUtilities.postParameters.add(new BasicNameValuePair("VehicleNo", byBadge ? "" : text));
			CommonUtilities.postParameters.add(new BasicNameValuePair("cityid", CommonUtilities.CITY_ID));
			CommonUtilities.postParameters.add(new BasicNameValuePair("IMEINumber",
					Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
			response = CustomHttpClient.executeHttpPost(CommonUtilities.All_URL, CommonUtilities.postParameters);
		} catch (Exception e) {
		}
		return response;
	}

	/** Runs the lookup; a record opens ShowWhiteListDetail, anything else shows the reason. */
	static class WhiteListSearchTask extends AsyncTask<String, String, String> {
		final DashBoard activity;
		ProgressDialog pg;

		WhiteListSearchTask(DashBoard activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			pg = new ProgressDialog(activity);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return searchWhiteList(activity, params[0], params[1]);
		}

		@Override
		protected void onPostExecute(String response) {
			pg.dismiss();
			String message = "No Record Found !";
			try {
				JSONObject json = new JSONObject(response);
				if (json.getString("Result").equalsIgnoreCase("True")) {
					JSONArray records = new JSONArray(json.getString("WhiteListVerification"));
					WhiteListInformationDto dto = new Gson().fromJson(records.getJSONObject(0).toString(),
							WhiteListInformationDto.class);
					if (dto.getFirstName() != null) {
						Intent intent = new Intent(activity, ShowWhiteListDetail.class);
						intent.putExtra("WhiteListInformationDto", dto);
						activity.startActivity(intent);
						return;
					}
				} else if (json.getString("Message").equalsIgnoreCase("Invalid BadgeNo.")) {
					message = "Invalid Badge Number !";
				} else if (json.getString("Message").equalsIgnoreCase("Invalid VehicleNo.")) {
					message = "Invalid Vehicle Number !";
				}
			} catch (Exception e) {
				if (response.contains("fail")) {
					message = "Please Try Again";
				}
			}
			CommanFunction.AboutBox(message, activity);
		}
	}

	/** Key=GetWhiteListCategory for the city: the kinds of conveyance that this city white-lists. */
	class CategoryTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				CommonUtilities.postParameters = new ArrayList<>();
				CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetWhiteListCategory"));
				CommonUtilities.postParameters.add(new BasicNameValuePair("cityid", CommonUtilities.CITY_ID));
				return CustomHttpClient.executeHttpPost(CommonUtilities.All_URL, CommonUtilities.postParameters);
			} catch (Exception e) {
				return "fail";
			}
		}

		@Override
		protected void onPostExecute(String response) {
			try {
				List<WhiteListCategoryDto> categories = new Gson().fromJson(response,
						new TypeToken<List<WhiteListCategoryDto>>() {
						}.getType());
				String names = "";
				for (WhiteListCategoryDto category : categories) {
					if ("true".equalsIgnoreCase(category.getIsActive())) {
						names = names + (names.length() > 0 ? ", " : "") + category.getWLCategoryName();
					}
				}
				txtCategories.setText(names);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
