/*
 * Shows the device's grocery order history and reconciles any order still marked PENDING with the
 * payment gateway. An AsyncTask fetches the orders over SOAP, keyed by the device's ANDROID_ID,
 * and hands the reply to parseResponse, which fills the list and starts a status check for each
 * pending order. A status check first gets a checksum from a Retrofit service, then posts MID,
 * ORDERID and CHECKSUMHASH to the gateway's order-status endpoint. On TXN_SUCCESS the order is
 * rebuilt with the gateway's transaction fields in the shared jsonObjectParent and sent back over
 * SOAP. A "True" reply to that upload reloads the whole list, which in turn rechecks whatever is
 * still pending.
 */
package com.info.Corona_e_card.Activity_Online_Order;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.CitizenEye.ParameterUtill;
import com.info.Corona_e_card.Adapter.RashanOrderAdapter;
import com.info.Corona_e_card.Corona_e_cardUrlUtil;
import com.info.Corona_e_card.DTO.RashanOrderDTO;
import com.info.Paytm.Api;
import com.info.Paytm.Checksum;
import com.info.Paytm.Paytm;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity holding one RecyclerView of orders; both AsyncTasks and the Retrofit callback are inner
 * classes, so they read and write this activity's fields directly.
 */
public class RashanOrderListActivity extends AppCompatActivity {

    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView recyclerView;
    RashanOrderAdapter rashanOrderAdapter;
    /**
     * Both lists are replaced with new empty lists in getRashanOrderServices.onPreExecute, so each
     * reload starts from nothing instead of appending to the previous results.
     */
    ArrayList<RashanOrderDTO> rashanOrderDTOSList,rashanListpending;
    /**
     * Created lazily by the first fetch and then reused; AddPendingInformationServices dismisses
     * it without creating it, which works because an upload only starts after a fetch has run.
     */
    private ProgressDialog pd;

   // Toolbar
   Toolbar toolbar;
    /**
     * Holds the device's ANDROID_ID once initialize runs; it is the only key sent to fetch orders,
     * and it is reused when parseResponsePending reloads the list.
     */
    String SecureKey = "";
    /**
     * A single JSON object shared by every pending-order upload; each successful status check
     * overwrites its keys with that order's values before the object is serialized.
     */
    JSONObject jsonObjectParent;
    String checksum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);;
        setContentView(R.layout.activity_quarntine_patient_list);
        // Relaxing the thread policy lets blocking network I/O, such as the status POST made
        // inside the Retrofit callback, run without StrictMode objecting.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        setToolbar();
        initialize();
        // Set up after initialize has already queued the fetch, which is fine because it is only
        // read later, inside a network callback.
        jsonObjectParent = new JSONObject();
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Order History");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              onBackPressed();

            }
        });
    }


    /**
     * Wires the list view and starts the first fetch; when there is no connection it only shows a
     * dialog and the list stays empty.
     */
    private void initialize() {
        recyclerView = findViewById(R.id.recycler_view);
        SecureKey =  Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("SecureKey--------------------------------------------------->",SecureKey);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // The connectivity check happens once, here; reloads started from parseResponsePending
        // skip it.
        if (CommanFunction.haveInternet(getApplicationContext())) {
            new getRashanOrderServices().execute(SecureKey);

        } else {
            CommanFunction.AboutBox("Please check internet connection.", RashanOrderListActivity.this);

        }
    }

    /**
     * Handles a fetch reply whose text contains "True"; a JSON Result of "Fail" shows the server's
     * Msg, and any parse error falls into the catch, which shows a generic message.
     */
    public void parseResponse(String response) {

        try {
            Log.e("REG result", "" + response);
            JSONObject jObject = new JSONObject(response);
            String result = jObject.getString("Result");
            if (result.equalsIgnoreCase("True")) {
                if (result.equalsIgnoreCase("True")) {

                    Log.e(" jsonArray",""+jObject.getJSONArray("GroceryOrder"));

                    // Gson maps each element of the GroceryOrder array onto RashanOrderDTO through
                    // a TypeToken, so a list of any length, including zero, becomes a List without
                    // a manual loop.
                    List<RashanOrderDTO> rashanList = new Gson().fromJson(String.valueOf(jObject.getJSONArray("GroceryOrder")),
                            new TypeToken<List<RashanOrderDTO>>(){}.getType());

                    rashanOrderDTOSList.addAll(rashanList);
                    Log.e("corona patient list size------------------------------------------",String.valueOf(rashanOrderDTOSList.size()));

                    // The adapter is built once per fetch over the full list, so pending and paid
                    // orders are both displayed.
                    rashanOrderAdapter = new RashanOrderAdapter(this,rashanOrderDTOSList);
                    recyclerView.setAdapter(rashanOrderAdapter);

                    // Scans every order after the list is shown; for example, with three orders of
                    // which the second is PENDING, only the second starts a status check.
                    for (int i = 0; i < rashanOrderDTOSList.size(); i++) {

                        // The comparison ignores case, so "pending" and "Pending" also start a
                        // status check.
                        if(rashanOrderDTOSList.get(i).getPaymentStatus().equalsIgnoreCase("PENDING")) {

                            rashanListpending.add(rashanOrderDTOSList.get(i));
                            RashanOrderDTO rashanDTO;
                            Log.e("rashanListtemp size------------>",""+rashanListpending.size());

                             rashanDTO = rashanOrderDTOSList.get(i);

                            Log.e("rashanListtemp size------------>",""+rashanListpending.size());

                            Log.e("GroceryOrderId ------------>",""+rashanDTO.getGroceryOrderId());
                            Log.e("Category ------------>",""+rashanDTO.getCategory());
                            Log.e("city_id ------------>",""+rashanDTO.getCity_id());
                            Log.e("Name ------------>",""+rashanDTO.getName());
                            Log.e("MobileNo ------------>",""+rashanDTO.getMobileNo());
                            Log.e("AlternateNo ------------>",""+rashanDTO.getAlternateNo());
                            Log.e("EmailId ------------>",""+rashanDTO.getEmailId());
                            Log.e("SocietyName ------------>",""+rashanDTO.getSocietyName());
                            Log.e("BuildingName ------------>",""+rashanDTO.getBuildingName());
                            Log.e("DeliveryAddress ------------>",""+rashanDTO.getDeliveryAddress());
                            Log.e("DeliveryAddressLine1 ------------>",""+rashanDTO.getDeliveryAddressLine1());
                            Log.e("DeliveryAddressLine2 ------------>",""+rashanDTO.getDeliveryAddressLine2());
                            Log.e("Landmark ------------>",""+rashanDTO.getLandmark());
                            Log.e("ZoneNo ------------>",""+rashanDTO.getZoneNo());
                            Log.e("WardNo ------------>",""+rashanDTO.getWardNo());
                            Log.e("Quantity ------------>",""+rashanDTO.getQuantity());
                            Log.e("TotalAmount ------------>",""+rashanDTO.getTotalAmount());
                            Log.e("PayTM_TranjectionId ------------>",""+rashanDTO.getPayTM_TranjectionId());
                            Log.e("PaymentStatus ------------>",""+rashanDTO.getPaymentStatus());
                            Log.e("OrderId ------------>",""+rashanDTO.getOrderId());
                            Log.e("TranjectionDate ------------>",""+rashanDTO.getTranjectionDate());
                            Log.e("BankName ------------>",""+rashanDTO.getBankName());
                            Log.e("GatewayName ------------>",""+rashanDTO.getGatewayName());
                            Log.e("PaymentMode ------------>",""+rashanDTO.getPaymentMode());
                            Log.e("Currency ------------>",""+rashanDTO.getCurrency());
                            Log.e("CheckSum ------------>",""+rashanDTO.getCheckSum());
                            Log.e("SecureKey ------------>",""+rashanDTO.getSecureKey());
                            Log.e("*******************************************************************************","*******************************************************************");
                            // Each pending order gets its own asynchronous check, so several
                            // checks can be in flight at once and may finish in any order.
                            verifyTransactionStatus(rashanDTO.getOrderId(),rashanDTO);

                        }

                    }

                } else if (result.equalsIgnoreCase("False")) {

                    CommanFunction.showMessage("Something went wrong!", this);

                } else if (result.equalsIgnoreCase("No Record Found")) {

                    CommanFunction.showMessage("Something went wrong!", this);

                }
            } else if (result.equalsIgnoreCase("Fail")) {

                // A "Fail" result is expected to carry a Msg field, which is shown as is; if it is
                // missing, the exception goes to the catch below.
                String msg = jObject.getString("Msg");
                CommanFunction.showMessage(msg, this);

            } else if (result.equalsIgnoreCase("No Record Found")) {

            }

        } catch (Exception e) {
            e.printStackTrace();
            CommanFunction.showMessage("Something went wrong!", this);
        }

    }

    /**
     * Runs on the background thread; it sends one SOAP 1.1 request carrying the secure key and
     * returns the reply's string value, or a fixed fallback text when the call throws an I/O or
     * XML parsing error.
     */
    public String CallApiForData(String SecurityCode) {
        SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE, Corona_e_cardUrlUtil.METHOD_NAME_GetGroceryOrder);

        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName(ParameterUtill.SecureKey);
        propertyInfo.setValue(SecurityCode);
        request.addProperty(propertyInfo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // Makes ksoap2 serialize the parameter in the style that .NET SOAP services expect.
        envelope.dotNet = true;

        envelope.setOutputSoapObject(request);
        HttpTransportSE transportSE = new HttpTransportSE(Corona_e_cardUrlUtil.URL);
        try {
            transportSE.call(Corona_e_cardUrlUtil.SOAP_ACTION_GetGroceryOrder, envelope);
            // The service is expected to return a single primitive, the JSON text that
            // parseResponse later reads.
            SoapPrimitive sonResult = (SoapPrimitive) envelope.getResponse();
            String response = sonResult.toString();
            Log.e("Response", response + "---");
            return response;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e2) {
            Log.e("Exception", e2.toString());
        }
        // The fallback text contains neither "True" nor "False", so onPostExecute sends it down
        // the "Something went wrong!" branch.
        String fail_response = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        return fail_response;
    }

    /**
     * One full fetch cycle: reset the lists and show the dialog on the UI thread, call
     * CallApiForData in the background, then route the reply on the UI thread.
     */
    public class getRashanOrderServices extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            rashanOrderDTOSList = new ArrayList<>();
            rashanListpending = new ArrayList<>();
            // Reusing the dialog avoids creating a new one on each reload triggered by a
            // successful pending upload.
            if (pd == null) {
                pd = new ProgressDialog(RashanOrderListActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();

        }

        @Override
        protected String doInBackground(String... params) {

            String secureKey = params[0];
            return CallApiForData(secureKey);
        }

        @Override
        protected void onPostExecute(String response) {

            super.onPostExecute(response);

            Log.e("response from server apply for corona patient------------>", response);

            // The reply is routed by substring, not by parsing, so any reply text that contains
            // "True" anywhere reaches parseResponse, and a reply containing "False" but not "True"
            // gets the order_string dialog.
            if (response.trim().contains("True")) {

                pd.dismiss();
                parseResponse(response);

            } else if (response.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox(getResources().getString(R.string.order_string), RashanOrderListActivity.this);

            } else {
                // Reached by the offline fallback text from CallApiForData and by any other reply
                // holding neither word.
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", RashanOrderListActivity.this);
            }

        }
    }

    /**
     * Confirms one pending order with the gateway: a checksum is requested from the Retrofit
     * service, and its result is posted to the order-status endpoint; only a TXN_SUCCESS reply
     * leads to an upload of the order.
     */
    private void verifyTransactionStatus(String OrderId, RashanOrderDTO rashanDTO) {

        // A new Retrofit client is built on every call, using Gson to read the Checksum reply.
        final Api paytmMainUrl = new Retrofit.Builder()
                .baseUrl("http://m.app-host.example/corona/Checksumcsharp/")
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);

        // Only the order id and merchant id are filled in; the other constructor arguments are
        // blank strings, and getChecksum is likewise sent blanks for everything but those two
        // values.
        final Paytm paytm =
                new Paytm(
                        OrderId,
                        "",
                        "YOUR_PAYTM_MID",
                        "",
                        "",
                        "",
                        "",
                        ""
                );

        Call<Checksum> call;

        call = paytmMainUrl.getChecksum(
                paytm.getmId(),
                paytm.getOrderId(),
                "",
                "",
                "",
                "",
                "",
                "");


        // enqueue runs the checksum request asynchronously; its failure callback below is empty,
        // so a network failure leaves the order pending until the next reload.
        call.enqueue(new Callback<Checksum>() {
            @Override
            public void onResponse(Call<Checksum> call, Response<Checksum> response) {
                Log.e("response PIU.....", response.toString() );

                // TreeMap keeps the keys in sorted order: CHECKSUMHASH, MID, ORDERID.
                TreeMap<String, String> paramMap = new TreeMap<String, String>();

                paramMap.put("MID", "YOUR_PAYTM_MID");
                paramMap.put("ORDERID", paytm.getOrderId());
                // A missing body, as with an error status or an empty reply, ends the check before
                // any status request is made.
                if (response.body() == null) {
                    return;
                }
                paramMap.put("CHECKSUMHASH", response.body().getChecksumHash());


                // The sorted map becomes the JSON body of the status request, for example
                // {"CHECKSUMHASH":"…","MID":"…","ORDERID":"…"}.
                JSONObject object = new JSONObject(paramMap);
                String post_data = object.toString();


                URL url=null;
                try {
                    url = new URL("https://securegw.paytm.in/order/status");

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                Log.e("post_data>>>>>>>>>>>",post_data);
                Log.e("url>>>>>>>>>>>",""+url);
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setDoOutput(true);

                    // The body is written and the stream closed before the response is read,
                    // because reading the input stream is what sends the request.
                    DataOutputStream dStream = new DataOutputStream(connection.getOutputStream());
                    dStream.writeBytes(post_data);
                    dStream.close();

                    InputStream responseStream = connection.getInputStream();

                    reader = new BufferedReader(new InputStreamReader(responseStream));

                    // Only the first line of the reply is read and parsed as the status JSON.
                    String line = reader.readLine();

                    if (line != null) {
                        System.out.append("Response: " + line);
                        Log.e("Post data:  paytm transaction status api----------->>", post_data);
                        Log.e("Response:  paytm transaction status api----------->>", line);

                        JSONObject resultObject = new JSONObject(line);
                        String STATUS = resultObject.getString("STATUS");
                        // Any status other than TXN_SUCCESS, for example a failed or still-pending
                        // one, leaves the order untouched on the server.
                        if (STATUS.equalsIgnoreCase("TXN_SUCCESS")) {
                            try {

                                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                                Date date = new Date();
                                dateFormat.format(date);


                                // The id, city and quantity fields go through Integer.parseInt, so
                                // a non-numeric value throws, and the catch below skips the upload
                                // for that order.
                                jsonObjectParent.put("GroceryOrderId", Integer.parseInt(rashanDTO.getGroceryOrderId()));
                                jsonObjectParent.put("Category", rashanDTO.getCategory());
                                jsonObjectParent.put("city_id", Integer.parseInt(rashanDTO.getCity_id()));
                                jsonObjectParent.put("Name", rashanDTO.getName());
                                jsonObjectParent.put("MobileNo", rashanDTO.getMobileNo());
                                jsonObjectParent.put("AlternateNo", rashanDTO.getAlternateNo());
                                jsonObjectParent.put("EmailId", rashanDTO.getEmailId());
                                jsonObjectParent.put("SocietyName", rashanDTO.getSocietyName());
                                jsonObjectParent.put("BuildingName", rashanDTO.getBuildingName());
                                jsonObjectParent.put("DeliveryAddress", rashanDTO.getDeliveryAddress());
                                jsonObjectParent.put("DeliveryAddressLine1", rashanDTO.getDeliveryAddressLine1());
                                jsonObjectParent.put("DeliveryAddressLine2", rashanDTO.getDeliveryAddressLine2());
                                jsonObjectParent.put("Landmark", rashanDTO.getLandmark());
                                jsonObjectParent.put("ZoneNo", rashanDTO.getZoneNo());
                                jsonObjectParent.put("WardNo", rashanDTO.getWardNo());
                                jsonObjectParent.put("Quantity", Integer.parseInt(rashanDTO.getQuantity()));
                                jsonObjectParent.put("TotalAmount", rashanDTO.getTotalAmount());
                                // Transaction id, status, date, bank, gateway and payment mode
                                // come from the gateway's reply, while the remaining fields are
                                // copied from the stored order.
                                jsonObjectParent.put("PayTM_TranjectionId", resultObject.getString("TXNID"));
                                jsonObjectParent.put("PaymentStatus", resultObject.getString("STATUS"));
                                jsonObjectParent.put("OrderId", rashanDTO.getOrderId());
                                jsonObjectParent.put("TranjectionDate", resultObject.getString("TXNDATE"));
                                jsonObjectParent.put("BankName", resultObject.getString("BANKNAME"));
                                jsonObjectParent.put("GatewayName", resultObject.getString("GATEWAYNAME"));
                                jsonObjectParent.put("PaymentMode", resultObject.getString("PAYMENTMODE"));
                                jsonObjectParent.put("Currency", rashanDTO.getCurrency());
                                jsonObjectParent.put("CheckSum", rashanDTO.getCheckSum());
                                jsonObjectParent.put("SecureKey", rashanDTO.getSecureKey());

                                Log.e("jsonObjectParent-----------------for pending transactions",jsonObjectParent.toString());

                                // The shared object is turned into a string at this moment, so
                                // keys overwritten later for another order do not change the
                                // payload already handed to the task.
                                new AddPendingInformationServices().execute(""+jsonObjectParent);

                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }

                    reader.close();

                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            public void onFailure(Call<Checksum> call, Throwable t) {

            }
        });


    }

    /**
     * Handles the upload reply; a "True" result starts a full reload, so the corrected order shows
     * with its new status and any order still pending is checked again.
     */
    public void parseResponsePending(String response) {

        try {
            Log.e("REG result", "" + response);
            JSONObject jObject = new JSONObject(response);
            String result = jObject.getString("Result");
            if (result.equalsIgnoreCase("True")) {
                new getRashanOrderServices().execute(SecureKey);
            } else if (result.equalsIgnoreCase("Fail")) {
                String msg = jObject.getString("Msg");
            } else if (result.equalsIgnoreCase("No Record Found")) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same SOAP call pattern as CallApiForData, but it invokes the AddGroceryOrder action and
     * sends the order's JSON string as the GroceryOrderMdl parameter.
     */
    public String CallApiForDataPending(String addGroceryOrderPending) {
        SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE, Corona_e_cardUrlUtil.METHOD_NAME_AddGroceryOrder);

        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName(ParameterUtill.GroceryOrderMdl);
        propertyInfo.setValue(addGroceryOrderPending);
        request.addProperty(propertyInfo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;

        envelope.setOutputSoapObject(request);

        HttpTransportSE transportSE = new HttpTransportSE(Corona_e_cardUrlUtil.URL);
        Log.e("request",""+request);

        try {
            transportSE.call(Corona_e_cardUrlUtil.SOAP_ACTION_GET_AddGroceryOrder, envelope);

            SoapPrimitive sonResult = (SoapPrimitive) envelope.getResponse();
            String response = sonResult.toString();
            Log.e("Response", response + "---");
            return response;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e2) {
            Log.e("Exception", e2.toString());
        }
        // Same fallback text as the fetch; it contains neither "True" nor "False", so
        // onPostExecute only dismisses the dialog.
        String fail_response = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        return fail_response;
    }

    /**
     * Uploads one reconciled order; it has no dialog of its own and only dismisses the shared one
     * when the reply arrives.
     */
    public class AddPendingInformationServices extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            String addGroceryOrderPending = params[0];
            return CallApiForDataPending(addGroceryOrderPending);
        }

        @Override
        protected void onPostExecute(String response) {

            super.onPostExecute(response);

            Log.e("response from server upload pending paytm data------------>", response);

            // As in the fetch task, routing is by substring: only a reply containing "True" is
            // parsed, and every other reply just dismisses the dialog.
            if (response.trim().contains("True")) {

                pd.dismiss();
                parseResponsePending(response);

            } else if (response.toString().trim().contains("False")) {
                pd.dismiss();
            } else {
                pd.dismiss();
            }

        }
    }
}
