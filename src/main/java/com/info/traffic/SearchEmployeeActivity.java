/*
 * Searches officials by name or employee code within a category picked from a server-supplied
 * list. The category button downloads categories on a worker thread, parses them into categoryList
 * and posts message 0 to handler1, which opens a picker that sets categoryId. The search button
 * needs a picked category, reads both input fields and, if both are filled, asks which one to use.
 * It then runs SearchUniqueIdDataAsync, whose result opens a detail screen for one match or a list
 * screen for several, or shows a toast through handler1. Every request overwrites the shared
 * CommonUtilities.postParameters list just before posting it.
 */
package com.info.traffic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dto.EmpProfileDto;
import com.info.dto.OfficialCategoryDto;
import com.info.dto.SosDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends DashBoard, which supplies haveInternet, TimerMethod, hideFooter and the overridable
 * SettingAppEnvornment used here.
 */
public class SearchEmployeeActivity  extends DashBoard{

	Button btnInform, btnSearch,btnCategory;
	EditText edtStateCodeNo, edtSerialCode, edtVehicleNo, edtStateCode,
	edtVehicleRNo,edtDestination,edtSource,edtEmpName,edtEmpNumber;
	TextView txtCitizenCopHeading;
	/**
	 * empName and empNumber hold the trimmed inputs captured at search time; the choice dialog
	 * reuses them later instead of reading the fields again.
	 */
	String strUniqueId = "",empName="",empNumber="";
	Dialog helpDialog,spinnerDialog;
	/**
	 * choiceList always holds the name label at index 0 and the number label at index 1;
	 * showChoiceSelection uses that index as its switch case.
	 */
	ArrayList<String> choiceList = new ArrayList<String>();
	/**
	 * Written by parseInformationResponse just before it posts message 1, and read by handler1 to
	 * show the toast.
	 */
	String message = "";
	ProgressDialog pg;
	boolean usingagps=false;
	ArrayList<SosDto> listSos = new ArrayList<SosDto>();
	
	LocationManager locationManager;
	Location location;
	Toolbar mToolbar;
	ArrayList<String> listOfFinalContact = new ArrayList<String>();

	/**
	 * Null until the first category download, then replaced on every parse; positions line up with
	 * subCategoryStrings.
	 */
	ArrayList<OfficialCategoryDto> categoryList=null;
	ArrayList<String> subCategoryStrings;
	ProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_search_employee);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		title.setText(getResources().getString(R.string.search_officials));
		// Runs before any request so that CommonUtilities.All_URL matches the current state id.
		SettingAppEnvornment();
		// The order of these two adds fixes the indexes that showChoiceSelection switches on: 0 is
		// name, 1 is number.
		choiceList.add(getResources().getString(R.string.employee_name));
		choiceList.add(getResources().getString(R.string.employee_number));
		Initilize();
		TimerMethod();
		hideFooter();
	}

	private void Initilize() {

		edtEmpName = (EditText) findViewById(R.id.edtName);
		btnSearch = (Button) findViewById(R.id.btnsearch);
		// One listener class serves both buttons and tells them apart by view id.
		btnSearch.setOnClickListener(new BtnClick());
		btnCategory = (Button) findViewById(R.id.btnCategory);
		btnCategory.setOnClickListener(new BtnClick());
		edtEmpNumber = (EditText) findViewById(R.id.edtNumber);

	}

	class BtnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {

			switch(v.getId()){
			case R.id.btnCategory:
				// The category list is fetched only when a connection is present; otherwise an
				// alert is shown and nothing else changes.
				if(haveInternet(SearchEmployeeActivity.this))
				{
					downloadSubCategoryAsync();
				}
				else
				{
					CommanFunction.AboutBox("Internet Connection is required!", SearchEmployeeActivity.this);
				}
				break;
			case R.id.btnsearch:
				// The search runs only when the button label is not "----Select----" (case
				// ignored); picking a category replaces the label with that category's name.
				if(btnCategory.getText().toString().equalsIgnoreCase("----Select----"))
				{
					CommanFunction.AboutBox("Please Select any Category !", SearchEmployeeActivity.this);
				}
				else
				{
					if(haveInternet(getApplicationContext())){
					setSearchByBedge_Vehicle();
					}else{
						Toast.makeText(SearchEmployeeActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
					}
				}
				break;
			}

		}

	}

	private void ShowHelpDailog(String title)
	{
		// A new dialog is built on each call and kept in helpDialog so that the close listener can
		// dismiss it.
		helpDialog = new Dialog(this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		helpDialog.setContentView(R.layout.helpdialog);
		Button btnClose = (Button)helpDialog.findViewById(R.id.btnCloseD);
		TextView tvTitle = (TextView)helpDialog.findViewById(R.id.txttitle);
		TextView tvDetail = (TextView)helpDialog.findViewById(R.id.txtdetail);

		tvTitle.setText(title);
		tvDetail.setText(R.string.search_officials_helpmsg);
		btnClose.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				helpDialog.dismiss();	
			}
		});
		helpDialog.show();	
	}
	public void downloadSubCategoryAsync() {

		// The "" argument only satisfies execute; doInBackground ignores its params.
		DownloadSubcategoryAsynctask dtask = new DownloadSubcategoryAsynctask();	
		dtask.execute("");
	}
	public class DownloadSubcategoryAsynctask extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {			
			// Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
			dialog = new ProgressDialog(SearchEmployeeActivity.this);
			dialog.setCancelable(false);
			dialog.setMessage("Please Wait...");
			dialog.show();			
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			Log.e("download Subcategory", "download Subcategory");
			// Runs the blocking HTTP post off the main thread.
			return downloadCategory();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Any exception from dismiss is ignored so that parsing still runs.
			if(dialog!=null)
			{
				try
				{
					dialog.dismiss();

				}
				catch(Exception ex)
				{

				}
			}

			Log.e("onpost of Subcategory", "onPost Subcategory");
			// On a failed download the result is "0", which is not a JSON array, so parsing throws
			// and leaves categoryList empty; that leads to the retry toast.
			parseCategoryResponse(result);
			if(categoryList.size()>0)
			{				
				subCategoryStrings= getSubCategoryStrings(categoryList);
				// subCategoryStrings must be set before message 0, because the picker dialog
				// builds its adapter from it.
				handler1.sendEmptyMessage(0);

			}
			else
			{
				// The literal 1 equals Toast.LENGTH_LONG.
				Toast.makeText(getApplicationContext(), "Please try again later!", 1).show();
			}

		}
	}

	public String downloadCategory() {
		// Stays "0" when the post throws, which parseCategoryResponse then rejects.
		String strResult="0";
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("Key","SearchOfficialsCategory"));			
		CommonUtilities.postParameters.add(new BasicNameValuePair("cityid",CommonUtilities.CITY_ID+""));		
		
		String urlString = "";
		// Builds the query string only for the log line, for example
		// "Key=SearchOfficialsCategory&cityid=<id>"; the request itself sends postParameters as a
		// POST body.
		for(int i=0;i<CommonUtilities.postParameters.size();i++)
		{
			urlString+=CommonUtilities.postParameters.get(i).getName()+"="+CommonUtilities.postParameters.get(i).getValue()+"&";
		}
		// Drops the trailing "&" left by the loop.
		if (urlString.length() > 0)
			urlString = urlString.substring(0, urlString.length() - 1);
		Log.e("url after Subcategory data", CommonUtilities.DEFAULT_All_URL+"?"+urlString);

		try {
			strResult = CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
			Log.e("SubCategory  response", strResult);

		}
		catch (Exception e) {
			Log.e("excep in subcategory", ""+e);
		}
		return strResult;
	}


	/**
	 * Always replaces categoryList first, so a JSONException leaves it empty rather than null.
	 * onPostExecute checks the list size and does not use the "ok"/"fail" return value.
	 */
	public String parseCategoryResponse(String result) {
		Log.e("parse Subcategory", "parse Subcategory");
		categoryList = new ArrayList<OfficialCategoryDto>();
		String strResult="fail";
		try {
			JSONArray resArray = new JSONArray(result);

			Gson gson = new Gson();			
			// Gson maps each array element to an OfficialCategoryDto, keeping the server order.
			categoryList = gson.fromJson(resArray.toString(),
					new TypeToken<List<OfficialCategoryDto>>() {}.getType());					
			Log.e("SubCategory List size..!", ""+categoryList.size());	
			new JSONArray(gson.toJson(categoryList));
			if(categoryList.size()>0)
			{
				strResult="ok";
			}
		} 
		catch (JSONException e) {
			Log.e("exception in parse Member resp", e.toString());
		}


		return strResult;
	}

	public void ShowCategoryDailog(String title)
	{
		spinnerDialog	= new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog.show();	
		// The views are looked up after setContentView, which is what makes them reachable through
		// the dialog.
		ListView lvSpinnerItems = (ListView)spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView tvTitle = (TextView)spinnerDialog.findViewById(R.id.txtdialogtitle);		
		tvTitle.setText(title);
		// The adapter lists names in the same order as categoryList, so a tapped position indexes
		// both lists.
		ArrayAdapter<String> spinnerCategoryAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_style,subCategoryStrings);
		lvSpinnerItems.setAdapter(spinnerCategoryAdapter);		

		lvSpinnerItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemList, int position, long rowId) {

				btnCategory.setText(subCategoryStrings.get(position));
				spinnerDialog.dismiss();
				// The id comes from the same position as the shown name; it is later sent as
				// PVCategoryId.
				categoryId=categoryList.get(position).getPVCategoryId();				
			}
		});
	}
	/**
	 * Stays 0 until a category is picked from the dialog.
	 */
	int categoryId=0;
	/**
	 * Built during activity construction on the main thread, so its messages run there. Codes: 0
	 * opens the category picker, 1 shows the text in message, 3 shows a generic retry toast.
	 */
	Handler handler1 = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0)	
			{
				ShowCategoryDailog("Select Category");
			}
			if(msg.what==1)
			{
				Toast.makeText(getApplicationContext(), message, 1).show();
			}      	
			if(msg.what==3)
			{
				Toast.makeText(getApplicationContext(), "Please try again later!", 1).show();
			}	
		}
	};
	/**
	 * Returns the category names in input order; an empty input gives an empty list.
	 */
	public ArrayList<String> getSubCategoryStrings(ArrayList<OfficialCategoryDto> categoryList2) {		

		ArrayList<String> arrListOfSubCategory = new ArrayList<String>();

		for(int i=0;i<categoryList2.size();i++)
		{
			arrListOfSubCategory.add(categoryList2.get(i).getPVCategoryName());
		}

		return arrListOfSubCategory;
	}
	
	
	/**
	 * Runs on the worker thread. searchBy is compared with the two label strings; if it matches
	 * neither, only Key, cityid and PVCategoryId are sent. Any exception leaves the result as
	 * "fail".
	 */
	public String DownloadInformation(String searchBy,String searchData) {
		Log.e("in GetWhiteListVerification", "in GetWhiteListVerification");

		String strResult = "fail";
		String strEmpName=getResources().getString(R.string.employee_name);
		String strEnployeeNumber=getResources().getString(R.string.employee_number);
		try {
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key","GetAllSearchOfficials"));
			// Each match check is made on its own, so exactly one of Name and EmployeeCode carries
			// the search text and the other is sent empty.
			if(strEmpName.equalsIgnoreCase(searchBy))		
			{
				CommonUtilities.postParameters.add(new BasicNameValuePair("Name",searchData));
				CommonUtilities.postParameters.add(new BasicNameValuePair("EmployeeCode",""));
			}
			if(strEnployeeNumber.equalsIgnoreCase(searchBy))		
			{
				CommonUtilities.postParameters.add(new BasicNameValuePair("Name",""));
				CommonUtilities.postParameters.add(new BasicNameValuePair("EmployeeCode",searchData));
			}
			CommonUtilities.postParameters.add(new BasicNameValuePair("cityid",CommonUtilities.CITY_ID));
			CommonUtilities.postParameters.add(new BasicNameValuePair("PVCategoryId",categoryId+""));
			// Only logs the query; the request still uses postParameters.
			prepareURL();
			strResult = CustomHttpClient.executeHttpPost(CommonUtilities.All_URL,
					CommonUtilities.postParameters);
			Log.e("response of checkgroupAvailable", strResult);



		} catch (Exception e) {
		}
		Log.e("resp at checkgroupAvailable", strResult);
		return strResult;
	}

	/**
	 * Rebuilds the current parameters as a "name=value&..." string with the trailing "&" removed,
	 * for logging only.
	 */
	public void prepareURL() {
		String urlString = "";

		for(int i=0;i<CommonUtilities.postParameters.size();i++)
		{
			urlString+=CommonUtilities.postParameters.get(i).getName()+"="+CommonUtilities.postParameters.get(i).getValue()+"&";
		}
		if (urlString.length() > 0)
			urlString = urlString.substring(0, urlString.length() - 1);
		Log.e("url", CommonUtilities.All_URL+"?"+urlString);
	}

	/**
	 * Runs from onPostExecute on the main thread, which lets it start activities and post to
	 * handler1. It expects an object with Result, Message and, when Result is "True",
	 * PoliceVerification holding an array. It always returns null.
	 */
	public EmpProfileDto parseInformationResponse(String result)
	{
		ArrayList<EmpProfileDto> InformationList = new ArrayList<EmpProfileDto>();

		try
		{
			JSONObject json = new JSONObject(result);
			// getString throws if Result or Message is missing, so either absence sends control to
			// the catch block and nothing is shown.
			String strDALResult = json.getString("Result");
			String serverMsg= json.getString("Message");
			Log.e("==========", "=======result******"+strDALResult);
			if(strDALResult.equalsIgnoreCase("True"))
			{

				// The array's JSON text is read as a string and then parsed again into a
				// JSONArray.
				String strDashboard = json.getString("PoliceVerification");
				JSONArray jsonArray = new JSONArray(strDashboard);
				Gson gson = new Gson();

				InformationList = gson.fromJson(jsonArray.toString(),new TypeToken<List<EmpProfileDto>>() {}.getType());					
				Log.e("Member List size..!..", ""+InformationList.size());
				if(InformationList.size()>0)
				{
					// Exactly one match opens the detail screen; two or more open the list screen;
					// zero does nothing.
					if(InformationList.size()==1)		
					{	
						// The single element is deserialized again on its own so that its fields
						// can be copied into extras.
						JSONObject resultObj = jsonArray.getJSONObject(0);
						EmpProfileDto empProfileDto1 = gson.fromJson(resultObj.toString(), EmpProfileDto.class);

						// A match without a first name opens nothing and leaves the form as it is.
						if(empProfileDto1!=null && empProfileDto1.getFirstName()!=null)
						{
							Intent infoShow=new Intent(SearchEmployeeActivity.this,ShowEmployeeDetail.class);
							infoShow.putExtra("firstName", empProfileDto1.getFirstName());
							infoShow.putExtra("lastName", empProfileDto1.getLastName());
							infoShow.putExtra("ContactNo", empProfileDto1.getContactNo());
							infoShow.putExtra("Address", empProfileDto1.getAddress());
							infoShow.putExtra("DOB", empProfileDto1.getDOB());
							infoShow.putExtra("BloodGroup", empProfileDto1.getBloodGroup());
							infoShow.putExtra("Designation", empProfileDto1.getDesignation());
							infoShow.putExtra("CurrentPosting", empProfileDto1.getCurrentPosting());
							infoShow.putExtra("EmployeeCode", empProfileDto1.getEmployeeCode());
							infoShow.putExtra("ReprtingOfficerName", empProfileDto1.getReportingOfficerName());
							infoShow.putExtra("ReprtingOfficerNo", empProfileDto1.getReportingOfficerContactNo());
							infoShow.putExtra("Photo", empProfileDto1.getPhoto());
							infoShow.putExtra("Category", empProfileDto1.getPVCategoryName());
							startActivity(infoShow);
							// After navigating, the form is reset so the next search starts empty.
							btnCategory.setText("----Select----");
							edtEmpNumber.setText("");
							edtEmpName.setText("");
						}
					}
					else
					{
						Intent infoShow=new Intent(SearchEmployeeActivity.this,ShowEmpListActivity.class);
						// The raw array text is passed on for the list screen to parse.
						infoShow.putExtra("Result", strDashboard);
						startActivity(infoShow);
						btnCategory.setText("----Select----");
						edtEmpNumber.setText("");
						edtEmpName.setText("");
					}


				}
			}
			else if(strDALResult.equalsIgnoreCase("False"))
			{
				// Maps server messages to user text, for example "Invalid Employee Code" becomes
				// "Invalid Employee Code/Number !"; anything unrecognized becomes "No Record Found
				// !".
				if(serverMsg.equalsIgnoreCase("Invalid Employee Code"))
				{
					message = "Invalid Employee Code/Number !";
				}
				else if(serverMsg.equalsIgnoreCase("Invalid Name"))

				{
					message = "Invalid Employee Name !";
				}
				else
				{
					message = "No Record Found !";
				}
				// message is assigned before this message is posted, so handler1 reads the new
				// text.
				handler1.sendEmptyMessage(1);
			}
			else{
				// A Result other than "True" or "False" gives the generic retry toast.
				handler1.sendEmptyMessage(3);	}

		}
		catch (JSONException e)
		{

			Log.e("exception in parse Member resp", e.toString());
		}
		return null;
	}

	@Override
	public void SettingAppEnvornment() {
		Log.e("Active URL..Before Set", CommonUtilities.All_URL);
		// Updates CommonUtilities.All_URL for CommonUtilities.STATE_ID; the log lines before and
		// after show the change.
		CommanFunction.setUrlByStateId(SearchEmployeeActivity.this, CommonUtilities.STATE_ID);
		Log.e("Active URL..After Set", CommonUtilities.All_URL);
	}


	public void btnBackClick(View view)
	{
		finish();
	}


	/**
	 * Example: name "ab" and an empty number give a one-item list holding the name label, so the
	 * task runs directly with (name label, "ab"). When both fields are filled, the user picks one
	 * in a dialog.
	 */
	public void setSearchByBedge_Vehicle() {
		ArrayList<String> list =new ArrayList<String>();

		empName=edtEmpName.getText().toString().trim();
		empNumber=edtEmpNumber.getText().toString().trim();

		String searchData="";
		Log.e("empName", empName);
		if(empName.length()==0 && empNumber.length()==0)
		{
			CommanFunction.AboutBox("Please select any one option", SearchEmployeeActivity.this);
			return;
		}
		// When both fields are filled, searchData ends up holding the number, but that path goes
		// through the dialog, which reads empName and empNumber instead.
		if(empName.length()>0)
		{
			list.add(getResources().getString(R.string.employee_name));
			searchData=empName;
		}

		if(empNumber.length()>0)
		{
			list.add(getResources().getString(R.string.employee_number));
			searchData=empNumber;
		}
		if(list.size()>1)
		{
			showChoiceSelection("Search By", list);
		} else
		{
			Log.e("searchData else", searchData);
			Log.e("else choice", list.get(0));
			// The list holds exactly one label here, because the empty case returned early and the
			// two-label case went to the dialog.
			new SearchUniqueIdDataAsync().execute(list.get(0),searchData);
		}
	}


	class SearchUniqueIdDataAsync extends AsyncTask<String,String,String>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// pg must exist before cancelDownloading attaches its cancel listener.
			pg = new ProgressDialog(SearchEmployeeActivity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
			// Makes the dialog cancelable after all, so Back cancels the task and closes this
			// screen.
			cancelDownloading();
		}
		@Override
		protected String doInBackground(String... params)
		{

			// params are (search-by label, search text), in the order execute was given them.
			return  DownloadInformation(params[0],params[1]);
		}

		@Override
		protected void onPostExecute(String strAvailable)
		{
			super.onPostExecute(strAvailable);
			try
			{
				pg.dismiss();
				Log.e("chek available group", strAvailable);
				// Any response containing "fail" gives the generic retry toast. Exceptions here,
				// such as a null response, are swallowed after the dialog handling.
				if(!strAvailable.toString().trim().contains("fail"))
				{
					EmpProfileDto objForprofile=parseInformationResponse(strAvailable);
					Log.e("key value after parse in post", "==="+objForprofile);
				}

				else
				{
					handler1.sendEmptyMessage(3);
				}
			}
			catch(Exception ex)
			{
			}
		}
		public void cancelDownloading()
		{
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				public void onCancel(DialogInterface dialogInterface)
				{
					// A cancelled AsyncTask does not call onPostExecute, so no result is shown
					// after cancelling.
					SearchUniqueIdDataAsync.this.cancel(true);
					finish();
				}
			});
		}
	}


	public void showChoiceSelection(String title,final ArrayList<String> choices)
	{
		spinnerDialog	= new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog.show();	
		ListView lvSpinnerItems = (ListView)spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView tvTitle = (TextView)spinnerDialog.findViewById(R.id.txtdialogtitle);
		tvTitle.setText(title);
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.single_choice_layout,choices);
		lvSpinnerItems.setAdapter(spinnerAdapter);
		lvSpinnerItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) 
			{
				int choicePos=0;
				Log.e("choice list", ""+String.valueOf(choices));
				// Turns the tapped label back into its index in choiceList (0 name, 1 number); a
				// label not found gives -1, which falls to default.
				choicePos=choiceList.indexOf(choices.get(position));

				Log.e("position", ""+choicePos);
				spinnerDialog.dismiss();
				switch(choicePos)
				{
				case 0:
					Log.e("badgeNo case", ""+empName);
					// Uses the value captured when search was pressed, not the field's current
					// text.
					new SearchUniqueIdDataAsync().execute(getResources().getString(R.string.employee_name),empName);
					break;
				case 1:
					Log.e("regNo case", ""+empNumber);
					new SearchUniqueIdDataAsync().execute(getResources().getString(R.string.employee_number),empNumber);
					break;
					
				default:
						break;
				}
				
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.mymenu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The three info items open the same web screen with a different title and link, and only
		// when a connection is present.
		switch (item.getItemId()) {

		case R.id.help:					
			ShowHelpDailog("Verification");
			break;
		case R.id.DevlopedBy:
			if(haveInternet(this)){
				Intent about = new Intent(SearchEmployeeActivity.this,AboutCitizenCOPActivity.class);
				about.putExtra("Title",getResources().getString(R.string.developer_menu));
				about.putExtra("Link","http://www.info-portal.example/?page_id=1035");
				startActivity(about);
			}else{
				Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.About:
			if(haveInternet(this)){
				Intent about = new Intent(SearchEmployeeActivity.this,AboutCitizenCOPActivity.class);
				about.putExtra("Title",getResources().getString(R.string.about_citizen_cop_menu));
				about.putExtra("Link","http://www.info-portal.example/?page_id=1039");
				startActivity(about);
			}else{
				Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.Declimer:
			if(haveInternet(this)){
				Intent about = new Intent(SearchEmployeeActivity.this,AboutCitizenCOPActivity.class);
				about.putExtra("Title",getResources().getString(R.string.diclaimer_menu));
				about.putExtra("Link","http://www.info-portal.example/?page_id=1042");
				
				startActivity(about);
			}else{
				Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;
		case android.R.id.home:		
			finish();
			break;
		}
		// The base class is called for every item, including the ones handled above.
		return super.onOptionsItemSelected(item); 
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu(menu);
	}



	@Override
	// Overriding onStart method
	protected void onStart()
	{
		super.onStart();
	}


	@Override
	// Overriding onDestroy method
	protected void onDestroy()
	{
		super.onDestroy();
	}

	// Overriding onStop method
	@Override
	public void onStop()
	{
		super.onStop();
	}

}
