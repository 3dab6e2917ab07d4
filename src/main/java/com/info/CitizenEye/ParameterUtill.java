/*
 * Holds string names used as request parameter and model keys. In the shown code only password is
 * read, as the SOAP property name for the login password in LoginActivity. Most fields are public
 * static but not final, so any code can reassign them at run time; only mobilenumber, name and
 * emailid are final.
 */
package com.info.CitizenEye;

public class ParameterUtill {

    public static String OTP_="OTP";
    public static final String mobilenumber = "mobilenumber";
    public static String CurruntLat="CurruntLat";
    public static String CurruntLong="CurruntLong";
    public static String CurruntLocation="CurruntLocation";
    public static String SpotLat="SpotLat";
    public static String SpotLong="SpotLong";
    public static String SpotLocation="SpotLocation";
    public static String SpotName="SpotName";
    public static String Category="Category";
    public static String SecureKey="SecureKey";
    public static String Reason="Reason";
    public static String ProfileImage="ProfileImage";
    public static String Name="Name";
    public static String MobileNo="MobileNo";
    public static String AadharNumber="AadharNumber";
    public static String LoginId="LoginId";
    /**
     * Changing this value changes the field name that the login request sends, and the server must
     * recognise that name.
     */
    public static String password = "password";
    public static String username = "username";

    public static String EPassMdl="EPassMdl";

    public static String RouteName="RouteName";
    public static String SectionSearchMdl="SectionSearchMdl";
    public static String PassColor="PassColor";
    public  static String AreaPoliceStationId="AreaPoliceStationId";


    public static String GroceryRecieptMdl="GroceryRecieptMdl";
    public static String GroceryOrderMdl="GroceryOrderMdl";
    public static final String name = "name";
    public static final String emailid = "emailid";

    /**
     * Differs from OTP_ only in case ("otp" against "OTP"). SOAP and XML element names are
     * case-sensitive, so the two are not interchangeable.
     */
    public static  String OTP = "otp";
    public static String userid = "userid";

    public static String CITY_ID = "cityid";
    /**
     * Holds the same text as the final emailid, while EmailId_ below holds "EmailId" in a
     * different case.
     */
    public static String EMAIL_ID = "emailid";

    public static String UserOTPMdl="UserOTPMdl";
    public static String EmailId_ = "EmailId";


    public static String AadharImage="AadharImage";
    public static String MaalKhanaItemSearchMdl="MaalKhanaItemSearchMdl";
    public static String MaalKhanaItemMdl="MaalKhanaItemMdl";
    public static String AssignDate="AssignDate";
    public static String VehicleNumber="VehicleNumber";
    public static String PatrollingDutySearchMdl="PatrollingDutySearchMdl";



    public static String BitChartTaskComment="BitChartTaskComment";
    public static String BitChartTaskImage="BitChartTaskImage";
    public static String BitChartTaskPointId="BitChartTaskPointId";
    public static String CCTVCameraLocationMdl="CCTVCameraLocationMdl";
    public static String YatayaatPrabandhanMitraMdl="YatayaatPrabandhanMitraMdl";
    public static String Address="Address";
    public static String HelpSupportRequestMdl="HelpSupportRequestMdl";
    public static String CoronaInfectedId="CoronaInfectedId";
    public static String CoronaInfectedSearchMdl="CoronaInfectedSearchMdl";
}
