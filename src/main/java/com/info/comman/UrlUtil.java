/*
 * Holds the server addresses and web service operation names as static strings. Endpoint fields
 * append a service file name, or a file plus "?op=", to a base address. Each service operation has
 * a METHOD_NAME string and a SOAP_ACTION string, which is the namespace address followed by that
 * same operation name. Two base addresses exist, and the derived fields use whichever one their
 * initializer names.
 */
package com.info.comman;

public class UrlUtil {


    /**
     * BASE_URL and NAMESPACE start out equal, and the SOAP_ACTION strings below are built from
     * BASE_URL.
     */
    public static String BASE_URL = "http://mp.backend.example/";
    public static String NAMESPACE = "http://mp.backend.example/";
    /**
     * The derived fields are computed once when the class initializes. Reassigning BASE_URL later
     * does not update URL or any other string already built from it.
     */
    public static String URL = BASE_URL + "citizeneye.asmx?op=";
    public static String URLWEB = BASE_URL + "citizencop.asmx?op=";
    public static String URL_PatrollingWebService = BASE_URL + "PatrollingWebService.asmx?op=";
    /**
     * Evaluates to the same string as URL_PatrollingWebService.
     */
    public static String URL_yatayat = BASE_URL + "PatrollingWebService.asmx?op=";
    /**
     * Image upload handler address on the first host, with no "?op=" suffix.
     */
    public static String image_upload_url = BASE_URL + "CitizenEyeUploadImage.ashx";

    // Citizen Registration
    public static String SOAP_ACTION_GET_REG = BASE_URL + "AddUserRegistration";
    /**
     * Operation name matching the suffix of SOAP_ACTION_GET_REG. Each METHOD_NAME below mirrors
     * the end of the SOAP_ACTION string just before it.
     */
    public static String METHOD_NAME_GET_REG = "AddUserRegistration";
    public static String SOAP_ACTION_GetLostTheftEmailOTPVerification = BASE_URL + "GetLostTheftEmailOTPVerification";
    public static String METHOD_NAME_GetLostTheftEmailOTPVerification = "GetLostTheftEmailOTPVerification";
    public static String SOAP_ACTION_SendLostTheftEmailOTP = BASE_URL + "SendLostTheftEmailOTP";
    public static String METHOD_NAME_SendLostTheftEmailOTP= "SendLostTheftEmailOTP";
    /**
     * Separate operation from AddUserRegistration, with its own action and method strings.
     */
    public static String SOAP_ACTION_GET_REG_Android = BASE_URL + "AddUserRegistrationAndroid";
    public static String METHOD_NAME_GET_REG_Android = "AddUserRegistrationAndroid";

    public static String SOAP_ACTION_GetCCTVCameraLocationByRadius = BASE_URL + "GetCCTVCameraLocationByRadius";
    public static String METHOD_NAME_GetCCTVCameraLocationByRadius= "GetCCTVCameraLocationByRadius";

    public static String SOAP_ACTION_GetLocationAreaDropdownByPSId = BASE_URL + "GetLocationAreaDropdownByPSId";
    public static String METHOD_NAME_GetLocationAreaDropdownByPSId = "GetLocationAreaDropdownByPSId";

    //OTP
    public static String SOAP_ACTION_GET_OTP = BASE_URL + "OTPVerification";
    public static String METHOD_NAME_GET_OTP = "OTPVerification";

    public static String SOAP_ACTION_GET_OTP_Android = BASE_URL + "OTPVerificationAndroid";
    public static String METHOD_NAME_GET_OTP_Android = "OTPVerificationAndroid";

    public static String SOAP_ACTION_ForgetPassword = BASE_URL + "ForgetPassword";
    public static String METHOD_NAME_ForgetPassword= "ForgetPassword";

    /**
     * The field names spell LOCTION, but the operation string is "GetLocationAreaDropdown".
     */
    public static String SOAP_ACTION_GET_LOCTION_DROPDOWN = BASE_URL + "GetLocationAreaDropdown";
    public static String METHOD_NAME_GET_LOCTION_DROPDOWN = "GetLocationAreaDropdown";

    //Add Cctv Location
    public static String SOAP_ACTION_ADD_CCTV_LOCATION = BASE_URL + "AddUpdateCCTVCameraLocation";
    public static String METHOD_NAME_ADD_CCTV_LOCATION = "AddUpdateCCTVCameraLocation";

    public static String SOAP_ACTION_GetHelpSupportSubCategory = BASE_URL + "GetHelpSupportSubCategory";
    public static String METHOD_NAME_GetHelpSupportSubCategory = "GetHelpSupportSubCategory";

    public static String SOAP_ACTION_GetHelpSupportCategory = BASE_URL + "GetHelpSupportCategory";
    public static String METHOD_NAME_GetHelpSupportCategory = "GetHelpSupportCategory";

    public static String SOAP_ACTION_GET_LOGIN = BASE_URL + "GetLogin";
    public static String METHOD_NAME_GET_LOGIN = "GetLogin";

    /**
     * Field names say MAHAKAL_THANA, while the operation string they hold is "AddMaalKhanaItem".
     */
    public static String SOAP_ACTION_Add_MAHAKAL_THANA = BASE_URL + "AddMaalKhanaItem";
    public static String METHOD_NAME_Add_MAHAKAL_THANA = "AddMaalKhanaItem";


    public static String SOAP_ACTION_AddRequestForHelpSupport = BASE_URL + "AddRequestForHelpSupport";
    public static String METHOD_NAME_AddRequestForHelpSupport = "AddRequestForHelpSupport";

    public static String SOAP_ACTION_AddYatayaatPrabandhanMitra = BASE_URL + "AddYatayaatPrabandhanMitra";
    public static String METHOD_NAME_AddYatayaatPrabandhanMitra = "AddYatayaatPrabandhanMitra";
    public static String SOAP_ACTION_UpdateLostTheftStatus= BASE_URL + "UpdateLostTheftStatus";
    public static String METHOD_NAME_UpdateLostTheftStatus = "UpdateLostTheftStatus";

    public static String SOAP_ACTION_GetMaalKhanaItem = BASE_URL + "GetMaalKhanaItem";
    public static String METHOD_NAME_GetMaalKhanaItem = "GetMaalKhanaItem";

    public static String SOAP_ACTION_GetBitChartTask = BASE_URL + "GetBitChartTask";
    public static String METHOD_NAME_GetBitChartTask = "GetBitChartTask";

    public static String SOAP_ACTION_AddCommentOnBitChartTaskPoint = BASE_URL + "AddCommentOnBitChartTaskPoint";
    public static String METHOD_NAME_AddCommentOnBitChartTaskPoint= "AddCommentOnBitChartTaskPoint";

    public static String SOAP_ACTION_AddOfficerSpotAttendance = BASE_URL + "AddOfficerSpotAttendance";
    public static String METHOD_NAME_AddOfficerSpotAttendance = "AddOfficerSpotAttendance";


    /**
     * Written out in full instead of being built from BASE_URL, so reassigning BASE_URL does not
     * move these two upload addresses.
     */
    public static String UPLOAD_MAL_KHANA_IMAGE = "http://mp.backend.example/CitizenCopUploadMaalKhanaImage.ashx";

    public static String Upload_Yatayat_Image = "http://mp.backend.example/CitizenCopUploadProfileImage.ashx";

    /**
     * Full action strings with no paired METHOD_NAME field. Add_User_Registration is equal to
     * SOAP_ACTION_GET_REG.
     */
    public static String Add_User_Registration = BASE_URL + "AddUserRegistration";

    public static String Update_Registration = BASE_URL + "UpdateRegistration";

    public static String Add_Update_CCTV_Camera_Location = BASE_URL + "AddUpdateCCTVCameraLocation";

    public static String SOAP_ACTION_GET_CCTV_LOCATION = BASE_URL + "GetCCTVCameraLocation";
    public static String METHOD_NAME_GET_CCTV_LOCATION = "GetCCTVCameraLocation";

    /**
     * Second host, with its own namespace and "citizencop.asmx?op=" endpoint.
     */
    public static String BASE_URL1 = "http://m.backend.example/";
    public static String NAMESPACE1 = "http://m.backend.example/";
    public static String URL1 = BASE_URL1 + "citizencop.asmx?op=";
    /**
     * Built on BASE_URL1, so this action string starts with the second host, unlike the
     * BASE_URL-based actions around it.
     */
    public static String SOAP_ACTION_AddSOSTrafficJam = BASE_URL1
            + "AddSOSTrafficJam";
    public static String METHOD_AddSOSTrafficJam = "AddSOSTrafficJam";

    /**
     * Back on BASE_URL. The method field here is METHODGetSectionDetail, without the usual
     * METHOD_NAME_ prefix.
     */
    public static String SOAP_ACTION_GetSectionDetail = BASE_URL + "GetSectionDetail";
    public static String METHODGetSectionDetail = "GetSectionDetail";

    public static String SOAP_ACTION_GetPatrollingDutyByLocation = BASE_URL + "GetPatrollingDutyByLocation";
    public static String METHOD_NAME_GetPatrollingDutyByLocation= "GetPatrollingDutyByLocation";
}
