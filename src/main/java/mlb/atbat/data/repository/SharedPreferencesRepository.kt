/*
 * Stores and reads typed values in the app's default SharedPreferences, keyed either by a string
 * or by a string resource ID that is resolved through the Application first. The resource-ID
 * overloads turn the ID into a key with context.getString and then delegate to the string-key
 * versions, so type dispatch lives only in get and set. Only Int, String, Boolean and Long are
 * handled; any other KClass throws.
 */
package mlb.atbat.data.repository

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.reflect.KClass
import mlb.atbat.domain.repository.PreferencesRepository
import timber.log.Timber

class SharedPreferencesRepository(val context: Application) : PreferencesRepository {

    /**
     * The SharedPreferences instance is not obtained until first use.
     */
    private val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun getAll(): Map<String, Any?> {
        return preferences.all
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(key: String, default: T, type: KClass<T>): T {
        return when (type) {
            // Both the Kotlin Int class and the boxed Java Integer class are accepted; the default
            // must match the requested type or its cast fails.
            Int::class, java.lang.Integer::class -> preferences.getInt(key, default as Int)
            String::class -> preferences.getString(key, default as String?)
            Boolean::class -> preferences.getBoolean(key, default as Boolean)
            Long::class -> preferences.getLong(key, default as Long)
            else -> throw Exception("Unknown type $type for $key")
        } as T
    }

    override fun getOrResource(keyResId: Int, default: Int): String {
        try {
            val key = context.getString(keyResId)
            // The default is itself a string resource, resolved and used as the fallback value.
            return get(key, context.getString(default), String::class)
        } catch (e: PreferenceNotFoundException) {
            return context.getString(default)
        }
    }

    override fun <T : Any> get(keyResId: Int, default: T, type: KClass<T>): T {
        try {
            val key = context.getString(keyResId)
            return get(key, default, type)
        } catch (e: PreferenceNotFoundException) {
            return default
        }
    }

    override fun <T : Any> set(key: String, value: T, type: KClass<T>) {
        // The first apply is Kotlin's scope function on the editor; the trailing apply() writes
        // the edits asynchronously.
        preferences.edit().apply {
            when (type) {
                Int::class, java.lang.Integer::class -> putInt(key, value as Int)
                String::class -> putString(key, value as String)
                Boolean::class -> putBoolean(key, value as Boolean)
                Long::class -> putLong(key, value as Long)
                else -> throw Exception("Unknown type $type for $key")
            }
        }.apply()
    }

    override fun <T : Any> set(keyResId: Int, value: T, type: KClass<T>) {
        // Unlike the get and unset overloads, nothing is caught here, so a resource lookup failure
        // reaches the caller.
        val key = context.getString(keyResId)
        set(key, value, type)
    }

    override fun unset(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun unset(keyResId: Int) {
        try {
            val key = context.getString(keyResId)
            unset(key)
        } catch (e: Exception) {
            // Lookup failures are logged and swallowed, so this overload never throws.
            Timber.w(e, "Unable to unset shared preference by resource ID: $keyResId")
        }
    }

    override fun isPreferenceSet(key: String): Boolean {
        return preferences.contains(key)
    }

    override fun isPreferenceSet(keyResId: Int): Boolean {
        var isPrefSet = false
        try {
            val prefKey = context.getString(keyResId)
            isPrefSet = isPreferenceSet(prefKey)
        } catch (e: Exception) {
            // An unresolvable resource ID counts as not set
        }

        return isPrefSet
    }

    class PreferenceNotFoundException(message: String) : Exception(message)
}
