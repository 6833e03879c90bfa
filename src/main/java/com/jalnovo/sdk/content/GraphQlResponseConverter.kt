/*
 * Parses JSON into a GraphQlResponse of a given Type, which may throw IOException, and writes
 * models back as JSON.
 */
package com.jalnovo.sdk.content

import java.io.IOException
import java.lang.reflect.Type

interface GraphQlResponseConverter {
    @Throws(IOException::class)
    fun <T> deserialize(json: String, type: Type): GraphQlResponse<T>
    fun <T> serialize(model: T): String
}
