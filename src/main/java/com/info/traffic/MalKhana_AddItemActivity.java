/*
 * Runs a form for adding an evidence-store item. It collects a criminal name, an item name, a
 * description, up to five watermarked images from the camera or gallery, and an optional video and
 * audio clip. On send, the fields are validated and a JSON object is built with user and city ids
 * from shared preferences. If images are attached, FileUploadTask posts each file as multipart
 * first, and only on success does AddItemAsynTask send the JSON through a SOAP call. The
 * tempStoreImageName list is the shared state behind the thumbnail strip, the comma-joined
 * ItemImages field and the upload loop.
 */
package com.info.traffic;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.info.CitizenEye.ParameterUtill;
import com.info.adapter.MyListAdapter;
import com.info.comman.SharedPreference;
import com.info.comman.UrlUtil;
import com.info.dto.ImgDto;
import com.info.ui.HorizontalListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Handles clicks for every button and the category field itself. It also receives GPS updates
 * requested in GetLocation, which keep the location field current.
 */
public class MalKhana_AddItemActivity extends AppCompatActivity implements View.OnClickListener , LocationListener {

    /**
     * Only edt_category, edt_name_mobile, edt_information and edt_item_name are bound in
     * initialize. Their text goes to CriminalName (edt_name_mobile), Description (edt_information)
     * and ItemName (edt_item_name) in the request JSON.
     */
    EditText edt_item_name,edtContactNo,edt_name_mobile,edtDescription,edt_profile_link,edt_information,edt_category;
    Button btnSend;

    ImageView img_profile,img_upload;
    TextView txttitle;
    /**
     * date and time are refreshed on each send, with the patterns MM/dd/yyyy and hh:mm:ss a.
     */
    String date,time,checkTextSize;

    /**
     * ImageName carries the generated camera file name from TacPicture to onActivityResult, and
     * survives recreation through onSaveInstanceState. VedioName and VedioPATH, and AudioFileName,
     * hold the results of the video and audio flows.
     */
    String ImageName, VedioPATH, AudioFileName, VedioName;
    String AudioString;
    String imageName = "";
    String s_Imagename = "";
    private ProgressDialog pd1;

    private File compressedImage;
    boolean isImageAvailable = false;
    Bitmap bitmapFromG;
    int screen_width;
    int pos;
    Dialog dialog2;
    String imagePATH = "";
    String value = "";
    public static int position = 0;
    int categoryId = 0;
    Typeface typeface;

    //Request codes for activity results
    public static final int REQUEST_Camera_ACTIVITY_CODE = 147;
    public static final int REQUEST_Camera_ACTIVITY_CODE_prescription = 148;
    /**
     * Video results are matched in onActivityResult by this value, 148.
     */
    public static final int REQUEST_Vedio_ACTIVITY_CODE = 148;


    public static final int REQUEST_Gallery_ACTIVITY_CODE = 149;
    public static final int REQUEST_AUDIO_RECORD = 150;

    //Buttons for Uploading image,video and audio
    Button btnCapture,btnGallery,btnVedio,btnRecord;

    // vedio urls
    Uri vedioUri;
    // ImgaeUri
    Uri imageUri;

    /**
     * A single dialog is shared by every AddItemAsynTask. It is created lazily on the first run
     * and only shown and dismissed afterwards.
     */
    ProgressDialog pd;
    /**
     * lat and lon are strings computed at send time. They are "0.0" when no GPS fix exists and no
     * last known network or passive fix is found either.
     */
    String lat = "", lon = "", ImageNameString = "";
    LocationManager locationManager;
    /**
     * The latest fix. GetLocation seeds it from the last known GPS position, and onLocationChanged
     * replaces it on every update.
     */
    Location location;

    // horizontal listview for displaying attached images
    HorizontalListView imageListView;
    /**
     * Backing list for the horizontal thumbnail strip. RefreshImage rebuilds it, and it holds a
     * single placeholder entry when no image is attached.
     */
    ArrayList<ImgDto> listImg = new ArrayList<ImgDto>();
    ArrayList<String> tempImagList = new ArrayList<String>();
    /**
     * File names of the attached images, in attach order. This list decides the five-image limit,
     * the ItemImages value and which files are uploaded.
     */
    ArrayList<String> tempStoreImageName = new ArrayList<String>();
    String CateHead = "";
    /**
     * Absolute paths of the attached files, cleared and refilled on every send.
     */
    ArrayList<String> arrayList_final_images = new ArrayList<String>();

    Uri sourceUri;
    Uri destinationUri;
    String msg = "";

    MyListAdapter adapter;
    RadioButton radioImage;
    String SecureKey;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_code_add_item);

        setToolbar();

        //Initialize the widget object
        initialize();

        // Reads the device's Android ID and logs it. In the code shown, it is only stored in
        // SecureKey.
        SecureKey = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("SecureKey----------->", SecureKey);

    }


    /**
     * Replaces the default action bar title handling. The up arrow is wired to onBackPressed, so
     * it behaves like the back key.
     */
    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Add Maal Khana Item");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    //Initializing widget
    private void initialize()
    {

        // The thumbnail strip must be bound before RefreshImage runs at the end of this method,
        // because RefreshImage sets its adapter.
        imageListView = (HorizontalListView) findViewById(R.id.listImg);
        edt_category=(EditText)findViewById(R.id.edt_category);
        edt_category.setOnClickListener(this);

        edt_name_mobile=(EditText)findViewById(R.id.edt_name_mobile);
        edt_information=(EditText)findViewById(R.id.edt_information);
        edt_item_name=(EditText)findViewById(R.id.edt_item_name);


        btnSend = (Button) findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);

        btnVedio = (Button) findViewById(R.id.btnVedio);
        btnCapture = (Button) findViewById(R.id.btnCapture);
        btnGallery = (Button) findViewById(R.id.btnGallery);
        btnRecord = (Button) findViewById(R.id.btnRecord);
        btnSend = (Button) findViewById(R.id.btnSend);

        btnVedio.setOnClickListener(this);
        btnCapture.setOnClickListener(this);
        btnGallery.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnRecord.setOnClickListener(this);
        // Starts GPS updates early so a fix may exist by the time the user sends. RefreshImage
        // then shows the placeholder, since no image is attached yet.
        GetLocation();
        RefreshImage();
    }

    @Override
    public void onClick(View v)
    {

        // Dispatches on the clicked view id. The camera and gallery paths are gated by the
        // five-image count, and all media paths except recording also need CommanFunction to
        // report storage as present.
        switch (v.getId()) {

            //  For Capturing Image
            case R.id.btnCapture:

                // The count is checked before the camera opens, and the name is added only when
                // the capture returns OK. So once five names are attached, both camera and gallery
                // refuse further images.
                if (tempStoreImageName.size() != 5) {

                    if (CommanFunction.isSdPresent()) {
                        TacPicture();
                    } else {
                        Toast.makeText(this, "SdCard Not Present", Toast.LENGTH_LONG)
                                .show();
                    }
                } else {
                    Toast.makeText(this, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                }
                break;

                //  For picking image from gallery
            case R.id.btnGallery:

                //First check if the attached image count has not reached 5
                if (tempStoreImageName.size() != 5) {

                    if (CommanFunction.isSdPresent()) {
                        pickImage();
                    } else {
                        Toast.makeText(this, "SdCard Not Present", Toast.LENGTH_LONG)
                                .show();
                    }

                } else {
                    Toast.makeText(this, "You have alredy attached max limit of Photo", Toast.LENGTH_LONG).show();
                }

                break;

                //For capturing audio
                case R.id.btnRecord:
                    // The recorder returns its result as the AudioString and AudioFileName extras,
                    // which are read back under request code 150.
                    Intent intent = new Intent(this, RecorderActivity.class);
                    startActivityForResult(intent, REQUEST_AUDIO_RECORD);

                break;

                //For sending the item and all attached images to server
            case R.id.btnSend:
                // Nothing is built or sent unless all three text fields are non-empty.
                if (checkValidation()){
                        arrayList_final_images.clear();
                        // A fresh object is made per send. FileUploadTask later reads this same
                        // field to start the SOAP call after the uploads finish.
                        jsonObject_parent = new JSONObject();

                        Date d = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm:ss a");
                        date = sdf.format(d);
                        time = sdf2.format(d);
                        // Prefers the GPS-fed location. Otherwise it starts from "0.0" and lets
                        // getLocationByNetwork overwrite it if a network or passive fix is cached.
                        if (location != null) {
                        lat = location.getLatitude() + "";
                        lon = location.getLongitude() + "";

                        } else {
                        lat = "0.0";
                        lon = "0.0";

                        Log.e("Lat Long Before ", lat + " " + lon);
                        getLocationByNetwork();
                        Log.e("Lat Long After ", lat + " " + lon);
                    }
                    // Set Images
                    ImageNameString = "";
                    // Joins the trimmed names with commas and drops the trailing comma. For
                    // example, "a.jpg" and " b.jpg" give "a.jpg,b.jpg". The guard matters because
                    // the substring on an empty string would be given an end index of -1.
                    if (tempStoreImageName.size() > 0) {

                            for (int i = 0; i < tempStoreImageName.size(); i++) {
                                              ImageNameString = ImageNameString + tempStoreImageName.get(i).trim() + ",";
                                          }

                            ImageNameString = ImageNameString.substring(0, ImageNameString.length() - 1);
                        }
                        // Resolves each name to its absolute path through
                        // CommanFunction.getFileLocation, the same location the camera, gallery
                        // and upload code use.
                        for (int i = 0; i < tempStoreImageName.size(); i++) {

                            String imagePAth = CommanFunction
                                    .getFileLocation(this,
                                            tempStoreImageName.get(i))
                                    .getAbsolutePath();

                                arrayList_final_images.add(imagePAth);
                            Log.e("imagePAth", imagePAth);
                        }

                        //JSONOBJECT
                        try {

                            // The user and city ids are stored as strings in shared preferences
                            // and must be numeric for parseInt to succeed.
                            String UserId = SharedPreference.getSharedPrefer(this, SharedPreference.MAL_KHANA);
                            String cityId = SharedPreference.getSharedPrefer(this, SharedPreference.MAL_KHANA_CITY_ID);
                            int intUserId = Integer.parseInt(UserId);
                            int intCityId = Integer.parseInt(cityId);


                            // MaalKhanaItemId is sent as 0, and PoliceStationId and Section as
                            // fixed strings. Only the three text fields and the image list vary
                            // per send.
                            jsonObject_parent.put("MaalKhanaItemId" ,0);
                            jsonObject_parent.put("id", intUserId);
                            jsonObject_parent.put("city_id", intCityId);
                            jsonObject_parent.put("PoliceStationId", "197");
                            jsonObject_parent.put("ItemName", edt_item_name.getText().toString());
                            jsonObject_parent.put("Description", edt_information.getText().toString());
                            jsonObject_parent.put("CriminalName", edt_name_mobile.getText().toString());
                            jsonObject_parent.put("Section", "378");
                            jsonObject_parent.put("ItemImages", ImageNameString);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.e("Inside JSONOBJECT", jsonObject_parent + "");
                        // With no images, the JSON goes straight to the SOAP call. With images,
                        // every file is uploaded first and FileUploadTask starts the SOAP call
                        // itself.
                        if (CommanFunction.haveInternet(this)) {
                            if (ImageNameString.equalsIgnoreCase("")) {
                                new AddItemAsynTask().execute(jsonObject_parent + "");

                        } else {
                                Log.e("IMAGE Taken ", ImageNameString);
                                new FileUploadTask().execute();
                            }

                     }else{
                        CommanFunction.AboutBox("Please check internet connection", this);
                    }
                }
                break;

                //For capturing video
            case R.id.btnVedio:
                // The video flow has no attachment limit. It only needs storage to be reported
                // present.
                if (CommanFunction.isSdPresent()) {
                    TackVedio();
                } else {
                    Toast.makeText(this, "SdCard Not Present", Toast.LENGTH_LONG)
                            .show();
                }
                break;


            }
        }


    /**
     * Written by each send in onClick and read by FileUploadTask.onPostExecute. It therefore
     * always reflects the most recent send.
     */
    JSONObject jsonObject_parent;

    /**
     * Sends the item JSON over SOAP on a background thread and turns the response into a dialog or
     * a toast on the UI thread.
     */
    public class AddItemAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (pd == null) {

                pd = new ProgressDialog(MalKhana_AddItemActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }

            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String response = null;

            String Json = params[0];
            Log.e("username......", Json + "...");
            // CallApiForData always returns a string: the server value, or a fallback text when
            // the call fails with an IO or XML parse error.
            response = CallApiForData(Json);
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("ADD ITEM response from server", result);

            // Matching is by substring. Any response containing "True" goes to parseResponse,
            // which checks the Result field exactly. The fallback text from CallApiForData
            // contains neither "True" nor "False", so a failed call lands in the retry toast.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseResponse(result);
            } else if (result.toString().trim().contains("False")) {

                pd.dismiss();
                CommanFunction.AboutBox("Invaild Otp",
                        MalKhana_AddItemActivity.this);
            } else {
                pd.dismiss();
                Toast.makeText(MalKhana_AddItemActivity.this, "Please try again...", Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Parses the response as JSON and acts on its Result field. "True" shows a success dialog
     * whose Ok button closes this screen, and "False" shows an error message. "No Record Found" or
     * any other value does nothing, and a parse failure is only logged.
     */
    public void parseResponse(String result) {
        try {
            Log.e("login result", result + "");
            JSONObject object = new JSONObject(result);
            String message = object.getString("Result");

            if (message.equalsIgnoreCase("True")) {

                new AlertDialog.Builder(MalKhana_AddItemActivity.this)
                        .setTitle("Success!")
                        .setMessage("Item Added Succesfully!")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                finish();

                            }
                        }).show();

            } else if (message.equalsIgnoreCase("False")) {
            	CommanFunction.showMessage("something went wrong!",MalKhana_AddItemActivity.this);
            } else if (message.equalsIgnoreCase("No Record Found")) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }



    /**
     * Wraps the JSON string as one SOAP 1.1 property, named by ParameterUtill.MaalKhanaItemMdl,
     * and calls the patrolling web service with the add-item action. The reply is read as a
     * primitive value and returned as text.
     */
    public String CallApiForData(String jsonObject) {
        String METHOD_NAME = UrlUtil.METHOD_NAME_Add_MAHAKAL_THANA;
        String SOAP_ACTION = UrlUtil.SOAP_ACTION_Add_MAHAKAL_THANA;

        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, METHOD_NAME);
        PropertyInfo unameProp = new PropertyInfo();
        unameProp.setName(ParameterUtill.MaalKhanaItemMdl);
        unameProp.setValue(jsonObject);

        request.addProperty(unameProp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // This makes ksoap2 serialize parameters in the form .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                UrlUtil.URL_PatrollingWebService);

        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();

            String response = sa.toString();

            Log.e("Response Login", response + "---");

            return response;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // Returned after an IO or XML parse failure. Its Result text is "No Record Found", so
        // AddItemAsynTask shows the retry toast.
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }


    //Method to validate all fields
    public boolean checkValidation() {

       // Fields are checked in a fixed order: criminal name, then item name, then description. The
       // first empty one gets focus and a dialog, and the method returns false. Only a truly empty
       // string fails, so whitespace-only input passes.
       String criminalname = edt_name_mobile.getText().toString();
       String description = edt_information.getText().toString();
       String itemname = edt_item_name.getText().toString();

        //Handling Criminal Name
        if (criminalname.toString().equalsIgnoreCase("")) {

            msg = "Criminal name required";
            edt_name_mobile.requestFocus();
            CommanFunction.AboutBox(msg, this);
            return false;
        }

        //Handling item Name
        if (itemname.toString().equalsIgnoreCase("")) {
            msg = "Item name required ";
            edt_item_name.requestFocus();
            CommanFunction.AboutBox(msg, this);
            return false;
        }

        //Handling Description
        if (description.toString().equalsIgnoreCase("")) {
            msg = "Description required";
            edt_information.requestFocus();
            CommanFunction.AboutBox(msg, this);
            return false;
        }

        return true;

    }


    //Method For Tacking Vedio
    private void TackVedio() {

        // No output file is given, so the camera app chooses where to store the clip and returns
        // its URI in the result intent.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // for standard name for video
        VedioName = CommanFunction.CreateVedioName();
        // The recording is capped at 60 seconds, and quality 1 requests high quality.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);// 60 sec
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);// high 1 low 0
        startActivityForResult(intent, REQUEST_Vedio_ACTIVITY_CODE);

    }


    //For Tacking Image
    public void TacPicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is generated and kept in ImageName before launch, because the camera returns no
        // name. onActivityResult relies on this field to know which file was written.
        ImageName = CommanFunction.CreateImageName();
        Uri uri=null;
        // From API 23 on, the file is shared through a FileProvider URI with the
        // "com.info.traffic.provider" authority, which must match a provider declared for the app.
        // Older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= 23) {
            uri = FileProvider.getUriForFile(MalKhana_AddItemActivity.this, "com.info.traffic.provider", CommanFunction.getFileLocation(this, ImageName));
        }else{
            uri=Uri.fromFile(CommanFunction.getFileLocation(this, ImageName));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        // Passes a 1 MB size limit, which the camera app may or may not honour.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, Integer.toString(1 * 1024 * 1024));
        startActivityForResult(intent, REQUEST_Camera_ACTIVITY_CODE);

    }


    // When any Intent call comes it  return here
    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent intent) {

        // Each request code is tested in its own if, so one result is handled by at most the
        // matching block. Any exception, such as a null intent on an OK video result, is logged
        // and dropped.
        super.onActivityResult(requestcode, resultcode, intent);
        try {
            //  For Result from video
            if (requestcode == REQUEST_Vedio_ACTIVITY_CODE) {

                if (resultcode == Activity.RESULT_OK) {

                    // The returned content URI is resolved to a file path through the media store
                    // DATA column in getPath.
                    vedioUri = intent.getData();
                    Toast toast = Toast.makeText(this, "Video is taken", Toast.LENGTH_SHORT);
                    toast.show();
                    VedioPATH = getPath(vedioUri);
                } else if (resultcode == Activity.RESULT_CANCELED) {
                    VedioName = "";
                }
            }


            // For Audio Recording
            if (requestcode == REQUEST_AUDIO_RECORD && resultcode == Activity.RESULT_OK) {

                Bundle bundle = intent.getExtras();
                AudioString = bundle.getString("AudioString");
                AudioFileName = bundle.getString("AudioFileName");

                Log.e("audio file name from recorder is :", AudioFileName + "");
                Log.d("Return on Record Activity", AudioString);

            }

            // For Image  from Camrea
            if (requestcode == REQUEST_Camera_ACTIVITY_CODE) {
                if (resultcode == Activity.RESULT_OK) {
                    Toast toast = Toast.makeText(this, "Picture is  taken", Toast.LENGTH_SHORT);
                    toast.show();
                    // The name is added and the strip refreshed before getfile runs. So the
                    // thumbnail is built from the raw capture, and the rescaled, watermarked file
                    // replaces it on disk afterwards.
                    tempStoreImageName.add(ImageName);
                    RefreshImage();
                    getfile(ImageName);

                } else if (resultcode == Activity.RESULT_CANCELED) {
                    RefreshImage();
                }
            }

            // For Result from Location
            if (requestcode == 12345) {
                // Returning from the location settings screen re-runs GetLocation, so a GPS
                // provider that was just enabled is picked up.
                GetLocation();
            }

            //  For Gallery Image
            if (requestcode == REQUEST_Gallery_ACTIVITY_CODE) {
                if (resultcode == RESULT_OK) {
                Toast toast = Toast.makeText( this, "Picture is  taken from gallery",Toast.LENGTH_SHORT);
                    toast.show();

                    imageUri = intent.getData();

                    try {
                        // The gallery image is decoded downsampled, watermarked and saved as a new
                        // file under a freshly generated name. From then on only that copy is
                        // referenced.
                        bitmapFromG = decodeUri(imageUri);

                        String galleryImageName = CommanFunction.CreateImageName();

                        Drawable imagedraw = (Drawable) new BitmapDrawable(bitmapFromG);

                        // getWaterMarkImage fixes its output at 800 by 800 pixels, so the gallery
                        // bitmap is stretched to that square whatever its shape.
                        Drawable newImg = getWaterMarkImage(imagedraw, getResources().getDrawable(R.drawable.citizen_logo));

                        BitmapDrawable bitmapDrawable = (BitmapDrawable) newImg;

                        bitmapFromG = bitmapDrawable.getBitmap();

                        CommanFunction.saveBitmap(bitmapFromG, getApplicationContext(), galleryImageName);
                        tempStoreImageName.add(galleryImageName);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    RefreshImage();

                } else if (resultcode == RESULT_CANCELED) {
                    RefreshImage();
                }
            }

        } catch (Exception e) {

            Log.e("Exception in on activity result",e+"");
        }
    }

    /**
     * Looks up the media store DATA column for the URI through an activity-managed cursor and
     * returns the first row's value.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, filePathColumn, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Function to refresh image
     */
    private void RefreshImage() {
        // Rebuilds the thumbnail list from tempStoreImageName on every call, so it reflects
        // additions and removals. A file that fails to decode gives a null bitmap, because
        // scaleBitmap passes null through.
        try {
            listImg.clear();
            for (int i = 0; i < tempStoreImageName.size(); i++) {

                ImgDto imgdto = new ImgDto();
                Bitmap bp2=null;
                try {
                Log.e("Image Name in refresh", tempStoreImageName.get(i));
                bp2 = decodeSmallUri(Uri.fromFile(CommanFunction.getFileLocation(this,tempStoreImageName.get(i))));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Forces exactly 100 by 100 pixels. Width and height are scaled independently, so
                // the aspect ratio is not kept.
                Bitmap bmap = scaleBitmap(bp2, 100, 100);

                imgdto.setImageBitMap(bmap);

                tempImagList.contains(tempStoreImageName.get(i));
                tempImagList.add(tempStoreImageName.get(i));
                listImg.add(imgdto);
            }
            // Keeps the strip from being empty by showing a placeholder image when nothing is
            // attached.
            if (listImg.size() == 0) {
                ImgDto imgdto = new ImgDto();
                imgdto.setImagedrawable(R.drawable.noimage);
                listImg.add(imgdto);
            }

            // A new adapter is created on every refresh, rather than notifying the existing one.
            adapter = new MyListAdapter(getApplicationContext(),
                    listImg);
            imageListView.setAdapter(adapter);
        } catch (Exception e) {

            Log.e("Exception in Refresh Image", e+"");

        }
    }


    /**
     * On a long press, removes the item at that position from the thumbnail list and both name
     * lists, then rebuilds the strip. The size checks keep a placeholder-only strip from touching
     * empty name lists. Returning false leaves the event unconsumed.
     */
    class OnGalleryClick implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            if (listImg.size() > 0) {

                listImg.remove(position);
                if (tempImagList.size() > 0) {
                    tempImagList.remove(position);
                }
                if (tempStoreImageName.size() > 0) {
                    tempStoreImageName.remove(position);
                }
                RefreshImage();
            }
            return false;
        }
    }

    /**
     * Queries all columns for the URI and returns the media store DATA column of the first row.
     */
    public String getPath(Uri uri) {

        Cursor cursor = managedQuery(uri, null, null, null, null);
        for (int i = 0; i < cursor.getColumnCount(); i++) {
        }

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Uploads the attached image files one by one, then hands off to AddItemAsynTask. Each task
     * instance makes its own dialog, since pd_new starts null.
     */
    class FileUploadTask extends AsyncTask<String, Integer, String> {

        private ProgressDialog dialog;
        long totalSize;
        ProgressDialog pd_new;

        @Override
        protected void onPreExecute() {
            if (pd_new == null) {
                pd_new = new ProgressDialog(MalKhana_AddItemActivity.this);
                pd_new.setMessage("Please wait...");
                pd_new.setIndeterminate(false);
                pd_new.setCancelable(false);
            }
            pd_new.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected String doInBackground(String... params) {

            // Stops at the first upload that yields no response and reports FAILED. Any non-null
            // server body counts as success.
            for (int ik = 0; ik < tempStoreImageName.size(); ik++) {

                Log.e("CrimlRecrdUploadTask.", tempStoreImageName.size() + "");
                if (uploadImage(tempStoreImageName.get(ik)) == null) {
                    return "FAILED";
                }

            }

            return "OK";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                pd_new.dismiss();
                Log.e("image resp ..", result);
                // Only a full OK run sends the JSON, so the item is never posted with partially
                // uploaded images through this path.
                if (result != null
                        && result.equalsIgnoreCase("OK")) {
                new AddItemAsynTask().execute(jsonObject_parent + "");
                } else {
                    Toast.makeText(MalKhana_AddItemActivity.this, "Please try again...", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                Log.e("exc..", e.toString());
            }
        }

        // Method to upload image with progress
        @SuppressWarnings("deprecation")
        public String uploadImage(String imagePath) {
            String response = null;
            HttpClient httpClient = new DefaultHttpClient();
            BasicHttpContext httpContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost(UrlUtil.UPLOAD_MAL_KHANA_IMAGE);
            Log.e("image...", "upload image url.." + UrlUtil.UPLOAD_MAL_KHANA_IMAGE);
            try {

                CustomMultiPartEntity multipart = new CustomMultiPartEntity(
                        new CustomMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Converts bytes sent into a percentage of totalSize. For example,
                                // 50,000 of 200,000 bytes gives 25. totalSize is set from the
                                // entity before execute runs, so it is known when this callback
                                // fires.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });

                multipart.addPart("uploaded_file", new FileBody(CommanFunction
                        .getFileLocation(MalKhana_AddItemActivity.this.getApplicationContext(), imagePath)));
                totalSize = multipart.getContentLength();
                httpPost.setEntity(multipart);
                HttpResponse httpResponse = httpClient.execute(httpPost,
                        httpContext);
                HttpEntity entity = httpResponse.getEntity();
                response = EntityUtils.toString(entity);
                Log.e("image res from server", response);
            } catch (Exception e) {
                Log.e("Exception", e.toString());
            } finally {
                // Shuts the client's connection manager down on both the success and failure
                // paths, since each upload creates its own client.
                httpClient.getConnectionManager().shutdown();
            }
            return response;
        }

    }

    /**
     * Requests any image type through the content picker. CATEGORY_OPENABLE limits the choice to
     * sources whose content can be opened as a stream.
     */
    public void pickImage() {

        //Intent for picking image from gallery
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_Gallery_ACTIVITY_CODE);

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        // Saves the pending camera file name so a capture result still finds its file if the
        // activity is recreated while the camera is open.
        savedInstanceState.putString("ImageName", ImageName);

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        ImageName = savedInstanceState.getString("ImageName");
    }


    /**
     * A fallback used only at send time. It takes the last known network fix, then the passive
     * fix, and leaves lat and lon untouched if both are null.
     */
    public void getLocationByNetwork() {
        Location location;
        LocationManager locationManager = (LocationManager) this.getSystemService(
                Context.LOCATION_SERVICE);
        location = locationManager.getLastKnownLocation(
                LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            lat = location.getLatitude() + "";
            lon = location.getLongitude() + "";

        } else {
            location = locationManager.getLastKnownLocation(
                    LocationManager.PASSIVE_PROVIDER);
            if (location != null) {
                lat = location.getLatitude() + "";
                lon = location.getLongitude() + "";


            }
        }
    }

    /**
     * Registers this activity for GPS updates every 2000 ms with no minimum distance. It offers
     * the settings prompt if GPS is off, then seeds location from the last GPS fix. Any exception,
     * such as a missing location permission, is swallowed, and location keeps its prior value.
     */
    private void GetLocation() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, this);
            boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (!enabled) {
                createGpsDisabledAlert();

            }
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }

    }

    /**
     * method to alert dailog when gps not on
     */
    private void createGpsDisabledAlert() {

        // The dialog cannot be dismissed by tapping outside. The positive button opens the
        // location settings, and the negative one just closes it.
        android.app.AlertDialog.Builder localBuilder = new android.app.AlertDialog.Builder(this);
        localBuilder
                .setMessage("जीपीएस बंद है क्या आप इसे चालू करना चाहते हैं")
                .setCancelable(false)
                .setPositiveButton("हाँ",
                        new DialogInterface.OnClickListener() {

                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                showGpsOptions();
                            }
                        });
        localBuilder.setNegativeButton("नहीं ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                });
        localBuilder.create().show();
        return;
    }

    private void showGpsOptions() {
        Intent gpsOptionsIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 12345 brings control back to onActivityResult, which calls GetLocation
        // again.
        startActivityForResult(gpsOptionsIntent, 12345);

    }


    @Override
    public void onLocationChanged(Location location) {
        // Keeps the newest GPS fix so the next send uses it.
        this.location = location;

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener added in GetLocation, so updates stop once the screen is gone.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * Stretches the bitmap to the exact target size with separate x and y factors. For example,
     * 400 by 200 pixels to 100 by 100 uses 0.25 and 0.5. A null input returns null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth, float newHeight) {
        if (bitmapToScale == null)
            return null;
        //get the original width and height

        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(newWidth / width, newHeight / height);


        // recreate the new Bitmap and set it back
        return Bitmap.createBitmap(bitmapToScale, 0, 0, bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix, true);
    }

    /**
     * Rewrites the named file as a JPEG at quality 75. Landscape input is scaled to 1024 pixels
     * wide and other input to 595, keeping the aspect ratio. For example, 2048 by 1536 gives a
     * ratio of 0.5 and 1024 by 768, and 1190 by 1785 gives 595 by 892.
     */
    private void CompressImage(Bitmap original, String imageName) {

        String lastPhotoDirectory = "";
        String fileName = "";

        fileName = CommanFunction.getFileLocation(this,
                imageName).toString();
        lastPhotoDirectory = fileName;

        File scaledImage = new File(lastPhotoDirectory);

        try {

            int outWidth;
            int inWidth = original.getWidth();
            int inHeight = original.getHeight();
            if (inWidth > inHeight) {
                outWidth = 1024;
            } else {
                outWidth = 595;
            }

            // keep the aspect ratio while scaling to the target width
            double ratio = (double) outWidth / (double) inWidth;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(original, (int) (ratio * inWidth),
                    (int) (inHeight * ratio), true);

            scaledImage.createNewFile();
            FileOutputStream fout = new FileOutputStream(scaledImage);

            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fout);

            fout.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Post-processes a camera capture in place: decode downsampled, scale to 800 by 800, delete
     * the file, watermark, and save again under the same name. Nothing happens if the file is
     * missing, and any failure is silently ignored.
     */
    public void getfile(String f) {
        try {

            Log.e("Get File Called", f);


            File file_org = CommanFunction.getFileLocation(
                    getApplicationContext(),
                    f);

            if (file_org.exists()) {

                Bitmap linternalBitmap = decodeUri(Uri.fromFile(CommanFunction.getFileLocation(this,
                        f)));

                Log.e("Input Bitmap width and heigth  ", linternalBitmap.getWidth() + " " + linternalBitmap.getWidth());

                // The scale to 800 by 800 matches the fixed 800-pixel canvas in getWaterMarkImage.
                Bitmap out = Bitmap.createScaledBitmap(linternalBitmap, 800, 800, true);

                Log.e("Out Put Bitmap width and heigth  ", out.getWidth() + " " + out.getWidth());

                // delete first
                file_org.delete();
                //save to local drive
                Drawable imgDrawable = new BitmapDrawable(out);

                Drawable newImg = getWaterMarkImage(imgDrawable, getResources().getDrawable(R.drawable.citizen_logo));

                BitmapDrawable bd = (BitmapDrawable) newImg;
                out = bd.getBitmap();
                CommanFunction.saveBitmap(out, getApplicationContext(), f);


            }
        } catch (Exception e) { }
    }


    /**
     * Stacks the image and the watermark in a layer drawable and renders them onto a new 800 by
     * 800 ARGB bitmap. It then draws the current date in blue, size 200 text, with a black shadow.
     * The result is always 800 by 800 regardless of the input size.
     */
    public Drawable getWaterMarkImage(Drawable drawable, Drawable watermark) {

        Drawable d[] = new Drawable[2];
        d[0] = drawable;
        d[1] = watermark;

        LayerDrawable ld = new LayerDrawable(d);
        // Insets of 640 left, 750 top, 10 right and 10 bottom within the 800 by 800 bounds. This
        // places the watermark in a 150 by 40 box near the bottom-right corner (800-640-10 = 150,
        // 800-750-10 = 40).
        ld.setLayerInset(1, 640, 750, 10, 10);

        Bitmap overlayBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLUE);
        textPaint.setTextSize(200);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setShadowLayer(10f, 10f, 10f, Color.BLACK);
        Rect textRect = new Rect();
        textPaint.getTextBounds("dinesh", 0, 6, textRect);

        Canvas canvas = new Canvas(overlayBitmap);
        ld.setBounds(0, 0, 800, 800);
        ld.draw(canvas);
        // The date text starts at x 640 with its baseline at y 730, just above the watermark box.
        canvas.drawText(this.setCurrentDate(), 640, 730, textPaint);

        Drawable drawable3 = new BitmapDrawable(getApplication().getResources(), overlayBitmap);
        drawable3.setBounds(0, 0, 800, 800);

        return drawable3;

    }

    /**
     * Builds today's date as MM/dd/yyyy using the deprecated Date setters. The year is offset by
     * 1900, and Calendar.MONTH is zero-based like Date's month. For example, month index 2 and day
     * 5 give 03/05 followed by the year.
     */
    public String setCurrentDate() {
        Calendar currentCal = Calendar.getInstance();
        int curYear = currentCal.get(Calendar.YEAR);
        int curMonth = currentCal.get(Calendar.MONTH);
        int curDate = currentCal.get(Calendar.DAY_OF_MONTH);
        Date d = new Date();
        d.setDate(curDate);
        d.setMonth(curMonth);
        d.setYear(curYear - 1900);
        SimpleDateFormat dcurrentDate = new SimpleDateFormat("MM/dd/yyyy");
        String currentDate = dcurrentDate.format(d);
        d = null;
        return currentDate;
    }

    /*
     *to resize the bitmap
     */
    private Bitmap decodeSmallUri(Uri selectedImage) throws FileNotFoundException {

        //size of new bitmap
        final int REQUIRED_SIZE_width = 100;
        final int REQUIRED_SIZE_height = 100;

        // decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // The first pass only asks for bounds, through inJustDecodeBounds. The dimensions are then
        // read from o.outWidth and o.outHeight.
        CommanFunction.decodeUri(this, selectedImage, o);

        // find the correct scale value. it should be a power of 2.
        int wight_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;

        // Doubles the sample size while halving would keep both sides at 100 or more. For example,
        // 1000 by 800 goes to 500 by 400, 250 by 200, then 125 by 100. The next halving would give
        // 62, so the scale is 8 and the decode comes out about 125 by 100.
        while (true) {
            if (wight_tmp / 2 < REQUIRED_SIZE_width || height_tmp / 2 < REQUIRED_SIZE_height) {

                break;
            }
            wight_tmp /= 2;
            height_tmp /= 2;

            scale *= 2;
        }

        // decode with  sample size
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // The second pass decodes pixels subsampled by this power of two, which keeps memory low
        // for thumbnails.
        o2.inSampleSize = scale;

        return CommanFunction.decodeUri(this, selectedImage, o2);
    }

    /**
     * Same two-pass downsampling as decodeSmallUri, but with an 800-pixel floor. It feeds getfile
     * and the gallery path, which then produce 800 by 800 output.
     */
    private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {

        //size of new bitmap
        final int REQUIRED_SIZE_width = 800;
        final int REQUIRED_SIZE_height = 800;

        // decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        CommanFunction.decodeUri(this, selectedImage, o);

        // find the correct scale value. it should be a power of 2.
        int wight_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;

        // For example, 4000 by 3000 halves once to 2000 by 1500. The next halving would make the
        // height 750, which is below 800, so the scale stays 2 and the decode is about 2000 by
        // 1500.
        while (true) {
            if (wight_tmp / 2 < REQUIRED_SIZE_width || height_tmp / 2 < REQUIRED_SIZE_height) {

                break;
            }
            wight_tmp /= 2;
            height_tmp /= 2;

            scale *= 2;
        }

        // decode with  sample size
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;

        return CommanFunction.decodeUri(this, selectedImage, o2);
    }



}
