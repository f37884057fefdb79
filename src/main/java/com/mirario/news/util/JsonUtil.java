package com.mirario.news.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON helpers.
 */
public class JsonUtil {

    /**
     * The top-level members of a JSON object as strings: a string value as it is, null as null,
     * any other value (number, boolean, object, array) as its JSON text. Anything but an object
     * gives an empty map, and so does text that is not JSON.
     */
    public static Map<String, String> jsonToMap(String json) {
        Map<String, String> map = new HashMap<>();
        JsonElement element;
        try {
            element = new JsonParser().parse(json);
        } catch (JsonParseException e) {
            return map;
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonNull()) {
                    map.put(entry.getKey(), null);
                } else if (value.isJsonPrimitive()) {
                    map.put(entry.getKey(), value.getAsString());
                } else {
                    map.put(entry.getKey(), value.toString());
                }
            }
        }
        return map;
    }
}
