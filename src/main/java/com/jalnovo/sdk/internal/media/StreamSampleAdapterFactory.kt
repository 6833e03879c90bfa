package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/** The Moshi adapters of stream samples: [StreamSampleTelemetryData] under its snake_case keys. */
class StreamSampleAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == StreamSampleTelemetryData::class.java) StreamSampleTelemetryDataJsonAdapter(moshi) else null
}
