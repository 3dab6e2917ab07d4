// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Citizen Eye (citizeneye.asmx): users register (an OTP is issued, kept in the user
 * row: the stand-in sends no mail or SMS), log in with e-mail or mobile and password, or with the
 * OTP; a user registers cameras at a point; officers find the cameras within a radius. Seed:
 * seed/citizeneye.json (officer accounts, location areas by police station). Police stations are
 * the table corona_police_station of seed/corona.json (the same host answers both).
 */
public class CitizenEyeArea implements Area {
    static final String USERS = "ce_user", CAMERAS = "ce_camera", AREAS = "ce_location_area";
    private static final Random RANDOM = new Random();

    @Override
    public void register(Router r) {
        r.soap("OTPVerificationAndroid", q -> {
            Map<String, Object> u = user(q.param("emailid"));
            if (u == null || !String.valueOf(u.get("password")).equals(q.param("password"))) {
                return fail("Invalid Email Address/ Password");
            }
            return login(u);
        });
        r.soap("AddUserRegistrationAndroid", q -> {
            Map<String, Object> m = json(q.param("UserOTPMdl"));
            String email = str(m.get("emailid")), mobile = str(m.get("mobilenumber"));
            if (mobile.isEmpty() || str(m.get("password")).isEmpty()) return fail("Mobile number and password are required");
            if (user(mobile) != null || !email.isEmpty() && user(email) != null) return fail("User is already registered");
            Map<String, Object> row = new LinkedHashMap<>();
            for (String k : new String[]{"name", "mobilenumber", "emailid", "password", "cityid", "ps_id", "locationareaid", "usertype", "businesstype", "address"}) {
                row.put(k, m.get(k));
            }
            row.put("role", "user");
            row.put("otp", otp());
            Store.insert(USERS, "userid", row);
            return ok("Registration successful. An OTP has been sent to your e-mail address and mobile number.");
        });
        r.soap("AddUserRegistration", q -> {
            Map<String, Object> m = json(q.param("UserOTPMdl"));
            Map<String, Object> u = user(str(m.get("emailid")));
            if (u == null) u = user(str(m.get("mobilenumber")));
            if (u == null) return fail("User is not registered");
            Store.update(USERS, Map.of("otp", otp()), "userid", u.get("userid"));
            return ok("OTP sent");
        });
        r.soap("OTPVerification", q -> {
            Map<String, Object> u = user(q.param("emailid"));
            if (u == null || q.param("otp").isEmpty() || !q.param("otp").equals(str(u.get("otp")))) return fail("Invalid OTP");
            return login(u);
        });
        r.soap("ForgetPassword", q -> {
            Map<String, Object> u = user(q.param("emailid"));
            if (u == null) return fail("This e-mail address is not registered");
            return ok("Your password has been sent to " + u.get("emailid") + ".");
        });
        r.soap("GetPoliceStationCondition", q -> CoronaArea.policeStations(q.param("city_id")));
        r.soap("GetLocationAreaDropdownByPSId", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : Store.find(AREAS, "ps_id", q.param("ps_id"))) {
                list.add(Map.of("LocationAreaId", str(a.get("LocationAreaId")), "LocationArea", str(a.get("LocationArea"))));
            }
            return list.isEmpty() ? fail("No Record Found") : result("LocationArea", list);
        });
        r.soap("AddUpdateCCTVCameraLocation", q -> {
            Map<String, Object> m = json(q.param("CCTVCameraLocationMdl"));
            Map<String, Object> u = Store.first(USERS, "userid", str(m.get("userid")));
            if (u == null) return fail("User is not registered");
            Map<String, Object> cam = new LinkedHashMap<>();
            for (String k : new String[]{"name", "mobilenumber", "ownername", "shopname", "locationtype", "cameraname", "noofcamera", "cameraurl",
                    "username", "password", "portno", "pocname", "poccontactno", "pocemailid", "location", "latitude", "longitude", "qrcodeimage",
                    "cameraapplicationdetail"}) {
                cam.put(k, str(m.get(k)));
            }
            boolean internet = Boolean.parseBoolean(str(m.get("isinternet")));
            cam.put("isinternet", internet);
            // a camera that can be watched online is green, one that can't is red
            cam.put("color", internet ? "green" : "red");
            cam.put("userid", num(u.get("userid")));
            cam.put("cityid", num(m.get("cityid")));
            cam.put("ps_id", num(u.get("ps_id")));
            cam.put("locationareaid", num(u.get("locationareaid")));
            Map<String, Object> ps = Store.first(CoronaArea.STATIONS, "PoliceStationId", str(u.get("ps_id")));
            cam.put("PoliceStationName", ps == null ? "" : str(ps.get("PoliceStationName")));
            cam.put("ps_name", cam.get("PoliceStationName"));
            Map<String, Object> area = Store.first(AREAS, "LocationAreaId", str(u.get("locationareaid")));
            cam.put("locationarea", area == null ? "" : str(area.get("LocationArea")));
            cam.put("isactive", true);
            cam.put("createddate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            long id = num(m.get("cctvcameralocationid"));
            if (id > 0 && Store.update(CAMERAS, cam, "cctvcameralocationid", id, "userid", u.get("userid")) > 0) {
                return ok("Camera details updated successfully.");
            }
            Store.insert(CAMERAS, "cctvcameralocationid", cam);
            return ok("Camera details saved successfully.");
        });
        r.soap("GetCCTVCameraLocation", q -> cameras(Store.find(CAMERAS, "userid", q.param("userid"))));
        r.soap("GetCCTVCameraLocationByRadius", q -> {
            double lat = Double.parseDouble(q.param("latitude")), lng = Double.parseDouble(q.param("longitude"));
            double radius = Double.parseDouble(q.param("radius"));
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> c : Store.find(CAMERAS)) {
                try {
                    if (metres(lat, lng, Double.parseDouble(str(c.get("latitude"))), Double.parseDouble(str(c.get("longitude")))) <= radius) near.add(c);
                } catch (NumberFormatException e) {
                    // a camera without a position is not near anything
                }
            }
            return cameras(near);
        });
        r.path("CitizenEyeUploadImage.ashx", q -> q.uploads.isEmpty() ? "no file" : "ok");
    }

    private static String login(Map<String, Object> u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userid", num(u.get("userid")));
        d.put("role", str(u.get("role")));
        if (u.get("ZoneId") != null) d.put("ZoneId", num(u.get("ZoneId")));
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("Result", "True");
        res.put("LoginDetail", List.of(d));
        return Seed.GSON.toJson(res);
    }

    private static String cameras(List<Map<String, Object>> list) {
        return list.isEmpty() ? fail("No Record Found") : result("CameraLocation", list);
    }

    /** The user whose e-mail address or mobile number this is. */
    private static Map<String, Object> user(String id) {
        if (id == null || id.trim().isEmpty()) return null;
        Map<String, Object> u = Store.first(USERS, "emailid", id.trim());
        return u != null ? u : Store.first(USERS, "mobilenumber", id.trim());
    }

    private static String otp() {
        return String.valueOf(1000 + RANDOM.nextInt(9000));
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Map<String, Object> json(String text) {
        Map<String, Object> m = Seed.GSON.fromJson(text == null || text.isEmpty() ? "{}" : text,
                new com.google.gson.reflect.TypeToken<Map<String, Object>>() { }.getType());
        return m == null ? new LinkedHashMap<>() : m;
    }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static long num(Object o) {
        try {
            return (long) Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String ok(String msg) {
        return Seed.GSON.toJson(Map.of("Result", "True", "Msg", msg));
    }

    static String fail(String msg) {
        return Seed.GSON.toJson(Map.of("Result", "False", "Msg", msg));
    }

    static String result(String key, Object list) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("Result", "True");
        res.put(key, list);
        return Seed.GSON.toJson(res);
    }
}
