/*
 * Shows the details of one vehicle record held in VehicalSearch.dto: description, vehicle number,
 * date, an underlined contact number and a horizontal strip of its images. initialize fills the
 * views, shows a placeholder when there are no image names, and starts one DownloadImage task per
 * comma-separated name. Each task fetches a bitmap through downloadFile on a worker thread, which
 * hands it to the UI thread to go into listImg, then rebuilds the strip's adapter on the UI
 * thread. The pickup and drop buttons open a map app at the stored coordinates, the contact
 * number opens a call-or-SMS dialog, and tapping an image shows it enlarged from listImg.
 */
package com.info.traffic;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.fedorvlasov.lazylist.LazyAdapter;
import com.info.adapter.MyListAdapter;
import com.info.dto.ImgDto;
import com.info.ui.HorizontalListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ShowVehicalSearch extends DashBoard{
	Geocoder geocoder;
	int ZOOM_LEVEL=18;
	Button btndroplocation,btnpicklocation;
	StringBuilder strReturnedAddress;
	LinearLayout droplayout,contactlayout;
	String images;
	HorizontalListView imageListView;
	MyListAdapter adapter;
	TextView txtdescription,txtdate,txtvehicalno,txtcontactnumber,txtmessage;
	Dialog intentdialog;
	String number;
	public static ArrayList<ImgDto> urlist;
	LazyAdapter lazyAdapter;
	Dialog vehicalDialog,helpDialog;
	final int RQS_GooglePlayServices = 1;
	Toolbar mToolbar;
	/**
	 * Bitmaps shown in the strip and in the enlarged-image dialog. Download tasks write to it and
	 * the adapter and showImage read it, so a tap position in the strip is used directly as an
	 * index here.
	 */
	public ArrayList<ImgDto> listImg;
	/**
	 * Creating listImg in the constructor means it exists before initialize hands it to the first
	 * adapter.
	 */
	public ShowVehicalSearch()
	{
		strReturnedAddress = new StringBuilder();
		listImg =new ArrayList<ImgDto>();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showsearchvehical);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Runs before initialize, so the state-based URL setup is finished before any image
		// download starts.
		SettingAppEnvornment();
		initialize();
		


	}
	/**
	 * Fills every view from VehicalSearch.dto, which must already be set when this screen opens.
	 * It sets up the image strip, starts one download per image name and switches the layout
	 * according to the record's status.
	 */
	public void initialize()
	{
		urlist  = new ArrayList<ImgDto>();
		
		imageListView = (HorizontalListView)findViewById(R.id.listImg);
       
		imageListView.setOnItemClickListener(new OnGalleryClick());
		btndroplocation=(Button)findViewById(R.id.btndroploc);
		droplayout=(LinearLayout)findViewById(R.id.droplayout);
		contactlayout=(LinearLayout)findViewById(R.id.contactlayout);
		btnpicklocation=(Button)findViewById(R.id.btnpickloc);
		btndroplocation.setOnClickListener(new OnButtonClick());
		btnpicklocation.setOnClickListener(new OnButtonClick());
		txtdescription=(TextView)findViewById(R.id.txtdescription);
		txtdate=(TextView)findViewById(R.id.txtdate);
		txtdescription.setText(VehicalSearch.dto.getDescription());
		txtvehicalno=(TextView)findViewById(R.id.txtvehicalno);
		txtvehicalno.setText(VehicalSearch.dto.getVehicleNo());
		txtcontactnumber=(TextView)findViewById(R.id.txtcontactno);
		txtmessage=(TextView)findViewById(R.id.txtmessage);
		txtcontactnumber.setOnClickListener(new OnButtonClick());
		// The u tags underline the number to mark it as tappable. The click handler later reads
		// back the displayed text, which holds only the number without the tags.
		txtcontactnumber.setText(Html.fromHtml("<u>"+VehicalSearch.dto.getContactNumber()+"</u>"));
		txtcontactnumber.setClickable(true);
		this.images=VehicalSearch.dto.getImageName().trim();
		// The stored names are treated as ending in a separator, so the last character is dropped.
		// For example, "a.jpg,b.jpg," becomes "a.jpg,b.jpg" and splits into two names.
		if(images.length()>0)
			images = images.substring(0, images.length()-1);
		else
		{
			// With no image names, a bundled placeholder bitmap becomes the only item in the
			// strip.
			ImgDto dto=new ImgDto();
			dto.setImageBitMap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.noimage));
			listImg.add(dto);
		}
		// The adapter is attached before the downloads start, so the strip shows at once; each
		// finished download replaces it.
		adapter = new MyListAdapter(ShowVehicalSearch.this,listImg);
		imageListView.setAdapter(adapter);
		String[] imgarr=images.split(",");
		for(int i=0;i<imgarr.length;i++)
		{
			// Each task carries its index in the name list, which downloadFile uses as the insert
			// position in listImg.
			new DownloadImage(i).execute(imgarr[i]);
		}
		
		
		TimerMethod();
		// For a record in the "On the Way" status, the drop-location section is hidden and the
		// message and contact sections are shown.
		if(VehicalSearch.dto.getStatus().equals("On the Way"))
		{
			droplayout.setVisibility(View.GONE);
			txtmessage.setVisibility(View.VISIBLE);
			contactlayout.setVisibility(View.VISIBLE);
		}
		txtdate.setText(VehicalSearch.dto.getSendDate());


	}
	/**
	 * Builds a geo URI centred on the point, with a labelled query marker and zoom 16, and passes
	 * it to whichever app handles ACTION_VIEW. For example, 18.5, 73.8 and "Drop Location" give
	 * geo:18.5,73.8?q= plus the encoded "18.5,73.8(Drop Location)" and &z=16.
	 */
	public void showMap(double lat,double lng,String label)
	{

		String format = "geo:" + lat + "," + lng;
		Uri uri = Uri.parse(format+"?q="+Uri.encode(lat+","+lng+"("+label+")")+"&z="+16);
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
				uri);
		startActivity(intent);

	}
	public void btnBackClick(View v)
	{
		this.finish();
	}
	/**
	 * Keeps the number in a field so the two button listeners, which run later, can use it. The
	 * call button only opens the dialer with the number filled in, and the message button opens an
	 * SMS screen addressed to it. Any exception while building the dialog is caught and ignored.
	 */
	public void ShowMyDailog(String number)
	{
		try
		{
			
			this.number=number;
			intentdialog = new Dialog(this);
			
			intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			intentdialog.setContentView(R.layout.intentdialog);
			intentdialog.show();
	       
	       ImageButton btncall=(ImageButton)intentdialog.findViewById(R.id.btncall);
	       ImageButton btnsendmessage=(ImageButton)intentdialog.findViewById(R.id.btnsendmessage);
	       btncall.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:"+ShowVehicalSearch.this.number));
					startActivity(intent);
					
				}
			});
	       btnsendmessage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent sendIntent = new Intent();
				    sendIntent.setAction(Intent.ACTION_VIEW);
				    sendIntent.setData(Uri.parse("smsto:"+ShowVehicalSearch.this.number));
				    startActivityForResult(sendIntent, 110);
					
				}
			});
		}
		catch(Exception ex)
		{
			
		}





	}

	/**
	 * Runs on a DownloadImage worker thread. It opens an HTTP connection, decodes the response
	 * body into a bitmap and has the UI thread insert it into listImg at index i, or at the end
	 * when fewer images came before it. When the connection or read throws IOException, the trace
	 * is printed, nothing is added and null is returned.
	 */
	@Override
	Bitmap downloadFile(String imageUrl,int i)
	{
		Bitmap bitmap = null;
		URL url = null;
		try {
			url = new URL(imageUrl);
			} catch (MalformedURLException e1) {
				
			e1.printStackTrace();
			}
		try {
			
			HttpURLConnection con = (HttpURLConnection)url.openConnection();
			con.setDoInput(true);
			con.connect();
			InputStream is = con.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			con.disconnect();
			ImgDto dto=null;
			try
			{
				
				dto=new ImgDto();
				dto.setImageBitMap(bitmap);
				final ImgDto downloaded=dto;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listImg.add(Math.min(i,listImg.size()),downloaded);
					}
				});
				
				
				
			}
			catch(Exception ex)
			{
				
			}
			} catch (IOException e) {
			e.printStackTrace();
			}
		return bitmap;
		}
	/**
	 * Downloads one image off the UI thread. The name passed to execute is appended to
	 * CommonUtilities.SEARCH_VEHICAL_IMAGE to form the URL, and idPos is the list position for the
	 * result.
	 */
	class DownloadImage extends AsyncTask<String,String,String>
	{
		int idPos;
		public DownloadImage(int i)
		{
			idPos=i;
		}
		@Override
		protected String doInBackground(String... arg0) {
			
			Log.e("Image File",""+arg0[0]);
			downloadFile(CommonUtilities.SEARCH_VEHICAL_IMAGE+arg0[0],idPos);
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the UI thread, so the adapter is rebuilt over listImg here and
			// not in doInBackground. Each finished task replaces the adapter, so the strip shows
			// every image added so far.
			adapter = new MyListAdapter(getApplicationContext(),listImg);
			imageListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			super.onPostExecute(result);
			}
		}

	/**
	 * Opens a borderless dialog showing the bitmap at the tapped position, scaled as the ImageView
	 * background. Its close button only dismisses the dialog.
	 */
	private void showImage(int position)
	{
		
		vehicalDialog = new Dialog(ShowVehicalSearch.this);
		vehicalDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		vehicalDialog.setContentView(R.layout.showimage);
		Button btnclose=(Button)vehicalDialog.findViewById(R.id.btnCloseD);
		ImageView imgDialog=(ImageView)vehicalDialog.findViewById(R.id.vehicalimage);
		imgDialog.setBackgroundDrawable(new BitmapDrawable(listImg.get(position).getImageBitMap()));
		btnclose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				vehicalDialog.dismiss();
			}
		});
		vehicalDialog.show();
		
	}
	/*
	 * For Showing Help Dailog
	 */
	private void ShowHelpDailog(String title)
	{
		 // Uses the same dialog pattern as showImage, with the given title and the fixed
		 // SHOW_VEHICAL help text.
		 helpDialog = new Dialog(ShowVehicalSearch.this);
		 helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 helpDialog.setContentView(R.layout.smallhelpdialog);
		 Button btnclose=(Button)helpDialog.findViewById(R.id.btnCloseD);
	     TextView txttitle=(TextView)helpDialog.findViewById(R.id.txttitle);
	     TextView txtdetail=(TextView)helpDialog.findViewById(R.id.txtdetail);
	     txttitle.setText(title);
	     txtdetail.setText(R.string.SHOW_VEHICAL);
	     btnclose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				helpDialog.dismiss();
			}
		});
		helpDialog.show();
	}
	@Override
	public void SettingAppEnvornment() {
		Log.e("Active URL..Before Set",CommonUtilities.All_URL);
    	// Selects the active URL set from the stored state id; the two log lines record All_URL
    	// before and after the change.
    	CommanFunction.setUrlByStateId(ShowVehicalSearch.this,CommonUtilities.STATE_ID);
    	Log.e("Active URL..After Set",CommonUtilities.All_URL);
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/*
	 * Horizontal list click listener
	 */
	class OnGalleryClick implements AdapterView.OnItemClickListener
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long id) {
			showImage(position);
		}
		
	}
	/*
	 * Button click listener
	 */
	class OnButtonClick implements View.OnClickListener
	{
		
		@Override
		public void onClick(View v) {
			// One listener serves both location buttons and the contact number, and the clicked
			// view's id picks the action.
			if(v.getId()==R.id.btndroploc)
			{
				try
				{
					// Appending "0" lets an empty coordinate parse as 0, which the check below
					// treats as no location. A value that cannot be parsed is logged, and the map
					// is not opened.
					double dlat=Double.parseDouble(VehicalSearch.dto.getDropLatitude().trim()+"0");
					double dlng= Double.parseDouble(VehicalSearch.dto.getDropLongtitude().trim()+"0");
			
					// The map opens only when both coordinates are non-zero.
					if(dlat!=0 && dlng!=0)
					showMap(dlat,dlng,"Drop Location");
				}
				catch(Exception ex)
				{
					
					Log.e("Exception in droplatlng",ex.toString());
				}
				
			}
			if(v.getId()==R.id.btnpickloc)
			{
				try
				{
					double plat=Double.parseDouble(VehicalSearch.dto.getPicLatitude().trim()+"0");
					double plng= Double.parseDouble(VehicalSearch.dto.getPicLongtitude().trim()+"0");
					if(plat!=0 && plng!=0)
					showMap(plat,plng,"PickUp Location");
				}
				catch(Exception ex)
				{
					
					Log.e("Exception in picltlng",ex.toString());
				}
				
			}
			if(v.getId()==R.id.txtcontactno)
			{
				// Passes the displayed text, which is the number without the underline markup.
				ShowMyDailog(txtcontactnumber.getText().toString());
			}
			
		}
	}
	
/*
 * It is used to display the menu if user clicks menu key.
 * @see com.info.traffic.DashBoard#onCreateOptionsMenu(android.view.Menu)
 */	
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	
	// Inflates the shared menu resource into the options menu before passing it on to the
	// superclass.
	MenuInflater inflater = new MenuInflater(this);
	inflater.inflate(R.menu.mymenu, menu);
	return super.onCreateOptionsMenu(menu);
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case R.id.About:
		// Each info page needs a network connection. Without one, a toast is shown instead and no
		// screen opens.
		if(haveInternet(this))
		{
			// AboutCitizenCOPActivity receives a title and the page link to display.
			Intent intent=new Intent(ShowVehicalSearch.this,AboutCitizenCOPActivity.class);
			intent.putExtra("Title",getResources().getString(R.string.about_citizen_cop_menu));
			intent.putExtra("Link", "http://www.safety-portal.example/?page_id=1039");
			startActivity(intent);
		}
		else
			Toast.makeText(ShowVehicalSearch.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
		break;
	case R.id.Declimer:
		if(haveInternet(this))
		{
			Intent intent=new Intent(ShowVehicalSearch.this,AboutCitizenCOPActivity.class);
			intent.putExtra("Title",getResources().getString(R.string.diclaimer_menu));
			intent.putExtra("Link", "http://www.safety-portal.example/?page_id=1042");
			startActivity(intent);
		}
		else
			Toast.makeText(ShowVehicalSearch.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
		break;
		
	case R.id.DevlopedBy:
		if(haveInternet(this))
		{
			Intent intent=new Intent(ShowVehicalSearch.this,AboutCitizenCOPActivity.class);
			intent.putExtra("Title",getResources().getString(R.string.developer_menu));
			intent.putExtra("Link", "http://www.safety-portal.example/?page_id=1035");
			startActivity(intent);
		}
		else
			Toast.makeText(ShowVehicalSearch.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
		break;
	case R.id.help:
		// The help item opens a local dialog and needs no connection.
		ShowHelpDailog("Vehicle Search");
		break;
	// The toolbar's up arrow, enabled in onCreate, closes this screen.
	case android.R.id.home:
		ShowVehicalSearch.this.finish();
		break;

	}
	// Every item is still passed to the superclass after it is handled here.
	return super.onOptionsItemSelected(item);
}
@Override
public boolean onPrepareOptionsMenu(Menu menu) {
	return super.onPrepareOptionsMenu(menu);
}
}
