/*
 * Shows a success screen with a toolbar whose up arrow leaves the screen through the normal back
 * behaviour.
 */
package com.info.Corona_e_card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.traffic.R;

public class ThankyouActivity extends AppCompatActivity {
      Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        // This call must come after setContentView, because it looks up the toolbar inside the
        // inflated layout.
        setToolbar();
    }

    private void setToolbar(){

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Successful");
        // Tapping the up arrow acts like the system back button, which closes this screen by
        // default.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
}
