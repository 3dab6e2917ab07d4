/*
 * Plain bean with the int ids psid and city_id, Strings for a name, phone and address, names and
 * mobile numbers for three contacts, and a geoFence string. Each field has a matching getter and
 * setter. Fields are declared in scattered places among the accessors, which has no effect in
 * Java, and geoFence is kept as an opaque String that this class never parses.
 */
package com.info.dto;

public class PoliceStationDto {

	private String AspName;
	private String AspMobNo;
	/**
	 * psid and city_id default to 0 when never set.
	 */
	private int psid;
	
	
	public String getTIMobNo() {
		return TIMobNo;
	}

	public void setTIMobNo(String tIMobNo) {
		TIMobNo = tIMobNo;
	}

	public int getPsid() {
		return psid;
	}

	public void setPsid(int psid) {
		this.psid = psid;
	}

	public String getPsname() {
		return psname;
	}

	public void setPsname(String psname) {
		this.psname = psname;
	}

	public String getPSPhone() {
		return PSPhone;
	}

	public void setPSPhone(String pSPhone) {
		PSPhone = pSPhone;
	}

	public String getPSAddress() {
		return PSAddress;
	}

	public void setPSAddress(String pSAddress) {
		PSAddress = pSAddress;
	}

	public String getTIName() {
		return TIName;
	}

	public void setTIName(String tIName) {
		TIName = tIName;
	}

	public String getCSPName() {
		return CSPName;
	}

	public void setCSPName(String cSPName) {
		CSPName = cSPName;
	}

	public String getCSPMobNo() {
		return CSPMobNo;
	}

	public void setCSPMobNo(String cSPMobNo) {
		CSPMobNo = cSPMobNo;
	}

	private String TIName;
	private String CSPName;
	public String getAspName() {
		return AspName;
	}

	public void setAspName(String aspName) {
		AspName = aspName;
	}

	/**
	 * Mobile numbers are Strings, so leading zeros and any symbols are kept as given.
	 */
	private String  TIMobNo;

	private String CSPMobNo;
	
	private String psname;
	private String PSPhone;
	private String PSAddress;
	private int city_id;

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	

	public String getAspMobNo() {
		return AspMobNo;
	}

	public void setAspMobNo(String aspMobNo) {
		this.AspMobNo = aspMobNo;
	}

	private String geoFence;

	public String getGeoFence() {
		return geoFence;
	}

	public void setGeoFence(String geoFence) {
		this.geoFence = geoFence;
	}

}
