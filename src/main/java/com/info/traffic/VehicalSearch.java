/*
 * Screen for looking up a towed vehicle by number and date. A tap on the search button removes
 * spaces from the typed number and, if it is not empty, starts a background task. That task posts
 * the number, the chosen date and the city id to the search endpoint and parses the XML reply into
 * the shared static dto. On success it opens ShowVehicalSearch; otherwise it shows a toast. The
 * date fields mYear, mMonth and mDay are filled from the calendar at start-up and then by the
 * picker, and updateDisplay turns them into the posted date string.
 */
package com.info.traffic;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.info.dto.VehicalSearchDto;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VehicalSearch extends DashBoard {
	TextView txttitle;
	EditText statename, edtdate;
	String vehicalno, date;
	Button btndate, btnsearch;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Id passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	static final int DATE_DIALOG_ID = 1;
	Dialog helpDialog;
	NodeList nodes;
	Document document;
	/**
	 * Static, so it outlives this activity instance and keeps whatever the most recent search
	 * parsed.
	 */
	static VehicalSearchDto dto;
	Toolbar mToolbar;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, so it exists only while a search
	 * task runs.
	 */
	ProgressDialog progDailog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.vehicalsearch);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar );
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.vehicle_search));
		// The order matters: initialize must bind edtdate before updateDisplay writes to it, and
		// setCurrentDate must fill the date fields before updateDisplay formats them.
		SettingAppEnvornment();
		initialize();
		setCurrentDate();
		updateDisplay();
		TimerMethod();
		hideFooter();
	}

	public void initialize() {
		statename = (EditText) findViewById(R.id.statename);
		edtdate = (EditText) findViewById(R.id.edtdate);
		btndate = (Button) findViewById(R.id.btndate);
		btnsearch = (Button) findViewById(R.id.btnsearch);
		btndate.setOnClickListener(new OnButtonClick());
		btnsearch.setOnClickListener(new OnButtonClick());
	}

	/**
	 * Runs on the background thread and returns "Ok" if the reply holds at least one Table1
	 * element, otherwise "Not Found". Any network or parse exception is logged, and "Not Found" is
	 * returned.
	 */
	public String searchVehical() {
		String success = "Not Found";
		// The post list lives in a shared static field, so each search replaces the previous list
		// instead of adding to it.
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key",
				"searchtoingvehicle"));
		Log.e("Vehicle Number and Date", date + "  " + vehicalno);
		CommonUtilities.postParameters.add(new BasicNameValuePair("VehicleNo",
				vehicalno));
		CommonUtilities.postParameters.add(new BasicNameValuePair("SendDate",
				date));
		CommonUtilities.postParameters.add(new BasicNameValuePair("cityid",
				CommonUtilities.CITY_ID));
		// Only logs the request as a query string and does not change the parameters.
		prepareUrl();
		try {
			String response = CustomHttpClient.executeHttpPost(
					CommonUtilities.SEARCH_VEHICAL,
					CommonUtilities.postParameters);
			Log.e("Search Info", response);
			document = XMLfunctions.XMLfromString(response);
			nodes = document.getElementsByTagName("Table1");
			// success is set before the fields are read, so a reply with rows marks the search as
			// found. When there are several rows, each one overwrites dto and only the last row is
			// kept.
			for (int i = 0; i < nodes.getLength(); i++) {
				success = "Ok";
				Log.e("Set Data", "Set Data");
				Element e = (Element) nodes.item(i);
				dto = new VehicalSearchDto();

				// CVT_Id must be an integer; otherwise parseInt throws and the outer catch ends
				// the loop.
				dto.setVehicleId(Integer.parseInt(XMLfunctions.getValue(e,
						"CVT_Id")));
				dto.setDescription(XMLfunctions.getValue(e, "description"));
				dto.setSendDate(XMLfunctions.getValue(e, "SendDate"));
				dto.setPicLatitude(XMLfunctions.getValue(e, "PicLatitude"));
				dto.setPicLongtitude(XMLfunctions.getValue(e, "PicLongtitude"));
				dto.setVehicleNo(XMLfunctions.getValue(e, "VehicleNo"));
				dto.setStatus(XMLfunctions.getValue(e, "Status"));
				dto.setSendDate(XMLfunctions.getValue(e, "SendDate"));
				dto.setDropLatitude(XMLfunctions.getValue(e, "DropLatitude"));
				dto.setDropLongtitude(XMLfunctions.getValue(e, "DropLongtitude"));
				dto.setCityId(XMLfunctions.getValue(e, "city_id"));
				dto.setContactNumber(XMLfunctions.getValue(e, "ContactNo"));
				dto.setImageName(XMLfunctions.getValue(e, "vehicleImage"));
				
			}

		} catch (Exception e) {
			Log.e("Problem in downloadUserDetails", "" + e);
			success = "Not Found";
		}
		return success;
	}

	/**
	 * Called by the platform when showDialog(DATE_DIALOG_ID) runs. The picker opens on the stored
	 * year, month and day, and any other id gets null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		}
		return null;
	}

	/**
	 * Stores the picked date and reformats it at once, so edtdate and the posted date field always
	 * match the last choice.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	/**
	 * Builds the date as day/month/year without zero padding. Because Calendar months start at 0,
	 * one is added: day 5 with month index 0 gives "5/1/" followed by the year.
	 */
	private void updateDisplay() {
		date = new StringBuilder().append(mDay).append("/")
				.append((mMonth + 1)).append("/").append(mYear).toString()
				.trim();
		if (date.startsWith("0"))
			date = date.substring(1);
		edtdate.setText(date);
	}

	/**
	 * Shared by both buttons and told apart by view id.
	 */
	class OnButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.btndate)
				showDialog(DATE_DIALOG_ID);
			if (v.getId() == R.id.btnsearch) {
				// Every space is removed and the compact text is written back to the field, so "AB
				// 12" is both shown and sent as "AB12".
				String vno = statename.getText().toString().trim().replace(" ",
						"");
				statename.setText("" + vno);
				vehicalno = vno.trim();
				Log.e("Vehical Length", vehicalno.length() + " ");
				// An empty number after trimming starts no request and shows a toast instead.
				if (vehicalno.length() > 0) {
					SearchVehical search = new SearchVehical();
					search.execute("");
				} else
					Toast.makeText(getApplicationContext(),
							"Vehicle Number is empty!", Toast.LENGTH_LONG)
							.show();
			}
		}
	}

	/**
	 * Sets the picker's starting point to today in the device's default time zone.
	 */
	public void setCurrentDate() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
	}

	public void btnBackClick(View v) {
		finish();
	}

	/**
	 * Builds a new title-less dialog on each call, with the given title and a fixed help text,
	 * closed by its own button.
	 */
	private void ShowHelpDailog(String title) {
		helpDialog = new Dialog(this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.smallhelpdialog);
		Button btnCloseD = (Button) helpDialog
				.findViewById(R.id.btnCloseD);
		TextView txttitle = (TextView) helpDialog
				.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) helpDialog
				.findViewById(R.id.txtdetail);
		txttitle.setText(title);
		txtdetail.setText(R.string.VEHICAL_SEARCH);
		btnCloseD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helpDialog.dismiss();
			}
		});
		helpDialog.show();
	}

	/**
	 * Calls setUrlByStateId with this activity and the state id, and logs All_URL before and after
	 * so any change can be seen in the log.
	 */
	@Override
	public void SettingAppEnvornment() {
		String preurl = CommonUtilities.All_URL;
		Log.e("Active URL..Before Set", preurl);
		CommanFunction.setUrlByStateId(VehicalSearch.this,
				CommonUtilities.STATE_ID);
		String pstUrl = CommonUtilities.All_URL;
		Log.e("Active URL..After Set", pstUrl);

	}

	/**
	 * Joins the parameters as name=value pairs separated by "&". For key and VehicleNo this gives
	 * "key=searchtoingvehicle&VehicleNo=AB12" once the trailing "&" is cut off.
	 */
	public void prepareUrl() {
		String url = "";
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
			url = url + CommonUtilities.postParameters.get(i).getName() + "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";
		}
		// Guards the trim so an empty list does not call substring with a negative end.
		if (url.length() > 0) {
			url = url.substring(0, url.length() - 1);
		}
		Log.e("url after group request", CommonUtilities.SEARCH_VEHICAL + "?"
				+ url);
	}

	/**
	 * Keeps the network call off the UI thread. The progress dialog is shown before searchVehical
	 * runs and dismissed when its result comes back on the UI thread.
	 */
	class SearchVehical extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... query) {
			return searchVehical();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progDailog.dismiss();
			// Matches on the "Ok" marker from searchVehical; any other result, including a failed
			// request, counts as no record.
			if (result.toString().contains("Ok")) {
				 Intent i = new Intent(getApplicationContext(),
				 ShowVehicalSearch.class);
				 startActivity(i);
			} else
				Toast.makeText(getApplicationContext(), "No Record Found",
						Toast.LENGTH_LONG).show();
			;

		}

		@Override
		protected void onPreExecute() {
			String searching = getResources().getString(R.string.searching);
			String please_wait = getResources().getString(R.string.please_wait);
			progDailog = ProgressDialog.show(VehicalSearch.this, searching,
					please_wait, true);
			// Must run after progDailog is assigned, because it adds a listener to that dialog.
			cancelDownloadingjoin();
			super.onPreExecute();
		}

		public void cancelDownloadingjoin() {
			progDailog.setCancelable(true);
			// Cancelling the progress dialog marks the task cancelled and closes the whole screen,
			// not only the dialog.
			progDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
					finish();

				}
			});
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
	public void onStop() {
		super.onStop();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.mymenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Each info item opens AboutCitizenCOPActivity with a Title and a Link extra, but only when
	 * haveInternet returns true; otherwise it shows a short toast. Every branch then falls through
	 * to the superclass handler.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.About:
			if (haveInternet(VehicalSearch.this) == true) {
				Intent about = new Intent(VehicalSearch.this,
						AboutCitizenCOPActivity.class);
				about.putExtra(
						"Title",
						getResources().getString(R.string.about_citizen_cop_menu));
				about.putExtra("Link",
						"http://www.traffic-portal.example/?page_id=1039");
				startActivity(about);

			}
			else
				Toast.makeText(VehicalSearch.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
			break;
		case R.id.Declimer:
			if (haveInternet(VehicalSearch.this) == true) {
				Intent declimer = new Intent(VehicalSearch.this,
						AboutCitizenCOPActivity.class);
				declimer.putExtra("Title",
						getResources().getString(R.string.diclaimer_menu));
				declimer.putExtra("Link",
						"http://www.traffic-portal.example/?page_id=1042");
				startActivity(declimer);
			}
			else
				Toast.makeText(VehicalSearch.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
			break;
		case R.id.DevlopedBy:
			if (haveInternet(VehicalSearch.this) == true) {
				Intent developedby = new Intent(VehicalSearch.this,
						AboutCitizenCOPActivity.class);
				developedby.putExtra("Title", getResources()
						.getString(R.string.developer_menu));
				developedby.putExtra("Link",
						"http://www.traffic-portal.example/?page_id=1035");
				startActivity(developedby);
			}
			else
				Toast.makeText(VehicalSearch.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
			break;
		
		// Help needs no connection check because its text comes from a local string resource.
		case R.id.help:
			ShowHelpDailog("Vehicle Search");
			break;
		// The toolbar's up arrow, turned on in onCreate, simply closes this screen.
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
}
