/*
 * Shows one complaint received through the launching intent and lets the user change its status
 * and sub-status, add a comment, or attach an image, sending each change to a SOAP web service.
 * Each network step runs in an AsyncTask: doInBackground builds a ksoap2 request,
 * parseResponse(envelope) turns the reply into a string, and onPostExecute reads that string as
 * JSON with a "Result" field. When an image, status or comment update returns "True",
 * finishAcitivity opens the complaint list and closes this screen. Status and sub-status choices
 * are downloaded on demand and cached as parallel lists of names and DTOs, and Handlers show the
 * picker dialogs or failure toasts. State shared across steps includes the progress dialog pd,
 * statusId (which the sub-status download sends) and imageName/s_profileImagename (which link a
 * captured or picked image to its upload).
 */
package com.info.traffic;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.adapter.ComplaintImagesAdapter;
import com.info.comman.ParameterUtil;
import com.info.dto.ComplaintDetailDTO;
import com.info.dto.ForwardCompalintCommentDTO;
import com.info.dto.PushMsgCommentDto;
import com.info.dto.StatusDTO;
import com.info.dto.SubStatusDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ForwardComplaintActivity extends AppCompatActivity{
	Button btnUpdate_status, btnStatus,btnSubStatus, btnUpdateComment,btnUpload_Image;
	ImageView IV_complaint;
	/**
	 * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
	 */
	public static final int REQUEST_GALLERY_ACTIVITY_CODE = 146;
	public static final int REQUEST_Camera_ACTIVITY_CODE = 147;
	Uri imageUri, resultUri;
	String text;
	Dialog camera_dialog;
	Bitmap bitmap;
	Button btnCamera, btnGallery; 
	/**
	 * imageName is the local file name of the image last captured or picked; uploadImage reads the
	 * file under this name, and s_profileImagename records the same name for Validation and for
	 * registering the image with the complaint.
	 */
	String imagePATH,imageName="";
	LayoutInflater inflater;
	LinearLayout comment_list_layout,push_message_list_layout;
	private ViewPager mPager;
	Timer swipeTimer;
	/**
	 * These are static, so the pager position and page count belong to the class rather than to
	 * one activity instance.
	 */
	private static int currentPage = 0;
	private static int NUM_PAGES = 0;
	ProgressDialog dialog;
	/**
	 * Complaint read from the "ComplaintDto" extra in onCreate; the launcher must supply it,
	 * because the read is not null-checked.
	 */
	ComplaintDetailDTO dto;
   	EditText edt_comment;
	TextView txt_date_complaint;
	/**
	 * Progress dialog shared by the comment, status and image-registration tasks; whichever task
	 * runs first creates it, and later tasks reuse it.
	 */
	ProgressDialog pd;
	String s_profileImagename="";
	/**
	 * Filled by parseResponseComment and drawn by showCommentDeta and showPushMessageDeta.
	 */
	ArrayList<ForwardCompalintCommentDTO> commentDtosArraryList = new ArrayList<>();
    ArrayList<PushMsgCommentDto> pushMsgCommentList = new ArrayList<>();	
	String[] status={"Select All","Selected","Fake","Not Actionable","Action Taken",
    		"Action Completed","Deleted"};
	
	ArrayList<String> stringStatusGroupList = new ArrayList<String>(Arrays.asList(status));
	String complaint_id="";
	/**
	 * Starts as the complaint's own status id, when it has one, and changes when a status is
	 * chosen; downloadSubStatus sends it as the StatusId parameter.
	 */
	String statusId;
	Dialog spinnerDialog;
	String subStatusId = "";
	/**
	 * Names and DTOs are kept as parallel lists: entry i of subStatusStrings comes from entry i of
	 * subStatusDtoList, and the dialog click handlers rely on that to map a clicked row back to
	 * its DTO.
	 */
	ArrayList<String> subStatusStrings = new ArrayList<String>();
	ArrayList<SubStatusDTO> subStatusDtoList = new ArrayList<SubStatusDTO>();
	NestedScrollView scrollView;
	ArrayList<String> statusStrings = new ArrayList<String>();
	ArrayList<StatusDTO> statusDtoList = new ArrayList<StatusDTO>();

	/**
	 * SOAP operation names; each is the request element name and is also appended to
	 * SOAP_ACTION_URL to form the action of the call.
	 */
	private final String METHOD_NAME_ADD_COMMENT = "AddComment";
	private final String METHOD_NAME_GET_COOMENT = "GetCommentById"; 
	
	private final String METHOD_NAME_GET_STATUS = "GetStatus";
	private final String METHOD_NAME_GET_SUBSTATUS = "GetSubStatus";
	private final String METHOD_NAME_UPDATE_STATUS = "UpdateComplaintStatusSubStatus";
	private final String METHOD_NAME_UPLOAD_IMAGE = "UploadAdminImageById";
	/**
	 * Read from the "flag" extra (default 0) and passed back unchanged to the list activity by
	 * finishAcitivity.
	 */
	int flag=0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forward_complaint);
	
		// getExtras() is dereferenced directly, so the activity can only be started with extras
		// that include "ComplaintDto".
		dto=(ComplaintDetailDTO) getIntent().getExtras().getSerializable("ComplaintDto");
		flag = getIntent().getIntExtra("flag",0);
		
		// object for layout inflator
		   inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		  // Every SOAP call on this screen sends this value as its Id parameter.
		  complaint_id= dto.getId();
		   
		   Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarcomplaintDetail);
	        setSupportActionBar(toolbar);
	        getSupportActionBar().setDisplayShowTitleEnabled(false);
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	 
	        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
	        collapsingToolbarLayout.setTitle(dto.getComplaintNo());
	        collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorPrimary));
	
		comment_list_layout= (LinearLayout) findViewById(R.id.comment_list_layout);
		push_message_list_layout= (LinearLayout) findViewById(R.id.push_message_list_layout);
		btnSubStatus = (Button) findViewById(R.id.btnSubStatus);
		btnStatus = (Button) findViewById(R.id.btnStatus);
		edt_comment = (EditText) findViewById(R.id.edt_comment);
		btnUpload_Image = (Button) findViewById(R.id.btnUpload_Image);
		btnUpdate_status = (Button) findViewById(R.id.btnUpdate_status);
		IV_complaint = (ImageView) findViewById(R.id.IV_complaint);
		txt_date_complaint= (TextView) findViewById(R.id.txt_date_complaint);
		btnUpdateComment=(Button)findViewById(R.id.btnUpdateComment);

		// Every button is given the same listener class, which decides what to do from the id of
		// the clicked view.
		btnStatus.setOnClickListener(new Buttonclick());
		btnSubStatus.setOnClickListener(new Buttonclick());
		btnUpload_Image.setOnClickListener(new Buttonclick());
		IV_complaint.setOnClickListener(new Buttonclick());
		btnUpdate_status.setOnClickListener(new Buttonclick());
		btnUpdateComment.setOnClickListener(new Buttonclick());

		TextView complaintno = (TextView) findViewById(R.id.txt_complaint_no);
		TextView complaintdesc = (TextView) findViewById(R.id.tv_complaint_descriptio);
		TextView complaintType = (TextView) findViewById(R.id.txt_complaint_type);
		TextView complaintContact = (TextView) findViewById(R.id.txt_contact);
		scrollView = (NestedScrollView) findViewById(R.id.scroll);
		
		complaintno.setText(dto.getComplaintNo());
		complaintdesc.setText(dto.getDescription());
		complaintType.setText(dto.getCategoryName());
		complaintContact.setText(dto.getContactinfo());
		txt_date_complaint.setText(dto.getSendTime());
		complaintno.requestFocus();
		// Applies the state-specific URL setup before init and before the comment download below
		// start.
		SettingAppEnvornment();

		// Builds the image pager and starts its ten-second auto-swipe timer.
		init();

		// If a DTO field is null, the NullPointerException jumps to the catch. The remaining
		// header fields and the responder image are then skipped, but the comment download after
		// the block still runs.
		try{
			// A status already on the complaint pre-fills the button and statusId, so the
			// sub-status list can be fetched without choosing a status first.
			if(!dto.getStatus().equalsIgnoreCase("")){
				btnStatus.setText(dto.getStatus());
				statusId = dto.getStatusid();
			}
		if(!dto.getSubstatus().equalsIgnoreCase("")){
			btnSubStatus.setText(dto.getSubstatus());
		}

		// The responder's image appears in IV_complaint. Tapping that same view opens the
		// camera/gallery chooser, which later replaces it with a local preview.
		if(!dto.getResponderImage().equalsIgnoreCase("")){
			String displayImagePath = CommonUtilities.IMAGEURL +"WImages/"+dto.getResponderImage().toString();
			//---image library---
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
			// The noimage drawable is shown while the image loads, when the path is empty, and
			// when loading fails; the image is cached in memory and on disk.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.resetViewBeforeLoading(true)
					.showImageForEmptyUri(R.drawable.noimage)
					.showImageOnFail(R.drawable.noimage)
					.showImageOnLoading(R.drawable.noimage).build();

			// download and display image from url
			imageLoader.displayImage(displayImagePath, IV_complaint, options);
		} }catch(Exception ex){
			ex.printStackTrace();
		}
		//get comment details from server
		if(CommanFunction.haveInternet(ForwardComplaintActivity.this))
		new GetCommentByServerAsync().execute(complaint_id);
		else
			CommanFunction.AboutBox("Internet Connection is required!",ForwardComplaintActivity.this);

		
	}

	//	shows substatus dialog box
	public void ShowSubStatusDailog(String title)
	{
		// Builds a new dialog on every call and lists subStatusStrings. The click handler reads
		// subStatusDtoList at the same position, so the two lists must have the same length and
		// order.
		spinnerDialog =new Dialog(ForwardComplaintActivity.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog.show();
		ListView listlion=(ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView txttitle=(TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txttitle.setText(title);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, subStatusStrings);
		listlion.setAdapter(adapter);

		listlion.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				btnSubStatus.setText(subStatusStrings.get(position));
				spinnerDialog.dismiss();

				// The stored id comes from getSubStatus, the same field that getSubStatusStrings
				// uses for the visible name.
				subStatusId= subStatusDtoList.get(position).getSubStatus();

			}
		});
		
	}
	//	shows status dialog box
	public void ShowStatusDailog(String title)
	{
		// Builds a new status picker on every call over statusStrings, sharing the spinnerDialog
		// field with the sub-status picker.
		spinnerDialog =new Dialog(ForwardComplaintActivity.this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog .show();
		ListView listlion=(ListView) spinnerDialog .findViewById(R.id.spinneritemlist);
		TextView txttitle=(TextView) spinnerDialog .findViewById(R.id.txtdialogtitle);
		txttitle.setText(title);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, statusStrings);
		listlion.setAdapter(adapter);

		listlion.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				btnStatus.setText(statusStrings.get(position));
				spinnerDialog.dismiss();
				// Comes from the DTO at the clicked position, relying on statusStrings being built
				// from statusDtoList in the same order.
				statusId= statusDtoList.get(position).getStatusId();
				Log.e("CATEGORY ID", "statusId : "+statusId);
				// Resets the sub-status label so a sub-status from the previous status is not
				// kept. The sub-status task opens its dialog only when the label differs from
				// R.string.str_select, so whether it pops up right away depends on that resource
				// compared with this literal.
				btnSubStatus.setText("----Select----");
				// Each status choice fetches a new sub-status list for the new statusId.
				if(CommanFunction.haveInternet(ForwardComplaintActivity.this))				
					downloadSubStatusAsync();
				else
					CommanFunction.AboutBox("Internet Connection is required!",ForwardComplaintActivity.this);

			}
		});
	}


	//	it validates image data
	public boolean Validation() {
		
		// The image name is set in TacPicture and after a gallery pick, so this check only
		// requires that one of those ran.
		if (s_profileImagename.equalsIgnoreCase("")) {
			CommanFunction.AboutBox("Please Capture or Select Image.",ForwardComplaintActivity.this);
			return false;
		}
		return true;
	}

	//	it validates status data
	public boolean ValidationStatus() {

		// Both labels are compared case-insensitively with R.string.str_select. Labels pre-filled
		// from the complaint, or chosen from a dialog, pass the check.
		if (btnStatus
				.getText()
				.toString()
				.equalsIgnoreCase(
						getResources().getString(R.string.str_select))) {
			CommanFunction.AboutBox("Please Select Status.",ForwardComplaintActivity.this);
			return false;
		}
		
		if (btnSubStatus
				.getText()
				.toString()
				.equalsIgnoreCase(
						getResources().getString(R.string.str_select))) {
			CommanFunction.AboutBox("Please Select SubStatus.",ForwardComplaintActivity.this);
			return false;
		}
		return true;
	}

	//	it validates comment data
	public boolean ValidationComment() {

		// Only an exactly empty comment is rejected; text made only of spaces passes.
		if (edt_comment.getText().toString()
				.equalsIgnoreCase("")) {
			CommanFunction.AboutBox("Please Write Comment.",ForwardComplaintActivity.this);
			return false;
		}
		return true;
	}
	

	
	//handler for image upload failure
	Handler handler4=new Handler(){
			  // Handles only message 0, which parseResponse(String) sends when registering the
			  // image returns Result "False"; the toast runs on the thread that created the
			  // handler.
			  public void handleMessage(Message msg) {
				  if(msg.what==0)
				  {
					  Toast.makeText(getApplicationContext(), "Please try again later!",
								Toast.LENGTH_LONG).show();
					  
				  }
			  }
	  };
	  
	  //	handler for update status failure
	  Handler handler2=new Handler(){
	  	  // Message 0 comes from parseUpdateStatusResponse on a "False" result and from
	  	  // CallApiForUpdateStatus on an IOException. The second is sent from the background
	  	  // thread, so posting through this handler is what lets the toast run on the UI thread.
	  	  public void handleMessage(Message msg) {
	  		  if(msg.what==0)
	  		  {
	  			  Toast.makeText(getApplicationContext(), "Please try again later!",
	  					  Toast.LENGTH_LONG).show();

	  		  }
	  	  }
	    };

	//	handler for status/substatus dialogs and comment failure
	  	Handler handler1=new Handler(){
	  		// Message codes: 0 opens the status picker, 1 opens the sub-status picker (both sent
	  		// by the download tasks once their lists are non-empty), and 3 shows the failure toast
	  		// for a comment that returns "False".
	  		public void handleMessage(Message msg) {
	  			if(msg.what==0)
	  			{ ShowStatusDailog("Select Status");
	  			}
	  			if(msg.what==1)
	  			{ ShowSubStatusDailog("Select SubStatus");
	  			}
	  			
	  			if(msg.what==3)
	  			{
	  				Toast.makeText(getApplicationContext(), "Please try again later!",
	  						Toast.LENGTH_LONG).show();
	  				
	  			}
	  		}
	  };
	  
		@Override
		  public boolean onOptionsItemSelected(MenuItem item) {
		      // The toolbar's up arrow closes this screen without setting a result, then the event
		      // still goes to the superclass.
		      switch (item.getItemId()) {
		          case android.R.id.home:
		              ForwardComplaintActivity.this.finish();
		              break;
		      }
		      return super.onOptionsItemSelected(item);
		  }

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops the TimerTask from posting further page changes to mPager
		// after the activity is destroyed.
		if (swipeTimer != null) {
			swipeTimer.cancel();
		}
		super.onDestroy();
	}


	/**
	 * One handler class for all six clickable views, dispatching on the view id.
	 */
	class Buttonclick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btnStatus:
				// Statuses already downloaded open the picker at once. Otherwise they are
				// downloaded first, and the task opens the picker through handler1 only if it got
				// at least one status.
				if (statusStrings.size() > 0) {
					ShowStatusDailog("Select Status");
				} else {
					if(CommanFunction.haveInternet(ForwardComplaintActivity.this))
						downloadStatusAsync();
					else
						CommanFunction.AboutBox("Internet Connection is required!",ForwardComplaintActivity.this);
				}

				break;
			case R.id.btnSubStatus:
				// Same cache-or-download rule as for status. The download sends the current
				// statusId, which exists only if a status was pre-filled or chosen.
				if (subStatusStrings.size() > 0) {
					ShowSubStatusDailog("Select SubStatus");
				} else {
					if(CommanFunction.haveInternet(ForwardComplaintActivity.this))
						downloadSubStatusAsync();
					else
						CommanFunction.AboutBox("Internet Connection is required!",ForwardComplaintActivity.this);
				}

				break;
			case R.id.IV_complaint:
				cameraGallery_chooserDialog();
				
				break;
			case R.id.btnUpload_Image:
				// Upload runs in a chain: the connection check, then Validation, then
				// FileUploadTask sends the file. Only an "OK" reply from that upload starts
				// AddAdminImageServerAsync, which links the image name to the complaint.
				if(CommanFunction.haveInternet(ForwardComplaintActivity.this)){
					if(Validation()){
						if(imageName!=null){
							new FileUploadTask().execute();
						}
					}
				}else{
					CommanFunction.AboutBox("Internet Connection is required!",ForwardComplaintActivity.this);
				}

				break;
				
			case R.id.btnUpdate_status:
				if(CommanFunction.haveInternet(ForwardComplaintActivity.this)){
					if(ValidationStatus()){
						
						// The visible button texts are sent as Status and SubStatus, not statusId
						// or subStatusId; the argument order must match what doInBackground reads.
						new UpdateStatusServerAsync().execute(complaint_id.toString(),btnStatus.getText().toString(),btnSubStatus.getText().toString());
					}
				}else{
					CommanFunction.AboutBox("Internet Connection is required!",ForwardComplaintActivity.this);
				}

				break;
				
			case R.id.btnUpdateComment:
				if(CommanFunction.haveInternet(ForwardComplaintActivity.this)){
					if(ValidationComment()){
						
							// The comment comes first and the id second, matching the order in
							// which UpdateCommentServerAsync.doInBackground reads them.
							new UpdateCommentServerAsync().execute(edt_comment.getText().toString(),complaint_id.toString());
					}
				}else{
					CommanFunction.AboutBox("Internet Connection is required!",ForwardComplaintActivity.this);
				}

				break;

			
				
			}
		}
		
	}
	// server asyn method for update status	
		private class UpdateStatusServerAsync extends
				AsyncTask<String, String, String> {
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				// The dialog's message is set only when it is created. GetCommentByServerAsync
				// runs first from onCreate and creates it with "Please wait...", so this task
				// usually shows that text, not "Uploading".
				if (pd == null) {
					pd = new ProgressDialog(ForwardComplaintActivity.this);
					pd.setMessage("Uploading. Please wait...");
					pd.setIndeterminate(false);
					pd.setCancelable(false);
				}
				pd.show();
			}
			@Override
			protected String doInBackground(String... params) {
				// Parameter order is id, status, sub-status, as passed from the btnUpdate_status
				// click.
				String id = params[0];
				String status = params[1];
				String subStatus = params[2];
				Log.e("Id", id);
				Log.e("Status", status);
				return CallApiForUpdateStatus(id, status,subStatus);
			}
	
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				pd.dismiss();
				// result is the server text, "[]" after an IO or XML error, or "" after any other
				// error. Text containing "fail" is skipped. "[]" and "" are not JSON objects, so
				// parseUpdateStatusResponse catches the parse error and shows nothing.
				if (!result.toString().trim().contains("fail")) {
					try {
						parseUpdateStatusResponse(result);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}	
	
//server asyn method for update comment	
			private class UpdateCommentServerAsync extends
					AsyncTask<String, String, String> {

				@Override
				protected void onPreExecute() {
					super.onPreExecute();

					if (pd == null) {
						pd = new ProgressDialog(ForwardComplaintActivity.this);
						pd.setMessage("Uploading. Please wait...");
						pd.setIndeterminate(false);
						pd.setCancelable(false);
					}
					pd.show();
				}
				@Override
				protected String doInBackground(String... params) {
					// params[0] is the comment and params[1] the complaint id; they are swapped
					// back into CallApiForAddComment's (id, comment) order.
					String comment = params[0];
					String id = params[1];
					Log.e("Id", id);
					Log.e("Comment", comment);
					return CallApiForAddComment(id, comment);
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					pd.dismiss();
					// On success parseResponse1 shows a toast and leaves the screen; "False" shows
					// the retry toast through handler1.
					if (!result.toString().trim().contains("fail")) {
						try {
							parseResponse1(result);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}	
			
//server async method for get comment
			private class GetCommentByServerAsync extends
					AsyncTask<String, String, String> {

				@Override
				protected void onPreExecute() {
					super.onPreExecute();

					if (pd == null) {
						pd = new ProgressDialog(ForwardComplaintActivity.this);
						pd.setMessage("Please wait...");
						pd.setIndeterminate(false);
						pd.setCancelable(false);
					}
					pd.show();
				}
				@Override
				protected String doInBackground(String... params) {
					String id = params[0];
					Log.e("Id", id);
					// CallApiForSendDataComment already fills the comment lists on this background
					// thread; onPostExecute parses the same text again on the UI thread.
					return CallApiForSendDataComment(id);
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					pd.dismiss();
					// Text containing "fail" skips both parsing and redrawing. Otherwise the lists
					// are drawn even if parsing threw, using whatever they held before (empty on
					// first load).
					if (!result.toString().trim().contains("fail")) {
						try {
							parseResponseComment(result);
							
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						showCommentDeta();
						showPushMessageDeta();
					}
					
					// The scroll to the top is posted with a 20 ms delay instead of being called
					// directly, so the layout pass for the rows just added can run first. It
					// happens on every result, including the "fail" case.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							scrollView.fullScroll(View.FOCUS_UP);
						}
					}, 20);
				}
			}
						
    /**
     * Splits the comma-separated image names into pager pages: "a.jpg,b.jpg" gives two pages, and
     * an empty string gives one page whose name is "".
     */
    private void init() {
    	
    	Log.e("image ", "imagres"+dto.getCitizenCopImage().toString().trim());
    	String fname=dto.getCitizenCopImage().toString().trim();
    	String[] separated = fname.split(",");
    	ArrayList<String> imglist = new ArrayList<String>(Arrays.asList(separated));
    	
        mPager = (ViewPager) findViewById(R.id.pager);
        
        // The adapter gets the names and the base image URL; the names are used as they are, so
        // spaces around the commas stay part of each name.
        ComplaintImagesAdapter adapter=new ComplaintImagesAdapter(ForwardComplaintActivity.this, imglist,CommonUtilities.IMAGEURL +"WImages/");
        mPager.setAdapter(adapter);

        CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.indicator);

        indicator.setViewPager(mPager);
        
        //Auto start of viewpager 
        NUM_PAGES =imglist.size();
        // This Handler is created on the UI thread, so runnables posted to it from the timer
        // thread can safely move the ViewPager.
        final Handler handler = new Handler();
        // Both the log call and setCurrentItem post-increment currentPage, and onPageSelected
        // overwrites it with the page actually selected. Once currentPage reaches NUM_PAGES it is
        // set to -1, so this call logs -1 and moves to page 0. With NUM_PAGES 3 and currentPage 3,
        // for example, the pager goes back to the first image.
        final Runnable Update = new Runnable() {
        	public void run() {
        		if (currentPage >=NUM_PAGES) {
        			currentPage =-1;
        		}
        		Log.e("Page---->","--"+currentPage++);
        		mPager.setCurrentItem(currentPage++, true);
        	}
        };
        // The first swipe comes after 10 seconds, then one every 10 seconds. The task runs on the
        // Timer's own thread, so it only posts Update to the UI handler.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
        	@Override
        	public void run() {
        		handler.post(Update);
        	}
        }, 10000, 10000);
        
        
        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage equal to the page shown after a manual swipe, so the next
                // automatic step continues from there.
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
        
        
    }
	
	public void cameraGallery_chooserDialog() {
		// Both choices first check for storage via CommanFunction.isSdPresent and close the
		// chooser whether or not they go ahead.
		camera_dialog = new Dialog(ForwardComplaintActivity.this);
		camera_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		camera_dialog.setContentView(R.layout.camera_chooser);
		btnCamera = (Button) camera_dialog.findViewById(R.id.btnCamera);
		btnGallery = (Button) camera_dialog.findViewById(R.id.btnGallery);
		btnCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommanFunction.isSdPresent()) { 
					TacPicture(); 
				} else {
					Toast.makeText(ForwardComplaintActivity.this, "SdCard Not Present", Toast.LENGTH_SHORT)
							.show();
				}
				camera_dialog.dismiss();
			}
		});
		btnGallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommanFunction.isSdPresent()) {
					pickImage(); 
				} else {
					Toast.makeText(ForwardComplaintActivity.this, "SdCard Not Present", Toast.LENGTH_SHORT)
							.show();
				}

				camera_dialog.dismiss();
			}
		});
		camera_dialog.show();
	}
	public void pickImage() {
		// Asks any app that can open images for one; the result comes back under
		// REQUEST_GALLERY_ACTIVITY_CODE with a content Uri in the returned intent.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, REQUEST_GALLERY_ACTIVITY_CODE);
	}
	public void TacPicture() {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
		// The file name is created before the camera starts because the camera writes straight to
		// that file; onActivityResult then reads it back by the same name.
		imageName =CommanFunction.CreateImageName();
		s_profileImagename = imageName;
		// The FileProvider authority "com.info.traffic.provider" must match a provider declared
		// for the app, or getUriForFile throws.
		imageUri = androidx.core.content.FileProvider.getUriForFile(ForwardComplaintActivity.this, "com.info.traffic.provider", CommanFunction.getFileLocation(ForwardComplaintActivity.this,imageName));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// The size limit is passed as the text form of 1024 * 1024, that is 1048576 bytes.
		intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, Integer.toString(1024 * 1024));
		startActivityForResult(intent, REQUEST_Camera_ACTIVITY_CODE);
	}
	
	
	/**
	 * Decodes in two passes: first only the image bounds, then the pixels, with inSampleSize set
	 * to the largest power of two that keeps both sides at or above 800. For a 4000x3000 image,
	 * one halving gives 2000x1500; the next would make the height 750, so scale stays 2 and a
	 * bitmap of about 2000x1500 is returned.
	 */
	private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {
	    BitmapFactory.Options o = new BitmapFactory.Options();
	    o.inJustDecodeBounds = true;
	    CommanFunction.decodeUri(this, selectedImage, o);
	    final int REQUIRED_SIZE =800;
	    int width_tmp = o.outWidth, height_tmp = o.outHeight;
	    int scale = 1;
	    while (true) {
	        if (width_tmp / 2 < REQUIRED_SIZE
	                || height_tmp / 2  < REQUIRED_SIZE) {
	            break;
	        }
	        width_tmp /= 2;
	        height_tmp /= 2;
	        scale *= 2;
	    }
	    BitmapFactory.Options o2 = new BitmapFactory.Options();
	    o2.inSampleSize = scale;
	    
	    return CommanFunction.decodeUri(this, selectedImage, o2);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			
			// The camera result carries no image data, because EXTRA_OUTPUT sent the photo to a
			// file, so the preview is decoded from that file. The full-size file stays in place
			// for uploadImage.
			if (requestCode == REQUEST_Camera_ACTIVITY_CODE) {
				if (resultCode == Activity.RESULT_OK) {
					try {
						Toast.makeText(ForwardComplaintActivity.this, "Picture is  taken", Toast.LENGTH_SHORT).show();
						Bitmap bitmap = null;
						Log.e("image name after taken", imageName);
						
						// decodeUriSmall returns null if decoding fails; scaleBitmap passes null
						// through, and setImageBitmap(null) then clears the view.
						bitmap = decodeUriSmall(Uri.fromFile(CommanFunction.getFileLocation(ForwardComplaintActivity.this, imageName)));
				    	// Stretched to exactly 100x100 pixels, ignoring the aspect ratio; this
				    	// only affects the preview.
				    	bitmap = scaleBitmap(bitmap, 100, 100);
						IV_complaint.setImageBitmap(bitmap);
						IV_complaint.setVisibility(View.VISIBLE);
						s_profileImagename = imageName;
					} catch (Exception e) {
						Log.e("exception....", e.toString());
					}
				}
			}
			else if (requestCode == REQUEST_GALLERY_ACTIVITY_CODE && resultCode ==Activity.RESULT_OK) {
				// A gallery image has no local file of its own, so a new name is created and the
				// down-sampled bitmap from decodeUri is saved under it. The copy that gets
				// uploaded is therefore at most about twice 800 pixels on its shorter side, not
				// the original file.
				Toast.makeText(ForwardComplaintActivity.this, "Picture is  taken from gallery", Toast.LENGTH_SHORT).show();
				// If the picker returns no intent, data is null and the outer catch only logs the
				// exception.
				imageUri = data.getData();
				Bitmap b = null;
				
				try {
				b = decodeUri(imageUri);
				imageName =CommanFunction.CreateImageName();
				s_profileImagename = imageName;
				CommanFunction.saveBitmap(b,getApplicationContext(),imageName);
				b = scaleBitmap(b, 100, 100);
				IV_complaint.setImageBitmap(b);
				IV_complaint.setVisibility(View.VISIBLE);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				
			}
		} catch (Exception ex) {
			Log.e("Exception result", "" + ex);
		}

	}
	
	/**
	 * Same two-pass sampling as decodeUri but with a 90-pixel target. A 4000x3000 image halves
	 * five times to 125x93 (scale 32), because the next halving would give a width of 62. Any
	 * exception is printed and null is returned.
	 */
	private Bitmap decodeUriSmall(Uri selectedImage)
            throws FileNotFoundException {

        BitmapFactory.Options o = null ;
        Bitmap bmp = null;
        try{
            // Decode image size
            o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            CommanFunction.decodeUri(this, selectedImage, o);

            // The new size we want to scale to
            final int REQUIRED_SIZE = 90;

            // Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            bmp = CommanFunction.decodeUri(this, selectedImage, o2);

        }catch(Exception ex){ex.printStackTrace();}
        return bmp;

    }

	// for uploading image
	class FileUploadTask extends AsyncTask<String, Integer, String> {

		private ProgressDialog dialog;
		/**
		 * This pd hides the activity's pd, so each upload task creates and shows its own dialog
		 * instead of reusing the shared one.
		 */
		ProgressDialog pd;
		long totalSize = 0;
		@Override
		protected void onPreExecute() {

			if (pd == null) {
				pd = new ProgressDialog(ForwardComplaintActivity.this);
				pd.setMessage("Please wait...");
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();
		}

		@Override
		protected String doInBackground(String... paths) {
			// The file upload runs only when imageName is not null; otherwise the result is
			// "fail", which takes the retry-toast branch.
			return (imageName != null)?uploadImage():"fail";
		}

		
		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				pd.dismiss();

				Log.e("image resp ..", result);

				// Only a reply equal to "OK" (ignoring case) starts the registration call.
				// uploadImage deletes the local file for any reply containing "ok", so a longer
				// reply can delete the file without starting the registration.
				if (result != null
						&& result.equalsIgnoreCase("OK")) {
					
					// Registers the uploaded file's name with the complaint; its success path also
					// closes this screen.
					new AddAdminImageServerAsync().execute(complaint_id,s_profileImagename);
							
				} else {
					Toast.makeText(ForwardComplaintActivity.this, "Please try again...", Toast.LENGTH_SHORT)
				
							.show();
				}

			} catch (Exception ex) {
				Log.e("exc..", ex.toString());
			}

		}// on post execute
	}

	/**
	 * Builds the path by adding "/" and imageName to the location that getFileLocation returns for
	 * an empty name. It runs on FileUploadTask's background thread.
	 */
	public String uploadImage() {
		String response = "";
		File photoDirectory=CommanFunction.getFileLocation(getApplicationContext(),"");
		
		Log.e("Image Name 1 HERE ",imageName);
		Log.e("Pass"," Val To Upload Fucation "+photoDirectory.toString()+"/"+imageName);
		response= UploadFileFunction.upload(photoDirectory.toString()+"/"+imageName);
		Log.e("Response", " from server for image "+response);

		// The check lowercases the reply, so "OK" and "ok" both remove the local copy after
		// upload.
		if (response.toLowerCase().contains("ok")) {
			(new File(photoDirectory.toString()+"/"+imageName)).delete();
		}
		return response;
	}
	
	//asyn server call for image upload
	private class AddAdminImageServerAsync extends
			AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Reuses the shared pd. FileUploadTask dismissed its own separate dialog just before
			// starting this task.
			if (pd == null) {
				pd = new ProgressDialog(ForwardComplaintActivity.this);
				pd.setMessage("Uploading. Please wait...");
				pd.setIndeterminate(false);
				pd.setCancelable(false);
			}
			pd.show();
		}
		@Override
		protected String doInBackground(String... params) {
			String id = params[0];
			String imgname = params[1];
			Log.e("Id", id);
			Log.e("ImageName", imgname);
			return CallApiForSendData(id, imgname);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// On success parseResponse(String) shows a toast and leaves the screen; a "False"
			// result is routed to handler4.
			if (!result.toString().trim().contains("fail")) {
				try {
					parseResponse(result);
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	// for update image
	public String CallApiForSendData(String complaintid,String image_Name) {
		// Every SOAP helper here follows the same contract: "[]" when the call throws IOException
		// or XmlPullParserException, "" after any other exception, otherwise whatever
		// parseResponse(envelope) extracts.
		String output = "[]";
		try 
		{		
				SoapObject request=new SoapObject(CommonUtilities.NAME_SPACE_URL,METHOD_NAME_UPLOAD_IMAGE);
				SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// dotNet makes ksoap2 encode the parameters the way .NET web services expect.
				envelope.dotNet=true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE AH=new HttpTransportSE(CommonUtilities.All_SOAP_URL);
			
			  	// Parameter names come from ParameterUtil and must match the service's declared
			  	// argument names.
			  	PropertyInfo  pinfo=new PropertyInfo();
			    pinfo.setName(ParameterUtil.Id);
			    pinfo.setValue(complaintid);
			    request.addProperty(pinfo);
			    
			  	PropertyInfo  pinfo1=new PropertyInfo();
			    pinfo1.setName(ParameterUtil.ImageName);
			    pinfo1.setValue(image_Name);
			    request.addProperty(pinfo1);
			    
		
				try 
				{
					AH.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME_UPLOAD_IMAGE, envelope);
					Log.e("Response","IN TRY");
					Log.e("Response","IN TRY "+METHOD_NAME_UPLOAD_IMAGE);
					Log.e("Response","IN TRY "+CommonUtilities.NAME_SPACE_URL);
					Log.e("Response","IN TRY "+CommonUtilities.All_SOAP_URL);
					Log.e("Response","IN TRY "+CommonUtilities.SOAP_ACTION_URL + METHOD_NAME_UPLOAD_IMAGE);
					output = parseResponse(envelope,"UPDATE IMAGE response : ");
				} 
				catch (IOException e) 
				{
					Log.e("IOException", e.toString());
				} 
				catch (XmlPullParserException e) 
				{
					Log.e("Exception", e.toString());
				}
		} 
		catch (Exception e) {
			output = "";
			Log.e("Problem IN DOWNLOADING", ""+e);
		}
		
		return output;
	}

	//	It parse response for add image data
	public void parseResponse(String output)
	{
		// A "True" result toasts and closes the screen; "False" asks handler4 for the retry toast;
		// any other value does nothing. Bad JSON is printed and ignored.
		try {
			
			JSONObject jobj = new JSONObject(output);
			String result = jobj.getString("Result");
			if(result.equalsIgnoreCase("True"))
			{			  
			
			  Toast.makeText(getApplicationContext(), "Image uploaded successfully!", Toast.LENGTH_LONG).show();
			  Log.e("updated image response",output);
			  finishAcitivity();
			  
			}
			
			else if(result.equalsIgnoreCase("False"))
			{
				handler4.sendEmptyMessage(0);
				
			}
					
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	//	method to move back activity
	private void finishAcitivity() {
		// Starts a new list activity carrying the same flag instead of only returning. setResult
		// runs before finish, so a caller that used startActivityForResult receives RESULT_OK with
		// no data.
		Log.e("flag", "flag ====="+flag);
		Intent imeiBackAct = new Intent(ForwardComplaintActivity.this,CompaintListActivity.class);
		imeiBackAct.putExtra("flag", flag);
	    setResult(RESULT_OK, null);
	    startActivity(imeiBackAct);
	    finish();
		}
	
	
	
	// for callApi for  update status
	public String CallApiForUpdateStatus(String complaint_id,String status,String subStatus) {
		// Sends Id, Status and SubStatus. Unlike the other helpers, an IOException here also shows
		// the retry toast, through handler2, before the "[]" default is returned.
		String output = "[]";
		try 
		{		
				SoapObject request=new SoapObject(CommonUtilities.NAME_SPACE_URL,METHOD_NAME_UPDATE_STATUS);
				SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet=true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE AH=new HttpTransportSE(CommonUtilities.All_SOAP_URL);
							
			
			  	PropertyInfo  pinfo=new PropertyInfo();
			    pinfo.setName(ParameterUtil.Id);
			    pinfo.setValue(complaint_id);
			    request.addProperty(pinfo);
			    
			    PropertyInfo  pinfo1=new PropertyInfo();
			    pinfo1.setName(ParameterUtil.Status);
			    pinfo1.setValue(status);
			    request.addProperty(pinfo1);
			    
			    PropertyInfo  pinfo2=new PropertyInfo();
			    pinfo2.setName(ParameterUtil.SubStatus);
			    pinfo2.setValue(subStatus);
			    request.addProperty(pinfo2);
			    
		
				try 
				{
					AH.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME_UPDATE_STATUS, envelope);
					Log.e("Response","IN TRY");
					output = parseResponse(envelope,"sub status response : ");
				} 
				catch (IOException e) 
				{
					Log.e("IOException", e.toString());
					handler2.sendEmptyMessage(0);
				} 
				catch (XmlPullParserException e) 
				{
					Log.e("Exception", e.toString());
				}
		} 
		catch (Exception e) {
			output = "";
			Log.e("Problem IN DOWNLOADING", ""+e);
		}
		
		return output;
	}
	
	//	for add comment data
	
	public String CallApiForAddComment(String complaint_id,String comment) {

		// Sends the complaint id and comment text; errors follow the same "[]" / "" contract as
		// the other SOAP helpers.
		String output = "[]";
		try 
		{		
				SoapObject request=new SoapObject(CommonUtilities.NAME_SPACE_URL,METHOD_NAME_ADD_COMMENT);
				SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet=true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE AH=new HttpTransportSE(CommonUtilities.All_SOAP_URL);
							
			
			  	PropertyInfo pinfo = new PropertyInfo();
			    pinfo.setName(ParameterUtil.Id);
			    pinfo.setValue(complaint_id);
			    request.addProperty(pinfo);
			    
			    PropertyInfo pinfo1 = new PropertyInfo();
			    pinfo1.setName(ParameterUtil.Comment);
			    pinfo1.setValue(comment);
			    request.addProperty(pinfo1);
		
				try 
				{
					AH.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME_ADD_COMMENT, envelope);
					Log.e("Response","IN TRY");
					output = parseResponse(envelope,"sub status response : ");
				} 
				catch (IOException e) 
				{
					Log.e("IOException", e.toString());
				} 
				catch (XmlPullParserException e) 
				{
					Log.e("Exception", e.toString());
				}
		} 
		catch (Exception e) {
			output = "";
			Log.e("Problem IN DOWNLOADING", ""+e);
		}
		
		return output;
	}
	
//	for parse update status response
	public void parseUpdateStatusResponse(String output)
	{
		// "True" toasts and closes the screen; "False" sends handler2's retry toast; any other
		// value or bad JSON leaves the screen unchanged.
		try {
			
			JSONObject jobj = new JSONObject(output);
			String result = jobj.getString("Result");
			if(result.equalsIgnoreCase("True"))
			{			  
			
			  Toast.makeText(getApplicationContext(), "Status updated successfully!", Toast.LENGTH_LONG).show();
			 
			  finishAcitivity();
			  
			}
			
			else if(result.equalsIgnoreCase("False"))
			{
				handler2.sendEmptyMessage(0);
				
			}
					
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	//It parse response for add comment
	public void parseResponse1(String output)
	{
		// Comment result: "True" toasts and closes the screen; "False" sends message 3 to
		// handler1, whose toast is the retry message.
		try {
			
			JSONObject jobj = new JSONObject(output);
			String result = jobj.getString("Result");
			if(result.equalsIgnoreCase("True"))
			{			  
			
			  Toast.makeText(getApplicationContext(), "Comment added successfully!", Toast.LENGTH_LONG).show();
			  Log.e("generateRespfromserver",output);
			  finishAcitivity();
			  
			}
			
			else if(result.equalsIgnoreCase("False"))
			{
				handler1.sendEmptyMessage(3);
				
			}
					
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}	
	//show list of user comments
	public void showCommentDeta(){	
		// Redraws the comment section from scratch. Each comment adds three children in this
		// order: the text, a right-aligned 12sp date row in the hint colour, and a one-pixel
		// divider. Two comments therefore give six child views.
		comment_list_layout.removeAllViews();		


		for(int i=0;i< commentDtosArraryList.size();i++){
			Log.e("inside loop","inside loop");
			Log.e("inside loop","inside loop");
			LinearLayout ll_main = new LinearLayout(ForwardComplaintActivity.this);
			ll_main.setOrientation(LinearLayout.VERTICAL);
			LayoutParams lp_ll_main = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			ll_main.setLayoutParams(lp_ll_main);
	
			TextView txtView_dt = new TextView(ForwardComplaintActivity.this);
			txtView_dt.setText(commentDtosArraryList.get(i).getCommentDateTime());
			LayoutParams lp_txtView_dt = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			txtView_dt.setLayoutParams(lp_txtView_dt);
			txtView_dt.setPadding(10, 5, 10, 7);
			txtView_dt.setTextColor(getResources().getColor(R.color.text_color_hint));
			txtView_dt.setTextSize(12);
			txtView_dt.setGravity(Gravity.RIGHT);
			
			ll_main.addView(txtView_dt);
			
			
			LinearLayout ll_view = new LinearLayout(getApplicationContext());
			ll_view.setOrientation(LinearLayout.VERTICAL);
			LayoutParams lp_ll_view = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			ll_view.setLayoutParams(lp_ll_view);
			 
			
			TextView txtView_Desc = new TextView(ForwardComplaintActivity.this);
			txtView_Desc.setText(commentDtosArraryList.get(i).getComment());
			LayoutParams lp_txtView_Desc = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1f);
			txtView_Desc.setLayoutParams(lp_txtView_Desc);
			txtView_Desc.setPadding(10, 0, 10, 0);
			txtView_Desc.setTextColor(getResources().getColor(R.color.text_color_grey));
			
			
			ll_view.addView(txtView_Desc);
			comment_list_layout.addView(ll_view);
			comment_list_layout.addView(ll_main);
			
			//line 
			TextView tv_line = new TextView(getApplicationContext());
			tv_line.setPadding(15, 8, 15, 0);
			tv_line.setBackgroundColor(getResources().getColor(R.color.line_color));
			// The divider's height is exactly 1 pixel, and its background colour forms the visible
			// line.
			LinearLayout.LayoutParams lp_tv_line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  1);
			lp_tv_line.weight = 1;
			lp_tv_line.setMargins(5, 5, 5, 5);
			tv_line.setLayoutParams(lp_tv_line);
			comment_list_layout.addView(tv_line);
		}
		Log.e("", "after setting all in show complain dialog");

	}
	
	//show list of push message data
	public void showPushMessageDeta(){	
		// Same three-view layout as showCommentDeta, filled from pushMsgCommentList with each push
		// message's text and time.
		push_message_list_layout.removeAllViews();		


		for(int i=0;i< pushMsgCommentList.size();i++){
			Log.e("inside loop","inside loop");
			Log.e("inside loop","inside loop");
			LinearLayout ll_main = new LinearLayout(ForwardComplaintActivity.this);
			ll_main.setOrientation(LinearLayout.VERTICAL);
			LayoutParams lp_ll_main = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			ll_main.setLayoutParams(lp_ll_main);
	
			TextView txtView_dt = new TextView(ForwardComplaintActivity.this);
			txtView_dt.setText(pushMsgCommentList.get(i).getPushDateTime());
			LayoutParams lp_txtView_dt = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			txtView_dt.setLayoutParams(lp_txtView_dt);
			txtView_dt.setPadding(10, 5, 10, 7);
			txtView_dt.setTextColor(getResources().getColor(R.color.text_color_hint));
			txtView_dt.setTextSize(12);
			txtView_dt.setGravity(Gravity.RIGHT);
			
			ll_main.addView(txtView_dt);
			
			
			LinearLayout ll_view = new LinearLayout(getApplicationContext());
			ll_view.setOrientation(LinearLayout.VERTICAL);
			LayoutParams lp_ll_view = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			ll_view.setLayoutParams(lp_ll_view);
			 
			
			TextView txtView_Desc = new TextView(ForwardComplaintActivity.this);
			txtView_Desc.setText(pushMsgCommentList.get(i).getPushMessage());
			LayoutParams lp_txtView_Desc = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1f);
			txtView_Desc.setLayoutParams(lp_txtView_Desc);
			txtView_Desc.setPadding(10, 0, 10, 0);
			txtView_Desc.setTextColor(getResources().getColor(R.color.text_color_grey));
			
			
			ll_view.addView(txtView_Desc);
			push_message_list_layout.addView(ll_view);
			push_message_list_layout.addView(ll_main);
			
			//line 
			TextView tv_line = new TextView(getApplicationContext());
			tv_line.setPadding(15, 8, 15, 0);
			tv_line.setBackgroundColor(getResources().getColor(R.color.line_color));
			LinearLayout.LayoutParams lp_tv_line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  1);
			lp_tv_line.weight = 1;
			lp_tv_line.setMargins(5, 5, 5, 5);
			tv_line.setLayoutParams(lp_tv_line);
			push_message_list_layout.addView(tv_line);
		}
		Log.e("", "after setting all in show complain dialog");

	}


	
	//call api for send data for comments
		public String CallApiForSendDataComment(String complaint_id) {

			// Fetches comments and push messages for the complaint. Besides returning the reply
			// text, it fills the two lists right away on the background thread.
			String output = "[]";
			try 
			{		
					SoapObject request=new SoapObject(CommonUtilities.NAME_SPACE_URL,METHOD_NAME_GET_COOMENT);
					SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet=true;
					envelope.setOutputSoapObject(request);
					HttpTransportSE AH=new HttpTransportSE(CommonUtilities.All_SOAP_URL);
								
				
				  	PropertyInfo  pinfo=new PropertyInfo();
				    pinfo.setName(ParameterUtil.Id);
				    pinfo.setValue(complaint_id);
				    request.addProperty(pinfo);
				    
					try 
					{
						AH.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME_GET_COOMENT, envelope);
						Log.e("Response","IN TRY");
						output = parseResponse(envelope,"forward complaint response : ");
						parseResponseComment(output);
					} 
					catch (IOException e) 
					{
						Log.e("IOException", e.toString());
					} 
					catch (XmlPullParserException e) 
					{
						Log.e("Exception", e.toString());
					}
			} 
			catch (Exception e) {
				output = "";
				Log.e("Problem IN DOWNLOADING", ""+e);
			}
			return output;
		}
	
		//parse soap response
		public String parseResponse(SoapSerializationEnvelope envelope,
				String msg) {

			// A primitive reply is the service's JSON text and is returned as is. A complex
			// SoapObject reply is only logged and gives "[]". A SoapFault leaves the initial "",
			// so callers see non-JSON text in both failure cases.
			String output = "";
			try {
				if (envelope.getResponse() instanceof SoapPrimitive) {
					SoapPrimitive responseObj = (SoapPrimitive) envelope
							.getResponse();
					output = responseObj.toString();
					Log.e(msg, " Local forward complaint " + output);
				} else {
					output = "[]";
					SoapObject responseObj = (SoapObject) envelope.getResponse();
					Log.e(msg, responseObj + " Server ");
				}
			} catch (SoapFault e) {
				Log.e("Eroor in Parsing", e.toString());
			}
			return output;
		}
		//	it parse response for comments
		public void parseResponseComment(String output)
		{	
			// On "True" both lists are replaced with Gson-built lists from the "Comment" and
			// "PushMessage" arrays. If "PushMessage" is absent, the comments are already replaced
			// and the push list keeps its old contents. On "False" both lists stay unchanged.
			try {
				
				JSONObject jobj = new JSONObject(output);
				String result = jobj.getString("Result");
				if(result.equalsIgnoreCase("True"))
					{			  
					JSONArray json = jobj.getJSONArray("Comment");
					

					// Gson creates an ArrayList for a List type by default, which is what makes
					// this cast succeed.
					commentDtosArraryList =(ArrayList<ForwardCompalintCommentDTO>) new Gson().fromJson(json.toString(),
					        new TypeToken<List<ForwardCompalintCommentDTO>>(){}.getType());
					
					JSONArray json1=jobj.getJSONArray("PushMessage");
					
					pushMsgCommentList =(ArrayList<PushMsgCommentDto>) new Gson().fromJson(json1.toString(),
			        new TypeToken<List<PushMsgCommentDto>>(){}.getType());
					  
					
				}			
				else if(result.equalsIgnoreCase("False"))
				{				
					
				}
						
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		// scale bitmap
		public static Bitmap scaleBitmap(Bitmap bitmap, float wantedWidth,
				float wantedHeight) {

			// The width and height are scaled separately, so the aspect ratio is not kept. For
			// 400x200 to 100x100 the factors are 0.25 and 0.5, giving a square bitmap. A null
			// input returns null.
			if (bitmap == null) {
				return null;
			}
			int width1 = bitmap.getWidth();
			int height2 = bitmap.getHeight();
			float scaleWidth = wantedWidth / width1;
			float scaleHeight = wantedHeight / height2;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			return resizedBitmap;
		}
		public void SettingAppEnvornment() {
			// Calls setUrlByStateId with the configured STATE_ID and logs the handler URL before
			// and after, to show the effect.
			Log.e("Active URL..Before Set",CommonUtilities.IWitnessHandlerURL);
			CommanFunction.setUrlByStateId(ForwardComplaintActivity.this, CommonUtilities.STATE_ID);
			Log.e("Active URL..After Set",CommonUtilities.IWitnessHandlerURL);
		}
		//	download status data
		public void downloadStatusAsync() {
			// The empty-string argument is ignored; downloadStatus takes no input.
			DownloadStatusAsynctask statusAsynctask = new DownloadStatusAsynctask(); 
			statusAsynctask.execute("");
		}
		public class DownloadStatusAsynctask extends AsyncTask<String, String, String> {
			
			@Override
			protected void onPreExecute() {
				// Uses the separate dialog field, with a new dialog on each run, so it does not
				// touch the shared pd.
				dialog = new ProgressDialog(ForwardComplaintActivity.this);
				dialog.setCancelable(false);
				dialog.setMessage("Please Wait...");
				dialog.show();
				super.onPreExecute();
			}
			@Override
			protected String doInBackground(String... arg0) {
				Log.e("download category","download category");
				return downloadStatus();
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Exceptions from dismiss, such as a window that is already gone, are caught and
				// dropped so the result is still processed.
				if (dialog != null) {
					try {
						dialog.dismiss();
					} catch (Exception ex) {
					}
				}
				Log.e("onpost of category","onPost category");
				// statusStrings is rebuilt only when parsing yields at least one status. Otherwise
				// it stays as before, and when it is empty the next click tries the download
				// again.
				if(parseStatusResponse(result).equalsIgnoreCase("ok")){
					statusStrings = getStatusStrings(statusDtoList);
					Log.e("onpost of category","onPost statusStrings "+statusStrings.size());
					if(statusStrings.size()>0)
						handler1.sendEmptyMessage(0);
				}
				
			}
		}
		public String downloadStatus() {
			// GetStatus takes no parameters, so the request only names the operation.
			String response = "[]";
			try 
			{		
				SoapObject request=new SoapObject(CommonUtilities.NAME_SPACE_URL,METHOD_NAME_GET_STATUS);
				SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet=true;
				envelope.setOutputSoapObject(request);				
				HttpTransportSE AH=new HttpTransportSE(CommonUtilities.All_SOAP_URL);

					try 
					{
						AH.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME_GET_STATUS, envelope);
						Log.e("Response","IN TRY");
						response = parseResponse(envelope,"status response : ");
					} 
					catch (IOException e) 
					{
						Log.e("IOException", e.toString());
					} 
					catch (XmlPullParserException e) 
					{
						Log.e("Exception", e.toString());
					}
			} 
			catch (Exception e) {
				response = "";
				Log.e("Problem IN DOWNLOADING", ""+e);
			}
			
			return response;
		}
		// parse substatus response from server
		public String parseSubStatusResponse(String output){
			Log.e("parse Subcategory","parse Subcategory");
			// Returns "ok" only when Result is "True" and at least one sub-status was parsed, else
			// "fail". Android's org.json getString returns JSON text for an embedded array too, so
			// the value parses whether the server sends an array or a string holding one.
			String result = "fail";
			JSONObject jobj;
			try {
				jobj = new JSONObject(output);

				String response = jobj.getString("Result");
				if(response.equalsIgnoreCase("True"))
				{
					
					String value = jobj.getString("SubStatus");
				
					JSONArray json = new JSONArray(value);
					
					subStatusDtoList =(ArrayList<SubStatusDTO>) new Gson().fromJson(json.toString(),
					        new TypeToken<List<SubStatusDTO>>(){}.getType());

					Log.e("SubCategory List size..!", ""+subStatusDtoList.size());
					
					new JSONArray(new Gson().toJson(subStatusDtoList));
					if(subStatusDtoList.size()>0)
					    result = "ok";
				}
			} catch (JSONException e) {
				Log.e("exception in parse Member resp",e.toString());
			}				
			return result;
		}

		// parse status response from server
				public String parseStatusResponse(String output){
					Log.e("parse =====","parse Status");
					// Same as the sub-status parser but for the "Status" array. It replaces
					// statusDtoList whenever Result is "True", even if the list is empty, in which
					// case it reports "fail".
					String result = "fail";
					JSONObject jobj;
					try {
						jobj = new JSONObject(output);

						String response = jobj.getString("Result");
						if(response.equalsIgnoreCase("True"))
						{
							
							String value = jobj.getString("Status");
						
							JSONArray json = new JSONArray(value);
							
							statusDtoList =(ArrayList<StatusDTO>) new Gson().fromJson(json.toString(),
							        new TypeToken<List<StatusDTO>>(){}.getType());

							Log.e("SubCategory List size..!", ""+statusDtoList.size());
							
							if(statusDtoList.size()>0)
							    result = "ok";
						}
					} catch (JSONException e) {
						Log.e("exception in parse Member resp",e.toString());
					}				
					return result;
				}
		
		//	download substatus data
		public void downloadSubStatusAsync() {
			// The empty-string argument is ignored; downloadSubStatus reads statusId from the
			// field.
			DownloadSubStatusAsynctask substatusAsynctask = new DownloadSubStatusAsynctask(); 
			substatusAsynctask.execute("");
		}
		public class DownloadSubStatusAsynctask extends AsyncTask<String, String, String> {
			
			@Override
			protected void onPreExecute() {
				// Like the status task, it creates its own dialog in the dialog field on each run.
				dialog = new ProgressDialog(ForwardComplaintActivity.this);
				dialog.setCancelable(false);
				dialog.setMessage("Please Wait...");
				dialog.show();
				super.onPreExecute();
			}
			@Override
			protected String doInBackground(String... arg0) {
				Log.e("download Subcategory","download Subcategory");
				return downloadSubStatus();
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (dialog != null) {
					try {
						dialog.dismiss();
					} catch (Exception ex) {
					}
				}
				Log.e("onpost of Subcategory","onPost Subcategory");
				if(parseSubStatusResponse(result).equalsIgnoreCase("ok")){
					subStatusStrings = getSubStatusStrings(subStatusDtoList);

					// Opens the picker only when names were found and the sub-status label differs
					// from R.string.str_select. When the label equals that resource, the list is
					// only cached for the next button click.
					if(subStatusStrings.size()>0 && !btnSubStatus.getText().toString().equalsIgnoreCase(getResources().getString(R.string.str_select)))
						handler1.sendEmptyMessage(1);
				}
			}
		}
		
		//	call api for substatus data
		public String downloadSubStatus() {
			// Sends the current statusId as StatusId; the reply follows the same "[]" / "" failure
			// contract as the other helpers.
			String response = "[]";
			try 
			{		
				SoapObject request=new SoapObject(CommonUtilities.NAME_SPACE_URL,METHOD_NAME_GET_SUBSTATUS);
				SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet=true;
				envelope.setOutputSoapObject(request);				
				HttpTransportSE AH=new HttpTransportSE(CommonUtilities.All_SOAP_URL);
				
				PropertyInfo  pinfo=new PropertyInfo();
				    pinfo.setName(ParameterUtil.StatusId);
				    pinfo.setValue(statusId);
				    request.addProperty(pinfo);

					try 
					{
						AH.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME_GET_SUBSTATUS, envelope);
						Log.e("Response","IN TRY");
						response = parseResponse(envelope,"sub status response : ");
					} 
					catch (IOException e) 
					{
						Log.e("IOException", e.toString());
					} 
					catch (XmlPullParserException e) 
					{
						Log.e("Exception", e.toString());
					}
			} 
			catch (Exception e) {
				response = "";
				Log.e("Problem IN DOWNLOADING", ""+e);
			}		
			return response;
		}
		//getting string of substatus Names 
		public ArrayList<String> getSubStatusStrings(ArrayList<SubStatusDTO> dtoList)
		{
			// Copies names in DTO order, which keeps position i aligned with subStatusDtoList for
			// the picker's click handler. An empty list gives an empty result.
			ArrayList<String> stringList= new ArrayList<String>();
			for(int i=0;i<dtoList.size();i++)
			{
				stringList.add(dtoList.get(i).getSubStatus());
			}
			return stringList;		
		}
		//getting string of status Names 
		public ArrayList<String> getStatusStrings(ArrayList<StatusDTO> dtoList)
		{
			// Copies status names in DTO order so that ShowStatusDailog can map a clicked position
			// back to statusDtoList.
			ArrayList<String> stringList= new ArrayList<String>();
			for(int i=0;i<dtoList.size();i++)
			{
				stringList.add(dtoList.get(i).getStatus());
			}
			return stringList;		
		}
}
