/*
 * Lets the user enter up to four emergency phone numbers and a custom over-speed message. The
 * numbers are stored through SosService and the message in the "speed" shared preferences.
 * onCreate loads the saved list first: if numbers exist and no "from" extra is present, it goes
 * straight on to SendSms; otherwise it fills the fields for editing. A number picked from the
 * platform contact provider arrives in onActivityResult, where the request code (1 to 4) chooses
 * which field receives it. listSos is cleared after every load or save, so it only ever serves as
 * a short-lived buffer.
 */
package com.info.traffic;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.info.dto.SosDto;
import com.info.service.SosService;

import java.util.ArrayList;

public class SOSActivitySpeed extends DashBoard {

	/**
	 * Request codes for pickContact that come back as requestCode; setSelectedNumber maps each one
	 * to its matching field, so the four values must stay distinct.
	 */
	public static final int PICK_CONTACT1 = 1;
	public static final int PICK_CONTACT2 = 2;
	public static final int PICK_CONTACT3 = 3;
	public static final int PICK_CONTACT4 = 4;

	EditText edtContact1, edtContact2, edtContact3, edtContact4;
	Toolbar mToolbar;
	Dialog myDialog;
	/**
	 * Scratch list that is filled from SosService or written back to it, then emptied each time so
	 * a later save starts from nothing.
	 */
	ArrayList<SosDto> listSos = new ArrayList<SosDto>();
	/**
	 * Value of the "from" intent extra; null means the normal flow, which continues on to SendSms
	 * after this screen.
	 */
	String from;
	
	Button btnSave;
	
	EditText edtcustommsg;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sos_page_speed);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);

		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(getResources().getString(R.string.add_contact));
		
		// Initilize must run before the saved list is applied below, because it binds the EditText
		// fields those branches write into.
		TimerMethod();
		Initilize();

		SosService objSosService = new SosService(this);
		listSos = objSosService.getList();
		// getExtras returns null when the launching intent carries no extras; the empty catch
		// swallows the resulting exception and leaves from null.
		try {
			from = getIntent().getExtras().getString("from");
		} catch (Exception e) {
		}

		if (listSos.size() > 0) {
			// Numbers already exist and there is no caller tag, so SendSms opens instead; finish
			// removes this screen so Back does not return to it.
			if (from == null) {
				Intent myintent = new Intent(this, SendSms.class);
				startActivity(myintent);
				finish();
				listSos.clear();
				
			} else if (from.equalsIgnoreCase("taylor")) {
				listSos.clear();
			} else {
				// Reads positions 0 to 3, which match the field order BtnClick uses when it saves,
				// with blank fields stored as well.
				edtContact1.setText(listSos.get(0).getContactNo());
				edtContact2.setText(listSos.get(1).getContactNo());
				edtContact3.setText(listSos.get(2).getContactNo());
				edtContact4.setText(listSos.get(3).getContactNo());
				// Each non-empty field takes focus in turn with its cursor at the end, so the last
				// non-empty one of the four ends up focused.
				if (edtContact1.length() > 0) {
					edtContact1.requestFocus();
					edtContact1.setSelection(edtContact1.length());
				}

				if (edtContact2.length() > 0) {
					edtContact2.requestFocus();
					edtContact2.setSelection(edtContact2.length());
				}

				if (edtContact3.length() > 0) {
					edtContact3.requestFocus();
					edtContact3.setSelection(edtContact3.length());
				}

				if (edtContact4.length() > 0) {
					edtContact4.requestFocus();
					edtContact4.setSelection(edtContact4.length());
				}
				listSos.clear();
			}
		}
	}

	public void onContactClick(View clickedButton) {

		switch (clickedButton.getId()) {
		case R.id.btncontact1:
			pickContact(PICK_CONTACT1);
			break;
		case R.id.btncontact2:
			pickContact(PICK_CONTACT2);
			break;

		case R.id.btncontact3:
			pickContact(PICK_CONTACT3);
			break;

		case R.id.btncontact4:
			pickContact(PICK_CONTACT4);
			break;

		default:
			break;
		}
	}

	public void pickContact(int x) {
		startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), x);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// When no intent or URI comes back, no field changes and only the superclass handler runs.
		if (data != null) {
			Uri uri = data.getData();

			if (uri != null) {
				Cursor c = null;
				try {
					// Asks for the number and type columns of the picked URI; only the first row
					// is read, and only column 0, the number, is used.
					c = getContentResolver()
							.query(uri,
									new String[] {
											ContactsContract.CommonDataKinds.Phone.NUMBER,
											ContactsContract.CommonDataKinds.Phone.TYPE },
									null, null, null);

					if (c != null && c.moveToFirst()) {
						String number = c.getString(0);
						int type = c.getInt(1);
						setSelectedNumber(requestCode, number);
					}
				} finally {
					// Closing in finally releases the cursor even if reading a column throws.
					if (c != null) {
						c.close();
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * x is the request code; any value other than 1 to 4 is ignored. The "" + prefix turns a null
	 * number into the text "null".
	 */
	public void setSelectedNumber(int x, String num) {
		switch (x) {
		case PICK_CONTACT1:
			edtContact1.setText("" + num);
			break;
		case PICK_CONTACT2:
			edtContact2.setText("" + num);
			break;
		case PICK_CONTACT3:
			edtContact3.setText("" + num);
			break;
		case PICK_CONTACT4:
			edtContact4.setText("" + num);
			break;

		default:
			break;
		}
	}

	public void btnBackClick(View v) {
		// wl and kl are static and may never have been set, so each is touched only when non-null
		// before the screen finishes.
		if (wl != null) {
			wl.release();
		}
		if (kl != null) {
			kl.reenableKeyguard();
		}
		finish();
	}

	public static void killThisPackageIfRunning(final Context context,
			String packageName) {
		// Only processes the system treats as background are killed for the named package.
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.killBackgroundProcesses(packageName);
	}

	private void Initilize() {
		btnSave = (Button) findViewById(R.id.btnSave);
		edtContact1 = (EditText) findViewById(R.id.edtContact1);
		edtContact2 = (EditText) findViewById(R.id.edtContact2);
		edtContact3 = (EditText) findViewById(R.id.edtContact3);
		edtContact4 = (EditText) findViewById(R.id.edtContact4);
		edtcustommsg = (EditText)findViewById(R.id.edtcustommsg);
		
		// Mode 0 is private mode. A missing or blank "custommsg" falls back to the fixed default
		// text, so the message field never opens empty.
		SharedPreferences speedpref = getSharedPreferences("speed",0);
		String custommsgbypref =  speedpref.getString("custommsg", "").trim();
		Log.e("custom msg value from pref",custommsgbypref);
		if(custommsgbypref.equals(""))
		{
			edtcustommsg.setText("Over Speed! My Location");
		}
		else
		{
		edtcustommsg.setText(""+custommsgbypref);
		}
		
		hideFooter();
	}

	public void BtnClick(View v) {

		switch (v.getId()) {
		case R.id.btnSave:

			// Only the first field is required; if it is empty, the error dialog shows and nothing
			// is saved.
			if (!"".equalsIgnoreCase(edtContact1.getText().toString())) {

				// Accepted length is 10 to 18 characters inclusive, counting every character
				// including spaces or a plus sign. For example, 9 characters shows the toast and
				// 13 passes.
				if (edtContact1.getText().toString().length() < 10
						|| edtContact1.getText().toString().length() > 18) {

					Toast.makeText(SOSActivitySpeed.this,
							"Contact should be of 10 digit",
							Toast.LENGTH_LONG).show();
				} else {
					SosService objSosService = new SosService(this);
					
					// delet runs once, before the four entries are added in field order. Fields 1
					// to 4 map to positions 0 to 3, matching what onCreate reads back.
					objSosService.delet();
					SosDto objSosDto = new SosDto();
					objSosDto.setContactNo(edtContact1.getText().toString());
					listSos.add(objSosDto);

					objSosDto = new SosDto();
					objSosDto.setContactNo(edtContact2.getText().toString());
					listSos.add(objSosDto);

					objSosDto = new SosDto();
					objSosDto.setContactNo(edtContact3.getText().toString());
					listSos.add(objSosDto);

					objSosDto = new SosDto();
					objSosDto.setContactNo(edtContact4.getText().toString());
					listSos.add(objSosDto);
					
					
					SharedPreferences spref = getSharedPreferences("speed",0);
					// commit writes synchronously, so the message is stored before the activity
					// can finish below.
					spref.edit().putString("custommsg", ""+edtcustommsg.getText().toString()).commit();
					for (int i = 0; i < listSos.size(); i++) {
						objSosService.Add(listSos.get(i));
					}
					listSos.clear();

					// A null from continues the first-time flow to SendSms; any caller tag simply
					// returns to the caller.
					if (from == null) {
						Intent myintent = new Intent(this, SendSms.class);
						startActivity(myintent);
						finish();
					} else {
						finish();
					}

				}
			} else {

				AboutBox("First Contact is Mandatory ",
						SOSActivitySpeed.this);
			}
			break;
		}
	}

	/**
	 * Static so any context can show the same error dialog; the OK button has no listener and only
	 * dismisses.
	 */
	public static void AboutBox(String stMessage, Context context) {
		new AlertDialog.Builder(context).setTitle("Error !")
				.setMessage(stMessage)
				.setPositiveButton("OK", null)
				.show();
	}

	private void ShowHelpDailog(String stTitle) {

		// A new dialog is built on every call and kept in myDialog so the close listener can
		// dismiss it.
		myDialog = new Dialog(this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.helpdialog);
		Button btnClose = (Button) myDialog.findViewById(R.id.btnCloseD);
		TextView txttitle = (TextView) myDialog.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) myDialog.findViewById(R.id.txtdetail);

		txttitle.setText(stTitle);
		txtdetail.setText(R.string.Help_ME_Helpmsg);

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				myDialog.dismiss();
			}

		});
		myDialog.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Show the screen over the lock screen and wake the device
		wind = this.getWindow();
		// The flags are added on every resume and are never cleared in this class, so they stay on
		// the window while the activity lives.
		wind.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		wind.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		wind.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = new MenuInflater(this);
		mi.inflate(R.menu.mymenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.About:

			// Each info item opens the same screen with its own title and link extras, but only
			// when haveInternet reports a connection; otherwise a short toast shows.
			if (haveInternet(SOSActivitySpeed.this)) {
				Intent intent = new Intent(SOSActivitySpeed.this,
						AboutCitizenCOPActivity.class);
				intent.putExtra("Title", getResources().getString(
						R.string.about_citizen_cop_menu));
				intent.putExtra("Link",
						"http://www.app-info.example/?page_id=1039");
				

				startActivity(intent);
			} else {
				Toast.makeText(SOSActivitySpeed.this, "No Internet Connection",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.Declimer:

			if (haveInternet(SOSActivitySpeed.this)) {
				Intent intent = new Intent(SOSActivitySpeed.this,
						AboutCitizenCOPActivity.class);
				intent.putExtra("Title", getResources().getString(
						R.string.diclaimer_menu));
				intent.putExtra("Link",
						"http://www.app-info.example/?page_id=1042");

				startActivity(intent);
			} else {
				Toast.makeText(SOSActivitySpeed.this, "No Internet Connection",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.DevlopedBy:

			if (haveInternet(SOSActivitySpeed.this)) {
				Intent intent = new Intent(SOSActivitySpeed.this,
						AboutCitizenCOPActivity.class);
				intent.putExtra("Title", getResources().getString(
						R.string.developer_menu));
				intent.putExtra("Link",
						"http://www.app-info.example/?page_id=1035");

				startActivity(intent);
			} else {
				Toast.makeText(SOSActivitySpeed.this, "No Internet Connection",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.help:
			ShowHelpDailog("Help Me!");
			break;

		// The Up arrow does the same cleanup as btnBackClick; as the last case it needs no break.
		case android.R.id.home:
			if (wl != null) {
				wl.release();
			}
			if (kl != null) {
				kl.reenableKeyguard();
			}
			finish();
		}

		// Every item, handled or not, is also passed to the superclass.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Static, so one lock object is shared by every instance; the back paths above release or
	 * re-enable it only when set.
	 */
	public static KeyguardManager.KeyguardLock kl;
	KeyguardManager km;
	PowerManager pm;

	public static PowerManager.WakeLock wl;
	public static String where;

	private Window wind;

}
