/*
 * Shows a read-only confirmation screen for a visitor record handed over in the launching Intent
 * and, on confirm, submits it to a SOAP service. onCreate pulls a serialized SubmitInfoAddHotelDTO
 * and an image-name list from the Intent; getData copies the DTO into string fields, and setdata
 * writes those fields to the views and builds thumbnails. Confirm either runs FileUploadTask
 * first, which posts each named image file as a multipart upload and then starts
 * uploadInfoAsyncTask, or goes straight to uploadInfoAsyncTask when there are no images and no
 * signature. uploadInfoAsyncTask sends every field, plus the device IP and the lat/lon fields, in
 * one AddHotelVisitor call and closes the screen unless the reply contains "False".
 */
package com.info.traffic;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.adapter.MyListAdapter;
import com.info.comman.ParameterUtil;
import com.info.dto.ImgDto;
import com.info.dto.SubmitInfoAddHotelDTO;
import com.info.ui.HorizontalListView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ShowVisitorDetailsActivity extends AppCompatActivity{

	
	TextView txtPassportIssueDate,txtPassportValidTill,txtVisaNo,txtVisaIssueDate,txtPermanentAddress,txtVisaIssuePlace,txtVisaTillDate,
	txtNationality,txtIndiaEmployed,txtVisitPurpose,txtVerificationType,txt_arrival_date,txtVisaType,txtSenderName,txtSenderEmail,txtSenderMob,txtSenderDOB,
	txt_card_no,txtPassportNo,txtPassportIssuePlace,txtResidentialAddress,txtindiaAddressReffence,txtCheckinDate,txtCheckinTime,txtCheckOutDate,txtCheckOutTime,
	txt_arrival_from,txt_next_Destination,txtRoomNumber;

	/**
	 * Filled once in onCreate by getMobileIP and later read on the background thread by
	 * rattingFromServer; stays "" when no non-loopback IPv4 address is found.
	 */
	String ipAddress = "";
	HorizontalListView listImg;
	/**
	 * Replaced in onCreate by the "ImageList" Intent extra; entries are names that
	 * CommanFunction.getFileLocation resolves to files, both for thumbnails and for upload.
	 */
	ArrayList<String> ImageNameList = new ArrayList<String>();

	Button btnConfirm, btnCancel,btnEditDetail;
	/**
	 * Filled from the DTO by getData; the "" defaults only survive for fields getData does not
	 * assign, such as str_hotel_visitor_id, which is sent to the service as "".
	 */
	String str_verification_type = "",str_hotel_id = "",str_hotel_visitor_id="",str_nationality_type="",
			str_india_employed="",str_visa_type="",str_arrival_date="",str_visit_purpose="",str_sender_name="",str_sender_email="",
			str_sender_mob="",str_sender_dob="",str_cadr_no = "",str_passport_no = "",str_passport_issue_date="",str_passport_issue_place="",
			str_passport_valid_till = "",str_visa_no = "",str_visa_issue_date="",str_visa_issue_place="",str_visa_till_date="",
			str_permanent_address = "",str_residential_address = "",str_indian_address_reffrence = "",str_sender_contact_no="",str_checkin_date="",
			str_checkin_time="",str_checkout_date="",str_checkout_time="",str_stay_duration="",str_arrival_from="",str_next_destination="",
			str_captured_images="",str_room_number="";
	/**
	 * strVisitorSignature is a file name like the entries of ImageNameList; lat and lon are not
	 * assigned in this class and are sent as they stand.
	 */
	String strVisitorSignature="",lat = "", lon = "";

	/**
	 * Shared by uploadInfoAsyncTask: created and shown in onPreExecute, dismissed in
	 * onPostExecute.
	 */
	ProgressDialog pg;

	String ImageNameString = "";
	SubmitInfoAddHotelDTO submitInfoAddHotelDTO;
	/**
	 * Used both as the SOAP operation name and as the suffix of the SOAPAction header, so the two
	 * always match.
	 */
	private final String METHOD_NAME = "AddHotelVisitor";
	Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_visitor_details);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		TextView txtTitle = mToolbar.findViewById(R.id.toolbar_title);
		txtTitle.setText("Confirmation");

		// Runs before any network task so that the URLs in CommonUtilities are set up before
		// either upload task reads them.
		SettingAppEnvornment();
		initialize();
		Log.e("article detail activity", "article detail activity");

		// Read once here on the main thread; a network change afterwards is not reflected in the
		// submitted IP.
		ipAddress = getMobileIP();

		// getExtras() returns null when the Intent carries no extras, so launching without the DTO
		// fails here.
		submitInfoAddHotelDTO = (SubmitInfoAddHotelDTO) getIntent().getExtras().getSerializable("SubmitInfoAddHotelDTO");
		ImageNameList =  getIntent().getStringArrayListExtra("ImageList");
		// getData must run before setdata, because setdata only reads the string fields that
		// getData fills.
		getData();
		setdata();
	}

	public void initialize()
	{
		
		txtVisitPurpose = (TextView)findViewById(R.id.txtVisitPurpose);
		txtVerificationType = (TextView)findViewById(R.id.txtVerificationType);
		txt_arrival_date = (TextView)findViewById(R.id.txt_arrival_date);
		txtVisaType = (TextView)findViewById(R.id.txtVisaType);
		txtSenderName = (TextView)findViewById(R.id.txtSenderName);
		txtSenderEmail = (TextView)findViewById(R.id.txtSenderEmail);
		txtSenderMob = (TextView)findViewById(R.id.txtSenderMob);
		txtSenderDOB = (TextView)findViewById(R.id.txtSenderDOB);
		txt_card_no = (TextView)findViewById(R.id.txt_card_no);
		txtPassportNo = (TextView)findViewById(R.id.txtPassportNo);
		txtPassportIssueDate = (TextView)findViewById(R.id.txtPassportIssueDate);
		txtPassportIssuePlace = (TextView)findViewById(R.id.txtPassportIssuePlace);
		txtPassportValidTill = (TextView)findViewById(R.id.txtPassportValidTill);
		txtVisaNo = (TextView)findViewById(R.id.txtVisaNo);
		txtVisaIssueDate = (TextView)findViewById(R.id.txtVisaIssueDate);
		txtVisaIssuePlace = (TextView)findViewById(R.id.txtVisaIssuePlace);
		txtVisaTillDate = (TextView)findViewById(R.id.txtVisaTillDate);
		txtPermanentAddress = (TextView)findViewById(R.id.txtPermanentAddress);
		txtResidentialAddress = (TextView)findViewById(R.id.txtResidentialAddress);
		txtindiaAddressReffence = (TextView)findViewById(R.id.txtindiaAddressReffence);
		txtCheckinDate = (TextView)findViewById(R.id.txtCheckinDate);
		txtCheckinTime = (TextView)findViewById(R.id.txtCheckinTime);
		txtCheckOutDate = (TextView)findViewById(R.id.txtCheckOutDate);
		txtCheckOutTime = (TextView)findViewById(R.id.txtCheckOutTime);
		txt_arrival_from = (TextView)findViewById(R.id.txt_arrival_from);
		txt_next_Destination = (TextView)findViewById(R.id.txt_next_Destination);
		txtRoomNumber = (TextView)findViewById(R.id.txtRoomNumber);
		txtNationality = (TextView)findViewById(R.id.txtNationality);
		txtIndiaEmployed = (TextView)findViewById(R.id.txtIndiaEmployed);
		listImg = (HorizontalListView)findViewById(R.id.listImg);

		btnConfirm = (Button) findViewById(R.id.btnConfirm);
		btnCancel = (Button)findViewById(R.id.btnCancel);

		// All three buttons get their own ButtonClick instance, but it keeps no state, so dispatch
		// depends only on the view id.
		btnConfirm.setOnClickListener(new ButtonClick());
		btnCancel.setOnClickListener(new ButtonClick());

		btnEditDetail = (Button)findViewById(R.id.btnEditDetail);
		btnEditDetail.setOnClickListener(new ButtonClick());

	}

	/**
	 * Copies the string fields into the views, then builds the thumbnail strip from the image
	 * names, with the signature last.
	 */
	private void setdata()
	{

		txtVisitPurpose.setText(str_visit_purpose);
		txtVerificationType.setText(str_verification_type);
		txt_arrival_date.setText(str_arrival_date);
		txtSenderName.setText(str_sender_name);
		txtSenderEmail.setText(str_sender_email);
		txtSenderMob.setText(str_sender_mob);
		txtSenderDOB.setText(str_sender_dob);
		txt_card_no.setText(str_cadr_no);

		txtPermanentAddress.setText(str_permanent_address);
		txtResidentialAddress.setText(str_residential_address);
		txtindiaAddressReffence.setText(str_indian_address_reffrence);

		txtCheckinDate.setText(str_checkin_date);
		txtCheckinTime.setText(str_checkin_time);
		txtCheckOutDate.setText(str_checkout_date);
		txtCheckOutTime.setText(str_checkout_time);

		txt_arrival_from.setText(str_arrival_from);
		txt_next_Destination.setText(str_next_destination);
		txt_arrival_date.setText(str_arrival_date);
		txtRoomNumber.setText(str_room_number);


		// Case-sensitive exact match: only "true" shows Yes, while "True", "" or any other value
		// shows No.
		if (str_india_employed.equals("true"))
		{
			txtIndiaEmployed.setText("Yes");
		}else
		{
			txtIndiaEmployed.setText("No");
		}

		// Passport and visa fields are only written when non-empty, so the layout's own text stays
		// visible for visitors without them; a null field would throw here.
		if (!str_passport_no.equalsIgnoreCase("")) {
			txtPassportNo.setText(str_passport_no);
		}

		if (!str_passport_issue_date.equalsIgnoreCase("")) {
			txtPassportIssueDate.setText(str_passport_issue_date);
		}

		if (!str_passport_issue_place.equalsIgnoreCase("")) {
			txtPassportIssuePlace.setText(str_passport_issue_place);
		}

		if (!str_passport_valid_till.equalsIgnoreCase("")) {
			txtPassportValidTill.setText(str_passport_valid_till);
		}

		if (!str_visa_no.equalsIgnoreCase("")) {
			txtVisaNo.setText(str_visa_no);
		}

		if (!str_indian_address_reffrence.equalsIgnoreCase("")) {
			txtindiaAddressReffence.setText(str_indian_address_reffrence);
		}

		if (!str_visa_issue_date.equalsIgnoreCase("")) {
			txtVisaIssueDate.setText(str_visa_issue_date);
		}

		if (!str_visa_issue_place.equalsIgnoreCase("")) {
			txtVisaIssuePlace.setText(str_visa_issue_place);
		}

		if (!str_visa_till_date.equalsIgnoreCase("")) {
			txtVisaTillDate.setText(str_visa_till_date);
		}

		if (!str_visa_type.equalsIgnoreCase("")) {
			txtVisaType.setText(str_visa_type);
		}

		txtNationality.setText(str_nationality_type);

		ArrayList<ImgDto> imgDto = new ArrayList<ImgDto>();
		// One ImgDto per image name, in list order, so the strip order matches the upload order
		// used on confirm.
		for (int i = 0; i < ImageNameList.size(); i++) {
			Bitmap bitmap = null;
			ImgDto dto = new ImgDto();
			try {
				Log.e("Image Name in refresh", ImageNameList.get(i));
				bitmap = decodeSmallUri(Uri.fromFile(CommanFunction.getFileLocation(ShowVisitorDetailsActivity.this,
						ImageNameList.get(i))));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			// When decoding fails the bitmap is null, scaleBitmap returns null and the dto is
			// still added, so the strip keeps one cell per name.
			dto.setImageBitMap(scaleBitmap(bitmap, 100, 100));
			imgDto.add(dto);
		}

		// The signature gets a thumbnail only when a signature name is set, and it is always
		// placed after the captured images.
		if (!strVisitorSignature.equals("")) {
			Bitmap bitmap = null;
			ImgDto dto = new ImgDto();
			try {
				Log.e("strVisitorSignature in refresh", strVisitorSignature);
				bitmap = decodeSmallUri(Uri.fromFile(CommanFunction.getFileLocation(ShowVisitorDetailsActivity.this,
						strVisitorSignature)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			dto.setImageBitMap(scaleBitmap(bitmap, 100, 100));
			imgDto.add(dto);
		}
		MyListAdapter adapter = new MyListAdapter(ShowVisitorDetailsActivity.this, imgDto);
		listImg.setAdapter(adapter);
	}


	/**
	 * Reads every value from the DTO into fields. Some fields are assigned twice, and the later
	 * assignment wins: str_india_employed ends up with getIsIndiaEmployed(), not
	 * getIsindiaEmployee(), and the nationality and arrival-date values are simply read again.
	 */
	private void getData() {

		str_hotel_id = submitInfoAddHotelDTO.getHotelId();
		str_sender_name = submitInfoAddHotelDTO.getVisitorName();
		str_sender_email = submitInfoAddHotelDTO.getVisitorEmailId();
		str_sender_dob = submitInfoAddHotelDTO.getVisitorDOB();
		str_sender_mob = submitInfoAddHotelDTO.getVisitorContactNo();
		str_cadr_no = submitInfoAddHotelDTO.getVerificationNo();
		str_permanent_address = submitInfoAddHotelDTO.getVisitorPermanentAddress();
		str_residential_address = submitInfoAddHotelDTO.getVisitorResidentialAddress();
		str_indian_address_reffrence = submitInfoAddHotelDTO.getIndiaAddressReference();
		str_sender_contact_no = submitInfoAddHotelDTO.getVisitorContactNo();
		str_checkin_date = submitInfoAddHotelDTO.getHotelCheckInDate();
		str_checkin_time = submitInfoAddHotelDTO.getHotelCheckInTime();
		str_checkout_date = submitInfoAddHotelDTO.getHotelCheckOutDate();
		str_checkout_time = submitInfoAddHotelDTO.getHotelCheckOutTime();
		str_stay_duration = submitInfoAddHotelDTO.getStayDuration();
		str_arrival_from = submitInfoAddHotelDTO.getArrivedFrom();
		str_next_destination = submitInfoAddHotelDTO.getNextDestinationPlace();
		str_captured_images = submitInfoAddHotelDTO.getCaptureImages();
		str_room_number = submitInfoAddHotelDTO.getRoomNumber();
		str_nationality_type = submitInfoAddHotelDTO.getNationality();
		str_india_employed = submitInfoAddHotelDTO.getIsindiaEmployee();
		str_verification_type = submitInfoAddHotelDTO.getVerificationType();
		str_arrival_date = submitInfoAddHotelDTO.getIndiaArrivalDate();
		str_visit_purpose=submitInfoAddHotelDTO.getVisitPurpose();
		str_indian_address_reffrence = submitInfoAddHotelDTO.getIndiaAddressReference();

		str_passport_no = submitInfoAddHotelDTO.getPassportNo();
		str_passport_issue_date = submitInfoAddHotelDTO.getPassportIssueDate();
		str_passport_issue_place = submitInfoAddHotelDTO.getPassportIssuePlace();
		str_passport_valid_till = submitInfoAddHotelDTO.getPassportValidTill();
		str_visa_no = submitInfoAddHotelDTO.getVisaNo();
		str_visa_issue_date = submitInfoAddHotelDTO.getVisaIssueDate();
		str_visa_issue_place = submitInfoAddHotelDTO.getVisaIssuePlace();
		str_visa_till_date = submitInfoAddHotelDTO.getVisaValidTill();
		str_visa_type = submitInfoAddHotelDTO.getVisaType();

		str_nationality_type = submitInfoAddHotelDTO.getNationality();
		str_india_employed = submitInfoAddHotelDTO.getIsIndiaEmployed();
		str_arrival_date = submitInfoAddHotelDTO.getIndiaArrivalDate();

		// The signature file name is used both for the thumbnail in setdata and as the last upload
		// entry on confirm.
		strVisitorSignature = submitInfoAddHotelDTO.getSignatureImage();

		 Log.e("str_checkin_date  --->", str_checkin_date);
		 Log.e("str_checkin_time  --->", str_checkin_time);
		 Log.e("str_checkout_time  --->", str_checkout_time);
		 Log.e("str_checkout_date  --->", str_checkout_date);

	}

	
	public class ButtonClick implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId()) {
			// Cancel and Edit both only close this screen without a result; the caller decides
			// what happens next.
			case R.id.btnCancel:
				finish();
				break;
			
			case R.id.btnEditDetail:
				finish();
				break;
				
			case R.id.btnConfirm:
				ArrayList<String > ImageNameListFinal = new ArrayList<String>();

				// Uploads files first when there is at least one image or a signature; otherwise
				// the record is sent directly with no file step.
				if(ImageNameList.size() > 0 || !strVisitorSignature.equals("")){
					for (int i = 0; i < ImageNameList.size() ; i++)
						ImageNameListFinal.add(ImageNameList.get(i));

					// The signature name is appended even when it is "", since FileUploadTask
					// skips blank entries; with images and no signature the list therefore ends
					// with "".
					ImageNameListFinal.add(strVisitorSignature);

					new FileUploadTask().execute(ImageNameListFinal);
				}else {
					// Arguments are positional and must keep the exact order that doInBackground
					// unpacks as params[0] to params[35]; reordering here silently sends values
					// under the wrong SOAP names.
					new uploadInfoAsyncTask().execute(str_hotel_visitor_id, str_sender_name, str_sender_dob, str_permanent_address,
							str_residential_address, str_indian_address_reffrence, str_sender_mob, str_sender_contact_no, str_sender_email,
							str_nationality_type, str_passport_no, str_passport_issue_place, str_passport_issue_date,
							str_passport_valid_till, str_visa_no, str_visa_issue_place, str_visa_issue_date, str_visa_till_date,
							str_visa_type, str_arrival_from, str_arrival_date, str_checkin_date, str_checkin_time, str_checkout_date,
							str_checkout_time, str_stay_duration,
							str_india_employed, str_visit_purpose, str_next_destination, str_hotel_id, CommonUtilities.CITY_ID,
							str_captured_images, str_verification_type, str_cadr_no,
							str_room_number,	strVisitorSignature);
				}

				break;

			
			default:
				break;
			}
		}
	}
	
	/**
	 * Runs the AddHotelVisitor SOAP call off the main thread, with the activity's pg dialog
	 * covering the screen while it runs.
	 */
	public class uploadInfoAsyncTask extends AsyncTask<String, String, String> {
		
		
		String UserRating = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new dialog is made per run and cannot be cancelled, so the user cannot leave the
			// screen while the request is in flight.
			pg = new ProgressDialog(ShowVisitorDetailsActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
		}

		@Override
		protected String doInBackground(String... params)
		{
			// Index order mirrors the execute() calls in ButtonClick and FileUploadTask;
			// params[30] is the city id taken from CommonUtilities.CITY_ID.
			String strhotel_visitor_id = params[0];
			String strsender_name = params[1];
			String strsender_dob = params[2];
			String strpermanent_address = params[3];
			String strresidential_address = params[4];
			String strindian_address_reffrence = params[5];
			String strsender_mob = params[6];
			String strsender_contact_no = params[7];
			String strsender_email = params[8];
			String strnationality_type = params[9];
			String strpassport_no = params[10];
			String strpassport_issue_place = params[11];
			String strpassport_issue_date = params[12];
			String strpassport_valid_till = params[13];
			String strvisa_no = params[14];
			String strvisa_issue_place = params[15];
			String strvisa_issue_date = params[16];
			String strvisa_till_date = params[17];
			String strvisa_type = params[18];
			String strarrival_from = params[19];
			String strarrival_date = params[20];
			String strcheckin_date = params[21];
			String strcheckin_time = params[22];
			String strcheckout_date = params[23];
			String strcheckout_time = params[24];
			String strstay_duration = params[25];
			String strindia_employed = params[26];
			String strvisit_purpose = params[27];
			String strnext_destination = params[28];
			String strhotel_id = params[29];
			String strcity_id = params[30];
			String strcaptured_images = params[31];
			String strverification_type = params[32];
			String strcadr_no = params[33];
			String strroom_number = params[34];
			String strVisitorSignature = params[35];

			Log.e("HotelVisitorId",strhotel_visitor_id);
			Log.e("ArrivedFrom",strarrival_from);
			Log.e("IndiaArrivalDate",strarrival_date);
			Log.e("HotelCheckInDate",strcheckin_date);
			Log.e("HotelCheckInTime",strcheckin_time);
			Log.e("HotelCheckOutDate",strcheckout_date);
			Log.e("HotelCheckOutTime",strcheckout_time);
			Log.e("StayDuration",strstay_duration);
			Log.e("IsIndiaEmployed",strindia_employed);
			Log.e("VisitPurpose",strvisit_purpose);
			Log.e("NextDestinationPlace",strnext_destination);
			Log.e("HotelId",strhotel_id);
			Log.e("city_id",strcity_id);
			Log.e("CaptureImages",strcaptured_images);
			Log.e("VerificationType",strverification_type);
			Log.e("RoomNumber",strroom_number);
			Log.e("signature",strVisitorSignature);

			// Returns the service's raw string on success, or a fallback JSON string with Result
			// "False" when the call fails with an I/O or XML parsing error.
			String response = rattingFromServer(strhotel_visitor_id, strsender_name, strsender_dob, strpermanent_address,
							strresidential_address,strindian_address_reffrence, strsender_mob, strsender_contact_no, strsender_email,
							strnationality_type, strpassport_no,strpassport_issue_place,strpassport_issue_date,strpassport_valid_till,
							strvisa_no,strvisa_issue_place,strvisa_issue_date,strvisa_till_date,strvisa_type,
							strarrival_from,strarrival_date,strcheckin_date,strcheckin_time,strcheckout_date,
							strcheckout_time,strstay_duration,strindia_employed,strvisit_purpose,strnext_destination,
							strhotel_id,strcity_id,strcaptured_images,strverification_type,strcadr_no,strroom_number,	strVisitorSignature);

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Dismissal errors are swallowed so that the result handling below still runs, for
			// example if the dialog's window is already gone.
			if (pg != null) {
				try {
					pg.dismiss();
				} catch (Exception e) {

				}
			}

			// Any reply containing "False" anywhere, including the fallback from
			// rattingFromServer, takes the else branch: a toast is shown and the screen stays open
			// so the user can retry.
			if (!result.toString().trim().contains("False")){

				try {
					JSONObject json = new JSONObject(result);

					String strResult= json.getString("Result");

					// Only Result "True" sets RESULT_OK for the caller; a "False" value or a
					// missing key leaves the result unset.
					if(strResult.equalsIgnoreCase("True"))
					{
						setResult(RESULT_OK, null);
						Toast.makeText(getApplicationContext(), "Your feedback received successfully!", Toast.LENGTH_LONG).show();
						finish();

					}
					else if(strResult.equalsIgnoreCase("False"))
					{
						Toast.makeText(getApplicationContext(), "Please try again later!", Toast.LENGTH_LONG).show();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Runs after the try block in every case on this branch, so the screen closes even
				// when the JSON fails to parse or Result is neither True nor False.
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "Please try again later!", Toast.LENGTH_LONG).show();
			}

		}

		/**
		 * Builds one SOAP request with a property per argument, named by ParameterUtil constants,
		 * plus the activity's ipAddress, lat and lon; runs on the background thread.
		 */
		public String rattingFromServer(String strhotel_visitor_id, String strsender_name, String strsender_dob,
								 String strpermanent_address, String strresidential_address, String strindian_address_reffrence,
								 String strsender_mob, String strsender_contact_no, String strsender_email, String strnationality_type,
								 String strpassport_no,String strpassport_issue_place,String strpassport_issue_date,String strpassport_valid_till,
								 String strvisa_no,String strvisa_issue_place,String strvisa_issue_date,String strvisa_till_date,String strvisa_type,
								 String strarrival_from,String strarrival_date,String strcheckin_date,String strcheckin_time,String strcheckout_date,
								 String strcheckout_time,String strstay_duration,String strindia_employed,String strvisit_purpose,String strnext_destination,
								 String strhotel_id,String strcity_id,String strcaptured_images,String strverification_type,String strcadr_no,String strroom_number,
								 String strVisitorSignature)
		{

			// The namespace and METHOD_NAME must match the service's operation, or the call will
			// not be routed to AddHotelVisitor.
			SoapObject request = new SoapObject(CommonUtilities.NAME_SPACE_URL,METHOD_NAME);
			
			PropertyInfo pi1 = new PropertyInfo();
			pi1.setName(ParameterUtil.HotelVisitorId);
			pi1.setValue(strhotel_visitor_id);
			request.addProperty(pi1);

			PropertyInfo pi2 = new PropertyInfo();
			pi2.setName(ParameterUtil.VisitorName);
			pi2.setValue(strsender_name);
			request.addProperty(pi2);

			PropertyInfo pi3 = new PropertyInfo();
			pi3.setName(ParameterUtil.VisitorDOB);
			pi3.setValue(strsender_dob);
			request.addProperty(pi3);

			PropertyInfo pi4 = new PropertyInfo();
			pi4.setName(ParameterUtil.VisitorPermanentAddress);
			pi4.setValue(strpermanent_address);
			request.addProperty(pi4);

			PropertyInfo pi41 = new PropertyInfo();
			pi41.setName(ParameterUtil.VisitorResidentialAddress);
			pi41.setValue(strresidential_address);
			request.addProperty(pi41);

			PropertyInfo pi5 = new PropertyInfo();
			pi5.setName(ParameterUtil.IndiaAddressReference);
			pi5.setValue(strindian_address_reffrence);
			request.addProperty(pi5);

			PropertyInfo pi6 = new PropertyInfo();
			pi6.setName(ParameterUtil.VisitorContactNo);
			pi6.setValue(strsender_mob);
			request.addProperty(pi6);

			PropertyInfo pi7 = new PropertyInfo();
			pi7.setName(ParameterUtil.VisitorIndiaContactNo);
			pi7.setValue(strsender_contact_no);
			request.addProperty(pi7);

			PropertyInfo pi8 = new PropertyInfo();
			pi8.setName(ParameterUtil.VisitorEmailId);
			pi8.setValue(strsender_email);
			request.addProperty(pi8);

			PropertyInfo pi9 = new PropertyInfo();
			pi9.setName(ParameterUtil.Nationality);
			pi9.setValue(strnationality_type);
			request.addProperty(pi9);

			PropertyInfo pi10 = new PropertyInfo();
			pi10.setName(ParameterUtil.PassportNo);
			pi10.setValue(strpassport_no);
			request.addProperty(pi10);

			PropertyInfo pi11 = new PropertyInfo();
			pi11.setName(ParameterUtil.PassportIssuePlace);
			pi11.setValue(strpassport_issue_place);
			request.addProperty(pi11);

			PropertyInfo pi12 = new PropertyInfo();
			pi12.setName(ParameterUtil.PassportIssueDate);
			pi12.setValue(strpassport_issue_date);
			request.addProperty(pi12);

			PropertyInfo pi13 = new PropertyInfo();
			pi13.setName(ParameterUtil.PassportValidTill);
			pi13.setValue(strpassport_valid_till);
			request.addProperty(pi13);

			PropertyInfo pi14 = new PropertyInfo();
			pi14.setName(ParameterUtil.VisaNo);
			pi14.setValue(strvisa_no);
			request.addProperty(pi14);

			PropertyInfo pi15 = new PropertyInfo();
			pi15.setName(ParameterUtil.VisaIssuePlace);
			pi15.setValue(strvisa_issue_place);
			request.addProperty(pi15);

			PropertyInfo pi16 = new PropertyInfo();
			pi16.setName(ParameterUtil.VisaIssueDate);
			pi16.setValue(strvisa_issue_date);
			request.addProperty(pi16);

			PropertyInfo pi17 = new PropertyInfo();
			pi17.setName(ParameterUtil.VisaValidTill);
			pi17.setValue(strvisa_till_date);
			request.addProperty(pi17);

			PropertyInfo pi18 = new PropertyInfo();
			pi18.setName(ParameterUtil.VisaType);
			pi18.setValue(strvisa_type);
			request.addProperty(pi18);

			PropertyInfo pi19 = new PropertyInfo();
			pi19.setName(ParameterUtil.ArrivedFrom);
			pi19.setValue(strarrival_from);
			request.addProperty(pi19);

			PropertyInfo pi20 = new PropertyInfo();
			pi20.setName(ParameterUtil.IndiaArrivalDate);
			pi20.setValue(strarrival_date);
			request.addProperty(pi20);

			PropertyInfo pi21 = new PropertyInfo();
			pi21.setName(ParameterUtil.HotelCheckInDate);
			pi21.setValue(strcheckin_date);
			request.addProperty(pi21);

			PropertyInfo pi22 = new PropertyInfo();
			pi22.setName(ParameterUtil.HotelCheckInTime);
			pi22.setValue(strcheckin_time);
			request.addProperty(pi22);

			PropertyInfo pi23 = new PropertyInfo();
			pi23.setName(ParameterUtil.HotelCheckOutDate);
			pi23.setValue(strcheckout_date);
			request.addProperty(pi23);

			PropertyInfo pi24 = new PropertyInfo();
			pi24.setName(ParameterUtil.HotelCheckOutTime);
			pi24.setValue(strcheckout_time);
			request.addProperty(pi24);

			PropertyInfo pi25 = new PropertyInfo();
			pi25.setName(ParameterUtil.StayDuration);
			pi25.setValue(strstay_duration);
			request.addProperty(pi25);

			PropertyInfo pi26 = new PropertyInfo();
			pi26.setName(ParameterUtil.IsIndiaEmployed);
			pi26.setValue(strindia_employed);
			request.addProperty(pi26);

			PropertyInfo pi27 = new PropertyInfo();
			pi27.setName(ParameterUtil.VisitPurpose);
			pi27.setValue(strvisit_purpose);
			request.addProperty(pi27);

			PropertyInfo pi28 = new PropertyInfo();
			pi28.setName(ParameterUtil.NextDestinationPlace);
			pi28.setValue(strnext_destination);
			request.addProperty(pi28);

			PropertyInfo pi29 = new PropertyInfo();
			pi29.setName(ParameterUtil.HotelId);
			pi29.setValue(strhotel_id);
			request.addProperty(pi29);

			PropertyInfo pi30 = new PropertyInfo();
			pi30.setName(ParameterUtil.city_id);
			pi30.setValue(strcity_id);
			request.addProperty(pi30);

			PropertyInfo pi31 = new PropertyInfo();
			pi31.setName(ParameterUtil.CaptureImages);
			pi31.setValue(strcaptured_images);
			request.addProperty(pi31);

			PropertyInfo pi32 = new PropertyInfo();
			pi32.setName(ParameterUtil.VerificationType);
			pi32.setValue(strverification_type);
			request.addProperty(pi32);

			PropertyInfo pi33 = new PropertyInfo();
			pi33.setName(ParameterUtil.VerificationNo);
			pi33.setValue(strcadr_no);
			request.addProperty(pi33);

			PropertyInfo pi34 = new PropertyInfo();
			pi34.setName(ParameterUtil.RoomNo);
			pi34.setValue(strroom_number);
			request.addProperty(pi34);

			// These three values come from activity fields rather than parameters, so they reflect
			// the state at the moment this background call runs.
			PropertyInfo pi35 = new PropertyInfo();
			pi35.setName(ParameterUtil.IPAddress);
			pi35.setValue(ipAddress);
			request.addProperty(pi35);

			PropertyInfo pi36 = new PropertyInfo();
			pi36.setName(ParameterUtil.Latitude);
			pi36.setValue(lat);
			request.addProperty(pi36);


			PropertyInfo pi37 = new PropertyInfo();
			pi37.setName(ParameterUtil.Longtitude);
			pi37.setValue(lon);
			request.addProperty(pi37);
			
			PropertyInfo pi38 = new PropertyInfo();
			pi38.setName(ParameterUtil.SignatureImage);
			pi38.setValue(strVisitorSignature);
			request.addProperty(pi38);

		
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			// dotNet makes ksoap2 serialize the request in the form ASP.NET-style services expect.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE aht = new HttpTransportSE(CommonUtilities.All_SOAP_URL);

			try {
				// The SOAPAction is SOAP_ACTION_URL followed by METHOD_NAME; the endpoint is
				// All_SOAP_URL.
				aht.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME, envelope);
				// The response is expected to be a single primitive string, which onPostExecute
				// then parses as JSON.
				SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
				Log.e("Response", "" + result.toString());
				return result.toString();
			} catch (IOException aE) {
				Log.e("IOException", aE.toString());
			} catch (XmlPullParserException aE) {
				Log.e("Exception", aE.toString());
			}
			// Reached only after a caught IOException or XmlPullParserException; its "False" makes
			// onPostExecute show the retry toast.
			return "{\"Result\":\"False\"}";
		}

	}
	
	 /**
	  * Sets up the URLs from CommonUtilities.STATE_ID via CommanFunction, logging All_URL before
	  * and after so the switch can be checked in the log.
	  */
	 public void SettingAppEnvornment() {
		 Log.e("Active URL..Before Set", CommonUtilities.All_URL);
		 CommanFunction.setUrlByStateId(ShowVisitorDetailsActivity.this, CommonUtilities.STATE_ID);
		 Log.e("Active URL..After Set", CommonUtilities.All_URL);
	 }

	/**
	 * Walks every interface and address in enumeration order and returns the first address that is
	 * not loopback and is IPv4; for example, on a device with only loopback and one Wi-Fi IPv4
	 * address, it returns the Wi-Fi address. Returns "" when none matches or enumeration fails.
	 */
	public static String getMobileIP() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()  && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())){
						String ip = inetAddress.getHostAddress().toString();
						return ip;
					}

				}
			}
		} catch (SocketException ex) {
			Log.e("dhjkfgdhfg","Exception in Get IP Address: "+ ex.toString());
		}

		return "";
	}


	private Bitmap decodeSmallUri(Uri uri) throws FileNotFoundException {

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads the image dimensions into options.outWidth and outHeight
		// without allocating pixels.
		options.inJustDecodeBounds = true;
		CommanFunction.decodeUri(this, uri, options);

		// The new size we want to scale to
		final int REQUIRED_SIZE = 100;

		// Find the correct scale value. It should be the power of 2.
		int width_tmp = options.outWidth, height_tmp = options.outHeight;
		// Halves while both halves stay at least 100: for 1600x1200 the steps are 800x600,
		// 400x300, 200x150, then 75 < 100 stops it, giving scale 8 and a decoded image of about
		// 200x150.
		int scale = 1;
		while (true) {
			if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}

		// Decode with inSampleSize
		BitmapFactory.Options options2 = new BitmapFactory.Options();
		// The second pass decodes the pixels with the power-of-two sample size, so memory use is
		// bounded before the exact scaling step.
		options2.inSampleSize = scale;
		return CommanFunction.decodeUri(this, uri, options2);
	}



	/**
	 * Stretches to exactly newWidth by newHeight without keeping the aspect ratio: a 200x150
	 * bitmap gets factors 0.5 and about 0.667 and comes out 100x100. A null input returns null
	 * instead of throwing.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth, float newHeight) {
		if (bitmapToScale == null)
			return null;
//get the original width and height
		int width = bitmapToScale.getWidth();
		int height = bitmapToScale.getHeight();
// create a matrix for the manipulation
		Matrix matrix = new Matrix();
// resize the bit map
		matrix.postScale(newWidth / width, newHeight / height);
// recreate the new Bitmap and set it back
		return Bitmap.createBitmap(bitmapToScale, 0, 0,
				bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix, true);
	}

	/**
	 * Uploads the listed image files one by one over HTTP multipart and, only when the last upload
	 * reply is "ok", starts uploadInfoAsyncTask with the visitor fields.
	 */
	class FileUploadTask extends AsyncTask<ArrayList<String >, Integer, String> {
		ProgressDialog pd;
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// The dialog is non-cancelable and stays up until onPostExecute, which then hands over
			// to uploadInfoAsyncTask's own dialog.
			dialog = new ProgressDialog(ShowVisitorDetailsActivity.this);
			dialog.show();
			dialog.setCancelable(false);
			dialog.setMessage("Please Wait...");

		}

		@SafeVarargs
		@Override
		protected final String doInBackground(ArrayList<String >... sUrl) {

			// Only the first list is used; ButtonClick always passes exactly one.
			ArrayList<String > uploadImageList = sUrl[0];

			String responseFromImageUpload = "";
			for (int i = 0; i < uploadImageList.size(); i++) {
				// Blank names are skipped, which covers the "" signature entry ButtonClick may
				// append.
				if (!uploadImageList.get(i).equalsIgnoreCase("")) {
					responseFromImageUpload = uploadImage(uploadImageList.get(i));
					// Stops at the first null or non-"ok" reply (case-insensitive), so later files
					// are not sent and that reply becomes the result.
					if (responseFromImageUpload == null || !responseFromImageUpload.equalsIgnoreCase("ok"))
						break;
				}

			}
			// The result is the reply of the last upload attempted; if every name was blank it
			// stays "", which onPostExecute treats as a failure.
			return responseFromImageUpload;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		/**
		 * Set in uploadImage before the request executes, so the progress callback divides by the
		 * size of the current file's multipart body.
		 */
		long totalSize;

		@Override
		protected void onPostExecute(String result) {

			try {
				dialog.dismiss();
				// Only an "ok" from the final attempted upload continues to the record submission;
				// null, "" or any other reply shows the retry toast and keeps the screen open.
				if (result != null && result.equalsIgnoreCase("ok")) {
					new uploadInfoAsyncTask().execute(str_hotel_visitor_id, str_sender_name, str_sender_dob, str_permanent_address,
							str_residential_address, str_indian_address_reffrence, str_sender_contact_no, str_sender_mob, str_sender_email,
							str_nationality_type, str_passport_no, str_passport_issue_place, str_passport_issue_date,
							str_passport_valid_till, str_visa_no, str_visa_issue_place, str_visa_issue_date, str_visa_till_date,
							str_visa_type, str_arrival_from, str_arrival_date, str_checkin_date, str_checkin_time, str_checkout_date,
							str_checkout_time, str_stay_duration,
							str_india_employed, str_visit_purpose, str_next_destination, str_hotel_id, CommonUtilities.CITY_ID,
							str_captured_images, str_verification_type, str_cadr_no,
							str_room_number,	strVisitorSignature);
				} else {
					Toast.makeText(ShowVisitorDetailsActivity.this, "Please try again...", Toast.LENGTH_SHORT)
							.show();
				}

			} catch (Exception e) {
				Log.e("exc..", e.toString());
			}

		}

		/**
		 * Posts one file as the "uploaded_file" part to CommonUtilities.IWitnessUplodImage and
		 * returns the response body as text, or null when anything throws.
		 */
		public String uploadImage(String ImagePath) {
			String serverResponse = "";
			HttpClient client = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(CommonUtilities.IWitnessUplodImage);
			Log.e("image...", "upload image url.." + CommonUtilities.IWitnessUplodImage);
			try {

				CustomMultiPartEntity multipartContent = new CustomMultiPartEntity(
						new CustomMultiPartEntity.ProgressListener() {

							@Override
							public void transferred(long num) {
								// Converts bytes sent into a percentage of totalSize;
								// onProgressUpdate ignores it, so nothing is shown.
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});

				multipartContent.addPart("uploaded_file",
						new FileBody(CommanFunction.getFileLocation(getApplicationContext(), ImagePath)));

				// We use FileBody to transfer an image
				totalSize = multipartContent.getContentLength();
				httpPost.setEntity(multipartContent);
				HttpResponse response = client.execute(httpPost, localContext);
				serverResponse = EntityUtils.toString(response.getEntity());
				Log.e("image response from server.....", serverResponse);
			} catch (Exception e) {
				Log.e("Exception", e.toString());
				// Returning null makes doInBackground stop the loop, and onPostExecute then shows
				// the retry toast.
				return null;
			} finally {
				// Runs on both success and failure, so each call's client is shut down after its
				// single request.
				client.getConnectionManager().shutdown();
			}

			return serverResponse;
		}

	}

	
}
