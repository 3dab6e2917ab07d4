/*
 * Menu screen for the item features. Two tiles open the item list and add-item screens directly.
 * The third starts the scanner for a result with request code SET_DESTINATION. When the scanner
 * returns RESULT_OK with a non-empty "scanResult" extra, onActivityResult forwards that text as
 * "codeNo" to MaalKhana_ScannerDetailActivity.
 */
package com.info.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class MalKhana_DashboadActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout ll_news, ll_report_an_incident, ll_complaints;
    /**
     * Request code for the scanner, checked in onActivityResult; the officer dashboard uses the
     * same value.
     */
    public static int SET_DESTINATION = 100;
    String strQRCodeScanResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_code_dashboad);
        setToolbar();
        initialize();
    }

    private void initialize() {
        ll_news = (LinearLayout) findViewById(R.id.ll_news);
        ll_report_an_incident = (LinearLayout) findViewById(R.id.ll_report_an_incident);
        ll_complaints = (LinearLayout) findViewById(R.id.ll_complaints);

        ll_news.setOnClickListener(this);
        ll_complaints.setOnClickListener(this);
        ll_report_an_incident.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_news:
                Intent intend_new = new Intent(MalKhana_DashboadActivity.this, MaalKhana_GetListActivity.class);
                startActivity(intend_new);
                break;
            case R.id.ll_report_an_incident:
                Intent intend_report = new Intent(MalKhana_DashboadActivity.this, MalKhana_AddItemActivity.class);
                intend_report.putExtra("value","");
                startActivity(intend_report);
                break;
            case R.id.ll_complaints:
                // Started for a result so the scanned text comes back to onActivityResult instead
                // of being shown by the scanner itself.
                Intent  intent = new Intent(MalKhana_DashboadActivity.this, MaalKhana_ScaneerActivity.class);
                startActivityForResult(intent, SET_DESTINATION);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled scan or another screen's
        // result is ignored.
        if (requestCode == SET_DESTINATION && resultCode == RESULT_OK ) {
            if (data != null) {
                // The scanner is expected to return its text under the "scanResult" key.
                strQRCodeScanResult = data.getStringExtra("scanResult");
                Log.e("strQRCodeScanResult____TEST-->>>>>>>>>", "." + strQRCodeScanResult);

                // An empty scan opens nothing; any other text becomes the detail screen's search
                // code.
                if (!strQRCodeScanResult.equalsIgnoreCase("")) {
                    Intent intent = new Intent(MalKhana_DashboadActivity.this, MaalKhana_ScannerDetailActivity.class);
                    intent.putExtra("codeNo", strQRCodeScanResult);
                    startActivity(intent);

                }
            }
        }
    }

    /**
     * Sets up the toolbar as the action bar with an up arrow whose clicks call onBackPressed.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Malkhana Dashboad");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
