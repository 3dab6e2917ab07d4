/*
 * Holds a category entry with a name, free-text detail, a String city id and an int id, all behind
 * unchecked accessors.
 */
package com.info.dto;

public class SubmitInformationCategoryDto {
	private String CategoryName;
	private String OtherDetail;
	/**
	 * city_id is a String while SubmitCategoryId is an int, so an unset city reads null but an
	 * unset category id reads 0.
	 */
	private String city_id;
	private int SubmitCategoryId;

	public int getSubmitCategoryId() {
		return SubmitCategoryId;
	}

	public void setSubmitCategoryId(int submitCategoryId) {
		SubmitCategoryId = submitCategoryId;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public String getOtherDetail() {
		return OtherDetail;
	}

	public void setOtherDetail(String otherDetail) {
		OtherDetail = otherDetail;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
}
