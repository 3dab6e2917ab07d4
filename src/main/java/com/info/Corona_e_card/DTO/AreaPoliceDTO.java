/*
 * Holds one police station's id and name as strings.
 */
package com.info.Corona_e_card.DTO;

public class AreaPoliceDTO {

    /**
     * Kept as a String rather than a number, so comparisons between ids are textual.
     */
    private String PoliceStationId;
    private String PoliceStationName;

    public String getPoliceStationId() {
        return PoliceStationId;
    }

    public void setPoliceStationId(String PoliceStationId) {
        this.PoliceStationId = PoliceStationId;
    }

    public String getPoliceStationName() {
        return PoliceStationName;
    }

    public void setPoliceStationName(String PoliceStationName) {
        this.PoliceStationName = PoliceStationName;
    }
}
