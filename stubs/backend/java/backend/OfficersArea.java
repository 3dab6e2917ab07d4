// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import com.google.gson.reflect.TypeToken;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Officers: officer login with the officer's modules, Maalkhana items (add with photos,
 * list, find by code), patrolling bit-chart tasks with comments and spot attendance, and the
 * responder's forwarded complaints (status, sub-status, comments, image).
 * Tables: officers, police_stations, maalkhana_items, bitchart_tasks, bitchart_task_points,
 * spot_attendance, forwarded_complaints, complaint_status, complaint_substatus, complaint_comments,
 * complaint_push_messages.
 */
public class OfficersArea implements Area {
    static final Map<String, String> TRUE = Map.of("Result", "True");

    @Override
    public void register(Router r) {
        r.soap("GetLogin", OfficersArea::login);
        r.soap("GetMaalKhanaItem", OfficersArea::maalKhanaItems);
        r.soap("AddMaalKhanaItem", OfficersArea::addMaalKhanaItem);
        r.path("CitizenCopUploadMaalKhanaImage.ashx", q -> q.uploads.isEmpty() ? "fail" : "OK");
        r.path(".*/MaalKhanaQRCode/[^/]+\\.png", OfficersArea::qrLabel);
        r.soap("GetBitChartTask", OfficersArea::bitChartTasks);
        r.soap("AddCommentOnBitChartTaskPoint", OfficersArea::addTaskPointComment);
        r.soap("AddOfficerSpotAttendance", OfficersArea::spotAttendance);
        r.soap("GetResponderForwardComplaintByImeiNo", OfficersArea::responderComplaints);
        r.soap("GetStatus", q -> list("Status", Store.find("complaint_status")));
        r.soap("GetSubStatus", q -> list("SubStatus", Store.find("complaint_substatus", "StatusId", q.param("StatusId"))));
        r.soap("UpdateComplaintStatusSubStatus", OfficersArea::updateStatus);
        r.soap("AddComment", OfficersArea::addComment);
        r.soap("GetCommentById", OfficersArea::comments);
        r.soap("UploadAdminImageById", q -> Store.update("forwarded_complaints", Map.of("ResponderImage", q.param("ImageName")),
                "Id", q.param("Id")) > 0 ? TRUE : result("False"));
    }

    static Map<String, Object> result(String result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Result", result);
        return m;
    }

    /** {"Result":"True","<key>":rows}, or {"Result":"False"} when there are none. */
    static Map<String, Object> list(String key, List<?> rows) {
        if (rows.isEmpty()) return result("False");
        Map<String, Object> m = result("True");
        m.put(key, rows);
        return m;
    }

    static Map<String, Object> json(String text) {
        Map<String, Object> m = Seed.GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
        return m == null ? new LinkedHashMap<>() : m;
    }

    static String text(Object o) {
        return o == null ? "" : o.toString().trim();
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /** The QR label of a stored item: a PNG of the code its ItemNo names. */
    static Object qrLabel(Req q) throws Exception {
        String itemNo = q.path.substring(q.path.lastIndexOf('/') + 1).replaceAll("(?i)\\.png$", "");
        if (Store.first("maalkhana_items", "ItemNo", itemNo) == null) return Reply.text(404, "text/plain", "no item " + itemNo);
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(itemNo, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    static Object login(Req q) {
        Map<String, Object> o = Store.first("officers", "username", q.param("username").trim(), "password", q.param("password"));
        if (o == null) return Map.of("Result", "False", "Msg", "Invalid username or password");
        Map<String, Object> login = new LinkedHashMap<>();
        for (String k : new String[] {"id", "city_id", "fname", "lname", "OfficerId", "IsEnablePatrolling", "IsEnableMaalKhana",
                "IsEnableDutyChartAttendance"}) login.put(k, o.get(k));
        Map<String, Object> m = result("True");
        m.put("Login", List.of(login));
        return m;
    }

    /** Items of the city and police station; ItemNo (the QR code) and ItemName narrow the search. */
    static Object maalKhanaItems(Req q) {
        Map<String, Object> s = json(q.param("MaalKhanaItemSearchMdl"));
        String itemNo = text(s.get("ItemNo")), itemName = text(s.get("ItemName")).toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : Store.find("maalkhana_items")) {
            if (!text(item.get("city_id")).equals(text(s.get("city_id")))) continue;
            if (!text(item.get("PoliceStationId")).equals(text(s.get("PoliceStationId")))) continue;
            if (!itemNo.isEmpty() && !text(item.get("ItemNo")).equalsIgnoreCase(itemNo)) continue;
            if (!itemName.isEmpty() && !text(item.get("ItemName")).toLowerCase().contains(itemName)) continue;
            found.add(item);
        }
        return list("ItemDetail", found);
    }

    /** Stores the item; its ItemNo is the code printed on its QR label. */
    static Object addMaalKhanaItem(Req q) {
        Map<String, Object> in = json(q.param("MaalKhanaItemMdl"));
        if (text(in.get("ItemName")).isEmpty() || text(in.get("CriminalName")).isEmpty()
                || Store.first("officers", "id", text(in.get("id"))) == null) {
            return Map.of("Result", "False", "Msg", "Item not added");
        }
        Map<String, Object> station = Store.first("police_stations", "PoliceStationId", text(in.get("PoliceStationId")));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("MaalKhanaItemId", null);
        for (String k : new String[] {"id", "city_id", "PoliceStationId", "ItemName", "Section", "CriminalName", "Description", "ItemImages"}) {
            item.put(k, in.get(k));
        }
        item.put("PoliceStationName", station == null ? "" : station.get("PoliceStationName"));
        item.put("CreatedDate", now("dd/MM/yyyy"));
        item.put("CreatedDate1", now("dd/MM/yyyy hh:mm:ss a"));
        item = Store.insert("maalkhana_items", "MaalKhanaItemId", item);
        String itemNo = String.format("MK%s%05d", text(in.get("city_id")), Long.parseLong(text(item.get("MaalKhanaItemId"))));
        Store.update("maalkhana_items", Map.of("ItemNo", itemNo), "MaalKhanaItemId", item.get("MaalKhanaItemId"));
        return Map.of("Result", "True", "Msg", "Item added", "ItemNo", itemNo);
    }

    /** The officer's tasks for the date (MM/dd/yyyy); a task marked Daily recurs every day. */
    static Object bitChartTasks(Req q) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (Map<String, Object> t : tasksOn(q.param("AssignDate"))) {
            if (text(t.get("LoginId")).equals(q.param("LoginId").trim())) tasks.add(t);
        }
        return list("BitChartTaskList", tasks);
    }

    /** Every task on the date, with its route points (TaskPointList). */
    static List<Map<String, Object>> tasksOn(String date) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (Map<String, Object> t : Store.find("bitchart_tasks")) {
            if (!Boolean.TRUE.equals(t.get("Daily")) && !text(t.get("AssignDate")).equals(date.trim())) continue;
            t.remove("Daily");
            t.put("AssignDate", date.trim());
            t.put("TaskPointList", Store.find("bitchart_task_points", "BitChartId", t.get("BitChartId")));
            tasks.add(t);
        }
        return tasks;
    }

    static Object addTaskPointComment(Req q) {
        if (q.param("BitChartTaskComment").trim().isEmpty()) return result("False");
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("BitChartTaskComment", q.param("BitChartTaskComment").trim());
        if (!q.param("BitChartTaskImage").trim().isEmpty()) change.put("BitChartTaskImage", q.param("BitChartTaskImage").trim());
        return Store.update("bitchart_task_points", change, "BitChartTaskPointId", q.param("BitChartTaskPointId").trim()) > 0
                ? TRUE : result("False");
    }

    static Object spotAttendance(Req q) {
        // the app tells a failure by the word "fail" in the reply
        if (Store.first("officers", "id", q.param("LoginId").trim()) == null) return Map.of("Result", "False", "Msg", "Attendance failed: unknown officer");
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[] {"LoginId", "RouteName", "SpotName", "SpotLocation", "SpotLat", "SpotLong", "CurruntLat",
                "CurruntLong", "CurruntLocation"}) row.put(k, q.param(k));
        row.put("AttendanceDateTime", now("dd/MM/yyyy hh:mm:ss a"));
        Store.insert("spot_attendance", "Id", row);
        return TRUE;
    }

    /** Complaints forwarded to this responder's device: pending ones, or those whose sub-status is the one sent. */
    static Object responderComplaints(Req q) {
        String sub = q.param("SubStatus").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : Store.find("forwarded_complaints", "ResponderImeiNo", q.param("ImeiNo"), "cityId", q.param("cityId"))) {
            boolean completed = "Action Completed".equalsIgnoreCase(text(c.get("substatus")));
            if (sub.isEmpty() ? completed : !text(c.get("substatus")).equalsIgnoreCase(sub)) continue;
            c.remove("ResponderImeiNo");
            c.remove("cityId");
            found.add(c);
        }
        return list("Complaint", found);
    }

    static Object updateStatus(Req q) {
        Map<String, Object> status = Store.first("complaint_status", "Status", q.param("Status"));
        if (status == null) return result("False");
        Map<String, Object> sub = Store.first("complaint_substatus", "StatusId", status.get("StatusId"), "SubStatus", q.param("SubStatus"));
        if (sub == null) return result("False");
        return Store.update("forwarded_complaints", Map.of("status", status.get("Status"), "statusid", status.get("StatusId"),
                "substatus", sub.get("SubStatus")), "Id", q.param("Id")) > 0 ? TRUE : result("False");
    }

    static Object addComment(Req q) {
        if (q.param("Comment").trim().isEmpty() || Store.first("forwarded_complaints", "Id", q.param("Id")) == null) return result("False");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Id", null);
        row.put("CId", q.param("Id"));
        row.put("Comment", q.param("Comment").trim());
        row.put("CommentDateTime", now("dd/MM/yyyy hh:mm a"));
        Store.insert("complaint_comments", "Id", row);
        return TRUE;
    }

    static Object comments(Req q) {
        List<Map<String, Object>> comments = Store.find("complaint_comments", "CId", q.param("Id"));
        List<Map<String, Object>> pushes = Store.find("complaint_push_messages", "revertPushId", q.param("Id"));
        if (comments.isEmpty() && pushes.isEmpty()) return result("False");
        Map<String, Object> m = result("True");
        m.put("Comment", comments);
        m.put("PushMessage", pushes);
        return m;
    }
}
