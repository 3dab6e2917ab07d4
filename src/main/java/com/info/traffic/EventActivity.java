/*
 * Shows one event's web page inside the app. onCreate reads the event name and link from the
 * launching Intent and puts the name in the toolbar title. It then loads the link into a
 * JavaScript-enabled WebView, and the page's load progress drives a ProgressBar. The back key
 * walks the WebView's history before it closes the screen; the toolbar up arrow and btnBackClick
 * close the screen at once. progDailog holds the blocking loading dialog, and every close path
 * dismisses it first.
 */
package com.info.traffic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class EventActivity extends DashBoard {
	Button btnhelpicon;

	WebView myWebView;
	Dialog progDailog;
	TextView txtCitizenCopHeading;
	Toolbar mToolbar;
	/**
	 * Both fields start empty and are replaced in onCreate. The Intent must carry EventName and
	 * Eventlink, because a missing extra comes back as null and the toString call then throws.
	 */
	String EventName = "";
	String Eventlink = "";
	private String mCurrentUrl;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_event);
		Intent intent = getIntent();
		EventName = intent.getStringExtra("EventName").toString();
		Eventlink = intent.getStringExtra("Eventlink").toString();
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);

		mTitle.setText(EventName);
		Log.e("Eventlink", "Eventlink" + Eventlink);
		Initilize();
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// progress runs from 0 to 100. The bar is hidden only when progress reaches
				// exactly 100, and is shown again while any later page load is in progress.
				progressBar.setProgress(progress);
				if (progress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
				}
			}
		});
		// A plain WebViewClient makes link clicks load inside this WebView instead of handing them
		// to an external browser.
		myWebView.setWebViewClient(new WebViewClient());
		myWebView.loadUrl(Eventlink);
	}

	private void Initilize() {
		myWebView = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
	}

	public class myWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)) {
				Log.e("click", "back====y=");
				return true;
			}
			return false;
		}

		@Override
		public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
			Log.e("click","back===fff="); 
			super.onUnhandledKeyEvent(view, event);
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			Log.e("click","back===kkkk="); 
			return super.shouldOverrideKeyEvent(view, event);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.e("click", "load====="+url);
			String mLoadingInfo = EventActivity.this.getResources().getString(
					R.string.loading);
			String mPleaseWait = EventActivity.this.getResources().getString(
					R.string.please_wait);
			// ProgressDialog.show already displays the dialog. It is kept in progDailog so that
			// onPageFinished, onBackPressed and the close handlers can dismiss it.
			progDailog = ProgressDialog.show(EventActivity.this, mLoadingInfo,
					mPleaseWait, true);
			progDailog.setCancelable(false);
			progDailog.show();
			// Example: if mCurrentUrl is the page last loaded here and the same url is tapped
			// again, the WebView steps back one entry instead of reloading. Returning true on both
			// paths tells the WebView that this method handled the navigation.
			if (mCurrentUrl != null && url != null && url.equals(mCurrentUrl)) {
				myWebView.goBack();
				return true;
			}

			view.loadUrl(url);
			mCurrentUrl = url;
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (progDailog != null) {
				progDailog.dismiss();
				progDailog = null;
			}
		}
	}

	@Override
	public void SettingAppEnvornment() {
		Log.e("Active URL..Before Set", CommonUtilities.All_URL);
		CommanFunction.setUrlByStateId(EventActivity.this,
				CommonUtilities.STATE_ID);
		Log.e("Active URL..After Set", CommonUtilities.All_URL);
	}

	@Override
	public void onBackPressed() {
		if (progDailog != null) {
			progDailog.dismiss();
		}
		// Back moves through the WebView's own history and leaves the activity only when there is
		// no earlier page.
		if (myWebView.canGoBack()) {
			myWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Closes the screen directly, skipping any WebView history, after dismissing a pending loading
	 * dialog.
	 */
	public void btnBackClick(View v) {
		if (progDailog != null) {
			progDailog.dismiss();
			progDailog = null;
		}
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int getItemId = item.getItemId();
		if (getItemId == android.R.id.home) {
			if (progDailog != null) {
				progDailog.dismiss();
				progDailog = null;
			}
			finish();
		}

		return super.onOptionsItemSelected(item);
	}
}
