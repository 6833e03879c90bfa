package com.jalnovo.sdk.internal.core

import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.converters.moshi.MoshiConverter
import com.jalvivik.core.networking.converters.shadow.gson.GsonConverter
import com.jalnovo.sdk.internal.networking.converters.deserializeWithFallback
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * Common utility functions for the various Storage implementations that store
 * to some backing store like SharedPreferences.  This will take a value,
 * serialize it and save the string.
 */
abstract class BaseStorage : Storage {
    abstract var prefix: String
    abstract fun getConverter(): Converter
    abstract fun getFallbackConverter(): Converter
    abstract fun saveToStorageImplementation(key: String, serializedValue: String?)

    /**
     * used to retrieve the value in a serialized form from the backing store.  Can be null when no value is
     * present at a given key
     */
    abstract fun getFromStorageImplementation(key: String): String?
    abstract fun removeFromStorageImplementation(key: String)

    /**
     * {@inheritDoc}
     */
    override fun <T : Any> save(key: String, value: T, type: Type, overrideConverter: Converter?) {
        // Moshi overrides get the Type first so generic values such as lists keep their element
        // types. A null result retries without it.
        val serializedValue = if (overrideConverter is MoshiConverter) {
            overrideConverter.serialize(value, type) ?: overrideConverter.serialize(value)
        } else if (overrideConverter != null) {
            overrideConverter.serialize(value)
        } else {
            // The default converter always receives the Type, so erased generics are handled
            // without an override.
            getConverter().serialize(value, type)
        }
        // Every key is stored as prefix_key, and get and remove build the same string, so entries
        // from different prefixes never collide.
        saveToStorageImplementation("${prefix}_$key", serializedValue)
    }

    /**
     * {@inheritDoc}
     */
    override fun <T : Any, U : KClass<T>> get(key: String, kClass: U, type: Type, overrideConverter: Converter?): T? {
        val serializedValue = getFromStorageImplementation("${prefix}_$key")
        return serializedValue?.let {
            // Any failure while deserializing yields null rather than throwing. The default
            // converter must be a MoshiConverter and the fallback a GsonConverter, or the cast
            // fails here and get returns null.
            runCatching {
                if (overrideConverter != null) {
                    if (overrideConverter is MoshiConverter) {
                        // try the type-aware Moshi path first, then fall back to the class-based one
                        overrideConverter.deserialize<T>(serializedValue, type)
                            ?: overrideConverter.deserialize(serializedValue, kClass.java)
                    } else {
                        // Non-Moshi overrides only see the raw class, so generic type arguments
                        // are not available to them.
                        overrideConverter.deserialize(serializedValue, kClass.java)
                    }
                } else {
                    (getConverter() as MoshiConverter).deserializeWithFallback<T>(serializedValue, kClass, type, getFallbackConverter() as GsonConverter)
                }
            }.getOrNull() as T?
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun remove(key: String) {
        removeFromStorageImplementation("${prefix}_$key")
    }
}
