/*
 * Fetches the archived-games list as a raw Response; both path values have defaults, so a call
 * with no arguments requests the en-us list.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.ArchiveGameResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface StitchServiceApi {
    @GET("/mlbtv/{locale}/web/archive-games/{archiveGamesSlug}")
    suspend fun searchByArchive(
        @Path("locale") locale: String = "en-us",
        @Path("archiveGamesSlug") archiveGamesSlug: String = "mlb-tv-archived-games-video-list"
    ) : Response<ArchiveGameResponse>
}
