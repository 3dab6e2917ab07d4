/*
 * Looks up a complaint by number: the user types it, a background task posts it to the server and
 * parses the XML reply, and the main thread then draws the status and message history. The task
 * fills the fields status, subStatus and pushMsgCommentList off the main thread. onPostExecute
 * then posts message 0 to splashHandler, which reads those fields and either shows a notice for
 * status "New" or calls showComplainDetail. onCreate must run SettingAppEnvornment before any
 * search, because the request goes to whatever CommonUtilities.All_URL holds at that time. Any
 * exception in the request or parsing becomes the result "Fail", which shows a toast instead of
 * details.
 */
package com.info.traffic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.info.dto.CommentDto;
import com.info.dto.PushMsgCommentDto;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ComplaintLookup extends DashBoard{
	/**
	 * Parsed reply of the latest lookup; nodeList1 holds its Table2 elements and nodeList3 its
	 * Table3 elements.
	 */
	Document document;
	NodeList nodeList1,nodeList3;
	ProgressDialog progDailog;
	Dialog helpDialog;
	Toolbar mToolbar;
	String complaintnumber;
	ArrayList<CommentDto> commentList=new ArrayList<CommentDto>();
	ArrayList<PushMsgCommentDto> pushMsgCommentList=new ArrayList<PushMsgCommentDto>();
	/**
	 * Written by getDataByClientId on the worker thread and read by splashHandler and
	 * showComplainDetail on the main thread; reset to empty at the start of every lookup.
	 */
	String status="",subStatus="";
	EditText edtsearch;
	ImageButton btnsearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden when the screen opens, until the user taps the search field.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.lookup_status);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		// Hides the default title so the custom toolbar_title TextView, set below to the
		// search_complaint string, is the only title shown.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView toolbarTitle = (TextView)mToolbar.findViewById(R.id.toolbar_title);
		toolbarTitle.setText(getResources().getString(R.string.search_complaint));
		hideFooter();
		// Must run before any search, because the post goes to CommonUtilities.All_URL and this
		// call hands STATE_ID to the code that may switch that address.
		SettingAppEnvornment();
		initialize();
	
		TimerMethod();

	}
	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs on
	 * the UI thread, where views may be touched.
	 */
	Handler splashHandler = new Handler()
	{			
		@Override
		public void handleMessage(Message msg)
		{  
			switch(msg.what)
			{
			case 0:
	
				// Compared ignoring case, so "NEW" or "new" also only shows the no_status notice,
				// and showComplainDetail is not called.
				if(status.equalsIgnoreCase("New")){
					
					CommanFunction.AboutBox(getResources().getString(R.string.no_status),ComplaintLookup.this);
				}
				else{
					showComplainDetail();
				}
			default:
				break;
			}};};
			public void initialize(){
				btnsearch=(ImageButton)findViewById(R.id.btnsearch);
				edtsearch=(EditText)findViewById(R.id.edtsearch);
				btnsearch.setOnClickListener(new OnButtonClick());
			}
/**
 * Handles the search button; a blank or all-space entry shows a prompt instead of starting a
 * request.
 */
class OnButtonClick implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
		if (v.getId()==R.id.btnsearch)
		{
			if(!(edtsearch.getText().toString().trim()).equals(""))
			{
				// The check above uses trimmed text, but the number stored and sent is the text as
				// typed, spaces included.
				complaintnumber = edtsearch.getText().toString();
				// The argument is ignored, since doInBackground reads complaintnumber; each tap
				// starts a new task.
				new GetDataFromServer().execute("");
			}
			else
			{
				CommanFunction.AboutBox(getResources().getString(R.string.enter_complaint_number),ComplaintLookup.this);
			}
		}
	}
}
			
		
/**
 * Runs the lookup off the main thread; onPreExecute and onPostExecute run on the main thread
 * before and after doInBackground.
 */
class GetDataFromServer extends AsyncTask<String, String, String>
{
	@Override
	protected void onPreExecute() {
		
		String title = getResources().getString(R.string.please_wait);
		String msg = getResources().getString(R.string.loading);
		progDailog = ProgressDialog.show(ComplaintLookup.this, title, msg);
		Log.e(" ","Get Data From Server Class");
		// Must follow ProgressDialog.show, because cancelDownloading works on progDailog and would
		// fail on a null dialog.
		cancelDownloading();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String result=getDataByClientId();
		return result;			
	}

	 @Override
	 protected void onPostExecute(String result)
	 {
		 progDailog.dismiss();
		 // getDataByClientId returns "Fail" on any exception and the raw reply otherwise; because
		 // the check ignores case, a reply that is exactly "fail" is also treated as a failure.
		 if(!result.toString().equalsIgnoreCase("Fail"))
	     {
			 // Draws from the fields set in doInBackground; going through the handler queues the
			 // drawing as a separate message on the main thread.
			 splashHandler.sendEmptyMessage(0);
	     }
		 else
		 {
			 Toast.makeText(ComplaintLookup.this, "Unable to get complaint status. Please try again.",Toast.LENGTH_SHORT).show();
		 }
		 super.onPostExecute(result);
	 }

	/**
	 * Lets the user cancel the wait dialog with Back, which cancels the task with interruption and
	 * closes the activity; a cancelled AsyncTask calls onCancelled instead of onPostExecute, so no
	 * result is shown.
	 */
	@SuppressWarnings("deprecation")
	public void cancelDownloading() 
	 {
		 progDailog.setCancelable(true);
		 progDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			 @Override
			 public void onCancel(DialogInterface dialog)
			 {
				 cancel(true);
				 finish();
			 }
		 });
	 }		
}
	/**
	 * Runs on the worker thread. It clears the previous lookup's results, posts
	 * Key=getComplaintCommentLookup with the complaint number, and parses the reply. It returns
	 * the raw reply text, or "Fail" if sending or parsing throws.
	 */
	public String getDataByClientId(){
	commentList.clear();
	pushMsgCommentList.clear();
	status="";
	subStatus="";
	// Replaces the shared static list, so parameters left by any earlier request are dropped.
	CommonUtilities.postParameters = new ArrayList<NameValuePair>();
	CommonUtilities.postParameters.add(new BasicNameValuePair("Key","getComplaintCommentLookup"));	    
	CommonUtilities.postParameters.add(new BasicNameValuePair("ComplaintNo", complaintnumber));
	String clientServerId="";

	try	{
		// Only logs the request as a query string; it does not change what is posted.
		prepareUrl();
		clientServerId=CustomHttpClient.executeHttpPost(CommonUtilities.All_URL, CommonUtilities.postParameters);		
		Log.e("","Resp of GetDataBy Complaintid"+clientServerId.toString());
		document=XMLfunctions.XMLfromString(clientServerId);
		nodeList1=document.getElementsByTagName("Table2");
		Log.e("","data after parsing nodes");

		// Each Table2 element overwrites status and subStatus, so with several elements the last
		// one wins, and with none both stay "".
		for (int i = 0; i < nodeList1.getLength(); i++) {
					
			Element e = (Element) nodeList1.item(i);

				status=XMLfunctions.getValue(e,"status");
				subStatus=XMLfunctions.getValue(e,"SubStatus");
				Log.e("status:", status);
								
		}
		
		nodeList3 =document.getElementsByTagName("Table3");

		// Each Table3 element becomes one PushMsgCommentDto, kept in reply order, which is the
		// order showComplainDetail draws them in.
		for (int n= 0; n < nodeList3.getLength(); n++) {
			PushMsgCommentDto pushMsgComlist = new PushMsgCommentDto();
			Element e = (Element) nodeList3.item(n);
			String revertPushId=XMLfunctions.getValue(e, "revertPushId");
			Log.e("revertPushId:",revertPushId);
			String PushMessage=XMLfunctions.getValue(e, "PushMessage");
			Log.e("PushMessage:",PushMessage);
			String PushDateTime=XMLfunctions.getValue(e, "PushDateTime");
			Log.e("PushDateTime:",PushDateTime);
			String id=XMLfunctions.getValue(e, "Id");
			Log.e("id:",id);
			String SentBy=XMLfunctions.getValue(e, "SentBy");
			Log.e("SentBy:",SentBy);
			String state_Id=XMLfunctions.getValue(e, "state_id");
			Log.e("state_Id:",state_Id);
			String city_Id=XMLfunctions.getValue(e, "city_id");
			Log.e("city_Id:",city_Id);
			pushMsgComlist.setRevertPushId(revertPushId);
			pushMsgComlist.setCity_id(city_Id);
			pushMsgComlist.setState_id(state_Id);
			pushMsgComlist.setPushMessage(PushMessage);
			pushMsgComlist.setPushDateTime(PushDateTime);
			pushMsgCommentList.add(pushMsgComlist);
		}
		Log.e("","Show Complain Detail calll ke pahle:");
			

	}
	catch (Exception e)
	{
		e.printStackTrace();
		// Any failure, such as a malformed reply, collapses to this value, which onPostExecute
		// checks for.
		clientServerId="Fail";
	}
	
	return clientServerId;
}


	/**
	 * Builds a new dialog from the helpdialog layout on every call, fills in the given title and
	 * the fixed help text, and dismisses it from its close button.
	 */
	private void ShowHelpDailog(String title)
	{
		helpDialog = new Dialog(ComplaintLookup.this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.helpdialog);
		
		Button btnClose = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txttitle=(TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtdetail=(TextView) helpDialog.findViewById(R.id.txtdetail);
		txttitle.setText(title);
		
		txtdetail.setText(R.string.complaint_lookup_help);
		
		btnClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				helpDialog.dismiss();
				
			}
		});
		
		helpDialog.show();
	}


	/**
	 * Closes the activity, the same as the toolbar's up arrow.
	 */
	public void btnBackClick(View v){
		finish();	
	}

	@Override
	public void SettingAppEnvornment() {
		Log.e("Active URL..Before Set",CommonUtilities.All_URL);
		CommanFunction.setUrlByStateId(this,CommonUtilities.STATE_ID);
		Log.e("Active URL..After Set",CommonUtilities.All_URL);

	}

	/**
	 * Joins the parameters as name=value pairs separated by '&' and logs them after All_URL; with
	 * Key=getComplaintCommentLookup and ComplaintNo=123 the text is
	 * "Key=getComplaintCommentLookup&ComplaintNo=123". Values are not encoded.
	 */
	public void prepareUrl(){
		String grequest="";
   		for (int i = 0; i < CommonUtilities.postParameters.size(); i++)
   			grequest += CommonUtilities.postParameters.get(i).getName()+"="+CommonUtilities.postParameters.get(i).getValue()+"&";

   		// Strips the trailing '&'; the length check keeps an empty list from calling substring(0,
   		// -1).
   		if(grequest.length() > 0)
			 grequest = grequest.substring(0, grequest.length()-1);
   		Log.e("url after group request",CommonUtilities.All_URL+"?"+grequest);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.mymenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// About, DevlopedBy and Declimer open AboutCitizenCOPActivity with Title and Link extras
		// only when haveInternet reports a connection, and show a toast otherwise; every branch
		// still ends in the superclass call.
		Intent ActivityIntent =null;
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			break;

		case R.id.About:
			if(haveInternet(this))
			{
				ActivityIntent=new Intent(this,AboutCitizenCOPActivity.class);
				ActivityIntent.putExtra("Title", getResources().getString(R.string.about_citizen_cop_menu));
				ActivityIntent.putExtra("Link","http://www.trafficwatch.example/?page_id=1039");
				startActivity(ActivityIntent); 
			}
			else
			{
				Toast.makeText(this, "No Internet Connection",Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.DevlopedBy:
			if(haveInternet(this))
			{
				ActivityIntent=new Intent(this,AboutCitizenCOPActivity.class);
				ActivityIntent.putExtra("Title", getResources().getString(R.string.developer_menu));
				ActivityIntent.putExtra("Link", "http://www.trafficwatch.example/?page_id=1035");
				startActivity(ActivityIntent);
			}
			else
			{
				Toast.makeText(this, "No Internet Connection",Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.Declimer:
			if(haveInternet(this))
			{
				ActivityIntent=new Intent(this,AboutCitizenCOPActivity.class);
				ActivityIntent.putExtra("Title", getResources().getString(R.string.diclaimer_menu));
				ActivityIntent.putExtra("Link", "http://www.trafficwatch.example/?page_id=1042");
				startActivity(ActivityIntent);
			}
			else
			{
				Toast.makeText(this, "No Internet Connection",Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.help:
			
			ShowHelpDailog("Report Lookup");
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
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
	public void onStop() {
		super.onStop();
	}
	/**
	 * Rebuilds the result area from scratch on the main thread. The order is a title, a row
	 * "Status: <status> - <subStatus>" and a 1-pixel divider, then, for each message, its text,
	 * its date right-aligned below it and another divider. With two messages, dialogLayout ends
	 * with 3 + 2×3 = 9 children.
	 */
	public void showComplainDetail(){

		LinearLayout dialogLayout=(LinearLayout)findViewById(R.id.dialogLayout);
		// Removes views from any earlier search so repeated lookups do not stack.
		dialogLayout.removeAllViews();
		TextView txttitle = new TextView(this);

		txttitle.setText("Status");
		txttitle.setTextSize(18);
		txttitle.setTextColor(getResources().getColor(R.color.colorPrimary));
		txttitle.setTypeface(null, Typeface.BOLD);
		txttitle.setGravity(Gravity.CENTER);
		txttitle.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		dialogLayout.addView(txttitle);


		TextView tvstatusinfo = new TextView(this);

		tvstatusinfo.setText("");
		tvstatusinfo.setTextColor(Color.parseColor("#7F1612"));
		tvstatusinfo.setTypeface(null, Typeface.BOLD);
		tvstatusinfo.setGravity(Gravity.CENTER);
		tvstatusinfo.setBackgroundColor(getResources().getColor(R.color.line_color));
		// A height of 1 turns this empty TextView into a horizontal line in line_color.
		LinearLayout.LayoutParams lparamstatusline = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1, 1); //width, height 
		lparamstatusline.topMargin=7;
		lparamstatusline.bottomMargin=5;
		lparamstatusline.leftMargin=10;
		lparamstatusline.rightMargin=10;
		// With no messages, the divider sits 10 pixels below the status row instead of 7.
		if(pushMsgCommentList.size()==0){
			lparamstatusline.topMargin=10;
		}
		tvstatusinfo.setLayoutParams(lparamstatusline);


		LinearLayout layoutStatus=new LinearLayout(getApplicationContext());
		layoutStatus.setOrientation(LinearLayout.HORIZONTAL);
		layoutStatus.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView tv=new TextView(this);
		tv.setText("Status:");	
		tv.setTypeface(null, Typeface.BOLD);
		tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		tv.setPadding(10, 4, 10, 0);
		tv.setTextColor(getResources().getColor(R.color.text_color_grey));

		TextView tvs=new TextView(this);
		tvs.setText(status);
		tvs.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		tvs.setPadding(0, 4, 0, 0);
		tvs.setTextColor(getResources().getColor(R.color.text_color_grey));

		TextView tv1=new TextView(this);
		tv1.setText(" - ");
		tv1.setTypeface(null, Typeface.BOLD);
		tv1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		tv1.setPadding(0, 4, 0, 0);
		tv1.setTextColor(getResources().getColor(R.color.text_color_grey));

		TextView tv1s=new TextView(this);
		tv1s.setText(subStatus);
		tv1s.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		tv1s.setPadding(0, 4, 10, 0);
		tv1s.setTextColor(getResources().getColor(R.color.text_color_grey));

		layoutStatus.addView(tv);
		layoutStatus.addView(tvs);
		layoutStatus.addView(tv1);
		layoutStatus.addView(tv1s);

		dialogLayout.addView(layoutStatus);
		dialogLayout.addView(tvstatusinfo);	


		for(int i=0;i<pushMsgCommentList.size();i++){

			Log.e("inside loop","inside loop");

			LinearLayout datelayout=new LinearLayout(this);
			datelayout.setOrientation(LinearLayout.VERTICAL);
			datelayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			TextView tv9=new TextView(this);
			tv9.setText(pushMsgCommentList.get(i).getPushDateTime());
			tv9.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			tv9.setPadding(10, 5, 10, 7);
			tv9.setTextColor(getResources().getColor(R.color.text_color_hint));
			tv9.setTextSize(12);
			tv9.setGravity(Gravity.RIGHT);

			datelayout.addView(tv9);

			LinearLayout layoutPushMessage=new LinearLayout(getApplicationContext());
			layoutPushMessage.setOrientation(LinearLayout.VERTICAL);
			layoutPushMessage.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			TextView tv8=new TextView(this);
			tv8.setText(pushMsgCommentList.get(i).getPushMessage());		
			tv8.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1));
			tv8.setPadding(10, 0, 10, 0);
			tv8.setTextColor(getResources().getColor(R.color.text_color_grey));

			layoutPushMessage.addView(tv8);
			// The message is added before its date even though the date layout is built first, so
			// the date appears under the text.
			dialogLayout.addView(layoutPushMessage);
			dialogLayout.addView(datelayout);

			TextView tvComment=new TextView(getApplicationContext());
			tvComment.setPadding(15,8,15,0);

			tvComment.setBackgroundColor(getResources().getColor(R.color.line_color));
			LinearLayout.LayoutParams lparamcommentline = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1, 1); //width, height
			lparamcommentline.topMargin=5;
			lparamcommentline.bottomMargin=5;
			lparamcommentline.leftMargin=5;
			lparamcommentline.rightMargin=5;
			tvComment.setLayoutParams(lparamcommentline);
			dialogLayout.addView(tvComment);

		}

		Log.e("","after setting all in show complain dialog");
	
	}
		

}
