/*
 * Shows a dialog that lists nearby police stations and opens driving directions to the one the
 * user taps. The station list is taken from the static SendSms.placelist_final, so it must be
 * filled before this screen starts, and the user's position arrives as the "lat" and "longi"
 * string extras. Choosing a station starts the maps app with both points and finishes the screen,
 * while Close or Back finishes it without navigating.
 */
package com.info.traffic;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.info.adapter.PoliceListAdapter;
import com.info.dto.PlacesDto;

import java.util.ArrayList;

public class PoliceListActivity extends Activity {

    Dialog spinnerDialog;
    /**
     * Replaced in onCreate by the shared list, so this empty initial list is only the default.
     */
    ArrayList<PlacesDto> placelist_final = new ArrayList<>();
    /**
     * Kept as strings and parsed only when a station is picked.
     */
    String lat;
    String longi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_police_list);

        // The field now refers to the same list object as SendSms, so it is not a copy.
        placelist_final = SendSms.placelist_final;

        // getExtras() is null when the intent carries no extras, so the launcher must always
        // supply both values.
        lat = getIntent().getExtras().getString("lat");
        longi = getIntent().getExtras().getString("longi");

        // With an empty list no dialog appears, and only the plain layout is shown until the user
        // leaves.
        if (placelist_final.size() > 0) {
            Log.e("==========", "====places list=police===" + placelist_final.size());
            ShowNearestPliceStationDailog("Nearest Police Station");
        }

    }

    public void ShowNearestPliceStationDailog(String titleheading) {
        Log.e("========", "=======dialog open====show dialog1");
        spinnerDialog = new Dialog(PoliceListActivity.this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.police_dialog);
        spinnerDialog.show();

        ListView editlist_DialogList = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txtheading = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);

        txtheading.setText(titleheading);

        Button closeBtn = (Button) spinnerDialog.findViewById(R.id.btnClose);
        closeBtn.setVisibility(View.VISIBLE);

        Log.e("========", "=======dialog open====show dialog2");

        // The adapter is given the list and the police drawable, and list positions match
        // placelist_final indexes for the click handler.
        editlist_DialogList.setAdapter(new PoliceListAdapter
                (this.getApplicationContext(), placelist_final, R.drawable.police));
        editlist_DialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before navigating, so it does not stay attached if the
                // screen finishes.
                spinnerDialog.cancel();
                showPathOnMap(placelist_final.get(position).getLat(), placelist_final.get(position).getLng());
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                spinnerDialog.dismiss();
            }
        });

        // Returning true for every key means the dialog consumes all key events; only Back does
        // anything, finishing the screen.
        spinnerDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    spinnerDialog.dismiss();
                }
                return true;
            }
        });
    }

    public void showPathOnMap(double dlat, double dlongi) {
        // Any latitude that parses to zero or less, for example "0.0", shows the GPS message
        // instead. A null lat makes Double.valueOf throw.
        if (Double.valueOf(lat) > 0) {

            // With lat "22.7", longi "75.8" and a station at 22.72, 75.86, the query becomes
            // saddr=22.7,75.8&daddr=22.72,75.86.
            String uri = "http://maps.google.com/maps?saddr=" + lat + "," + longi + "&daddr=" + dlat + "," + dlongi;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // Setting the class name sends the intent only to the maps app. If it is not
                // installed, startActivity throws, the empty catch ignores it, and the screen
                // stays open.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);
                finish();
            } catch (Exception e) {

            }
        } else {
            CommanFunction.AboutBox(getResources().getString(R.string.GPSMESSAGE), PoliceListActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; the dialog is still dismissed afterwards so
        // its window is not left attached to a finished activity.
        super.onBackPressed();
        if (spinnerDialog != null) {
            spinnerDialog.dismiss();
        }
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
