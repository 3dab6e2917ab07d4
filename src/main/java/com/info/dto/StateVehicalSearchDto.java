/*
 * Holds one state record as mutable properties: a name and two int ids, an active flag kept as
 * text, and four text settings for a transport search. Each getter and setter reads or writes one
 * field with no checks, so any value, null included, is stored as given.
 */
package com.info.dto;

public class StateVehicalSearchDto {
	private String state_name;
	/**
	 * Primitive int, so an instance whose setter was never called reports 0 rather than null; the
	 * same holds for country_id.
	 */
	private int state_id;
	private String IsActive;
	private int country_id;
	
	/**
	 * Kept as a String, not a boolean, so it holds whatever text is set, and null when unset.
	 */
	private String IsMPTransportSearch;
	/**
	 * These strings, like the two below, are stored untouched; nothing here checks their format.
	 */
	private String TransportUrl;
	private String TargetNameSpace;
	private String SoapAction;
	
	
	
	public String getIsMPTransportSearch() {
		return IsMPTransportSearch;
	}
	public void setIsMPTransportSearch(String isMPTransportSearch) {
		IsMPTransportSearch = isMPTransportSearch;
	}
	public String getTransportUrl() {
		return TransportUrl;
	}
	public void setTransportUrl(String transportUrl) {
		TransportUrl = transportUrl;
	}
	public String getTargetNameSpace() {
		return TargetNameSpace;
	}
	public void setTargetNameSpace(String targetNameSpace) {
		TargetNameSpace = targetNameSpace;
	}
	public String getSoapAction() {
		return SoapAction;
	}
	public void setSoapAction(String soapAction) {
		SoapAction = soapAction;
	}
	public String getState_name() {
		return state_name;
	}
	public void setState_name(String state_name) {
		this.state_name = state_name;
	}
	public int getState_id() {
		return state_id;
	}
	public void setState_id(int state_id) {
		this.state_id = state_id;
	}
	public String getIsActive() {
		return IsActive;
	}
	public void setIsActive(String isActive) {
		// The parameter differs from the field only in letter case, so the plain assignment
		// reaches the field without this.
		IsActive = isActive;
	}
	public int getCountry_id() {
		return country_id;
	}
	public void setCountry_id(int country_id) {
		this.country_id = country_id;
	}
}
