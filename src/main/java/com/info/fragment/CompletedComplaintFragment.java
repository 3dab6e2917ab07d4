/*
 * Shows a device's complaints that are in the "Action Completed" sub-status and rotates an
 * advertisement image under the list. When the host activity is created, the fragment picks the
 * service URL for the state and starts a DownloadComplaints task. That task fetches JSON over a
 * SOAP call in the background, turns it into complaintDetailListDTO and binds it to the list on
 * the main thread. At the same time a shared static Timer posts messages to a Handler, which
 * cycles randomNo through Stratscreen.addList. Tapping a complaint opens ForwardComplaintActivity,
 * and a RESULT_OK reply closes the host activity.
 */
package com.info.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.adapter.ComplaintListAdapter;
import com.info.comman.ParameterUtil;
import com.info.dto.ComplaintDetailDTO;
import com.info.traffic.CommanFunction;
import com.info.traffic.CommonUtilities;
import com.info.traffic.CompaintListActivity;
import com.info.traffic.ForwardComplaintActivity;
import com.info.traffic.R;
import com.info.traffic.Stratscreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class CompletedComplaintFragment extends Fragment {

	LinearLayout fotterLayout, searchLayout;
	ListView listViewComplaints;
	String cityId;
	View activityRootView;
	ComplaintListAdapter adapter;
	/**
	 * Starts empty so that the adapter always has a list, even when the response has "Result" set
	 * to "False" and nothing is parsed.
	 */
	ArrayList<ComplaintDetailDTO> complaintDetailListDTO= new ArrayList<ComplaintDetailDTO>();
	ProgressDialog progDailog;
	/**
	 * Static, so one Timer thread is shared by every instance of this fragment and stays alive
	 * after an instance is destroyed.
	 */
	public static Timer timer;
	/**
	 * Index into Stratscreen.addList of the next ad to show; the Handler advances it and
	 * TimerMethod resets it.
	 */
	public int randomNo = 0;
	/**
	 * Cleared at the start of each background run and set by the SOAP or JSON catch blocks;
	 * onPostExecute reads it to choose which message to show.
	 */
	boolean downloadFailed;
	ImageView image;

	/**
	 * Holds the Settings.Secure.ANDROID_ID value, not a modem IMEI, and is sent as the ImeiNo SOAP
	 * parameter.
	 */
	static String IMEINo = "";
	public static final int REQUEST_EXIT = 11;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Stops the ad task and removes queued Handler messages, so that no delayed message calls
		// image.setImageBitmap after the view is gone.
		updateAds.cancel();
		if (timer != null) {
			timer.purge();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.contact_page, container, false);
		Initilize(view);
		// onCreateView runs before onActivityCreated, so this ID is set before the download it
		// feeds is started.
		IMEINo = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		 InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		
		   cityId=CommonUtilities.CITY_ID;
	    getActivity().getSharedPreferences("savecity", Context.MODE_APPEND).getString("cityName", "city");
	    // The URL has to be chosen before setComplaintList, because DownloadComplaintsToServer
	    // reads CommonUtilities endpoints.
	    SettingAppEnvornment();
	    setComplaintList();
	    hideFooter();
	    TimerMethod();
	}
	
	private void Initilize(View view) {
		searchLayout=(LinearLayout)view.findViewById(R.id.searchLayout);
		  searchLayout.setVisibility(View.GONE);
		listViewComplaints=(ListView)view.findViewById(R.id.listViewNews);
		fotterLayout = (LinearLayout)view.findViewById(R.id.fotterLayout);
		activityRootView = (View) view.findViewById(R.id.headLinearLayout);
		image=(ImageView)view.findViewById(R.id.imgAdd);
		 listViewComplaints.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    	@Override
		    	public void onItemClick(AdapterView<?> parent, View view,
		    			int position, long id) {
		    		
		    		// The position indexes complaintDetailListDTO directly; this only works
		    		// because the adapter is built from that same list in onPostExecute.
		    		ComplaintDetailDTO tempDTO = complaintDetailListDTO.get(position);
		    		
		    	
					    Intent intent=new Intent(getActivity(), ForwardComplaintActivity.class);
					    intent.putExtra("ComplaintDto", tempDTO);
					    intent.putExtra("flag", CompaintListActivity.flag);
					    // A result code of REQUEST_EXIT is matched in onActivityResult.
					    startActivityForResult(intent,REQUEST_EXIT);
					
		    	}
		    }
		    );
	}
	private void setComplaintList() {
		if(CommanFunction.haveInternet(getActivity()))
		{
	    // The empty string argument is ignored by doInBackground.
	    new DownloadComplaints().execute("");
		}
		else
		{
			CommanFunction.AboutBox("Internet connection required!",getActivity());
		}
	}
	
	
	public void SettingAppEnvornment() {
		 Log.e("Active URL..Before Set", CommonUtilities.IWitnessHandlerURL);

			CommanFunction.setUrlByStateId(getActivity(), CommonUtilities.STATE_ID);
			 Log.e("Active URL..After Set", CommonUtilities.IWitnessHandlerURL);
	}
	
	public void hideFooter() {

		activityRootView.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@Override
							public void onGlobalLayout() {
								Rect r = new Rect();
								// r will be populated with the coordinates of
								// your view
								// that area still visible.
								activityRootView
										.getWindowVisibleDisplayFrame(r);

								// The root height minus the visible frame height is the part
								// hidden by the keyboard. For example, 1920 - (1100 - 0) = 820,
								// which is more than 150, so the footer is hidden.
								int heightDiff = activityRootView
										.getRootView().getHeight()
										- (r.bottom - r.top);
								if (heightDiff > 150) { // if more than 150 pixels, its
														// probably a keyboard...
									fotterLayout.setVisibility(View.GONE);
								} else {
									fotterLayout.setVisibility(View.VISIBLE);
								}
							}
						});
	}

	public void TimerMethod() {
	

		// A timer left by an earlier instance is reused, and only the ad index is restarted at 0.
		if (timer != null) {
			randomNo = 0;
			Log.e("timer", "not null");
		} else {
			Log.e("timer", " null");
			timer = new Timer("PoliceWebService");
		}
		try {
			// purge drops cancelled tasks from the shared timer's queue, for example the updateAds
			// of a destroyed instance.
			timer.purge();
			Log.e("Timer when Null ", "ANKIT HERE ");
			// Fires after 1 s and then every 5 s. Timer.schedule throws IllegalStateException if
			// this TimerTask was already scheduled or cancelled, or if the timer was cancelled;
			// the catch logs it instead of crashing.
			timer.schedule(updateAds, 1000, 5000);
		} catch (Exception e) {
			Log.e("WebServicePolice", "Exception Hai" + e);
		}
	}
	private TimerTask updateAds = new TimerTask() {

		@Override
		public void run() {
			// The Timer thread cannot touch views, so it hands off to the Handler. The extra 1 s
			// delay means each ad changes about 1 s after the tick.
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	};
	

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The current index is copied before randomNo advances below, so the click listener
			// opens the URL of the ad that is actually shown.
			final int urlid = randomNo;
			if (Stratscreen.addList.size() > 0) {
				if (randomNo < Stratscreen.addList.size()) {
					if (Stratscreen.addList.get(randomNo).getBitmap() != null) {
						image.setImageBitmap(Stratscreen.addList.get(randomNo).getBitmap());
					}
				}
			}
			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (Stratscreen.addList.size() > 0) {
						// In case of add Image
						String url = Stratscreen.addList.get(urlid).getUrl()
								.toString();
						if (!url.startsWith("http://") && !url.startsWith("https://")) {
							url = "http://" + url;
						}
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url.trim()));
						startActivity(i);
					}
				}
			});

			// The index wraps around. With 3 ads it goes 0, 1, 2, 0; with 0 or 1 ads it stays at
			// 0.
			if (randomNo + 1 < Stratscreen.addList.size()) {
				randomNo++;
			} else {
				randomNo = 0;
			}
		}
	};

	class DownloadComplaints extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
        	
        	
      	    // Cleared before each request, so an error flag from an earlier run does not carry
      	    // over.
      	    downloadFailed = false;
      	    DownloadComplaintsToServer();
    
      
            return null;
        }
        
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
           
            try{
              progDailog.dismiss();
             }
             catch(Exception e)
             {
             	
             }
    	
    	    
    	    Log.e("listNews.size()", ""+complaintDetailListDTO.size());
    	     // The adapter is rebuilt from whatever complaintDetailListDTO holds now. If the
    	     // download failed, that is the earlier list, which starts out empty.
    	     adapter=new  ComplaintListAdapter(getActivity(),complaintDetailListDTO);
    		 listViewComplaints.setAdapter(adapter);
    		 
    		 // A failure message takes priority; the empty-list message is shown only when
    		 // CompaintListActivity.flag is 1.
    		 if(downloadFailed)
    		 {
 				CommanFunction.AboutBox("Unable to load complaints. Please try again.",getActivity());
    		 }
    		 else if(complaintDetailListDTO.size()==0&&CompaintListActivity.flag==1)
    		 {
 				CommanFunction.AboutBox("Currently there is no Complaint available!",getActivity());
    		 }
        }

        @Override
        protected void onPreExecute() {
        	   String loding=getResources().getString(R.string.loading);
            	String please_wait=getResources().getString(R.string.please_wait);
            	progDailog = ProgressDialog.show(getActivity(), loding, please_wait, true);
            	// This runs after ProgressDialog.show, because cancelDownloading needs progDailog
            	// to be non-null.
            	cancelDownloading();
        	
        	
            super.onPreExecute();
        }	
        
        public void cancelDownloading() {
    		progDailog.setCancelable(true);
    		progDailog
    				.setOnCancelListener(new DialogInterface.OnCancelListener() {

    					@Override
    					public void onCancel(DialogInterface dialoginterface) {
    						// Backing out of the dialog cancels the task, so onPostExecute is
    						// skipped, and then the host activity is closed.
    						cancel(true);
    						getActivity().finish();

    					}
    				});

    	}
    
    }    	
		
	/********************************************************
	 * getting complaint details from Web Service
	 ************************************/

	private final String METHOD_NAME = "GetResponderForwardComplaintByImeiNo";

	
	/**
	 * Runs on the AsyncTask worker thread and sends three parameters: the device ID,
	 * CommonUtilities.CITY_ID and the fixed sub-status "Action Completed".
	 */
	private void DownloadComplaintsToServer() {

		try {

			SoapObject request = new SoapObject(CommonUtilities.NAME_SPACE_URL,
					METHOD_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// The dotNet flag makes ksoap2 encode the request in the style an ASP.NET web service
			// expects.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					CommonUtilities.All_SOAP_URL);

			PropertyInfo pi = new PropertyInfo();
			pi.setName(ParameterUtil.ImeiNo);
			pi.setValue(IMEINo);
			request.addProperty(pi);
			
			PropertyInfo pi2 = new PropertyInfo();
			pi2.setName(ParameterUtil.cityId);
			pi2.setValue(CommonUtilities.CITY_ID);
			request.addProperty(pi2);
			
			PropertyInfo pi3 = new PropertyInfo();
			pi3.setName(ParameterUtil.SubStatus);
			pi3.setValue("Action Completed");
			request.addProperty(pi3);

			try {
				// The SOAPAction header is the action prefix joined with the method name.
				androidHttpTransport.call(CommonUtilities.SOAP_ACTION_URL
						+ METHOD_NAME, envelope);
				Log.e("Response", "IN TRY");
				// Get the response
				String enquiryResp = parseResponse(envelope,
						"country response : ");
				parseComplaintResp(enquiryResp);

			} catch (IOException exception) {
				// Network and XML parsing errors set downloadFailed. Any other exception reaches
				// the outer catch and is only logged, so the flag keeps its current value.
				downloadFailed = true;
				Log.e("IOException", (exception.toString()));
			} catch (XmlPullParserException e) {
				downloadFailed = true;

				Log.e("Exception", e.toString());
			}

		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING", "" + e);

		}
	}

	private void parseComplaintResp(String str) {

		try {
			
		
			// The response is expected to look like {"Result":"True","Complaint":[...]}. If
			// parseResponse returned "" or "[]", JSONObject throws here and the catch sets
			// downloadFailed.
			JSONObject json = new JSONObject(str);
			String result=json.getString("Result");
			
			if(result.equalsIgnoreCase("True"))
			{
		
			JSONArray jsonArrayNews = json.getJSONArray("Complaint");

			
			// The whole list is replaced, not appended to. The Gson fields come from the
			// ComplaintDetailDTO members.
			complaintDetailListDTO =new Gson().fromJson(jsonArrayNews.toString(),
                    new TypeToken<List<ComplaintDetailDTO>>() {
                    }.getType());
			
			
			
			}
		
			else if(result.equalsIgnoreCase("False"))
			{
				
				
			}

	    } catch (Exception e) {
				downloadFailed = true;

				e.printStackTrace();
			}
		
		
	}
	
	/**
	 * Returns the string form of a primitive response, "[]" for a complex SoapObject response, or
	 * "" on a SoapFault. The str argument is used only as the log tag.
	 */
	public String parseResponse(SoapSerializationEnvelope envelope, String str) {
		SoapObject soap_response = null;
		SoapPrimitive primitive;
		String local_response = "";
		try {
			if (envelope.getResponse() instanceof SoapPrimitive) {

				primitive = (SoapPrimitive) envelope.getResponse();
				local_response = primitive.toString();
				Log.e(str, " Local " + local_response);
			} else {
				soap_response = (SoapObject) envelope.getResponse();
				local_response = "[]";
				Log.e(str, soap_response + " Server ");
			}
		} catch (SoapFault exception) {
			Log.e("Eroor in Parsing", exception.toString());
		}
		return local_response;
	}

	/*********************************** Download Method Ends Here ************************************************/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only replies to the ForwardComplaintActivity request are handled, and only RESULT_OK
		// closes the host activity; any other result code leaves it open.
		if (requestCode == REQUEST_EXIT) {
		
			switch (resultCode) {
			case Activity.RESULT_OK:
				getActivity().finish();
				break;

			}
		}
	}
}
