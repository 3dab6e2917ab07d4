/*
 * Serializable record of four Strings and an int RowId, each read and written only through plain
 * accessors. Serializable lets lists of these travel inside LeaveGroupDataWrapper through Java
 * serialization. RowId defaults to 0 until set.
 */
package com.info.dto;

import java.io.Serializable;

public class LeaveGroupDTO implements Serializable {

	private String ImeiNo;
	private String GroupName;
	private String GenerateKey;
	private String CreatedDate;

	private int RowId;

	public int getRowId() {
		return RowId;
	}

	public void setRowId(int rowId) {
		RowId = rowId;
	}

	public String getImeiNo() {
		return ImeiNo;
	}

	public void setImeiNo(String imeiNo) {
		ImeiNo = imeiNo;
	}

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public String getGenerateKey() {
		return GenerateKey;
	}

	public void setGenerateKey(String generateKey) {
		GenerateKey = generateKey;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

}
