package com.jalnovo.sdk.internal.networking.converters

import com.jalvivik.core.networking.converters.moshi.MoshiConverter
import com.jalvivik.core.networking.converters.shadow.gson.GsonConverter
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * Reads [value] as [type] with Moshi; if Moshi fails or gives nothing (a value stored by an
 * older, Gson-based version), reads it with [fallback].
 */
fun <T : Any> MoshiConverter.deserializeWithFallback(value: String, kClass: KClass<T>, type: Type, fallback: GsonConverter): T? =
    runCatching { deserialize<T?>(value, type) }.getOrNull()
        ?: fallback.deserialize<T?>(value, type)
