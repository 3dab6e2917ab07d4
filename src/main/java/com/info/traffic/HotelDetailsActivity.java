/*
 * Shows one hotel's details from a JSON response saved earlier in shared preferences, and offers a
 * button for adding a visitor. onCreate binds the views, reads the stored string, parses it into
 * six string fields and copies them into the text views. Parsing must run before setData, because
 * setData only reads those fields.
 */
package com.info.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.comman.SharedPreference;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotelDetailsActivity extends AppCompatActivity {

    TextView txtownername, txtaddress, txt_emailid, txthotelContactNo, txtoperatorName, txtOperator_No;
    Button btnAddVisitorDetail;
    /**
     * Parsed values; each stays null unless parseHotelResponse reaches its key.
     */
    String response, str_owner_name, str_hotel_address, str_hotel_email, str_hotel_no, str_operator_no, str_operator_name;
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_details);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mtoolbar = mToolbar.findViewById(R.id.toolbar_title);
        mtoolbar.setText("Hotel Detail");

        // Views must be bound here before setData writes to them.
        initialize();
        // Reads the saved response under the key IsHotelDetailResponse; this screen makes no
        // network call.
        response = SharedPreference.getSharedPrefer(HotelDetailsActivity.this, SharedPreference.IsHotelDetailResponse);
        Log.e("Hotel Detail Res", response);
        parseHotelResponse(response);
        setData();
    }

    public void initialize() {

        txtownername = findViewById(R.id.txtownername);
        txtaddress = findViewById(R.id.txtaddress);
        txt_emailid = findViewById(R.id.txt_emailid);
        txthotelContactNo = findViewById(R.id.txthotelContactNo);
        txtoperatorName = findViewById(R.id.txtoperatorName);
        txtOperator_No = findViewById(R.id.txtOperator_No);
        btnAddVisitorDetail = (Button) findViewById(R.id.btnAddVisitorDetail);

        btnAddVisitorDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AddHotelVisitorActivity on top; this screen stays in the back stack.
                Intent in = new Intent(HotelDetailsActivity.this, AddHotelVisitorActivity.class);
                startActivity(in);
            }
        });
    }

    /**
     * Expects an object with "Result" and, when that equals "True" in any letter case, an array
     * "HotelDetail" of objects with six hotel keys. Each element overwrites the fields, so with
     * two hotels the second one is shown, and an empty array leaves the fields null. "False", "No
     * Record Found" or any other result changes nothing.
     */
    public void parseHotelResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String query_seccess = jsonObject.getString("Result");
            if (query_seccess.equalsIgnoreCase("True")) {
                JSONArray profileArray = jsonObject.getJSONArray("HotelDetail");
                for (int i = 0; i < profileArray.length(); i++) {

                    JSONObject profileObject = profileArray.getJSONObject(i);
                    str_owner_name = profileObject.getString("HotelName");
                    str_hotel_address = profileObject.getString("HotelAddress");
                    str_hotel_email = profileObject.getString("HotelEmailId");
                    str_hotel_no = profileObject.getString("HotelContactNo");
                    str_operator_name = profileObject.getString("HotelOperatorName");
                    str_operator_no = profileObject.getString("HotelOperatorContactNo");
                }
            } else if (query_seccess.equalsIgnoreCase("False")) {

            } else if (query_seccess.equalsIgnoreCase("No Record Found")) {

            }
        } catch (Exception e) {
            // Malformed JSON or a missing key ends up here. Fields assigned before the failing key
            // keep their new values, and the rest stay unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Copies the fields as they are; call it only after parseHotelResponse.
     */
    public void setData() {
        txtownername.setText(str_owner_name);
        txtaddress.setText(str_hotel_address);
        txt_emailid.setText(str_hotel_email);
        txthotelContactNo.setText(str_hotel_no);
        txtoperatorName.setText(str_operator_name);
        txtOperator_No.setText(str_operator_no);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
