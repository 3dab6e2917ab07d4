package com.info.dto;

public class StatusDTO {

	public String StatusId;
	public String Status;

	public String getStatusId() {
		return StatusId;
	}

	public String getStatus() {
		return Status;
	}

}
