/*
 * Shows news items for the configured city. onCreate binds an empty adapter, then DownloadNews
 * posts the city id and a request key on a worker thread. The reply is a JSON array that Gson
 * turns into NewsDto objects, each given a plain-text subtitle stripped from its HTML message.
 * After the download, the list gets a new adapter and one DownloadImage task per item with a
 * thumbnail fetches a bitmap, stores it on that item and refreshes the list. Tapping an item opens
 * PuseDialogeActivity with its details; the menu opens info pages or a help dialog.
 */
package com.info.traffic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.adapter.NewsAdapter;
import com.info.dto.NewsDto;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class NewsActivity extends DashBoard{

	Dialog progDailog,helpDialog;	
	ListView listViewNews;
	Toolbar mToolbar;
	ArrayList<NewsDto> listNews=new ArrayList<NewsDto>();
	NewsAdapter adapter;
	Document doc;
	NodeList nodes;
	/**
	 * Set by the worker thread when the post or Gson parsing throws. A JSONException is caught
	 * inside parseNewsResp and leaves this unset, and listNews keeps its old contents, which on
	 * the first load is empty.
	 */
	boolean newsDownloadFailed;
	WebView webText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_page);		
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);

		getSupportActionBar().setDisplayShowTitleEnabled(false); 
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView txtHeader = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		txtHeader.setText(getResources().getString(R.string.news_updates_inner));
		Initilize();

		// The first adapter wraps the initially empty list, so the list view shows nothing until
		// DownloadNews finishes.
		adapter=new NewsAdapter(NewsActivity.this,listNews);
		listViewNews.setAdapter(adapter);
		if (haveInternet(getApplicationContext())) {
			new DownloadNews().execute("");
		}else{
			CommanFunction.AboutBox("Internet connection required!", this);
		}
		TimerMethod();

		listViewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {

				Log.e("news item click", "news item click");
				Intent i=new Intent(NewsActivity.this,PuseDialogeActivity.class);
				i.putExtra("where","News");
				// arg2 is the tapped position, which indexes listNews because the current adapter
				// was built over that same list.
				i.putExtra("msg",listNews.get(arg2).getMessage());
				i.putExtra("tit",listNews.get(arg2).getTitle());
				i.putExtra("img",listNews.get(arg2).getImage());
				// Request code 345; onActivityResult only passes the result on to the superclass.
				startActivityForResult(i,345);
			}
		});
	}
	public void btnBackClick(View v)
	{
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void ShowHelpDailog(String title) {
		helpDialog=new Dialog(this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.smallhelpdialog);
		Button btnClose=(Button)helpDialog.findViewById(R.id.btnCloseD);
		TextView txtTitle=(TextView)helpDialog.findViewById(R.id.txttitle);
		TextView txtDetail=(TextView)helpDialog.findViewById(R.id.txtdetail);
		txtTitle.setText(title);
		txtDetail.setText(R.string.News_Helpmsg);
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				helpDialog.dismiss();
			}
		});
		helpDialog.show();
	}

	private void Initilize() {

		listViewNews=(ListView)findViewById(R.id.listViewNews);


	}


	private void DownloadNewsToServer() {

		CommonUtilities.postParameters=new ArrayList<>();

		try {

			// postParameters is a shared static list, so it is replaced with a fresh one before
			// this request's two pairs are added.
			CommonUtilities.postParameters=new ArrayList<>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("cityid",CommonUtilities.CITY_ID));	
			CommonUtilities.postParameters.add(new BasicNameValuePair("key","news_Json_Formatted"));
			String response = CustomHttpClient.executeHttpPost(CommonUtilities.NewsURL, CommonUtilities.postParameters);	
			Log.e("Responce News........",""+response);
			// Runs on the worker thread and replaces listNews before onPostExecute reads it.
			parseNewsResp(response);
		} catch (Exception e) {
			newsDownloadFailed=true;
			Log.e("Problem in news donwloading", ""+e);
		} 

	}

	// end download news
	// parse news response
	public void parseNewsResp(String Response)
	{
		Log.e("in parse news", "in parse news");
		try{

		JSONArray jarry = new JSONArray(Response);
		Gson gson=new Gson();
		// Assigns a new list object, so the adapter built in onCreate still holds the old list;
		// this is why onPostExecute builds a new adapter.
		listNews=gson.fromJson(jarry.toString(),new TypeToken<List<NewsDto>>(){}.getType());
		for (int i = 0; i< listNews.size(); i++) 
		{
			// Html.fromHtml drops the markup, so "<b>Road closed</b>" becomes the subtitle "Road
			// closed".
			String complainDetils = Html.fromHtml(listNews.get(i).getMessage().trim()).toString();
			Log.e("===","======"+complainDetils);
			listNews.get(i).setSubtitle(complainDetils);
		}
	} 
		catch(JSONException e)
		{
			Log.e("exception in parse news", e.toString());
		}	
	Log.e("news item list size", ""+listNews.size());
	}

	@Override
	Bitmap downloadFile(String imageUrl,int pos) {
		URL myFileUrl = null ;
		Bitmap bmMap = null;
		try {
			myFileUrl= new URL(imageUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn= (HttpURLConnection)myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();

			bmMap = BitmapFactory.decodeStream(is);
			try {
			// Any exception while attaching the bitmap is ignored; the bitmap is still returned.
			listNews.get(pos).setImgBitMap(bmMap);		
		}catch (Exception e) {
		}
		}catch (IOException e)	{
			e.printStackTrace();
		} finally {
			// Runs on success and on failure, so the stream is closed and the connection released
			// either way.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bmMap;	
	}


	class DownloadNews extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute() {
			String dialog_title=getResources().getString(R.string.loading);
			String dialog_msg=getResources().getString(R.string.please_wait);
			// The dialog must exist before cancelDownloading runs, because that method configures
			// it.
			progDailog=ProgressDialog.show(NewsActivity.this, dialog_title, dialog_msg, true);
			cancelDownloading();

			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {

			// Returns null; the outcome reaches onPostExecute only through listNews and
			// newsDownloadFailed.
			DownloadNewsToServer();

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			try{
			progDailog.dismiss();
			}catch (Exception e) {
			}
			Log.e("listNews.size()",""+listNews.size());
			// A new adapter is needed because parseNewsResp replaced the list object that the old
			// adapter held.
			adapter=new NewsAdapter(NewsActivity.this,listNews);
			listViewNews.setAdapter(adapter);
			
			for (int i = 0; i <listNews.size(); i++) {
				
				// Each task keeps the item's index; items without a thumbnail start no download.
				DownloadImage dTask=new DownloadImage(i);
				if(listNews.get(i).getThumbImage()!=null){
				dTask.execute(listNews.get(i).getThumbImage().trim());
			}
			}
			// A failure message takes precedence; the empty-list message appears only when the
			// download did not fail.
			if (newsDownloadFailed) {
				CommanFunction.AboutBox("Problem in downloading news, please try again later!", NewsActivity.this);
			} else if (listNews.size()==0) {
				CommanFunction.AboutBox("Currently there is no news available!", NewsActivity.this);
			}

		}
		public void cancelDownloading()
		{
			// Cancelling the dialog cancels the download task and closes the whole screen instead
			// of showing an empty list.
			progDailog.setCancelable(true);
			progDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					DownloadNews.this.cancel(true);
					NewsActivity.this.finish();
				}
			});

		} 
	}

	class DownloadImage extends AsyncTask<String, String, String>
	{
		int idPos;
		public DownloadImage(int id)
		{
			idPos=id;
		}
		@Override
		protected String doInBackground(String... params) {
			Log.e("Image File",""+params[0]);
			// The thumbnail path is appended to IMAGEURL, and the bitmap is stored on the item at
			// idPos.
			downloadFile(CommonUtilities.IMAGEURL+params[0],idPos);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the main thread after each image, so thumbnails appear one by one as they
			// arrive.
			adapter.notifyDataSetChanged();
			super.onPostExecute(result);
		}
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
	public void onStop() {

		super.onStop(); 
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater menuInflater=new MenuInflater(this);
		menuInflater.inflate(R.menu.mymenu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		Intent i= null;
		// About, Declimer and DevlopedBy open the same activity with a different Title and Link,
		// but only with internet; otherwise a short toast appears (duration 0 is LENGTH_SHORT).
		switch (item.getItemId()) 
		{
		case android.R.id.home:
			finish();
			break; 

		case R.id.About:

			if (haveInternet(NewsActivity.this)) 
			{
			i=new Intent(NewsActivity.this,AboutCitizenCOPActivity.class);
			i.putExtra("Title", getResources().getString(R.string.about_citizen_cop_menu));
			i.putExtra("Link", "http://www.traffic-app.example/?page_id=1039");
			startActivity(i);	
			}
			else 
			{
				Toast.makeText(NewsActivity.this, "No Internet Connection", 0).show();
			}
			
			break;
		case R.id.Declimer:
			
			if (haveInternet(NewsActivity.this)) 
			{
			i=new Intent(NewsActivity.this,AboutCitizenCOPActivity.class);
			i.putExtra("Title", getResources().getString(R.string.diclaimer_menu));
			i.putExtra("Link", "http://www.traffic-app.example/?page_id=1042");
			startActivity(i);
			}
			else 
			{
				Toast.makeText(NewsActivity.this, "No Internet Connection", 0).show();
			}
				
			
			break;
		case R.id.DevlopedBy:
			if (haveInternet(NewsActivity.this)) 
			{
			i=new Intent(NewsActivity.this,AboutCitizenCOPActivity.class);
			i.putExtra("Title", getResources().getString(R.string.developer_menu));
			i.putExtra("Link", "http://www.traffic-app.example/?page_id=1035");
		 	startActivity(i);
			}
			else 
			{
				Toast.makeText(NewsActivity.this, "No Internet Connection", 0).show();
			}
			break;
		case R.id.help:
	    	 ShowHelpDailog("News @ Traffic Eye");
			break;
		
		}
		// Every item, home included, is also passed to the superclass handler.
		return super.onOptionsItemSelected(item);
	}
}
