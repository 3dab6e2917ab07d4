/*
 * Shows the details of one camera record passed in through the launching intent. onCreate reads
 * the record, looks up its views, then fills each one from the record's getters, putting a fixed
 * fallback text in place of some empty values. The QR image is fetched by Picasso from a fixed
 * image host and opens in ImageViewActivity when tapped. The map row hands a coordinate link to
 * the Maps app. The record is kept in a field so the click listeners can still read it after
 * onCreate returns.
 */
package com.info.CitizenEye;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dto.CameraSearhThanaDTO;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ItemDetailActivity extends AppCompatActivity {
    CameraSearhThanaDTO thanaDTO;
    LinearLayout ll_camera_type, ll_check_box;
    TextView txt_mobileno, txt_name;
    TextView txt_mobile_no, txt_password, txt_user_name;
    LinearLayout ll_map;
    TextView txt_map_link;

    TextView txt_no_camera;
    TextView text_name;
    TextView txt_location;
    TextView txt_date_time;
    TextView txt_cameraType;
    TextView txt_camera_company_name;

    TextView txt_camera_available;
    TextView txt_background;
    TextView txt_camera_url;
    ImageView iv_qr_code;
    TextView txt_portno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);


        Intent intent = getIntent();
        // The launching intent must carry a CameraSearhThanaDTO under "data"; the next line
        // already dereferences it.
        thanaDTO = (CameraSearhThanaDTO) intent.getSerializableExtra("data");
        Log.e("thanathanaDTO...", thanaDTO.getName());
        setToolbar();

        ll_camera_type = (LinearLayout) findViewById(R.id.ll_camera_type);
        txt_mobileno = (TextView) findViewById(R.id.txt_mobileno);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_mobile_no = (TextView) findViewById(R.id.txt_mobile_no);
        ll_map = (LinearLayout) findViewById(R.id.ll_map);
        txt_map_link = (TextView) findViewById(R.id.txt_map_link);
        txt_camera_company_name = (TextView) findViewById(R.id.txt_camera_company_name);
        txt_portno = (TextView) findViewById(R.id.txt_portno);
        txt_camera_available = (TextView) findViewById(R.id.txt_camera_available);
        txt_camera_url = (TextView) findViewById(R.id.txt_camera_url);
        text_name = (TextView) findViewById(R.id.text_name);
        txt_no_camera = (TextView) findViewById(R.id.txt_no_camera);
        txt_location = (TextView) findViewById(R.id.txt_location);
        txt_date_time = (TextView) findViewById(R.id.txt_date_time);
        txt_background = (TextView) findViewById(R.id.txt_background);
        ll_check_box = (LinearLayout) findViewById(R.id.ll_check_box);
        iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);

        txt_password = (TextView) findViewById(R.id.txt_password);
        txt_user_name = (TextView) findViewById(R.id.txt_user_name);

        Log.e("WO ID", "" + thanaDTO.getCameraurl());
        // checkString gets "" as its fallback, so whatever it reduces to empty shows "Not
        // Available"; the camera name and the mobile number below use the same test.
        if (!CommanFunction.checkString(thanaDTO.getCameraurl(), "").equals("")) {
            txt_camera_url.setText(thanaDTO.getCameraurl());
        } else {
            txt_camera_url.setText("Not Available");
        }
        if (!CommanFunction.checkString(thanaDTO.getCameraname(), "").equals("")) {
            txt_camera_company_name.setText(thanaDTO.getCameraname());
        } else {
            txt_camera_company_name.setText("Not Available");
        }

        if (thanaDTO.isIsinternet() == true) {
            txt_camera_available.setText("Yes");
        } else if (thanaDTO.isIsinternet() == false) {
            txt_camera_available.setText("No");
        }

        // Prefixing "" turns each value into text; a null object field would print as the word
        // null, since string concatenation renders null that way.
        txt_no_camera.setText("" + thanaDTO.getNoofcamera());
        txt_location.setText("" + thanaDTO.getLocation());
        text_name.setText("" + thanaDTO.getName());

        if (!CommanFunction.checkString(thanaDTO.getMobilenumber(), "").equals("")) {
            txt_mobileno.setText(thanaDTO.getMobilenumber());
        } else {
            txt_mobileno.setText("NA");

        }
        // Wrapped so that a date getDateInTextFormat can't format only leaves the label at its
        // layout text instead of aborting onCreate.
        try {
            txt_date_time.setText(CommanFunction.getDateInTextFormat(thanaDTO.getCreateddate()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // A null or empty name hides the view. Otherwise the name is appended to the fixed
            // images path, and Picasso shows noimage while loading and again on failure, so the
            // empty callback needs no error handling.
            if (thanaDTO.getQrcodeimage() == null || thanaDTO.getQrcodeimage().equalsIgnoreCase("")) {
                iv_qr_code.setVisibility(View.GONE);
            } else {
                iv_qr_code.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load("http://media.example/images/" + thanaDTO.getQrcodeimage())
                        .placeholder(R.drawable.noimage)
                        .error(R.drawable.noimage)
                        .into(iv_qr_code, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered whatever the image name; a GONE view gets no taps, so it only fires when a
        // name exists, and it passes the same full URL under "imageName".
        iv_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ItemDetailActivity.this, ImageViewActivity.class);
                intent.putExtra("imageName", "http://media.example/images/" + thanaDTO.getQrcodeimage());
                startActivity(intent);
            }
        });


        txt_name.setText("" + thanaDTO.getPocname());
        txt_mobile_no.setText("" + thanaDTO.getPoccontactno());


        txt_password.setText("" + thanaDTO.getPassword());
        txt_user_name.setText("" + thanaDTO.getUsername());
        txt_portno.setText("" + thanaDTO.getPortno());

        // Uses an empty label: latitude 22.7 and longitude 75.8 end the link in q=loc:22.7,75.8
        // (). The same text is shown as the link, and final lets the listener capture it.
        final String strUri = "http://maps.google.com/maps?q=loc:" + thanaDTO.getLatitude() + "," + thanaDTO.getLongitude() + " (" + "" + ")";
        txt_map_link.setText(strUri);
        ll_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(strUri));
                // Pinned to the Maps app's activity class, so no chooser appears; where that app
                // is absent, startActivity throws ActivityNotFoundException.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);
            }
        });


    }

    /**
     * Installs the layout toolbar as the action bar, with the built-in title hidden and an up
     * arrow shown; the arrow calls onBackPressed, so it acts like the system back key.
     */
    private void setToolbar() {

        //Setting toolbar as the ActionBar with setSupportActionBar() call
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);

        toolbar.setTitle("Camera Details");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

    }


}
