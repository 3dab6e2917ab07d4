package com.info.Corona_e_card.DTO;

public class ZoneDTO {

    private String ZoneId;
    private String ZoneName;

    public String getZoneId() {
        return ZoneId;
    }

    public String getZoneName() {
        return ZoneName;
    }

}
