/*
 * Runs a countdown restored from shared preferences and, when it runs out, texts each saved
 * emergency contact a message with the device's coordinates. onCreate reads the remaining
 * milliseconds and an alarm flag from the "citizen_cop" preferences, starts a CounterClass that
 * ticks every second, and registers for GPS updates. Each tick records the current time through
 * ChangeCityStateFunction, saves the remaining time, and broadcasts it as "HH:MM:SS" under
 * MY_ACTION; with twenty seconds left it vibrates and posts a notification. At expiry it clears
 * the saved timer and flag, chooses coordinates from the latest fix or the network provider, and
 * calls sendSMSCode.
 */
package com.info.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Vibrator;
import android.telephony.gsm.SmsManager;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.info.FireBase.NotificationID;
import com.info.dto.SosDto;
import com.info.receiver.AlarmReceiver;
import com.info.traffic.ChangeCityStateFunction;
import com.info.traffic.HelpMeTimerActivity;
import com.paytm.pgsdk.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class TimerService extends Service implements LocationListener {


    /**
     * Static, so the running countdown outlives any single reference to the service; onDestroy
     * cancels and clears it, and onTick cancels it at expiry.
     */
    public static CounterClass timer1;

    /**
     * totalmill is the starting duration read in onCreate; millis and reminder_millis both hold
     * the latest millisUntilFinished from onTick.
     */
    long millis, totalmill, reminder_millis;
    /**
     * Remaining time as "HH:MM:SS", rebuilt on every tick and sent under the "hour" extra.
     */
    String hms;
    static final String MY_ACTION = "MY_ACTION";
    static final int RQS_1 = 1;
    private NotificationManager mNotificationManager;
    double randNumber = Math.random();
    int randomInt = (int) (randNumber * 100);
    ChangeCityStateFunction function;
    private int notificationID = 100;
    private int numMessages = 0;
    /**
     * Becomes "1" once the twenty-second warning has fired.
     */
    String timeStatus = "0";
    String CHANNEL_ID = "DEFAULT_NEWS_CHANNEL";
    String GROUP_KEY_WORK_EMAIL = "com.info.FireBase";
    /**
     * Seeded in GetLocation from the last known GPS fix, else the network one, then replaced by
     * each onLocationChanged; may stay null when no provider has a fix.
     */
    Location location; // location
    /**
     * True when no fix existed at expiry and coordinates came from the network fallback;
     * sendSMSCode then appends an approximate-location note.
     */
    boolean usingagps = false;
    long hour, min;
    static long currenttimelong;
    /**
     * Coordinates as strings, set just before sendSMSCode runs; both become "0.0" when no position
     * can be found.
     */
    String lat, longi;
    LocationManager locationManager;

    public TimerService() {
    }


    @Override
    public void onCreate() {

        super.onCreate();

        function = new ChangeCityStateFunction(TimerService.this);
        // The same keys are rewritten by onTick, so a recreated service resumes from the last
        // saved remaining time rather than the full duration.
        SharedPreferences helpme_shared = getSharedPreferences("citizen_cop", Context.MODE_MULTI_PROCESS);
        totalmill = helpme_shared.getLong("help_me_timer_value", 0);
        String alarm_status = getSharedPreferences("citizen_cop", Context.MODE_MULTI_PROCESS).getString("is_alarm_set", "0");
        Log.e("is AlarmSet value",alarm_status+"dd");

        // E.g. a stored 90000 with flag "1" gives a 90-second countdown ticking every 1000 ms; a
        // stored 0 or flag "0" starts nothing, though location updates are still requested below.
        if (totalmill > 0 && alarm_status.equalsIgnoreCase("1")) {

            Log.e("===========", "====timer start=====");

            timer1 = new CounterClass(totalmill, 1000);
            timer1.start();
        }
        GetLocation();



    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);


    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be used in started mode.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public void onDestroy() {
        super.onDestroy();
        if (timer1 != null) {
            timer1.cancel();
        }
        timer1 = null;
        // Unregisters this listener so location callbacks stop once the service is gone.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }

    }


    /**
     * Copies the current hms into the intent before sending it.
     */
    private void sendBroadcastMessage(Intent intent) {

        intent.putExtra("hour", hms);
        sendBroadcast(intent);

    }

    /**
     * Schedules a one-shot wake-up alarm at an absolute wall-clock time that broadcasts to
     * AlarmReceiver; reusing request code RQS_1 with the same intent replaces any earlier alarm
     * set this way.
     */
    private void setAlarm(long timeinMillisec) {
        Intent myIntent = new Intent(getBaseContext(), AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, myIntent, 0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeinMillisec, pendingIntent);
    }

    private void displayRevertNotificationold(Context context, String msg, int randomInt) {

        String title = context.getString(R.string.app_name);
        String message = "";

        if (msg.length() > 30) {
            message = msg.substring(0, 29) + "...";

        }


        Intent intent = new Intent(this, HelpMeTimerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("revertMsg", msg);
        intent.putExtra("status", "notification");

        // This replaces the flags set above, so the activity starts with NEW_TASK and CLEAR_TASK
        // only.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent resultIntent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
            resultIntent = PendingIntent.getActivity(this, NotificationID.getID(), intent, PendingIntent.FLAG_MUTABLE);
        else
            resultIntent = PendingIntent.getActivity(this, NotificationID.getID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap bm;
        bm = BitmapFactory.decodeResource(context.getResources(), com.info.traffic.R.drawable.icon);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(getNotificationIcon())
                        .setContentTitle(title)
                        .setContentText(message)
                        .setTicker("Alert!")
                        .setWhen(System.currentTimeMillis())
                        .setLargeIcon(bm)
                        .setContentIntent(resultIntent)
                        .setAutoCancel(true);

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(randomInt, mBuilder.build());
    }


    /**
     * HTML tags are stripped for display and text over 30 characters is cut to 29 plus "...", e.g.
     * a 40-character message shows its first 29 characters; the raw msg goes to
     * HelpMeTimerActivity as "revertMsg".
     */
    private void displayRevertNotification(Context context, String msg, int randomVal) {

        String title = context.getString(R.string.app_name);
        String message = Html.fromHtml(msg).toString();
        String shortMessage = message;

        if (message.length() > 30) {
            shortMessage = message.substring(0, 29) + "...";
        }

        Intent intent = new Intent(this, HelpMeTimerActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("revertMsg", msg);
        intent.putExtra("status", "notification");

        PendingIntent resultIntent;
        // From Android 12 a PendingIntent must declare mutability; older releases use
        // FLAG_UPDATE_CURRENT so these extras replace those of a matching pending intent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            resultIntent = PendingIntent.getActivity(this, NotificationID.getID(), intent, PendingIntent.FLAG_MUTABLE);
        } else {
            resultIntent = PendingIntent.getActivity(this, NotificationID.getID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Bitmap bm;
        bm = BitmapFactory.decodeResource(context.getResources(), com.info.traffic.R.drawable.icon);

        // If OREO and above creating new notifiacation channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one; its
            // description is set to the message text.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "News Channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(message);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);

        }

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Posted as a non-summary member of the GROUP_KEY_WORK_EMAIL group, with the notification
        // id taken from NotificationID.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(getNotificationIcon()).setContentTitle(title).setContentText(shortMessage)
                .setTicker("Alert!").setContentIntent(resultIntent).setWhen(System.currentTimeMillis())
                .setLargeIcon(bm).setAutoCancel(true).setGroup(GROUP_KEY_WORK_EMAIL).setGroupSummary(false);

        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        manager.notify(NotificationID.getID(), notification.build());

    }

    /**
     * Builds the text from the "custommsg" preference, or a default when none is stored, and sends
     * it with a map link built from lat and longi. Those fields must already be filled, which the
     * expiry branch of onTick does before calling here.
     */
    public void sendSMSCode() {
        Log.e("send sms code","send sms code");
        SosService con = new SosService(this);
        SharedPreferences sharedPref = getSharedPreferences("help", Context.MODE_APPEND);
        sharedPref.getString("mobileno", "0");


        String prefMsg = sharedPref.getString("custommsg", "").trim();
        Log.e("custom msg", prefMsg+"nnn");
        // The stored text is trimmed first, so a whitespace-only message also falls back to the
        // default.
        if (prefMsg.equals("")) {
            prefMsg = "Help me! My Location ";
        }

        String locUrl = "";
        ArrayList<SosDto> sos_list = con.getList();

        Log.e("sos list size.......", "" + sos_list.size());



        for (int k = 0; k < sos_list.size(); k++) {
            Log.e("for lup me", "for lup me" + k);
            String mobile = sos_list.get(k).getContactNo();
            // Numbers shorter than ten characters, e.g. "12345", are skipped; any string of ten or
            // more characters is sent to.
            if(mobile.length()>=10) {
                // With network-derived coordinates the link carries an "Approx location based on
                // AGPS" suffix.
                if (usingagps) {
                    Log.e("location if me", "location if me" + k);
                    locUrl = "https://maps.google.com/maps?f=q&t=m&q=" + lat + "," + longi + " (Approx location based on AGPS) ";

                } else {
                    Log.e("location else me", "location else me" + k);
                    locUrl = "https://maps.google.com/maps?f=q&t=m&q=" + lat + "," + longi;
                }
                Log.e("Url", prefMsg + " :- " + locUrl);
                senSMS(sos_list.get(k).getContactNo(), prefMsg + " :- " + locUrl);
            }



        }
        Log.e("location", " link value from service" + locUrl);
    }
    /**
     * Sends one text with a sent-status PendingIntent scoped to this app's package and cancels
     * that intent right after the call returns. Any exception is logged and swallowed, so one
     * failing number does not stop the loop in sendSMSCode. The two branches differ only in the
     * PendingIntent flag.
     */
    public void senSMS(String lastTenDigit, String message) {

        PendingIntent sentPI;

        Intent sent = new Intent("android.intent.action.SENDTO");
        sent.setPackage(getApplicationContext().getPackageName());

        if (Build.VERSION.SDK_INT >= 23) {
            sentPI = PendingIntent.getBroadcast(this, 0, sent, PendingIntent.FLAG_IMMUTABLE);
            SmsManager sms = SmsManager.getDefault();
            Log.e("phone no in senMSg...", lastTenDigit);
            try {
                Log.e("message length and for number", message.length() + "," + lastTenDigit);
                sms.sendTextMessage(lastTenDigit, null, message, sentPI, null);
                Log.e("Message Send To No,AND MSG greater than s.........", lastTenDigit + ":" + message);
                sentPI.cancel();
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("exception in senSMS", ex.toString());
            }
        } else {
            sentPI = PendingIntent.getBroadcast(this, 0, sent, 0);
            SmsManager sms = SmsManager.getDefault();
            Log.e("phone no in senMSg...", lastTenDigit);
            try {
                Log.e("message length and for number", message.length() + "," + lastTenDigit);
                sms.sendTextMessage(lastTenDigit, null, message, sentPI, null);
                Log.e("Message Send To No,AND MSG below android s.........", lastTenDigit + ":" + message);
                sentPI.cancel();
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("exception in senSMS", ex.toString());
            }
        }

    }

    /**
     * Requests GPS updates every 2000 ms with no minimum distance, using this service as listener;
     * the call needs location permission at runtime and throws SecurityException without it.
     */
    private void GetLocation() {

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, this);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Gives location an initial value so expiry can use it even if no update arrives; network
        // is the fallback when GPS has none.
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null)
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);


    }

    @Override
    public void onLocationChanged(Location location) {
        // Keeps only the newest fix; it is read when the countdown ends.
        this.location = location;
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Fallback used at expiry: takes the last known network position, or "0.0" for both when there
     * is none.
     */
    public void getLocationByNetwork() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);//service
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            lat = location.getLatitude() + "";
            longi = location.getLongitude() + "";
        } else {
            lat = "0.0";
            longi = "0.0";
        }
    }
    private int getNotificationIcon() {
        return com.info.traffic.R.drawable.notification_icon_trans;
    }

    /**
     * Created and started in onCreate, so its callbacks run on the main thread and share the
     * service's fields directly.
     */
    public class CounterClass extends CountDownTimer {
        double randNumber = Math.random();
        int randomInt = (int) (randNumber * 100);
        String stringMsg="Updating your location";

        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            Log.e("in counter class","in counter class");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Replaces the stored last-tick time with the current wall-clock time, so only the
            // most recent tick is kept.
            currenttimelong = Calendar.getInstance().getTimeInMillis();
            Log.e("Current time val...", "Current time val..." + currenttimelong);
            function.deleteLastTimeVal();
            function.AddLastTime(currenttimelong);
            Log.e("time val from db...", "time val from db..." + function.getLastTimeVal());


            Log.e("OnTick...", "OnTick...");

            millis = millisUntilFinished;
            reminder_millis = millisUntilFinished;
            // E.g. 3725000 ms gives hours 1, minutes 62 - 60 = 2 and seconds 3725 - 3720 = 5, so
            // "01:02:05"; each part is truncated, not rounded.
            hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));


            Intent intent = new Intent(MY_ACTION);
            intent.putExtra("hour", hms);

            SharedPreferences helpme_shared = getSharedPreferences("citizen_cop", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor;
            editor = helpme_shared.edit();
            // Saving the remaining time each tick is what lets onCreate resume the countdown.
            editor.putLong("help_me_timer_value", millis);
            editor.commit();

            sendBroadcastMessage(intent);// broadcast to activity for updating ui at particular point of time


            // The same intent was already sent by sendBroadcastMessage, so receivers get two
            // MY_ACTION broadcasts per tick.
            sendBroadcast(intent);

            // Matches only while 20000 to 20999 ms remain, because the formatted seconds are
            // truncated.
            if (hms.equalsIgnoreCase("00:00:20")) {

                Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrate for 5 seconds
                v.vibrate(5000);
                Log.e("method Location: ", "U r in condition block");
                timeStatus = "1";
                displayRevertNotification(TimerService.this, "Hello", 1);
            }
            // "00:00:01" covers 1000 to 1999 ms left, and onFinish passes 0 for the other case.
            // Cancelling here stops onFinish from running, so the SMS block runs once.
            if (hms.equalsIgnoreCase("00:00:01") || millisUntilFinished == 0) {
                timer1.cancel();

                // Reset timer value
                helpme_shared.edit();
                // Zeroing the saved time and resetting the flag to "0" keeps a recreated service
                // from starting the countdown again, since onCreate checks both.
                editor.putLong("help_me_timer_value", 0);
                editor.commit(); // Reset timer value to 0


                // Reset Alarm status
                SharedPreferences.Editor editor4 = helpme_shared.edit();
                editor4.putString("is_alarm_set", "0");
                editor4.commit(); // Save alarm status to help me sharedpreference


                // Sending sms location
                if(location!=null){
                    lat = location.getLatitude() + "";
                    longi = location.getLongitude() + "";
                    usingagps = false;
                }else{
                    Log.e("Lat Long Before ",lat+" "+longi);
                    lat = 0.0 + "";
                    longi = 0.0 + "";
                    usingagps = true;
                    getLocationByNetwork();
                    Log.e("Lat Long After ",lat+" "+longi);
                }


                sendSMSCode();

            }


        }

        @Override
        public void onFinish() {
            // Passing 0 sends the end of the countdown through the expiry branch of onTick, with
            // hms becoming "00:00:00".
            onTick(0);
        }
    }

}
