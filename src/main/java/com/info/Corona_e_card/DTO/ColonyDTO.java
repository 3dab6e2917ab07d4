/*
 * Holds one colony's id and name, together with the WardId of the ward it belongs to. Every value
 * is stored as a String.
 */
package com.info.Corona_e_card.DTO;

public class ColonyDTO {

    private String ColonyId;
    /**
     * Links this colony to a ward by id, which lets colonies be filtered per ward.
     */
    private String WardId;
    private String ColonyName;

    public String getColonyId() {
        return ColonyId;
    }

    public void setColonyId(String colonyId) {
        ColonyId = colonyId;
    }

    public String getWardId() {
        return WardId;
    }

    public void setWardId(String wardId) {
        WardId = wardId;
    }

    public String getColonyName() {
        return ColonyName;
    }

    public void setColonyName(String colonyName) {
        ColonyName = colonyName;
    }
}
