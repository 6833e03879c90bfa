package com.jalnovo.sdk.internal.core

import com.jalvivik.core.networking.converters.Converter
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * This is a key-value store for serialized objects. Callers pass both a KClass and a Type so
 * generic values survive erasure. On get, a missing entry and one that cannot be deserialized both
 * come back as null, so callers cannot tell the two apart. A converter passed on save should also
 * be passed on get, or the stored string may not be readable.
 */
interface Storage {

    /**
     * Clear all items that were stored from this instance
     */
    fun clear()

    /**
     * Clear a given item from storage using the given key
     *
     * @param key the key used to identify the item
     */
    fun remove(key: String)

    /**
     * Save a given object to local storage.  Any objects can be saved and they will be serialized first
     * with an optionally provided converter.  Then, it will be saved to local storage
     *
     * The type param is necessary as for objects like lists, that information is lost during compile due
     * to type erasure.
     *
     * @param key the key value used to identify this item in the store
     * @param value the object being stored
     * @param type the type object of the object being stored (needed to get around Java's type erasure)
     * @param overrideConverter an optional converter that will be used to serialize the value
     */
    fun <T : Any> save(key: String, value: T, type: Type, overrideConverter: Converter? = null)

    /**
     * Retrieve an object from storage, deseralizing it using either the optionally provided converter or
     * the provided default.
     *
     * The type param is necessary as for objects like lists, that information is lost during compile due
     * to type erasure.
     *
     * returns null if the value cannot be retrieved or deserialized
     *
     * @param key key value used to identify a previously stored value
     * @param kClass the KClass object of the given class type that was previously saved to storage
     * @param type the Type of the object that was saved to storage
     * @param overrideConverter an optional converter that will be used to deserialize the value
     */
    fun <T : Any, U : KClass<T>> get(key: String, kClass: U, type: Type, overrideConverter: Converter? = null): T?
}
