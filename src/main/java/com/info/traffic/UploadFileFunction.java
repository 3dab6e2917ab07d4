package com.info.traffic;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.File;

/** Uploads one image file to the image handler; returns the handler's reply ("OK" when stored), or "fail". */
public class UploadFileFunction {

	public static String upload(String filePath) {
		HttpClient client = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(CommonUtilities.IWitnessUplodImage);
			MultipartEntity entity = new MultipartEntity();
			entity.addPart("uploaded_file", new FileBody(new File(filePath)));
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			return EntityUtils.toString(response.getEntity()).trim();
		} catch (Exception e) {
			Log.e("UploadFileFunction", e.toString());
			return "fail";
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
