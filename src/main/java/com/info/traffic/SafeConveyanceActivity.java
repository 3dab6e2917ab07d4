package com.info.traffic;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

/**
 * Safe conveyance (tile 9 when the city has no white-list screen): checks the number of the
 * vehicle about to be boarded against the city's white list. Extras "VehicleNumber" and
 * "Message" fill the number field and the message line.
 */
public class SafeConveyanceActivity extends DashBoard {

	Toolbar mToolbar;
	EditText edtVehicleNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safe_conveyance);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(getResources().getString(R.string.safe_conveyance));

		SharedPreferences sp = getSharedPreferences("savecity", MODE_APPEND);
		CommonUtilities.STATE_ID = sp.getString("stateid", "0");
		CommonUtilities.CITY_ID = sp.getString("cityid", "0");
		SettingAppEnvornment();

		edtVehicleNumber = (EditText) findViewById(R.id.edtVehicleNumber);
		TextView txtmessage = (TextView) findViewById(R.id.txtmessage);
		String vehicleNumber = getIntent().getStringExtra("VehicleNumber");
		String message = getIntent().getStringExtra("Message");
		edtVehicleNumber.setText(vehicleNumber == null ? "" : vehicleNumber);
		txtmessage.setText(message == null ? "" : message);

		Button btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String number = edtVehicleNumber.getText().toString().trim().replace(" ", "");
				if (number.length() == 0) {
					CommanFunction.AboutBox("Vehicle Number is empty!", SafeConveyanceActivity.this);
				} else if (!haveInternet(getApplicationContext())) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
				} else {
					new WhiteListActivity.WhiteListSearchTask(SafeConveyanceActivity.this)
							.execute(getResources().getString(R.string.vehicle_number), number);
				}
			}
		});
	}

	@Override
	public void SettingAppEnvornment() {
		CommanFunction.setUrlByStateId(this, CommonUtilities.STATE_ID);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
