/*
 * Keeps the SDK's values as raw strings in one private shared-preferences file named
 * "jalnovo_sdk", handing both converters back to BaseStorage through the getters while the
 * implementation hooks only read, write and remove strings by key.
 */
package com.jalnovo.sdk.android

import android.content.Context
import com.jalnovo.sdk.internal.core.BaseStorage
import com.jalvivik.core.networking.converters.Converter

/** The SDK's storage in the app's shared preferences (device grant and the like). */
internal class SharedPreferencesStorage(
    context: Context,
    override var prefix: String,
    private val converter: Converter,
    private val fallbackConverter: Converter
) : BaseStorage() {
    private val preferences = context.getSharedPreferences("jalnovo_sdk", Context.MODE_PRIVATE)

    override fun getConverter(): Converter = converter

    override fun getFallbackConverter(): Converter = fallbackConverter

    /**
     * A null value makes putString drop the key, and apply() writes to disk asynchronously.
     */
    override fun saveToStorageImplementation(key: String, serializedValue: String?) =
        preferences.edit().putString(key, serializedValue).apply()

    override fun getFromStorageImplementation(key: String): String? = preferences.getString(key, null)

    override fun removeFromStorageImplementation(key: String) = preferences.edit().remove(key).apply()

    /**
     * Wipes every entry in the file, whatever its prefix.
     */
    override fun clear() = preferences.edit().clear().apply()
}
