// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Information screens: news, the police directory and station/beat fences of a
 * city, search officials, legal sections, and hotel guests. Reference data in seed/info.json;
 * AddHotelVisitor stores into hotel_visitors.
 */
public class InformationArea implements Area {

    @Override
    public void register(Router r) {
        // News of the city, newest first: a bare JSON array of NewsDto
        r.form("news_Json_Formatted", q -> {
            List<Map<String, Object>> news = Store.find("news", "city_id", q.param("cityid"));
            news.sort((a, b) -> Long.compare(num(b.get("Id")), num(a.get("Id"))));
            return news;
        });
        // Police directory: its version number, then the city's contacts (bare array of ThanaContactDto)
        r.form("getMaxCount", q -> version(q.param("cityid"), "ContactVersion"));
        r.form("getContactList_Json", q -> Store.find("thana_contacts", "City_id", q.param("cityid")));
        // Station and beat fences: version number (plain text), then SOAP GetPoliceStation_Bit
        r.form("getPoliceStationVersionForAll", q -> version(q.param("cityid"), "PoliceStationVersion"));
        r.soap("GetPoliceStation_Bit", q -> {
            List<Map<String, Object>> stations = Store.find("police_stations", "city_id", q.param("cityId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Result", stations.isEmpty() ? "False" : "True");
            m.put("PoliceStation", stations);
            return m;
        });
        // Search officials: categories of the city, then officials by category and name or code
        r.form("SearchOfficialsCategory", q -> Store.find("official_categories", "city_id", q.param("cityid")));
        r.form("GetAllSearchOfficials", q -> {
            String name = q.param("Name").trim().toLowerCase(), code = q.param("EmployeeCode").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> o : Store.find("officials", "city_id", q.param("cityid"), "PVCategoryId", q.param("PVCategoryId"))) {
                String full = (o.get("FirstName") + " " + o.get("LastName")).toLowerCase();
                if (!code.isEmpty() ? code.equalsIgnoreCase(String.valueOf(o.get("EmployeeCode"))) : !name.isEmpty() && full.contains(name))
                    found.add(o);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Result", found.isEmpty() ? "False" : "True");
            m.put("Message", found.isEmpty() ? (code.isEmpty() ? "Invalid Name" : "Invalid Employee Code") : "Success");
            m.put("PoliceVerification", found);
            return m;
        });
        // Legal sections: SectionSearchMdl is the JSON search model; filtered by SectionType and OldSection
        r.soap("GetSectionDetail", q -> {
            Map<?, ?> model = Seed.GSON.fromJson(q.param("SectionSearchMdl"), Map.class);
            String type = String.valueOf(model.get("SectionType")), old = model.get("OldSection") == null ? "" : model.get("OldSection").toString().trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> s : Store.find("sections", "SectionType", type)) {
                if (old.isEmpty() || old.equalsIgnoreCase(String.valueOf(s.get("OldSection")))) {
                    s.remove("SectionType");
                    found.add(s);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Result", found.isEmpty() ? "False" : "True");
            m.put("SectionDetail", found);
            return m;
        });
        // A hotel's foreign guest (ShowVisitorDetailsActivity); every parameter is kept
        r.soap("AddHotelVisitor", q -> {
            Map<String, Object> m = new LinkedHashMap<>();
            if (q.param("HotelId").trim().isEmpty() || q.param("VisitorName").trim().isEmpty()) {
                m.put("Result", "False");
                return m;
            }
            Map<String, Object> row = new LinkedHashMap<>(q.params);
            row.remove("HotelVisitorId");
            Store.insert("hotel_visitors", "HotelVisitorId", row);
            m.put("Result", "True");
            return m;
        });
    }

    private static String version(String cityId, String column) {
        Map<String, Object> v = Store.first("info_versions", "city_id", cityId);
        return v == null ? "0" : String.valueOf(v.get(column));
    }

    private static long num(Object o) {
        try {
            return Long.parseLong(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
