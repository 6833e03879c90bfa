/*
 * Adds a reified getValue that dispatches on T to the matching typed getter, so getValue<Long>(f)
 * calls getLong. Any other type is decoded as JSON from the feature's string value by a lenient
 * parser that ignores unknown keys.
 */
@file:JvmName("RemoteConfigRepositoryKt")

package mlb.atbat.domain.repository

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import mlb.atbat.domain.model.config.RemoteFeature

inline fun <reified T : Any> RemoteConfigRepository.getValue(feature: RemoteFeature): T {
    val value = when (T::class) {
        Long::class -> getLong(feature)
        Double::class -> getDouble(feature)
        String::class -> getString(feature)
        Boolean::class -> getBoolean(feature)
        else -> {
            Json {
                allowStructuredMapKeys = true
                encodeDefaults = false
                ignoreUnknownKeys = true
                isLenient = true
            }.runCatching {
                decodeFromString<T>(getString(feature))
            }.getOrElse {
                throw IllegalArgumentException("Type ${T::class.simpleName} is not supported by the RemoteConfigRepository")
            }
        }
    }
    return value as T
}
