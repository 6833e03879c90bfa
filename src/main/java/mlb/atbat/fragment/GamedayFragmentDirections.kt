/*
 * Builds navigation actions for the Gameday screen by forwarding each call to the matching factory
 * on MobileNavigationDirections, argument for argument and in the same order, and returning the
 * NavDirections it gives back. Nothing is stored, checked or changed here. The defaults declared
 * on each function are what a caller gets when it leaves an argument out. A NavDirections holds an
 * action id and its argument bundle and is normally handed to NavController.navigate.
 */
package mlb.atbat.fragment

import androidx.navigation.NavDirections
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections

/**
 * The private constructor means the class is never instantiated, so every entry point is a
 * companion function called as GamedayFragmentDirections.actionX(...).
 */
class GamedayFragmentDirections private constructor() {

    /**
     * Each function returns exactly what the shared call returns. Changing a default here
     * therefore affects only callers of this class, not screens that call
     * MobileNavigationDirections directly.
     */
    companion object {
        /**
         * The defaults are forwarded as they are, so a bare actionGlobalToLogin() yields the same
         * directions as MobileNavigationDirections.actionGlobalToLogin(false, -1, "").
         */
        fun actionGlobalToLogin(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = "",
        ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(
            isFullScreen, nextDestinationId, nextDestinationDeepLink
        )

        /**
         * This takes the same parameters and defaults as actionGlobalToLogin but is routed to the
         * sign-up action.
         */
        fun actionGlobalToSignUp(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = "",
        ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(
            isFullScreen, nextDestinationId, nextDestinationDeepLink
        )

        /**
         * teamId has no default and must be supplied, while scrollToYear falls back to -1 and is
         * passed through unchanged.
         */
        fun actionGlobalTeamCalendar(
            teamId: Int,
            scrollToYear: Int = -1,
        ): NavDirections = MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

        fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

        /**
         * The four strings are forwarded by position, so this order must match the shared factory.
         * A positional call that swaps the two StringWebView values with the two webView values
         * would send a title where a URL is expected.
         */
        fun actionGlobalWebViewNavigation(
            StringWebViewTitleString: String = "",
            StringWebViewUrlString: String = "",
            webViewTitleString: String = "",
            webViewUrlString: String = "",
        ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNavigation(
            StringWebViewTitleString, StringWebViewUrlString, webViewTitleString, webViewUrlString
        )

        /**
         * Unlike actionGlobalWebViewNavigation, the title default here is a two-character string
         * of single quotes rather than an empty string. The forwarding order is the title, then
         * StringWebViewUrlString, then webViewUrlString.
         */
        fun actionGlobalWebViewNoBottomNavbarNavigation(
            webViewTitleString: String = "''",
            StringWebViewUrlString: String = "",
            webViewUrlString: String = "",
        ): NavDirections =
            MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(
                webViewTitleString, StringWebViewUrlString, webViewUrlString
            )

        /**
         * All fourteen arguments are forwarded by position, so adding or reordering a parameter
         * must match the shared factory's signature exactly. mediaId and teamCodeFromVideoDeepLink
         * default to a string of two single quotes, while parentPageName defaults to empty. The
         * epg arrays and the teams default to null.
         */
        fun actionMlbTvGamePk(
            gamePk: Int = 0,
            gameDate: Long = 0L,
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
            transactionId: String? = null,
        ): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(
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
            transactionId,
        )

        /**
         * This takes no arguments, so the destination and its bundle are fixed by the shared
         * action.
         */
        fun actionMlbTvToMockLocationDenial(): NavDirections =
            MobileNavigationDirections.actionMlbTvToMockLocationDenial()

        fun actionGlobalStandingsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalStandingsFragment()

        fun actionGlobalMlbNetworkFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalMlbNetworkFragment()

        /**
         * teamName defaults to an empty string, which is forwarded unchanged.
         */
        fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
            MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

        /**
         * videoStream is required, selectedTeam defaults to "mlb" and hideBottomNav defaults to
         * true. A call that passes only a stream therefore forwards (stream, "mlb", true, null,
         * "").
         */
        fun actionPlayHighlight(
            videoStream: MlbVideoStream,
            selectedTeam: String = "mlb",
            hideBottomNav: Boolean = true,
            watchTabKey: String? = null,
            parentPageName: String = "",
        ): NavDirections = MobileNavigationDirections.actionPlayHighlight(
            videoStream, selectedTeam, hideBottomNav, watchTabKey, parentPageName
        )

        /**
         * Here parentPageName is required, unlike in actionPlayHighlight. It is the second
         * argument here but the seventh in actionGlobalPlayer, so positional calls cannot be moved
         * between the two.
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
            hideBottomNav: Boolean = true,
        ): NavDirections = MobileNavigationDirections.actionPlaySvod(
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

        fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

        /**
         * Both ids are nullable and default to null, so actionGlobalToGameHub() forwards (null,
         * null).
         */
        fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
            MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

        /**
         * actionToTeamsPage and actionToTeamPage take the same Int with the same -1 default but
         * forward to different shared actions.
         */
        fun actionToTeamsPage(teamId: Int = -1): NavDirections =
            MobileNavigationDirections.actionToTeamsPage(teamId)

        fun actionToTeamPage(teamId: Int = -1): NavDirections =
            MobileNavigationDirections.actionToTeamPage(teamId)

        /**
         * gamePk is a String here, whereas the MLB.TV actions take it as an Int. A caller holding
         * an Int must convert it before calling.
         */
        fun actionScoreboardToGameday(
            gamePk: String = "",
            selectedTab: String = "",
            gameView: String = "",
            lang: String = "",
        ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(
            gamePk, selectedTab, gameView, lang
        )

        /**
         * This has the same fourteen parameters and defaults as actionMlbTvGamePk, forwarded to
         * the scoreboard-origin action instead.
         */
        fun actionScoreboardToMlbTv(
            gamePk: Int = 0,
            gameDate: Long = 0L,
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
            transactionId: String? = null,
        ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(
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
            transactionId,
        )

        fun actionScoreboardToMockLocationDenial(): NavDirections =
            MobileNavigationDirections.actionScoreboardToMockLocationDenial()

        /**
         * gamePk defaults to 0 and gameTimeInMillis to 0L, and both are forwarded unchanged.
         */
        fun actionScoreboardToAudioEpg(
            gamePk: Int = 0,
            gameTimeInMillis: Long = 0L,
        ): NavDirections = MobileNavigationDirections.actionScoreboardToAudioEpg(
            gamePk, gameTimeInMillis
        )

        /**
         * mbox is required with no default, and isFullScreen defaults to false.
         */
        fun actionGlobalPayWall(
            mbox: String,
            isFullScreen: Boolean = false,
        ): NavDirections = MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

        /**
         * selectedTeam is nullable but has no default, so callers must pass it explicitly, even if
         * only as null.
         */
        fun actionGlobalToNewsIndex(
            selectedTeam: Team?,
            teamId: Int = -1,
            teamAbbreviation: String = "",
            article: String = "",
        ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(
            selectedTeam, teamId, teamAbbreviation, article
        )

        /**
         * Only slug is required; url, byline, headline and team default to null.
         */
        fun actionGlobalToNewsArticle(
            slug: String,
            url: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null,
        ): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(
            slug, url, byline, headline, team
        )

        /**
         * contentUrl comes first here and slug third, while actionGlobalToNewsArticle puts slug
         * first. Positional calls do not carry over between the two.
         */
        fun actionGlobalToVideo(
            contentUrl: String,
            url: String? = null,
            slug: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null,
        ): NavDirections = MobileNavigationDirections.actionGlobalToVideo(
            contentUrl, url, slug, byline, headline, team
        )

        fun actionGlobalToAccountConnect(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
        ): NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(
            isFullScreen, nextDestinationId
        )

        /**
         * Every argument has a default, but watchTabKey here is a non-null String defaulting to
         * "". actionPlaySvod and actionPlayHighlight instead take a nullable watchTabKey
         * defaulting to null.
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
            hideBottomNav: Boolean = true,
        ): NavDirections = MobileNavigationDirections.actionGlobalPlayer(
            videoStream,
            streamElement,
            watchTabKey,
            teamId,
            team,
            slugFromDeepLink,
            parentPageName,
            selectedTeam,
            hideBottomNav,
        )

        /**
         * Both time values are required Longs, and only the two flags default to false.
         */
        fun actionGlobalDatePicker(
            selectedTimeInMillis: Long,
            todayButtonReturnValue: Long,
            forceDarkMode: Boolean = false,
            includeMiLBGames: Boolean = false,
        ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(
            selectedTimeInMillis, todayButtonReturnValue, forceDarkMode, includeMiLBGames
        )

        /**
         * This is a third copy of the fourteen-parameter MLB.TV argument list, forwarded to the
         * watch-games action. It must stay in step with the other two copies when the shared
         * signature changes.
         */
        fun actionGlobalWatchGamesToMlbTv(
            gamePk: Int = 0,
            gameDate: Long = 0L,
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
            transactionId: String? = null,
        ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(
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
            transactionId,
        )

        /**
         * This has the same shape as actionGlobalPayWall but is forwarded to the watch-games
         * paywall action.
         */
        fun actionGlobalWatchGamesToPaywall(
            mbox: String,
            isFullScreen: Boolean = false,
        ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(
            mbox, isFullScreen
        )

        /**
         * This takes no arguments and forwards straight to the watch-tab mocked-location action.
         */
        fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
            MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
    }
}
