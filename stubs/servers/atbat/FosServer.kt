// Stand-in for the media gateway (FOS) GraphQL service, serving on 127.0.0.1 for tests through the
// GraphQL stand-in. initSession keeps a known device id or issues one, and opens a new session for
// the device each time; initPlaybackSession plays only a known media id for a device's current
// session, with the stream URL the media was given (or one on this host); mediaInfo answers with the
// media it was given.
package stubs.atbat

import servers.graphql.GraphQLServer

class FosServer : AutoCloseable {

    private val media = LinkedHashMap<String, Map<String, Any?>>()
    private val streams = HashMap<String, String>()
    private val sessions = HashMap<String, String>()
    private var nextId = 1

    private val server = GraphQLServer(
        query = mapOf(
            "mediaInfo" to { arguments: Map<String, Any?> ->
                synchronized(this) { (arguments["ids"] as List<*>).map { media[it] } }
            }
        ),
        mutation = mapOf(
            "initSession" to { arguments: Map<String, Any?> -> synchronized(this) { initSession(arguments) } },
            "initPlaybackSession" to { arguments: Map<String, Any?> -> synchronized(this) { initPlaybackSession(arguments) } }
        )
    )

    val url: String get() = server.url

    /** A game's video feed, live or on demand, with its game fields; [stream] is the URL its playback gives. */
    fun addMedia(mediaId: String, gamePk: Int, date: String, feedType: String, live: Boolean, stream: String? = null) = synchronized(this) {
        stream?.let { streams[mediaId] = it }
        media[mediaId] = mapOf(
            "contentId" to "content-$mediaId",
            "mediaId" to mediaId,
            "contentType" to "GAME",
            "sportId" to 1,
            "feedType" to feedType,
            "callSign" to "TV-$feedType",
            "mediaState" to mapOf(
                "state" to "ON",
                "mediaType" to "VIDEO",
                "contentExperience" to if (live) "LIVE" else "ON_DEMAND"
            ),
            "fields" to listOf(
                mapOf("name" to "GamePk", "value" to gamePk.toString()),
                mapOf("name" to "Date", "value" to date),
                mapOf("name" to "MediaType", "value" to "VIDEO")
            ),
            "milestones" to emptyList<Any>()
        )
    }

    private fun initSession(arguments: Map<String, Any?>): Map<String, Any?> {
        val device = arguments["device"] as Map<*, *>
        val deviceId = device["knownDeviceId"] as String? ?: "device-${nextId++}"
        val sessionId = "session-${nextId++}"
        sessions[deviceId] = sessionId
        return mapOf(
            "deviceId" to deviceId,
            "sessionId" to sessionId,
            "clientExperience" to "MLB",
            "entitlements" to emptyList<Any>(),
            "location" to mapOf("countryCode" to "US", "zipCode" to null),
            "features" to emptyList<Any>()
        )
    }

    private fun initPlaybackSession(arguments: Map<String, Any?>): Map<String, Any?> {
        val deviceId = arguments["deviceId"] as String
        check(sessions[deviceId] == arguments["sessionId"]) { "Session is not current for device $deviceId" }
        val mediaId = arguments["mediaId"] as String
        val item = checkNotNull(media[mediaId]) { "Unknown media $mediaId" }
        val playbackSessionId = "playback-${nextId++}"
        return mapOf(
            "playbackSessionId" to playbackSessionId,
            "adExperience" to mapOf("adsEnabled" to false, "adEngineIdentifiers" to emptyList<Any>()),
            "playback" to mapOf(
                "cdn" to "local",
                "expiration" to "2030-01-01T00:00:00Z",
                "token" to "token-$playbackSessionId",
                "url" to (streams[mediaId] ?: url.removeSuffix("/graphql") + "/media/$mediaId/master.m3u8")
            ),
            "trackingObj" to mapOf("assetName" to "asset-$mediaId", "fguid" to "fguid-$mediaId"),
            "content" to mapOf(
                "mediaId" to mediaId,
                "feedType" to item["feedType"],
                "milestones" to emptyList<Any>(),
                "audioTracks" to listOf(
                    mapOf("language" to "en", "name" to "English", "trackType" to "main", "renditionName" to "en")
                )
            ),
            "heartbeatInfo" to mapOf("url" to url.removeSuffix("/graphql") + "/heartbeat/$playbackSessionId", "interval" to 60),
            "adScenarios" to emptyList<Any>()
        )
    }

    override fun close() = server.close()
}
