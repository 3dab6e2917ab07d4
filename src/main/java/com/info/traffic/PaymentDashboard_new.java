package com.info.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.info.dto.ChallanDTO;

/**
 * Details of one e-challan found by Challan_get_by_Time (extra "result", a
 * ChallanDTO.TrafficChallan), with the pay button that PaymentDashboard also has.
 */
public class PaymentDashboard_new extends DashBoard implements View.OnClickListener {

    Toolbar mToolbar;
    TextView mTitle;
    ChallanDTO.TrafficChallan result;
    TextView offender_person_name, offender_adress, offender_amount, challan_date, challan_time,
            offender_vehicle_name, vehicle_violation, offender_challan_number;
    ImageView offender_image;
    Button paynow_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_paymentdashboard);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        initialize();
    }

    public void initialize() {
        result = (ChallanDTO.TrafficChallan) getIntent().getSerializableExtra("result");
        offender_person_name = (TextView) findViewById(R.id.offender_person_name);
        offender_adress = (TextView) findViewById(R.id.offender_adress);
        offender_amount = (TextView) findViewById(R.id.offender_amount);
        challan_time = (TextView) findViewById(R.id.challan_time);
        challan_date = (TextView) findViewById(R.id.challan_date);
        offender_vehicle_name = (TextView) findViewById(R.id.offender_vehicle_name);
        vehicle_violation = (TextView) findViewById(R.id.vehicle_violation);
        offender_image = (ImageView) findViewById(R.id.offender_image);
        offender_challan_number = (TextView) findViewById(R.id.offender_challan_number);
        paynow_btn = (Button) findViewById(R.id.paynow_btn);
        paynow_btn.setOnClickListener(this);

        offender_person_name.setText(result.getOffenderName());
        offender_adress.setText(result.getOffenderAddress());
        offender_amount.setText(result.getFineAmount() + "\u20B9");
        offender_image.setImageResource(R.drawable.noimage);
        offender_vehicle_name.setText("Vehicle Name - " + result.getVehicleType());
        vehicle_violation.setText("Violations - " + result.getViolationType());
        mTitle.setText(result.getVehicleNumber());
        offender_challan_number.setText(result.getChallanNumber());
        challan_date.setText(result.getGeneratedAt());
        challan_time.setText(result.getChallanStatus());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.paynow_btn) {
            startActivity(new Intent(PaymentDashboard_new.this, Payment_webview.class));
        }
    }
}
