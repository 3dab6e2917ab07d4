/*
 * Lets the user pick an hours-and-minutes interval, saves it to the "citizen_cop" shared
 * preferences and starts TimerService, then shows the countdown the service broadcasts. The start
 * button stores help_me_timer_value in milliseconds and sets is_alarm_set to "1". The reset button
 * stores 0 and "0", stops the service and closes the screen. While the screen is resumed, a
 * receiver for "MY_ACTION" copies each broadcast's "hour" extra into the time view and disables
 * the start button. onPause unregisters that receiver.
 */
package com.info.traffic;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import com.info.service.TimerService;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class HelpMeTimerActivity extends DashBoard {
	Toolbar mToolbar;
	Button btnhelpicon;
	TextView txttitle, txtTimeLable;
	Button start, stop, on, off, btnSetTime, btnReset;

	Timer timer;
	TimerTask timerTask;

	BroadcastReceiver myReceiver;

	TimerService timerService;

	/**
	 * Static, so it points at the view of the most recently created instance.
	 */
	public static TextView time;

	private Calendar calendar;

	int i;

	String datapassed;

	TimePicker tp;

	/*
	 * setting default time interval, if not set by user
	 */
	int hours = 0, min = 0;

	SharedPreferences sharedPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.help_me_timer_layout);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView toolbar_title = (TextView) mToolbar
				.findViewById(R.id.toolbar_title);
		toolbar_title.setText("Help Me Timer");
		
		TimerMethod();
		

		timerService = new TimerService();

		Bundle bundle = getIntent().getExtras();
		String message = bundle.getString("revertMsg");
		// The intent must carry an extras Bundle with a "status" string; if either is missing,
		// these calls or the check below throw.
		String status = bundle.getString("status");

		time = (TextView) findViewById(R.id.txtTimeValue);

		btnSetTime = (Button) findViewById(R.id.btnStartTimer);
		btnReset = (Button) findViewById(R.id.btnResetTimer);

		btnReset.setOnClickListener(new OnButtonClick());
		btnSetTime.setOnClickListener(new OnButtonClick());

		tp = (TimePicker) findViewById(R.id.timePicker1);
		tp.setIs24HourView(true);
		// The picker starts at 00:00, so pressing start without changing it gives 0 ms and the
		// "select time" toast.
		tp.setCurrentHour(0);
		tp.setCurrentMinute(0);
		// An empty status paints the time view red.
		if (status.equalsIgnoreCase("")) {
			time.setBackgroundColor(Color.parseColor("#ec1b21"));
		}

	}
	
	public void btnBackClick(View view) {
		finish();
	}

	/*
	 * Here in onResume method we will get variables from broadcast receiver of
	 * Timer Service.
	 */
	protected void onResume() {

		super.onResume();

		String recieverName = "MY_ACTION"; // Broadcast action the timer updates arrive on

		// A new receiver is built on each resume. onPause and reset unregister it and set it to
		// null, so at most one is registered at a time.
		myReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String str;
				str = intent.getAction();
				Log.e("in receiver", "in receiver");
				/*
				 * The remaining time sent by the service is shown in the
				 * textview.
				 */
				datapassed = intent.getStringExtra("hour");
				// Each broadcast must carry an "hour" string, because a null one makes Log.e and
				// equalsIgnoreCase throw.
				Log.e("Pass data from service:... ", datapassed);
				time.setText(datapassed);
				
				// Any incoming tick means the service is running, so the start button is greyed
				// out and made non-clickable.
				btnSetTime.setTextColor(Color.parseColor("#000000"));
				btnSetTime.setBackgroundResource(R.drawable.button_disabled);
				btnSetTime.setClickable(false);

			// The 00:00:01 tick is shown as 00:00:00.
			if(datapassed.equalsIgnoreCase("00:00:01"))
			{
				Log.e("condition is true=======", "condition is true=======");
				time.setText("00:00:00");
				
			}

			}
		};
		registerReceiver(myReceiver, new IntentFilter(recieverName));

		Log.e("receiver register", "receiver register");

	}

	@Override
	protected void onPause() {
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
			myReceiver = null;
		}
		super.onPause();
	}

	/**
	 * Compares the given name with the class name of each running service that ActivityManager
	 * reports.
	 */
	private boolean isMyServiceRunning(String serviceName) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceName.equals(service.service.getClassName()))
				return true;
		}
		return false;
	}

	private long milliTime = 0;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int id = item.getItemId();
		if (id == android.R.id.home) 
		{
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}

	public void onStop() {
		super.onStop();
	}

	private boolean timerHasStarted = false;

	private String format1 = "";

	class OnButtonClick implements View.OnClickListener {

		@Override
		public void onClick(View view) {

			/*
			 * Here on button click we are starting or stopping the Service
			 */

			if (view.getId() == R.id.btnStartTimer) {
				// Code to set the time

				/*
				 * In the next the time set by user in time picker is converted
				 * in milli seconds.
				 */
				hours = tp.getCurrentHour();
				min = tp.getCurrentMinute();

				// The product is computed in int and then widened to long. With a 24-hour picker
				// the largest case, 23*3,600,000 = 82,800,000, fits in an int. Example: 1 h 30 min
				// gives 3,600,000 + 1,800,000 = 5,400,000 ms.
				long hour_millis = hours * 60 * 60 * 1000;
				long minute_millis = min * 60 * 1000;

				long total_millis = hour_millis + minute_millis;

				Log.e("total milli value", "" + total_millis);

				if (total_millis > 0) {
					/*
					 * If time intervals is greater then 0 then total milli
					 * seconds are stored in shared preferences and is_alarm_set
					 * is set 1.
					 */

					SharedPreferences prefs = getSharedPreferences("citizen_cop",
							Context.MODE_MULTI_PROCESS);
					// commit writes synchronously, so the value and the flag are saved before the
					// service is started. MODE_MULTI_PROCESS makes other processes reload the file
					// on access.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong("help_me_timer_value", total_millis);
					editor.commit();

					SharedPreferences.Editor editor1 = prefs.edit();
					editor1.putString("is_alarm_set", "1");

					editor1.commit();

					// Pressing start while the service already runs stops it instead, after saving
					// the new value, and the flag stays "1".
					if (!isMyServiceRunning("com.info.service.TimerService")) {
						

						startService(new Intent(HelpMeTimerActivity.this,
								TimerService.class));

					} else {
						

						stopService(new Intent(HelpMeTimerActivity.this,
								TimerService.class));
					}
				}

				else {
					Toast.makeText(HelpMeTimerActivity.this,
							"Please Select Time first", Toast.LENGTH_LONG)
							.show();
				}
			}
			if (view.getId() == R.id.btnResetTimer) {

				btnSetTime.setClickable(true);

				/*
				 * Clear the stored timer value and alarm flag, stop the
				 * service and close the screen.
				 */

				btnSetTime.setClickable(true);

				SharedPreferences prefs = getSharedPreferences("citizen_cop",
						Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor = prefs.edit();
				// Zeroing the value and setting the flag to "0" marks the timer as cleared for any
				// reader of these preferences.
				editor.putLong("help_me_timer_value", 0);
				editor.commit();

				SharedPreferences.Editor editor11 = prefs.edit();
				editor11.putString("is_alarm_set", "0");

				editor11.commit();

				stopService(new Intent(HelpMeTimerActivity.this,
						TimerService.class));

				// Unregisters the receiver that onResume registered and sets it to null so onPause
				// skips it; the view is then reset and the screen closes.
				unregisterReceiver(myReceiver);
				myReceiver = null;
				time.setText("00:00:00");

				Toast.makeText(HelpMeTimerActivity.this,
						"Your Timer Reset Successfully!", Toast.LENGTH_LONG)
						.show();

				finish();
			}
		}

	}

}
