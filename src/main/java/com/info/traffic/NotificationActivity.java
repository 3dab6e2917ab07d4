/*
 * Shows a notice whose HTML text, and optionally an image name, come from the launching intent's
 * extras. onCreate renders the text in a WebView at once. If an image name is present, it starts
 * DownloadImage. That task shows a progress dialog, fetches and decodes the image on a worker
 * thread into the shared field bitmappp, then dismisses the dialog on the UI thread, shows the
 * bitmap and reloads the text. The back button and the toolbar's home item both close the screen.
 */
package com.info.traffic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NotificationActivity extends DashBoard
{
    Bitmap bitmappp;
    ImageView imgNotice;
    Toolbar mToolbar;
    Dialog progDailog;
    TextView txtMsg,txtTitle;
    WebView webText;
    /**
     * Default to empty strings so the trim and comparison below still have a value when no extras
     * were passed.
     */
    String msg = "",tit = "",img = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Window features have to be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try
        {
            // getExtras() is null when the activity is started without extras; the exception is
            // caught and msg keeps its empty default.
            msg = getIntent().getExtras().getString("revertMsg");
            img = getIntent().getExtras().getString("img", "");
        }
        catch (Exception e) {
            // Logs msg as it stood when the failure happened, usually still the empty default.
            Log.e("error",msg);
        }
        webText = (WebView) findViewById(R.id.txtRevertMsg);
        imgNotice = (ImageView)findViewById(R.id.imgNotice);
        // The trimmed message is wrapped in an HTML body and loaded with an explicit UTF-8
        // charset.
        webText.loadData("<html><body>" + msg.trim() + "</html></body>", "text/html; charset=utf-8", "utf-8");
        webText.setBackgroundColor(Color.TRANSPARENT);

        // An empty image name hides the image view and skips the download entirely.
        if(img.equalsIgnoreCase(""))
        {
            imgNotice.setVisibility(View.GONE);
        }
        else
        {
            imgNotice.setVisibility(View.VISIBLE);
            try
            {
                // The task receives only the image name; doInBackground adds the server prefix.
                new DownloadImage().execute(img);
            }
            catch (Exception ee) {
            }
        }
    }

    public void btnBackClick(View v)
    {
        finish();
    }

    /**
     * Returns null when the URL is malformed, since imgUrl stays null and openConnection then
     * throws inside the caught block. It also returns null when the connection fails or the stream
     * cannot be decoded into a bitmap.
     */
    Bitmap downloadFile(String imageUrl)
    {
        Bitmap bm = null;
        URL imgUrl = null;

        try {
            imgUrl = new URL(imageUrl);
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }

        HttpURLConnection conn = null;
        InputStream is = null;
        try
        {
            conn = (HttpURLConnection) imgUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bm = BitmapFactory.decodeStream(is);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Runs on success and failure alike, so the stream and connection are released even
            // when decoding throws.
            try { if (is != null) is.close(); } catch (Exception e) { }
            if (conn != null) conn.disconnect();
        }
        return bm;
    }

    /**
     * Overrides the DashBoard hook, setting the handler URL from the current state id and logging
     * it before and after the change.
     */
    @Override
    public void SettingAppEnvornment()
    {
        Log.e("Active URL..Before Set",CommonUtilities.IWitnessHandlerURL);
        CommanFunction.setUrlByStateId(this,CommonUtilities.STATE_ID);
        Log.e("Active URL..After Set",CommonUtilities.IWitnessHandlerURL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // After finishing on home, the item is still handed to the superclass.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class DownloadImage extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... aurl)
        {
            try
            {
                // Runs off the UI thread; e.g. the name "a.jpg" is fetched from IMAGEURL +
                // "images/a.jpg". The result lands in the activity field read by onPostExecute.
                bitmappp = downloadFile(CommonUtilities.IMAGEURL + "images/" + aurl[0]);
            }
            catch (Exception e) {
            }
            return null;

        }

        @Override
        protected void onPostExecute(String result)
        {
            try
            {
                // The dialog created in onPreExecute is stored in progDailog so it can be closed
                // here, after the download ends or fails.
                progDailog.dismiss();

                imgNotice.setImageBitmap(bitmappp);
                webText.loadData("<html><body>"+msg+"</html></body>", "text/html; charset=utf-8", "utf-8");
                webText.setBackgroundColor(Color.TRANSPARENT);
                webText.getSettings().setJavaScriptEnabled(false);
                // Only touched when txtTitle has been assigned.
                if (txtTitle != null) txtTitle.setText(Html.fromHtml(tit));
                // Resets the static Msg and Tit fields of IndoreTPNActivity to empty strings once
                // the notice has been shown.
                IndoreTPNActivity.Msg = "";IndoreTPNActivity.Tit = "";
            }
            catch (Exception e) {
            }
            super.onPostExecute(result);

        }

        @Override
        protected void onPreExecute()
        {
            String downloading = getResources().getString(R.string.downloading);
            String pleaseWait = getResources().getString(R.string.please_wait);
            // Shows an indeterminate dialog on the UI thread before doInBackground starts.
            progDailog = ProgressDialog.show(NotificationActivity.this, downloading, pleaseWait, true);
            super.onPreExecute();
        }
    }//End of AsyncTask
}
