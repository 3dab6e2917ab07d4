/*
 * Holds one fare entry: two int ids, a vehicle type, float amounts for minimumFare,
 * fareAfterOneKmPerKm and nightCharge, a city id and status, plus three String values
 * MinimumFareKm, AdditionalCharge and AdditionalMeterClot.
 */
package com.info.dto;

public class FareDTO {

    /**
     * id and fareid are separate ints and nothing here ties them together; both read 0 until set.
     */
    private int id;
    private int fareid;
    private String vehicleType;
    /**
     * The three amounts are float, so they default to 0.0f and hold binary approximations, e.g.
     * 0.1f is not exactly one tenth.
     */
    private float minimumFare;
    private float fareAfterOneKmPerKm;
    private float nightCharge;
    private int cityId;
    /**
     * status is free text with no fixed set of values here.
     */
    private String status;
    /**
     * MinimumFareKm, AdditionalCharge and AdditionalMeterClot are Strings, unlike the float
     * amounts, so they need parsing before any calculation with them.
     */
    private String MinimumFareKm;
    private String AdditionalCharge;
    private String AdditionalMeterClot;

    public String getAdditionalMeterClot() {
        return AdditionalMeterClot;
    }

    public void setAdditionalMeterClot(String additionalMeterClot) {
        AdditionalMeterClot = additionalMeterClot;
    }

    public String getAdditionalCharge() {
        return AdditionalCharge;
    }

    public void setAdditionalCharge(String additionalCharge) {
        AdditionalCharge = additionalCharge;
    }

    public String getMinimumFareKm() {
        return MinimumFareKm;
    }

    public void setMinimumFareKm(String minimumFareKm) {
        MinimumFareKm = minimumFareKm;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFareid() {
        return fareid;
    }

    public void setFareid(int fareid) {
        this.fareid = fareid;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public float getMinimumFare() {
        return minimumFare;
    }

    public void setMinimumFare(float minimumFare) {
        this.minimumFare = minimumFare;
    }

    public float getFareAfterOneKmPerKm() {
        return fareAfterOneKmPerKm;
    }

    public void setFareAfterOneKmPerKm(float fareAfterOneKmPerKm) {
        this.fareAfterOneKmPerKm = fareAfterOneKmPerKm;
    }

    public float getNightCharge() {
        return nightCharge;
    }

    public void setNightCharge(float nightCharge) {
        this.nightCharge = nightCharge;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
