/*
 * Shows one notice in detail, taking its text, title and image path from the launching intent's
 * extras. The title goes into the collapsing toolbar and a text view, the text is rendered as HTML
 * in a WebView, and the image is fetched by a background task behind a progress dialog. Tapping
 * the image opens ZoomImage with the full image URL. Every exit path (toolbar home, hardware back,
 * btnBackClick) finishes the screen, and first sets RESULT_OK when the "where" extra was "News".
 */
package com.info.traffic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PuseDialogeActivity extends DashBoard{

	TextView txtMsg,txtTitle;
	WebView webText;
	private CollapsingToolbarLayout collapsingToolbarLayout = null;
	ImageButton btnsettings;
	Dialog dialog;
	ImageView imgNotice;
	Toolbar mToolbar;
	/**
	 * Each field defaults to "", so later code still has a non-null string when the extras cannot
	 * be read.
	 */
	String msg="",tit="",img="",fromwhere="";

	Bitmap bitmappp;

	/**
	 * Created in DownloadImage.onPreExecute and dismissed in onPostExecute, so it only lives while
	 * the image is loading.
	 */
	Dialog progDailog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		mToolbar = (Toolbar) findViewById(R.id.toolnewsDetail);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Must run before the click listener and loadData below, because both use the views it
		// looks up.
		Initilize();
        TimerMethod();

		// If the intent has no extras, getExtras() returns null and the exception is caught, so
		// msg, tit and img keep their "" defaults.
		try {
			msg = this.getIntent().getExtras().getString("msg");
			tit = this.getIntent().getExtras().getString("tit");
			img = this.getIntent().getExtras().getString("img");

			Log.e("stringMsg*****","msg  "+ msg);

			collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_news);
			collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorPrimary));

			collapsingToolbarLayout.setTitle(tit);

		} catch (Exception ex) {
			Log.e("error", msg);
		}

		imgNotice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PuseDialogeActivity.this, ZoomImage.class);
				Log.e("", "img...inside intent.." + img);
				// The same IMAGEURL prefix is added in DownloadImage, so img is a path relative to
				// that base.
				intent.putExtra("img", CommonUtilities.IMAGEURL+img);
				startActivity(intent);
			}
		});

		Log.e("msg value", msg);


		try {
			// The caller's origin is kept in fromwhere so every exit path can decide whether to
			// report RESULT_OK.
			String letter = this.getIntent().getExtras().getString("where");
			fromwhere = letter;
			if("News".equalsIgnoreCase(letter)){


			}

		} catch (Exception ex) {
		}

		// msg is placed straight into the HTML body; the same markup is loaded again in
		// onPostExecute once the image arrives.
		webText.loadData("<html><body>"+msg+"</html></body>", "text/html; charset=utf-8", "utf-8");
		webText.setBackgroundColor(Color.TRANSPARENT);

		txtTitle.setText(Html.fromHtml(tit));

		try {
			// Runs on the UI thread: onPreExecute shows the dialog, the download runs in the
			// background, and onPostExecute fills the views.
			new DownloadImage().execute(img);
		} catch (Exception e) {

		}
	}

	private void Initilize() {
		webText = (WebView) findViewById(R.id.txtMsg);

		txtTitle=(TextView) findViewById(R.id.txtTitle);

		imgNotice = (ImageView) findViewById(R.id.imgNotice);

	}


	public void BtnClick(View view) {
		switch (view.getId()) {

		}
	}

	/**
	 * Sets an empty RESULT_OK intent only for callers that passed where=News, then closes the
	 * screen.
	 */
	public void btnBackClick(View v) {

		if("News".equalsIgnoreCase(fromwhere)){
			Intent data = new Intent();
			setResult(RESULT_OK, data);
		}

		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so all keys are consumed here; only back does anything,
		// using the same result rule as btnBackClick.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:

				if("News".equalsIgnoreCase(fromwhere)){
					Intent data = new Intent();
					setResult(RESULT_OK, data);
				}

				this.finish();

				break;
		}
		return true;
	}

	/**
	 * Passes the bitmap through the shared field bitmappp, which the background thread writes and
	 * onPostExecute reads on the UI thread; the String result is always null.
	 */
	class DownloadImage extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... Img) {
			try {
				// Any failure leaves bitmappp null, and setImageBitmap(null) then shows no image.
				bitmappp = downloadFile(CommonUtilities.IMAGEURL+Img[0]);

			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(String unused) {
			try {

				progDailog.dismiss();
				imgNotice.setImageBitmap(bitmappp);
				webText.loadData("<html><body>"+msg+"</html></body>", "text/html; charset=utf-8", "utf-8");
				webText.setBackgroundColor(Color.TRANSPARENT);
				txtTitle.setText(Html.fromHtml(tit));
				// Clears the static message and title held by IndoreTPNActivity once they have
				// been shown here.
				IndoreTPNActivity.Msg="";
				IndoreTPNActivity.Tit ="";

			} catch (Exception e) {

			}

			super.onPostExecute(unused);

		}

		@Override
		protected void onPreExecute() {
			String downloading = getResources().getString(R.string.downloading);
			String please_wait = getResources().getString(R.string.please_wait);
			progDailog = ProgressDialog.show(PuseDialogeActivity.this, downloading, please_wait, true);
			super.onPreExecute();
		}
	}
	/**
	 * Returns null when the URL is malformed (the null URL then throws in the second try and is
	 * caught), when the connection fails, or when decodeStream cannot decode the data.
	 */
	Bitmap downloadFile(String fileUrl) {

		Bitmap bmImg = null;
		URL myFileUrl = null;
		try {
			myFileUrl = new URL(fileUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();

			bmImg = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmImg;
	}



	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toolbar's up arrow follows the same result-then-finish rule as the back key.
		if (item.getItemId() == android.R.id.home) {

			if("News".equalsIgnoreCase(fromwhere)){
				Intent data = new Intent();
				setResult(RESULT_OK, data);
			}

			finish();

		}
		return super.onOptionsItemSelected(item);
	}


}
