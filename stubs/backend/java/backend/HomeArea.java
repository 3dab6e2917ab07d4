// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's own calls: the citizen's profile card (CardStatus, CardDetail), the officer
 * device check (CheckEmailImeiNoExists), and Track My Location: a GPS device key is bound to this
 * device (updateimei on the tracking Login.ashx) and the fixes it sends are stored (InsertLocation).
 * Tables: profile_card, officer_device, gps_device (seed/home.json) and gps_fix (filled by the app).
 */
public class HomeArea implements Area {
    private static final List<String> CARD = List.of("IsActive", "Name", "Address", "PinCode", "Dob", "BloodGroup",
            "PhotoPath", "CityName", "NameAuthority", "Designation", "SignaturePath");

    @Override
    public void register(Router r) {
        r.form("CardStatus", q -> dataSet(card(q), List.of("IsActive")));
        r.form("CardDetail", q -> dataSet(card(q), CARD));
        r.soap("CheckEmailImeiNoExists", q -> Store.first("officer_device", "ImeiNo", q.param("ImeiNo"), "cityId", q.param("cityId")) != null
                ? Map.of("Result", "True", "Msg", "Ok") : Map.of("Result", "False", "Msg", "Not registered"));
        r.form("updateimei", q -> {
            Map<String, Object> device = Store.first("gps_device", "dkey", q.param("dkey"));
            if (device == null) return "Invalid Device Key";
            String imei = String.valueOf(device.get("imei"));
            if (imei.isEmpty()) {
                Store.update("gps_device", Map.of("imei", q.param("imei")), "dkey", q.param("dkey"));
                return "OK " + device.get("username");
            }
            return imei.equals(q.param("imei")) ? "Already Registered with this device " + device.get("username")
                    : "Device Key is registered with another device";
        });
        r.soap("InsertLocation", q -> {
            if (Store.first("gps_device", "dkey", q.param("dky")) == null) return Map.of("Result", "False", "Msg", "Invalid device key");
            Map<String, Object> fix = new LinkedHashMap<>();
            for (String p : List.of("dky", "lat", "lon", "alt", "spd", "acc", "dvc")) fix.put(p, q.param(p));
            fix.put("time", System.currentTimeMillis());
            Store.insert("gps_fix", "Id", fix);
            return Map.of("Result", "True", "Msg", "Location saved");
        });
    }

    private static Map<String, Object> card(Req q) {
        return Store.first("profile_card", "imeiNo", q.param("imeiNo"), "city_id", q.param("city_id"));
    }

    /** A .NET DataSet as the app reads it: one Table1 row with the given columns, none without a row. */
    private static String dataSet(Map<String, Object> row, List<String> columns) {
        StringBuilder xml = new StringBuilder("<NewDataSet>");
        if (row != null) {
            xml.append("<Table1>");
            for (String c : columns) xml.append('<').append(c).append('>').append(Router.escape(String.valueOf(row.get(c)))).append("</").append(c).append('>');
            xml.append("</Table1>");
        }
        return xml.append("</NewDataSet>").toString();
    }
}
