/*
 * Keeps small app settings as key/value entries in one Android SharedPreferences file and reads
 * them back, with string and boolean getter/setter pairs that differ mostly in their default
 * value. It also has helpers that turn stored numeric strings into ints and compare them. Every
 * accessor opens the same file name, so all keys share one namespace. A key written as a string
 * and then read with getBoolean throws ClassCastException. The constants at the bottom are the key
 * names callers pass in.
 */
package com.info.comman;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreference {

    /**
     * Name of the single preferences file that every accessor in this class opens.
     */
    public static final String CITIZEN_COP_FILE = "citizen_cop";

    /**
     * commit() writes to disk before returning; its boolean result is ignored here. Writing an
     * existing key replaces its value.
     */
    public static void setSharedPrefer(Context context, String name, String val) {
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_APPEND);
        SharedPreferences.Editor editor = wmbPreference.edit();
        editor.putString(name, val);
        editor.commit();
    }

    /**
     * Returns "0" for a missing key. parseInt turns that into 0, so isShowProgress reports true
     * for a key that was never set.
     */
    public static String getSharedPrefer(Context context, String name) {
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_APPEND);
        String val = wmbPreference.getString(name, "0");
        return val;
    }

    /**
     * True only when b parses to a positive int greater than a. For example, ("3","5") gives true,
     * ("5","5") gives false, ("x","2") treats a as 0 and gives true, and ("1","x") treats b as 0
     * and gives false.
     */
    public static boolean isDownload(String a, String b) {
        int aa = parseInt(a);
        int bb = parseInt(b);
        if (bb > 0 && aa < bb) {
            return true;
        } else
            return false;
    }


    /**
     * Missing key reads as false. The value must have been stored as a boolean.
     */
    public static boolean isAvailable(Context context, String name) {
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_APPEND);
        boolean val = wmbPreference.getBoolean(name, false);
        return val;
    }

    /**
     * Same write path as setSharedPrefer, but stores a boolean, so read it back with isAvailable
     * or getHelpSharedPrefer.
     */
    public static void setAvailable(Context context, String name, boolean val) {
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_APPEND);
        SharedPreferences.Editor editor = wmbPreference.edit();
        editor.putBoolean(name, val);
        editor.commit();
    }

    /**
     * Trims the string and strips inner spaces before parsing, so " 1 2 " becomes 12. Non-numeric
     * text and values outside the int range return 0. A null argument is not caught and throws
     * NullPointerException from trim().
     */
    public static int parseInt(String num) {
        try {
            return Integer.parseInt(num.trim().replace(" ", ""));
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * True when the string parses to 0, which includes "0", unparseable text and the "0" default
     * from getSharedPrefer.
     */
    public static boolean isShowProgress(String a) {
        int aa = parseInt(a);
        if (aa == 0) {
            return true;
        } else
            return false;
    }


    public static void setLatLongSharedPrefer(Context context, String name, String val) {
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_APPEND);
        SharedPreferences.Editor editor = wmbPreference.edit();
        editor.putString(name, val);
        editor.commit();
    }

    /**
     * Default is "0.0" rather than "0", so a caller parsing the result as a double gets 0.0 for a
     * missing key.
     */
    public static String getLatLongSharedPrefer(Context context, String name) {
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_APPEND);
        String val = wmbPreference.getString(name, "0.0");
        return val;
    }

    public static void setLocationTimeSharedPrefer(Context context, String name, String val) {
        // Logs the value at error level on every call, before the write.
        Log.e("===========", "************sheeprefrebce=====" + val);
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_APPEND);
        SharedPreferences.Editor editor = wmbPreference.edit();
        editor.putString(name, val);
        editor.commit();
    }

    public static String getLocationTimeSharedPrefer(Context context, String name) {
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_APPEND);
        String val = wmbPreference.getString(name, "0");
        return val;
    }

    public static void setLocationStatusSharedPrefer(Context context, String name, String val) {
        // Same logging as setLocationTimeSharedPrefer.
        Log.e("===========", "************sheeprefrebce=====" + val);
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_APPEND);
        SharedPreferences.Editor editor = wmbPreference.edit();
        editor.putString(name, val);
        editor.commit();
    }

    public static String getLocationStatusSharedPrefer(Context context, String name) {
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_APPEND);
        // Missing key reads as "agps".
        String val = wmbPreference.getString(name, "agps");
        return val;
    }

    public static void setDatabaseSharedPrefer(Context context, String name, String val) {

        // Opens the same file as the other accessors but with MODE_MULTI_PROCESS, so these keys
        // share a namespace with everything else here.
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = wmbPreference.edit();
        editor.putString(name, val);
        editor.commit();
    }

    public static String getDatabaseSharedPrefer(Context context, String name) {
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_MULTI_PROCESS);
        // Missing key reads as "no", unlike the "0" default of getSharedPrefer.
        String val = wmbPreference.getString(name, "no");
        return val;
    }

    /**
     * The boxed Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public static void setHelpSharedPrefer(Context context, String name, Boolean val) {
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = wmbPreference.edit();
        editor.putBoolean(name, val);
        editor.commit();
    }

    public static boolean getHelpSharedPrefer(Context context, String name) {
        SharedPreferences wmbPreference = context.getSharedPreferences(CITIZEN_COP_FILE, Context.MODE_MULTI_PROCESS);
        // Missing key reads as false, and the Boolean is unboxed on return.
        Boolean val = wmbPreference.getBoolean(name, false);
        return val;
    }

    /**
     * Not final, unlike the constants that follow. Reassigning it changes the key that every later
     * lookup uses.
     */
    public static String MAL_KHANA = "MAL_KHANA";
    public static final String FARE_CALCULATION = "FARE_CALCULATION";
    public static final String FARE_CALCULATION_STATUS = "FARE_CALCULATION_STATUS";
    /**
     * The stored key string differs from the constant name. Only the string decides which entry is
     * read or written.
     */
    public static final String SOS_TIMER_VALUE = "sos_me_timer_value";

    public static final String IS_STATE_URL_RECORD_IN_DB = "is_state_url_record_in_db";
    public static final String ACCESS_CLOSE_GROUP_LOCATION = "access_close_group_location";
    public static final String HELP_ME_TIMER_VALUE = "help_me_timer_value";
    public static final String TIME_BEFORE_POWER_OFF = "time_before_power_off";

    public static final String LATITUDE_PREFERENCE = "latitude_preference";
    public static final String LONGITUDE_PREFERENCE = "longitude_preference";
    public static final String SOS_IS_ALARM_SET = "sos_is_alarm_set";
    /**
     * These two keys are uppercase strings, separate from the lowercase latitude_preference and
     * longitude_preference entries.
     */
    public static final String LAST_LATITUDE_TRACKMYLOCATION = "LAST_LATITUDE_TRACKMYLOCATION";
    public static final String LAST_LONGITUDE_TRACKMYLOCATION = "LAST_LONGITUDE_TRACKMYLOCATION";
    public static final String TERMS_OF_USE_LOSS_REPORT = "terms_of_use";
    public static final String IS_DYNAMIC_HOME_SCREEN = "is_dynamic_home_screen";
    public static final String IS_ALARM_SET = "is_alarm_set";
    public static final String LITE_VERSION_MSG = "lite_version_msg";

    public static final String SWACHHTA_PLEDGE_PREF = "swachhta_pledge_pref";

    public static final String LOCATION_TIME_PREFERENCE = "location_time_preference";
    public static final String LOCATION_STATUS_PREFERENCE = "location_status_preference";

    public static final String CommonEventName = "CommonEventName";
    public static final String CommonEventLink = "CommonEventLink";

    public static final String EventName = "EventName";
    public static final String EventLink = "EventLink";

    public static final String PLEDGE_STORE_PREFERENCE = "pledge_download_preference";

    public static final String TrafficJamHelpNo = "TrafficJamHelpNo";
    public static final String IsPledge = "IsPledge";
    public static final String IsWhiteList = "IsWhiteList";
    public static final String IsCommonEvent = "IsCommonEvent";
    public static final String IsEvent = "IsEvent";
    public static final String IsArticleLost = "IsArticleLost";
    public static final String IsCraneStatus = "IsCraneStatus";
    public static final String IsNameContactNo = "IsNameContactNo";
    public static final String IsEmergencyNo = "IsEmergencyNo";

    public static final String IsMaskSplashScreen = "IsMaskSplashScreen";
    public static final String IsMaskSplashScreenTiming = "IsMaskSplashScreenTiming";
    public static final String IsYoutubeUrl = "IsYoutubeUrl";
    public static final String IsSosPoliceAlert = "IsSosPSAlert";
    public static final String uploadData = "uploadData";
    /**
     * Cat1 to Cat7 map to "ABC1" to "ABC7", and SubCategory maps to "ABC0", so the eight keys do
     * not collide.
     */
    public static final String Cat1 = "ABC1";
    public static final String Cat2 = "ABC2";
    public static final String Cat3 = "ABC3";
    public static final String Cat4 = "ABC4";
    public static final String Cat5 = "ABC5";
    public static final String Cat6 = "ABC6";
    public static final String Cat7 = "ABC7";
    public static final String SubCategory = "ABC0";
    public static final String Category = "category";
    public static final String SELECTED_CITY_ID = "selected_city_id";
    /**
     * Fields without final can be reassigned at runtime. Any such change affects every caller that
     * reads them afterwards.
     */
    public static   String city_id = "city_id";
    public static   String Country_id_pref = "Country_id_pref";
    public static   String Youtube_Key = "Youtube_Key";
    public static final String isSearchOfficials = "IsSearchOfficials";
    public static   String IsShowMobileNoVehicleSearch = "IsShowMobileNoVehicleSearch";
    public static   String IsHotelDetailResponse = "IsHotelDetailResponse";
    public static   String IsShowGuestList = "IsShowGuestList";
    public static   String IsShowThana_Login = "IsShowThana_Login";
    public static   String IsAddHotelGuest = "IsAddHotelGuest";
    public static   String IsShowTrafficIQ = "IsShowTrafficIQ";
    public static   String IsIMEINumberExist = "IsIMEINumberExist";
    public static   String IsVehicleChallanInfo = "IsVehicleChallanInfo";
    public static   String isMyProfile = "is_my_profile";
    public static   String IsPoliceStation_Key = "IsPoliceStation_Key";
    public static   String IS_SURVEY_ASSIGNED = "is_survey_assign";
    /**
     * Keys are case-sensitive, so "isliteversion" here and "IsLiteVersion" below are two separate
     * entries.
     */
    public static final String ISLITEVERSION = "isliteversion";
    public static   String IsLiteVersion = "IsLiteVersion";
    public static final String ADMIN_GROUP_NAME = "admin_group_name";
    public static final String ADMIN_GENERATED_KEY = "admin_generated_key";
    public static   String SplashVersionMsg = "SplashVersionMsg";
    public static final String CityFeatureListResponse = "CityFeatureListResponse";
    public static   String IsMobileLostTheftEmailOTP = "IsMobileLostTheftEmailOTP";

    /**
     * Separate from SOS_TIMER_VALUE ("sos_me_timer_value"). The two keys hold independent values.
     */
    public static String SOS_TIMER_PREF = "sos_timer_pref";

    /**
     * Key names for an assigned survey's status, date range, city and audit id.
     */
    public static String SURVEY_STATUS_PREF = "assign_survey_status_pref";
    public static String ASSIGNED_SURVEY_FROM_DATE = "assign_survey_from_date";
    public static String ASSIGNED_SURVEY_TO_DATE = "assign_survey_to_date";
    public static String ASSIGNED_SURVEY_CITY_ID = "assign_survey_city_id";
    public static String ASSIGNED_SURVEY_AUDIT_ID = "assign_survey_audit_id";
    public static String MAL_KHANA_CITY_ID = "MAL_KHANA_CITY_ID";

}
