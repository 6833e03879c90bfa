/*
 * Dagger module providing the Converter qualified by StreamSampleConverter, built from the shared
 * identity Moshi extended with StreamSampleAdapterFactory.
 */
package com.jalnovo.sdk.media

import com.bamtech.shadow.dagger.Module
import com.bamtech.shadow.dagger.Provides
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.converters.moshi.MoshiConverter
import com.jalnovo.sdk.internal.media.StreamSampleAdapterFactory
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.telemetry.StreamSampleConverter

/** Provides a configured [StreamSampleConverter]. */
@Module
class StreamSampleConverterModule {

    @Provides
    @StreamSampleConverter
    fun provideStreamSampleConverter(
        converterProvider: ConverterProvider
    ): Converter {
        // The cast throws ClassCastException if the identity converter is not a MoshiConverter;
        // newBuilder copies its configuration, so the added factory leaves the shared Moshi
        // unchanged.
        val moshi = (converterProvider.moshiIdentityConverter as MoshiConverter).moshi
            .newBuilder()
            .add(StreamSampleAdapterFactory())
            .build()
        return MoshiConverter(moshi)
    }
}
