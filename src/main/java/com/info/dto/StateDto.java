package com.info.dto;

public class StateDto {

    private int state_id;
    private String state_name;
    private String IsActive;
    private int country_id;

    public int getState_id() {
        return state_id;
    }

    public String getState_name() {
        return state_name;
    }

    public String getIsActive() {
        return IsActive;
    }

    public int getCountry_id() {
        return country_id;
    }
}
