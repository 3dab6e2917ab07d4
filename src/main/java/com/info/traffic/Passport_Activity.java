/*
 * Entry screen with a text field and a submit button. Submit opens Passport_DetailActivity, and
 * the back button closes this screen.
 */
package com.info.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class Passport_Activity extends Activity
{
	Button btn_view_status,btn_helpicon;
	EditText edttxt;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.passport_main);
		initialize();
	}
	
	public void initialize()
	{
		edttxt=(EditText) findViewById(R.id.editText);
		btn_view_status=(Button) findViewById(R.id.btn_submit);
		btn_view_status.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The intent carries no extras, so the detail screen does not receive what was
				// typed in edttxt.
				Intent i=new Intent(getApplicationContext(),Passport_DetailActivity.class);
				startActivity(i);
				
			}
		});
		
	}
	public void btnBackClick(View v) {
		finish();
	}
	
 }
