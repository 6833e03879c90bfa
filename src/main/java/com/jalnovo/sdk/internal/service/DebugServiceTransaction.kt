/*
 * An injectable ServiceTransaction that takes its client, base data and edge log transaction from
 * the constructor and passes all logging to the injected LogDispatcher. Each instance draws a
 * random id when it is built and starts with an empty, insertion-ordered map of custom dust
 * fields.
 */
package com.jalnovo.sdk.internal.service

import com.jalvivik.core.logging.LogDispatcher
import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData
import java.util.UUID
import javax.inject.Inject
import okhttp3.OkHttpClient

internal class DebugServiceTransaction @Inject constructor(
    override val client: OkHttpClient,
    logger: LogDispatcher,
    converters: ConverterProvider,
    override val baseData: BaseDustClientData,
    override val edgeLogTransaction: EdgeLogTransaction
) : ServiceTransaction, LogDispatcher by logger {
    override val identityConverter: Converter = converters.identity
    override val id: UUID = UUID.randomUUID()
    override val customDustFields: MutableMap<String, Any> = LinkedHashMap()
}
