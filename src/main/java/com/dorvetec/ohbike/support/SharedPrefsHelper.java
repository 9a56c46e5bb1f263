/*
 * Stores, reads, checks and removes single values in the private preferences file "share_data".
 * Every method opens that file by name, so all four work on the same store. putPreference picks
 * the typed putter from the runtime class of the value. getPreference picks the getter from the
 * class of the default, so the default must have the type the value was stored with. Writes use
 * commit, which writes to disk synchronously on the calling thread.
 */
package com.dorvetec.ohbike.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences辅助类
 * 用于简化SharedPreferences的操作，提供统一的键值对存储接口
 *
 */
public class SharedPrefsHelper {
    /**
     * 存储键值对到SharedPreferences
     * 根据值的类型自动选择相应的存储方法
     *
     * @param context 应用上下文
     * @param key 存储键
     * @param value 存储值，支持String、Integer、Boolean、Float、Long类型，其他类型按toString()存储
     */
    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        
        // 根据值的类型选择相应的存储方法
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else
            editor.putString(key, value.toString());
        // Because commit is synchronous, the value has been written by the time putPreference
        // returns.
        editor.commit();
    }

    /**
     * 从SharedPreferences获取值
     * 根据默认值的类型自动选择相应的获取方法
     *
     * @param context 应用上下文
     * @param key 存储键
     * @param defaultValue 默认值，用于确定返回值的类型
     * @return 存储的值，如果不存在则返回defaultValue，如果类型不支持则返回null
     */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data",
                Context.MODE_PRIVATE);
        // 根据默认值的类型选择相应的获取方法
        if (defaultValue instanceof String) {
            // SharedPreferences throws ClassCastException when the stored type differs. Storing 5
            // as an Integer and reading it back with a "" default fails this way.
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (int) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (long) defaultValue);
        }
        // A null default or an unsupported default type, such as Double, returns null without
        // touching the store.
        return null;
    }

    /**
     * 检查是否存在指定的键
     *
     * @param context 应用上下文
     * @param key 要检查的键
     * @return 如果存在返回true，否则返回false
     */
    public static boolean hasPreference(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data",
                Context.MODE_PRIVATE);
        // Returns true whatever type the key was stored with.
        return sharedPreferences.contains(key);
    }

    /**
     * 删除指定的键值对
     *
     * @param context 应用上下文
     * @param key 要删除的键
     */
    public static void removePreference(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        // Removing a key that does not exist leaves the file unchanged.
        editor.commit();
    }
}
