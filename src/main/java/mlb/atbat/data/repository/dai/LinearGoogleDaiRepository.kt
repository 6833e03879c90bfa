package mlb.atbat.data.repository.dai

import kotlin.coroutines.cancellation.CancellationException
import mlb.atbat.data.model.dai.LinearGoogleDaiResponse
import mlb.atbat.data.model.dai.LinearPodMetadataResponse
import mlb.atbat.data.model.dai.StandaloneGoogleDaiResponse
import mlb.atbat.data.network.LinearGoogleDaiApi
import mlb.atbat.data.network.StandaloneGoogleDaiApi
import mlb.atbat.data.visitor.GoogleDaiSessionCreationVisitor
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.dai.GoogleDaiSession
import mlb.atbat.domain.model.dai.PodMetadata
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.repository.dai.GoogleDaiRepository
import timber.log.Timber

/**
 * Serves the DAI session, pod-metadata and playback-verification calls; every request it sends
 * carries the single userAgentHeader pair as its only header map entry.
 */
class LinearGoogleDaiRepository(
    private val linearGoogleDaiApi: LinearGoogleDaiApi,
    private val standaloneGoogleDaiApi: StandaloneGoogleDaiApi,
    private val userAgentHeader: Pair<String, String>
) : GoogleDaiRepository {

    /**
     * Written only by the session visitor, each time a DSS or standalone stream response arrives.
     * A null body stores null over any earlier session. Null parameters and Unavailable leave the
     * earlier value in place.
     */
    override var lastSession: GoogleDaiSession? = null
        private set

    override suspend fun createDaiSession(
        streamElement: StreamElement
    ): Result<GoogleDaiSession> {
        // Non-null parameters are dispatched through accept to the visit overload for their
        // concrete subtype. A fresh inner visitor is used per call so it can reach both APIs and
        // set lastSession.
        return when (val daiParams = streamElement.daiParams) {
            null -> Result.failure(MediaPlaybackException.GenericError("Unable to create Google DAI session without provided parameters", null))
            else -> daiParams.accept(LinearGoogleDaiSessionCreationVisitor())
        }
    }

    override suspend fun heartbeat(
        cmsId: String,
        videoId: String
    ): Boolean {
        // Callers must not rely on heartbeat here: it always throws instead of returning.
        throw NotImplementedError("DAI linear API does not require heartbeat for session activity")
    }

    override suspend fun fetchPodMetadata(url: String): PodMetadata {
        // A blank URL makes no request and gives the same empty result as a failure.
        if (url.isBlank()) return PodMetadata()

        // Any exception but a cancellation, or a null body, falls back to an empty PodMetadata.
        return runCatching {
            linearGoogleDaiApi.requestPodMetadata(
                headers = mapOf(userAgentHeader),
                url = url
            ).run {
                Timber.d("DAI pod metadata response is ${isSuccessful} with code ${code()}")
                body()?.toPodMetaData()
            }
        }
            .also { result ->
                result.exceptionOrNull()?.let { throwable ->
                    if (throwable is CancellationException) throw throwable
                    // Cancellation was rethrown on the line above, so a cancelled coroutine still
                    // stops. Any other error is logged here and then swallowed.
                    Timber.e(throwable, "DAI pod metadata error: $url")
                }
            }
            .getOrNull() ?: PodMetadata()
    }

    override suspend fun verifyMediaPlayback(url: String): Boolean {
        if (url.isBlank()) return false

        // This returns false for a blank URL, a non-2xx response or any exception but a cancellation.
        return runCatching {
            linearGoogleDaiApi.verifyMediaPlayback(
                headers = mapOf(userAgentHeader),
                url = url
            ).run {
                Timber.d("DAI verification response is ${isSuccessful} with code ${code()}")
                // Only the status counts; the response body is never read.
                isSuccessful
            }
        }
            .also { result ->
                result.exceptionOrNull()?.let { throwable ->
                    if (throwable is CancellationException) throw throwable
                    Timber.e(throwable, "DAI verification error: $url")
                }
            }
            .getOrNull() ?: false
    }

    fun StandaloneGoogleDaiResponse.toGoogleDaiSession(): GoogleDaiSession =
        GoogleDaiSession(
            streamId = streamId,
            mediaVerificationUrl = mediaVerificationUrl.orEmpty(),
            podMetadataUrl = metadataUrl.orEmpty(),
            podMetadataPollingIntervalSec = pollingFrequency ?: 60,
            streamUrl = streamManifest
        )

    /**
     * The linear response carries no manifest, so streamUrl is left at its default. This matches
     * the DSS visit passing streamUrlRequired = false.
     */
    private fun LinearGoogleDaiResponse.toGoogleDaiSession(): GoogleDaiSession =
        GoogleDaiSession(
            streamId = streamId.orEmpty(),
            mediaVerificationUrl = mediaVerificationUrl.orEmpty(),
            podMetadataUrl = metadataUrl.orEmpty(),
            podMetadataPollingIntervalSec = pollingFrequency ?: 60
        )

    private fun LinearPodMetadataResponse.toPodMetaData(): PodMetadata {
        // With no ads the map is empty, so every tag below resolves to adIndex -1.
        val adsById = ads?.toDomainModels() ?: emptyMap()
        // Sorting by seq keeps the response's iteration order, since seq was assigned from that
        // order.
        val ads = adsById.values.sortedBy { it.seq }
        val tagIndex = tags?.mapValues { tag ->
            PodMetadata.AdIndex(
                adIndex = adsById[tag.value.ad]?.let { (it.seq - 1).coerceAtLeast(-1) } ?: -1
            )
        } ?: emptyMap()
        // Event prefixes are keyed by the first 17 characters of each tag
        val eventIndex = buildMap {
            // A tag key shorter than the prefix length makes substring throw. In fetchPodMetadata
            // that becomes an empty PodMetadata. Tags sharing a prefix overwrite each other, so
            // the last one iterated wins.
            tags?.forEach { tag ->
                put(
                    tag.key.substring(0 until PodMetadata.MEDIA_ID_PREFIX_LENGTH),
                    PodMetadata.AdEventPrefix(
                        adIndex = adsById[tag.value.ad]?.let { (it.seq - 1).coerceAtLeast(-1) } ?: -1,
                        event = tag.value.type.orEmpty()
                    )
                )
            }
        }

        return PodMetadata(
            ads = ads,
            adEvents = tagIndex,
            adEventPrefixes = eventIndex
        )
    }

    // seq is the 1-based position of the ad within the response
    private fun Map<String, LinearPodMetadataResponse.Ad>.toDomainModels() = entries.withIndex().map { (index, entry) ->
        val (k, v) = entry
        // Keys come from a map, so they are unique and toMap drops nothing. Null numbers default
        // to 0.0, and null lists become empty lists.
        k to PodMetadata.AdMetadata(
            seq = index + 1,
            system = v.adSystem.orEmpty(),
            id = v.adId.orEmpty(),
            creativeId = v.creativeId.orEmpty(),
            duration = v.duration ?: 0.0,
            title = v.title.orEmpty(),
            description = v.description.orEmpty(),
            clickthroughUrl = v.clickthroughUrl.orEmpty(),
            verifications = v.verifications?.map { item -> item.toDomainModel() }.orEmpty()
        )
    }.toMap()

    /**
     * Nested verification data is mapped with the same null-to-empty defaults, so the domain model
     * never holds nulls for these fields.
     */
    private fun LinearPodMetadataResponse.Verification.toDomainModel() =
        PodMetadata.Verification(
            vendor = vendor.orEmpty(),
            parameters = parameters.orEmpty(),
            javascriptResources = javascriptResources?.map { resource -> resource.toDomainModel() }
                .orEmpty(),
            trackingEvents = trackingEvents?.map { event -> event.toDomainModel() }.orEmpty()
        )

    private fun LinearPodMetadataResponse.JavaScriptResource.toDomainModel() =
        PodMetadata.JavaScriptResource(
            scriptUrl = scriptUrl.orEmpty(),
            apiFramework = apiFramework.orEmpty(),
            browserOptional = browserOptional ?: false
        )

    private fun LinearPodMetadataResponse.TrackingEvent.toDomainModel() =
        PodMetadata.VerificationsTrackingEvent(
            event = event.orEmpty(),
            uri = uri.orEmpty()
        )

    inner class LinearGoogleDaiSessionCreationVisitor : GoogleDaiSessionCreationVisitor() {
        // Linear (DSS) sessions come from the linear API using cmsId and videoId.
        override suspend fun visit(dss: GoogleDaiParameters.DSS): Result<GoogleDaiSession> {
            val response = linearGoogleDaiApi.createDaiSession(
                headers = mapOf(userAgentHeader),
                cmsId = dss.cmsId,
                videoId = dss.videoId,
                sessionParams = dss.session
            )
            // The session is stored before handleResult sees it, so lastSession is updated even
            // when handleResult reports a failure for this code.
            lastSession = response.body()?.toGoogleDaiSession()
            return handleResult(lastSession, response.code(), false)
        }

        override suspend fun visit(live: GoogleDaiParameters.StandaloneLive): Result<GoogleDaiSession> {
            // Live standalone streams are keyed by assetKey instead of cmsId and videoId.
            val response = standaloneGoogleDaiApi.getLiveDaiStream(
                headers = mapOf(userAgentHeader),
                assetKey = live.assetKey,
                sessionParams = live.session
            )

            // This uses the standalone mapping, which copies streamManifest into streamUrl. That
            // is why streamUrlRequired is true here.
            lastSession = response.body()?.toGoogleDaiSession()
            return handleResult(
                session = lastSession,
                code = response.code(),
                streamUrlRequired = true
            )
        }

        override suspend fun visit(archived: GoogleDaiParameters.StandaloneArchived): Result<GoogleDaiSession> {
            // Archived standalone streams use cmsId and videoId but go through the standalone API.
            // They share the live variant's mapping and streamUrl requirement.
            val response = standaloneGoogleDaiApi.getArchivedDaiStream(
                headers = mapOf(userAgentHeader),
                cmsId = archived.cmsId,
                videoId = archived.videoId,
                sessionParams = archived.session
            )

            lastSession = response.body()?.toGoogleDaiSession()
            return handleResult(
                session = lastSession,
                code = response.code(),
                streamUrlRequired = true
            )
        }

        override suspend fun visit(unavailable: GoogleDaiParameters.Unavailable): Result<GoogleDaiSession> {
            // No request is made. The reason carried by the parameters becomes the failure as it
            // is.
            return Result.failure(unavailable.reason)
        }
    }
}
