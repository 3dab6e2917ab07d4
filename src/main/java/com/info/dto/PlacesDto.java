package com.info.dto;

public class PlacesDto {

    private String Title;
    private String Addresss;
    private double Lat;
    private double Lng;
    private float Distance;
    private String Distancevalue;
    private String Place_id;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAddresss() {
        return Addresss;
    }

    public void setAddresss(String Addresss) {
        this.Addresss = Addresss;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double Lng) {
        this.Lng = Lng;
    }

    public float getDistance() {
        return Distance;
    }

    public void setDistance(float Distance) {
        this.Distance = Distance;
    }

    public String getDistancevalue() {
        return Distancevalue;
    }

    public void setDistancevalue(String Distancevalue) {
        this.Distancevalue = Distancevalue;
    }

    public String getPlace_id() {
        return Place_id;
    }

    public void setPlace_id(String Place_id) {
        this.Place_id = Place_id;
    }
}
