package com.info.dto;

import java.io.Serializable;

public class MobileComplaintDto implements Serializable {
	private int id;
	private int lostTheftId;
	private String name = "";
	private String fatherName = "";
	private String address = "";
	private String contactNo = "";
	private String countryCode = "";
	private String complaintNo = "";
	private String complaintFrom = "";
	private String location = "";
	private String dateTime = "";
	private String date = "";
	private String time = "";
	private String category = "";
	private String emailAddress = "";
	private String imeiNo = "";
	private String simNo = "";
	private String deviceModel = "";
	private String billImageName = "";
	private String cityId = "";
	private String cityName = "";
	private String stateId = "";
	private String stateName = "";
	private String policeStationId = "";
	private String description = "";
	private String commonImage = "";
	private String status = "";
	private String articleName = "";

	public void setId(int id) {
		this.id = id;
	}

	public int getLostTheftId() {
		return lostTheftId;
	}
	public void setLostTheftId(int lostTheftId) {
		this.lostTheftId = lostTheftId;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getFatherName() {
		return fatherName;
	}
	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	public String getContactNo() {
		return contactNo;
	}
	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}

	public String getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getComplaintNo() {
		return complaintNo;
	}
	public void setComplaintNo(String complaintNo) {
		this.complaintNo = complaintNo;
	}

	public String getComplaintFrom() {
		return complaintFrom;
	}
	public void setComplaintFrom(String complaintFrom) {
		this.complaintFrom = complaintFrom;
	}

	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}

	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}

	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}

	public String getEmailAddress() {
		return emailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getImeiNo() {
		return imeiNo;
	}
	public void setImeiNo(String imeiNo) {
		this.imeiNo = imeiNo;
	}

	public String getSimNo() {
		return simNo;
	}
	public void setSimNo(String simNo) {
		this.simNo = simNo;
	}

	public String getDeviceModel() {
		return deviceModel;
	}
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getBillImageName() {
		return billImageName;
	}
	public void setBillImageName(String billImageName) {
		this.billImageName = billImageName;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public String getStateName() {
		return stateName;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getPoliceStationId() {
		return policeStationId;
	}
	public void setPoliceStationId(String policeStationId) {
		this.policeStationId = policeStationId;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	public String getCommonImage() {
		return commonImage;
	}
	public void setCommonImage(String commonImage) {
		this.commonImage = commonImage;
	}

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	public String getArticleName() {
		return articleName;
	}
}
