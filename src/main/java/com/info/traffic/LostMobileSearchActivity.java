/*
 * Lets the user look up a lost or stolen article report by article number or by complaint number,
 * show the matching report in a dialog, cancel that report, or submit an email address for it. A
 * search button starts DownloadLostMobileSearchRecordAsyncTask, which posts to
 * CommonUtilities.All_URL through downloadSearchMobileDetail. parseSearchComplaintResult fills the
 * shared generalDetaildto and articleRespDtoList, and then the updateStatus handler opens
 * showSearchDataDialog. Cancelling goes from cancelReportDialog through CriminalDetailAsynTask and
 * a SOAP call to parseMileStoneResponse. Every HTTP request first rebuilds the static
 * CommonUtilities.postParameters list. The views must be bound in onCreate before any of these
 * paths runs.
 */
package com.info.traffic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.adapter.LostSearchArticleItemAdapter;
import com.info.comman.UrlUtil;
import com.info.dto.ArticleResponseDto;
import com.info.dto.ArticleTypeDto;
import com.info.dto.MobileComplaintDto;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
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

public class LostMobileSearchActivity extends DashBoard
{
	/**
	 * For each search exactly one of IMEINo and ComplaintNumber is non-empty, and both are sent to
	 * the server. articleId is set from the article picker and cleared whenever the complaint
	 * number text changes.
	 */
	String IMEINo="", SIMNo="", ComplaintNumber="", articleId;
	/**
	 * Holds the article names shown in the picker, kept in the same order as articleList. Position
	 * i of the clicked list row is used to read articleList.get(i).
	 */
	ArrayList<String> articleType;
	ArrayList<ArticleTypeDto> articleList;
	
	TextView txtName, txtDate, txtCategory, txtLocation, txtIMEINo,
	txtMobile, txtCity, txtState, txtStatus, txtSimCard, txtComplaintOn,
	txtmessage,txtArticleName, txtArticleNo,txtTitle, txtHeading;

	Button btnSearch, btnSearchComplaint, btnBack, btnHelp,btnRegisterComplain,
		btnResendEmail, btnSend, btnCancel, btnarticletype;

	EditText edtIMEINumber, edtSimNO, edtComplaintNumber, edtEmailID;

	TableRow rowSimCard;
	Dialog spinnerDialog, spinnerDialog1, spinnerDialogForEmail, myDialog;
	LinearLayout rootComplainLayout, layoutSimCard;
	NodeList nodes;
	Document doc;	
	/**
	 * pd is created once, lazily, by CriminalDetailAsynTask and then reused. pg is replaced by a
	 * new dialog at the start of every other task, so it always refers to the latest one.
	 */
	private ProgressDialog pd;
	ProgressDialog pg;
	RadioGroup searchByGroup;
	LinearLayout lstSelectedArticles;	
		
	/**
	 * One instance is reused for every search. Each parse overwrites its fields, and if the
	 * General array has several entries, the last entry's values are the ones kept.
	 */
	MobileComplaintDto generalDetaildto = new MobileComplaintDto();

	ArticleResponseDto articleRespDto = new ArticleResponseDto();
	ArrayList<ArticleResponseDto> articleRespDtoList = new ArrayList<ArticleResponseDto>();
	LostSearchArticleItemAdapter articleAdapter;
	
  	/**
  	 * Runs on the thread that created the activity, because it is built during field
  	 * initialisation. 1 means a parsed result that should be shown, 2 means no record, and 3 means
  	 * the email was accepted. The search task sends 1 and the email task sends 3.
  	 */
  	Handler updateStatus = new Handler() 
  	{
		public void handleMessage(Message msg)
		{
			Log.e("msg.what",""+msg.what);
			if(msg.what == 2)
			{
				CommanFunction.AboutBox("No Record Found",LostMobileSearchActivity.this);
				rootComplainLayout.setVisibility(View.GONE);
			}			
			if(msg.what == 3)
			{	
				// The duration argument 1 is the value of Toast.LENGTH_LONG.
				Toast.makeText(LostMobileSearchActivity.this, "Your Email Address Submitted Successfully!", 1).show();
			}	
			if(msg.what == 1)
			{	
				// Clears whatever views the txt fields currently point to. After the first result
				// dialog these are that dialog's views, and before it they are the activity's
				// views.
				resetView();
				showSearchDataDialog("Search Result");
			}
		};

	};

	String strEnteredMail = "";

	Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens, even though it has edit fields.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.lost_mobile_search);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(getResources().getString(R.string.lost_mobile_search));

		layoutSimCard = (LinearLayout)findViewById(R.id.layoutSIMCard);
		edtSimNO = (EditText)findViewById(R.id.edtSIMNumber);
		
		// Starts with a null list; showSearchDataDialog replaces it with an adapter built over the
		// parsed articles.
		articleAdapter = new LostSearchArticleItemAdapter(null, this);
		
		// The state id must be loaded before SettingAppEnvornment runs, because that method picks
		// the server URL from CommonUtilities.STATE_ID. "0" is used when no state was saved.
		SharedPreferences saveCityPrefs = getSharedPreferences("savecity", MODE_APPEND);
		CommonUtilities.STATE_ID = saveCityPrefs.getString("stateid", "0");
		 
		SettingAppEnvornment();
		// initialize must run after setContentView, because it looks up views in the inflated
		// layout.
		initialize();
		TimerMethod();
	
		hideFooter();
		
		articleType = new ArrayList<String>();
		articleList = new ArrayList<ArticleTypeDto>();
		// Check Wether Internet is On Or Off
		if (!haveInternet(getApplicationContext()))
		{
			Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection!", Toast.LENGTH_LONG).show();
		}
	}

	public void BtnClick(View v)
	{
		ShowHelpDailog("Article/Document Search");
	}

	
	/**
	 * A new dialog is built on every call and stored in myDialog, so the close button dismisses
	 * the dialog that was just shown.
	 */
	private void ShowHelpDailog(String title)
	{
		myDialog = new Dialog(this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.smallhelpdialog);
		Button btnBackD = (Button) myDialog.findViewById(R.id.btnCloseD);

		TextView txttitle = (TextView)myDialog.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView)myDialog.findViewById(R.id.txtdetail);
		
		txttitle.setText(title);
		txtdetail.setText(R.string.report_lost_article_Helpmsg);

		btnBackD.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}

	public void btnBackClick(View v)
	{
		finish();
	}

	/**
	 * Binds the activity views and attaches the listeners. Both text watchers hide the result
	 * layout, so a result is never shown next to input that has since been edited.
	 */
	public void initialize()
	{
		txtCategory = (TextView) findViewById(R.id.txtStolenType);
		txtDate = (TextView) findViewById(R.id.txtLostDate);
		txtIMEINo = (TextView) findViewById(R.id.txtIMEINo);
		txtLocation = (TextView) findViewById(R.id.txtLostLocation);
		txtMobile = (TextView) findViewById(R.id.txtMobileNo);
		txtmessage = (TextView) findViewById(R.id.txtmessage);

		SharedPreferences saveCityPrefs = getSharedPreferences("savecity", MODE_APPEND);
		String strStateName = saveCityPrefs.getString("stateName", "state");
		String strCityName = saveCityPrefs.getString("cityName", "city");		
	
		rowSimCard = (TableRow)findViewById(R.id.rowSimCard);
		txtSimCard =  (TextView)findViewById(R.id.txtSIMCardNo);
		
		// Uses the city and state names saved in preferences, or the literal fallbacks "city" and
		// "state" when none were saved.
		txtmessage.setText("Report any lost article / document in " + strCityName + " city of " + strStateName);

		txtName = (TextView) findViewById(R.id.txtOwnerName);
		btnSearchComplaint = (Button) findViewById(R.id.btnSearchComplaint);

		txtArticleName =  (TextView)findViewById(R.id.txtarticleType);
		txtArticleNo =  (TextView)findViewById(R.id.txtarticleNumber);
		txtComplaintOn = (TextView) findViewById(R.id.txtComplaintOn);
		rootComplainLayout = (LinearLayout) findViewById(R.id.searchResultLayout);
		edtIMEINumber = (EditText) findViewById(R.id.edtImeiNumber);
		edtComplaintNumber = (EditText) findViewById(R.id.edtComplaintNumber);

		searchByGroup = (RadioGroup) findViewById(R.id.radioGroupSearchBy);		
		searchByGroup.setOnCheckedChangeListener(new OnRadioChange());

		btnSearch = (Button) findViewById(R.id.btnSearchIMEI);
		btnRegisterComplain =  (Button)findViewById(R.id.btnRegisterComplain);
		// Each button gets its own OnButtonClick, which decides what to do from the clicked view's
		// id.
		btnSearch.setOnClickListener(new OnButtonClick());
		btnSearchComplaint.setOnClickListener(new OnButtonClick());
		btnRegisterComplain.setOnClickListener(new OnButtonClick());
		
		btnarticletype = (Button) findViewById(R.id.btnarticletype);
		btnarticletype.setOnClickListener(new OnButtonClick());		
		
		edtIMEINumber.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}
	
			public void afterTextChanged(Editable s)
			{
				rootComplainLayout.setVisibility(View.GONE);
			}
		});
		
		edtComplaintNumber.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}

			public void afterTextChanged(Editable s)
			{
				// A new complaint number makes any previously picked article type stale.
				articleId="";
				rootComplainLayout.setVisibility(View.GONE);
			}

		});
	}

	/**
	 * Pressing OK closes the dialog and also finishes the activity.
	 */
	public void showDialog()
	{
		new AlertDialog.Builder(LostMobileSearchActivity.this)
				.setTitle("No Internet Connection")
				.setMessage("Please check your internet settings and try again!")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
									int which)
							{
								dialog.dismiss();
								finish();
							}
						}).show();
	}

	/**
	 * Shows articleType in a list. A tap maps the row index back into articleList to get the
	 * article id, and updates the input hints and the button text.
	 */
	public void ShowArticleDailog(String title)
	{
		spinnerDialog = new Dialog(LostMobileSearchActivity.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog.setCancelable(true);
		spinnerDialog.setCanceledOnTouchOutside(true);
		spinnerDialog.show();

		final ListView listview = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView txttile = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txttile.setText(title);

		listview.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, articleType));
			
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int arg2, long arg3) 
							{
								
								// The SIM field is hidden first and shown again only for mobile
								// articles. Switching from a mobile article to another type
								// therefore hides it.
								layoutSimCard.setVisibility(View.GONE);
								String strbtntext = articleType.get(arg2);
								
								articleId =  String.valueOf(articleList.get(arg2).getArtivleid());
								rootComplainLayout.setVisibility(View.GONE);
								// The match is a case-sensitive substring test. A name containing
								// "Mobile" gets the IMEI and mobile-number hints, while a name
								// such as "Passport" gets the hint "Enter Passport No.".
								if(strbtntext.contains("Mobile"))
								{
									edtIMEINumber.setHint("Enter IMEI / ESN No.");
									edtSimNO.setHint("Enter Lost Mobile No.");									
									layoutSimCard.setVisibility(View.VISIBLE);
								}
								else
								{
									edtIMEINumber.setHint("Enter "+strbtntext+" No.");
								}
								
								btnarticletype.setText(strbtntext);
								spinnerDialog.dismiss();
							}
						});
		}	

	/**
	 * Joins the current post parameters into a query string only to log it; the string is neither
	 * returned nor sent. For example, key=a and imeino=1 give "key=a&imeino=1&", and the trailing
	 * '&' is then removed.
	 */
	public void prepairURL()
	{
		String param = "";
		
		for(int i = 0 ; i < CommonUtilities.postParameters.size(); i++)
		{			
			param = param + CommonUtilities.postParameters.get(i).getName() +"="+CommonUtilities.postParameters.get(i).getValue()+"&";
		}
		// The guard keeps substring from receiving -1 when the parameter list is empty.
		if(param.length() > 0)
		{
			param = param.substring(0, param.length()-1);
		}
		String urlTemp = CommonUtilities.All_URL+"?"+param;
		
		Log.e("url for complaint",""+ urlTemp);
	}
	
	/**
	 * Runs on the background thread of DownloadLostMobileSearchRecordAsyncTask. It returns the raw
	 * server body, or "fail" when the post throws. The caller tests for exactly that string.
	 */
	public String downloadSearchMobileDetail(String imei)
	{
		Log.e("imei no at download", imei);

		String response="fail";
		try
		{
			CommonUtilities.postParameters= new ArrayList<>();

			CommonUtilities.postParameters
					.add(new BasicNameValuePair("key", "getLostTheftMobileArticleDetail_CompNo_ImeiNo"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("imeino",
					imei));
			// The complaint number comes from the field set by the click handler, not from a
			// parameter, so the handler must set it before starting the task.
			CommonUtilities.postParameters.add(new BasicNameValuePair("complaintno",ComplaintNumber));
			
			prepairURL();
			
			response = CustomHttpClient.executeHttpPost(
					CommonUtilities.All_URL, CommonUtilities.postParameters);

			Log.e(" Complaint Resp responce", response);

		} catch (Exception e)
		{
			Log.e("Problem IN DOWNLOADING", "" + e);
		}

		return response;
	}

	/**
	 * Expects a JSON object that has both a "General" array and an "Article" array. It returns
	 * "ok" only when both parse and General has at least one entry. If anything throws, the result
	 * stays "fail", even though the generalDetaildto fields set before the error are already
	 * overwritten.
	 */
	public String parseSearchComplaintResult(String response)
	{
		String strResult = "fail";
		try
		{
			JSONObject jsob = new JSONObject(response);
			
			JSONArray jrrryGeneral = jsob.getJSONArray("General");
			
			for (int i = 0; i < jrrryGeneral.length(); i++)
			{
				JSONObject i1 = jrrryGeneral.getJSONObject(i);

				// LostTheftId is read twice: once as a string converted to an int for the id, and
				// once with getInt for lostTheftId. Either read throws if the value is not
				// numeric.
				generalDetaildto.setId(Integer.parseInt(i1.getString("LostTheftId")));
				generalDetaildto.setName(i1.getString("name"));
				generalDetaildto.setLostTheftId(i1.getInt("LostTheftId"));
				generalDetaildto.setFatherName(i1.getString("fathername"));
				generalDetaildto.setAddress(i1.getString("address"));
				generalDetaildto.setContactNo(i1.getString("phoneno"));
				generalDetaildto.setComplaintNo(i1.getString("complaintno"));
				generalDetaildto.setComplaintFrom(i1.getString("complaintfrom"));
				generalDetaildto.setLocation(i1.getString("losttheftlocation"));
				generalDetaildto.setDateTime(i1.getString("losttheftdatetime"));
				generalDetaildto.setCategory(i1.getString("complainttype"));
				generalDetaildto.setEmailAddress(i1.getString("emailId"));
				generalDetaildto.setImeiNo(i1.getString("senderimeino"));			
				generalDetaildto.setCityName(i1.getString("CityName"));
				generalDetaildto.setStateName(i1.getString("StateName"));
				generalDetaildto.setStatus(i1.getString("status"));
			
			}					
			
			JSONArray jsArticle = jsob.getJSONArray("Article");
			
			Gson gson = new Gson();
			
			Type listtype = new TypeToken<List<ArticleResponseDto>>() {}.getType();
			// Gson maps each Article element onto ArticleResponseDto by field name and replaces
			// the whole list. An empty array gives an empty list.
			articleRespDtoList = gson.fromJson(jsArticle.toString(), listtype);
			
			// This test comes after the Article parse, so a response with General entries but no
			// Article array still returns "fail".
			if(jrrryGeneral.length()>0)
			{
				strResult="ok";
			}			

		} catch (Exception e)
		{
			Log.e("Exception in parsing ", e.toString());
		}
		return strResult;
	}

	/**
	 * Points the shared txt fields at this dialog's views, then fills the dialog from
	 * generalDetaildto and articleRespDtoList. The article rows are made by calling the adapter's
	 * getView directly and adding each view to a LinearLayout.
	 */
	public void showSearchDataDialog(String title)
	{
		Log.e("Pic dialog", ",,,,");
		spinnerDialog = new Dialog(LostMobileSearchActivity.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.show_artical_search_detail_layout);

		// Copies the dialog's window attributes and widens them to full width. They are applied
		// only just before show, after the content view is set.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(spinnerDialog.getWindow().getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		spinnerDialog.setCanceledOnTouchOutside(false);
		
		Button btnBack = (Button) spinnerDialog.findViewById(R.id.btnCancel);
		Button btnCancelReport = (Button) spinnerDialog.findViewById(R.id.btnCancelReport);
		lstSelectedArticles = (LinearLayout)spinnerDialog.findViewById(R.id.lstArticleItems);
		
		txtCategory = (TextView)spinnerDialog.findViewById(R.id.txtStolenType);
		txtName = (TextView)spinnerDialog.findViewById(R.id.txtOwnerName);
		txtMobile = (TextView)spinnerDialog.findViewById(R.id.txtMobileNo);		
		txtArticleName =  (TextView)spinnerDialog.findViewById(R.id.txtarticleType);
		txtLocation = (TextView)spinnerDialog.findViewById(R.id.txtLostLocation);
		txtComplaintOn = (TextView)spinnerDialog.findViewById(R.id.txtComplaintOn);
		txtDate = (TextView)spinnerDialog.findViewById(R.id.txtLostDate);
		
		txtCity = (TextView)spinnerDialog.findViewById(R.id.txtCity);
		txtState   = (TextView)spinnerDialog.findViewById(R.id.txtState);
		txtStatus  = (TextView)spinnerDialog.findViewById(R.id.txtStatus);
		btnResendEmail =  (Button)spinnerDialog.findViewById(R.id.btnResendMail);
		
		articleAdapter = new LostSearchArticleItemAdapter(articleRespDtoList, getApplicationContext());
		
		Log.e("List size.......", ""+articleRespDtoList.size());
		
		lstSelectedArticles.removeAllViews();
		// Adds a one-pixel separator after every row except the last. Three articles give item,
		// line, item, line, item, and one article gives no line.
		for(int i=0;i<articleAdapter.getCount();i++)
		{			
			View item = articleAdapter.getView(i, null, null);
			lstSelectedArticles.addView(item);

			// separator line between items
			if(articleAdapter.getCount()!=1)
			{
				if(i!=articleAdapter.getCount()-1)
				{
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
					TextView line = new TextView(this);
					line.setLayoutParams(params);
					line.setBackgroundColor(getResources().getColor(R.color.line_color));
					
					line.setText("test");
					lstSelectedArticles.addView(line);
				}
			}				
		}	
		// Looks the result layout up again in the activity's layout, not in the dialog.
		rootComplainLayout = (LinearLayout) findViewById(R.id.searchResultLayout);
		spinnerDialog.getWindow().setAttributes(layoutParams);
		spinnerDialog.show();
		// This clears the dialog views that were just bound, and the setText calls below then fill
		// them. txtIMEINo still refers to the activity's view.
		resetView();
		
		txtName.setText(generalDetaildto.getName());	
		txtLocation.setText(generalDetaildto.getLocation());
		txtComplaintOn.setText(generalDetaildto.getComplaintFrom());
		txtCategory.setText(generalDetaildto.getCategory());
		txtDate.setText(generalDetaildto.getDateTime());
		txtCity.setText(generalDetaildto.getCityName());
		txtState.setText(generalDetaildto.getStateName());
		txtMobile.setText(generalDetaildto.getContactNo());

		// getStatus() is dereferenced here and below, so a search result must carry a non-null
		// status. The status text is set only when CommanFunction.checkString returns a non-empty
		// value.
		if(!CommanFunction.checkString(""+generalDetaildto.getStatus().toString(), "").equalsIgnoreCase(""))
		{
			txtStatus.setText(generalDetaildto.getStatus());	
		}
	
		Log.e("STATUS", ""+generalDetaildto.getStatus());
		// A status equal to "Cancelled" in any letter case dims the cancel button to half opacity.
		// The button still takes clicks, and its listener shows the already-cancelled message.
		if(generalDetaildto.getStatus().toString().equalsIgnoreCase("Cancelled"))
		{
			btnCancelReport.getBackground().setAlpha(128); 
		}
		
		generalDetaildto.getArticleName();

		btnResendEmail.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				showEmailDialog();							
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				spinnerDialog.dismiss();
			}
		});
		btnCancelReport.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.e("hiii","");
				Log.e("LostTheftId",""+generalDetaildto.getLostTheftId());
				if(generalDetaildto.getStatus().toString().equalsIgnoreCase("Cancelled"))
				{
					CommanFunction.AboutBox("Report already cancelled.",LostMobileSearchActivity.this);
				}
				else
				{
					// The details dialog is closed before the cancel form opens, so only one of
					// the two is on screen.
					spinnerDialog.dismiss();
					cancelReportDialog();
				}
			}
		});
	}

	/**
	 * Collects a status text and a description for the current report. The description is required
	 * and the status may be empty. On OK the form closes and the update starts in the background.
	 */
	public void cancelReportDialog() {
		Log.e("Pic dialog", ",,,,");
		spinnerDialog1 = new Dialog(LostMobileSearchActivity.this);
		spinnerDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog1.setContentView(R.layout.show_article_cancel_dialog);

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(spinnerDialog1.getWindow().getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		Button btnOk = (Button) spinnerDialog1.findViewById(R.id.btnOk);
		final EditText edt_status = (EditText)spinnerDialog1.findViewById(R.id.edt_status);
		final EditText edt_description = (EditText)spinnerDialog1.findViewById(R.id.edt_description);

		spinnerDialog1.setCanceledOnTouchOutside(false);
		spinnerDialog1.getWindow().setAttributes(layoutParams);
		spinnerDialog1.show();


		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("LostTheftId",""+generalDetaildto.getLostTheftId());
				Log.e("Status",""+""+edt_status.getText().toString());
				Log.e("Description",""+edt_description.getText().toString());
				if(edt_description.getText().toString().equalsIgnoreCase(""))
				{
					CommanFunction.AboutBox("Description is required",LostMobileSearchActivity.this);
				}
				else
				{
					spinnerDialog1.dismiss();
					// The argument order here (id, status, description) must match the indices 0,
					// 1 and 2 that doInBackground reads.
					new CriminalDetailAsynTask().execute(""+generalDetaildto.getLostTheftId(),edt_status.getText().toString(),edt_description.getText().toString());
				}
			}
		});
	}

	public class CriminalDetailAsynTask extends AsyncTask<String, String, String>
	{


		protected void onPreExecute()
		{
			super.onPreExecute();
			// The progress dialog is built only on the first run and shown again on later runs.
			if (pd == null)
			{
				pd = new ProgressDialog(LostMobileSearchActivity.this);
				pd.setMessage("Please wait...");
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}

			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String lostTheftId = params[0];
			String status = params[1];
			String statusDesc = params[2];
			Log.e("SearchCriminalJson......", lostTheftId+"...");
			String response = CallApiForCrimanalData(lostTheftId,status,statusDesc);
			return response;
		}

		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			Log.e("Crimanal response from server", result);
			// Any response containing "fail" just closes the progress dialog. Everything else goes
			// to parseMileStoneResponse, including the fallback text that CallApiForCrimanalData
			// returns after an IO or XML error; that text does not parse as JSON, so the user sees
			// "Please Try Again".
			if (result.trim().contains("fail"))
			{
				pd.dismiss();
			}
			else
			{
				parseMileStoneResponse(result);
			}
		}
	}

	/**
	 * Builds a SOAP 1.1 request with three string properties and sets dotNet so that ksoap2
	 * encodes it for a .NET-style service. It returns the primitive response as text, which is
	 * expected to be JSON with Result and Msg. Only IOException and XmlPullParserException are
	 * caught here.
	 */
	public String CallApiForCrimanalData(String lostTheftId,String status,String statusDesc)
	{
		SoapObject request = new SoapObject(UrlUtil.NAMESPACE,UrlUtil.METHOD_NAME_UpdateLostTheftStatus);

		PropertyInfo _LostTheftId = new PropertyInfo();
		_LostTheftId.setName("LostTheftId");
		_LostTheftId.setValue(lostTheftId);
		request.addProperty(_LostTheftId);

		PropertyInfo _Status = new PropertyInfo();
		_Status.setName("Status");
		_Status.setValue(status);
		request.addProperty(_Status);

		PropertyInfo _StatusDesc = new PropertyInfo();
		_StatusDesc.setName("StatusDesc");
		_StatusDesc.setValue(statusDesc);
		request.addProperty(_StatusDesc);

		Log.e("request", request + "");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URLWEB);

		try
		{
			androidHttpTransport.call(UrlUtil.SOAP_ACTION_UpdateLostTheftStatus, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			return response.toString();
		}
		catch (IOException e1)
		{
			Log.e("IOException", e1.toString());
		}
		catch (XmlPullParserException e1)
		{
			Log.e("Exception", e1.toString());
		}
		return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
	}


	/**
	 * A Result of "True", compared without case, shows Msg in a dialog. Any other Result shows "No
	 * data found". A missing key or JSON that does not parse reaches the catch block. In every
	 * branch the progress dialog is dismissed.
	 */
	public void parseMileStoneResponse(String result)
	{
		try
		{
			JSONObject jsonRootObject = new JSONObject(result);
			Log.e("result object", "" + jsonRootObject);

			String Result = jsonRootObject.getString("Result");
			String Msg = jsonRootObject.getString("Msg");

			if (Result.equalsIgnoreCase("True"))
			{
				CommanFunction.MaterialDialog(Msg,LostMobileSearchActivity.this);

				spinnerDialog1.dismiss();
				pd.dismiss();

			} else
			{
				pd.dismiss();
				Toast.makeText(LostMobileSearchActivity.this,"No data found",Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			pd.dismiss();
			Toast.makeText(LostMobileSearchActivity.this,"Please Try Again",Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * The same OnMailButtonClick class handles both Send and Cancel. edtEmailID is kept in a field
	 * so that the listener can read the typed address.
	 */
	public void showEmailDialog()
	{
		spinnerDialogForEmail = new Dialog(LostMobileSearchActivity.this);
		spinnerDialogForEmail.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialogForEmail.setContentView(R.layout.get_mail_id_layout);
		
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(spinnerDialogForEmail.getWindow().getAttributes());
		lp.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		
		edtEmailID = (EditText) spinnerDialogForEmail.findViewById(R.id.edtEmail);
		Button btnCancel = (Button) spinnerDialogForEmail.findViewById(R.id.btnCancel);
		Button btnSend = (Button) spinnerDialogForEmail.findViewById(R.id.btnSend);
		Button btnBack =  (Button)spinnerDialogForEmail.findViewById(R.id.btnBack);
		txtHeading = (TextView) spinnerDialogForEmail.findViewById(R.id.txttitle);
		
		btnCancel.setOnClickListener(new OnMailButtonClick());
		btnSend.setOnClickListener(new OnMailButtonClick());
		 
		spinnerDialogForEmail.getWindow().setAttributes(lp);
		spinnerDialogForEmail.show();
	}

	//Submit email at server
	public String uploadEMailRequest(String emailId)
	{
		// Uses the complaint number from the last parsed search result, not the one in the edit
		// field. This works because the email dialog can only be opened from a result dialog.
		String result ="fail";
		try
		{
			CommonUtilities.postParameters= new ArrayList<>();

			CommonUtilities.postParameters.add(new BasicNameValuePair("key", "updatelosttheftmobile"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("emailid",emailId));
			CommonUtilities.postParameters.add(new BasicNameValuePair("complaintno",generalDetaildto.getComplaintNo()));
			
			result = CustomHttpClient.executeHttpPost(CommonUtilities.All_URL, CommonUtilities.postParameters);

			Log.e("resp from server for upload email", result);

		} catch (Exception e)
		{
			Log.e("Problem IN Uploading emailDetail", "" + e.toString());
		}
		return result;
	}
		
	
	/**
	 * Expects a top-level JSON array. articleList is replaced before parsing, so input such as
	 * "fail" leaves it empty. An error part-way through keeps the entries added before the error.
	 */
	public void parseArticle(String articleString)
	{
        articleList = new ArrayList<ArticleTypeDto>();
        
		try
		{			
        	JSONArray jrryArticle = new JSONArray(articleString);

			for (int i = 0; i < jrryArticle.length(); i++)
			{
				ArticleTypeDto dto = new ArticleTypeDto();
			
				JSONObject jOBccnt = jrryArticle.getJSONObject(i);
				
				dto.setArtivleid(Integer.parseInt(jOBccnt
						.getString("LostTheftArticleTypeId")));
				dto.setArtivleName(jOBccnt.getString("ArticleName"));
				
				articleList.add(dto);
			}
	    } 
        catch (Exception e) 
        {
        	Log.e("inner Exception ",e.toString());
		}
	}
	
	/**
	 * Posts to CommonUtilities.DEFAULT_All_URL rather than the state-specific All_URL that the
	 * searches use. Any exception turns the result into "fail".
	 */
	public String downloadArticle()
	{
		String result;
		try
		{
			CommonUtilities.postParameters= new ArrayList<>();
			//Lost Theft Article Type
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "getLostTheftArticle"));
			
			result = CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
		}
		catch (Exception e)
		{
			Log.e("exception in dowload article", e.toString());
			result="fail";
		}				
		return result;	
	}

	/**
	 * Needs initialize to have run, because every field used here must already be bound to a view.
	 */
	public void resetView()
	{
		
		txtCategory.setText("");
		txtComplaintOn.setText("");
		txtDate.setText("");
		txtIMEINo.setText("");
		txtLocation.setText("");
		txtMobile.setText("");
		txtName.setText("");
	}

	/**
	 * For an article search, IMEINo is taken from its field and ComplaintNumber is cleared. For a
	 * complaint search it is the other way round. This guarantees that only one search value
	 * reaches the server.
	 */
	class OnButtonClick implements View.OnClickListener
	{
		public void onClick(View v)
		{
			
			if (v.getId() == R.id.btnSearchIMEI)
			{
				Log.e("searchBUtton Cick", "searchBUtton Cick");
				if (DashBoard.haveInternet(LostMobileSearchActivity.this))
				{
					IMEINo = edtIMEINumber.getText().toString().trim();
					SIMNo = edtSimNO.getText().toString().trim();
					ComplaintNumber = "";
					
					Log.e("imei no at click", IMEINo);
					
					Log.e("else", "else");

					// The article number is trimmed first, so input that is only spaces counts as
					// empty.
					if (!IMEINo.equals(""))
					{
						new DownloadLostMobileSearchRecordAsyncTask().execute(IMEINo);
					} 
					else
					{
						CommanFunction.AboutBox("Please Enter  Article No. for Search", LostMobileSearchActivity.this);
					}
				}
				else
				{
					CommanFunction.AboutBox("Please Check Your Internet Connection!", LostMobileSearchActivity.this);
				}
			}
			if (v.getId() == R.id.btnSearchComplaint)
			{
				Log.e("searchBUtton Cick", "searchBUtton Cick");
				
				if (DashBoard.haveInternet(LostMobileSearchActivity.this))
				{
					Log.e("imei no at click", IMEINo);
					
					if (!edtComplaintNumber.getText().toString().trim().equals(""))
					{
						ComplaintNumber = edtComplaintNumber.getText().toString().trim();
						IMEINo = "";
						// IMEINo was just set to "", so the task sends an empty imeino and the
						// complaint number.
						new DownloadLostMobileSearchRecordAsyncTask().execute(IMEINo);
					} else
					{
						CommanFunction.AboutBox("Please Enter Complaint No. for Search", LostMobileSearchActivity.this);
					}
				} else
				{
					CommanFunction.AboutBox("Please Check Your Internet Connection!", LostMobileSearchActivity.this);
				}
			}
			if (v.getId() == R.id.btnarticletype)
			{
				if (articleList.size() > 0)
					ShowArticleDailog("Select Lost Article/Document");
				else
					new DownloadArticle().execute();
			}
			if (v.getId()==R.id.btnRegisterComplain)
			{
				Intent stolenActivity = new Intent(LostMobileSearchActivity.this, MobileComplainActivity.class);
				LostMobileSearchActivity.this.startActivity(stolenActivity);

			}
		}
	}
	

	/**
	 * Shows the input row for the chosen search mode and empties the other field. Emptying it
	 * fires that field's text watcher, which hides the result layout; for the complaint field it
	 * also clears articleId.
	 */
	class OnRadioChange implements RadioGroup.OnCheckedChangeListener
	{
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId)
		{
			LinearLayout searchByArticle = (LinearLayout)findViewById(R.id.llSearchbyArticleNumber);
			LinearLayout searchByComplaint = (LinearLayout)findViewById(R.id.llSearchbyComplaintNumber);

			switch(checkedId)
			{
				case R.id.radArticle:
					searchByArticle.setVisibility(View.VISIBLE);
					searchByComplaint.setVisibility(View.GONE);
					edtComplaintNumber.setText("");
					break;
				case R.id.radComplaint:
					searchByArticle.setVisibility(View.GONE);
					searchByComplaint.setVisibility(View.VISIBLE);
					edtIMEINumber.setText("");
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Passes the state id loaded in onCreate to CommanFunction.setUrlByStateId. All_URL is logged
	 * before and after the call so that any change is visible. Every request in this class except
	 * downloadArticle goes to All_URL.
	 */
	@Override
	public void SettingAppEnvornment()
	{
		Log.e("Active URL..Before Set", CommonUtilities.All_URL);
		
		CommanFunction.setUrlByStateId(this, CommonUtilities.STATE_ID);
		
		Log.e("Active URL..After Set", CommonUtilities.All_URL);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	/**
	 * Send starts the upload only when the trimmed address is non-empty; the address format is not
	 * checked. Cancel closes the email dialog.
	 */
	public class OnMailButtonClick implements View.OnClickListener
	{
		public void onClick(View v)
		{
			if (v.getId() == R.id.btnSend)
			{
				strEnteredMail = edtEmailID.getText().toString().trim();
				if (!strEnteredMail.equalsIgnoreCase(""))
				{
					Log.e("entered email address", strEnteredMail);
					new RequestEmailAsynctask().execute(strEnteredMail);
				} else
				{
					CommanFunction.AboutBox("Please Enter Email Id Before Submit!", LostMobileSearchActivity.this);
				}
			}
			if (v.getId() == R.id.btnCancel)
			{
				spinnerDialogForEmail.dismiss();
			}
		}
	}

	
	/**
	 * Fetches the article types, parses them into articleList and appends their names to
	 * articleType. It opens the picker when at least one type came back, and otherwise shows a
	 * network error.
	 */
	class DownloadArticle extends AsyncTask<String, String, String>
	{
		protected void onPreExecute()
		{
			super.onPreExecute();
			pg = new ProgressDialog(LostMobileSearchActivity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
		}

		protected String doInBackground(String... param)
		{
			String Response = downloadArticle();
			return Response;
		}

		protected void onPostExecute(String Response)
		{
			super.onPostExecute(Response);
			pg.dismiss();
			parseArticle(Response);
			for(int i = 0 ; i < articleList.size();i++)
			{
				articleType.add(articleList.get(i).getArtivleName());
			}
			if(articleList.size()>0)
			{
				ShowArticleDailog("Select Lost Article/Document");
			}
			else
			{
			// Internet problem error message
						Toast.makeText(getApplicationContext(),"Network connection error please try again later!", Toast.LENGTH_LONG).show();
			}
		}
	}
		
	
	
	/**
	 * Runs one search in the background and routes the outcome: a parsed result goes to the
	 * handler, and other outcomes show a toast.
	 */
	class DownloadLostMobileSearchRecordAsyncTask extends
			AsyncTask<String, String, String> 
	{
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pg = new ProgressDialog(LostMobileSearchActivity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
			// Runs right after setCancelable(false), so the dialog ends up cancelable, with a
			// listener that cancels the task and finishes the activity.
			cancelDownloading();
		}

		protected String doInBackground(String... param) 
		{
			String Response = downloadSearchMobileDetail(param[0]);
			return Response;
		}

		protected void onPostExecute(String Response)
		{
			super.onPostExecute(Response);
			// If dismissing the progress dialog throws, the exception is printed and the response
			// is still handled.
			try
			{
				pg.dismiss();
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// Only the exact string "fail", ignoring case, marks a request error. Any other body
			// is parsed, and a parse failure or an empty General array shows the no-record-in-city
			// message.
			if (!Response.equalsIgnoreCase("fail"))
			{
				if(parseSearchComplaintResult(Response).equalsIgnoreCase("ok"))
				{
					// The result dialog is opened through the handler, which also clears the old
					// values first.
					updateStatus.sendEmptyMessage(1);
				}				
				else
				{
					Toast.makeText(LostMobileSearchActivity.this,getResources().getString(R.string.no_record_present_in_city_msg),
								   Toast.LENGTH_LONG).show();
				}
				
			}
			else 
			{
				Toast.makeText(LostMobileSearchActivity.this,
						"No Record Found!", Toast.LENGTH_LONG).show();
			}
		}

		public void cancelDownloading()
		{
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface arg0)
				{
					cancel(true);
					finish();
				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.mymenu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Home closes the screen. The About, Developer and Disclaimer items open
	 * AboutCitizenCOPActivity with Title and Link extras, but only when online. Help shows the
	 * help dialog with the search title. The superclass result is always returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;
			case R.id.About:
				if (haveInternet(this))
				{
					Intent intent = new Intent(this, AboutCitizenCOPActivity.class);
					intent.putExtra("Title", getResources().getString(R.string.about_citizen_cop_menu));
					intent.putExtra("Link", "http://www.appsite.example/?page_id=1039");
					startActivity(intent);
				}
				else
				{
					Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.DevlopedBy:
				if (haveInternet(this))
				{
					Intent intent = new Intent(this, AboutCitizenCOPActivity.class);
					intent.putExtra("Title", getResources().getString(R.string.developer_menu));
					intent.putExtra("Link", "http://www.appsite.example/?page_id=1035");
					startActivity(intent);
				}
				else
				{
					Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.Declimer:
				if (haveInternet(this))
				{
					Intent intent = new Intent(this, AboutCitizenCOPActivity.class);
					intent.putExtra("Title", getResources().getString(R.string.diclaimer_menu));
					intent.putExtra("Link", "http://www.appsite.example/?page_id=1042");
					startActivity(intent);
				}
				else
				{
					Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.help:
				ShowHelpDailog(getResources().getString(R.string.lost_mobile_search));
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Sends the entered email for the current complaint. The email dialog closes and handler
	 * message 3 is sent only when the response does not contain "fail"; otherwise the dialog stays
	 * open so the user can retry. The progress dialog closes in both cases.
	 */
	class RequestEmailAsynctask extends AsyncTask<String, String, String>
	{
		protected void onPreExecute()
		{
			super.onPreExecute();
			pg = new ProgressDialog(LostMobileSearchActivity.this);
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			pg.show();
		}

		protected String doInBackground(String... param)
		{
			String Response = uploadEMailRequest(param[0]);
			return Response;
		}

		protected void onPostExecute(String Response)
		{
			super.onPostExecute(Response);

			if (!Response.contains("fail"))
			{
				spinnerDialogForEmail.dismiss();
				updateStatus.sendEmptyMessage(3);
			}
			pg.dismiss();
		}
	}
}
