/*
 * Holds string constants, each equal to its own name, for use as keys; two of them are not final.
 */
package com.info.TrafficeDutyChart;

public class ParameterUtill
{
	 public static final String TrafficDutyPointSearchMdl="TrafficDutyPointSearchMdl";
	 public static String TrafficPointAttendanceMdl="TrafficPointAttendanceMdl";
	 public static final String OfficerId="OfficerId";
	 public static final String AttendanceDate="AttendanceDate";
	 public static String QRCode="QRCode";
}
