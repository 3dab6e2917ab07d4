/*
 * Lists the feedback recorded against one complaint. onCreate takes the complaint id from the
 * Intent, asks TrafficService for that complaint's feedback entries and shows them through
 * FeedbackAdapter. Tapping a row opens ShowFeedbackActivity with that entry's description, title
 * and date-time. The options menu opens information pages in AboutCitizenCOPActivity when a
 * connection is available, shows a help dialog, or closes the screen from the toolbar up arrow.
 */
package com.info.traffic;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.info.adapter.FeedbackAdapter;
import com.info.dto.FeedbackComplainDto;
import com.info.service.TrafficService;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class FeedbackDescriptionActivity extends DashBoard {

	ListView listViewComplaintFeedback;
	Document doc;
	TrafficService trafficService;
	FeedbackAdapter adapter;
	Toolbar mToolbar;
	Dialog helpDialog;
	/**
	 * Starts as an empty list but is replaced in onCreate by the service result, which may be
	 * null. The click listener reads rows from whatever list is stored here.
	 */
	ArrayList<FeedbackComplainDto> listcomplaintFeedback = new ArrayList<FeedbackComplainDto>();
	String Complaintid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_page);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Must run before the list view is used, because it is what assigns
		// listViewComplaintFeedback.
		initialize();
		Intent in = getIntent();
		// The launching Intent must carry ComplaintId. Without it, getStringExtra returns null and
		// toString throws.
		Complaintid = in.getStringExtra("ComplaintId").toString();
		trafficService = new TrafficService(this);
		listcomplaintFeedback = trafficService
				.ListSendedComplaintFeedbackBycomplainId(Complaintid);
		// On a null result no adapter is set, so the list stays empty and the click listener below
		// has no rows to fire on. An empty but non-null list still gets an adapter, and no toast
		// is shown.
		if (listcomplaintFeedback != null) {
			adapter = new FeedbackAdapter(
					FeedbackDescriptionActivity.this, listcomplaintFeedback);
			listViewComplaintFeedback.setAdapter(adapter);
		} else {
			Toast.makeText(FeedbackDescriptionActivity.this,
					"No Feedback Available!", Toast.LENGTH_LONG).show();
		}
		listViewComplaintFeedback.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// position indexes listcomplaintFeedback directly, which lines up because the
				// adapter was built over this same list.
				FeedbackComplainDto dtoobj = listcomplaintFeedback
						.get(position);
				Intent in = new Intent(FeedbackDescriptionActivity.this,
						ShowFeedbackActivity.class);
				in.putExtra("msg", dtoobj.getDescription());
				Log.e("===========", "[==========" + dtoobj.getDescription());
				in.putExtra("tit", dtoobj.getTitle());
				in.putExtra("datetime", dtoobj.getDateTime());
				startActivity(in);

			}

		});
	}

	private void initialize() {
		listViewComplaintFeedback = (ListView) findViewById(R.id.listViewNews);

	}

	public void btnBackClick(View v) {
		finish();
	}

	/**
	 * Builds a new title-less dialog on each call and keeps it in helpDialog, so the close
	 * button's listener dismisses that same instance.
	 */
	private void ShowHelpDailog(String title) {
		helpDialog = new Dialog(FeedbackDescriptionActivity.this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.helpdialog);
		Button btnCloseD = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txttitle = (TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) helpDialog.findViewById(R.id.txtdetail);
		txttitle.setText(title);
		txtdetail.setText(R.string.feedback_detail_help);
		btnCloseD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				helpDialog.dismiss();

			}
		});
		helpDialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inf = new MenuInflater(this);
		inf.inflate(R.menu.mymenu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Intent n = null;
		switch (item.getItemId()) {

		// Each information item needs a connection, checked with haveInternet. With one, it opens
		// AboutCitizenCOPActivity with a Title string resource and a Link page; without one, it
		// only shows a short toast.
		case R.id.About:
			if (haveInternet(this)) {
				n = new Intent(FeedbackDescriptionActivity.this,
						AboutCitizenCOPActivity.class);
				n.putExtra("Title", getResources()
						.getString(R.string.about_citizen_cop_menu));
				n.putExtra("Link", "http://www.portal.example/?page_id=1039");
				startActivity(n);
			} else {
				Toast.makeText(this, "No Internet Connection",
						Toast.LENGTH_SHORT).show();

			}

			break;
		case R.id.Declimer:
			if (haveInternet(this)) {
				n = new Intent(FeedbackDescriptionActivity.this,
						AboutCitizenCOPActivity.class);
				n.putExtra("Title", getResources()
						.getString(R.string.diclaimer_menu));
				n.putExtra("Link", "http://www.portal.example/?page_id=1042");
				startActivity(n);
			} else {
				Toast.makeText(this, "No Internet Connection",
						Toast.LENGTH_SHORT).show();

			}

			break;
		case R.id.DevlopedBy:
			if (haveInternet(this)) {
				n = new Intent(FeedbackDescriptionActivity.this,
						AboutCitizenCOPActivity.class);
				n.putExtra("Title", getResources()
						.getString(R.string.developer_menu));
				n.putExtra("Link", "http://www.portal.example/?page_id=1035");
				startActivity(n);
			} else {
				Toast.makeText(this, "No Internet Connection",
						Toast.LENGTH_SHORT).show();

			}
			break;

		// This is the last case, so falling out of the switch needs no break.
		case R.id.help:
			ShowHelpDailog("Report Detail");
		}

		// A second switch handles the up arrow on its own, so every item, including those above,
		// still reaches the superclass call at the end.
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			break;

		default:
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * This method and the lifecycle overrides below only delegate to the superclass.
	 */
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

		// Call the super method
		super.onStop();
	}

}
