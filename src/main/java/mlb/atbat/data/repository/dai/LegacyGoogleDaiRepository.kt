/*
 * Creates DAI sessions and runs heartbeat, pod-metadata and playback-verification requests through
 * LegacyGoogleDaiApi, sending the same user-agent header with each request. createDaiSession hands
 * the stream's DAI parameters to an inner visitor, and only the DSS variant reaches the network.
 * That variant maps the response to a GoogleDaiSession and stores it as lastSession. Pod metadata
 * responses pass through top-level mappers that replace each missing field with an empty, zero or
 * -1 default.
 */
package mlb.atbat.data.repository.dai

import kotlin.coroutines.cancellation.CancellationException
import mlb.atbat.data.model.dai.LegacyGoogleDaiResponse
import mlb.atbat.data.model.dai.LegacyPodMetadataResponse
import mlb.atbat.data.network.LegacyGoogleDaiApi
import mlb.atbat.data.visitor.GoogleDaiSessionCreationVisitor
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.dai.GoogleDaiSession
import mlb.atbat.domain.model.dai.PodMetadata
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.repository.dai.GoogleDaiRepository
import timber.log.Timber

class LegacyGoogleDaiRepository(private val googleDaiApi: LegacyGoogleDaiApi, private val userAgentHeader: Pair<String, String>) : GoogleDaiRepository {

  /**
   * Each DSS session request overwrites this, with null when that response has no body; nothing
   * else here writes it.
   */
  override var lastSession: GoogleDaiSession? = null
    private set

  override suspend fun createDaiSession(streamElement: StreamElement): Result<GoogleDaiSession> {
    val params = streamElement.daiParams ?: return Result.failure(
      MediaPlaybackException.GenericError(
        "Unable to create Google DAI session without provided parameters",
        null,
      ),
    )
    // accept calls the visit overload for the parameters' concrete subtype; StandaloneArchived and
    // StandaloneLive fail with a pod-serving-required error.
    return params.accept(LegacyGoogleDaiSessionCreationVisitor())
  }

  override suspend fun heartbeat(cmsId: String, videoId: String): Boolean {
    // Unlike the metadata and verification calls, errors thrown by the API here are not caught and
    // reach the caller.
    val response = googleDaiApi.heartbeat(mapOf(userAgentHeader), cmsId, videoId)
    Timber.d("DAI heartbeat response is ${response.isSuccessful} with code ${response.code()}")
    return response.isSuccessful
  }

  override suspend fun fetchPodMetadata(url: String): PodMetadata {
    // A blank URL skips the request and returns a default PodMetadata.
    if (url.isBlank()) return PodMetadata()
    // runCatching would also catch CancellationException, so onFailure rethrows it to let
    // coroutine cancellation propagate rather than be logged and swallowed.
    return runCatching {
      val response = googleDaiApi.requestPodMetadata(mapOf(userAgentHeader), url)
      Timber.d("DAI pod metadata response is ${response.isSuccessful} with code ${response.code()}")
      // A missing body, like any thrown error but a cancellation, yields an empty PodMetadata.
      response.body()?.toPodMetaData()
    }.onFailure { error ->
      if (error is CancellationException) throw error
      Timber.e(error, "DAI pod metadata error: $url")
    }.getOrNull() ?: PodMetadata()
  }

  override suspend fun verifyMediaPlayback(url: String): Boolean {
    if (url.isBlank()) return false
    return runCatching {
      val response = googleDaiApi.verifyMediaPlayback(mapOf(userAgentHeader), url)
      Timber.d("DAI verification response is ${response.isSuccessful} with code ${response.code()}")
      // runCatching is inline, so this return exits verifyMediaPlayback directly;
      // getOrDefault(false) is reached only when the request throws.
      return response.isSuccessful
    }.onFailure { error ->
      if (error is CancellationException) throw error
      Timber.e(error, "DAI verification error: $url")
    }.getOrDefault(false)
  }

  private fun LegacyGoogleDaiResponse.toGoogleDaiSession(): GoogleDaiSession {
    // Missing response strings become empty strings; the last argument is fixed at 60 for every
    // session built here.
    return GoogleDaiSession(
      streamId.orEmpty(),
      mediaVerificationUrl.orEmpty(),
      podMetadataUrl.orEmpty(),
      60,
    )
  }

  private fun LegacyPodMetadataResponse.toPodMetaData(): PodMetadata {
    // Each absent field becomes an empty string, 0.0 or an empty collection, so a partial response
    // still maps to a complete PodMetadata.
    return PodMetadata(
      type = type.orEmpty(),
      duration = duration ?: 0.0,
      ads = ads?.toAds() ?: emptyList(),
      adEvents = adEvents?.toAdEvents() ?: emptyMap(),
      adEventPrefixes = adEventPrefixes?.toAdEventPrefixes() ?: emptyMap(),
    )
  }

  /**
   * Inner so its visit methods can use the outer repository's API, header and lastSession setter.
   */
  inner class LegacyGoogleDaiSessionCreationVisitor : GoogleDaiSessionCreationVisitor() {

    override suspend fun visit(dss: GoogleDaiParameters.DSS): Result<GoogleDaiSession> {
      val response = googleDaiApi.createDaiSession(
        mapOf(userAgentHeader),
        dss.cmsId,
        dss.videoId,
        dss.session,
      )
      // A response without a body gives a null session, which still overwrites lastSession.
      val session = response.body()?.toGoogleDaiSession()
      lastSession = session
      // handleResult from GoogleDaiSessionCreationVisitor produces the returned Result from the
      // possibly null session and the HTTP status code.
      return handleResult(session, response.code(), false)
    }

    override suspend fun visit(archived: GoogleDaiParameters.StandaloneArchived): Result<GoogleDaiSession> = Result.failure(
      IllegalStateException("DAI pod serving is required"),
    )

    override suspend fun visit(live: GoogleDaiParameters.StandaloneLive): Result<GoogleDaiSession> = Result.failure(
      IllegalStateException("DAI pod serving is required"),
    )

    /**
     * Unavailable parameters already carry their failure reason, which is returned unchanged.
     */
    override suspend fun visit(unavailable: GoogleDaiParameters.Unavailable): Result<GoogleDaiSession> = Result.failure(unavailable.reason)
  }
}

/**
 * Converts each ad entry in list order; this converter and the map converters are internal, so
 * other code in the module can reuse them.
 */
internal fun List<LegacyPodMetadataResponse.AdMetadata>.toAds() = map { it.toAd() }

internal fun Map<String, LegacyPodMetadataResponse.AdIndex>.toAdEvents() = mapValues { it.value.toAdIndex() }

/**
 * A missing index maps to -1 rather than 0, keeping it distinct from a real index of 0.
 */
private fun LegacyPodMetadataResponse.AdIndex.toAdIndex() =
        PodMetadata.AdIndex(
                adIndex = adIndex ?: -1
        )

internal fun Map<String, LegacyPodMetadataResponse.AdEventPrefix>.toAdEventPrefixes() = mapValues { it.value.toAdEventPrefix() }

private fun LegacyPodMetadataResponse.AdEventPrefix.toAdEventPrefix() =
        PodMetadata.AdEventPrefix(
                adIndex = adIndex ?: -1,
                event = event ?: ""
        )

/**
 * For example, an ad that carries only an id maps with seq 0, duration 0.0, empty strings and no
 * verifications.
 */
private fun LegacyPodMetadataResponse.AdMetadata.toAd() =
        PodMetadata.AdMetadata(
                seq = seq ?: 0,
                system = system ?: "",
                id = id ?: "",
                creativeId = creativeId ?: "",
                duration = duration ?: 0.0,
                title = title ?: "",
                clickthroughUrl = clickthroughUrl ?: "",
                verifications = verifications?.toVerifications() ?: emptyList()
        )

private fun List<LegacyPodMetadataResponse.Verification>.toVerifications() = map { it.toVerification() }

private fun LegacyPodMetadataResponse.Verification.toVerification() =
        PodMetadata.Verification(
                vendor = vendor ?: "",
                parameters = parameters ?: "",
                javascriptResources = javascriptResources?.toJavascriptResources() ?: emptyList(),
                trackingEvents = trackingEvents?.toTrackingEvents() ?: emptyList()
        )

private fun List<LegacyPodMetadataResponse.VerificationsTrackingEvent>.toTrackingEvents() = map { it.toVerificationsTrackingEvent() }
private fun LegacyPodMetadataResponse.VerificationsTrackingEvent.toVerificationsTrackingEvent() =
        PodMetadata.VerificationsTrackingEvent(
                event = event ?: "",
                uri = uri ?: ""
        )

private fun List<LegacyPodMetadataResponse.JavaScriptResource>.toJavascriptResources() = map { it.toJavaScriptResource() }

/**
 * A missing browserOptional flag is treated as false.
 */
private fun LegacyPodMetadataResponse.JavaScriptResource.toJavaScriptResource() =
        PodMetadata.JavaScriptResource(
                scriptUrl = scriptUrl ?: "",
                apiFramework = apiFramework ?: "",
                browserOptional = browserOptional ?: false
        )

@Suppress("unused")
private fun LegacyPodMetadataResponse.Parameter.toParameters() =
        PodMetadata.Parameter(
                trackingConfiguration = trackingConfiguration?.toTrackingConfiguration() ?: PodMetadata.TrackingConfiguration()
        )

@Suppress("unused")
private fun LegacyPodMetadataResponse.TrackingConfiguration.toTrackingConfiguration() =
        PodMetadata.TrackingConfiguration(trackingEvents ?: mapOf())
