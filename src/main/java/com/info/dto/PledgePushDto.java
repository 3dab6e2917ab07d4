/*
 * Holds a server id, from and to dates as Strings, and an int city id. Getters and setters are
 * provided, but the fields are public, so they can also be read or written directly.
 */
package com.info.dto;

public class PledgePushDto {

	public int getPledgeServerId() {
		return pledgeServerId;
	}

	public void setPledgeServerId(int pledgeServerId) {
		this.pledgeServerId = pledgeServerId;
	}

	/**
	 * Because these fields are public, code can change them without calling a setter. Both int
	 * fields default to 0.
	 */
	public int pledgeServerId;
	public String pledgeFromDate;
	public String pledgeToDate;
	public int pledgeCityId;

	public String getPledgeFromDate() {
		return pledgeFromDate;
	}

	public void setPledgeFromDate(String pledgeFromDate) {
		this.pledgeFromDate = pledgeFromDate;
	}

	public String getPledgeToDate() {
		return pledgeToDate;
	}

	public void setPledgeToDate(String pledgeToDate) {
		this.pledgeToDate = pledgeToDate;
	}

	public int getPledgeCityId() {
		return pledgeCityId;
	}

	public void setPledgeCityId(int pledgeCityId) {
		this.pledgeCityId = pledgeCityId;
	}

}
