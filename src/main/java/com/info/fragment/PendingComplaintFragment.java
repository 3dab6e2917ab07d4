/*
 * Downloads the complaints forwarded to this device from a SOAP service, shows them in a list and
 * opens a forwarding screen for the tapped complaint. onActivityCreated sets the call order: it
 * picks the service URLs for the state, starts the background download, adds a listener that
 * toggles the footer and starts the ad rotation. The background task fills complaintDetailListDTO
 * through DownloadComplaintsToServer, parseResponse and parseComplaintResp, and onPostExecute then
 * binds that list to the adapter. A static Timer pushes a message every five seconds to a Handler,
 * which cycles randomNo through Stratscreen.addList to swap the ad image.
 */
package com.info.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.lang.reflect.Type;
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

public class PendingComplaintFragment extends Fragment {

	/**
	 * Set from ANDROID_ID in onCreateView, which runs before onActivityCreated starts the download
	 * that sends it as the ImeiNo parameter.
	 */
	static String IMEINo = "";
	/**
	 * Replaced as a whole by parseComplaintResp on success and left as it was otherwise; item
	 * clicks index into it, so it must be the same list the adapter was built from.
	 */
	ArrayList<ComplaintDetailDTO> complaintDetailListDTO = new ArrayList<ComplaintDetailDTO>();
	LinearLayout fotterLayout, searchLayout;
	View activityRootView;

	ListView listViewComplaints;

	ComplaintListAdapter adapter;
	ProgressDialog progDailog;
	String cityId;
	/**
	 * Reset at the start of each download and set only on IOException, so other failures fall
	 * through to the empty-list branch instead.
	 */
	boolean downloadFailed = false;
	
	/**
	 * Static, so one timer is shared by every instance and reused when the fragment is created
	 * again.
	 */
	public static Timer timer;
	ImageView image;
	public static final int REQUEST_EXIT = 11;
	/**
	 * Index in Stratscreen.addList of the ad that the next handler tick shows.
	 */
	public int randomNo = 0;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Stops this instance's task and purges it from the shared timer, which stays alive;
		// removing pending messages keeps handleMessage from touching the image after destroy.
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
		IMEINo=Settings.Secure.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getView is non-null here because onCreateView has already returned the inflated view.
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

		cityId=CommonUtilities.CITY_ID;
		SharedPreferences pref = getActivity().getSharedPreferences(
				"savecity", Context.MODE_APPEND);
		pref.getString("cityName", "city");

		// Runs before setComplaintList so the endpoints that setUrlByStateId sets are in place
		// when the background request is built.
		SettingAppEnvornment();
		setComplaintList();
		hideFooter();
		TimerMethod();
	}

	private void Initilize(View view) {
		searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
		searchLayout.setVisibility(View.GONE);
		listViewComplaints = (ListView) view.findViewById(R.id.listViewNews);
		fotterLayout = (LinearLayout) view.findViewById(R.id.fotterLayout);
		activityRootView = (View) view.findViewById(R.id.headLinearLayout);
		image=(ImageView) view.findViewById(R.id.imgAdd);
		
		listViewComplaints
				.setOnItemClickListener(new ListView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// position matches the list index because the adapter wraps this
								// same list.
								ComplaintDetailDTO complaintDetailDTO = complaintDetailListDTO
										.get(position);

								Intent i = new Intent(getActivity(),
										ForwardComplaintActivity.class);
								
								i.putExtra("ComplaintDto", complaintDetailDTO);
								i.putExtra("flag", CompaintListActivity.flag);
								// The result comes back under REQUEST_EXIT in onActivityResult.
								startActivityForResult(i, REQUEST_EXIT);
							}
						});
		
	}

	// Dowloading complaint
	private void setComplaintList() {
		if (CommanFunction.haveInternet(getActivity())) {
			new DownloadComplaints().execute("");
		} else {
			CommanFunction.AboutBox("Internet connection required!",
					getActivity());
		}

	}

	/**
	 * onPreExecute shows the dialog on the UI thread, doInBackground makes the network call off
	 * it, and onPostExecute binds the results back on the UI thread.
	 */
	class DownloadComplaints extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			DownloadComplaintsToServer();
			return null;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			try {
				// Errors from dismissing are swallowed, for example when the dialog's window is
				// already gone.
				progDailog.dismiss();
			} catch (Exception e) {
			}
			Log.e("listNews.size()", "" + complaintDetailListDTO.size());
			// The adapter is built even after a failure, so the list shows whatever the list field
			// holds, possibly empty.
			adapter = new ComplaintListAdapter(getActivity(),
					complaintDetailListDTO);
			listViewComplaints.setAdapter(adapter);
			if (downloadFailed) {
				CommanFunction.AboutBox("Unable to download complaints!",
						getActivity());
			} else if (complaintDetailListDTO.size() == 0) {
				// The empty-list notice appears only when CompaintListActivity.flag is 0.
				if(CompaintListActivity.flag==0)
				{
					CommanFunction.AboutBox(
							"Currently there is no Complaint available!",
							getActivity());
				}
			}
		}

		@Override
		protected void onPreExecute() {

			String loading = getResources().getString(R.string.loading);

			String pleasewait = getResources().getString(R.string.please_wait);

			progDailog = ProgressDialog.show(getActivity(), loading, pleasewait,
					true);
			// Must follow ProgressDialog.show, since it configures the dialog just created.
			cancelDownloading();
			super.onPreExecute();
		}

		public void cancelDownloading() {

			progDailog.setCancelable(true);
			progDailog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							// cancel(true) makes AsyncTask skip onPostExecute, and the host
							// activity is closed as well.
							cancel(true);
							getActivity().finish();
						}

					});

		}
	}

	public void SettingAppEnvornment() {
		Log.e("Active URL..Before Set", CommonUtilities.IWitnessHandlerURL);
		String StateId = CommonUtilities.STATE_ID;
		CommanFunction.setUrlByStateId(getActivity(), StateId);
		Log.e("Active URL..After Set", CommonUtilities.IWitnessHandlerURL);
	}

	public void hideFooter() {
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						activityRootView.getWindowVisibleDisplayFrame(r);
						// Example: a root height of 1920 and a visible frame of 1000 give 920,
						// which is above 150, so the footer is hidden; a small gap such as 75
						// keeps it visible.
						int heightDiff = activityRootView.getRootView()
								.getHeight()
								- (r.bottom - r.top);
						if (heightDiff > 150) {
							fotterLayout.setVisibility(View.GONE);
						} else {
							fotterLayout.setVisibility(View.VISIBLE);

						}
					}
				});
	}

		/**
		 * Sent both as the SOAP request's method name and as the suffix of the SOAP action.
		 */
		private final String METHOD_NAME = "GetResponderForwardComplaintByImeiNo";

		// Rotates the advertisement image every five seconds
		public void TimerMethod() {
			if (timer != null) {
				// On reuse the rotation restarts from the first ad.
				randomNo = 0;
				Log.e("timer", "not null");
			} else {
				Log.e("timer", " null");
				timer = new Timer("PoliceWebService");
			}

			try {
				timer.purge();
				Log.e("Timer when Null ", "ALEX HERE ");
				// First tick after one second, then every five; schedule throws if this task was
				// already scheduled or cancelled, which is caught and logged.
				timer.schedule(updateAds, 1000, 1000 * 5);
			} catch (Exception e) {
				Log.e("WebServicePolice", "Exception Hai" + e);
			}
		}

		private TimerTask updateAds = new TimerTask() {
			public void run() {
				// Runs on the timer thread, so it posts to the handler to change the view on the
				// handler's looper thread; each change lands about one second after the tick.
				handler.sendEmptyMessageDelayed(0, 1000);
			}
		};

		@SuppressWarnings("static-access")
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Captured so a click opens the ad shown now rather than the one randomNo points
				// to later.
				final int index = randomNo;
				
				
				// Guards against randomNo being past the end if the ad list shrank.
				if (Stratscreen.addList.size() > 0
						&& randomNo < Stratscreen.addList.size()) {
					if (Stratscreen.addList.get(randomNo).getBitmap() != null) {

						image.setImageBitmap(Stratscreen.addList.get(randomNo).getBitmap());
					}
				}
				image.setOnClickListener(new View.OnClickListener() { 
					// Open the ad link in a browser
					public void onClick(View v) {
						


					if (Stratscreen.addList.size() > 0)
					{
					String url = Stratscreen.addList.get(index).getUrl().toString();
				
					if (!url.startsWith("http://") && !url.startsWith("https://")) {
						url = "http://" + url;
					}
					Intent browserIntent = new Intent(Intent.ACTION_VIEW);
					browserIntent.setData(Uri.parse(url.trim()));
					startActivity(browserIntent);
					} 
					}
				});

				// With three ads randomNo goes 0, 1, 2, 0; with none it stays 0.
				if (randomNo + 1 < Stratscreen.addList.size())
					randomNo++;
				else
					randomNo = 0;

			}
		};

		private void DownloadComplaintsToServer() {
			downloadFailed = false;

			 
			try {
				SoapObject request = new SoapObject(
						CommonUtilities.NAME_SPACE_URL, METHOD_NAME);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// Makes ksoap2 encode the request in the style that .NET services expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						CommonUtilities.All_SOAP_URL);

				PropertyInfo pi2 = new PropertyInfo();
				pi2.setName(ParameterUtil.ImeiNo);
				pi2.setValue(IMEINo);
				request.addProperty(pi2);
				
				PropertyInfo pi3 = new PropertyInfo();
				pi3.setName(ParameterUtil.cityId);
				pi3.setValue(CommonUtilities.CITY_ID);
				request.addProperty(pi3);
				
				PropertyInfo pi4 = new PropertyInfo();
				pi4.setName(ParameterUtil.SubStatus);
				pi4.setValue("");
				request.addProperty(pi4);

				try {
					androidHttpTransport.call(CommonUtilities.SOAP_ACTION_URL
							+ METHOD_NAME, envelope);
					Log.e("Response", "IN TRY");
					// If the response is a complex object, parseResponse returns "[]", which is
					// not a JSON object, so parseComplaintResp throws internally and the list is
					// left unchanged.
					parseComplaintResp(parseResponse(envelope, "country response : "));
					
				} catch (IOException e) {

					Log.e("IOException", e.toString());
					downloadFailed = true;

				} catch (XmlPullParserException e) {
					Log.e("Exception", e.toString());
				}
			} catch (Exception e) {
				Log.e("Problem IN DOWNLOADING", e + "");

			}

		}

		private void parseComplaintResp(String response) {

			try {
				JSONObject jObj = new JSONObject(response);
				String result = jObj.getString("Result");
				// Any Result value other than "True", in any letter case, leaves the list
				// untouched.
				if (result.equalsIgnoreCase("True")) {
					JSONArray jArr = jObj.getJSONArray("Complaint");

					Gson gson = new Gson();
					Type listType = new TypeToken<List<ComplaintDetailDTO>>() {
					}.getType();
					// Gson maps each element of the Complaint array onto a ComplaintDetailDTO by
					// matching field names.
					complaintDetailListDTO = gson.fromJson(jArr.toString(), listType);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public String parseResponse(SoapSerializationEnvelope soapEnvelope,
				String logCat) {
			String response = "";
			try {
				// A primitive response is its text; on SoapFault the empty string is returned,
				// which then fails JSON parsing.
				if (!(soapEnvelope.getResponse() instanceof SoapPrimitive)) {

					// Getting Respose from server and Storing in
					// soapProperty(SoapObject)

					SoapObject soapProperty = (SoapObject) soapEnvelope
							.getResponse();
					response = "[]";
					Log.e(logCat, soapProperty + " Server ");
				} else {
					SoapPrimitive soapLoclProperty = (SoapPrimitive) soapEnvelope
							.getResponse();
					response = soapLoclProperty.toString();

					Log.e(logCat, " Local " + response);
				}
			} catch (SoapFault e) {
				Log.e("Eroor in Parsing", e.toString());
			}
			return response;
		}
		

	   @Override
	   public void onActivityResult(int requestCode, int resultCode, Intent dir2)
	   {
	      if (requestCode == REQUEST_EXIT)
	      {
	         // RESULT_OK from the forwarding screen closes the host activity as well.
	         if (resultCode == Activity.RESULT_OK)
	         {
	            getActivity().finish();
	         }
	      }

	   }
}
