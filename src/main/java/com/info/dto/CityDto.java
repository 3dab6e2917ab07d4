package com.info.dto;

public class CityDto {

    private int city_id;
    private String city_name;
    private String state_id;
    private String IsActive;
    private String IsFareCal;
    private String IsCrainTowingVehicle;
    private String IsLiteVersion;
    private String CityLogo;

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
