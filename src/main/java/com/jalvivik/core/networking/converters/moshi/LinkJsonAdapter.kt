/*
 * Hand-written Moshi adapter for Link that reads an object field by field into local variables,
 * fills in defaults for whatever is absent, and writes every field back under fixed names. Its
 * helper adapters come from a private Moshi instance that has only built-in adapters, so they do
 * not see adapters registered elsewhere.
 */
package com.jalvivik.core.networking.converters.moshi

import com.jalvivik.core.networking.Link
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

internal class LinkJsonAdapter : JsonAdapter<Link>() {
    private val moshi = Moshi.Builder().build()
    /**
     * The order of these names fixes the indexes matched in fromJson, so inserting a name shifts
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href", "method", "headers", "optionalHeaders", "queryParams", "ttl", "timeout", "readTimeout", "writeTimeout", "connectTimeout", "rel")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "href")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "headers")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, setOf(), "ttl")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "rel")

    @FromJson
    override fun fromJson(reader: JsonReader): Link {
        // Nullable locals record which keys were seen, and the defaults are applied only after the
        // whole object has been read.
        var href: String? = null
        var method: String? = null
        var headers: Map<String, String>? = null
        var optionalHeaders: Map<String, String>? = null
        var queryParams: Map<String, String>? = null
        // The Long fields start at 0 and keep that value when their key never appears.
        var ttl: Long? = 0L
        var timeout: Long? = 0L
        var readTimeout: Long? = 0L
        var writeTimeout: Long? = 0L
        var connectTimeout: Long? = 0L
        var rel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> href = this.stringAdapter.fromJson(reader)
                1 -> method = this.stringAdapter.fromJson(reader)
                2 -> headers = this.mapOfStringStringAdapter.fromJson(reader)
                3 -> optionalHeaders = this.mapOfStringStringAdapter.fromJson(reader)
                4 -> queryParams = this.mapOfStringStringAdapter.fromJson(reader)
                5 -> ttl = this.longAdapter.fromJson(reader)
                6 -> timeout = this.longAdapter.fromJson(reader)
                7 -> readTimeout = this.longAdapter.fromJson(reader)
                8 -> writeTimeout = this.longAdapter.fromJson(reader)
                9 -> connectTimeout = this.longAdapter.fromJson(reader)
                10 -> rel = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"href":"/a"} yields href /a, method GET, three empty maps, all five timing
        // fields 0 and rel null. An empty object gives an empty href.
        return Link(
            href = href ?: "",
            method = method ?: "GET",
            headers = headers ?: emptyMap(),
            optionalHeaders = optionalHeaders ?: emptyMap(),
            queryParams = queryParams ?: emptyMap(),
            ttl = ttl ?: 0L,
            timeout = timeout ?: 0L,
            readTimeout = readTimeout ?: 0L,
            writeTimeout = writeTimeout ?: 0L,
            connectTimeout = connectTimeout ?: 0L,
            rel = rel
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Link?) {
        if (value == null) {
            // Null Links are rejected here, so callers that may pass null need the nullSafe
            // wrapper named in the message.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, defaults included, under the same names fromJson matches, so a
        // written Link reads back with the same values.
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value.href)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("headers")
        mapOfStringStringAdapter.toJson(writer, value.headers)
        writer.name("optionalHeaders")
        mapOfStringStringAdapter.toJson(writer, value.optionalHeaders)
        writer.name("queryParams")
        mapOfStringStringAdapter.toJson(writer, value.queryParams)
        writer.name("ttl")
        longAdapter.toJson(writer, value.ttl)
        writer.name("timeout")
        longAdapter.toJson(writer, value.timeout)
        writer.name("readTimeout")
        longAdapter.toJson(writer, value.readTimeout)
        writer.name("writeTimeout")
        longAdapter.toJson(writer, value.writeTimeout)
        writer.name("connectTimeout")
        longAdapter.toJson(writer, value.connectTimeout)
        writer.name("rel")
        nullableStringAdapter.toJson(writer, value.rel)
        writer.endObject()
    }
}
