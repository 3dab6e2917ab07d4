package com.info.dto;

import android.graphics.Bitmap;

/** An official found by GetAllSearchOfficials (key names as the server sends them). */
public class EmpProfileDto {

	private long PVId;
	private String FirstName;
	private String LastName;
	private String Designation;
	private String CurrentPosting;
	private String ContactNo;
	private String Address;
	private String BloodGroup;
	private String DOB;
	private String EmployeeCode;
	private String Photo;
	private String ReportingOfficerName;
	private String ReportingOfficerContactNo;
	private String PVCategoryName;
	private transient Bitmap ImgBitMap;

	public long getPVId() {
		return PVId;
	}

	public String getFirstName() {
		return FirstName;
	}

	public String getLastName() {
		return LastName;
	}

	public String getDesignation() {
		return Designation;
	}

	public String getCurrentPosting() {
		return CurrentPosting;
	}

	public String getContactNo() {
		return ContactNo;
	}

	public String getAddress() {
		return Address;
	}

	public String getBloodGroup() {
		return BloodGroup;
	}

	public String getDOB() {
		return DOB;
	}

	public String getEmployeeCode() {
		return EmployeeCode;
	}

	public String getPhoto() {
		return Photo;
	}

	public String getReportingOfficerName() {
		return ReportingOfficerName;
	}

	public String getReportingOfficerContactNo() {
		return ReportingOfficerContactNo;
	}

	public String getPVCategoryName() {
		return PVCategoryName;
	}

	public Bitmap getImgBitMap() {
		return ImgBitMap;
	}

	public void setImgBitMap(Bitmap imgBitMap) {
		this.ImgBitMap = imgBitMap;
	}
}
