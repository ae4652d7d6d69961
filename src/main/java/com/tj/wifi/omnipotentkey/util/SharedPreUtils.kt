/*
 * Every call reaches the private "jz_prefs" file of the application instance, fetched again on
 * each access. put picks the typed setter from the runtime type and removes the key for null. Any
 * other object is stored as its toString text. The getters give 0, false, null or an empty list
 * for a missing key. Lists travel as Gson JSON strings.
 */
package com.tj.wifi.omnipotentkey.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tj.wifi.omnipotentkey.app.JZMyApplication

/** The app's one settings store: every SharedPrefs / PrefsHelper variant is this object. */
object SharedPreUtils {

    /**
     * This is a getter, not a stored field, so JZMyApplication.instance must exist before the
     * first call.
     */
    private val prefs: SharedPreferences
        get() = JZMyApplication.instance.getSharedPreferences("jz_prefs", Context.MODE_PRIVATE)

    @JvmStatic fun getInstance() = this

    @JvmStatic fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        // Doubles, Strings and any other type fall to putString: a Double 1.5 is stored as "1.5".
        // A null value removes the key, so getString then gives null.
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        editor.apply()
    }

    /**
     * Despite its name, get is a boolean read with the default false.
     */
    @JvmStatic fun get(key: String): Boolean = getBoolean(key)
    @JvmStatic fun has(key: String): Boolean = prefs.contains(key)
    @JvmStatic fun contains(key: String): Boolean = prefs.contains(key)
    @JvmStatic fun getString(key: String): String? = prefs.getString(key, null)
    /**
     * A key read with a getter of a different type than it was stored with makes SharedPreferences
     * throw ClassCastException.
     */
    @JvmStatic fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)
    @JvmStatic fun getLong(key: String): Long = prefs.getLong(key, 0L)
    @JvmStatic fun getFloat(key: String): Float = prefs.getFloat(key, 0f)
    /** A Double is stored as its text, which gives back exactly the value written. */
    @JvmStatic fun getDouble(key: String): Double = getString(key)?.toDouble() ?: 0.0
    @JvmStatic fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)
    @JvmStatic fun putBoolean(key: String, value: Boolean) = put(key, value)
    @JvmStatic fun putLong(key: String, value: Long) = put(key, value)

    /**
     * A missing key gives a new empty ArrayList. Stored text that is not a JSON string array makes
     * Gson throw.
     */
    @JvmStatic fun getList(key: String): MutableList<String> =
        getString(key)?.let { Gson().fromJson<MutableList<String>>(it, object : TypeToken<MutableList<String>>() {}.type) }
            ?: ArrayList()

    @JvmStatic fun putList(key: String, list: List<String>) = put(key, Gson().toJson(list))
}
