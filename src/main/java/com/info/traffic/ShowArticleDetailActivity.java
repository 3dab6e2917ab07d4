package com.info.traffic;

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
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.adapter.ArticleAdapter;
import com.info.comman.SharedPreference;
import com.info.dto.ArticleTypeDataWrapper;
import com.info.dto.ArticleTypeDto;
import com.info.dto.MobileComplaintDto;
import com.info.dto.SelectedArticleDto;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Activity holding the whole confirm-and-submit flow; inherits haveInternet, eMailValidation and
 * the SettingAppEnvornment hook from DashBoard.
 */
public class ShowArticleDetailActivity extends DashBoard {
	/**
	 * Request code passed to startActivityForResult by TacPicture and matched in onActivityResult
	 * to recognise a camera result.
	 */
	public static final int REQUEST_Camera_ACTIVITY_CODE = 147;
	public static final int REQUEST_Gallery_ACTIVITY_CODE = 149;
	/**
	 * ImageNameBefore is set when the camera is launched and copied into ImageNameAfter only when
	 * the camera returns RESULT_OK; the save handler attaches ImageNameAfter to the new article
	 * and then resets it to "", so a photo belongs to exactly one article.
	 */
	String imagenamesforsp = "", ImageNameBefore = "", ImageNameAfter = "";
	MobileComplaintDto mobileComplaintDto;
	ArticleAdapter articleAdapter;
	LinearLayout lstSelectedArticles;
	String ipAddress = "";

	Button btnAddMoreItem, btnEditPersonalDetailDialog, btnCancl,
			btnSav, btnarticletype, btnUploadImage, btnSubmit, btnCancel,
			btnDate, btnTime, btnClose, btnConfurm;

	EditText edtArticleNo, edtOther, edtModelNo, edtName, edtFatherName,
			edtAddress, edtContact, edtEmailID, edtLocation, edtTime, edtIMEI,
			edtDate, edtNumberprefix, edtSimNo;

	TableRow row_model_no, rowOtherItem;
	TextView txtSno, txtOtherDetial, txtArticleType, txtArticleNo, txtName,
			txtFather, txtAddress, txtContact, txtEmail, txtDate, txtTime,
			txtLocation, txtCategory, txtmessage, txtarticlelable,
			txtNameLable, txtArticleLable, txtOtherLable;

	/**
	 * Article type names, built in onCreate in the same order as articleList so that one list
	 * position indexes both.
	 */
	ArrayList<String> articleType = new ArrayList<String>();
	ArrayList<ArticleTypeDto> articleList;
	/**
	 * Starts with the single article passed in the Intent and grows with each saved dialog; it is
	 * the one source for the on-screen list, the logs and the uploaded JSON.
	 */
	ArrayList<SelectedArticleDto> selectedArticleList;
	ImageView imgBill;
	Dialog spinnerDialog, spinnerDialog1, editGeneralDetailDialog;
	String articletxt = "";
	String message, billImageName;
	String msg = "", articleName;
	/**
	 * Set by the type picker and read by the save handler, together with articleName, to fill the
	 * new article's type id and type name.
	 */
	int articleIdAtDialog;
	/**
	 * Image names gathered after a successful data upload and handed to FileUploadTask; entries
	 * are appended on each successful first-stage run.
	 */
	ArrayList<String> articleImages = new ArrayList<String>();
	/**
	 * complaintNumber holds the parsed server Result, with "fail" marking an unsuccessful post;
	 * msg1 carries the first four messages from checkDialogVelidation.
	 */
	String complaintNumber, msg1 = "";
	ProgressDialog pg;
	RadioButton radLost, radTheft;
	TableLayout mainLayout;
	/**
	 * Today's date, captured once in initializeCurrentDate and used as the upper bound when a date
	 * is picked.
	 */
	private int cYear, cMonth, cDate;
	/**
	 * Values currently chosen in the date and time pickers; they also seed those pickers in
	 * onCreateDialog.
	 */
	private int mYear, mMonth, mDate, mHour, mMinute;
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	String strName = "", strEmailAddress = "", strContact = "",
			strCountryCode = "", strCategory = "", strLocation = "",
			strCityId = "", strAddress = "", strComplaintNo = "",
			strComplaintFrom = "";
	Date date;
	Document doc;
	NodeList nodes;
	String strArticleNo, strOther, strModelNo, strFatherName;
	Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_complaint_data_in_dialog);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		TextView mTittle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTittle.setText("Confirmation");

		SharedPreferences SelectedState = getSharedPreferences("savecity",
				Context.MODE_APPEND);
		// STATE_ID must be stored before SettingAppEnvornment runs, because that call picks the
		// server URL from it.
		CommonUtilities.STATE_ID = SelectedState.getString("stateid", "0");

		// Must run before any picker can open, since onCreateDialog seeds the pickers from the
		// fields filled here.
		initializeCurrentDate();
		SettingAppEnvornment();
		Log.e("article detail activity", "article detail activity");
		ipAddress = getMobileIP();
		// getExtras() must be non-null and carry MobileComplaintDto, ArticleTypeDataWrapper and
		// selectedDto; a missing extra ends in a NullPointerException a few lines below.
		mobileComplaintDto = (MobileComplaintDto) getIntent().getExtras()
				.getSerializable("MobileComplaintDto");
		billImageName = mobileComplaintDto.getBillImageName();
		articleAdapter = new ArticleAdapter(this, null);
		selectedArticleList = new ArrayList<>();

		ArticleTypeDataWrapper data = (ArticleTypeDataWrapper) getIntent()
				.getSerializableExtra("ArticleTypeDataWrapper");
		articleList = data.getArticleTypes();

		SelectedArticleDto dto = (SelectedArticleDto) getIntent()
				.getSerializableExtra("selectedDto");

		// The list begins with this one article, so the screen always shows at least one row.
		selectedArticleList.add(dto);

		Log.e("at show activity articlelist size", "" + articleList.size());

		Log.e("articledto data:", "articledto data:");
		Log.e("articledto", dto.getArticleTypeName());
		Log.e("articledto data:", dto.getArticleNumber());
		Log.e("articledto data:", "" + dto.getArticleTypeid());
		// Copies only the names; the picker dialog relies on this keeping the same index order as
		// articleList.
		for (int i = 0; i < articleList.size(); i++) {
			articleType.add(articleList.get(i).getArtivleName());
		}

		lstSelectedArticles = (LinearLayout) findViewById(R.id.lstArticleItems);

		txtSno = (TextView) findViewById(R.id.txtSno);
		txtOtherDetial = (TextView) findViewById(R.id.txtOtherDetial);
		txtArticleType = (TextView) findViewById(R.id.txtArticleType);
		txtArticleNo = (TextView) findViewById(R.id.txtArticleNo);
		txtName = (TextView) findViewById(R.id.txtName);
		txtFather = (TextView) findViewById(R.id.txtFatherName);
		txtAddress = (TextView) findViewById(R.id.txtAddress);
		txtContact = (TextView) findViewById(R.id.txtContact);
		txtEmail = (TextView) findViewById(R.id.txtEmailID);
		txtDate = (TextView) findViewById(R.id.txtDate);
		txtTime = (TextView) findViewById(R.id.txtTime);
		txtCategory = (TextView) findViewById(R.id.txtCategory);
		txtLocation = (TextView) findViewById(R.id.txtLocation);
		mainLayout = (TableLayout) findViewById(R.id.tableArticleTypeItems);
		// Each getView call with a null convertView and parent builds a fresh row, which is then
		// added as a plain child of the linear layout rather than shown through a ListView.
		articleAdapter = new ArticleAdapter(getApplicationContext(),
				selectedArticleList);
		txtSno.setText("1");
		// Needs the text views bound above and mobileComplaintDto already read.
		setPersonalDetailSection();

		btnAddMoreItem = (Button) findViewById(R.id.btnAddMoreItem);
		btnConfurm = (Button) findViewById(R.id.btnConfurm);

		btnEditPersonalDetailDialog = (Button) findViewById(R.id.btnEditGeneralDetail);
		btnEditPersonalDetailDialog
				.setOnClickListener(new showDialogButtonClick());
		btnAddMoreItem.setOnClickListener(new showDialogButtonClick());
		btnConfurm.setOnClickListener(new showDialogButtonClick());
		articleAdapter = new ArticleAdapter(getApplicationContext(),
				selectedArticleList);
		Log.e("List size", "" + selectedArticleList.size());
		// Initial render: one row for the Intent's article, with no separator lines, unlike the
		// rebuild done after a save.
		for (int i = 0; i < articleAdapter.getCount(); i++) {
			View v = articleAdapter.getView(i, null, null);
			lstSelectedArticles.addView(v);
		}

	}

	/**
	 * Copies the DTO into the summary text views; contact shows country code and number joined
	 * with no separator, so "+1" and "5550100" display as "+15550100".
	 */
	public void setPersonalDetailSection() {
		txtName.setText(mobileComplaintDto.getName());
		txtFather.setText(mobileComplaintDto.getFatherName());
		txtAddress.setText(mobileComplaintDto.getAddress());
		txtContact.setText(mobileComplaintDto.getCountryCode()
				+ mobileComplaintDto.getContactNo());
		txtEmail.setText(mobileComplaintDto.getEmailAddress());
		txtDate.setText(mobileComplaintDto.getDate());
		txtTime.setText(mobileComplaintDto.getTime());
		txtCategory.setText(mobileComplaintDto.getCategory());
		txtLocation.setText(mobileComplaintDto.getLocation());
	}

	/**
	 * Uploads after returning from the OTP screen, but only when OTP_ScreenValue reads "1"; any
	 * other value leaves the screen unchanged.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String screenVal = SharedPreferencesUtil.getSharedPrefer(
				ShowArticleDetailActivity.this,
				SharedPreferencesUtil.OTP_ScreenValue);
		if (!screenVal.equalsIgnoreCase("0")) {
			if (screenVal.equalsIgnoreCase("1")) {
				// The flag goes back to "0" before the upload starts, so a later resume of this
				// activity does not submit the same complaint again.
				SharedPreferencesUtil.setSharedPrefer(
						ShowArticleDetailActivity.this,
						SharedPreferencesUtil.OTP_ScreenValue, "0");

				Log.e("Selected ", "Selected Article list data");
				Log.e("list size", "" + selectedArticleList.size());

				for (int i = 0; i < selectedArticleList.size(); i++) {
					Log.e("article:" + i + "1", "article:" + i + "1");
					Log.e("article imagename:", selectedArticleList.get(i)
							.getDocImageName());
					Log.e("article no:" + i, selectedArticleList.get(i)
							.getArticleNumber());
					Log.e("article Type Name:" + i, selectedArticleList.get(i)
							.getArticleTypeName());
					Log.e("article Type id:" + i, ""
							+ selectedArticleList.get(i).getArticleTypeid());
					Log.e("Other Field:" + i, selectedArticleList.get(i)
							.getOtherField1());
				}
				// Same upload path as the confirm button when no OTP is required.
				if (haveInternet(getApplicationContext())) {
					new uploadMobileComplaintDataAsyncTask()
							.execute(new String[] { "" });
				} else
					Toast.makeText(getApplicationContext(),
							"Please Check Your Internet Connection!",
							Toast.LENGTH_LONG).show();

			}

		}
	}

	/**
	 * Builds a fresh full-screen dialog on each call and rebinds the shared widget fields (edit
	 * boxes, labels, image view) to it, so later handlers always act on the newest dialog.
	 */
	public void addMoreItemDialog() {
		SharedPreferences SelectedState = getSharedPreferences("savecity",
				Context.MODE_APPEND);
		// Defaults "state" and "city" appear in the message when the preferences lack these keys.
		String statename = SelectedState.getString("stateName", "state");
		String cityname = SelectedState.getString("cityName", "city");

		spinnerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.add_more_article_dialog);
		spinnerDialog.show();
		spinnerDialog.setCancelable(true);
		spinnerDialog.setCanceledOnTouchOutside(true);

		TextView txttitle = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		txttitle.setText("Choose More Article");

		rowOtherItem = (TableRow) spinnerDialog
				.findViewById(R.id.rowOtherItem);
		row_model_no = (TableRow) spinnerDialog.findViewById(R.id.row_model_no);
		txtArticleLable = (TextView) spinnerDialog
				.findViewById(R.id.txtArticleNoLable);
		txtOtherLable = (TextView) spinnerDialog
				.findViewById(R.id.txtOtherLable);
		txtmessage = (TextView) spinnerDialog.findViewById(R.id.txtmessage);
		txtmessage.setText("Report any Lost Article/Document  in " + cityname
				+ " city of " + statename);

		edtArticleNo = (EditText) spinnerDialog.findViewById(R.id.edtArticleNo);
		edtOther = (EditText) spinnerDialog.findViewById(R.id.edtOther);
		edtModelNo = (EditText) spinnerDialog.findViewById(R.id.edtModelNo);
		imgBill = (ImageView) spinnerDialog.findViewById(R.id.imgBill);
		btnarticletype = (Button) spinnerDialog
				.findViewById(R.id.btnarticletype);
		btnSav = (Button) spinnerDialog.findViewById(R.id.btnSave);
		btnCancl = (Button) spinnerDialog.findViewById(R.id.btnCancle);
		btnUploadImage = (Button) spinnerDialog
				.findViewById(R.id.btnUploadImage);
		btnUploadImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the camera; its result fills imgBill of this dialog through
				// onActivityResult.
				TacPicture();
			}
		});

		btnarticletype.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no article types, the picker is not opened and the button keeps its
				// "---Select---" text, so saving fails validation.
				if (articleList.size() > 0) {
					ShowArticleDailog("Select Lost Article/Document");
				}
			}
		});

		btnSav.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Values are copied into fields first because checkValidation reads strArticleNo
				// and strOther, not the edit boxes.
				strArticleNo = edtArticleNo.getText().toString().trim();
				strOther = edtOther.getText().toString().trim();
				strModelNo = edtModelNo.getText().toString().trim();

				if (checkValidation()) {
					// Type name and id come from the picker's last selection, the image from the
					// last successful camera capture.
					SelectedArticleDto dto = new SelectedArticleDto();
					dto.setArticleNumber(strArticleNo);
					dto.setOtherField1(strOther);
					dto.setDeviceModel(strModelNo);
					dto.setArticleTypeName(articleName);
					dto.setArticleTypeid(articleIdAtDialog);
					dto.setDocImageName(ImageNameAfter);

					selectedArticleList.add(dto);

					// Cleared so that the next article does not reuse this photo.
					ImageNameAfter = "";

					articleAdapter = new ArticleAdapter(getApplicationContext(),
							selectedArticleList);
					Log.e("List size......", "" + selectedArticleList.size());
					// The whole list is rebuilt from selectedArticleList instead of appending one
					// row, so row order always matches the list.
					lstSelectedArticles.removeAllViews();

					for (int i = 0; i < articleAdapter.getCount(); i++) {

						View itemView = articleAdapter.getView(i, null, null);
						lstSelectedArticles.addView(itemView);

						// separator line between items, not after the last one
						if ((articleAdapter.getCount() != 1)
								&& (i != articleAdapter.getCount() - 1)) {
							// Separators are one pixel tall and full width; with three articles
							// they follow items 0 and 1, giving five child views, while a single
							// article gets none.
							ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT, 1);
							TextView line = new TextView(
									ShowArticleDetailActivity.this);
							line.setLayoutParams(params);
							line.setBackgroundColor(getResources().getColor(
									R.color.line_color));
							line.setText("test");
							lstSelectedArticles.addView(line);
						}
					}
					// The dialog closes only on a valid save; on failure it stays open and shows
					// the message that checkValidation set.
					spinnerDialog.dismiss();
					spinnerDialog.cancel();
				} else
					CommanFunction.AboutBox(message, ShowArticleDetailActivity.this);
			}
		});

		btnCancl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				spinnerDialog.dismiss();

			}
		});

	}

	/**
	 * Returns false and sets message on the first failed rule. The "---Select---" check comes
	 * first because articleName stays null until a type is picked. Type names containing "ATM" or
	 * "Mobile" (case-sensitive) need both the number and the other field; e.g. "Mobile Phone" with
	 * a number but empty other field fails, while any other type needs only the number.
	 */
	public boolean checkValidation() {

		if (btnarticletype.getText().toString().trim()
				.equals("---Select---")) {
			message = "Please Select Article/Document Type";
			return false;
		}
		if (articleName.contains("ATM") || articleName.contains("Mobile")) {
			Log.e("atm vale if me", "atm vale if me");
			if (strArticleNo.equalsIgnoreCase("")
					|| strOther.equalsIgnoreCase("")) {
				message = "Plese Enter Above Fields";
				return false;
			}
		} else {
			if (strArticleNo.equalsIgnoreCase("")) {
				message = "Plese Enter Above Fields";
				return false;
			}
		}

		return true;
	}

	/**
	 * For each selected article, adds two rows to mainLayout: one with the serial number (i + 1)
	 * and the type name, then one with the article number centred and the other field
	 * left-aligned. Rows are only appended, so calling this twice shows every article twice.
	 */
	public void addRows() {
		Log.e("add row method start", "add row method start");
		for (int i = 0; i < selectedArticleList.size(); i++) {

			TextView txtLine21 = new TextView(ShowArticleDetailActivity.this);
			txtLine21.setText(",");
			txtLine21.setTextColor(Color.BLACK);
			txtLine21.setTextSize(20);
			TableRow.LayoutParams lp21 = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			txtLine21.setLayoutParams(lp21);
			txtLine21.setText(",");
			txtLine21.setVisibility(View.GONE);
			// Visibility depends on articletxt, not on the current article's type.
			if (articletxt.contains("ATM") || articletxt.contains("Mobile"))
				txtLine21.setVisibility(View.VISIBLE);

			TableRow rowLine21 = new TableRow(ShowArticleDetailActivity.this);
			TableRow.LayoutParams lprowline = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			rowLine21.setLayoutParams(lprowline);

			TextView txtArticleNo = new TextView(ShowArticleDetailActivity.this);
			txtArticleNo.setText(selectedArticleList.get(i)
					.getArticleTypeName());
			txtArticleNo.setTextColor(Color.BLACK);
			txtArticleNo.setTextSize(20);
			TableRow.LayoutParams lp2 = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT, 1);
			txtArticleNo.setLayoutParams(lp2);

			TextView txtlabel = new TextView(ShowArticleDetailActivity.this);
			TableRow.LayoutParams lpLabel = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			txtlabel.setLayoutParams(lpLabel);
			txtlabel.setTextColor(Color.BLACK);
			txtlabel.setPadding(0, 0, 5, 0);
			txtlabel.setTextSize(18);
			txtlabel.setText("" + (i + 1));

			rowLine21.addView(txtlabel);
			rowLine21.addView(txtArticleNo);

			TableRow row21 = new TableRow(ShowArticleDetailActivity.this);

			TableRow.LayoutParams lp21row = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			row21.setLayoutParams(lp21row);
			row21.setPadding(2, 2, 2, 2);
			TextView txt211 = new TextView(ShowArticleDetailActivity.this);
			TableRow.LayoutParams lp211 = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT, 1);
			txt211.setLayoutParams(lp211);
			txt211.setTextColor(Color.BLACK);
			txt211.setPadding(0, 0, 20, 0);
			txt211.setTextSize(18);
			txt211.setGravity(Gravity.CENTER);
			txt211.setText(selectedArticleList.get(i).getArticleNumber());

			TextView txt212 = new TextView(ShowArticleDetailActivity.this);
			TableRow.LayoutParams lp212 = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT, 1);
			txt212.setLayoutParams(lp212);
			txt212.setTextColor(Color.BLACK);
			txt212.setGravity(Gravity.LEFT);
			txt212.setText(selectedArticleList.get(i).getOtherField1());
			txt212.setPadding(5, 0, 0, 0);

			txt211.setGravity(Gravity.CENTER);
			txt212.setTextSize(18);
			row21.addView(txt211);
			row21.addView(txt212);

			mainLayout.addView(rowLine21, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));
			mainLayout.addView(row21, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));

		}
		Log.e("add row method end", "add row method end");
	}

	/**
	 * Lists article type names in a small dialog; picking one records the name and id, sets both
	 * field labels with a red asterisk, and shows or hides the model row. The title argument
	 * replaces the "Fill Article Detail" text, because the same title view is set twice and the
	 * last call wins.
	 */
	public void ShowArticleDailog(String title) {
		spinnerDialog1 = new Dialog(ShowArticleDetailActivity.this);
		spinnerDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog1.setContentView(R.layout.spinercustom);
		spinnerDialog1.show();
		spinnerDialog1.setCancelable(true);
		spinnerDialog1.setCanceledOnTouchOutside(true);
		TextView txttitle = (TextView) spinnerDialog1
				.findViewById(R.id.txtdialogtitle);
		txttitle.setText("Fill Article Detail");

		ListView listView = (ListView) spinnerDialog1
				.findViewById(R.id.spinneritemlist);

		TextView txtTitle = (TextView) spinnerDialog1
				.findViewById(R.id.txtdialogtitle);
		txtTitle.setText(title);

		ArrayAdapter<String> ad = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style, articleType);
		listView.setAdapter(ad);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String selectedArticle = articleType.get(position);

				articleName = selectedArticle;
				// Position indexes articleList directly, which holds because articleType was built
				// from it in the same order.
				articleIdAtDialog = articleList.get(position).getArtivleid();

				String label1 = articleList.get(position).getLable1();
				String label2 = articleList.get(position).getLable2();

				Log.e("=========", "===label1=====" + articleList.get(position).getLable1());
				Log.e("=========", "===label2=====" + articleList.get(position).getLable2());
				SpannableStringBuilder lable1 = new SpannableStringBuilder();
				lable1.append(label1);
				// The span covers all three characters of " * ", so only the asterisk and its
				// spaces turn red; the same spannable is appended to both labels.
				SpannableString redSpannable = new SpannableString(" * ");
				redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 3,
						0);
				lable1.append(redSpannable);

				SpannableStringBuilder lable2 = new SpannableStringBuilder();
				lable2.append(label2);
				lable2.append(redSpannable);

				txtArticleLable.setText(lable1, TextView.BufferType.SPANNABLE);
				txtOtherLable.setText(lable2, TextView.BufferType.SPANNABLE);
				rowOtherItem.setVisibility(View.VISIBLE);
				// Substring match: any type name containing "Mobile" shows the model-number row
				// and limits the other field to 18 characters.
				if (selectedArticle.contains("Mobile") ) {
					InputFilter[] filterArray = new InputFilter[1];
					filterArray[0] = new InputFilter.LengthFilter(18);
					row_model_no.setVisibility(View.VISIBLE);
					edtOther.setFilters(filterArray);
					rowOtherItem.setVisibility(View.VISIBLE);
				}
				else{
					
					row_model_no.setVisibility(View.GONE);
				}

				// The button text becomes the chosen name, which is what checkValidation compares
				// against "---Select---".
				btnarticletype.setText(articleName);

				spinnerDialog1.dismiss();

			}
		});
	}

	/**
	 * Runs on the worker thread from doInBackground. It rebuilds the static postParameters list
	 * from the DTO and the selected articles, posts it to All_URL, and returns the raw response
	 * body, or "fail" if anything throws on the way.
	 */
	public String uploadComplainData() {
		String Result = "fail";
		Log.e("image name before line call to  upload image",
				mobileComplaintDto.getBillImageName());

		try {

			// A new list on each call, so parameters from an earlier attempt are not resent; other
			// code reading this static list sees the latest upload.
			CommonUtilities.postParameters = new ArrayList<>();

			CommonUtilities.postParameters.add(new BasicNameValuePair("key",
					"insertlosttheftmobile_multiplearticle"));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"losttheftid", "" + 0));

			CommonUtilities.postParameters.add(new BasicNameValuePair("name",
					"" + mobileComplaintDto.getName()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"fathername", "" + mobileComplaintDto.getFatherName()));

			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"address", "" + mobileComplaintDto.getAddress()));
			// Country code and number are joined with no separator, the same way the summary
			// screen shows them.
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"phoneno", mobileComplaintDto.getCountryCode()
							+ mobileComplaintDto.getContactNo()));

			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"complainttype", mobileComplaintDto.getCategory()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"complaintfrom", "CitizenCOP"));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"losttheftlocation", mobileComplaintDto.getLocation()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"emailId", mobileComplaintDto.getEmailAddress()));
			String date_time = mobileComplaintDto.getDate() + " "
					+ mobileComplaintDto.getTime();

			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"losttheftdatetime", date_time));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"cityid", CommonUtilities.CITY_ID));

			// The device's ANDROID_ID is sent under this key.
			CommonUtilities.postParameters
					.add(new BasicNameValuePair(
							"senderimeino",
							Settings.Secure.getString(getContentResolver(),
									Settings.Secure.ANDROID_ID)));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"DeviceModel", ""));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"PoliceStationId", mobileComplaintDto.getPoliceStationId()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"Description", mobileComplaintDto.getDescription()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"CommonImage", mobileComplaintDto.getCommonImage()));
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"ipaddress", ipAddress));

			// One object per article, e.g.
			// {"ArticleTypeId":3,"ArticleNo":"X1","SimNo_Other":"","ImageName":"","VerificationImage":"","articleTypeName":"Wallet","DeviceModel":""};
			// the whole array is sent as one string parameter.
			JSONArray jsonarray = new JSONArray();
			for (int i = 0; i < selectedArticleList.size(); i++) {
				JSONObject jsonobject = new JSONObject();

				jsonobject.put("ArticleTypeId", selectedArticleList.get(i)
						.getArticleTypeid());
				jsonobject.put("ArticleNo", selectedArticleList.get(i)
						.getArticleNumber());
				jsonobject.put("SimNo_Other", selectedArticleList.get(i)
						.getOtherField1());
				jsonobject.put("ImageName", selectedArticleList.get(i)
						.getDocImageName());
				jsonobject.put("VerificationImage", "");
				jsonobject.put("articleTypeName", selectedArticleList.get(i)
						.getArticleTypeName());
				jsonobject.put("DeviceModel", selectedArticleList.get(i)
						.getDeviceModel());
				jsonarray.put(jsonobject);
			}
			CommonUtilities.postParameters.add(new BasicNameValuePair(
					"articles", "" + String.valueOf(jsonarray)));

			// prepairURL only assembles and logs a query-string form of the parameters; the POST
			// below sends the parameter list itself.
			prepairURL();
			Result = CustomHttpClient.executeHttpPost(CommonUtilities.All_URL,
					CommonUtilities.postParameters);
			Log.e("resp from server for upload complain data", Result);
		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING", "" + e);
		}
		return Result;

	}

	/**
	 * Returns the "Result" string from a JSON reply, e.g. {"Result":"AB12"} gives "AB12"; null
	 * input, text that is not JSON, or a missing key all fall back to "fail".
	 */
	public String parseResponse(String s) {
		String Result = "fail";
		try {
			JSONObject json = new JSONObject(s);
			Result = json.getString("Result");
		} catch (Exception e) {

		}
		return Result;
	}

	/**
	 * Joins parameters as name=value pairs with "&" and removes the trailing "&", e.g. key=a and
	 * name=b give "<All_URL>?key=a&name=b"; values are not URL-encoded.
	 */
	public void prepairURL() {
		String parameters = "";
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
			parameters = parameters
					+ CommonUtilities.postParameters.get(i).getName() + "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";
		}
		if (parameters.length() > 0)
			parameters = parameters.substring(0, parameters.length() - 1);

		parameters = CommonUtilities.All_URL + "?" + parameters;
		Log.e("url for complaint PRIIIIII-----------------arun here", ""
				+ parameters);

	}

	/**
	 * Creates a new image name, keeps it in imagenamesforsp and ImageNameBefore, and asks the
	 * camera app to write the photo to that file.
	 */
	public void TacPicture() {
		Intent photo_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		imagenamesforsp = ImageNameBefore = CommanFunction.CreateImageName();
		Uri uri;
		// From Android M on, the file is shared through a FileProvider whose authority must match
		// the one declared in the manifest; older versions pass a plain file Uri.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			uri = FileProvider.getUriForFile(this, "com.info.traffic.provider", CommanFunction.getFileLocation(this, ImageNameBefore));
		else
			uri = Uri.fromFile(CommanFunction.getFileLocation(this, ImageNameBefore));
		photo_intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Requests a limit of 1 * 1024 * 1024 = 1048576 bytes, passed as a string.
		photo_intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,
				Integer.toString(1 * 1024 * 1024));
		startActivityForResult(photo_intent, REQUEST_Camera_ACTIVITY_CODE);

	}

	/**
	 * Handles only successful camera results: it marks the captured name as current and shows a
	 * 100 by 100 preview in the open add-article dialog. Any exception is swallowed, leaving the
	 * preview hidden while the name stays set.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			if (resultCode == RESULT_OK) {
				if (requestCode == REQUEST_Camera_ACTIVITY_CODE) {
					Toast.makeText(this, "Picture is  taken",
							Toast.LENGTH_SHORT).show();

					// The name is accepted only here, so a cancelled capture keeps the previous
					// ImageNameAfter.
					ImageNameAfter = ImageNameBefore;

					Log.e("image name after taken", ImageNameAfter);

					File photo = CommanFunction.getFileLocation(this, ImageNameAfter);

					Uri u = Uri.fromFile(photo);

					Bitmap bitform = scaleBitmap(decodeUriSmall(u), 100, 100);
					imgBill.setImageBitmap(bitform);
					imgBill.setVisibility(View.VISIBLE);
				}

			}
		} catch (Exception e) {

		}

	}

	/**
	 * Two-pass decode. The first pass reads only the bounds; the sample size then doubles while
	 * both halves stay at least 90 pixels. For 4000x3000: 2000x1500, 1000x750, 500x375, 250x187,
	 * 125x93, then 62 is below 90, so the scale is 32. Returns null on any exception.
	 */
	private Bitmap decodeUriSmall(Uri selectedImage)
			throws FileNotFoundException {
		// decode a downsampled copy to keep the preview small
		try {

			BitmapFactory.Options o1 = new BitmapFactory.Options();
			o1.inJustDecodeBounds = true;
			CommanFunction.decodeUri(this, selectedImage, o1);

			int width_tmp = o1.outWidth, height_tmp = o1.outHeight;
			int scale = 1;

			while (true) {
				if (width_tmp / 2 < 90 || height_tmp / 2 < 90) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;

			return CommanFunction.decodeUri(this, selectedImage, o2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Replaces the named image file with a 300 by 300 copy, ignoring its aspect ratio. The
	 * original is deleted only after scaling succeeds; if decoding fails, the exception is
	 * swallowed and the file stays unchanged.
	 */
	public void getfile(String path) {
		try {
			File f = CommanFunction.getFileLocation(getApplicationContext(), path);
			if (f.exists()) {
				Bitmap resized = Bitmap.createScaledBitmap(
						BitmapFactory.decodeFile(f.getAbsolutePath()), 300,
						300, true);
				f.delete();
				CommanFunction.saveBitmap(resized, getApplicationContext(), path);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Scales each axis on its own, so the aspect ratio is not kept: 125x93 to 100x100 uses factors
	 * 0.8 and about 1.075. A null bitmap returns null, which covers a failed decodeUriSmall.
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
	 * Builds the personal-detail dialog, binds its widgets to the shared fields, routes every
	 * button to one onEditDialogButtonClick listener, and fills the form from the DTO.
	 */
	public void editBasicDetailDialog(String title) {
		editGeneralDetailDialog = new Dialog(ShowArticleDetailActivity.this);
		editGeneralDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		editGeneralDetailDialog
				.setContentView(R.layout.edit_basic_detail_for_lost_article);
		editGeneralDetailDialog.show();
		editGeneralDetailDialog.setCancelable(true);
		editGeneralDetailDialog.setCanceledOnTouchOutside(true);
		final TextView txttitle = (TextView) editGeneralDetailDialog
				.findViewById(R.id.txtdialogtitle);
		txttitle.setText("Fill Article Detail");

		Log.e("Article type list size", "" + articleType.size());

		radLost = (RadioButton) editGeneralDetailDialog
				.findViewById(R.id.radLost);
		radTheft = (RadioButton) editGeneralDetailDialog
				.findViewById(R.id.radTheft);
		edtContact = (EditText) editGeneralDetailDialog
				.findViewById(R.id.edtContact);
		edtDate = (EditText) editGeneralDetailDialog
				.findViewById(R.id.edtDate);
		txtarticlelable = (TextView) editGeneralDetailDialog
				.findViewById(R.id.txtarticlelable);
		edtIMEI = (EditText) editGeneralDetailDialog
				.findViewById(R.id.edtIMEINo);
		edtLocation = (EditText) editGeneralDetailDialog
				.findViewById(R.id.edtLocation);
		edtName = (EditText) editGeneralDetailDialog.findViewById(R.id.edtName);
		edtFatherName = (EditText) editGeneralDetailDialog
				.findViewById(R.id.edtFatherName);
		edtAddress = (EditText) editGeneralDetailDialog
				.findViewById(R.id.edtAddress);
		edtTime = (EditText) editGeneralDetailDialog
				.findViewById(R.id.edtTime);
		edtEmailID = (EditText) editGeneralDetailDialog
				.findViewById(R.id.edtEmailID);
		btnSubmit = (Button) editGeneralDetailDialog.findViewById(R.id.btnSubmit);
		btnCancel = (Button) editGeneralDetailDialog.findViewById(R.id.btnCancel);
		btnClose = (Button) editGeneralDetailDialog.findViewById(R.id.btnClose);
		btnDate = (Button) editGeneralDetailDialog.findViewById(R.id.btnDate);
		btnTime = (Button) editGeneralDetailDialog.findViewById(R.id.btnTime);
		edtNumberprefix = (EditText) editGeneralDetailDialog
				.findViewById(R.id.edt);

		btnDate.setOnClickListener(new onEditDialogButtonClick());
		btnTime.setOnClickListener(new onEditDialogButtonClick());
		btnSubmit.setOnClickListener(new onEditDialogButtonClick());
		btnCancel.setOnClickListener(new onEditDialogButtonClick());
		btnClose.setOnClickListener(new onEditDialogButtonClick());

		// Replaces the "Fill Article Detail" text set above with the caller's title.
		txttitle.setText(title);


		new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_style, articleType);

		setEditFormData();

	}

	/**
	 * Fills the edit form from the DTO; unlike the summary, country code and number go into
	 * separate boxes.
	 */
	public void setEditFormData() {
		edtName.setText(mobileComplaintDto.getName());
		edtFatherName.setText(mobileComplaintDto.getFatherName());
		edtAddress.setText(mobileComplaintDto.getAddress());
		edtContact.setText(mobileComplaintDto.getContactNo());
		edtNumberprefix.setText(mobileComplaintDto.getCountryCode());
		edtEmailID.setText(mobileComplaintDto.getEmailAddress());
		edtDate.setText(mobileComplaintDto.getDate());
		edtTime.setText(mobileComplaintDto.getTime());
		String cat = mobileComplaintDto.getCategory();

		// Neither radio is checked when the category is anything other than "Lost" or "Theft".
		if (cat.equalsIgnoreCase("Lost")) {
			radLost.setChecked(true);
		}
		if (cat.equalsIgnoreCase("Theft")) {
			radTheft.setChecked(true);
		}
		edtLocation.setText(mobileComplaintDto.getLocation());

	}

	/**
	 * Checks fields in order and focuses the first that fails. The first four failures write msg1
	 * and the last three write message; the submit handler shows msg1 when it is non-empty and
	 * message otherwise. The email emptiness check uses untrimmed text, so whitespace-only input
	 * reaches the pattern check.
	 */
	public boolean checkDialogVelidation() {

		if (edtName.getText().toString().trim().equals("")) {
			msg1 = "Please Enter Name";
			edtName.requestFocus();
			return false;
		} else if (edtFatherName.getText().toString().trim().equals("")) {
			msg1 = "Please Enter Father Name";
			edtFatherName.requestFocus();
			return false;
		} else if (edtAddress.getText().toString().trim().equals("")) {
			msg1 = "Please Enter Address";
			edtAddress.requestFocus();
			return false;
		} else if (edtContact.getText().toString().trim().equals("")) {
			msg1 = "Please Enter Contact Detail";
			edtContact.requestFocus();
			return false;

		}
		else if (edtEmailID.getText().toString().equals("")) {
			message = "Email ID is Required";
			edtEmailID.requestFocus();
			return false;
		} else if (!eMailValidation(edtEmailID.getText().toString().trim())) {
			message = "Invalid Email ID";
			edtEmailID.requestFocus();
			return false;
		} else if (edtLocation.getText().toString().trim().equalsIgnoreCase("")) {
			message = "Please Enter Your Lost or Theft Location";
			edtLocation.requestFocus();
			return false;

		}
		return true;
	}

	/**
	 * Copies the edit form into the DTO. date_Time is computed before strDate and strTime are
	 * refreshed from the boxes, and createDateTimeInFormat returns an empty string, so setDateTime
	 * receives ""; the separate date and time fields carry the values the upload sends.
	 */
	public void getDialogData() {
		String date_Time = createDateTimeInFormat(strDate, strTime);

		strName = edtName.getText().toString().trim();
		strEmailAddress = edtEmailID.getText().toString().trim();
		strAddress = edtAddress.getText().toString().trim();
		strContact = edtContact.getText().toString().trim();
		strCountryCode = edtNumberprefix.getText().toString().trim();
		strLocation = edtLocation.getText().toString().trim();
		strFatherName = edtFatherName.getText().toString().trim();

		// If neither radio is checked, strCategory keeps its earlier value, initially "".
		if (radLost.isChecked())
			strCategory = "Lost";
		if (radTheft.isChecked())
			strCategory = "Theft";

		strDate = edtDate.getText().toString().trim();
		strTime = edtTime.getText().toString().trim();

		mobileComplaintDto.setName(strName);
		mobileComplaintDto.setFatherName(strFatherName);
		mobileComplaintDto.setAddress(strAddress);
		mobileComplaintDto.setContactNo(strContact);
		mobileComplaintDto.setCountryCode(strCountryCode);
		mobileComplaintDto.setLocation(strLocation);
		mobileComplaintDto.setDateTime(date_Time);
		mobileComplaintDto.setDate(strDate);
		mobileComplaintDto.setTime(strTime);
		mobileComplaintDto.setCategory(strCategory);
		mobileComplaintDto.setEmailAddress(strEmailAddress);
	}

	public String createDateTimeInFormat(String date, String time) {
		new SimpleDateFormat("MM/dd/yyyy HH:mm a");
		return "";
	}

	/**
	 * Same as setPersonalDetailSection except that contact shows only the number, without the
	 * country code.
	 */
	public void fillPersonalDetailDto() {
		txtName.setText(mobileComplaintDto.getName());
		txtFather.setText(mobileComplaintDto.getFatherName());
		txtAddress.setText(mobileComplaintDto.getAddress());
		txtContact.setText(mobileComplaintDto.getContactNo());
		txtEmail.setText(mobileComplaintDto.getEmailAddress());
		txtDate.setText(mobileComplaintDto.getDate());
		txtTime.setText(mobileComplaintDto.getTime());
		txtCategory.setText(mobileComplaintDto.getCategory());
		txtLocation.setText(mobileComplaintDto.getLocation());

	}

	/**
	 * First upload stage: posts the complaint data, stores the returned complaint number and, on
	 * success, starts FileUploadTask with the gathered image names.
	 */
	class uploadMobileComplaintDataAsyncTask extends
			AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pg = new ProgressDialog(ShowArticleDetailActivity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
			// The dialog is made cancelable right after being shown; cancelling it cancels this
			// task and closes the activity.
			cancelDownloading();
		}

		@Override
		protected String doInBackground(String... key) {
			String resp = uploadComplainData();
			return resp;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			String resp = parseResponse(result);
			pg.dismiss();

			if (resp != null) {
				// parseResponse falls back to "fail", so complaintNumber is "fail" after any
				// network or parse problem.
				complaintNumber = resp;
			}
			Log.e("complaintNumber...........", complaintNumber);

			// With articles present, a successful post gathers every non-empty article image name
			// and then each comma-separated common image; e.g. a common value "a.jpg,b.jpg" adds
			// two names. The image task is started even when the gathered list is empty.
			if (selectedArticleList.size() > 0) {
				if (!complaintNumber.equals("fail")) {
					for (int i = 0; i < selectedArticleList.size(); i++) {
						if (!selectedArticleList.get(i).getDocImageName().equalsIgnoreCase(""))
							articleImages.add(selectedArticleList.get(i).getDocImageName());
					}

					if (!mobileComplaintDto.getCommonImage().equalsIgnoreCase("")) {
						String[] commonImages = mobileComplaintDto.getCommonImage().split(",");
						new ArrayList<String>();
						for (int i = 0; i < commonImages.length; i++) {
							articleImages.add(commonImages[i]);
						}
					}
					new FileUploadTask().execute(articleImages);
				} else
					Toast.makeText(ShowArticleDetailActivity.this,"Please try agin later...", Toast.LENGTH_LONG).show();
			} else {
				// With no articles, only failure is handled, by a message and closing the
				// activity.
				if (complaintNumber == null || complaintNumber.equals("fail")) {
					Toast.makeText(ShowArticleDetailActivity.this,
							"Please try agin later...", Toast.LENGTH_LONG).show();
					finish();
				}
			}

		}

		public void cancelDownloading() {
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					cancel(true);
					finish();
				}
			});
		}
	}

	/**
	 * Second upload stage: sends each image name in turn as a multipart POST and reports per-file
	 * progress in a horizontal progress dialog.
	 */
	class FileUploadTask extends
			AsyncTask<ArrayList<String>, Integer, String> {

		private ProgressDialog dialog;
		ProgressDialog pd;
		long totalSize;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(ShowArticleDetailActivity.this);
			dialog.setMessage("Uploading...");
			dialog.setIndeterminate(false);
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setProgress(0);
			dialog.setCancelable(false);

			dialog.show();
		}

		@Override
		protected String doInBackground(ArrayList<String>... params) {
			ArrayList<String> filelist = params[0];
			String result = null;

			// Names are uploaded one at a time; empty names are skipped. A reply other than "ok"
			// (trimmed, any case) marks the batch "fail" without stopping later files; a null body
			// counts as failure because String.valueOf turns it into "null". A null result
			// therefore means every attempted file succeeded.
			for (int i = 0; i < filelist.size(); i++) {
				if (!filelist.get(i).equalsIgnoreCase("")
						&& !String.valueOf(uploadImage(filelist.get(i))).trim().equalsIgnoreCase("ok"))
					result = "fail";
			}
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			dialog.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				dialog.dismiss();
				// Success needs both a real complaint number and no failed image; the number is
				// then passed to ShowComplaintNumber and this activity closes.
				if (!complaintNumber.equals("fail") && result == null) {
					Toast.makeText(ShowArticleDetailActivity.this,
							"Your complaint has been submitted successfully!",
							Toast.LENGTH_LONG).show();
					Intent i = new Intent(getApplicationContext(),
							ShowComplaintNumber.class);
					i.putExtra("complaintNumber", complaintNumber);
					startActivity(i);
					finish();
				} else
					Toast.makeText(ShowArticleDetailActivity.this,
							"Problem in upload record Try later!",
							Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
		}

		/**
		 * Uses a new HTTP client per file and shuts its connection manager down in finally;
		 * returns the response body, or null when the request or reading the reply throws.
		 */
		public String uploadImage(String imagepath) {
			HttpClient client = new DefaultHttpClient();
			HttpContext httpContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(CommonUtilities.IWitnessUplodImage);
			Log.e("image...", "upload image url.."+ CommonUtilities.IWitnessUplodImage);
			String page = null;
			try {
				CustomMultiPartEntity multipart = new CustomMultiPartEntity(
						new CustomMultiPartEntity.ProgressListener() {
							@Override
							public void transferred(long num) {
								// Percent of the current file sent, e.g. 50000 of 200000 bytes
								// gives 25; the bar restarts for each file.
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});

				multipart.addPart(
						"uploaded_file",
						new FileBody(CommanFunction.getFileLocation(
								getApplicationContext(), imagepath)));

				// Set before execute, so the progress callback divides by this file's real content
				// length.
				totalSize = multipart.getContentLength();

				httpPost.setEntity(multipart);

				HttpResponse response = client.execute(httpPost, httpContext);
				HttpEntity entity = response.getEntity();

				page = EntityUtils.toString(entity);

				Log.e("image resp from server..", page);

			} catch (Exception e) {
				Log.e("Exception", e.toString());
			} finally {
				client.getConnectionManager().shutdown();
			}
			return page;
		}
	}

	/**
	 * One listener for every button in the edit dialog, switching on the view id. Date and time
	 * buttons use the activity's managed dialogs; Android caches a managed dialog after the first
	 * onCreateDialog, so later openings keep the state the picker already has.
	 */
	class onEditDialogButtonClick implements OnClickListener {

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.btnDate) {
				showDialog(DATE_DIALOG_ID);
			}

			if (v.getId() == R.id.btnTime) {
				showDialog(TIME_DIALOG_ID);
			}

			if (v.getId() == R.id.btnSubmit) {
				if (!checkDialogVelidation()) {
					// msg1 is cleared after being shown so that a later failure on email or
					// location falls through to message.
					CommanFunction.AboutBox(msg1.equals("") ? message : msg1, ShowArticleDetailActivity.this);
					msg1 = "";
					return;
				}
				// Order matters: the DTO is updated first, then the summary is redrawn from it,
				// then the dialog closes; an invalid form leaves the dialog open.
				getDialogData();
				setPersonalDetailSection();

				editGeneralDetailDialog.dismiss();

			}

			if (v.getId() == R.id.btnCancel) {
				editGeneralDetailDialog.dismiss();
			}

			if (v.getId() == R.id.btnClose) {
				editGeneralDetailDialog.dismiss();
			}
		}
	}

	/**
	 * Handles the three main-screen buttons: add article, edit personal details and confirm.
	 */
	public class showDialogButtonClick implements OnClickListener {

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.btnAddMoreItem) {
				addMoreItemDialog();
			}

			if (v.getId() == R.id.btnEditGeneralDetail) {
				editBasicDetailDialog("General Detail");
			}

			if (v.getId() == R.id.btnConfurm) {
				String strIsMobileLostTheftEmailOTP = SharedPreference
						.getSharedPrefer(getApplicationContext(),
								SharedPreference.IsMobileLostTheftEmailOTP);
				Log.e("OTPVerification...", "" + strIsMobileLostTheftEmailOTP);

				// When the OTP preference is "true", confirmation goes through the OTP screen with
				// the complaint's email; the upload then happens in onResume once OTP_ScreenValue
				// reads "1". Any other value uploads at once.
				if (strIsMobileLostTheftEmailOTP.equalsIgnoreCase("true")) {
					Intent mobileComplainOTPActivityIntent = new Intent(
							ShowArticleDetailActivity.this,
							MobileComplain_OTP_Activity.class);
					mobileComplainOTPActivityIntent.putExtra("email_address",mobileComplaintDto.getEmailAddress());
					startActivity(mobileComplainOTPActivityIntent);
				} else {
					Log.e("Selected ", "Selected Article list data");
					Log.e("list size", "" + selectedArticleList.size());

					for (int i = 0; i < selectedArticleList.size(); i++) {
						Log.e("article:" + i + "1", "article:" + i + "1");
						Log.e("article imagename:", selectedArticleList.get(i).getDocImageName());
						Log.e("article no:" + i, selectedArticleList.get(i).getArticleNumber());
						Log.e("article Type Name:" + i, selectedArticleList.get(i).getArticleTypeName());
						Log.e("article Type id:" + i, ""+ selectedArticleList.get(i).getArticleTypeid());
						Log.e("Other Field:" + i, selectedArticleList.get(i).getOtherField1());
					}
					if (haveInternet(getApplicationContext())) {
						new uploadMobileComplaintDataAsyncTask()
								.execute(new String[] { "" });
					} else
						Toast.makeText(getApplicationContext(),"Please Check Your Internet Connection!",Toast.LENGTH_LONG).show();

				}

			}
		}
	}

	/**
	 * Declare the callback to handle when the date is set
	 */
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

		// The picked values are stored in mYear, mMonth and mDate even when rejected. Both Date
		// objects take the time of day at creation and the 0-based month, with year minus 1900; a
		// picked date found after the captured current date shows a message, otherwise the edit
		// boxes are refreshed.
		public void onDateSet(DatePicker view, int year, int month, int day) {
			Log.e("cdate object", "test");
			mDate = day;
			mYear = year;
			mMonth = month;

			Date currentDate = new Date();
			currentDate.setDate(cDate);
			currentDate.setMonth(cMonth);
			currentDate.setYear(cYear - 1900);

			date = new Date();
			date.setDate(mDate);
			date.setMonth(mMonth);
			date.setYear(mYear - 1900);
			Log.e("cdate object", currentDate.toString());
			Log.e("mdate vala", date.toString());
			Log.e("mdate,mMonth,mYear", mDate + "," + mMonth + "," + mYear);

			if (date.after(currentDate))
				CommanFunction.AboutBox("Date Must Be Less then Or Equil Current Date", ShowArticleDetailActivity.this);
			else
				updateDisplay();

		}

	};

	/**
	 * Callback to handle when the new time is set
	 */
	private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {

		// Stores the picked 24-hour values and refreshes both edit boxes.
		public void onTimeSet(TimePicker view, int hour, int minute) {
			mHour = hour;
			mMinute = minute;

			updateDisplay();
		}

	};

	String strDate = "", strTime = "";

	/**
	 * Seeds the pickers from the m-values; unknown ids return null. The time picker uses 12-hour
	 * mode.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DATE_DIALOG_ID:
				return new DatePickerDialog(this, dateListener, mYear, mMonth, mDate);
			case TIME_DIALOG_ID:
				return new TimePickerDialog(this, timeListener, mHour, mMinute,false);
		}
		return null;
	}

	/**
	 * Set the date and time display
	 */
	private void updateDisplay() {
		// Formats the picked values: hour 14 and minute 5 give "02:05 PM", and month index 2
		// prints as "03" in MM/dd/yyyy. The results go to strDate and strTime and into both edit
		// boxes, which requires that the edit dialog has been bound.
		Date date1 = new Date();
		date1.setDate(mDate);
		date1.setMonth(mMonth);
		date1.setYear(mYear - 1900);

		Date time1 = new Date();
		time1.setHours(mHour);
		time1.setMinutes(mMinute);

		SimpleDateFormat timeformat = new SimpleDateFormat("hh:mm a");
		strTime = timeformat.format(time1);

		SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
		strDate = dateformat.format(date1);
		Log.e("Date", strDate);
		edtDate.setText(strDate);
		edtTime.setText(strTime);
	}

	/**
	 * Both the picker values and the "today" bound come from one Calendar reading, so they start
	 * equal.
	 */
	public void initializeCurrentDate() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDate = c.get(Calendar.DATE);

		cYear = c.get(Calendar.YEAR);
		cMonth = c.get(Calendar.MONTH);
		cDate = c.get(Calendar.DATE);

		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
	}

	@Override
	public void SettingAppEnvornment() {
		Log.e("Active URL..Before Set", CommonUtilities.All_URL);
		CommanFunction.setUrlByStateId(this, CommonUtilities.STATE_ID);
		Log.e("Active URL..After Set", CommonUtilities.All_URL);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns the first non-loopback IPv4 address over all interfaces, in the order the system
	 * lists them, or "" when none is found or listing fails.
	 */
	public static String getMobileIP() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						if (InetAddressUtils.isIPv4Address(inetAddress
								.getHostAddress())) {
							return inetAddress.getHostAddress().toString();
						}
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("dhjkfgdhfg", "Exception in Get IP Address: "
					+ ex.toString());
		}
		return "";
	}

	public void checkItemValidation() {

	}
}
