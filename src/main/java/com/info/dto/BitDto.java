/*
 * Carries one bit record as mutable fields: int values for bitid, psid, city_id and bitno, and
 * strings for the incharge and constable names, their numbers and bitfencing, each with a plain
 * getter and setter and no validation.
 */
package com.info.dto;

public class BitDto {
    /**
     * The int fields start at 0, so a bit never given an id or number cannot be told apart from
     * one set to 0.
     */
    private int bitid;
    private int psid;
    private int city_id;
    private String bitInchargeName;
    private String constablename;
    /**
     * Both contact numbers are Strings rather than ints, so leading zeros or other characters in
     * them are kept exactly as given.
     */
    private String bitinchargeno;
    private String bitcontableno;
    private int bitno;
    private String bitfencing;

    public String getBitinchargeno() {
        return bitinchargeno;
    }

    public void setBitinchargeno(String bitinchargeno) {
        this.bitinchargeno = bitinchargeno;
    }

    public int getBitid() {
        return bitid;
    }

    public void setBitid(int bitid) {
        this.bitid = bitid;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getBitInchargeName() {
        return bitInchargeName;
    }

    public void setBitInchargeName(String bitInchargeName) {
        this.bitInchargeName = bitInchargeName;
    }

    public String getConstablename() {
        return constablename;
    }

    public void setConstablename(String constablename) {
        this.constablename = constablename;
    }

    public String getBitcontableno() {
        return bitcontableno;
    }

    public void setBitcontableno(String bitcontableno) {
        this.bitcontableno = bitcontableno;
    }

    public int getPsid() {
        return psid;
    }

    public void setPsid(int psid) {
        this.psid = psid;
    }

    public int getBitno() {
        return bitno;
    }

    public void setBitno(int bitno) {
        this.bitno = bitno;
    }

    public String getBitfencing() {
        return bitfencing;
    }

    public void setBitfencing(String bitfencing) {
        this.bitfencing = bitfencing;
    }
}
