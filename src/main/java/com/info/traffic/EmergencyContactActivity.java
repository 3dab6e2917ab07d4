package com.info.traffic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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
import com.info.service.EmergencyContactService;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Emergency numbers of the chosen city (home tile 15). The numbers kept in the app's database
 * (EmergencyContactService) show at once; when online they are refreshed from the server
 * (key getEmergencyContactList_Json). The search box filters by name or number, and a tap on a row
 * opens the dialer with that number.
 */
public class EmergencyContactActivity extends DashBoard implements TextWatcher {

	Toolbar mToolbar;
	ListView listViewContact;
	EditText edtsearchcontact;
	EmergencyContactService service;
	ArrayList<ThanaContactDto> list = new ArrayList<ThanaContactDto>();
	int cityId;
	Dialog progDailog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emergency_contact_page);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(getResources().getString(R.string.emergency_contact));

		SettingAppEnvornment();
		TimerMethod();
		hideFooter();

		cityId = Integer.parseInt(getSharedPreferences("savecity", MODE_PRIVATE).getString("cityid", "0"));
		service = new EmergencyContactService(this);

		listViewContact = (ListView) findViewById(R.id.listViewContact);
		edtsearchcontact = (EditText) findViewById(R.id.edtsearchcontact);
		edtsearchcontact.addTextChangedListener(this);
		listViewContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ThanaContactDto dto = (ThanaContactDto) parent.getItemAtPosition(position);
				Intent i = new Intent(Intent.ACTION_DIAL);
				i.setData(Uri.parse("tel:" + dto.getCotnactNo()));
				startActivity(i);
			}
		});

		showList(service.ListContact(cityId));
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
			progDailog = ProgressDialog.show(EmergencyContactActivity.this,
					getResources().getString(R.string.loading), getResources().getString(R.string.please_wait), true);
		}

		@Override
		protected String doInBackground(String... params) {
			ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("key", "getEmergencyContactList_Json"));
			postParameters.add(new BasicNameValuePair("cityid", "" + cityId));
			try {
				String response = CustomHttpClient.executeHttpPost(CommonUtilities.IWitnessHandlerURL, postParameters);
				List<ThanaContactDto> contacts = new Gson().fromJson(response.trim(),
						new TypeToken<List<ThanaContactDto>>() {
						}.getType());
				service.delet(cityId);
				for (ThanaContactDto dto : contacts) {
					dto.setCity_id(cityId);
					service.AddContact(dto);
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
				showList(service.ListContact(cityId));
			}
			if (list.size() == 0) {
				CommanFunction.AboutBox(getResources().getString(R.string.no_emergency_contact), EmergencyContactActivity.this);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = edtsearchcontact.getText().toString().trim();
		if (text.equals("")) {
			showList(service.ListContact(cityId));
		} else {
			showList(service.searchLikeThisContact(cityId, text));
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
