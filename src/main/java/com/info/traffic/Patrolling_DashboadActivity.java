/*
 * Dashboard whose tiles open either the patrolling route screen, for a result, or the QR
 * attendance scanner. When the route screen returns RESULT_OK with a non-empty "scanResult" extra,
 * that text is forwarded as "codeNo" to MaalKhana_ScannerDetailActivity.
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

public class Patrolling_DashboadActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout ll_patrolling_route, ll_route_attandance, ll_spot_comment;

    /**
     * Request code for the route screen; onActivityResult acts only when both this code and
     * RESULT_OK come back.
     */
    public static int SET_DESTINATION = 100;
    String strQRCodeScanResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrolling_dashboad);
        setToolbar();
        initialize();
    }

    private void initialize() {
        ll_spot_comment = findViewById(R.id.ll_spot_comment);
        ll_route_attandance = findViewById(R.id.ll_route_attandance);
        ll_patrolling_route = findViewById(R.id.ll_patrolling_route);
        ll_spot_comment.setOnClickListener(this);
        ll_patrolling_route.setOnClickListener(this);
        ll_route_attandance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so each tile that has a case in this switch needs its listener
        // registered in initialize.
        switch (v.getId()) {
            case R.id.ll_patrolling_route:
                Intent intent1 = new Intent(this, Patrolling_RouteActivity.class);
                // Started for a result, so that the scan text it returns reaches onActivityResult.
                startActivityForResult(intent1, SET_DESTINATION);
                break;

            case R.id.ll_route_attandance:
                Intent intent_Attendance = new Intent(Patrolling_DashboadActivity.this, Patrolling_Attandance.class);
                intent_Attendance.putExtra("value", "");
                startActivity(intent_Attendance);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == SET_DESTINATION) && (resultCode == RESULT_OK)) {
            if (data != null) {
                strQRCodeScanResult = data.getStringExtra("scanResult");

                Log.e("strQRCodeScanResult____TEST-->>>>>>>>>", "." + strQRCodeScanResult);

                // An empty result opens nothing. Any other text is passed on unchanged as the
                // detail screen's code.
                if (!strQRCodeScanResult.equalsIgnoreCase("")) {
                    Intent intent1 = new Intent(Patrolling_DashboadActivity.this, MaalKhana_ScannerDetailActivity.class);
                    intent1.putExtra("codeNo", strQRCodeScanResult);
                    startActivity(intent1);
                }
            }
        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Patrolling Dashboad");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
