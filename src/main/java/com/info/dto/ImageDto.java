/*
 * Carries one record's values between other parts of the program as a plain mutable bean. Every
 * field is private and reached only through a matching getter and setter, with no validation,
 * conversion or derived value. Most values are kept as String, including the Lat and Longi values
 * and the date and time fields, so any parsing or formatting happens in the code that fills or
 * reads the object. The only non-text members are the int fields id, RowId and UserRating and an
 * in-memory Bitmap. The class does not implement Serializable.
 */
package com.info.dto;

import android.graphics.Bitmap;

public class ImageDto {

	/**
	 * Defaults to 0 until setId is called, so a fresh object cannot be told apart from one whose
	 * id really is 0.
	 */
	private int id;
	private String ImageName;
	private String Description;
	private String CorpDate;
	private String CorpTime;
	private String Lat;
	private String Longi;
	/**
	 * Holds the image itself as a decoded android.graphics.Bitmap rather than a name, so the
	 * object keeps a reference to pixel memory for as long as it is reachable.
	 */
	private Bitmap imgBitMap;
	private String imageNameThamb;
	private String title;
	private String msg;
	private String msgDate;
	private String IMEINo;
	private String ContactInfo;
	private String vedioName;
	private String AudioPath;
	private String CateID;
	private String Complaintid;
	private String cityID;
	/**
	 * Defaults to 0 until setUserRating is called, and the setter stores any int without a range
	 * check.
	 */
	private int UserRating;
	private String PoliceStationId;
	
	public String getPoliceStationId() {
		return PoliceStationId;
	}

	public void setPoliceStationId(String policeStationId) {
		PoliceStationId = policeStationId;
	}

	public int getRowId() {
		return RowId;
	}

	public void setRowId(int rowId) {
		RowId = rowId;
	}

	public int getUserRating() {
		return UserRating;
	}

	public void setUserRating(int userRating) {
		UserRating = userRating;
	}

	/**
	 * Declared after its accessors, which Java allows because field order inside a class does not
	 * affect name lookup. Like id, it defaults to 0 when never set.
	 */
	private int RowId;
	private String subCategoryId;

	

	public String getSubCategoryId() {
		return subCategoryId;
	}

	public void setSubCategoryId(String subCategoryId) {
		this.subCategoryId = subCategoryId;
	}

	public String getComplaintid() {
		return Complaintid;
	}

	public void setComplaintid(String complaintid) {
		Complaintid = complaintid;
	}

	public String getCateID() {
		return CateID;
	}

	public void setCateID(String cateID) {
		CateID = cateID;
	}

	public String getAudioPath() {
		return AudioPath;
	}

	public void setAudioPath(String audioPath) {
		AudioPath = audioPath;
	}

	public String getVedioName() {
		return vedioName;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public void setVedioName(String vedioName) {
		this.vedioName = vedioName;
	}

	public String getContactInfo() {
		return ContactInfo;
	}

	public void setContactInfo(String contactInfo) {
		ContactInfo = contactInfo;
	}

	public String getIMEINo() {
		return IMEINo;
	}

	public void setIMEINo(String iMEINo) {
		IMEINo = iMEINo;
	}

	public String getMsgDate() {
		return msgDate;
	}

	public void setMsgDate(String msgDate) {
		this.msgDate = msgDate;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageNameThamb() {
		return imageNameThamb;
	}

	public void setImageNameThamb(String imageNameThamb) {
		this.imageNameThamb = imageNameThamb;
	}

	public Bitmap getImgBitMap() {
		return imgBitMap;
	}

	public void setImgBitMap(Bitmap imgBitMap) {
		this.imgBitMap = imgBitMap;
	}

	public String getImageName() {
		return ImageName;
	}

	public void setImageName(String imageName) {
		ImageName = imageName;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getCorpDate() {
		return CorpDate;
	}

	public void setCorpDate(String corpDate) {
		CorpDate = corpDate;
	}

	public String getCorpTime() {
		return CorpTime;
	}

	public void setCorpTime(String corpTime) {
		CorpTime = corpTime;
	}

	public String getLat() {
		return Lat;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public String getLongi() {
		return Longi;
	}

	public void setLongi(String longi) {
		Longi = longi;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
