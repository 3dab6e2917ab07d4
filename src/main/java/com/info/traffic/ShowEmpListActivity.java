package com.info.traffic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.adapter.ShowEmpListAdapter;
import com.info.dto.EmpProfileDto;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The officials that SearchEmployeeActivity found when more than one matched (extra "Result",
 * the PoliceVerification array as text). A row opens ShowEmployeeDetail with the same extras
 * that SearchEmployeeActivity gives for a single match.
 */
public class ShowEmpListActivity extends AppCompatActivity {
	ListView listEmp;
	ArrayList<EmpProfileDto> empList = new ArrayList<EmpProfileDto>();
	ShowEmpListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_emp_list);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		title.setText(getResources().getString(R.string.search_officials));

		try {
			empList = new Gson().fromJson(getIntent().getStringExtra("Result"),
					new TypeToken<List<EmpProfileDto>>() {}.getType());
		} catch (Exception e) {
			Log.e("official list", e.toString());
		}
		listEmp = (ListView) findViewById(R.id.listEmp);
		adapter = new ShowEmpListAdapter(this, empList);
		listEmp.setAdapter(adapter);
		for (int i = 0; i < empList.size(); i++) {
			String photo = empList.get(i).getPhoto();
			if (photo != null && !photo.trim().equals("")) {
				new DownloadPhoto(i).execute(CommonUtilities.IMAGEURL + photo.trim());
			}
		}
		listEmp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EmpProfileDto emp = empList.get(position);
				Intent infoShow = new Intent(ShowEmpListActivity.this, ShowEmployeeDetail.class);
				infoShow.putExtra("firstName", emp.getFirstName());
				infoShow.putExtra("lastName", emp.getLastName());
				infoShow.putExtra("ContactNo", emp.getContactNo());
				infoShow.putExtra("Address", emp.getAddress());
				infoShow.putExtra("DOB", emp.getDOB());
				infoShow.putExtra("BloodGroup", emp.getBloodGroup());
				infoShow.putExtra("Designation", emp.getDesignation());
				infoShow.putExtra("CurrentPosting", emp.getCurrentPosting());
				infoShow.putExtra("EmployeeCode", emp.getEmployeeCode());
				infoShow.putExtra("ReprtingOfficerName", emp.getReportingOfficerName());
				infoShow.putExtra("ReprtingOfficerNo", emp.getReportingOfficerContactNo());
				infoShow.putExtra("Photo", emp.getPhoto());
				infoShow.putExtra("Category", emp.getPVCategoryName());
				startActivity(infoShow);
			}
		});
	}

	class DownloadPhoto extends AsyncTask<String, String, Bitmap> {
		int pos;

		DownloadPhoto(int pos) {
			this.pos = pos;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
				InputStream is = conn.getInputStream();
				Bitmap bm = BitmapFactory.decodeStream(is);
				is.close();
				return bm;
			} catch (Exception e) {
				Log.e("official photo", e.toString());
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bm) {
			if (bm != null) {
				empList.get(pos).setImgBitMap(bm);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
