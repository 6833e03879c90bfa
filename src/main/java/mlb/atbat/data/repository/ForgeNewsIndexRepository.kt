/*
 * Fetches a news index from the news service, either league-wide or for one team, and converts
 * each item to a NewsItem using the caller's time zone. Both public methods share handleResponse,
 * which throws NewsIndexException on a non-2xx status. The Lazy service value is read only when a
 * request is made.
 */
package mlb.atbat.data.repository

import mlb.atbat.data.adapter.ForgeNewsItemAdapter
import mlb.atbat.data.model.ForgeNewsIndexResponse
import mlb.atbat.data.network.NewsServiceApi
import mlb.atbat.domain.exception.NewsIndexException
import mlb.atbat.domain.model.NewsItem
import mlb.atbat.domain.repository.NewsIndexRepository
import org.joda.time.DateTimeZone
import retrofit2.Response

/**
 * Forge News Index implementation of index repository
 */
class ForgeNewsIndexRepository(
    private val newsServiceApi: Lazy<NewsServiceApi>,
    private val forgeNewsItemAdapter: ForgeNewsItemAdapter
) : NewsIndexRepository {

    override suspend fun getMlbNewsIndex(lang: String, dateTimeZone: DateTimeZone?): List<NewsItem> {
        // League-wide requests reuse the team endpoint, passing "mlb" as the team id.
        val response: Response<ForgeNewsIndexResponse> = newsServiceApi.value.getNewsIndex(lang = lang, teamId = MLB_TEAM_ID)
        return handleResponse(response, dateTimeZone)
    }

    override suspend fun getTeamNewsIndex(lang: String, teamId: Int, dateTimeZone: DateTimeZone?): List<NewsItem> {
        val response: Response<ForgeNewsIndexResponse> = newsServiceApi.value.getNewsIndex(lang = lang, teamId = teamId.toString())
        return handleResponse(response, dateTimeZone)
    }

    private fun handleResponse(
        response: Response<ForgeNewsIndexResponse>,
        dateTimeZone: DateTimeZone?
    ): List<NewsItem> {
        return if (!response.isSuccessful) {
            // Any non-2xx code throws; for example, 404 gives the message "News index retrieval
            // request failed - Unknown error encountered".
            throw NewsIndexException(parseErrorCode(response.code()))
        } else {
            // A successful response whose body or list is null yields an empty list rather than an
            // error.
            return response.body()?.list?.map { forgeNewsItem ->
                forgeNewsItemAdapter.convertToNewsItem(forgeNewsItem, dateTimeZone)
            } ?: emptyList()
        }
    }

    private fun parseErrorCode(responseCode: Int): String {
        // Only codes 400 and 500 get specific wording.
        val errorMessage = when (responseCode) {
            400 -> "Invalid request"
            500 -> "Internal service error"
            else -> "Unknown error encountered"
        }
        return "News index retrieval request failed - $errorMessage"
    }

    companion object {
        const val MLB_TEAM_ID = "mlb"
    }
}
