/*
 * Holds three values named as totals (members, accepted, rejected), all as Strings. A caller must
 * parse them before doing arithmetic, and nothing here checks that they agree with each other.
 */
package com.info.dto;

public class MemberCountDto {

	private String TotalMember;
	private String TotalAccept;
	private String TotalReject;
	public String getTotalMember() {
		return TotalMember;
	}
	public void setTotalMember(String totalMember) {
		TotalMember = totalMember;
	}
	public String getTotalAccept() {
		return TotalAccept;
	}
	public void setTotalAccept(String totalAccept) {
		TotalAccept = totalAccept;
	}
	public String getTotalReject() {
		return TotalReject;
	}
	public void setTotalReject(String totalReject) {
		TotalReject = totalReject;
	}
	
	
}
