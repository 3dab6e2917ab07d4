/*
 * Holds app-wide settings as static fields: server addresses, preference key strings, a few IDs,
 * and one helper that broadcasts a message for the UI. Most fields are public and non-final, so
 * any caller can overwrite them at run time, and every later reader sees the new value.
 * ComplaintLookup, for instance, reads All_URL and STATE_ID and replaces postParameters before
 * each request. displayMessage ties DISPLAY_MESSAGE_ACTION and EXTRA_MESSAGE together, so a
 * receiver must listen for that action and read that extra key.
 */
package com.info.traffic;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Final and holding only static members; callers read it through the class name and never build an
 * instance.
 */
public final class CommonUtilities {

	public static String DEFAULT_All_URL = "http://m.trafficwatch.example/CitizenCopAllHandler.ashx";
	
	public static String IMAGEURL="http://portal.trafficwatch.example/manage/";
	public static String WHITELIST_IMAGEURL="http://m.trafficwatch.example/CitizenCopAllHandler.ashx";
	public static String WHITELIST_IMAGEURL_name="/WhiteListImage/";
	public static String All_URL="http://portal.trafficwatch.example/manage/CitizenCopAllHandler.ashx";
	/**
	 * Path part of All_URL; several other _name fields match the tail of their partner address in
	 * the same way, such as IWitnessUplodImagename for IWitnessUplodImage, so keep each pair in
	 * step when one changes.
	 */
	public static String All_URL_name="/CitizenCopAllHandler.ashx";
	/**
	 * Has no initializer, so it is null until some caller assigns it.
	 */
	public static String IWitnessUplodURL;
	public static String IWitnessUplodImage="http://portal.trafficwatch.example/manage/CitizenCopUploadImage.ashx";
	public static String IWitnessUplodAudio="http://portal.trafficwatch.example/manage/CitizenCopUploadAudio.ashx";
	public static String IWitnessUplodVideo="http://portal.trafficwatch.example/manage/CitizenCopUploadVideo.ashx";

	public static String IWitnessUplodImagename="/CitizenCopUploadImage.ashx";
	public static String IWitnessUplodAudioname="/CitizenCopUploadAudio.ashx";
	public static String IWitnessUplodVideoname="/CitizenCopUploadVideo.ashx";
	public static String IWitnessHandlerURL="http://portal.trafficwatch.example/manage/CitizenCopAllHandler.ashx";
	public static String IWitnessHandlerURLname="/CitizenCopAllHandler.ashx";
	public static String State_city_All_URL="http://portal.trafficwatch.example/manage/CitizenCopAllHandler.ashx";
	public static String NewsURL="http://portal.trafficwatch.example/manage/CitizenCopAllHandler.ashx";		
	public static String NewsURLname="/CitizenCopAllHandler.ashx";
	public static String Yatayat_Profile_IMAGE="http://mp.trafficwatch.example/manage/CitizenCopUploadProfileImage.ashx";
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	public static String NAME_SPACE_URL="http://m.trafficwatch.example/";
	public static String SOAP_ACTION_URL="http://m.trafficwatch.example/";
	public static String LITEVERSION_NAME_SPACE_URL="http://m.trafficwatch.example/";
	public static String LITEVERSION_SOAP_ACTION_URL="http://m.trafficwatch.example/";
	
	public static String All_SOAP_URL = "http://m.trafficwatch.example/citizencop.asmx";
	public static String All_SOAP_URL_name = "/citizencop.asmx";
	
	public static String Traffic_URL = "http://m.trafficwatch.example/TrafficRuleWebService.asmx";
	public static String Traffic_URL_name = "/TrafficRuleWebService.asmx";
	public static String DEFAULT_IMAGEURL = "http://m.trafficwatch.example/";
	public static String CITY_LOGO_URL = "http://m.trafficwatch.example/images/";
	/**
	 * IDs are kept as strings starting at "0"; ComplaintLookup passes whatever STATE_ID holds at
	 * that moment to CommanFunction.setUrlByStateId.
	 */
	public static String CITY_ID = "0";
	public static String STATE_ID = "0";
	public static String COUNTRY_ID = "0";
	// message sent to the activity to update the UI
    static final String DISPLAY_MESSAGE_ACTION =
            "com.info.traffic.DISPLAY_MESSAGE";

    // Parameter name that contains the message to be displayed.
    static final String EXTRA_MESSAGE = "message";
    
    // Log tag
    static final String TAG = "GCMDemo";

    
    
    public static String ePassUplodImage = "http://m.trafficwatch.example/CardHolderUploadImage.ashx";
		
	public static String SEARCH_VEHICAL="http://portal.trafficwatch.example/manage/CrainVehicleHandler.ashx";
	public static String SEARCH_VEHICAL_name="/CrainVehicleHandler.ashx";
	public static String SEARCH_VEHICAL_IMAGE_name="/CrainVehicleImages/";
	public static String SEARCH_VEHICAL_IMAGE="http://portal.trafficwatch.example/manage/CrainVehicleImages/";
	/**
	 * Unset until a caller assigns it; ComplaintLookup puts a fresh list here before each post,
	 * then reads it back both for logging in prepareUrl and as the body of the post.
	 */
	public static ArrayList<NameValuePair> postParameters;
	
	public static String HandlerGPSURL="http://trafficwatch.example/manage/tracking/tracking/Login.ashx";
	
	public static String DOWNLOAD_STATE_URL="http://m.trafficwatch.example/CitizenCopAllHandler.ashx";
	
	public static String GPSNOWKEY="GpsNowKey";
	/**
	 * PREFS_NAME is a preferences file name and the constants below are plain key strings; data
	 * saved under an old key is not found once its string is changed.
	 */
	public static final String PREFS_NAME="PFile";
	public static final String PREFS_Count = "lastCount";
	public static final String PREFS_EMERGENCY_Count = "prefs_emergency_count";
	public static final String FENCING_Count = "fencingCount";
	public static final String PREFS_VALUE = "status";
	public static final String PREFS_SPEED = "speed";
	public static final String PREFS_ADMIN_Count = "adminlastCount";
	public static final String PREFS_HELP = "help";
	public static final String PREFS_LAST_LANGUAGE="last_language";
	public static final String PREFS_Contact_Last_Updated = "ContactFile";
	public static String ChallanBaseURL = "http://icms.vendor.example:8055/icms/REST/";
	/**
	 * Login_Challan and Get_Challan are concatenated once, when the class is initialized, so
	 * assigning ChallanBaseURL later leaves both holding the old base plus "login" or
	 * "challan/get" until they are reassigned too.
	 */
	public static String Login_Challan = ChallanBaseURL+"login";
	public static String Get_Challan = ChallanBaseURL+"challan/get";
	public static String Dashboard_image_icon="http://m.trafficwatch.example/mobileicon/";
	public static String USERNAME="username";
	public static String STATUS="Status";
	public static String LiteVersionURL="http://m.trafficwatch.example";
	public static String SENDMESSAGE_PREF ="send_message";
	public static final String SurveyHandler ="http://m.trafficwatch.example/ESurvey.ashx";
	
    // Broadcasts a message for the UI to display.
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
    
}
