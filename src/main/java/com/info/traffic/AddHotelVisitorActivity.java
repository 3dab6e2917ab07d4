package com.info.traffic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.info.comman.SharedPreference;
import com.info.dto.SubmitInfoAddHotelDTO;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A hotel registers a foreign guest (tile 23, the drawer's add-guest row, HotelDetailsActivity):
 * the guest's, passport, visa and stay details and photos taken with the camera go into a
 * SubmitInfoAddHotelDTO, which ShowVisitorDetailsActivity shows for confirmation and sends
 * (AddHotelVisitor). The hotel is the one CheckHotelImeiNo gave this device (pref
 * IsHotelDetailResponse, HotelDetail[0].HotelId).
 */
public class AddHotelVisitorActivity extends AppCompatActivity {
	static final int REQUEST_CONFIRM = 1, REQUEST_PHOTO = 2, REQUEST_SIGNATURE = 3;
	/** EditText id -> what it holds, in the order of the form. */
	static final int[] FIELDS = { R.id.edtVisitorName, R.id.edtVisitorDOB, R.id.edtVisitorEmailId,
			R.id.edtVisitorContactNo, R.id.edtNationality, R.id.edtPassportNo, R.id.edtPassportIssuePlace,
			R.id.edtPassportIssueDate, R.id.edtPassportValidTill, R.id.edtVisaNo, R.id.edtVisaIssuePlace,
			R.id.edtVisaIssueDate, R.id.edtVisaValidTill, R.id.edtVisaType, R.id.edtPermanentAddress,
			R.id.edtResidentialAddress, R.id.edtIndiaAddressReference, R.id.edtArrivedFrom, R.id.edtIndiaArrivalDate,
			R.id.edtCheckInDate, R.id.edtCheckInTime, R.id.edtCheckOutDate, R.id.edtCheckOutTime,
			R.id.edtStayDuration, R.id.edtRoomNumber, R.id.edtNextDestination, R.id.edtVisitPurpose,
			R.id.edtVerificationType, R.id.edtVerificationNo };
	ArrayList<String> imageList = new ArrayList<String>();
	String signatureImage = "", pendingImage = "";
	TextView txtImageCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_hotel_visitor);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.add_guest_details));
		txtImageCount = (TextView) findViewById(R.id.txtImageCount);
		((Button) findViewById(R.id.btnCapturePhoto)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				capture("visitor_" + System.currentTimeMillis() + ".jpg", REQUEST_PHOTO);
			}
		});
		((Button) findViewById(R.id.btnCaptureSignature)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				capture("signature_" + System.currentTimeMillis() + ".jpg", REQUEST_SIGNATURE);
			}
		});
		((Button) findViewById(R.id.btnNext)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}
		});
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	private void capture(String name, int request) {
		pendingImage = name;
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", CommanFunction.getFileLocation(this, name));
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(camera, request);
	}

	private void next() {
		if (text(R.id.edtVisitorName).equals("") || text(R.id.edtPassportNo).equals("")) {
			Toast.makeText(this, "Please enter the guest's name and passport number!", Toast.LENGTH_LONG).show();
			return;
		}
		String hotelId = hotelId();
		if (hotelId.equals("")) {
			CommanFunction.AboutBox("This device is not registered with a hotel.", this);
			return;
		}
		SubmitInfoAddHotelDTO dto = new SubmitInfoAddHotelDTO();
		dto.setHotelVisitorId("");
		dto.setHotelId(hotelId);
		dto.setVisitorName(text(R.id.edtVisitorName));
		dto.setVisitorDOB(text(R.id.edtVisitorDOB));
		dto.setVisitorEmailId(text(R.id.edtVisitorEmailId));
		dto.setVisitorContactNo(text(R.id.edtVisitorContactNo));
		dto.setNationality(text(R.id.edtNationality));
		dto.setPassportNo(text(R.id.edtPassportNo));
		dto.setPassportIssuePlace(text(R.id.edtPassportIssuePlace));
		dto.setPassportIssueDate(text(R.id.edtPassportIssueDate));
		dto.setPassportValidTill(text(R.id.edtPassportValidTill));
		dto.setVisaNo(text(R.id.edtVisaNo));
		dto.setVisaIssuePlace(text(R.id.edtVisaIssuePlace));
		dto.setVisaIssueDate(text(R.id.edtVisaIssueDate));
		dto.setVisaValidTill(text(R.id.edtVisaValidTill));
		dto.setVisaType(text(R.id.edtVisaType));
		dto.setVisitorPermanentAddress(text(R.id.edtPermanentAddress));
		dto.setVisitorResidentialAddress(text(R.id.edtResidentialAddress));
		dto.setIndiaAddressReference(text(R.id.edtIndiaAddressReference));
		dto.setArrivedFrom(text(R.id.edtArrivedFrom));
		dto.setIndiaArrivalDate(text(R.id.edtIndiaArrivalDate));
		dto.setHotelCheckInDate(text(R.id.edtCheckInDate));
		dto.setHotelCheckInTime(text(R.id.edtCheckInTime));
		dto.setHotelCheckOutDate(text(R.id.edtCheckOutDate));
		dto.setHotelCheckOutTime(text(R.id.edtCheckOutTime));
		dto.setStayDuration(text(R.id.edtStayDuration));
		dto.setRoomNumber(text(R.id.edtRoomNumber));
		dto.setNextDestinationPlace(text(R.id.edtNextDestination));
		dto.setVisitPurpose(text(R.id.edtVisitPurpose));
		dto.setVerificationType(text(R.id.edtVerificationType));
		dto.setVerificationNo(text(R.id.edtVerificationNo));
		String employed = String.valueOf(((CheckBox) findViewById(R.id.chkIndiaEmployed)).isChecked());
		dto.setIsIndiaEmployed(employed);
		dto.setIsindiaEmployee(employed);
		dto.setCaptureImages(android.text.TextUtils.join(",", imageList));
		dto.setSignatureImage(signatureImage);
		dto.setLatitude("");
		dto.setLongitude("");
		Intent confirm = new Intent(this, ShowVisitorDetailsActivity.class);
		confirm.putExtra("SubmitInfoAddHotelDTO", dto);
		confirm.putStringArrayListExtra("ImageList", imageList);
		startActivityForResult(confirm, REQUEST_CONFIRM);
	}

	/** HotelDetail[0].HotelId of the CheckHotelImeiNo answer DashBoard stored, or "". */
	private String hotelId() {
		try {
			JSONObject hotel = new JSONObject(SharedPreference.getSharedPrefer(this, SharedPreference.IsHotelDetailResponse))
					.getJSONArray("HotelDetail").getJSONObject(0);
			return hotel.optString("HotelId", "");
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_CONFIRM) {
			finish();
		} else if (requestCode == REQUEST_PHOTO) {
			imageList.add(pendingImage);
		} else if (requestCode == REQUEST_SIGNATURE) {
			signatureImage = pendingImage;
		}
		txtImageCount.setText(imageList.size() + " photo(s)" + (signatureImage.equals("") ? "" : ", signature"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
