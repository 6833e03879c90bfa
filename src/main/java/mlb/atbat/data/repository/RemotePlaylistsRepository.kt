/*
 * Fetches playlist definitions from a remote service through a lazily created API client and turns
 * them into domain WatchPlaylists. Both fetch methods follow the same order: start a
 * CarouselTrace, call the API with the device language code, record response and deserialization
 * times, stop the trace, then reject unsuccessful HTTP codes with NetworkException. A successful
 * body is split into featured content and regular items, each mapped through one shared converter.
 * Absent display and video types fall back to VOD.
 */
package mlb.atbat.data.repository

import kotlin.Lazy
import mlb.atbat.data.model.MastPlaylistResponse
import mlb.atbat.data.network.MastPlaylistServiceApi
import mlb.atbat.domain.enumerable.PlaylistDisplayType
import mlb.atbat.domain.enumerable.PlaylistType
import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.domain.model.HighlightPlaylistDefinition
import mlb.atbat.domain.model.WatchPlaylists
import mlb.atbat.domain.repository.PlaylistsRepository
import mlb.atbat.util.CarouselTrace
import timber.log.Timber

/**
 * The API client sits behind Lazy, so it is only built when a fetch first reads value;
 * deviceConfig supplies the language sent with every request.
 */
class RemotePlaylistsRepository(
        private val mastPlaylistServiceApi: Lazy<MastPlaylistServiceApi>,
        private val deviceConfig: DeviceConfig
) : PlaylistsRepository {

    @Throws(NetworkException::class)
    override suspend fun getAllPlaylists(): WatchPlaylists {
        val trace = CarouselTrace(CarouselTrace.Type.PLAYLIST_DEFINITION_RESPONSE_TIME).apply {
            start()
        }
        val response = mastPlaylistServiceApi.value.getPlaylists(deviceConfig.language.code())
        // Taken after the call returns, so it spans from the moment the HTTP response arrived
        // until now, which covers body conversion; e.g. received at 5000 ms and now 5040 ms gives
        // 40.
        trace.deserializationTimeMs = System.currentTimeMillis() - response.raw().receivedResponseAtMillis

        with(response.raw()) {
            // Network round trip from request sent to response received, e.g. sent at 1000 and
            // received at 1250 gives 250 ms.
            trace.responseTimeMs = this.receivedResponseAtMillis - this.sentRequestAtMillis
        }

        // The trace is stopped before the status check, so failed responses are still timed.
        trace.stop()

        if (!response.isSuccessful) {
            throw NetworkException("Error fetching playlists. Response code:" + response.code(), httpCode = response.code())
        }
        // A successful response can still carry a null body, in which case both lists come back
        // empty rather than failing.
        val mastPlaylistJson = response.body()
        val items = mastPlaylistJson?.items
        val featuredContent = mastPlaylistJson?.featuredContent
        val highlightPlaylistDefs = featuredContent?.map { it.toHighlightPlaylistDefinition() }
                ?: emptyList()
        val watchPlaylistDefs = items?.map { it.toHighlightPlaylistDefinition() }
                ?: emptyList()
        // Featured content fills the first list and items the second.
        return WatchPlaylists(highlightPlaylistDefs, watchPlaylistDefs)
    }

    @Throws(NetworkException::class)
    override suspend fun getPlaylistForTeam(teamId: Int): WatchPlaylists {
        val trace = CarouselTrace(CarouselTrace.Type.PLAYLIST_DEFINITION_RESPONSE_TIME).apply {
            start()
        }

        val response =
                mastPlaylistServiceApi.value.getPlaylistForTeam(teamId, deviceConfig.language.code())

        // Same timing scheme as getAllPlaylists, only the endpoint differs.
        trace.deserializationTimeMs = System.currentTimeMillis() - response.raw().receivedResponseAtMillis

        with(response.raw()) {
            trace.responseTimeMs = this.receivedResponseAtMillis - this.sentRequestAtMillis
        }

        trace.stop()

        if (!response.isSuccessful) {
            // Unlike getAllPlaylists, this path logs a warning before throwing.
            Timber.w("Error fetching playlists: ${response.code()}")
            throw NetworkException("Error fetching playlists. Response code:" + response.code(), httpCode = response.code())
        }
        val mastTeamPlayListJson = response.body()
        val items = mastTeamPlayListJson?.items
        val featuredContent = mastTeamPlayListJson?.featuredContent
        val highlightPlaylistDefs = featuredContent?.map { it.toHighlightPlaylistDefinition() }
                ?: emptyList()
        val watchPlaylistDefs = items?.map { it.toHighlightPlaylistDefinition() }
                ?: emptyList()
        return WatchPlaylists(highlightPlaylistDefs, watchPlaylistDefs)
    }

    /**
     * Shared by both fetch methods so featured content and items map the same way; title, url and
     * hideSpoilers pass through unchanged.
     */
    private fun MastPlaylistResponse.Playlist.toHighlightPlaylistDefinition() =
            HighlightPlaylistDefinition(
                    title,
                    url,
                    type.toPlaylistType(),
                    displayType.toPlaylistDisplayType(),
                    hideSpoilers
            )
}

/**
 * A missing display type is treated as VOD.
 */
private fun MastPlaylistResponse.DisplayType?.toPlaylistDisplayType() : PlaylistDisplayType =
        when (this) {
            null -> PlaylistDisplayType.VOD
            MastPlaylistResponse.DisplayType.FEATURED -> PlaylistDisplayType.FEATURED
            MastPlaylistResponse.DisplayType.GAME -> PlaylistDisplayType.GAME
            MastPlaylistResponse.DisplayType.VOD -> PlaylistDisplayType.VOD
        }

/**
 * A missing video type also defaults to VOD, so null and an explicit VOD give the same result.
 */
private fun MastPlaylistResponse.VideoType?.toPlaylistType(): PlaylistType =
        when (this) {
            null -> PlaylistType.VOD
            MastPlaylistResponse.VideoType.VOD -> PlaylistType.VOD
            MastPlaylistResponse.VideoType.SVOD -> PlaylistType.SVOD
            MastPlaylistResponse.VideoType.GAME -> PlaylistType.GAME
            MastPlaylistResponse.VideoType.ARCHIVE -> PlaylistType.ARCHIVE
        }
