/*
 * Shows the details of one vehicle record, passed in the launching intent as a serialized
 * VehicleDetailDto, and lets the user look up its status on the server. onCreate first points the
 * shared CommonUtilities.All_URL at the current state's server, then binds the views and fills
 * them from the record, putting "N/A" wherever a value is missing or too short. The status button
 * starts CheckStatusAsynctask, which posts the registration number off the UI thread. The task
 * then parses the JSON reply into the activity's status fields and sends the updateStatus handler
 * a code: the handler either shows a status dialog or reports that no record was found. The
 * challan button, shown only when a stored preference allows it, opens a separate list screen for
 * the same registration number.
 */
package com.info.traffic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.info.comman.SharedPreference;
import com.info.dto.ChallanInfoDTO;
import com.info.dto.VehicleDetailDto;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class VehicleSearchShowData extends DashBoard {
    /**
     * Vehicle record read from the intent extra "dto" in onCreate. When the extra is absent it
     * stays null and initialize skips filling the views.
     */
    VehicleDetailDto dto;
    Button btnCheckStatus, btnChallanInfo;
    TextView txtregno, txtownername, txtmodel, txtengineNumber, txtManufactured, txtaddress, txtChechis, txtColor, txtInsuredOn, txtInsuredtill, txtManufacturedyear, txtvehicleclass, txtmobileno;
    ProgressDialog pg;
    private final String METHOD_NAME = "GetVehicleChallanInfo";
    TableRow tableraow_mobileno;
    Dialog spinnerDialog;

    /**
     * Status of the last lookup, written by parseVehicleStatusResponse and read by the handler
     * when it builds the dialog. They start empty, and an empty complaint number is what signals
     * that nothing was found.
     */
    String vehiclecomplaintno = "", vehiclepoliceStation = "", vehiclecity = "", vehicledate = "", vehicletime = "", vehicleType = "";
    Toolbar mToolbar;
    MenuItem help;
    static ArrayList<ChallanInfoDTO> ChallanInfoDtoArrayList = new ArrayList<ChallanInfoDTO>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_info_show);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tittle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        tittle.setText(getResources().getString(R.string.vehicle_detail));
        // Must run before initialize, because initialize fills the views and reveals the status
        // button only when dto is non-null.
        dto = (VehicleDetailDto) getIntent().getSerializableExtra("dto");
        // Rewrites the shared server URL for the current state id; every request built later in
        // this screen posts to that URL.
        SettingAppEnvornment();
        initialize();
        TimerMethod();
    }

    /**
     * Takes a View so it can serve as a click handler; it only closes the screen.
     */
    public void btnBackClick(View v) {
        finish();
    }

    public void initialize() {
        btnCheckStatus = (Button) findViewById(R.id.btnCheckStatus);
        // Both buttons share one listener type, which branches on the clicked view's id.
        btnCheckStatus.setOnClickListener(new OnButtonClick());
        btnChallanInfo = (Button) findViewById(R.id.btnChallanInfo);
        btnChallanInfo.setOnClickListener(new OnButtonClick());

        // The challan button is visible only when the stored flag equals "true", ignoring case;
        // any other stored text hides it.
        if (SharedPreference.getSharedPrefer(getApplicationContext(),
                SharedPreference.IsVehicleChallanInfo).equalsIgnoreCase("true")) {
            btnChallanInfo.setVisibility(View.VISIBLE);
        } else {
            btnChallanInfo.setVisibility(View.GONE);
        }
        txtownername = (TextView) findViewById(R.id.txtownername);
        txtmodel = (TextView) findViewById(R.id.txtModel);
        txtengineNumber = (TextView) findViewById(R.id.txtEngineNo);
        txtManufactured = (TextView) findViewById(R.id.txtManufacturer);
        txtaddress = (TextView) findViewById(R.id.txtaddress);
        txtChechis = (TextView) findViewById(R.id.txtChassisNo);
        txtColor = (TextView) findViewById(R.id.txtColor);
        txtregno = (TextView) findViewById(R.id.txtRegistrationNo);
        txtInsuredOn = (TextView) findViewById(R.id.txtInsuredon);
        txtInsuredtill = (TextView) findViewById(R.id.txtInsuredtill);
        txtManufacturedyear = (TextView) findViewById(R.id.txtmanuyear);
        txtvehicleclass = (TextView) findViewById(R.id.txtVehicalType);
        txtmobileno = (TextView) findViewById(R.id.txtmobileno);
        tableraow_mobileno = (TableRow) findViewById(R.id.tableraow_mobileno);
        // Without a record, the field texts stay as the layout defines them and the status button
        // keeps its layout visibility.
        if (dto != null) {
            setVehicleData();
            btnCheckStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a title-less dialog from show_vehicle_status_layout showing complaint number, date
     * and "station, city". The vehicle type line is taken from the vehicleType field rather than
     * from a parameter. The OK button only dismisses the dialog.
     */
    public void showVehicleStatusDataDialog(String vehiclecomplaintno2, String vehiclepoliceStation2, String vehiclecity2, String vehicledate2, String vehicletime2, String vehicleType2) {
        spinnerDialog = new Dialog(VehicleSearchShowData.this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        spinnerDialog.setContentView(R.layout.show_vehicle_status_layout);
        lp.copyFrom(spinnerDialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView txtCompalin = spinnerDialog.findViewById(R.id.txtComplainNumber);
        TextView txtDate = spinnerDialog.findViewById(R.id.txtDateTime);
        TextView txtPoliceStation = spinnerDialog.findViewById(R.id.txtPoliceStation);
        TextView txtVehicleType = spinnerDialog.findViewById(R.id.txtVehicalType);
        TextView dialogtitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        Button btnOk = (Button) spinnerDialog.findViewById(R.id.btnOk);
        spinnerDialog.show();
        dialogtitle.setText("Vehicle Detail");
        txtCompalin.setText(vehiclecomplaintno2);
        txtDate.setText("" + vehicledate2);
        // Station and city are joined with a comma and a space, e.g. "North" and "Metro" become
        // "North, Metro".
        txtPoliceStation.setText(vehiclepoliceStation2 + ", " + vehiclecity2);
        txtVehicleType.setText(vehicleType);

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                spinnerDialog.dismiss();

            }
        });
    }

    /**
     * Runs on the background thread of CheckStatusAsynctask. It posts a lookup key, the trimmed
     * registration number and empty chassis and engine numbers to CommonUtilities.All_URL. It
     * returns the raw reply, or "fail" when anything throws before the post returns, since the
     * exception is swallowed.
     */
    public String checkVehicleStatusFromServer() {
        String res = "fail";
        try {
            Log.e("dto.getvehicle no", dto.getVEHICLE_NUMBER());

            // The parameter list is a shared static, so it is replaced with a fresh list for every
            // request to keep parameters from an earlier request out of this one.
            CommonUtilities.postParameters = new ArrayList<NameValuePair>();
            CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getTheftVehicleNew"));
            CommonUtilities.postParameters.add(new BasicNameValuePair(
                    "RegistrationNo", dto.getVEHICLE_NUMBER().trim()));
            CommonUtilities.postParameters.add(new BasicNameValuePair(
                    "ChassisNo", ""));
            CommonUtilities.postParameters.add(new BasicNameValuePair(
                    "EngineNo", ""));
            // Only the logged query string comes from this call; the post itself uses All_URL and
            // the parameter list directly.
            prepairURL();
            res = CustomHttpClient.executeHttpPost(CommonUtilities.All_URL,
                    CommonUtilities.postParameters);

            Log.e("resp from server", res);
        } catch (Exception e) {
        }
        return res;

    }

    /**
     * Joins the shared parameters as name=value pairs separated by "&" and appends them to All_URL
     * after "?". For example, key=a and RegistrationNo=b first build "key=a&RegistrationNo=b&";
     * the trailing "&" is then cut, giving All_URL + "?key=a&RegistrationNo=b".
     */
    public String prepairURL() {
        String paramString = "";
        Log.e("POST PARAMETERS", CommonUtilities.postParameters.size() + "");
        for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
            paramString += CommonUtilities.postParameters.get(i).getName() + "=" + CommonUtilities.postParameters.get(i).getValue() + "&";
        }
        // Guards the empty list, where substring(0, -1) would throw; in that case the result is
        // All_URL followed by a bare "?".
        if (paramString.length() > 0) {
            paramString = paramString.substring(0, paramString.length() - 1);
        }
        String paramUrl = CommonUtilities.All_URL + "?" + paramString;
        Log.e("url", paramUrl);

        return paramUrl;
    }

    /**
     * Expects a JSON array of objects, and each object overwrites all six status fields, so only
     * the last element's values remain. The fields are cleared first, and exceptions are only
     * logged. So an empty array, or a reply such as "fail" that is not JSON, returns an empty
     * complaint number. A missing key throws part-way through an object and leaves the fields
     * partly updated.
     */
    public String parseVehicleStatusResponse(String resp) {
        Log.e("in parse vehicle resp", "in parse vehicle" + resp);
        vehicledate = vehicletime = vehiclepoliceStation = vehiclecity = vehiclecomplaintno = vehicleType = "";
        try {
            JSONArray jArr = new JSONArray(resp);

            for (int i = 0; i < jArr.length(); i++) {
                JSONObject obj = jArr.getJSONObject(i);
                vehicledate = obj.getString("CrimeDate");
                vehicletime = obj.getString("CrimeTime");
                vehiclepoliceStation = obj.getString("PoliceStationName");
                vehiclecity = obj.getString("CityName");
                vehiclecomplaintno = obj.getString("Crimeno");
                vehicleType = obj.getString("VehicleType");
                Log.e("vehicle status resp contents: date,time,policestation,city,complainno,vehicle type", vehicledate + "," + vehicletime + "," + vehiclepoliceStation + "," + vehiclecity + "," + vehicleType);
            }
        } catch (Exception ex) {
            Log.e("exception in parsing", ex.toString());
        }
        return vehiclecomplaintno;
    }

    /**
     * Copies each record field into its text view. A value counts as present only if it is
     * non-null, non-empty, not the text "null" in any case, and longer than one character, so a
     * one-character value such as "A" also shows as "N/A".
     */
    public void setVehicleData() {
        getIntent().getExtras().getString("reg");

        // The mobile row appears only when this preference equals "yes", ignoring case. The number
        // itself is compared only with "anyType{}", which is shown as "N/A"; it does not get the
        // null and length checks the other fields get.
        if (SharedPreference.getSharedPrefer(this,
                SharedPreference.IsShowMobileNoVehicleSearch).equalsIgnoreCase("yes")) {
            tableraow_mobileno.setVisibility(View.VISIBLE);
            if (dto.getMOBILE_NUMBER().equalsIgnoreCase("anyType{}")) {
                txtmobileno.setText("N/A");
            } else {
                txtmobileno.setText(dto.getMOBILE_NUMBER());
            }
        } else {
            tableraow_mobileno.setVisibility(View.GONE);
        }

        if (dto.getOWNER_NAME() != null && !dto.getOWNER_NAME().toString().equalsIgnoreCase("") && !dto.getOWNER_NAME().toString().equalsIgnoreCase("null") && dto.getOWNER_NAME().toString().length() > 1) {
            txtownername.setText(dto.getOWNER_NAME());
        } else {
            txtownername.setText("N/A");
        }
        if (dto.getVEHICLE_NUMBER() != null && !dto.getVEHICLE_NUMBER().toString().equalsIgnoreCase("") && !dto.getVEHICLE_NUMBER().toString().equalsIgnoreCase("null") && dto.getVEHICLE_NUMBER().toString().length() > 1) {
            String regNo = dto.getVEHICLE_NUMBER();
            txtregno.setText(regNo);
        } else {
            txtregno.setText("N/A");
        }
        if (dto.getMODEL() != null && !dto.getMODEL().toString().equalsIgnoreCase("") && !dto.getMODEL().toString().equalsIgnoreCase("null") && dto.getMODEL().toString().length() > 1) {
            txtmodel.setText(dto.getMODEL());
        } else {
            txtmodel.setText("N/A");
        }
        if (dto.getENGINE_NO() != null && !dto.getENGINE_NO().toString().equalsIgnoreCase("") && !dto.getENGINE_NO().toString().equalsIgnoreCase("null") && dto.getENGINE_NO().toString().length() > 1) {
            txtengineNumber.setText(dto.getENGINE_NO());
        } else {
            txtengineNumber.setText("N/A");
        }
        if (dto.getMANUFACTURER_NAME() != null && !dto.getMANUFACTURER_NAME().toString().equalsIgnoreCase("") && !dto.getMANUFACTURER_NAME().toString().equalsIgnoreCase("null") && dto.getMANUFACTURER_NAME().toString().length() > 1) {
            txtManufactured.setText(dto.getMANUFACTURER_NAME());
        } else {
            txtManufactured.setText("N/A");
        }
        if (dto.getOWNER_ADDRESS() != null && !dto.getOWNER_ADDRESS().toString().equalsIgnoreCase("") && !dto.getOWNER_ADDRESS().toString().equalsIgnoreCase("null") && dto.getOWNER_ADDRESS().toString().length() > 1) {
            txtaddress.setText(dto.getOWNER_ADDRESS());
        } else {
            txtaddress.setText("N/A");
        }
        if (dto.getCHASSIS_NO() != null && !dto.getCHASSIS_NO().toString().equalsIgnoreCase("") && !dto.getCHASSIS_NO().toString().equalsIgnoreCase("null") && dto.getCHASSIS_NO().toString().length() > 1) {
            txtChechis.setText(dto.getCHASSIS_NO());
        } else {
            txtChechis.setText("N/A");
        }

        if (dto.getMANUFACTURER_YEAR() != null && !dto.getMANUFACTURER_YEAR().toString().equalsIgnoreCase("") && !dto.getMANUFACTURER_YEAR().toString().equalsIgnoreCase("null") && dto.getMANUFACTURER_YEAR().toString().length() > 1) {
            try {
                String year = dto.getMANUFACTURER_YEAR();
                // Keeps the first four characters, e.g. "2015-03-01" shows "2015". A two- or
                // three-character value throws here and falls back to "N/A".
                txtManufacturedyear.setText(year.substring(0, 4));
            } catch (Exception e) {
                Log.e("problem in parsing", e.toString());
                txtManufacturedyear.setText("N/A");
            }
        } else {
            txtManufacturedyear.setText("N/A");
        }
        if (dto.getCOLOR() != null && !dto.getCOLOR().toString().equalsIgnoreCase("") && !dto.getCOLOR().toString().equalsIgnoreCase("null") && dto.getCOLOR().toString().length() > 1) {
            txtColor.setText(dto.getCOLOR());
        } else {
            txtColor.setText("N/A");
        }
        if (dto.getINS_VALID_FROM() != null && !dto.getINS_VALID_FROM().toString().equalsIgnoreCase("") && !dto.getINS_VALID_FROM().toString().equalsIgnoreCase("null") && dto.getINS_VALID_FROM().toString().length() > 1) {
            // Keeps the text before the first "T", so "2020-05-01T00:00:00" shows "2020-05-01".
            String datefrom = dto.getINS_VALID_FROM().indexOf("T") >= 0 ? dto.getINS_VALID_FROM().substring(0, dto.getINS_VALID_FROM().toString().indexOf("T")) : dto.getINS_VALID_FROM();
            txtInsuredOn.setText(datefrom);
        } else {
            txtInsuredOn.setText("N/A");
        }
        if (dto.getINS_VALID_TO() != null && !dto.getINS_VALID_TO().toString().equalsIgnoreCase("") && !dto.getINS_VALID_TO().toString().equalsIgnoreCase("null") && dto.getINS_VALID_TO().toString().length() > 1) {
            // Same cut at the first "T" as the start date, applied to the end of insurance
            // validity.
            String dateto = dto.getINS_VALID_TO().indexOf("T") >= 0 ? dto.getINS_VALID_TO().substring(0, dto.getINS_VALID_TO().toString().indexOf("T")) : dto.getINS_VALID_TO();
            txtInsuredtill.setText(dateto);
        } else {
            txtInsuredtill.setText("N/A");
        }
        if (dto.getVEHICLE_CLASS() != null && !dto.getVEHICLE_CLASS().toString().equalsIgnoreCase("") && !dto.getVEHICLE_CLASS().toString().equalsIgnoreCase("null") && dto.getVEHICLE_CLASS().toString().length() > 1) {
            txtvehicleclass.setText(dto.getVEHICLE_CLASS());
        } else {
            txtvehicleclass.setText("N/A");
        }

    }

    /**
     * Overrides the DashBoard version and rewrites the shared CommonUtilities.All_URL from
     * CommonUtilities.STATE_ID. The before and after logs show the change, and
     * checkVehicleStatusFromServer posts to whatever URL this step leaves.
     */
    @Override
    public void SettingAppEnvornment() {
        Log.e("Active URL..Before Set", CommonUtilities.All_URL);
        CommanFunction.setUrlByStateId(VehicleSearchShowData.this, CommonUtilities.STATE_ID);
        Log.e("Active URL..After Set", CommonUtilities.All_URL);
    }

    // chk stat asynk class
    class CheckStatusAsynctask extends AsyncTask<String, String, String> {
        /**
         * onPostExecute posts its result only if this reference still yields an activity that is
         * not finishing.
         */
        private final WeakReference<VehicleSearchShowData> vehicleSearchShowDataRef;

        public CheckStatusAsynctask(VehicleSearchShowData vehicleSearchShowData) {
            vehicleSearchShowDataRef = new WeakReference<VehicleSearchShowData>(vehicleSearchShowData);
        }

        @Override
        protected void onPreExecute() {

            // Runs on the UI thread before the request starts. The progress dialog is created and
            // shown here, and cancelDownloading then attaches its cancel behaviour.
            pg = new ProgressDialog(VehicleSearchShowData.this);
            pg.show();
            pg.setCancelable(true);
            pg.setMessage(getResources().getString(R.string.please_wait));
            // Must come after pg is created, because cancelDownloading dereferences it.
            cancelDownloading();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // check status method
            String response = checkVehicleStatusFromServer();
            return response;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            // Dismissing and clearing the dialog sits inside its own try, so a failure there is
            // ignored and parsing still runs.
            try {
                pg.dismiss();
                pg = null;
            } catch (Exception e) {
            }
            // Parsing runs here on the UI thread and fills the fields the handler reads. A
            // failed request ("fail") shows "Something went wrong!"; otherwise a non-empty
            // complaint number sends code 3 (show the dialog) and an empty one sends code 2
            // ("No Record Found").
            String complaintno = parseVehicleStatusResponse(str);
            if (vehicleSearchShowDataRef.get() != null
                    && !vehicleSearchShowDataRef.get().isFinishing()) {
                if (str.equals("fail")) {
                    CommanFunction.AboutBox("Something went wrong!", VehicleSearchShowData.this);
                } else if (!complaintno.equals("")) {
                    updateStatus.sendEmptyMessage(3);
                } else {
                    updateStatus.sendEmptyMessage(2);
                }
            }
        }

        /**
         * Cancelling the progress dialog calls cancel(true) on the task, so onPostExecute is
         * skipped for it, and finish() then closes this screen.
         */
        public void cancelDownloading() {
            pg.setCancelable(true);
            pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    CheckStatusAsynctask.this.cancel(true);
                    finish();
                }
            });
        }

    } // EndClass

    /**
     * Created along with the activity on the UI thread, so messages are handled there. Code 2
     * opens a "No Record Found" box, code 3 opens the status dialog from the parsed fields, and
     * any other code is ignored.
     */
    Handler updateStatus = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("msg.what", "" + msg.what);
            {
                if (msg.what == 2) {
                    CommanFunction.AboutBox("No Record Found",
                            VehicleSearchShowData.this);
                }
                if (msg.what == 3) {
                    showVehicleStatusDataDialog(vehiclecomplaintno, vehiclepoliceStation, vehiclecity, vehicledate, vehicletime, vehicleType);
                }
            }
        }
    };

    /**
     * One listener type for both buttons, dispatching on view id. Every status click starts a new
     * task instance, since an AsyncTask can execute only once.
     */
    public class OnButtonClick implements OnClickListener {

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.btnCheckStatus) {
                new CheckStatusAsynctask(VehicleSearchShowData.this)
                        .execute("");
            }
            if (v.getId() == R.id.btnChallanInfo) {
                Intent intent = new Intent(VehicleSearchShowData.this, ChallanInfoRecyclerViewActivity.class);
                // Passes the registration number under "regNo"; this path dereferences dto, so it
                // needs a vehicle record to have been passed in.
                intent.putExtra("regNo", dto.getVEHICLE_NUMBER());
                startActivity(intent);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inFlater = new MenuInflater(VehicleSearchShowData.this);
        inFlater.inflate(R.menu.mymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen. The three info items open AboutCitizenCOPActivity with a title
        // and page link only when haveInternet reports a connection; otherwise they show a short
        // toast. Every case still ends in the superclass call.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.About:
                if (haveInternet(VehicleSearchShowData.this)) {
                    Intent in = new Intent(VehicleSearchShowData.this,
                            AboutCitizenCOPActivity.class);
                    in.putExtra("Title",
                            getResources().getString(R.string.about_citizen_cop_menu));
                    in.putExtra("Link", "http://www.appsite.example/?page_id=1039");
                    startActivity(in);
                } else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Declimer:
                if (haveInternet(VehicleSearchShowData.this)) {
                    Intent in = new Intent(VehicleSearchShowData.this,
                            AboutCitizenCOPActivity.class);
                    in.putExtra("Title",
                            getResources().getString(R.string.diclaimer_menu));
                    in.putExtra("Link", "http://www.appsite.example/?page_id=1042");
                    startActivity(in);
                } else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.DevlopedBy:
                if (haveInternet(VehicleSearchShowData.this)) {
                    Intent in = new Intent(VehicleSearchShowData.this,
                            AboutCitizenCOPActivity.class);
                    in.putExtra("Title",
                            getResources().getString(R.string.developer_menu));
                    in.putExtra("Link", "http://www.appsite.example/?page_id=1035");
                    startActivity(in);
                } else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The help item from mymenu is hidden each time the menu is prepared.
        help = menu.findItem(R.id.help);
        help.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }


}
