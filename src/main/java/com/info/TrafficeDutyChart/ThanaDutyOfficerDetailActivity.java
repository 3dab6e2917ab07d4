/*
 * Shows the full record of one duty-chart row. onCreate inflates the layout, sets up the toolbar,
 * and reads a ThanaDutyDto.DutyChart from the Intent's Serializable extra "BUNDLE". initilize then
 * binds each TextView and fills it from that row. The duty time becomes a from–to range of 12-hour
 * times when both assignment strings parse, and otherwise the two raw strings are shown. The
 * launching screen must supply the extra, because initilize dereferences the row directly.
 */
package com.info.TrafficeDutyChart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.traffic.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ThanaDutyOfficerDetailActivity extends AppCompatActivity {

    TextView office_name,officer_mob_no,designation,ADCP_Name,acp_name,acp_mobile_no;
    TextView adcp_mobile_no,dcp_name,dcp_mobile_no ,police_station ,bit_incharge_name,bit_incharge_mob_no;
    TextView ti_name,ti_mob_no ,duty_time;
    /**
     * Set once in onCreate from the launching Intent and only read after that.
     */
    ThanaDutyDto.DutyChart thana_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thana_chart_detail_item);
        setToolbar();
        // Must run after setContentView and before initilize, which reads this field. A missing
        // extra gives null here, and an extra of another type fails the cast.
        thana_detail= (ThanaDutyDto.DutyChart) getIntent().getSerializableExtra("BUNDLE");
        initilize();
    }

    private void initilize() {
        office_name = (TextView)findViewById(R.id.office_name);
        officer_mob_no = (TextView)findViewById(R.id.officer_mob_no);
        designation = (TextView)findViewById(R.id.designation);
        duty_time = (TextView)findViewById(R.id.duty_time);
        police_station = (TextView)findViewById(R.id.police_station);
        bit_incharge_name = (TextView)findViewById(R.id.bit_incharge_name);
        bit_incharge_mob_no = (TextView)findViewById(R.id.bit_incharge_mob_no);
        ti_name = (TextView)findViewById(R.id.ti_name);
        ti_mob_no = (TextView)findViewById(R.id.ti_mob_no);
        acp_name = (TextView)findViewById(R.id.acp_name);
        acp_mobile_no = (TextView)findViewById(R.id.acp_mobile_no);
        ADCP_Name = (TextView)findViewById(R.id.ADCP_Name);
        adcp_mobile_no = (TextView)findViewById(R.id.adcp_mobile_no);
        dcp_name = (TextView)findViewById(R.id.dcp_name);
        dcp_mobile_no = (TextView)findViewById(R.id.dcp_mobile_no);

        office_name.setText(thana_detail.getOfficerName());
        officer_mob_no.setText(thana_detail.getOfficerMobileNo());
        designation.setText(thana_detail.getDesignation());
        try {
            // One parser serves both assignment strings: day first, 12-hour hours, seconds and an
            // AM/PM marker. The English locale makes the marker match AM and PM whatever the
            // device language is.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
            Date assignFromDateTime = sdf.parse(thana_detail.getAssignFromDateTime());
            // Only timeFormat and timeToFormat reach the screen. The date formats feed the console
            // output alone.
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            DateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            System.out.println("Date: " + dateFormat.format(assignFromDateTime));
            System.out.println("Time: " + timeFormat.format(assignFromDateTime));


            Date assignToDateTime = sdf.parse(thana_detail.getAssignToDateTime());
            DateFormat dateToFormat = new SimpleDateFormat("MM/dd/yyyy");
            DateFormat timeToFormat = new SimpleDateFormat("hh:mm a");
            System.out.println("Date: " + dateToFormat.format(assignToDateTime));
            System.out.println("Time: " + timeToFormat.format(assignToDateTime));
            // Only times are displayed, so the day is dropped. For example, with an English
            // default locale, a from value at 9:30 in the morning and a to value at 5:00 in the
            // afternoon show as 09:30 AM To 05:00 PM.
            duty_time.setText(timeFormat.format(assignFromDateTime) + " To " + timeToFormat.format(assignToDateTime));

        } catch (ParseException e) {
            e.printStackTrace();
            duty_time.setText(thana_detail.getAssignFromDateTime() + " To " + thana_detail.getAssignToDateTime());
        }

        police_station.setText(thana_detail.getPoliceStation());
        bit_incharge_name.setText(thana_detail.getBitInchargeName());
        bit_incharge_mob_no.setText(thana_detail.getBitInchargeMobNo());
        ti_name.setText(thana_detail.getTIName());
        ti_mob_no.setText(thana_detail.getTIMobNo());
        acp_name.setText(thana_detail.getACPName());
        acp_mobile_no.setText(thana_detail.getACPMobNo());
        ADCP_Name.setText(thana_detail.getADCPName());
        adcp_mobile_no.setText(thana_detail.getADCPMobNo());
        dcp_name.setText(thana_detail.getDCPName());
        dcp_mobile_no.setText(thana_detail.getDCPMobNo());

    }

    private void setToolbar() {
        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the action bar's own title and turns on the up arrow. The toolbar's title is then
        // set directly to Details.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Details");
        // The up arrow runs the same back handling as the system back button, closing this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
