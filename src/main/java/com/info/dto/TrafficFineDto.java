/*
 * Holds one fine row: an int id, a title and five String values named MVA, MCY, LMV, MMV and HMV.
 */
package com.info.dto;

public class TrafficFineDto {

	private int id;
	/**
	 * The five named values are Strings, so they are never summed or compared numerically here;
	 * each setter takes a lower-case parameter and assigns its upper-case field directly.
	 */
	private String title,  MVA, MCY, LMV, MMV,  HMV;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMVA() {
		return MVA;
	}

	public void setMVA(String mva) {
		MVA = mva;
	}

	public String getMCY() {
		return MCY;
	}

	public void setMCY(String mcy) {
		MCY = mcy;
	}

	public String getLMV() {
		return LMV;
	}

	public void setLMV(String lmv) {
		LMV = lmv;
	}

	public String getMMV() {
		return MMV;
	}

	public void setMMV(String mmv) {
		MMV = mmv;
	}

	public String getHMV() {
		return HMV;
	}

	public void setHMV(String hmv) {
		HMV = hmv;
	}

}
