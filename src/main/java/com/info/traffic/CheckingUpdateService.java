/*
 * Checks whether the server has newer location data and, if so, refreshes the locally stored
 * country, state, city and state-URL lists in the background. onStart checks the network, reads
 * the last saved count from preferences and runs CheckLastUpdate, which posts a count query off
 * the main thread and compares the reply with lastCount in onPostExecute. If the server count is
 * larger, or equal while no countries are stored, DownloadCityState runs downloadStateCity and
 * then saves resNewCount as the new last count. Every path ends in stopSelf. lastCount and
 * resNewCount are static fields shared by both tasks, and function must be set in onStart before
 * any parse method runs.
 */
package com.info.traffic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.comman.SharedPreference;
import com.info.dto.CityDto;
import com.info.dto.CountryDto;
import com.info.dto.StateDto;
import com.info.dto.StateUrlDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;

public class CheckingUpdateService extends Service{
	public static final String BROADCAST_ACTION = "com.info.displayevent"; 
	/**
	 * Namespace, endpoint, SOAP actions and method names for the three list calls; each action is
	 * the namespace followed by its method name, so changing one needs the matching change in the
	 * other.
	 */
	private final String NAMESPACE = "http://m.traffic-service.example/";
	private final String URL = "http://m.traffic-service.example/service.asmx?WSDL";
	private final String SOAP_ACTION_COUNTRY = "http://m.traffic-service.example/GetAllCountryList";
	private final String SOAP_ACTION_CITY = "http://m.traffic-service.example/GetAllCityList";
	private final String SOAP_ACTION_STATE = "http://m.traffic-service.example/GetAllStateList";
	private final String METHOD_NAME_COUNTRY = "GetAllCountryList";
	private final String METHOD_NAME_STATE = "GetAllStateList";
	private final String METHOD_NAME_CITY = "GetAllCityList";
	Intent intent;
	/**
	 * Static so both AsyncTasks see the same values. lastCount is the count saved after the
	 * previous download (default 1) and resNewCount is the server's count; resNewCount keeps its
	 * old value when a reply does not parse.
	 */
	static int lastCount = 1,resNewCount = 1;
	/**
	 * Created in onStart. Every parse method and the empty-country check in CheckLastUpdate use
	 * it, so it must exist before either task runs.
	 */
	ChangeCityStateFunction function;
	Document doc;
	NodeList nodes;
	
	@Override
	public void onStart(Intent intent, int startId) {
		// Without an active, connected network the service stops at once and nothing is requested.
		if(haveInternet(getApplicationContext())){
			function = new ChangeCityStateFunction(getApplicationContext());
			
			// getPreference returns 1 when no count has been stored yet, so a first run compares
			// the server count against 1.
			lastCount = CommanFunction.getPreference(getApplicationContext(), CommanFunction.CITY_LAST_COUNT);
			Log.e("last count from local pref",""+lastCount);
			new CheckLastUpdate().execute("");
		} else {
			stopSelf();
		}
		super.onStart(intent, startId);
	}
		
	/**
	 * Runs CheckLastCount on a background thread and decides in onPostExecute whether a full
	 * download is needed.
	 */
	class CheckLastUpdate extends AsyncTask<String,String,String>{
		
		@Override
		protected String doInBackground(String... param) {
			// CheckLastCount already turns a failed post into "exp". This "0" is returned only if
			// something else throws, and 0 never starts a download through the first condition.
			String res = "0";
			try {
				 
				 res = CheckLastCount();
				 Log.e("Resp CheckLastUpdate..",res);
			} catch (Exception e) {
				Log.e("Exception",e.toString());
			}
			return res;
		}
		@Override
		protected void onPostExecute(String s) {
			
			try{
				 try {
					// A non-numeric reply such as "exp" throws here, and resNewCount keeps its
					// previous value, which is 1 in a fresh process.
					resNewCount = Integer.parseInt(s.toLowerCase().toString().trim());
				} catch (Exception e) {
					// keep the previous count if the response is not a number
				}
				Log.e("CheckLastUpdate Int",""+resNewCount);
				Log.e("Last Count ",""+lastCount);
				// Example: saved count 3 and server count 5 start a download. A server count of 3
				// or 2 falls through to the else branch.
				if (resNewCount>0 && lastCount < resNewCount) {
					new DownloadCityState().execute("yes");
				} else {	
					Log.e("in else","else me aaya"+lastCount+" "+resNewCount+" "+function.getAllCountry().size());
					// Equal counts still start a download when the country table is empty. For
					// example, on a first run both counts are 1 and nothing is stored yet.
					if (lastCount == resNewCount && function.getAllCountry().size()==0) {
						Log.e("If all country zero Activity","If me aya");
						new DownloadCityState().execute("yes");
					}else{
						// Stops the service on every path that does not start DownloadCityState;
						// that task stops the service itself after saving the count.
						stopSelf();
					}
				}
			}catch(Exception e){
				Log.e("Exception",e.toString());
			 }
			super.onPostExecute(s);
		}
		@Override
		protected void onPreExecute() {
			try{
			
			super.onPreExecute();
			}catch(Exception e){
				
			}
		}
	}
	class DownloadCityState extends AsyncTask<String,String,String>{

		@Override
		protected String doInBackground(String... params) {
			Log.e("Download City State Async at Service", "Download City State Async at Service");
			downloadStateCity();
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			 
			// Runs after downloadStateCity whether or not it failed. On failure downloadStateCity
			// resets resNewCount to lastCount, so the stored count does not change.
			CommanFunction.setPreference(getApplicationContext(), CommanFunction.CITY_LAST_COUNT, resNewCount);
			stopSelf();
		}
		@Override
		protected void onPreExecute() {
			Log.e("In Pre Exicute", "In Pre Exicut");
			super.onPreExecute();
 		}
	}
	/**
	 * Returns true only when there is an active network and it reports itself as connected.
	 */
	public static boolean haveInternet(Context ctx) {

	    NetworkInfo info = ((ConnectivityManager) ctx
	            .getSystemService(Context.CONNECTIVITY_SERVICE))
	            .getActiveNetworkInfo();

	    if (info == null || !info.isConnected()) {
	        return false;
	    }
	    return true;

	}
	//=================================================================================================
	
	public void downloadStateCity()
	{
		// Downloads state URLs by HTTP POST, then the country, state and city lists through three
		// separate SOAP calls, and stores them. The "[]" default means a failed city call leaves
		// an empty list, which the city parser skips.
		String downloadListC = "[]";
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		try {
			// postParameters is a shared static list. It is replaced before adding the key so that
			// parameters from earlier requests are not sent.
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getStateUrls"));
			String downloadListState = CustomHttpClient.executeHttpPost(
					CommonUtilities.DOWNLOAD_STATE_URL, CommonUtilities.postParameters);
			
			Log.e("state Response.........",downloadListState);
			// The "ok" or "fail" result is only logged; the SOAP downloads continue either way.
			String STATE_RES = parseStateUrlResp(downloadListState.toString());
			Log.e("dyc url update service", STATE_RES);
			/**************getting country list***********/
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME_COUNTRY);
			
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER110);
			// The dotNet flag makes ksoap2 encode the request the way .NET-style services expect,
			// which matches the .asmx endpoint.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			String downloadListCountry;
			try {
				androidHttpTransport.call(SOAP_ACTION_COUNTRY, soapEnvelope);
				Log.e("Response","IN TRY");
				// I/O and XML parsing failures fall back to "[]". Any other exception reaches the
				// outer catch, which skips every remaining call and all storing.
				downloadListCountry=parseResponse(soapEnvelope, "country response : ");
			} catch (IOException e) {
				Log.e("IOException",e.toString());
				downloadListCountry = "[]";
			}catch (XmlPullParserException e) {
				Log.e("Exception",e.toString());
				downloadListCountry = "[]";
			}
			

			
		
			/**************getting state list***********/
			
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_STATE);

			SoapSerializationEnvelope soapEnvelope1 = new SoapSerializationEnvelope(
					SoapEnvelope.VER110);
			soapEnvelope1.dotNet = true;

			soapEnvelope1.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport1 = new HttpTransportSE(URL);
			String downloadListS;

			try {			

				androidHttpTransport1.call(SOAP_ACTION_STATE, soapEnvelope1);
				Log.e("Response","IN TRY");
				downloadListS = parseResponse(soapEnvelope1, "state response : ");
				Log.e("state Response....",""+downloadListS);
			} catch (IOException e) {
				Log.e("IOException state .....",e.toString());
				downloadListS = "[]";
			} catch (XmlPullParserException e) {
				Log.e("Exception state.....",e.toString());
				downloadListS = "[]";
			}
			/**************getting city list***********/
			
			SoapObject request2 = new SoapObject(NAMESPACE, METHOD_NAME_CITY);

			SoapSerializationEnvelope soapEnvet = new SoapSerializationEnvelope(
					SoapEnvelope.VER110);
			soapEnvet.dotNet = true;
			soapEnvet.setOutputSoapObject(request2);
			HttpTransportSE androidHtt = new HttpTransportSE(URL);
			try {				
				androidHtt.call(SOAP_ACTION_CITY, soapEnvet);
				Log.e("Response","IN TRY");
				downloadListC = parseResponse(soapEnvet, "city response : ");
				Log.e("city Response...",""+downloadListC);
			} catch (IOException es) {
				Log.e("IOException",es.toString());
			}catch (XmlPullParserException es) {
				Log.e("Exception",es.toString());
			}
			
			// Stores states, then cities, then countries. Each parser replaces its table only when
			// its list is non-empty, so a failed or empty download keeps the existing rows.
			parseStateResp(downloadListS);
			parseCityResp(downloadListC);
			
			parseCountryResp(downloadListCountry);
			
		} catch (Exception e) {
			Log.e("Problem IN DOWNLOADING",""+e);
			// Resetting resNewCount to lastCount makes DownloadCityState save the unchanged count,
			// so a later run compares against the old count again.
			resNewCount = lastCount;
		}
		
	}
	/**
	 * Returns the text of a primitive SOAP response, otherwise "[]".
	 * @param soapEnvelope
	 * @param msg log tag
	 * @return
	 */
	public String parseResponse(SoapSerializationEnvelope soapEnvelope,String msg)
	{
		// Stays empty if getResponse throws a SoapFault. A primitive reply yields its text,
		// expected to be a JSON array, and a complex SoapObject reply becomes "[]", which the list
		// parsers treat as nothing to store.
		String response = "";
		try{
		if (soapEnvelope.getResponse() instanceof SoapPrimitive) // Local
		{
			SoapPrimitive sa = (SoapPrimitive) soapEnvelope.getResponse();
			response = sa.toString();
			Log.e(msg," Local "+response);
		} else {
			SoapObject  so = (SoapObject) soapEnvelope.getResponse();
			response = "[]";
			Log.e(msg,so+" Server ");
		}
		
		
		} catch (SoapFault sof) { Log.e("Eroor in Parsing",sof.toString()); }
		return response;
	}
	/**
	 * Stores the state urls from the response; returns "ok" when they are saved, otherwise "fail".
	 * @param res
	 * @return
	 */
	public String parseStateUrlResp(String res){
		
		String resp_main = "fail";
		List<StateUrlDto> serverlist = new ArrayList<StateUrlDto>();
		try {
			JSONArray jsonarray = new JSONArray(res);
			Gson gson = new Gson();
			serverlist = gson.fromJson(jsonarray.toString(),new TypeToken<List<StateUrlDto>>(){}.getType());
			Log.e("state list size...!",""+serverlist.size());
			// Maps the JSON through Gson to StateUrlDto and back to a JSONArray, so only the
			// fields StateUrlDto declares reach storage.
			jsonarray = new JSONArray(gson.toJson(serverlist));
			
			// Old rows are deleted only for a non-empty list. "ok" and the stored flag also
			// require isRecordAvailable to confirm that rows exist after the insert.
			if(serverlist.size()>0)
			{
				function.deleteAllStateUrlData();		// delete all state url data
				function.AddStateUrl(jsonarray);
				if(function.isRecordAvailable("state_url")){
					resp_main = "ok";
					SharedPreference.setDatabaseSharedPrefer(this, "is_state_url_record_in_db", "yes");
				}
			}
		} catch (JSONException e) {
			// Only JSONException is caught here, for example for an empty reply. A Gson mapping
			// error propagates to downloadStateCity's outer catch.
			Log.e("exception in parse State",e.toString());
		} 
		
		return resp_main;
	}
	public void parseCountryResp(String res){
		
		List<CountryDto> serverlist = new ArrayList<CountryDto>();
		// Works like the other list parsers but catches every exception, so a bad country reply
		// never aborts downloadStateCity.
		try {
			JSONArray jsonarray = new JSONArray(res);
			Gson gson = new Gson();
			serverlist = gson.fromJson(jsonarray.toString(),new TypeToken<List<CountryDto>>(){}.getType());
			Log.e("country list size...!",""+serverlist.size());
			jsonarray = new JSONArray(gson.toJson(serverlist));
			if(serverlist.size()>0)
			{
				function.deleteAllCountry();		// delete all country data
				function.insertMultipleRecords(jsonarray, "COUNTRY_TABLE_INFO");
				
			}
		} catch (Exception e) {
			Log.e("exception"," in parse State "+e.toString());
		} 
	}
	public void parseCityResp(String res){
		
		List<CityDto> serverlist = new ArrayList<CityDto>();
		// An empty-string reply makes JSONArray throw here, which leaves the stored cities
		// unchanged. A Gson error escapes to the caller and skips the country step.
		try {
			JSONArray jsonarray = new JSONArray(res);
			Gson gson = new Gson();
			serverlist = gson.fromJson(jsonarray.toString(),new TypeToken<List<CityDto>>(){}.getType());
			Log.e("City List size..!",""+serverlist.size());
			jsonarray = new JSONArray(gson.toJson(serverlist));
			if(serverlist.size()>0)
			{
				function.deleteAllCity();
				function.insertMultipleRecords(jsonarray, "CITY_TABLE_INFO");
				
			}
		} catch (JSONException e) {
			Log.e("exception in parse city",e.toString());
		} 
	}
	
	public void parseStateResp(String res){
		
		List<StateDto> serverlist = new ArrayList<StateDto>();
		// Runs first among the list parsers, so a Gson error thrown from here skips storing both
		// cities and countries.
		try {
			JSONArray jsonarray = new JSONArray(res);
			Gson gson = new Gson();
			serverlist = gson.fromJson(jsonarray.toString(),new TypeToken<List<StateDto>>(){}.getType());
			Log.e("state list size...!",""+serverlist.size());
			jsonarray = new JSONArray(gson.toJson(serverlist));
			if(serverlist.size()>0)
			{
				function.deleteAllState();
				function.insertMultipleRecords(jsonarray, "STATE_TABLE_INFO");
				
			}
		} catch (JSONException e) {
			Log.e("exception in parse State",e.toString());
		} 
	}

	@Override
	public IBinder onBind(Intent i) {
		// Returns null, so the service can only be started, not bound.
		return null;
	}
	@Override
	public void onCreate() {
		intent = new Intent(BROADCAST_ACTION); 
		super.onCreate();
	}
	
	
	/**
	 * this method is used to get count of last update
	 * @return
	 */
	private String CheckLastCount() {
		// Posts key getMaxCityCount with the current city id to the default URL. Any failure
		// returns "exp" instead of throwing; onPostExecute then cannot parse it and keeps the
		// previous resNewCount.
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
	String response;
	CommonUtilities.postParameters.add(new BasicNameValuePair("key","getMaxCityCount"));
	CommonUtilities.postParameters.add(new BasicNameValuePair("cityid",CommonUtilities.CITY_ID));
	try {
	response =CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
	} catch (Exception e) {
	response ="exp";
	e.printStackTrace();
	}
	Log.e("check Last Count is:","Response: "+response);
	return response;
	}
}
