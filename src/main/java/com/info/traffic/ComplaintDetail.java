/*
 * Shows one previously reported complaint and lets the user check its status, delete it, open the
 * feedback screens or rate how it was handled. The complaint comes from the static
 * ShowAllComplaint.imageDto. onCreate fills the text views from it, puts a marker at its
 * coordinates on a map, and starts tracking the device position into mLatitude and mLongitude. The
 * status button runs GetDataFromServer, which fetches and parses an XML reply on a background
 * thread into status, subStatus and pushMsgCommentList. splashHandler then shows the result on the
 * main thread. The rating dialog sends the stars and the current device position to the AddRating
 * SOAP operation, and on success stores the rating locally through TrafficService.
 */
package com.info.traffic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.info.comman.ParameterUtil;
import com.info.dto.CommentDto;
import com.info.dto.ImageDto;
import com.info.dto.PushMsgCommentDto;
import com.info.service.TrafficService;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The activity registers itself as the map-ready, marker-click, long-click and location listener,
 * so all of these callbacks share the fields below.
 */
public class ComplaintDetail extends AppCompatActivity implements OnMarkerClickListener,
        LocationListener, OnMapReadyCallback, OnMapLongClickListener {
    private GoogleMap myMap;
    /**
     * The parsed status reply and its Table1 and Table3 node lists are written on the background
     * thread by getDataByClientId.
     */
    Document doc;
    NodeList nl1, nl3;
    Dialog complainDetailDialog, helpDialog;
    TextView txtcnumber, txtdate, txttime, txtaddress, txtdiscription, txtTitle;
    SupportMapFragment fm;
    // Toolbar
    Toolbar mToolbar;
    /**
     * Both lists are cleared at the start of every status fetch; only pushMsgCommentList is filled
     * from the reply.
     */
    ArrayList<CommentDto> commentList = new ArrayList<CommentDto>();
    ArrayList<PushMsgCommentDto> pushMsgCommentList = new ArrayList<PushMsgCommentDto>();
    /**
     * Assigned by reference from ShowAllComplaint.imageDto in initialize; every button handler
     * reads the complaint from here.
     */
    ImageDto imageDto;
    /**
     * The complaint's own coordinates, parsed in setData and used only for the map marker.
     */
    double latitude, longitude;
    /**
     * progDailog belongs to the status fetch and pg to the rating upload, so the two tasks never
     * dismiss each other's dialog.
     */
    ProgressDialog progDailog, pg;
    Button btnStatus, btndelete, btnSendFeedback, btnYourFeedback, btnRateUS;
    TrafficService trafficService;

    private RatingBar ratingBar;
    /**
     * Current star count: it starts from the stored user rating, the rating bar overwrites it, and
     * it is the value sent on submit.
     */
    int str_ratting_value = 0;
    /**
     * SOAP operation name, appended to CommonUtilities.SOAP_ACTION_URL to form the SOAP action.
     */
    private final String METHOD_NAME = "AddRating";
    /**
     * str_complaint_Id holds the row id, not the complaint number, and is what AddRating receives
     * as Id.
     */
    String str_complaint_Id = "", s_ratting_value = "";

    LocationManager locationManager;
    Location location;

    /**
     * Device position, kept at 0 until a fix arrives; a rating submitted before any fix is sent
     * with 0,0.
     */
    double mLatitude = 0;
    double mLongitude = 0;

    /**
     * Filled from the last Table1 row of the status reply; splashHandler treats "New" as having no
     * status to show.
     */
    String status = "", subStatus = "";

    /**
     * Set by getDataByClientId when the last status fetch threw.
     */
    private boolean statusFetchFailed = false;

    /**
     * Order matters: the environment must be set before any request, initialize must assign
     * imageDto before setData reads it, and setData must fill latitude and longitude before
     * onMapReady places the marker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trafficService = new TrafficService(getApplicationContext());
        setContentView(R.layout.complaint_detail);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SettingAppEnvornment();

        initialize();
        setData();
        showMap();
        GetLocation();

    }

    /**
     * All five buttons share an OnButtonClick instance, which picks the action by view id.
     */
    public void initialize() {

        txtcnumber = (TextView) findViewById(R.id.txtcomplaintnumber);
        txtdate = (TextView) findViewById(R.id.txtdatetime);
        txttime = (TextView) findViewById(R.id.txtttime);
        txtaddress = (TextView) findViewById(R.id.txtaddress);
        txtdiscription = (TextView) findViewById(R.id.txtdiscription);
        txtTitle = (TextView) findViewById(R.id.txttitle);
        // ShowAllComplaint must have set this static before starting the activity; if it is null,
        // setData throws and onCreate fails.
        imageDto = ShowAllComplaint.imageDto;
        btnStatus = (Button) findViewById(R.id.btnstatus);
        btnStatus.setOnClickListener(new ComplaintDetail.OnButtonClick());
        btndelete = (Button) findViewById(R.id.btndelete);
        btnRateUS = (Button) findViewById(R.id.btnRateUS);
        btndelete.setOnClickListener(new ComplaintDetail.OnButtonClick());
        btnSendFeedback = (Button) findViewById(R.id.btnSendFeedback);
        btnSendFeedback.setOnClickListener(new ComplaintDetail.OnButtonClick());
        btnYourFeedback = (Button) findViewById(R.id.btnYourFeedback);
        btnYourFeedback.setOnClickListener(new ComplaintDetail.OnButtonClick());
        btnRateUS.setOnClickListener(new ComplaintDetail.OnButtonClick());

    }

    /**
     * Copies the complaint into the views and fields. A non-numeric latitude, longitude or rating
     * makes parseDouble or parseInt throw, so the activity fails to start.
     */
    public void setData() {
        txtdate.setText(imageDto.getCorpDate());
        txttime.setText(imageDto.getCorpTime());
        txtdiscription.setText(imageDto.getDescription());
        txtcnumber.setText("" + imageDto.getComplaintid());
        // For example, a stored "22.71" becomes 22.71, which is later used as the marker position.
        latitude = Double.parseDouble(imageDto.getLat());
        longitude = Double.parseDouble(imageDto.getLongi());
        str_complaint_Id = String.valueOf(imageDto.getRowId());
        s_ratting_value = String.valueOf(imageDto.getUserRating());
        // The rating goes through a string into an int, so a stored rating of 3 becomes "3" and
        // then 3; 0 means not yet rated.
        str_ratting_value = Integer.parseInt(s_ratting_value);
    }

    /**
     * Loads the map only when Google Play services reports SUCCESS. Otherwise its error dialog is
     * shown with request code 10, onMapReady never runs and no marker appears.
     */
    public void showMap() {
        int status = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(getBaseContext());
        if (status != ConnectionResult.SUCCESS) {
            int requestCode = 10;
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this,
                    requestCode);
            dialog.show();
        } else {
            getMapView();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        double Current_Latitude = location.getLatitude();
        double Current_Longitude = location.getLongitude();
        mLatitude = Current_Latitude;
        mLongitude = Current_Longitude;
    }

    /**
     * Initial zoom applied in onMapReady.
     */
    public static int ZOOM_IN_LEVEL = 15;

    @Override
    public void onMapReady(GoogleMap googleMap) {

        myMap = googleMap;

        // To view Blue my Location Icon on MAP
        myMap.setMyLocationEnabled(true);

        myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        myMap.setOnMarkerClickListener(this);

        // Set My Location Enabled to Get Blue Dot
        myMap.setMyLocationEnabled(true);

        // To Set Zoom Level
        myMap.animateCamera(CameraUpdateFactory.zoomTo(ZOOM_IN_LEVEL));
        markerClicked = false;
        // Uses the coordinates setData parsed, so setData must have run before the map becomes
        // ready.
        LatLng point = new LatLng(latitude, longitude); // parsing lat long
        myMap.addMarker(new MarkerOptions().position(point));// Adding Marker
        // to Google Map
        myMap.moveCamera(CameraUpdateFactory.newLatLng(point));
    }

    @Override
    public void onMapLongClick(LatLng arg0) {

    }

    /**
     * Looks up the map fragment declared in the layout; getMapAsync later calls onMapReady on this
     * activity.
     */
    private void getMapView() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Runs on the GetDataFromServer worker thread. It builds the query in the shared static
     * CommonUtilities.postParameters, turns it into a GET URL with prepareUrl, and parses the XML
     * reply. Table1 supplies status and subStatus, and each Table3 row becomes one
     * PushMsgCommentDto. Any exception, whether from network, parsing or a null reply, is
     * logged and sets statusFetchFailed. In that case status keeps its previous value and the list may be partly filled.
     */
    public void getDataByClientId() {
        statusFetchFailed = false;
        commentList.clear();
        pushMsgCommentList.clear();
        Log.e("imgdto se complaintid", "" + imageDto.getComplaintid());
        String complaintNo = imageDto.getComplaintid().toString().trim();
        // A new list is created on every call so parameters from an earlier request are not
        // carried into this URL.
        CommonUtilities.postParameters = new ArrayList<>();
        CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "getComplaintStatuswithComment"));
        CommonUtilities.postParameters.add(new BasicNameValuePair("ComplaintNo", "" + complaintNo));
        CommonUtilities.postParameters.add(new BasicNameValuePair("cityid", CommonUtilities.CITY_ID));
        CommonUtilities.postParameters.add(new BasicNameValuePair("imeiNo", IndoreTPNActivity.IMEINo));
        String responseBody = null;
        try {
            String url = prepareUrl();
            responseBody = CustomHttpClient.executeHttpGet(url);
            Log.e("url after request ", url);

            Log.e("Resp>>>>>>>>>", responseBody);
            doc = XMLfunctions.XMLfromString(responseBody);
            nl1 = doc.getElementsByTagName("Table1");
            Log.e("", "data after parsing nodes");
            // With several Table1 rows each one overwrites the previous, so the last row's status
            // and SubStatus win.
            for (int i = 0; i < nl1.getLength(); i++) {
                Element e = (Element) nl1.item(i);
                // for status and substatus
                String str = XMLfunctions.getValue(e, "status");
                status = str;
                String str1 = XMLfunctions.getValue(e, "SubStatus");
                subStatus = str1;
                Log.e("status:", status);
            }
            nl3 = doc.getElementsByTagName("Table3");
            // Each Table3 row is appended in reply order, and showComplainDetail shows the
            // messages in that order.
            for (int i = 0; i < nl3.getLength(); i++) {
                PushMsgCommentDto pushdto = new PushMsgCommentDto();
                Element e3 = (Element) nl3.item(i);

                String revertId = XMLfunctions.getValue(e3, "revertPushId");
                Log.e("revertPushId:", revertId);

                String PushMessage = XMLfunctions.getValue(e3, "PushMessage");
                Log.e("PushMessage:", PushMessage);

                String PushDateTime = XMLfunctions.getValue(e3, "PushDateTime");
                Log.e("PushDateTime:", PushDateTime);

                String Id = XMLfunctions.getValue(e3, "Id");
                Log.e("id:", Id);

                String SentBy = XMLfunctions.getValue(e3, "SentBy");
                Log.e("SentBy:", SentBy);

                String state_Id = XMLfunctions.getValue(e3, "state_id");
                Log.e("state_Id:", state_Id);

                String city_Id = XMLfunctions.getValue(e3, "city_id");
                Log.e("city_Id:", city_Id);

                pushdto.setRevertPushId(revertId);
                pushdto.setCity_id(city_Id);
                pushdto.setState_id(state_Id);
                pushdto.setPushMessage(PushMessage);
                pushdto.setPushDateTime(PushDateTime);
                pushMsgCommentList.add(pushdto);

            }
            Log.e("", "Show Complain Detail calll ke pahle:");
        } catch (Exception e) {
            statusFetchFailed = true;
            Log.e("exception e", e.toString());
        }
    }

    /**
     * Closes the activity without saving anything.
     */
    public void btnBackClick(View v) {
        finish();
    }

    /**
     * Shows a title-less dialog whose title is the keyword and whose body is the fixed
     * report_detail_help text; the dialog is rebuilt on each call.
     */
    private void ShowHelpDailog(String keyword) {
        helpDialog = new Dialog(this);
        helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpDialog.setContentView(R.layout.helpdialog);
        Button btnclose = (Button) helpDialog.findViewById(R.id.btnCloseD);
        TextView txttitle = (TextView) helpDialog.findViewById(R.id.txttitle);
        TextView txtdetail = (TextView) helpDialog.findViewById(R.id.txtdetail);
        txttitle.setText(keyword);
        txtdetail.setText(R.string.report_detail_help);
        btnclose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();

            }
        });
        helpDialog.show();
    }

    /**
     * Builds the status dialog on the main thread from the status, subStatus and
     * pushMsgCommentList that the last fetch left behind. Each call creates a new Dialog and
     * replaces complainDetailDialog. Rows are added to dialogLayout below the status texts.
     */
    public void showComplainDetail() {
        Log.e("", "Inside method Show Complain Detail :");
        complainDetailDialog = new Dialog(this);
        complainDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        complainDetailDialog.setContentView(R.layout.complain_status_view);
        LinearLayout dialogLayout = (LinearLayout) complainDetailDialog.findViewById(R.id.dialogLayout);
        Button btnCloseD = (Button) complainDetailDialog.findViewById(R.id.btnCloseD);
        btnCloseD.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                complainDetailDialog.dismiss();
            }
        });
        TextView txtSubstatus = (TextView) complainDetailDialog.findViewById(R.id.txtSubStatus);
        TextView txtStatus = (TextView) complainDetailDialog.findViewById(R.id.txtStatus);
        txtStatus.setText(status);
        txtSubstatus.setText(subStatus);
        // seprator between report status and report description
        TextView txtDescription2 = new TextView(this);
        txtDescription2.setText("");
        txtDescription2.setTextColor(Color.parseColor("#7F1612"));
        txtDescription2.setTypeface(null, Typeface.BOLD);
        txtDescription2.setGravity(Gravity.CENTER);
        txtDescription2.setBackgroundColor(getResources().getColor(R.color.line_color));
        LinearLayout.LayoutParams txtDes2LayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1, 1.0f);
        txtDes2LayoutParams.topMargin = 8;
        txtDes2LayoutParams.bottomMargin = 4;
        txtDes2LayoutParams.leftMargin = 10;
        txtDes2LayoutParams.rightMargin = 10;
        // With no messages the divider gets a 10 px top margin instead of 8, giving a little more
        // space above the bottom of the list.
        if (pushMsgCommentList.size() == 0) {
            txtDes2LayoutParams.topMargin = 10;
        }
        txtDescription2.setLayoutParams(txtDes2LayoutParams);
        dialogLayout.addView(txtDescription2);
        // for show all comment
        for (int i = 0; i < pushMsgCommentList.size(); i++) {
            Log.e("inside loop", "inside loop");
            LinearLayout newCommentlayout = new LinearLayout(this);
            newCommentlayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams commentLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            newCommentlayout.setLayoutParams(commentLayoutParams);

            // for show date
            TextView txtDate1 = new TextView(this);
            txtDate1.setText(pushMsgCommentList.get(i).getPushDateTime());
            LinearLayout.LayoutParams txtDateLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            txtDate1.setLayoutParams(txtDateLayoutParams);
            txtDate1.setPadding(10, 5, 10, 7);
            txtDate1.setTextColor(getResources().getColor(R.color.text_color_hint));
            txtDate1.setTextSize(12);
            txtDate1.setGravity(Gravity.RIGHT);
            newCommentlayout.addView(txtDate1);

            LinearLayout msglayout = new LinearLayout(getApplicationContext());
            msglayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams msgLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            msglayout.setLayoutParams(msgLayoutParams);

            // for show push message
            TextView txtPushMsg = new TextView(this);
            txtPushMsg.setText(pushMsgCommentList.get(i).getPushMessage());
            LinearLayout.LayoutParams txtPushMsgLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            txtPushMsg.setLayoutParams(txtPushMsgLayoutParams);
            txtPushMsg.setPadding(10, 0, 10, 0);
            txtPushMsg.setTextColor(getResources().getColor(R.color.text_color_grey));
            msglayout.addView(txtPushMsg);

            // The message block is added before the date block, so each date appears under its
            // message.
            dialogLayout.addView(msglayout);
            dialogLayout.addView(newCommentlayout);
            // for seprator bar
            TextView textView = new TextView(getApplicationContext());
            textView.setPadding(15, 8, 15, 0);
            textView.setBackgroundColor(getResources().getColor(R.color.line_color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1, 1.0f);
            params.topMargin = 5;
            params.bottomMargin = 5;
            params.leftMargin = 5;
            params.rightMargin = 5;
            textView.setLayoutParams(params);
            dialogLayout.addView(textView);
        }

        Button button = new Button(getApplicationContext());
        button.setText("Ok");
        button.setTextColor(getResources().getColor(R.color.text_color_grey));
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnLayoutParams.topMargin = 10;
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                complainDetailDialog.dismiss();

            }
        });

        // Show My Dialog
        Log.e("", "after setting all in show complain dialog");
        complainDetailDialog.show();
    }

    /**
     * Returning false leaves the map's default marker-click behaviour in place.
     */
    @Override
    public boolean onMarkerClick(Marker arg0) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater blowup = new MenuInflater(this);
        blowup.inflate(R.menu.mymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent about;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.About:
                if (haveInternet(ComplaintDetail.this)) {
                    about = new Intent(ComplaintDetail.this,
                            AboutCitizenCOPActivity.class);
                    about.putExtra("Title", getResources().getString(R.string.about_citizen_cop_menu));
                    about.putExtra("Link", "http://www.trafficapp.example/?page_id=1039");
                    startActivity(about);
                } else {
                    Toast.makeText(ComplaintDetail.this,
                            "No Internet Connection", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.help:
                ShowHelpDailog("Report Detail");
                break;
            case R.id.Declimer:
                if (haveInternet(ComplaintDetail.this)) {
                    about = new Intent(ComplaintDetail.this,
                            AboutCitizenCOPActivity.class);
                    about.putExtra("Title", getResources().getString(R.string.diclaimer_menu));
                    about.putExtra("Link", "http://www.trafficapp.example/?page_id=1042");
                    startActivity(about);
                } else {
                    Toast.makeText(ComplaintDetail.this,
                            "No Internet Connection", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.DevlopedBy:
                if (haveInternet(ComplaintDetail.this)) {
                    about = new Intent(ComplaintDetail.this,
                            AboutCitizenCOPActivity.class);
                    about.putExtra("Title", getResources().getString(R.string.developer_menu));
                    about.putExtra("Link", "http://www.trafficapp.example/?page_id=1035");
                    startActivity(about);
                } else {
                    Toast.makeText(ComplaintDetail.this,
                            "No Internet Connection", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Returns true only when there is an active network and it reports itself as connected; it
     * does not check that any server is reachable.
     */
    public static boolean haveInternet(Context ctx) {

        NetworkInfo info = (NetworkInfo) ((ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        return true;

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Parameters must be passed in the order row id, rating, latitude, longitude. The rating is
     * kept in UserRating so onPostExecute can store the same value locally.
     */
    public class uploadRattingStatusAsyncTask extends AsyncTask<String, String, String> {

        String UserRating = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The non-cancelable wait dialog stays up until onPostExecute dismisses it.
            pg = new ProgressDialog(ComplaintDetail.this);
            pg.show();
            pg.setCancelable(false);
            pg.setMessage("Please Wait...");
        }

        @Override
        protected String doInBackground(String... params) {

            // Reads four positional parameters; calling execute with fewer than four throws here
            // on the worker thread.
            String id = params[0];
            UserRating = params[1];
            String ratingLat = params[2];
            String ratingLong = params[3];
            Log.e("Id", id);
            Log.e("UserRating", UserRating);
            Log.e("RatingLat", ratingLat);
            Log.e("RatingLong", ratingLong);
            String complaintkeys = rattingFromServer(id, UserRating, ratingLat, ratingLong);
            return complaintkeys;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pg != null) {
                try {
                    pg.dismiss();
                } catch (Exception e) {
                }
            }

            // The reply is parsed as a JSON object with a "Result" key: "True" stores the rating,
            // "False" tells the user to try again, and the activity finishes afterwards.
            if (result != null) {
                try {
                    // For example, a reply of {"Result":"True"} updates the local complaint and
                    // shows the success toast. The default "[{...}]" text that rattingFromServer
                    // returns on failure is a JSON array, so this constructor throws, the stack
                    // trace is printed, and the activity still finishes.
                    JSONObject jsonObjs = new JSONObject(result);
                    String iResult = jsonObjs.getString("Result");
                    if (iResult.equalsIgnoreCase("True")) {
                        // Saves the submitted rating against the complaint number and city, so the
                        // list screen reflects it without asking the server again.
                        trafficService.updateComplaintById(CommonUtilities.CITY_ID, imageDto.getComplaintid(), UserRating);
                        Toast.makeText(getApplicationContext(), "Your feedback received successfully!", Toast.LENGTH_LONG).show();
                    } else if (iResult.equalsIgnoreCase("False")) {
                        Toast.makeText(getApplicationContext(), "Please try again later!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception m) {
                    m.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Please try again later!", Toast.LENGTH_LONG).show();
                }
                finish();
            }

        }

        /**
         * Builds one AddRating SOAP request with four string properties, named by the
         * ParameterUtil constants, and posts it to CommonUtilities.All_SOAP_URL. It returns the
         * response text, or a "No Record Found" placeholder when an IOException or
         * XmlPullParserException occurs. A response that is not a SoapPrimitive raises a
         * ClassCastException, which is not caught here.
         */
        public String rattingFromServer(String Id, String UserRating, String RatingLat, String RatingLong) {
            final String SOAP_ACTION = CommonUtilities.SOAP_ACTION_URL + METHOD_NAME;
            String result = "[{\"result\":\"No Record Found\"}]";
            Object response = null;

            SoapObject Request = new SoapObject(CommonUtilities.NAME_SPACE_URL,
                    METHOD_NAME);
            PropertyInfo prop = new PropertyInfo();
            prop.setName(ParameterUtil.Id);
            prop.setValue(Id);
            Request.addProperty(prop);

            PropertyInfo prop1 = new PropertyInfo();
            prop1.setName(ParameterUtil.UserRating);
            prop1.setValue(UserRating);
            Request.addProperty(prop1);

            PropertyInfo prop2 = new PropertyInfo();
            prop2.setName(ParameterUtil.RatingLat);
            prop2.setValue(RatingLat);
            Request.addProperty(prop2);

            PropertyInfo prop3 = new PropertyInfo();
            prop3.setName(ParameterUtil.RatingLong);
            prop3.setValue(RatingLong);
            Request.addProperty(prop3);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    110);
            // The dotNet flag makes ksoap2 format the request the way .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    CommonUtilities.All_SOAP_URL);

            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                response = (SoapPrimitive) envelope.getResponse();

                result = response.toString();
                Log.e("Response", "" + result);

            } catch (IOException e) {
                Log.e("IOException", e.toString());
            } catch (XmlPullParserException e) {
                Log.e("Exception", e.toString());
            }
            return result;
        }

    }

    public void updateRattingRow() {

    }

    /**
     * Shows a cancelable progress dialog, runs getDataByClientId off the main thread, and then,
     * unless the fetch failed, sends message 0 to splashHandler so the chosen dialog is built on the main thread.
     */
    class GetDataFromServer extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            String title = getResources().getString(R.string.please_wait);
            String msg = getResources().getString(R.string.loading);
            progDailog = ProgressDialog.show(ComplaintDetail.this, title, msg);
            Log.e("", "Get Data From Server Class");
            // This has to run after ProgressDialog.show, because it configures the progDailog
            // instance just created.
            cancelDownloadingjoin();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            getDataByClientId();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            progDailog.dismiss();
            if (statusFetchFailed) {
                Toast.makeText(getApplicationContext(), "Please try again later!", Toast.LENGTH_LONG).show();
            } else {
                // Message 0 is the only value splashHandler acts on.
                splashHandler.sendEmptyMessage(0);
            }
            super.onPostExecute(result);

        }

        public void cancelDownloadingjoin() {

            // Cancelling the progress dialog cancels the task and closes the activity; a cancelled
            // AsyncTask does not call onPostExecute, so no status dialog appears.
            progDailog.setCancelable(true);
            progDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {
                    GetDataFromServer.this.cancel(true);
                    finish();
                }

            });
        }
    }

    /**
     * Runs first in onCreate so that whatever CommanFunction.setUrlByStateId sets up for STATE_ID
     * is in place before prepareUrl reads CommonUtilities.All_URL. The URL is logged before and
     * after the call.
     */
    public void SettingAppEnvornment() {
        Log.e("Active URL..Before Set", CommonUtilities.All_URL);
        CommanFunction.setUrlByStateId(ComplaintDetail.this, CommonUtilities.STATE_ID);
        Log.e("Active URL..After Set", CommonUtilities.All_URL);
    }

    /**
     * Joins postParameters as name=value pairs with "&" after each pair, drops the last "&", and
     * puts the result after All_URL and "?". For example, Key=getComplaintStatuswithComment and
     * ComplaintNo=123 give All_URL?Key=getComplaintStatuswithComment&ComplaintNo=123. Values are
     * appended as they are, with no encoding.
     */
    public String prepareUrl() {
        String queryString = "";
        for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
            queryString = queryString
                    + CommonUtilities.postParameters.get(i).getName() + "="
                    + CommonUtilities.postParameters.get(i).getValue() + "&";
        }
        // With an empty list nothing is trimmed and the result is All_URL followed by a bare "?".
        if (queryString.length() > 0) {
            queryString = queryString.substring(0, queryString.length() - 1);
        }
        String uriCall = CommonUtilities.All_URL + "?" + queryString;
        Log.e("url for status request", uriCall);

        return uriCall;
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    boolean markerClicked;

    /**
     * Created with the main thread's looper during construction, so handleMessage runs on the main
     * thread. A status of "New", compared ignoring case, shows the no_status info box; any other
     * status, including an empty one, opens the status dialog.
     */
    Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (status.equalsIgnoreCase("New")) {
                    CommanFunction.AboutBox(getResources().getString(R.string.no_status), ComplaintDetail.this);
                } else {
                    showComplainDetail();
                }
            }
        }
    };

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Each id is checked with its own if, so one click can trigger only the branch that matches
     * the clicked button.
     */
    class OnButtonClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnstatus) {
                String complId = imageDto.getComplaintid();
                Log.e("req to server", "req to server");
                // The string argument is ignored, because doInBackground reads everything from
                // imageDto.
                new GetDataFromServer().execute("");
            }
            if (v.getId() == R.id.btndelete) {
                showDeleteDialog();
            }
            if (v.getId() == R.id.btnSendFeedback) {
                Intent intent = new Intent(ComplaintDetail.this, SendComplaintFeedbackActivity.class);
                // Both feedback screens receive the complaint number as a string extra named
                // ComplaintId, not the row id.
                intent.putExtra("ComplaintId", "" + imageDto.getComplaintid());
                startActivity(intent);
            }
            if (v.getId() == R.id.btnYourFeedback) {
                Intent intent = new Intent(ComplaintDetail.this, FeedbackDescriptionActivity.class);
                intent.putExtra("ComplaintId", "" + imageDto.getComplaintid());
                startActivity(intent);
            }
            if (v.getId() == R.id.btnRateUS) {
                showRateUsDialog();

            }
        }
    }

    /**
     * Handles both buttons of the delete dialog. Yes removes the stored complaint with
     * imageDto.getId() through a new TrafficService, shows a toast and closes the screen; No only
     * cancels the dialog.
     */
    class OnBackButtonClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    TrafficService tarfficService = new TrafficService(getApplicationContext());
                    tarfficService.DeleteSendedComplaint(imageDto.getId());
                    Toast.makeText(getApplicationContext(), "Complaint deleted successfully..", Toast.LENGTH_LONG)
                            .show();
                    finish();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
            }
        }
    }

    /**
     * Both buttons get the same listener class, which tells them apart by the which argument.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.confirmation);
        dialog.setMessage(getResources().getString(R.string.delete_confirmation));
        dialog.setPositiveButton(getResources().getString(R.string.yes), new OnBackButtonClickListener());
        dialog.setNegativeButton(getResources().getString(R.string.no), new OnBackButtonClickListener());
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Reuses the complainDetailDialog field for the rating dialog, replacing any status dialog
     * reference. The bar starts at the stored rating when it is non-zero. Submit requires a
     * connection and sends the row id, the star count and the current device position; the dialog
     * is left open and the whole activity finishes once a reply without "False" arrives.
     */
    public void showRateUsDialog() {
        Log.e("", "Inside method Show RateUs Dialog :");

        complainDetailDialog = new Dialog(this);
        complainDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        complainDetailDialog.setContentView(R.layout.ratting_feedback_dialog);

        Button btnCloseD = (Button) complainDetailDialog.findViewById(R.id.btnCloseDialog);
        Button btnsubmit = (Button) complainDetailDialog.findViewById(R.id.btnSubmit_ratting);
        ratingBar = (RatingBar) complainDetailDialog.findViewById(R.id.ratingBar);

        btnCloseD.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                complainDetailDialog.dismiss();
            }
        });
        if (str_ratting_value != 0) {
            ratingBar.setRating(str_ratting_value);
        }
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.e("rating value", String.valueOf(Math.round(rating)));
                // The float rating is truncated to an int, so a bar showing 3.5 stores 3 even
                // though the log line shows the rounded 4.
                str_ratting_value = (int) rating;
            }

        });

        btnsubmit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (haveInternet(ComplaintDetail.this)) {
                    uploadRattingStatusAsyncTask m = new uploadRattingStatusAsyncTask();
                    m.execute(str_complaint_Id, str_ratting_value + "", String.valueOf(mLatitude), String.valueOf(mLongitude));
                } else {
                    Toast.makeText(ComplaintDetail.this,
                            "No Internet Connection", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });

        // Show My Dialog
        complainDetailDialog.show();
    }

    /**
     * With the location feature present, it registers for GPS updates and asks to enable GPS if it
     * is off. It then seeds the position from the last GPS fix, falling back to the last network
     * fix. Without that feature it uses the network provider only, and only when that provider is
     * enabled. If no earlier fix exists, the position stays 0 until onLocationChanged runs.
     */
    private void GetLocation() {

        if (getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_LOCATION)) {
            locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            // 2 * 1000 requests updates at most every 2000 ms, and a minimum distance of 0 means
            // any movement counts.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2 * 1000, 0, this);


            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                createGpsDisabledAlert();
            }

            location = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Log.e("Location", "" + location);

            // The network provider is consulted only when GPS has no cached fix, so an older GPS
            // fix is preferred over a newer network one.
            if (location == null) {
                location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (location != null) {
                    mLatitude = location.getLatitude();
                    mLongitude = location.getLongitude();
                    Log.e("IF....LatLong", mLatitude + "," + mLongitude);
                }
            } else {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                Log.e("ELSE....LatLong", mLatitude + "," + mLongitude);
            }

        } else {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2 * 1000, 0, this);
                if (locationManager != null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        mLatitude = location.getLatitude();
                        mLongitude = location.getLongitude();
                    }
                }
            }
        }
    }

    /**
     * The prompt cannot be dismissed by tapping outside it. Enable GPS opens the system settings,
     * and No Thanks just closes it, leaving the position to network fixes or 0.
     */
    private void createGpsDisabledAlert() {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(ComplaintDetail.this);
        localBuilder.setMessage("GPS is disabled! Would you like to enable it?").setCancelable(false)
                .setPositiveButton("Enable GPS",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                showGpsOptions();
                            }
                        }
                );
        localBuilder.setNegativeButton("No Thanks",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        paramDialogInterface.cancel();
                    }
                }
        );
        localBuilder.create().show();
    }

    /**
     * Opens the system location settings with request code 12345; the GPS listener registered
     * earlier then starts delivering fixes once GPS is turned on.
     */
    private void showGpsOptions() {
        startActivityForResult(new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS), 12345);
    }
}
