package com.info.traffic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.info.CitizenEye.ParameterUtill;
import com.info.comman.UrlUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.FileOutputStream;
import java.io.InputStream;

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
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, REQUEST_GALLERY);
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
		} else if (!haveInternet(this)) {
			msg = getResources().getString(R.string.no_internet_connection);
		}
		if (!msg.equals("")) {
			CommanFunction.AboutBox(msg, this);
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				String name = CommanFunction.CreateImageName();
				FileOutputStream out = new FileOutputStream(CommanFunction.getFileLocation(this, name));
				bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
				out.close();
				ProfileImage = name;
				imgProfile.setImageBitmap(bitmap);
			} catch (Exception e) {
				Log.e("photo", e.toString());
				Toast.makeText(this, "Please try again...", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class RegisterTask extends AsyncTask<String, String, String> {
		ProgressDialog progDailog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progDailog = ProgressDialog.show(Yatayat_Prabhandhan_Mitra_Activity.this, getResources().getString(R.string.please_wait),
					getResources().getString(R.string.loading));
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(UrlUtil.Upload_Yatayat_Image);
				CustomMultiPartEntity multipart = new CustomMultiPartEntity(new CustomMultiPartEntity.ProgressListener() {
					@Override
					public void transferred(long num) {
					}
				});
				multipart.addPart("uploaded_file", new FileBody(CommanFunction.getFileLocation(Yatayat_Prabhandhan_Mitra_Activity.this, ProfileImage)));
				httpPost.setEntity(multipart);
				HttpResponse response = httpClient.execute(httpPost);
				if (!EntityUtils.toString(response.getEntity()).trim().equalsIgnoreCase("ok")) {
					return "";
				}

				JSONObject mitra = new JSONObject();
				mitra.put(ParameterUtill.Name, edtName.getText().toString().trim());
				mitra.put(ParameterUtill.MobileNo, edtMobile.getText().toString().trim());
				mitra.put(ParameterUtill.AadharNumber, edtAadhar.getText().toString().trim());
				mitra.put(ParameterUtill.Address, edtAddress.getText().toString().trim());
				mitra.put(ParameterUtill.ProfileImage, ProfileImage);
				mitra.put("CityId", CommonUtilities.CITY_ID);

				SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_AddYatayaatPrabandhanMitra);
				PropertyInfo pi = new PropertyInfo();
				pi.setName(ParameterUtill.YatayaatPrabandhanMitraMdl);
				pi.setValue(mitra.toString());
				request.addProperty(pi);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				new HttpTransportSE(UrlUtil.URL_yatayat).call(UrlUtil.SOAP_ACTION_AddYatayaatPrabandhanMitra, envelope);
				return ((SoapPrimitive) envelope.getResponse()).toString();
			} catch (Exception e) {
				Log.e("yatayat", e.toString());
			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progDailog.dismiss();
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
