/*
 * Dagger module that supplies the Converter qualified by @ConfigurationConverter. It takes the
 * Moshi instance from the provider's identity converter, adds LinkJsonAdapter to a copy, and wraps
 * that copy in a new MoshiConverter.
 */
package com.jalnovo.sdk.internal.configuration

import com.bamtech.shadow.dagger.Module
import com.bamtech.shadow.dagger.Provides
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.converters.moshi.LinkJsonAdapter
import com.jalvivik.core.networking.converters.moshi.MoshiConverter
import com.jalnovo.sdk.internal.networking.ConverterProvider

@Module
class ConfigurationConverterModule {
    @Provides
    @ConfigurationConverter
    fun provideConfigurationConverter(converterProvider: ConverterProvider): Converter {
         // The cast throws ClassCastException if the identity converter is not a MoshiConverter.
         val moshiIdentityConverter = converterProvider.moshiIdentityConverter as MoshiConverter
         // newBuilder builds a separate Moshi, so the shared identity converter never gains
         // LinkJsonAdapter.
         val moshi = moshiIdentityConverter.moshi.newBuilder()
             .add(LinkJsonAdapter())
             .build()
         return MoshiConverter(moshi)
    }
}
