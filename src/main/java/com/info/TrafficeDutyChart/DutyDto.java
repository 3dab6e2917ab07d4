/*
 * Holds one duty assignment record as Gson maps it from JSON. Each private field is bound to a
 * capitalised JSON key by @SerializedName, and @Expose marks it for a Gson instance set up to
 * honour that annotation. All values arrive and stay as strings, including the date-times and the
 * attendance flag. The getters and setters read and write the fields without any checks.
 */
package com.info.TrafficeDutyChart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DutyDto {

	/**
	 * Gson reads and writes this under the key TrafficDutyPoint, so renaming the Java field leaves
	 * the JSON unchanged; changing the annotation changes it.
	 */
	@SerializedName("TrafficDutyPoint")
	@Expose
	private String trafficDutyPoint;
	@SerializedName("OfficerName")
	@Expose
	private String officerName;
	@SerializedName("OfficerMobileNo")
	@Expose
	private String officerMobileNo;
	@SerializedName("Designation")
	@Expose
	private String designation;
	/**
	 * Stored unparsed; no format is enforced here, so any string the JSON carries is kept as
	 * given.
	 */
	@SerializedName("AssignFromDateTime")
	@Expose
	private String assignFromDateTime;
	@SerializedName("AssignToDateTime")
	@Expose
	private String assignToDateTime;
	@SerializedName("PoliceControlRoomNo")
	@Expose
	private String policeControlRoomNo;
	@SerializedName("TrafficHelpLineNo")
	@Expose
	private String trafficHelpLineNo;
	@SerializedName("PoliceStation")
	@Expose
	private String policeStation;
	/**
	 * A string rather than a boolean, so values such as "false" or "False" are kept exactly as
	 * sent, and any test on it has to compare text.
	 */
	@SerializedName("IsMarkAttendance")
	@Expose
	private String isMarkAttendance;

	public String getTrafficDutyPoint() {
		return trafficDutyPoint;
	}

	public void setTrafficDutyPoint(String trafficDutyPoint) {
		this.trafficDutyPoint = trafficDutyPoint;
	}

	public String getOfficerName() {
		return officerName;
	}

	public void setOfficerName(String officerName) {
		this.officerName = officerName;
	}

	public String getOfficerMobileNo() {
		return officerMobileNo;
	}

	public void setOfficerMobileNo(String officerMobileNo) {
		this.officerMobileNo = officerMobileNo;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getAssignFromDateTime() {
		return assignFromDateTime;
	}

	public void setAssignFromDateTime(String assignFromDateTime) {
		this.assignFromDateTime = assignFromDateTime;
	}

	public String getAssignToDateTime() {
		return assignToDateTime;
	}

	public void setAssignToDateTime(String assignToDateTime) {
		this.assignToDateTime = assignToDateTime;
	}

	public String getPoliceControlRoomNo() {
		return policeControlRoomNo;
	}

	public void setPoliceControlRoomNo(String policeControlRoomNo) {
		this.policeControlRoomNo = policeControlRoomNo;
	}

	public String getTrafficHelpLineNo() {
		return trafficHelpLineNo;
	}

	public void setTrafficHelpLineNo(String trafficHelpLineNo) {
		this.trafficHelpLineNo = trafficHelpLineNo;
	}

	public String getPoliceStation() {
		return policeStation;
	}

	public void setPoliceStation(String policeStation) {
		this.policeStation = policeStation;
	}

	public String getIsMarkAttendance() {
		return isMarkAttendance;
	}

	public void setIsMarkAttendance(String isMarkAttendance) {
		this.isMarkAttendance = isMarkAttendance;
	}

}
