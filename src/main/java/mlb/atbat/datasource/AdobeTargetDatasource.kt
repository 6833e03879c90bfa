/*
 * Fetches paywall configuration from Adobe Target by turning its callback API into a suspending
 * call. targetRequest builds parameters from the team and the optional user identifiers. It wraps
 * them with the mbox into a TargetRequest whose callback parses the returned JSON with Gson into a
 * TargetResponse, and then starts the retrieval. The coroutine stays suspended until that callback
 * resumes or cancels it.
 */
package mlb.atbat.datasource

import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.target.TargetParameters
import com.adobe.marketing.mobile.target.TargetRequest
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import mlb.atbat.data.datasource.PaywallConfigurationDatasource
import mlb.atbat.data.model.TargetPaywallRequest
import mlb.atbat.data.model.TargetResponse
import timber.log.Timber

class AdobeTargetDatasource: PaywallConfigurationDatasource {
    companion object {
        const val OKTA_ID_KEY = "okta.id"
        const val ADVERTISING_ID_KEY = "advertisingid"
        const val TEAM_KEY = "team"
    }

    /**
     * A default Gson instance, reused for every response parse.
     */
    private val gson = GsonBuilder().create()

    override suspend fun targetRequest(targetPaywallRequest: TargetPaywallRequest): TargetResponse {
        return suspendCancellableCoroutine { continuation ->
            val params: TargetParameters = getParameters(targetPaywallRequest)
            val request = getRequests(targetPaywallRequest.mbox,params) { content->
                Timber.d("Got result: $content")
                if (content.isEmpty()) {
                    // Empty content cancels the waiting coroutine instead of returning a value,
                    // and this includes a null response that getRequests turned into "".
                    continuation.cancel(Exception("Target response is empty"))
                } else {
                    try {
                        val response: TargetResponse = gson.fromJson(content, TargetResponse::class.java)
                        continuation.resume(response)
                    } catch (ex: JsonParseException) {
                        Timber.e(ex,"Unable to parse Adobe Target response: $content")
                        // A malformed JSON body also cancels the coroutine, with the parse
                        // exception as the cause.
                        continuation.cancel(ex)
                    }
                }
            }
            // The same parameters object is passed to both the request and the retrieval call.
            Target.retrieveLocationContent(listOf<TargetRequest>(request), params)
        }
    }

    // A missing Target response is handed on as an empty string
    private fun getRequests(
        mbox: String,
        parameters: TargetParameters,
        callback: (String) -> Unit
    ): TargetRequest = TargetRequest(mbox, parameters, "") { content -> callback(content ?: "") }

    private fun getParameters(targetPaywallRequest: TargetPaywallRequest): TargetParameters {
            val oktaId = targetPaywallRequest.userIdentifiers?.oktaId
            val advertId = targetPaywallRequest.userIdentifiers?.advertisingId
            // The team entry is always present, while the ID entries are added only when they are
            // non-null, so a request with null userIdentifiers yields a map that holds just the
            // team key.
            val params = mutableMapOf(TEAM_KEY to targetPaywallRequest.team)
            oktaId?.let {
                params[OKTA_ID_KEY] = it
            }
            advertId?.let {
                params[ADVERTISING_ID_KEY] = it
            }
            return TargetParameters.Builder().parameters(params).build()
    }
}
