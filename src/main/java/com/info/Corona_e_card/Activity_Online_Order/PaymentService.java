/*
 * Service that repeatedly uploads order records stored in CoronaPaytmDatabase to the same SOAP
 * method the payment screen uses. A Timer fires 5 seconds after onCreate and then every 30
 * seconds. Each tick loads all records and starts one AddInformationServices task per record that
 * is not already in flight, tracked by primary id in pendingIds. A task deletes its record when
 * the server's Result is True and clears its id from pendingIds once its reply is handled, so a
 * record that did not succeed is sent again on a later tick. The service stops itself when there
 * is no internet or nothing is left to upload.
 */
package com.info.Corona_e_card.Activity_Online_Order;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.info.CitizenEye.ParameterUtill;
import com.info.Corona_e_card.CoronaDatabase.CoronaPaytmDatabase;
import com.info.Corona_e_card.Corona_e_cardUrlUtil;
import com.info.Corona_e_card.DTO.PaymentUploadDto;
import com.info.traffic.CommanFunction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class PaymentService extends Service
{

    private static final String TAG = PaymentService.class.getSimpleName();
    private Timer timer;
    /**
     * Replaced by a fresh list from the database on every tick.
     */
    static ArrayList<PaymentUploadDto> paymentUploadArrayList;
    /**
     * Scratch value written by the tick loop just before each task is created.
     * AddInformationServices copies it when constructed, so the assignment must come before the
     * new.
     */
    int Primary_id = 0;
    /**
     * Reassigned to a new helper on every tick; tasks read this field when deleting, so they use
     * whichever helper the latest tick created.
     */
    CoronaPaytmDatabase coronaPaytmDatabase;
    // ids of records whose upload has started and not yet finished
    private final Set<Integer> pendingIds = Collections.synchronizedSet(new HashSet<Integer>());

    private TimerTask updateTask = new TimerTask()
    {
        @Override
        public void run()
        {
            // Collections.synchronizedSet locks on the set itself, so while a tick holds this
            // monitor, add and remove calls on pendingIds from other threads wait until the whole
            // scan ends.
            synchronized (pendingIds)
            {
                Log.e("Uploaded"," service");
                // No connection, or an empty table, stops the service; onDestroy then cancels the
                // timer, so no further ticks run until the service is started again.
                if (CommanFunction.haveInternet(getApplicationContext()))
                {
                    coronaPaytmDatabase = new CoronaPaytmDatabase(getApplicationContext());
                    paymentUploadArrayList = coronaPaytmDatabase.getAllPaymentRecord();
                    if (paymentUploadArrayList.size() > 0)
                    {
                        for (int i = 0; i < paymentUploadArrayList.size(); i++)
                        {
                            PaymentUploadDto paymentUploadDto = paymentUploadArrayList.get(i);

                            Primary_id = paymentUploadDto.getPrimaryId();
                            // add returns false when the id is already present, meaning an earlier
                            // task for this record has not finished. For example, record 7 started
                            // on one tick and still waiting on the next is skipped rather than
                            // sent twice at once.
                            if (!pendingIds.add(Primary_id))
                            {
                                continue;
                            }

                            AddInformationServices makeAuthenticationServices = new AddInformationServices();
                            makeAuthenticationServices.execute(paymentUploadDto.getJsonPayment() + "");
                        }
                    }else{
                        stopSelf();
                    }

                }else{
                    stopSelf();
                }
            }
        }
    };



    /**
     * Returns null, so clients cannot bind; the service works only when started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }




    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.e(TAG, "Service creating");
        // The Timer runs the task on its own named background thread. schedule is fixed-delay: the
        // first run comes 5 s after creation, and each later run comes 30 s after the previous one
        // actually ran.
        timer = new Timer("PestControlWebService");
        try
        {
            timer.schedule(updateTask, 5000L, 30000L);
        } catch (Exception e)
        {
        }
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.e(TAG, "Service destroying");
        try
        {
            // Cancelling lets a tick that is already running finish but stops later ones; upload
            // tasks already started are not cancelled.
            timer.cancel();
            timer = null;
        } catch (Exception e)
        {
        }
    }


    /**
     * Same SOAP call as in the payment screen. On IOException or XmlPullParserException it returns
     * a fixed No Record Found text, which contains no "True", so the record stays stored and is
     * retried.
     */
    public String CallApiForData(String jsonPayment) {


        String METHOD_NAME = Corona_e_cardUrlUtil.METHOD_NAME_AddGroceryOrder;
        String NAMESPACE = Corona_e_cardUrlUtil.NAMESPACE;
        String URL = Corona_e_cardUrlUtil.URL;
        String SOAP_ACTION = Corona_e_cardUrlUtil.SOAP_ACTION_GET_AddGroceryOrder;

        String result = "";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName(ParameterUtill.GroceryOrderMdl);
        propertyInfo.setValue(jsonPayment);

        request.addProperty(propertyInfo);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        Log.e("request", "" + request);

        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            result = response.toString();
            Log.e("Response", result + "---");
            return result;

        } catch (final IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        result = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        return result;
    }


    /**
     * Uploads one stored record and, on success, deletes it from the database by the id captured
     * when the task was built.
     */
    public class AddInformationServices extends AsyncTask<String, String, String>
    {
        // id of the record this task uploads, taken when the task is created
        int primaryId = Primary_id;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... params)
        {
            String result = "";

            String jsonPayment = params[0];
            result = CallApiForData(jsonPayment);

            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            Log.e("response from server for upload data paytm------------>", result);
            // The substring test only gates parsing. The record is deleted only when the parsed
            // Result equals True, ignoring case; a parse error is logged and leaves the record
            // stored.
            if (result.trim().contains("True"))
            {

                try
                {
                    JSONObject jsobj = new JSONObject(result);
                    String msg = "";

                    String result1 = jsobj.getString("Result");
                    if (result1.equalsIgnoreCase("True"))
                    {
                        msg = jsobj.getString("Msg");

                        int serverReponcecode = coronaPaytmDatabase.delete(primaryId);

                        Log.e("DELETE from database",""+serverReponcecode);

                        Log.e("Payment done yeahhhhhhhhhhhhhhhhhh","huuureeee");

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (result.toString().trim().contains("False"))
            {
            }
            // Runs after every reply, success or not, so the next tick may resend any record still
            // in the database.
            pendingIds.remove(primaryId);
        }
    }
}
