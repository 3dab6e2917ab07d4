// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Crime dossier service, Retrofit calls under mp.backend.example/crimedossier/api/:
 * GetLogin checks an officer's user name and password (table crimedossier_login);
 * MatchFingerPrint compares the uploaded fingerprint template with the templates of the
 * dossiers of the officer's city (table crimedossier, column FingerTemplate, Base64) and returns
 * those that match.
 */
public class CrimeDossierArea implements Area {
    /** Share of equal bits from which two templates are taken for the same finger. */
    static final double MATCH_THRESHOLD = 0.9;

    @Override
    public void register(Router r) {
        r.path("/crimedossier/api/GetLogin", q -> {
            Map<String, Object> user = Store.first("crimedossier_login", "UserName", q.param("UserName"), "Password", q.param("Password"));
            if (user == null) {
                return Map.of("Result", "False", "Success", "Invalid User Name or Password.");
            }
            user.remove("UserName");
            user.remove("Password");
            return Map.of("Result", "True", "DTList", List.of(user));
        });
        r.path("/crimedossier/api/MatchFingerPrint", q -> {
            Object cityId = Seed.GSON.fromJson(q.param("BiometricRequestDc"), Map.class).get("CityId");
            List<Map<String, Object>> matches = new ArrayList<>();
            for (Req.Upload u : q.uploads) {
                byte[] finger = Files.readAllBytes(u.file);
                for (Map<String, Object> dossier : Store.find("crimedossier", "CityId", cityId)) {
                    byte[] known = Base64.getDecoder().decode(String.valueOf(dossier.remove("FingerTemplate")));
                    if (similarity(finger, known) >= MATCH_THRESHOLD) matches.add(dossier);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("Result", matches.isEmpty() ? "False" : "True");
            answer.put("DTList", matches);
            return answer;
        });
    }

    /** The share of equal bits of two templates of the same length (0 when the lengths differ). */
    static double similarity(byte[] a, byte[] b) {
        if (a.length == 0 || a.length != b.length) return 0;
        int differ = 0;
        for (int i = 0; i < a.length; i++) differ += Integer.bitCount((a[i] ^ b[i]) & 0xff);
        return 1 - differ / (8.0 * a.length);
    }
}
