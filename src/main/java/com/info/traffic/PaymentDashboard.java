/*
 * Shows the details of one challan taken from the Serializable "result" extra: offender, amount,
 * vehicle, violation, photo and the parsed issue date and time. The toolbar menu downloads the
 * challan document through the system DownloadManager. The pay button opens Payment_webview. The
 * activity extends DashBoard, and onCreate runs SettingAppEnvornment before initialize.
 */
package com.info.traffic;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.info.dto.GetDataDTO;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PaymentDashboard extends DashBoard implements View.OnClickListener {
    Toolbar mToolbar;
    TextView mTitle;
    /**
     * Set in initialize and read again when the download menu item is chosen.
     */
    GetDataDTO.Result result;
    TextView offender_person_name, offender_adress;
    TextView offender_amount;
    TextView challan_date, challan_time, offender_vehicle_name;
    TextView vehicle_violation;
    ImageView offender_image;
    TextView offender_challan_number;
    Button paynow_btn;
    String sessionid;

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
        // mTitle is looked up before initialize runs, because initialize writes the vehicle number
        // into it.
        SettingAppEnvornment();
        initialize();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = new MenuInflater(this);
        // Inflates the getchallanbytime menu, whose action_time item triggers the download below.
        menuInflater.inflate(R.menu.getchallanbytime, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_time:
                if (CommanFunction.haveInternet(PaymentDashboard.this)) {
                    // The challan's relative path is appended to a fixed host prefix to form the
                    // download address.
                    String url = "http://challan.vendor-demo.example:8055" + result.getChallanUrl();
                    DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(url);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    // The download may use Wi-Fi or mobile data, and its notification stays
                    // visible after it completes.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


                    downloadmanager.enqueue(request);
                } else {
                    Toast.makeText(PaymentDashboard.this, "Please check internet connection", Toast.LENGTH_LONG).show();
                }
                break;
            // Home closes this screen. Execution then continues into the default branch and the
            // super call, like any other item.
            case android.R.id.home:
                finish();

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initialize() {
        result = (GetDataDTO.Result) getIntent().getSerializableExtra("result");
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
        Log.v("OffenderName", String.valueOf(result.getOffenderName()));
        offender_person_name.setText(result.getOffenderName());
        offender_adress.setText(result.getOffenderAddress());
        // The fine amount is shown followed by the Indian rupee sign.
        offender_amount.setText(result.getFineAmount() + "\u20B9");
        Picasso.get().load("http://challan.vendor-demo.example:8055" + result.getSnapUrl()).placeholder(R.drawable.noimage).into(offender_image);
        offender_vehicle_name.setText("Vehicle Name - " + result.getVehicleType());
        vehicle_violation.setText("Violations - " + result.getViolationType1());
        mTitle.setText(result.getVehicleNumber());
        offender_challan_number.setText(result.getChallanNumber());
        try {

            // The service date is read with the "MMM dd, yyyy hh:mm:ss a" pattern in English, so
            // month abbreviations and AM/PM parse the same on any device locale.
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.ENGLISH);
            Date date = formatter.parse(result.getGeneratedAt());
            // Outputs use the device default locale: a month-first date with dashes and a 12-hour
            // time with its AM/PM marker.
            DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
            DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");
            System.out.println("Date: " + dateFormat.format(date));
            System.out.println("Time: " + timeFormat.format(date));

            challan_date.setText(dateFormat.format(date));
            challan_time.setText(timeFormat.format(date));

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.paynow_btn) {
            // Opens the payment page without passing any challan data in the intent.
            Intent intent = new Intent(PaymentDashboard.this, Payment_webview.class);
            startActivity(intent);
        }
    }
}
