/*
 * Collects one whitelist entry in a single flat serializable bean: vehicle dates, owner and person
 * details, category, status, city and image data, 31 properties in all with plain accessors.
 * WLCategoryId and WLCategoryName repeat the fields of WhiteListCategoryDto as an independent
 * copy, and nothing keeps the two in step. Several facts appear twice under different names, and
 * each copy is set on its own.
 */
package com.info.dto;

import java.io.Serializable;

public class WhiteListInformationDto implements Serializable{
	/**
	 * Both int fields, this one and WLCategoryId, default to 0, so an unset id cannot be told from
	 * a stored 0; every other field defaults to null.
	 */
	private int WhiteListId;
	/**
	 * The VehicleOwner fields and the later FirstName, LastName, Address, ContactNo, FatherName
	 * and CrimeHistory fields are separate storage; setting VehicleOwnerAddress, for example,
	 * leaves Address unchanged.
	 */
	private String VehicleOwnerName;
	private String VehicleOwnerFName;
	private String VehicleOwnerContactNo;
	private String VehicleOwnerAddress;
	private String VehicleOwnerCrimeHistory;
	private String VehicleOwnerPhoto;
	/**
	 * Dates here and below, and CreatedDate, are strings, so their format is whatever the caller
	 * supplies, and the order between them is not checked.
	 */
	private String VehicleParmitLimitDate;
	private String VehicleBimaLimitDate;
	private String VehicleFitnessDate;
	private String VehicleUpdateDate;
	private String VehicleInsertDate;
	private String VehicleModelYear;
	/**
	 * ResidentPSId and ResidentPS are independent strings, and neither is derived from the other.
	 */
	private String ResidentPSId;
	private String FatherName;
	private String DrivingLicenseNo;
	private String CrimeHistory;
	/**
	 * Same name and type as in WhiteListCategoryDto, but the classes share no supertype beyond
	 * Object, so copying between them has to be done field by field.
	 */
	private int WLCategoryId;
	private String WLCategoryName;
	private String FirstName;
	private String LastName;
	private String Address;
	private String ResidentPS;
	private String ContactNo;
	private String VehicleNo;
	/**
	 * A string identifier separate from the int WhiteListId; the bean does not check it for
	 * uniqueness.
	 */
	private String WLUniqueId;
	private String Status;
	/**
	 * The lower-case, underscored names give accessors getCity_id and getCity_name, so their
	 * JavaBeans property names keep the underscore: city_id and city_name.
	 */
	private String city_id;
	private String city_name;
	private String CreatedDate;
	/**
	 * A single string, like VehicleOwnerPhoto; the bean holds no binary data.
	 */
	private String Images;
	/**
	 * Accessors follow a different order from the field declarations; that order has no effect on
	 * behaviour or on Java serialization, which works from the fields, not the accessors.
	 */
	public String getVehicleInsertDate() {
		return VehicleInsertDate;
	}
	public void setVehicleInsertDate(String vehicleInsertDate) {
		VehicleInsertDate = vehicleInsertDate;
	}
	public String getVehicleFitnessDate() {
		return VehicleFitnessDate;
	}
	public void setVehicleFitnessDate(String vehicleFitnessDate) {
		VehicleFitnessDate = vehicleFitnessDate;
	}
	public String getVehicleUpdateDate() {
		return VehicleUpdateDate;
	}
	public void setVehicleUpdateDate(String vehicleUpdateDate) {
		VehicleUpdateDate = vehicleUpdateDate;
	}
	public int getWhiteListId() {
		return WhiteListId;
	}
	public void setWhiteListId(int whiteListId) {
		WhiteListId = whiteListId;
	}
	public String getVehicleModelYear() {
		return VehicleModelYear;
	}
	public void setVehicleModelYear(String vehicleModelYear) {
		VehicleModelYear = vehicleModelYear;
	}
	public String getFatherName() {
		return FatherName;
	}
	public void setFatherName(String fatherName) {
		FatherName = fatherName;
	}
	public String getDrivingLicenseNo() {
		return DrivingLicenseNo;
	}
	public void setDrivingLicenseNo(String drivingLicenseNo) {
		DrivingLicenseNo = drivingLicenseNo;
	}
	public String getCrimeHistory() {
		return CrimeHistory;
	}
	public void setCrimeHistory(String crimeHistory) {
		CrimeHistory = crimeHistory;
	}
	public String getVehicleOwnerName() {
		return VehicleOwnerName;
	}
	public void setVehicleOwnerName(String vehicleOwnerName) {
		VehicleOwnerName = vehicleOwnerName;
	}
	public String getVehicleOwnerFName() {
		return VehicleOwnerFName;
	}
	public void setVehicleOwnerFName(String vehicleOwnerFName) {
		VehicleOwnerFName = vehicleOwnerFName;
	}
	public String getVehicleOwnerContactNo() {
		return VehicleOwnerContactNo;
	}
	public void setVehicleOwnerContactNo(String vehicleOwnerContactNo) {
		VehicleOwnerContactNo = vehicleOwnerContactNo;
	}
	public String getVehicleOwnerAddress() {
		return VehicleOwnerAddress;
	}
	public void setVehicleOwnerAddress(String vehicleOwnerAddress) {
		VehicleOwnerAddress = vehicleOwnerAddress;
	}
	public String getVehicleOwnerCrimeHistory() {
		return VehicleOwnerCrimeHistory;
	}
	public void setVehicleOwnerCrimeHistory(String vehicleOwnerCrimeHistory) {
		VehicleOwnerCrimeHistory = vehicleOwnerCrimeHistory;
	}
	public String getVehicleOwnerPhoto() {
		return VehicleOwnerPhoto;
	}
	public void setVehicleOwnerPhoto(String vehicleOwnerPhoto) {
		VehicleOwnerPhoto = vehicleOwnerPhoto;
	}
	public String getVehicleParmitLimitDate() {
		return VehicleParmitLimitDate;
	}
	public void setVehicleParmitLimitDate(String vehicleParmitLimitDate) {
		VehicleParmitLimitDate = vehicleParmitLimitDate;
	}
	public String getVehicleBimaLimitDate() {
		return VehicleBimaLimitDate;
	}
	public void setVehicleBimaLimitDate(String vehicleBimaLimitDate) {
		VehicleBimaLimitDate = vehicleBimaLimitDate;
	}
	public String getResidentPSId() {
		return ResidentPSId;
	}
	public void setResidentPSId(String residentPSId) {
		ResidentPSId = residentPSId;
	}
	public int getWLCategoryId() {
		return WLCategoryId;
	}
	public void setWLCategoryId(int wLCategoryId) {
		WLCategoryId = wLCategoryId;
	}
	public String getWLCategoryName() {
		return WLCategoryName;
	}
	public void setWLCategoryName(String wLCategoryName) {
		WLCategoryName = wLCategoryName;
	}
	public String getFirstName() {
		return FirstName;
	}
	public void setFirstName(String firstName) {
		FirstName = firstName;
	}
	public String getLastName() {
		return LastName;
	}
	public void setLastName(String lastName) {
		LastName = lastName;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getResidentPS() {
		return ResidentPS;
	}
	public void setResidentPS(String residentPS) {
		ResidentPS = residentPS;
	}
	public String getContactNo() {
		return ContactNo;
	}
	public void setContactNo(String contactNo) {
		ContactNo = contactNo;
	}
	public String getVehicleNo() {
		return VehicleNo;
	}
	public void setVehicleNo(String vehicleNo) {
		VehicleNo = vehicleNo;
	}
	public String getWLUniqueId() {
		return WLUniqueId;
	}
	public void setWLUniqueId(String wLUniqueId) {
		WLUniqueId = wLUniqueId;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public String getCreatedDate() {
		return CreatedDate;
	}
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
	public String getImages() {
		return Images;
	}
	public void setImages(String images) {
		Images = images;
	}
	public String getCity_name() {
		return city_name;
	}
	/**
	 * The parameter has the field's name, so this. is needed to reach the field.
	 */
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	
	
	 
}
