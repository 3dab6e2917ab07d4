package com.info.dto;


public class VehicalSearchDto {
	private int vehicleId;
	private String Description;
	private String SendDate;
	private String PicLatitude;
	private String PicLongtitude;
	private String VehicleNo;
	private String Status;
	private String DropLatitude;
	private String DropLongtitude;
	private String ContactNumber;
	private String ImageName;
	private String CityId;

	public void setVehicleId(int vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getDescription() {
		return Description;
	}
	public void setDescription(String Description) {
		this.Description = Description;
	}

	public String getSendDate() {
		return SendDate;
	}
	public void setSendDate(String SendDate) {
		this.SendDate = SendDate;
	}

	public String getPicLatitude() {
		return PicLatitude;
	}
	public void setPicLatitude(String PicLatitude) {
		this.PicLatitude = PicLatitude;
	}

	public String getPicLongtitude() {
		return PicLongtitude;
	}
	public void setPicLongtitude(String PicLongtitude) {
		this.PicLongtitude = PicLongtitude;
	}

	public String getVehicleNo() {
		return VehicleNo;
	}
	public void setVehicleNo(String VehicleNo) {
		this.VehicleNo = VehicleNo;
	}

	public String getStatus() {
		return Status;
	}
	public void setStatus(String Status) {
		this.Status = Status;
	}

	public String getDropLatitude() {
		return DropLatitude;
	}
	public void setDropLatitude(String DropLatitude) {
		this.DropLatitude = DropLatitude;
	}

	public String getDropLongtitude() {
		return DropLongtitude;
	}
	public void setDropLongtitude(String DropLongtitude) {
		this.DropLongtitude = DropLongtitude;
	}

	public String getContactNumber() {
		return ContactNumber;
	}
	public void setContactNumber(String ContactNumber) {
		this.ContactNumber = ContactNumber;
	}

	public String getImageName() {
		return ImageName;
	}
	public void setImageName(String ImageName) {
		this.ImageName = ImageName;
	}

	public void setCityId(String CityId) {
		this.CityId = CityId;
	}
}
