package com.mirario.news.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the server: its parameters from the JSON body, a form or multipart body and the query string,
 * its uploaded files, and the user its token names.
 */
public final class Call {
    /** A reply that is not the JSON envelope, such as the image code's PNG. */
    static final class RawReply {
        final String contentType;
        final byte[] body;

        RawReply(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** An uploaded file, kept by the server and served back by its URL. */
    public static final class Upload {
        public final String field;
        public final String name;
        public final String url;
        public final long size;

        Upload(String field, String name, String url, long size) {
            this.field = field;
            this.name = name;
            this.url = url;
            this.size = size;
        }
    }

    final StubServer server;
    final String name;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    public final Store store;
    /** The message of a reply that has data too, which the app shows; "ok" when not set. */
    String msg;

    Call(StubServer server, String name, HttpExchange ex) throws IOException {
        this.server = server;
        this.name = name;
        this.store = server.store;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) type = "";
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
    }

    /** A parameter, or null. */
    public String param(String key) {
        return params.get(key);
    }

    /** A parameter, or the default when absent or empty. */
    public String param(String key, String def) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String key, int def) {
        try {
            return Integer.parseInt(param(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter that must be there, else the call fails with the message. */
    public String require(String key, String msg) {
        String v = params.get(key);
        if (v == null || v.trim().isEmpty()) throw new ApiError(msg);
        return v.trim();
    }

    /** The user the token names; status 10 when there is none. */
    public Map<String, Object> user() {
        Map<String, Object> u = optionalUser();
        if (u == null) throw ApiError.tokenInvalid();
        return u;
    }

    /** The user the token names, or null for a call made without one. */
    public Map<String, Object> optionalUser() {
        String token = param("token");
        if (token == null || token.isEmpty()) return null;
        Map<String, Object> u = store.userByToken(token);
        if (u == null) throw ApiError.tokenInvalid();
        return u;
    }

    public Upload upload(String field) {
        return uploads.get(field);
    }

    /** The first uploaded file, whatever its field. */
    public Upload anyUpload() {
        return uploads.isEmpty() ? null : uploads.values().iterator().next();
    }

    /** The base of the URLs the server hands out for its files. */
    public String filesUrl() {
        return server.url().replace("/api/", "/files/");
    }

    private void form(String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) throws IOException {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String field = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (filename != null) {
                String stored = store.nextId("file") + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(server.files.resolve(stored), content);
                uploads.put(field, new Upload(field, filename, filesUrl() + stored, content.length));
            } else if (field != null) {
                params.put(field, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
