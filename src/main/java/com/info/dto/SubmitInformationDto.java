/*
 * Carries one submitted report as 26 String properties. One group describes a person: name,
 * father-or-husband name, AdharCardNo, address, description, contact, email, gender and three
 * image names. A Sender-prefixed group mirrors it for the submitter. Category id, timestamp and
 * two police-station values complete the record. Every accessor is a bare get or set with no
 * checks or defaults, so unset values read null.
 */
package com.info.dto;

public class SubmitInformationDto {

	/**
	 * Each unprefixed field and its Sender-prefixed twin are independent, so copying one group
	 * into the other has to be done field by field.
	 */
	private String Name, FatherorHusbandName, AdharCardNo, Address, Description, ContactNo, EmailId,
			SenderFatherorHusbandName, SenderAdharCardNo, SenderAddress, SenderDescription, SenderContactNo,
			SenderEmailId, ImageName1, ImageName2, ImageName3, SenderImageName1, SenderImageName2, SenderImageName3,
			SenderName, CategoryId, DateTime, GenderType, SenderGenderType,senderPoliceStation,otherPoliceStation;

	/**
	 * These two fields start in lower case, unlike the rest, so the setter parameters share the
	 * field names and need this. to reach the fields.
	 */
	public String getSenderPoliceStation() {
		return senderPoliceStation;
	}

	public void setSenderPoliceStation(String senderPoliceStation) {
		this.senderPoliceStation = senderPoliceStation;
	}

	public String getOtherPoliceStation() {
		return otherPoliceStation;
	}

	public void setOtherPoliceStation(String otherPoliceStation) {
		this.otherPoliceStation = otherPoliceStation;
	}

	public String getDateTime() {
		return DateTime;
	}

	/**
	 * DateTime holds only what the caller sets; nothing here stamps the current time.
	 */
	public void setDateTime(String dateTime) {
		DateTime = dateTime;
	}

	public String getCategoryId() {
		return CategoryId;
	}

	/**
	 * CategoryId is a String, not a number, so any text is accepted, including non-numeric text.
	 */
	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	public String getSenderName() {
		return SenderName;
	}

	public void setSenderName(String senderName) {
		SenderName = senderName;
	}

	public String getSenderContactNo() {
		return SenderContactNo;
	}

	public void setSenderContactNo(String senderContactNo) {
		SenderContactNo = senderContactNo;
	}

	public String getSenderEmailId() {
		return SenderEmailId;
	}

	public void setSenderEmailId(String senderEmailId) {
		SenderEmailId = senderEmailId;
	}

	public String getSenderFatherorHusbandName() {
		return SenderFatherorHusbandName;
	}

	public void setSenderFatherorHusbandName(String senderFatherorHusbandName) {
		SenderFatherorHusbandName = senderFatherorHusbandName;
	}

	public String getSenderAdharCardNo() {
		return SenderAdharCardNo;
	}

	/**
	 * Kept as a String, so leading zeros and spacing survive as entered, and no length or digit
	 * check applies; the unprefixed AdharCardNo works the same way.
	 */
	public void setSenderAdharCardNo(String senderAdharCardNo) {
		SenderAdharCardNo = senderAdharCardNo;
	}

	public String getSenderAddress() {
		return SenderAddress;
	}

	public void setSenderAddress(String senderAddress) {
		SenderAddress = senderAddress;
	}

	public String getSenderDescription() {
		return SenderDescription;
	}

	public void setSenderDescription(String senderDescription) {
		SenderDescription = senderDescription;
	}

	public String getSenderGenderType() {
		return SenderGenderType;
	}

	public void setSenderGenderType(String senderGenderType) {
		SenderGenderType = senderGenderType;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getContactNo() {
		return ContactNo;
	}

	public void setContactNo(String contactNo) {
		ContactNo = contactNo;
	}

	public String getEmailId() {
		return EmailId;
	}

	public void setEmailId(String emailId) {
		EmailId = emailId;
	}

	public String getFatherorHusbandName() {
		return FatherorHusbandName;
	}

	public void setFatherorHusbandName(String fatherorHusbandName) {
		FatherorHusbandName = fatherorHusbandName;
	}

	public String getAdharCardNo() {
		return AdharCardNo;
	}

	public void setAdharCardNo(String adharCardNo) {
		AdharCardNo = adharCardNo;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	/**
	 * Gender is free text with no fixed set of allowed values enforced here.
	 */
	public String getGenderType() {
		return GenderType;
	}

	public void setGenderType(String genderType) {
		GenderType = genderType;
	}

	/**
	 * Each group has exactly three image slots; a fourth image would need a new field and accessor
	 * pair, and unused slots stay null.
	 */
	public String getSenderImageName1() {
		return SenderImageName1;
	}

	public void setSenderImageName1(String senderImageName1) {
		SenderImageName1 = senderImageName1;
	}

	public String getSenderImageName2() {
		return SenderImageName2;
	}

	public void setSenderImageName2(String senderImageName2) {
		SenderImageName2 = senderImageName2;
	}

	public String getSenderImageName3() {
		return SenderImageName3;
	}

	public void setSenderImageName3(String senderImageName3) {
		SenderImageName3 = senderImageName3;
	}

	public String getImageName1() {
		return ImageName1;
	}

	public void setImageName1(String imageName1) {
		ImageName1 = imageName1;
	}

	public String getImageName2() {
		return ImageName2;
	}

	public void setImageName2(String imageName2) {
		ImageName2 = imageName2;
	}

	public String getImageName3() {
		return ImageName3;
	}

	public void setImageName3(String imageName3) {
		ImageName3 = imageName3;
	}

}
