package com.info.traffic;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.info.CitizenEye.ParameterUtill;
import com.info.comman.UrlUtil;
import com.info.dto.I_Need_Support_CategoryDto;
import com.info.dto.I_Need_Support_SubCategoryDto;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * I need help / support: the user picks a help category and sub-category from the server, gives a
 * name, mobile number, address and what is needed, and the request is sent with the device
 * position to AddRequestForHelpSupport.
 */
public class I_Need_Help_Support_Activity extends DashBoard {

	Toolbar mToolbar;
	Spinner spinnerCategory, spinnerSubCategory;
	EditText edtName, edtMobile, edtAddress, edtReason;
	Button btnSubmit;
	ArrayList<String> categories = new ArrayList<String>();
	ArrayList<String> subCategories = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.i_need_help_support);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.rep_i_need_help_support));
		spinnerCategory = (Spinner) findViewById(R.id.spinnerCategory);
		spinnerSubCategory = (Spinner) findViewById(R.id.spinnerSubCategory);
		edtName = (EditText) findViewById(R.id.edtName);
		edtMobile = (EditText) findViewById(R.id.edtMobile);
		edtAddress = (EditText) findViewById(R.id.edtAddress);
		edtReason = (EditText) findViewById(R.id.edtReason);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		setList(spinnerCategory, categories);
		setList(spinnerSubCategory, subCategories);
		spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				subCategories = new ArrayList<String>();
				setList(spinnerSubCategory, subCategories);
				if (position > 0) {
					new HelpSupportTask(UrlUtil.METHOD_NAME_GetHelpSupportSubCategory, UrlUtil.SOAP_ACTION_GetHelpSupportSubCategory)
							.execute(ParameterUtill.Category, categories.get(position - 1));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkValidation()) {
					new HelpSupportTask(UrlUtil.METHOD_NAME_AddRequestForHelpSupport, UrlUtil.SOAP_ACTION_AddRequestForHelpSupport)
							.execute(ParameterUtill.HelpSupportRequestMdl, getRequestJson());
				}
			}
		});
		if (haveInternet(this)) {
			new HelpSupportTask(UrlUtil.METHOD_NAME_GetHelpSupportCategory, UrlUtil.SOAP_ACTION_GetHelpSupportCategory).execute();
		} else {
			CommanFunction.AboutBoxWithFinishActivity(getResources().getString(R.string.no_internet_connection), this);
		}
	}

	/** Shows "----Select----" followed by the names. */
	public void setList(Spinner spinner, ArrayList<String> names) {
		ArrayList<String> items = new ArrayList<String>();
		items.add(getResources().getString(R.string.str_select));
		items.addAll(names);
		spinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_style, items));
	}

	public boolean checkValidation() {
		String msg = "";
		if (spinnerCategory.getSelectedItemPosition() <= 0) {
			msg = "Please select category";
		} else if (spinnerSubCategory.getSelectedItemPosition() <= 0) {
			msg = "Please select sub category";
		} else if (edtName.getText().toString().trim().equals("")) {
			msg = "Name required";
		} else if (edtMobile.getText().toString().trim().length() != 10) {
			msg = "Enter valid Mobile Number!";
		} else if (edtAddress.getText().toString().trim().equals("")) {
			msg = "Address required";
		}
		return ReportFunction.checkMessage(msg, this);
	}

	public String getRequestJson() {
		JSONObject request = new JSONObject();
		try {
			String[] latLng = ReportFunction.lastKnownLatLng(this);
			request.put(ParameterUtill.Name, edtName.getText().toString().trim());
			request.put(ParameterUtill.MobileNo, edtMobile.getText().toString().trim());
			request.put(ParameterUtill.Category, spinnerCategory.getSelectedItem().toString());
			request.put("SubCategory", spinnerSubCategory.getSelectedItem().toString());
			request.put(ParameterUtill.Address, edtAddress.getText().toString().trim());
			request.put(ParameterUtill.Reason, edtReason.getText().toString().trim());
			request.put(ParameterUtill.CurruntLat, latLng[0]);
			request.put(ParameterUtill.CurruntLong, latLng[1]);
			request.put("CityId", CommonUtilities.CITY_ID);
			request.put("ImeiNo", getIMEINo(this));
		} catch (Exception e) {
			Log.e("help request", e.toString());
		}
		return request.toString();
	}

	/** One SOAP call; params are an optional property name and value. */
	class HelpSupportTask extends ReportFunction.ProgressTask {
		String method, action;

		HelpSupportTask(String method, String action) {
			super(I_Need_Help_Support_Activity.this);
			this.method = method;
			this.action = action;
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				return ReportFunction.callSoap(UrlUtil.URL, method, action, params);
			} catch (Exception e) {
				Log.e("help support", e.toString());
			}
			return "";
		}

		@Override
		protected void onResult(String result) {
			try {
				if (method.equals(UrlUtil.METHOD_NAME_GetHelpSupportCategory)) {
					I_Need_Support_CategoryDto dto = new Gson().fromJson(result, I_Need_Support_CategoryDto.class);
					if (dto.getResult().equalsIgnoreCase("True")) {
						for (I_Need_Support_CategoryDto.Category category : dto.getCategory()) {
							categories.add(category.getCategory());
						}
						setList(spinnerCategory, categories);
						return;
					}
				} else if (method.equals(UrlUtil.METHOD_NAME_GetHelpSupportSubCategory)) {
					I_Need_Support_SubCategoryDto dto = new Gson().fromJson(result, I_Need_Support_SubCategoryDto.class);
					if (dto.getResult().equalsIgnoreCase("True")) {
						// an answer replaces the list: a category picked twice asks twice
						subCategories = new ArrayList<String>();
						for (I_Need_Support_SubCategoryDto.SubCategory subCategory : dto.getSubCategory()) {
							subCategories.add(subCategory.getSubCategory());
						}
						setList(spinnerSubCategory, subCategories);
						return;
					}
				} else if (new JSONObject(result).getString("Result").equalsIgnoreCase("True")) {
					CommanFunction.AboutBoxWithFinishActivity("Your request has been sent. Help will reach you soon.",
							I_Need_Help_Support_Activity.this);
					return;
				}
			} catch (Exception e) {
				Log.e("help support reply", e.toString());
			}
			CommanFunction.AboutBox("Please Try Again Later !", I_Need_Help_Support_Activity.this);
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
