/*
 * Converts between objects and JSON strings through one shared Gson instance with default
 * settings. Every caller therefore gets the same field naming and null handling.
 */
package com.sylevan.onecoder.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Gson 转换工具类 (对象 ⇄ JSON 字符串)
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    protected GsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String getJsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * 解析没有头的 JSON 数组，如 [1,2,3] 或 [{...},{...}]，每项加入 list
     */
    public static <T> void parseNoHeaderJArray(String json, Class<T> classOfT, List<T> list) {
        // Null or blank input returns without touching the list. Items are only appended, so
        // existing entries stay.
        if (json == null || json.trim().isEmpty()) {
            return;
        }
        // Input that is valid JSON but not an array makes getAsJsonArray throw
        // IllegalStateException.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, classOfT));
        }
    }
}
