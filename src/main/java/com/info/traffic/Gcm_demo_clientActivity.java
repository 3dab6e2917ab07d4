package com.info.traffic;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows the text of a personal alert push ("revertMsg").
 */
public class Gcm_demo_clientActivity extends AppCompatActivity
{
	TextView txtRevertMsg;
	String msg = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gcm_demo_client);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		if (getIntent().getStringExtra("revertMsg") != null)
			msg = getIntent().getStringExtra("revertMsg");
		txtRevertMsg = (TextView) findViewById(R.id.txtRevertMsg);
		txtRevertMsg.setText(Html.fromHtml(msg));
	}
}
