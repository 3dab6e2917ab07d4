/*
 * Holds a sub-status record in which every value, ids included, is a String, exposed both as
 * public fields and through getters and setters.
 */
package com.info.dto;

public class SubStatusDTO {

	/**
	 * These fields are public, so a direct write to a field and a call to its setter change the
	 * same value, and the accessors can be bypassed.
	 */
	public String SubStatusId;
	public String SubStatus;
	public String StatusId;
	public String IsActive;

	public String getSubStatusId() {
		return SubStatusId;
	}

	public void setSubStatusId(String subStatusId) {
		SubStatusId = subStatusId;
	}

	public String getSubStatus() {
		return SubStatus;
	}

	public void setSubStatus(String subStatus) {
		SubStatus = subStatus;
	}

	public String getStatusId() {
		return StatusId;
	}

	public void setStatusId(String statusId) {
		StatusId = statusId;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

}
