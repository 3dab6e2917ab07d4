// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The start: state URLs, country/state/city lists, city status with the home tiles, device registration, ads, help number. */
public class StartArea implements Area {
    @Override
    public void register(Router r) {
        r.form("getStateUrls", q -> Store.find("state_url"));
        r.soap("GetAllCountryList", q -> Store.find("country"));
        r.soap("GetAllStateList", q -> Store.find("state"));
        r.soap("GetAllCityList", q -> Store.find("city"));
        r.form("getMaxCityCount", q -> String.valueOf(Store.find("city").size()));

        r.soap("getCityStatusWithMobileIconImeiNo", q -> {
            String city = q.param("cityId");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("CityData", Store.find("city_status", "CityId", city));
            answer.put("MobileIcon", Store.find("mobile_icon", "CityId", city));
            answer.put("PledgeContent", Store.find("pledge_content", "CityId", city));
            return answer;
        });

        // a device registers for pushes with its token; a later registration of the same device replaces it
        r.form("deviceReg", q -> {
            Store.delete("device", "imeiNo", q.param("imeiNo"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("imeiNo", q.param("imeiNo"));
            row.put("regid", q.param("regid"));
            row.put("cityid", q.param("cityid"));
            Store.insert("device", "id", row);
            return "ok";
        });

        r.form("getadd", q -> {
            StringBuilder xml = new StringBuilder("<NewDataSet>");
            for (Map<String, Object> ad : Store.find("ad", "cityid", q.param("cityid"))) {
                xml.append("<Table1><url>").append(Router.escape(str(ad.get("url")))).append("</url><title>")
                        .append(Router.escape(str(ad.get("title")))).append("</title><image>")
                        .append(Router.escape(str(ad.get("image")))).append("</image></Table1>");
            }
            return xml.append("</NewDataSet>").toString();
        });
        // the ad pictures (and any other picture the seed names) are files in stubs/backend/images
        r.path("(?i).*/(ads|mobileicon)/[^/]+\\.(png|jpg)", q -> {
            Path f = Backend.dir().resolve("images" + q.path.substring(q.path.lastIndexOf("/", q.path.lastIndexOf("/") - 1)));
            return Files.isRegularFile(f) ? Files.readAllBytes(f) : new Reply(404, "text/plain", new byte[0]);
        });

        r.form("helpnumber", q -> {
            Map<String, Object> status = Store.first("city_status", "CityId", q.param("cityid"));
            return status == null ? "" : str(status.get("HelpNo"));
        });
        r.form("getPledgeStatus", q -> {
            List<Map<String, Object>> rows = new ArrayList<>(Store.find("pledge_taken", "imeiNo", q.param("imeiNo")));
            if (rows.isEmpty()) {
                Map<String, Object> none = new LinkedHashMap<>();
                none.put("PledeStatus", "false");
                rows.add(none);
            }
            return rows;
        });

        // a hotel's device sees the guest rows of the drawer
        r.soap("CheckHotelImeiNo", q -> {
            Map<String, Object> hotel = Store.first("hotel", "ImeiNo", q.param("ImeiNo"), "CityId", q.param("cityId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("Result", hotel == null ? "False" : "True");
            if (hotel != null) {
                answer.put("HotelDetail", List.of(hotel));
            }
            return answer;
        });
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }
}
