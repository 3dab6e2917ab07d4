package com.info.Corona_e_card.DTO;

public class Corona_TrackerDTO {

    private String CoronaInfectedId;
    private String Name;
    private String Address;
    private String Status;
    private String Latitude;
    private String Longitude;

    public String getCoronaInfectedId() {
        return CoronaInfectedId;
    }

    public String getName() {
        return Name;
    }

    public String getAddress() {
        return Address;
    }

    public String getStatus() {
        return Status;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

}
