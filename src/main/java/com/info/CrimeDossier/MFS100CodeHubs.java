package com.info.CrimeDossier;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.CrimeDossier.RetrofitMethod.ApiClient;
import com.info.CrimeDossier.RetrofitMethod.ApiInterface;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import mfs100.FingerprintReader;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fingerprint search: captures a finger from the MFS100 reader, sends it to MatchFingerPrint and
 * lists the matching dossiers on CrimeDossier_ShowFingerPrintActivity (through criminalList).
 */
public class MFS100CodeHubs extends AppCompatActivity {

    public static List<CriminalDataDto.DTList> criminalList = new ArrayList<>();

    TextView txt_status;
    Button btn_capture, btn_search;
    ApiInterface apiInterface;
    FingerprintReader reader;
    byte[] fingerTemplate = null;
    private ProgressDialog pg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfs100_code_hubs);
        apiInterface = ApiClient.getClient(MFS100CodeHubs.this).create(ApiInterface.class);
        reader = new FingerprintReader();

        txt_status = (TextView) findViewById(R.id.txt_status);
        btn_capture = (Button) findViewById(R.id.btn_capture);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setEnabled(false);

        btn_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fingerTemplate = reader.capture();
                if (fingerTemplate == null) {
                    CommanFunction.AboutBox(getResources().getString(R.string.no_finger_on_reader), MFS100CodeHubs.this);
                    btn_search.setEnabled(false);
                } else {
                    txt_status.setText(R.string.finger_captured);
                    btn_search.setEnabled(true);
                }
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommanFunction.haveInternet(getApplicationContext())) {
                    matchFingerPrint();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
            }
        });
        setToolbar();
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("Search Criminal By Finger Print");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void matchFingerPrint() {
        if (pg == null) {
            pg = new ProgressDialog(MFS100CodeHubs.this);
        }
        pg.setCancelable(false);
        pg.setMessage("Please Wait...");
        pg.show();

        String request = "{\"CityId\":\"" + SharedPreferencesUtil.getSharedPrefer(this, SharedPreferencesUtil.CityId)
                + "\",\"LoginId\":\"" + SharedPreferencesUtil.getSharedPrefer(this, SharedPreferencesUtil.LoginId) + "\"}";
        List<MultipartBody.Part> files = new ArrayList<>();
        files.add(MultipartBody.Part.createFormData("FilesArray", "finger.iso",
                RequestBody.create(MediaType.parse("application/octet-stream"), fingerTemplate)));

        Call<ResponseBody> call = apiInterface.MatchFingerPrint(RequestBody.create(MediaType.parse("text/plain"), request), files);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (pg != null) {
                    pg.dismiss();
                }
                try {
                    String resp = response.body().string();
                    if (new JSONObject(resp).optString("Result").equals("True")) {
                        CriminalDataDto dto = new Gson().fromJson(resp, CriminalDataDto.class);
                        criminalList.clear();
                        criminalList.addAll(dto.getDTList());
                        Intent intent = new Intent(MFS100CodeHubs.this, CrimeDossier_ShowFingerPrintActivity.class);
                        intent.putExtra("value", "Add");
                        startActivity(intent);
                    } else {
                        CommanFunction.AboutBox(getResources().getString(R.string.no_criminal_found), MFS100CodeHubs.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommanFunction.AboutBox(getResources().getString(R.string.no_criminal_found), MFS100CodeHubs.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (pg != null) {
                    pg.dismiss();
                }
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            }
        });
    }
}
