package com.info.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.info.adapter.ComplaintAdapter;
import com.info.dto.ImageDto;
import com.info.service.TrafficService;

import java.util.ArrayList;

/**
 * My complaints: the reports this device has sent for the saved city, kept by TrafficService.
 * Tapping one puts it in imageDto and opens ComplaintDetail; the list is read again on every
 * return, so a deleted or rated complaint shows its new state.
 */
public class ShowAllComplaint extends DashBoard {

	/** The complaint ComplaintDetail shows. */
	public static ImageDto imageDto;

	Toolbar mToolbar;
	ListView lstComplaint;
	TextView txtNoComplaint;
	ArrayList<ImageDto> complaintList = new ArrayList<ImageDto>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_all_complaint);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		title.setText(getResources().getString(R.string.rep_my_complaints));
		lstComplaint = (ListView) findViewById(R.id.lstComplaint);
		txtNoComplaint = (TextView) findViewById(R.id.txtNoComplaint);
		lstComplaint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				imageDto = complaintList.get(position);
				startActivity(new Intent(ShowAllComplaint.this, ComplaintDetail.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		complaintList = new TrafficService(this).ListSendedComplaint(CommonUtilities.CITY_ID);
		lstComplaint.setAdapter(new ComplaintAdapter(this, complaintList));
		txtNoComplaint.setVisibility(complaintList.size() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
