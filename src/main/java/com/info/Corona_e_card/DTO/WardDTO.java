package com.info.Corona_e_card.DTO;

public class WardDTO {

    private String WardId;
    private String WardName;

    public String getWardId() {
        return WardId;
    }

    public String getWardName() {
        return WardName;
    }

}
