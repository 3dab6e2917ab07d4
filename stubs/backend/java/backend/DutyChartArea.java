// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Traffic duty chart (and the officers' attendance): duty points found by their QR code, by
 * city and police station, or near a place; the officers on duty at a point; attendance marked at a
 * point's QR code within its radius; patrolling route points near a place.
 * Tables: duty_points, duty_assignments (OfficerId at TrafficDutyPointId, daily AssignFrom/AssignTo
 * times), duty_attendance; officers and bitchart_tasks/points of OfficersArea.
 */
public class DutyChartArea implements Area {
    /** How far "nearby" reaches for GetBeatOfficerByLocation, in metres. */
    static final double NEARBY_METRES = 5000;
    static final String STAMP = "dd/MM/yyyy hh:mm:ss a";

    @Override
    public void register(Router r) {
        r.soap("GetTrafficDutyChart", q -> dutyChart(q.param("QRCode")));
        r.soap("GetDutyPointWithDutyOfficer", q -> dutyPointWithOfficers(q.param("QRCode")));
        r.soap("GetDutyPointDropdown", DutyChartArea::dutyPointDropdown);
        r.soap("GetBeatOfficerByLocation", DutyChartArea::beatOfficers);
        r.soap("MarkAttendance", DutyChartArea::markAttendance);
        r.soap("GetEmployeeAttendance", DutyChartArea::employeeAttendance);
        r.soap("GetPatrollingDutyByLocation", DutyChartArea::patrollingDuties);
    }

    static Map<String, Object> point(String qrCode) {
        for (Map<String, Object> p : Store.find("duty_points")) {
            if (OfficersArea.text(p.get("QRCode")).equalsIgnoreCase(qrCode.trim())) return p;
        }
        return null;
    }

    /** The officers on duty at the point today, as the duty chart rows show them. */
    static List<Map<String, Object>> officersAt(Map<String, Object> point) {
        String today = OfficersArea.now("dd/MM/yyyy");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Store.find("duty_assignments", "TrafficDutyPointId", point.get("TrafficDutyPointId"))) {
            Map<String, Object> o = Store.first("officers", "OfficerId", a.get("OfficerId"));
            if (o == null) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("OfficerName", o.get("fname") + " " + o.get("lname"));
            row.put("OfficerMobileNo", o.get("OfficerMobileNo"));
            row.put("Designation", o.get("Designation"));
            row.put("AssignFromDateTime", today + " " + a.get("AssignFrom"));
            row.put("AssignToDateTime", today + " " + a.get("AssignTo"));
            boolean marked = Store.first("duty_attendance", "OfficerId", a.get("OfficerId"), "TrafficDutyPointId",
                    point.get("TrafficDutyPointId"), "Date", OfficersArea.now("MM/dd/yyyy")) != null;
            row.put("IsMarkAttendance", marked ? "True" : "False");
            rows.add(row);
        }
        return rows;
    }

    static Object dutyChart(String qrCode) {
        Map<String, Object> p = point(qrCode);
        if (p == null) return OfficersArea.result("False");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : officersAt(p)) {
            o.put("TrafficDutyPoint", p.get("TrafficDutyPoint"));
            o.put("PoliceControlRoomNo", p.get("PoliceControlRoomNo"));
            o.put("TrafficHelpLineNo", p.get("TrafficHelpLineNo"));
            o.put("PoliceStation", p.get("PoliceStation"));
            rows.add(o);
        }
        Map<String, Object> m = OfficersArea.result("True");
        m.put("DutyChart", rows);
        return m;
    }

    static Object dutyPointWithOfficers(String qrCode) {
        Map<String, Object> p = point(qrCode);
        if (p == null) return OfficersArea.result("False");
        p.put("DutyOfficer", officersAt(p));
        return OfficersArea.list("DutyPoint", List.of(p));
    }

    /** The duty points of a city ("0": every city) and police station ("0": every station). */
    static Object dutyPointDropdown(Req q) {
        String city = q.param("city_id").trim(), ps = q.param("ps_id").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : Store.find("duty_points")) {
            if (!city.isEmpty() && !city.equals("0") && !OfficersArea.text(p.get("CityId")).equals(city)) continue;
            if (!ps.isEmpty() && !ps.equals("0") && !OfficersArea.text(p.get("PoliceStationId")).equals(ps)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TrafficDutyPointId", p.get("TrafficDutyPointId"));
            row.put("TrafficDutyPoint", p.get("TrafficDutyPoint"));
            row.put("QRCode", p.get("QRCode"));
            rows.add(row);
        }
        return OfficersArea.list("DutyPoint", rows);
    }

    /** The duty points (with their beat officers) within NEARBY_METRES of the place, nearest first. */
    static Object beatOfficers(Req q) {
        Map<String, Object> s = OfficersArea.json(q.param("TrafficDutyPointSearchMdl"));
        double lat = number(s.get("Latitude")), lng = number(s.get("Longitude"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : Store.find("duty_points")) {
            double d = metres(lat, lng, number(p.get("Latitude")), number(p.get("Longitude")));
            if (d > NEARBY_METRES) continue;
            p.put("distance", d);
            rows.add(p);
        }
        rows.sort((a, b) -> Double.compare((Double) a.get("distance"), (Double) b.get("distance")));
        rows.forEach(p -> p.remove("distance"));
        return OfficersArea.list("OfficerDetail", rows);
    }

    /** enter: starts the day's record at the point; leave: closes it. The officer must be at the point. */
    static Object markAttendance(Req q) throws ParseException {
        Map<String, Object> in = OfficersArea.json(q.param("TrafficPointAttendanceMdl"));
        Map<String, Object> p = point(OfficersArea.text(in.get("QRCode")));
        String officerId = OfficersArea.text(in.get("OfficerId")).replaceAll("\\.0$", "");
        if (p == null || Store.first("officers", "OfficerId", officerId) == null) {
            return Map.of("Result", "False", "Msg", "Invalid QR code");
        }
        if (Store.first("duty_assignments", "OfficerId", officerId, "TrafficDutyPointId", p.get("TrafficDutyPointId")) == null) {
            return Map.of("Result", "True", "Msg", "You are not able to mark attendance on this point");
        }
        double lat = number(in.get("Latitude")), lng = number(in.get("Longitude"));
        if (lat == 0 && lng == 0) return Map.of("Result", "True", "Msg", "Your location is not available");
        if (metres(lat, lng, number(p.get("Latitude")), number(p.get("Longitude"))) > number(p.get("Radius"))) {
            return Map.of("Result", "True", "Msg", "You are not at the duty point location");
        }
        // the phone's clock: MM/dd/yyyy HH:mm:ss (the AM/PM marker after it is not needed)
        Date at = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).parse(OfficersArea.text(in.get("AttendanceMobileDateTime")));
        String date = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(at);
        String stamp = new SimpleDateFormat(STAMP, Locale.ENGLISH).format(at);
        Object[] open = {"OfficerId", officerId, "Date", date, "AttMTimeLeave", ""};
        if ("leave".equalsIgnoreCase(OfficersArea.text(in.get("AttendanceStatus")))) {
            if (Store.update("duty_attendance", Map.of("AttMTimeLeave", stamp), open) == 0) {
                return Map.of("Result", "True", "Msg", "Attendance not marked");
            }
            return Map.of("Result", "True", "Msg", "Attendance unmarked successfully");
        }
        if (Store.first("duty_attendance", open) != null) return Map.of("Result", "True", "Msg", "Attendance not marked");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("OfficerId", officerId);
        row.put("TrafficDutyPointId", p.get("TrafficDutyPointId"));
        row.put("Date", date);
        row.put("AttMTimeEnter", stamp);
        row.put("AttMTimeLeave", "");
        row.put("SecureKey", in.get("SecureKey"));
        Store.insert("duty_attendance", null, row);
        return Map.of("Result", "True", "Msg", "Attendance marked successfully");
    }

    static Object employeeAttendance(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> o = Store.first("officers", "OfficerId", q.param("OfficerId").trim());
        if (o == null) return OfficersArea.result("False");
        for (Map<String, Object> a : Store.find("duty_attendance", "OfficerId", q.param("OfficerId").trim(), "Date", q.param("AttendanceDate").trim())) {
            Map<String, Object> p = Store.first("duty_points", "TrafficDutyPointId", a.get("TrafficDutyPointId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("AttMTimeEnter", a.get("AttMTimeEnter"));
            row.put("AttMTimeLeave", a.get("AttMTimeLeave"));
            row.put("Designation", o.get("Designation"));
            row.put("OfficerName", o.get("fname") + " " + o.get("lname"));
            row.put("OfficerMobileNo", o.get("OfficerMobileNo"));
            row.put("TrafficHelpLineNo", p.get("TrafficHelpLineNo"));
            row.put("PoliceControlRoomNo", p.get("PoliceControlRoomNo"));
            rows.add(row);
        }
        return OfficersArea.list("Attendance", rows);
    }

    /** Today's patrolling route points within Radius metres of the place, with their duty officer. */
    static Object patrollingDuties(Req q) {
        Map<String, Object> s = OfficersArea.json(q.param("PatrollingDutySearchMdl"));
        double lat = number(s.get("Lat")), lng = number(s.get("Long")), radius = number(s.get("Radius"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : OfficersArea.tasksOn(OfficersArea.now("MM/dd/yyyy"))) {
            Map<String, Object> o = Store.first("officers", "id", t.get("LoginId"));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> points = (List<Map<String, Object>>) t.get("TaskPointList");
            for (Map<String, Object> pt : points) {
                if (metres(lat, lng, number(pt.get("RoutePointLat")), number(pt.get("RoutePointLong"))) > radius) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[] {"RouteName", "BitChartId", "AssignDate", "BitChartDate", "BitChartTime", "Status", "LoginId", "Description"}) {
                    row.put(k, t.get(k));
                }
                row.put("DutyOfficerName", o == null ? "" : o.get("fname") + " " + o.get("lname"));
                row.put("DutyOfficerMobileNo", o == null ? "" : o.get("OfficerMobileNo"));
                row.put("RoutePointLat", pt.get("RoutePointLat"));
                row.put("RoutePointLong", pt.get("RoutePointLong"));
                row.put("RoutePointName", pt.get("RoutePointName"));
                rows.add(row);
            }
        }
        return OfficersArea.list("DutyDetail", rows);
    }

    static double number(Object o) {
        try {
            return Double.parseDouble(OfficersArea.text(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
