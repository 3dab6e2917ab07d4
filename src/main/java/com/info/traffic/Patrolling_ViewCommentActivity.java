/*
 * Shows the comment and photo of the first task point of the task received in the "bitdata" extra.
 * Pressing Send opens Patrolling_Add_CommentActivity for that same point.
 */
package com.info.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dto.Patrolling_routeDto;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class Patrolling_ViewCommentActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView IV_complaint;
    EditText edt_bitcomment;
    Button btnSend;
    Patrolling_routeDto.BitChartTaskList bitdata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrolling__view_comment);
        // Expects the extra set by Patrolling_RouteActivity. Only the first entry of its task
        // point list is used on this screen.
        bitdata = (Patrolling_routeDto.BitChartTaskList) getIntent().getSerializableExtra("bitdata");
        Log.e("bitdata,,,,",bitdata.getTaskPointList().get(0).getBitChartTaskComment() +"");
        IV_complaint = findViewById(R.id.IV_complaint);
        edt_bitcomment = findViewById(R.id.edt_bitcomment);
        btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);

        // The stored comment is only displayed. Send forwards the point id and not the text in
        // this field.
        edt_bitcomment.setText(bitdata.getTaskPointList().get(0).getBitChartTaskComment());

        String criminal_image = bitdata.getTaskPointList().get(0).getBitChartTaskImage();

        Log.e("criminal_image name.", criminal_image +"");

        // The stored image name is appended to a fixed files path. The noimage drawable shows
        // while loading and on any load error, and both callbacks do nothing.
        Picasso.get().load("http://files.patrol-portal.example/MaalKhanaFiles/"+criminal_image).placeholder(R.drawable.noimage)
        .error(R.drawable.noimage)
                .into(IV_complaint, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
        setToolbar();
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle =  toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Route Comment");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
    }

    @Override
    public void onClick(View view) {

        // The id is passed as a string under the same key that Patrolling_RouteActivity uses for
        // this screen.
        if (view.getId() == R.id.btnSend) {
            Intent intent = new Intent(Patrolling_ViewCommentActivity.this,Patrolling_Add_CommentActivity.class);
            intent.putExtra("BitChartTaskPointId",bitdata.getTaskPointList().get(0).getBitChartTaskPointId() +"");
            startActivity(intent);
        }
    }
}
