/*
 * Scans a QR code or barcode with the live camera and opens DutyChartActivity with the code under
 * the extra key getBarCode. onCreate sets up the Scanner toolbar, then QrScanner adds a
 * ZXingScannerView to the ll_qrcamera layout, registers this activity as its handler and starts
 * the camera. onPause stops the camera, and onResume restarts it only after such a pause.
 * handleResult stops the camera and forwards either part of a link that contains http or the whole
 * text, then finishes this activity. A separate path in onActivityResult decodes a picked gallery
 * image with ZXing and stores the text in getBarCode.
 */
package com.info.TrafficeDutyChart;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

public class TrafficDutyChartActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    public String barcode;
    public final static int CAMERA_PERMISSION_REQUEST_CODE = 3;
    private ZXingScannerView mScannerView;
    LinearLayout qrCameraLayout;
    private ProgressDialog pd;
    Context mcontext;
    View g;
    private static final int SELECT_PHOTO = 100;
    private Bitmap bitmap;
    TextView tvZoneNo;
    TextView tvWindow;
    TextView tvEmpl;
    TextView tvconstitution;
    TextView tvBoothNo;
    TextView tvPartyNo;
    TextView tvROMobile;
    TextView tvROName;
    TextView tvAROMobile;
    TextView tvAROName;
    TextView tvSectorialMobileNo;
    TextView tvSectorialName;
    TextView tvRoute;
    FrameLayout mcamera;
    Button btnPrint;
    Button btnCancel;
    ImageView ivCancel;
    LinearLayout llPdf;
    /**
     * Filled only by the gallery path in onActivityResult. handleResult puts its code straight
     * into the Intent instead.
     */
    String getBarCode = "";
    /**
     * Text flag that is False until a gallery image decodes, then True.
     */
    public String getAttendanceFlag = "False";
    AlertDialog alert_bank;
    AlertDialog.Builder builder;
    AlertDialog alert;
    Result result;
    File f;
    Toolbar toolbar;
    /**
     * Set by onPause so that onResume restarts the camera only after a pause. It is not restarted
     * on the first resume after onCreate, where QrScanner has already started it.
     */
    private boolean cameraPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_duty_chart);
        setToolbar();
        init();
        QrScanner();
    }

    public void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Scanner");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void init() {

        mcontext = this;

    }

    public void QrScanner() {
        qrCameraLayout = (LinearLayout) findViewById(R.id.ll_qrcamera);
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        qrCameraLayout.addView(mScannerView);   // Add the scanner view to the camera layout
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();          // Start camera

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate the flag is false, so the camera QrScanner started is
        // left running as is.
        if (cameraPaused && mScannerView != null) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
            cameraPaused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mScannerView != null) {
            mScannerView.stopCamera();
            cameraPaused = true;
        }
    }

    /**
     * Returns true only when CAMERA is currently granted.
     */
    public boolean checkPermissionForCamera() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public void requestPermissionForCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermissionForCamera()) {
                // requestPermissions is called only when no rationale is due. When the system says
                // a rationale should be shown, this method does nothing.
                boolean result = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                if (!result) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
                }
            }
        }
    }

    /**
     * Barcode from a gallery image
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only SELECT_PHOTO results are handled, and only when the picker returned RESULT_OK.
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    Bitmap bitmap;
                    try {
                        // An image that cannot be opened, or a NullPointerException while
                        // decoding, stops processing without any message.
                        bitmap = CommanFunction.decodeUri(this, selectedImage, null);
                    } catch (FileNotFoundException e) {
                        break;
                    } catch (NullPointerException e) {
                        break;
                    }
                    // Copies every ARGB pixel into one row-major array of width times height ints;
                    // a 640 by 480 image gives 307,200 entries. The stride equals the width, so
                    // rows sit back to back.
                    int[] intArray = new int[bitmap.getWidth() * bitmap.getHeight()];
                    bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    // RGBLuminanceSource reduces the pixels to brightness, and HybridBinarizer
                    // turns that into the black-and-white matrix the reader decodes.
                    LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArray);
                    BinaryBitmap bitMap = new BinaryBitmap(new HybridBinarizer(source));
                    Reader reader = new MultiFormatReader();

                    // Decode failures are ignored
                    try {
                        final Hashtable<DecodeHintType, Boolean> hintMap = new Hashtable<DecodeHintType, Boolean>();
                        // TRY_HARDER spends more effort searching. PURE_BARCODE assumes the image
                        // holds only the code, so photos with other content around it may not
                        // decode.
                        hintMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                        hintMap.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
                        result = reader.decode(bitMap, hintMap);

                        Log.d("getDealIdText112", result.getText());

                        {

                            // Both fields change only after a successful decode. Any failure
                            // leaves them as they were.
                            getBarCode = result.getText();
                            getAttendanceFlag = "True";
                        }
                    } catch (NotFoundException e) {
                    } catch (ChecksumException e) {
                    } catch (NullPointerException e) {
                    } catch (FormatException e) {
                    }
                }
        }
    }


    @Override
    public void handleResult(final Result result) {

        String QR_Code = result.getText();
        if (QR_Code.contains("http")) {
            // split cuts at every '=', so url[1] is the text between the first and second '='. A
            // link ending in ?id=ABC gives ABC. A link ending in ?id= gives a one-element array,
            // because trailing empty strings are dropped, so qr is empty.
            String[] url = QR_Code.split("=");
            String textTrimmed = url[0];
            String qr = url.length > 1 ? url[1] : "";
            Log.e("handler...with url", qr);
            Log.e("handler.....qrcode with url", qr);
            try {
                // Stopping the camera and clearing the view's children ends frame delivery before
                // leaving. Failures here are only logged, so the navigation below still runs.
                mScannerView.stopCamera();
                mScannerView.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!qr.isEmpty()) {
                Intent intent = new Intent(TrafficDutyChartActivity.this, DutyChartActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("getBarCode", qr);
                intent.putExtras(bundle);
                startActivity(intent);
                // finish removes the scanner from the back stack, so going back from
                // DutyChartActivity does not return here.
                this.finish();
            } else {
                CommanFunction.AboutBox("Invalid code", this);
            }
        } else {
            Log.e("handler", result.getText());
            Log.e("handler", result.getBarcodeFormat().toString());
            try {
                mScannerView.stopCamera();
                mScannerView.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Text without http is forwarded whole; a plain code such as DP123 is passed
            // unchanged.
            if (result.getText() != null) {
                Intent intent = new Intent(TrafficDutyChartActivity.this, DutyChartActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("getBarCode", QR_Code);
                intent.putExtras(bundle);
                startActivity(intent);
                this.finish();
            } else {
                CommanFunction.AboutBox("Invalid code", this);
            }
        }


    }


}
