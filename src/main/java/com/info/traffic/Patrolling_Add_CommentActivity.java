package com.info.traffic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.info.CitizenEye.ParameterUtill;
import com.info.comman.UrlUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/** Adds the officer's comment, with an optional photo, to a patrolling route point (extra BitChartTaskPointId). */
public class Patrolling_Add_CommentActivity extends AppCompatActivity implements View.OnClickListener {

    static final int REQUEST_Camera_ACTIVITY_CODE = 101;
    static final int REQUEST_GALLERY_ACTIVITY_CODE = 102;

    EditText edt_comment;
    ImageView IV_comment;
    Button btnCapture, btnGallery, btnSend;
    String BitChartTaskPointId = "";
    String ImageName = "";
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrolling_add_comment);
        BitChartTaskPointId = getIntent().getStringExtra("BitChartTaskPointId");
        setToolbar();
        edt_comment = findViewById(R.id.edt_comment);
        IV_comment = findViewById(R.id.IV_comment);
        btnCapture = findViewById(R.id.btnCapture);
        btnGallery = findViewById(R.id.btnGallery);
        btnSend = findViewById(R.id.btnSend);
        btnCapture.setOnClickListener(this);
        btnGallery.setOnClickListener(this);
        btnSend.setOnClickListener(this);
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("Add Comment");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCapture) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String name = CommanFunction.CreateImageName();
            Uri uri;
            if (Build.VERSION.SDK_INT >= 23) {
                uri = FileProvider.getUriForFile(this, "com.info.traffic.provider", CommanFunction.getFileLocation(this, name));
            } else {
                uri = Uri.fromFile(CommanFunction.getFileLocation(this, name));
            }
            ImageName = name;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_Camera_ACTIVITY_CODE);
        } else if (v.getId() == R.id.btnGallery) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_GALLERY_ACTIVITY_CODE);
        } else if (v.getId() == R.id.btnSend) {
            if (edt_comment.getText().toString().trim().equals("")) {
                CommanFunction.AboutBox("Please Write Comment.", this);
            } else if (CommanFunction.haveInternet(this)) {
                new AddCommentAsyncTask().execute(edt_comment.getText().toString().trim());
            } else {
                CommanFunction.AboutBox("No internet connectivity found", this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_Camera_ACTIVITY_CODE) ImageName = "";
            return;
        }
        try {
            if (requestCode == REQUEST_GALLERY_ACTIVITY_CODE && data != null && data.getData() != null) {
                Bitmap b = CommanFunction.decodeUri(this, data.getData(), null);
                ImageName = CommanFunction.CreateImageName();
                CommanFunction.saveBitmap(b, getApplicationContext(), ImageName);
            }
            IV_comment.setImageBitmap(BitmapFactory.decodeFile(CommanFunction.getFileLocation(this, ImageName).getAbsolutePath()));
        } catch (Exception e) {
            Log.e("comment image", e.toString());
            ImageName = "";
        }
    }

    public class AddCommentAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(Patrolling_Add_CommentActivity.this);
                pd.setMessage("Please wait...");
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            if (!ImageName.equals("") && !uploadImage(ImageName)) {
                return "fail";
            }
            return CallApiForAddComment(params[0], ImageName);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            if (result.contains("True")) {
                new AlertDialog.Builder(Patrolling_Add_CommentActivity.this)
                        .setTitle("Success!")
                        .setMessage("Comment Added Successfully!")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
            } else {
                CommanFunction.AboutBox("Something went wrong!", Patrolling_Add_CommentActivity.this);
            }
        }
    }

    boolean uploadImage(String name) {
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost(UrlUtil.UPLOAD_MAL_KHANA_IMAGE);
            MultipartEntity multipart = new MultipartEntity();
            multipart.addPart("uploaded_file", new FileBody(CommanFunction.getFileLocation(getApplicationContext(), name)));
            httpPost.setEntity(multipart);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            EntityUtils.toString(httpResponse.getEntity());
            return httpResponse.getStatusLine().getStatusCode() == 200;
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            return false;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    public String CallApiForAddComment(String comment, String image) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_AddCommentOnBitChartTaskPoint);
        PropertyInfo p1 = new PropertyInfo();
        p1.setName(ParameterUtill.BitChartTaskComment);
        p1.setValue(comment);
        request.addProperty(p1);
        PropertyInfo p2 = new PropertyInfo();
        p2.setName(ParameterUtill.BitChartTaskImage);
        p2.setValue(image);
        request.addProperty(p2);
        PropertyInfo p3 = new PropertyInfo();
        p3.setName(ParameterUtill.BitChartTaskPointId);
        p3.setValue(BitChartTaskPointId);
        request.addProperty(p3);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_PatrollingWebService);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_AddCommentOnBitChartTaskPoint, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            return response.toString();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
        return "fail";
    }
}
