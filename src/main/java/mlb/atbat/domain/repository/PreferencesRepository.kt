/*
 * Declares a typed key-value preference store; each read, write, removal and presence check
 * accepts either a string key or a string resource id, and typed calls pass a KClass for the value
 * type.
 */
package mlb.atbat.domain.repository

import androidx.annotation.StringRes
import kotlin.reflect.KClass

interface PreferencesRepository {
    fun getAll(): Map<String, Any?>

    fun <T : Any> get(key: String, defaultValue: T, type: KClass<T>): T

    fun <T : Any> get(@StringRes keyResId: Int, defaultValue: T, type: KClass<T>): T

    fun <T : Any> set(key: String, value: T, type: KClass<T>)

    fun <T : Any> set(@StringRes keyResId: Int, value: T, type: KClass<T>)

    fun unset(key: String)

    fun unset(@StringRes keyResId: Int)

    fun isPreferenceSet(key: String): Boolean

    fun isPreferenceSet(@StringRes keyResId: Int): Boolean

    fun getOrResource(@StringRes keyResId: Int, @StringRes defaultResourceValue: Int): String
}
