package com.info.comman;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Turns a nearby-search answer ("results") into one map per place: place_name, vicinity, lat, lng, place_id, reference. */
public class PlaceJSONParser {

    public List<HashMap<String, String>> parse(JSONObject jObject) {
        List<HashMap<String, String>> places = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray results = jObject.getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                places.add(getPlace(results.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return places;
    }

    private HashMap<String, String> getPlace(JSONObject jPlace) throws JSONException {
        HashMap<String, String> place = new HashMap<String, String>();
        JSONObject location = jPlace.getJSONObject("geometry").getJSONObject("location");
        place.put("place_name", jPlace.optString("name", "-NA-"));
        place.put("vicinity", jPlace.optString("vicinity", "-NA-"));
        place.put("lat", location.getString("lat"));
        place.put("lng", location.getString("lng"));
        place.put("place_id", jPlace.optString("place_id"));
        place.put("reference", jPlace.optString("reference"));
        return place;
    }
}
