/*
 * Menu screen that starts DharaActivity for one of two section types. Each tile sends a
 * SectionType, which DharaActivity puts into its requests, and a Toolbarname, which only labels
 * the next screen. onActivityResult handles a scan result for request code SET_DESTINATION: when
 * the result is OK and the text is non-empty, it opens MaalKhana_ScannerDetailActivity with that
 * text as "codeNo".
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

public class DharaTypeActivity extends AppCompatActivity implements View.OnClickListener {
    String strQRCodeScanResult = "";
    /**
     * Request code that onActivityResult matches before reading the scan result.
     */
    public static int SET_DESTINATION = 100;
    LinearLayout ll_ipc, ll_crpc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dhara_type);
        setToolbar();
        initialize();
    }

    private void initialize() {
        ll_crpc = (LinearLayout) findViewById(R.id.ll_crpc);
        ll_ipc = (LinearLayout) findViewById(R.id.ll_ipc);

        ll_crpc.setOnClickListener(this);
        ll_ipc.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Sends "CRPC" as the type for requests and "BNSS" as the display name. DharaActivity
            // appends " Dhara" to the display name for its title.
            case R.id.ll_crpc:
                Intent intent = new Intent(DharaTypeActivity.this, DharaActivity.class);
                intent.putExtra("SectionType", "CRPC");
                intent.putExtra("Toolbarname", "BNSS");
                startActivity(intent);
                break;
            case R.id.ll_ipc:
                Intent intent1 = new Intent(DharaTypeActivity.this, DharaActivity.class);
                intent1.putExtra("SectionType", "IPC");
                intent1.putExtra("Toolbarname", "BNS");
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the request code matches, the result is RESULT_OK, data is non-null and
        // the "scanResult" extra is non-empty. Any other result is ignored.
        if (requestCode == SET_DESTINATION) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    strQRCodeScanResult = data.getStringExtra("scanResult");
                    Log.e("strQRCodeScanResult____TEST-->>>>>>>>>", "." + strQRCodeScanResult);
                    if (!strQRCodeScanResult.equalsIgnoreCase("")) {
                        Intent intent = new Intent(DharaTypeActivity.this, MaalKhana_ScannerDetailActivity.class);
                        intent.putExtra("codeNo", strQRCodeScanResult);
                        startActivity(intent);
                    }

                }
            }
        }
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Dhara");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
