/*
 * Lists the members of a closed group and lets the admin remove one after a confirmation dialog.
 * memberList is the same object as CloseGroupSettingActivity.memberListFromServer1, so a removal
 * here also shows in that list. A tap stores the chosen member in fields, and the dialog's OK
 * starts RemoveMemberAsynctask, which copies those fields. The task posts a DeleteMemberCloseGroup
 * request through CustomHttpClient and reports back through handler1. On "ok" the handler removes
 * the member and refreshes the adapter; any other reply gets a retry toast.
 */
package com.info.traffic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.info.adapter.GroupMembersListInSettingAdapter;
import com.info.dto.GroupMemberDto;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMembersListInSettingActivity extends DashBoard {

	Toolbar mToolbar;
	Button btnhelpicon;
	String imei_no;
	ListView listviewpropery;
	/**
	 * Static, and it refers to the same list object as
	 * CloseGroupSettingActivity.memberListFromServer1.
	 */
	static ArrayList<GroupMemberDto> memberList;
	GroupMemberDto memberDto;
	GroupMembersListInSettingAdapter adapter;
	/**
	 * Set by the most recent tap and copied when RemoveMemberAsynctask is constructed.
	 */
	String member_IMEI,member_NickName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_leave_group_list_in_setting);
		
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TimerMethod();
		memberDto=new GroupMemberDto();
		// Sent as AdminImeiNo in the remove request.
		imei_no = getIMEINo(this);
		listviewpropery = (ListView) findViewById(R.id.listViewNews);

		/*
		 * The member list is handed over from CloseGroupSettingActivity
		 * through a static field.
		 */

		memberList = CloseGroupSettingActivity.memberListFromServer1;
		// Throws if CloseGroupSettingActivity has not filled its list before this screen opens.
		Log.e("member List size", "" + memberList.size());

		adapter = new GroupMembersListInSettingAdapter(GroupMembersListInSettingActivity.this,
				memberList);

		listviewpropery.setAdapter(adapter);

		listviewpropery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				memberDto = memberList.get(position);
				member_IMEI=memberDto.getImeiNo();
				member_NickName=memberDto.getNickName();
				// A second tap before confirming overwrites these fields, and OK then removes
				// whichever member they hold.
				ConfurmationDialog("Are you Sure you want to remove "+member_NickName+" from your group ?",GroupMembersListInSettingActivity.this);
			

			}
		});

	}

	public void btnBackClick(View view) {
		finish();
	}
	// Asks for confirmation before removing the member
	public void ConfurmationDialog(String message, Context context)
     {
 		AlertDialog.Builder builder ;
 		builder = new AlertDialog.Builder(this);
 		builder.setMessage(message)
 				.setTitle(context.getResources().getString(R.string.alert))
 				.setCancelable(false)
 				.setPositiveButton(getResources().getString(R.string.ok),
 						new DialogInterface.OnClickListener() {
 							public void onClick(DialogInterface dialog, int id) {
 								// Without a connection no task is started and the list is left
 								// unchanged.
 								if (haveInternet(GroupMembersListInSettingActivity.this)) {
 									
 									new RemoveMemberAsynctask().execute("");
 									
 								   } 
 								   else 
 								   {
 									   Toast.makeText(GroupMembersListInSettingActivity.this, "No Internet Connection!", 
 											   Toast.LENGTH_LONG).show();
 								    
 								  }								
 								dialog.cancel();
 										
 								}
 						});
 		
 		
 		        builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
 			     {
 						public void onClick(DialogInterface dialog, int id) 
 							{
 							dialog.cancel();
 							}
 							 });
 		
 		        AlertDialog alert11 = builder.create();
 		         alert11.show();
      }
	
	class RemoveMemberAsynctask extends AsyncTask<String, String, String> {

		/**
		 * These initializers run when the task is created on the main thread. The request and the
		 * later removal therefore both use the member chosen at that moment, even if another tap
		 * changes the activity fields meanwhile.
		 */
		final GroupMemberDto member = memberDto;
		final String memberImei = member_IMEI;
		final String memberNickName = member_NickName;

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		
		}

		@Override
		protected String doInBackground(String... params) 
		{
			// Runs on a worker thread. removeMemberFromGroup returns "fail" whenever the HTTP call
			// throws.
			String removeMemberResponse=removeMemberFromGroup(memberImei, memberNickName);
			return removeMemberResponse;			
		}
		@Override
		protected void onPostExecute(String result1)
		{
			super.onPostExecute(result1);
			
			String removeResult ="";
			try {
				 // "fail" is not valid JSON, so it lands in the catch block. removeResult stays
				 // empty and the failure branch runs.
				 JSONObject jobj = new JSONObject(result1);
				 removeResult = jobj.getString("Result");
				 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.e("status value.....", removeResult);
			if(removeResult.equalsIgnoreCase("ok"))
			{
				// The member object travels in msg.obj so the handler can remove it;
				// ArrayList.remove matches it by equals.
				handler1.sendMessage(handler1.obtainMessage(1, member));
			}
			else
			{
				handler1.sendEmptyMessage(2);
			}
			
		}
	}
	
/**
 * A Handler created without a Looper binds to the thread that builds the activity, so list changes
 * and toasts run on the main thread. what 1 removes msg.obj and refreshes the adapter; what 2
 * shows a retry toast.
 */
Handler handler1=new Handler()
{

	@Override
	public void handleMessage(Message msg) 
	{
		if(msg.what==1)
		{
		memberList.remove(msg.obj);
		adapter.notifyDataSetChanged();
		Toast.makeText(GroupMembersListInSettingActivity.this, "Successfully removed!",
				Toast.LENGTH_LONG).show();
		}
		if(msg.what==2)
		{
			Toast.makeText(GroupMembersListInSettingActivity.this,"Please Try Later", Toast.LENGTH_LONG).show();
		}
		
	}
	
};
	/**
	 * Public form that takes the member from the fields set by the last tap.
	 */
	public String removeMemberFromGroup() {
		return removeMemberFromGroup(member_IMEI, member_NickName);
	}

	private String removeMemberFromGroup(String member_IMEI, String member_NickName) {
		Log.e("in remove member", "in remove member");
		String result = "fail";

		try 
	     {
			// Starts a fresh list in the static CommonUtilities.postParameters, which prepareUrl
			// and executeHttpPost then read.
			CommonUtilities.postParameters = new ArrayList<>();
	
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
					"DeleteMemberCloseGroup"));

			CommonUtilities.postParameters.add(new BasicNameValuePair("AdminImeiNo",
					imei_no));
			
			CommonUtilities.postParameters.add(new BasicNameValuePair("MemberImeiNo",
					member_IMEI));
			CommonUtilities.postParameters.add(new BasicNameValuePair("NickName",
					member_NickName));

			// Only builds a string for the log; the POST below sends the parameter list itself.
			prepareUrl();

			result = CustomHttpClient.executeHttpPost(
					CommonUtilities.DEFAULT_All_URL,
					CommonUtilities.postParameters);
			
			Log.e("response of join group",result);

		} catch (Exception e) {
			Log.e("in remove member", "remove member request failed", e);
		}

		Log.e("resp at download key", result);

		return result;
	}

	/**
	 * Joins the parameters as name=value pairs separated by "&" and drops the trailing "&". For
	 * example, Key=A and NickName=B give "Key=A&NickName=B". Values are not URL-encoded, and the
	 * result is only logged. An empty list leaves "" and skips the substring call.
	 */
	public void prepareUrl() 
	{
		String url_Parameters = "";

		for (int index = 0; index < CommonUtilities.postParameters.size(); index++) 
		{
			url_Parameters += CommonUtilities.postParameters.get(index).getName()
					+ "="
					+ CommonUtilities.postParameters.get(index).getValue() + "&";
		}

		if (url_Parameters.length() > 0) 
		{
			url_Parameters = url_Parameters.substring(0,
					url_Parameters.length() - 1);
		}

		Log.e("url after group request", CommonUtilities.DEFAULT_All_URL + "?" + url_Parameters);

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
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
