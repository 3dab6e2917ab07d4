package com.info.traffic;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.info.dto.WhiteListInformationDto;
import com.squareup.picasso.Picasso;

/**
 * One white-listed driver and vehicle (extra "WhiteListInformationDto"), opened by
 * WhiteListActivity, SafeConveyanceActivity and Pathik_QR_Code_Scanner_Activity. The owner's
 * photo is read from WHITELIST_IMAGEURL.
 */
public class ShowWhiteListDetail extends DashBoard {

	Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_white_list_detail);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		WhiteListInformationDto dto = (WhiteListInformationDto) getIntent()
				.getSerializableExtra("WhiteListInformationDto");
		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(dto.getVehicleNo());

		TextView txtName = (TextView) findViewById(R.id.txtName);
		txtName.setText(dto.getFirstName() + " " + CommanFunction.checkString(dto.getLastName(), ""));
		TextView txtDetail = (TextView) findViewById(R.id.txtDetail);
		txtDetail.setText("Category: " + dto.getWLCategoryName()
				+ "\nBadge No: " + dto.getWLUniqueId()
				+ "\nVehicle No: " + dto.getVehicleNo()
				+ "\nFather's Name: " + dto.getFatherName()
				+ "\nContact No: " + dto.getContactNo()
				+ "\nAddress: " + dto.getAddress()
				+ "\nPolice Station: " + dto.getResidentPS()
				+ "\nDriving Licence No: " + dto.getDrivingLicenseNo()
				+ "\nPermit Valid Till: " + dto.getVehicleParmitLimitDate()
				+ "\nInsurance Valid Till: " + dto.getVehicleBimaLimitDate()
				+ "\nFitness Valid Till: " + dto.getVehicleFitnessDate()
				+ "\nCity: " + dto.getCity_name()
				+ "\nStatus: " + dto.getStatus());
		ImageView imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
		String photo = CommanFunction.checkString(dto.getVehicleOwnerPhoto(), "");
		if (photo.length() > 0) {
			Picasso.get().load(CommonUtilities.WHITELIST_IMAGEURL + photo).placeholder(R.drawable.noimage).into(imgPhoto);
		} else {
			imgPhoto.setImageResource(R.drawable.noimage);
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
