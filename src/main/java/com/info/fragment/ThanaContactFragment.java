/*
 * Shows the police-station contacts of one city from a local store, lets the user filter them by
 * typing, switch city from a dialog, and dial or text a contact. When a network is present,
 * CheckLastUpdate asks the server for a count for the city and compares it with the count saved in
 * the "ContactFile" preferences; DownLoadContact then fetches JSON, replaces the city's stored
 * rows and reloads the list. The two tasks share the static lastCount and resNewCount and the
 * progDailog field. A static Timer posts to the handler so the header ad image rotates through
 * Stratscreen.addList.
 */
package com.info.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.adapter.CallMessageAdapter;
import com.info.adapter.CallMessageAdapter.BtnClickListener;
import com.info.adapter.ThanaContactAdapter;
import com.info.dto.CallMesaageDto;
import com.info.dto.CityDto;
import com.info.dto.ThanaContactDto;
import com.info.service.ThanaContactService;
import com.info.traffic.ChangeCityStateFunction;
import com.info.traffic.CommanFunction;
import com.info.traffic.CommonUtilities;
import com.info.traffic.CustomHttpClient;
import com.info.traffic.R;
import com.info.traffic.Stratscreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ThanaContactFragment extends Fragment implements
		TextWatcher {

	Document doc;
	NodeList nodes;
	ThanaContactService service;
	ListView listViewContact;
	ArrayList<String> cityString;
	String selectedCityId;
	ArrayList<CityDto> citylist;
	EditText edtsearchcontact;
	Button btnselectcity;
	Dialog helpDialog, spinnerDialog, intentdialog;
	ThanaContactAdapter adapter;
	boolean InterNet;
	Dialog progDailog;
	SharedPreferences preferences;
	/**
	 * Count saved for the current city, read in setContactNumber; 0 means nothing was saved yet,
	 * which is what makes the tasks show and dismiss the progress dialog.
	 */
	static int lastCount;
	/**
	 * Server count parsed in CheckLastUpdate.onPostExecute; set to 0 when the response is not a
	 * number.
	 */
	static int resNewCount;
	ArrayList<ThanaContactDto> list = new ArrayList<ThanaContactDto>();
	// for footer
	LinearLayout fotterLayout;
	View activityRootView;
	// for add
	public int randomNo = 0;
	/**
	 * Static, so it outlives this fragment and TimerMethod reuses it for later instances.
	 */
	static public Timer timer;
	/**
	 * Each timer tick asks the handler to swap the ad one second later on the main thread;
	 * onDestroy cancels this task.
	 */
	private TimerTask updateAds = new TimerTask() {

		@Override
		public void run() {

			handler.sendEmptyMessageDelayed(0, 1000);

		}

	};
	ImageView image;
	/**
	 * Runs on the main thread, so it may touch the image view that the timer thread cannot.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Captured before randomNo advances below, so a click opens the URL of the ad that is
			// shown now, not the next one.
			final int urlid = randomNo;

			if (Stratscreen.addList.size() > 0) {

				// Guards against an index left over from a longer list; if it is out of range the
				// image keeps its old bitmap.
				if (randomNo < Stratscreen.addList.size()) {
					if (Stratscreen.addList.get(randomNo).getBitmap() != null) {

						image.setImageBitmap(Stratscreen.addList.get(randomNo)
								.getBitmap());

					}
				}
			}

			image.setOnClickListener(new OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					if (Stratscreen.addList.size() > 0) {

						String str = Stratscreen.addList.get(urlid).getUrl()
								.toString();
						if (!str.startsWith("http://") && !str.startsWith("https://"))
							str = "http://" + str;

						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(str.trim()));
						startActivity(i);
					}
				}
			});

			// Advances with wraparound; with three ads the index goes 0, 1, 2, 0.
			if ((randomNo + 1) < Stratscreen.addList.size())
				++randomNo;
			else
				randomNo = 0;
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only finds and caches the views; listeners and data are attached later in
		// onActivityCreated, once the activity exists.
		View rootview = inflater.inflate(R.layout.contact_page, container,
				false);
		listViewContact = (ListView) rootview
				.findViewById(R.id.listViewNews);
		edtsearchcontact = (EditText) rootview
				.findViewById(R.id.edtsearchcontact);
		btnselectcity = (Button) rootview
				.findViewById(R.id.citySelectorBtn);

		// For Keyboard...
		fotterLayout = (LinearLayout) rootview
				.findViewById(R.id.fotterLayout);
		activityRootView = rootview
				.findViewById(R.id.headLinearLayout);
		// for add on header
		image = (ImageView) rootview
				.findViewById(R.id.imgAdd);

		return rootview;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		// Starts from the globally selected city; the city dialog can later replace it.
		selectedCityId = CommonUtilities.CITY_ID;
		// Get selected City from Prefs
		SharedPreferences UserPref = getActivity().getSharedPreferences(
				"savecity", Context.MODE_APPEND);
		// The button label comes from the "savecity" preferences, "city" being the fallback when
		// nothing was saved.
		String selectedCity = UserPref.getString("cityName", "city");
		// for setting App Environment
		SettingAppEnvornment();
		Initilize();
		setContactNumber();
		hideFooter();
		TimerMethod();
		btnselectcity.setText(selectedCity);

	}

	/**
	 * Rebuilds citylist and cityString each time, so a row position in the dialog matches the same
	 * index in both lists.
	 */
	public void ShowCityDailog(String Title) {

		cityString = setCityList();
		spinnerDialog = new Dialog(getActivity());
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		spinnerDialog.show();
		final ListView li = (ListView) spinnerDialog
				.findViewById(R.id.spinneritemlist);
		TextView txt = (TextView) spinnerDialog
				.findViewById(R.id.txtdialogtitle);
		txt.setText(Title);
		li.setAdapter(new ArrayAdapter<String>(getActivity(),
				R.layout.spinner_style, cityString));
		li.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Clearing the text fires afterTextChanged while selectedCityId still holds the
				// old city; setContactNumber below then replaces that listing with the new city's.
				edtsearchcontact.setText("");
				btnselectcity.setText(cityString.get(position));
				selectedCityId = String.valueOf(citylist.get(position).getCity_id());
				spinnerDialog.dismiss();
				setContactNumber();
			}
		});

	}

	/**
	 * Parses CommonUtilities.STATE_ID as an int, so a non-numeric id throws NumberFormatException
	 * here.
	 */
	public ArrayList<String> setCityList() {
		ChangeCityStateFunction hf = new ChangeCityStateFunction(getActivity());
		cityString = new ArrayList<String>();
		citylist = new ArrayList<CityDto>();
		citylist = hf.getAllCityFullVersionByState(Integer
				.parseInt(CommonUtilities.STATE_ID));
		// Names are added in citylist order, keeping the index correspondence that ShowCityDailog
		// relies on.
		for (int i = 0; i < citylist.size(); i++) {
			cityString.add(citylist.get(i).getCity_name());
		}
		return cityString;
	}

	/**
	 * Shows the locally stored rows at once and only then checks for newer data in the background;
	 * the adapter is set even with no network.
	 */
	public void setContactNumber() {
		
		service=new ThanaContactService(getActivity());
		list = service.ListContact(Integer.parseInt(selectedCityId));
		Log.e("Contact List Size by id", " "+list.size());
		InterNet = haveInternet(getActivity());
		preferences = getActivity().getSharedPreferences(
				"ContactFile", Context.MODE_PRIVATE);
		// The key carries the city id, e.g. city 12 uses "lastCount12", so every city keeps its
		// own count; 0 when absent.
		lastCount = preferences.getInt("lastCount" + selectedCityId,
				0);

		Log.e("Last Count from prefernce is :", "" + lastCount);
		Log.e("CommonUtilities.PREFS_Count selectedCityId:", " lastCount"
				+ selectedCityId);
		if (InterNet) {
			new CheckLastUpdate().execute("Is");
		}
		// initilize Adapter

		adapter = new ThanaContactAdapter(getActivity(), list);
		listViewContact.setAdapter(adapter);

	}
	
	/**
	 * Builds at most two rows: the mobile number with id 0 and flag true, the landline with id 1
	 * and flag false; null or empty numbers are skipped.
	 */
	public void ShowMyDailog(final ThanaContactDto cdt) {
		try {
			final ArrayList<CallMesaageDto> Contactdlist = new ArrayList<CallMesaageDto>();
			if (cdt.getCotnactNo() != null && !cdt.getCotnactNo().equals("")) {
				Contactdlist.add(new CallMesaageDto(0, cdt.getCotnactNo(),
						true));
			}

			if (cdt.getLandLineNo() != null && !cdt.getLandLineNo().equals("")) {
				Contactdlist.add(new CallMesaageDto(1, cdt.getLandLineNo(),
						false));
			}
			spinnerDialog = new Dialog(getActivity());
			spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			spinnerDialog.setContentView(R.layout.spinercustom);

			final ListView li = (ListView) spinnerDialog
					.findViewById(R.id.spinneritemlist);
			TextView txt = (TextView) spinnerDialog
					.findViewById(R.id.txtdialogtitle);
			txt.setText("Call/Message");

			// The button callbacks receive a position into Contactdlist, so they dial or text
			// whichever row was tapped.
			li.setAdapter(new CallMessageAdapter(getActivity(), Contactdlist,
					new BtnClickListener() {

						@Override
						public void onBtnCall(int position) {
							Log.e("Call", " ****" + position);

							Intent i = new Intent(Intent.ACTION_DIAL);
							i.setData(Uri.parse("tel:"
									+ Contactdlist.get(position).getContactNo()));
							startActivity(i);
						}

						@Override
						public void onBtnMessage(int position) {
							Log.e("message", " *****" + position);

							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							// An "smsto:" URI with ACTION_VIEW opens a messaging app addressed to
							// that number; onActivityResult only passes result code 110 on to
							// super.
							intent.setData(Uri.parse("smsto:"
									+ Contactdlist.get(position).getContactNo()));
							startActivityForResult(intent,
									110);

						}
					}));
			spinnerDialog.show();
		} catch (Exception e) {
		}

	}



	/**
	 * Registers this fragment as the search box TextWatcher and routes list taps to the
	 * call/message dialog; parses selectedCityId as an int.
	 */
	private void Initilize() {
		edtsearchcontact.addTextChangedListener(this);
		listViewContact.setOnItemClickListener(new OnClickListItem());
		// Get selected state-city from Prefs
		SharedPreferences UserPref = getActivity().getSharedPreferences(
				"savecity", Context.MODE_APPEND);
		UserPref.getString("stateName", "state");
		UserPref.getString("cityName", "city").trim();

		ChangeCityStateFunction hf = new ChangeCityStateFunction(getActivity());

		// for city selection
		btnselectcity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowCityDailog("Select City");
			}
		});

		hf.isGeoFencingActive(Integer.parseInt(selectedCityId));

	}

	public void btnBackClick(View v) {
		getActivity().finish();
	}

	private void ShowHelpDailog(String title) {

		helpDialog = new Dialog(getActivity());
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.smallhelpdialog);
		Button button = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txtTitle = (TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtDetails = (TextView) helpDialog.findViewById(R.id.txtdetail);

		txtTitle.setText(title);
		txtDetails.setText(R.string.Police_Directory_Helpms);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				helpDialog.dismiss();
			}
		});
		helpDialog.show();
	}

	// for check internet
	public static boolean haveInternet(Context context) {

		// Returns true only when an active network exists and reports itself connected.
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();

		if (info == null || !info.isConnected()) {
			return false;
		}
		return true;
	}

	/**
	 * Runs on the background thread; on any failure it returns "exp", which later fails parseInt
	 * and so yields resNewCount 0.
	 */
	private String CheckLastCount() {
		// Request parameters live in a shared static list, so this call replaces whatever a
		// previous request left there.
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair(
				"key", "getMaxCount"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("cityid",
				selectedCityId));
		// Only logs a readable form of the request; it does not change what is posted.
		prepareUrl();
		String r = "";
		try {
			r = CustomHttpClient.executeHttpPost(
					CommonUtilities.IWitnessHandlerURL,
					CommonUtilities.postParameters);

		} catch (Exception exp) {
			exp.printStackTrace();
			r = "exp";
		}
		Log.e("response in check Last Count method which it got from server on hitting url is:", "Response: " + r);
		return r;
	}

	/**
	 * Returns "ok" only when both the post and the parsing finish; otherwise "" so onPostExecute
	 * leaves the list and saved count alone.
	 */
	private String DownloadContactToServer() {
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getContactList_Json"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("cityid", selectedCityId));
		String r = "";
		try {
			String response = CustomHttpClient.executeHttpPost(CommonUtilities.IWitnessHandlerURL,CommonUtilities.postParameters);
			prepareUrl();
			// Parsing errors surface as RuntimeException and are caught here; since the delete
			// runs after parsing, malformed JSON leaves the stored rows intact.
			parseContactResponse(response);
			r = "ok";
		} catch (Exception exp) {
		}
		return r;
	}

	/**
	 * Expects a JSON array of contact objects, mapped by Gson onto ThanaContactDto fields; called
	 * from doInBackground, so it runs off the main thread.
	 */
	public void parseContactResponse(String json) {
		ArrayList<ThanaContactDto> newslist = new ArrayList<ThanaContactDto>();
		Log.e("in parse news", "in parse news");
		try {

			JSONArray jsonarry = new JSONArray(json);
			newslist = new Gson().fromJson(jsonarry.toString(),
					new TypeToken<List<ThanaContactDto>>() {
					}.getType());

		} catch (JSONException e) {
			Log.e("exception in parse news", e.toString());
			throw new RuntimeException(e);
		}
		
			Log.e("news item list size", "" + newslist.size());
		service=new ThanaContactService(getActivity());
		// Deletes all rows of the city before inserting, so the store holds exactly the downloaded
		// list, duplicates included.
		service.delet(Integer.parseInt(selectedCityId));
		for (int i = 0; i < newslist.size(); i++) {
			
			service.AddContact(newslist.get(i));
			
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		Log.e("ON rESUME", "");
		super.onResume();
	}

	@Override
	public void onPause() {
		Log.e("oN PAUSE", "ON PAUSE");
		super.onPause();
	}

	@Override
	public void onDestroy() {
		Log.e("oN dESTROY", "ON dESTROY");
		// Stops the ad task and drops pending handler messages so no image update reaches a
		// destroyed view; the static timer itself stays alive.
		updateAds.cancel();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onStart() {
		Log.e("oN start", "oN start");
		super.onStart();
	}

	class DownLoadContact extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			String response = "";
			try {
				response = DownloadContactToServer();
			} catch (Exception e) {

			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			
			// When no count was saved, the dialog shown by CheckLastUpdate is dismissed here
			// whatever the result.
			if (lastCount == 0) {

				try {
					progDailog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (lastCount == resNewCount && progDailog.isShowing()) {

				try {
					progDailog.dismiss();
				} catch (Exception e) {
				}
			}
			try {
				// The new count is stored only after a successful download, so a failed download
				// is retried on the next visit.
				if (resNewCount > 0 && result.toLowerCase().contains("ok")) {
					Log.e("onpost CommonUtilities.PREFS_Count selectedCityId:",
							" lastCount" + selectedCityId);
					preferences
							.edit()
							.putInt("lastCount" + selectedCityId,
									resNewCount).commit();
				}
			} catch (Exception e) {
			}
			try {
				if (result.toLowerCase().contains("ok")) {
					// Reloads from the store rather than the parsed list, so the view shows
					// exactly what was saved.
					list.clear();
					list = service.ListContact(Integer.parseInt(selectedCityId));
					adapter = new ThanaContactAdapter(getActivity(), list);
					listViewContact.setAdapter(adapter);

				}
			} catch (Exception e) {
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	class CheckLastUpdate extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			// "0" is the fallback, giving resNewCount 0 in onPostExecute.
			String response = "0";
			try {
				response = CheckLastCount();
			} catch (Exception e) {
				response = "0";
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				resNewCount = Integer.parseInt(result.toLowerCase().toString()
						.trim());
			} catch (Exception e) {
				resNewCount = 0;
				Log.e("lastCount in Onpost Execute method of CheckLastUpdate Async task on Catching exception of number conversion of string is: ",""+lastCount);
				if (lastCount == 0) {
					try {
						progDailog.dismiss();
					} catch (Exception exp) {
					}
				}

			}
			try {
				Log.e("resNewCount which is the integer conversion of response of contacts on server is",""+ resNewCount);
				Log.e("lastCount which is the integer conversion of last contact fetched from server and was stored in shared preference",""+ lastCount);
				// Example: saved 40, server 45 downloads; saved 45, server 45 goes to the else
				// branch.
				if (resNewCount > 0 && lastCount < resNewCount) {
					new DownLoadContact().execute("yes");
				} else {
					Log.e("Else Me Aya in Contact Fencing Activity", "else me aaya");
					if (lastCount == 0 && progDailog != null) {
						progDailog.dismiss();
					}
					// With equal counts an empty store still forces a download; e.g. a failed
					// check (resNewCount 0) on a never-synced city (lastCount 0) with no rows
					// shows "downloading" and fetches anyway.
					if (lastCount == resNewCount) {
						if (service.ListContact(Integer.parseInt(selectedCityId)).size() == 0) {
							String dwmsg = getResources().getString(R.string.downloading);
							String wtmsg = getResources().getString(R.string.please_wait);
							progDailog = ProgressDialog.show(getActivity(),dwmsg, wtmsg, true);
							Log.e("If Thana Contact Activity", "If me aya");
							new DownLoadContact().execute("yes");
						}
					}
				}

			} catch (Exception e) {

			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			try {
				// Only the first visit to a city, lastCount 0, blocks the screen with a dialog;
				// later checks run silently behind the cached list.
				if (lastCount == 0) {
					String dwmsg = getResources().getString(R.string.loading);
					String wtmsg = getResources().getString(R.string.please_wait);
					progDailog = ProgressDialog.show(getActivity(), dwmsg, wtmsg, true);
					cancelDownloading();
				}
				super.onPreExecute();
			} catch (Exception e) {
			}
		}

		/**
		 * Makes the dialog cancelable; cancelling stops this task and finishes the hosting
		 * activity.
		 */
		public void cancelDownloading() {
			progDailog.setCancelable(true);
			progDailog.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface arg0) {

					cancel(true);
					getActivity().finish();

				}
			});
		}
	}

	// OnClickListener Listening Click on any List Item//
	class OnClickListItem implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
			// The adapter item is cast to ThanaContactDto, so the list's adapter must hold those
			// objects.
			ThanaContactDto cdt = (ThanaContactDto) parent.getItemAtPosition(pos);
			ShowMyDailog(cdt);
		}
	}

	/**
	 * Delegates to CommanFunction.setUrlByStateId with the current state id and logs the handler
	 * URL before and after the call.
	 */
	public void SettingAppEnvornment() {
		Log.e("Active URL..Before Set",
				CommonUtilities.IWitnessHandlerURL.toString());
		CommanFunction
				.setUrlByStateId(getActivity(), CommonUtilities.STATE_ID);
		Log.e("Active URL..After Set",
				CommonUtilities.IWitnessHandlerURL.toString());
	}
	/**
	 * Builds "name=value" pairs joined by "&" and drops the trailing "&", e.g.
	 * "key=getMaxCount&cityid=12", purely for the log.
	 */
	public void prepareUrl() {
		String postparameters = "";
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
			postparameters += CommonUtilities.postParameters.get(i).getName()
					+ "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";
		}
		if (postparameters.length() > 0)
			postparameters = postparameters.substring(0,
					postparameters.length() - 1);
		Log.e("url after group request", CommonUtilities.IWitnessHandlerURL
				+ "?" + postparameters);

	}

	public void hideFooter() {
		// Fires on every layout pass, so the footer follows the keyboard as it opens and closes.
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						Rect r = new Rect();
						activityRootView.getWindowVisibleDisplayFrame(r);
						// Difference between the root height and the visible frame; e.g. root 1920
						// and visible 1100 gives 820, above 150, so the footer hides.
						int heightDiff = activityRootView.getRootView()
								.getHeight() - (r.bottom - r.top);
						if (heightDiff > 150) { // if more than 150 pixels, its
												// probably a keyboard
							fotterLayout.setVisibility(View.GONE);

						} else {
							fotterLayout.setVisibility(View.VISIBLE);

						}
					}
				});
	}

	public void TimerMethod() {
		// A reused timer restarts the ad rotation at the first ad.
		if (timer != null) {
			randomNo = 0;
			Log.e("timer", "not null");
		}

		else {
			Log.e("timer", " null");
			timer = new Timer("PoliceWebService");

		}

		try {
			// Removes cancelled tasks from the shared timer's queue before scheduling this
			// instance's task.
			timer.purge();

			Log.e("Timer when Null ", "ANKIT HERE ");
			// rotate the header ad every 5 seconds
			timer.schedule(updateAds, 1000, 5000);

		} catch (Exception e) {
			Log.e("WebServicePolice", "Exception Hai" + e);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Each change builds a fresh local adapter; the adapter field is not updated here.
		ArrayList<ThanaContactDto> datte ;
		String setstring = edtsearchcontact.getText().toString().trim();
		// A non-empty trimmed query searches within the current city; an empty one, e.g. after
		// clearing, lists all the city's contacts again.
		if(setstring!=null && !setstring.equals("")){
			 datte = service.searchLikeThisContact(Integer.parseInt(selectedCityId),setstring);
			 ThanaContactAdapter adapter = new ThanaContactAdapter(getActivity(),datte);
			 listViewContact.setAdapter(adapter);
		}
		else{
			 datte = service.ListContact(Integer.parseInt(selectedCityId));
			 ThanaContactAdapter adapter = new ThanaContactAdapter(getActivity(),datte);
			 listViewContact.setAdapter(adapter);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Does nothing unless the activity has a focused view, whose window token the call needs.
	 */
	public void hideSoftKeyboard() {
		if (getActivity().getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getActivity()
					.getCurrentFocus().getWindowToken(), 0);
		}
	}
	

}
