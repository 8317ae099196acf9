/*
 * Wraps one private SharedPreferences file behind typed setters and getters keyed by string. Each
 * setValue overload opens its own editor and saves asynchronously with apply, and each getter
 * returns a fixed default when the key is absent.
 */
package com.syrovia.zonatv.pref

import android.content.Context
import android.content.SharedPreferences
import com.syrovia.zonatv.NAME_SHARE_PREFERENCES

/**
 * Manager class for handle the Shared Preferences
 *
 */
class PreferencesManager(context: Context) {

    private var sharedPreferences: SharedPreferences =
        context.getSharedPreferences(NAME_SHARE_PREFERENCES, Context.MODE_PRIVATE)

    fun setValue(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun setValue(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun setValue(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun setValue(key: String, value: Float) {
        sharedPreferences.edit().putFloat(key, value).apply()
    }

    fun setValue(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    /**
     * A missing key or a stored null both yield an empty string, so callers never receive null.
     */
    fun getString(key: String): String {
        return sharedPreferences.getString(key, "") ?: ""
    }

    /**
     * An absent key reads as 0, and the other getters likewise return 0f, 0L or false, so a stored
     * zero cannot be told apart from no value.
     */
    fun getInt(key: String): Int {
        return sharedPreferences.getInt(key, 0)
    }

    fun getBoolean(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    fun getFloat(key: String): Float {
        return sharedPreferences.getFloat(key, 0f)
    }

    fun getLong(key: String): Long {
        return sharedPreferences.getLong(key, 0L)
    }
}
