/*
 * Lists criminal records matched by fingerprint. onCreate binds a vertical RecyclerView to a
 * criminalListAdapter built from the list held in MFS100CodeHubs.criminalList and the caller's
 * "value" extra. setDataToAdapter switches between the list panel and the empty panel according to
 * designationlist.
 */
package com.info.CrimeDossier;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.CrimeDossier.RetrofitMethod.ApiClient;
import com.info.CrimeDossier.RetrofitMethod.ApiInterface;
import com.info.traffic.R;

import java.util.ArrayList;
import java.util.List;

public class CrimeDossier_ShowFingerPrintActivity extends AppCompatActivity {
    LinearLayout linear_bottom,linear_parent;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    ApiInterface apiInterface;
    ProgressDialog pg,pg1q;
    criminalListAdapter adapter;
    List<CriminalDataDto.DTList> designationlist = new ArrayList<>();
    String value="";

    private boolean loading = true;
    private int current_page=0;
    private int previsibleItemPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crimedosser_search);
        apiInterface = ApiClient.getClient(CrimeDossier_ShowFingerPrintActivity.this).create(ApiInterface.class);
        // getStringExtra returns null if the caller sent no "value" extra, and that null is passed
        // to the adapter unchanged.
        value = getIntent().getStringExtra("value");
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(CrimeDossier_ShowFingerPrintActivity.this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager) ;

        linear_bottom=(LinearLayout)findViewById(R.id.linear_bottom);
        linear_parent=(LinearLayout)findViewById(R.id.linear_parent);

        // The adapter receives the list object that MFS100CodeHubs holds rather than a copy made
        // here. Changes to that list reach the screen once the adapter is notified.
        adapter = new criminalListAdapter(this, MFS100CodeHubs.criminalList, value);
        recyclerView.setAdapter(adapter);
        setToolbar();
    }

    private void setToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Criminal Data By Finger Print");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * When designationlist has entries, shows linear_parent and hides linear_bottom; when it is
     * empty, it does the reverse. The adapter is refreshed only at 21 or more entries: with 5
     * entries the panels switch but notifyDataSetChanged is not called, while 21 entries trigger
     * it.
     */
    private void setDataToAdapter(){
        if (designationlist.size() > 0) {
            linear_bottom.setVisibility(View.GONE);
            linear_parent.setVisibility(View.VISIBLE);
            if (designationlist.size()>=21){
                adapter.notifyDataSetChanged();
            }
        }
        else {
            linear_bottom.setVisibility(View.VISIBLE);
            linear_parent.setVisibility(View.GONE);
        }
    }
}
