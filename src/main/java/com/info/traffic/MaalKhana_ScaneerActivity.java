/*
 * Returns a code to the calling activity, taken either from a QR scan through ZXingScannerView or
 * typed into edt_code. Both paths put the code in the scanResult extra with RESULT_OK and finish,
 * while back returns RESULT_CANCELED with no data. The camera starts in onCreate, stops in
 * onPause, and restarts in onResume only after a pause, which cameraPaused tracks.
 */
package com.info.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class MaalKhana_ScaneerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {

    Toolbar mToolbar;
    LinearLayout qrCameraLayout;
    private ZXingScannerView mScannerView;
    private EditText edt_code;
    private Button btn_submit;
    /**
     * Set in onPause so onResume restarts the camera only after a pause, and not a second time
     * right after onCreate has started it.
     */
    private boolean cameraPaused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_code_scaneer);

        setToolbar();
        initViews();
        QrScanner();
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tx = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Scan QR Code");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initViews() {
        edt_code = (EditText) findViewById(R.id.edt_code);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    /**
     * Every exit path below calls finish, so each one leaves with the slide animation.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void QrScanner() {
        qrCameraLayout = (LinearLayout) findViewById(R.id.ll_qrcamera);
        mScannerView = new ZXingScannerView(this);
        qrCameraLayout.addView(mScannerView);
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void handleResult(Result result) {
        String scanResult = result.getText();
        Log.e("handler...Code", result.getText());
        Log.e("handler...format", result.getBarcodeFormat().toString());
        try {
            // The camera is stopped before finishing. Any exception from tearing down the view is
            // only logged, so the scanned result is still returned.
            mScannerView.stopCamera();
            mScannerView.removeAllViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("scanResult", scanResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * super is not called; the result is set to RESULT_CANCELED and finish runs directly, after
     * the camera is stopped.
     */
    @Override
    public void onBackPressed() {
        try {
            mScannerView.stopCamera();
            mScannerView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        setResult(RESULT_CANCELED);
        finish();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (validate()) {
                    Intent intent = new Intent();
                    intent.putExtra("scanResult", edt_code.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // False on the first resume after onCreate, since the camera is already running then.
        if (cameraPaused) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
            cameraPaused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
        cameraPaused = true;
    }

    private boolean validate() {
        // Only an exactly empty string fails. Whitespace, such as a single space, passes and is
        // returned as typed.
        if (edt_code.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(MaalKhana_ScaneerActivity.this, "Please enter QRcode", Toast.LENGTH_LONG).show();
            return false;
        } else
            return true;
    }



}
