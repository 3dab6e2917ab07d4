/*
 * Lets the user pick an hours-and-minutes duration for the SOS snooze and store it, or clear it.
 * The duration is kept in milliseconds in the "citizen_cop" preferences under sos_me_timer_value,
 * with sos_is_alarm_set as a "1"/"0" flag. onCreate reads the stored value back into the
 * TimePicker. Reset clears both keys plus SharedPreference.SOS_TIMER_PREF, and if SosTimerService
 * is running, it asks whether to stop the service before closing the screen.
 */
package com.info.traffic;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.info.comman.SharedPreference;
import com.info.service.SosTimerService;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class SosTimerActivity extends DashBoard
{
	Button btnSetTime, btnhelpicon,btnReset;
	TimePicker tp;
	int hours = 0;
	int min = 0;
	long milliTime;
	private Calendar calendar;
	public static TextView time;
	private boolean timerHasStarted = false;
	Timer timer;
	Button start, stop;
	TextView txtTimeLable,txttitle;
	Button on;
	Button off;
	int i;
	private String format1 = "";
	TimerTask timerTask;
	SharedPreferences sharedPrefs;
	String datapassed;
	
	Toolbar mToolbar;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_sos_timer);
		
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		TimerMethod();
		txttitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        txttitle.setText("SOS Snooze");
		time = (TextView) findViewById(R.id.txtTimeValue);
		btnSetTime = (Button) findViewById(R.id.btnStartTimer);
		btnReset = (Button) findViewById(R.id.btnResetTimer);
		btnReset.setOnClickListener(new OnButtonClick());
		btnSetTime.setOnClickListener(new OnButtonClick());
		tp = (TimePicker) findViewById(R.id.timePicker1);
		// The 24-hour view lets the hour run from 0 to 23 without an AM/PM field, matching the
		// plain hour count used below.
		tp.setIs24HourView(true);
		tp.setCurrentHour(0);
		tp.setCurrentMinute(0);
		min = tp.getCurrentMinute();
		tp.setCurrentHour(hours);
		// Reads the saved duration, which is 0 when nothing has been stored, so the picker shows
		// the last setting or 00:00.
		SharedPreferences prefs = getSharedPreferences("citizen_cop",MODE_MULTI_PROCESS);
		long timevaue = prefs.getLong("sos_me_timer_value",0);
		// Splits the milliseconds into whole hours, leftover minutes and leftover seconds. For
		// example, 5,400,000 gives 1 hour, 90 - 60 = 30 minutes and 0 seconds, formatted as
		// "01:30:00".
		String hms = String
				.format("%02d:%02d:%02d",
						TimeUnit.MILLISECONDS.toHours(timevaue),
						TimeUnit.MILLISECONDS.toMinutes(timevaue)
								- TimeUnit.HOURS
										.toMinutes(TimeUnit.MILLISECONDS
												.toHours(timevaue)),
						TimeUnit.MILLISECONDS.toSeconds(timevaue)
								- TimeUnit.MINUTES
										.toSeconds(TimeUnit.MILLISECONDS
												.toMinutes(timevaue)));
		// Only the hour and minute parts go into the picker; the seconds part is dropped.
		String[] arr = hms.split(":");
		tp.setCurrentHour(Integer.valueOf(arr[0]));
		tp.setCurrentMinute(Integer.valueOf(arr[1]));
	}

	class OnButtonClick implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			if (v.getId() == R.id.btnStartTimer)
			{
				hours = tp.getCurrentHour();
				min = tp.getCurrentMinute();
				// For example, 1 h 30 min gives 3,600,000 + 1,800,000 = 5,400,000. The largest
				// picker value, 23 h 59 min, gives 86,340,000, so the int products stay in range.
				long totalValue=(hours*3600000)+(min*60000);// converting in milli second
				Log.e("total milli value",""+totalValue);
				// A zero duration is refused with a toast, and nothing is stored.
				if (totalValue > 0)
				{
					
					SharedPreferences prefs = getSharedPreferences("citizen_cop",MODE_MULTI_PROCESS);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong("sos_me_timer_value", totalValue); // here pass the milli second value.
					// commit writes synchronously, so the value is on disk before the flag is set
					// below.
					editor.commit();
					SharedPreferences.Editor editor2 = prefs.edit();
					editor2.putString("sos_is_alarm_set", "1");
					editor2.commit();
					
					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast.makeText(SosTimerActivity.this,"Timer set Successfully!", 0).show();
				}
				else
				{
					Toast.makeText(SosTimerActivity.this,"Please Select Time first", 0).show();
				}
			}
			if (v.getId() == R.id.btnResetTimer)
			{
				btnSetTime.setClickable(true);
				btnSetTime.setClickable(true);
				// Reset writes zero values to the same file that Start uses. The duration becomes
				// 0, and SOS_TIMER_PREF and the alarm flag become "0".
				SharedPreferences prefs = getSharedPreferences("citizen_cop",MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putLong("sos_me_timer_value", 0);
				editor.commit();
				SharedPreferences.Editor edit = prefs.edit();
				edit.putString(SharedPreference.SOS_TIMER_PREF, "0");
				edit.commit();
				SharedPreferences.Editor editor2 = prefs.edit();
				editor2.putString("sos_is_alarm_set", "0");
				editor2.commit();
				// While the service is still running, the screen stays open until the dialog is
				// answered. Otherwise, the reset is confirmed and the screen closes.
				if(isMyServiceRunning("com.info.service.SosTimerService"))
				{
					showServiceOffDialog();
				}
				else
				{
					Toast.makeText(SosTimerActivity.this, "Your Timer Reset Successfully!", 0).show();
					SosTimerActivity.this.finish();
				}				
			}
		}
	}

	public void btnBackClick(View v)
	{
		this.finish();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * Compares the given fully qualified class name with the class name of every running service
	 * that ActivityManager reports, and returns true on the first match.
	 */
	private boolean isMyServiceRunning(String activityName)
	{
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE))
		{
			if (activityName.equals(service.service.getClassName()))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	/*
	 * Alert Dialog to display message
	 */
	private void showServiceOffDialog()
	{
		// Both buttons share one listener, which tells them apart by the which code.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.sos_timer));
		dialog.setMessage(getResources().getString(R.string.end_timer));
		dialog.setPositiveButton(getResources().getString(R.string.ok),
				new OnDialogServiceButtonClick());
		dialog.setNegativeButton(getResources().getString(R.string.cancel), new OnDialogServiceButtonClick());
		AlertDialog alrt = dialog.create();
		alrt.show();
	}
	/*
	 * Dialog on click listener
	 */
	class OnDialogServiceButtonClick implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			switch (which)
			{
			// OK stops SosTimerService and closes the screen. Cancel only closes the dialog, so
			// the service keeps running even though the preferences are already reset.
			case DialogInterface.BUTTON_POSITIVE:
				
				stopService(new Intent(SosTimerActivity.this, SosTimerService.class));
				dialog.cancel();
				SosTimerActivity.this.finish();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.cancel();
				break;
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow closes this screen; the item is still passed to the superclass.
		if(item.getItemId() == android.R.id.home) {
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
