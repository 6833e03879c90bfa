package mlb.atbat.destinations

import androidx.navigation.NavDirections
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections

/**
 * The private constructor leaves no instances, only the companion functions. Each returns the
 * MobileNavigationDirections action of the same name with its arguments unchanged.
 */
class WebViewNoBottomNavFragmentDirections private constructor() {
    companion object {
        /**
         * nextDestinationId defaults to -1 and nextDestinationDeepLink to an empty string. Neither
         * is checked before forwarding.
         */
        fun actionGlobalToLogin(
            isFullScreen: Boolean = false,
            nextDestinationId : Int = -1,
            nextDestinationDeepLink : String = "",
        ) = MobileNavigationDirections.actionGlobalToLogin(isFullScreen,nextDestinationId,nextDestinationDeepLink)
        /**
         * This has the same parameters and defaults as actionGlobalToLogin.
         */
        fun actionGlobalToSignUp(
            isFullScreen: Boolean = false,
            nextDestinationId : Int = -1,
            nextDestinationDeepLink : String = "",
        ) = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen,nextDestinationId,nextDestinationDeepLink)
        /**
         * teamId is required, and scrollToYear defaults to -1.
         */
        fun actionGlobalTeamCalendar(
            teamId: Int,
            scrollToYear : Int = -1
        ) = MobileNavigationDirections.actionGlobalTeamCalendar(teamId,scrollToYear)
        fun actionGlobalSettings() = MobileNavigationDirections.actionGlobalSettings()
        /**
         * All four arguments are Strings forwarded in declared order, so swapping any two here or
         * in the target still compiles.
         */
        fun actionGlobalWebViewNavigation(
            StringWebViewTitleString: String = "",
            StringWebViewUrlString: String = "",
            webViewTitleString: String = "",
            webViewUrlString: String = ""
        ) = MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,StringWebViewUrlString,webViewTitleString,webViewUrlString)
        /**
         * webViewTitleString defaults to two apostrophes rather than an empty string. In
         * actionGlobalWebViewNavigation all four defaults are empty.
         */
        fun actionGlobalWebViewNoBottomNavbarNavigation(
            webViewTitleString: String = "''",
            StringWebViewUrlString: String = "",
            webViewUrlString: String = ""
        ) = MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString, StringWebViewUrlString,webViewUrlString)
        /**
         * Every argument is passed by position, and six of the fourteen are String or String?, so
         * reordering them here or in the target would still compile but send values to the wrong
         * arguments. mediaId and teamCodeFromVideoDeepLink default to a string of two apostrophes,
         * not an empty string, so an isEmpty() check on the default returns false.
         */
        fun actionMlbTvGamePk(
            gamePk: Int = 0,
            gameDate: Long = 0,
            mediaId: String = "''",
            videoEpg: Array<ParcelableGameEpg>? = null,
            audioEpg: Array<AudioGameStream>? = null,
            awayTeam: Team? = null,
            homeTeam: Team? = null,
            awayTeamPriority: Int = 0,
            homeTeamPriority: Int = 0,
            parentPageName: String = "",
            teamCodeFromVideoDeepLink: String = "''",
            watchTabKey: String? = null,
            teamCodeFromDeepLink: String? = null,
            transactionId: String? = null
        ) = MobileNavigationDirections.actionMlbTvGamePk(
            gamePk,
            gameDate,
            mediaId,
            videoEpg,
            audioEpg,
            awayTeam,
            homeTeam,
            awayTeamPriority,
            homeTeamPriority,
            parentPageName,
            teamCodeFromVideoDeepLink,
            watchTabKey,
            teamCodeFromDeepLink,
            transactionId
        )

        fun actionMlbTvToMockLocationDenial() = MobileNavigationDirections.actionMlbTvToMockLocationDenial()
        fun actionGlobalStandingsFragment() = MobileNavigationDirections.actionGlobalStandingsFragment()
        fun actionGlobalMlbNetworkFragment() = MobileNavigationDirections.actionGlobalMlbNetworkFragment()
        fun actionGlobalStatsNavigation(
            teamName: String = ""
        ) = MobileNavigationDirections.actionGlobalStatsNavigation(teamName)
        /**
         * videoStream is the only required argument. selectedTeam defaults to "mlb" and
         * hideBottomNav to true.
         */
        fun actionPlayHighlight(
            videoStream: MlbVideoStream,
            selectedTeam: String = "mlb",
            hideBottomNav: Boolean = true,
            watchTabKey: String? = null,
            parentPageName: String = ""
        ) = MobileNavigationDirections.actionPlayHighlight(videoStream, selectedTeam, hideBottomNav, watchTabKey, parentPageName)
        /**
         * videoStream and parentPageName have no defaults, so every caller must supply them.
         * teamId defaults to -1.
         */
        fun actionPlaySvod(
            videoStream: MlbVideoStream,
            parentPageName: String,
            watchTabKey: String? = null,
            streamElement: StreamElement? = null,
            teamId: Int = -1,
            team: String? = null,
            slugFromDeepLink: String? = null,
            selectedTeam: String = "mlb",
            hideBottomNav: Boolean = true
        ) = MobileNavigationDirections.actionPlaySvod(
            videoStream,
            parentPageName,
            watchTabKey,
            streamElement,
            teamId,
            team,
            slugFromDeepLink,
            selectedTeam,
            hideBottomNav
        )

        fun actionToLabsGraph() = MobileNavigationDirections.actionToLabsGraph()
        fun actionGlobalToGameHub(
            gameId: String? = null,
            groupId: String? = null
        ) = MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

        fun actionToTeamsPage(
            teamId: Int = -1
        ) = MobileNavigationDirections.actionToTeamsPage(teamId)

        fun actionToTeamPage(
            teamId: Int = -1
        ) = MobileNavigationDirections.actionToTeamPage(teamId)

        fun actionScoreboardToGameday(
            gamePk: String = "",
            selectedTab: String = "",
            gameView: String = "",
            lang: String = ""
        ) = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab, gameView, lang)

        /**
         * This has the same fourteen parameters, defaults and order as actionMlbTvGamePk, but
         * builds a different action. A change to one list only stays consistent if the others
         * change with it.
         */
        fun actionScoreboardToMlbTv(
            gamePk: Int = 0,
            gameDate: Long = 0,
            mediaId: String = "''",
            videoEpg: Array<ParcelableGameEpg>? = null,
            audioEpg: Array<AudioGameStream>? = null,
            awayTeam: Team? = null,
            homeTeam: Team? = null,
            awayTeamPriority: Int = 0,
            homeTeamPriority: Int = 0,
            parentPageName: String = "",
            teamCodeFromVideoDeepLink: String = "''",
            watchTabKey: String? = null,
            teamCodeFromDeepLink: String? = null,
            transactionId: String? = null
        ) = MobileNavigationDirections.actionScoreboardToMlbTv(
            gamePk,
            gameDate,
            mediaId,
            videoEpg,
            audioEpg,
            awayTeam,
            homeTeam,
            awayTeamPriority,
            homeTeamPriority,
            parentPageName,
            teamCodeFromVideoDeepLink,
            watchTabKey,
            teamCodeFromDeepLink,
            transactionId
        )

        fun actionScoreboardToMockLocationDenial() = MobileNavigationDirections.actionScoreboardToMockLocationDenial()
        fun actionScoreboardToAudioEpg(
            gamePk: Int = 0,
            gameTimeInMillis: Long = 0
        ) = MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

        /**
         * mbox is required, and isFullScreen defaults to false.
         */
        fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections {
            return MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)
        }

        /**
         * selectedTeam is nullable but has no default, so callers must pass it, even as null.
         */
        fun actionGlobalToNewsIndex(
            selectedTeam: Team?,
            teamId: Int = -1,
            teamAbbreviation: String = "",
            article: String = ""
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId, teamAbbreviation, article)
        }

        fun actionGlobalToNewsArticle(
            slug: String,
            url: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline, headline, team)
        }

        fun actionGlobalToVideo(
            contentUrl: String,
            url: String? = null,
            slug: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline, headline, team)
        }

        /**
         * Unlike login and sign-up, there is no deep-link argument here, so nextDestinationId is
         * the only follow-up value passed on.
         */
        fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId : Int = -1): NavDirections {
            return MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen, nextDestinationId)
        }

        /**
         * Unlike actionPlaySvod, videoStream here is nullable and comes first, and watchTabKey is
         * non-null with an empty default. The forwarding keeps this order, which differs from
         * actionPlaySvod's.
         */
        fun actionGlobalPlayer(
            videoStream: MlbVideoStream? = null,
            streamElement: StreamElement? = null,
            watchTabKey: String = "",
            teamId: Int = -1,
            team: String? = null,
            slugFromDeepLink: String? = null,
            parentPageName: String = "",
            selectedTeam: String = "mlb",
            hideBottomNav: Boolean = true
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalPlayer(
                videoStream,
                streamElement,
                watchTabKey,
                teamId,
                team,
                slugFromDeepLink,
                parentPageName,
                selectedTeam,
                hideBottomNav
            )
        }

        /**
         * Both time values are required and are forwarded with no range check.
         */
        fun actionGlobalDatePicker(
            selectedTimeInMillis: Long,
            todayButtonReturnValue: Long,
            forceDarkMode: Boolean = false,
            includeMiLBGames: Boolean = false
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalDatePicker(
                selectedTimeInMillis,
                todayButtonReturnValue,
                forceDarkMode,
                includeMiLBGames
            )
        }

        /**
         * This uses the same parameter list as actionMlbTvGamePk and actionScoreboardToMlbTv,
         * again forwarded by position.
         */
        fun actionGlobalWatchGamesToMlbTv(
            gamePk: Int = 0,
            gameDate: Long = 0,
            mediaId: String = "''",
            videoEpg: Array<ParcelableGameEpg>? = null,
            audioEpg: Array<AudioGameStream>? = null,
            awayTeam: Team? = null,
            homeTeam: Team? = null,
            awayTeamPriority: Int = 0,
            homeTeamPriority: Int = 0,
            parentPageName: String = "",
            teamCodeFromVideoDeepLink: String = "''",
            watchTabKey: String? = null,
            teamCodeFromDeepLink: String? = null,
            transactionId: String? = null
        ) = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(
            gamePk,
            gameDate,
            mediaId,
            videoEpg,
            audioEpg,
            awayTeam,
            homeTeam,
            awayTeamPriority,
            homeTeamPriority,
            parentPageName,
            teamCodeFromVideoDeepLink,
            watchTabKey,
            teamCodeFromDeepLink,
            transactionId
        )

        /**
         * This takes the same arguments as actionGlobalPayWall but builds the watch-games paywall
         * action instead.
         */
        fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false): NavDirections {
            return MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)
        }

        fun actionGlobalWatchToMockedLocationDenial() = MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
    }
}
