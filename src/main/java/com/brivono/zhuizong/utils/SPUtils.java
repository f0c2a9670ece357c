/*
 * Stores and reads app settings in one private preferences file. The typed SharedPreferences call
 * is chosen from the runtime type of the value being written or of the default being read. A key
 * must be read with a default of the type it was written with, because a typed getter throws
 * ClassCastException on a stored value of another type. Types other than the five handled ones are
 * stored through toString and come back as a String.
 */
package com.brivono.zhuizong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivono.zhuizong.App;

/**
 * SharedPreferences 读写，值的类型由默认值（读）或值本身（写）决定
 */
public class SPUtils {

    private static final String FILE_NAME = "zhuizong_config";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object == null) {
            //没有值：删除，读取时返回默认值
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // apply writes to disk in the background, but the in-memory value is visible to getParam
        // at once.
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            // The branch follows the default's wrapper type, so an int default of 0 reads a value
            // stored as Long through getInt and fails.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default takes this String branch and returns null when the key is absent.
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        }
    }
}
