/*
 * All values live in one private preferences file. Integer, Long, Float and Boolean keep their own
 * types, everything else is kept as text, and objects are kept as Base64 of their serialized
 * bytes. Reads and writes of a key must use the same value type.
 */
package com.mivavio.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Values in the app's shared preferences; objects are kept as Base64 of their Java serialization.
 */
public class PrefsUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mivavio_prefs", Context.MODE_PRIVATE);
    }

    // The type of defValue (Integer, Long, Float, Boolean, else String) tells how the value is stored.
    public static Object getPreference(Context context, String key, Object defValue) {
        SharedPreferences sp = prefs(context);
        // The read type must match the stored one: with defValue 0 on a key stored as text, getInt
        // throws ClassCastException.
        if (defValue instanceof Integer) return sp.getInt(key, (Integer) defValue);
        if (defValue instanceof Long) return sp.getLong(key, (Long) defValue);
        if (defValue instanceof Float) return sp.getFloat(key, (Float) defValue);
        if (defValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defValue);
        // A null defValue also lands here and reads the value as a String.
        return sp.getString(key, (String) defValue);
    }

    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Any other value, null included, is stored through String.valueOf, so null is kept as the
        // text "null".
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, String.valueOf(value));
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        editor.apply();
    }

    public static void putObject(Context context, String key, Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closed before toByteArray so the stream's buffered data is in the bytes.
            out.close();
            // NO_WRAP keeps the text on one line and matches the flag getObject decodes with.
            prefs(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    // Null when nothing is stored under key, or when the stored bytes no longer match the class.
    public static Object getObject(Context context, String key) {
        String data = prefs(context).getString(key, null);
        if (data == null) return null;
        // Base64 decoding sits inside the same try, so corrupt text also gives null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
