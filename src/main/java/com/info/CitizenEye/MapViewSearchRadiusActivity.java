package com.info.CitizenEye;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.comman.UrlUtil;
import com.info.dto.CameraSearhThanaDTO;
import com.info.traffic.CommanFunction;
import com.info.traffic.IndoreTPNActivity;
import com.info.traffic.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Home of the officer roles (thana, admin, cameraadmin): the cameras registered within the chosen
 * radius of the device (GetCCTVCameraLocationByRadius), on the map and in a list. A row opens
 * ItemDetailActivity; the checked rows (kept by CameraSearchThanaAdapter in arrayListCheckbox and
 * arrayData) are shared as text.
 */
public class MapViewSearchRadiusActivity extends AppCompatActivity implements OnMapReadyCallback {
    public static ArrayList<String> arrayListCheckbox = new ArrayList<>();
    public static String arrayData = "";
    EditText edt_radius;
    TextView txt_no_record;
    RecyclerView recyclerView;
    List<CameraSearhThanaDTO> cameraList = new ArrayList<>();
    GoogleMap mMap;
    double sourcelat = 0.0, sourcelng = 0.0;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view_search_radius);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("Search Camera");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        arrayListCheckbox.clear();
        arrayData = "";
        txt_no_record = findViewById(R.id.txt_no_record);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MapViewSearchRadiusActivity.this, ItemDetailActivity.class);
                        intent.putExtra("data", cameraList.get(recyclerView.getChildAdapterPosition(v)));
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
        edt_radius = findViewById(R.id.edt_radius);
        edt_radius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRadiusDialog();
            }
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        getLocation();
        search();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            sourcelat = location.getLatitude();
            sourcelng = location.getLongitude();
        }
    }

    private void search() {
        if (!CommanFunction.haveInternet(this)) {
            CommanFunction.AboutBox("Please check internet connection", this);
        } else if (sourcelat == 0.0 && sourcelng == 0.0) {
            Toast.makeText(this, "Not Getting Your Location", Toast.LENGTH_SHORT).show();
        } else {
            new SearchCameraTask().execute(String.valueOf(sourcelat), String.valueOf(sourcelng), edt_radius.getText().toString());
        }
    }

    private void showRadiusDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinercustom);
        ((TextView) dialog.findViewById(R.id.txtdialogtitle)).setText("Select Radius");
        final ArrayList<String> radiusList = new ArrayList<>();
        for (int i = 1000; i <= 20000; i = i + 1000) {
            radiusList.add(String.valueOf(i));
        }
        ListView list = dialog.findViewById(R.id.spinneritemlist);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_style, radiusList));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                edt_radius.setText(radiusList.get(position));
                search();
            }
        });
        dialog.show();
    }

    public class SearchCameraTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(MapViewSearchRadiusActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return CallApiForData(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            Log.e("GetCCTVCameraLocationByRadius response", result);
            if (result.contains("True") || result.contains("False")) {
                parseResponse(result);
            } else {
                CommanFunction.AboutBox("Something went wrong!", MapViewSearchRadiusActivity.this);
            }
        }
    }

    public void parseResponse(String result) {
        cameraList.clear();
        arrayListCheckbox.clear();
        arrayData = "";
        try {
            JSONObject json = new JSONObject(result);
            if (json.getString("Result").equalsIgnoreCase("True")) {
                List<CameraSearhThanaDTO> list = new Gson().fromJson(String.valueOf(json.getJSONArray("CameraLocation")),
                        new TypeToken<List<CameraSearhThanaDTO>>() {
                        }.getType());
                cameraList.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        txt_no_record.setVisibility(cameraList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(new CameraSearchThanaAdapter(this, cameraList));
        showMarkers();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        showMarkers();
    }

    private void showMarkers() {
        if (mMap == null) {
            return;
        }
        mMap.clear();
        for (CameraSearhThanaDTO camera : cameraList) {
            try {
                mMap.addMarker(new MarkerOptions().title(camera.getName())
                        .position(new LatLng(Double.parseDouble(camera.getLatitude()), Double.parseDouble(camera.getLongitude()))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(sourcelat, sourcelng), GetLocationActivity.ZOOM_LEVEL));
    }

    public String CallApiForData(String latitude, String longitude, String radius) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GetCCTVCameraLocationByRadius);
        String[][] params = {{"latitude", latitude}, {"longitude", longitude}, {"radius", radius}};
        for (String[] p : params) {
            PropertyInfo pi = new PropertyInfo();
            pi.setName(p[0]);
            pi.setValue(p[1]);
            request.addProperty(pi);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GetCCTVCameraLocationByRadius, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            return response.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_camera_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_share) {
            if (arrayData.equals("")) {
                CommanFunction.AboutBox("Select a camera to share", this);
            } else {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, arrayData);
                startActivity(Intent.createChooser(share, "Share"));
            }
        } else if (item.getItemId() == R.id.item_logout) {
            SharedPreferencesUtil.setSharedPrefer(this, "IsUserLoggedIn", "0");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, IndoreTPNActivity.class));
        finish();
    }
}
