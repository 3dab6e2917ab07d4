/*
 * Shows the patrol route tasks assigned to the stored login for one day in a RecyclerView. On
 * start it fetches the list for today. Picking another date in the dialog clears the list and
 * fetches again. Each fetch runs GetBitListAsyncTask, which calls a SOAP method with the login id
 * and an MM/dd/yyyy date. It parses the returned JSON on the main thread, appends the tasks to the
 * shared bitList and rebuilds the adapter through setTaskTypeList. Tapping a row opens
 * Patrolling_ViewCommentActivity for that task.
 */
package com.info.traffic;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.CitizenEye.ParameterUtill;
import com.info.adapter.Patrolling_RouteAdapter;
import com.info.comman.SharedPreference;
import com.info.comman.UrlUtil;
import com.info.dto.Patrolling_routeDto;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Patrolling_RouteActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    /**
     * This is the single list object used by every fetch, the adapter and the row-click handler.
     * It is cleared before each fetch and filled in parseOfficersListResponse, and is never
     * reassigned.
     */
    private List<Patrolling_routeDto.BitChartTaskList> bitList = new ArrayList<>();
    Patrolling_RouteAdapter mybitAdapter;
    /**
     * Created on the first fetch only and reused by every later GetBitListAsyncTask.
     */
    ProgressDialog mDialog;
    String loginid;
    EditText edtInfoDate;
    Button btnDate;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    /**
     * aajKiDate1 holds today as dd/MM/yyyy for the date field, and aajKiDate holds the same day as
     * MM/dd/yyyy for the service request.
     */
    String aajKiDate1, aajKiDate;
    private SimpleDateFormat format1, format;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_patrolling_route);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setToolbar();
        intialize();
    }

    private void intialize() {
        recyclerView = findViewById(R.id.mybeat_recycle);
        edtInfoDate = (EditText) findViewById(R.id.edtInfoDate);
        btnDate = (Button) findViewById(R.id.btnDate);
        btnDate.setOnClickListener(this);
        format = new SimpleDateFormat("MM/dd/yyyy");
        format1 = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        aajKiDate1 = new SimpleDateFormat("dd/MM/yyyy").format(date);
        aajKiDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
        edtInfoDate.setText(aajKiDate1);
        // The login id is read from shared preferences under the MAL_KHANA key and becomes the
        // LoginId parameter of every request.
        loginid = SharedPreference.getSharedPrefer(Patrolling_RouteActivity.this, SharedPreference.MAL_KHANA);
        Log.e("loginid", loginid);

        Log.v("date>>", aajKiDate);
        // Without connectivity no request is made: the list stays empty and only the message
        // dialog appears.
        if (CommanFunction.haveInternet(Patrolling_RouteActivity.this)) {
            bitList.clear();
            new GetBitListAsyncTask().execute(loginid, aajKiDate);
        } else {
            CommanFunction.AboutBox("No internet connectivity found", Patrolling_RouteActivity.this);
        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Patrolling Route");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDate) {
            CalanderEndDate();
        }
    }

    /**
     * The picker always opens at the current date, not at the last date chosen, because the fields
     * are refilled from a fresh Calendar on each call.
     */
    public void CalanderEndDate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog datePickerDialog = new DatePickerDialog(Patrolling_RouteActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // The picker's month is zero-based, so March arrives as 2 and becomes
                        // "03". With day 5 padded to "05", the field shows 05/03/year and the
                        // request gets 03/05/year.
                        String mycode = String.valueOf(monthOfYear + 1);
                        String daycode = String.valueOf(dayOfMonth);
                        if (monthOfYear + 1 < 10) {
                            mycode = "0" + (monthOfYear + 1);
                        }
                        if (dayOfMonth < 10) {
                            daycode = "0" + dayOfMonth;

                        }

                        // shown as dd/MM/yyyy, sent to the service as MM/dd/yyyy
                        String aapkidate = daycode + "/" + mycode + "/" + year;

                        edtInfoDate.setText(aapkidate);

                        String aapkidates = mycode + "/" + daycode + "/" + year;


                        if (CommanFunction.haveInternet(Patrolling_RouteActivity.this)) {
                            // The previous date's rows are cleared and the current adapter is
                            // redrawn before the new fetch starts, so old rows do not stay on
                            // screen while loading.
                            bitList.clear();
                            if (mybitAdapter != null) {
                                mybitAdapter.notifyDataSetChanged();
                            }
                            new GetBitListAsyncTask().execute(loginid, aapkidates);
                        } else {
                            CommanFunction.AboutBox("No internet connectivity found", Patrolling_RouteActivity.this);
                        }


                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }


    /**
     * Takes the login id as params[0] and the date as params[1]. onPreExecute shows the progress
     * dialog, doInBackground makes the blocking SOAP call off the main thread, and onPostExecute
     * dismisses the dialog and parses on the main thread.
     */
    public class GetBitListAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mDialog == null) {
                mDialog = new ProgressDialog(Patrolling_RouteActivity.this);
                mDialog.setMessage("Loading. Please wait...");
                mDialog.setIndeterminate(false);
                mDialog.setCancelable(false);
            }
            mDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            String loginId = params[0];
            String date = params[1];

            Log.e("imeirowid", loginId);
            Log.e("date", date);


            return CallApiForGetDiscountedServer(loginId, date);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (mDialog != null) {
                try {
                    // Any exception from dismiss is swallowed so the response is still parsed.
                    mDialog.dismiss();
                } catch (Exception ex) {
                }
                // A reply containing "fail" anywhere is dropped without a message, leaving the
                // list as it was cleared.
                if (!s.toString().trim().contains("fail")) {
                    parseOfficersListResponse(s);
                }
            }

        }

        /**
         * Builds a request with two properties named by ParameterUtill.LoginId and
         * ParameterUtill.AssignDate, wraps it in a SOAP 1.1 envelope with the ksoap2 .NET flag
         * set, and posts it to the patrolling service. On an IO or XML parsing error it returns a
         * fallback JSON whose Result is "No Record Found", which the parser turns into a toast.
         */
        public String CallApiForGetDiscountedServer(String loginId, String date) {

            SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GetBitChartTask);
            PropertyInfo sourceID = new PropertyInfo();
            sourceID.setName(ParameterUtill.LoginId);
            sourceID.setValue(loginId);
            request.addProperty(sourceID);

            PropertyInfo sourceIDc = new PropertyInfo();
            sourceIDc.setName(ParameterUtill.AssignDate);
            sourceIDc.setValue(date);
            request.addProperty(sourceIDc);
            Log.e("date_c", date);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_PatrollingWebService);
            String SOAP_ACTION = UrlUtil.SOAP_ACTION_GetBitChartTask;

            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The service is expected to answer with a single primitive string, which is the
                // JSON text parsed later.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                String strResponse = response.toString();
                Log.e("Response beatList", strResponse + "");
                return strResponse;
            } catch (IOException e) {
                Log.e("IOException", e.toString() + "");

            } catch (XmlPullParserException exception) {
                Log.e("Exception", exception.toString() + "");

            }
            return "{\"Result\":\"No Record Found\"" +
                    "}";
        }

        /**
         * Branches on the "Result" string. "True" maps the BitChartTaskList array into DTOs and
         * shows them, "False" and "No Record Found" give their own messages, and anything else
         * gives a generic toast. A missing key or malformed JSON throws and lands in the catch,
         * which shows the same generic toast.
         */
        public void parseOfficersListResponse(String result) {
            List<Patrolling_routeDto.BitChartTaskList> resultDtoArrayList1 = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(result);
                String keyStatus = jsonObject.getString("Result");
                Log.e("keystatus...", keyStatus + "");
                if (keyStatus.equalsIgnoreCase("True")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("BitChartTaskList");
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds BitChartTaskList objects rather than plain maps.
                    Type listType = new TypeToken<List<Patrolling_routeDto.BitChartTaskList>>() {
                    }.getType();
                    resultDtoArrayList1 = gson.fromJson(String.valueOf(jsonArray), listType);
                    // Rows are appended, not replaced, so a clean list depends on the clear done
                    // before every fetch.
                    bitList.addAll(resultDtoArrayList1);

                    Log.e("resultDtoArrayList size", String.valueOf(bitList.size()));
                    setTaskTypeList(bitList);

                } else if (keyStatus.equalsIgnoreCase("False")) {
                    CommanFunction.AboutBox("There is no Circle Task For this date", Patrolling_RouteActivity.this);

                } else if (keyStatus.equalsIgnoreCase("No Record Found")) {
                    Toast.makeText(Patrolling_RouteActivity.this, "No Record Found", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Patrolling_RouteActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            } catch (final Exception e) {
                e.printStackTrace();
                Toast.makeText(Patrolling_RouteActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds a new adapter and a new layout manager and animator on every call. The divider and
     * the touch listener are added only on the first call, because RecyclerView keeps every
     * decoration and listener added. Adding them again would draw extra dividers and open the next
     * screen once per listener on each tap.
     */
    public void setTaskTypeList(List<Patrolling_routeDto.BitChartTaskList> bitList) {
        boolean firstLoad = mybitAdapter == null;
        mybitAdapter = new Patrolling_RouteAdapter(bitList, Patrolling_RouteActivity.this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(Patrolling_RouteActivity.this);
        recyclerView.setLayoutManager(mLayoutManager1);
        if (firstLoad) {
            recyclerView.addItemDecoration(new DividerItemDecoration(Patrolling_RouteActivity.this, LinearLayoutManager.VERTICAL));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mybitAdapter);
        if (firstLoad) {
        recyclerView.addOnItemTouchListener(new FragmentDrawer.RecyclerTouchListener(Patrolling_RouteActivity.this, recyclerView, new FragmentDrawer.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The listener keeps the list passed on the first call, which is the field list
                // itself, so later fetches are visible here. Each task must have at least one task
                // point, because get(0) is read.
                Patrolling_routeDto.BitChartTaskList data = bitList.get(position);
                Intent intent = new Intent(Patrolling_RouteActivity.this, Patrolling_ViewCommentActivity.class);
                intent.putExtra("BitChartTaskPointId", data.getTaskPointList().get(0).getBitChartTaskPointId()+"");
                // The whole task travels as the Serializable extra "bitdata", and its first point
                // id travels as a string.
                intent.putExtra("bitdata", data);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        }
    }

}
