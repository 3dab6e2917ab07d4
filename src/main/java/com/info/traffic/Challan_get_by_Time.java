/*
 * Lets the user search traffic challans by vehicle number or challan number, with start and end
 * dates chosen from date dialogs. The search button first checks connectivity and that at least
 * one of the two text fields is filled, then starts GET_Challan. That task reads all four field
 * values, sends them through CallApiForGetchallan as a SOAP call, and parses the returned string
 * with Gson into ChallanDTO. On a "True" result, setData passes the challan list to
 * GetChallanActivity. Both date listeners write to the same mYear/mMonth/mDate fields, and each
 * pick overwrites them before they are formatted into the matching text field.
 */
package com.info.traffic;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.info.dto.ChallanDTO;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Challan_get_by_Time extends DashBoard implements View.OnClickListener {

    Button btn_search;
    EditText edt_vehicle_no;
    EditText edt_challanno;
    Toolbar mToolbar;
    /**
     * Each date pick overwrites both values: strDate holds the last formatted MM/dd/yyyy text, and
     * strTime is built from mHour/mMinute but is only logged.
     */
    String strDate = "", strTime = "";
    EditText startdate, enddate;
    ImageView startdate_img, enddate_img;
    /**
     * These hold the last picked date, or today before any pick; the month is zero-based as
     * Calendar returns it, so March is 2.
     */
    private int mYear;
    private int mMonth;
    private int mDate;
    /**
     * Set once to today in initializeCurrentDate and read only to build the date the listeners log
     * for comparison.
     */
    private int cYear;
    private int cMonth;
    private int cDate;
    private int mHour, mMinute;
    /**
     * date1 holds the last start date picked and date holds the last end date picked; neither is
     * read when the search runs.
     */
    Date date1, date;

    /**
     * showDialog receives these ids, and onCreateDialog switches on them to choose between the
     * start and end pickers.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID_1 = 1;

    /**
     * The namespace and method name together form the request element, and SOAP_ACTION_CHALLAN is
     * sent as the SOAPAction header for the call.
     */
    private final String NAMESPACE_CHALLAN = "http://api.service.example/";
    private final String URL_CHALLAN = "https://api.service.example/TrafficRuleWebService.asmx?WSDL";
    private final String SOAP_ACTION_CHALLAN = "http://api.service.example/GetTrafficChallan";
    private final String METHOD_NAME_CHALLAN = "GetTrafficChallan";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, so the form is visible first.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_challan_search);
        mToolbar = findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView text = mToolbar.findViewById(R.id.toolbar_title);
        text.setText(getResources().getString(R.string.ChallanSearch));

        // initializeCurrentDate runs last, so today's date, hour and minute are in the fields
        // before any dialog or formatting uses them.
        SettingAppEnvornment();
        initialize();
        TimerMethod();
        hideFooter();
        initializeCurrentDate();
    }

    public void initialize() {

        edt_challanno = findViewById(R.id.edt_challanno);
        edt_vehicle_no = findViewById(R.id.edt_vehicle_no);
        startdate = findViewById(R.id.startdate);
        enddate = findViewById(R.id.enddate);

        btn_search = findViewById(R.id.btn_search);
        // The activity itself handles clicks for the button and both calendar icons, and onClick
        // dispatches on the view id.
        btn_search.setOnClickListener(this);

        startdate_img = findViewById(R.id.startdate_img);
        startdate_img.setOnClickListener(this);

        enddate_img = findViewById(R.id.enddate_img);
        enddate_img.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_search:
                if (CommanFunction.haveInternet(Challan_get_by_Time.this)) {
                    // Only the two text fields are required; the date fields are not checked, so
                    // an empty date is sent to the service as an empty string.
                    if (edt_vehicle_no.getText().toString()
                            .equalsIgnoreCase("")
                            && edt_challanno.getText().toString()
                            .equalsIgnoreCase("")) {
                        CommanFunction
                                .AboutBox("Please Enter Vehicle Number or Challan No",
                                        Challan_get_by_Time.this);
                    } else {
                        // A new task is created on every tap because an AsyncTask instance can be
                        // executed only once.
                        new GET_Challan().execute();
                    }
                } else {
                    CommanFunction.AboutBox("Please Connect To Internet",
                            Challan_get_by_Time.this);
                }

                break;
            case R.id.startdate_img:
                // Activity.showDialog calls onCreateDialog only the first time for an id and then
                // reuses that dialog, so its maximum date is fixed when it is first built.
                showDialog(DATE_DIALOG_ID);
                break;

            case R.id.enddate_img:
                showDialog(DATE_DIALOG_ID_1);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the start-date pick: it copies day, month and year into the shared fields, builds
     * date1 from them, and then writes the formatted text into startdate through updateDisplay.
     */
    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            Log.e("cdate object", "test");
            mDate = dayOfMonth;
            mYear = year;
            mMonth = monthOfYear;
            Date myDate = new Date();
            myDate.setDate(cDate);
            myDate.setMonth(cMonth);
            // Date.setYear takes years since 1900, so a picked year of 2024 is stored as 124.
            myDate.setYear(cYear - 1900);
            date1 = new Date();
            date1.setDate(mDate);
            date1.setMonth(mMonth);
            date1.setYear(mYear - 1900);
            Log.e("cdate object", myDate.toString());
            Log.e("mdate vala", date1.toString());
            Log.e("mdate,mMonth,mYear", mDate + "," + mMonth + "," + mYear);
            try {
                updateDisplay();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Handles the end-date pick in the same way, but it fills date and writes the result into
     * enddate through updateDisplay1.
     */
    private DatePickerDialog.OnDateSetListener dateListener1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            Log.e("cdate object", "test");
            mDate = dayOfMonth;
            mYear = year;
            mMonth = monthOfYear;
            Date myDate = new Date();
            myDate.setDate(cDate);
            myDate.setMonth(cMonth);
            myDate.setYear(cYear - 1900);
            date = new Date();
            date.setDate(mDate);
            date.setMonth(mMonth);
            date.setYear(mYear - 1900);
            Log.e("cdate object", myDate.toString());
            Log.e("mdate vala", date.toString());
            Log.e("mdate,mMonth,mYear", mDate + "," + mMonth + "," + mYear);
            try {
                updateDisplay1();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                // Each picker opens on today and cannot go past the current moment; opening it
                // also resets the shared m-fields to today.
                Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDate = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog builder = new DatePickerDialog(this,
                        dateListener, mYear, mMonth, mDate);
                DatePicker dp = builder.getDatePicker();

                dp.setMaxDate(c.getTimeInMillis());
                return builder;

            case DATE_DIALOG_ID_1:
                Calendar c1 = Calendar.getInstance();
                mYear = c1.get(Calendar.YEAR);
                mMonth = c1.get(Calendar.MONTH);
                mDate = c1.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog builder1 = new DatePickerDialog(this,
                        dateListener1, mYear, mMonth, mDate);

                DatePicker dp1 = builder1.getDatePicker();

                dp1.setMaxDate(c1.getTimeInMillis());
                return builder1;
        }
        // Any other id gives no dialog.
        return null;
    }

    private void updateDisplay1() throws ParseException {
        // The day is set to 1 before the month so the month change cannot roll over: for example,
        // on the 31st, setting February would otherwise move the date into March. The real day is
        // applied afterwards.
        Date myDate = new Date();
        myDate.setDate(1);
        myDate.setMonth(mMonth);
        myDate.setYear(mYear - 1900);
        myDate.setDate(mDate);
        Date date = new Date();
        date.setHours(mHour);
        date.setMinutes(mMinute);
        date.setSeconds(mMinute);
        strTime = new SimpleDateFormat("hh:mm:ss a").format(date);
        // For example, a pick of 5 March 2024 gives mMonth 2, which formats as "03/05/2024". That
        // exact text goes into the field and is sent to the service unchanged.
        strDate = new SimpleDateFormat("MM/dd/yyyy").format(myDate);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Log.e("Date", format1.format(myDate) + "," + strTime);
        Date d2;
        // The round trip through format1 produces a value that is only printed; the field text
        // does not depend on it.
        d2 = format1.parse(format1.format(myDate));

        System.out.println("Today is " + d2.getTime());

        enddate.setText(strDate);
    }

    /**
     * Uses the same steps as updateDisplay1, but the result goes into the start-date field.
     */
    private void updateDisplay() throws ParseException {
        Date myDate = new Date();
        myDate.setDate(1);
        myDate.setMonth(mMonth);
        myDate.setYear(mYear - 1900);
        myDate.setDate(mDate);
        Date date = new Date();
        date.setHours(mHour);
        date.setMinutes(mMinute);
        date.setSeconds(mMinute);
        strTime = new SimpleDateFormat("hh:mm:ss a").format(date);
        strDate = new SimpleDateFormat("MM/dd/yyyy").format(myDate);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Log.e("Date", format1.format(myDate) + "," + strTime);
        Date d2;
        d2 = format1.parse(format1.format(myDate));

        System.out.println("Today is " + d2.getTime());

        startdate.setText(strDate);
    }

    public void initializeCurrentDate() {
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDate = c.get(Calendar.DAY_OF_MONTH);
        cYear = c.get(Calendar.YEAR);
        cMonth = c.get(Calendar.MONTH);
        cDate = c.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY is 0 to 23; the "hh ... a" pattern later shows it in 12-hour form, so 15
        // becomes "03 ... PM".
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
    }


    /**
     * The list is placed in a Bundle under "ARRAYLIST", and that Bundle is placed in the intent
     * under "BUNDLE", so the receiving screen must read both keys. The cast requires the runtime
     * list to be Serializable.
     */
    private void setData(List<ChallanDTO.TrafficChallan> list) {

        Intent intent = new Intent(Challan_get_by_Time.this, GetChallanActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("ARRAYLIST", (Serializable) list);
        intent.putExtra("BUNDLE", args);
        startActivity(intent);
    }

    /**
     * Builds a SOAP 1.1 request with four string properties in the order startdate, enddate,
     * vehiclenumber, challannumber. It posts the request to URL_CHALLAN and returns the primitive
     * response as text.
     */
    public String CallApiForGetchallan(String getsartdate,
                                       String getenddate, String getvehicleno,
                                       String getChalannumber) {
        String response = "";
        SoapObject request = new SoapObject(NAMESPACE_CHALLAN,
                METHOD_NAME_CHALLAN);
        PropertyInfo param1 = new PropertyInfo();
        param1.setName("startdate");
        param1.setValue(getsartdate);
        request.addProperty(param1);

        PropertyInfo param2 = new PropertyInfo();
        param2.setName("enddate");
        param2.setValue(getenddate);
        request.addProperty(param2);
        PropertyInfo param3 = new PropertyInfo();
        param3.setName("vehiclenumber");
        param3.setValue(getvehicleno);
        request.addProperty(param3);
        PropertyInfo param4 = new PropertyInfo();
        param4.setName("challannumber");
        param4.setValue(getChalannumber);
        request.addProperty(param4);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // With the ksoap2 dotNet flag set, parameters are serialized in the form ASP.NET services
        // expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL_CHALLAN);
        try {
            androidHttpTransport.call(SOAP_ACTION_CHALLAN, envelope);
            // The cast expects a simple primitive result; any other response type throws
            // ClassCastException, which only the catch in doInBackground handles.
            SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
            response = resultsRequestSOAP.toString();
            Log.e("Response Get E-challan", response + "");
            // Log the response in chunks of 1000 characters
            int Length = (response.length() / 1000);
            for (int l = 0; l <= Length; l++) {
                int start = l * 1000;
                int end = (l + 1) * 1000;

                if (end > (response.length())) {
                    end = (response.length());
                }
                Log.v("response_in_criminalrecord",
                        response.substring(start, end));
            }
            return response;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // This string is returned only when the transport or XML parsing throws. Whether Gson
        // rejects it or reads a Result other than "True", onPostExecute shows "Data Not Found".
        return "{\"Result\":\"No Record Found\"" +
                "[{\"Result\":\"No Record Found\"}]}";
    }

    class GET_Challan extends AsyncTask<String, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Each tap runs a new task, so pd is built on every run. It is not cancelable, so the
            // user cannot dismiss it while the call is in progress.
            if (pd == null) {
                pd = new ProgressDialog(Challan_get_by_Time.this);
                pd.setMessage(getResources().getString(R.string.please_wait));
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // The field texts are read when the background work starts, so edits made after
                // tapping search are not sent.
                Log.v("startdate", startdate.getText().toString());
                Log.v("enddate", enddate.getText().toString());
                Log.v("vehiclenumber", edt_vehicle_no.getText().toString());

                return CallApiForGetchallan(
                        startdate.getText().toString(),
                        enddate.getText().toString(),
                        edt_vehicle_no.getText().toString(),
                        edt_challanno.getText().toString());
            } catch (Exception e) {
                Log.e("Exception", e.toString());
                // A null result makes the Gson step in onPostExecute throw, which leads to the
                // "Data Not Found" message.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // result can be null when doInBackground catches an exception, so it is logged as
            // text here to keep a null message away from Log.e before the try block.
            Log.e("sendpost", result + "");
            try {
                // The dialog is dismissed before parsing, so it closes whether or not parsing
                // succeeds.
                pd.dismiss();
                Log.e("sendpost", result);
                ChallanDTO dto = new Gson().fromJson(result, ChallanDTO.class);
                // Only a Result equal to "True", ignoring case, opens the list screen; every other
                // value shows the not-found box.
                if (dto.getResult().equalsIgnoreCase("True")) {
                    List<ChallanDTO.TrafficChallan> trafficlist = dto.getTrafficChallan();
                    setData(trafficlist);
                } else {
                    CommanFunction.AboutBox("Data Not Found", Challan_get_by_Time.this);
                }

            } catch (Exception e) {
                CommanFunction.AboutBox("Data Not Found",
                        Challan_get_by_Time.this);
                pd.dismiss();
                e.toString();
            }
        }
    }

}
