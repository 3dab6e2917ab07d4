/*
 * Confirms a punch in or punch out and flips the stored attendance status for the next action.
 * onCreate reads AttendanceStatus from shared preferences and folds "0", empty and "enter" into
 * "enter". On recreation it uses the saved value instead. It shows the stored name and the current
 * date and time, with labels and an icon matching the action, and records today's date. On first
 * creation only, it writes the opposite status back to preferences. Both the button and back lead
 * to PunchInOutActivity.
 */
package com.info.traffic.MarkAttandance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ThankYouActivity extends AppCompatActivity {

    TextView txt_name, txt_date, punch_in_label_time, txttime, punch_in_label_date, txt_designation;
    Button btnSend;
    TextView txtdate, thanku_msg;
    ImageView img_circle_grey, img_circle_green;
    String msg;
    /**
     * AttendanceStatus is the action this screen confirms. str_current_date is today in
     * MM/dd/yyyy, the form written to date_sharedpref.
     */
    String AttendanceStatus = "", str_current_date = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);

        AttendanceStatus = SharedPreferencesUtil.getSharedPrefer(this, SharedPreferencesUtil.AttendanceStatus);
        // A value other than these four (case-insensitive) stays as read. Then no branch below
        // matches, the layout's default texts remain, and preferences are not flipped.
        if (AttendanceStatus.equalsIgnoreCase("0") || AttendanceStatus.equalsIgnoreCase("")
                || AttendanceStatus.equalsIgnoreCase("enter")) {
            AttendanceStatus = "enter";
        } else if (AttendanceStatus.equalsIgnoreCase("leave")) {
            AttendanceStatus = "leave";
        }
        // The first onCreate already flipped the stored status, so after recreation (for example
        // rotation) the saved value is used. Rereading preferences would show the opposite action.
        if (savedInstanceState != null) {
            AttendanceStatus = savedInstanceState.getString("AttendanceStatus", AttendanceStatus);
        }
        Log.e("AttendanceStatus ThankYouActivity", AttendanceStatus+"..");
        // Month comes first here, while the date shown on screen puts the day first.
        str_current_date = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());
        setToolbar();


        btnSend = (Button) findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the punch screen and finishes this one, so the confirmation is not kept on
                // the back stack.
                Intent intent = new Intent(ThankYouActivity.this, PunchInOutActivity.class);
                startActivity(intent);
                finish();
            }
        });

        thanku_msg = findViewById(R.id.thanku_msg);
        txt_name = findViewById(R.id.txt_name);
        txt_date = findViewById(R.id.txt_date);
        punch_in_label_time = findViewById(R.id.punch_in_label_time);
        txttime = findViewById(R.id.txttime);
        punch_in_label_date = findViewById(R.id.punch_in_label_date);

        img_circle_grey = findViewById(R.id.img_circle_grey);
        img_circle_green = findViewById(R.id.img_circle_green);


        String str_fname = SharedPreferencesUtil.getSharedPrefer(ThankYouActivity.this, SharedPreferencesUtil.fname);
        String str_lname = SharedPreferencesUtil.getSharedPrefer(ThankYouActivity.this, SharedPreferencesUtil.lname);


        // A name part for which checkStringValidity returns true is replaced by an empty string
        // before display.
        str_fname = CommanFunction.checkStringValidity(str_fname) ? "" : str_fname;
        str_lname = CommanFunction.checkStringValidity(str_lname) ? "" : str_lname;

        txt_name.setText(str_fname + " " + str_lname);
        Log.e("txt_name THSNKU SCREEN",txt_name.getText().toString()+"..");

        String setsysDate="";
        setsysDate=new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        String setsysTime="";
        setsysTime=new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());


        txt_date.setText(setsysDate);
        txttime.setText(setsysTime);



        Log.e("AttendanceStatus THSNKU SCREEN",AttendanceStatus+"..");
        // Both branches store today's date under date_sharedpref. They differ only in the message,
        // the labels and which circle icon is shown.
        if (AttendanceStatus.equalsIgnoreCase("enter")) {
            thanku_msg.setText("Your attendance has been marked successfully.");
            punch_in_label_date.setText("Punch In Date");
            punch_in_label_time.setText("Punch In Time");
            SharedPreferencesUtil.setSharedPrefer(ThankYouActivity.this, SharedPreferencesUtil.date_sharedpref, str_current_date);

            img_circle_green.setVisibility(View.VISIBLE);
            img_circle_grey.setVisibility(View.GONE);

        } else if (AttendanceStatus.equalsIgnoreCase("leave")) {
            thanku_msg.setText("Your attendance has been unmarked successfully.");
            punch_in_label_date.setText("Punch Out Date");
            punch_in_label_time.setText("Punch Out Time");
            SharedPreferencesUtil.setSharedPrefer(ThankYouActivity.this, SharedPreferencesUtil.date_sharedpref, str_current_date);

            img_circle_green.setVisibility(View.GONE);
            img_circle_grey.setVisibility(View.VISIBLE);
        }


        // Flipping only when savedInstanceState is null keeps a recreation from toggling twice.
        // For example, stored "enter" is confirmed as a punch in, and preferences become "leave"
        // for the next visit.
        if (savedInstanceState == null && AttendanceStatus.equalsIgnoreCase("enter")) {
            SharedPreferencesUtil.setSharedPrefer(this, SharedPreferencesUtil.AttendanceStatus, "leave");
        } else if (savedInstanceState == null && AttendanceStatus.equalsIgnoreCase("leave")) {
            SharedPreferencesUtil.setSharedPrefer(this, SharedPreferencesUtil.AttendanceStatus, "enter");
        }

    }


    public void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Thank You");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("AttendanceStatus", AttendanceStatus);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and the punch screen is then started
        // explicitly, so back always leads there.
        super.onBackPressed();
        Intent intent = new Intent(ThankYouActivity.this, PunchInOutActivity.class);
        startActivity(intent);
        finish();
    }

}
