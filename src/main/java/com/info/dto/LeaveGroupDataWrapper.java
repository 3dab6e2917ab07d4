/*
 * Wraps a list of LeaveGroupDTO in one Serializable object. The constructor keeps the given list
 * reference, and getMembers returns that same list rather than a copy.
 */
package com.info.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class LeaveGroupDataWrapper implements Serializable {

	private ArrayList<LeaveGroupDTO> LeaveList;

	public LeaveGroupDataWrapper(ArrayList<LeaveGroupDTO> LeaveList) {
		super();
		this.LeaveList = LeaveList;
	}

	public ArrayList<LeaveGroupDTO> getMembers() {
		return LeaveList;
	}

}
