package com.info.CitizenEye;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.info.comman.UrlUtil;
import com.info.traffic.CommanFunction;
import com.info.traffic.CustomMultiPartEntity;
import com.info.traffic.R;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Registers a CCTV camera at the place picked in GetLocationActivity (extras lat, long, Address):
 * the camera's details, an optional QR/camera photo uploaded to image_upload_url, then
 * AddUpdateCCTVCameraLocation with CCTVCameraLocationMdl. Success opens the user's camera list.
 */
public class AddCameraDetailActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int REQUEST_Camera_ACTIVITY_CODE = 149;
    EditText edt_name, edt_mobile, edt_owner_name, edt_shop_name, edt_location_type, edt_camera_name, edt_no_of_camera,
            edt_camera_url, edt_user_name, edt_password, edt_port_no, edt_poc_name, edt_poc_contact, edt_poc_email, edt_location;
    CheckBox checkbox_internet;
    ImageView iv_qr_code;
    Button btn_submit;
    String str_lat = "", str_long = "", imageName = "", s_imageName = "";
    int userid;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_camera_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("Camera Detail");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            userid = new JSONArray(SharedPreferencesUtil.getSharedPrefer(this, SharedPreferencesUtil.LogIn_Response))
                    .getJSONObject(0).getInt("userid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bnd = getIntent().getExtras();
        str_lat = bnd.getString("lat");
        str_long = bnd.getString("long");

        edt_name = findViewById(R.id.edt_name);
        edt_mobile = findViewById(R.id.edt_mobile);
        edt_owner_name = findViewById(R.id.edt_owner_name);
        edt_shop_name = findViewById(R.id.edt_shop_name);
        edt_location_type = findViewById(R.id.edt_location_type);
        edt_camera_name = findViewById(R.id.edt_camera_name);
        edt_no_of_camera = findViewById(R.id.edt_no_of_camera);
        checkbox_internet = findViewById(R.id.checkbox_internet);
        edt_camera_url = findViewById(R.id.edt_camera_url);
        edt_user_name = findViewById(R.id.edt_user_name);
        edt_password = findViewById(R.id.edt_password);
        edt_port_no = findViewById(R.id.edt_port_no);
        edt_poc_name = findViewById(R.id.edt_poc_name);
        edt_poc_contact = findViewById(R.id.edt_poc_contact);
        edt_poc_email = findViewById(R.id.edt_poc_email);
        edt_location = findViewById(R.id.edt_location);
        edt_location.setText(bnd.getString("Address"));
        iv_qr_code = findViewById(R.id.iv_qr_code);
        iv_qr_code.setOnClickListener(this);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_qr_code) {
            imageName = CommanFunction.CreateImageName();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "androidx.multidex.provider",
                    CommanFunction.getFileLocation(this, imageName)));
            startActivityForResult(intent, REQUEST_Camera_ACTIVITY_CODE);
        } else if (v.getId() == R.id.btn_submit) {
            if (!CommanFunction.haveInternet(this)) {
                CommanFunction.AboutBox("Please check internet connection", this);
            } else if (checkValidation()) {
                new AddCameraTask().execute(cameraJson());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_Camera_ACTIVITY_CODE && resultCode == RESULT_OK) {
            s_imageName = imageName;
            iv_qr_code.setImageBitmap(BitmapFactory.decodeFile(CommanFunction.getFileLocation(this, s_imageName).getAbsolutePath()));
        }
    }

    private boolean checkValidation() {
        String mobile = edt_mobile.getText().toString().trim();
        String msg = "";
        if (edt_name.getText().toString().trim().equals("")) {
            msg = "Name is Required!";
        } else if (mobile.equals("")) {
            msg = "Mobile number required!";
        } else if (mobile.length() != 10) {
            msg = "Enter valid Mobile Number!";
        } else if (edt_location_type.getText().toString().trim().equals("")) {
            msg = "Location Type is Required!";
        } else if (edt_no_of_camera.getText().toString().trim().equals("")) {
            msg = "Number of Camera is Required!";
        } else if (edt_location.getText().toString().trim().equals("")) {
            msg = "Address is Required!";
        }
        if (!msg.equals("")) {
            CommanFunction.AboutBox(msg, this);
            return false;
        }
        return true;
    }

    private String cameraJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("userid", userid);
            json.put("cityid", getSharedPreferences("savecity", MODE_APPEND).getString("cityid", "0"));
            json.put("name", edt_name.getText().toString().trim());
            json.put("mobilenumber", edt_mobile.getText().toString().trim());
            json.put("ownername", edt_owner_name.getText().toString().trim());
            json.put("shopname", edt_shop_name.getText().toString().trim());
            json.put("locationtype", edt_location_type.getText().toString().trim());
            json.put("cameraname", edt_camera_name.getText().toString().trim());
            json.put("noofcamera", edt_no_of_camera.getText().toString().trim());
            json.put("isinternet", checkbox_internet.isChecked());
            json.put("cameraurl", edt_camera_url.getText().toString().trim());
            json.put("username", edt_user_name.getText().toString().trim());
            json.put("password", edt_password.getText().toString().trim());
            json.put("portno", edt_port_no.getText().toString().trim());
            json.put("pocname", edt_poc_name.getText().toString().trim());
            json.put("poccontactno", edt_poc_contact.getText().toString().trim());
            json.put("pocemailid", edt_poc_email.getText().toString().trim());
            json.put("location", edt_location.getText().toString().trim());
            json.put("latitude", str_lat);
            json.put("longitude", str_long);
            json.put("qrcodeimage", s_imageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public class AddCameraTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(AddCameraDetailActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            if (!s_imageName.equals("") && !"ok".equalsIgnoreCase(uploadImage(s_imageName))) {
                return "";
            }
            return CallApiForData(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            Log.e("AddUpdateCCTVCameraLocation response", result);
            if (result.equals("")) {
                Toast.makeText(AddCameraDetailActivity.this, "Please try again...", Toast.LENGTH_SHORT).show();
            } else if (result.contains("True")) {
                parseResponse(result);
            } else if (result.contains("False")) {
                CommanFunction.AboutBox("Please Check Camera Details", AddCameraDetailActivity.this);
            } else {
                Toast.makeText(AddCameraDetailActivity.this, "Please try again...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void parseResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.getString("Result").equalsIgnoreCase("True")) {
                new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.alert)).setMessage(json.getString("Msg"))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(AddCameraDetailActivity.this, CameraHistoryActivity.class));
                                finish();
                            }
                        }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String uploadImage(String name) {
        HttpClient httpclient = new DefaultHttpClient();
        try {
            HttpPost httppost = new HttpPost(UrlUtil.image_upload_url);
            CustomMultiPartEntity entity = new CustomMultiPartEntity(new CustomMultiPartEntity.ProgressListener() {
                @Override
                public void transferred(long num) {
                }
            });
            entity.addPart("uploaded_file", new FileBody(CommanFunction.getFileLocation(getApplicationContext(), name)));
            httppost.setEntity(entity);
            HttpResponse response = httpclient.execute(httppost, new BasicHttpContext());
            return EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            Log.e("upload image", e.toString());
            return null;
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }

    public String CallApiForData(String json) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_ADD_CCTV_LOCATION);
        PropertyInfo pi = new PropertyInfo();
        pi.setName(ParameterUtill.CCTVCameraLocationMdl);
        pi.setValue(json);
        request.addProperty(pi);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_ADD_CCTV_LOCATION, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            return response.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }
}
