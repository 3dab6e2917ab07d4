/*
 * Holds one category entry: an int PVCategoryId plus its name, other-detail text, a city_id and an
 * IsActive value. All fields except the id are Strings, and each is set and read through plain
 * accessors.
 */
package com.info.dto;

public class OfficialCategoryDto {

	private int PVCategoryId;
	private String PVCategoryName;
	private String PVOtherDetail;
	private String city_id;
	/**
	 * A String rather than a boolean, so it holds whatever text the setter received, and a caller
	 * must compare strings to test it.
	 */
	private String IsActive;
	public int getPVCategoryId() {
		return PVCategoryId;
	}
	public void setPVCategoryId(int pVCategoryId) {
		PVCategoryId = pVCategoryId;
	}
	public String getPVCategoryName() {
		return PVCategoryName;
	}
	public void setPVCategoryName(String pVCategoryName) {
		PVCategoryName = pVCategoryName;
	}
	public String getPVOtherDetail() {
		return PVOtherDetail;
	}
	public void setPVOtherDetail(String pVOtherDetail) {
		PVOtherDetail = pVOtherDetail;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public String getIsActive() {
		return IsActive;
	}
	public void setIsActive(String isActive) {
		IsActive = isActive;
	}
	
	
}
