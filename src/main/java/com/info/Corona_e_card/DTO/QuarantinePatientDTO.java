package com.info.Corona_e_card.DTO;

public class QuarantinePatientDTO {

    private String Name;
    private String Address;
    private String AllotedRoomNo;
    private String PersonComingDate;
    private String Age;
    private String Gender;
    private String MobileNo;

    public String getName() {
        return Name;
    }

    public String getAddress() {
        return Address;
    }

    public String getAllotedRoomNo() {
        return AllotedRoomNo;
    }

    public String getPersonComingDate() {
        return PersonComingDate;
    }

    public String getAge() {
        return Age;
    }

    public String getGender() {
        return Gender;
    }

    public String getMobileNo() {
        return MobileNo;
    }

}
