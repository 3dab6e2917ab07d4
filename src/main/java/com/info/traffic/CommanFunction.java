/*
 * Static helpers used across the app: alert dialogs, date and time reformatting, storage locations
 * and JPEG saving, an int preference store for the city count, string checks, and switching
 * service URLs by state. Most methods stand alone. The storage helpers share the static root, dir
 * and file fields, so each call overwrites what the previous one left. setUrlByStateId takes a
 * state's URLs from the lite-version constants or the local store and writes them into static
 * CommonUtilities fields that later requests read.
 */
package com.info.traffic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import com.info.Corona_e_card.Activity_Online_Order.PaymentService;
import com.info.comman.SharedPreference;
import com.info.dto.StateUrlDto;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommanFunction {
	/**
	 * Shared by getFileLocation, getFileLocationCityLogo and saveBitmap; their values always
	 * reflect the most recent of those calls.
	 */
	public static File root,dir,file;
	/**
	 * Name of the SharedPreferences file that setPreference and getPreference read and write.
	 */
	public static final String CITY_STATE_COUNTRY = "citystatecountry";
	/**
	 * Key under which CheckingUpdateService saves the last downloaded city count.
	 */
	public static final String CITY_LAST_COUNT = "city_last_count";
	
	//Show Alert Message
	public static void AboutBox(String msg,Context context) {
		// Title and button label come from string resources. The null listener means OK simply
		// closes the dialog, and the context must be able to show a window, such as an Activity.
		new AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.alert))
		.setMessage(msg)
		.setPositiveButton(context.getResources().getString(R.string.ok), null).show();

	}
	
	public static boolean isMyServiceRunning(Context cntx) {
	    ActivityManager manager = (ActivityManager) cntx.getSystemService(Context.ACTIVITY_SERVICE);
	    // Scans all running services, since Integer.MAX_VALUE is passed as the limit, and matches
	    // PaymentService by its full class name.
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (PaymentService.class.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
	public static void MaterialDialog(String msg1,Context cntx) {
		AlertDialog dialog;
		AlertDialog.Builder  alertDialog = new AlertDialog.Builder(cntx);
		// Unlike AboutBox, this uses a literal "Ok" label and dismisses the dialog explicitly in
		// its listener.
		alertDialog
		.setTitle(cntx.getResources().getString(R.string.alert))
		.setMessage(msg1)
		.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int id) {
dialog.dismiss();
			}
		})
		;
	dialog = alertDialog.create();
	dialog.show();
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String getDateInTextFormat(String date)
	{
		// Input must match yyyy-MM-dd'T'HH:mm:ss. The output is a short weekday, short month and
		// two-digit day, and unparseable input returns an empty string.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date newDate;
		String strDate = "";
		try {
			newDate = sdf.parse(date);
			
			strDate = new SimpleDateFormat("EEE, MMM dd").format(newDate);
			
			Log.e("Formatted Date>>", strDate);
		} catch (ParseException e) {

		}
		return strDate;
	}

	public static void showMessage(String str,Context cntx) {
		new AlertDialog.Builder(cntx).setTitle("Alert!")
		.setMessage(str)
		.setPositiveButton("OK",null).show();
	}
	
	public static boolean CheckGpsStatus(Context context){
		LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	    boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
		return enabled;
	}
	
	public static String getConvertDate(String date){
		String newDate = "";
		// Changes yyyy-MM-dd into dd-MM-yyyy. Empty or unparseable input gives an empty string,
		// and a null date throws NullPointerException at this call.
		if(!date.equalsIgnoreCase("")){
			SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat postFormater = new SimpleDateFormat("dd-MM-yyyy");
			Date newDate1;
			try {
				newDate1 = curFormater.parse(date);
				newDate = postFormater.format(newDate1); 
			} catch (ParseException e) {
				
			}
		}
		return newDate;
	}
	
	public static String getConvertTime(String time) {
		String inTime = null;
		SimpleDateFormat sdf;
		
		try {
			// Tries the millisecond pattern first, then HH:mm:ss, and returns null if both fail.
			// Example: 14:05:00 fails the first pattern and becomes 02:05 PM in an English locale.
			sdf = new SimpleDateFormat("HH:mm:ss.SSS");
			Date dt = sdf.parse(time);
			SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
			inTime = sdfs.format(dt);

		} catch (Exception e) {
			e.printStackTrace();

			try {
				sdf = new SimpleDateFormat("HH:mm:ss");

				Date dt = sdf.parse(time);

				SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
				inTime = sdfs.format(dt);

			} catch (Exception ep) {
				e.printStackTrace();
			}
		}
		return inTime;
	}
	//Show Alert Message
			public static void AboutBoxWithFinishActivity(String msg,final Context context) {
				// OK finishes the activity, so context must be an Activity or the cast throws
				// ClassCastException when the button is tapped.
				new AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.alert))
				.setMessage(msg)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity)context).finish();
						dialog.dismiss();
					}
				}).show();

			}
		public static File getFileLocation (Context ctx,String name) {
			// Returns a File for name inside an app subfolder of the chosen root, or null when the
			// root is not writable or an exception is thrown.
			file = null;
			if(isSdPresent()){	
				root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				// At API level P or lower the external storage root replaces the pictures folder;
				// above P the pictures folder is used.
				if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
					root = Environment.getExternalStorageDirectory();
				}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				}
			}
			else{
				root = ctx.getFilesDir();
			}
			try {
				if(root.canWrite())
				{

					dir = new File(root.getAbsoluteFile()+"/IndoreTPN");
					if(dir.exists())
					{
						file =new File(dir, name);
						}
					else
					{
						// mkdir creates only the last folder level, and the File is built whether
						// or not creation succeeded.
						dir.mkdir();
						file =new File(dir, name);
						}

				}

			} catch (Exception e) {

			}
			return file;

		}
		public static boolean eMailValidation(String emailstring) {
			Pattern emailPattern = Pattern
					.compile(".+@.+\\.[a-z]+");
			Matcher emailMatcher = emailPattern.matcher(emailstring);
			return emailMatcher.matches();
		}
		public static File getFileLocationCityLogo(Context ctx,String name) {
			// Same steps as getFileLocation, but it always uses the pictures folder when media is
			// mounted and targets a nested logo folder. Because mkdir makes one level, that folder
			// is created only if its parent already exists.
			file = null;
			if(isSdPresent()){
				root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			}
			else{
				root = ctx.getFilesDir();
			}
			try {
				if(root.canWrite())
				{

					dir = new File(root.getAbsoluteFile()+"/IndoreTPN/CityLogo");
					if(dir.exists())
					{
						file =new File(dir, name);
						}
					else
					{
						dir.mkdir();
						file =new File(dir, name);
						}

				}

			} catch (Exception e) {

			}
			return file;

		}
	
	/** Decodes the picked image at uri with opts and closes the stream it opened. */
	public static Bitmap decodeUri(Context ctx, Uri uri, BitmapFactory.Options opts) throws FileNotFoundException {
		InputStream in = ctx.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, opts);
		} finally {
			try {
				// openInputStream can return null, hence the check. A close failure is logged
				// rather than thrown, so it cannot replace the decode result.
				if (in != null) in.close();
			} catch (IOException e) {
				Log.e("IOException", e.toString());
			}
		}
	}

	/**************save image to storage*************/
	public static void saveBitmap(Bitmap bitmap,Context ctx,String name){

		try 
		{
		// Chooses the same root as getFileLocationCityLogo and updates the shared dir and file
		// fields before writing.
		if(isSdPresent()){
				root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		}else{
			root = ctx.getFilesDir();
		}
		if(root.canWrite()){
			
			dir = new File(root.getAbsoluteFile()+"/IndoreTPN");
			if(dir.exists()){
				file =new File(dir, name);
			    }else{
			    	dir.mkdir();
			    	file =new File(dir, name);
				}
			}
		
		 
		
		
		 
			 
		       
		        // mkdirs also creates missing parent folders. If root was not writable, dir keeps
		        // the value from an earlier call, and a null dir ends in the catch below.
		        if(!dir.exists())
		        {
		              dir.mkdirs();
		        }
		        // This local file hides the static field, and it is the file that receives the
		        // bitmap.
		        File file = new File(dir, name);
		        FileOutputStream out = null;
		      
		        out = new FileOutputStream(file);
		        try {
		        // Writes JPEG at quality 85. The finally block closes the stream even when
		        // compress or flush throws.
		        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		        out.flush();
		        } finally {
		        out.close();
		        }
		    	
			} catch (Exception e) {
				Log.e("Problem in file saving",""+e);
		}
	}

	public static boolean isSdPresent() {
		// True only for MEDIA_MOUNTED, which means read-write; read-only media counts as absent.
		return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}
	
	public static String CreateImageName(){
		// The name is the current time in milliseconds, so two calls within the same millisecond
		// return the same name.
		String name = String.format("%d.jpg", System.currentTimeMillis());
		return name;
	}
	
	public static String CreateVedioName(){
		String name = String.format("%d.mp4", System.currentTimeMillis());
		return name;
	}
	
	public static void setPreference(Context ctx,String position,int value){
		Log.e("new value",""+value);
		// commit writes synchronously, so the value is stored before this method returns.
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(CITY_STATE_COUNTRY, Context.MODE_APPEND);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(position, value);
		editor.commit();
	}
	
	public static int getPreference(Context ctx,String position){
		// The default of 1 matches the starting value of CheckingUpdateService's static counts.
		int value = 1;
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(CITY_STATE_COUNTRY, Context.MODE_APPEND);
		value = sharedPreferences.getInt(position, 1);
		return value;
	}
	
	/*
	 * Returns a random number from 0 to 99.
	 */
	public static int getRandomNumber(){
		return (int) (Math.random() * 100);
	}
	
	public static String getIMEINo(Context ctx)
	{
	              
		// Reads the Settings.Secure ANDROID_ID string for this device.
		String android_id = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);
		return android_id;
	}
	public static String checkString(String input_value,String replacestring){
		// null, empty, "null" and "(null)", in any letter case, count as missing and give
		// replacestring; any other input is returned unchanged.
		if(input_value == null || input_value.equalsIgnoreCase("") || input_value.toString().equalsIgnoreCase("null") || input_value.toString().equalsIgnoreCase("(null)")){
			return replacestring;
		}
		else{
			return input_value;
		}
	}
	
	/**
	 * Sets the service urls for the given state.
	 * @param cntx
	 * @param state_id
	 */
	public static void setUrlByStateId(Context cntx,String state_id)
	{
		/**** ChangeCityStateFunction  *****/
		ChangeCityStateFunction function = new ChangeCityStateFunction(cntx);
		
		String host_url = "";
		String soap_action_url = "";
		String name_space_url = "";
		// When this flag is "true" the lite constants are used. Any other value uses the URLs
		// stored for the state.
		if(SharedPreference.getSharedPrefer(cntx, "isliteversion").equalsIgnoreCase("true"))
		{
			/** set Url in Lite Version ***/
			host_url = CommonUtilities.LiteVersionURL;
			soap_action_url = CommonUtilities.LITEVERSION_SOAP_ACTION_URL;
			name_space_url = CommonUtilities.LITEVERSION_NAME_SPACE_URL;
		}
		else
		{
			/*** set Url from Local Db *******/
			StateUrlDto stateurl_dto = function.getStateurl_By_Id(Integer.valueOf(state_id));
			if(stateurl_dto != null)
			{
				host_url = stateurl_dto.getHostURL();
				soap_action_url = stateurl_dto.getSoapActionDynamicUrl();
				name_space_url = stateurl_dto.getNameSpaceDynamicUrl();
			}
		}
		// An empty host URL changes nothing, so the URLs set by an earlier call stay in effect.
		if(!host_url.equalsIgnoreCase("")){
		CommonUtilities.IWitnessHandlerURL = host_url+CommonUtilities.IWitnessHandlerURLname;
		CommonUtilities.IWitnessUplodImage= host_url+CommonUtilities.IWitnessUplodImagename;
		CommonUtilities.IWitnessUplodVideo= host_url+CommonUtilities.IWitnessUplodVideoname;
		CommonUtilities.IWitnessUplodAudio= host_url+CommonUtilities.IWitnessUplodAudioname;
		CommonUtilities.NewsURL= host_url+CommonUtilities.NewsURLname;
		CommonUtilities.IMAGEURL= host_url+"/";
		CommonUtilities.SEARCH_VEHICAL= host_url+CommonUtilities.SEARCH_VEHICAL_name;
		CommonUtilities.SEARCH_VEHICAL_IMAGE = host_url+ CommonUtilities.SEARCH_VEHICAL_IMAGE_name;
		CommonUtilities.All_URL = host_url+CommonUtilities.All_URL_name;
		CommonUtilities.WHITELIST_IMAGEURL = host_url+CommonUtilities.WHITELIST_IMAGEURL_name;
		CommonUtilities.All_SOAP_URL = host_url+ CommonUtilities.All_SOAP_URL_name;
		CommonUtilities.Traffic_URL = host_url+ CommonUtilities.Traffic_URL_name;
		
		// With a host set, both URLs must be non-empty, or charAt throws
		// StringIndexOutOfBoundsException. A value ending in "svc" gets "/" appended, and one
		// already ending in "/" is kept as is.
		char url_last = soap_action_url.charAt(soap_action_url.length()-1);
		char namespace_last = name_space_url.charAt(name_space_url.length()-1);
		
		if(url_last=='/'){
			CommonUtilities.SOAP_ACTION_URL = soap_action_url;
		}else{
			CommonUtilities.SOAP_ACTION_URL = soap_action_url+"/";
		}
		if(namespace_last=='/'){
			CommonUtilities.NAME_SPACE_URL = name_space_url;
		}else{
			CommonUtilities.NAME_SPACE_URL = name_space_url+"/";
		}
		}
		Log.e("Seted Url Is: alex here",CommonUtilities.All_URL);
	}
	
	public static boolean haveInternet(Context ctx) {

	    // Same test as CheckingUpdateService.haveInternet: true only for an active, connected
	    // network.
	    NetworkInfo info = ((ConnectivityManager) ctx
	            .getSystemService(Context.CONNECTIVITY_SERVICE))
	            .getActiveNetworkInfo();

	    if (info == null || !info.isConnected()) {
	        return false;
	    }
	    return true;

	}
	
	public static String getUTCCurrentDateTime1() {
		SimpleDateFormat dateFormatGmt = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		// Formats the current instant in UTC as fourteen digits, year through seconds, whatever
		// the device time zone is.
		dateFormatGmt.setTimeZone(TimeZone.getTimeZone("UTC"));
		Calendar cal = Calendar.getInstance();
		String delivereddate = dateFormatGmt.format(cal.getTime());

		return delivereddate;
	}
	
	public static boolean checkStringValidity(String inputstring){
		// Same test as checkString, but it returns true when the string is missing, so true marks
		// unusable input.
		if(inputstring == null || inputstring.equalsIgnoreCase("") || inputstring.toString().equalsIgnoreCase("null") || inputstring.toString().equalsIgnoreCase("(null)")){
			return true;
		}
		else{
			return false;
		}
	}
}
