/*
 * Lets the user set an over-speed limit, a custom alert message and view four emergency contacts
 * read from SosService. Saving requires the checkbox to be ticked and a non-empty speed. It stores
 * the message in the "speed" preferences and the speed under "Speed_value", records startTime,
 * starts SpeedLocationService and closes. The contact fields are filled in onCreate according to
 * the "from" extra, then again in onResume. The menu's edit item opens SOSActivitySpeed.
 */
package com.info.traffic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.info.comman.SharedPreference;
import com.info.dto.SosDto;
import com.info.service.SosService;
import com.info.service.SpeedLocationService;

import java.util.ArrayList;

public class OverSpeedAlertActivity extends DashBoard
{
	ArrayList<SosDto> listSos = new ArrayList<SosDto>();
	Button btnSave;
	/**
	 * startTime is static, so it is shared by all instances; it is set to the current time in
	 * milliseconds on each successful save.
	 */
	EditText edit_speed,edtContact1,edtContact2,edtContact3,edtContact4,edtcustommsg; static long startTime;
	String str_speed_value;
	LocationManager locationManager;
	CheckBox speed_checkbox;
	Toolbar mToolbar;
	String from;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_over_speed_alert);

		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		mToolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText("Over Speed Alert");

		TimerMethod();
		initialize();

		listSos = new SosService(this).getList();
		Log.e("listSos>>>>>",""+listSos.size());

		try
		{
			// With no extras, getExtras() is null; the exception is swallowed and from stays null,
			// which takes the first branch below.
			from = getIntent().getExtras().getString("from");
		}
		catch (Exception e) {
		}

		if(listSos.size() > 0)
		{
			if(from == null)
			{
				// Reads indexes 0 to 3, so the list is expected to hold at least four contacts
				// whenever it is non-empty.
				edtContact1.setText(listSos.get(0).getContactNo());
				edtContact2.setText(listSos.get(1).getContactNo());
				edtContact3.setText(listSos.get(2).getContactNo());
				edtContact4.setText(listSos.get(3).getContactNo());
			}
			else if(from.equalsIgnoreCase("sampleuser"))
			{
				Log.e("inside if","inside if");
			}
			else
			{
				Log.e("inside else","inside else");

				edtContact1.setText(listSos.get(0).getContactNo());
				edtContact2.setText(listSos.get(1).getContactNo());
				edtContact3.setText(listSos.get(2).getContactNo());
				edtContact4.setText(listSos.get(3).getContactNo());

				// Each non-empty field in turn takes focus with its cursor moved to the end, so
				// the last non-empty field of the four ends up focused.
				if(edtContact1.length() > 0)
				{
					edtContact1.requestFocus();
					edtContact1.setSelection(edtContact1.length());
				}
				if(edtContact2.length() > 0)
				{
					edtContact2.requestFocus();
					edtContact2.setSelection(edtContact2.length());
				}
				if(edtContact3.length() > 0)
				{
					edtContact3.requestFocus();
					edtContact3.setSelection(edtContact3.length());
				}
				if(edtContact4.length() > 0)
				{
					edtContact4.requestFocus();
					edtContact4.setSelection(edtContact4.length());
				}

				// The list is cleared only in this branch, after its values were copied into the
				// fields.
				listSos.clear();
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Re-reads the contacts each time the screen returns, so edits made in SOSActivitySpeed
		// appear without recreating the activity.
		listSos = new SosService(this).getList();
		if (listSos.size() > 0) {
		edtContact1.setText(listSos.get(0).getContactNo());
		edtContact2.setText(listSos.get(1).getContactNo());
		edtContact3.setText(listSos.get(2).getContactNo());
		edtContact4.setText(listSos.get(3).getContactNo());
		}
	}

	public void initialize()
	{
		btnSave=(Button) findViewById(R.id.btnSave);
		edit_speed=(EditText)findViewById(R.id.edit_speed);
		edtContact1 = (EditText)findViewById(R.id.edtContact1);
		edtContact2 = (EditText)findViewById(R.id.edtContact2);
		edtContact3 = (EditText)findViewById(R.id.edtContact3);
		edtContact4 = (EditText)findViewById(R.id.edtContact4);
		edtcustommsg=(EditText)findViewById(R.id.edtcustommsg);

		speed_checkbox = (CheckBox)findViewById(R.id.keepme_checkbox);

		// Uses the private "speed" preferences; a missing or blank "custommsg" falls back to the
		// default text below.
		final SharedPreferences userdetails = getSharedPreferences("speed", Context.MODE_PRIVATE);
		String msg = userdetails.getString("custommsg", "").trim();
		Log.e("custom msg value from pref", msg);
		if (msg.equals(""))
		{
			edtcustommsg.setText("Over Speed! My Location");
		} else {
			edtcustommsg.setText(""+msg);
		}

		speed_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				// The speed field is shown only while the box is ticked, matching the save rule
				// that requires both a tick and a value.
				if (speed_checkbox.isChecked())
				{
					edit_speed.setVisibility(View.VISIBLE);
				}
				else if (!speed_checkbox.isChecked())
				{
					edit_speed.setVisibility(View.GONE);
				}
			}
		});

		this.btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// An unticked box or a blank or all-space speed falls through to the toast, and
				// nothing is saved or started.
				if (speed_checkbox.isChecked() && edit_speed.getText().toString().trim().length() > 0)
				{
					str_speed_value = edit_speed.getText().toString().trim();
					// commit() writes synchronously, so the message is stored before the service
					// starts.
					getSharedPreferences("speed", Context.MODE_PRIVATE).edit().putString("custommsg", edtcustommsg.getText().toString()).commit();
					startTime = System.currentTimeMillis();

					Intent i=new Intent(OverSpeedAlertActivity.this, SpeedLocationService.class);
					// The speed is stored as a string before the service starts, so it is already
					// saved when the service runs.
					SharedPreference.setSharedPrefer(OverSpeedAlertActivity.this,"Speed_value", str_speed_value);
					startService(i);
					finish();

				}
				else
				{
					Toast.makeText(getApplicationContext(),"Please Set Over Speed First",Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.menu_speed, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public void btnBackClick(View v) {
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;
			// Opens the contact editor with from=sendsms; onResume reloads the contacts on return.
			case R.id.editContact:
				Intent intent=new Intent(OverSpeedAlertActivity.this,SOSActivitySpeed.class);
				intent.putExtra("from","sendsms");
				startActivity(intent);
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Prompts only when the GPS provider is disabled; otherwise nothing happens.
	 */
	void checkGps()
	{
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			showGPSDisabledAlertToUser();
		}
	}

	private void showGPSDisabledAlertToUser()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// The dialog cannot be dismissed by back or outside taps. "Enable GPS" opens the system
		// location settings, and "Cancel" closes the dialog.
		alertDialogBuilder.setMessage("Enable GPS to use application").setCancelable(false)
				.setPositiveButton("Enable GPS", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id)
					{
						Intent callGPSSettingIntent = new Intent(
								android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(callGPSSettingIntent);
					}
				});
		alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.cancel();
			}
		});
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}
}
