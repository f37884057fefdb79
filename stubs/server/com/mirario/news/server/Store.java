package com.mirario.news.server;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * The server's state, in memory: tables of records (maps whose keys are the field names the app reads),
 * seeded from seed.json, plus login tokens and the codes sent by SMS or shown as images. Records that the
 * server hands out are copies, so a reply never changes the store.
 */
public final class Store {
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final Map<String, Integer> ids = new ConcurrentHashMap<>();
    private final Map<String, Object> tokens = new ConcurrentHashMap<>();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();

    /**
     * A store holding the records of seed.json and of each seed-<area>.json beside it (an area of the app
     * keeps its records in a file of its own). Text values that start with "/files/" (pictures the server
     * serves) become full URLs on the given base, which ends with "/files/".
     */
    static Store seeded(String filesBase) {
        Store s = new Store();
        try {
            java.net.URL main = Store.class.getResource("/seed.json");
            if (main == null) throw new IllegalStateException("seed.json is not on the class path");
            java.nio.file.Path dir = java.nio.file.Paths.get(main.toURI()).getParent();
            List<java.nio.file.Path> files = new ArrayList<>();
            files.add(dir.resolve("seed.json"));
            try (java.util.stream.Stream<java.nio.file.Path> list = java.nio.file.Files.list(dir)) {
                list.filter(f -> f.getFileName().toString().matches("seed-.+\\.json")).sorted().forEach(files::add);
            }
            for (java.nio.file.Path f : files) {
                try (InputStream in = java.nio.file.Files.newInputStream(f)) {
                    Map<String, List<Map<String, Object>>> seed = StubServer.GSON.fromJson(
                            new InputStreamReader(in, StandardCharsets.UTF_8),
                            new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
                    for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
                        for (Map<String, Object> r : e.getValue()) {
                            @SuppressWarnings("unchecked")
                            Map<String, Object> record = (Map<String, Object>) normalize(r, filesBase);
                            s.insert(e.getKey(), record);
                        }
                    }
                }
            }
        } catch (java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    /**
     * Gson reads every JSON number as a double: whole numbers become ints again (also inside lists and nested
     * records); "/files/..." becomes a URL of the server.
     */
    private static Object normalize(Object v, String filesBase) {
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return ((Double) v).intValue();
        if (v instanceof String && ((String) v).startsWith("/files/")) return filesBase + ((String) v).substring(7);
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) out.add(normalize(o, filesBase));
            return out;
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) out.put((String) e.getKey(), normalize(e.getValue(), filesBase));
            return out;
        }
        return v;
    }

    public synchronized int nextId(String table) {
        int id = ids.getOrDefault(table, 0) + 1;
        ids.put(table, id);
        return id;
    }

    /**
     * Adds a record; it gets the next "id" of its table (as text, like the ids the app reads) unless it has one.
     * Returns the stored record.
     */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> record) {
        Map<String, Object> r = new LinkedHashMap<>(record);
        Object id = r.get("id");
        if (id == null) {
            r.put("id", String.valueOf(nextId(table)));
        } else if (String.valueOf(id).matches("\\d{1,9}")) {
            ids.put(table, Math.max(ids.getOrDefault(table, 0), Integer.parseInt(String.valueOf(id))));
        }
        tables.computeIfAbsent(table, k -> new ArrayList<>()).add(r);
        return r;
    }

    /** The live records of a table that match (changes to them change the store). */
    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> match) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : tables.getOrDefault(table, new ArrayList<>())) if (match.test(r)) out.add(r);
        return out;
    }

    public List<Map<String, Object>> all(String table) {
        return where(table, r -> true);
    }

    /** The live record whose field equals the value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> found = where(table, r -> String.valueOf(r.get(field)).equals(String.valueOf(value)));
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized boolean delete(String table, Predicate<Map<String, Object>> match) {
        List<Map<String, Object>> t = tables.get(table);
        return t != null && t.removeIf(match);
    }

    /**
     * A copy of a record, for a reply. Fields whose name starts with "_" are the server's own (flags, links
     * between records) and are left out.
     */
    public static Map<String, Object> copy(Map<String, Object> r) {
        if (r == null) return null;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : r.entrySet()) if (!e.getKey().startsWith("_")) out.put(e.getKey(), e.getValue());
        return out;
    }

    /** Copies of the records, for a reply. */
    public static List<Map<String, Object>> copies(List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records) out.add(copy(r));
        return out;
    }

    /** One page (numbered from 1) of a list. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A new login token for the user. */
    public String login(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id"));
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    public Map<String, Object> userByToken(String token) {
        Object id = tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** Remembers a code for a purpose and key (phone number), valid for the given seconds. */
    public void putCode(String purpose, String key, String code, int seconds) {
        codes.put(purpose + ":" + key, new String[] {code, String.valueOf(System.currentTimeMillis() + seconds * 1000L)});
    }

    /** Whether the code matches the one last made for the purpose and key and is still valid. */
    public boolean checkCode(String purpose, String key, String code) {
        String[] c = codes.get(purpose + ":" + key);
        return c != null && c[0].equalsIgnoreCase(code == null ? "" : code.trim())
                && System.currentTimeMillis() < Long.parseLong(c[1]);
    }

    /** The code last made for the purpose and key while it is valid, else null (what a user reads off the
     *  picture or the server's log; tests read it here). */
    public String code(String purpose, String key) {
        String[] c = codes.get(purpose + ":" + key);
        return c != null && System.currentTimeMillis() < Long.parseLong(c[1]) ? c[0] : null;
    }

    public void dropCode(String purpose, String key) {
        codes.remove(purpose + ":" + key);
    }
}
