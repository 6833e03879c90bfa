package com.jalnovo.sdk.internal.networking.converters.moshi

import com.jalnovo.sdk.configuration.DeviceType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.lang.reflect.Type

/** Makes every adapter of the Moshi instance lenient, so slightly malformed JSON still reads. */
class LenientAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*> =
        moshi.nextAdapter<Any>(this, type, annotations).lenient()
}

/** [DeviceType] as its lower-case name ("phone", "tablet", "tv"). */
class DeviceTypeAdapter {
    @ToJson
    fun toJson(deviceType: DeviceType): String = deviceType.toString()

    @FromJson
    fun fromJson(value: String): DeviceType = DeviceType.valueOf(value.uppercase())
}
