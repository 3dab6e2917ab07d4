/*
 * Plain bean with an int PledgeContentId and String fields for title, text, logo, icon, status, a
 * FromDate/ToDate pair, a city id, a ForAll value and a read-status value. Dates and flags stay as
 * text, so any date-range or flag test is left to the callers. Each field is reached through a
 * getter and setter with no checks.
 */
package com.info.dto;

public class PledgeDto {

	private int PledgeContentId;
	private String PledgeTitle;
	private String Pledge;
	private String PledgeLogo;
	private String PledgeIcon;
	private String Status;
	private String FromDate;
	private String ToDate;
	private String CityId;
	private String ForAll;
	/**
	 * The only field with an initializer. It starts as an empty string instead of null, so a new
	 * object returns a non-null value from getPledgeSReadtatus, while every other String field
	 * here returns null until it is set.
	 */
	private String PledgeSReadtatus = "";

	public String getPledgeSReadtatus() {
		return PledgeSReadtatus;
	}

	public void setPledgeSReadtatus(String pledgeSReadtatus) {
		PledgeSReadtatus = pledgeSReadtatus;
	}

	public int getPledgeContentId() {
		return PledgeContentId;
	}

	public void setPledgeContentId(int pledgeContentId) {
		PledgeContentId = pledgeContentId;
	}

	public String getPledgeTitle() {
		return PledgeTitle;
	}

	public void setPledgeTitle(String pledgeTitle) {
		PledgeTitle = pledgeTitle;
	}

	public String getPledge() {
		return Pledge;
	}

	public void setPledge(String pledge) {
		Pledge = pledge;
	}

	public String getPledgeLogo() {
		return PledgeLogo;
	}

	public void setPledgeLogo(String pledgeLogo) {
		PledgeLogo = pledgeLogo;
	}

	public String getPledgeIcon() {
		return PledgeIcon;
	}

	public void setPledgeIcon(String pledgeIcon) {
		PledgeIcon = pledgeIcon;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getFromDate() {
		return FromDate;
	}

	public void setFromDate(String fromDate) {
		FromDate = fromDate;
	}

	public String getToDate() {
		return ToDate;
	}

	public void setToDate(String toDate) {
		ToDate = toDate;
	}

	public String getCityId() {
		return CityId;
	}

	public void setCityId(String cityId) {
		CityId = cityId;
	}

	public String getForAll() {
		return ForAll;
	}

	public void setForAll(String forAll) {
		ForAll = forAll;
	}

}
