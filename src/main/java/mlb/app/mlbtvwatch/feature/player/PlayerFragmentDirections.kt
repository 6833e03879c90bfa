/*
 * Exposes the player screen's navigation actions as factory functions, each forwarding its
 * arguments unchanged to the same-named function on MobileNavigationDirections and returning the
 * NavDirections that call produces. No state is held, and the functions can be called in any
 * order. The only logic here is the choice of default values when a caller leaves an argument out.
 * Most functions forward by position, so each parameter order has to mirror its callee's.
 */
package mlb.app.mlbtvwatch.feature.player

import androidx.navigation.NavDirections
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections

/**
 * The private constructor means nothing creates an instance, so the companion object is the only
 * way in.
 */
class PlayerFragmentDirections private constructor() {
    companion object {
        /**
         * Defaults take effect here, not in the callee, because every argument is passed
         * explicitly. For example, actionGlobalToLogin() forwards (false, -1, "") whatever
         * defaults MobileNavigationDirections declares.
         */
        fun actionGlobalToLogin(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = ""
        ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(
            isFullScreen,
            nextDestinationId,
            nextDestinationDeepLink
        )

        /**
         * Has the same shape and defaults as actionGlobalToLogin but forwards to the sign-up
         * action. When the caller gives no nextDestinationId, -1 is passed.
         */
        fun actionGlobalToSignUp(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = ""
        ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(
            isFullScreen,
            nextDestinationId,
            nextDestinationDeepLink
        )

        /**
         * teamId has no default and must be supplied. For example, actionGlobalTeamCalendar(147)
         * forwards (147, -1), leaving scrollToYear at -1.
         */
        fun actionGlobalTeamCalendar(
            teamId: Int,
            scrollToYear: Int = -1
        ): NavDirections = MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

        fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

        /**
         * All four parameters are Strings passed by position, so a swap of any two in the callee's
         * signature would still compile but deliver titles and URLs to the wrong slots. Each one
         * defaults to an empty string.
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
         * webViewTitleString defaults to a string of two quote characters rather than an empty
         * one, and that literal is forwarded as it is. The other two Strings default to empty.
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
         * Fourteen arguments go across by position in declaration order. Several neighbours share
         * a type, such as the two Team? values, the two priority Ints and the three trailing
         * String? values, so a mismatch with the callee's order would misroute values without a
         * compile error. Arrays and teams default to null, the numbers to 0, and mediaId and
         * teamCodeFromVideoDeepLink to a two-quote-character string.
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
         * Takes no arguments and returns the callee's directions directly.
         */
        fun actionMlbTvToMockLocationDenial(): NavDirections =
            MobileNavigationDirections.actionMlbTvToMockLocationDenial()

        fun actionGlobalStandingsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalStandingsFragment()

        fun actionGlobalMlbNetworkFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalMlbNetworkFragment()

        /**
         * Omitting teamName forwards an empty string.
         */
        fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
            MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

        /**
         * videoStream is required and the rest have defaults, so actionPlayHighlight(stream)
         * forwards (stream, "mlb", true, null, "").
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
         * Unlike actionPlayHighlight, parentPageName has no default and comes second, and
         * selectedTeam and hideBottomNav move to the end. The positions here mirror that order in
         * the callee.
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
         * Uses the same -1 default for teamId as actionToTeamPage below; the two differ only in
         * the callee action they forward to.
         */
        fun actionToTeamsPage(teamId: Int = -1): NavDirections =
            MobileNavigationDirections.actionToTeamsPage(teamId)

        fun actionToTeamPage(teamId: Int = -1): NavDirections =
            MobileNavigationDirections.actionToTeamPage(teamId)

        /**
         * gamePk is a String here, unlike the Int gamePk of the MLB.TV actions. All four Strings
         * default to empty and are forwarded by position.
         */
        fun actionScoreboardToGameday(
            gamePk: String = "",
            selectedTab: String = "",
            gameView: String = "",
            lang: String = ""
        ): NavDirections =
            MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab, gameView, lang)

        /**
         * Takes the same fourteen parameters, defaults and order as actionMlbTvGamePk and
         * actionGlobalWatchGamesToMlbTv; only the callee action differs.
         */
        @Suppress("NestedBlockDepth")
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
         * Both values default to zero and are forwarded by position: the game id first, the time
         * second.
         */
        fun actionScoreboardToAudioEpg(
            gamePk: Int = 0,
            gameTimeInMillis: Long = 0L
        ): NavDirections = MobileNavigationDirections.actionScoreboardToAudioEpg(
            gamePk,
            gameTimeInMillis
        )

        /**
         * mbox has no default and must be given, while isFullScreen falls back to false.
         */
        fun actionGlobalPayWall(
            mbox: String,
            isFullScreen: Boolean = false
        ): NavDirections = MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

        /**
         * selectedTeam is nullable but has no default, so callers must pass it, even if only as
         * null. teamId falls back to -1 and the two Strings to empty.
         */
        fun actionGlobalToNewsIndex(
            selectedTeam: Team?,
            teamId: Int = -1,
            teamAbbreviation: String = "",
            article: String = ""
        ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(
            selectedTeam,
            teamId,
            teamAbbreviation,
            article
        )

        /**
         * Only slug is required. url, byline, headline and team default to null and are forwarded
         * in that order.
         */
        fun actionGlobalToNewsArticle(
            slug: String,
            url: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null
        ): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(
            slug,
            url,
            byline,
            headline,
            team
        )

        /**
         * contentUrl is required and comes first, followed by the nullable url and slug. A call
         * passing two Strings by position therefore fills contentUrl and then url.
         */
        fun actionGlobalToVideo(
            contentUrl: String,
            url: String? = null,
            slug: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null
        ): NavDirections = MobileNavigationDirections.actionGlobalToVideo(
            contentUrl,
            url,
            slug,
            byline,
            headline,
            team
        )

        /**
         * Works like actionGlobalToLogin but without a deep-link argument, so only (isFullScreen,
         * nextDestinationId) are forwarded, defaulting to (false, -1).
         */
        fun actionGlobalToAccountConnect(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1
        ): NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(
            isFullScreen,
            nextDestinationId
        )

        /**
         * This is the one forwarder that passes named arguments, so its parameter order can differ
         * from the callee's without misrouting values. Unlike actionPlaySvod, videoStream is
         * nullable and defaults to null, and watchTabKey is a non-null String that defaults to
         * empty.
         */
        @Suppress("LongParameterList")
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
            videoStream = videoStream,
            streamElement = streamElement,
            watchTabKey = watchTabKey,
            teamId = teamId,
            team = team,
            slugFromDeepLink = slugFromDeepLink,
            parentPageName = parentPageName,
            selectedTeam = selectedTeam,
            hideBottomNav = hideBottomNav
        )

        /**
         * Both time values are required Longs, passed first and second. A swap would still
         * compile, so their order here has to match the callee's.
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
         * Uses the same parameter list as actionMlbTvGamePk and actionScoreboardToMlbTv, forwarded
         * to the watch-games action instead.
         */
        @Suppress("NestedBlockDepth")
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
         * Mirrors actionGlobalPayWall, with a required mbox and isFullScreen defaulting to false.
         */
        fun actionGlobalWatchGamesToPaywall(
            mbox: String,
            isFullScreen: Boolean = false
        ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(
            mbox,
            isFullScreen
        )

        /**
         * Takes no arguments and returns the callee's directions unchanged.
         */
        fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
            MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
    }
}
