package com.jalvivik.core.networking.converters

import java.io.InputStream
import java.lang.reflect.Type
import okhttp3.MediaType
import okio.BufferedSource

/**
 * The serialization and deserialization of objects from to and from a [String]
 */
public interface Converter {
    /**
     * Value of the "Content-Type" header.
     */
    val mediaType: MediaType?

    /**
     * Converts a model into a string based on the given model types.
     *
     * @param [model] [T]? the model
     * @return [String?] [String] base content
     */
    fun <T> serialize(model: T): String

    /**
     * Serializes and object into a [String] that will be used as the `Request Body` with the given [Type] object. This is used when
     * the model type is a collection (like a List<Int>) so that the original generic type is not lost at runtime.
     *
     * @param [model] [T]? the modeling object
     * @param [type] [java.lang.reflect.Type] The original model type that's passed
     * @return [String?] [String] base content
     */
    fun <T> serialize(model: T, type: Type): String

    /**
     * Turns a serialized string into a specific model type.
     *
     * @param [value] [String] The value that should be deserialized into an object.
     * @param [type] [Class]<[*]> The type of object that should be converted to
     * @return [T]
     */
    fun <T> deserialize(value: String?, type: Class<*>): T

    /**
     * Turns serialized content into a specific model type.
     *
     * @param [value] [BufferedSource] The value that should be deserialized into an object.
     * @param [type] [Class]<[*]> The type of object that should be converted to
     * @return [T]
     */
    fun <T> deserialize(value: BufferedSource?, type: Class<*>): T

    /**
     * Turns the content of a stream into a specific model type.
     */
    fun <T> deserialize(value: InputStream, type: Class<*>): T

    /**
     * Turns serialized content into a specific model type when the model type is a [Collection]. This method is used when special deserialization handling needs to occur
     * on a per-collection basis version that just takes a [Class] parameter.
     *
     * @param [value] [BufferedSource] The value that should be deserialized into an object.
     * @param [type] [java.lang.reflect.Type]
     * @return [T]
     */
    fun <T> deserialize(value: BufferedSource?, type: Type): T
}
