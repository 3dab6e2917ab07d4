package com.info.traffic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

/**
 * One official's profile, from the extras SearchEmployeeActivity / ShowEmpListActivity put:
 * firstName, lastName, ContactNo, Address, DOB, BloodGroup, Designation, CurrentPosting,
 * EmployeeCode, ReprtingOfficerName, ReprtingOfficerNo, Photo, Category. The numbers dial.
 */
public class ShowEmployeeDetail extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_employee_detail);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		title.setText(getResources().getString(R.string.search_officials));

		Intent in = getIntent();
		show(R.id.txtEmpName, CommanFunction.checkString(in.getStringExtra("firstName"), "") + " "
				+ CommanFunction.checkString(in.getStringExtra("lastName"), ""));
		show(R.id.txtEmpDesignation, in.getStringExtra("Designation"));
		show(R.id.txtEmpPosting, in.getStringExtra("CurrentPosting"));
		show(R.id.txtEmpCategory, in.getStringExtra("Category"));
		show(R.id.txtEmpCode, in.getStringExtra("EmployeeCode"));
		show(R.id.txtEmpContact, in.getStringExtra("ContactNo"));
		show(R.id.txtEmpAddress, in.getStringExtra("Address"));
		show(R.id.txtEmpDOB, in.getStringExtra("DOB"));
		show(R.id.txtEmpBloodGroup, in.getStringExtra("BloodGroup"));
		show(R.id.txtReportingOfficer, in.getStringExtra("ReprtingOfficerName"));
		show(R.id.txtReportingOfficerNo, in.getStringExtra("ReprtingOfficerNo"));
		dialOnTap(R.id.txtEmpContact);
		dialOnTap(R.id.txtReportingOfficerNo);

		String photo = CommanFunction.checkString(in.getStringExtra("Photo"), "");
		if (!photo.trim().equals("")) {
			Picasso.get().load(CommonUtilities.IMAGEURL + photo.trim()).placeholder(R.drawable.noimage)
					.error(R.drawable.noimage).into((ImageView) findViewById(R.id.imgEmp));
		}
	}

	private void show(int id, String text) {
		((TextView) findViewById(id)).setText(CommanFunction.checkString(text, ""));
	}

	private void dialOnTap(int id) {
		final TextView txt = (TextView) findViewById(id);
		txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (txt.getText().toString().trim().length() > 0) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + txt.getText().toString().trim())));
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
