/*
 * Models a grouped form of the duty-chart response: a Result string and a list of DutyPoint
 * entries. Each entry holds the point's location and contact fields once, plus its own list of
 * DutyOfficer entries. In ThanaDutyDto each flat row repeats the point details beside a single
 * officer; here the officer's name, mobile number, designation, assignment times and attendance
 * mark move into DutyOfficer. Every value, including ids, CityId and IsActive, is a String, and
 * members are plain getters and setters with no checks. None of these classes implements
 * Serializable, so instances cannot travel through Intent extras the way ThanaDutyDto.DutyChart
 * does.
 */
package com.info.TrafficeDutyChart;

import java.util.List;

public class ThanaDutyNewDto {
    /**
     * Null until setDutyPoint runs. The getter hands back the held list itself, not a copy made
     * here.
     */
    private List<DutyPoint>DutyPoint;
    /**
     * Status text kept beside the list. Nothing here inspects it.
     */
    private String Result;

    public List<ThanaDutyNewDto.DutyPoint> getDutyPoint() {
        return DutyPoint;
    }

    public void setDutyPoint(List<ThanaDutyNewDto.DutyPoint> dutyPoint) {
        DutyPoint = dutyPoint;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    /**
     * The point-level fields share names with ThanaDutyDto.DutyChart, but TrafficDutyPointId,
     * CityId and IsActive are Strings here. Copying values into that class needs parsing for its
     * int and boolean fields.
     */
    public static class DutyPoint{
        private String TrafficDutyPointId;
        private String QRCode;
        private String Zone;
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
         * As text, an absent value is null rather than false, and any true/false test has to
         * compare strings.
         */
        private String IsActive;
        private String PoliceStationId;
        private String Radius;
        private String Longitude;
        private String Latitude;
        private String TrafficDutyPoint;
        private String CityId;
        /**
         * PSName, PoliceStationName and PoliceStation are three separate fields. Setting one
         * leaves the other two unchanged.
         */
        private String PSName;
        private String PoliceStationName;
        /**
         * The officers assigned to this point. It stays null until setDutyOfficer runs, so code
         * iterating getDutyOfficer must handle null when the source left it out.
         */
        private List<DutyOfficer>  DutyOfficer;

        public List<ThanaDutyNewDto.DutyOfficer> getDutyOfficer() {
            return DutyOfficer;
        }

        public void setDutyOfficer(List<ThanaDutyNewDto.DutyOfficer> dutyOfficer) {
            DutyOfficer = dutyOfficer;
        }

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

        public String getDCPMobNo() {
            return DCPMobNo;
        }

        /**
         * The accessors are not kept beside their fields. This pair sits between the DCPMobNo
         * getter and setter.
         */
        public String getPoliceStationName() {
            return PoliceStationName;
        }

        public void setPoliceStationName(String policeStationName) {
            PoliceStationName = policeStationName;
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

        public String getPSName() {
            return PSName;
        }

        public void setPSName(String PSName) {
            this.PSName = PSName;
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
         * Returns the stored text as given, with no conversion to boolean.
         */
        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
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
         * CityId and TrafficDutyPointId come back as Strings. Callers that need numbers must parse
         * them and handle null or non-numeric text.
         */
        public String getCityId() {
            return CityId;
        }

        public void setCityId(String cityId) {
            CityId = cityId;
        }

        public String getTrafficDutyPointId() {
            return TrafficDutyPointId;
        }

        public void setTrafficDutyPointId(String trafficDutyPointId) {
            TrafficDutyPointId = trafficDutyPointId;
        }
    }
    /**
     * One officer's assignment. It holds no reference to its DutyPoint, so the point context comes
     * only from the list that contains it.
     */
    public static class DutyOfficer{
        private String OfficerName;
        private String OfficerMobileNo;
        private String Designation;
        /**
         * Both assignment times are raw text. The detail screen's date parsing works on
         * ThanaDutyDto.DutyChart, so nothing shown checks the format of these fields.
         */
        private String AssignToDateTime;
        private String AssignFromDateTime;
        /**
         * The attendance mark is kept as text, matching the field of the same name and type in
         * ThanaDutyDto.DutyChart.
         */
        private String IsMarkAttendance;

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

    }

}
