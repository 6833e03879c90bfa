/*
 * Koin definition for the streaming-error remote config source, whose fetch never yields a map of
 * FOSError entries and instead returns a failed Retrofit response.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.data.datasource.SimpleRemoteConfigDataSource
import mlb.atbat.data.model.FOSError
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Response

internal object StreamingErrorsRemoteConfigDataSourceFactory : Lambda<SimpleRemoteConfigDataSource<Map<String, FOSError>>>(2), Function2<Scope, ParametersHolder, SimpleRemoteConfigDataSource<Map<String, FOSError>>> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): SimpleRemoteConfigDataSource<Map<String, FOSError>> {
        // Always answers with a 404 carrying a plain "empty" body.
        return SimpleRemoteConfigDataSource<Map<String, FOSError>> {
            // Response.error accepts only codes of 400 or above, so body() is null and the text
            // sits in errorBody without a media type.
            Response.error<Map<String, FOSError>>(404, "empty".toResponseBody())
        }
    }
}
