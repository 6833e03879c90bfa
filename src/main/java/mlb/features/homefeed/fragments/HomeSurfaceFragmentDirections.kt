/*
 * Gives the home surface screen one place to build Navigation component actions, each returned as
 * a NavDirections value. Every function in the companion object returns an object carrying an
 * action id and its arguments for a navigation controller to follow. All but one forward their
 * parameters, position by position and unchanged, to the same-named function on
 * MobileNavigationDirections, so defaults declared here are what the target receives when a caller
 * omits them. Nothing here holds state, so the functions can be called in any order and as often
 * as needed.
 */
package mlb.features.homefeed.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections
import mlb.atbat.uicomponents.R

/**
 * The private constructor means no instance can be made; callers reach every builder through the
 * companion, as in HomeSurfaceFragmentDirections.actionHomesurfaceToStandings().
 */
class HomeSurfaceFragmentDirections private constructor() {
    companion object {
        /**
         * This is the only builder that does not delegate. ActionOnlyNavDirections pairs the
         * action id with an empty argument bundle, so the destination gets no arguments from this
         * action.
         */
        public fun actionHomesurfaceToStandings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homesurface_to_standings)

        /**
         * Arguments are passed by position, so the order here must match the target's parameter
         * list. Swapping nextDestinationId and isFullScreen would not compile, but reordering
         * same-typed parameters would.
         */
        public fun actionGlobalToLogin(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = "",
        ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen,
                nextDestinationId, nextDestinationDeepLink)

        /**
         * Takes the same three parameters with the same defaults as actionGlobalToLogin. A caller
         * can therefore switch between the two calls without changing its arguments.
         */
        public fun actionGlobalToSignUp(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = "",
        ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen,
                nextDestinationId, nextDestinationDeepLink)

        /**
         * teamId has no default and must always be supplied. scrollToYear falls back to -1 when
         * omitted, and that value is forwarded as is.
         */
        public fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

        public fun actionGlobalSettings(): NavDirections =
            MobileNavigationDirections.actionGlobalSettings()

        /**
         * All four parameters are Strings and are forwarded positionally. A caller who sets only
         * some of them should name them, for example webViewUrlString = url, so a value does not
         * land in the wrong slot.
         */
        public fun actionGlobalWebViewNavigation(
            StringWebViewTitleString: String = "",
            StringWebViewUrlString: String = "",
            webViewTitleString: String = "",
            webViewUrlString: String = "",
        ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNavigation(
                StringWebViewTitleString, StringWebViewUrlString, webViewTitleString,
                webViewUrlString)

        /**
         * The first two String parameters appear in a different order than in
         * actionGlobalWebViewNavigation, with the title first here. Named arguments keep calls
         * correct across both builders.
         */
        public fun actionGlobalWebViewNoBottomNavbarNavigation(
            webViewTitleString: String = "''",
            StringWebViewUrlString: String = "",
            webViewUrlString: String = "",
        ): NavDirections =
            MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(
                webViewTitleString, StringWebViewUrlString, webViewUrlString)

        /**
         * Fourteen parameters, all with defaults, are forwarded in declaration order. A bare
         * actionMlbTvGamePk() yields gamePk 0, gameDate 0L, null EPG arrays and null teams. Any
         * check on those values happens wherever the arguments are read, not here.
         */
        public fun actionMlbTvGamePk(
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
        ): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId,
                videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
                parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink,
                transactionId)

        public fun actionMlbTvToMockLocationDenial(): NavDirections =
            MobileNavigationDirections.actionMlbTvToMockLocationDenial()

        public fun actionGlobalStandingsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalStandingsFragment()

        public fun actionGlobalMlbNetworkFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalMlbNetworkFragment()

        public fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
            MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

        /**
         * videoStream is required, while selectedTeam defaults to "mlb" and hideBottomNav to true.
         * A call passing only a stream therefore forwards ("mlb", true, null, "") for the rest.
         */
        public fun actionPlayHighlight(
            videoStream: MlbVideoStream,
            selectedTeam: String = "mlb",
            hideBottomNav: Boolean = true,
            watchTabKey: String? = null,
            parentPageName: String = "",
        ): NavDirections = MobileNavigationDirections.actionPlayHighlight(videoStream, selectedTeam,
                hideBottomNav, watchTabKey, parentPageName)

        /**
         * parentPageName has no default, unlike in actionPlayHighlight and actionGlobalPlayer.
         * Every call must pass it, either second or by name.
         */
        public fun actionPlaySvod(
            videoStream: MlbVideoStream,
            parentPageName: String,
            watchTabKey: String? = null,
            streamElement: StreamElement? = null,
            teamId: Int = -1,
            team: String? = null,
            slugFromDeepLink: String? = null,
            selectedTeam: String = "mlb",
            hideBottomNav: Boolean = true,
        ): NavDirections = MobileNavigationDirections.actionPlaySvod(videoStream,
                parentPageName, watchTabKey, streamElement, teamId, team, slugFromDeepLink,
                selectedTeam, hideBottomNav)

        public fun actionToLabsGraph(): NavDirections =
            MobileNavigationDirections.actionToLabsGraph()

        /**
         * Both ids are nullable Strings defaulting to null. A call with no arguments forwards
         * (null, null).
         */
        public fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null):
                NavDirections = MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

        /**
         * Takes the same teamId signature as actionToTeamPage below. The two differ only in which
         * MobileNavigationDirections function receives the id.
         */
        public fun actionToTeamsPage(teamId: Int = -1): NavDirections =
            MobileNavigationDirections.actionToTeamsPage(teamId)

        public fun actionToTeamPage(teamId: Int = -1): NavDirections =
            MobileNavigationDirections.actionToTeamPage(teamId)

        /**
         * Unlike the MLB.TV builders, gamePk here is a String defaulting to "". An Int game id
         * must be converted by the caller before passing it.
         */
        public fun actionScoreboardToGameday(
            gamePk: String = "",
            selectedTab: String = "",
            gameView: String = "",
            lang: String = "",
        ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
                gameView, lang)

        /**
         * Has the same parameter list and defaults as actionMlbTvGamePk and
         * actionGlobalWatchGamesToMlbTv. If a parameter is added, removed or reordered in one of
         * the three, the other two must be kept in step with their targets.
         */
        public fun actionScoreboardToMlbTv(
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
        ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate,
                mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority,
                homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink, watchTabKey,
                teamCodeFromDeepLink, transactionId)

        public fun actionScoreboardToMockLocationDenial(): NavDirections =
            MobileNavigationDirections.actionScoreboardToMockLocationDenial()

        /**
         * gameTimeInMillis is a Long, so a time in seconds must be multiplied by 1000 before
         * passing it.
         */
        public fun actionScoreboardToAudioEpg(
            gamePk: Int = 0,
            gameTimeInMillis: Long = 0L,
        ): NavDirections =
            MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

        /**
         * mbox has no default and must always be given, while isFullScreen defaults to false.
         */
        public fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
            MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

        /**
         * selectedTeam is nullable but has no default, so callers must pass a Team or an explicit
         * null.
         */
        public fun actionGlobalToNewsIndex(
            selectedTeam: Team?,
            teamId: Int = -1,
            teamAbbreviation: String = "",
            article: String = "",
        ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId,
                teamAbbreviation, article)

        /**
         * Only slug is required. The other four Strings default to null and are forwarded in the
         * order url, byline, headline, team.
         */
        public fun actionGlobalToNewsArticle(
            slug: String,
            url: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null,
        ): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline,
                headline, team)

        /**
         * contentUrl is required and comes first. The remaining five nullable Strings follow in
         * the order url, slug, byline, headline, team, which differs from
         * actionGlobalToNewsArticle because slug is placed second here.
         */
        public fun actionGlobalToVideo(
            contentUrl: String,
            url: String? = null,
            slug: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null,
        ): NavDirections = MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug,
                byline, headline, team)

        public fun actionGlobalToAccountConnect(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
        ): NavDirections =
            MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
                nextDestinationId)

        /**
         * Every parameter has a default, including a null videoStream, so actionGlobalPlayer()
         * compiles with no arguments. watchTabKey here is a non-null String defaulting to "",
         * whereas the highlight and SVOD builders take a nullable one.
         */
        public fun actionGlobalPlayer(
            videoStream: MlbVideoStream? = null,
            streamElement: StreamElement? = null,
            watchTabKey: String = "",
            teamId: Int = -1,
            team: String? = null,
            slugFromDeepLink: String? = null,
            parentPageName: String = "",
            selectedTeam: String = "mlb",
            hideBottomNav: Boolean = true,
        ): NavDirections = MobileNavigationDirections.actionGlobalPlayer(videoStream, streamElement,
                watchTabKey, teamId, team, slugFromDeepLink, parentPageName, selectedTeam,
                hideBottomNav)

        /**
         * Both Long timestamps are required. The two Boolean flags default to false when omitted.
         */
        public fun actionGlobalDatePicker(
            selectedTimeInMillis: Long,
            todayButtonReturnValue: Long,
            forceDarkMode: Boolean = false,
            includeMiLBGames: Boolean = false,
        ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
                todayButtonReturnValue, forceDarkMode, includeMiLBGames)

        public fun actionGlobalWatchGamesToMlbTv(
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
        ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk,
                gameDate, mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority,
                homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink, watchTabKey,
                teamCodeFromDeepLink, transactionId)

        /**
         * Mirrors actionGlobalPayWall's signature but forwards to a different
         * MobileNavigationDirections function, so the resulting action id differs even for
         * identical arguments.
         */
        public fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false):
                NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox,
                isFullScreen)

        public fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
            MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
    }
}
