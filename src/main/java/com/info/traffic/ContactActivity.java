package com.info.traffic;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.info.adapter.ContactAdapter;
import com.info.dto.Contact_DTO;

import java.util.ArrayList;

/**
 * Invite members to a close group: lists the phone's contacts (ContactAdapter; a ticked row is
 * kept in the table_contact_for_sms selection through ChangeCityStateFunction), and Send texts the
 * group key from the "groupkey" extra to every selected number. The invited contacts are then shown
 * by Selected_Contact and the selection is cleared.
 */
public class ContactActivity extends DashBoard {

	Toolbar mToolbar;
	ListView contactListView;
	Button btnSendInvite;
	String groupKey;
	ArrayList<Contact_DTO> contactList = new ArrayList<Contact_DTO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_invite_page);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(getResources().getString(R.string.invite_members));

		TimerMethod();

		groupKey = getIntent().getStringExtra("groupkey");
		contactListView = (ListView) findViewById(R.id.contactListView);
		btnSendInvite = (Button) findViewById(R.id.btnSendInvite);

		contactList = readPhoneContacts();
		contactListView.setAdapter(new ContactAdapter(this, contactList));

		btnSendInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendInvites();
			}
		});
	}

	private ArrayList<Contact_DTO> readPhoneContacts() {
		ArrayList<Contact_DTO> contacts = new ArrayList<Contact_DTO>();
		Cursor c = null;
		try {
			c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER},
					null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
			if (c != null && c.moveToFirst()) {
				do {
					Contact_DTO dto = new Contact_DTO();
					dto.setName(c.getString(0));
					dto.setNumber(c.getString(1));
					contacts.add(dto);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return contacts;
	}

	void sendInvites() {
		ChangeCityStateFunction function = new ChangeCityStateFunction(this);
		ArrayList<Contact_DTO> selected = function.getAllContact();
		if (selected.size() == 0) {
			Toast.makeText(this, "Please select at least one contact", Toast.LENGTH_SHORT).show();
			return;
		}
		String message = "Join my close group on " + getResources().getString(R.string.app_name)
				+ ": open My Close Group, tap Join Group and enter the key " + groupKey;
		ArrayList<String> invited = new ArrayList<String>();
		SmsManager sms = SmsManager.getDefault();
		for (int i = 0; i < selected.size(); i++) {
			try {
				sms.sendTextMessage(selected.get(i).getNumber(), null, message, null, null);
				invited.add(selected.get(i).getName() + " (" + selected.get(i).getNumber() + ")");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		function.deleteAllContactForSMS();
		Toast.makeText(this, "Invitation sent to " + invited.size() + " contact(s)", Toast.LENGTH_SHORT).show();

		Intent i = new Intent(this, Selected_Contact.class);
		i.putStringArrayListExtra("mylist", invited);
		startActivity(i);
		setResult(RESULT_OK);
		finish();
	}

	public void btnBackClick(View v) {
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
