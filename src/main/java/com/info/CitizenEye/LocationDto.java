/*
 * Holds one location area's name and numeric id, which Gson reads from the JSON keys
 * "locationarea" and "locationareaid" through the annotated fields.
 */
package com.info.CitizenEye;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationDto {
    @SerializedName("locationarea")
    @Expose
    private String locationarea;
    /**
     * Boxed Integer, so it stays null when the key is absent from the JSON.
     */
    @SerializedName("locationareaid")
    @Expose
    private Integer locationareaid;

    public Integer getLocationareaid() {
        return locationareaid;
    }

    public void setLocationareaid(Integer locationareaid) {
        this.locationareaid = locationareaid;
    }

    public String getLocationarea() {

        return locationarea;
    }

    public void setLocationarea(String locationarea) {
        this.locationarea = locationarea;
    }
}
