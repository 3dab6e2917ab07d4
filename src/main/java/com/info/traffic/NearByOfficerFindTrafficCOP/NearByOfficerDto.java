/*
 * Holds the parsed reply for an officer lookup: a Result string and a list of OfficerDetail
 * records, each carrying names and mobile numbers for several ranks plus duty point, police
 * station, zone, location and an active flag. The @SerializedName keys give the exact JSON names
 * Gson maps onto each field, so the Java field names can change without breaking parsing while the
 * keys cannot. NearByOfficerAdapter copies the list into its rows and reads only the bit incharge
 * name, the bit incharge mobile number and the traffic duty point text.
 */
package com.info.traffic.NearByOfficerFindTrafficCOP;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearByOfficerDto {

    /**
     * Status text of the reply, stored as given; nothing here interprets its value.
     */
    @SerializedName("Result")
    String Result;
    /**
     * Stays null when the reply has no OfficerDetail key, so callers must check it before copying
     * it into an adapter list.
     */
    @SerializedName("OfficerDetail")
    List<OfficerDetail> OfficerDetail;

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getResult() {
        return Result;
    }

    public void setOfficerDetail(List<OfficerDetail> OfficerDetail) {
        this.OfficerDetail = OfficerDetail;
    }

    public List<OfficerDetail> getOfficerDetail() {
        return OfficerDetail;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing NearByOfficerDto; every
     * field has a plain getter and setter pair.
     */
    public class OfficerDetail {
        /**
         * Names and mobile numbers come in pairs per rank, all kept as strings, mobile numbers
         * included, so leading zeros or a plus sign are kept.
         */
        @SerializedName("ACPName")
        String ACPName;
        @SerializedName("ACPMobNo")
        String ACPMobNo;
        @SerializedName("ADCPName")
        String ADCPName;
        @SerializedName("ADCPMobNo")
        String ADCPMobNo;
        @SerializedName("DCPName")
        String DCPName;
        @SerializedName("DCPMobNo")
        String DCPMobNo;
        @SerializedName("StandType")
        String StandType;
        @SerializedName("BeatName")
        String BeatName;
        @SerializedName("PoliceStationName")
        String PoliceStationName;
        /**
         * Primitive, so an absent or null key leaves 0 rather than null; the same holds for
         * CityId, and for IsActive, which falls back to false.
         */
        @SerializedName("TrafficDutyPointId")
        int TrafficDutyPointId;
        @SerializedName("TrafficDutyPoint")
        String TrafficDutyPoint;
        @SerializedName("Zone")
        String Zone;
        @SerializedName("CityId")
        int CityId;
        @SerializedName("QRCode")
        String QRCode;
        /**
         * Coordinates and radius are strings, so any caller needing numbers has to parse them and
         * handle a missing or malformed value.
         */
        @SerializedName("Latitude")
        String Latitude;
        @SerializedName("Longitude")
        String Longitude;
        @SerializedName("Radius")
        String Radius;
        /**
         * The police station id is a string, while the duty point and city ids are ints.
         */
        @SerializedName("PoliceStationId")
        String PoliceStationId;
        @SerializedName("IsActive")
        boolean IsActive;
        @SerializedName("Unit")
        String Unit;
        /**
         * The two bit incharge fields feed the adapter's rows and its search; a null value shows
         * as "Not Available" there.
         */
        @SerializedName("BitInchargeName")
        String BitInchargeName;
        @SerializedName("BitInchargeMobNo")
        String BitInchargeMobNo;
        @SerializedName("PSName")
        String PSName;
        @SerializedName("TIName")
        String TIName;
        @SerializedName("TIMobNo")
        String TIMobNo;


        /**
         * Accessors do no checks or conversion; setters overwrite the field directly.
         */
        public void setTrafficDutyPointId(int TrafficDutyPointId) {
            this.TrafficDutyPointId = TrafficDutyPointId;
        }

        public int getTrafficDutyPointId() {
            return TrafficDutyPointId;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        public int getCityId() {
            return CityId;
        }

        public void setTrafficDutyPoint(String TrafficDutyPoint) {
            this.TrafficDutyPoint = TrafficDutyPoint;
        }

        /**
         * Returned as is; the adapter's filter turns it into text with String.valueOf before
         * matching.
         */
        public String getTrafficDutyPoint() {
            return TrafficDutyPoint;
        }

        public void setZone(String Zone) {
            this.Zone = Zone;
        }

        public String getZone() {
            return Zone;
        }

        public void setQRCode(String QRCode) {
            this.QRCode = QRCode;
        }

        public String getQRCode() {
            return QRCode;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setRadius(String Radius) {
            this.Radius = Radius;
        }

        public String getRadius() {
            return Radius;
        }

        public void setPoliceStationId(String PoliceStationId) {
            this.PoliceStationId = PoliceStationId;
        }

        public String getPoliceStationId() {
            return PoliceStationId;
        }

        public void setIsActive(boolean IsActive) {
            this.IsActive = IsActive;
        }

        public boolean getIsActive() {
            return IsActive;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getUnit() {
            return Unit;
        }

        public void setBitInchargeName(String BitInchargeName) {
            this.BitInchargeName = BitInchargeName;
        }

        public String getBitInchargeName() {
            return BitInchargeName;
        }

        public void setBitInchargeMobNo(String BitInchargeMobNo) {
            this.BitInchargeMobNo = BitInchargeMobNo;
        }

        public String getBitInchargeMobNo() {
            return BitInchargeMobNo;
        }

        public void setPSName(String PSName) {
            this.PSName = PSName;
        }

        public String getPSName() {
            return PSName;
        }

        public void setTIName(String TIName) {
            this.TIName = TIName;
        }

        public String getTIName() {
            return TIName;
        }

        public void setTIMobNo(String TIMobNo) {
            this.TIMobNo = TIMobNo;
        }

        public String getTIMobNo() {
            return TIMobNo;
        }

        public void setACPName(String ACPName) {
            this.ACPName = ACPName;
        }

        public String getACPName() {
            return ACPName;
        }

        public void setACPMobNo(String ACPMobNo) {
            this.ACPMobNo = ACPMobNo;
        }

        public String getACPMobNo() {
            return ACPMobNo;
        }

        public void setADCPName(String ADCPName) {
            this.ADCPName = ADCPName;
        }

        public String getADCPName() {
            return ADCPName;
        }

        public void setADCPMobNo(String ADCPMobNo) {
            this.ADCPMobNo = ADCPMobNo;
        }

        public String getADCPMobNo() {
            return ADCPMobNo;
        }

        public void setDCPName(String DCPName) {
            this.DCPName = DCPName;
        }

        public String getDCPName() {
            return DCPName;
        }

        public void setDCPMobNo(String DCPMobNo) {
            this.DCPMobNo = DCPMobNo;
        }

        public String getDCPMobNo() {
            return DCPMobNo;
        }

        public void setStandType(String StandType) {
            this.StandType = StandType;
        }

        public String getStandType() {
            return StandType;
        }

        public void setBeatName(String BeatName) {
            this.BeatName = BeatName;
        }

        public String getBeatName() {
            return BeatName;
        }

        public void setPoliceStationName(String PoliceStationName) {
            this.PoliceStationName = PoliceStationName;
        }

        public String getPoliceStationName() {
            return PoliceStationName;
        }
    }


}
