// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reports and complaints, reference data from seed reports.json.
 * Uploads (the IWitness image/video/audio handlers, the profile photo) are noted in received_files.
 * Tables: complaint_categories / complaint_subcategories (incident report pickers per city);
 * complaints (one row a report: Id, ComplaintNo, Description, contactinfo, SendTime, Latitude,
 * Longitude, CitizenCopImage, VideoName, AudioName, CategoryId, SubCategoryId, city_id,
 * UserImeiNo, status, substatus, UserRating, RatingLat, RatingLong); report_push_messages
 * (officer messages on a complaint: CId = complaints.Id); complaint_feedback; complaint_audio;
 * traffic_jam_reports; submit_information_categories / submitted_information;
 * help_support_categories (Category, SubCategory pairs) / help_support_requests;
 * yatayat_mitra; survey_audits (AuditId, status, type) / survey_questions / survey_answers;
 * traffic_tests (TestId, TestName, city_id, CreatedDate) / traffic_questions / traffic_test_results.
 */
public class ReportsArea implements Area {

    @Override
    public void register(Router r) {
        r.form("getCategory", ReportsArea::categories);
        r.form("InsertComplaint", ReportsArea::insertComplaint);
        r.form("getComplaintStatuswithComment", q -> status(q.param("ComplaintNo"), "Table1"));
        r.form("getComplaintCommentLookup", q -> status(q.param("ComplaintNo"), "Table2"));
        r.soap("AddRating", ReportsArea::addRating);
        r.form("InsertComplaintFeedback", ReportsArea::feedback);
        r.path("/CitizenCopUploadAudio.ashx", ReportsArea::audio);
        r.path("/CitizenCopUploadImage.ashx", ReportsArea::received);
        r.path("/CitizenCopUploadVideo.ashx", ReportsArea::received);
        r.path("/CitizenCopUploadProfileImage.ashx", ReportsArea::received);
        r.soap("AddSOSTrafficJam", ReportsArea::trafficJam);
        r.form("getSubmitInformationCategory", q -> {
            Map<String, Object> m = result("True");
            m.put("SubmitCategory", Store.find("submit_information_categories", "city_id", q.param("cityid")));
            return m;
        });
        r.form("InsertSubmitInformation", ReportsArea::submitInformation);
        r.soap("GetHelpSupportCategory", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> row : Store.find("help_support_categories")) {
                if (seen.contains(row.get("Category"))) continue;
                seen.add((String) row.get("Category"));
                list.add(Map.of("Category", row.get("Category")));
            }
            Map<String, Object> m = result(list.isEmpty() ? "False" : "True");
            m.put("Category", list);
            return m;
        });
        r.soap("GetHelpSupportSubCategory", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : Store.find("help_support_categories", "Category", q.param("Category"))) {
                list.add(Map.of("SubCategory", row.get("SubCategory")));
            }
            Map<String, Object> m = result(list.isEmpty() ? "False" : "True");
            m.put("SubCategory", list);
            return m;
        });
        r.soap("AddRequestForHelpSupport", ReportsArea::helpRequest);
        r.soap("AddYatayaatPrabandhanMitra", ReportsArea::yatayatMitra);
        r.form("questionList", ReportsArea::questionList);
        r.form("insertAuditNew", ReportsArea::insertAudit);
        r.soap("GetTrafficTest", ReportsArea::trafficTests);
        r.soap("AddTrafficAnswerStep", ReportsArea::answerStep);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    static Map<String, Object> result(String value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Result", value);
        return m;
    }

    static Map<String, Object> message(String value, String msg) {
        Map<String, Object> m = result(value);
        m.put("Message", msg);
        return m;
    }

    /** The city's categories with the sub-categories under them, with the app's column names. */
    static Object categories(Req q) {
        List<Map<String, Object>> cats = new ArrayList<>(), subs = new ArrayList<>();
        for (Map<String, Object> c : Store.find("complaint_categories", "city_id", q.param("cityid"))) {
            Map<String, Object> cat = new LinkedHashMap<>();
            cat.put("CategoryId", c.get("CategoryId"));
            cat.put("CategoryName", c.get("CategoryName"));
            cat.put("Category_CityId", c.get("city_id"));
            cats.add(cat);
            for (Map<String, Object> s : Store.find("complaint_subcategories", "CategoryId", c.get("CategoryId"))) {
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("SubCatId", s.get("SubCatId"));
                sub.put("SubCategoryName", s.get("SubCategoryName"));
                sub.put("CatId", s.get("CategoryId"));
                subs.add(sub);
            }
        }
        Map<String, Object> m = result(cats.isEmpty() ? "False" : "True");
        m.put("Category", cats);
        m.put("SubCategory", subs);
        return m;
    }

    /** A new report of a known category of the city; the answer gives its number and row id. */
    static Object insertComplaint(Req q) {
        Map<String, Object> cat = Store.first("complaint_categories", "CategoryId", q.param("CateId"), "city_id", q.param("cityid"));
        if (cat == null || q.param("Description").trim().isEmpty()) return result("False");
        Map<String, Object> sub = Store.first("complaint_subcategories", "SubCatId", q.param("SubCategoryId"));
        for (String image : q.param("ImageName").split(",")) {
            if (!image.isEmpty() && !receivedFile(image)) return message("False", "Image not received: " + image);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Id", null);
        row.put("Description", q.param("Description"));
        row.put("contactinfo", q.param("ContactInfo"));
        row.put("SendTime", q.param("CorpDate") + " " + q.param("CorpTime"));
        row.put("Latitude", q.param("lat"));
        row.put("Longitude", q.param("longi"));
        row.put("CitizenCopImage", q.param("ImageName"));
        row.put("VideoName", q.param("VideoName"));
        row.put("AudioName", q.param("AudioName"));
        row.put("CategoryId", cat.get("CategoryId"));
        row.put("CategoryName", cat.get("CategoryName"));
        row.put("SubCategoryId", sub == null ? "0" : sub.get("SubCatId"));
        row.put("SubCategoryName", sub == null ? "" : sub.get("SubCategoryName"));
        row.put("city_id", q.param("cityid"));
        row.put("UserImeiNo", q.param("imeiNo"));
        row.put("status", "New");
        row.put("substatus", "");
        row.put("UserRating", "0");
        row = Store.insert("complaints", "Id", row);
        String no = String.valueOf(1000 + Integer.parseInt(String.valueOf(row.get("Id"))));
        Store.update("complaints", Map.of("ComplaintNo", no), "Id", row.get("Id"));
        Map<String, Object> m = result("True");
        m.put("ComplaintNo", no);
        m.put("Id", row.get("Id"));
        return m;
    }

    /** Status rows (tagged as each caller reads them) and the officers' messages, as XML. */
    static Object status(String complaintNo, String statusTable) {
        StringBuilder xml = new StringBuilder("<NewDataSet>");
        Map<String, Object> c = Store.first("complaints", "ComplaintNo", complaintNo.trim());
        if (c != null) {
            xml.append('<').append(statusTable).append("><status>").append(Router.escape(String.valueOf(c.get("status"))))
                    .append("</status><SubStatus>").append(Router.escape(String.valueOf(c.get("substatus"))))
                    .append("</SubStatus></").append(statusTable).append('>');
            for (Map<String, Object> p : Store.find("report_push_messages", "CId", c.get("Id"))) {
                xml.append("<Table3>");
                for (String k : new String[]{"Id", "revertPushId", "PushMessage", "PushDateTime", "SentBy", "state_id", "city_id"}) {
                    xml.append('<').append(k).append('>').append(Router.escape(String.valueOf(p.get(k)))).append("</").append(k).append('>');
                }
                xml.append("</Table3>");
            }
        }
        return Reply.xml(xml.append("</NewDataSet>").toString());
    }

    /** One to five stars on an existing report. */
    static Object addRating(Req q) {
        Map<String, Object> c = Store.first("complaints", "Id", q.param("Id"));
        int stars;
        try {
            stars = Integer.parseInt(q.param("UserRating"));
        } catch (NumberFormatException e) {
            stars = 0;
        }
        if (c == null || stars < 1 || stars > 5) return result("False");
        Store.update("complaints", Map.of("UserRating", String.valueOf(stars), "RatingLat", q.param("RatingLat"),
                "RatingLong", q.param("RatingLong")), "Id", c.get("Id"));
        return result("True");
    }

    static Object feedback(Req q) {
        Map<String, Object> c = Store.first("complaints", "ComplaintNo", q.param("CompId"));
        if (c == null || q.param("Feedback").trim().isEmpty()) return result("Fail");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ComplaintNo", q.param("CompId"));
        row.put("FBDate", q.param("FBDate"));
        row.put("Feedback", q.param("Feedback"));
        Store.insert("complaint_feedback", null, row);
        return result("OK");
    }

    /** A multipart upload (field uploaded_file): kept, served back by name, and "ok". */
    static Object received(Req q) {
        if (q.uploads.isEmpty()) return "no file";
        for (Req.Upload u : q.uploads) Store.insert("received_files", null, Map.of("Name", Router.storedName(u.fileName)));
        return "ok";
    }

    static boolean receivedFile(String name) {
        return Store.first("received_files", "Name", name) != null;
    }

    /** An audio clip sent as Base64 text; "ok" once it is decoded and kept. */
    static Object audio(Req q) {
        try {
            byte[] clip = Base64.getMimeDecoder().decode(q.param("AudioString"));
            if (q.param("AudioFileName").isEmpty() || clip.length == 0) return Reply.text(200, "text/plain", "fail");
            Store.insert("complaint_audio", null, Map.of("AudioFileName", q.param("AudioFileName"), "Size", clip.length));
            return Reply.text(200, "text/plain", "ok");
        } catch (IllegalArgumentException e) {
            return Reply.text(200, "text/plain", "fail");
        }
    }

    static Object trafficJam(Req q) {
        if (q.param("City_Id").isEmpty() || q.param("MobileMsg").isEmpty()) return result("False");
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[]{"MobileNo", "MobileMsg", "MsgDate", "MsgTime", "Comment", "City_Id", "Latitude", "Longitude"}) {
            row.put(k, q.param(k));
        }
        Store.insert("traffic_jam_reports", "Id", row);
        return result("True");
    }

    static Object submitInformation(Req q) {
        Map<String, Object> info;
        try {
            info = Seed.GSON.fromJson(q.param("Information"), new TypeToken<Map<String, Object>>() { }.getType());
        } catch (RuntimeException e) {
            info = null;
        }
        if (info == null) return result("False");
        Object category = info.get("CategoryId");
        if (Store.first("submit_information_categories", "SubmitCategoryId", category, "city_id", q.param("cityid")) == null
                || String.valueOf(info.get("Description")).trim().isEmpty()) return result("False");
        info.put("city_id", q.param("cityid"));
        info.put("ImeiNo", q.param("imeiNo"));
        Store.insert("submitted_information", "Id", info);
        return result("True");
    }

    static Map<String, Object> model(Req q, String name) {
        try {
            return Seed.GSON.fromJson(q.param(name), new TypeToken<Map<String, Object>>() { }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Object helpRequest(Req q) {
        Map<String, Object> req = model(q, "HelpSupportRequestMdl");
        if (req == null || Store.first("help_support_categories", "Category", req.get("Category"), "SubCategory", req.get("SubCategory")) == null
                || !String.valueOf(req.get("MobileNo")).matches("\\d{10}")) return result("False");
        req.put("RequestDate", now("MM/dd/yyyy hh:mm a"));
        Store.insert("help_support_requests", "Id", req);
        return result("True");
    }

    static Object yatayatMitra(Req q) {
        Map<String, Object> mitra = model(q, "YatayaatPrabandhanMitraMdl");
        if (mitra == null || !String.valueOf(mitra.get("MobileNo")).matches("\\d{10}")) return message("False", "Invalid details");
        if (Store.first("yatayat_mitra", "MobileNo", mitra.get("MobileNo")) != null) {
            return message("False", "This mobile number is already registered.");
        }
        if (!receivedFile(String.valueOf(mitra.get("ProfileImage")))) return message("False", "Photo not received");
        mitra.put("RegisteredOn", now("MM/dd/yyyy"));
        Store.insert("yatayat_mitra", "Id", mitra);
        return message("True", "Registered");
    }

    /** The questions of an assigned audit, with the saved answers once it is in progress. */
    static Object questionList(Req q) {
        Map<String, Object> audit = Store.first("survey_audits", "AuditId", q.param("aid"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", audit == null ? "New" : audit.get("status"));
        m.put("type", audit == null ? "" : audit.get("type"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (audit != null) {
            for (Map<String, Object> question : Store.find("survey_questions", "AuditId", audit.get("AuditId"))) {
                Map<String, Object> row = new LinkedHashMap<>(question);
                row.remove("AuditId");
                Map<String, Object> answer = Store.first("survey_answers", "AuditId", audit.get("AuditId"), "id", question.get("id"));
                row.put("value", answer == null ? "" : answer.get("value"));
                row.put("rating", answer == null ? 0 : Integer.parseInt(String.valueOf(answer.get("r"))));
                list.add(row);
            }
        }
        m.put("qList", list);
        return m;
    }

    /** Keeps the answers of an assigned audit; the result is its score, the weighted ratings' sum. */
    static Object insertAudit(Req q) {
        Map<String, Object> audit = Store.first("survey_audits", "AuditId", q.param("Aid"));
        List<Map<String, Object>> answers;
        try {
            answers = Seed.GSON.fromJson(q.param("audit"), new TypeToken<List<Map<String, Object>>>() { }.getType());
        } catch (RuntimeException e) {
            answers = null;
        }
        if (audit == null || answers == null || answers.isEmpty()) return List.of(Map.of("result", "fail"));
        double score = 0;
        for (Map<String, Object> a : answers) {
            Map<String, Object> row = new LinkedHashMap<>(a);
            row.put("AuditId", audit.get("AuditId"));
            Store.delete("survey_answers", "AuditId", audit.get("AuditId"), "id", a.get("id"));
            Store.insert("survey_answers", null, row);
            score += ((Number) a.get("w")).doubleValue() * Integer.parseInt(String.valueOf(a.get("r")));
        }
        Store.update("survey_audits", Map.of("status", "Completed"), "AuditId", audit.get("AuditId"));
        return List.of(Map.of("result", String.valueOf(Math.round(score))));
    }

    /** The city's tests with their questions, and whether this device has passed each. */
    static Object trafficTests(Req q) {
        List<Map<String, Object>> tests = new ArrayList<>();
        for (Map<String, Object> t : Store.find("traffic_tests", "city_id", q.param("city_id"))) {
            Map<String, Object> test = new LinkedHashMap<>(t);
            Map<String, Object> done = Store.first("traffic_test_results", "TestId", t.get("TestId"), "ImeiNo", q.param("ImeiNo"));
            test.put("IsCompleted", done == null ? "False" : "True");
            test.put("SubmittedDate", done == null ? "" : done.get("SubmittedDate"));
            test.put("TrafficQuestion", Store.find("traffic_questions", "TestId", t.get("TestId")));
            tests.add(test);
        }
        Map<String, Object> m = result(tests.isEmpty() ? "False" : "True");
        m.put("TrafficTest", tests);
        return m;
    }

    static Object answerStep(Req q) {
        if (Store.first("traffic_tests", "TestId", q.param("TestId")) == null || q.param("ImeiNo").isEmpty()
                || !q.param("IsCompleted").equalsIgnoreCase("true")) return result("False");
        Store.delete("traffic_test_results", "TestId", q.param("TestId"), "ImeiNo", q.param("ImeiNo"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("TestId", q.param("TestId"));
        row.put("ImeiNo", q.param("ImeiNo"));
        row.put("SubmittedDate", now("MM/dd/yyyy hh:mm:ss a"));
        Store.insert("traffic_test_results", null, row);
        return result("True");
    }
}
