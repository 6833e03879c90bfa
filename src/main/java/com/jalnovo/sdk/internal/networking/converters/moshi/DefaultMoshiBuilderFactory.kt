package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.Moshi

/**
 * Provides a configured Moshi.Builder that can be used to create an actual instance injecting
 * the rest of the necessary configurations.
 */
object DefaultMoshiBuilderFactory {

    /**
     * Returns a new builder on each call. Adapters added earlier take precedence in Moshi lookup.
     */
    fun newBuilderInstance(): Moshi.Builder =
            Moshi.Builder().apply {
                add(LenientAdapterFactory())
                add(DeviceTypeAdapter())
            }

}
