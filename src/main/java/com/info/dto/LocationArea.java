/*
 * Pairs an area name with its id, both Strings, through plain getters and setters. The field
 * LocationArea shares the class's name, which Java allows.
 */
package com.info.dto;

public class LocationArea {

	private String LocationArea;
	private String LocationAreaId;

	public String getLocationAreaId() {
		return LocationAreaId;
	}

	public void setLocationAreaId(String locationAreaId) {
		LocationAreaId = locationAreaId;
	}

	public String getLocationArea() {
		return LocationArea;
	}

	public void setLocationArea(String locationArea) {
		LocationArea = locationArea;
	}

}
