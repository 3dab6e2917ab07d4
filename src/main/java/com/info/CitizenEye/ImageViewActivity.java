/*
 * Shows one image, loaded by Picasso from the imageName extra of the launching intent, with a
 * fallback drawable while it loads or if it fails, and hides the progress spinner once loading
 * either succeeds or fails.
 */
package com.info.CitizenEye;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.traffic.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageViewActivity extends AppCompatActivity {

    Toolbar toolbar,mToolbar;
    ImageView profile_img;
    ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);
        setToolbar();
        progressBar=(ProgressBar)findViewById(R.id.progress);
        profile_img=(ImageView)findViewById(R.id.profile_img_);
        Intent intent=getIntent();
        Log.e("Urls_constants.URL_IMAGE_SHOW ",intent.getStringExtra("imageName"));
        // The same drawable serves as placeholder and error image, so a failed load looks like an
        // empty slot; the callback only hides the spinner and logs failures.
        Picasso.get().load(intent.getStringExtra("imageName"))
                .placeholder(R.drawable.noimage)
                .error(R.drawable.noimage)
                .into(profile_img, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Log.e("Error", "Inside Error");
                    }
                });
    }

    /**
     * Routes the toolbar's back arrow to onBackPressed so it matches the system back action.
     */
    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Image");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageViewActivity.this.onBackPressed();
            }
        });
    }
}
