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
 * Close groups, all form posts to CitizenCopAllHandler.ashx by Key. Table
 * close_groups: one row a group (GenerateKey, GroupName, ImeiNo of the admin, CreatedDate,
 * RowId). Table close_group_members: one row a device's answer to a group (GenerateKey, ImeiNo,
 * NickName, AcceptanceStatus Yes/No, Lat, Lng, LocationType, CreatedDate = time of the last
 * position, MemberId). Table close_group_settings: a device's location sharing (ImeiNo,
 * OnOffSetting on/off, OnOffDateTime).
 */
public class GroupsArea implements Area {
    static final String GROUPS = "close_groups", MEMBERS = "close_group_members", SETTINGS = "close_group_settings";
    private static final Random RANDOM = new Random();

    @Override
    public void register(Router r) {
        r.form("CheckGroupAvailable", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String imei = q.param("ImeiNo");
            for (Map<String, Object> g : Store.find(GROUPS, "ImeiNo", imei)) out.add(groupRow(g, "Admin"));
            for (Map<String, Object> m : Store.find(MEMBERS, "ImeiNo", imei, "AcceptanceStatus", "Yes")) {
                Map<String, Object> g = Store.first(GROUPS, "GenerateKey", m.get("GenerateKey"));
                if (g != null) out.add(groupRow(g, "Member"));
            }
            return result("True", "Admin", out);
        });
        r.form("InsertAdminCloseGroup_ForMultiple", q -> {
            String name = q.param("GroupName").trim(), imei = q.param("ImeiNo");
            Map<String, Object> answer = new LinkedHashMap<>();
            if (name.isEmpty() || imei.isEmpty()) {
                answer.put("Result", "fail");
                return answer;
            }
            Map<String, Object> old = groupOf(imei, name);
            if (old != null) {
                answer.put("Result", old.get("GenerateKey"));
                answer.put("GroupName", old.get("GroupName"));
                answer.put("Status", "Already Exists");
                return answer;
            }
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("GenerateKey", newKey());
            g.put("GroupName", name);
            g.put("ImeiNo", imei);
            g.put("CreatedDate", now());
            g = Store.insert(GROUPS, "RowId", g);
            answer.put("Result", g.get("GenerateKey"));
            answer.put("GroupName", name);
            answer.put("Status", "Created");
            return answer;
        });
        // join (AcceptanceStatus Yes) or leave / refuse (No) a group by its key
        r.form("InsertMembersCloseGroup_ForMultiple", q -> {
            String imei = q.param("ImeiNo"), accept = q.param("AcceptanceStatus").equalsIgnoreCase("Yes") ? "Yes" : "No";
            Map<String, Object> g = Store.first(GROUPS, "GenerateKey", q.param("AdminGenerateKey").trim());
            if (g == null || imei.isEmpty()) return result("Fail: no group has this key", null, null);
            if (imei.equals(g.get("ImeiNo"))) return result("AllReady Exist", null, null);
            Map<String, Object> m = Store.first(MEMBERS, "GenerateKey", g.get("GenerateKey"), "ImeiNo", imei);
            if (m != null && accept.equals(m.get("AcceptanceStatus"))) return result("AllReady Exist", null, null);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("AcceptanceStatus", accept);
            if (accept.equals("Yes")) {
                if (!q.param("NickName").isEmpty()) row.put("NickName", q.param("NickName"));
                row.put("Lat", q.param("Lat"));
                row.put("Lng", q.param("Lng"));
                row.put("LocationType", "Network");
                row.put("CreatedDate", now());
            }
            if (m != null) {
                Store.update(MEMBERS, row, "MemberId", m.get("MemberId"));
            } else {
                row.put("GenerateKey", g.get("GenerateKey"));
                row.put("ImeiNo", imei);
                row.putIfAbsent("NickName", q.param("NickName"));
                row.putIfAbsent("Lat", q.param("Lat"));
                row.putIfAbsent("Lng", q.param("Lng"));
                row.putIfAbsent("LocationType", "Network");
                row.putIfAbsent("CreatedDate", now());
                Store.insert(MEMBERS, "MemberId", row);
            }
            return result("Successfully Saved", null, null);
        });
        // the admin deletes the group; a member who deletes it from his list leaves it
        r.form("DeleteGroup_ForMultiple", q -> {
            String imei = q.param("ImeiNo"), name = q.param("GroupName");
            Map<String, Object> g = groupOf(imei, name);
            if (g != null) {
                Store.delete(MEMBERS, "GenerateKey", g.get("GenerateKey"));
                Store.delete(GROUPS, "GenerateKey", g.get("GenerateKey"));
                return result("ok", null, null);
            }
            g = joinedGroup(imei, name);
            if (g == null) return result("fail", null, null);
            Store.update(MEMBERS, Map.of("AcceptanceStatus", "No"), "GenerateKey", g.get("GenerateKey"), "ImeiNo", imei);
            return result("ok", null, null);
        });
        Handler members = q -> {
            String imei = q.param("ImeiNo"), name = q.param("GroupName");
            Map<String, Object> g = groupOf(imei, name);
            if (g == null) g = joinedGroup(imei, name);
            if (g == null) return result("False", "Members", List.of());
            return result("True", "Members", members(g));
        };
        r.form("GetCloseGroupMembers_ForMultiple", members);
        r.form("RefreshGroup_ForMultiple", members);
        r.form("GetCloseGroupMembers", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : Store.find(GROUPS, "ImeiNo", q.param("ImeiNo"))) out.addAll(members(g));
            return result("True", "Members", out);
        });
        r.form("RenameGroupNameCloseGroup_ForMultiple", q -> {
            String imei = q.param("ImeiNo"), name = q.param("NewGroupName").trim();
            Map<String, Object> g = groupOf(imei, q.param("OldGroupName"));
            if (g == null || name.isEmpty() || groupOf(imei, name) != null) return result("fail", null, null);
            Store.update(GROUPS, Map.of("GroupName", name), "GenerateKey", g.get("GenerateKey"));
            return result("ok", null, null);
        });
        r.form("DeleteMemberCloseGroup_ForMultiple", q -> {
            Map<String, Object> g = groupOf(q.param("AdminImeiNo"), q.param("GroupName"));
            int n = g == null ? 0 : Store.delete(MEMBERS, "GenerateKey", g.get("GenerateKey"), "ImeiNo", q.param("MemberImeiNo"));
            return result(n > 0 ? "ok" : "fail", null, null);
        });
        // from the settings list: the member leaves every group of this admin
        r.form("DeleteMemberCloseGroup", q -> {
            int n = 0;
            for (Map<String, Object> g : Store.find(GROUPS, "ImeiNo", q.param("AdminImeiNo")))
                n += Store.delete(MEMBERS, "GenerateKey", g.get("GenerateKey"), "ImeiNo", q.param("MemberImeiNo"));
            return result(n > 0 ? "ok" : "fail", null, null);
        });
        r.form("GetMemberConnectedWhichAdmin_ForMultiple", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : Store.find(MEMBERS, "ImeiNo", q.param("ImeiNo"), "AcceptanceStatus", "Yes")) {
                Map<String, Object> g = Store.first(GROUPS, "GenerateKey", m.get("GenerateKey"));
                if (g == null) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[] {"ImeiNo", "GroupName", "GenerateKey", "CreatedDate", "RowId"}) row.put(k, g.get(k));
                out.add(row);
            }
            return result("True", "Admin", out);
        });
        r.form("UpdateOnOffSetting_ForMultiple", q -> {
            String imei = q.param("ImeiNo");
            if (Store.find(MEMBERS, "ImeiNo", imei, "AcceptanceStatus", "Yes").isEmpty()) return result("NA", null, null);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ImeiNo", imei);
            row.put("OnOffSetting", q.param("OnOffSetting").equalsIgnoreCase("off") ? "off" : "on");
            row.put("OnOffDateTime", now());
            if (Store.update(SETTINGS, row, "ImeiNo", imei) == 0) Store.insert(SETTINGS, null, row);
            return result("Ok", null, null);
        });
        // UploadAllDataServericeNew: this device's position on every group it has joined
        r.form("UpdateMemberLocation_ForMultiple", q -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Lat", q.param("Lat"));
            row.put("Lng", q.param("Lng"));
            row.put("LocationType", q.param("LocationType"));
            row.put("CreatedDate", now());
            int n = Store.update(MEMBERS, row, "ImeiNo", q.param("ImeiNo"), "AcceptanceStatus", "Yes");
            return result(n > 0 ? "ok" : "NA", null, null);
        });
    }

    /** The group named name (any case) that imei administers, or null. */
    static Map<String, Object> groupOf(String imei, String name) {
        for (Map<String, Object> g : Store.find(GROUPS, "ImeiNo", imei))
            if (String.valueOf(g.get("GroupName")).equalsIgnoreCase(name.trim())) return g;
        return null;
    }

    /** The group named name that imei has joined, or null. */
    static Map<String, Object> joinedGroup(String imei, String name) {
        for (Map<String, Object> m : Store.find(MEMBERS, "ImeiNo", imei, "AcceptanceStatus", "Yes")) {
            Map<String, Object> g = Store.first(GROUPS, "GenerateKey", m.get("GenerateKey"));
            if (g != null && String.valueOf(g.get("GroupName")).equalsIgnoreCase(name.trim())) return g;
        }
        return null;
    }

    private static Map<String, Object> groupRow(Map<String, Object> g, String status) {
        List<Map<String, Object>> all = Store.find(MEMBERS, "GenerateKey", g.get("GenerateKey"));
        int yes = Store.find(MEMBERS, "GenerateKey", g.get("GenerateKey"), "AcceptanceStatus", "Yes").size();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("GenerateKey", g.get("GenerateKey"));
        row.put("GroupName", g.get("GroupName"));
        row.put("Status", status);
        row.put("ImeiNo", g.get("ImeiNo"));
        row.put("NoOfMembers", String.valueOf(all.size()));
        row.put("CreatedDate", g.get("CreatedDate"));
        row.put("RowId", g.get("RowId"));
        row.put("AcceptMember", String.valueOf(yes));
        row.put("RejectMember", String.valueOf(all.size() - yes));
        return row;
    }

    private static List<Map<String, Object>> members(Map<String, Object> g) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : Store.find(MEMBERS, "GenerateKey", g.get("GenerateKey"), "AcceptanceStatus", "Yes")) {
            Map<String, Object> s = Store.first(SETTINGS, "ImeiNo", m.get("ImeiNo"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("MemberId", m.get("MemberId"));
            row.put("AdminGenerateKey", g.get("GenerateKey"));
            row.put("ImeiNo", m.get("ImeiNo"));
            row.put("GroupName", g.get("GroupName"));
            row.put("NickName", m.get("NickName"));
            row.put("Lat", m.get("Lat"));
            row.put("Lng", m.get("Lng"));
            row.put("Address", "");
            row.put("LocationType", m.get("LocationType"));
            row.put("OnOffSetting", s == null ? "on" : s.get("OnOffSetting"));
            row.put("OnOffDateTime", s == null ? "" : s.get("OnOffDateTime"));
            row.put("CreatedDate", m.get("CreatedDate"));
            out.add(row);
        }
        return out;
    }

    private static Map<String, Object> result(String result, String listName, List<?> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Result", result);
        if (listName != null) m.put(listName, list);
        return m;
    }

    private static String newKey() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", key;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 8; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
            key = b.toString();
        } while (Store.first(GROUPS, "GenerateKey", key) != null);
        return key;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }
}
