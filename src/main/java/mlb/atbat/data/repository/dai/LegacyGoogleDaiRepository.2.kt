package mlb.atbat.data.repository.dai

import mlb.atbat.data.model.dai.LegacyPodMetadataResponse
import mlb.atbat.domain.model.dai.PodMetadata

/**
 * Output keeps the input order, one ad per metadata entry.
 */
internal fun List<LegacyPodMetadataResponse.AdMetadata>.toAds() = map { it.toAd() }

/**
 * Keys are kept unchanged; only each value is converted.
 */
internal fun Map<String, LegacyPodMetadataResponse.AdIndex>.toAdEvents() = mapValues { it.value.toAdIndex() }

/**
 * A missing adIndex becomes -1, so it cannot be mistaken for a real index 0.
 */
private fun LegacyPodMetadataResponse.AdIndex.toAdIndex() =
        PodMetadata.AdIndex(
                adId = adIndex ?: -1
        )

internal fun Map<String, LegacyPodMetadataResponse.AdEventPrefix>.toAdEventPrefixes() = mapValues { it.value.toAdEventPrefix() }

private fun LegacyPodMetadataResponse.AdEventPrefix.toAdEventPrefix() =
        PodMetadata.AdEventPrefix(
                adId = adIndex ?: -1,
                eventPrefix = event ?: ""
        )

/**
 * Each null field gets an empty default (0, 0.0, "" or an empty list), so the domain ad never
 * holds nulls.
 */
private fun LegacyPodMetadataResponse.AdMetadata.toAd() =
        PodMetadata.AdMetadata(
                sequence = seq ?: 0,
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
                javaScriptResources = javascriptResources?.toJavascriptResources() ?: emptyList(),
                verificationsTrackingEvents = trackingEvents?.toTrackingEvents() ?: emptyList()
        )

private fun List<LegacyPodMetadataResponse.VerificationsTrackingEvent>.toTrackingEvents() = map { it.toVerificationsTrackingEvent() }
private fun LegacyPodMetadataResponse.VerificationsTrackingEvent.toVerificationsTrackingEvent() =
        PodMetadata.VerificationsTrackingEvent(
                event = event ?: "",
                uri = uri ?: ""
        )

private fun List<LegacyPodMetadataResponse.JavaScriptResource>.toJavascriptResources() = map { it.toJavaScriptResource() }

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
