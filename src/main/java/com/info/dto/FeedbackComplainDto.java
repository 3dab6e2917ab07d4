package com.info.dto;

/**
 * One feedback sent on a complaint, as kept in the local complaint_feedback table.
 */
public class FeedbackComplainDto {
	private int Id;
	private String Title;
	private String Description;
	private String DateTime;
	private String Complaintid;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getDateTime() {
		return DateTime;
	}

	public void setDateTime(String dateTime) {
		DateTime = dateTime;
	}

	public String getComplaintid() {
		return Complaintid;
	}

	public void setComplaintid(String complaintid) {
		Complaintid = complaintid;
	}
}
