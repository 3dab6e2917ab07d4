package com.info.traffic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.adapter.EmergencyContactAdapter;
import com.info.dto.ThanaContactDto;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared flow of a city's contact list (EmergencyContactActivity, AdministrativeContactActivity).
 * The rows kept in the app's database show at once; when online they are refreshed from the server
 * under the screen's form key, and the screen's message shows when none are left. The search box
 * narrows the stored rows; a tap on a row is handed to the screen.
 */
public abstract class CityContactActivity extends DashBoard implements TextWatcher {

	Toolbar mToolbar;
	ListView listViewContact;
	EditText edtsearchcontact;
	ArrayList<ThanaContactDto> list = new ArrayList<ThanaContactDto>();
	int cityId;
	Dialog progDailog;
	private final int titleId, noContactId;
	private final String formKey;

	CityContactActivity(int titleId, String formKey, int noContactId) {
		this.titleId = titleId;
		this.formKey = formKey;
		this.noContactId = noContactId;
	}

	/** The stored rows of the city. */
	abstract ArrayList<ThanaContactDto> listContacts();

	/** The stored rows of the city that match the search text. */
	abstract ArrayList<ThanaContactDto> searchContacts(String text);

	/** Drops the stored rows of the city. */
	abstract void deleteContacts();

	abstract void addContact(ThanaContactDto dto);

	abstract void onContactClick(ThanaContactDto dto);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emergency_contact_page);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(getResources().getString(titleId));

		SettingAppEnvornment();
		TimerMethod();
		hideFooter();

		cityId = Integer.parseInt(getSharedPreferences("savecity", MODE_PRIVATE).getString("cityid", "0"));

		listViewContact = (ListView) findViewById(R.id.listViewContact);
		edtsearchcontact = (EditText) findViewById(R.id.edtsearchcontact);
		edtsearchcontact.addTextChangedListener(this);
		listViewContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onContactClick((ThanaContactDto) parent.getItemAtPosition(position));
			}
		});

		showList(listContacts());
		if (haveInternet(this)) {
			new DownloadContact().execute("");
		}
	}

	void showList(ArrayList<ThanaContactDto> contacts) {
		list = contacts;
		listViewContact.setAdapter(new EmergencyContactAdapter(this, list));
	}

	class DownloadContact extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progDailog = ProgressDialog.show(CityContactActivity.this,
					getResources().getString(R.string.loading), getResources().getString(R.string.please_wait), true);
		}

		@Override
		protected String doInBackground(String... params) {
			ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("key", formKey));
			postParameters.add(new BasicNameValuePair("cityid", "" + cityId));
			try {
				String response = CustomHttpClient.executeHttpPost(CommonUtilities.IWitnessHandlerURL, postParameters);
				List<ThanaContactDto> contacts = new Gson().fromJson(response.trim(),
						new TypeToken<List<ThanaContactDto>>() {
						}.getType());
				deleteContacts();
				for (ThanaContactDto dto : contacts) {
					dto.setCity_id(cityId);
					addContact(dto);
				}
				return "ok";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				progDailog.dismiss();
			} catch (Exception e) {
			}
			if (result.equals("ok")) {
				showList(listContacts());
			}
			if (list.size() == 0) {
				CommanFunction.AboutBox(getResources().getString(noContactId), CityContactActivity.this);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = edtsearchcontact.getText().toString().trim();
		if (text.equals("")) {
			showList(listContacts());
		} else {
			showList(searchContacts(text));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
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
