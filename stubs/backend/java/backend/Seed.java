// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Reference data: each <backend.dir>/seed/*.json is an object of table name -> array of row
 * objects. Files are read in name order; a table named in several files gets all their rows.
 */
public final class Seed {
    /** JSON in and out: whole numbers stay whole (1, not 1.0), nulls are kept. */
    public static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().disableHtmlEscaping().create();
    private static final Type FILE = new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType();

    static Map<String, List<Map<String, Object>>> load() {
        Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
        Path dir = Backend.dir().resolve("seed");
        if (!Files.isDirectory(dir)) return tables;
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".json")).sorted()::iterator) {
                try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                    Map<String, List<Map<String, Object>>> m = GSON.fromJson(r, FILE);
                    if (m != null) m.forEach((table, rows) -> {
                        List<Map<String, Object>> t = tables.computeIfAbsent(table, k -> new ArrayList<>());
                        for (Map<String, Object> row : rows) t.add(new LinkedHashMap<>(row));
                    });
                } catch (RuntimeException e) {
                    throw new IllegalStateException("bad seed file " + f + ": " + e.getMessage(), e);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed files in " + dir, e);
        }
        return tables;
    }
}
