package com.info.traffic;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.adapter.ChallanInfoAdapter;
import com.info.dto.ChallanInfoDTO;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.ArrayList;

/**
 * The challans of one vehicle (extra "regNo", from VehicleSearchShowData), fetched with the SOAP
 * method GetVehicleChallanInfo of the state's service into
 * VehicleSearchShowData.ChallanInfoDtoArrayList and listed through ChallanInfoAdapter.
 */
public class ChallanInfoRecyclerViewActivity extends DashBoard {

	private static final String METHOD_NAME = "GetVehicleChallanInfo";
	Toolbar mToolbar;
	RecyclerView recyclerView;
	ProgressDialog pg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_challan_info);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(getResources().getString(R.string.challan_info));

		recyclerView = (RecyclerView) findViewById(R.id.recycler_challan_info);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		if (haveInternet(getApplicationContext())) {
			new ChallanInfoAsyncTask().execute(getIntent().getStringExtra("regNo"));
		} else {
			CommanFunction.AboutBox(getResources().getString(R.string.no_internet_connection), this);
		}
	}

	public String callApiForChallanInfo(String regNo) {
		SoapObject request = new SoapObject(CommonUtilities.NAME_SPACE_URL, METHOD_NAME);
		PropertyInfo pi = new PropertyInfo();
		pi.setName("regNo");
		pi.setValue(regNo);
		request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(CommonUtilities.All_SOAP_URL);
		try {
			transport.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME, envelope);
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			return response.toString();
		} catch (Exception e) {
			return "fail";
		}
	}

	/** Fills the shared list from {"Result":"True","ChallanInfo":[...]}; false when there is none. */
	public boolean parseChallanInfo(String response) {
		VehicleSearchShowData.ChallanInfoDtoArrayList = new ArrayList<ChallanInfoDTO>();
		try {
			JSONObject json = new JSONObject(response);
			if (json.getString("Result").equalsIgnoreCase("True")) {
				ArrayList<ChallanInfoDTO> list = new Gson().fromJson(json.getJSONArray("ChallanInfo").toString(),
						new TypeToken<ArrayList<ChallanInfoDTO>>() {
						}.getType());
				VehicleSearchShowData.ChallanInfoDtoArrayList.addAll(list);
			}
		} catch (Exception e) {
		}
		return VehicleSearchShowData.ChallanInfoDtoArrayList.size() > 0;
	}

	class ChallanInfoAsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pg = new ProgressDialog(ChallanInfoRecyclerViewActivity.this);
			pg.setCancelable(false);
			pg.setMessage(getResources().getString(R.string.please_wait));
			pg.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return callApiForChallanInfo(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pg.dismiss();
			if (parseChallanInfo(result)) {
				recyclerView.setAdapter(new ChallanInfoAdapter(VehicleSearchShowData.ChallanInfoDtoArrayList,
						ChallanInfoRecyclerViewActivity.this));
			} else {
				CommanFunction.AboutBox("No Challan Found", ChallanInfoRecyclerViewActivity.this);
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
