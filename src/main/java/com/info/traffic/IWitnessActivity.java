package com.info.traffic;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.info.dto.CategoryDto;
import com.info.dto.ImageDto;
import com.info.dto.SubCategoryDto;
import com.info.service.TrafficService;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Report an incident: the user picks the city's category and sub-category, describes what was seen,
 * may leave a contact and add photos (camera or gallery), an audio clip (RecorderActivity) and a
 * video. Send uploads each file to its IWitness upload handler, then posts the report to the
 * IWitness handler; the complaint number the server gives is shown, and the report is kept through
 * TrafficService for "My complaints".
 */
public class IWitnessActivity extends DashBoard {

	static final int REQUEST_CAMERA = 101, REQUEST_GALLERY = 102, REQUEST_AUDIO = 150, REQUEST_VIDEO = 104;
	static final int MAX_IMAGES = 3;

	Toolbar mToolbar;
	Spinner spinnerCategory, spinnerSubCategory;
	EditText edtDescription, edtContact;
	Button btnPhoto, btnAudio, btnVideo, btnSubmit;
	TextView txtMedia;
	Dialog chooserDialog;

	ChangeCityStateFunction function;
	ArrayList<CategoryDto> categoryList = new ArrayList<CategoryDto>();
	ArrayList<SubCategoryDto> subCategoryList = new ArrayList<SubCategoryDto>();
	ArrayList<String> imageNames = new ArrayList<String>();
	String ImageName = "", AudioString = "", AudioFileName = "", VedioPATH = "", VedioName = "";
	ImageDto imageDto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iwitness);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.rep_report_incident));
		SettingAppEnvornment();
		function = new ChangeCityStateFunction(this);

		spinnerCategory = (Spinner) findViewById(R.id.spinnerCategory);
		spinnerSubCategory = (Spinner) findViewById(R.id.spinnerSubCategory);
		edtDescription = (EditText) findViewById(R.id.edtDescription);
		edtContact = (EditText) findViewById(R.id.edtContact);
		txtMedia = (TextView) findViewById(R.id.txtMedia);
		btnPhoto = (Button) findViewById(R.id.btnPhoto);
		btnAudio = (Button) findViewById(R.id.btnAudio);
		btnVideo = (Button) findViewById(R.id.btnVideo);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		OnButtonClick listener = new OnButtonClick();
		btnPhoto.setOnClickListener(listener);
		btnAudio.setOnClickListener(listener);
		btnVideo.setOnClickListener(listener);
		btnSubmit.setOnClickListener(listener);
		spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				fillSubCategory();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		if (haveInternet(this)) {
			new DownloadCategory().execute("");
		} else {
			fillCategory();
		}
	}

	/** Fills the category list from the local table; position 0 is the "----Select----" entry. */
	public void fillCategory() {
		categoryList = function.getAllCategoryByCity(CommonUtilities.CITY_ID);
		ArrayList<String> names = new ArrayList<String>();
		names.add(getResources().getString(R.string.str_select));
		for (CategoryDto dto : categoryList) {
			names.add(dto.getCategoryName());
		}
		spinnerCategory.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_style, names));
		fillSubCategory();
	}

	public void fillSubCategory() {
		int position = spinnerCategory.getSelectedItemPosition();
		subCategoryList = new ArrayList<SubCategoryDto>();
		if (position > 0) {
			subCategoryList = function.getAllSubcategoryByCategory(categoryList.get(position - 1).getCategoryId());
		}
		ArrayList<String> names = new ArrayList<String>();
		names.add(getResources().getString(R.string.str_select));
		for (SubCategoryDto dto : subCategoryList) {
			names.add(dto.getSubCategoryName());
		}
		spinnerSubCategory.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_style, names));
	}

	class OnButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btnPhoto) {
				if (imageNames.size() < MAX_IMAGES) {
					showCameraChooser();
				} else {
					CommanFunction.AboutBox("You can add only " + MAX_IMAGES + " photos.", IWitnessActivity.this);
				}
			} else if (v.getId() == R.id.btnAudio) {
				startActivityForResult(new Intent(IWitnessActivity.this, RecorderActivity.class), REQUEST_AUDIO);
			} else if (v.getId() == R.id.btnVideo) {
				startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO);
			} else if (v.getId() == R.id.btnSubmit) {
				if (checkValidation()) {
					fillDto();
					new SendReport().execute("");
				}
			}
		}
	}

	public boolean checkValidation() {
		String msg = "";
		if (spinnerCategory.getSelectedItemPosition() <= 0) {
			msg = "Please select category";
		} else if (subCategoryList.size() > 0 && spinnerSubCategory.getSelectedItemPosition() <= 0) {
			msg = "Please select sub category";
		} else if (edtDescription.getText().toString().trim().equals("")) {
			msg = "Description required";
		}
		return ReportFunction.checkMessage(msg, this);
	}

	public void fillDto() {
		Date now = new Date();
		imageDto = new ImageDto();
		imageDto.setDescription(edtDescription.getText().toString().trim());
		imageDto.setContactInfo(edtContact.getText().toString().trim());
		imageDto.setCorpDate(new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(now));
		imageDto.setCorpTime(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(now));
		imageDto.setCityID(CommonUtilities.CITY_ID);
		imageDto.setCateID("" + categoryList.get(spinnerCategory.getSelectedItemPosition() - 1).getCategoryId());
		int sub = spinnerSubCategory.getSelectedItemPosition();
		imageDto.setSubCategoryId(sub > 0 ? "" + subCategoryList.get(sub - 1).getSubCatId() : "0");
		imageDto.setImageName(android.text.TextUtils.join(",", imageNames));
		imageDto.setAudioPath(AudioFileName);
		imageDto.setVedioName(VedioName);
		imageDto.setIMEINo(getIMEINo(this));
		String[] latLng = {"0", "0"};
		try {
			latLng = ReportFunction.lastKnownLatLng(this);
		} catch (SecurityException e) {
			Log.e("location", e.toString());
		}
		imageDto.setLat(latLng[0]);
		imageDto.setLongi(latLng[1]);
	}

	public void showCameraChooser() {
		chooserDialog = new Dialog(this);
		chooserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		chooserDialog.setContentView(R.layout.camera_chooser);
		chooserDialog.findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooserDialog.dismiss();
				ImageName = CommanFunction.CreateImageName();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				Uri uri = FileProvider.getUriForFile(IWitnessActivity.this, "com.info.traffic.provider",
						CommanFunction.getFileLocation(IWitnessActivity.this, ImageName));
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				startActivityForResult(intent, REQUEST_CAMERA);
			}
		});
		chooserDialog.findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooserDialog.dismiss();
				ReportFunction.pickImage(IWitnessActivity.this, REQUEST_GALLERY);
			}
		});
		chooserDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			if (requestCode == REQUEST_CAMERA) {
				imageNames.add(ImageName);
			} else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
				// The picked picture is saved as a JPEG under the app's picture folder, as camera shots are.
				String name = CommanFunction.CreateImageName();
				if (ReportFunction.savePickedImage(this, data.getData(), name) != null) {
					imageNames.add(name);
				}
			} else if (requestCode == REQUEST_AUDIO) {
				AudioString = data.getStringExtra("AudioString");
				AudioFileName = data.getStringExtra("AudioFileName");
			} else if (requestCode == REQUEST_VIDEO && data != null && data.getData() != null) {
				// The clip is copied beside the photos so that it can be sent as a file.
				VedioName = CommanFunction.CreateVedioName();
				File video = CommanFunction.getFileLocation(this, VedioName);
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(video);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
				VedioPATH = video.getAbsolutePath();
			}
		} catch (Exception e) {
			Log.e("attach media", e.toString());
			Toast.makeText(this, "Please try again...", Toast.LENGTH_SHORT).show();
		}
		txtMedia.setText(imageNames.size() + " photo(s)" + (AudioFileName.equals("") ? "" : ", audio")
				+ (VedioName.equals("") ? "" : ", video"));
	}

	/** Sends the files and then the report; answers the server's reply, or "fail". */
	public String sendReport() {
		try {
			for (String name : imageNames) {
				if (!ReportFunction.uploadFile(CommonUtilities.IWitnessUplodImage, CommanFunction.getFileLocation(this, name))) {
					return "fail";
				}
			}
			if (!VedioName.equals("") && !ReportFunction.uploadFile(CommonUtilities.IWitnessUplodVideo, new File(VedioPATH))) {
				return "fail";
			}
			if (!AudioFileName.equals("")) {
				ArrayList<NameValuePair> audio = new ArrayList<NameValuePair>();
				audio.add(new BasicNameValuePair("AudioFileName", AudioFileName));
				audio.add(new BasicNameValuePair("AudioString", AudioString));
				if (!CustomHttpClient.executeHttpPost(CommonUtilities.IWitnessUplodAudio, audio).trim().equalsIgnoreCase("ok")) {
					return "fail";
				}
			}
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("key", "InsertComplaint"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("Description", imageDto.getDescription()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ContactInfo", imageDto.getContactInfo()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("CorpDate", imageDto.getCorpDate()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("CorpTime", imageDto.getCorpTime()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("lat", imageDto.getLat()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("longi", imageDto.getLongi()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ImageName", imageDto.getImageName()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("VideoName", imageDto.getVedioName()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("AudioName", imageDto.getAudioPath()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("CateId", imageDto.getCateID()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("SubCategoryId", imageDto.getSubCategoryId()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("cityid", imageDto.getCityID()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("imeiNo", imageDto.getIMEINo()));
			return CustomHttpClient.executeHttpPost(CommonUtilities.IWitnessHandlerURL, CommonUtilities.postParameters);
		} catch (Exception e) {
			Log.e("send report", e.toString());
			return "fail";
		}
	}

	class SendReport extends ReportFunction.ProgressTask {
		SendReport() {
			super(IWitnessActivity.this);
		}

		@Override
		protected String doInBackground(String... params) {
			return sendReport();
		}

		@Override
		protected void onResult(String result) {
			try {
				JSONObject object = new JSONObject(result);
				if (object.getString("Result").equalsIgnoreCase("True")) {
					imageDto.setComplaintid(object.getString("ComplaintNo"));
					imageDto.setRowId(object.getInt("Id"));
					new TrafficService(IWitnessActivity.this).AddSendedComplaint(imageDto);
					CommanFunction.AboutBoxWithFinishActivity("Your report has been sent. Complaint No: "
							+ imageDto.getComplaintid(), IWitnessActivity.this);
					return;
				}
			} catch (Exception e) {
				Log.e("report reply", e.toString());
			}
			CommanFunction.AboutBox("Please Try Again Later !", IWitnessActivity.this);
		}
	}

	/** Stores the city's categories and sub-categories locally, then fills the pickers. */
	class DownloadCategory extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("key", "getCategory"));
				postParameters.add(new BasicNameValuePair("cityid", CommonUtilities.CITY_ID));
				JSONObject object = new JSONObject(CustomHttpClient.executeHttpPost(CommonUtilities.IWitnessHandlerURL, postParameters));
				JSONArray categories = object.getJSONArray("Category");
				for (CategoryDto old : function.getAllCategoryByCity(CommonUtilities.CITY_ID)) {
					function.deleteAllSubCategoryByCategoryId(old.getCategoryId());
				}
				function.deleteAllCategoryByCityId(CommonUtilities.CITY_ID);
				function.addCategory(categories);
				function.addSubcategory(object.getJSONArray("SubCategory"));
			} catch (Exception e) {
				Log.e("category", e.toString());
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
