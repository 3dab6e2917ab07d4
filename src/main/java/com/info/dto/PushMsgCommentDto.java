/*
 * Holds one message record as seven Strings: message text, a revertPushId, a sender, Id, state_id,
 * city_id and a date-time, each set and read through plain accessors. Even the ids and the
 * date-time are text, so no parsing, comparison or ordering happens here.
 */
package com.info.dto;

public class PushMsgCommentDto {

	private String PushMessage;
	private String revertPushId;
	private String SentBy;
	private String Id;
	private String state_id;
	private String city_id;
	/**
	 * Stored as text, so sorting by it compares characters. That matches time order only if every
	 * value uses the same fixed-width, most-significant-first format.
	 */
	private String PushDateTime;
	public String getPushDateTime() {
		return PushDateTime;
	}

	public void setPushDateTime(String pushDateTime) {
		PushDateTime = pushDateTime;
	}

	

	
	
	public String getPushMessage() {
		return PushMessage;
	}

	public void setPushMessage(String pushMessage) {
		PushMessage = pushMessage;
	}

	public String getSentBy() {
		return SentBy;
	}

	public void setSentBy(String sentBy) {
		SentBy = sentBy;
	}

	public String getRevertPushId() {
		return revertPushId;
	}

	public void setRevertPushId(String revertPushId) {
		this.revertPushId = revertPushId;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getState_id() {
		return state_id;
	}

	public void setState_id(String state_id) {
		this.state_id = state_id;
	}

	
	
	
	
	
	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	
	
}
