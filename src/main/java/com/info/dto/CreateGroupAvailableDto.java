/*
 * Serializable description of one group: its generated key, name, status, an IMEI number, member
 * count and creation date, plus accepted and rejected member strings.
 */
package com.info.dto;

import java.io.Serializable;

public class CreateGroupAvailableDto implements Serializable {

    private String GenerateKey;
    private String GroupName;
    private String Status;
    private String ImeiNo;
    /**
     * NoOfMembers is a String, so it must be parsed before use as a count.
     */
    private String NoOfMembers;
    private String CreatedDate;
    /**
     * RowId is the only int field and reads 0 until setMemberId is called.
     */
    private int RowId;
    /**
     * AcceptMember and RejectMember are plain strings with no structure imposed here.
     */
    private String AcceptMember;
    private String RejectMember;

    public int getRowId() {
        return RowId;
    }

    /**
     * This is the only writer of RowId: the value passed as memberId is what getRowId later
     * returns, and there is no setRowId.
     */
    public void setMemberId(int memberId) {
        RowId = memberId;
    }
    public String getGenerateKey() {
        return GenerateKey;
    }

    public void setGenerateKey(String generateKey) {
        GenerateKey = generateKey;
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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getNoOfMembers() {
        return NoOfMembers;
    }

    public void setNoOfMembers(String noOfMembers) {
        NoOfMembers = noOfMembers;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setAcceptMember(String acceptMember) {
        AcceptMember = acceptMember;
    }

    public String getAcceptMember() {
        return AcceptMember;
    }

    public void setRejectMember(String rejectMember) {
        RejectMember = rejectMember;
    }

    public String getRejectMember() {
        return RejectMember;
    }
}
