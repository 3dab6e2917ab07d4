/*
 * Collects a written feedback for one complaint, posts it to the server and saves it locally when
 * the server accepts it. onCreate reads the complaint id from the intent and wires the submit
 * button. A tap on submit checks connectivity and that the description is not empty, records the
 * current date and time, builds the DTO in fillDto and starts UploadFeedbackData. That task posts
 * through uploadFeedbackDataMethod on a background thread and parses the JSON reply. It then
 * signals splashHandler, which either stores the DTO and closes the screen or shows a retry toast.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.info.dto.FeedbackComplainDto;
import com.info.service.TrafficService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class SendComplaintFeedbackActivity extends DashBoard {
	EditText edtDescription,edtTitle;
	Button btnSubmit,btnhelpicon;
	TextView txtCountDescription;
	Dialog helpDialog;
	FeedbackComplainDto FeedbackDto;
	ProgressDialog progDailog;
	/**
	 * Built by fillDto on each submit; splashHandler stores it locally after a successful upload.
	 */
	FeedbackComplainDto feedbackDto;
	TrafficService aceessFunction;
	String Complaintid = "";
	Document document;
	NodeList nodeList1,nodeList2;
	/**
	 * Set in the submit click just before fillDto joins them into the DTO's date-time value.
	 */
	String date,time;
	Toolbar mToolbar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_complaint_feedback);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Sets the active server URL from the state id before TrafficService is created.
		SettingAppEnvornment();
		// The starting intent must carry a "ComplaintId" string extra; its value is copied into
		// every feedback sent from this screen.
		Complaintid = getIntent().getStringExtra("ComplaintId").toString();
		aceessFunction = new TrafficService(this);
		initialize();
		hideFooter();
	}
	
	
	private void initialize(){
		edtTitle = (EditText)findViewById(R.id.edtitle);

		edtDescription = (EditText)findViewById(R.id.edtDescription);
		btnSubmit = (Button)findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(new OnButtonClick());
		txtCountDescription = (TextView)findViewById(R.id.textCount);
		edtDescription.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length against 200, for example 15 typed characters display as
				// "15/200".
				txtCountDescription.setText("" + s.length()+"/200");       
			}
		});
	}
	
	private void fillDto()
	{
		// Must run after date and time are set in the submit click, otherwise the date-time value
		// reads "null null".
		feedbackDto = new FeedbackComplainDto();
		feedbackDto.setComplaintid(Complaintid);
		// The title field on screen is not read; an empty title is always sent to the DTO.
		feedbackDto.setTitle("");
		feedbackDto.setDescription(edtDescription.getText().toString());
		feedbackDto.setDateTime(date+" "+time);
	}
	
	//**** Send Report Details to server *****
	public String uploadFeedbackDataMethod(){
		String result = "";
		// Replaces the shared static parameter list, so any parameters left over from an earlier
		// request are dropped.
		CommonUtilities.postParameters = new ArrayList<>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key", "InsertComplaintFeedback"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("CompId", feedbackDto.getComplaintid()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("FBDate",feedbackDto.getDateTime()));
		String desc = feedbackDto.getDescription();
		try {
			// The description is URL-encoded before it goes into the parameters; if UTF-8 is
			// unavailable the raw text is sent instead.
			desc = URLEncoder.encode(desc, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		CommonUtilities.postParameters.add(new BasicNameValuePair("Feedback", desc));

		// Only logs the request as a query string; it does not change the parameters that are
		// posted.
		prepareUrl();

		try {
			// Any failure is caught and leaves result as an empty string, which
			// parseResponseoFeedback turns into "fail".
			result = CustomHttpClient.executeHttpPost(CommonUtilities.All_URL, CommonUtilities.postParameters);
			Log.e("Resp of Gfeedback  Complaintid" ,"Resp of Gfeedback Complaintid"+ result.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public void btnBackClick(View v) {
		finish();

	}	
	
	public void prepareUrl() {
		String s = "";
		String abc;
		// Joins the pairs as name=value&, for example "key=InsertComplaintFeedback&CompId=...";
		// the trailing '&' is cut off below.
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
			abc = CommonUtilities.postParameters.get(i).getName() + "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";
			s = s + abc;
		}
		if (s.length() > 0)
			s = s.substring(0, s.length() - 1);

		Log.e("url feedback.......", CommonUtilities.All_URL + "?" + s);
	}
	
	/**
	 * Returns "ok" only when the reply is a JSON object whose "Result" equals "OK" in any case. A
	 * missing key, bad JSON or an empty reply all give "fail".
	 */
	public String parseResponseoFeedback(String sttring)
	{
		String result1 = "";
		String result = "fail";
		try
		{
			JSONObject resp = new JSONObject(sttring);
		result1 = resp.getString("Result");		
		Log.e("==========", "=======result******"+result1);
		  if (result1.equalsIgnoreCase("OK"))
         {
			  result = "ok";
         }
		}
		catch (JSONException e)
		{
	      Log.e("exception in parse resp", e.toString());
	    }
		return result;
			
	}
	private void ShowHelpDailog(String title) {
		helpDialog = new Dialog(this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.helpdialog);
		Button btnClose = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txttitle = (TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) helpDialog.findViewById(R.id.txtdetail);
		txttitle.setText(title);
		// The help text is always the report-detail string, whatever title is passed.
		txtdetail.setText(R.string.report_detail_help);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helpDialog.dismiss();
			}
		});
		helpDialog.show();
	}
	
	class OnButtonClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btnSubmit) {
				// Checks are made in order: connectivity first, then a non-empty description. Each
				// failure shows its own toast and nothing is uploaded.
				if(DashBoard.haveInternet(SendComplaintFeedbackActivity.this))
				{
				    if (!"".equalsIgnoreCase(edtDescription.getText()
							.toString()))
					 {
					  // Code for Date and time
					   DateFormat df = new SimpleDateFormat("MM/dd/yyyy",
												Locale.ENGLISH);
					   // Formats the hour on a 12-hour clock followed by an AM/PM marker.
					   DateFormat df1 = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
					     
					    Date today = new Date();
					    date = df.format(today);
					    time = df1.format(today);
					    Log.e("key value after parse in post", ""+"time=="+time);
				        Log.e("key value after parse in post", ""+"date=="+date);
				    
				        fillDto();
				        // The string argument is ignored by the task.
				        new UploadFeedbackData().execute("");
					 }
				    else {
				      Toast.makeText(getApplicationContext(), "Description Required!", Toast.LENGTH_LONG).show();			
				    	}
				  }
				 else{
					Toast.makeText(getApplicationContext(), "Internet Connection is Required!", Toast.LENGTH_LONG).show();
					 }
				
			}
		}

	}
@SuppressWarnings("deprecation")
class UploadFeedbackData extends AsyncTask<String, String, String>{
		
		@Override
		protected void onPreExecute() {
			//****Get loading message from Resource
			String PleaseWait = getResources().getString(R.string.please_wait);
			String Loading = getResources().getString(R.string.loading);
			// Show progress dialog
			 progDailog = ProgressDialog.show(SendComplaintFeedbackActivity.this, PleaseWait, Loading);
			Log.e("Get Data From Server Class", "Get Data From Server Class");
			cancelDownloadingjoin();				
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			// Runs off the main thread, so the network post in uploadFeedbackDataMethod does not
			// block the UI.
			return uploadFeedbackDataMethod();
		}
		@Override
		protected void onPostExecute(String result) {
			
			 Log.e("onpost of upload" ,"onpost of upload" );
			 // The dialog is dismissed before parsing, so it closes whether the upload succeeded
			 // or failed.
			 progDailog.dismiss();
			 progDailog = null;			 
	    	 String status = parseResponseoFeedback(result);
	    	 Log.e("key value after parse in post",status );
	    	 // Routes the result through splashHandler: message 1 on success, message 0 on any
	    	 // other reply.
	    	 if(status.equalsIgnoreCase("ok"))
	    	     splashHandler.sendEmptyMessage(1);
	    	 else
	    		 splashHandler.sendEmptyMessage(0);
		super.onPostExecute(result);
		}
		
		public void cancelDownloadingjoin() 
		{
			// Lets the user cancel the progress dialog; cancelling stops the task and closes the
			// activity.
			progDailog.setCancelable(true);
			progDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);			
					finish();
				} 
			});
		} 
	}

    Handler splashHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what)
		{
		case 1:		
			// Saves the sent feedback locally through TrafficService and then closes the screen;
			// nothing happens if no DTO was built.
			if (feedbackDto != null)
			{
			Log.e("===========", "====="+"handler=======");
			aceessFunction.AddComplaintFeedback(feedbackDto);
			finish();
			Toast.makeText(SendComplaintFeedbackActivity.this, "Your Feedback send Successfully!", Toast.LENGTH_LONG).show();
			
			}
			break;
			
	   case 0:
			Toast.makeText(getApplicationContext(), "Please Try Again Later !", Toast.LENGTH_SHORT).show();
			break;
	}
	}
  };
  
	@Override
	public void SettingAppEnvornment() {
		Log.e("Active URL..Before Set", CommonUtilities.IWitnessHandlerURL);
		// Sets the shared URL values according to CommonUtilities.STATE_ID; the before and after
		// values are logged for comparison.
		CommanFunction.setUrlByStateId(SendComplaintFeedbackActivity.this,
				CommonUtilities.STATE_ID);
		Log.e("Active URL..After Set", CommonUtilities.IWitnessHandlerURL);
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

		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.mymenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch ((item.getItemId())) {
		// The toolbar's up arrow closes this screen.
		case android.R.id.home:
			finish();
			break;
		case R.id.About:
			// Each of the About, Disclaimer and Developer items opens AboutCitizenCOPActivity with
			// a title and a page link, but only when online.
			if (haveInternet(this)) {
				Intent intent = new Intent(this, AboutCitizenCOPActivity.class);
				intent.putExtra("Title", getResources().getString(R.string.about_citizen_cop_menu));
				intent.putExtra("Link", "http://www.appsite.example/?page_id=1039");
				startActivity(intent);
			} else
				Toast.makeText(this, "No Internet Connection",Toast.LENGTH_SHORT).show();
			break;
		case R.id.Declimer:
			if (haveInternet(this)) {
				Intent intent = new Intent(this, AboutCitizenCOPActivity.class);
				intent.putExtra("Title", getResources().getString(R.string.diclaimer_menu));
				intent.putExtra("Link", "http://www.appsite.example/?page_id=1042");
				startActivity(intent);
			} else
				Toast.makeText(this, "No Internet Connection",Toast.LENGTH_SHORT).show();
			break;
		case R.id.DevlopedBy:
			if (haveInternet(this)) {
				Intent intent = new Intent(this, AboutCitizenCOPActivity.class);
				intent.putExtra("Title", getResources().getString(R.string.developer_menu));
				intent.putExtra("Link", "http://www.appsite.example/?page_id=1035");
				startActivity(intent);
			} else
				Toast.makeText(this, "No Internet Connection",Toast.LENGTH_SHORT).show();
			break;
		case R.id.help:
			ShowHelpDailog("Report Detail");
			break;
		
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
	
	
}
