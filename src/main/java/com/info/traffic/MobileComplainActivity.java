/*
 * Runs a citizen form for reporting a lost or stolen article or document. The form collects
 * personal and incident details, a date and time, a police station, a single bill or document
 * image and up to five extra photos. Dialogs fill in the state, city, article type and police
 * station. The article types and police stations are fetched in background tasks and then cached
 * in fields. On submit, getFormData copies the widgets into string fields, checkValidation checks
 * them, and fillDto packs them into dto and selectedDto. A confirmation dialog then hands both
 * DTOs to ShowArticleDetailActivity. Many fields are shared across callbacks, so the order of
 * these calls matters.
 */
package com.info.traffic;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.Corona_e_card.Corona_e_cardUrlUtil;
import com.info.Corona_e_card.DTO.AreaPoliceDTO;
import com.info.adapter.MyListAdapter;
import com.info.comman.SharedPreference;
import com.info.dto.ArticleTypeDataWrapper;
import com.info.dto.ArticleTypeDto;
import com.info.dto.ImgDto;
import com.info.dto.MobileComplaintDto;
import com.info.dto.SelectedArticleDto;
import com.info.dto.StateCityDto;
import com.info.ui.HorizontalListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;

public class MobileComplainActivity extends DashBoard {

	Document doc;
	NodeList nodes;
	/**
	 * Request codes sent to startActivityForResult and matched in onActivityResult. The plain
	 * camera and NEW_1 gallery codes feed the single bill image; the NEW camera and gallery codes
	 * feed the multi-photo list.
	 */
	public static final int REQUEST_Gallery_ACTIVITY_CODE = 149;
	public static final int REQUEST_Camera_ACTIVITY_CODE = 147;
	public static final int REQUEST_Gallery_ACTIVITY_CODE_NEW = 159;
	public static final int REQUEST_Camera_ACTIVITY_CODE_NEW = 157;
	public static final int REQUEST_Gallery_ACTIVITY_CODE_NEW_1 = 169;

	String VedioName = "";
	ArrayList<String> tempStoreImageName = new ArrayList<String>();
	/**
	 * File names of the extra photos, in the order they were added. The capture and gallery
	 * buttons refuse new photos once this holds exactly five names, and fillDto joins these names
	 * into the common image field.
	 */
	ArrayList<String> tempStoreImageNameMultiple = new ArrayList<String>();
	/**
	 * Thumbnail entries shown by the horizontal list. RefreshImage rebuilds this list in full from
	 * tempStoreImageNameMultiple.
	 */
	ArrayList<ImgDto> listImg = new ArrayList<ImgDto>();
	ArrayList<String> tempImagList = new ArrayList<String>();
	HorizontalListView imageListView;
	String imagenamesforsp = "";

	Button btnCapture, btnGallery;
	MyListAdapter adapter;

	/**
	 * Name chosen for the next multi-photo camera shot. onActivityResult adds it to
	 * tempStoreImageNameMultiple once the camera returns RESULT_OK.
	 */
	String ImageName;
	/**
	 * The bill image name is held in two fields. ImageNameBefore is set when the camera is
	 * launched, and ImageNameAfter holds the image that was actually accepted. Only ImageNameAfter
	 * goes into the DTOs and the upload.
	 */
	String ImageNameBefore = "";
	String ImageNameAfter = "";

	String strComplaintNo = "";
	String strReEnterEmail = "";
	String strSimNo = "";

	String strCountryCode = "", strIMEINo = "", strName = "", strFatherName,
			strAddress = "", strContact = "", strDate = "", strTime = "",
			strCategory = "", strLocation = "", strDescription = "",
			strEmailAddress = "";

	String strCityId = "", strComplaintFrom = "";

	static int count;
	/**
	 * The m-prefixed fields hold the date and time the user picked. The c-prefixed fields hold
	 * today's date, captured once in initializeCurrentDate, as the upper limit for the date
	 * picker.
	 */
	private int mYear;
	private int mMonth;
	private int cYear;
	private int cMonth;
	private int mDate;
	private int cDate;

	private int mHour;
	private int mMinute;

	/**
	 * Device identifier sent as senderimeino with the complaint. It is the ANDROID_ID setting, or
	 * Build.SERIAL when that setting is null.
	 */
	String IMEI_Number = "";

	String CityName = "";

	/**
	 * Police stations cached after the first successful fetch. While the list is non-empty, the
	 * area button shows it again instead of calling the service.
	 */
	List<AreaPoliceDTO> AreaPoliceList = new ArrayList<AreaPoliceDTO>();

	/**
	 * Id of the chosen police station. It is copied into dto by fillDto, and cleared when the area
	 * dialog is closed with its cancel icon.
	 */
	String police_Area_Id = "";
	private int pos;

	Dialog camera_dialog1;
	EditText edtName, edtFatherName, edtContact, edtNumberprefix, edtModelNo,
			edtAddress, edtDate, edtTime, edtIMEI;
	EditText edtLocation, edtDescription, edtArticleNo;

	EditText edtOther;

	EditText edtEmailID, edtReEnterEmail;
	EditText edtSimNo;

	RadioButton radLost, radTheft;
	Button btnDate, btnTime, btnUploadImage, btnSubmit, btnCancel,
			btnarticletype, btnCancl, btnSav, btnVedio, btnUploadImageDocument,
			btnArea, btnRecord;
	TableRow rowOtherItem, row_model_no;

	String label1 = "", label2 = "";
	TableRow row;

	Button btncity, btnstate, btnselectcountry, btnselectcity, btnselectstate;
	/**
	 * Holds the reason for the most recent validation failure. checkValidation and
	 * checkItemValidation set it, and their callers show it in an alert.
	 */
	String message = "";
	ImageView imageViewsearch;
	ImageView imgBill;
	ProgressDialog pd, pg;
	/**
	 * dto carries the general complaint details and selectedDto carries the chosen article. Both
	 * are filled in by fillDto and passed as intent extras from ConfirmationDialog.
	 */
	MobileComplaintDto dto = new MobileComplaintDto();
	SelectedArticleDto selectedDto = new SelectedArticleDto();
	ArrayList<SelectedArticleDto> listSelectedArticleDtos = new ArrayList<SelectedArticleDto>();
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	Date date;

	int i = 0;

	List<EditText> allEds = new ArrayList<EditText>();
	String msg = "";

	/**
	 * Handles the date picker result and rejects any date after today. The comparison date is
	 * rebuilt from cYear/cMonth/cDate using the legacy Date setters; the year is offset by 1900,
	 * and months are zero-based as in Calendar.
	 */
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			Log.e("cdate object", "test");

			// The chosen values go into the fields only after the check. On rejection, the fields
			// and the text fields keep their previous values.
			Date datecurnt = new Date(cYear - 1900, cMonth, 1);
			datecurnt.setDate(cDate);
			datecurnt.setMonth(cMonth);
			datecurnt.setYear(cYear - 1900);

			date = new Date(year - 1900, monthOfYear, 1);
			date.setDate(dayOfMonth);
			date.setMonth(monthOfYear);
			date.setYear(year - 1900);

			Log.e("cdate object", datecurnt.toString());
			Log.e("mdate vala", date.toString());

			Log.e("mdate,mMonth,mYear", "" + mDate + "," + mMonth + "," + mYear);
			// A future date only shows an alert; updateDisplay is not called in that case.
			if (date.after(datecurnt)) {
				CommanFunction.AboutBox(
						"Date Must Be Less then Or Equal Current Date",
						MobileComplainActivity.this);

			} else {
				mDate = dayOfMonth;
				mYear = year;
				mMonth = monthOfYear;
				updateDisplay();
			}

		}
	};
	/**
	 * Stores the picked hour (0–23) and minute, then reformats both text fields through
	 * updateDisplay.
	 */
	private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			mHour = hourOfDay;
			mMinute = minute;

			updateDisplay();

		}
	};
	/**
	 * stateString and cityString hold display names, and statelist and citylist hold the matching
	 * DTOs. The same position is used to index both lists of a pair.
	 */
	ArrayList<String> stateString;
	ChangeCityStateFunction changeFunction;

	int stateid;
	int cityid;
	ArrayList<StateCityDto> citylist;

	ArrayList<StateCityDto> statelist;

	Dialog spinnerDialog, myDialog, Dialog, progDailog;

	/**
	 * articleType holds article names and articleList holds the matching DTOs, kept at the same
	 * index. Item clicks in the article dialogs read the id and labels from articleList using the
	 * clicked position in articleType.
	 */
	ArrayList<String> articleType;
	ArrayList<String> cityString;
	int articleId;
	int articleIdAtDialog;
	ArrayList<ArticleTypeDto> articleList;
	int countryid;
	String articleName;
	int numberofaudit;

	String articletxt = "";

	String strArticleNo;
	String strOther;
	String complaintNumber;

	TextView txtNameLable, txtmessage;
	TextView txtArticleLable, txtOtherLable, txtArticleNo, txtName, txtFather,
			txtAddress, txtContact, txtEmail, txtDate, txtTime, txtCategory,
			txtLocation;

	String first, srtModelNo = "";
	TextView txtarticlelable, txtarticlelableOther;
	Button btnSend;
	Uri imageUri, vedioUri;
	Bitmap bitmapFromG;
	Toolbar mToolbar;
	MenuItem help;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.lost_mobile_complain);
		// The toolbar is installed as the action bar before the title and up-navigation are
		// configured, because getSupportActionBar returns the toolbar only after this call.
		setSupportActionBar(mToolbar = (Toolbar) findViewById(R.id.toolbar_common));
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mToolbar.setTitle("Register Complaint");
		imageViewsearch = (ImageView) findViewById(R.id.imageViewsearch);
		imageViewsearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MobileComplainActivity.this,
						LostMobileSearchActivity.class);
				MobileComplainActivity.this.startActivity(intent);

			}
		});

		txtarticlelableOther = (TextView) findViewById(R.id.txtarticlelableOther);
		row = (TableRow) findViewById(R.id.rowSimCard);
		row_model_no = (TableRow) findViewById(R.id.row_model_no);
		edtSimNo = (EditText) findViewById(R.id.edtSimNo);
		btnArea = (Button) findViewById(R.id.btnArea);
		btnArea.setOnClickListener(new BtnClick());
		articleType = new ArrayList<String>();
		// Reads the ANDROID_ID setting once per creation, and falls back to Build.SERIAL when it
		// is null.
		IMEI_Number = Settings.Secure.getString(
				getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (IMEI_Number == null) {
			IMEI_Number = Build.SERIAL;
			Log.e("Build.serial", IMEI_Number);

		}

		// initialize binds edtDate and edtTime. It must run before updateDisplay, which writes to
		// those fields. initializeCurrentDate must also run first, so that the date and time
		// fields hold today's values.
		initialize();

		initializeCurrentDate();
		updateDisplay();
		TimerMethod();
		// The terms dialog is built and shown on every creation. Agree stores "1" under
		// terms_of_use, and Disagree finishes the activity.
		SharedPreference.getSharedPrefer(
				getApplicationContext(), "terms_of_use");
		createAggreeDisgreeAlert();

		imageListView = (HorizontalListView) findViewById(R.id.listImg);
		btnCapture = (Button) findViewById(R.id.btnCapture);
		btnGallery = (Button) findViewById(R.id.btnGallery);

		btnCapture.setOnClickListener(new BtnClick());
		btnGallery.setOnClickListener(new BtnClick());

		// Binds the adapter to the initially empty listImg. RefreshImage below then replaces the
		// adapter with one that holds the placeholder or the thumbnails.
		adapter = new MyListAdapter(this, listImg);
		imageListView.setAdapter(adapter);

		// Thumbnails are loaded only when CommanFunction reports that external storage is present.
		// Otherwise a toast is shown and the list keeps its first adapter.
		if (CommanFunction.isSdPresent()) {
			RefreshImage();
		} else {
			Toast.makeText(MobileComplainActivity.this, "SdCard Not Present",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Builds a non-cancelable terms-of-use dialog. Back or an outside touch cannot close it, so
	 * the user must choose Agree or Disagree.
	 */
	public void createAggreeDisgreeAlert() {
		// 1. Instantiate an AlertDialog.Builder with its constructor
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// 2. Chain together various setter methods to set the dialog
		// characteristics
		builder.setTitle(getResources().getString(R.string.terms_of_use_title));
		builder.setMessage(getResources().getString(R.string.terms_of_use))
				.setCancelable(false)
				.setPositiveButton("Agree",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Agreement is stored through SharedPreference under the
								// terms_of_use key.
								SharedPreference.setSharedPrefer(
										getApplicationContext(),
										"terms_of_use", "1");
								dialog.cancel();
							}
						});

		builder.setNegativeButton("Disagree",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						MobileComplainActivity.this.finish();
					}
				});

		builder.show();

	}

	/**
	 * Handles the photo capture, photo gallery and police-area buttons. All three are bound in
	 * onCreate, not in initialize.
	 */
	class BtnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.btnCapture:
				// Stops at exactly five photos. With four stored, one more capture is allowed;
				// once five are stored, the toast appears instead.
				if (tempStoreImageNameMultiple.size() != 5) {
					if (CommanFunction.isSdPresent()) {
						TacPictureNew();
					} else {
						Toast.makeText(MobileComplainActivity.this,
								"SdCard Not Present", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(MobileComplainActivity.this,
							"Max number of upload image exceeded.",
							Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.btnGallery:
				if (tempStoreImageNameMultiple.size() != 5) {
					if (CommanFunction.isSdPresent()) {
						pickImage();
					} else {
						Toast.makeText(MobileComplainActivity.this,
								"SdCard Not Present", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(
							MobileComplainActivity.this,
							"You have alredy attached max limit of Photo",
							Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.btnArea:
				if (CommanFunction.haveInternet(getApplicationContext())) {
					Log.e("AreaPoliceList SIZE...", "" + AreaPoliceList.size());
					// Uses the cached station list when present. Otherwise it fetches the stations
					// for CommonUtilities.CITY_ID; the dialog opens from parseDropDownResponseArea
					// once the response arrives.
					if (AreaPoliceList.size() > 0) {
						ShowAreaPoliceDailog("Select Thana Area");
					} else {
						// The list is cleared before the fetch, so the addAll in
						// parseDropDownResponseArea cannot duplicate stations.
						AreaPoliceList.clear();
						new AreaPoliceServices()
								.execute(CommonUtilities.CITY_ID);
					}
				} else {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.no_internet_connection),
							Toast.LENGTH_LONG).show();
				}

				break;
			default:
				break;
			}

		}
	}

	/**
	 * Opens any image picker and returns through REQUEST_Gallery_ACTIVITY_CODE_NEW. The result is
	 * added to the multi-photo list.
	 */
	public void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, REQUEST_Gallery_ACTIVITY_CODE_NEW);
	}

	/**
	 * Same picker as pickImage, but it returns through REQUEST_Gallery_ACTIVITY_CODE_NEW_1. The
	 * result replaces the single bill image.
	 */
	public void pickImage_New() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, REQUEST_Gallery_ACTIVITY_CODE_NEW_1);
	}

	/**
	 * Starts the camera for a multi-photo shot. The freshly created ImageName tells the camera
	 * where to write its output.
	 */
	public void TacPictureNew() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		ImageName = CommanFunction.CreateImageName();

		// From API 23, the file is shared through the FileProvider authority
		// "com.info.traffic.provider", which must match the provider declared for the app. Older
		// versions get a plain file URI.
		intent.putExtra(
				MediaStore.EXTRA_OUTPUT,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider
						.getUriForFile(
								this,
								"com.info.traffic.provider",
								CommanFunction.getFileLocation(
										MobileComplainActivity.this, ImageName))
						: Uri.fromFile(CommanFunction.getFileLocation(
								MobileComplainActivity.this, ImageName)));
		// Requests a size limit of 1 * 1024 * 1024 = 1048576 bytes, passed as a string extra.
		intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,
				Integer.toString(1 * 1024 * 1024));
		startActivityForResult(intent, REQUEST_Camera_ACTIVITY_CODE_NEW);

	}

	public void btnBackClick(View view) {
		finish();
	}

	/**
	 * Binds the form widgets and wires OnButtonClick to them. It also restores the state and city
	 * saved under the "savecity" preferences, and shows them in the header message.
	 */
	public void initialize() {

		// The defaults "state" and "city" stand for nothing saved. The check on stateName below
		// relies on these exact defaults.
		SharedPreferences sp = getSharedPreferences("savecity",
				Context.MODE_APPEND);
		String stateName = sp.getString("stateName", "state");
		CityName = sp.getString("cityName", "city");
		txtmessage = (TextView) findViewById(R.id.txtmessage);
		txtmessage.setText("Report Any Lost Article/Document "
				+ " in " + CityName  + " city of " + stateName );
		txtNameLable = (TextView) findViewById(R.id.txtName);
		articleList = new ArrayList<ArticleTypeDto>();
		edtEmailID = (EditText) findViewById(R.id.edtEmailID);
		edtReEnterEmail = (EditText) findViewById(R.id.edtReEnterEmailID);
		radLost = (RadioButton) findViewById(R.id.radLost);
		btnarticletype = (Button) findViewById(R.id.btnarticletype);
		radTheft = (RadioButton) findViewById(R.id.radTheft);
		imgBill = (ImageView) findViewById(R.id.imgBill);
		edtContact = (EditText) findViewById(R.id.edtContact);
		edtDate = (EditText) findViewById(R.id.edtDate);
		edtNumberprefix = (EditText) findViewById(R.id.edtNumberPrefix);
		edtModelNo = (EditText) findViewById(R.id.edtModelNo);
		txtarticlelable = (TextView) findViewById(R.id.txtarticlelable);
		edtIMEI = (EditText) findViewById(R.id.edtIMEINo);
		edtLocation = (EditText) findViewById(R.id.edtLocation);
		edtDescription = (EditText) findViewById(R.id.edtDescription);
		edtName = (EditText) findViewById(R.id.edtName);
		edtFatherName = (EditText) findViewById(R.id.edtFatherName);
		edtAddress = (EditText) findViewById(R.id.edtAddress);
		edtTime = (EditText) findViewById(R.id.edtTime);
		btnDate = (Button) findViewById(R.id.btnDate);
		btnTime = (Button) findViewById(R.id.btnTime);
		btnUploadImage = (Button) findViewById(R.id.btnUploadImage);
		btnUploadImageDocument = (Button) findViewById(R.id.btnUploadImageDocument);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnarticletype.setOnClickListener(new OnButtonClick());
		btnDate.setOnClickListener(new OnButtonClick());
		btnTime.setOnClickListener(new OnButtonClick());
		btnUploadImage.setOnClickListener(new OnButtonClick());
		btnUploadImageDocument.setOnClickListener(new OnButtonClick());
		btnSubmit.setOnClickListener(new OnButtonClick());
		btnCancel.setOnClickListener(new OnButtonClick());
		hideFooter();
		changeFunction = new ChangeCityStateFunction(getApplicationContext());
		stateString = new ArrayList<String>();
		cityString = new ArrayList<String>();
		citylist = new ArrayList<StateCityDto>();
		statelist = new ArrayList<StateCityDto>();
		btnselectstate = (Button) findViewById(R.id.stateSelectorBtn);
		btnselectcountry = (Button) findViewById(R.id.countrySelectorBtn);
		btnselectcity = (Button) findViewById(R.id.citySelectorBtn);
		btncity = (Button) findViewById(R.id.cityBtn);
		btnstate = (Button) findViewById(R.id.stateBtn);
		btnselectcity.setOnClickListener(new OnButtonClick());
		btnselectstate.setOnClickListener(new OnButtonClick());

		CityName = sp.getString("cityName", "city");

		// The saved ids are copied into the CommonUtilities statics, which the upload and
		// police-station calls read. They are parsed into ints only when the state id is not "0".
		if (!stateName.equalsIgnoreCase("state")) {

			btnstate.setText(stateName);
			btncity.setText(CityName);

			CommonUtilities.STATE_ID = sp.getString("stateid", "0");
			CommonUtilities.CITY_ID = sp.getString("cityid", "0");
			CommonUtilities.COUNTRY_ID = sp.getString("countryid", "0");
			if (!CommonUtilities.STATE_ID.equals("0")) {
				stateid = Integer.parseInt(CommonUtilities.STATE_ID);
				cityid = Integer.parseInt(CommonUtilities.CITY_ID);
				countryid = Integer.parseInt(CommonUtilities.COUNTRY_ID);
				Log.e("countryid by prefrence------->", "" + countryid);
			}
		}

	}

	/**
	 * Reads one Calendar snapshot into both the picked date and time fields and the today fields,
	 * so both sets start out equal.
	 */
	public void initializeCurrentDate() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDate = c.get(Calendar.DAY_OF_MONTH);

		cYear = c.get(Calendar.YEAR);
		cMonth = c.get(Calendar.MONTH);
		cDate = c.get(Calendar.DAY_OF_MONTH);

		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
	}

	/**
	 * Turns the m-prefixed fields into the text of the date and time boxes, and caches the same
	 * strings in strDate and strTime.
	 */
	private void updateDisplay() {

		// Builds a Date from mYear/mMonth/mDate using the legacy setters. The year is stored minus
		// 1900, so mYear - 1900 returns the calendar year.
		Date datecurnt = new Date(mYear - 1900, mMonth, 1);
		datecurnt.setDate(mDate);
		datecurnt.setMonth(mMonth);
		datecurnt.setYear(mYear - 1900);

		// Only the hour and minute are set, because only those are formatted.
		Date getmydate = new Date();
		getmydate.setHours(mHour);
		getmydate.setMinutes(mMinute);
		// A 12-hour clock with an AM/PM marker: 14:05 shows as "02:05 PM".
		SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
		strTime = format.format(getmydate);

		// Month first, with a four-digit year, for example "07/04/yyyy" style.
		SimpleDateFormat datesdf = new SimpleDateFormat("MM/dd/yyyy");
		strDate = datesdf.format(datecurnt);
		Log.e("Date", strDate);

		edtDate.setText(strDate);
		edtTime.setText(strTime);

	}

	/**
	 * Opens a full-screen dialog showing the details held in dto. It therefore shows meaningful
	 * values only after fillDto has run. Its buttons are routed to showDialogButtonClick.
	 */
	public void showDataInDialog() {
		spinnerDialog = new Dialog(MobileComplainActivity.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.show_complaint_data_in_dialog);
		spinnerDialog.show();

		spinnerDialog.setCancelable(true);
		spinnerDialog.setCanceledOnTouchOutside(true);

		txtArticleNo = (TextView) spinnerDialog.findViewById(R.id.txtArticleNo);
		txtName = (TextView) spinnerDialog.findViewById(R.id.txtName);
		txtFather = (TextView) spinnerDialog.findViewById(R.id.txtFatherName);
		txtAddress = (TextView) spinnerDialog.findViewById(R.id.txtAddress);

		txtContact = (TextView) spinnerDialog.findViewById(R.id.txtContact);
		txtEmail = (TextView) spinnerDialog.findViewById(R.id.txtEmailID);
		txtDate = (TextView) spinnerDialog.findViewById(R.id.txtDate);
		txtTime = (TextView) spinnerDialog.findViewById(R.id.txtTime);
		txtCategory = (TextView) spinnerDialog.findViewById(R.id.txtCategory);
		txtLocation = (TextView) spinnerDialog.findViewById(R.id.txtLocation);

		txtName.setText(dto.getName());
		txtFather.setText(dto.getFatherName());
		txtAddress.setText(dto.getAddress());

		txtContact.setText(dto.getContactNo());
		txtEmail.setText(dto.getEmailAddress());
		txtDate.setText(strDate);
		txtTime.setText(strTime);
		txtCategory.setText(dto.getCategory());
		txtLocation.setText(dto.getLocation());

		Button btnAddMoreItem = (Button) spinnerDialog
				.findViewById(R.id.btnAddMoreItem);
		Button btnConfurm = (Button) spinnerDialog
				.findViewById(R.id.btnConfurm);
		Button btnEditGeneralDetail = (Button) spinnerDialog
				.findViewById(R.id.btnEditGeneralDetail);

		btnEditGeneralDetail.setOnClickListener(new showDialogButtonClick());
		btnAddMoreItem.setOnClickListener(new showDialogButtonClick());
		btnConfurm.setOnClickListener(new showDialogButtonClick());

	}

	/**
	 * Checks the snapshotted form fields in a fixed order and stops at the first failure, storing
	 * its text in message. getFormData must run first, because most checks read the str* fields
	 * rather than the widgets.
	 */
	public boolean checkValidation() {
		boolean result = true;

		// The article check comes before the article-number check, so label1 and label2 already
		// hold the chosen article's labels when they appear in a message.
		if (btnarticletype.getText().toString().trim()
				.equals("---Select---")) {
			result = false;
			message = "Please Select Article/Document Type";
		} else if(btnArea.getText().toString().equalsIgnoreCase("Select Police Station *")
				|| "".equals(police_Area_Id))
		{
			result=false;
			message = "Please Select Police Station!";
		}
		else if (strIMEINo.toString().equalsIgnoreCase("")) {
			result = false;
			message = "Please Enter Your " + label1;
		} else if (strSimNo.toString().equalsIgnoreCase("")) {
			result = false;
			message = "Please Enter Your " + label2;
		} else if (strName.toString().equalsIgnoreCase("")) {
			result = false;
			message = "Please Enter Your Name";
		} else if (strContact.toString().equalsIgnoreCase("")) {
			result = false;
			message = "Please Enter Your Contact Number";
		} else if (edtEmailID.getText().toString().equals("")) {
			result = false;
			message = "Email ID is Required";
			edtEmailID.requestFocus();
		} else if (!eMailValidation(edtEmailID.getText().toString().trim())) {
			result = false;
			message = "Invalid Email ID";
			edtEmailID.requestFocus();
		} else if (edtReEnterEmail.getText().toString().equalsIgnoreCase("")) {
			result = false;
			message = "Please Re-enter Email Id!";
		} else if (!strEmailAddress.toString().equalsIgnoreCase(
				strReEnterEmail.toString())) {
			result = false;
			message = "Entered email ids do not match. Please check and enter again.";
		} else if (strLocation.toString().equalsIgnoreCase("")) {
			result = false;
			message = "Please Enter Your Lost or Theft Location";
		}
		return result;
	}

	/**
	 * Copies every form widget into the trimmed str* fields that checkValidation and fillDto read.
	 * strComplaintFrom is always "1".
	 */
	public void getFormData() {

		strIMEINo = edtIMEI.getText().toString().trim();

		srtModelNo = edtModelNo.getText().toString().trim();
		strName = edtName.getText().toString().trim();
		strFatherName = edtFatherName.getText().toString().trim();
		strAddress = edtAddress.getText().toString().trim();
		strContact = edtContact.getText().toString().trim();
		strDate = edtDate.getText().toString().trim();
		strTime = edtTime.getText().toString().trim();
		strLocation = edtLocation.getText().toString().trim();
		strDescription = edtDescription.getText().toString().trim();
		strEmailAddress = edtEmailID.getText().toString().trim();
		strReEnterEmail = edtReEnterEmail.getText().toString().trim();
		strSimNo = edtSimNo.getText().toString().trim();
		strCountryCode = edtNumberprefix.getText().toString().trim();

		strComplaintFrom = "1";

		// When neither radio button is checked, strCategory keeps its previous value, which starts
		// as "".
		if (radLost.isChecked()) {
			strCategory = "Lost";
		}
		if (radTheft.isChecked()) {
			strCategory = "Theft";
		}

	}

	/**
	 * Builds dto and selectedDto from the str* fields and from the chosen article, police station
	 * and city state. It then appends selectedDto to listSelectedArticleDtos.
	 */
	public void fillDto() {

		dto.setSimNo(strSimNo);
		dto.setDeviceModel("");
		dto.setAddress(strAddress);
		dto.setBillImageName(ImageNameAfter);
		dto.setCategory(strCategory);
		Log.e("selected city", "" + cityid);
		dto.setCityId("" + CommonUtilities.CITY_ID);
		dto.setCityId(String.valueOf(cityid));
		dto.setComplaintFrom(strComplaintFrom);
		dto.setContactNo(strContact);
		dto.setCountryCode(strCountryCode);
		dto.setEmailAddress(strEmailAddress);
		String createDateTime = createDateTimeInFormat(strDate, strTime);
		dto.setDateTime(createDateTime);
		dto.setDate(strDate);
		dto.setTime(strTime);
		dto.setFatherName(strFatherName);
		dto.setId(0);
		dto.setImeiNo(strIMEINo);
		dto.setLocation(strLocation);
		dto.setPoliceStationId(police_Area_Id);
		dto.setDescription(strDescription);
		// Joins the photo names with commas and drops the trailing comma. ["a.jpg","b.jpg"] first
		// becomes "a.jpg,b.jpg," and then "a.jpg,b.jpg". With no photos the value stays "".
		String str = "";
		for (int i = 0; i < tempStoreImageNameMultiple.size(); i++) {
			str = str + tempStoreImageNameMultiple.get(i) + ",";
		}
		if (str.length() > 0)
			str = str.substring(0, str.length() - 1);
		dto.setCommonImage(str);
		dto.setName(strName);
		dto.setStateId("" + CommonUtilities.STATE_ID);

		// In selectedDto the IMEI field holds the article number and the SIM field holds the
		// second, label2 value. The labels show what these mean for the chosen article.
		selectedDto.setArticleNumber(strIMEINo);
		selectedDto.setArticleTypeid(articleId);
		selectedDto.setArticleTypeName(articleName);
		selectedDto.setOtherField1(strSimNo);
		selectedDto.setDocImageName(ImageNameAfter);
		selectedDto.setDocVerificationImageName("");
		selectedDto.setDeviceModel(srtModelNo);

		listSelectedArticleDtos.add(selectedDto);

	}

	public String createDateTimeInFormat(String strDate, String strTime) {
		SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy HH:mm a");

		return "";
	}

	/**
	 * Opens the camera/gallery chooser for the document button. Both choices go to the multi-photo
	 * path (TacPictureNew and pickImage), and the chooser closes after either tap.
	 */
	public void cameraGalleryDialog() {
		if (tempStoreImageNameMultiple.size() >= 5) {
			Toast.makeText(MobileComplainActivity.this,
					"You have alredy attached max limit of Photo",
					Toast.LENGTH_LONG).show();
			return;
		}
		camera_dialog1 = new Dialog(MobileComplainActivity.this);
		camera_dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		camera_dialog1.setContentView(R.layout.camera_chooser);

		camera_dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		Button btnCap, btnGall;
		btnCap = (Button) camera_dialog1.findViewById(R.id.btnCamera);
		btnGall = (Button) camera_dialog1.findViewById(R.id.btnGallery);

		btnCap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CommanFunction.isSdPresent()) {
					TacPictureNew();
				} else {
					Toast.makeText(MobileComplainActivity.this,
							"SdCard Not Present", Toast.LENGTH_SHORT).show();
				}
				camera_dialog1.dismiss();
			}
		});

		btnGall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CommanFunction.isSdPresent()) {
					pickImage();
				} else {
					Toast.makeText(MobileComplainActivity.this,
							"SdCard Not Present", Toast.LENGTH_SHORT).show();
				}
				camera_dialog1.dismiss();
			}
		});

		camera_dialog1.show();

	}

	/**
	 * Opens the same chooser for the upload-image button. Here both choices go to the single bill
	 * image path (TacPicture and pickImage_New).
	 */
	public void cameraGalleryDialogNew() {
		camera_dialog1 = new Dialog(MobileComplainActivity.this);
		camera_dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		camera_dialog1.setContentView(R.layout.camera_chooser);

		camera_dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		Button btnCap, btnGall;
		btnCap = (Button) camera_dialog1.findViewById(R.id.btnCamera);
		btnGall = (Button) camera_dialog1.findViewById(R.id.btnGallery);

		btnCap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CommanFunction.isSdPresent()) {
					TacPicture();
				} else {
					Toast.makeText(MobileComplainActivity.this,
							"SdCard Not Present", Toast.LENGTH_SHORT).show();
				}
				camera_dialog1.dismiss();
			}
		});

		btnGall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CommanFunction.isSdPresent()) {
					pickImage_New();
				} else {
					Toast.makeText(MobileComplainActivity.this,
							"SdCard Not Present", Toast.LENGTH_SHORT).show();
				}
				camera_dialog1.dismiss();
			}
		});

		camera_dialog1.show();

	}

	/**
	 * Starts the camera for the bill image and writes the output under a new ImageNameBefore.
	 * onSaveInstanceState keeps that name, so it can be found again if the activity is recreated
	 * while the camera is open.
	 */
	public void TacPicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		ImageNameBefore = CommanFunction.CreateImageName();
		imagenamesforsp = ImageNameBefore;
		intent.putExtra(
				MediaStore.EXTRA_OUTPUT,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider
						.getUriForFile(
								this,
								"com.info.traffic.provider",
								CommanFunction.getFileLocation(
										MobileComplainActivity.this,
										ImageNameBefore))
						: Uri.fromFile(CommanFunction.getFileLocation(
								MobileComplainActivity.this, ImageNameBefore)));
		intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,
				Integer.toString(1 * 1024 * 1024));
		startActivityForResult(intent, REQUEST_Camera_ACTIVITY_CODE);
	}

	/**
	 * Sends each returned request code to the bill image path or the multi-photo path. Each path
	 * sits in its own try block that swallows exceptions, so a failure in one does not stop the
	 * other.
	 */
	@Override
	protected void onActivityResult(int requestCode, final int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (requestCode == REQUEST_Camera_ACTIVITY_CODE) {
				if (resultCode == RESULT_OK) {
					try {
						Toast.makeText(MobileComplainActivity.this,
								"Picture is  taken", Toast.LENGTH_SHORT)
								.show();
						// The bill image counts as accepted only on RESULT_OK, when the name is
						// moved into ImageNameAfter.
						ImageNameAfter = ImageNameBefore;
						Log.e("image name after taken", ImageNameAfter);

						// decodeUriSmall decodes roughly 90–180 px on the shorter side, and
						// scaleBitmap then forces the result to 100x100 for the preview.
						final Bitmap bitmapFromCamera = decodeUriSmall(Uri
								.fromFile(CommanFunction.getFileLocation(
										MobileComplainActivity.this,
										ImageNameAfter)));

						final Bitmap getSavedImage_thumbNail = scaleBitmap(
								bitmapFromCamera, 100, 100);

						imgBill.setImageBitmap(getSavedImage_thumbNail);
						// 0 equals View.VISIBLE.
						imgBill.setVisibility(0);

					} catch (Exception e) {
					}
				}
			}

			if (requestCode == REQUEST_Gallery_ACTIVITY_CODE_NEW_1) {
				if (resultCode == RESULT_OK) {
					try {
						// The gallery image is decoded with at most a power-of-two reduction, then
						// saved under a new generated name. The upload later reads that saved
						// copy, not the picked URI.
						imageUri = data.getData();
						try {
							bitmapFromG = decodeUri(imageUri);
							String image_Name = CommanFunction
									.CreateImageName();
							CommanFunction.saveBitmap(bitmapFromG,
									getApplicationContext(), image_Name);
							ImageNameAfter = image_Name;
							imgBill.setImageBitmap(bitmapFromG);
							imgBill.setVisibility(0);
							Toast.makeText(
									MobileComplainActivity.this,
									"Picture is  taken from gallery",
									Toast.LENGTH_SHORT).show();

						} catch (FileNotFoundException e) {
							e.printStackTrace();
							Toast.makeText(MobileComplainActivity.this,
									"Unable to load the selected image",
									Toast.LENGTH_LONG).show();
						}

					} catch (Exception e) {
						Toast.makeText(MobileComplainActivity.this,
								"Unable to load the selected image",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}

		catch (Exception e) {
		}

		try {
			// Camera shots are kept under their pre-chosen ImageName. RefreshImage shows the
			// thumbnail, and getfile then shrinks the stored file to 300x300.
			if (requestCode == REQUEST_Camera_ACTIVITY_CODE_NEW) {
				if (resultCode == RESULT_OK) {
					Toast.makeText(MobileComplainActivity.this,
							"Picture is  taken", 0).show();
					tempStoreImageNameMultiple.add(ImageName);
					RefreshImage();
					getfile(ImageName);

				} else if (resultCode == RESULT_CANCELED) {
					RefreshImage();
				}
			} else if (requestCode == REQUEST_Gallery_ACTIVITY_CODE_NEW) {
				if (resultCode == RESULT_OK) {
					Toast.makeText(MobileComplainActivity.this,
							"Picture is  taken from gallery", Toast.LENGTH_SHORT)
							.show();
					imageUri = data.getData();

					try {
						bitmapFromG = decodeUri(imageUri);
						String image_Name = CommanFunction.CreateImageName();
						CommanFunction.saveBitmap(bitmapFromG,
								getApplicationContext(), image_Name);
						tempStoreImageNameMultiple.add(image_Name);

					} catch (FileNotFoundException e) {

						e.printStackTrace();
					}

					RefreshImage();
				} else if (resultCode == RESULT_CANCELED) {
					RefreshImage();
				}
			}

		}

		catch (Exception e) {
		}
	}

	/**
	 * Decodes an image so that the shorter side stays at or above about 800 px. The first pass
	 * reads only the dimensions, and the second decodes with a power-of-two inSampleSize.
	 */
	private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {

		// Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		CommanFunction.decodeUri(this, selectedImage, o);

		// Find the correct scale value. It should be the power of 2.
		int scale = 1;

		// The scale doubles while both halved sides stay at least 800. For 4000x3000: 2000x1500
		// passes and the scale becomes 2; 1000x750 fails, so the decode is about 2000x1500.
		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		while (true) {
			if (width_tmp / 2 < 800 || height_tmp / 2 < 800) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}

		// Decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		return CommanFunction.decodeUri(this, selectedImage, o2);
	}

	/**
	 * Composites two drawables onto a new 800x800 ARGB bitmap and returns it as a BitmapDrawable.
	 * The first layer fills the canvas; the second is inset to the box from (640,750) to
	 * (790,790), which is 150x40.
	 */
	public Drawable getWaterMarkImage(Drawable mybit, Drawable imitation) {
		Drawable[] layers = new Drawable[2];
		layers[0] = mybit;
		layers[1] = imitation;
		LayerDrawable layerDrawable = new LayerDrawable(layers);
		layerDrawable.setLayerInset(1, 640, 750, 10, 10);

		Bitmap workingBitmap = Bitmap.createBitmap(800, 800,
				Bitmap.Config.ARGB_8888);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setColor(Color.BLUE);

		paint.setTextSize(200);
		paint.setStyle(Paint.Style.FILL);
		paint.setShadowLayer(10f, 10f, 10f, Color.BLACK);
		Rect rectText = new Rect();
		paint.getTextBounds("sample", 0, "sample".length(), rectText);

		Canvas canvas = new Canvas(workingBitmap);

		// The current date from setCurrentDate is drawn at (640,730), in blue at text size 200
		// with a black shadow. The layers are drawn onto the same canvas afterwards.
		canvas.drawText(setCurrentDate(), 640, 730, paint);

		layerDrawable.setBounds(0, 0, 800, 800);
		layerDrawable.draw(canvas);

		BitmapDrawable bmd = new BitmapDrawable(getApplication()
				.getResources(), workingBitmap);
		bmd.setBounds(0, 0, 800, 800);
		return bmd;

	}

	/**
	 * Returns today's date as MM/dd/yyyy. The locals shadow the mYear, mMonth and mDate fields, so
	 * the picked date is left untouched.
	 */
	public String setCurrentDate() {
		int mYear, mMonth, mDate;
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDate = c.get(Calendar.DAY_OF_MONTH);

		SimpleDateFormat dd;

		Date datecurnt = new Date();
		datecurnt.setDate(mDate);
		datecurnt.setMonth(mMonth);
		datecurnt.setYear(mYear - 1900);

		dd = new SimpleDateFormat("MM/dd/yyyy");
		return dd.format(datecurnt);

	}

	/**
	 * Rebuilds the photo strip from tempStoreImageNameMultiple. Each file is decoded small and
	 * forced to 100x100. With no photos, a single noimage placeholder entry is shown.
	 */
	private void RefreshImage() {
		try {
			listImg.clear();
			for (int i = 0; i < tempStoreImageNameMultiple.size(); i++) {
				ImgDto imgDto = new ImgDto();
				Bitmap bitMap = null;
				try {

					Log.e("Image Name in refresh",
							tempStoreImageNameMultiple.get(i));
					// If a file cannot be opened, bitMap stays null; scaleBitmap then returns null
					// and the entry has no bitmap.
					bitMap = decodeSmallUri(Uri.fromFile(CommanFunction
							.getFileLocation(MobileComplainActivity.this,
									tempStoreImageNameMultiple.get(i))));

				} catch (FileNotFoundException e) {

					e.printStackTrace();
				}
				Bitmap bitmap2 = scaleBitmap(bitMap, 100, 100);
				imgDto.setImageBitMap(bitmap2);
				tempImagList.contains(tempStoreImageNameMultiple.get(i));
				tempImagList.add(tempStoreImageNameMultiple.get(i));

				listImg.add(imgDto);
			}
			if (listImg.size() == 0) {
				ImgDto imgDto1 = new ImgDto();
				imgDto1.setImagedrawable(R.drawable.noimage);
				listImg.add(imgDto1);

			}

			// A new adapter is created and set on every refresh instead of updating the old one.
			adapter = new MyListAdapter(getApplicationContext(), listImg);
			imageListView.setAdapter(adapter);

		}

		catch (Exception e) {
			Log.e("Exception in Refresh Image", "" + e);

		}

	}

	/**
	 * Same two-pass decode as decodeUri, with a 100 px floor. For 4000x3000 the halving stops at
	 * 250x187, because 187/2 = 93 < 100, giving an inSampleSize of 16.
	 */
	private Bitmap decodeSmallUri(Uri selectedImage) throws FileNotFoundException {

		// Decode image size

		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		CommanFunction.decodeUri(this, selectedImage, o);

		// Find the correct scale value. It should be the power of 2.

		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		int scale = 1;

		while (true) {

			if (width_tmp / 2 < 100 || height_tmp / 2 < 100) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;

			scale *= 2;

		}

		// decode with inSampleSize

		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		return CommanFunction.decodeUri(this, selectedImage, o2);
	}

	/**
	 * Two-pass decode with a 90 px floor. Any exception is caught and null is returned. For
	 * 4000x3000 the loop reaches 125x93 with a scale of 32, then stops at 62x46.
	 */
	private Bitmap decodeUriSmall(Uri selectedImage)
			throws FileNotFoundException {

		try {

			// Decode image size

			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			CommanFunction.decodeUri(this, selectedImage, o);

			// Find the correct scale value. It should be the power of 2.

			int scale = 1, width_tmp = o.outWidth, height_tmp = o.outHeight;
			while (true) {
				if (width_tmp / 2 < 90 || height_tmp / 2 < 90) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// decode with inSampleSize

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			return CommanFunction.decodeUri(this, selectedImage, o2);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Replaces a stored camera photo with a 300x300 copy under the same name. The decode happens
	 * before path.delete(), so the pixels are already in memory when the file is removed. A
	 * missing file is skipped.
	 */
	public void getfile(String imagname) {

		try {
			File path = CommanFunction.getFileLocation(
					getApplicationContext(), imagname);

			if (path.exists()) {

				Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory
						.decodeFile(path.getAbsolutePath()), 300, 300, true);
				path.delete();
				CommanFunction.saveBitmap(bitmap, getApplicationContext(),
						imagname);

			}

		} catch (Exception e) {
		}

	}

	/**
	 * Stretches a bitmap to exactly newWidth x newHeight, so the aspect ratio is not kept. A
	 * 250x187 source scales by 0.4 and about 0.535. A null input returns null.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth,
			float newHeight) {
		if (bitmapToScale == null)
			return null;
		// get the original width and height
		int width = bitmapToScale.getWidth();
		int height = bitmapToScale.getHeight();
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(newWidth / width, newHeight / height);

		// recreate the new Bitmap and set it back
		return Bitmap.createBitmap(bitmapToScale, 0, 0,
				bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix,
				true);
	}

	/**
	 * Builds the date and time pickers from the current m-prefixed fields. The platform calls this
	 * once per id and reuses that dialog on later showDialog calls, so later openings show the
	 * last picked value rather than these fields. The time picker uses the 12-hour mode.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, dateListener, mYear, mMonth,
					mDate);
		case TIME_DIALOG_ID:
			return new TimePickerDialog(this, timeListener, mHour, mMinute,
					false);
		}
		return null;
	}

	/**
	 * Sends each form button to its action by view id. The submit branch runs getFormData,
	 * checkValidation, fillDto and then ConfirmationDialog, in that order.
	 */
	class OnButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.stateSelectorBtn) {
				ShowStateDailog("Select State");
			}
			if (v.getId() == R.id.citySelectorBtn) {

				if (btnstate.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(),
							"Please Select State First", Toast.LENGTH_LONG)
							.show();
				} else {
					ShowCityDailog("Select City");
				}

			}
			// Article types are fetched only while articleList is empty. After one successful
			// fetch, the list dialog opens straight from the cache.
			if (v.getId() == R.id.btnarticletype) {

				if (articleList.size() > 0) {
					ShowArticleDailog("Select Lost Article/Document");

				} else {
					if (DashBoard
							.haveInternet(MobileComplainActivity.this
									.getApplicationContext())) {
						DownloadArticle andd = new DownloadArticle();
						andd.execute("");
					} else {
						Toast.makeText(getApplicationContext(),
								"Please Check Your Internet Connection!",
								Toast.LENGTH_LONG).show();
					}
				}

			}

			if (v.getId() == R.id.btnDate) {
				showDialog(DATE_DIALOG_ID);
			}
			if (v.getId() == R.id.btnTime) {
				showDialog(TIME_DIALOG_ID);
			}
			if (v.getId() == R.id.btnUploadImage) {
				cameraGalleryDialogNew();
			}
			if (v.getId() == R.id.btnUploadImageDocument) {
				cameraGalleryDialog();
			}
			if (v.getId() == R.id.btnSubmit) {
				getFormData();
				if (checkValidation()) {
					fillDto();
					Log.e("address", strAddress);
					Log.e("imagename", ImageNameAfter);
					Log.e("category", strCategory);
					Log.e("complain from", strComplaintFrom);
					Log.e("contact", strContact);
					Log.e("father name", strFatherName);
					Log.e("imei", strIMEINo);
					Log.e("location", strLocation);
					Log.e("name", strName);
					String dateTime = "datetime";
					Log.e("datetime", dateTime);
					Log.e("srtModelNo", srtModelNo);

					// The confirmation dialog opens whether or not a connection is available; the
					// connection toast is only a warning.
					ConfirmationDialog(CityName);
					if (!haveInternet(getApplicationContext())) {
						Toast.makeText(getApplicationContext(),
								"Please Check Your Internet Connection!",
								Toast.LENGTH_LONG).show();
					}

				} else {

					CommanFunction.AboutBox(message, MobileComplainActivity.this);

				}

			}

			if (v.getId() == R.id.btnCancel) {

				finish();

			}

		}
	}

	/**
	 * Handles the buttons of showDataInDialog and of the add-more dialog, matched by view id.
	 * Apart from the add-more button, each only shows a toast.
	 */
	public class showDialogButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btnAddMoreItem) {
				addMoreItemDialog();
			}
			if (v.getId() == R.id.btnConfurm) {
				Toast.makeText(MobileComplainActivity.this, "Click", 1000)
						.show();
			}
			if (v.getId() == R.id.btnSave) {

				Toast.makeText(MobileComplainActivity.this, "Save click", 1000)
						.show();
			}
			if (v.getId() == R.id.btnCancel) {
				Toast.makeText(MobileComplainActivity.this, "Cancle click",
						1000).show();
			}
			if (v.getId() == R.id.btnEditGeneralDetail) {
				Toast.makeText(MobileComplainActivity.this,
						"edit GeneralDetail click", 1000).show();
			}

		}
	}

	/**
	 * Fetches the police stations of a city through the SOAP call off the main thread. The
	 * ProgressDialog in pd is created once and reused on later runs.
	 */
	public class AreaPoliceServices extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			if (pd == null) {
				pd = new ProgressDialog(MobileComplainActivity.this);
				pd.setMessage("Please wait...");
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();

		}

		/**
		 * params[0] is the city id, which BtnClick passes as CommonUtilities.CITY_ID.
		 */
		@Override
		protected String doInBackground(String... params) {
			String city_id = params[0];

			Log.e("city_id......", city_id + "...");
			return CallApiForDropDownDataArea(city_id);

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			Log.e("GetRAIPoliceStation post response from server", result);
			// result is never null here, because CallApiForDropDownDataArea substitutes a
			// fallback. A response containing neither "True" nor "False", such as that fallback,
			// closes the progress dialog and shows a message.
			if (result.trim().contains("True")) {

				pd.dismiss();
				parseDropDownResponseArea(result);
			} else if (result.toString().trim().contains("False")) {
				pd.dismiss();
				CommanFunction.AboutBox("Something went wrong!",
						MobileComplainActivity.this);

			} else {
				pd.dismiss();
				CommanFunction.AboutBox("Something went wrong!",
						MobileComplainActivity.this);
			}

		}

	}

	/**
	 * Reads the "Result" string from a JSON object response. It returns "" when the response is
	 * not JSON or has no such key.
	 */
	public String parseResponse(String responseValue) {
		String complaintNumber1 = "";
		try {

			JSONObject complaintNumber = null;
			complaintNumber = new JSONObject(responseValue);
			complaintNumber1 = complaintNumber.getString("Result");

		} catch (Exception e) {

		}
		return complaintNumber1;
	}

	/**
	 * Sends the complaint as form parameters to CommonUtilities.All_URL and returns the raw
	 * response text. If anything throws, it returns "fail".
	 */
	public String uploadComplainData() {
		String response = "fail";
		Log.e("image name before line call to  upload image",
				dto.getBillImageName());
		try {
			// postParameters is a shared static list, and downloadArticle rebuilds it too. Two
			// requests must not run at the same time, or each will overwrite the other's
			// parameters.
			CommonUtilities.postParameters = new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("key",
					"insertlosttheftmobile"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("MobId",
					"0"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("name", ""
					+ dto.getName()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"fathername", "" + dto.getFatherName()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"address", "" + dto.getAddress()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"phoneno", "" + dto.getContactNo()));
			CommonUtilities.postParameters.add(new BasicNameValuePair("imeino",
					dto.getImeiNo()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"imagepathbill", dto.getBillImageName()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"complainttype", dto.getCategory()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"complaintfrom", dto.getComplaintFrom()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"losttheftlocation", dto.getLocation()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"Description", dto.getDescription()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"PoliceStationId", dto.getPoliceStationId()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"emailId", strEmailAddress));
			// The date is read from the text box and the time from strTime, giving the form
			// "MM/dd/yyyy hh:mm AM".
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"losttheftdatetime", edtDate.getText().toString() + " "
							+ strTime));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"cityid", CommonUtilities.CITY_ID));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"articletypeid", String.valueOf(articleId)));
			CommonUtilities.postParameters.add(new BasicNameValuePair("simno",
					"" + dto.getSimNo()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"senderimeino", "" + IMEI_Number));
			prepairURL();
			response = CustomHttpClient.executeHttpPost(
					CommonUtilities.All_URL, CommonUtilities.postParameters);

			Log.e("resp from server for upload complain data", response);

		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING", "" + e);
		}

		return response;
	}

	/**
	 * Joins the current postParameters into name=value pairs separated by "&", drops the trailing
	 * "&", and logs the result after the default URL. The requests themselves are sent from the
	 * parameter list, not from this string.
	 */
	public void prepairURL() {
		String strurl = "";
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
			strurl = strurl + CommonUtilities.postParameters.get(i).getName()
					+ "=" + CommonUtilities.postParameters.get(i).getValue()
					+ "&";
		}
		if (strurl.length() > 0)
			strurl = strurl.substring(0, strurl.length() - 1);

		strurl = CommonUtilities.DEFAULT_All_URL + "?" + strurl;

		Log.e("url for complaint", "" + strurl);

	}

	/**
	 * Shows the cached article names. A pick records the article's id, name and two field labels,
	 * and adjusts the form for that article type.
	 */
	public void ShowArticleDailog(String Title) {
		spinnerDialog = new Dialog(MobileComplainActivity.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog.show();
		spinnerDialog.setCancelable(true);
		spinnerDialog.setCanceledOnTouchOutside(true);

		TextView txtdailogtile = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		txtdailogtile.setText("Fill Article Detail");

		Log.e("Article type list size", "" + articleType.size());

		Button btnSave = (Button) spinnerDialog.findViewById(R.id.btnSave);
		Button btnCancle = (Button) spinnerDialog.findViewById(R.id.btnCancle);
		ListView lstview = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);

		txtdailogtile.setText(Title);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style, articleType);
		lstview.setAdapter(adapter);

		lstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The number fields are cleared because their meaning changes with the article
				// type.
				edtIMEI.setText("");
				edtSimNo.setText("");
				edtIMEI.requestFocus();

				String text = articleType.get(position);
				articleName = text;
				articleId = articleList.get(position).getArtivleid();

				label1 = articleList.get(position).getLable1();
				label2 = articleList.get(position).getLable2();

				Log.e("=========", "===label1=====" + articleList.get(position).getLable1());
				Log.e("=========", "===label2=====" + articleList.get(position).getLable2());

				SpannableStringBuilder builder = new SpannableStringBuilder();

				builder.append(label1);

				// The span covers indices 0 to 3, which is the whole " * " string, colouring the
				// required-field marker red after each label.
				String star = " * ";
				SpannableString redSpannable = new SpannableString(star);
				redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 3,
						0);
				builder.append(redSpannable);

				SpannableStringBuilder builder2 = new SpannableStringBuilder();

				builder2.append(label2);

				builder2.append(redSpannable);

				txtarticlelable.setText(builder, TextView.BufferType.SPANNABLE);

				txtarticlelableOther.setText(builder2, TextView.BufferType.SPANNABLE);

				row.setVisibility(View.VISIBLE);

				// Article names containing "Mobile" limit the contact field to 18 characters, show
				// the model-number row and switch the second field to phone input. All other
				// articles use text input and hide the model row.
				if (text.contains("Mobile")) {
					InputFilter[] filterArray = new InputFilter[1];
					filterArray[0] = new InputFilter.LengthFilter(18);
					edtContact.setFilters(filterArray);
					row_model_no.setVisibility(View.VISIBLE);

					edtSimNo.setInputType(InputType.TYPE_CLASS_PHONE);

				} else {
					edtSimNo.setInputType(InputType.TYPE_CLASS_TEXT);
					row_model_no.setVisibility(View.GONE);

				}

				btnarticletype.setText(text);
				spinnerDialog.dismiss();

			}
		});

	}

	/**
	 * Replaces articleList with the DTOs parsed from a JSON array. An exception ends the loop, but
	 * entries parsed before it are kept. A non-array response such as "fail" leaves the list
	 * empty.
	 */
	public void parseArticle(String result) {

		Log.e("result at parseArticle", "result at parseArticle");
		articleList = new ArrayList<ArticleTypeDto>();
		try {

			JSONArray jArray = new JSONArray(result);

			for (int i = 0; i < jArray.length(); i++) {
				ArticleTypeDto articleTypeDto = new ArticleTypeDto();

				JSONObject json = jArray.getJSONObject(i);
				articleTypeDto.setArtivleid(Integer.parseInt(json
						.getString("LostTheftArticleTypeId")));
				articleTypeDto.setArtivleName(json
						.getString("ArticleName"));

				articleTypeDto.setLable1(json.getString("Label1"));
				articleTypeDto.setLable2(json.getString("Label2"));

				articleList.add(articleTypeDto);

			}
		} catch (Exception e) {
			Log.e("inner Exception ", e.toString());
		}

	}

	/**
	 * Requests the article types with Key=getLostTheftArticle from
	 * CommonUtilities.DEFAULT_All_URL. It returns "fail" if the request throws.
	 */
	public String downloadArticle() {
		String response = "fail";
		try {
			CommonUtilities.postParameters = new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key",
					"getLostTheftArticle"));
			prepairURL();
			response = CustomHttpClient.executeHttpPost(
					CommonUtilities.DEFAULT_All_URL,
					CommonUtilities.postParameters);

		} catch (Exception e) {
		}
		Log.e("resp at download article", response);
		return response;
	}

	/**
	 * Opens the add-more-article dialog with its own article picker and fields.
	 */
	public void addMoreItemDialog() {
		spinnerDialog = new Dialog(MobileComplainActivity.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.add_more_article_dialog);
		spinnerDialog.show();
		spinnerDialog.setCancelable(true);
		spinnerDialog.setCanceledOnTouchOutside(true);

		TextView txtdailogtile = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		txtdailogtile.setText("Choose More Article");

		rowOtherItem = (TableRow) spinnerDialog.findViewById(R.id.rowOtherItem);
		txtArticleLable = (TextView) spinnerDialog
				.findViewById(R.id.txtArticleNoLable);
		txtOtherLable = (TextView) spinnerDialog
				.findViewById(R.id.txtOtherLable);
		edtArticleNo = (EditText) spinnerDialog.findViewById(R.id.edtArticleNo);
		edtOther = (EditText) spinnerDialog.findViewById(R.id.edtOther);
		// This reassigns the shared btnarticletype field to the button inside this dialog. Later
		// reads of btnarticletype, including the "---Select---" check in checkValidation, see this
		// dialog's button.
		btnarticletype = (Button) spinnerDialog
				.findViewById(R.id.btnarticletype);
		btnSav = (Button) spinnerDialog.findViewById(R.id.btnSave);
		btnCancl = (Button) spinnerDialog.findViewById(R.id.btnCancle);

		btnarticletype.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowArticleDailogForDialog("Select Article Type");
			}
		});

		// Save only validates through checkItemValidation; nothing else happens when the check
		// passes.
		btnSav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				strArticleNo = edtArticleNo.getText().toString().trim();
				strOther = edtOther.getText().toString().trim();
				boolean isValid = checkItemValidation();
				if (isValid) {

				} else {
					CommanFunction.AboutBox("" + message,
							MobileComplainActivity.this);

				}

			}
		});

		btnCancl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spinnerDialog.dismiss();
			}
		});

	}

	/**
	 * Requires an article number in every case. When articletxt contains "ATM" or "Mobile", the
	 * other field is required as well.
	 */
	public boolean checkItemValidation() {
		boolean result = true;

		if (articletxt.contains("ATM") || articletxt.contains("Mobile")) {
			if (strArticleNo.trim().equalsIgnoreCase("")) {
				result = false;
				message = "Enter article No";
			} else if (strOther.trim().equalsIgnoreCase("")) {
				result = false;
				message = "Enter both field detail";
			}
		} else {
			if (strArticleNo.trim().equalsIgnoreCase("")) {
				result = false;
				message = "Enter article No";
			}
		}
		return result;
	}

	/**
	 * Shows the article list for the add-more dialog. A pick sets articleName and articleId from
	 * the same position in articleType and articleList. Mobile articles also limit the contact
	 * field to 10 characters and set fixed labels on the main form.
	 */
	public void ShowArticleDailogForDialog(String Title) {
		spinnerDialog = new Dialog(MobileComplainActivity.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog.show();
		spinnerDialog.setCancelable(true);
		spinnerDialog.setCanceledOnTouchOutside(true);

		TextView txtdailogtile = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		txtdailogtile.setText("Fill Article Detail");

		Log.e("Article type list size", "" + articleType.size());

		ListView lstview = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);

		txtdailogtile.setText(Title);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style, articleType);
		lstview.setAdapter(adapter);

		lstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				txtArticleLable = (TextView) spinnerDialog
						.findViewById(R.id.txtArticleNoLable);
				txtOtherLable = (TextView) spinnerDialog
						.findViewById(R.id.txtOtherLable);
				edtArticleNo = (EditText) spinnerDialog
						.findViewById(R.id.edtArticleNo);

				Toast.makeText(getApplicationContext(), "MobileComplaint",
						1000).show();

				edtArticleNo.setText("");
				edtOther.setText("");
				edtArticleNo.requestFocus();

				String text = articleType.get(position);
				articleName = text;
				articleId = articleList.get(position).getArtivleid();

				String labelTxt1 = articleList.get(position).getLable1();
				String labelTxt2 = articleList.get(position).getLable2();

				Log.e("=========", "===label1=====" + articleList.get(position).getLable1());
				Log.e("=========", "===label2=====" + articleList.get(position).getLable2());

				txtArticleLable.setText(labelTxt1);
				txtOtherLable.setText(labelTxt2);

				if (text.contains("Mobile")) {
					InputFilter[] filterArray = new InputFilter[1];
					filterArray[0] = new InputFilter.LengthFilter(10);
					edtContact.setFilters(filterArray);
					txtarticlelable.setText("IMEI / ESN No.");
					txtarticlelableOther.setText("Lost Mobile No.");
				}

				btnarticletype.setText(articletxt);
				spinnerDialog.dismiss();

			}
		});

	}

	/**
	 * Keeps the pending bill image name across activity recreation, so a camera result can still
	 * find its file.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("ImageName", ImageNameBefore);
		outState.putString("MultiImageName", ImageName);
		outState.putStringArrayList("MultiImageNames",
				tempStoreImageNameMultiple);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		ImageNameBefore = savedInstanceState.getString("ImageName");
		ImageName = savedInstanceState.getString("MultiImageName");
		ArrayList<String> savedImages = savedInstanceState
				.getStringArrayList("MultiImageNames");
		if (savedImages != null) {
			tempStoreImageNameMultiple = savedImages;
			RefreshImage();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.mymenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The three info items open AboutCitizenCOPActivity with a title and a link extra, and only
	 * when a connection is available. Home finishes the activity.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.About:
			if (haveInternet(MobileComplainActivity.this)) {
				Intent aboutUs = new Intent(MobileComplainActivity.this,
						AboutCitizenCOPActivity.class);
				aboutUs.putExtra("Title", getResources().getString(
						R.string.about_citizen_cop_menu));
				aboutUs.putExtra("Link",
						"http://www.portal.example/?page_id=1039");

				startActivity(aboutUs);
			} else {
				Toast.makeText(MobileComplainActivity.this,
						"No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.Declimer:
			if (haveInternet(MobileComplainActivity.this)) {
				Intent aboutUs = new Intent(MobileComplainActivity.this,
						AboutCitizenCOPActivity.class);
				aboutUs.putExtra("Title", getResources().getString(
						R.string.diclaimer_menu));
				aboutUs.putExtra("Link",
						"http://www.portal.example/?page_id=1042"
					);
				startActivity(aboutUs);
			} else {
				Toast.makeText(MobileComplainActivity.this,
						"No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.DevlopedBy:
			if (haveInternet(MobileComplainActivity.this)) {
				Intent aboutUs = new Intent(MobileComplainActivity.this,
						AboutCitizenCOPActivity.class);
				aboutUs.putExtra("Title", getResources().getString(
						R.string.developer_menu));
				aboutUs.putExtra("Link",
						"http://www.portal.example/?page_id=1035"
					);
				startActivity(aboutUs);
			} else {
				Toast.makeText(MobileComplainActivity.this,
						"No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Hides the help entry of the shared menu on this screen.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		help = menu.findItem(R.id.help);
		help.setVisible(false);
		return super.onPrepareOptionsMenu(menu);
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
	public void onStop() {
		super.onStop();
	}

	/**
	 * Loads the states of countryid from changeFunction and returns their names, in the same order
	 * as statelist.
	 */
	public ArrayList<String> setStateList() {
		statelist.clear();
		stateString = new ArrayList<String>();
		statelist = new ArrayList<StateCityDto>();
		statelist = changeFunction.getAllState(countryid);
		for (int i = 0; i < statelist.size(); i++) {
			stateString.add(statelist.get(i).getState_name());

		}
		return stateString;
	}

	/**
	 * Loads the cities of stateid and returns their names, in the same order as citylist.
	 */
	public ArrayList<String> setCityList() {
		cityString.clear();
		citylist.clear();
		cityString = new ArrayList<String>();
		citylist = new ArrayList<StateCityDto>();
		citylist = changeFunction.getAllCityByState(stateid);
		for (int i = 0; i < citylist.size(); i++) {
			cityString.add(citylist.get(i).getCity_name());

		}
		return cityString;
	}

	/**
	 * Shows the cities for the current stateid. A pick sets cityid and CityName from the same
	 * position.
	 */
	public void ShowCityDailog(String Title) {

		cityString = setCityList();

		spinnerDialog = new Dialog(MobileComplainActivity.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog.show();
		ListView lstview = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);
		TextView txtdailogtile = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		txtdailogtile.setText(Title);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style, cityString);
		lstview.setAdapter(adapter);
		lstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				btncity.setText(cityString.get(position));
				cityid = citylist.get(position).getCity_id();
				CityName = cityString.get(position);
				Log.e("cityid----------tester here>", "" + cityid);
				spinnerDialog.dismiss();

			}
		});

	}

	/**
	 * Shows the states. A pick sets stateid and puts the first city of that state on the city
	 * button. cityid keeps its old value until a city is picked in ShowCityDailog.
	 */
	public void ShowStateDailog(String Title) {

		stateString = setStateList();
		spinnerDialog = new Dialog(MobileComplainActivity.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog.show();
		ListView lstview = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);
		TextView txtdailogtile = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		txtdailogtile.setText(Title);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style, stateString);
		lstview.setAdapter(adapter);
		lstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				btnstate.setText(stateString.get(position));
				spinnerDialog.dismiss();

				stateid = statelist.get(position).getState_id();

				Log.e("stateid----------tester here>", "" + stateid);

				citylist = changeFunction.getAllCityByState(stateid);
				if (citylist.size() > 0) {
					btncity.setText(citylist.get(0).getCity_name());

				} else {
					btncity.setText("");
				}
			}
		});

	}

	/**
	 * Asks the user to confirm the complaint city. Yes passes dto, the article list and
	 * selectedDto to ShowArticleDetailActivity and finishes this screen; No only closes the
	 * dialog.
	 */
	public void ConfirmationDialog(String cityName) {
		Dialog = new Dialog(MobileComplainActivity.this);
		Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Dialog.setContentView(R.layout.confirmation_report_an_incident_dialog);

		Dialog.show();
		TextView txt_msg = (TextView) Dialog.findViewById(R.id.txt_msg);
		txt_msg.setText("You are registering a complaint in "+ cityName + " city. Do you want to continue?");

		Button btn_cnfrm_donate_Yes = (Button) Dialog
				.findViewById(R.id.btn_cnfrm_donate_dialog);

		Button btn_cnfrm_donate_No = (Button) Dialog
				.findViewById(R.id.btn_cnfrm_donate_No_dialog);

		btn_cnfrm_donate_Yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(	getApplicationContext(),ShowArticleDetailActivity.class);
				intent.putExtra("MobileComplaintDto", dto);
				Log.e("MODELNUMber,,,,", "" + dto.getDeviceModel() + "..");
				intent.putExtra("ArticleTypeDataWrapper",new ArticleTypeDataWrapper(articleList));
				intent.putExtra("selectedDto", selectedDto);
				startActivity(intent);
				finish();
				Dialog.dismiss();

				// Resets the OTP screen value to "0" after the next screen has been started.
				SharedPreferencesUtil.setSharedPrefer(MobileComplainActivity.this, SharedPreferencesUtil.OTP_ScreenValue,	"0");
			}
		});

		btn_cnfrm_donate_No.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Dialog.dismiss();
			}
		});

	}

	/**
	 * Parses the police-station response: {"Result":...,"PoliceStation":[...]}. On "True", Gson
	 * turns the array into AreaPoliceDTO objects, which are appended to the cache before the
	 * picker opens; an empty array shows an alert instead.
	 */
	public void parseDropDownResponseArea(String result) {
		try {

			Log.e("AreaPoliceList Dropdown result", "" + result);
			JSONObject obj = new JSONObject(result);
			String Resultvalue = obj.getString("Result");
			if (Resultvalue.equalsIgnoreCase("True")) {
				JSONArray jsonArray = obj.getJSONArray("PoliceStation");
				Log.e(" jsonArray", "" + jsonArray);
				Gson gson = new Gson();
				List<AreaPoliceDTO> AreaPoliceListDTO = gson.fromJson(
						String.valueOf(jsonArray),
						new TypeToken<List<AreaPoliceDTO>>() {
						}.getType());
				AreaPoliceList.addAll(AreaPoliceListDTO);

				Log.e("AreaPoliceList size",
						String.valueOf(AreaPoliceList.size()));

				if (AreaPoliceList.size() > 0) {
					ShowAreaPoliceDailog("Select Thana Area");
				} else {
					CommanFunction.AboutBox("Data not available",
							MobileComplainActivity.this);
				}

			} else if (Resultvalue.equalsIgnoreCase("False")) {
				CommanFunction.showMessage("Something went wrong!",
						MobileComplainActivity.this);
			} else if (Resultvalue.equalsIgnoreCase("No Record Found")) {

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Calls the police-station SOAP method with a city_id parameter and returns the response as a
	 * string. The envelope is SOAP 1.1, and dotNet is set so that the parameters are serialized in
	 * the form that .NET services expect.
	 */
	public String CallApiForDropDownDataArea(String city_id1) {
		SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE,
				Corona_e_cardUrlUtil.METHOD_GetRAIPoliceStation);

		PropertyInfo pi = new PropertyInfo();
		pi.setName("city_id");
		pi.setValue(city_id1);
		request.addProperty(pi);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(Corona_e_cardUrlUtil.URL2);
		String responseData = null;
		try {
			transport.call(Corona_e_cardUrlUtil.SOAP_GetRAIPoliceStation, envelope);

			// The response is read as a single primitive, the JSON text that
			// parseDropDownResponseArea expects.
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			responseData = response.toString();
			Log.e("Response GetRAIPoliceStation------", responseData + "---");
		} catch (IOException e) {
			Log.e("IOException", e.toString());

		} catch (XmlPullParserException e) {
			Log.e("Exception", e.toString());
		}
		// On an IO or XML parsing failure, a fixed fallback string is returned instead of null. It
		// contains neither "True" nor "False", so the caller closes the progress dialog and shows
		// a message.
		if (responseData == null) {
			responseData = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
		}
		return responseData;
	}

	/**
	 * Lists the cached station names. A pick stores the station id and the position, and puts the
	 * name on the area button.
	 */
	private void ShowAreaPoliceDailog(String Title) {
		Log.e("in dialog", "yes");
		spinnerDialog = new Dialog(MobileComplainActivity.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.list_dialog);
		spinnerDialog.show();
		ListView listView = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);
		TextView txtStateTitle = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		txtStateTitle.setText(Title);
		ImageView imelcancel = (ImageView) spinnerDialog
				.findViewById(R.id.ll_cancel);

		// The close icon clears both the chosen station id and the button text.
		imelcancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				police_Area_Id = "";
				btnArea.setText("");

				spinnerDialog.dismiss();
			}
		});

		final ArrayList<String> areapoliceArrayList = new ArrayList<String>();

		for (int i = 0; i < AreaPoliceList.size(); i++) {
			String area = AreaPoliceList.get(i).getPoliceStationName();

			areapoliceArrayList.add(area);

		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				MobileComplainActivity.this, R.layout.spinner_style,
				areapoliceArrayList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {

				spinnerDialog.dismiss();
				try {
					// The id is read at the same position as the displayed name, because
					// areapoliceArrayList is built in AreaPoliceList order.
					police_Area_Id = AreaPoliceList.get(position)
							.getPoliceStationId();
					pos = position;

					btnArea.setText(areapoliceArrayList.get(position));

					Log.e("police_Thana_Id on edittext",police_Area_Id + "..");
					Log.e("Area police name on edittext",areapoliceArrayList.get(position) + "..");

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Downloads the article types in the background, then fills articleList and articleType. The
	 * list dialog opens when at least one type was parsed; otherwise a toast reports a network
	 * error.
	 */
	class DownloadArticle extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pg = new ProgressDialog(MobileComplainActivity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();

		}

		@Override
		protected String doInBackground(String... params) {
			String response = "";
			response = downloadArticle();
			return response;
		}

		@Override
		protected void onPostExecute(String responce) {
			try {
				pg.dismiss();
				parseArticle(responce);

				// Names are appended at the same indexes as articleList, keeping the two lists
				// aligned for the dialog lookups.
				for (int i = 0; i < articleList.size(); i++) {
					articleType.add(articleList.get(i).getArtivleName());
				}

				if (articleList.size() > 0) {
					ShowArticleDailog("Select Lost Article/Document");
				} else {
					Toast.makeText(
							getApplicationContext(),
							"Network connection error please try again later!",
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
			}
			super.onPostExecute(responce);
		}
	}

	/**
	 * Posts the complaint in the background and reads the complaint number from the response. If a
	 * bill image is present, the navigation is handed to FileUploadTask.
	 */
	class uploadMobileComplaintDataAsyncTask extends
			AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pg = new ProgressDialog(MobileComplainActivity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();

		}

		@Override
		protected String doInBackground(String... params) {
			String responce_Complaint_number = "";

			responce_Complaint_number = uploadComplainData();

			return responce_Complaint_number;
		}

		@Override
		protected void onPostExecute(String responce) {

			String number = parseResponse(responce);
			pg.dismiss();

			if (number != null) {
				complaintNumber = number;
			}
			// With a bill image, the upload task shows the result screen; without one, this method
			// does it.
			if (ImageNameAfter != null && !ImageNameAfter.equals("")) {
				String imagName = ImageNameAfter;

				FileUploadTask fileUpload = new FileUploadTask();

				fileUpload.execute(imagName);
			} else {
				// Only "fail", the value uploadComplainData returns when the request throws, or a
				// null number leads to the retry message. Both branches finish the activity.
				if (complaintNumber != null
						&& !complaintNumber.equals("fail")) {
					Toast.makeText(MobileComplainActivity.this,
							"Your complaint submitted sucessfully!",
							Toast.LENGTH_LONG).show();
					Intent Complnumber = new Intent(
							MobileComplainActivity.this.getApplicationContext(),
							ShowComplaintNumber.class);
					Complnumber.putExtra("complaintNumber", complaintNumber);
					startActivity(Complnumber);
					finish();
				} else {
					Toast.makeText(MobileComplainActivity.this,
							"Please try agin later...", Toast.LENGTH_LONG).show();
					finish();
				}
			}
			super.onPostExecute(responce);
		}
	}

	/**
	 * Uploads the bill image file as the multipart part "uploaded_file" to
	 * CommonUtilities.IWitnessUplodImage, and reports progress in a horizontal progress dialog.
	 */
	class FileUploadTask extends AsyncTask<String, Integer, String> {

		private ProgressDialog dialog;
		ProgressDialog pd;
		/**
		 * Total byte length of the request, read from the entity before sending so the progress
		 * callback can compute percentages.
		 */
		long totalSize;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(MobileComplainActivity.this);
			dialog.setMessage("Uploading...");
			dialog.setIndeterminate(false);
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setProgress(0);

			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpClient client = new DefaultHttpClient();
			HttpContext context = new BasicHttpContext();

			HttpPost post = new HttpPost(CommonUtilities.IWitnessUplodImage);

			try {
				CustomMultiPartEntity fileEntiry = new CustomMultiPartEntity(
						new CustomMultiPartEntity.ProgressListener() {
							@Override
							public void transferred(long num) {
								// The percentage is the bytes sent divided by totalSize: 51200 of
								// 204800 bytes gives 25.
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});

				File file = CommanFunction.getFileLocation(
						getApplicationContext(), ImageNameAfter);
				fileEntiry.addPart("uploaded_file", new FileBody(file));

				// totalSize must be set before client.execute, because the progress listener runs
				// during the send.
				totalSize = fileEntiry.getContentLength();
				post.setEntity(fileEntiry);

				HttpResponse response = client.execute(post, context);
				String response_str = EntityUtils.toString(response.getEntity());
				return response_str;

			} catch (Exception e) {

				Log.e("Exception", e.toString());

				return null;
			} finally {
				client.getConnectionManager().shutdown();
			}

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

			dialog.setProgress(progress[0]);
		}

		/**
		 * Moves on based on complaintNumber alone. The upload response in result is not inspected,
		 * and any exception here is swallowed.
		 */
		@Override
		protected void onPostExecute(String result) {
			try {
				dialog.dismiss();
				if (!complaintNumber.equals("fail")) {

					Toast.makeText(
							MobileComplainActivity.this,
							"Your complaint has been submitted successfully!",
							Toast.LENGTH_LONG).show();

					Intent complNumber = new Intent(
							MobileComplainActivity.this
									.getApplicationContext(),
							ShowComplaintNumber.class);
					complNumber.putExtra("complaintNumber", complaintNumber);
					startActivity(complNumber);
					finish();

				}

			} catch (Exception e) {

			}

		}

	}
}
