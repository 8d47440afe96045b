/*
 * Wraps one private SharedPreferences file in typed getters and a single untyped put. put routes
 * through writeValue, which picks the editor call from the value's runtime type and applies it.
 * Getters without a default fall back to false, -1 or an empty string.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

import com.garvavia.nctbbooks.app.App

@Suppress("UNCHECKED_CAST", "unused")
object PreferenceStore {

    /**
     * This runs on first use of the object, so App must already have an instance by then.
     */
    private val prefs = App.getInstance()!!.getSharedPreferences("nctb_books", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean? = null): Boolean {
        return prefs.getBoolean(key, default ?: false)
    }

    fun getInt(key: String, default: Int? = null): Int {
        // With no default, a missing key reads as -1, so a stored -1 can't be told apart from an
        // absent key.
        return prefs.getInt(key, default ?: -1)
    }

    fun getString(key: String, default: String? = null): String {
        return prefs.getString(key, default ?: "")!!
    }

    fun put(key: String, value: Any?) {
        prefs.writeValue(key, value)
    }

    // A null value is written as a null string, which removes the key
    fun SharedPreferences.writeValue(key: String, value: Any?) {
        val editor: SharedPreferences.Editor
        // A Set, Double or any other type reaches the else branch and throws before an editor is
        // opened, so nothing is written.
        when (value) {
            is String? -> {
                editor = edit()
                editor.putString(key, value)
            }
            is Int -> {
                editor = edit()
                editor.putInt(key, value)
            }
            is Boolean -> {
                editor = edit()
                editor.putBoolean(key, value)
            }
            is Float -> {
                editor = edit()
                editor.putFloat(key, value)
            }
            is Long -> {
                editor = edit()
                editor.putLong(key, value)
            }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // getter called right after put sees the new value.
        editor.apply()
    }

}
