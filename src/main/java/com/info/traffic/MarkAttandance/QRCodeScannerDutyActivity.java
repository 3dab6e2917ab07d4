/*
 * Embeds a camera scanner below the toolbar of the duty chart layout and routes each scanned code.
 * handleResult sends text containing "http" to ThanaDutyChartDetailActivity, passing the part
 * between the first and second "=" under "getBarCode". Any other scanned text just closes the
 * screen. onPause and onResume share cameraPaused to stop and restart the camera. onActivityResult
 * decodes an image returned for SELECT_PHOTO into getBarCode and getAttendanceFlag.
 */
package com.info.traffic.MarkAttandance;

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
import com.info.TrafficeDutyChart.ThanaDutyChartDetailActivity;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Hashtable;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRCodeScannerDutyActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    Context mcontext;

    TextView tvconstitution, tvEmpl, tvAROName, tvWindow, tvRoute, tvZoneNo, tvBoothNo, tvPartyNo, tvROName, tvROMobile, tvAROMobile, tvSectorialName, tvSectorialMobileNo;

    View g;

    Toolbar toolbar;
    private ZXingScannerView mScannerView;
    FrameLayout mcamera;
    public String barcode;
    Result result;
    /**
     * Request code sent with the camera permission request in requestPermissionForCamera.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;

    LinearLayout qrCameraLayout;


    File f;

    /**
     * Request code that onActivityResult matches for a picked image.
     */
    private static final int SELECT_PHOTO = 100;

    private Bitmap bitmap;

    LinearLayout llPdf;

    Button btnPrint;

    ImageView ivCancel;
    Button btnCancel;

    AlertDialog.Builder builder;

    AlertDialog alert, alert_bank;

    /**
     * Becomes "True" only after an image from onActivityResult decodes successfully.
     */
    public String getAttendanceFlag = "False";

    private ProgressDialog pd;

    /**
     * The layout must be set first, because setToolbar and QrScanner both look up views inside it.
     */
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_traffic_duty_chart);
        setToolbar();
        init();
        QrScanner();

    }

    public void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Scanner");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                QRCodeScannerDutyActivity.this.onBackPressed();
            }
        });
    }

    private void init() {

        mcontext = QRCodeScannerDutyActivity.this;

    }

    /**
     * Text decoded from a picked image; it stays empty when decoding fails.
     */
    String getBarCode = "";

    /**
     * The scanner view goes inside ll_qrcamera rather than replacing the content view, so the
     * toolbar stays visible. After a result, the preview only delivers another code once
     * resumeCameraPreview is called.
     */
    public void QrScanner() {
        qrCameraLayout = (LinearLayout) findViewById(R.id.ll_qrcamera);
        mScannerView = new ZXingScannerView(QRCodeScannerDutyActivity.this); // Programmatically initialize the scanner view
        qrCameraLayout.addView(mScannerView);
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera
    }

    /**
     * Set only by onPause, so onResume restarts the camera only after it was actually stopped, not
     * right after onCreate started it.
     */
    private boolean cameraPaused = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraPaused && mScannerView != null) {
            cameraPaused = false;
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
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

    public boolean checkPermissionForCamera() {
        return ((ContextCompat.checkSelfPermission(QRCodeScannerDutyActivity.this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED));
    }

    /**
     * Asks only on API 23 and later, where camera access is granted at run time. When the system
     * says a rationale should be shown, no request is made at all.
     */
    public void requestPermissionForCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermissionForCamera()) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(QRCodeScannerDutyActivity.this, Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(QRCodeScannerDutyActivity.this,
                            new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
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
                    // Uri of the image picked by the user, decoded to a bitmap by
                    // CommanFunction.decodeUri.
                    Uri selectedImage = imageReturnedIntent.getData();
                    try {
                        Bitmap bMap = CommanFunction.decodeUri(QRCodeScannerDutyActivity.this, selectedImage, null);
                        // One ARGB int per pixel, so a 400x300 image fills 120000 entries. The
                        // stride equals the width, so rows are packed with no gaps.
                        int[] intArray = new int[bMap.getWidth() * bMap.getHeight()];
                        bMap.getPixels(intArray, 0, bMap.getWidth(), 0, 0, bMap.getWidth(), bMap.getHeight());
                        //copy pixel data from the Bitmap into the 'intArray' array

                        LuminanceSource source = new RGBLuminanceSource(bMap.getWidth(), bMap.getHeight(), intArray);
                        // HybridBinarizer turns the luminance values into black and white cells
                        // for the reader.
                        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

                        Reader reader = new MultiFormatReader();

                        try {
                            // TRY_HARDER lets ZXing spend more time searching. PURE_BARCODE tells
                            // it the image holds only the code with no surrounding content.
                            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
                            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
                            // When decoding fails, each exception is swallowed, so getBarCode and
                            // getAttendanceFlag keep their earlier values.
                            result = reader.decode(bitmap, hints);

                            Log.d("getDealIdText112", result.getText());
                            getBarCode = result.getText();
                            getAttendanceFlag = "True";

                        } catch (NotFoundException e) {

                        } catch (ChecksumException e) {

                        } catch (FormatException e) {

                        } catch (NullPointerException e) {

                        }


                    } catch (FileNotFoundException e) {

                    } catch (NullPointerException e) {
                    }
                }
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        String result = ((rawResult.getText()));
        Log.e("handleResult", rawResult.getText()); // Prints scan results

        if (result.contains("http")) {
            // For a URL whose query is "id=42&x=7", the split gives three parts and arrOfStr[1] is
            // "42&x". Only the text between the first and second "=" is passed on.
            String[] arrOfStr = result.split("=");
            if (arrOfStr.length < 2) {
                // Text with "http" but no "=" leaves the camera running and resumes the preview,
                // so the user can scan again after the dialog.
                CommanFunction.AboutBox("Invalid code", QRCodeScannerDutyActivity.this);
                mScannerView.resumeCameraPreview(this);
                return;
            }
            String substr = arrOfStr[0];
            String substr1 = arrOfStr[1];
            Log.e("handler...with url", substr1);

            Log.e("handler.....qrcode with url", substr1); // Prints scan results

            try {
                // The camera is stopped before the next activity starts, so it is not held in the
                // background.
                mScannerView.stopCamera();
                mScannerView.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();

            }
            if (rawResult.getText() != null) {
                Intent intent = new Intent(QRCodeScannerDutyActivity.this, ThanaDutyChartDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("getBarCode", substr1);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing means back from the detail screen does not return to the scanner.
                finish();
            } else {
                CommanFunction.AboutBox("Invalid code", QRCodeScannerDutyActivity.this);
            }
        } else {
            // Codes without "http" only close the scanner. Their text is logged and not passed
            // anywhere.
            Log.e("handler", rawResult.getText()); // Prints scan results
            Log.e("handler.....qrcode", rawResult.getBarcodeFormat().toString()); // Prints scan results

            try {
                mScannerView.stopCamera();
                mScannerView.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rawResult.getText() != null) {
                finish();
            } else {
                CommanFunction.AboutBox("Invalid code", QRCodeScannerDutyActivity.this);
            }


        }

    }

}
