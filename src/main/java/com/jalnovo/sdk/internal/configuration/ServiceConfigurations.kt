/*
 * Defines the Moshi-parsed entry of each service in the configuration document: a client
 * definition that holds a base URL and named endpoints, plus the service's own extras. Every field
 * has a default, so a block that is missing from the JSON still parses. The link properties on the
 * service classes call the client's getLink. That call resolves a relative href against the base
 * URL, puts the common headers under the endpoint's own, and throws "bad.link.name" when the name
 * is absent. The headers fields are @Transient, so JSON never fills them;
 * DefaultConfigurationProvider sets them after loading. The Dust.Events extensions give the
 * telemetry URN for each call.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.configuration.media.CdnFallbackConfiguration
import com.jalnovo.sdk.configuration.media.PlaybackSnapshotEventConfiguration
import com.jalnovo.sdk.configuration.media.Protocol
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalvivik.core.networking.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Services with no settings of their own. */
@JsonClass(generateAdapter = true)
data class AccountServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    override val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

/**
 * Like the account service, this one has no link properties, so callers pick endpoints from client
 * by name.
 */
@JsonClass(generateAdapter = true)
data class ContentServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    override val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

/**
 * Purchase settings have no extras and no named links; the defaults apply when the block is
 * missing.
 */
@JsonClass(generateAdapter = true)
data class PurchaseServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    override val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class RipcutServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    override val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

/**
 * Entitlement endpoints are reached only by name through client, for example with getLink.
 */
@JsonClass(generateAdapter = true)
data class EntitlementServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    override val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

/** The ad engine: sets the ad token cookie. */
@JsonClass(generateAdapter = true)
data class AdEngineServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    override val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration {
    /**
     * Resolved again on every read, so it reflects the current headers. It throws when the
     * document has no "setToken" endpoint, and "adEngine" appears only in that error message.
     */
    val getSetTokenLink: Link
        get() = client.getLink("setToken", "adEngine")
}

/**
 * An extension with a getter, so the URN reads like a constant of Dust.Events and stays next to
 * the service that uses it.
 */
internal val Dust.Events.AD_ENGINE_SET_TOKEN: String
    get() = "urn:bamtech:dust:bamsdk:service:adEngine:setToken"

/** The media service: payloads, playheads and thumbnails. */
@JsonClass(generateAdapter = true)
data class MediaServiceConfiguration(
    override val client: MediaClientDefinition = MediaClientDefinition(),
    override val extras: MediaExtras = MediaExtras()
) : ServiceConfiguration {
    /**
     * These are shortcuts into extras. When the document has no extras block, they return the
     * MediaExtras defaults: empty strings for encryption and quality, and the first declared
     * PlaylistType.
     */
    val defaultPlaylistType: PlaylistType get() = extras.playlistTypeDefault
    val playbackEncryptionDefault: String get() = extras.playbackEncryptionDefault
    val mediaQualityDefault: String get() = extras.mediaQualityDefault
    val isContentAccessRestricted: Boolean get() = extras.isContentAccessRestricted
    val securityCheckRequirements: MediaSecurityRequirements get() = extras.securityCheckRequirements
}

/**
 * The JSON key "endpoints" is read into links, and the endpoints override then presents those
 * links as MediaEndpoints.
 */
@JsonClass(generateAdapter = true)
data class MediaClientDefinition(
    override val baseUrl: String = "",
    @Json(name = "endpoints") val links: Map<String, Link> = emptyMap(),
    override val extras: NullClientExtras = NullClientExtras(),
    @Transient
    override var headers: Map<String, String> = emptyMap()
) : ServiceClientDefinition {
    /**
     * A new wrapper is built on each access over the same links map. Its named properties return
     * the stored Link unchanged, while the inherited getLink also applies the base URL and the
     * common headers.
     */
    override val endpoints: MediaEndpoints get() = MediaEndpoints(links)
}

/** The media endpoints by name, and the ones the SDK calls by property. */
class MediaEndpoints(endpoints: Map<String, Link> = emptyMap()) : Map<String, Link> by endpoints {
    /**
     * This lookup is shared by the properties below. A missing name throws "bad.link.name" and
     * names the service "media".
     */
    private fun link(name: String) = get(name) ?: throw com.jalnovo.sdk.service.IllegalArgumentException.init("bad.link.name", "No link $name found for service media")
    val mediaPayload: Link get() = link("mediaPayload")
    val mediaPayloadV5: Link get() = link("mediaPayloadV5")
    val getPlayhead: Link get() = link("getPlayhead")
    val getBifThumbnails: Link get() = link("getBifThumbnails")
    val getBifThumbnail: Link get() = link("getBifThumbnail")
}

/** How media is requested by default. */
enum class MediaRequestType { GET, POST }

/**
 * Every field is defaulted. Fields declared nullable (scenario, resolutions, adPartner, protocol)
 * stay null when the key is absent, and playlistTypeDefault falls back to PlaylistType's first
 * constant.
 */
@JsonClass(generateAdapter = true)
data class MediaExtras(
    val playbackScenarioDefault: String? = null,
    val playbackEncryptionDefault: String = "",
    val mediaQualityDefault: String = "",
    val playlistTypeDefault: PlaylistType = PlaylistType.values().first(),
    val playbackSession: PlaybackSessionConfiguration = PlaybackSessionConfiguration(),
    val isContentAccessRestricted: Boolean = false,
    val resolutionDefaults: List<String>? = null,
    val securityCheckRequirements: MediaSecurityRequirements = MediaSecurityRequirements(),
    val adPartner: String? = null,
    val playlistUrlHttpProtocolDefault: Protocol? = null,
    val cdnFallback: CdnFallbackConfiguration = CdnFallbackConfiguration(),
    val mediaRequestType: MediaRequestType = MediaRequestType.GET,
    val playbackSnapshotEvents: PlaybackSnapshotEventConfiguration = PlaybackSnapshotEventConfiguration()
) : ServiceExtras

/**
 * These URNs identify the media calls in dust telemetry.
 */
internal val Dust.Events.MEDIA_PAYLOAD: String get() = "urn:bamtech:dust:bamsdk:service:media:mediaPayload"
internal val Dust.Events.MEDIA_GET_PLAYHEAD: String get() = "urn:bamtech:dust:bamsdk:service:media:getPlayhead"
internal val Dust.Events.BIF_THUMBNAILS: String get() = "urn:bamtech:dust:bamsdk:service:media:getBifThumbnails"
internal val Dust.Events.BIF_THUMBNAIL: String get() = "urn:bamtech:dust:bamsdk:service:media:getBifThumbnail"

/** DRM licences and keys. */
@JsonClass(generateAdapter = true)
data class DrmServiceConfiguration(
    override val client: DrmClientConfiguration = DrmClientConfiguration(),
    override val extras: DrmServiceExtras = DrmServiceExtras()
) : ServiceConfiguration {
    /**
     * These properties call getLink with names that differ from the property names. For example,
     * getOfflineWidevineLicense reads "widevineOfflineLicense", so renaming a property does not
     * change the key it looks up.
     */
    val silkKey: Link get() = client.getLink("silkKey", "drm")
    val getOfflineWidevineLicense: Link get() = client.getLink("widevineOfflineLicense", "drm")
    val getOfflineWidevineLicenseRenew: Link get() = client.getLink("widevineOfflineLicenseRenew", "drm")
    val getWidevineCapability: Link get() = client.getLink("widevineCapability", "drm")
}

/**
 * PlayReady is not preferred unless the document sets this to true.
 */
@JsonClass(generateAdapter = true)
data class DrmServiceExtras(
    val playReadyPreferred: Boolean = false
) : ServiceExtras

/**
 * These are the URNs of the DRM licence, provisioning and capability calls.
 */
internal val Dust.Events.PLAY_READY_GET_LICENSE: String get() = "urn:bamtech:dust:bamsdk:service:drm:playReadyLicense"
internal val Dust.Events.PLAY_READY_PROVISION: String get() = "urn:bamtech:dust:bamsdk:service:drm:playReadyProvision"
internal val Dust.Events.WIDEVINE_CAPABILITY: String get() = "urn:bamtech:dust:bamsdk:service:drm:widevineCapability"
internal val Dust.Events.WIDEVINE_CHECK_OFFLINE_LICENSE: String get() = "urn:bamtech:dust:bamsdk:service:drm:widevineCheckOfflineLicense"
internal val Dust.Events.WIDEVINE_RELEASE_OFFLINE_LICENSE: String get() = "urn:bamtech:dust:bamsdk:service:drm:widevineReleaseOfflineLicense"

/** Telemetry (dust, QoE, QoS, stream samples). */
@JsonClass(generateAdapter = true)
data class TelemetryServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    override val extras: TelemetryServiceExtras = TelemetryServiceExtras()
) : ServiceConfiguration {
    /**
     * Both links go through getLink, so a relative href gets the telemetry base URL and the common
     * headers.
     */
    val getTelemetryPostEventsLink: Link get() = client.getLink("postEvents", "telemetry")
    val validateDustEventLink: Link get() = client.getLink("validateDustEvent", "telemetry")
}

/**
 * This is the URN of posting a stream sample.
 */
internal val Dust.Events.TELEMETRY_POST_STREAM_SAMPLE: String get() = "urn:bamtech:dust:bamsdk:service:telemetry:postStreamSample"

/** How a telemetry buffer sends its events. */
@JsonClass(generateAdapter = true)
data class TelemetryBufferConfiguration(
    val batchLimit: Int = 64,
    val minimumBatchSize: Int = 1,
    val replyAfterFallback: Long = 30
)

/**
 * Each buffer has its own settings. Any buffer left out of the document gets batchLimit 64,
 * minimumBatchSize 1 and replyAfterFallback 30. App dust events are permitted by default, and
 * events at edge are off.
 */
@JsonClass(generateAdapter = true)
data class TelemetryServiceExtras(
    val streamSampleBufferConfiguration: TelemetryBufferConfiguration = TelemetryBufferConfiguration(),
    val eventBufferConfiguration: TelemetryBufferConfiguration = TelemetryBufferConfiguration(),
    val glimpseBufferConfiguration: TelemetryBufferConfiguration = TelemetryBufferConfiguration(),
    val qosBufferConfiguration: TelemetryBufferConfiguration = TelemetryBufferConfiguration(),
    val qoeBufferConfiguration: TelemetryBufferConfiguration = TelemetryBufferConfiguration(),
    val dustEnvelopeBufferConfiguration: TelemetryBufferConfiguration = TelemetryBufferConfiguration(),
    val fastTrack: TelemetryUrnCollection = TelemetryUrnCollection(),
    val permitAppDustEvents: Boolean = true,
    val prohibited: TelemetryUrnCollection = TelemetryUrnCollection(),
    val isEventsAtEdgeEnabled: Boolean = false
) : ServiceExtras

/** Token exchange. */
@JsonClass(generateAdapter = true)
data class TokenServiceConfiguration(
    override val client: TokenServiceClientDefinition = TokenServiceClientDefinition(),
    override val extras: TokenExtras = TokenExtras()
) : ServiceConfiguration {
    /**
     * The "exchange" endpoint is resolved through getLink on the token client.
     */
    val exchange: Link get() = client.getLink("exchange", "token")
}

/**
 * The endpoints are read directly from JSON, unlike MediaClientDefinition, and headers stays out
 * of parsing.
 */
@JsonClass(generateAdapter = true)
data class TokenServiceClientDefinition(
    override val baseUrl: String = "",
    override val endpoints: Map<String, Link> = emptyMap(),
    override val extras: NullClientExtras = NullClientExtras(),
    @Transient
    override var headers: Map<String, String> = emptyMap()
) : ServiceClientDefinition

/** The token types of the token exchange, by grant kind. */
object SubjectTokenTypes {
    /**
     * Maps a grant kind to its token-type URN. Asking for a kind that is not a key gives null from
     * the map.
     */
    val DEFAULT = mapOf(
        "device" to "urn:bamtech:params:oauth:token-type:device",
        "jwt" to "urn:ietf:params:oauth:token-type:jwt"
    )
}

/** The edge socket. [disabled] turns it off. */
@JsonClass(generateAdapter = true)
data class SocketsServiceConfiguration(
    override val client: SocketClientConfiguration = SocketClientConfiguration(),
    override val extras: SocketsExtras = SocketsExtras(),
    val disabled: Boolean = false
) : ServiceConfiguration {
    /**
     * The link is resolved whether or not disabled is set. The error message names the service
     * "socket".
     */
    val connect: Link get() = client.getLink("connect", "socket")
}

/** Commerce and subscriptions. */
@JsonClass(generateAdapter = true)
data class SubscriptionClientConfiguration(
    override val baseUrl: String = "",
    override val endpoints: Map<String, Link> = emptyMap(),
    override val extras: SubscriptionClientExtras = SubscriptionClientExtras(),
    @Transient
    override var headers: Map<String, String> = emptyMap()
) : ServiceClientDefinition

/**
 * Only the extras type differs from the settings-less services, and it is defaulted when the block
 * is missing.
 */
@JsonClass(generateAdapter = true)
data class CommerceServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    override val extras: CommerceServiceExtras = CommerceServiceExtras()
) : ServiceConfiguration
