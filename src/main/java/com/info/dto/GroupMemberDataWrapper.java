/*
 * Bundles a list of GroupMemberDto into one object declared Serializable.
 */
package com.info.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupMemberDataWrapper implements Serializable {
    private ArrayList<GroupMemberDto> MemberList;

    /**
     * Keeps the passed list itself, so later edits to it show through getMembers.
     */
    public GroupMemberDataWrapper(ArrayList<GroupMemberDto> news) {
        this.MemberList = news;
    }

    public ArrayList<GroupMemberDto> getMembers() {
        return MemberList;
    }
}
