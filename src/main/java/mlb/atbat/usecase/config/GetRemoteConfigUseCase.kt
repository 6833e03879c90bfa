/*
 * Reads a remote config value as the caller's type. Long, Double, String and Boolean go to the
 * repository's typed getters, and any other type is decoded as JSON from the feature's string
 * value.
 */
package mlb.atbat.usecase.config

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.repository.RemoteConfigRepository

class GetRemoteConfigUseCase(
    val remoteConfigRepository: RemoteConfigRepository
) {
    /**
     * Being inline with a reified T lets the type's class be checked at run time, so get<Long>
     * calls getLong while get<SomeData> takes the JSON path.
     */
    inline fun <reified T: Any> get(remoteFeature: RemoteFeature): T {
        return when(T::class) {
            Long::class -> {
                remoteConfigRepository.getLong(remoteFeature) as T
            }
            Double::class -> {
                remoteConfigRepository.getDouble(remoteFeature) as T
            }
            String::class -> {
                remoteConfigRepository.getString(remoteFeature) as T
            }
            Boolean::class -> {
                remoteConfigRepository.getBoolean(remoteFeature) as T
            }
            else -> {
                // Any other type is decoded from the JSON string value
                val json = Json {
                    // Unknown keys are ignored, so extra fields in the remote JSON don't make
                    // decoding fail.
                    ignoreUnknownKeys = true
                }
                val result = runCatching {
                    json.decodeFromString<T>(json.serializersModule.serializer(), remoteConfigRepository.getString(remoteFeature))
                }
                // Any failure, in reading the string or in decoding it, surfaces as an
                // IllegalArgumentException naming the type.
                return result.getOrElse { throw IllegalArgumentException("Type ${T::class.simpleName} is not supported by the RemoteConfigRepository") }
            }
        }
    }
}
