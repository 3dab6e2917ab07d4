/*
 * Plain mutable record with a numeric lat/lon pair held as doubles, a separate latlong String, int
 * id and cityid, and text fields named for a station's name, address, contact names and contact
 * numbers. Every field is private, with a getter and setter that store or return the value
 * unchanged. Nothing keeps the double pair and the latlong string in agreement.
 */
package com.info.dto;

public class LatLong {


private int id;
	
	/**
	 * Stored as double, like lon. Both default to 0.0 when unset, and that value looks the same as
	 * a real zero coordinate to any reader.
	 */
	private double lat;
	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	private double lon;
	
	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	private String stationname;
	
	
	public void setStationname(String stationname) {
		this.stationname = stationname;
	}

	public String getStationname() {
		return stationname;
	}

	/**
	 * Kept independently of lat and lon: setting one never updates the others, so a caller that
	 * relies on both forms must set both.
	 */
	private String latlong;

	public String getLatlong() {
		return latlong;
	}

	public void setLatlong(String latlong) {
		this.latlong = latlong;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Defaults to 0 when setCityid is never called.
	 */
	private int cityid;
	/**
	 * All the contact numbers are Strings, so leading zeros or symbols such as a plus sign are
	 * kept exactly as given.
	 */
	private String stationphoneno;
	private String cspname;
	private String cspcontactno;
	private String aspname;
	private String aspcontactno;
	private String designation;
	private String category;
	private String masterId;
	private String stationaddress;
	private String ticontactno;
	private String tiname;
	private String stationcontactno;

	public int getCityid() {
		return cityid;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public String getStationphoneno() {
		return stationphoneno;
	}

	public void setStationphoneno(String stationphoneno) {
		this.stationphoneno = stationphoneno;
	}

	public String getCspname() {
		return cspname;
	}

	public void setCspname(String cspname) {
		this.cspname = cspname;
	}

	public String getCspcontactno() {
		return cspcontactno;
	}

	public void setCspcontactno(String cspcontactno) {
		this.cspcontactno = cspcontactno;
	}

	public String getAspname() {
		return aspname;
	}

	public void setAspname(String aspname) {
		this.aspname = aspname;
	}

	public String getAspcontactno() {
		return aspcontactno;
	}

	public void setAspcontactno(String aspcontactno) {
		this.aspcontactno = aspcontactno;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getMasterId() {
		return masterId;
	}

	public void setMasterId(String masterId) {
		this.masterId = masterId;
	}

	public String getStationaddress() {
		return stationaddress;
	}

	public void setStationaddress(String stationaddress) {
		this.stationaddress = stationaddress;
	}

	public String getTicontactno() {
		return ticontactno;
	}

	public void setTicontactno(String ticontactno) {
		this.ticontactno = ticontactno;
	}

	public String getTiname() {
		return tiname;
	}

	public void setTiname(String tiname) {
		this.tiname = tiname;
	}

	public String getStationcontactno() {
		return stationcontactno;
	}

	public void setStationcontactno(String stationcontactno) {
		this.stationcontactno = stationcontactno;
	}
	
}
