/*
 * Supplies the navigation actions reachable from the player web-view screen, where each function
 * forwards its arguments unchanged and in the same order to the matching factory in
 * MobileNavigationDirections and returns the NavDirections it builds. Nothing is stored and no
 * call order matters, since every function is a stateless pass-through. The parameter lists and
 * defaults here therefore have to stay in step with those of MobileNavigationDirections for the
 * same action. A NavDirections value carries the action ID and argument bundle that androidx
 * navigation uses to move between destinations.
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
 * The private constructor stops instances from being made, so the actions are reached only through
 * the companion object.
 */
class PlayerWebViewFragmentDirections private constructor() {
  public companion object {
    /**
     * Called with no arguments, this forwards false, -1 and an empty string as isFullScreen,
     * nextDestinationId and nextDestinationDeepLink.
     */
    public fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen,
        nextDestinationId, nextDestinationDeepLink)

    /**
     * Takes the same three arguments as actionGlobalToLogin with the same defaults, but hands them
     * to the sign-up factory.
     */
    public fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen,
        nextDestinationId, nextDestinationDeepLink)

    /**
     * teamId has no default and must be supplied, while scrollToYear falls back to -1.
     */
    public fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    public fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

    /**
     * All four parameters are Strings forwarded by position, so swapping two of them in either
     * this call or the delegate still compiles but sends values to the wrong arguments.
     */
    public fun actionGlobalWebViewNavigation(StringWebViewTitleString: String = "",
        StringWebViewUrlString: String = "", webViewTitleString: String = "",
        webViewUrlString: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
        StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * The title defaults to a two-character string of single quotes, not an empty string, so
     * callers that omit it forward that literal.
     */
    public fun actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString: String = "''",
        StringWebViewUrlString: String = "", webViewUrlString: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * Every one of the fourteen parameters has a default, so actionMlbTvGamePk() with no arguments
     * is valid. mediaId and teamCodeFromVideoDeepLink default to the two-quote literal rather than
     * an empty string, while gamePk, gameDate and both priorities default to 0.
     */
    public fun actionMlbTvGamePk(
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
      transactionId: String? = null,
    ): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    public fun actionMlbTvToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    public fun actionGlobalStandingsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalStandingsFragment()

    public fun actionGlobalMlbNetworkFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    /**
     * teamName defaults to an empty string when omitted.
     */
    public fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * videoStream is the only required argument. With it alone, the call forwards selectedTeam
     * "mlb", hideBottomNav true, a null watchTabKey and an empty parentPageName.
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
     * Unlike actionPlayHighlight, parentPageName has no default here and comes second. The
     * argument order also differs from actionGlobalPlayer, so arguments passed by position do not
     * carry over between these player actions.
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
    ): NavDirections = MobileNavigationDirections.actionPlaySvod(videoStream, parentPageName,
        watchTabKey, streamElement, teamId, team, slugFromDeepLink, selectedTeam, hideBottomNav)

    public fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

    public fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null):
        NavDirections = MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    /**
     * Has the same signature as actionToTeamPage, with teamId defaulting to -1, but delegates to a
     * different factory.
     */
    public fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    public fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * gamePk is a String here, while the MLB.TV actions take it as an Int, so a caller moving
     * between the two must convert it.
     */
    public fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = "",
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
        gameView, lang)

    /**
     * Has the same fourteen parameters and defaults as actionMlbTvGamePk but delegates to the
     * scoreboard-specific factory.
     */
    public fun actionScoreboardToMlbTv(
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
      transactionId: String? = null,
    ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    public fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * Both values default to 0, with gameTimeInMillis held as a Long of milliseconds.
     */
    public fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0):
        NavDirections = MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    /**
     * mbox is required, and isFullScreen defaults to false.
     */
    public fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so callers must pass it explicitly, even as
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
     * slug is the only required argument, and the other four fields default to null.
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
     * contentUrl is required, and the remaining five nullable fields default to null.
     */
    public fun actionGlobalToVideo(
      contentUrl: String,
      url: String? = null,
      slug: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null,
    ): NavDirections = MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline,
        headline, team)

    /**
     * Takes only isFullScreen and nextDestinationId, with no deep-link argument, unlike the login
     * and sign-up actions.
     */
    public fun actionGlobalToAccountConnect(isFullScreen: Boolean = false,
        nextDestinationId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen, nextDestinationId)

    /**
     * Every parameter is optional, including videoStream. watchTabKey is a non-null String
     * defaulting to empty here, whereas the other player actions take it as nullable with a null
     * default.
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
        watchTabKey, teamId, team, slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav)

    /**
     * Both millisecond timestamps are required. The MiLB and dark-mode flags default to false.
     */
    public fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false,
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
        todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * This is a third action with the same game-stream parameter list and defaults, so a change to
     * one of these lists usually has to be repeated in actionMlbTvGamePk and
     * actionScoreboardToMlbTv.
     */
    public fun actionGlobalWatchGamesToMlbTv(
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
      transactionId: String? = null,
    ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate,
        mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
        parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Takes the same arguments as actionGlobalPayWall but routes through the watch-games action.
     */
    public fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox,
        isFullScreen)

    public fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
