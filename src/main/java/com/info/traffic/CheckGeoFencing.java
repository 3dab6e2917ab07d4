/*
 * Checks whether a position lies inside the first stored fence polygon and, when it does not,
 * sends a one-time help SMS with a map link to the saved SOS contacts. FencingFunction holds both
 * the fence data and a single stored flag string, "true" or "false", that records whether an alert
 * has already gone out. Being inside resets the flag to "false". Being outside with the flag false
 * starts the SMS task and sets the flag to "true", so each exit triggers one alert until the
 * device comes back inside. After the SMS loop ends, a notification confirms delivery. The lat and
 * lon fields link the check to the background task, which reads them when it builds the message.
 */
package com.info.traffic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.gsm.SmsManager;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.info.FireBase.NotificationID;
import com.info.dto.LatLong;
import com.info.dto.SosDto;
import com.info.service.FencingFunction;
import com.info.service.SosService;

import java.util.ArrayList;

public class CheckGeoFencing {

    Context context;
    /**
     * The last checked position; Sendmsgtono reads these fields later, so a check that runs before
     * the task reaches them changes the link that is sent.
     */
    public double lat, lon;

    public FencingFunction fencingFunction;

    // Channel ID for your notifications
    String CHANNEL_ID = "DEFAULT_NEWS_CHANNEL";

    // Group key for your notifications
    String GROUP_KEY_WORK_EMAIL = "com.info.FireBase";

    public CheckGeoFencing(Context contextt) {
        context = contextt;
    }

    /**
     * Blocks the calling thread for two seconds before any work, so it should be called off the
     * main thread.
     */
    public void checkGeoFencing(double Lat, double Lon) {

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        fencingFunction = new FencingFunction(context);
        Log.e("Check GEO fencing Running", Lat + " " + Lon);
        lat = Lat;
        lon = Lon;

        try {

            LatLong latLong = new LatLong();
            Log.e("Lat lon ori", Lat + " " + Lon);
            Log.e("Lat lon 5 digit", Lat + " " + Lon);
            latLong.setLat(Lat);
            latLong.setLon(Lon);
            boolean isInside = false;
            // Only the first fence record is used, even when more are stored.
            ArrayList<LatLong> all_list = fencingFunction.getFencing();
            Log.e("All List Size", "" + all_list.size());
            if (all_list.size() > 0) {
                String lat_lon = all_list.get(0).getLatlong();
                Log.e("All List Size", 0 + lat_lon);
                ArrayList<LatLong> coordinateList = splitLatLong(lat_lon);
                isInside = FencingFunction.IsPointInPolygon(coordinateList, latLong);
                Log.e("Fencing here ", "" + isInside);
                if (isInside) {
                    Log.e("Before", fencingFunction.getValue());
                    // Deleting before adding keeps a single stored flag value, which getValue then
                    // reads.
                    fencingFunction.deletAllMessage();
                    fencingFunction.addSendMessage("false");
                    Log.e("IN fencing", "false");

                } else {
                    // Boolean.parseBoolean gives false for anything other than "true" (ignoring
                    // case), including null, so a missing flag counts as not yet sent.
                    boolean sendSMsValue = Boolean.parseBoolean(fencingFunction.getValue());
                    Log.e("Out of fencing", sendSMsValue + "");
                    if (sendSMsValue == false) {
                        // Sending runs asynchronously, and the flag becomes "true" straight away.
                        // A send that fails is therefore not repeated until the device re-enters
                        // the fence.
                        sendSMSInBackground();
                        fencingFunction.deletAllMessage();
                        fencingFunction.addSendMessage("true");
                        Log.e("Not IN fencing SMS Send After True", "FALSE");
                    } else {
                        Log.e("Not IN fencing But one time message send", "True");
                    }
                }

            }

        } catch (Exception e) {
            // Any failure during the check is logged and swallowed, and the stored flag keeps
            // whatever value it had reached.
            Log.e("Exception in check fencing", e + "");
        }
    }

    /**
     * Points are separated by colons and each point is "lat,lon". For example,
     * "22.5,88.3:22.6,88.4" gives two points. A segment without exactly two parts is skipped, and
     * any exception, such as an unparsable number, ends parsing and returns the points gathered so
     * far.
     */
    public static ArrayList<LatLong> splitLatLong(String wordsWithUnderscore) {
        ArrayList<LatLong> obtainlatlong = new ArrayList<LatLong>();

        try {

            Log.e("Lat Longs", wordsWithUnderscore);
            String[] words = wordsWithUnderscore.split(":");
            for (int i = 0; i < words.length; i++) {

                String[] latlong = words[i].split(",");
                Log.e("Size", latlong.length + "");
                LatLong lat_long = new LatLong();
                if (latlong.length == 2) {
                    Log.e("LATITUDE", latlong[0]);
                    Log.e("Longitude", latlong[1]);
                    lat_long.setLat(Double.parseDouble(latlong[0].trim()));
                    lat_long.setLon(Double.parseDouble(latlong[1].trim()));
                    obtainlatlong.add(lat_long);
                } else {

                    Log.e("Do not split", "device id");
                }

            }
        } catch (Exception e) {

        }

        return obtainlatlong;
    }

    // Send SMS with list of contact number
    public void sendSMSInBackground() {
        new Sendmsgtono().execute("yes");
    }

    /**
     * Sends the help text to each saved contact on a background thread and then posts a
     * confirmation notification on the main thread.
     */
    class Sendmsgtono extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            SosService sostcon = new SosService(context);
            ArrayList<SosDto> sos_List = sostcon.getList();

            for (int i = 0; i < sos_List.size(); i++) {
                // Contact numbers shorter than 10 characters are skipped.
                if (sos_List.get(i).getContactNo().length() >= 10) {

                    Log.e("Contact Number", sos_List.get(i).getContactNo());
                    String msg;

                    // The link uses the lat and lon fields as they are when this line runs, not as
                    // they were when the task started.
                    msg = "https://maps.google.com/maps?f=q&t=m&q=" + lat + "," + lon;

                    Log.e("Message which Sent", msg);

                    sentSMS(sos_List.get(i).getContactNo(), "Help me! My Location :- " + msg);

                }


            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Message sent successfuly !", "Message sent successfuly !");
            // Runs after the loop no matter how many sends succeeded, because sentSMS catches its
            // own failures.
            int sendNotificationID = (int) (Math.random() * 100);
            displayRevertNotification(context, "Your help message is delivered to your relative.", sendNotificationID);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("Start sending Succ", "Sent");
        }
    }

    // Show notificatin to user in notification bar
    private void displayRevertNotificationold(Context context, String msg, int id) {
        String title = context.getString(R.string.app_name) + " My Safe Zone";
        Notification notification = new Notification(R.drawable.icon, "Help Message Send!",
                System.currentTimeMillis());
        String iconMessage;

        if (msg.length() > 30) {
            iconMessage = msg.substring(0, 29) + "...";
        } else {
            iconMessage = "";
        }
        Intent intent = new Intent(context, Gcm_demo_clientActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("revertMsg", msg);

        PendingIntent resultPendingIntent = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, NotificationID.getID(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            resultPendingIntent = PendingIntent.getActivity(context, NotificationID.getID(), intent,
                    PendingIntent.FLAG_MUTABLE);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(iconMessage)
                .setTicker("Help Message Send!")
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(bitmap)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);


        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    private void displayRevertNotification(Context context, String msg, int id) {
        String title = context.getString(R.string.app_name) + " My Safe Zone";
        Log.e(" My Safe Zone", "msg is : " + msg);
        // Html.fromHtml removes markup, so the length check below counts only visible text.
        String htmlString = Html.fromHtml(msg).toString();
        String iconMessage;
        // The 48-character confirmation text becomes its first 29 characters followed by "..."; a
        // text of 30 characters or fewer leaves the content text empty.
        if (htmlString.length() > 30) {
            iconMessage = htmlString.substring(0, 29) + "...";
        } else {
            iconMessage = "";
        }

        Intent intent = new Intent(context, Gcm_demo_clientActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("revertMsg", msg);

        // FLAG_IMMUTABLE is set alongside FLAG_CANCEL_CURRENT, because apps targeting API 31 and
        // above must set FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, NotificationID.getID(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // BitmapFactory class
        // This class provides a method to decode an image file to Bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);

        // On API 26 and later a notification needs a channel. Creating a channel with an existing
        // id updates its name and description, so the description always ends up as the latest
        // message.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            CharSequence name = "News Channel";
            String description = htmlString;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Create the channel object with the unique ID CHANNEL_ID
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class); // Register the channel with the system
            notificationManager.createNotificationChannel(channel);
        }


        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(iconMessage)
                .setTicker("Help Message Send!")
                .setSound(uri)
                .setContentIntent(resultPendingIntent)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(bitmap)
                .setAutoCancel(true)
                .setGroup(GROUP_KEY_WORK_EMAIL)
                .setGroupSummary(false);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NotificationID.getID(), builder.build());
    }

    /**
     * Sends one text through SmsManager with a broadcast PendingIntent as the sent callback.
     * FLAG_IMMUTABLE exists only from API 23, so older versions pass 0.
     */
    public void sentSMS(String lastToNumber, String MESSAGE) {
        Intent dsmIntent;
        dsmIntent = new Intent("android.intent.action.SENDTO");
        dsmIntent.setPackage(context.getPackageName());
        PendingIntent sentPI;
        if (Build.VERSION.SDK_INT >= 23) {
            sentPI = PendingIntent.getBroadcast(context, 0, dsmIntent, PendingIntent.FLAG_IMMUTABLE);

        } else {
            sentPI = PendingIntent.getBroadcast(context, 0, dsmIntent, 0);
        }

        SmsManager sms = SmsManager.getDefault();
        Log.e("phone no in senMSg...", lastToNumber);
        try {
            Log.e("message length and for number", "" + MESSAGE.length() + "," + lastToNumber);
            // The message is sent as a single part. Any exception is caught and logged, so one
            // failing number does not stop the loop over the other contacts.
            sms.sendTextMessage(lastToNumber, null, MESSAGE, sentPI, null);
            Log.e("Message Send To No,AND MSG.........", lastToNumber + ":" + MESSAGE);
            sentPI.cancel();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("exception in senSMS", e.toString());
        }
    }

    private int getNotificationIcon() {
        return R.drawable.notification_icon_trans;
    }

}
