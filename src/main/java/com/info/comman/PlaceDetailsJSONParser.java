package com.info.comman;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Reads a Places "details" reply ({"result":{...}}) into the keys NearbyActivity shows: name,
 * icon, vicinity, lat, lng, formatted_address, formatted_phone, website, rating,
 * international_phone_number and url. A missing value reads "-NA-".
 */
public class PlaceDetailsJSONParser {

	public HashMap<String, String> parse(JSONObject jObject) {
		HashMap<String, String> hPlaceDetails = new HashMap<String, String>();
		try {
			JSONObject jPlaceDetails = jObject.getJSONObject("result");
			hPlaceDetails.put("name", jPlaceDetails.optString("name", "-NA-"));
			hPlaceDetails.put("icon", jPlaceDetails.optString("icon", "-NA-"));
			hPlaceDetails.put("vicinity", jPlaceDetails.optString("vicinity", "-NA-"));
			JSONObject location = jPlaceDetails.getJSONObject("geometry").getJSONObject("location");
			hPlaceDetails.put("lat", location.optString("lat"));
			hPlaceDetails.put("lng", location.optString("lng"));
			hPlaceDetails.put("formatted_address", jPlaceDetails.optString("formatted_address", "-NA-"));
			hPlaceDetails.put("formatted_phone", jPlaceDetails.optString("formatted_phone_number", "-NA-"));
			hPlaceDetails.put("website", jPlaceDetails.optString("website", "-NA-"));
			hPlaceDetails.put("rating", jPlaceDetails.optString("rating", "-NA-"));
			hPlaceDetails.put("international_phone_number",
					jPlaceDetails.optString("international_phone_number", "-NA-"));
			hPlaceDetails.put("url", jPlaceDetails.optString("url", "-NA-"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hPlaceDetails;
	}
}
