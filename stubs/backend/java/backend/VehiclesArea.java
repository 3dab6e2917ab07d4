// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Vehicles, from seed vehicles.json: towed vehicles and their photos, the state
 * transport services' registration data (a .NET DataSet), stolen vehicles, challans (by vehicle
 * and dates, and per vehicle), fares per city with their version, the white list and its
 * categories. Tables: towed_vehicles, vehicle_search_states, vehicle_registrations,
 * stolen_vehicles, challans, fares, fare_versions, white_list, white_list_categories.
 */
public class VehiclesArea implements Area {

    @Override
    public void register(Router r) {
        r.form("searchtoingvehicle", VehiclesArea::towedVehicles);
        r.path(".*/CrainVehicleImages/.*", q -> photo(q, "towed_vehicles", "vehicleImage"));
        r.form("getState_Json_VehicleSearch", q -> Store.find("vehicle_search_states"));
        r.soap("getVehicleDataByRegNumber", q -> registration("VEHICLE_NUMBER", q.param("Veh_Regn_No")));
        r.soap("getVehicleDataByChassisNumber", q -> registration("CHASSIS_NO", q.param("Veh_Chassis_No")));
        r.soap("getVehicleDataByEngineNumber", q -> registration("ENGINE_NO", q.param("Veh_Engine_No")));
        r.form("getTheftVehicleNew", q -> Store.find("stolen_vehicles", "RegistrationNo", plate(q.param("RegistrationNo"))));
        r.soap("GetVehicleChallanInfo", VehiclesArea::challanInfo);
        r.soap("GetTrafficChallan", VehiclesArea::trafficChallans);
        r.form("getFareVersion", q -> {
            Map<String, Object> v = Store.first("fare_versions", "city_id", q.param("cityid"));
            return v == null ? "0" : String.valueOf(v.get("Version"));
        });
        r.form("getFare", q -> Store.find("fares", "city_id", q.param("cityid")));
        r.form("GetWhiteListByBadgeNo_VehicleNo", VehiclesArea::whiteList);
        r.form("GetWhiteListCategory", q -> Store.find("white_list_categories", "city_id", q.param("cityid")));
        r.path(".*/WhiteListImage/.*", q -> photo(q, "white_list", "VehicleOwnerPhoto"));
        // Payment gateway (a billing service, not rebuilt): a checksum for the order, and an order
        // status that is never paid.
        r.path("GenerateChecksumProduction.aspx", VehiclesArea::checksum);
        r.path("/order/status", VehiclesArea::orderStatus);
    }

    static Object checksum(Req q) throws Exception {
        StringBuilder fields = new StringBuilder();
        for (Map.Entry<String, String> e : q.params.entrySet()) fields.append(e.getKey()).append('=').append(e.getValue()).append('|');
        byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(fields.toString().getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) hex.append(String.format("%02x", b));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("CHECKSUMHASH", hex.toString());
        answer.put("ORDER_ID", q.param("ORDER_ID"));
        answer.put("payt_STATUS", "1");
        return answer;
    }

    /** The stand-in takes no payments: every order is unpaid. */
    static Object orderStatus(Req q) {
        Map<?, ?> sent = q.text().trim().startsWith("{") ? Seed.GSON.fromJson(q.text(), Map.class) : Map.of();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ORDERID", sent.get("ORDERID") == null ? q.param("ORDERID") : sent.get("ORDERID"));
        answer.put("STATUS", "TXN_FAILURE");
        answer.put("RESPCODE", "501");
        answer.put("RESPMSG", "No payment was made for this order");
        answer.put("TXNID", "");
        answer.put("TXNAMOUNT", "0.00");
        answer.put("TXNDATE", "");
        answer.put("BANKNAME", "");
        answer.put("GATEWAYNAME", "");
        return answer;
    }

    /** Upper case without spaces, as the app sends numbers. */
    static String plate(String s) {
        return s.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    /** Rows of the city for that number, towed on or before the asked day (d/M/yyyy), as XML Table1 rows. */
    static Object towedVehicles(Req q) {
        StringBuilder xml = new StringBuilder("<NewDataSet>");
        Date day = date("d/M/yyyy", q.param("SendDate"));
        for (Map<String, Object> row : Store.find("towed_vehicles", "city_id", q.param("cityid"))) {
            if (!plate(String.valueOf(row.get("VehicleNo"))).equals(plate(q.param("VehicleNo")))) continue;
            Date towed = date("d/M/yyyy", String.valueOf(row.get("SendDate")));
            if (day != null && towed != null && towed.after(day)) continue;
            xml.append("<Table1>");
            for (Map.Entry<String, Object> e : row.entrySet()) {
                xml.append('<').append(e.getKey()).append('>').append(Router.escape(String.valueOf(e.getValue())))
                        .append("</").append(e.getKey()).append('>');
            }
            xml.append("</Table1>");
        }
        return Reply.xml(xml.append("</NewDataSet>").toString());
    }

    /** A photo named by a seed row: a plain placeholder picture (no real photos are kept). */
    static Object photo(Req q, String table, String column) throws Exception {
        String name = q.path.substring(q.path.lastIndexOf('/') + 1);
        for (Map<String, Object> row : Store.find(table)) {
            for (String n : String.valueOf(row.get(column)).split(",")) {
                if (!n.isEmpty() && n.equalsIgnoreCase(name)) {
                    BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                    for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, new Color(90, 110, 140).getRGB());
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(img, "png", out);
                    return new Reply(200, "image/png", out.toByteArray());
                }
            }
        }
        return Reply.text(404, "text/plain", "no such photo");
    }

    /** The transport service's answer: a .NET DataSet with one Table row, or an empty NewDataSet. */
    static Object registration(String column, String value) {
        StringBuilder xml = new StringBuilder("<diffgr:diffgram xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\" "
                + "xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\"><NewDataSet xmlns=\"\">");
        for (Map<String, Object> row : Store.find("vehicle_registrations")) {
            if (value.isEmpty() || !plate(String.valueOf(row.get(column))).equals(plate(value))) continue;
            xml.append("<Table diffgr:id=\"Table1\" msdata:rowOrder=\"0\">");
            for (Map.Entry<String, Object> e : row.entrySet()) {
                String v = e.getValue() == null ? "" : String.valueOf(e.getValue());
                xml.append('<').append(e.getKey()).append(v.isEmpty() ? " />" : ">" + Router.escape(v) + "</" + e.getKey() + ">");
            }
            xml.append("</Table>");
            break;
        }
        return Reply.xml(xml.append("</NewDataSet></diffgr:diffgram>").toString());
    }

    static Object challanInfo(Req q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : Store.find("challans")) {
            if (!plate(String.valueOf(c.get("vehicleNumber"))).equals(plate(q.param("regNo")))) continue;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("VehicleNumber", c.get("vehicleNumber"));
            info.put("ChallanNumber", c.get("challanNumber"));
            info.put("ViolationType", c.get("violationType"));
            info.put("Amount", c.get("fineAmount"));
            info.put("Payment", c.get("challanStatus"));
            info.put("ChallanDate", c.get("generatedAt"));
            list.add(info);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Result", list.isEmpty() ? "False" : "True");
        answer.put("ChallanInfo", list);
        return answer;
    }

    /** By vehicle number and/or challan number, within the dates (MM/dd/yyyy) when given. */
    static Object trafficChallans(Req q) {
        String vehicle = plate(q.param("vehiclenumber")), number = q.param("challannumber").trim();
        Date from = date("MM/dd/yyyy", q.param("startdate")), to = date("MM/dd/yyyy", q.param("enddate"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (!vehicle.isEmpty() || !number.isEmpty()) {
            for (Map<String, Object> c : Store.find("challans")) {
                if (!vehicle.isEmpty() && !plate(String.valueOf(c.get("vehicleNumber"))).equals(vehicle)) continue;
                if (!number.isEmpty() && !number.equalsIgnoreCase(String.valueOf(c.get("challanNumber")))) continue;
                Date at = date("MM/dd/yyyy", String.valueOf(c.get("generatedAt")).split(" ")[0]);
                if (at != null && (from != null && at.before(from) || to != null && at.after(to))) continue;
                list.add(c);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Result", list.isEmpty() ? "False" : "True");
        answer.put("TrafficChallan", list);
        return answer;
    }

    static Object whiteList(Req q) {
        boolean byBadge = !q.param("BadgeNo").trim().isEmpty();
        String wanted = byBadge ? q.param("BadgeNo").trim() : plate(q.param("VehicleNo"));
        for (Map<String, Object> w : Store.find("white_list", "city_id", q.param("cityid"))) {
            String have = byBadge ? String.valueOf(w.get("WLUniqueId")) : plate(String.valueOf(w.get("VehicleNo")));
            if (!wanted.isEmpty() && have.equalsIgnoreCase(wanted)) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("Result", "True");
                answer.put("Message", "Success");
                answer.put("WhiteListVerification", List.of(w));
                return answer;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Result", "False");
        answer.put("Message", byBadge ? "Invalid BadgeNo." : "Invalid VehicleNo.");
        return answer;
    }

    private static Date date(String format, String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try {
            SimpleDateFormat f = new SimpleDateFormat(format, Locale.ROOT);
            f.setLenient(false);
            return f.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
