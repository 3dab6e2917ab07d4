package com.info.traffic;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.info.fragment.CompletedComplaintFragment;
import com.info.fragment.PendingComplaintFragment;

/** The responder's forwarded complaints: the pending list (flag 0) or the completed list (flag 1). */
public class CompaintListActivity extends AppCompatActivity implements View.OnClickListener {

	public static int flag = 0;
	Button btnPending, btnCompleted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compaint_list);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setTitle("Complaints");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		btnPending = (Button) findViewById(R.id.btnPending);
		btnCompleted = (Button) findViewById(R.id.btnCompleted);
		btnPending.setOnClickListener(this);
		btnCompleted.setOnClickListener(this);
		showList(getIntent().getIntExtra("flag", 0));
	}

	@Override
	public void onClick(View v) {
		showList(v.getId() == R.id.btnCompleted ? 1 : 0);
	}

	private void showList(int listFlag) {
		flag = listFlag;
		btnPending.setEnabled(flag != 0);
		btnCompleted.setEnabled(flag != 1);
		Fragment fragment = flag == 1 ? new CompletedComplaintFragment() : new PendingComplaintFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.complaint_container, fragment).commit();
	}
}
