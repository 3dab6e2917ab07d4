package com.info.traffic;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Shows one feedback the user sent on a complaint: the title, description and date-time that
 * FeedbackDescriptionActivity passes as "tit", "msg" and "datetime".
 */
public class ShowFeedbackActivity extends DashBoard {

	Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_feedback);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.rep_my_feedback));
		((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("tit"));
		((TextView) findViewById(R.id.txtDescription)).setText(getIntent().getStringExtra("msg"));
		((TextView) findViewById(R.id.txtDateTime)).setText(getIntent().getStringExtra("datetime"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
