// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Lost/stolen article reports: the article types (seed lost.json), a report with its
 * articles, the e-mail OTP that confirms it, the search by complaint or article number, the
 * cancel and the added e-mail. Tables: lost_article_types (seed), lost_reports, lost_articles,
 * lost_email_otps.
 */
public class LostArticlesArea implements Area {
    private static final Random RANDOM = new Random();

    @Override
    public void register(Router r) {
        r.form("getLostTheftArticle", q -> Store.find("lost_article_types"));
        r.form("insertlosttheftmobile_multiplearticle", LostArticlesArea::insertReport);
        r.form("getLostTheftMobileArticleDetail_CompNo_ImeiNo", LostArticlesArea::search);
        r.form("updatelosttheftmobile", LostArticlesArea::updateEmail);
        r.soap("UpdateLostTheftStatus", LostArticlesArea::updateStatus);
        r.soap("SendLostTheftEmailOTP", LostArticlesArea::sendOtp);
        r.soap("GetLostTheftEmailOTPVerification", LostArticlesArea::verifyOtp);
    }

    /** Stores the report and its articles; Result is the new complaint number. */
    static Object insertReport(Req q) {
        List<Map<String, Object>> articles = Seed.GSON.fromJson(q.param("articles").isEmpty() ? "[]" : q.param("articles"),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        if (q.param("name").isEmpty() || articles.isEmpty()) return result("False");
        Map<String, Object> city = Store.first("city", "city_id", q.param("cityid"));
        Map<String, Object> state = city == null ? null : Store.first("state", "state_id", city.get("state_id"));
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("LostTheftId", null);
        report.put("name", q.param("name"));
        report.put("fathername", q.param("fathername"));
        report.put("address", q.param("address"));
        report.put("phoneno", q.param("phoneno"));
        report.put("complainttype", q.param("complainttype"));
        report.put("complaintfrom", q.param("complaintfrom"));
        report.put("losttheftlocation", q.param("losttheftlocation"));
        report.put("losttheftdatetime", q.param("losttheftdatetime"));
        report.put("emailId", q.param("emailId"));
        report.put("senderimeino", q.param("senderimeino"));
        report.put("city_id", q.param("cityid"));
        report.put("CityName", city == null ? "" : city.get("city_name"));
        report.put("StateName", state == null ? "" : state.get("state_name"));
        report.put("PoliceStationId", q.param("PoliceStationId"));
        report.put("Description", q.param("Description"));
        report.put("CommonImage", q.param("CommonImage"));
        report.put("status", "Registered");
        report = Store.insert("lost_reports", "LostTheftId", report);
        Object id = report.get("LostTheftId");
        String number = "LT" + q.param("cityid") + "/" + id;
        Store.update("lost_reports", Map.of("complaintno", number), "LostTheftId", id);
        for (Map<String, Object> a : articles) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("LostTheftId", id);
            row.put("ArticleTypeId", a.get("ArticleTypeId"));
            row.put("ArticleNo", a.get("ArticleNo"));
            row.put("SimNo_Other", a.get("SimNo_Other"));
            row.put("ImageName", a.get("ImageName"));
            Map<String, Object> type = Store.first("lost_article_types", "LostTheftArticleTypeId", a.get("ArticleTypeId"));
            row.put("ArticleName", type == null ? a.get("articleTypeName") : type.get("ArticleName"));
            Store.insert("lost_articles", null, row);
        }
        return result(number);
    }

    /** By complaint number, or by the number of one of its articles. */
    static Object search(Req q) {
        List<Object> ids = new ArrayList<>();
        if (!q.param("complaintno").isEmpty()) {
            for (Map<String, Object> r : Store.find("lost_reports")) {
                if (q.param("complaintno").equalsIgnoreCase(String.valueOf(r.get("complaintno")))) ids.add(r.get("LostTheftId"));
            }
        } else if (!q.param("imeino").isEmpty()) {
            for (Map<String, Object> a : Store.find("lost_articles")) {
                if (q.param("imeino").equalsIgnoreCase(String.valueOf(a.get("ArticleNo"))) && !ids.contains(a.get("LostTheftId"))) ids.add(a.get("LostTheftId"));
            }
        }
        List<Map<String, Object>> general = new ArrayList<>(), article = new ArrayList<>();
        for (Object id : ids) {
            general.addAll(Store.find("lost_reports", "LostTheftId", id));
            article.addAll(Store.find("lost_articles", "LostTheftId", id));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("General", general);
        answer.put("Article", article);
        return answer;
    }

    static Object updateEmail(Req q) {
        if (!q.param("emailid").matches(".+@.+\\..+")) return "fail";
        int n = Store.update("lost_reports", Map.of("emailId", q.param("emailid")), "complaintno", q.param("complaintno"));
        return n > 0 ? "success" : "fail";
    }

    /** The cancel dialog: the report becomes "Cancelled", with the user's status text and reason. */
    static Object updateStatus(Req q) {
        Map<String, Object> report = Store.first("lost_reports", "LostTheftId", q.param("LostTheftId"));
        if (report == null || q.param("StatusDesc").isEmpty()) return message("False", "No record found");
        if ("Cancelled".equalsIgnoreCase(String.valueOf(report.get("status")))) return message("False", "Report already cancelled.");
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("status", "Cancelled");
        changes.put("StatusRemark", q.param("Status"));
        changes.put("StatusDesc", q.param("StatusDesc"));
        Store.update("lost_reports", changes, "LostTheftId", q.param("LostTheftId"));
        return message("True", "Report " + report.get("complaintno") + " has been cancelled.");
    }

    /** Makes a new 6-digit OTP for the address (the mail itself is not sent: the stand-in keeps it). */
    static Object sendOtp(Req q) {
        String email = q.param("EmailId");
        if (!email.matches(".+@.+\\..+")) return message("False", "Invalid Email Id");
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        Store.delete("lost_email_otps", "EmailId", email);
        Store.insert("lost_email_otps", null, Map.of("EmailId", email, "OTP", otp));
        return message("True", "OTP has been sent to " + email);
    }

    static Object verifyOtp(Req q) {
        Map<String, Object> row = Store.first("lost_email_otps", "EmailId", q.param("EmailId"));
        if (row == null || q.param("OTP").isEmpty() || !q.param("OTP").equals(row.get("OTP"))) return message("False", "Invalid OTP");
        Store.delete("lost_email_otps", "EmailId", q.param("EmailId"));
        return message("True", "OTP verified");
    }

    private static Map<String, Object> result(String value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Result", value);
        return m;
    }

    private static Map<String, Object> message(String result, String msg) {
        Map<String, Object> m = result(result);
        m.put("Msg", msg);
        return m;
    }
}
