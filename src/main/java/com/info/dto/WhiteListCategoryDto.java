/*
 * Describes one whitelist category as a plain bean with getters and setters and, unlike the
 * sibling DTOs, does not implement Serializable.
 */
package com.info.dto;

public class WhiteListCategoryDto {
	/**
	 * This is an int, so an instance never given an id reports 0, which cannot be told apart from
	 * a real id of 0.
	 */
	private int WLCategoryId;
	private String WLCategoryName;
	private String city_id;
	private String CreatedDate;
	/**
	 * A flag stored as text, with no set of allowed values enforced.
	 */
	private String IsActive;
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
	public String getIsActive() {
		return IsActive;
	}
	public void setIsActive(String isActive) {
		IsActive = isActive;
	}
	
}
