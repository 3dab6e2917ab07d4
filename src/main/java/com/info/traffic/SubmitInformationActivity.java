package com.info.traffic;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.info.dto.SubmitInformationCategoryDto;
import com.info.dto.SubmitInformationDto;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Submit information to the police: the city's information categories (kept in the local
 * submit_information_category table), the person the information is about, an optional photo and
 * the sender's own name and contact. The form goes to the handler as a SubmitInformationDto.
 */
public class SubmitInformationActivity extends DashBoard {

	static final int REQUEST_GALLERY = 102;

	Toolbar mToolbar;
	Spinner spinnerCategory;
	EditText edtName, edtFatherName, edtAdharCardNo, edtContactNo, edtAddress, edtDescription,
			edtSenderName, edtSenderContactNo, edtSenderEmailId;
	RadioGroup radioGender;
	Button btnPhoto, btnSubmit;
	TextView txtPhoto;
	ChangeCityStateFunction function;
	ArrayList<SubmitInformationCategoryDto> categoryList = new ArrayList<SubmitInformationCategoryDto>();
	String ImageName1 = "";
	SubmitInformationDto informationDto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_information);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.rep_submit_information));
		SettingAppEnvornment();
		function = new ChangeCityStateFunction(this);
		spinnerCategory = (Spinner) findViewById(R.id.spinnerCategory);
		edtName = (EditText) findViewById(R.id.edtName);
		edtFatherName = (EditText) findViewById(R.id.edtFatherName);
		edtAdharCardNo = (EditText) findViewById(R.id.edtAdharCardNo);
		edtContactNo = (EditText) findViewById(R.id.edtContactNo);
		edtAddress = (EditText) findViewById(R.id.edtAddress);
		edtDescription = (EditText) findViewById(R.id.edtDescription);
		edtSenderName = (EditText) findViewById(R.id.edtSenderName);
		edtSenderContactNo = (EditText) findViewById(R.id.edtSenderContactNo);
		edtSenderEmailId = (EditText) findViewById(R.id.edtSenderEmailId);
		radioGender = (RadioGroup) findViewById(R.id.radioGender);
		txtPhoto = (TextView) findViewById(R.id.txtPhoto);
		btnPhoto = (Button) findViewById(R.id.btnPhoto);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReportFunction.pickImage(SubmitInformationActivity.this, REQUEST_GALLERY);
			}
		});
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkValidation()) {
					fillDto();
					new SubmitInformation().execute("");
				}
			}
		});
		if (haveInternet(this)) {
			new DownloadCategory().execute("");
		} else {
			fillCategory();
		}
	}

	public void fillCategory() {
		categoryList = function.getAllSubmitInformationcategory(CommonUtilities.CITY_ID);
		ArrayList<String> names = new ArrayList<String>();
		names.add(getResources().getString(R.string.str_select));
		for (SubmitInformationCategoryDto dto : categoryList) {
			names.add(dto.getCategoryName());
		}
		spinnerCategory.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_style, names));
	}

	public boolean checkValidation() {
		String msg = "";
		if (spinnerCategory.getSelectedItemPosition() <= 0) {
			msg = "Please select category";
		} else if (edtDescription.getText().toString().trim().equals("")) {
			msg = "Description required";
		} else if (edtSenderName.getText().toString().trim().equals("")) {
			msg = "Your name required";
		} else if (edtSenderContactNo.getText().toString().trim().length() != 10) {
			msg = "Enter valid Mobile Number!";
		} else if (!edtSenderEmailId.getText().toString().trim().equals("")
				&& !CommanFunction.eMailValidation(edtSenderEmailId.getText().toString().trim())) {
			msg = "Enter valid Email Id!";
		}
		return ReportFunction.checkMessage(msg, this);
	}

	public void fillDto() {
		informationDto = new SubmitInformationDto();
		informationDto.setCategoryId("" + categoryList.get(spinnerCategory.getSelectedItemPosition() - 1).getSubmitCategoryId());
		informationDto.setName(edtName.getText().toString().trim());
		informationDto.setFatherorHusbandName(edtFatherName.getText().toString().trim());
		informationDto.setAdharCardNo(edtAdharCardNo.getText().toString().trim());
		informationDto.setContactNo(edtContactNo.getText().toString().trim());
		informationDto.setAddress(edtAddress.getText().toString().trim());
		informationDto.setDescription(edtDescription.getText().toString().trim());
		informationDto.setGenderType(radioGender.getCheckedRadioButtonId() == R.id.radioFemale ? "Female" : "Male");
		informationDto.setImageName1(ImageName1);
		informationDto.setSenderName(edtSenderName.getText().toString().trim());
		informationDto.setSenderContactNo(edtSenderContactNo.getText().toString().trim());
		informationDto.setSenderEmailId(edtSenderEmailId.getText().toString().trim());
		informationDto.setDateTime(new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH).format(new Date()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
			String name = CommanFunction.CreateImageName();
			if (ReportFunction.savePickedImage(this, data.getData(), name) != null) {
				ImageName1 = name;
				txtPhoto.setText(name);
			}
		}
	}

	class SubmitInformation extends ReportFunction.ProgressTask {
		SubmitInformation() {
			super(SubmitInformationActivity.this);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				if (!ImageName1.equals("") && !ReportFunction.uploadFile(CommonUtilities.IWitnessUplodImage,
						CommanFunction.getFileLocation(SubmitInformationActivity.this, ImageName1))) {
					return "fail";
				}
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("key", "InsertSubmitInformation"));
				postParameters.add(new BasicNameValuePair("cityid", CommonUtilities.CITY_ID));
				postParameters.add(new BasicNameValuePair("imeiNo", getIMEINo(SubmitInformationActivity.this)));
				postParameters.add(new BasicNameValuePair("Information", new Gson().toJson(informationDto)));
				return CustomHttpClient.executeHttpPost(CommonUtilities.IWitnessHandlerURL, postParameters);
			} catch (Exception e) {
				Log.e("submit information", e.toString());
				return "fail";
			}
		}

		@Override
		protected void onResult(String result) {
			try {
				if (new JSONObject(result).getString("Result").equalsIgnoreCase("True")) {
					CommanFunction.AboutBoxWithFinishActivity("Your information has been submitted successfully!", SubmitInformationActivity.this);
					return;
				}
			} catch (Exception e) {
				Log.e("submit information", e.toString());
			}
			CommanFunction.AboutBox("Please Try Again Later !", SubmitInformationActivity.this);
		}
	}

	/** Stores the city's information categories locally, then fills the picker. */
	class DownloadCategory extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("key", "getSubmitInformationCategory"));
				postParameters.add(new BasicNameValuePair("cityid", CommonUtilities.CITY_ID));
				JSONObject object = new JSONObject(CustomHttpClient.executeHttpPost(CommonUtilities.IWitnessHandlerURL, postParameters));
				function.deleteAllSubmitInformationCategory(CommonUtilities.CITY_ID);
				function.addSubmitcategory(object.getJSONArray("SubmitCategory"));
			} catch (Exception e) {
				Log.e("submit category", e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			fillCategory();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
