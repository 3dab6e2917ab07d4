/*
 * Officer landing screen that shows only the features enabled for the user. initialize reads three
 * flags from SharedPreferencesUtil and keeps a tile visible only when its flag equals "True",
 * ignoring case. Tapping a tile opens the patrolling dashboard, the punch in/out screen or the
 * Maal Khana dashboard. The options menu adds a logout item that resets the stored login value and
 * reopens the login screen with flags that clear the stack above it. onActivityResult forwards any
 * scan result arriving with request code SET_DESTINATION to the item detail screen, the same way
 * the Maal Khana dashboard does.
 */
package com.info.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.traffic.MarkAttandance.PunchInOutActivity;

public class MalKhana_Patrolling_DashboadActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout ll_dutycheckin, ll_malkhana, ll_patrolling;
    public static int SET_DESTINATION = 100;
    String strQRCodeScanResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malkhana_patrolling_dashboad);
        setToolbar();
        initialize();
    }

    private void initialize() {
        ll_patrolling = (LinearLayout) findViewById(R.id.ll_patrolling);
        ll_malkhana = (LinearLayout) findViewById(R.id.ll_malkhana);
        ll_dutycheckin = (LinearLayout) findViewById(R.id.ll_dutycheckin);

        ll_patrolling.setOnClickListener(this);
        ll_malkhana.setOnClickListener(this);
        ll_dutycheckin.setOnClickListener(this);

        // The three flags are read once here, so changes made while this screen is open only show
        // after it is recreated.
        String val_IsPatrolling =SharedPreferencesUtil.getSharedPrefer(MalKhana_Patrolling_DashboadActivity.this, SharedPreferencesUtil.IsEnablePatrolling);
        String val_IsMaalKhana =SharedPreferencesUtil.getSharedPrefer(MalKhana_Patrolling_DashboadActivity.this, SharedPreferencesUtil.IsEnableMaalKhana);
        String val_IsDutyChartAttendance =SharedPreferencesUtil.getSharedPrefer(MalKhana_Patrolling_DashboadActivity.this, SharedPreferencesUtil.IsEnableDutyChartAttendance);

        // Any value other than "True" in any case, for example "false" or "1", hides the tile with
        // GONE so it takes no layout space.
        if(val_IsPatrolling.equalsIgnoreCase("True")){
            ll_patrolling.setVisibility(View.VISIBLE);
        } else {
            ll_patrolling.setVisibility(View.GONE);
        }

        if(val_IsMaalKhana.equalsIgnoreCase("True")){
            ll_malkhana.setVisibility(View.VISIBLE);
        } else {
            ll_malkhana.setVisibility(View.GONE);
        }

        if(val_IsDutyChartAttendance.equalsIgnoreCase("True")){
            ll_dutycheckin.setVisibility(View.VISIBLE);
        } else {
            ll_dutycheckin.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Each tile starts its screen without finishing this one, so pressing back returns here.
        switch (v.getId()) {
            case R.id.ll_patrolling:
                Intent intend_patroling = new Intent(MalKhana_Patrolling_DashboadActivity.this, Patrolling_DashboadActivity.class);
                startActivity(intend_patroling);
                break;
            case R.id.ll_dutycheckin:
                Intent intend_dutycheckin = new Intent(MalKhana_Patrolling_DashboadActivity.this, PunchInOutActivity.class);
                startActivity(intend_dutycheckin);
                break;
            case R.id.ll_malkhana:
                Intent intend_malkhana = new Intent(MalKhana_Patrolling_DashboadActivity.this, MalKhana_DashboadActivity.class);
                startActivity(intend_malkhana);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is forwarded only for this request code with RESULT_OK; an empty scan text
        // opens nothing.
        if (requestCode == SET_DESTINATION && resultCode == RESULT_OK ) {
            if (data != null) {
                // The scanned text is read from the "scanResult" extra and passed on as "codeNo".
                strQRCodeScanResult = data.getStringExtra("scanResult");
                Log.e("strQRCodeScanResult____TEST-->>>>>>>>>", "." + strQRCodeScanResult);

                if (!strQRCodeScanResult.equalsIgnoreCase("")) {
                    Intent intent = new Intent(MalKhana_Patrolling_DashboadActivity.this, MaalKhana_ScannerDetailActivity.class);
                    intent.putExtra("codeNo",strQRCodeScanResult);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Same toolbar setup as the other dashboards, with the up arrow wired to onBackPressed.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Officer Dashboad");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_logout supplies the item1 entry handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_logout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home arrow only finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            Intent i = new Intent();
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
        }
        // Logout stores "0" under IsLoginValue, then starts the login screen.
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing login instance, and finish
        // removes this dashboard.
        if (itemId == R.id.item1) {
            SharedPreferencesUtil.setSharedPrefer(MalKhana_Patrolling_DashboadActivity.this, SharedPreferencesUtil.IsLoginValue, "0");
            Intent i = new Intent(MalKhana_Patrolling_DashboadActivity.this, MalKhana_Patrolling_LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
        // The event still goes to super after any handling above.
        return super.onOptionsItemSelected(item);
    }
}
