package com.info.dto;

import android.graphics.Bitmap;

/** The citizen's profile card (CardDetail) shown by GridFragment's profile dialog. */
public class UserProfileDto {

    private String Status, Name, Address, Pincode, Dob, BloodGroup, PhotoPath, CityName, PoliceStationName,
            NameAuthority, Designation, SignaturePath;
    private Bitmap signbitmap, profilebitmap;

    public void setStatus(String status) {
        Status = status;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public String getDob() {
        return Dob;
    }

    public void setDob(String dob) {
        Dob = dob;
    }

    public void setBloodGroup(String bloodGroup) {
        BloodGroup = bloodGroup;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getPoliceStationName() {
        return PoliceStationName;
    }

    public void setPoliceStationName(String policeStationName) {
        PoliceStationName = policeStationName;
    }

    public String getNameAuthority() {
        return NameAuthority;
    }

    public void setNameAuthority(String nameAuthority) {
        NameAuthority = nameAuthority;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getSignaturePath() {
        return SignaturePath;
    }

    public void setSignaturePath(String signaturePath) {
        SignaturePath = signaturePath;
    }

    public Bitmap getSignbitmap() {
        return signbitmap;
    }

    public void setSignbitmap(Bitmap signbitmap) {
        this.signbitmap = signbitmap;
    }

    public Bitmap getProfilebitmap() {
        return profilebitmap;
    }

    public void setProfilebitmap(Bitmap profilebitmap) {
        this.profilebitmap = profilebitmap;
    }
}
