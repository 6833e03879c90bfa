/*
 * Retrieves home-surface configuration and segment data from Adobe Target as suspending calls.
 * Both fetch methods build Target parameters from the user identifiers, register a detailed
 * callback through getRequest, and stay suspended until that callback resumes them. Empty content
 * resumes with a default response, and parse failures resume with null rather than throwing.
 * Responses are decoded with a kotlinx.serialization Json set to tolerate unknown keys and lenient
 * syntax, and the configuration fetch also pulls response tokens out of the callback metadata.
 */
package mlb.atbat.datasource

import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.target.AdobeTargetDetailedCallback
import com.adobe.marketing.mobile.target.TargetParameters
import com.adobe.marketing.mobile.target.TargetRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import mlb.atbat.data.datasource.HomeSurfaceConfigurationDataSource
import mlb.atbat.data.model.TargetHomeSurfaceConfigurationContent
import mlb.atbat.data.model.TargetHomeSurfaceConfigurationRequest
import mlb.atbat.data.model.TargetHomeSurfaceConfigurationResponse
import mlb.atbat.data.model.TargetHomeSurfaceSegmentRequest
import mlb.atbat.data.model.TargetHomeSurfaceSegmentResponse
import mlb.atbat.domain.model.UserIdentifiers
import mlb.atbat.util.runtimeException
import timber.log.Timber

class AdobeTargetHomeSurfaceDataSource : HomeSurfaceConfigurationDataSource {

    companion object {
        /**
         * The metadata key under which the configuration fetch reads Target response tokens.
         */
        const val TARGET_RESPONSE_TOKENS ="responseTokens"
    }

    private val json = Json {
        allowStructuredMapKeys = true
        encodeDefaults = false
        // Unknown fields in the Target payload are skipped, so added JSON properties do not break
        // decoding.
        ignoreUnknownKeys = true
        isLenient = true
    }

    override suspend fun fetchTargetRequest(request: TargetHomeSurfaceConfigurationRequest): TargetHomeSurfaceConfigurationResponse? {
        return suspendCancellableCoroutine { continuation ->
            val params: TargetParameters = getParameters(request.userIdentifiers)
            val targetRequest = getRequest(request.mbox, params) { content,metadata ->
                Timber.d("Got result: $content")
                if (content.isEmpty()) {
                    // An empty or missing response still resolves to a non-null response with
                    // default content and no tokens.
                    continuation.resume(TargetHomeSurfaceConfigurationResponse(TargetHomeSurfaceConfigurationContent(),null))
                } else {
                    try {
                        val result = parseAdobeTargetConfigurationResponse(content)
                        val response = try {
                            // A value under the tokens key that is not a Map throws here and is
                            // caught below, which leaves the tokens null while the parsed content
                            // is still returned.
                            metadata?.get(TARGET_RESPONSE_TOKENS) as Map<String, String>?
                        } catch (ex2: Exception) {
                            Timber.e(runtimeException("Target response tokens missing: $ex2"))
                            null
                        }
                        continuation.resume(TargetHomeSurfaceConfigurationResponse(result, response))
                    } catch (ex: Exception) {
                        Timber.d(ex, "Unable to parse Adobe Target response: $content")
                        // Any failure to decode the content yields null for the whole response.
                        continuation.resume(null)
                    }
                }
            }
            // The retrieval call passes null parameters, so the user-derived parameters travel
            // only inside the request built above.
            Target.retrieveLocationContent(listOf(targetRequest), null)
        }
    }

    override suspend fun fetchSegment(request: TargetHomeSurfaceSegmentRequest): TargetHomeSurfaceSegmentResponse? {
        return suspendCancellableCoroutine { continuation ->
            val params: TargetParameters = getParameters(request.userIdentifiers)
            val targetRequest = getRequest(request.mbox, params) { content, metadata ->
                if (content.isEmpty()) {
                    continuation.resume(TargetHomeSurfaceSegmentResponse())
                } else {
                    try {
                        continuation.resume(parseAdobeTargetSegmentResponse(content))
                    } catch (ex: Exception) {
                        // Decoding failures resolve to null, and this path logs nothing.
                        continuation.resume(null)
                    }
                }
            }
            Target.retrieveLocationContent(listOf(targetRequest), null)
        }
    }

    // A missing Target response is handed on as an empty string
    private fun getRequest(
        mboxName: String,
        targetParameters: TargetParameters,
        callback: (String, Map<String, Any>?) -> Unit,
    ): TargetRequest {
        return TargetRequest(mboxName, targetParameters, "",object : AdobeTargetDetailedCallback{
            override fun call(content: String?, metadata: Map<String, Any>?) {
                callback(content ?: "", metadata)
            }
            // A Target failure is only logged here, and the callback passed in is not invoked.
            override fun fail(adobeError: AdobeError?) {
                Timber.d(adobeError?.errorName, "Unable to parse Adobe Target response: ${adobeError?.errorName}")
            }
        })
    }

    fun getParameters(userIdentifiers: UserIdentifiers?): TargetParameters  {
        val oktaidOptional = userIdentifiers?.oktaId
        val advertIdOptional = userIdentifiers?.advertisingId
        val analyticsParams = userIdentifiers?.globalAnalyticsParamaters

        // Global analytics parameters go in first, so the okta.id and advertisingid entries set
        // below replace any keys of the same name from them. With null userIdentifiers the map
        // stays empty.
        val params = mutableMapOf<String, String>()
        if (analyticsParams != null) {
            params.putAll(analyticsParams)
        }

        oktaidOptional?.let { params["okta.id"] = it }
        advertIdOptional?.let { params["advertisingid"] = it }

        return TargetParameters.Builder().parameters(params).build()
    }

    fun parseAdobeTargetConfigurationResponse(response: String): TargetHomeSurfaceConfigurationContent {
        // The fetch methods in this class already handle empty content before they call this, so
        // this branch returns default content only for direct calls. Malformed JSON throws from
        // decodeFromString.
        return if (response.isEmpty()) {
            TargetHomeSurfaceConfigurationContent()
        } else {
            return json.decodeFromString<TargetHomeSurfaceConfigurationContent>(response)
        }
    }

    fun parseAdobeTargetSegmentResponse(response: String): TargetHomeSurfaceSegmentResponse {
        return if (response.isEmpty()) {
            TargetHomeSurfaceSegmentResponse()
        } else {
            return json.decodeFromString<TargetHomeSurfaceSegmentResponse>(response)
        }
    }
}
