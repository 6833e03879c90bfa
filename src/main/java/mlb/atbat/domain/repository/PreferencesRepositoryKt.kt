/*
 * Adds reified shorthand overloads over PreferencesRepository get and set that fill in the KClass
 * from the type argument, so get(key, 0) reads an Int preference with default 0.
 */
@file:JvmName("PreferencesRepositoryKt")

package mlb.atbat.domain.repository

import androidx.annotation.StringRes

inline fun <reified T : Any> PreferencesRepository.get(key: String, default: T): T {
    return get(key, default, T::class)
}

inline fun <reified T : Any> PreferencesRepository.get(@StringRes keyResId: Int, default: T): T {
    return get(keyResId, default, T::class)
}

inline fun <reified T : Any> PreferencesRepository.set(key: String, value: T) {
    set(key, value, T::class)
}

inline fun <reified T : Any> PreferencesRepository.set(@StringRes keyResId: Int, value: T) {
    set(keyResId, value, T::class)
}
