/*
 * Builds the navigation actions that a web-view screen can start, each one returned as a
 * NavDirections value for the caller to hand to a navigation controller. Every function forwards
 * its arguments unchanged, in the same order, to the function of the same name on
 * MobileNavigationDirections. The only logic added here is the choice of default values. These
 * defaults are -1 for team ids and next-destination ids, 0 for game numbers and times, "mlb" for
 * selectedTeam, true for hideBottomNav, and null or empty for optional text.
 */
package mlb.atbat.destinations

import androidx.navigation.NavDirections
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections

/**
 * The private constructor means no instance can be made, so callers reach every action through the
 * companion, as in WebViewFragmentDirections.actionGlobalSettings().
 */
class WebViewFragmentDirections private constructor() {
    /**
     * None of these functions holds or shares state, so they can be called in any order and
     * repeated freely.
     */
    companion object {
        /**
         * A bare actionGlobalToLogin() forwards (false, -1, "") for isFullScreen,
         * nextDestinationId and nextDestinationDeepLink.
         */
        fun actionGlobalToLogin(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = ""
        ): NavDirections =
            MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId, nextDestinationDeepLink)

        /**
         * Takes the same three parameters and defaults as actionGlobalToLogin and forwards them in
         * the same order.
         */
        fun actionGlobalToSignUp(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = ""
        ): NavDirections =
            MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId, nextDestinationDeepLink)

        /**
         * teamId has no default and must be supplied, while scrollToYear falls back to -1, so
         * actionGlobalTeamCalendar(147) forwards (147, -1).
         */
        fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

        fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

        /**
         * All four parameters are Strings that default to empty and are passed by position. A
         * swapped title and URL at the call site would compile without error, so named arguments
         * are the safer way to call this.
         */
        fun actionGlobalWebViewNavigation(
            StringWebViewTitleString: String = "",
            StringWebViewUrlString: String = "",
            webViewTitleString: String = "",
            webViewUrlString: String = ""
        ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNavigation(
            StringWebViewTitleString,
            StringWebViewUrlString,
            webViewTitleString,
            webViewUrlString
        )

        /**
         * webViewTitleString defaults to a string of two apostrophes, not an empty string, while
         * both URL parameters default to empty. Unlike actionGlobalWebViewNavigation, it has no
         * StringWebViewTitleString parameter.
         */
        fun actionGlobalWebViewNoBottomNavbarNavigation(
            webViewTitleString: String = "''",
            StringWebViewUrlString: String = "",
            webViewUrlString: String = ""
        ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(
            webViewTitleString,
            StringWebViewUrlString,
            webViewUrlString
        )

        /**
         * All fourteen parameters have defaults, so a call such as actionMlbTvGamePk(gamePk = 12,
         * homeTeamPriority = 1) forwards 12 and 1 and leaves every other slot at its default.
         * mediaId and teamCodeFromVideoDeepLink default to two apostrophes, and the arrays, teams
         * and keys default to null.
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
            transactionId
        )

        /**
         * Takes no arguments; it forwards nothing but the call.
         */
        fun actionMlbTvToMockLocationDenial(): NavDirections =
            MobileNavigationDirections.actionMlbTvToMockLocationDenial()

        fun actionGlobalStandingsFragment(): NavDirections = MobileNavigationDirections.actionGlobalStandingsFragment()

        fun actionGlobalMlbNetworkFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalMlbNetworkFragment()

        /**
         * teamName defaults to empty when the caller names no team.
         */
        fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
            MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

        /**
         * videoStream is required and non-null, while selectedTeam falls back to "mlb" and
         * hideBottomNav to true.
         */
        fun actionPlayHighlight(
            videoStream: MlbVideoStream,
            selectedTeam: String = "mlb",
            hideBottomNav: Boolean = true,
            watchTabKey: String? = null,
            parentPageName: String = ""
        ): NavDirections = MobileNavigationDirections.actionPlayHighlight(
            videoStream,
            selectedTeam,
            hideBottomNav,
            watchTabKey,
            parentPageName
        )

        /**
         * Both videoStream and parentPageName are required here. parentPageName comes second,
         * which differs from actionGlobalPlayer, so positional calls cannot be copied between the
         * two.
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
         * Both ids are nullable and default to null, so a call with no arguments forwards (null,
         * null).
         */
        fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
            MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

        /**
         * Differs from actionToTeamPage only in the target function name; both default teamId to
         * -1.
         */
        fun actionToTeamsPage(teamId: Int = -1): NavDirections = MobileNavigationDirections.actionToTeamsPage(teamId)

        fun actionToTeamPage(teamId: Int = -1): NavDirections = MobileNavigationDirections.actionToTeamPage(teamId)

        /**
         * gamePk here is a String that defaults to empty, unlike the Int gamePk of the MLB.TV
         * actions. A caller holding an Int must convert it before passing it.
         */
        fun actionScoreboardToGameday(
            gamePk: String = "",
            selectedTab: String = "",
            gameView: String = "",
            lang: String = ""
        ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab, gameView, lang)

        /**
         * Takes the same fourteen parameters and defaults as actionMlbTvGamePk, forwarded to the
         * scoreboard action instead.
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
            transactionId
        )

        fun actionScoreboardToMockLocationDenial(): NavDirections =
            MobileNavigationDirections.actionScoreboardToMockLocationDenial()

        /**
         * Both values default to 0, so a call with no arguments forwards (0, 0).
         */
        fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0): NavDirections =
            MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

        /**
         * mbox has no default and must always be given, while isFullScreen falls back to false.
         */
        fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
            MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

        /**
         * selectedTeam is nullable but has no default, so callers must pass it explicitly even
         * when it is null.
         */
        fun actionGlobalToNewsIndex(
            selectedTeam: Team?,
            teamId: Int = -1,
            teamAbbreviation: String = "",
            article: String = ""
        ): NavDirections =
            MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId, teamAbbreviation, article)

        /**
         * Only slug is required; url, byline, headline and team each default to null.
         */
        fun actionGlobalToNewsArticle(
            slug: String,
            url: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null
        ): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline, headline, team)

        /**
         * contentUrl is the one required argument, and the rest default to null.
         */
        fun actionGlobalToVideo(
            contentUrl: String,
            url: String? = null,
            slug: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null
        ): NavDirections =
            MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline, headline, team)

        /**
         * Unlike the login and sign-up actions, this takes no deep-link parameter, only
         * isFullScreen and nextDestinationId.
         */
        fun actionGlobalToAccountConnect(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1
        ): NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen, nextDestinationId)

        /**
         * videoStream is nullable here and defaults to null. watchTabKey is a non-null String
         * defaulting to empty, whereas actionPlayHighlight and actionPlaySvod take a nullable
         * watchTabKey defaulting to null.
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
        ): NavDirections = MobileNavigationDirections.actionGlobalPlayer(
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

        /**
         * Both time values are required Longs, and forceDarkMode and includeMiLBGames default to
         * false.
         */
        fun actionGlobalDatePicker(
            selectedTimeInMillis: Long,
            todayButtonReturnValue: Long,
            forceDarkMode: Boolean = false,
            includeMiLBGames: Boolean = false
        ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(
            selectedTimeInMillis,
            todayButtonReturnValue,
            forceDarkMode,
            includeMiLBGames
        )

        /**
         * Takes the same fourteen parameters and defaults as actionMlbTvGamePk, routed to the
         * watch-games action.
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
            transactionId
        )

        /**
         * Has the same shape as actionGlobalPayWall: mbox is required and isFullScreen defaults to
         * false.
         */
        fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false): NavDirections =
            MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

        /**
         * Its name spells "Mocked", while the two other denial actions spell "Mock", so callers
         * must match each spelling exactly.
         */
        fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
            MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
    }
}
