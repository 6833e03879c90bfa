package com.jalnovo.sdk.internal.networking

import com.jalvivik.core.networking.converters.Converter

/**
 * The converters the SDK's clients read and write bodies with: [identity] (JSON as the models
 * name it), [snake] (snake_case JSON, as the token service sends), [byte] (raw bytes) and
 * [moshiIdentityConverter] (the identity JSON of the plain Moshi models).
 */
class ConverterProvider(
    val identity: Converter,
    val snake: Converter,
    val byte: Converter,
    val moshiIdentityConverter: Converter
)
