/*
 * Holds one shared Moshi instance, built once with extra adapters for UUIDs, Joda times, flow
 * control policy types, open-ended enums, error reasons and data pairs. It exposes typed read and
 * write helpers over that instance, and callers pass a reflective Type so generic types keep their
 * element types.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.internal.networking.converters.moshi.DefaultMoshiBuilderFactory
import com.jalnovo.sdk.internal.networking.converters.moshi.JodaTimeAdapter
import com.jalnovo.sdk.internal.networking.converters.moshi.OpenEndedEnumAdapterFactory
import com.jalnovo.sdk.internal.networking.converters.moshi.UUIDAdapter
import com.jalnovo.sdk.internal.telemetry.dust.DataPairAdapter
import com.jalnovo.sdk.service.ErrorReasonAdapter
import com.jalnovo.sdk.sockets.FlowControlPolicyTypeAdapter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Type

object EdgeMoshi {

    private val moshi: Moshi = DefaultMoshiBuilderFactory.newBuilderInstance()
            .add(UUIDAdapter())
            .add(JodaTimeAdapter())
            .add(FlowControlPolicyTypeAdapter())
            .add(OpenEndedEnumAdapterFactory())
            .add(ErrorReasonAdapter())
            .add(DataPairAdapter())
            .build()

    /**
     * Returns null when the JSON is the literal null; malformed text throws.
     */
    @Throws(IOException::class)
    fun <T> deserialize(value: String, type: Type): T? {
        return moshi.adapter<T>(type).fromJson(value)
    }

    fun <T> serialize(model: T, type: Type): String {
        return moshi.adapter<T>(type).toJson(model)
    }

    /**
     * Converts an already-parsed value tree, such as maps and lists, rather than text.
     */
    fun <T> fromJsonValue(value: Any, type: Type): T? {
        return moshi.adapter<T>(type).fromJsonValue(value)
    }
}
