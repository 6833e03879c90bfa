/*
 * Gives the gaming account update screen a single place to build navigation actions, and every
 * function here hands its arguments unchanged, in the same order, to the matching function on
 * MobileNavigationDirections and returns its result. No state is kept and no call order is
 * required, so each function can be called on its own. The defaults declared here apply only when
 * a caller leaves an argument out. If those defaults change, calls from this screen get different
 * values even though the target's own defaults stay the same.
 */
package mlb.atbat.gaming.presentation.fragments

import androidx.navigation.NavDirections
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections

/**
 * The private constructor means the class is never instantiated, so callers reach the functions
 * only through the companion.
 */
class GamingAccountUpdateFragmentDirections private constructor() {
    /**
     * Each result type except the last is inferred from the delegated call, so it follows whatever
     * MobileNavigationDirections returns.
     */
    companion object {
        /**
         * With no arguments this forwards (false, -1, ""); -1 and the empty string are the
         * defaults used when no next destination is given.
         */
        fun actionGlobalToLogin(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = ""
        ) = MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId, nextDestinationDeepLink)

        /**
         * Takes the same three parameters with the same defaults as actionGlobalToLogin, so a call
         * that switches between login and sign-up needs no other changes.
         */
        fun actionGlobalToSignUp(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = ""
        ) = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId, nextDestinationDeepLink)

        /**
         * A call such as actionGlobalTeamCalendar(12) forwards (12, -1), because scrollToYear
         * keeps its -1 default.
         */
        fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1) = MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

        fun actionGlobalSettings() = MobileNavigationDirections.actionGlobalSettings()

        /**
         * All four strings are forwarded in declaration order. Callers that use named arguments
         * should keep the capitalised names exactly as they stand.
         */
        fun actionGlobalWebViewNavigation(
            StringWebViewTitleString: String = "",
            StringWebViewUrlString: String = "",
            webViewTitleString: String = "",
            webViewUrlString: String = ""
        ) = MobileNavigationDirections.actionGlobalWebViewNavigation(
                StringWebViewTitleString,
                StringWebViewUrlString,
                webViewTitleString,
                webViewUrlString
            )

        /**
         * The title default is the literal as written, not an empty string, and it is forwarded
         * unchanged.
         */
        fun actionGlobalWebViewNoBottomNavbarNavigation(
            webViewTitleString: String = "''",
            StringWebViewUrlString: String = "",
            webViewUrlString: String = ""
        ) = MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString, StringWebViewUrlString, webViewUrlString)

        /**
         * Fourteen parameters pass through by position. awayTeam and homeTeam are both Team?, and
         * the two priorities are both Int, so swapping a pair here or in the forwarding list would
         * compile and still send the wrong values. Named arguments at call sites avoid that.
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

        /**
         * When teamName is omitted, the empty string is forwarded.
         */
        fun actionGlobalStatsNavigation(teamName: String = "") = MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

        /**
         * videoStream has no default and must always be passed. selectedTeam falls back to "mlb"
         * and hideBottomNav to true.
         */
        fun actionPlayHighlight(
            videoStream: MlbVideoStream,
            selectedTeam: String = "mlb",
            hideBottomNav: Boolean = true,
            watchTabKey: String? = null,
            parentPageName: String = ""
        ) = MobileNavigationDirections.actionPlayHighlight(
                videoStream, selectedTeam, hideBottomNav, watchTabKey, parentPageName
            )

        /**
         * Only videoStream and parentPageName are required. teamId uses -1 when no team id is
         * known, while team and slugFromDeepLink stay null unless a caller sets them.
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

        /**
         * Both ids are nullable and default to null, so a bare call forwards (null, null).
         */
        fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null) = MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

        /**
         * actionToTeamsPage and actionToTeamPage take the same single teamId with a -1 default but
         * forward to different targets, so pick the one whose target matches the intended screen.
         */
        fun actionToTeamsPage(teamId: Int = -1) = MobileNavigationDirections.actionToTeamsPage(teamId)

        fun actionToTeamPage(teamId: Int = -1) = MobileNavigationDirections.actionToTeamPage(teamId)

        /**
         * gamePk is a String here but an Int in the MLB TV actions, so a game id must be converted
         * to match whichever function is called.
         */
        fun actionScoreboardToGameday(
            gamePk: String = "",
            selectedTab: String = "",
            gameView: String = "",
            lang: String = ""
        ) = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab, gameView, lang)

        /**
         * Has the same parameter list and defaults as actionMlbTvGamePk but forwards to
         * actionScoreboardToMlbTv. A parameter added to one of these lists is not added to the
         * others automatically.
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

        /**
         * Calling it with only gamePk = 5 forwards (5, 0L), so gameTimeInMillis arrives as zero
         * unless it is passed.
         */
        fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L) = MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

        /**
         * mbox has no default and must always be supplied. Fullscreen is off unless requested.
         */
        fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false) = MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

        /**
         * selectedTeam is nullable but has no default, so callers must pass it explicitly, even as
         * null.
         */
        fun actionGlobalToNewsIndex(
            selectedTeam: Team?,
            teamId: Int = -1,
            teamAbbreviation: String = "",
            article: String = ""
        ) = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId, teamAbbreviation, article)

        /**
         * slug is the only required value. The other four default to null and are forwarded as
         * null when omitted.
         */
        fun actionGlobalToNewsArticle(
            slug: String,
            url: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null
        ) = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline, headline, team)

        /**
         * contentUrl is required, and slug is optional here, unlike in actionGlobalToNewsArticle.
         */
        fun actionGlobalToVideo(
            contentUrl: String,
            url: String? = null,
            slug: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null
        ) = MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline, headline, team)

        /**
         * With no arguments this forwards (false, -1).
         */
        fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1) = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen, nextDestinationId)

        /**
         * Unlike actionPlaySvod, every parameter has a default, and watchTabKey is a non-null
         * String defaulting to "", so a null watchTabKey cannot be passed here.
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
        ) = MobileNavigationDirections.actionGlobalPlayer(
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
         * The two Long millisecond values are required. The two flags default to false, so dark
         * mode is not forced and MiLB games are left out unless requested.
         */
        fun actionGlobalDatePicker(selectedTimeInMillis: Long, todayButtonReturnValue: Long, forceDarkMode: Boolean = false, includeMiLBGames: Boolean = false) = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis, todayButtonReturnValue, forceDarkMode, includeMiLBGames)

        /**
         * This is a third copy of the fourteen-parameter MLB TV list, forwarding to
         * actionGlobalWatchGamesToMlbTv. The same positional ordering rules apply.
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
         * Takes the same arguments as actionGlobalPayWall but forwards to the watch-games paywall
         * action instead.
         */
        fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false) = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

        /**
         * This is the only function with a declared NavDirections return type, so the compiler
         * checks that the delegated call returns that type.
         */
        fun actionGlobalWatchToMockedLocationDenial(): NavDirections = MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
    }
}
