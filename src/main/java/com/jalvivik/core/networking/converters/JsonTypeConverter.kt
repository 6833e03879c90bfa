package com.jalvivik.core.networking.converters

import java.io.IOException
import java.lang.reflect.Type

/**
 *  The [JsonTypeConverter] is a converter used specifically to deal with Json Converters.
 */
public interface JsonTypeConverter {
    /**
     * Turns a json string into an instance or model object given the type provided
     *
     * @param [value] [String]
     * @param [type] [Type]
     * @return [T]
     */
    @Throws(IOException::class)
    fun<T> deserialize(value: String?, type: Type): T
}
