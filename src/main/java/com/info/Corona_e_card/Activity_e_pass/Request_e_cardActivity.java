/*
 * Collects an e-pass application on one screen and sends it to SOAP web services. On start it
 * reads the saved city id and loads pass categories and police-station areas in background tasks.
 * The subcategory list is fetched each time its button is tapped, keyed by the chosen category's
 * text. The applicant photo comes from camera or gallery and the id-card photo from the camera
 * only; each is cropped to a square, and str_from tells the crop handler which preview to update.
 * Submit validates the form, builds a JSON record, uploads both images by file name one after the
 * other, and posts the JSON to the add-pass service only if every upload answers "ok".
 */
package com.info.Corona_e_card.Activity_e_pass;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.CitizenEye.ParameterUtill;
import com.info.Corona_e_card.Corona_e_cardUrlUtil;
import com.info.Corona_e_card.DTO.AreaPoliceDTO;
import com.info.Corona_e_card.DTO.ECardCategoryDTO;
import com.info.Corona_e_card.DTO.SubCategoryDTO;
import com.info.TrafficeDutyChart.ScrollTextView;
import com.info.traffic.CommanFunction;
import com.info.traffic.CommonUtilities;
import com.info.traffic.CustomMultiPartEntity;
import com.info.traffic.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements View.OnClickListener so that one onClick switch on the view id handles the four form
 * buttons and both image views; the chooser dialog's buttons use their own listeners instead.
 */
public class Request_e_cardActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    ScrollTextView scrolltext;
    /**
     * Refreshed from the mobile field at the start of every checkValidation call, so it holds the
     * text of the last validation attempt.
     */
    String strMobileNo="";
    String aadharNumber="";
    /**
     * Built in onClick on submit and read later by FileUploadTask.onPostExecute. The upload
     * finishes before the record is sent, so this field must keep the submitted values until then.
     */
    JSONObject jsonObject;

    Button submit_btn,btnCategory,btnsubCategory,btnArea;
    /**
     * Filled once in initialize through getCategoryservices. parseDropDownResponse appends to it,
     * so it is cleared before each load to avoid duplicate entries.
     */
    List<ECardCategoryDTO> ecardCategoryList= new ArrayList<>();
    /**
     * Appended to by parseDropDownResponsesubCategory. onClick clears it before every fetch so the
     * dialog shows only the current category's subcategories.
     */
    List <SubCategoryDTO> subCategoryList= new ArrayList<>();
    /**
     * PassColor is copied from the chosen category in ShowCategoryDailog and sent as "PassColor";
     * regNo is the joined vehicle number built on submit.
     */
    String category_name = "",PassColor="",regNo="",subcategory_name="";
    EditText edt_name,edtVehicleRNo,edt_mobile,edt_address,edt_reason,edtStateCode,edtStateCodeNo,edtSerialCode,edt_adhar_number;
    ImageView ImageView_edit_profile,img_adhar_card;
    /**
     * A single progress dialog, created lazily by whichever of the four SOAP tasks runs first and
     * then reused by all of them. Each onPostExecute dismisses it.
     */
    private ProgressDialog pd;
    /**
     * Index of the last item chosen in either the category dialog or the area dialog; both write
     * to it.
     */
    private int pos;
    /**
     * imageName_profile and imageName_adhar are the names a capture is written under. The s_ names
     * are copied from them once a result arrives, and are what validation checks and what gets
     * uploaded.
     */
    String imageName_profile="",imageName_adhar="",s_profileImagename="",s_aadharImagename="",imagePATH_profile="",imagePATH_aadhar="",
            imageFileName;
    private File compressedImage;
    Dialog camera_dialog;
    /**
     * Request codes that route results in onActivityResult: 146 for a gallery pick, 147 for a
     * profile capture, 148 for an id-card capture.
     */
    public static final int REQUEST_GALLERY_ACTIVITY_CODE = 146;
    public static final int REQUEST_Camera_ACTIVITY_CODE = 147;
    public static final int REQUEST_Camera_ACTIVITY_CODE_Aadhar = 148;
    Button btnCamera;
    Button btnGallery;
    Bitmap bitmap;
    /**
     * sourceUri and destinationUri are overwritten by each capture or pick just before starting
     * UCrop; resultUri holds the crop output read in handleCrop.
     */
    Uri imageUri,destinationUri,sourceUri,resultUri;
    /**
     * Set when a picture is taken, picked or cropped, and cleared on a crop error. checkValidation
     * tests the s_ image names rather than these flags.
     */
    boolean isImageAvailable=false,isImageAvailable_aadhar=false;
    /**
     * Either "profile_cam" or "aadhar_cam", set in onClick before the image flow starts;
     * handleCrop uses it to decide which preview and path the cropped image belongs to.
     */
    String str_from="";
    /**
     * Screen width in pixels, read in onCreate; the crop size limits are derived from it.
     */
    int screen_width;
    /**
     * Rebuilt on each submit with the profile name first and the id-card name second;
     * FileUploadTask uploads them in that order.
     */
    ArrayList<String> ImageNameList= new ArrayList<>();
    /**
     * Police-station areas for the saved city, loaded once in initialize; ShowAreaPoliceDailog
     * lists them by name.
     */
    List <AreaPoliceDTO> AreaPoliceList= new ArrayList<>();
    /**
     * Id of the chosen police station, sent as "AreaPoliceStationId". The area dialog's cancel
     * button resets it to empty.
     */
    String police_Area_Id="";
    /**
     * Reused by the category, subcategory and area dialogs; each show replaces the reference, so
     * the item and cancel handlers dismiss whichever dialog was opened last.
     */
    Dialog spinnerDialog;
    String msg="";

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_request_e_card);
    screen_width = getResources().getDisplayMetrics().widthPixels;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // Reads the city id that another screen stored under "savecity"; if none is stored, "0" is
    // used.
    SharedPreferences pref = getSharedPreferences("savecity", Context.MODE_APPEND);
    // Stored in the shared static so both the area lookup and the JSON "city_id" field see the
    // same value.
    CommonUtilities.CITY_ID = pref.getString("cityid", "0");
    Log.e("Pref cityId","" + CommonUtilities.CITY_ID);

    setToolbar();
        initialize();
    }



    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txt_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("e-Pass");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Binds the views, registers this activity as click listener, chains the four vehicle-number
     * fields with focus-moving watchers, and starts the two lookups that fill the category and
     * area lists.
     */
    private void initialize() {
        scrolltext = findViewById(R.id.scrolltext);
        scrolltext.setText(getResources().getString(R.string.corona_msg));
        scrolltext.setTextColor(Color.parseColor("#333333"));
        scrolltext.startScroll();
        //imageview
        ImageView_edit_profile=findViewById(R.id.ImageView_edit_profile);
        ImageView_edit_profile.setOnClickListener(this);

        img_adhar_card=findViewById(R.id.img_adhar_card);
        img_adhar_card.setOnClickListener(this);

        edt_name=findViewById(R.id.edt_name);
        edt_mobile=findViewById(R.id.edt_mobile);
        edt_address=findViewById(R.id.edt_address);
        edt_reason=findViewById(R.id.edt_reason);
        edtStateCodeNo=findViewById(R.id.distcode);
        edtSerialCode=findViewById(R.id.vehicalcode);
        edtVehicleRNo=findViewById(R.id.number);
        edtStateCode=findViewById(R.id.statename);
        edt_adhar_number=findViewById(R.id.edt_adhar_number);

        btnCategory=findViewById(R.id.btnCategory);
        btnCategory.setOnClickListener(this);


        btnsubCategory=findViewById(R.id.btnsubCategory);
        btnsubCategory.setOnClickListener(this);

        btnArea=findViewById(R.id.btnArea);
        btnArea.setOnClickListener(this);

        submit_btn=findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(this);

        // Each watcher gets a tag naming its field; afterTextChanged switches on it to decide
        // where focus moves next.
        edtStateCode.addTextChangedListener(new EdittextChangeLetener("state"));
        edtStateCodeNo.addTextChangedListener(new EdittextChangeLetener("statecode"));
        edtSerialCode.addTextChangedListener(new EdittextChangeLetener("serial"));
        edtVehicleRNo.addTextChangedListener(new EdittextChangeLetener("vehcalno"));



        // Both lists are cleared before loading because their parsers append. Without a connection
        // nothing is loaded, so the category button later reports "Data not available" and the
        // area dialog opens empty.
        if (CommanFunction.haveInternet(Request_e_cardActivity.this)) {
            ecardCategoryList.clear();
            AreaPoliceList.clear();
            // Both tasks show and dismiss the same shared progress dialog, so the first one to
            // finish hides it.
            new Request_e_cardActivity.getCategoryservices().execute();
            new Request_e_cardActivity.AreaPoliceServices().execute(CommonUtilities.CITY_ID);
        } else {
            CommanFunction.AboutBox("Please check internet connection.", Request_e_cardActivity.this);
        }
    }

    /**
     * Checks the form top to bottom and stops at the first failure: it shows one message, focuses
     * the field where there is one, and returns false. True is returned only after every check
     * passes, including both image names.
     */
    private boolean checkValidation() {
        strMobileNo = edt_mobile.getText().toString();

        // The photo is checked first, through its recorded file name rather than the preview, so a
        // form without a photo fails before any text field is looked at.
        if (s_profileImagename.equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Applicant's photo is Required!", Request_e_cardActivity.this);
            return false;
        }

        if (edt_name.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Name of Contact Person is Required!", Request_e_cardActivity.this);
            edt_name.requestFocus();
            return false;
        }
        if (strMobileNo.equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Mobile number of Contact Person is required!", Request_e_cardActivity.this);
            edt_mobile.requestFocus();
            return false;
        }
        // Any non-empty number shorter than 10 characters fails; for example "98765" is rejected,
        // while "9876543210" passes, and so does anything longer.
        if (!strMobileNo.toString().equalsIgnoreCase("") && strMobileNo.length() < 10) {
            CommanFunction.AboutBox("Enter valid Mobile Number!", Request_e_cardActivity.this);
            edt_mobile.requestFocus();
            return false;
        }
        if (edt_address.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Address is Required!", Request_e_cardActivity.this);
            edt_address.requestFocus();
            return false;
        }
        if (edt_reason.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Reason is Required!", Request_e_cardActivity.this);
            edt_reason.requestFocus();
            return false;
        }
        // The dropdown buttons count as unselected while they still show their placeholder text,
        // which the cancel handlers and the category click put back.
        if (btnCategory.getText().toString().trim().equalsIgnoreCase("----Select Category----")) {
            CommanFunction.AboutBox("Category is Required!", Request_e_cardActivity.this);
            return false;
        }
        if (btnsubCategory.getText().toString().trim().equalsIgnoreCase("----Select SubCategory----")) {
            CommanFunction.AboutBox("SubCategory is Required!", Request_e_cardActivity.this);
            return false;
        }
        if (btnArea.getText().toString().trim().equalsIgnoreCase("----Select Area----")) {
            CommanFunction.AboutBox("Area is Required!", Request_e_cardActivity.this);
            return false;
        }
        if (edtStateCode.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("State Code is Required!", Request_e_cardActivity.this);
            edtStateCode.requestFocus();
            return false;
        }
        if (edtStateCodeNo.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("City Code is Required!", Request_e_cardActivity.this);
            edtStateCodeNo.requestFocus();
            return false;
        }
        if (edtSerialCode.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Vehicle Code is Required!", Request_e_cardActivity.this);
            edtSerialCode.requestFocus();
            return false;
        }
        if (edtVehicleRNo.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Vehicle Number is Required!", Request_e_cardActivity.this);
            edtVehicleRNo.requestFocus();
            return false;
        }
        if (edt_adhar_number.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Id card No is Required!", Request_e_cardActivity.this);
            edt_adhar_number.requestFocus();
            return false;
        }
        // The id-card photo is checked last, so text errors are reported before a missing id
        // image.
        if (s_aadharImagename.equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Applicant's Id card photo is Required!", Request_e_cardActivity.this);
            return false;
        }
        return true;
    }


    /**
     * Dispatches on the view id. The dropdown cases need loaded lists, the image cases set
     * str_from before starting the capture, and submit validates and then starts the upload chain.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCategory:
                // Resets the subcategory before the category dialog opens, so a subcategory picked
                // for an earlier category cannot be submitted with a new one.
                btnsubCategory.setText("----Select SubCategory----");
                if (ecardCategoryList.size() > 0) {
                    ShowCategoryDailog("Select Category");
                } else {
                    CommanFunction.AboutBox("Data not available", Request_e_cardActivity.this);
                }
                break;


            case R.id.btnsubCategory:
                if (CommanFunction.haveInternet(Request_e_cardActivity.this)) {
                    if (btnCategory.getText().toString().trim().equalsIgnoreCase("----Select Category----")) {
                        CommanFunction.AboutBox("Select Category First!", Request_e_cardActivity.this);
                    } else {
                        // Cleared before each fetch because the parser appends and then opens the
                        // dialog from this list.
                        subCategoryList.clear();
                        new Request_e_cardActivity.getSubCategoryservices().execute(btnCategory.getText().toString());
                    }
                } else {
                    CommanFunction.AboutBox("Please check internet connection.", Request_e_cardActivity.this);
                }
                break;

            case R.id.btnArea:
                // No fetch happens here; the dialog lists whatever AreaPoliceServices loaded in
                // initialize, which may be empty.
                if (CommanFunction.haveInternet(getApplicationContext())) {
                    ShowAreaPoliceDailog("Select Thana Area");
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection),
                            Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ImageView_edit_profile:
                // Only the profile image is offered the camera/gallery chooser, so a gallery pick
                // is always treated as the profile photo.
                str_from="profile_cam";
                cameraGallery_chooserDialog();
                break;

            case R.id.img_adhar_card:
                // The id card goes straight to the camera, with no gallery option.
                str_from="aadhar_cam";
                TacPictureAdhar();
                break;


            case R.id.submit_btn:

                // Nothing is sent unless validation passes and a connection is available. The JSON
                // is built here, but it is posted only after the images upload.
                if (checkValidation()) {
                    if (CommanFunction.haveInternet(Request_e_cardActivity.this)) {

                        // Holds exactly two names on every submit; validation has already
                        // guaranteed neither is empty.
                        ImageNameList.clear();
                        ImageNameList.add(s_profileImagename);
                        ImageNameList.add(s_aadharImagename);
                        Log.e("ImageNameList size",""+ImageNameList.size());

                        for (int imagelist =0 ;imagelist<ImageNameList.size() ;imagelist++){
                            Log.e("ImageNameList size",ImageNameList.get(imagelist));
                        }

                        // Joins the four registration parts after removing spaces inside each; for
                        // example "MP", "09", "AB" and "12 34" become "MP09AB1234".
                        regNo=edtStateCode.getText().toString().trim().replace(" ","")
                                +edtStateCodeNo.getText().toString().trim().replace(" ","")
                                +edtSerialCode.getText().toString().trim().replace(" ","")+
                                edtVehicleRNo.getText().toString().trim().replace(" ","");

                        // The keys must match what the add-pass service reads. Category and
                        // SubCategory are sent as the button texts, not as ids; the area is sent
                        // as its id.
                        jsonObject=new JSONObject();
                        try {
                            jsonObject.put("Name",edt_name.getText().toString());
                            jsonObject.put("Address",edt_address.getText().toString());
                            jsonObject.put("MobileNo",edt_mobile.getText().toString());
                            jsonObject.put("Reason",edt_reason.getText().toString());
                            jsonObject.put("PassColor",PassColor);
                            jsonObject.put("AadharNumber",edt_adhar_number.getText().toString());
                            jsonObject.put("VehicleNumber",regNo);
                            jsonObject.put("AadharImage",s_aadharImagename);
                            jsonObject.put("ProfileImage",s_profileImagename);
                            jsonObject.put("AreaPoliceStationId",police_Area_Id);
                            jsonObject.put("city_id",CommonUtilities.CITY_ID);
                                jsonObject.put("Category",btnCategory.getText().toString());
                                jsonObject.put("SubCategory",btnsubCategory.getText().toString());
                            Log.e("Json dynamic created----->", jsonObject.toString());
                        } catch (Exception e) {
                            Log.e("Exception Json:", e + "");
                        }


                        // Copies the names into a new list for the task; since ImageNameList
                        // always has two entries here, the upload always starts.
                        ArrayList<String> paths = new ArrayList<String>();
                        if (ImageNameList.size() > 0) {
                            for (int i = 0; i < ImageNameList.size(); i++) {
                                paths.add(ImageNameList.get(i));
                            }
                            new FileUploadTask().execute(paths);
                        }


                    } else {
                        CommanFunction.AboutBox("Please check internet connection.", Request_e_cardActivity.this);
                    }

                }

                break;


        }
    }

   // -------------------------------------------------------Category service Start---------------------------------------------------------------------
    public void parseDropDownResponse(String result) {
        // Parses the category reply. Only a "Result" of "True" fills the list, with Gson mapping
        // the "Category" array to ECardCategoryDTO entries. "False" shows a message. Parse errors
        // are printed and ignored, leaving the list unchanged.
        try {
            Log.e("E Card category Dropdown result", result + "");
            JSONObject json = new JSONObject(result);

            String strsuccess = json.getString("Result");

            // The comparison ignores case, so "true" and "TRUE" are accepted as well.
            if (strsuccess.equalsIgnoreCase("True")) {
                JSONArray jsonArray = json.getJSONArray("Category");
                Log.e(" jsonArray", "" + jsonArray);
                Gson gson = new Gson();
                String stringJson = String.valueOf(json.getJSONArray("Category"));
                List<ECardCategoryDTO> list = gson.fromJson(stringJson, new TypeToken<List<ECardCategoryDTO>>() {
                }.getType());
                ecardCategoryList.addAll(list);
                Log.e("ecardCategoryList size", "" + ecardCategoryList.size());
            } else if (strsuccess.equalsIgnoreCase("False")) {

                CommanFunction.showMessage("Something went wrong!", Request_e_cardActivity.this);
            } else if (strsuccess.equalsIgnoreCase("No Record Found")) {

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Calls the category SOAP method with no parameters and returns the reply text. Only
     * IOException and XmlPullParserException are caught; either one yields the fixed fallback
     * string below.
     */
    public String CallApiForDropDownData() {
        final String SOAP_ACTION = Corona_e_cardUrlUtil.SOAP_ACTION_GET_GetPassCategory;
        final String METHOD_NAME = Corona_e_cardUrlUtil.METHOD_NAME_GetPassCategory;
        final String NAMESPACE = Corona_e_cardUrlUtil.NAMESPACE;
        final String URL = Corona_e_cardUrlUtil.URL;


        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Marks the envelope for a .NET-style service, which affects how ksoap2 qualifies the
        // request elements.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);

        HttpTransportSE httpTransport = new HttpTransportSE(URL);

        try {
            httpTransport.call(SOAP_ACTION, envelope);

            // The reply is read as a single primitive value, which is the JSON text that the
            // parser expects.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String details = response.toString();
            Log.e("Response TRAFFICE_DUTY_CHART_on_search", details + "---");
            return details;
        } catch (IOException e) {
            Log.e("IOException", e.toString());

        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // The fallback contains neither "True" nor "False", so onPostExecute only dismisses the
        // progress dialog and the list stays empty.
        return "{\"Result\":\"No Record Found\"" + "[{" + "\"Result\":" + "\"No Record Found\"" + "}]" + "}";
    }

    /**
     * Lists category names in a custom dialog. The names are copied in list order, so a clicked
     * position indexes both the name list and ecardCategoryList.
     */
    private void ShowCategoryDailog(final String title) {
        Log.e("in dialog", "yes");
        spinnerDialog = new Dialog(Request_e_cardActivity.this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.list_dialog);
        spinnerDialog.show();
        ListView listitem = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txtdialogtitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txtdialogtitle.setText(title);
        ImageView ll_cancel = (ImageView) spinnerDialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling clears the selection, putting the placeholder back so that validation
                // reports the category as missing.
                category_name = "";
                btnCategory.setText("----Select Category----");
                spinnerDialog.dismiss();
            }
        });
        // Same order as ecardCategoryList, which the click handler depends on to read PassColor by
        // position.
        final ArrayList<String> categoryArrayList = new ArrayList<String>();
        for (int c = 0; c < ecardCategoryList.size(); c++) {
            categoryArrayList.add(ecardCategoryList.get(c).getCategory());
        }
        ArrayAdapter<String> postrequestValuesArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style, categoryArrayList);
        listitem.setAdapter(postrequestValuesArrayAdapter);
        listitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                spinnerDialog.dismiss();
                try {
                    // PassColor is taken from the DTO at the same position, so the colour always
                    // matches the displayed category.
                    PassColor= ecardCategoryList.get(position).getPassColor();
                    pos = position;
                    btnCategory.setText(categoryArrayList.get(position));

                   Log.e("PassColor on edittext", PassColor+"..");

                    Log.e("category name on edittext", categoryArrayList.get(position)+"..");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    /**
     * Runs the category lookup off the UI thread and hands the reply to parseDropDownResponse on
     * the UI thread.
     */
    public class getCategoryservices extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Creates the shared dialog only once; later tasks reuse it and just show it again.
            if (pd == null) {
                pd = new ProgressDialog(Request_e_cardActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return CallApiForDropDownData();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("category response from server", result);
            // A plain substring test on the raw reply; parseDropDownResponse then compares the
            // "Result" value exactly.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseDropDownResponse(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                // Any reply containing "False" shows this fixed text without being parsed.
                CommanFunction.AboutBox("Invaild Otp",Request_e_cardActivity.this);
            } else {

                pd.dismiss();
            }
        }

    }
 // -------------------------------------------------------Category service End---------------------------------------------------------------------

    //-------------------------------------------------------Sub Category service Start---------------------------------------------------------------------
    public void parseDropDownResponsesubCategory(String result) {
        // Same parsing as for categories but on the "SubCategory" array. On success it opens the
        // selection dialog straight away, so the fetch and the dialog form one step.
        try {
            Log.e("E Card sub category Dropdown result", result + "");
            JSONObject json = new JSONObject(result);

            String strsuccess = json.getString("Result");

            if (strsuccess.equalsIgnoreCase("True")) {
                JSONArray jsonArray = json.getJSONArray("SubCategory");
                Log.e(" jsonArray", "" + jsonArray);
                Gson gson = new Gson();
                String stringJson = String.valueOf(json.getJSONArray("SubCategory"));
                List<SubCategoryDTO> list = gson.fromJson(stringJson, new TypeToken<List<SubCategoryDTO>>() {
                }.getType());
                subCategoryList.addAll(list);
                Log.e("subCategoryList size", "" + subCategoryList.size());

                // Opened from here rather than from onClick because the list only exists once the
                // asynchronous reply has arrived.
                ShowSubCategoryDailog("Select SubCategory");
            } else if (strsuccess.equalsIgnoreCase("False")) {

                CommanFunction.showMessage("Something went wrong!", Request_e_cardActivity.this);
            } else if (strsuccess.equalsIgnoreCase("No Record Found")) {

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the category name as the "Category" parameter and returns the JSON reply, or the same
     * fallback string on an I/O or XML failure.
     */
    public String CallApiForDropDownDataSubCategory(String category) {
        final String SOAP_ACTION = Corona_e_cardUrlUtil.SOAP_ACTION_GET_GetSubCategory;
        final String METHOD_NAME = Corona_e_cardUrlUtil.METHOD_NAME_GetSubCategory;
        final String NAMESPACE = Corona_e_cardUrlUtil.NAMESPACE;
        final String URL = Corona_e_cardUrlUtil.URL;


        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
        PropertyInfo pi = new PropertyInfo();
        // The parameter name must match the service's argument; the value is the category text
        // shown on the button.
        pi.setName("Category");
        pi.setValue(category);
        Request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);

        HttpTransportSE httpTransport = new HttpTransportSE(URL);

        try {
            httpTransport.call(SOAP_ACTION, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String details = response.toString();
            Log.e("Response GetSubCategory", details + "---");
            return details;
        } catch (IOException e) {
            Log.e("IOException", e.toString());

        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        return "{\"Result\":\"No Record Found\"" + "[{" + "\"Result\":" + "\"No Record Found\"" + "}]" + "}";
    }

    /**
     * Same dialog pattern as the category one, built from subCategoryList in order so that
     * positions line up.
     */
    private void ShowSubCategoryDailog(final String title) {
        Log.e("in dialog", "yes");
        spinnerDialog = new Dialog(Request_e_cardActivity.this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.list_dialog);
        spinnerDialog.show();
        ListView listitem = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txtdialogtitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txtdialogtitle.setText(title);
        ImageView ll_cancel = (ImageView) spinnerDialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to the placeholder that checkValidation treats as unselected.
                subcategory_name = "";
                btnsubCategory.setText("----Select SubCategory----");
                spinnerDialog.dismiss();
            }
        });
        final ArrayList<String> subcategoryArrayList = new ArrayList<String>();
        for (int c = 0; c < subCategoryList.size(); c++) {
            subcategoryArrayList.add(subCategoryList.get(c).getSubCategory());
        }
        ArrayAdapter<String> postrequestValuesArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style, subcategoryArrayList);
        listitem.setAdapter(postrequestValuesArrayAdapter);
        listitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                spinnerDialog.dismiss();
                try {
                    // Only the text is kept; no subcategory id or other field is stored, and
                    // submit reads the button text.
                    btnsubCategory.setText(subcategoryArrayList.get(position));


                    Log.e("subcategory name on edittext", subcategoryArrayList.get(position)+"..");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    /**
     * Background task for the subcategory lookup; it takes the category text as its single
     * parameter.
     */
    public class getSubCategoryservices extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(Request_e_cardActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The first parameter is the category text passed from onClick.
            String category_name = params[0];
            Log.e("Category......", category_name+"...");
            return CallApiForDropDownDataSubCategory(category_name);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("sub category response from server", result);
            // Same branching as the category task: "True" goes to the parser, "False" shows a
            // generic error, and anything else just closes the dialog.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseDropDownResponsesubCategory(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!",Request_e_cardActivity.this);
            } else {
                pd.dismiss();
            }
        }

    }
    //-------------------------------------------------------Sub Category service End---------------------------------------------------------------------


    //-------------------------------------------------------Apply For Epass service start---------------------------------------------------------------------
    public String CallApiForData(String json) {
        // Posts the whole application as one JSON string in a single SOAP parameter and returns
        // the reply, or the fallback string on an I/O or XML error.
        final String SOAP_ACTION = Corona_e_cardUrlUtil.SOAP_ACTION_AddCoronaOutsidePass;
        final String METHOD_NAME = Corona_e_cardUrlUtil.METHOD_NAME_AddCoronaOutsidePass;
        final String NAMESPACE = Corona_e_cardUrlUtil.NAMESPACE;
        final String URL = Corona_e_cardUrlUtil.URL;


        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
        PropertyInfo pi = new PropertyInfo();
        // The parameter name comes from ParameterUtill.EPassMdl and has to match the service's
        // argument name.
        pi.setName(ParameterUtill.EPassMdl);
        pi.setValue(json);
        Request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);

        HttpTransportSE httpTransport = new HttpTransportSE(URL);

        try {
            httpTransport.call(SOAP_ACTION, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String details = response.toString();
            Log.e("Response", details + "---");
            return details;
        } catch (IOException e) {
            Log.e("IOException", e.toString());

        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        return "{\"Result\":\"No Record Found\"" + "[{" + "\"Result\":" + "\"No Record Found\"" + "}]" + "}";
    }
    /**
     * Reads the add-pass reply. On "True" it shows the server's "Msg" in an alert, and on "Fail"
     * it shows that message as text. It runs only when the raw reply contains "True", so the
     * "Fail" branch handles only such replies.
     */
    public void parseResponse(String result) {
        try {
            Log.e("REG result", result + "");
            JSONObject json = new JSONObject(result);

            String strsuccess = json.getString("Result");

            // On success the alert's OK button is the only path that closes the screen.
            if (strsuccess.equalsIgnoreCase("True")) {

                String successMsg = json.getString("Msg");

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Request_e_cardActivity.this);
                alertDialog.setTitle(getResources().getString(R.string.alert));
                alertDialog.setMessage(successMsg);
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the activity after a successful submission, so the form cannot be
                        // sent twice from the same screen.
                        finish();
                        dialog.dismiss();
                    }
                });
                alertDialog.show();



            } else if (strsuccess.equalsIgnoreCase("Fail")) {
                // Shows the server-supplied failure text instead of a fixed message.
                String ResultStr = json.getString("Msg");
                CommanFunction.showMessage(ResultStr, Request_e_cardActivity.this);
            } else if (strsuccess.equalsIgnoreCase("No Record Found")) {

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the JSON built on submit. It is started only from FileUploadTask once both images have
     * uploaded.
     */
    public class AddInformationServices extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(Request_e_cardActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The parameter is jsonObject's string form.
            String json = params[0];
            return CallApiForData(json);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("response from server apply for e-pass------------>", result);
            // Replies containing "True" go to parseResponse; replies containing "False" get a
            // fixed prompt to check the details.
            if (result.trim().contains("True")) {
                pd.dismiss();

                parseResponse(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Please Check User Details",Request_e_cardActivity.this);
            } else {

                pd.dismiss();
            }
        }

    }
    //-------------------------------------------------------Apply For Epass service End---------------------------------------------------------------------

    //-------------------------------------------------------Image work start---------------------------------------------------------------------

    class FileUploadTask extends AsyncTask<ArrayList<String>, Integer, String> {
        /**
         * The upload task keeps its own progress dialog, separate from the activity's shared one,
         * and dismisses it in onPostExecute before any follow-up request starts.
         */
        private ProgressDialog dialog;
        ProgressDialog pd;


        @Override
        protected void onPreExecute() {
            // Shown before the first upload; it cannot be cancelled, so the user waits until every
            // image has been tried.
            dialog = new ProgressDialog(Request_e_cardActivity.this);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setMessage("Please Wait...Images Uploading.");

        }

        @Override
        protected String doInBackground(ArrayList<String>... params) {
            // Uploads the names in order, skipping empty ones and stopping at the first reply that
            // is not "ok". It returns the last reply; if every name were empty it would return "",
            // which counts as failure.
            ArrayList<String> imageNames = params[0];
            String result = "";
            for (int i = 0; i < imageNames.size(); i++) {
                if (!imageNames.get(i).equalsIgnoreCase("")) {
                    result = uploadImage(imageNames.get(i));
                    // For example, "ok" for the profile image and then null for the id card breaks
                    // the loop and returns null, so the record is never sent.
                    if (result == null || !result.equalsIgnoreCase("ok")) {
                        break;
                    }
                }

            }
            // With two successful uploads this is "ok" from the second one.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                dialog.dismiss();

                // The record is submitted only when the last reply is "ok", ignoring case.
                if ((result != null) && result.equalsIgnoreCase("ok")) {
                    // Passing jsonObject + "" sends its JSON text; the object was filled in
                    // onClick before this task started.
                    new Request_e_cardActivity.AddInformationServices().execute(jsonObject + "");
                } else {
                    Toast.makeText(Request_e_cardActivity.this, "Please try again...", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                Log.e("exc..", ex.toString());
            }

        }

        /**
         * Set from the entity's length before execution so the progress callback can turn bytes
         * sent into a percentage.
         */
        long totalSize;

        /**
         * Uploads one file as multipart part "uploaded_file" to CommonUtilities.ePassUplodImage.
         * It returns the server's reply text, or null on any exception, and each call uses its own
         * client.
         */
        public String uploadImage(String path) {
            String responseString = null;
            String URL = CommonUtilities.ePassUplodImage;
            HttpClient httpclient = new DefaultHttpClient();
            HttpContext httpContext = new BasicHttpContext();
            HttpPost httppost = new HttpPost(URL);

            Log.e("image...", "upload e-pass image url..." + URL);
            try {
                CustomMultiPartEntity entity = new CustomMultiPartEntity(
                        new CustomMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // For example, 512 bytes sent of 2048 gives (512 / 2048) × 100 =
                                // 25; the value goes to onProgressUpdate, whose body is empty.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });

                // The file is found by name through CommanFunction.getFileLocation, the same
                // lookup used when the camera output and crops were saved.
                entity.addPart("uploaded_file", new FileBody(CommanFunction.getFileLocation(getApplicationContext(), path)));

                // Read after the part is added; before that the length would not include the file.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                HttpResponse response = httpclient.execute(httppost, httpContext);
                HttpEntity r_entity = response.getEntity();

                // Server response
                responseString = EntityUtils.toString(r_entity);
                Log.e("image response from server.....", responseString);
                // The caller compares this text with "ok", so any other reply counts as a failure.
                return responseString;
            } catch (Exception e1) {
                Log.e("Exception", e1.toString());
                // Null makes doInBackground stop and onPostExecute show the retry toast.
                return null;
            } finally {
                // Runs on success and on failure, releasing this call's connections before the
                // next image starts with a new client.
                httpclient.getConnectionManager().shutdown();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }
    }


    /**
     * Shows the camera/gallery chooser for the profile photo. Both choices need
     * CommanFunction.isSdPresent, and the chooser closes after either button whether or not an
     * action started.
     */
    public void cameraGallery_chooserDialog() {
        camera_dialog = new Dialog(Request_e_cardActivity.this);
        camera_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        camera_dialog.setContentView(R.layout.camera_chooser);
        camera_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        btnCamera = camera_dialog.findViewById(R.id.btnCamera);
        btnGallery = camera_dialog.findViewById(R.id.btnGallery);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommanFunction.isSdPresent()) {
                    TacPicture();
                }
                else{
                    Toast.makeText(Request_e_cardActivity.this,"SdCard Not Present", Toast.LENGTH_SHORT).show();
                }
                camera_dialog.dismiss();
            }
        });
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommanFunction.isSdPresent()) {
                    pickImage();
                }
                else{
                    Toast.makeText(Request_e_cardActivity.this,"SdCard Not Present", Toast.LENGTH_SHORT).show();
                }
                camera_dialog.dismiss();
            }
        });
        camera_dialog.show();
    }

    /**
     * Opens any app that can return an openable image; the result comes back under
     * REQUEST_GALLERY_ACTIVITY_CODE.
     */
    public void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_GALLERY_ACTIVITY_CODE);
    }

    /**
     * Starts a camera capture into a freshly named file. The name is kept in imageName_profile so
     * onActivityResult can find the file, because the camera returns no image data when
     * EXTRA_OUTPUT is set.
     */
    public void TacPicture() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
         imageName_profile = "";
        // A new name per capture, so a retake does not reuse the earlier file name.
        imageName_profile = CommanFunction.CreateImageName();

        Log.e("profileImageName","profileImageName" + imageName_profile);

        // The camera app writes through a content URI from FileProvider; the authority string must
        // match a provider declared for the app, or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this,
                        "androidx.multidex.provider",
                        CommanFunction.getFileLocation(this, imageName_profile)));

        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, Integer.toString(1048576));//1 mb
        // The result is handled in the REQUEST_Camera_ACTIVITY_CODE branch of onActivityResult.
        startActivityForResult(intent, REQUEST_Camera_ACTIVITY_CODE);
    }



    /**
     * Same capture flow as TacPicture, but it records the name in imageName_adhar and returns
     * under REQUEST_Camera_ACTIVITY_CODE_Aadhar.
     */
    public void TacPictureAdhar() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        imageName_adhar="";

        imageName_adhar = CommanFunction.CreateImageName();
        Log.e("imageName_adhar","imageName_adhar" + imageName_adhar);

        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this,
                        "androidx.multidex.provider",
                        CommanFunction.getFileLocation(this, imageName_adhar)));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, Integer.toString(1048576));//1 mb
        startActivityForResult(intent, REQUEST_Camera_ACTIVITY_CODE_Aadhar);
    }


    /**
     * Handles three source results (profile capture, id-card capture, gallery pick), each of which
     * launches UCrop. After that, on the same call, it checks for a finished crop and passes it to
     * handleCrop, so a photo reaches its preview only after cropping.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Camera
            if (requestCode == REQUEST_Camera_ACTIVITY_CODE && resultCode == RESULT_OK){
                // A finished profile capture records its name as the submitted profile image even
                // before cropping, so validation passes even if the crop is abandoned.
                try {
                    isImageAvailable=true;
                    Toast.makeText(this, "Picture is taken",Toast.LENGTH_SHORT).show();
                    String path = CommanFunction.getFileLocation(this, imageName_profile).getAbsolutePath();
                    // Source and destination point to files with the same name, one at the capture
                    // location and one in the cache directory.
                    sourceUri = Uri.parse(new File("file://" + path).toString());
                    // Because of this shared name, the cropped file's name later equals
                    // s_profileImagename.
                    destinationUri = Uri.fromFile(new File(getCacheDir(), imageName_profile));

                    s_profileImagename = imageName_profile;

                    Log.e("Camera Image Path........", s_profileImagename);
                    Log.e("sourceUri_in_camera>>>", "" + sourceUri);
                    Log.e("destinationUri_in_camera>>>", "" + destinationUri);
                    Log.e("Image Name_in_camera>>>", "" + s_profileImagename);
                    // The crop is forced square, at most 50 pixels narrower than the screen; for
                    // example, a width of 1080 gives at most 1030 × 1030.
                    UCrop.of(sourceUri, destinationUri)
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(screen_width - 50, screen_width - 50)
                            .start(Request_e_cardActivity.this);
                } catch (Exception ex) {
                    Log.e("exception....", ex.toString());
                }

                }
            else if (requestCode == REQUEST_Camera_ACTIVITY_CODE_Aadhar && resultCode == RESULT_OK){
                // Same flow as the profile capture, using the id-card name and its own field.
                try {
                    isImageAvailable_aadhar = true;

                    Toast.makeText(this, "Aadhar Card Picture is taken", Toast.LENGTH_SHORT).show();
                    String path = CommanFunction.getFileLocation(this, imageName_adhar).getAbsolutePath();
                    sourceUri = Uri.parse(new File("file://" + path).toString());
                    destinationUri = Uri.fromFile(new File(getCacheDir(), imageName_adhar));
                    // Recorded before cropping, just like the profile name.
                    s_aadharImagename = imageName_adhar;


                    Log.e("Camera Image Path imageName_adhar........", s_aadharImagename);
                    Log.e("sourceUri_in_camera imageName_adhar>>>", "" + sourceUri);
                    Log.e("destinationUri_in_camera imageName_adhar>>>", "" + destinationUri);
                    Log.e("Image Name_in_camera imageName_adhar>>>", "" + s_aadharImagename);

                    UCrop.of(sourceUri, destinationUri)
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(screen_width - 50, screen_width - 50)
                            .start(Request_e_cardActivity.this);
                } catch (Exception ex) {
                    Log.e("exception....", ex.toString());
                }

            }else {

                    // Gallery results reach this branch only with the gallery request code; a
                    // cancelled pick leaves everything unchanged.
                    if (requestCode == REQUEST_GALLERY_ACTIVITY_CODE) {

                        if (resultCode == RESULT_OK) {

                            isImageAvailable = true;
                            Toast.makeText(this, "Picture is Selected", Toast.LENGTH_SHORT).show();

                            // The picked image's content URI, which is downscaled and decoded
                            // next.
                            imageUri = data.getData();

                            try {
                                // A downscaled copy is decoded, shown as a temporary preview, and
                                // saved under a new local name so that it can be cropped and
                                // uploaded like a camera capture.
                                Bitmap bitmap = decodeUri(imageUri);
                                ImageView_edit_profile.setImageBitmap(bitmap);
                                // A gallery pick replaces both the pending and the submitted
                                // profile names.
                                String fileName = CommanFunction.CreateImageName();
                                imageName_profile = fileName;
                                s_profileImagename = fileName;

                                 imagePATH_profile = CommanFunction.getFileLocation(this, fileName).getAbsolutePath();
                                // Saved before cropping because UCrop reads from this local file,
                                // not from the original content URI.
                                CommanFunction.saveBitmap(bitmap, this, fileName);

                                String path = imagePATH_profile;
                                sourceUri = Uri.parse(new File("file://" + path).toString());
                                destinationUri = Uri.fromFile(new File(getCacheDir(), imageName_profile));

                                Log.e("Gallery Image Path........", imageName_profile);
                                Log.e("sourceUri_in_Gallery>>>", "" + sourceUri);
                                Log.e("destinationUri_in_Gallery>>>", "" + destinationUri);
                                Log.e("Image Name_in_Gallery>>>", "" + s_profileImagename);

                                // Uses the same square crop as the camera path; str_from is still
                                // "profile_cam" from the tap, so the crop goes to the profile
                                // preview.
                                UCrop.of(sourceUri, destinationUri)
                                        .withAspectRatio(1, 1)
                                        .withMaxResultSize(screen_width - 50, screen_width - 50)
                                        .start(Request_e_cardActivity.this);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else if (resultCode == RESULT_CANCELED) {
                        // Reached for a cancelled result from any non-gallery request, including a
                        // camera capture or a crop.
                        Log.e("Exception result", "RESULT_CANCELED");
                        // The placeholder is restored only when the name is null; an empty or
                        // earlier name leaves the preview as it is.
                        if (imageName_profile == null) {
                            imageName_profile = "";
                            ImageView_edit_profile.setImageResource(R.drawable.card_pic);
                        }

                    }


            }
            // Checked after the chain above for every result; a finished crop from any of the
            // three paths lands here.
            if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                Log.e("resultUri>>>>>>", "" + UCrop.getOutput(data));
                handleCrop(resultCode, data);
            }
            else if (resultCode == UCrop.RESULT_ERROR) {
                // A failed crop is only logged here; the image name recorded before cropping stays
                // set.
                final Throwable cropError = UCrop.getError(data);
                Log.e("Exception result", "" + cropError);
            }
        } catch (Exception ex) {
            Log.e("Exception result", "" + ex);
        }
    }

    //Crop Image

    private void handleCrop(int resultCode, Intent result) {

        // Resolves the crop output file, shows its bitmap in the preview chosen by str_from, and
        // saves it under the same name through CommanFunction.saveBitmap, recording the resulting
        // path.
        if (resultCode == RESULT_OK) {
            // The output is the destinationUri given to UCrop, which is a file in the cache
            // directory.
            resultUri = UCrop.getOutput(result);

            Log.e("resultUriAfterCrop profile image>>>", "" + resultUri);
            resultUri.toString().replace("file://", "");
            Uri uri = Uri.parse("" + resultUri);
            compressedImage = new File(uri.getPath());
            // Equal to the name recorded when the crop started, since the destination reused it;
            // this keeps the saved crop under the name that will be uploaded.
            imageFileName = compressedImage.getName().toString();

            Log.e("imgAfterCrop>>>", "" + imageFileName);

            // str_from decides the target: "profile_cam" updates the photo preview and
            // "aadhar_cam" the id-card preview. Any other value changes nothing.
            if(str_from.equalsIgnoreCase("profile_cam")) {
                try {
                    ImageView_edit_profile.setImageBitmap(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));
                    // The cropped file is decoded again for saving, separately from the decode
                    // used for the preview.
                    CommanFunction.saveBitmap(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()), this, imageFileName);
                    String imgPath = CommanFunction.getFileLocation(this, imageFileName).getAbsolutePath();

                    Log.e("SavedImageImg_Path>>>", "" + imgPath);
                    imagePATH_profile=imgPath;

                    // Only this flag and the path are updated; the submitted name was already set
                    // before cropping.
                    isImageAvailable = true;


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            else if(str_from.equalsIgnoreCase("aadhar_cam")) {
                // The id-card counterpart of the profile branch, updating img_adhar_card and
                // imagePATH_aadhar.
                try {
                    img_adhar_card.setImageBitmap(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));
                    CommanFunction.saveBitmap(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()), this, imageFileName);
                    String imgPath = CommanFunction.getFileLocation(this, imageFileName).getAbsolutePath();

                    Log.e("SavedImageImg_Path aadhar>>>", "" + imgPath);
                    imagePATH_aadhar=imgPath;

                    isImageAvailable_aadhar = true;

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Both flags are cleared together, whichever image was being cropped.
            isImageAvailable = false;
            isImageAvailable_aadhar = false;
            final Throwable cropError = UCrop.getError(result);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Decodes an image downscaled by a power of two so that neither side drops below 800 pixels
     * unless the source is already that small. The first call passes bounds-only options, whose
     * outWidth and outHeight then drive the scale.
     */
    private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With this set, the first decode is used only for its dimensions.
        o.inJustDecodeBounds = true;
        CommanFunction.decodeUri(this, selectedImage, o);
        // Find the correct scale value. It should be the power of 2.
        final int REQUIRED_SIZE = 800;
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        while (true) {
            // Halving stops once either side would fall below 800. For example, 4000 × 3000 halves
            // once to 2000 × 1500 with scale 2, then stops because 750 < 800; a 1200 × 900 image
            // keeps scale 1.
            if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // The final decode applies the sample size, so memory use drops with the square of the
        // scale.
        o2.inSampleSize = scale;
        return CommanFunction.decodeUri(this, selectedImage, o2);
    }



    //-------------------------------------------------------Image work End---------------------------------------------------------------------

    //-------------------------------------------------------Police Thana service start---------------------------------------------------------------------

    public void parseDropDownResponseArea( String result) {
        // Parses the police-station reply the same way as the category reply, mapping the
        // "PoliceStation" array to AreaPoliceDTO entries appended to AreaPoliceList.
        try {
            Log.e("AreaPoliceList Dropdown result", result + "");
            JSONObject json = new JSONObject(result);

            String strsuccess = json.getString("Result");

            if (strsuccess.equalsIgnoreCase("True")) {
                // Only a "Result" of "True" reaches this read, so a reply without the array is
                // skipped by the earlier checks.
                JSONArray jsonArray = json.getJSONArray("PoliceStation");
                Log.e(" jsonArray", "" + jsonArray);
                Gson gson = new Gson();
                String stringJson = String.valueOf(json.getJSONArray("PoliceStation"));
                List<AreaPoliceDTO> list = gson.fromJson(stringJson, new TypeToken<List<AreaPoliceDTO>>() {
                }.getType());
                AreaPoliceList.addAll(list);
                Log.e("AreaPoliceList size", "" + AreaPoliceList.size());
            } else if (strsuccess.equalsIgnoreCase("False")) {

                CommanFunction.showMessage("Something went wrong!", Request_e_cardActivity.this);
            } else if (strsuccess.equalsIgnoreCase("No Record Found")) {

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sends the city id as "city_id" to the police-station method and returns the reply, or the
     * shared fallback string on an I/O or XML error.
     */
    public String CallApiForDropDownDataArea(String cityid) {
        final String SOAP_ACTION = Corona_e_cardUrlUtil.SOAP_GetRAIPoliceStation;
        final String METHOD_NAME = Corona_e_cardUrlUtil.METHOD_GetRAIPoliceStation;
        final String NAMESPACE = Corona_e_cardUrlUtil.NAMESPACE;
        // This lookup uses the second service URL rather than URL, which the other three calls
        // use.
        final String URL2 = Corona_e_cardUrlUtil.URL2;

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
        PropertyInfo pi = new PropertyInfo();
        // The value is the city id from preferences, "0" when none was saved.
        pi.setName("city_id");
        pi.setValue(cityid);
        Request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);

        HttpTransportSE httpTransport = new HttpTransportSE(URL2);

        try {
            httpTransport.call(SOAP_ACTION, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String details = response.toString();
            Log.e("Response GetRAIPoliceStation------", details + "---");
            return details;
        } catch (IOException e) {
            Log.e("IOException", e.toString());

        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        return "{\"Result\":\"No Record Found\"" + "[{" + "\"Result\":" + "\"No Record Found\"" + "}]" + "}";
    }
    /**
     * Lists area names in the shared dialog; as in the category dialog, the name list follows
     * AreaPoliceList's order so positions line up.
     */
    private void ShowAreaPoliceDailog(final String title) {
        Log.e("in dialog", "yes");
        spinnerDialog = new Dialog(Request_e_cardActivity.this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.list_dialog);
        spinnerDialog.show();
        ListView listitem = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txtdialogtitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txtdialogtitle.setText(title);
        ImageView ll_cancel = (ImageView) spinnerDialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both the id and the text keeps them in step, so the placeholder always
                // means that no id will be sent.
                police_Area_Id = "";
                btnArea.setText("----Select Area----");
                spinnerDialog.dismiss();
            }
        });
        // Built fresh each time the dialog opens from the list loaded at start.
        final ArrayList<String> areapoliceArrayList = new ArrayList<String>();
        for (int c = 0; c < AreaPoliceList.size(); c++) {
            areapoliceArrayList.add(AreaPoliceList.get(c).getPoliceStationName());
        }
        ArrayAdapter<String> postrequestValuesArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style, areapoliceArrayList);
        listitem.setAdapter(postrequestValuesArrayAdapter);
        listitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                spinnerDialog.dismiss();
                try {
                    // The id submitted with the form comes from the DTO, while the button shows
                    // only the name.
                    police_Area_Id = AreaPoliceList.get(position).getPoliceStationId();
                    pos = position;
                    btnArea.setText(areapoliceArrayList.get(position));

                    Log.e("police_Area_Id on edittext", police_Area_Id+"..");

                    Log.e("Area police name on edittext", areapoliceArrayList.get(position)+"..");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    /**
     * Loads the police stations for a city id given as its only parameter; it is started once from
     * initialize.
     */
    public class AreaPoliceServices extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(Request_e_cardActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The first parameter is CommonUtilities.CITY_ID as passed from initialize.
            String cityid = params[0];
            Log.e("city_id......", cityid+"...");
            return CallApiForDropDownDataArea(cityid);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("GetRAIPoliceStation post response from server", result);
            // Same substring branching as the other lookups; only a reply containing "True" is
            // parsed.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseDropDownResponseArea(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!",Request_e_cardActivity.this);
            } else {
                pd.dismiss();
            }
        }

    }
    //-------------------------------------------------------Police Thana service end---------------------------------------------------------------------

    class EdittextChangeLetener implements TextWatcher {

        /**
         * One of "state", "statecode", "serial" or "vehcalno", matching the field this watcher was
         * attached to in initialize.
         */
        String from;
        public EdittextChangeLetener(String from){
            this.from = from;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            try {
                int data = Integer.parseInt(s.toString());
            }catch (Exception ex){

            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if("state".equalsIgnoreCase(from)) {

            }else if("statecode".equalsIgnoreCase(from)) {
            }
            else if("serial".equalsIgnoreCase(from)) {
            }
            else if("vehcalno".equalsIgnoreCase(from)) {

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Move focus to the next registration field once two characters are entered
            if("state".equalsIgnoreCase(from)) {

                // The test is for exactly two characters, so typing a third does not move focus
                // again. Deleting from three characters back to two does move focus forward again.
                if(edtStateCode.getText().toString().length()==2){
                edtStateCode.clearFocus();
                edtStateCodeNo.requestFocus();
            }

            }else if("statecode".equalsIgnoreCase(from)) {
                // The second registration part jumps to the serial field at two characters.
                if(edtStateCodeNo.getText().toString().length()==2) {
                        edtStateCodeNo.clearFocus();
                        edtSerialCode.requestFocus();
                }
            }
            else if("serial".equalsIgnoreCase(from)) {
                // The serial part passes focus to the number field; that last field has no jump,
                // so its length is not limited here.
                if(edtSerialCode.getText().toString().length()==2){
                edtSerialCode.clearFocus();
                edtVehicleRNo.requestFocus();
                }
            }
            else if("vehcalno".equalsIgnoreCase(from)) {

            }
        }
    }
}
