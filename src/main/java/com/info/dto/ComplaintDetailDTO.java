/*
 * Serializable record of one complaint: ids, description, timing, reporter details, status,
 * category, images and forwarding data, every one a String read and written through plain
 * accessors with no checks.
 */
package com.info.dto;

import java.io.Serializable;

public class ComplaintDetailDTO implements Serializable {

    /**
     * Id, ComplaintNo, CategoryId and SubCategoryId are Strings, so an unset id is null rather
     * than 0 and no numeric range is enforced.
     */
    private String Id;
    /**
     * CitizenCopImage and ResponderImage are two independent strings; neither is checked as a file
     * name, path or encoded data.
     */
    private String CitizenCopImage;
    private String Description;
    /**
     * SendTime and ForwardOn carry no enforced date format, so comparing them requires parsing in
     * the format they arrive in.
     */
    private String SendTime;
    /**
     * Latitude is stored as text and must be parsed before any numeric use.
     */
    private String Latitude;
    private String UserImeiNo;
    private String contactinfo;
    /**
     * status, statusid and substatus are set independently; nothing here keeps statusid consistent
     * with status.
     */
    private String status;
    private String statusid;
    private String substatus;
    private String ComplaintNo;
    private String ResponderImage;
    /**
     * Category and subcategory each travel as an id plus a name; updating one half does not update
     * the other.
     */
    private String CategoryId;
    private String CategoryName;
    private String SubCategoryId;
    private String SubCategoryName;
    /**
     * The three forwarding fields are filled independently, so a complaint may hold ForwardTo
     * without ForwardEmailId or ForwardOn.
     */
    private String ForwardEmailId;
    private String ForwardTo;
    private String ForwardOn;

    /**
     * The statusid accessors come first but behave like every other pair: a direct read and write.
     */
    public String getStatusid() {
        return statusid;
    }

    public void setStatusid(String statusid) {
        this.statusid = statusid;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCitizenCopImage() {
        return CitizenCopImage;
    }

    public void setCitizenCopImage(String citizenCopImage) {
        CitizenCopImage = citizenCopImage;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getUserImeiNo() {
        return UserImeiNo;
    }

    public void setUserImeiNo(String userImeiNo) {
        UserImeiNo = userImeiNo;
    }

    public String getContactinfo() {
        return contactinfo;
    }

    public void setContactinfo(String contactinfo) {
        this.contactinfo = contactinfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubstatus() {
        return substatus;
    }

    public void setSubstatus(String substatus) {
        this.substatus = substatus;
    }

    public String getComplaintNo() {
        return ComplaintNo;
    }

    public void setComplaintNo(String complaintNo) {
        ComplaintNo = complaintNo;
    }

    public String getResponderImage() {
        return ResponderImage;
    }

    public void setResponderImage(String responderImage) {
        ResponderImage = responderImage;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getSubCategoryId() {
        return SubCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        SubCategoryId = subCategoryId;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        SubCategoryName = subCategoryName;
    }

    public String getForwardEmailId() {
        return ForwardEmailId;
    }

    public void setForwardEmailId(String forwardEmailId) {
        ForwardEmailId = forwardEmailId;
    }

    public String getForwardTo() {
        return ForwardTo;
    }

    public void setForwardTo(String forwardTo) {
        ForwardTo = forwardTo;
    }

    public String getForwardOn() {
        return ForwardOn;
    }

    public void setForwardOn(String forwardOn) {
        ForwardOn = forwardOn;
    }

}
