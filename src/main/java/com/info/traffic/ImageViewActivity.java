/*
 * Shows one image in full from a location passed in the "imageName" extra. Picasso loads it,
 * showing a logo placeholder while loading and the same logo on failure. The progress bar is
 * hidden only after a successful load, and the toolbar's navigation arrow acts as the back button.
 */
package com.info.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageViewActivity extends AppCompatActivity {

    ImageView profile_img;
    Toolbar mToolbar;
    ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);
        setToolbar();
        progressBar = findViewById(R.id.progress);
        profile_img = findViewById(R.id.profile_img_);
        Intent intent = getIntent();
        // Null if the starting intent has no such extra.
        String image = intent.getStringExtra("imageName");
        Picasso.get().load(image).placeholder(R.drawable.citizen_logo).error(R.drawable.citizen_logo).into(profile_img, new Callback() {
            @Override
            public void onSuccess() {

                // Only the success path hides it; onError does nothing, so the bar stays visible
                // over the error logo.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void setToolbar() {

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mtoolbar = mToolbar.findViewById(R.id.toolbar_title);
        mToolbar.setTitle("Image");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through the normal back handling, which closes this
                // screen.
                onBackPressed();
            }
        });
    }
}
