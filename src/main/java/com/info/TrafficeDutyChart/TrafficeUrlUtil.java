/*
 * Holds the mutable static strings a SOAP client needs to reach the traffic attendance web
 * service: a namespace, the service endpoint, and for each remote operation a SOAP action (base
 * address plus operation name) paired with the bare method name. Every derived value is computed
 * once when the class initializes, so reassigning BASE_URL later leaves NAMESPACE, URL and all
 * actions pointing at the old address.
 */
package com.info.TrafficeDutyChart;

public class TrafficeUrlUtil {

    public static String BASE_URL = "http://portal.example/";

    public static String NAMESPACE = BASE_URL;
    public static String URL = BASE_URL+"TrafficAttendanceWebService.asmx";
    
    /**
     * URL123 is built the same way as URL, so both hold the same endpoint.
     */
    public static String URL123 = BASE_URL + "TrafficAttendanceWebService.asmx";

    //Mark Attendance
    public static String SOAP_ACTION_MARK_ATTANDANCE = BASE_URL + "MarkAttendance";
    public static String METHOD_NAME_MARK_ATTANDANCE = "MarkAttendance";

    public static String SOAP_ACTION_GET_TRAFFICE_DUTY_CHART = BASE_URL + "GetTrafficDutyChart";
    public static String METHOD_NAME_GET_TRAFFICE_DUTY_CHART = "GetTrafficDutyChart";
    
    public static String SOAP_ACTION_GetDutyPointWithDutyOfficer = BASE_URL + "GetDutyPointWithDutyOfficer";
    public static String METHOD_NAME_GetDutyPointWithDutyOfficer = "GetDutyPointWithDutyOfficer";
    
    public static String SOAP_ACTION_GetBeatOfficerByLocation = BASE_URL + "GetBeatOfficerByLocation";
    public static String METHOD_NAME_GetBeatOfficerByLocation = "GetBeatOfficerByLocation";
    
    /**
     * Despite the "on search" naming, this pair targets the GetDutyPointDropdown operation.
     */
    public static String SOAP_ACTION_GET_TRAFFICE_DUTY_CHART_on_search = BASE_URL + "GetDutyPointDropdown";
    public static String METHOD_NAME_GET_TRAFFICE_DUTY_CHART_on_search = "GetDutyPointDropdown";
    

    public static String SOAP_ACTION_GetEmployeeAttendance = BASE_URL + "GetEmployeeAttendance";
    public static String METHOD_NAME_GetEmployeeAttendance = "GetEmployeeAttendance";

}
