/*
 * Keeps one private SharedPreferences file and reads and writes its values by type. Both fields
 * are set on first access to the object. Each getter fixes its type, so only one branch of its
 * `when` ever runs. Writes go through writePreference, which picks the editor call from the
 * value's runtime type.
 */
package com.garvavia.ads.prefs

import android.content.Context
import android.content.SharedPreferences
import com.garvavia.ads.Ads
import kotlin.reflect.KClass

/**
 * The context is read once, when the object is first touched, so Ads.context must already be
 * set before any preference call.
 */
object SharedPrefs {
    private val context = Ads.context

    /**
     * The file is named after the app's package name, so each app using this object gets its own
     * store.
     */
    private val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    // reads the value with the getter that matches the requested type
    fun getPreference(key: String, default: Boolean?): Boolean {
        // Because the type is always Boolean::class, only getBoolean runs. A null default falls
        // back to false through the `as?` cast, so getPreference("k", null) on a missing key
        // returns false.
        val type: KClass<*> = Boolean::class
        return when (type) {
            String::class -> prefs.getString(key, default as? String ?: "")
            Int::class -> prefs.getInt(key, default as? Int ?: -1)
            Boolean::class -> prefs.getBoolean(key, default as? Boolean ?: false)
            Float::class -> prefs.getFloat(key, default as? Float ?: -1f)
            Long::class -> prefs.getLong(key, default as? Long ?: -1L)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as Boolean
    }

    fun getIntPreference(key: String, default: Int?): Int {
        // Only the getInt branch runs here. A null default becomes -1, which callers can read as
        // "not set".
        val type: KClass<*> = Int::class
        return when (type) {
            String::class -> (prefs.getString(key, default as? String ?: ""))
            Int::class -> prefs.getInt(key, default as? Int ?: -1)
            Boolean::class -> prefs.getBoolean(key, default as? Boolean ?: false)
            Float::class -> prefs.getFloat(key, default as? Float ?: -1f)
            Long::class -> prefs.getLong(key, default as? Long ?: -1L)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as Int
    }

    fun setPreference(key: String, value: Any?) {
        // Writes into this object's own file; writePreference can target any SharedPreferences
        // instance.
        writePreference(prefs, key, value)
    }

    fun writePreference(target: SharedPreferences, key: String, value: Any?) {
        // Each write opens a fresh editor and applies it asynchronously. Any type not listed, such
        // as Double, throws.
        when(value) {
            // null is grouped with String, so a null value goes to putString(key, null), which
            // SharedPreferences treats as removing the key.
            null, is String -> target.edit().putString(key, value as String?).apply()
            is Int -> target.edit().putInt(key, value).apply()
            is Boolean -> target.edit().putBoolean(key, value).apply()
            is Float -> target.edit().putFloat(key, value).apply()
            is Long -> target.edit().putLong(key, value).apply()
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }
}
