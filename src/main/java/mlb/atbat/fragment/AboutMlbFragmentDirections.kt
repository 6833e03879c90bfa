/*
 * Provides navigation actions for the about screen by passing every call to
 * MobileNavigationDirections with the same arguments in the same positions. No instance can be
 * created, so callers use only the companion functions. Each function supplies defaults for
 * optional parameters and takes its return type from the delegated call, so the action type and
 * any argument checks come from MobileNavigationDirections. No state is held here, and each call
 * depends only on its own arguments.
 */
package mlb.atbat.fragment

import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class AboutMlbFragmentDirections private constructor() {
  companion object {
    /**
     * Login and sign-up share one parameter shape. nextDestinationId defaults to -1 and
     * nextDestinationDeepLink to an empty string, and both are passed on as they are, with no
     * check here that either was supplied.
     */
    fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ) = MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId, nextDestinationDeepLink)

    fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ) = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId, nextDestinationDeepLink)

    /**
     * scrollToYear defaults to -1, but teamId has no default, so every caller must name a team.
     */
    fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1) =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    fun actionGlobalSettings() = MobileNavigationDirections.actionGlobalSettings()

    /**
     * Arguments are forwarded by position, and all four are Strings. Reordering this signature
     * without changing the call would let titles and URLs swap places with no type error.
     */
    fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = ""
    ) = MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString, StringWebViewUrlString,
        webViewTitleString, webViewUrlString)

    /**
     * The title default is a literal holding two apostrophe characters, not an empty string, and
     * it is forwarded unchanged. The URL parameters default to empty.
     */
    fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "\'\'",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = ""
    ) = MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * This has the same fourteen parameters, defaults and forwarding order as
     * actionScoreboardToMlbTv and actionGlobalWatchGamesToMlbTv, and the three lists are
     * identical. gamePk and gameDate default to 0 and 0L, mediaId and teamCodeFromVideoDeepLink
     * default to the two-apostrophe literal, and the EPG arrays and teams default to null.
     */
    fun actionMlbTvGamePk(
      gamePk: Int = 0,
      gameDate: Long = 0L,
      mediaId: String = "\'\'",
      videoEpg: Array<ParcelableGameEpg>? = null,
      audioEpg: Array<AudioGameStream>? = null,
      awayTeam: Team? = null,
      homeTeam: Team? = null,
      awayTeamPriority: Int = 0,
      homeTeamPriority: Int = 0,
      parentPageName: String = "",
      teamCodeFromVideoDeepLink: String = "\'\'",
      watchTabKey: String? = null,
      teamCodeFromDeepLink: String? = null,
      transactionId: String? = null
    ) = MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId, videoEpg, audioEpg, awayTeam, homeTeam,
        awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink,
        transactionId)

    fun actionMlbTvToMockLocationDenial() = MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    fun actionGlobalStandingsFragment() = MobileNavigationDirections.actionGlobalStandingsFragment()

    fun actionGlobalMlbNetworkFragment() = MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    fun actionGlobalStatsNavigation(teamName: String = "") =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * videoStream is the only required argument. selectedTeam defaults to "mlb" and hideBottomNav
     * to true.
     */
    fun actionPlayHighlight(
      videoStream: MlbVideoStream,
      selectedTeam: String = "mlb",
      hideBottomNav: Boolean = true,
      watchTabKey: String? = null,
      parentPageName: String = ""
    ) = MobileNavigationDirections.actionPlayHighlight(videoStream, selectedTeam, hideBottomNav, watchTabKey,
        parentPageName)

    /**
     * Unlike actionPlayHighlight, parentPageName has no default here and sits second in the list.
     * teamId defaults to -1, and the other nullable values default to null.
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
    ) = MobileNavigationDirections.actionPlaySvod(videoStream, parentPageName, watchTabKey, streamElement, teamId, team,
        slugFromDeepLink, selectedTeam, hideBottomNav)

    fun actionToLabsGraph() = MobileNavigationDirections.actionToLabsGraph()

    fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null) =
        MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    fun actionToTeamsPage(teamId: Int = -1) = MobileNavigationDirections.actionToTeamsPage(teamId)

    fun actionToTeamPage(teamId: Int = -1) = MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * All four Gameday arguments are Strings that default to empty. This includes gamePk, which is
     * an Int in the MLB.TV actions, so an Int id has to be turned into a String before it is
     * passed here.
     */
    fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = ""
    ) = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab, gameView, lang)

    /**
     * This matches actionMlbTvGamePk parameter for parameter but delegates to the scoreboard
     * action.
     */
    fun actionScoreboardToMlbTv(
      gamePk: Int = 0,
      gameDate: Long = 0L,
      mediaId: String = "\'\'",
      videoEpg: Array<ParcelableGameEpg>? = null,
      audioEpg: Array<AudioGameStream>? = null,
      awayTeam: Team? = null,
      homeTeam: Team? = null,
      awayTeamPriority: Int = 0,
      homeTeamPriority: Int = 0,
      parentPageName: String = "",
      teamCodeFromVideoDeepLink: String = "\'\'",
      watchTabKey: String? = null,
      teamCodeFromDeepLink: String? = null,
      transactionId: String? = null
    ) = MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId, videoEpg, audioEpg, awayTeam,
        homeTeam, awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink, watchTabKey,
        teamCodeFromDeepLink, transactionId)

    fun actionScoreboardToMockLocationDenial() = MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L) =
        MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    /**
     * mbox has no default, and isFullScreen defaults to false.
     */
    fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false) =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so callers must pass it explicitly, even when
     * it is null.
     */
    fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = ""
    ) = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId, teamAbbreviation, article)

    fun actionGlobalToNewsArticle(
      slug: String,
      url: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null
    ) = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline, headline, team)

    fun actionGlobalToVideo(
      contentUrl: String,
      url: String? = null,
      slug: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null
    ) = MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline, headline, team)

    fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1) =
        MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen, nextDestinationId)

    /**
     * This takes the same values as actionPlaySvod in a different order. videoStream is optional,
     * streamElement comes second, and watchTabKey is a non-null String that defaults to empty.
     * Because forwarding is positional, this order must stay matched to the delegated call.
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
    ) = MobileNavigationDirections.actionGlobalPlayer(videoStream, streamElement, watchTabKey, teamId, team,
        slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav)

    /**
     * Both time values are required Longs, and the two flags default to false.
     */
    fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false
    ) = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis, todayButtonReturnValue, forceDarkMode,
        includeMiLBGames)

    /**
     * This is the third copy of the MLB.TV parameter list, forwarded to the watch-games action.
     */
    fun actionGlobalWatchGamesToMlbTv(
      gamePk: Int = 0,
      gameDate: Long = 0L,
      mediaId: String = "\'\'",
      videoEpg: Array<ParcelableGameEpg>? = null,
      audioEpg: Array<AudioGameStream>? = null,
      awayTeam: Team? = null,
      homeTeam: Team? = null,
      awayTeamPriority: Int = 0,
      homeTeamPriority: Int = 0,
      parentPageName: String = "",
      teamCodeFromVideoDeepLink: String = "\'\'",
      watchTabKey: String? = null,
      teamCodeFromDeepLink: String? = null,
      transactionId: String? = null
    ) = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate, mediaId, videoEpg, audioEpg,
        awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink,
        watchTabKey, teamCodeFromDeepLink, transactionId)

    fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false) =
        MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

    fun actionGlobalWatchToMockedLocationDenial() =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
