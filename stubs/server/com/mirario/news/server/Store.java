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

    /** A store holding the records of seed.json. */
    static Store seeded() {
        Store s = new Store();
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            Map<String, List<Map<String, Object>>> seed = StubServer.GSON.fromJson(
                    new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
                for (Map<String, Object> r : e.getValue()) s.insert(e.getKey(), normalize(r));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    /** Gson reads every JSON number as a double: whole numbers become ints again. */
    private static Map<String, Object> normalize(Map<String, Object> r) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : r.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) v = ((Double) v).intValue();
            out.put(e.getKey(), v);
        }
        return out;
    }

    public synchronized int nextId(String table) {
        int id = ids.getOrDefault(table, 0) + 1;
        ids.put(table, id);
        return id;
    }

    /** Adds a record; it gets the next "id" of its table unless it has one. Returns the stored record. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> record) {
        Map<String, Object> r = new LinkedHashMap<>(record);
        Object id = r.get("id");
        if (id == null) {
            r.put("id", nextId(table));
        } else if (id instanceof Integer) {
            ids.put(table, Math.max(ids.getOrDefault(table, 0), (Integer) id));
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

    /** A copy of a record, for a reply. */
    public static Map<String, Object> copy(Map<String, Object> r) {
        return r == null ? null : new LinkedHashMap<>(r);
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

    public void dropCode(String purpose, String key) {
        codes.remove(purpose + ":" + key);
    }
}
