/*
 * Lists traffic test steps in a RecyclerView and decides for each whether it is still valid. A
 * completed step submitted more than 30 days before today is marked Due and posts a local
 * notification, a newer one is marked Valid, and an incomplete step is always Due.
 * getCurrentDateTime stores today's date in a field each time a holder is created, and
 * onBindViewHolder compares against it; RecyclerView always creates a holder before binding it.
 * Within one bind, the day count passes from the date step to the status step through a shared
 * field. displayRevertNotification creates a channel on Android 8 and later and opens
 * NotificationActivity when the notification is tapped.
 */
package com.info.adapter;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.info.FireBase.NotificationID;
import com.info.dto.TrafficStepDTO;
import com.info.traffic.NotificationActivity;
import com.info.traffic.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StepsAdapter extends RecyclerView.Adapter<StepsAdapter.MyViewHolder> {
    private List<TrafficStepDTO.TrafficTestBean> taskList;
    Context context;
    /**
     * Sent as the "img" extra of every notification; nothing in this class changes it.
     */
    String strImage = "";
    /**
     * Today's date as MM/dd/yyyy, refreshed in onCreateViewHolder; it stays null until the first
     * holder is created.
     */
    String str_current_date;
    /**
     * Used both to create the channel and to build each notification. On Android 8 and later the
     * two must match, or the notification is not shown.
     */
    String CHANNEL_ID = "DEFAULT_NEWS_CHANNEL";
    String GROUP_KEY_WORK_EMAIL = "com.info.FireBase";
    /**
     * Whole days since submission, as text. The date block of onBindViewHolder writes it and the
     * status block parses it; if the date block throws, the value left by an earlier row is used.
     */
    String str_after_30;
    TrafficStepDTO.TrafficTestBean taskDto;
    Date date1;
    String submitedDate;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView Step_name, date, statustxt;

        public MyViewHolder(View view) {
            super(view);

            Step_name = (TextView) view.findViewById(R.id.Step_name);
            date = (TextView) view.findViewById(R.id.date);
            statustxt = (TextView) view.findViewById(R.id.statustxt);
        }
    }


    public StepsAdapter(List<TrafficStepDTO.TrafficTestBean> taskList, Activity context) {
        this.taskList = taskList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.steplist, parent, false);
        // Refreshes today's date, so a list kept open past midnight sees the new day only as new
        // holders are created.
        getCurrentDateTime();

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        taskDto = taskList.get(position);
        Log.e("tasklistinadap", "tasklistinadap" + taskList.size());

        Log.e("submited date", taskDto.getSubmittedDate());
        // Only completed steps with a non-empty submission date get a computed status. The
        // submission date must contain a space, because the token after the space is read below
        // outside any try.
        if (taskDto.getIsCompleted().equalsIgnoreCase("True") && !taskDto.getSubmittedDate().equalsIgnoreCase("")) {
            holder.Step_name.setText(taskDto.getTestName());

            Log.e("submited date", taskDto.getSubmittedDate());
            String d1 = taskDto.getSubmittedDate().split(" ")[0];
            String d2 = taskDto.getSubmittedDate().split(" ")[1];
            Log.e("date", d1);
            SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
            try {
                Date submitted = dateformat.parse(d1);

                Date date2 = dateformat.parse(str_current_date);

                // Both dates parse to midnight of their day, so dividing by 86,400,000 ms gives
                // whole days. A step submitted 31 days ago gives 2,678,400,000 ms, so days is 31.
                // The seconds, minutes and hours are only logged.
                long difference = date2.getTime() - submitted.getTime();
                long seconds = difference / 1000 % 60;
                long minutes = difference / (60 * 1000) % 60;
                long hours = difference / (60 * 60 * 1000) % 24;
                long days = difference / (24 * 60 * 60 * 1000);

                Log.e("days..", "" + days);
                Log.e("hours..", "" + hours);
                Log.e("diffMinutes..", "" + minutes);
                Log.e("diffSeconds..", "" + seconds);

                str_after_30 = Long.toString(days);

            } catch (Exception e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

            // Shows the submission day in the device locale as day, three-letter month and year,
            // separated by dashes.
            SimpleDateFormat requiredFormat = new SimpleDateFormat("dd-MMM-yyyy");
            try {
                submitedDate = requiredFormat.format(sdf.parse(d1));

                holder.date.setText(submitedDate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Exactly 30 days still counts as Valid; 31 is the first Due value. A null or
            // non-numeric day count is caught and leaves the status text as it was.
            try {

                // a test submitted more than 30 days ago is due again
                if (Integer.parseInt(str_after_30) > 30) {
                    holder.statustxt.setText("Due");
                    holder.statustxt.setTextColor(Color.parseColor("#ec1b21"));
                    // Math.random() is always below 1, so i1 is always 0. Every due row posts
                    // under id 0 and replaces the previous such notification instead of adding
                    // one. This runs on every bind, including rebinding while scrolling.
                    int i1 = (int) (Math.random() * 1);

                    displayRevertNotification(context, "Your Traffic IQ is Due.", strImage, i1);
                } else {
                    holder.statustxt.setText("Valid");
                    holder.statustxt.setTextColor(Color.parseColor("#5bbb3d"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            holder.Step_name.setText(taskDto.getTestName());
            holder.date.setText("");
            holder.statustxt.setText("Due");
            holder.statustxt.setTextColor(Color.parseColor("#ec1b21"));
        }

    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * Formats today in the default time zone with the same pattern the bind parser uses, so the
     * two dates compare on equal terms.
     */
    public void getCurrentDateTime() {
        String curDate = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        str_current_date = curDate;
        Log.e("str_current_date.......", "" + str_current_date);

    }

    /**
     * Builds a notification without a channel id. On Android 12 and later its PendingIntent is
     * immutable; on earlier releases it updates the extras of an existing matching PendingIntent.
     */
    private void displayRevertNotificationold(Context ctx, String msg, String img, int notificationId) {

        String appname = ctx.getString(com.paytm.pgsdk.R.string.app_name);
        Log.e("uploadFile", "msg is : " + msg);
        String convert_htmltoplaintext = Html.fromHtml(msg).toString();
        String short_text = "";
        if (convert_htmltoplaintext.length() > 30) {
            short_text = convert_htmltoplaintext.substring(0, 29) + "...";
        }

        Intent intent = new Intent(ctx,NotificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("revertMsg", msg);
        intent.putExtra("img", img);

        PendingIntent pIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pIntent = PendingIntent.getActivity(ctx, NotificationID.getID(),
                    intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(ctx, NotificationID.getID(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Bitmap largeIcon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icon);

        NotificationCompat.Builder noti = new NotificationCompat.Builder(ctx)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(appname).setContentText(short_text)
                .setTicker("Information Send!").setWhen(System.currentTimeMillis()).setLargeIcon(largeIcon)
                .setContentIntent(pIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, noti.build());
    }

    private void displayRevertNotification(Context ctx, String msg, String img, int notificationId) {

        String appname = ctx.getString(com.paytm.pgsdk.R.string.app_name);
        // Strips HTML markup to plain text, then cuts anything over 30 characters to its first 29
        // plus "...". The 23-character due message passes through whole.
        String convert_htmltoplaintext = Html.fromHtml(msg).toString();
        String short_text = convert_htmltoplaintext;
        if (convert_htmltoplaintext.length() > 30) {
            short_text = convert_htmltoplaintext.substring(0, 29) + "...";
        }

        Intent intent = new Intent(ctx, NotificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("revertMsg", msg);
        intent.putExtra("img", img);

        // The request code comes from NotificationID.getID(). FLAG_CANCEL_CURRENT cancels any
        // existing matching PendingIntent, so the new extras take effect.
        PendingIntent pIntent = PendingIntent.getActivity(ctx, NotificationID.getID(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Bitmap largeIcon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icon);

        // Channels exist only from Android 8. Creating one with an existing id updates its name
        // and description without adding a duplicate, and the description takes the latest message
        // text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "News Channel";
            String description = convert_htmltoplaintext;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = ctx.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Uri soundUri1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The notification shares a group key so the system can bundle such notifications, and it
        // is not marked as the group summary; the default notification sound is attached.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, CHANNEL_ID)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(appname)
                .setContentText(short_text)
                .setTicker("Information Send!")
                .setSound(soundUri1)
                .setContentIntent(pIntent)
                .setWhen(System.currentTimeMillis()).
                        setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setGroup(GROUP_KEY_WORK_EMAIL)
                .setGroupSummary(false);

        NotificationManager notificationManager =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, builder.build());


    }

    /**
     * Parses two fixed strings four days apart with the same arithmetic as the bind, then logs 4
     * days and zero hours, minutes and seconds.
     */
    public void DateDifference() {
        String d1 = "12/22/2017";
        SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
        Date date1 = null;
        try {
            date1 = dateformat.parse(d1);
            SimpleDateFormat dateformat1 = new SimpleDateFormat("MM/dd/yyyy");

            Date date2 = dateformat1.parse("12/26/2017");

            long difference = date2.getTime() - date1.getTime();
            long seconds = difference / 1000 % 60;
            long minutes = difference / (60 * 1000) % 60;
            long hours = difference / (60 * 60 * 1000) % 24;
            long days = difference / (24 * 60 * 60 * 1000);


            Log.e("days..>>>>>>>", "" + days);
            Log.e("hours..", "" + hours);
            Log.e("diffMinutes..", "" + minutes);
            Log.e("diffSeconds..", "" + seconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies the small icon for both notification builders.
     */
    private int getNotificationIcon() {
        return R.drawable.notification_icon_trans;
    }
}
