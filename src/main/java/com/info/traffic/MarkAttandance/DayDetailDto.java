package com.info.traffic.MarkAttandance;

/** One attendance record of the officer for a day (GetEmployeeAttendance "Attendance" rows). */
public class DayDetailDto {

    private String AttMTimeEnter;
    private String AttMTimeLeave;
    private String Designation;
    private String OfficerName;
    private String OfficerMobileNo;
    private String TrafficHelpLineNo;
    private String PoliceControlRoomNo;

    public String getAttMTimeEnter() {
        return AttMTimeEnter;
    }

    public String getAttMTimeLeave() {
        return AttMTimeLeave;
    }

    public String getDesignation() {
        return Designation;
    }

    public String getOfficerName() {
        return OfficerName;
    }

    public String getOfficerMobileNo() {
        return OfficerMobileNo;
    }

    public String getTrafficHelpLineNo() {
        return TrafficHelpLineNo;
    }

    public String getPoliceControlRoomNo() {
        return PoliceControlRoomNo;
    }
}
