/*
 * Scans a QR code through a live camera view, sends the decoded text to a server as a whitelist
 * lookup, and opens a detail screen for the first record returned. QrScanner places a
 * ZXingScannerView in the camera container and registers this activity as its result handler.
 * handleResult stops the camera and starts SearchUniqueIdDataAsync, which calls
 * DownloadInformation off the main thread and hands the reply to parseInformationResponse on the
 * main thread. When the reply fails or holds no usable record, an alert is shown and a fresh
 * scanner view replaces the old one; the message field carries the reason text from parsing to
 * that alert. A second path in onActivityResult decodes a QR code from a picked image into
 * getBarCode and getAttendanceFlag.
 */
package com.info.traffic;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;
import com.info.dto.WhiteListInformationDto;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pathik_QR_Code_Scanner_Activity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    LinearLayout llPdf;
    private Bitmap bitmap;
    Button btnPrint, btnCancel;
    AlertDialog  alert_bank;
    File f;
    View g;
    ImageView ivCancel;
    FrameLayout mcamera;
    TextView tvconstitution, tvROName, tvROMobile, tvAROName, tvAROMobile, tvPartyNo, tvBoothNo, tvEmpl, tvRoute, tvWindow, tvZoneNo, tvSectorialName, tvSectorialMobileNo;
    LinearLayout qrCameraLayout;
    Toolbar toolbar;
    public String barcode;
    private ZXingScannerView mScannerView;
    /**
     * Set by onPause, so onResume restarts the camera only after a pause; the first onResume after
     * onCreate skips the restart because QrScanner has already started the camera.
     */
    private boolean cameraPaused;
    com.google.zxing.Result result;
    Context mcontext;
    private ProgressDialog pd;
    String getBarCode = "";
    /**
     * Becomes "True" only when a picked image decodes successfully in onActivityResult; every
     * decode failure leaves it unchanged.
     */
    public String getAttendanceFlag = "False";
    AlertDialog alert;
    AlertDialog.Builder builder;
    ProgressDialog pg;

    /**
     * Static, so it is shared by all instances; it holds the ANDROID_ID read in onCreate and is
     * sent as the IMEINumber parameter of each lookup.
     */
    static String IMEINo = "";
    /**
     * Written by parseInformationResponse only when the server reports Result "False". When the
     * server returns "True" with an empty list, this keeps its earlier value, which is the empty
     * string on a first lookup.
     */
    String message = "";

    /**
     * Request code passed to requestPermissions, used to match the permission callback.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_duty_chart);
        setToolbar();
        init();
        QrScanner();
        IMEINo = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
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

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraPaused) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
            cameraPaused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called unconditionally; this relies on onCreate having created mScannerView through
        // QrScanner before any pause can happen.
        mScannerView.stopCamera();
        cameraPaused = true;
    }

    /**
     * Creates a new scanner view on each call, so callers that rescan first remove the old view
     * from qrCameraLayout to keep only one camera preview in the container.
     */
    public void QrScanner() {
        qrCameraLayout = (LinearLayout) findViewById(R.id.ll_qrcamera);
        mScannerView = new ZXingScannerView(this);
        qrCameraLayout.addView(mScannerView);
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }


    //check camera permission for Marshmallow
    public boolean checkPermissionForCamera() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    //Request permission
    public void requestPermissionForCamera() {
        // Build.VERSION_CODES.M -> 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermissionForCamera()) {
                // Only ask when the user has not denied the permission earlier
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    // Show permission request popup
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
                }
            }
        }
    }

    /**
     * Request code that onActivityResult matches for an image chosen by the user.
     */
    private static final int SELECT_PHOTO = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = imageReturnedIntent.getData();

                    try {
                        final Bitmap bitmap = CommanFunction.decodeUri(Pathik_QR_Code_Scanner_Activity.this, selectedImage, null);


                        // Holds one ARGB int per pixel, row by row with a stride equal to the
                        // width; for example, a 640×480 image fills 307,200 ints.
                        int[] intArray = new int[bitmap.getWidth() * bitmap.getHeight()];
                        bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

                        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArray);
                        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                        Reader reader = new MultiFormatReader();
                        try {

                            Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
                            // PURE_BARCODE tells ZXing the image contains only the code with no
                            // surrounding content, and TRY_HARDER trades speed for accuracy.
                            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

                            // The decoded result is stored in the result field, and its text
                            // becomes getBarCode.
                            result = reader.decode(binaryBitmap, hints);
                            Log.d("getDealIdText112", result.getText());
                            getBarCode = result.getText();
                            getAttendanceFlag = "True";
                        } catch (NotFoundException e) {


                        } catch (ChecksumException e) {


                        } catch (FormatException e) {


                        } catch (NullPointerException e) {

                        }

                    } catch (FileNotFoundException | NullPointerException e) {
                    }


                }
        }

    }
    @Override
    public void handleResult(com.google.zxing.Result result) {
        final String str_scanResult = result.getText();
        Log.e("handler", result.getText());
        Log.e("handler", result.getBarcodeFormat().toString());
        Log.e("str_scanResult", str_scanResult + "...");
        try {
            // Stopping the camera here prevents further scan results from arriving while the
            // network lookup runs; onPostExecute rebuilds the view when a rescan is needed.
            mScannerView.stopCamera();
            mScannerView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result.getText() != null) {
            // The scanned text is always looked up under the vehicle_number key, so
            // DownloadInformation fills VehicleNo with it.
            new SearchUniqueIdDataAsync().execute(getResources().getString(R.string.vehicle_number), str_scanResult);
        } else {
            CommanFunction.AboutBox("Invalid code", this);
        }

    }



    /**
     * Returns the raw server reply, or the string "fail" when building or sending the request
     * throws. The key is matched case-insensitively against the badge_no and vehicle_number
     * resource strings to decide which field carries the text. For example, with the vehicle key
     * and text "AB12", it posts BadgeNo="" and VehicleNo="AB12". A key matching neither string
     * adds neither pair.
     */
    public String DownloadInformation(String key, String text) {
        String regBadgeNo, regVehicleNo;
        Log.e("in GetWhiteListVerification", "in GetWhiteListVerification");
        String badgency_badgeNoCompare = getResources().getString(R.string.badge_no);
        regBadgeNo = badgency_badgeNoCompare;
        String badgency_VehicleNo = getResources().getString(R.string.vehicle_number);
        regVehicleNo = badgency_VehicleNo;
        String response = "fail";
        try {
            // Replaces the shared static list, so parameters from an earlier lookup are never
            // carried into this request.
            CommonUtilities.postParameters = new ArrayList<>();
            CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetWhiteListByBadgeNo_VehicleNo"));

            if (regBadgeNo.equalsIgnoreCase(key)) {
                CommonUtilities.postParameters.add(new BasicNameValuePair("BadgeNo", text));
                CommonUtilities.postParameters.add(new BasicNameValuePair("VehicleNo", ""));
            }

            if (regVehicleNo.equalsIgnoreCase(key)) {
                CommonUtilities.postParameters.add(new BasicNameValuePair("BadgeNo", ""));
                CommonUtilities.postParameters.add(new BasicNameValuePair("VehicleNo", text));
            }
            CommonUtilities.postParameters.add(new BasicNameValuePair("cityid", CommonUtilities.CITY_ID));
            CommonUtilities.postParameters.add(new BasicNameValuePair("IMEINumber", IMEINo));
            // Only logs the query string; the request itself is sent by the next line using the
            // parameter list.
            prepareURL();
            response = CustomHttpClient.executeHttpPost(CommonUtilities.All_URL, CommonUtilities.postParameters);
            Log.e("response of checkgroupAvailable", response);
        } catch (Exception e) {
            Log.e("exception in checkgroupAvailable", e.toString());
        }
        Log.e("resp at checkgroupAvailable", response);
        return response;
    }

    /**
     * Joins each parameter as name=value followed by "&", then drops the final "&". For example,
     * Key=A and cityid=5 give "Key=A&cityid=5&", which becomes "Key=A&cityid=5". An empty list
     * gives "". Values are logged as they are, without URL encoding.
     */
    public void prepareURL() {
        String paramString = "";
        for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
            paramString = paramString + CommonUtilities.postParameters.get(i).getName() + "=" + CommonUtilities.postParameters.get(i).getValue() + "&";
        }
        if (paramString.length() > 0) {
            paramString = paramString.substring(0, paramString.length() - 1);
        }
        Log.e("url", CommonUtilities.All_URL + "?" + paramString);
    }

    /**
     * Parses the white list lookup response.
     *
     * @param response raw server response
     * @return the first record, or null if there is none
     */
    public WhiteListInformationDto parseInformationResponse(String response) {
        ArrayList<WhiteListInformationDto> infoList = new ArrayList<WhiteListInformationDto>();
        try {
            // A reply that is not JSON, or that lacks Result or Message, throws JSONException;
            // this is caught below, so the method returns null and message is not changed.
            JSONObject jsonRootObject = new JSONObject(response);
            String parsedResult = jsonRootObject.getString("Result");
            String messageResult = jsonRootObject.getString("Message");

            Log.e("==========", "=======result******" + parsedResult);
            if (parsedResult.equalsIgnoreCase("True")) {

                String infoDetail = jsonRootObject.getString("WhiteListVerification");
                JSONArray jsonArray = new JSONArray(infoDetail);
                Gson gson = new Gson();

                // The Gson list is used only to check whether any record exists; the record that
                // is returned is deserialized separately from element 0 of the raw array.
                ArrayList<WhiteListInformationDto> valueList = gson.fromJson(jsonArray.toString(), new TypeToken<List<WhiteListInformationDto>>() {
                }.getType());
                Log.e("Member List size..!..", "" + valueList.size());

                JSONArray gsonDetailsJson = new JSONArray(gson.toJson(valueList));

                if (valueList.size() > 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    WhiteListInformationDto whiteListInformationDto = new Gson().fromJson(jsonObject.toString(), WhiteListInformationDto.class);

                    return whiteListInformationDto;
                }

            } else if(parsedResult.equalsIgnoreCase("False")){
                // Maps the server's two known rejection texts to user-facing messages,
                // case-insensitively; any other text on a "False" result becomes "No Record Found
                // !".
                if (messageResult.equalsIgnoreCase("Invalid BadgeNo.")) {
                    message = "Invalid Badge Number !";
                } else if (messageResult.equalsIgnoreCase("Invalid VehicleNo.")) {
                    message = "Invalid Vehicle Number !";
                } else {
                    message = "No Record Found !";
                }
            }
        } catch (JSONException jsError) {
            Log.e("exception in parse Member resp", jsError.toString());
        }
        // Reached for a "False" result, an empty record list, a Result value other than True or
        // False, or a parse error.
        return null;
    }

    /**
     * Takes two string parameters, the lookup key and the scanned text, and produces the raw
     * server reply.
     */
    class SearchUniqueIdDataAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pg = new ProgressDialog(Pathik_QR_Code_Scanner_Activity.this);
            pg.setCancelable(false);
            pg.setMessage("Please Wait...");
            pg.show();
            // Makes the dialog cancellable again despite the setCancelable(false) call above;
            // cancelling it stops this task and closes the activity.
            cancelDownloading();
        }

        @Override
        protected String doInBackground(String... arg0) {
            return DownloadInformation(arg0[0], arg0[1]);

        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                pg.dismiss();
                Log.e("chek available group", response);

                // Any reply containing "fail" anywhere, including the default "fail" from
                // DownloadInformation, is treated as a network failure and is never parsed.
                if (!response.toString().trim().contains("fail")) {
                    WhiteListInformationDto whiteListInformationDto = parseInformationResponse(response);
                    Log.e("key value after parse in post", "===" + whiteListInformationDto);

                    // A record without a first name is handled like a missing record, so the user
                    // sees the message alert and the scanner restarts.
                    if (whiteListInformationDto != null&&whiteListInformationDto.getFirstName()!=null) {
                        Intent intentobc = new Intent(Pathik_QR_Code_Scanner_Activity.this, ShowWhiteListDetail.class);
                        intentobc.putExtra("WhiteListInformationDto", whiteListInformationDto);
                        startActivity(intentobc);
                        // Finishing here means pressing back on the detail screen does not return
                        // to this scanner.
                        finish();
                    } else {
                        CommanFunction.AboutBox(message, Pathik_QR_Code_Scanner_Activity.this);
                        // Clears the old view before QrScanner adds a new one, so the container
                        // never holds two previews.
                        qrCameraLayout.removeAllViews();
                        QrScanner();
                    }
                } else {
                    CommanFunction.AboutBox("Unable to fetch details. Please try again.", Pathik_QR_Code_Scanner_Activity.this);
                    qrCameraLayout.removeAllViews();
                    QrScanner();
                }
            } catch (Exception e) {
            }
        }

        public void cancelDownloading() {
            pg.setCancelable(true);
            pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    // Cancelling with interruption means onPostExecute is not called, so the
                    // activity is finished directly instead.
                    SearchUniqueIdDataAsync.this.cancel(true);
                    finish();
                }
            });
        }
    }
}
