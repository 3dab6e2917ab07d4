/*
 * Shows a settings screen for a close group with three actions: a two-image on/off toggle whose
 * state is stored in a preference and sent to the server, a row that downloads the member list and
 * opens it, and a row that downloads an admin list and opens the leave-group screen. A dialog flow
 * also posts a typed key with coordinates. Every server call builds the static
 * CommonUtilities.postParameters list on a background AsyncTask, posts it to
 * CommonUtilities.DEFAULT_All_URL, and reads a JSON Result field from the reply. Outcomes are
 * turned into integer codes for handler1, which shows toasts, opens list screens or reverts the
 * toggle. Downloaded lists are kept in two static fields that the handler wraps into intent
 * extras, so parsing must finish before the matching code is sent.
 */
package com.info.traffic;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.FireBase.NotificationID;
import com.info.comman.SharedPreference;
import com.info.dto.GroupMemberDataWrapper;
import com.info.dto.GroupMemberDto;
import com.info.dto.LeaveGroupDTO;
import com.info.dto.LeaveGroupDataWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloseGroupSettingActivity extends DashBoard {
    /**
     * Replaced by parseGroupMemberResp on the worker thread and read by handler1 for code 5.
     * Because it is static, it outlives this activity and keeps the last list until a later reply
     * with Result True replaces it.
     */
    static ArrayList<GroupMemberDto> memberListFromServer1 = new ArrayList<>();
    /**
     * Plays the same role for parseLeaveGroupResp and handler code 7.
     */
    static ArrayList<LeaveGroupDTO> leaveListFromServer1 = new ArrayList<>();
    /**
     * Set from getIMEINo in onCreate and sent only by uploadOnOffStatus. The member, leave-list
     * and key requests send the inherited IMEI_Number instead.
     */
    String IMEI_No;
    Button btnhelpicon;
    LinearLayout closegrouplocation;
    EditText edtKey;
    EditText edtNickName;
    /**
     * Read only by the Remove button in showJoinGroupDialog. While it is null, the request falls
     * back to the network provider's last fix or to "0.0".
     */
    Location location;
    Toolbar mToolbar;
    LinearLayout memberListLayout;
    ImageView off_btn;
    ImageView on_btn;
    /**
     * One progress dialog shared by every task in this class. Each onPreExecute replaces it, so an
     * onPostExecute dismisses whichever dialog was created last.
     */
    ProgressDialog pg;
    LinearLayout rejectgrouprequest;
    /**
     * Created only in showJoinGroupDialog. Handler codes 1 and 2 dismiss it, so they assume that
     * dialog was built first.
     */
    Dialog spinnerDialog;
    TextView txtdialogtitle;
    TextView txttitle;
    double mLatitude = 0.0d;
    double mLongitude = 0.0d;
    /**
     * Coordinates as text for the key request. The Remove click fills them just before
     * SendJoinGroupRequest reads them on the worker thread.
     */
    String lat = "";
    String lon = "";
    String CHANNEL_ID = "DEFAULT_NEWS_CHANNEL";
    String GROUP_KEY_WORK_EMAIL = "com.info.FireBase";
    /**
     * Holds the trimmed key typed in the leave dialog. An empty key is stopped with a toast and
     * never posted.
     */
    String admin_key = "";
    String acceptanceStatus = "";
    /**
     * Built on the main thread when the activity is constructed, so handleMessage runs there while
     * workers post codes from any thread. Codes: 1 already left, 2 removed, 3 invalid key, 4
     * revert toggle, 5 and 7 open a list, 6 and 8 nothing to show, 9 not a group member. Toast
     * length 1 is the long duration.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(CloseGroupSettingActivity.this, "You Already Left Group !", 1).show();
                CloseGroupSettingActivity.this.finish();
                CloseGroupSettingActivity.this.spinnerDialog.dismiss();
            }
            if (msg.what == 2) {
                Toast.makeText(CloseGroupSettingActivity.this, "Your Successfully Removed from Group !", 1).show();
                CloseGroupSettingActivity.this.finish();
                CloseGroupSettingActivity.this.spinnerDialog.dismiss();
            }
            if (msg.what == 3) {
                Toast.makeText(CloseGroupSettingActivity.this, "Invalid Key !", 1).show();
            }
            if (msg.what == 4) {
                // The server did not accept the change: notify and revert the toggle and the stored preference
                int randomNum = (int) (Math.random() * 100.0d);
                CloseGroupSettingActivity.this.playAudio();
                CloseGroupSettingActivity.this.displayRevertNotification(CloseGroupSettingActivity.this.getApplicationContext(), "Your Settings Not Updated Properly Please Reset.", randomNum);
                // Visibility 0 is VISIBLE and 8 is GONE. The click handler swapped the images and
                // the preference before uploading, so this branch undoes that swap. If on_btn is
                // showing, the last click was off_btn, which had stored "0". So "yes" is stored
                // again and off_btn is shown again.
                if (CloseGroupSettingActivity.this.on_btn.getVisibility() == 0 && CloseGroupSettingActivity.this.off_btn.getVisibility() == 8) {
                    SharedPreference.setSharedPrefer(CloseGroupSettingActivity.this, "access_close_group_location", "yes");
                    Log.e("visibility check", "visibility check");
                    CloseGroupSettingActivity.this.on_btn.setVisibility(8);
                    CloseGroupSettingActivity.this.off_btn.setVisibility(0);
                } else if (CloseGroupSettingActivity.this.off_btn.getVisibility() == 0 && CloseGroupSettingActivity.this.on_btn.getVisibility() == 8) {
                    SharedPreference.setSharedPrefer(CloseGroupSettingActivity.this, "access_close_group_location", "0");
                    Log.e("visibility check", "visibility check");
                    CloseGroupSettingActivity.this.on_btn.setVisibility(0);
                    CloseGroupSettingActivity.this.off_btn.setVisibility(8);
                }
            }
            // Sent only after parseGroupMemberResp returned "ok", so the static list holds at
            // least one member when it is wrapped.
            if (msg.what == 5) {
                Log.e("member list size", "" + CloseGroupSettingActivity.memberListFromServer1.size());
                Intent intent = new Intent(CloseGroupSettingActivity.this, GroupMembersListInSettingActivity.class);
                intent.putExtra("MemberDataWrapper", new GroupMemberDataWrapper(CloseGroupSettingActivity.memberListFromServer1));
                CloseGroupSettingActivity.this.startActivity(intent);
            }
            int i = msg.what;
            // Sent only after parseLeaveGroupResp returned "ok", so leaveListFromServer1 is
            // non-empty here.
            if (msg.what == 7) {
                Log.e("member list size", "" + CloseGroupSettingActivity.leaveListFromServer1.size());
                Intent intent2 = new Intent(CloseGroupSettingActivity.this, LeaveGroupListInSettingActivity.class);
                intent2.putExtra("MemberDataWrapper", new LeaveGroupDataWrapper(CloseGroupSettingActivity.leaveListFromServer1));
                CloseGroupSettingActivity.this.startActivity(intent2);
            }
            // Code 6 comes from the member download and code 8 from the leave-list download,
            // whenever the parse gave anything other than "ok" and the raw reply was not "fail".
            if (msg.what == 6 || msg.what == 8) {
                Toast.makeText(CloseGroupSettingActivity.this, msg.what == 6 ? "No member is Available!" : "You have not joined any group!", 1).show();
            }
            int i2 = msg.what;
            // Sent by UploadOnOffStatus when the server answers NA to the on/off update. In that
            // case the toggle is not reverted.
            if (msg.what == 9) {
                CloseGroupSettingActivity closeGroupSettingActivity = CloseGroupSettingActivity.this;
                CommanFunction.AboutBoxWithFinishActivity("This setting can only be used by group members.", closeGroupSettingActivity);
            }
        }
    };
    String responseMessage = "";
    String responseMessage2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_group_settings);
        this.mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView title = (TextView) this.mToolbar.findViewById(R.id.toolbar_title);
        title.setText("Settings");
        // Read here only for logging; initialize reads the preference again to choose which image
        // to show.
        String pref = SharedPreference.getSharedPrefer(this, "access_close_group_location");
        // Must be set before any toggle click, because uploadOnOffStatus sends this field.
        this.IMEI_No = getIMEINo(this);
        Log.e("imei no......", this.IMEI_No);
        Log.e("================", "======closegroupActivity======^^^66^^");
        Log.e("on/off button preference", pref);
        initialize();
    }

    public void initialize() {
        // TimerMethod is inherited from DashBoard and runs before any view lookup in this method.
        TimerMethod();
        this.closegrouplocation = (LinearLayout) findViewById(R.id.closegrouplocation);
        this.rejectgrouprequest = (LinearLayout) findViewById(R.id.rejectgrouprequest);
        this.on_btn = (ImageView) findViewById(R.id.ron_btn1);
        this.off_btn = (ImageView) findViewById(R.id.roff_btn1);
        this.rejectgrouprequest.setOnClickListener(new OnLayoutClick());
        this.memberListLayout = (LinearLayout) findViewById(R.id.memberListLayout);
        // Unlike the toggle and the leave row, this click starts the download without an internet
        // check. A failed post then ends in the "fail" branch of onPostExecute, which shows the
        // connect toast.
        this.memberListLayout.setOnClickListener(v -> new DownloadCloseMemberAsyncTask().execute(""));
        // The stored value "0" shows on_btn. Any other value, including the "yes" written by
        // on_btn's click, shows off_btn.
        String pref = SharedPreference.getSharedPrefer(this, "access_close_group_location");
        Log.e("status of btn......", pref);
        if (pref.equalsIgnoreCase("0")) {
            this.on_btn.setVisibility(0);
            this.off_btn.setVisibility(8);
        } else {
            this.on_btn.setVisibility(8);
            this.off_btn.setVisibility(0);
        }
        // With internet, a click shows off_btn and stores "yes", which uploadOnOffStatus sends as
        // "off". This happens before the reply arrives, and handler code 4 swaps back if the
        // server does not answer Ok or NA. Without internet nothing changes except a toast.
        this.on_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DashBoard.haveInternet(CloseGroupSettingActivity.this)) {
                    CloseGroupSettingActivity.this.on_btn.setVisibility(8);
                    CloseGroupSettingActivity.this.off_btn.setVisibility(0);
                    SharedPreference.setSharedPrefer(CloseGroupSettingActivity.this, "access_close_group_location", "yes");
                    new UploadOnOffStatus(CloseGroupSettingActivity.this).execute("");
                    return;
                }
                Toast.makeText(CloseGroupSettingActivity.this, "Internet Connection Required!", 1).show();
            }
        });
        // Mirror of on_btn: stores "0", which is uploaded as "on", and shows on_btn.
        this.off_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DashBoard.haveInternet(CloseGroupSettingActivity.this)) {
                    CloseGroupSettingActivity.this.on_btn.setVisibility(0);
                    CloseGroupSettingActivity.this.off_btn.setVisibility(8);
                    SharedPreference.setSharedPrefer(CloseGroupSettingActivity.this, "access_close_group_location", "0");
                    new UploadOnOffStatus(CloseGroupSettingActivity.this).execute("");
                    return;
                }
                Toast.makeText(CloseGroupSettingActivity.this, "Internet Connection Required!", 1).show();
            }
        });
    }

    /**
     * initialize attaches this listener only to rejectgrouprequest. The closegrouplocation branch
     * does nothing but log.
     */
    class OnLayoutClick implements View.OnClickListener {
        OnLayoutClick() {
        }

        @Override
        public void onClick(View v) {
            // Needs internet before starting DownloadLeaveGroupAsyncTask; otherwise only a toast
            // is shown.
            if (v.getId() == R.id.rejectgrouprequest) {
                Log.e("==========", "=============leave group****");
                if (DashBoard.haveInternet(CloseGroupSettingActivity.this)) {
                    new DownloadLeaveGroupAsyncTask().execute("");
                } else {
                    Toast.makeText(CloseGroupSettingActivity.this, "Internet Connection Required!", 1).show();
                }
            }
            if (v.getId() == R.id.closegrouplocation) {
                Log.e("==========", "=============show my locatio****");
            }
        }
    }

    /**
     * The progress dialog here is never made cancelable, so the user waits until the post returns
     * or fails.
     */
    class DownloadCloseMemberAsyncTask extends AsyncTask<String, String, String> {
        DownloadCloseMemberAsyncTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CloseGroupSettingActivity.this.pg = new ProgressDialog(CloseGroupSettingActivity.this);
            CloseGroupSettingActivity.this.pg.setCancelable(false);
            CloseGroupSettingActivity.this.pg.setMessage("Please Wait...");
            CloseGroupSettingActivity.this.pg.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return CloseGroupSettingActivity.this.downloadMemberDetail();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            CloseGroupSettingActivity.this.pg.dismiss();
            CloseGroupSettingActivity closeGroupSettingActivity = CloseGroupSettingActivity.this;
            // Example: a network failure leaves result as "fail". new JSONObject("fail") throws,
            // so the parse returns "please try again later". That is not "ok", so the "fail"
            // branch shows the connect toast instead of code 6.
            closeGroupSettingActivity.responseMessage = closeGroupSettingActivity.parseGroupMemberResp(result);
            if (CloseGroupSettingActivity.this.responseMessage.equalsIgnoreCase("ok")) {
                CloseGroupSettingActivity.this.handler1.sendEmptyMessage(5);
            } else if ("fail".equals(result)) {
                Toast.makeText(CloseGroupSettingActivity.this, "Unable to connect, please try again later!", 1).show();
            } else {
                // Reached when the reply parsed but Result was not True, the list was empty, or
                // the JSON had no usable Members array.
                CloseGroupSettingActivity.this.handler1.sendEmptyMessage(6);
            }
        }
    }

    class DownloadLeaveGroupAsyncTask extends AsyncTask<String, String, String> {
        DownloadLeaveGroupAsyncTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CloseGroupSettingActivity.this.pg = new ProgressDialog(CloseGroupSettingActivity.this);
            CloseGroupSettingActivity.this.pg.setCancelable(false);
            CloseGroupSettingActivity.this.pg.setMessage("Please Wait...");
            CloseGroupSettingActivity.this.pg.show();
            // Runs after show and turns the dialog cancelable. Backing out cancels the task and
            // finishes the activity. A cancelled AsyncTask gets onCancelled instead of
            // onPostExecute, so neither list screen nor toast appears.
            cancelDownloadingleave();
        }

        @Override
        protected String doInBackground(String... params) {
            return CloseGroupSettingActivity.this.downloadLeaveGroupDetail();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            CloseGroupSettingActivity.this.pg.dismiss();
            CloseGroupSettingActivity closeGroupSettingActivity = CloseGroupSettingActivity.this;
            // Same decision order as the member download. For example, a reply with Result True
            // and an empty Admin array parses to "No member available!" and ends in code 8.
            closeGroupSettingActivity.responseMessage2 = closeGroupSettingActivity.parseLeaveGroupResp(result);
            if (CloseGroupSettingActivity.this.responseMessage2.equalsIgnoreCase("ok")) {
                CloseGroupSettingActivity.this.handler1.sendEmptyMessage(7);
            } else if ("fail".equals(result)) {
                Toast.makeText(CloseGroupSettingActivity.this, "Unable to connect, please try again later!", 1).show();
            } else {
                CloseGroupSettingActivity.this.handler1.sendEmptyMessage(8);
            }
        }

        public void cancelDownloadingleave() {
            CloseGroupSettingActivity.this.pg.setCancelable(true);
            CloseGroupSettingActivity.this.pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    DownloadLeaveGroupAsyncTask.this.cancel(true);
                    CloseGroupSettingActivity.this.finish();
                }
            });
        }
    }

    /**
     * Reuses the join dialog layout as a leave dialog. Window feature 1 removes the title. The
     * Join button becomes "Remove" and spans the full width (-1 fills the parent, -2 wraps
     * content, gravity 17 centres it). The nickname field and reject button are hidden, so only
     * the key field, Remove and Close remain.
     */
    public void showJoinGroupDialog(String key) {
        this.spinnerDialog = new Dialog(this);
        this.spinnerDialog.requestWindowFeature(1);
        this.spinnerDialog.setContentView(R.layout.join_group_dialog_layout);
        Button btnReject = (Button) this.spinnerDialog.findViewById(R.id.btnReject);
        Button btnJoin = (Button) this.spinnerDialog.findViewById(R.id.btnJoin);
        Button btnClose = (Button) this.spinnerDialog.findViewById(R.id.btnClose);
        btnJoin.setText("Remove");
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(-1, -2);
        lllp.setMargins(0, 0, 0, 0);
        btnJoin.setGravity(17);
        btnJoin.setLayoutParams(lllp);
        btnJoin.setPadding(0, 0, 0, 0);
        this.txtdialogtitle = (TextView) this.spinnerDialog.findViewById(R.id.txtdialogtitle);
        this.txtdialogtitle.setText("Leave Group");
        this.edtKey = (EditText) this.spinnerDialog.findViewById(R.id.edtkey);
        this.edtNickName = (EditText) this.spinnerDialog.findViewById(R.id.edtNickname);
        this.edtNickName.setVisibility(8);
        btnReject.setVisibility(8);
        this.spinnerDialog.show();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseGroupSettingActivity.this.spinnerDialog.dismiss();
            }
        });
        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseGroupSettingActivity.this.spinnerDialog.dismiss();
            }
        });
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // acceptanceStatus "No" is what marks this request as leaving. The other values
                // come from the typed key and the current coordinates.
                CloseGroupSettingActivity.this.admin_key = CloseGroupSettingActivity.this.edtKey.getText().toString().trim();
                if (!CloseGroupSettingActivity.this.admin_key.equalsIgnoreCase("")) {
                    CloseGroupSettingActivity.this.acceptanceStatus = "No";
                    // Coordinates come first from the location field. Failing that, they are reset
                    // to "0.0", and getLocationByNetwork may overwrite them synchronously on the
                    // UI thread with the last network fix.
                    if (CloseGroupSettingActivity.this.location != null) {
                        CloseGroupSettingActivity.this.lat = "" + CloseGroupSettingActivity.this.location.getLatitude();
                        CloseGroupSettingActivity.this.lon = "" + CloseGroupSettingActivity.this.location.getLongitude();
                    } else {
                        CloseGroupSettingActivity.this.lat = "0.0";
                        CloseGroupSettingActivity.this.lon = "0.0";
                        Log.e("Lat Long Before ", CloseGroupSettingActivity.this.lat + " " + CloseGroupSettingActivity.this.lon);
                        CloseGroupSettingActivity.this.getLocationByNetwork();
                        Log.e("Lat Long After ", CloseGroupSettingActivity.this.lat + " " + CloseGroupSettingActivity.this.lon);
                    }
                    // The worker reads admin_key, acceptanceStatus, lat and lon from fields, so
                    // they must all be assigned before execute, as done above.
                    new SendJoinGroupRequest().execute("");
                    return;
                }
                Toast.makeText(CloseGroupSettingActivity.this, "Please Enter a key !", 1).show();
            }
        });
    }

    public void btnBackClick(View v) {
        finish();
    }

    class SendJoinGroupRequest extends AsyncTask<String, String, String> {
        SendJoinGroupRequest() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CloseGroupSettingActivity.this.pg = new ProgressDialog(CloseGroupSettingActivity.this);
            CloseGroupSettingActivity.this.pg.setCancelable(false);
            CloseGroupSettingActivity.this.pg.setMessage("Please Wait...");
            CloseGroupSettingActivity.this.pg.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return CloseGroupSettingActivity.this.uploadJoinGroupRequest();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Any exception in the post-handling, including a null result reaching Log.e, is
            // swallowed, leaving the leave dialog open.
            try {
                CloseGroupSettingActivity.this.pg.dismiss();
                Log.e("join group key resp", result);
                String keyValue = CloseGroupSettingActivity.this.parseJoinGroupResponse(result);
                Log.e("key value after parse in post", keyValue);
                // These are independent, case-sensitive substring tests on Result. Example: a
                // network failure returns "fail", which parses to "fail". Lowercase "fail" does
                // not contain "Fail", so no code is sent and only the progress dialog closes.
                if (keyValue.contains("Successfully Save")) {
                    CloseGroupSettingActivity.this.handler1.sendEmptyMessage(2);
                }
                if (keyValue.contains("AllReady Exist")) {
                    CloseGroupSettingActivity.this.handler1.sendEmptyMessage(1);
                }
                if (keyValue.contains("Fail")) {
                    CloseGroupSettingActivity.this.handler1.sendEmptyMessage(3);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses only the network provider's cached fix and starts no location updates. A null fix
     * leaves lat and lon as they were, so they stay "0.0" when called from the Remove click.
     */
    public void getLocationByNetwork() {
        LocationManager locationManager = (LocationManager) getSystemService("location");
        Location location = locationManager.getLastKnownLocation("network");
        if (location != null) {
            this.lat = "" + location.getLatitude();
            this.lon = "" + location.getLongitude();
        }
    }

    public String uploadJoinGroupRequest() {
        Log.e("in download key", "in download key");
        String responseBody = "fail";
        try {
            // CommonUtilities.postParameters is static and shared by every request builder in this
            // class. Each builder replaces the whole list right before posting it.
            CommonUtilities.postParameters = new ArrayList();
            CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "InsertMembersCloseGroup"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo", IMEI_Number));
            CommonUtilities.postParameters.add(new BasicNameValuePair("AdminGenerateKey", this.admin_key));
            CommonUtilities.postParameters.add(new BasicNameValuePair("GroupName", ""));
            CommonUtilities.postParameters.add(new BasicNameValuePair("NickName", ""));
            CommonUtilities.postParameters.add(new BasicNameValuePair("Lat", this.lat));
            CommonUtilities.postParameters.add(new BasicNameValuePair("Lng", this.lon));
            CommonUtilities.postParameters.add(new BasicNameValuePair("AcceptanceStatus", this.acceptanceStatus));
            // Only logs a query-string form of the parameters; the post itself sends
            // postParameters as form pairs.
            prepareUrl();
            // Any exception, such as no network, skips this assignment, so the method returns the
            // initial "fail".
            responseBody = CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
            Log.e("response of join group", responseBody);
        } catch (Exception e) {
        }
        Log.e("resp at download key", responseBody);
        return responseBody;
    }

    /**
     * Joins each name=value pair with "&", then drops the trailing "&". Example: Key=A and
     * ImeiNo=B give "Key=A&ImeiNo=B&", trimmed to "Key=A&ImeiNo=B". The resulting URL is only
     * logged.
     */
    public void prepareUrl() {
        String combinedParams = "";
        for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
            String combinedParams2 = combinedParams + CommonUtilities.postParameters.get(i).getName() + "=" + CommonUtilities.postParameters.get(i).getValue() + "&";
            combinedParams = combinedParams2;
        }
        if (combinedParams.length() > 0) {
            combinedParams = combinedParams.substring(0, combinedParams.length() - 1);
        }
        String url = CommonUtilities.DEFAULT_All_URL + "?" + combinedParams;
        Log.e("url after group request", url);
    }

    /**
     * Returns the Result string unchanged. Non-JSON input or a missing Result key leaves the
     * default "fail".
     */
    public String parseJoinGroupResponse(String result) {
        Log.e("result at parse", result);
        String message = "fail";
        try {
            JSONObject jsonResponse = new JSONObject(result);
            message = jsonResponse.getString("Result");
            message.equalsIgnoreCase("fail");
        } catch (Exception ex) {
            Log.e("inner Exception ", ex.toString());
        }
        Log.e("key value at parse", message);
        return message;
    }

    /**
     * Entry point used by UploadOnOffStatus on the worker thread.
     */
    public String SendOnOffStatus() {
        return uploadOnOffStatus();
    }

    public String uploadOnOffStatus() {
        String statusonoff = SharedPreference.getSharedPrefer(this, "access_close_group_location");
        // The stored "0" is sent as "on" and every other value as "off". So the on_btn click,
        // which stores "yes", reports "off".
        if (statusonoff.equalsIgnoreCase("0")) {
            statusonoff = "on";
        } else {
            statusonoff = "off";
        }
        CommonUtilities.postParameters = new ArrayList();
        CommonUtilities.postParameters.add(new BasicNameValuePair("key", "UpdateOnOffSetting_ForMultiple"));
        CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo", this.IMEI_No));
        CommonUtilities.postParameters.add(new BasicNameValuePair("OnOffSetting", statusonoff));
        String str = "";
        String response = "";
        // Builds the same query string as prepareUrl, only for the log line below.
        for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
            str = str + CommonUtilities.postParameters.get(i).getName() + "=" + CommonUtilities.postParameters.get(i).getValue() + "&";
        }
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        String url = CommonUtilities.DEFAULT_All_URL + "?" + str;
        Log.e("url after ON/OFF setting change...", url);
        try {
            // On any exception the response stays "". UploadOnOffStatus then fails to parse it and
            // reverts the toggle through code 4.
            response = CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
            Log.e("ResPonce from server for on/Off status", "" + response);
        } catch (Exception e) {
        }
        return response;
    }

    /**
     * Same string building as prepareUrl, with a different log tag; called from
     * downloadLeaveGroupDetail.
     */
    public void prepairURL() {
        String combinedParams = "";
        for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
            String combinedParams2 = combinedParams + CommonUtilities.postParameters.get(i).getName() + "=" + CommonUtilities.postParameters.get(i).getValue() + "&";
            combinedParams = combinedParams2;
        }
        if (combinedParams.length() > 0) {
            combinedParams = combinedParams.substring(0, combinedParams.length() - 1);
        }
        String url = CommonUtilities.DEFAULT_All_URL + "?" + combinedParams;
        Log.e("url after download members..>>", url);
    }

    /**
     * Posts the preference value already stored by the toggle click, then decides from Result
     * whether the UI must roll back.
     */
    class UploadOnOffStatus extends AsyncTask<String, String, String> {
        /**
         * Lets onPostExecute skip the revert when the activity is gone or finishing.
         */
        private final WeakReference<CloseGroupSettingActivity> closeGroupSettingDataRef;

        public UploadOnOffStatus(CloseGroupSettingActivity closeGroupSettingActivity) {
            this.closeGroupSettingDataRef = new WeakReference<>(closeGroupSettingActivity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return CloseGroupSettingActivity.this.SendOnOffStatus();
        }

        @Override
        protected void onPostExecute(String resp) {
            String result = "";
            super.onPostExecute(resp);
            try {
                // A reply that is not JSON, or that lacks Result, leaves result as "". That counts
                // as a rejection below.
                JSONObject jsonObject = new JSONObject(resp);
                result = jsonObject.getString("Result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("status after on off", result);
            // "Ok" in any case keeps the new state. "NA" sends code 9 without checking the
            // activity. Anything else reverts through code 4, but only while the activity is alive
            // and not finishing.
            if (!result.equalsIgnoreCase("Ok")) {
                if (result.equalsIgnoreCase("NA")) {
                    CloseGroupSettingActivity.this.handler1.sendEmptyMessage(9);
                } else if (this.closeGroupSettingDataRef.get() != null && !this.closeGroupSettingDataRef.get().isFinishing()) {
                    CloseGroupSettingActivity.this.handler1.sendEmptyMessage(4);
                }
            }
        }
    }

    public void playAudio() {
        try {
            // Type 2 selects the default notification sound. A failure to load or play it is only
            // printed, so the revert goes on.
            Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(2);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), defaultRingtoneUri);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void displayRevertNotificationold(Context context, String msg, int randomno) {
        String title = context.getString(R.string.app_name);
        String alert = msg;
        // Keeps the notification line short. A message longer than 30 characters is cut to its
        // first 29 plus "...". For example, "Your Settings Not Updated Properly Please Reset." (48
        // characters) becomes "Your Settings Not Updated Pro...".
        if (alert.length() > 30) {
            alert = alert.substring(0, 29) + "...";
        }
        Intent notificationIntent = new Intent(this, Gcm_demo_clientActivity.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
        notificationIntent.setFlags(67108864);
        notificationIntent.putExtra("revertMsg", msg);
        PendingIntent intent = null;
        if (Build.VERSION.SDK_INT >= 31) {
            intent = PendingIntent.getActivity(this, NotificationID.getID(), notificationIntent, 33554432);
        } else {
            PendingIntent.getActivity(this, NotificationID.getID(), notificationIntent, 134217728);
        }
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(getNotificationIcon()).setContentTitle(title).setContentText(alert).setTicker("Alert!").setWhen(System.currentTimeMillis()).setLargeIcon(bm).setContentIntent(intent).setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        notificationManager.notify(randomno, builder.build());
    }

    /**
     * Builds the revert alert that handler code 4 shows. The text is stripped of HTML and
     * truncated the same way as above. Tapping it opens Gcm_demo_clientActivity with the raw
     * message in the "revertMsg" extra.
     */
    private void displayRevertNotification(Context context, String msg, int randomno) {
        String title = context.getString(R.string.app_name);
        // Html.fromHtml removes any markup so the shown text and channel description are plain.
        // The extra still carries the original msg.
        String cleanData = Html.fromHtml(msg).toString();
        NotificationChannel androidChannel = null;
        String alert = cleanData;
        if (alert.length() > 30) {
            alert = alert.substring(0, 29) + "...";
        }
        Intent notificationIntent = new Intent(context, Gcm_demo_clientActivity.class);
        notificationIntent.setFlags(67108864);
        notificationIntent.putExtra("revertMsg", msg);
        // The immutable flag is OR-ed in as well. Since API 31, a PendingIntent must declare
        // whether it is mutable or immutable.
        PendingIntent intent = PendingIntent.getActivity(context, NotificationID.getID(), notificationIntent, 268435456 | PendingIntent.FLAG_IMMUTABLE);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        // Channels exist only from API 26. Importance 3 is the default level. The channel is
        // created with the same CHANNEL_ID on every call before it is used by the builder below.
        if (Build.VERSION.SDK_INT >= 26) {
            androidChannel = new NotificationChannel(this.CHANNEL_ID, "News Channel", 3);
            androidChannel.setDescription(cleanData);
            ((NotificationManager) context.getSystemService(NotificationManager.class)).createNotificationChannel(androidChannel);
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(2);
        // The builder names CHANNEL_ID, so on API 26 and later the notification depends on the
        // channel created above. It joins the GROUP_KEY_WORK_EMAIL group without being its
        // summary.
        NotificationCompat.Builder notificationBuilder2 = new NotificationCompat.Builder(context, this.CHANNEL_ID).setSmallIcon(getNotificationIcon()).setContentTitle(title).setContentText(alert).setSound(defaultSoundUri).setTicker("Alert!").setContentIntent(intent).setWhen(System.currentTimeMillis()).setLargeIcon(bm).setAutoCancel(true).setGroup(this.GROUP_KEY_WORK_EMAIL).setGroupSummary(false);
        NotificationManager notificationManager2 = (NotificationManager) context.getSystemService("notification");
        // Each call takes a fresh id from NotificationID, so repeated reverts stack as separate
        // notifications instead of replacing one another.
        notificationManager2.notify(NotificationID.getID(), notificationBuilder2.build());
    }

    private int getNotificationIcon() {
        return R.drawable.notification_icon_trans;
    }

    /**
     * Returns the raw reply, or "fail" when the post throws. onPostExecute compares against that
     * exact "fail" to tell a connection failure from an empty list.
     */
    public String downloadMemberDetail() {
        String responseBody = "fail";
        try {
            CommonUtilities.postParameters = new ArrayList();
            CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetCloseGroupMembers"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo", "" + IMEI_Number));
            responseBody = CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
        } catch (Exception e) {
        }
        Log.e("resp at download member", responseBody);
        return responseBody;
    }

    /**
     * Returns "ok" only when Result is True (in any case) and Members holds at least one entry. An
     * empty array gives "No member available!". Anything else, including a JSON error, gives
     * "please try again later".
     */
    public String parseGroupMemberResp(String result) {
        String message = "please try again later";
        try {
            JSONObject jObject = new JSONObject(result);
            if (jObject.getString("Result").equalsIgnoreCase("True")) {
                String jsonData = jObject.getString("Members");
                JSONArray jsonPoiItemArray = new JSONArray(jsonData);
                // Gson builds a new list, and the static field is replaced only on this True path.
                // A failed or non-True reply leaves the previous members in place.
                memberListFromServer1 = (ArrayList) new Gson().fromJson(jsonPoiItemArray.toString(), new TypeToken<List<GroupMemberDto>>() {
                }.getType());
                Log.e("Member List size..!..", "" + memberListFromServer1.size());
                JSONArray jsonArray = new JSONArray(new Gson().toJson(memberListFromServer1));
                if (memberListFromServer1.size() > 0) {
                    message = "ok";
                    // Logs every member field. Null values in the fields logged without the "dd"
                    // suffix reach Log.e as null messages.
                    for (int i = 0; i < memberListFromServer1.size(); i++) {
                        Log.e("admin key", memberListFromServer1.get(i).getAdminGenerateKey());
                        Log.e("imei no", memberListFromServer1.get(i).getImeiNo());
                        Log.e("group name", memberListFromServer1.get(i).getGroupName());
                        Log.e("lat", memberListFromServer1.get(i).getLat());
                        Log.e("lng", memberListFromServer1.get(i).getLng());
                        Log.e("nickname", memberListFromServer1.get(i).getNickName() + "dd");
                        Log.e("location type", memberListFromServer1.get(i).getLocationType() + "dd");
                        Log.e("OnOffSetting", memberListFromServer1.get(i).getOnOffDateTime() + "dd");
                        Log.e("OnOffDateTime", memberListFromServer1.get(i).getOnOffDateTime() + "dd");
                    }
                } else {
                    message = "No member available!";
                }
            }
        } catch (JSONException e) {
            Log.e("exception in parse Member resp", e.toString());
        }
        return message;
    }

    /**
     * Same contract as downloadMemberDetail with a different request key. It returns "fail" when
     * the post throws, which onPostExecute treats as a connection failure.
     */
    public String downloadLeaveGroupDetail() {
        String responseBody = "fail";
        try {
            CommonUtilities.postParameters = new ArrayList();
            CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetMemberConnectedWhichAdmin_ForMultiple"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo", "" + IMEI_Number));
            prepairURL();
            responseBody = CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
        } catch (Exception e) {
        }
        Log.e("resp at download member", responseBody);
        return responseBody;
    }

    /**
     * Same rules as parseGroupMemberResp, but the list comes from the "Admin" array and replaces
     * leaveListFromServer1. The empty-array message reads "No member available!" here too.
     */
    public String parseLeaveGroupResp(String result) {
        String message = "please try again later";
        try {
            JSONObject jObject = new JSONObject(result);
            if (jObject.getString("Result").equalsIgnoreCase("True")) {
                String jsonData = jObject.getString("Admin");
                JSONArray jsonPoiItemArray = new JSONArray(jsonData);
                leaveListFromServer1 = (ArrayList) new Gson().fromJson(jsonPoiItemArray.toString(), new TypeToken<List<LeaveGroupDTO>>() {
                }.getType());
                Log.e("Member List size..!..", "" + leaveListFromServer1.size());
                JSONArray jsonArray = new JSONArray(new Gson().toJson(leaveListFromServer1));
                if (leaveListFromServer1.size() > 0) {
                    message = "ok";
                    for (int i = 0; i < leaveListFromServer1.size(); i++) {
                        Log.e("imei no=====>", leaveListFromServer1.get(i).getImeiNo());
                        Log.e("group name=====>", leaveListFromServer1.get(i).getGroupName());
                        Log.e("CreatedDate=====>", leaveListFromServer1.get(i).getCreatedDate() + "dd");
                        Log.e("GenerateKey=====>", leaveListFromServer1.get(i).getGenerateKey() + "dd");
                    }
                } else {
                    message = "No member available!";
                }
            }
        } catch (JSONException e) {
            Log.e("exception in parse Member resp", e.toString());
        }
        return message;
    }

    /**
     * Compares the given name with each running service's class name and returns true on the first
     * exact, case-sensitive match; otherwise false.
     */
    public boolean isMyServiceRunning(String serviceName) {
        ActivityManager manager = (ActivityManager) getSystemService("activity");
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen. The call still passes on to super, whose
        // return value is used.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
