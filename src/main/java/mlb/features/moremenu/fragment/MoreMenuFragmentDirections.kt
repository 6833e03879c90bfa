/*
 * Exposes a set of global navigation actions under this package, each returning a `NavDirections`
 * built by `MobileNavigationDirections`. Every function in the companion forwards its arguments to
 * the `MobileNavigationDirections` function of the same name, unchanged and in the same order. No
 * value is transformed, checked or stored here. Because of that, the defaults declared in these
 * signatures are what a destination receives whenever a caller leaves an argument out.
 */
package mlb.features.moremenu.fragment

import androidx.navigation.NavDirections
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections

/**
 * The private constructor blocks instances, so all entry points are reached through the companion.
 * They hold no state, so they can be called in any order and any number of times.
 */
class MoreMenuFragmentDirections private constructor() {
    companion object {
        /**
         * If the caller omits them, `nextDestinationId` reaches the login action as -1 and
         * `nextDestinationDeepLink` as an empty string. Any meaning of those values is decided by
         * the receiving side, not here.
         */
        fun actionGlobalToLogin(isFullScreen: Boolean = false, nextDestinationId: Int = -1, nextDestinationDeepLink: String = ""): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId, nextDestinationDeepLink)

        fun actionGlobalToSignUp(isFullScreen: Boolean = false, nextDestinationId: Int = -1, nextDestinationDeepLink: String = ""): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId, nextDestinationDeepLink)

        /**
         * `teamId` has no default and must always be given, while `scrollToYear` falls back to -1.
         */
        fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections = MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

        fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

        /**
         * The four strings are forwarded by position as two title/URL pairs. Named arguments guard
         * against a value landing in the wrong pair, because all four share the `String` type and
         * the compiler cannot catch a swap.
         */
        fun actionGlobalWebViewNavigation(StringWebViewTitleString: String = "", StringWebViewUrlString: String = "", webViewTitleString: String = "", webViewUrlString: String = ""): NavDirections = MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString, StringWebViewUrlString, webViewTitleString, webViewUrlString)

        /**
         * Unlike `actionGlobalWebViewNavigation`, this takes three strings and a single title. The
         * title comes first, so positional calls copied from the four-argument version would shift
         * values.
         */
        fun actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString: String = "''", StringWebViewUrlString: String = "", webViewUrlString: String = ""): NavDirections = MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString, StringWebViewUrlString, webViewUrlString)

        /**
         * All fourteen parameters have defaults, so `actionMlbTvGamePk()` with no arguments is
         * valid. It forwards `gamePk` 0, `gameDate` 0, null EPG arrays and null teams.
         */
        fun actionMlbTvGamePk(gamePk: Int = 0, gameDate: Long = 0, mediaId: String = "''", videoEpg: Array<ParcelableGameEpg>? = null, audioEpg: Array<AudioGameStream>? = null, awayTeam: Team? = null, homeTeam: Team? = null, awayTeamPriority: Int = 0, homeTeamPriority: Int = 0, parentPageName: String = "", teamCodeFromVideoDeepLink: String = "''", watchTabKey: String? = null, teamCodeFromDeepLink: String? = null, transactionId: String? = null): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

        fun actionMlbTvToMockLocationDenial(): NavDirections = MobileNavigationDirections.actionMlbTvToMockLocationDenial()

        fun actionGlobalStandingsFragment(): NavDirections = MobileNavigationDirections.actionGlobalStandingsFragment()

        fun actionGlobalMlbNetworkFragment(): NavDirections = MobileNavigationDirections.actionGlobalMlbNetworkFragment()

        fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections = MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

        /**
         * `videoStream` is the only required argument. The others fall back to a `selectedTeam` of
         * "mlb", `hideBottomNav` true, no `watchTabKey` and an empty `parentPageName`.
         */
        fun actionPlayHighlight(videoStream: MlbVideoStream, selectedTeam: String = "mlb", hideBottomNav: Boolean = true, watchTabKey: String? = null, parentPageName: String = ""): NavDirections = MobileNavigationDirections.actionPlayHighlight(videoStream, selectedTeam, hideBottomNav, watchTabKey, parentPageName)

        /**
         * Here `parentPageName` is required and comes second, whereas `actionGlobalPlayer`
         * defaults it and places it seventh. Positional argument lists therefore cannot be moved
         * between the two.
         */
        fun actionPlaySvod(videoStream: MlbVideoStream, parentPageName: String, watchTabKey: String? = null, streamElement: StreamElement? = null, teamId: Int =
                -1, team: String? = null, slugFromDeepLink: String? = null, selectedTeam: String = "mlb", hideBottomNav: Boolean = true): NavDirections = MobileNavigationDirections.actionPlaySvod(videoStream, parentPageName, watchTabKey, streamElement, teamId, team, slugFromDeepLink, selectedTeam, hideBottomNav)

        fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

        fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections = MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

        /**
         * `actionToTeamsPage` and `actionToTeamPage` share the same signature but forward to
         * different actions. Both send a `teamId` of -1 when none is given.
         */
        fun actionToTeamsPage(teamId: Int = -1): NavDirections = MobileNavigationDirections.actionToTeamsPage(teamId)

        fun actionToTeamPage(teamId: Int = -1): NavDirections = MobileNavigationDirections.actionToTeamPage(teamId)

        /**
         * All four Gameday arguments are strings defaulting to empty, so `gamePk` travels as text
         * here, unlike the `Int` `gamePk` of the MLB.TV actions.
         */
        fun actionScoreboardToGameday(gamePk: String = "", selectedTab: String = "", gameView: String = "", lang: String = ""): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab, gameView, lang)

        /**
         * The signature matches `actionMlbTvGamePk` parameter for parameter, but it builds the
         * scoreboard-to-MLB.TV action instead. Picking the wrong one changes the navigation route,
         * not the arguments.
         */
        fun actionScoreboardToMlbTv(gamePk: Int = 0, gameDate: Long = 0L, mediaId: String = "''", videoEpg: Array<ParcelableGameEpg>? = null, audioEpg: Array<AudioGameStream>? = null, awayTeam: Team? = null, homeTeam: Team? = null, awayTeamPriority: Int = 0, homeTeamPriority: Int = 0, parentPageName: String = "", teamCodeFromVideoDeepLink: String = "''", watchTabKey: String? = null, teamCodeFromDeepLink: String? = null, transactionId: String? = null): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

        fun actionScoreboardToMockLocationDenial(): NavDirections = MobileNavigationDirections.actionScoreboardToMockLocationDenial()

        /**
         * With no arguments this forwards `gamePk` 0 and `gameTimeInMillis` 0L.
         */
        fun actionScoreboardToAudioEpg(gamePk: Int =
                0,gameTimeInMillis: Long = 0L): NavDirections = MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

        /**
         * `mbox` has no default and must be supplied on every call.
         */
        fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections = MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

        /**
         * `selectedTeam` is nullable yet has no default, so callers must pass it explicitly, even
         * when passing null.
         */
        fun actionGlobalToNewsIndex(selectedTeam: Team?, teamId: Int = -1, teamAbbreviation: String = "", article: String = ""): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId, teamAbbreviation, article)

        /**
         * Only `slug` is required. The URL, byline, headline and team go through as null when
         * omitted.
         */
        fun actionGlobalToNewsArticle(slug: String, url: String? = null, byline: String? = null, headline: String? = null, team: String? = null): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline, headline, team)

        /**
         * `contentUrl` is required, and `slug` here is optional and nullable, unlike in
         * `actionGlobalToNewsArticle`.
         */
        fun actionGlobalToVideo(contentUrl: String, url: String? = null, slug: String? = null, byline: String? = null, headline: String? = null, team: String? = null): NavDirections = MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline, headline, team)

        /**
         * This mirrors `actionGlobalToLogin` without a deep-link parameter, forwarding -1 as
         * `nextDestinationId` by default.
         */
        fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1): NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen, nextDestinationId)

        /**
         * Every parameter defaults, so a no-argument call forwards a null `videoStream` and a null
         * `streamElement`. Here `watchTabKey` is a non-null string defaulting to empty rather than
         * null.
         */
        fun actionGlobalPlayer(videoStream: MlbVideoStream? = null, streamElement: StreamElement? = null, watchTabKey: String = "", teamId: Int =
                -1, team: String? = null, slugFromDeepLink: String? = null, parentPageName: String = "", selectedTeam: String = "mlb", hideBottomNav: Boolean = true): NavDirections = MobileNavigationDirections.actionGlobalPlayer(videoStream, streamElement, watchTabKey, teamId, team, slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav)

        /**
         * Both timestamps are required `Long` values, while dark mode and MiLB games default to
         * false.
         */
        fun actionGlobalDatePicker(selectedTimeInMillis: Long, todayButtonReturnValue: Long, forceDarkMode: Boolean = false, includeMiLBGames: Boolean = false): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis, todayButtonReturnValue, forceDarkMode, includeMiLBGames)

        /**
         * The signature is identical to `actionMlbTvGamePk` and `actionScoreboardToMlbTv`, so the
         * function name alone selects the route.
         */
        fun actionGlobalWatchGamesToMlbTv(gamePk: Int = 0, gameDate: Long = 0L, mediaId: String = "''", videoEpg: Array<ParcelableGameEpg>? = null, audioEpg: Array<AudioGameStream>? = null, awayTeam: Team? = null, homeTeam: Team? = null, awayTeamPriority: Int = 0, homeTeamPriority: Int = 0, parentPageName: String = "", teamCodeFromVideoDeepLink: String = "''", watchTabKey: String? = null, teamCodeFromDeepLink: String? = null, transactionId: String? = null): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate, mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

        /**
         * As with `actionGlobalPayWall`, `mbox` is mandatory and `isFullScreen` defaults to false.
         */
        fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

        /**
         * This takes no arguments and simply returns the directions from
         * `MobileNavigationDirections`.
         */
        fun actionGlobalWatchToMockedLocationDenial(): NavDirections = MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
    }
}
