package com.info.traffic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.info.comman.UrlUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** What the report screens (incident, submit information, help/support, volunteer) do alike. */
public class ReportFunction {

	/** Opens the gallery; the picked picture comes back to onActivityResult under requestCode. */
	public static void pickImage(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/** Saves the picked picture as a JPEG under the app's picture folder as name; answers the picture, or null after asking to try again. */
	public static Bitmap savePickedImage(Context ctx, Uri uri, String name) {
		try {
			InputStream in = ctx.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			FileOutputStream out = new FileOutputStream(CommanFunction.getFileLocation(ctx, name));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			out.close();
			return bitmap;
		} catch (Exception e) {
			Log.e("photo", e.toString());
			Toast.makeText(ctx, "Please try again...", Toast.LENGTH_SHORT).show();
			return null;
		}
	}

	/** Multipart upload of one file as "uploaded_file"; true when the handler answers "ok". */
	public static boolean uploadFile(String url, File file) {
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(url);
			CustomMultiPartEntity multipart = new CustomMultiPartEntity(new CustomMultiPartEntity.ProgressListener() {
				@Override
				public void transferred(long num) {
				}
			});
			multipart.addPart("uploaded_file", new FileBody(file));
			httpPost.setEntity(multipart);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			String response = EntityUtils.toString(httpResponse.getEntity());
			Log.e("upload " + file.getName(), response);
			return response.trim().equalsIgnoreCase("ok");
		} catch (Exception e) {
			Log.e("upload", e.toString());
			return false;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/** A task that shows the "please wait / loading" dialog while it runs; onResult gets the answer once the dialog is gone. */
	public abstract static class ProgressTask extends AsyncTask<String, String, String> {
		final Context ctx;
		ProgressDialog progDailog;

		public ProgressTask(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progDailog = ProgressDialog.show(ctx, ctx.getResources().getString(R.string.please_wait),
					ctx.getResources().getString(R.string.loading));
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progDailog.dismiss();
			onResult(result);
		}

		protected abstract void onResult(String result);
	}

	/** The last known position as {lat, lng}, GPS first, then network; {"0", "0"} when there is none. */
	public static String[] lastKnownLatLng(Context ctx) throws SecurityException {
		String lat = "0", lng = "0";
		LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location != null) {
			lat = "" + location.getLatitude();
			lng = "" + location.getLongitude();
		}
		return new String[]{lat, lng};
	}

	/** Shows msg and answers false; with no msg, the same for a missing connection; else true. */
	public static boolean checkMessage(String msg, Context ctx) {
		if (msg.equals("") && !DashBoard.haveInternet(ctx)) {
			msg = ctx.getResources().getString(R.string.no_internet_connection);
		}
		if (!msg.equals("")) {
			CommanFunction.AboutBox(msg, ctx);
			return false;
		}
		return true;
	}

	/** One SOAP call to url; property is an optional property name and value. Answers the reply's text. */
	public static String callSoap(String url, String method, String action, String... property) throws Exception {
		SoapObject request = new SoapObject(UrlUtil.NAMESPACE, method);
		if (property.length == 2) {
			PropertyInfo pi = new PropertyInfo();
			pi.setName(property[0]);
			pi.setValue(property[1]);
			request.addProperty(pi);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		new HttpTransportSE(url).call(action, envelope);
		return ((SoapPrimitive) envelope.getResponse()).toString();
	}
}
