/*
 * Runs a camera QR and barcode scanner and passes the scanned code to
 * ThanaDutyChartDetailActivity. onCreate sets up the toolbar, asks for camera permission and
 * places a ZXingScannerView in ll_qrcamera. When the view reads a code it calls handleResult,
 * which stops the camera, extracts the code, starts the detail screen with it under the extra
 * getBarCode and finishes this activity. onPause and onResume stop and restart the camera through
 * the cameraStopped flag. A second path in onActivityResult decodes a picked image with ZXing and
 * stores its text in getBarCode and getAttendanceFlag instead of navigating.
 */
package com.info.TrafficeDutyChart;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Hashtable;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ThanaDutyChartActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler{

    Context mcontext;
    private ZXingScannerView mScannerView;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    private ProgressDialog pd;
    AlertDialog alert, alert_bank;
    AlertDialog.Builder builder;
    /**
     * Request code that onActivityResult matches to run the image-decoding branch.
     */
    private static final int SELECT_PHOTO = 100;
    File imageFile;
    FrameLayout mcamera;
    Toolbar toolbar;
    Result result;
    public String barcode;
    private Bitmap bitmap;
    LinearLayout qrCameraLayout;
    View rootView;
    Button btnPrint, btnCancel;
    LinearLayout llPdf;
    ImageView ivCancel;

    TextView tvPartyNo, tvZoneNo, tvBoothNo, tvWindow;
    TextView tvconstitution, tvRoute;
    TextView tvROName, tvROMobile, tvAROName, tvAROMobile;
    TextView tvSectorialName, tvSectorialMobileNo, tvEmpl;

    /**
     * Set only by the image path in onActivityResult; the camera path passes its code straight to
     * the next activity.
     */
    String getBarCode = "";
    /**
     * Text flag, changed to "True" once a picked image decodes successfully.
     */
    public String getAttendanceFlag="False";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_duty_chart);

        setToolbar();
        init();
        requestPermissionForCamera();
        // Runs right after the permission request is sent, not after it is answered, because
        // requestPermissions does not wait; the camera starts while the dialog may still be open.
        QrScanner();
    }

    /**
     * Set only by onPause, so the first onResume after onCreate does not start the already running
     * camera a second time.
     */
    private boolean cameraStopped;

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraStopped) {
            mScannerView.startCamera();
            cameraStopped = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
        cameraStopped = true;
    }

    public void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Scanner");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void init() {
        mcontext = this;

    }
    public void QrScanner() {
        qrCameraLayout = findViewById(R.id.ll_qrcamera);
        mScannerView = new ZXingScannerView(this);
        // The scanner view is built in code and added to the placeholder layout; the handler is
        // set before startCamera so decoded results reach handleResult.
        qrCameraLayout.addView(mScannerView);
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    public boolean checkPermissionForCamera() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public void requestPermissionForCamera() {

        // Runtime permission requests exist from API 23; below that the manifest grant applies.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (!checkPermissionForCamera()) {
                // The request is sent only when no rationale is due; if Android says a rationale
                // should be shown, this method does nothing.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.CAMERA},
                            CAMERA_PERMISSION_REQUEST_CODE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = imageReturnedIntent.getData();
                    Bitmap bMap;
                    try {
                        bMap = CommanFunction.decodeUri(ThanaDutyChartActivity.this, selectedImage, null);
                    } catch (FileNotFoundException e) {
                        return;
                    } catch (NullPointerException e) {
                        return;
                    }
                    // ZXing reads raw ARGB ints, so the bitmap's pixels are copied row by row into
                    // one array of width times height entries; a 200x100 image gives 20,000 ints.
                    int[] bitmapIntArray = new int[bMap.getWidth() * bMap.getHeight()];
                    bMap.getPixels(bitmapIntArray, 0, bMap.getWidth(), 0, 0, bMap.getWidth(), bMap.getHeight());
                    LuminanceSource source = new RGBLuminanceSource(bMap.getWidth(), bMap.getHeight(), bitmapIntArray);
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                    Reader reader = new MultiFormatReader();

                    Hashtable<DecodeHintType, Object> tmpHintsMap = new Hashtable<DecodeHintType, Object>();
                    // TRY_HARDER spends more time searching the image, and PURE_BARCODE assumes
                    // the image holds only the code with nothing around it.
                    tmpHintsMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                    tmpHintsMap.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
                    try {
                        try {

                            try {
                                // On success the text goes into getBarCode and the flag is set.
                                // Not-found, checksum, null-pointer and format failures are all
                                // caught and leave both fields unchanged.
                                result = reader.decode(bitmap, tmpHintsMap);

                                Log.d("getDealIdText112", result.getText());
                                getBarCode = result.getText();
                                getAttendanceFlag="True";


                            } catch (NotFoundException | ChecksumException e) {

                            }
                        } catch (NullPointerException e) {

                        }
                    } catch (FormatException e) {

                    }
                }
        }
    }


    @Override
    public void handleResult(Result result) {
        final String myResult = result.getText();
        // Text containing http is treated as a URL that carries the code after an '='. Splitting
        // on '=' keeps only the piece after the first one: for "httpA=B=C", val is [httpA, B, C]
        // and B is sent on. With no '=' in the text, the value is empty.
        if (myResult.contains("http")) {
            String[] val = myResult.split("=");
            String key = val[0];
            String value = val.length > 1 ? val[1] : "";
            Log.e("handler...with url", value);
            Log.e("handler.....qrcode with url", value);
            try {
                // The camera preview is stopped and removed before leaving so it cannot decode
                // again; failures here are only printed, so navigation still goes ahead.
                mScannerView.stopCamera();
                mScannerView.removeAllViews();
            }catch (Exception e){
                e.printStackTrace();
            }
            // An empty value shows the Invalid code dialog, re-registers the handler and restarts
            // the camera so the user can scan again.
            if (!value.isEmpty()) {
                Intent intent = new Intent(ThanaDutyChartActivity.this, ThanaDutyChartDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("getBarCode", value);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing takes the scanner off the back stack, so going back from the detail
                // screen does not return here.
                ThanaDutyChartActivity.this.finish();

            } else {
                CommanFunction.AboutBox("Invalid code", ThanaDutyChartActivity.this);
                mScannerView.setResultHandler(this);
                mScannerView.startCamera();
            }

        } else {
            // Any other text is sent on whole as the code.
            Log.e("handler", result.getText());
            Log.e("handler.....qrcode", result.getBarcodeFormat().toString());
            try {
                mScannerView.stopCamera();
                mScannerView.removeAllViews();
            }catch (Exception e){
                e.printStackTrace();
            }
            if (result.getText()!=null) {
                Intent intent = new Intent(ThanaDutyChartActivity.this, ThanaDutyChartDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("getBarCode", myResult);
                intent.putExtras(bundle);
                startActivity(intent);
                ThanaDutyChartActivity.this.finish();
            } else {
                CommanFunction.AboutBox("Invalid code", ThanaDutyChartActivity.this);
            }
        }

    }

}
