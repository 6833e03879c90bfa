/*
 * Declares suspending watch playlist fetches, for all teams or for one team id; both declare
 * NetworkException to Java callers.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.model.WatchPlaylists

interface PlaylistsRepository {

    @Throws(NetworkException::class)
    suspend fun getAllPlaylists(): WatchPlaylists

    @Throws(NetworkException::class)
    suspend fun getPlaylistForTeam(teamId: Int): WatchPlaylists

}
