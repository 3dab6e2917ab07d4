/*
 * Holds one response of duty-chart data: a Result string and a list of flat DutyChart rows,
 * reached only through plain getters and setters that do no checking or conversion. Each DutyChart
 * row puts a duty point's location and contact fields next to one officer's name, mobile number,
 * designation, assignment times and attendance mark. Both classes implement Serializable, so a
 * single row can be put into an Intent extra and read back with getSerializableExtra, which is how
 * the officer detail screen receives it under the key "BUNDLE".
 */
package com.info.TrafficeDutyChart;

import java.io.Serializable;
import java.util.List;

public class ThanaDutyDto implements Serializable {
    /**
     * Null until setDutyChart runs. The getter returns this same list reference, so a caller that
     * changes the returned list changes this object's list.
     */
    private List<DutyChart> DutyChart;
    /**
     * Status text carried beside the list. Nothing in these classes reads or checks its value.
     */
    private String Result;

    public List<ThanaDutyDto.DutyChart> getDutyChart() {
        return DutyChart;
    }

    public void setDutyChart(List<ThanaDutyDto.DutyChart> dutyChart) {
        DutyChart = dutyChart;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    /**
     * Static nested, so a row can be created and serialized without an outer ThanaDutyDto. Every
     * field is a String, an int or a boolean, which lets the whole row be written into an Intent
     * extra. Adding a field of a type that isn't serializable would make that write fail. No
     * serialVersionUID is declared, so Java computes one from the class's shape, and adding or
     * renaming fields changes it.
     */
    public static class DutyChart implements Serializable {
        /**
         * CityId and TrafficDutyPointId are ints here, but ThanaDutyNewDto.DutyPoint keeps the
         * same names as Strings. Moving values between the two classes therefore needs parsing or
         * formatting.
         */
        private int CityId;
        private int TrafficDutyPointId;
        private String QRCode;
        private String Zone;
        private String OfficerName;
        private String OfficerMobileNo;
        private String DCPMobNo;
        private String DCPName;
        private String ADCPMobNo;
        private String ADCPName;
        private String ACPMobNo;
        private String ACPName;
        private String PoliceControlRoomNo;
        private String TIMobNo;
        private String TIName;
        private String TrafficHelpLineNo;
        private String PoliceStation;
        private String BitInchargeMobNo;
        private String BitInchargeName;
        private String Unit;
        private String CreatedDate;
        /**
         * A primitive boolean, so a row whose setter was never called reads false. Its getter is
         * named getIsActive, not isIsActive.
         */
        private boolean IsActive;
        private String PoliceStationId;
        /**
         * Radius and both coordinates are kept as text. Any numeric use must parse them and deal
         * with empty or malformed values itself.
         */
        private String Radius;
        private String Longitude;
        private String Latitude;
        private String TrafficDutyPoint;

        /**
         * Together with OfficerName and OfficerMobileNo above, these four fields describe the
         * assigned officer rather than the duty point.
         */
        private String Designation;
        /**
         * Both times are raw strings. The detail screen parses them as a day/month/year date
         * followed by a 12-hour time with seconds and an AM or PM marker, and shows the raw text
         * if parsing fails.
         */
        private String AssignToDateTime;
        private String AssignFromDateTime;
        /**
         * Stored as a String, unlike the boolean IsActive, so it holds whatever text the source
         * supplied.
         */
        private String IsMarkAttendance;

        public String getPoliceControlRoomNo() {
            return PoliceControlRoomNo;
        }

        public void setPoliceControlRoomNo(String policeControlRoomNo) {
            PoliceControlRoomNo = policeControlRoomNo;
        }

        public String getTrafficHelpLineNo() {
            return TrafficHelpLineNo;
        }

        public void setTrafficHelpLineNo(String trafficHelpLineNo) {
            TrafficHelpLineNo = trafficHelpLineNo;
        }

        public String getPoliceStation() {
            return PoliceStation;
        }

        public void setPoliceStation(String policeStation) {
            PoliceStation = policeStation;
        }

        public String getIsMarkAttendance() {
            return IsMarkAttendance;
        }

        public void setIsMarkAttendance(String isMarkAttendance) {
            IsMarkAttendance = isMarkAttendance;
        }

        public String getAssignToDateTime() {
            return AssignToDateTime;
        }

        public void setAssignToDateTime(String assignToDateTime) {
            AssignToDateTime = assignToDateTime;
        }

        public String getAssignFromDateTime() {
            return AssignFromDateTime;
        }

        public void setAssignFromDateTime(String assignFromDateTime) {
            AssignFromDateTime = assignFromDateTime;
        }

        public String getDesignation() {
            return Designation;
        }

        public void setDesignation(String designation) {
            Designation = designation;
        }

        public String getOfficerMobileNo() {
            return OfficerMobileNo;
        }

        public void setOfficerMobileNo(String officerMobileNo) {
            OfficerMobileNo = officerMobileNo;
        }

        public String getOfficerName() {
            return OfficerName;
        }

        public void setOfficerName(String officerName) {
            OfficerName = officerName;
        }

        public String getDCPMobNo() {
            return DCPMobNo;
        }

        public void setDCPMobNo(String DCPMobNo) {
            this.DCPMobNo = DCPMobNo;
        }

        public String getDCPName() {
            return DCPName;
        }

        public void setDCPName(String DCPName) {
            this.DCPName = DCPName;
        }

        public String getADCPMobNo() {
            return ADCPMobNo;
        }

        public void setADCPMobNo(String ADCPMobNo) {
            this.ADCPMobNo = ADCPMobNo;
        }

        public String getADCPName() {
            return ADCPName;
        }

        public void setADCPName(String ADCPName) {
            this.ADCPName = ADCPName;
        }

        public String getACPMobNo() {
            return ACPMobNo;
        }

        public void setACPMobNo(String ACPMobNo) {
            this.ACPMobNo = ACPMobNo;
        }

        public String getACPName() {
            return ACPName;
        }

        public void setACPName(String ACPName) {
            this.ACPName = ACPName;
        }

        public String getTIMobNo() {
            return TIMobNo;
        }

        public void setTIMobNo(String TIMobNo) {
            this.TIMobNo = TIMobNo;
        }

        public String getTIName() {
            return TIName;
        }

        public void setTIName(String TIName) {
            this.TIName = TIName;
        }

        public String getBitInchargeMobNo() {
            return BitInchargeMobNo;
        }

        public void setBitInchargeMobNo(String BitInchargeMobNo) {
            this.BitInchargeMobNo = BitInchargeMobNo;
        }

        public String getBitInchargeName() {
            return BitInchargeName;
        }

        public void setBitInchargeName(String BitInchargeName) {
            this.BitInchargeName = BitInchargeName;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        /**
         * Returns the primitive directly: false unless setIsActive(true) has run.
         */
        public boolean getIsActive() {
            return IsActive;
        }

        public void setIsActive(boolean isActive) {
            IsActive = isActive;
        }

        public String getPoliceStationId() {
            return PoliceStationId;
        }

        public void setPoliceStationId(String policeStationId) {
            PoliceStationId = policeStationId;
        }

        public String getRadius() {
            return Radius;
        }

        public void setRadius(String radius) {
            Radius = radius;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getQRCode() {
            return QRCode;
        }

        public void setQRCode(String QRCode) {
            this.QRCode = QRCode;
        }

        public String getZone() {
            return Zone;
        }

        public void setZone(String Zone) {
            this.Zone = Zone;
        }

        public String getTrafficDutyPoint() {
            return TrafficDutyPoint;
        }

        public void setTrafficDutyPoint(String trafficDutyPoint) {
            TrafficDutyPoint = trafficDutyPoint;
        }
        /**
         * An unset id reads 0, which a caller cannot tell apart from a real id of 0.
         */
        public int getCityId() {
            return CityId;
        }

        public void setCityId(int cityId) {
            CityId = cityId;
        }

        public int getTrafficDutyPointId() {
            return TrafficDutyPointId;
        }

        public void setTrafficDutyPointId(int trafficDutyPointId) {
            TrafficDutyPointId = trafficDutyPointId;
        }

    }
}
