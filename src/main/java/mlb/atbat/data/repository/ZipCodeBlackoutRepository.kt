/*
 * Looks up the teams blacked out for a zip code. A lookup URL is built from a named resource and
 * the zip code, then fetched synchronously with OkHttp. The team abbreviations in the JSON reply
 * are matched against TeamRepository's team list. A missing URL, a non-2xx reply or an empty body
 * each come back as a failed Result.
 */
package mlb.atbat.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mlb.atbat.data.model.ZipcodeBlackoutsResponse
import mlb.atbat.domain.enumerable.NamedResource
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserBlackoutRepository
import mlb.atbat.util.runtimeException
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Locale

class ZipCodeBlackoutRepository(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val teamRepository: TeamRepository,
    private val resourceRepository: ResourceRepository
) : UserBlackoutRepository {

    override suspend fun getBlackedOutsForZipCode(zipCode: String): Result<List<Team>> {
        val teamsResult = teamRepository.getTeams()
        // The zip code is passed as a formatting argument to the resource lookup; a null URL skips
        // the request entirely and falls through to the "url not found" failure at the end.
        val url: String? = resourceRepository.getString(NamedResource.ZIP_CODE_BLACKOUT_CHECKER_URL, zipCode)
        return url?.let { zipCodeUrl: String ->
            val request = Request.Builder()
                .url(zipCodeUrl)
                .build()
            val call = okHttpClient.newCall(request)
            // execute() blocks the calling thread until the reply arrives, even though this
            // function is suspend.
            val response = call.execute()
            // use closes the response on every branch, and this return exits the whole function
            // rather than just the let block.
            return response.use {
                if (response.isSuccessful) {
                response.body?.let { responseBody ->
                    val type = object : TypeToken<ZipcodeBlackoutsResponse>() {}.type
                    val zipcodeBlackoutsResponse = gson.fromJson<ZipcodeBlackoutsResponse>(responseBody.string(), type)
                    val blackedOutTeams = zipcodeBlackoutsResponse.teams
                        .mapNotNull { teamAbbreviation ->
                            getTeam(teamAbbreviation, teamsResult)
                        }
                    response.close()
                    Result.success(blackedOutTeams)
                }
                    ?: Result.failure(IllegalArgumentException("Zipcode Blackouts Response was empty."))
            } else {
                // For a non-2xx status the HTTP reason phrase becomes the failure message.
                Result.failure(runtimeException(response.message))
            }
            }
        } ?: Result.failure(runtimeException("Zip code blackout url not found"))
    }

    private fun getTeam(teamAbbreviation: String, teams: List<Team>): Team? {
        // Both sides are lowercased with Locale.ROOT, so "NYY" and "nyy" match regardless of
        // device language; if several teams match, the first in list order wins.
        return teams.find { team -> team.abbreviation.lowercase(Locale.ROOT) == teamAbbreviation.lowercase(Locale.ROOT) }
    }
}
