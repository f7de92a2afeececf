// Stand-in for com.hyphenate.easeui.utils.JsonUtils of the app's customised EaseUI module (not served):
// whether a text is a JSON object or array, checked with Gson.
package com.hyphenate.easeui.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class JsonUtils {

    public static boolean isJSONValid3(String json) {
        try {
            JsonElement element = new Gson().fromJson(json, JsonElement.class);
            return element != null && (element.isJsonObject() || element.isJsonArray());
        } catch (JsonParseException e) {
            return false;
        }
    }
}
