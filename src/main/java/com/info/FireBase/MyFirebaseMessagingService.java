/*
 * Handles incoming Firebase Cloud Messaging pushes for the app. onMessageReceived reads PushType
 * and message from the data payload, and can replace the message with the first element of a JSON
 * array sent under "JsonObject". Depending on the type, it then resets shared preference flags,
 * replaces stored pledge push records and deletes cached pledge images, starts the location upload
 * service, or records an assigned survey. Last, a four-way branch picks one of four builders that
 * post the notification. All four share one channel, group, icon set and default sound, but differ
 * in target activity and text. The fields carry title, body, type, payload and parsed pledges
 * between these steps.
 */
package com.info.FireBase;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.comman.SharedPreference;
import com.info.dto.PledgeDto;
import com.info.dto.PledgePushDto;
import com.info.service.UploadAllDataServericeNew;
import com.info.traffic.CommanFunction;
import com.info.traffic.CommonUtilities;
import com.info.traffic.Gcm_demo_clientActivity;
import com.info.traffic.IndoreTPNActivity;
import com.info.traffic.NotificationActivity;
import com.info.traffic.PledgeFunctions;
import com.info.traffic.R;
import com.info.traffic.Stratscreen;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The platform calls this service for each FCM message. Its fields are overwritten per message
 * rather than reset. pledgeList, in particular, survives across messages handled by the same
 * instance.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Title, text and type of the message being handled. onMessageReceived fills them, and they
     * are passed as arguments to the notification builders.
     */
    String title="";
    String body="";
    String push_type="";
    String user_id="";
    String pan_number="";
    /**
     * The data payload of the current message. It is kept in a field and handed to the
     * notification methods along with the body and type.
     */
    Map<String,String> data;
    /**
     * Recreated at the start of every onMessageReceived with this service as its context, before
     * any pledge records are read or written.
     */
    PledgeFunctions pledgeFunctions;
    /**
     * Channel id used both when creating the channel on Android 8+ and by every notification
     * builder, so all notifications from this service land in one channel.
     */
    String CHANNEL_ID = "DEFAULT_NEWS_CHANNEL";
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    /**
     * Set to a status text for location updates, or to the survey "message" value that is stored
     * as the survey audit id.
     */
    String stringMsg = "";
    /**
     * Group key set on every notification built here, so the system can bundle them together. None
     * of them is marked as the group summary.
     */
    String GROUP_KEY_WORK_EMAIL = "com.info.traffic.FireBase";
    /**
     * Action of the broadcast sent after an existing pledge is reset. The intent carries no
     * extras, so receivers only learn that pledge state changed.
     */
    public final static String BROADCAST_ACTION ="com.info.displayevent";
    LocationManager locationManager;
    /**
     * Filled only by parsePledgeResponse from the cached pledge response. The pledge branch reads
     * just its first element, to find the logo and icon files to delete.
     */
    ArrayList<PledgeDto> pledgeList=new ArrayList<>() ;

    @Override
    public void onNewToken(String token) {
        // The refreshed token is only logged. Nothing here stores it or sends it anywhere.
        super.onNewToken(token);
        Log.e("Firebase NEW_TOKEN tester here------------------", token);
    }


    /**
     * Called when message is received.
     *
     * @param remoteMessage : Object representing the message received from
     *                      Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Created before the payload is read, so the pledge branch below has a helper bound to
        // this service.
        pledgeFunctions=new PledgeFunctions(this);

        // getNotification() returns null for data-only messages. This log is wrapped so the
        // resulting exception is printed and processing of the data payload still continues.
        try {
            Log.e(TAG, "remoteMessage response " + remoteMessage);

            Log.e(TAG, "Notification Question Body: " + remoteMessage.getNotification().getBody());

        } catch (Exception e) {
            e.printStackTrace();

        }


        // Check if message contains a data payload.
        data = remoteMessage.getData();

        Log.e("Notification data....", "" + data);
        // Only messages with a non-empty data payload are acted on. A notification-only message
        // just reaches the final log at the end of the method.
        if (remoteMessage.getData().size() > 0) {

            // Any exception in this block ends handling of the message without a notification.
            // Examples are a missing key, malformed JSON or a non-numeric id. Later flag updates
            // and the final dispatch are then skipped.
            try {
                push_type = data.get("PushType");
                // If "message" is absent, body is null and the replace throws, so the whole
                // message is dropped. Plus signs become spaces, for example "Road+closed" becomes
                // "Road closed".
                body = data.get("message");
                body=body.replace("+", " ");
                Log.e("push_type ....", push_type + "");

                // The title is fixed for every push, whatever the payload contains.
                title = "CitizenCOP";

                Log.e("JsonObject ....", "" + data.get("JsonObject"));
                // json starts empty. Branches that read fields from it (pledge, sub-category,
                // survey) therefore throw when "JsonObject" was not sent, and the outer catch
                // absorbs the error.
                JSONObject json = new JSONObject();

                Log.e("JsonObject ....", "" + data.get("JsonObject"));
                if (data.get("JsonObject") != null) {
                    // "JsonObject" carries a JSON array encoded as a string, and only index 0 is
                    // used. Its "message" replaces the payload message, with the same
                    // plus-to-space replacement. An empty array makes getJSONObject(0) throw.
                    JSONArray jsonarray = new JSONArray(data.get("JsonObject"));
                    json = jsonarray.getJSONObject(0);
                    Log.e("json ....", json + "");
                    body = json.getString("message");
                    body=body.replace("+", " ");
                    Log.e("body ....", body + "");
                }


                if (push_type.equals("AddComplaint")) {
                } else if ("ForMemberLocationUpdate".equalsIgnoreCase(push_type)) {
                }

                // AuthorityPush passes this outer check, but only forPledge does any work inside.
                // AuthorityPush gets its notification in the final branch chain.
                if ("AuthorityPush".equalsIgnoreCase(push_type) || "forPledge".equalsIgnoreCase(push_type)) {
                    if ("forPledge".equalsIgnoreCase(push_type)) {

                        // All four keys must be present in the first JSON element, or getString
                        // throws and the message is dropped before any stored record is touched.
                        String pledgeId = json.getString("PledgeContentId");
                        String pledgeFromDate = json.getString("FromDate");
                        String pledgeToDate = json.getString("ToDate");
                        String pledgeCityId = json.getString("CityId");
                        Log.e("contents with pledge", "contents with pledge");
                        Log.e("pledgeId==", pledgeId);
                        Log.e("pledgeFromDate==", pledgeFromDate);
                        Log.e("pledgeTodate==", pledgeToDate);
                        Log.e("pledgeCityId==", pledgeCityId);

                        PledgePushDto pledgePushDto=new PledgePushDto();
                        // The ids are parsed before existing records are read or deleted. A
                        // non-numeric PledgeContentId or CityId therefore throws a
                        // NumberFormatException before anything is removed.
                        pledgePushDto.setPledgeCityId(Integer.parseInt(pledgeCityId));
                        pledgePushDto.setPledgeFromDate(pledgeFromDate);
                        pledgePushDto.setPledgeServerId(Integer.parseInt(pledgeId));
                        pledgePushDto.setPledgeToDate(pledgeToDate);

                        // Only the size of this list is used. It decides whether an earlier pledge
                        // has to be torn down before the new push record is stored.
                        ArrayList pledgePushListSize=pledgeFunctions.getAllPledgeDetail();
                        Log.e("pledgePushListSize==",""+pledgePushListSize.size());
                        //exist case
                        if (pledgePushListSize.size()>0)
                        {
                            // Stored pledge push records are cleared first. This way the
                            // AddPledgePushDetail call at the end of this branch adds the new
                            // record without the previous ones beside it.
                            pledgeFunctions.deleteAllPledgePushRecord();
                            Log.e("contents with pledge", "======size>0========"+pledgePushListSize.size());
                          // "0" in "pledge_download_preference" means no pledge response is
                          // cached. Any other value is the cached JSON, which is reparsed to
                          // recover the image file names. This must run before the preference is
                          // reset to "0" below.
                          String getResponse=SharedPreference.getSharedPrefer(this,"pledge_download_preference");
                            if (!getResponse.equalsIgnoreCase("0"))
                            {
                                Log.e("contents with pledge", "======size>0========FUNCTION");
                                parsePledgeResponse(getResponse);
                            }

                            // Puts the pledge status preference back to the remind-later text from
                            // resources. The broadcast that follows lets receivers pick up the
                            // changed state.
                            SharedPreference.setSharedPrefer(this, "swachhta_pledge_pref",
                                    getResources().getString(R.string.pledge_status_remind_later));
                            sendBroadcast(new Intent(BROADCAST_ACTION));
                            // pledgeList is non-empty if the parse just succeeded, or if an
                            // earlier message filled it. Only the first pledge's logo and icon
                            // files are removed. CommanFunction.getFileLocation maps each stored
                            // name to a File.
                            if (pledgeList.size()>0)
                            {
                                Log.e("pledgeList SiZe>0@@@@@2", "pledgeList SiZe>0@@@@@2");
                                File removeImage=CommanFunction.getFileLocation(this,pledgeList.get(0).getPledgeLogo());
                                if (removeImage.exists()){
                                    removeImage.delete();
                                }
                                removeImage=CommanFunction.getFileLocation(this,pledgeList.get(0).getPledgeIcon());
                                if (removeImage.exists()){
                                    removeImage.delete();
                                }
                                // Resetting the cache to "0" undoes the copy that
                                // parsePledgeResponse wrote back on success. The next pledge push
                                // then finds nothing cached.
                                SharedPreference.setSharedPrefer(this,"pledge_download_preference","0");
                            }

                        }
                        else
                            {
                            // With no earlier records, no files are deleted and no broadcast is
                            // sent. The status and cache preferences are set to the same values as
                            // in the other branch.
                            SharedPreference.setSharedPrefer(this, "swachhta_pledge_pref",
                                   getResources().getString(R.string.pledge_status_remind_later));
                                 SharedPreference.setSharedPrefer(this,"pledge_download_preference","0");
                    }

                        // Runs in both branches, so the newly received pledge is always stored
                        // once handling reaches this point.
                        pledgeFunctions.AddPledgePushDetail(pledgePushDto);
                        Log.e("after ", "getting data from db after getting data from db");

                        }
                }

                // Location updates run only when "access_close_group_location" holds "0"; any
                // other value ignores the push. The upload service is started only if no running
                // service matches its fully qualified class name.
                if ("ForMemberLocationUpdate".equalsIgnoreCase(push_type)) {
                    Log.e("==========", "==========push of location update=====");
                    String value_location=SharedPreference.getSharedPrefer(MyFirebaseMessagingService.this,"access_close_group_location");
                    Log.e("on/off pref val",value_location);
                    if (value_location.equalsIgnoreCase("0")) {
                        if (!isMyServiceRunning("com.info.service.UploadAllDataServericeNew")) {

                            stringMsg = "Updating your location";
                            Log.e("start", "  service ke if me gaya start service ke if me gaya");
                            startService(new Intent(getApplicationContext(), UploadAllDataServericeNew.class));
                            Log.e("push", "  for Member Location push for Member Location");
                        } else {

                            Log.e("start", "  service ke else me gaya start service ke else me gaya");


                        }
                    }
                }
                // Each complaint category type resets its own flag to "0": ForCrime ABC1,
                // ForTraffic ABC2, ForMunicipalIssues ABC3, ForHarassment ABC4, ForCorruption
                // ABC5, ForSmoking/Tobacco ABC6, ForDomesticViolence ABC7. None of these ends
                // handling, so each still reaches the general notification below.
                if ("ForCrime".equalsIgnoreCase(push_type)) {
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, "ABC1", "0");
                    Log.e("push", "  for Member Location push for Member Location");
                }
                if ("ForTraffic".equalsIgnoreCase(push_type)) {
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, "ABC2", "0");
                    Log.e("push", "  for Member Location push for Member Location");
                }
                if ("ForHarassment".equalsIgnoreCase(push_type)) {
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, "ABC4", "0");
                    Log.e("push", " for Member Location push for Member Location");
                }
                if ("ForDomesticViolence".equalsIgnoreCase(push_type)) {
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, "ABC7", "0");
                    Log.e("push", " for Member Location push for Member Location");
                }
                if ("ForCorruption".equalsIgnoreCase(push_type)) {
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, "ABC5", "0");
                    Log.e("push", " for Member Location push for Member Location");
                }
                if ("ForMunicipalIssues".equalsIgnoreCase(push_type)) {
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, "ABC3", "0");
                    Log.e("push ", " for Member Location push for Member Location");
                }
                if ("ForSmoking/Tobacco".equalsIgnoreCase(push_type)) {
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, "ABC6", "0");
                    Log.e("push", " for Member Location push for Member Location");
                }

                // Sets the category flag to "0". No other data is read for this type.
                if ("ForCategoryUpdate".equalsIgnoreCase(push_type)) {
                    Log.e("in ", "personal alert section in personal alert section category");
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, "category", "0");
                }
                if ("ForSubCategoryUpdate".equalsIgnoreCase(push_type)) {
                    Log.e("in ", "personal alert section in personal ForSubCategoryUpdate");
                    // The key is plain concatenation with no separator. CategoryId "12" gives key
                    // "ABC012" and CategoryId "1" gives "ABC01". A missing CategoryId throws and
                    // drops the message.
                    String subCategoryId = json.getString("CategoryId");
                    Log.e("start", "  CategoryId " + subCategoryId);
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, "ABC0" + subCategoryId, "0");
                }
                // This begins the final chain. Exactly one of its four branches runs per message:
                // survey, personal alert, authority push, or the general notification for every
                // other type.
                if ("ForSurveyinMain".equalsIgnoreCase(push_type)) {
                    Log.e("in ", "personal alert section in personal alert section survey");
                    // The assignment flag and the survey fields are stored before any date or city
                    // check. The assignment is therefore recorded even when no notification is
                    // shown.
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, SharedPreference.IS_SURVEY_ASSIGNED, "true");
                    // The element's "message" value is what gets stored as the assigned survey
                    // audit id.
                    stringMsg = json.getString("message");
                    String surveyToDate = json.getString("ToDate");
                    String surveyFromDate = json.getString("FromDate");
                    String surveyCityId = json.getString("CityId");
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, SharedPreference.ASSIGNED_SURVEY_AUDIT_ID, stringMsg);
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, SharedPreference.ASSIGNED_SURVEY_TO_DATE, surveyToDate);
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, SharedPreference.ASSIGNED_SURVEY_FROM_DATE, surveyFromDate);
                    SharedPreference.setSharedPrefer(MyFirebaseMessagingService.this, SharedPreference.ASSIGNED_SURVEY_CITY_ID, surveyCityId);

                    // Sets the survey status preference to the remind-later text from resources,
                    // alongside the assignment fields stored just above.
                    SharedPreference.setSharedPrefer(this, SharedPreference.SURVEY_STATUS_PREF, getResources().getString(R.string.survey_status_remind_later));

                    /*for converting date from
                     * dd/mm/yyyy to dd-mm-yyyy*/
                    try {
                        // Converts both dates from slashes to the dash form that checkDateStatus
                        // parses, keeping day, month and year. If either parse fails, both strings
                        // keep their original form.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        Date parsedSurvey_Start_Date = sdf.parse(surveyFromDate);

                        Date parsedSurvey_End_Date = sdf.parse(surveyToDate);

                        SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MM-yyyy");
                        surveyFromDate = timeFormat.format(parsedSurvey_Start_Date);
                        surveyToDate = timeFormat.format(parsedSurvey_End_Date);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Overwrites the shared static CommonUtilities.STATE_ID and CITY_ID from the
                    // "savecity" preferences, falling back to "0" when a key is missing.
                    SharedPreferences currentCitySharedPrefrence = getSharedPreferences("savecity", MODE_APPEND);
                    CommonUtilities.STATE_ID = currentCitySharedPrefrence.getString("stateid", "0");
                    CommonUtilities.CITY_ID = currentCitySharedPrefrence.getString("cityid", "0");
                    // A survey notification is shown only when today falls within the survey dates
                    // and the pushed CityId matches the stored city id, compared
                    // case-insensitively.
                    boolean dateStatus = checkDateStatus(surveyFromDate, surveyToDate);
                    Log.e("noti", "dateStatus " + dateStatus);
                    Log.e("noti", "CommonUtilities.CITY_ID " + CommonUtilities.CITY_ID);

                    if (dateStatus) {
                        if (surveyCityId.equalsIgnoreCase(CommonUtilities.CITY_ID)) {
                            Log.e("Three condition if", "Three condition if");
                            displayRevertNotificationSurvey(getResources().getString(R.string.survey_alert_msg));

                        }
                    }


                } else if ("PersonalAlert".equalsIgnoreCase(push_type)) {
                    // Personal alerts open Gcm_demo_clientActivity with the message text passed
                    // along as an extra.
                    Log.e("in ", "personal alert section in personal alert section");
                    displayRevertNotification(body, title, data, push_type);

                } else if ("AuthorityPush".equalsIgnoreCase(push_type)) {
                    // Authority pushes show a shortened summary when collapsed and the full text
                    // when expanded.
                    displayNotificationAuthorizePerson(body, title, data, push_type);
                } else {
                    // Every other type reaches this branch, including forPledge, location updates
                    // and the flag-reset types. Each gets a general notification opening
                    // IndoreTPNActivity.
                    sendNotification(body, title, data, push_type);
                }

            } catch (Exception exc) {
                exc.printStackTrace();
            }


        }

        // This only logs whether a notification payload was present. Nothing here displays that
        // payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Question Notification Body: " + remoteMessage.getNotification());
        } else {
            Log.e(TAG, "Question Notification Body: NULL");
        }
    }

    /**
     * Parses a JSON object with "Result" and a "Pledge" array into pledgeList through Gson. It
     * returns "ok" when at least one pledge was read, "norecord" for an empty array, and "fail"
     * otherwise.
     */
    public String parsePledgeResponse(String response) {
        Log.e("in parse pledge record", "in download pledge record");
        // Stays "fail" when Result is "fail" and on any exception, such as malformed JSON or a
        // missing "Result" or "Pledge" key.
        String pledgeResponse="fail";
        try {
            JSONObject createrImageobj = new JSONObject(response);
            if (createrImageobj.getString("Result").equals("fail")) {
                Log.e("pledge"," response fail check me pledge response fail check  me");
            }
            else
                {
                JSONArray jsonArray = createrImageobj.getJSONArray("Pledge");
                if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                    // Gson maps each array element onto a PledgeDto by field name. This is the
                    // only place pledgeList is replaced, so "fail" and "norecord" leave it as it
                    // was.
                    pledgeList = gson.fromJson(jsonArray.toString(),
                            new TypeToken<List<PledgeDto>>(){}.getType());
                    int pleSize=pledgeList.size();
                    for (int i=0;i<pleSize;i++)
                    {
                        Log.e("pledge id",""+pledgeList.get(i).getPledgeContentId());
                        Log.e("Pledge Title",pledgeList.get(i).getPledgeTitle());
                        Log.e("Pledge Discription",pledgeList.get(i).getPledge());
                        Log.e("Pledge fromDate",pledgeList.get(i).getFromDate());
                        Log.e("Pledge toDate",pledgeList.get(i).getToDate());
                        Log.e("Pledge iconname",pledgeList.get(i).getPledgeIcon());
                        Log.e("Pledge logoname",pledgeList.get(i).getPledgeLogo());
                    }

                    // On success, the response is written back to the cache preference. The pledge
                    // branch in onMessageReceived then resets it to "0" once the images are
                    // deleted.
                    SharedPreference.setSharedPrefer(this,"pledge_download_preference",response);
                    pledgeResponse = "ok";
                }
                else {
                    // An empty "Pledge" array leaves both pledgeList and the cached preference
                    // untouched.
                    pledgeResponse = "norecord";
                }
            }
        } catch (Exception e) {
            Log.e("parse pledge exception", e.toString());

        }
        Log.e("pledge ", "response in parse pledge response in parse" + pledgeResponse);
        return pledgeResponse;
    }


    /**
     * Walks the running services the ActivityManager reports, with no limit on the list size. It
     * returns true on the first whose class name equals serviceName exactly, and false otherwise.
     */
    public boolean isMyServiceRunning(String serviceName) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Both dates use the dd-MM-yyyy form. The result is true when the current moment lies within
     * the range, counting both the start day and the end day.
     */
    public boolean checkDateStatus(String fromDate, String toDate) {

        Log.e("in check date Status", "in check date Status");
        Log.e("in check date Status", "date1 " + fromDate);
        Log.e("in check date Status", "date2 " + toDate);
        // Parsing with this pattern yields midnight local time for each date. The current moment
        // is therefore compared against the start of each day.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date(System.currentTimeMillis());
        String currentDateString = sdf.format(date);
        Date date1 = null, date2 = null;

        boolean dateStatus = false;
        String date1String = null, date2String = null;
        try {
            date1 = sdf.parse(fromDate);
            date2 = sdf.parse(toDate);

            date1String = sdf.format(date1);
            date2String = sdf.format(date2);

        } catch (Exception e) {

        }
        Log.e("current date", currentDateString);
        Log.e("=======", "=======" + date1String);
        Log.e("=======", "=======" + date2String);

        // On the start day, "now" is already after midnight, so date.after(date1) holds. On the
        // end day, "now" is after that midnight too, so only the string equality lets the end day
        // count. Example: toDate equal to today gives true, while toDate of yesterday gives false.
        if (currentDateString.equals(date1String) || date.after(date1)) {
            Log.e("first... if", "first... if");
            if (currentDateString.equals(date2String) || date.before(date2)) {
                dateStatus = true;
                Log.e("first... if", "second.. inner");
                Log.e("date in ranage k if me", "date in ranage k if me");
            } else {
                Log.e("first... if", "second else... inner");
                dateStatus = false;
            }
        } else {
            Log.e("first... if", "firstd else... ");
            dateStatus = false;
        }

        // This Date comparison matches equality only to the exact millisecond, so on the end day
        // it stays false. It can only set dateStatus to true, never back to false, so the result
        // stays the one from the first check.
        if (date.equals(date1) || date.after(date1)) {
            if (date.equals(date2) || date.before(date2)) {
                dateStatus = true;
                Log.e("date in ranage k if me", "date in ranage k if me");
            } else {
                Log.e("date in ranage k if me", "date in ranage k if me**else");
            }
        } else {
            Log.e("date in ranage k if me", "date in ranage k if me**else");
        }
        return dateStatus;
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody, String messageTitle, Map<String, String> data, String pushType) {
        // Tapping opens IndoreTPNActivity in a new task, clearing any task it already had.
        Intent intent = new Intent(this, IndoreTPNActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent=null;
        // From Android 12 (S), a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added there. FLAG_UPDATE_CURRENT refreshes the extras of a matching pending intent. The
        // request code comes from NotificationID.getID().
        if (android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(this,NotificationID.getID(), intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(this, NotificationID.getID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The large icon is decoded from the app icon resource on every call.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);


        // Android 8+ requires a channel before posting. Creating a channel again with the same id
        // only updates its name and description, so calling this on every notification has no
        // further effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "News Channel";
            String description = "Default Notification News Channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationChannel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // BigTextStyle shows the whole body when the notification is expanded. Auto-cancel
        // dismisses it once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setGroup(GROUP_KEY_WORK_EMAIL)
                .setGroupSummary(false);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification id comes from its own getID() call, separate from the one used for the
        // PendingIntent request code.
        notificationManager.notify(NotificationID.getID(), notificationBuilder.build());
    }


    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void displayRevertNotification(String messageBody, String messageTitle, Map<String, String> data, String pushType) {

        // The message text is passed as the "revertMsg" extra. CLEAR_TOP brings an existing
        // instance of the activity forward, removing the activities above it.
        Intent intent = new Intent(this, Gcm_demo_clientActivity.class);
        intent.putExtra("revertMsg", messageBody);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = null;
        // The same mutability rule applies as in sendNotification: Android 12 and later require
        // FLAG_IMMUTABLE or a mutable flag.
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(this,NotificationID.getID(), intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE );
        else
            pendingIntent = PendingIntent.getActivity(this, NotificationID.getID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "News Channel";
            String description = "Default Notification News Channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationChannel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Title and text are shown exactly as passed in, with no HTML stripping or shortening,
        // unlike the authority and survey variants.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setGroup(GROUP_KEY_WORK_EMAIL)
                .setGroupSummary(false);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(NotificationID.getID(), notificationBuilder.build());
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void displayNotificationAuthorizePerson(String messageBody, String messageTitle, Map<String, String> data, String pushType) {


        String msg = getString(R.string.app_name);
        Log.e("uploadFile", "msg is : " + messageTitle);
        // Html.fromHtml drops markup before the length check. For example, "<b>Road</b> closed"
        // becomes "Road closed".
        String summary = Html.fromHtml(messageBody).toString();

        // Text longer than 30 characters keeps its first 29 and gains "...". A 45-character text
        // therefore becomes 32 characters, while text of exactly 30 characters stays unchanged.
        if (summary.length() > 30) {
            summary = summary.substring(0, 29) + "...";

        }

        // The activity receives the raw, unstripped body along with an empty "img" extra. The new
        // task flags clear any task it already had.
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("revertMsg", messageBody);
        intent.putExtra("img", "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent=null;
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(this,NotificationID.getID(), intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(this, NotificationID.getID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "News Channel";
            String description = "Default Notification News Channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationChannel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The collapsed line shows the stripped, shortened summary. The expanded view gets the
        // original messageBody, passed in unchanged.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(messageTitle)
                .setContentText(summary)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setGroup(GROUP_KEY_WORK_EMAIL)
                .setGroupSummary(false);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(NotificationID.getID(), notificationBuilder.build());
    }

    /**
     * Create and show the survey alert notification.
     *
     * @param messageBody text of the survey alert.
     */
    private void displayRevertNotificationSurvey(String messageBody) {

        Log.e("in ", "display revertNotification in display revertNotification");
        String msg = getString(R.string.app_name);
        Log.e("uploadFile", "msg is : " + messageBody);
        // The same HTML stripping and shortening to 29 characters plus "..." as the authority
        // notification. Here the text comes from the survey alert string resource.
        String summary = Html.fromHtml(messageBody).toString();

        if (summary.length() > 30) {
            summary = summary.substring(0, 29) + "...";

        }

        // Tapping opens Stratscreen with the alert text as "revertMsg". CLEAR_TOP removes any
        // activities above an existing instance.
        Intent intent = new Intent(this, Stratscreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("revertMsg", messageBody);

        PendingIntent pendingIntent=null;
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(this,NotificationID.getID(), intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(this, NotificationID.getID(), intent, PendingIntent.FLAG_UPDATE_CURRENT );

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "News Channel";
            String description = "Default Notification News Channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationChannel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The title is the app name, not the pushed title. Both the collapsed and expanded views
        // show the shortened summary, so the full alert text appears only in the intent extra.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(msg)
                .setContentText(summary)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(summary))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setGroup(GROUP_KEY_WORK_EMAIL)
                .setGroupSummary(false);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(NotificationID.getID(), notificationBuilder.build());
    }

    /**
     * All four notification builders take their small icon from this single drawable.
     */
    private int getNotificationIcon() {
        return R.drawable.notification_icon_trans;
    }
}
