// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * In-memory tables (lists of rows, each a LinkedHashMap column -> value), filled from Seed on
 * first use and by reset(). "where" arguments are column/value pairs; values compare by their
 * text, so 7, 7L and "7" are equal. Rows handed out are copies. Thread-safe.
 */
public final class Store {
    private static Map<String, List<Map<String, Object>>> tables;

    /** Drops every change: the tables are the seed files again. */
    public static synchronized void reset() {
        tables = Seed.load();
    }

    public static synchronized List<Map<String, Object>> find(String table, Object... where) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows(table)) if (matches(row, where)) found.add(new LinkedHashMap<>(row));
        return found;
    }

    /** The first row that matches, or null. */
    public static synchronized Map<String, Object> first(String table, Object... where) {
        List<Map<String, Object>> found = find(table, where);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Adds a row. When idColumn is not null and the row has no value there, it gets the largest
     * whole number in that column plus one. Returns a copy of the stored row.
     */
    public static synchronized Map<String, Object> insert(String table, String idColumn, Map<String, ?> row) {
        Map<String, Object> r = new LinkedHashMap<>(row);
        List<Map<String, Object>> rows = rows(table);
        if (idColumn != null && (r.get(idColumn) == null || r.get(idColumn).toString().isEmpty())) {
            long max = 0;
            for (Map<String, Object> o : rows) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(o.get(idColumn))));
                } catch (NumberFormatException e) {
                    // not a number: not counted
                }
            }
            r.put(idColumn, max + 1);
        }
        rows.add(r);
        return new LinkedHashMap<>(r);
    }

    /** Puts changes into every matching row; returns how many rows matched. */
    public static synchronized int update(String table, Map<String, ?> changes, Object... where) {
        int n = 0;
        for (Map<String, Object> row : rows(table)) {
            if (matches(row, where)) {
                row.putAll(changes);
                n++;
            }
        }
        return n;
    }

    /** Removes every matching row; returns how many. */
    public static synchronized int delete(String table, Object... where) {
        int n = 0;
        for (Iterator<Map<String, Object>> it = rows(table).iterator(); it.hasNext(); ) {
            if (matches(it.next(), where)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    private static List<Map<String, Object>> rows(String table) {
        if (tables == null) reset();
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private static boolean matches(Map<String, Object> row, Object[] where) {
        if (where.length % 2 != 0) throw new IllegalArgumentException("where needs column/value pairs");
        for (int i = 0; i < where.length; i += 2) {
            Object v = row.get(String.valueOf(where[i]));
            if (!Objects.equals(v == null ? null : v.toString(), where[i + 1] == null ? null : where[i + 1].toString())) return false;
        }
        return true;
    }
}
