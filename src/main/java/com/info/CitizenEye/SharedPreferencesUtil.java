/*
 * Holds the key names used with Android shared preferences, plus two helpers that write and read
 * string values in one named preferences file. Callers pass one of these constants as the key.
 * setSharedPrefer commits each value synchronously. getSharedPrefer falls back to "0" for any key
 * never written.
 */
package com.info.CitizenEye;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    public static String KEY_EMAIL_Complain = "KEY_EMAIL_Complain";
    /**
     * The file actually opened is named by this value, not by the field name; changing the value
     * would start a new, empty file.
     */
    public static final String FoodForSmile_SharedPreferenceFile="BhopalEye_SharedPreferenceFile";
    public static final String KEY_IS_USER_LOGGEDIN = "IsUserLoggedIn";
    public static String KEY_MOBILE_NUMBER = "KEY_MOBILENUMBER";
    public static String KEY_NAME = "KEY_NAME";
    public static final String KEY_ZONE_ID = "KEY_ZONE_ID";
    public static String KEY_EMAIL = "KEY_EMAIL";
    public static String EMAIL = "EMAIL";
    public static String KEY_USER_ID_CITIZEN_EYE = "KEY_USER_ID_CITIZEN_EYE";
    public static String KEY_ROLE_CITIZEN_EYE = "KEY_ROLE_CITIZEN_EYE";
    public static String Role = "Role";
    public static String LoginValue = "LoginValue";
    public static String IsLoginValue= "IsLoginValue";
    public static String LoginId= "LoginId";
    public static String Name= "Name";
    public static String MobileNo = "MobileNo";
    public static String OfficerId = "OfficerId";
    public static String CityId = "CityId";
    public static String EmailId = "EmailId";
    public static String Designation = "Designation";
    public static String AttendanceStatus = "AttendanceStatus";

    /**
     * The stored key is this string value, so keeping it unchanged keeps access to responses
     * already saved under it.
     */
    public static String LogIn_Response = "LogIn_Ressponse";

    public static String TrafficOfficerId = "TrafficOfficerId";
    public static String TrafficOfficerName = "TrafficOfficerName";

    /**
     * NAME and MOBILE are separate keys from KEY_NAME and KEY_MOBILE_NUMBER, as EMAIL is from
     * KEY_EMAIL; a value saved under one is not visible under the other.
     */
    public static String NAME = "NAME";
    public static String MOBILE = "MOBILE";
    public static String IsEnableDutyChartAttendance = "IsEnableDutyChartAttendance";

    public static String OTP_ScreenValue = "OTP_ScreenValue";
    public static String IsEnablePatrolling = "IsEnablePatrolling";
    public static String IsEnableMaalKhana = "IsEnableMaalKhana";
    public static String KEY_ps_id = "KEY_ps_id";
    public static String value = "value";
    public static String role = "role";
    public static String isEdit = "isEdit";
    public static String fname = "fname";
    public static String lname = "lname";
    public static String  cityid="cityid";
    public static final String DYNAMIC_FEATURE_RESPONSE = "dynamic_feature_response";
    public static String date_sharedpref = "date_sharedpref";

    public static String is_mask_available = "is_mask_available";
    public static String STARTDATE = "STARTDATE";

    public static String ENDDATE = "ENDDATE";



    public static void setSharedPrefer(Context context, String key, String magValue) {
        SharedPreferences pref = context.getSharedPreferences(FoodForSmile_SharedPreferenceFile, Context.MODE_APPEND);
        SharedPreferences.Editor prefEditor = pref.edit();
        prefEditor.putString(key, magValue);
        // commit writes before returning and reports success as a boolean, which is ignored here.
        prefEditor.commit();
    }

    public static String getSharedPrefer(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(FoodForSmile_SharedPreferenceFile, Context.MODE_APPEND);
        // Callers never receive null, but they cannot tell an absent key from a stored "0".
        return pref.getString(key, "0");
    }

}
