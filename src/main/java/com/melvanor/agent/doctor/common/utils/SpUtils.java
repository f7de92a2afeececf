/*
 * Wraps one private SharedPreferences file behind a static instance that init must create before
 * getInstance is used. put picks the typed setter from the value's runtime class, and get picks
 * the typed getter from the default's class. A key must therefore be read with a default of the
 * type it was written with.
 */
package com.melvanor.agent.doctor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings (login flags, token, the chosen studio...) in one SharedPreferences
 * file. The type of the default given to get decides the type read back.
 */
public class SpUtils {
    /**
     * Null until init runs; getInstance returns it as is.
     */
    private static SpUtils instance;
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences("agent_doctor", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context is kept so the singleton does not hold an activity.
        instance = new SpUtils(context.getApplicationContext());
    }

    public static SpUtils getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as a string via toString; a null value passed to putString
            // removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk asynchronously.
        editor.apply();
    }

    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A String or null default falls to getString. Any other default type throws
        // ClassCastException here, and so does reading a key that was stored with a different
        // type.
        return sp.getString(key, (String) defaultValue);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
