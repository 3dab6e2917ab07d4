/*
 * Runs a multiple-choice traffic quiz from a serialized TrafficTestBean passed in the intent. One
 * question is shown at a time, at index value, with radio buttons built from its '^'-separated
 * options. A correct choice moves to the next question, a wrong one shows the incorrect status and
 * lets the user choose again. A correct answer on the last question reveals the submit button.
 * Submitting sends the device's ANDROID_ID, "true" and the test id to the SOAP method
 * AddTrafficAnswerStep, and the screen closes only when the JSON reply's Result is "True".
 */
package com.info.traffic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.info.comman.ParameterUtil;
import com.info.dto.TrafficStepDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class QuestionActivity extends DashBoard implements View.OnClickListener {
    TextView Question_txt,answerstatus,answerstatus1,answernumber;
    ImageView imagesign;
    /**
     * Replaced in onCreate by the dto's question list; value indexes into it.
     */
    List<TrafficStepDTO.TrafficTestBean.TrafficQuestionBean> trafficQuestionlist = new ArrayList<>();
    CardView card_view_number;
    Intent in;
    Toolbar mToolbar;
    TrafficStepDTO.TrafficTestBean dto;
    RadioGroup radiogroup;
    Button submit_btn;
    /**
     * Zero-based index of the current question; it advances only after a correct answer, so the
     * counter shows value+1 of size.
     */
    int value=0;
    /**
     * Set by getCurrentDateTime in MM/dd/yyyy form.
     */
    String date;
    /**
     * SOAP operation name; it is also appended to SOAP_ACTION_URL to form the SOAP action.
     */
    private final String METHOD_NAME = "AddTrafficAnswerStep";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        mTitle.setText("Traffic IQ");
        getCurrentDateTime();
        TimerMethod();
        Question_txt = (TextView) findViewById(R.id.Question_txt);
        imagesign = (ImageView) findViewById(R.id.image);

        submit_btn = (Button) findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(this);
        answerstatus = (TextView) findViewById(R.id.answerstatus);
        card_view_number = (CardView) findViewById(R.id.card_view_number);
        answernumber = (TextView) findViewById(R.id.answernumber);
        answerstatus1=(TextView) findViewById(R.id.answerstatus1);
        trafficQuestionlist = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        // Requires the "TrafficStepDTO" extra, and getrandomview immediately reads index 0, so the
        // question list must not be empty.
        dto = (TrafficStepDTO.TrafficTestBean) extras.getSerializable("TrafficStepDTO");
        trafficQuestionlist = dto.getTrafficQuestion();
        getrandomview();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the whole question view for index value: clears the old buttons, hides the image
     * and both status texts, then recreates the options. It is called again from the check
     * listener after each correct non-final answer.
     */
    public void getrandomview() {
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        radiogroup.removeAllViews();
        RadioButton radioButton;
        String Question = trafficQuestionlist.get(value).getQuestion();
        Question_txt.setText(trafficQuestionlist.get(value).getQuestion());

        imagesign.setVisibility(View.GONE);
        answerstatus.setVisibility(View.GONE);
        answerstatus1.setVisibility(View.GONE);
        String answertxt = trafficQuestionlist.get(value).getAnswerOption();

        // An empty image path means the question has no picture, so imagesign stays GONE.
        if (trafficQuestionlist.get(value).getImage().equalsIgnoreCase("")) {


        } else {
            imagesign.setVisibility(View.VISIBLE);
            setProfileImage(trafficQuestionlist.get(value).getImage());
        }

        Log.v("answertxt", answertxt + "," + value);

        // The caret is escaped because split takes a regex in which ^ is an anchor; for example
        // "Stop^Go^Wait" gives three options.
        final String[] answerstxt = answertxt.split("\\^");
        Log.v("answerlength1", String.valueOf(answerstxt[0]));
        // Final copy of the 1-based position for the listener; comparing it to the list size
        // detects the last question.
        final int valuenum = value + 1;
        Log.v("value", String.valueOf(valuenum) + "," + trafficQuestionlist.size());
        answernumber.setText(String.valueOf(valuenum) + "/" + trafficQuestionlist.size());
        for (int i = 0; i < answerstxt.length; i++) {

            try {
                radioButton = new RadioButton(this);
                // IDs 1000+i are reused on each rebuild, which is safe because removeAllViews ran
                // first; the listener looks the checked button up by this id.
                radioButton.setId(1000 + i);
                // Prefixes the option with a letter from 'A'+i, so i=2 gives "C Wait" in the
                // example above.
                radioButton.setText(((char) ('A' + i)) + " " + answerstxt[i]);
                radioButton.setBackgroundColor(getResources().getColor(R.color.textColorPrimary));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 20);
                radioButton.setLayoutParams(params);

                Log.v("answertext", i + answerstxt[i]);

                radiogroup.addView(radioButton);

            } catch (Exception e) {
                e.toString();
            }
        }

        // Each rebuild installs a new listener, so its valuenum always belongs to the question on
        // screen.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = radiogroup.getCheckedRadioButtonId();

                RadioButton radiobutton = (RadioButton) findViewById(selectedId);
                // strip the leading option letter to get the answer text
                String s = radiobutton.getText().toString().substring(1).trim();

                Log.v("radiovalue", s);
                // Case-insensitive match of the stripped option text against getAnswer(); for
                // example "B Go" becomes "Go".
                if (s.equalsIgnoreCase(trafficQuestionlist.get(value).getAnswer())) {
                    if (valuenum != trafficQuestionlist.size()) {
                        value++;
                        answerstatus.setVisibility(View.VISIBLE);
                        answerstatus.setText("!! Correct Answer !!");
                        answerstatus.setTextColor(getResources().getColor(R.color.green));
                        Log.v("value>>>", valuenum + "," + trafficQuestionlist.size());
                        getrandomview();
                    } else {
                        answerstatus.setVisibility(View.VISIBLE);
                        answerstatus.setText("!! Correct Answer !!");
                        answerstatus.setTextColor(getResources().getColor(R.color.green));
                        group.setClickable(false);
                        submit_btn.setVisibility(View.VISIBLE);
                        answerstatus1.setVisibility(View.GONE);

                    }

                } else {
                    // A wrong pick leaves value unchanged; answerstatus1 is shown and the user can
                    // choose another option for the same question.
                    answerstatus.setVisibility(View.VISIBLE);
                    answerstatus.setText("!! Incorrect Answer !! ");
                    answerstatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    answerstatus1.setVisibility(View.VISIBLE);

                }

            }
        });

    }

    public void setProfileImage(final String image) {
        // Removes every '~' from the server path before joining it to the base host; for example
        // "~/img/a.png" becomes "/img/a.png".
        String image12 = image.replace("~", "");
        String fullurl = "http://m.traffichelp.example" + image12;
        Log.v("welcome", fullurl);
        // The loader is a process-wide singleton configured with defaults. Its options cache in
        // memory and on disk, and resetViewBeforeLoading clears the previous question's image
        // while the new one loads.
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        imageLoader.displayImage(fullurl, imagesign, options);

    }





    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_btn) {
            // Without a connection only a toast is shown, and the submit button stays visible so
            // the user can retry.
            if (haveInternet(QuestionActivity.this)) {
                SubmitCompleteDetail();
            }else{
                Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void SubmitCompleteDetail() {

        // The ANDROID_ID value is sent under the ImeiNo parameter name.
        String imei_no = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);


        // Argument order matters: doInBackground reads voids[0], voids[1] and voids[2] as device
        // id, completion flag and test id.
        new SubmitQuestionDetail().execute(imei_no,"true",dto.getTestId());
    }

    public class SubmitQuestionDetail extends AsyncTask<String, String, String> {

        ProgressDialog mDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each click creates a new task, so a new dialog is built each time; it cannot be
            // dismissed by the user while the call runs.
            if (mDialog == null) {
                mDialog = new ProgressDialog(QuestionActivity.this);
                mDialog.setMessage("Loading. Please wait...");
                mDialog.setIndeterminate(false);
                mDialog.setCancelable(false);
            }

            mDialog.show();
        }

        @Override
        protected String doInBackground(String... voids) {

            String Imeino = voids[0];
            String IsComplted = voids[1];
            String TestId = voids[2];

            Log.e("Imeino", Imeino);
            Log.e("IsCompleted",IsComplted);
            Log.e("TestId",TestId);


            // Runs the SOAP call off the UI thread; an empty string comes back on I/O or XML parse
            // failure.
            return CallApiForGetDiscountedServer(Imeino,IsComplted,TestId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }

            Log.v("Result",s);
            // An empty string is the failure signal from CallApiForGetDiscountedServer.
            if (!s.equalsIgnoreCase("")) {

                parseOfficersListResponse(s);

            }else{
                Toast.makeText(QuestionActivity.this,"Something went wrong",Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Builds a request with three named properties (device id, completion flag, test id) and
         * posts it to Traffic_URL. The response is read as a SoapPrimitive and returned as its
         * string form, which parseOfficersListResponse expects to be JSON.
         */
        public String CallApiForGetDiscountedServer(String Imeino, String IsCompleted, String testId) {
            SoapObject Request = new SoapObject(CommonUtilities.NAME_SPACE_URL,
                    METHOD_NAME);

            PropertyInfo proItmo = new PropertyInfo();
            proItmo.setName(ParameterUtil.ImeiNo);
            proItmo.setValue(Imeino);
            Request.addProperty(proItmo);

            PropertyInfo proIsComleted = new PropertyInfo();
            proIsComleted.setName(ParameterUtil.IsCompleted);
            proIsComleted.setValue(IsCompleted);
            Request.addProperty(proIsComleted);

            PropertyInfo dateTime = new PropertyInfo();
            dateTime.setName(ParameterUtil.TestId);
            dateTime.setValue(testId);
            Request.addProperty(dateTime);




            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Switches ksoap2 to the serialization conventions that .NET web services expect.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(CommonUtilities.Traffic_URL);

            try {
                androidHttpTransport.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME,
                        soapEnvelope);
                SoapPrimitive sh = (SoapPrimitive) soapEnvelope.getResponse();
                String myResult = sh.toString();
                Log.e("Response traffic test", "" + myResult);
                return myResult;

            } catch (IOException e1) {

                Log.e("IOException", e1.toString());
            } catch (XmlPullParserException e1) {

                Log.e("Exception", e1.toString());
            }
            return "";
        }

        /**
         * Expects a JSON object with a "Result" field. "True" in any case closes the quiz, while
         * any other value, a missing field or invalid JSON shows the same error toast.
         */
        public void parseOfficersListResponse(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String resultstr = jsonObject.getString("Result");
                if(resultstr.equalsIgnoreCase("True")){
                    QuestionActivity.this.finish();
                }else{
                    Toast.makeText(QuestionActivity.this,"Something went wrong",Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

                e.printStackTrace();
                Toast.makeText(QuestionActivity.this,"Something went wrong",Toast.LENGTH_LONG).show();
            }
        }


    }

    /**
     * Formats the current moment in the device's default locale and time zone, with month and day
     * zero-padded to two digits.
     */
    public void getCurrentDateTime() {

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM/dd/yyyy");
        Date date1 = new Date();

        date = dateFormat.format(date1);

        Log.e("date.......", "" + date);
    }
}
