package mlb.atbat.data.network

import java.lang.reflect.Type
import mlb.atbat.domain.model.AuthTokenProvider
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Writes an [AuthTokenProvider] parameter (the Authorization headers of the service apis) as a
 * bearer credential.
 */
class AuthTokenProviderConverter : Converter<AuthTokenProvider, String> {

    override fun convert(value: AuthTokenProvider): String = "Bearer ${value.token}"

    /**
     * Answers only for AuthTokenProvider parameters; every other type is left to the other
     * factories.
     */
    class AuthTokenProviderConverterFactory : Converter.Factory() {
        override fun stringConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, String>? {
            val rawType = getRawType(type)
            return if (AuthTokenProvider::class.java.isAssignableFrom(rawType)) {
                AuthTokenProviderConverter()
            } else {
                null
            }
        }
    }
}
