/*
 * Shows a full-screen camera scanner and hands the first decoded code back to the activity that
 * started it. onCreate builds the scanner through QrScanner, and onPause and onResume stop and
 * restart the camera using mCameraPaused. handleResult finishes with RESULT_OK and the text under
 * "scanResult", while back finishes with RESULT_CANCELED.
 */
package com.info.traffic.MarkAttandance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRCodeScaneer1Activity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;
    /**
     * Only onPause sets this, so the onResume that follows onCreate does not start a camera that
     * QrScanner has already started.
     */
    private boolean mCameraPaused = false;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        QrScanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCameraPaused) {
            mCameraPaused = false;
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            mScannerView.stopCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when stopCamera throws, so the next onResume still tries to restart the camera.
        mCameraPaused = true;
    }

    @Override
    public void onBackPressed() {
        try {
            mScannerView.stopCamera();
            mScannerView.removeAllViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED);
        finish();

    }

    public void QrScanner() {
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        setContentView(mScannerView);                // Set the scanner view as the content view
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera
    }

    @Override
    public void handleResult(Result rawResult) {
        // The decoded text is read before the view is torn down, then returned to the caller under
        // the "scanResult" extra.
        String result = ((rawResult.getText()));
        Log.e("handler", rawResult.getText()); // Prints scan results
        Log.e("handler", rawResult.getBarcodeFormat().toString());
        try {
            // The camera is released before finish so the device camera is not held while the
            // activity closes.
            mScannerView.stopCamera();
            mScannerView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();

        }



        Intent returnIntent = new Intent();
        returnIntent.putExtra("scanResult", result);
        setResult(RESULT_OK, returnIntent);
        finish();


    }

}
