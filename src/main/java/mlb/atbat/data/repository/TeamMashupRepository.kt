/*
 * Fetches a team's mashup from the network API in the device's language and maps the raw response
 * into the domain TeamMashup. fetchMashupForTeam is the entry point: it gets the API from its Lazy
 * holder, makes the request and passes the response to transformDataToDomainModel. That method
 * runs one private mapper per section (config, news, insider, more, video, tickets) and puts the
 * results together. News, insider and more entries share an image converter that turns missing
 * images into empty strings. The repository keeps no state between calls other than the Lazy API
 * holder.
 */
package mlb.atbat.data.repository

import mlb.atbat.data.model.TeamMashupApiResponse
import mlb.atbat.data.network.TeamMashupApi
import mlb.atbat.domain.enumerable.NewsType
import mlb.atbat.domain.model.Cuts
import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.model.HighlightImage
import mlb.atbat.domain.model.Playback
import mlb.atbat.domain.model.TeamMashup
import mlb.atbat.domain.repository.MashupRepository

/**
 * The API is wrapped in Lazy, so its instance is not requested until the first fetch reads value.
 */
class TeamMashupRepository(
    private val teamMashupApi: Lazy<TeamMashupApi>,
    private val deviceConfig: DeviceConfig,
) : MashupRepository {

    override suspend fun fetchMashupForTeam(teamTriCode: String): TeamMashup {
        // The language code is read from deviceConfig on every call, so a language change applies
        // to the next fetch without recreating the repository.
        val result = teamMashupApi.value.getTeamMashupAsync(
            lang = deviceConfig.language.code(),
            teamid = teamTriCode
        )
        return transformDataToDomainModel(result)
    }

    /**
     * Each section mapper reads only the response and none uses another's output, so their order
     * here does not change the result.
     */
    private fun transformDataToDomainModel(teamMashupApiResponse: TeamMashupApiResponse): TeamMashup {
        val displayRules = transformConfigToDomainModel(teamMashupApiResponse)
        val newsList = transformNews(teamMashupApiResponse)
        val insiderList = transformInsider(teamMashupApiResponse)
        val moreList = transformMoreToDomainModel(teamMashupApiResponse)
        val videoList = transformVideoToDomainModel(teamMashupApiResponse)
        val ticketsList = transformTicketsToDomainModel(teamMashupApiResponse)

        return TeamMashup(
            displayRules = displayRules,
            insider = insiderList,
            more = moreList,
            news = newsList,
            tickets = ticketsList,
            video = videoList
        )
    }

    /**
     * Tickets are copied field by field, renaming the response's snake_case fields to the domain's
     * camelCase names.
     */
    private fun transformTicketsToDomainModel(apiResponse: TeamMashupApiResponse) = apiResponse.tickets.map {
        TeamMashup.Ticket(
            timeZoneHome = it.time_zone_home,
            tLink = it.tlink,
            awayTeamId = it.away_team_id,
            awayTeamName = it.away_name_team,
            homeGameTime = it.game_time_home,
            gamePk = it.game_pk,
            startTimeTBD = it.start_time_tbd
        )
    }

    private fun transformMoreToDomainModel(apiResponse: TeamMashupApiResponse) =
        apiResponse.more.map {
            TeamMashup.More(
                URL = it.URL,
                id = it.id,
                images = it.images.convertImagesFromResponseToDomain(),
                intent = it.intent,
                packageMore = it.`package`,
                storeURL = it.storeURL,
                storeURLAmazon = it.storeURLAmazon,
                storeURLAndroid = it.storeURLAndroid,
                title = it.title,
                type = it.type
            )
        }

    private fun transformVideoToDomainModel(apiResponse: TeamMashupApiResponse): List<TeamMashup.VideoClip> {
        return apiResponse.video.map {
            // Each clip gets a single playback, named "mobile", built from the response's mobile
            // URL.
            val playbacks = arrayListOf(
                Playback(
                    name = "mobile",
                    baseUrl = it.playbacks.mobile
                )
            )
            val cuts = Cuts(
                srcHighRes = it.thumbnails.dm47,
                srcLowRes = it.thumbnails.dm43
            )
            val highlightImage = HighlightImage(cuts = cuts)
            // Every clip gets the constant contentDate 1L and isLive false, while the response's
            // date goes to displayDate instead.
            TeamMashup.VideoClip(
                highlight = Highlight(
                    title = it.title,
                    duration = it.duration,
                    image = highlightImage,
                    playbacks = playbacks,
                    contentDate = 1L,
                    slug = it.slug,
                    isLive = false
                ),
                shareUrl = it.sharedUrl,
                displayDate = it.date
            )
        }
    }

    private fun transformInsider(apiResponse: TeamMashupApiResponse) =
        apiResponse.insider.map {
            TeamMashup.Insider(
                url = it.URL,
                id = it.id,
                images = it.images.convertImagesFromResponseToDomain(),
                intent = it.intent,
                packageForInsider = it.packageInfo,
                storeURL = it.storeURL,
                storeURLAmazon = it.storeURLAmazon,
                storeURLAndroid = it.storeURLAndroid,
                title = it.title,
                type = it.type
            )
        }

    private fun transformNews(apiResponse: TeamMashupApiResponse): List<TeamMashup.News> =
        apiResponse.news.map {
            // If itemTags or its newsType list is null, the item gets the single type DEFAULT.
            // Otherwise each tag string is mapped through NewsType.fromString, so ["a", "b"] gives
            // two types and an empty list gives none. The null check also lets the else branch
            // read itemTags.newsType without safe calls.
            val newsTypes =
                if (
                    it.itemTags?.newsType == null
                ) {
                    listOf(NewsType.DEFAULT)
                } else {
                    it.itemTags.newsType.map { newsType -> NewsType.fromString(newsType) }
                }
            // A null url becomes an empty string, and the other fields are copied as they are.
            TeamMashup.News(
                blurb = it.blurb,
                byline = it.byline,
                contentId = it.contentId,
                data_uri = it.data_uri,
                headline = it.headline,
                images = it.images.convertImagesFromResponseToDomain(),
                sharedUrl = it.sharedUrl,
                subhead = it.subhead,
                timestamp = it.timestamp,
                url = it.url ?: "",
                types = newsTypes
            )
        }

    /**
     * Works on a nullable receiver, so a null Images gives a domain Images whose eleven fields are
     * all empty strings. A non-null Images with some null fields gets empty strings only in those
     * fields.
     */
    private fun TeamMashupApiResponse.Images?.convertImagesFromResponseToDomain() =
        TeamMashup.Images(
            dm30X30 = this?.dm30X30 ?: "",
            dm60X60 = this?.dm60X60 ?: "",
            dm90X90 = this?.dm90X90 ?: "",
            dm640x360 = this?.dm640x360 ?: "",
            dm960x540 = this?.dm960x540 ?: "",
            dm280X155 = this?.dm280X155 ?: "",
            dm318X176 = this?.dm318X176 ?: "",
            dm20X180 = this?.dm20X180 ?: "",
            dm477X264 = this?.dm477X264 ?: "",
            dm560X310 = this?.dm560X310 ?: "",
            dm320X180 = this?.dm320X180 ?: ""
        )

    /**
     * Each hide flag is true only when its config value equals 1, so 0, 2 or any other value gives
     * false. The ballpark id is turned into its string form, and the remaining fields are copied
     * unchanged.
     */
    private fun transformConfigToDomainModel(apiResponse: TeamMashupApiResponse): TeamMashup.DisplayRules {
        return TeamMashup.DisplayRules(
            hideMoreInfoResults = apiResponse.config.hideMoreInfoResults == 1,
            hideMoreInfoSchedule = apiResponse.config.hideMoreInfoSchedule == 1,
            hideSchedule = apiResponse.config.hideSchedule == 1,
            hideStandings = apiResponse.config.hideStandings == 1,
            hideStats = apiResponse.config.hideStats == 1,
            hideTicketsGames = apiResponse.config.hideTicketsGames == 1,
            moreInfoBallparkId = apiResponse.config.moreInfoBallparkId.toString(),
            moreInfoBallparkName = apiResponse.config.moreInfoBallparkName,
            moreInfoResultsMonth = apiResponse.config.moreInfoResultsMonth,
            moreInfoResultsYear = apiResponse.config.moreInfoResultsYear,
            moreInfoScheduleMonth = apiResponse.config.moreInfoScheduleMonth,
            moreInfoScheduleYear = apiResponse.config.moreInfoScheduleYear,
            showSeriesStatusRow = apiResponse.config.showSeriesStatusRow,
            standingsLabel = apiResponse.config.standingsLabel,
            statsLabel = apiResponse.config.statsLabel,
            statsMode = apiResponse.config.statsMode,
            statsSeason = apiResponse.config.statsSeason,
            usePostseasonSchedule = apiResponse.config.usePostseasonSchedule
        )
    }
}
