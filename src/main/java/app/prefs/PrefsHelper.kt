package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.context.AppContext

/**
 * The app's single SharedPreferences file. get(), getInstance(), instance and instance() are the
 * same object; it opens itself from AppContext when init has not run.
 */
object PrefsHelper {
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.applicationContext
            .getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    fun get(): PrefsHelper = this

    fun getInstance(): PrefsHelper = this

    @get:JvmName("instanceRef")
    val instance: PrefsHelper get() = this

    fun instance(): PrefsHelper = this

    private val preferences: SharedPreferences
        get() = prefs ?: AppContext.appContext.let { init(it); prefs!! }

    fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, defValue: Long): Long = preferences.getLong(key, defValue)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getString(key: String, defValue: String = ""): String =
        preferences.getString(key, defValue) ?: defValue

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun put(key: String, value: String) = putString(key, value)

    /**
     * Adds one to the stored count; a missing key counts from defValue.
     */
    fun increment(key: String, defValue: Int = 0) = putInt(key, getInt(key, defValue) + 1)

    fun remove(key: String) = preferences.edit().remove(key).apply()
}
