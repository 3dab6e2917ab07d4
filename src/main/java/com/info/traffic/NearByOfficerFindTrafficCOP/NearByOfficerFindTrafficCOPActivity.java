package com.info.traffic.NearByOfficerFindTrafficCOP;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.info.TrafficeDutyChart.ParameterUtill;
import com.info.TrafficeDutyChart.TrafficeUrlUtil;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.ArrayList;

/** Beat officers of the duty points around the current location (home tile 29, "Nearby officer"). */
public class NearByOfficerFindTrafficCOPActivity extends AppCompatActivity implements TextWatcher {

    RecyclerView recyclerView;
    EditText et_search;
    TextView txt_Norecord_found;
    NearByOfficerAdapter adapter;
    ArrayList<NearByOfficerDto.OfficerDetail> officerList = new ArrayList<>();
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_officer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("Nearby Traffic Officer");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txt_Norecord_found = findViewById(R.id.txt_Norecord_found);
        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Location location = getLocation();
        if (location == null) {
            CommanFunction.AboutBox("Not Getting Your Location", this);
        } else if (!CommanFunction.haveInternet(this)) {
            CommanFunction.AboutBox(getResources().getString(R.string.no_internet_connection), this);
        } else {
            try {
                JSONObject obj = new JSONObject();
                obj.put("Latitude", location.getLatitude());
                obj.put("Longitude", location.getLongitude());
                new NearByOfficerAsyncTask().execute(obj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Location getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    public class NearByOfficerAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(NearByOfficerFindTrafficCOPActivity.this);
            pd.setMessage("Please wait...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return CallApiForOfficer(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            officerList.clear();
            try {
                NearByOfficerDto dto = new Gson().fromJson(result, NearByOfficerDto.class);
                if (dto.getResult().equalsIgnoreCase("True") && dto.getOfficerDetail() != null) {
                    officerList.addAll(dto.getOfficerDetail());
                }
            } catch (Exception e) {
                Log.e("nearby officer", e.toString());
            }
            adapter = new NearByOfficerAdapter(NearByOfficerFindTrafficCOPActivity.this, officerList);
            recyclerView.setAdapter(adapter);
            txt_Norecord_found.setVisibility(officerList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public String CallApiForOfficer(String json) {
        SoapObject request = new SoapObject(TrafficeUrlUtil.NAMESPACE, TrafficeUrlUtil.METHOD_NAME_GetBeatOfficerByLocation);
        PropertyInfo info = new PropertyInfo();
        info.setName(ParameterUtill.TrafficDutyPointSearchMdl);
        info.setValue(json);
        request.addProperty(info);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(TrafficeUrlUtil.URL);
        try {
            transport.call(TrafficeUrlUtil.SOAP_ACTION_GetBeatOfficerByLocation, envelope);
            SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
            return result.toString();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"No Record Found\"}";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (adapter != null) {
            adapter.filter(s.toString().trim());
        }
    }
}
