/*
 * Carries a name string and two int ids, CatId and SubCatId, through unchecked getters and
 * setters; an id left unset reads as 0.
 */
package com.info.dto;

public class SubCategoryDto {
	private String SubCategoryName;
	private int CatId; 
	private int SubCatId;

	public int getCatId() {
		return CatId;
	}

	public void setCatId(int catId) {
		CatId = catId;
	}

	public String getSubCategoryName() {
		return SubCategoryName;
	}

	public void setSubCategoryName(String subCategoryName) {
		SubCategoryName = subCategoryName;
	}

	public int getSubCatId() {
		return SubCatId;
	}

	public void setSubCatId(int subCatId) {
		SubCatId = subCatId;
	}

}
