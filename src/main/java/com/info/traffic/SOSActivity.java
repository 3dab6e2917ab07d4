/*
 * Lets the user store up to four emergency contact numbers and a custom help message, and routes
 * on to the next step. onCreate reads the saved contacts through SosService and the optional
 * "from" extra: with saved contacts and no extra it jumps straight to SendSms, and otherwise it
 * shows the form, prefilled unless "from" is "helpme". Saving validates the first number, replaces
 * all stored rows with four new SosDto entries, writes the message to the "help" preferences, and
 * routes by "from" again. Contact numbers can also come back from a picker through
 * onActivityResult, keyed by the request codes PICK_CONTACT1..4.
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
import android.provider.ContactsContract.CommonDataKinds;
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

public class SOSActivity extends DashBoard
{
	Toolbar mToolbar;
	Button btnSave;

	EditText edtContact1, edtContact2, edtContact3, edtContact4, edtcustommsg;

	/**
	 * Working list, filled from SosService on open and rebuilt with four entries on save; it is
	 * cleared after each use.
	 */
	ArrayList<SosDto> listSos = new ArrayList<SosDto>();

	private android.view.Window wind;

	/**
	 * Static and never assigned in this class; the exit paths release or re-enable them only when
	 * another component has stored them.
	 */
	public static PowerManager.WakeLock wl;
	public static KeyguardManager.KeyguardLock kl;
	public static String where;
	PowerManager pm;
	KeyguardManager km;

	/**
	 * Caller tag from the "from" extra; null when the intent carries no extras, which changes both
	 * the startup and the save routing.
	 */
	String from;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sos_page);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText("" + getResources().getString(R.string.add_contact));

		TimerMethod();

		Initilize();

		SosService service = new SosService(this);
		listSos = service.getList();

		{
			try {
				// getExtras() returns null when there are no extras, and the resulting exception
				// is caught to mean "no caller tag".
				from = getIntent().getExtras().getString("from");
			} catch (Exception e) {
				from = null;
			}
			if (listSos.size() > 0 ) {
				// With contacts already stored and no caller tag, the form is skipped and SendSms
				// opens instead.
				if (from == null) {
					Intent i = new Intent(this, SendSms.class);
					startActivity(i);
					finish();
					listSos.clear();
				} else if (!from.equalsIgnoreCase("helpme")) {

					// Reads indexes 0 to 3, so it relies on exactly four stored rows, which is
					// what BtnClick always saves, even when fields 2 to 4 are empty.
					edtContact1.setText(listSos.get(0).getContactNo());
					edtContact2.setText(listSos.get(1).getContactNo());
					edtContact3.setText(listSos.get(2).getContactNo());
					edtContact4.setText(listSos.get(3).getContactNo());

					// Each non-empty field takes focus in turn, so the cursor ends at the end of
					// the last filled field.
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
	}

	/**
	 * Request codes passed to pickContact and used by setSelectedNumber to choose which field
	 * receives the picked number.
	 */
	public static final int PICK_CONTACT1 = 1;
	public static final int PICK_CONTACT2 = 2;
	public static final int PICK_CONTACT3 = 3;
	public static final int PICK_CONTACT4 = 4;

	public void onContactClick(View view) {
		switch (view.getId()) {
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
		}
	}

	public void pickContact(int contactCode) {
		startActivityForResult(new Intent(Intent.ACTION_PICK, CommonDataKinds.Phone.CONTENT_URI), contactCode);
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		// Only a returned intent with a data Uri is used; the result code itself is not checked.
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				Cursor c = null;
				try {
					// The projection puts the number at column 0 and the type at column 1; only
					// the first row is read, and the cursor is always closed in finally.
					c = getContentResolver().query(uri, new String[]{
									CommonDataKinds.Phone.NUMBER,  //phone number at 0 index
									CommonDataKinds.Phone.TYPE  // phone type at 1 index
							},
							null,
							null,
							null);
					if (c != null && c.moveToFirst()) {
						String number = c.getString(0);
						int type = c.getInt(1);
						setSelectedNumber(requestCode, number);
					}
				} finally {
					if (c != null) {
						c.close();
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Request codes outside 1 to 4 are ignored and leave every field unchanged.
	 */
	public void setSelectedNumber(int requestCode, String number) {
		switch (requestCode) {
			case PICK_CONTACT1:
				edtContact1.setText("" + number);
				break;
			case PICK_CONTACT2:
				edtContact2.setText("" + number);
				break;
			case PICK_CONTACT3:
				edtContact3.setText("" + number);
				break;
			case PICK_CONTACT4:
				edtContact4.setText("" + number);
				break;
		}
	}

	public void btnBackClick(View view)
	{

		if (wl != null)
		{
			wl.release();
		}
		if (kl != null)
		{
			kl.reenableKeyguard();
		}
		finish();
	}

	/**
	 * killBackgroundProcesses requires the KILL_BACKGROUND_PROCESSES permission and only affects
	 * processes of that package that are in the background.
	 */
	public static void killThisPackageIfRunning(final Context context,
			String packageName)
	{
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(packageName);
	}

	private void Initilize()
	{
		btnSave = (Button) findViewById(R.id.btnSave);

		edtContact1 = (EditText) findViewById(R.id.edtContact1);
		edtContact2 = (EditText) findViewById(R.id.edtContact2);
		edtContact3 = (EditText) findViewById(R.id.edtContact3);
		edtContact4 = (EditText) findViewById(R.id.edtContact4);
		edtcustommsg = (EditText) findViewById(R.id.edtcustommsg);
		// The saved message is trimmed, and an empty or missing value falls back to the default
		// "Help me! My Location".
		SharedPreferences custommsg = getSharedPreferences("help",MODE_PRIVATE);
		String string = custommsg.getString("custommsg", "");
		string = string.trim();
		Log.e("custom msg value from pref",string);

		if(string.equals("")){
			edtcustommsg.setText("Help me! My Location");
		}else{
			edtcustommsg.setText(""+string);
		}

		hideFooter();
	}

	public void BtnClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btnSave:
		{
			// Only the first contact is mandatory; fields 2 to 4 are saved even when blank.
			if (!"".equalsIgnoreCase(edtContact1.getText().toString()))
			{
				int size = edtContact1.getText().toString().length();

				// Checks character count, not digits: "98765" (5) shows the toast, and "+91 98765
				// 43210" (15) passes.
				if (size >= 10
						&& edtContact1.getText().toString().length() <= 18)
				{

					SosService service = new SosService(this);
					// All stored rows are deleted before adding, so the table ends with exactly
					// the four rows built below, in field order.
					service.delet();
					listSos.clear();

					SosDto dto = new SosDto();
					
					dto.setContactNo(edtContact1.getText().toString());
					listSos.add(dto);
					
					dto = new SosDto();
					
					dto.setContactNo(edtContact2.getText().toString());
					listSos.add(dto);
					
					dto = new SosDto();
					
					dto.setContactNo(edtContact3.getText().toString());
					listSos.add(dto);
					
					dto = new SosDto();
					
					dto.setContactNo(edtContact4.getText().toString());
					listSos.add(dto);
					
					SharedPreferences custommsg = getSharedPreferences("help",MODE_PRIVATE);
					// commit() writes the message synchronously, so the next screen can read it
					// straight away.
					custommsg.edit().putString("custommsg",edtcustommsg.getText().toString()).commit();
					
					for (int i = 0; i < listSos.size(); i++)
					{
						service.Add(listSos.get(i));
					}
					listSos.clear();
					// Same routing as startup: no tag opens SendSms, "helpme" opens
					// HelpMeTimerActivity with empty revertMsg and status extras, and any other
					// tag just closes.
					if (from == null) {
						Intent i = new Intent(this, SendSms.class);
						startActivity(i);
						finish();
					} else if (from.equalsIgnoreCase("helpme")) {
						Intent i1 = new Intent(this, HelpMeTimerActivity.class);
						i1.putExtra("revertMsg", "");
						i1.putExtra("status", "");
						startActivity(i1);
						finish();
					} else {
						finish();
					}
				}
				else
				{
					Toast.makeText(SOSActivity.this,
							"Contact should be of 10 digit", Toast.LENGTH_SHORT)
							.show();
				}
			}
			else
			{
				AboutBox("First Contact is Mandatory ", SOSActivity.this);
			}

			break;
		}
		}

	}

	/**
	 * Static so other screens can show the same error box; the OK button has no listener and only
	 * dismisses.
	 */
	public static void AboutBox(String message, Context contex)
	{
		new AlertDialog.Builder(contex).setTitle("Error !").setMessage(message)
				.setPositiveButton("OK", null).show();
	}
	
	Dialog myDialog;
	private void ShowHelpDailog(String Title)
	{
		myDialog = new Dialog(this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		myDialog.setContentView(R.layout.helpdialog);
		Button btnok = (Button) myDialog.findViewById(R.id.btnCloseD);
		TextView title = (TextView) myDialog.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) myDialog.findViewById(R.id.txtdetail);

		title.setText(Title);
		txtdetail.setText(R.string.Help_ME_Helpmsg);

		btnok.setOnClickListener(new android.view.View.OnClickListener()
		{
			public void onClick(View v)
			{
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Flags are added on every resume so this screen shows over the lock screen, turns the
		// screen on and dismisses a non-secure keyguard.
		wind = this.getWindow();
		wind.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		wind.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		wind.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.mymenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId())
		{
		// Home follows the same release steps as btnBackClick before closing.
		case android.R.id.home:
			if (wl != null)
			{
				wl.release();
			}
			if (kl != null)
			{
				kl.reenableKeyguard();
			}
			finish();
			break;

		case R.id.help:
			ShowHelpDailog("Help Me!");
			break;

		case R.id.About:
			// Each info entry opens AboutCitizenCOPActivity with a title and link only if
			// haveInternet returns true; otherwise it shows a short toast.
			if (haveInternet(SOSActivity.this))
			{
				Intent intent = new Intent(SOSActivity.this,
						AboutCitizenCOPActivity.class);
				intent.putExtra("Title", getResources().getString(R.string.about_citizen_cop_menu));
				intent.putExtra("Link",
						"http://www.info-portal.example/?page_id=1039");
				startActivity(intent);
			}
			else
			{
				Toast.makeText(SOSActivity.this, "No Internet Connection",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.DevlopedBy:
			if (haveInternet(SOSActivity.this))
			{
				Intent intent = new Intent(SOSActivity.this,
						AboutCitizenCOPActivity.class);
				intent.putExtra("Title", getResources().getString(R.string.developer_menu));
				intent.putExtra("Link",
						"http://www.info-portal.example/?page_id=1035");
				startActivity(intent);
			}
			else
			{
				Toast.makeText(SOSActivity.this, "No Internet Connection",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.Declimer:
			if (haveInternet(SOSActivity.this))
			{
				Intent intent = new Intent(SOSActivity.this,
						AboutCitizenCOPActivity.class);
				intent.putExtra("Title", getResources().getString(R.string.diclaimer_menu));
				intent.putExtra("Link",
						"http://www.info-portal.example/?page_id=1042");
				startActivity(intent);
			}
			else
			{
				Toast.makeText(SOSActivity.this, "No Internet Connection",
						Toast.LENGTH_SHORT).show();
			}
			break;

		}
		// Selected items still reach the superclass handler, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu(menu);
	}

}
