package com.mirario.news.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.mirario.news.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地存储. Strings and ints are stored as they are; objects and lists as Gson JSON.
 */
public class SPUtils {

    private static final String SP_NAME = "news_sp";
    private static SPUtils instance;
    private final Gson gson = new Gson();

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return App.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * "" when nothing is stored under the key.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    /**
     * -1 when nothing is stored under the key.
     */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    /**
     * null removes the key, so getObject then gives null.
     */
    public void putObject(String key, Object value) {
        if (value == null) {
            sp().edit().remove(key).apply();
        } else {
            sp().edit().putString(key, gson.toJson(value)).apply();
        }
    }

    /**
     * null when nothing (or nothing readable) is stored under the key.
     */
    public <T> T getObject(String key, Class<T> cls) {
        String json = sp().getString(key, null);
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public <T> void putDataList(String key, List<T> list) {
        if (list == null) {
            sp().edit().remove(key).apply();
        } else {
            sp().edit().putString(key, gson.toJson(list)).apply();
        }
    }

    /**
     * An empty list when nothing (or nothing readable) is stored under the key.
     */
    public <T> List<T> getDataList(String key, Class<T> cls) {
        List<T> list = null;
        String json = sp().getString(key, null);
        if (json != null && json.length() > 0) {
            try {
                list = gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            } catch (JsonParseException e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<T>() : list;
    }

    public void clear() {
        sp().edit().clear().apply();
    }
}
