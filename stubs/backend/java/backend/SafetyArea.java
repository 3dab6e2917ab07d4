// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Safety screens. The places web service (nearby search and place details on
 * maps.googleapis.com) answers from the seed table "places": a nearby search returns the places
 * within the sent radius of the sent location whose types contain "types" and whose name or
 * types contain "name". The geocoding web service's reverse lookup (latlng) answers the address
 * of the seed place nearest the sent position, when one is within 50 km. Emergency and
 * administrative numbers come from the seed tables "emergency_contacts" and "admin_contacts",
 * filtered by cityid.
 */
public class SafetyArea implements Area {
    @Override
    public void register(Router r) {
        r.path("maps.googleapis.com/maps/api/place/nearbysearch/json", SafetyArea::nearbySearch);
        r.path("maps.googleapis.com/maps/api/place/details/json", SafetyArea::placeDetails);
        r.path("maps.googleapis.com/maps/api/geocode/json", SafetyArea::reverseGeocode);
        r.form("getEmergencyContactList_Json", q -> contacts("emergency_contacts", q));
        r.form("getAdminContactList_Json", q -> contacts("admin_contacts", q));
    }

    static Object nearbySearch(Req q) {
        String[] at = q.param("location").split(",");
        double lat = Double.parseDouble(at[0].trim()), lng = Double.parseDouble(at[1].trim());
        double radius = q.has("radius") ? Double.parseDouble(q.param("radius")) : 50000;
        String type = q.param("types").toLowerCase(), name = q.param("name").toLowerCase();
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> p : Store.find("places")) {
            String types = String.valueOf(p.get("types")).toLowerCase();
            String placeName = String.valueOf(p.get("name")).toLowerCase();
            if (!type.isEmpty() && !types.contains(type)) continue;
            if (!name.isEmpty() && !placeName.contains(name) && !types.contains(name)) continue;
            if (meters(lat, lng, num(p.get("lat")), num(p.get("lng"))) > radius) continue;
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("name", p.get("name"));
            res.put("vicinity", p.get("vicinity"));
            res.put("geometry", geometry(p));
            res.put("place_id", p.get("place_id"));
            res.put("reference", p.get("place_id"));
            res.put("types", List.of(String.valueOf(p.get("types")).split(",")));
            results.add(res);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("results", results);
        answer.put("status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
        return answer;
    }

    static Object placeDetails(Req q) {
        Map<String, Object> p = Store.first("places", "place_id", q.param("placeid"));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (p == null) {
            answer.put("status", "NOT_FOUND");
            return answer;
        }
        Map<String, Object> res = new LinkedHashMap<>();
        for (String k : new String[]{"name", "vicinity", "formatted_address", "formatted_phone_number",
                "international_phone_number", "website", "rating"}) {
            if (p.get(k) != null) res.put(k, p.get(k));
        }
        res.put("geometry", geometry(p));
        res.put("place_id", p.get("place_id"));
        answer.put("result", res);
        answer.put("status", "OK");
        return answer;
    }

    static Object reverseGeocode(Req q) {
        String[] at = q.param("latlng").split(",");
        double lat = Double.parseDouble(at[0].trim()), lng = Double.parseDouble(at[1].trim());
        Map<String, Object> nearest = null;
        double best = 50000;
        for (Map<String, Object> p : Store.find("places")) {
            double d = meters(lat, lng, num(p.get("lat")), num(p.get("lng")));
            if (d <= best) {
                best = d;
                nearest = p;
            }
        }
        List<Map<String, Object>> results = new ArrayList<>();
        if (nearest != null) {
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("formatted_address", nearest.get("formatted_address"));
            res.put("place_id", nearest.get("place_id"));
            results.add(res);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("results", results);
        answer.put("status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
        return answer;
    }

    static Object contacts(String table, Req q) {
        return Store.find(table, "City_id", q.param("cityid"));
    }

    private static Map<String, Object> geometry(Map<String, Object> p) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("lat", p.get("lat"));
        location.put("lng", p.get("lng"));
        return Map.of("location", location);
    }

    private static double num(Object o) {
        return Double.parseDouble(String.valueOf(o));
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
