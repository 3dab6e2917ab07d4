package com.info.traffic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.adapter.StepsAdapter;
import com.info.comman.ParameterUtil;
import com.info.dto.TrafficStepDTO;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Traffic IQ: the city's traffic-rule tests with this device's state (StepsAdapter shows "Valid"
 * for a test passed in the last 30 days, else "Due"). Tapping a test opens QuestionActivity with
 * it; the list is fetched again on return, so a passed test shows as valid.
 */
public class TrafficIQDashBoard extends DashBoard {

	private final String METHOD_NAME = "GetTrafficTest";

	Toolbar mToolbar;
	RecyclerView recyclerView;
	TextView txtNoTest;
	List<TrafficStepDTO.TrafficTestBean> testList = new ArrayList<TrafficStepDTO.TrafficTestBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_iq_dashboard);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.traffic_iq));
		SettingAppEnvornment();
		txtNoTest = (TextView) findViewById(R.id.txtNoTest);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addOnItemTouchListener(new FragmentDrawer.RecyclerTouchListener(this, recyclerView, new FragmentDrawer.ClickListener() {
			@Override
			public void onClick(View view, int position) {
				Intent intent = new Intent(TrafficIQDashBoard.this, QuestionActivity.class);
				intent.putExtra("TrafficStepDTO", testList.get(position));
				startActivity(intent);
			}

			@Override
			public void onLongClick(View view, int position) {
			}
		}));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (haveInternet(this)) {
			new GetTrafficTestTask().execute(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		} else {
			CommanFunction.AboutBoxWithFinishActivity(getResources().getString(R.string.no_internet_connection), this);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	class GetTrafficTestTask extends AsyncTask<String, String, String> {
		ProgressDialog mDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = ProgressDialog.show(TrafficIQDashBoard.this, getResources().getString(R.string.please_wait),
					getResources().getString(R.string.loading));
		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject request = new SoapObject(CommonUtilities.NAME_SPACE_URL, METHOD_NAME);
			PropertyInfo imei = new PropertyInfo();
			imei.setName(ParameterUtil.ImeiNo);
			imei.setValue(params[0]);
			request.addProperty(imei);
			PropertyInfo city = new PropertyInfo();
			city.setName("city_id");
			city.setValue(CommonUtilities.CITY_ID);
			request.addProperty(city);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(CommonUtilities.Traffic_URL);
			try {
				transport.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME, envelope);
				return ((SoapPrimitive) envelope.getResponse()).toString();
			} catch (IOException e) {
				Log.e("IOException", e.toString());
			} catch (XmlPullParserException e) {
				Log.e("Exception", e.toString());
			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}
			try {
				JSONObject object = new JSONObject(result);
				if (object.getString("Result").equalsIgnoreCase("True")) {
					testList = new Gson().fromJson(object.getJSONArray("TrafficTest").toString(),
							new TypeToken<List<TrafficStepDTO.TrafficTestBean>>() {
							}.getType());
				} else {
					testList = new ArrayList<TrafficStepDTO.TrafficTestBean>();
				}
				recyclerView.setAdapter(new StepsAdapter(testList, TrafficIQDashBoard.this));
				txtNoTest.setVisibility(testList.size() == 0 ? View.VISIBLE : View.GONE);
			} catch (Exception e) {
				Log.e("Traffic test", e.toString());
				Toast.makeText(TrafficIQDashBoard.this, "Something went wrong", Toast.LENGTH_LONG).show();
			}
		}
	}
}
