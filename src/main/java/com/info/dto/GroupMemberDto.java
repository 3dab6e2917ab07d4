package com.info.dto;

import java.io.Serializable;

/** One member of a close group, as GetCloseGroupMembers(_ForMultiple) and RefreshGroup_ForMultiple send it. */
public class GroupMemberDto implements Serializable {

	private int MemberId;
	private String AdminGenerateKey;
	private String ImeiNo;
	private String GroupName;
	private String NickName;
	private String Lat;
	private String Lng;
	private String Address;
	private String LocationType;
	private String OnOffSetting;
	private String OnOffDateTime;
	private String CreatedDate;

	public int getMemberId() {
		return MemberId;
	}

	public String getAdminGenerateKey() {
		return AdminGenerateKey;
	}

	public String getImeiNo() {
		return ImeiNo;
	}

	public String getGroupName() {
		return GroupName;
	}

	public String getNickName() {
		return NickName;
	}

	public String getLat() {
		return Lat;
	}

	public String getLng() {
		return Lng;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getLocationType() {
		return LocationType;
	}

	public String getOnOffSetting() {
		return OnOffSetting;
	}

	public String getOnOffDateTime() {
		return OnOffDateTime;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}
}
