package com.info.traffic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.info.CitizenEye.ParameterUtill;
import com.info.comman.UrlUtil;

import org.json.JSONObject;


/**
 * Traffic volunteer (Yatayat Prabandhan Mitra) registration: name, mobile number, Aadhaar number,
 * address and a profile photo. The photo goes to the profile-image upload handler, then the form
 * to AddYatayaatPrabandhanMitra; the server refuses a mobile number already registered.
 */
public class Yatayat_Prabhandhan_Mitra_Activity extends DashBoard {

	static final int REQUEST_GALLERY = 102;

	Toolbar mToolbar;
	EditText edtName, edtMobile, edtAadhar, edtAddress;
	ImageView imgProfile;
	Button btnSubmit;
	String ProfileImage = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yatayat_prabhandhan_mitra);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.rep_yatayat_mitra));
		edtName = (EditText) findViewById(R.id.edtName);
		edtMobile = (EditText) findViewById(R.id.edtMobile);
		edtAadhar = (EditText) findViewById(R.id.edtAadhar);
		edtAddress = (EditText) findViewById(R.id.edtAddress);
		imgProfile = (ImageView) findViewById(R.id.imgProfile);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		imgProfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReportFunction.pickImage(Yatayat_Prabhandhan_Mitra_Activity.this, REQUEST_GALLERY);
			}
		});
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkValidation()) {
					new RegisterTask().execute("");
				}
			}
		});
	}

	public boolean checkValidation() {
		String msg = "";
		if (edtName.getText().toString().trim().equals("")) {
			msg = "Name required";
		} else if (edtMobile.getText().toString().trim().length() != 10) {
			msg = "Enter valid Mobile Number!";
		} else if (edtAadhar.getText().toString().trim().length() != 12) {
			msg = "Enter valid Aadhaar Number!";
		} else if (edtAddress.getText().toString().trim().equals("")) {
			msg = "Address required";
		} else if (ProfileImage.equals("")) {
			msg = "Please add your photo";
		}
		return ReportFunction.checkMessage(msg, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
			String name = CommanFunction.CreateImageName();
			Bitmap bitmap = ReportFunction.savePickedImage(this, data.getData(), name);
			if (bitmap != null) {
				ProfileImage = name;
				imgProfile.setImageBitmap(bitmap);
			}
		}
	}

	class RegisterTask extends ReportFunction.ProgressTask {
		RegisterTask() {
			super(Yatayat_Prabhandhan_Mitra_Activity.this);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				if (!ReportFunction.uploadFile(UrlUtil.Upload_Yatayat_Image,
						CommanFunction.getFileLocation(Yatayat_Prabhandhan_Mitra_Activity.this, ProfileImage))) {
					return "";
				}

				JSONObject mitra = new JSONObject();
				mitra.put(ParameterUtill.Name, edtName.getText().toString().trim());
				mitra.put(ParameterUtill.MobileNo, edtMobile.getText().toString().trim());
				mitra.put(ParameterUtill.AadharNumber, edtAadhar.getText().toString().trim());
				mitra.put(ParameterUtill.Address, edtAddress.getText().toString().trim());
				mitra.put(ParameterUtill.ProfileImage, ProfileImage);
				mitra.put("CityId", CommonUtilities.CITY_ID);

				return ReportFunction.callSoap(UrlUtil.URL_yatayat, UrlUtil.METHOD_NAME_AddYatayaatPrabandhanMitra,
						UrlUtil.SOAP_ACTION_AddYatayaatPrabandhanMitra, ParameterUtill.YatayaatPrabandhanMitraMdl, mitra.toString());
			} catch (Exception e) {
				Log.e("yatayat", e.toString());
			}
			return "";
		}

		@Override
		protected void onResult(String result) {
			try {
				JSONObject object = new JSONObject(result);
				if (object.getString("Result").equalsIgnoreCase("True")) {
					CommanFunction.AboutBoxWithFinishActivity("You are registered as a traffic volunteer. Thank you!",
							Yatayat_Prabhandhan_Mitra_Activity.this);
				} else {
					CommanFunction.AboutBox(object.getString("Message"), Yatayat_Prabhandhan_Mitra_Activity.this);
				}
				return;
			} catch (Exception e) {
				Log.e("yatayat reply", e.toString());
			}
			CommanFunction.AboutBox("Please Try Again Later !", Yatayat_Prabhandhan_Mitra_Activity.this);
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
