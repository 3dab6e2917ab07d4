/*
 * Turns a geocoding JSON reply into a list of places. parse takes the results array, getPlaces
 * walks it, and getPlace reduces each element to a map with formatted_address, lat and lng
 * strings.
 */
package com.info.traffic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeocodeJSONParser {
	public List<HashMap<String, String>> parse(JSONObject jObject) {

		// If results is missing, the exception is only printed and jPlaces stays null, so
		// getPlaces then throws on length(). Callers must pass a reply that contains the array.
		JSONArray jPlaces = null;
		try {
			/** Retrieves all the elements in the 'results' array */
			jPlaces = jObject.getJSONArray("results");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		/** Invoking getPlaces with the array of json object
		 * where each json object represent a place
		 */
		return getPlaces(jPlaces);
	}

	private List<HashMap<String, String>> getPlaces(JSONArray jPlaces) {
		int placesCount = jPlaces.length();
		List<HashMap<String, String>> placesList = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> place = null;

		/** Taking each place, parses and adds to list object */
		for (int i = 0; i < placesCount; i++) {
			// An element that cannot be read as a JSONObject is skipped, and the remaining
			// elements are still added.
			try {
				/** Call getPlace with place JSON object to parse the place */
				place = getPlace((JSONObject) jPlaces.get(i));
				placesList.add(place);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return placesList;
	}

	/** Parsing the Place JSON object */
	private HashMap<String, String> getPlace(JSONObject jPlace) {

		HashMap<String, String> place = new HashMap<String, String>();
		// Example: an element with geometry but no formatted_address yields -NA- plus its lat and
		// lng. If geometry or location is missing, the exception comes before any put, so an empty
		// map is returned and still added to the list.
		String formattedAddress = "-NA-";
		String latitude = "";
		String longitude = "";

		try {
			// Extracting Place formattedAddress, if available
			if (!jPlace.isNull("formatted_address")) {
				formattedAddress = jPlace.getString("formatted_address");
			}

			latitude = jPlace.getJSONObject("geometry").getJSONObject(
					"location").getString("lat");
			longitude = jPlace.getJSONObject("geometry").getJSONObject(
					"location").getString("lng");

			place.put("formatted_address", formattedAddress);
			place.put("lat", latitude);
			place.put("lng", longitude);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return place;
	}
}
