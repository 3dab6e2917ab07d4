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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.adapter.CallMessageAdapter;
import com.info.adapter.EmergencyContactAdapter;
import com.info.dto.CallMesaageDto;
import com.info.dto.ThanaContactDto;
import com.info.service.AdminContactService;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Administrative contacts of the chosen city (home tile 3): officials with designation, mobile
 * and landline. The rows kept in the app's database (AdminContactService) show at once; when
 * online they are refreshed from the server (key getAdminContactList_Json). The search box matches
 * name, designation or either number; a tap offers to call either number or to message the mobile.
 */
public class AdministrativeContactActivity extends DashBoard implements TextWatcher {

	Toolbar mToolbar;
	ListView listViewContact;
	EditText edtsearchcontact;
	AdminContactService service;
	ArrayList<ThanaContactDto> list = new ArrayList<ThanaContactDto>();
	int cityId;
	Dialog progDailog, spinnerDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emergency_contact_page);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(getResources().getString(R.string.call_administrative_new));

		SettingAppEnvornment();
		TimerMethod();
		hideFooter();

		cityId = Integer.parseInt(getSharedPreferences("savecity", MODE_PRIVATE).getString("cityid", "0"));
		service = new AdminContactService(this);

		listViewContact = (ListView) findViewById(R.id.listViewContact);
		edtsearchcontact = (EditText) findViewById(R.id.edtsearchcontact);
		edtsearchcontact.addTextChangedListener(this);
		listViewContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShowMyDailog((ThanaContactDto) parent.getItemAtPosition(position));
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

	public void ShowMyDailog(ThanaContactDto cdt) {
		final ArrayList<CallMesaageDto> contactlist = new ArrayList<CallMesaageDto>();
		if (cdt.getCotnactNo() != null && !cdt.getCotnactNo().trim().equals("")) {
			contactlist.add(new CallMesaageDto(0, cdt.getCotnactNo(), true));
		}
		if (cdt.getLandLineNo() != null && !cdt.getLandLineNo().trim().equals("")) {
			contactlist.add(new CallMesaageDto(1, cdt.getLandLineNo(), false));
		}
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		TextView txt = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txt.setText(cdt.getNameof_Contact() + " - " + cdt.getDesignation());
		Button btnCancle = (Button) spinnerDialog.findViewById(R.id.btnCancle);
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spinnerDialog.dismiss();
			}
		});
		ListView li = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		li.setAdapter(new CallMessageAdapter(this, contactlist, new CallMessageAdapter.BtnClickListener() {
			@Override
			public void onBtnCall(int pos) {
				Intent i = new Intent(Intent.ACTION_DIAL);
				i.setData(Uri.parse("tel:" + contactlist.get(pos).getContactNo()));
				startActivity(i);
			}

			@Override
			public void onBtnMessage(int pos) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("smsto:" + contactlist.get(pos).getContactNo()));
				startActivity(i);
			}
		}));
		spinnerDialog.show();
	}

	class DownloadContact extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progDailog = ProgressDialog.show(AdministrativeContactActivity.this,
					getResources().getString(R.string.loading), getResources().getString(R.string.please_wait), true);
		}

		@Override
		protected String doInBackground(String... params) {
			ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("key", "getAdminContactList_Json"));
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
				CommanFunction.AboutBox(getResources().getString(R.string.no_admin_contact), AdministrativeContactActivity.this);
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
