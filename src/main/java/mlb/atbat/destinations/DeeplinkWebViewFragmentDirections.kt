/*
 * Builds navigation directions for the deep-link web-view screen by forwarding each call to the
 * factory of the same name on MobileNavigationDirections. Each method only supplies default
 * arguments, passes all of its arguments through in the order they are declared, and returns the
 * NavDirections it gets back unchanged. Nothing is stored, so the calls can be made in any order.
 * A caller hands the result to a navigation controller to perform the move.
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
 * The private constructor prevents instances, so every entry point is reached through the
 * companion object.
 */
class DeeplinkWebViewFragmentDirections private constructor() {
  /**
   * Arguments are forwarded by position, so each signature's order must match the callee's.
   * Swapping two parameters of the same type, such as two Strings, would still compile but would
   * send each value to the wrong argument.
   */
  companion object {
    /**
     * With no arguments, this forwards false, -1 and an empty string for isFullScreen,
     * nextDestinationId and nextDestinationDeepLink.
     */
    fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen,
        nextDestinationId, nextDestinationDeepLink)

    /**
     * Takes the same three parameters and defaults as actionGlobalToLogin but targets the sign-up
     * action.
     */
    fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen,
        nextDestinationId, nextDestinationDeepLink)

    /**
     * teamId has no default, while scrollToYear falls back to -1. For example,
     * actionGlobalTeamCalendar(147) forwards (147, -1).
     */
    fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

    /**
     * The four String parameters form two title/URL pairs whose names differ only by a leading
     * "String". All default to empty, so naming the arguments at the call site keeps the pairs
     * from being mixed up.
     */
    fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = ""
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
        StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * Here webViewTitleString defaults to the two-character text '' rather than an empty string,
     * and it is forwarded first, ahead of the two URL strings.
     */
    fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = ""
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * All fourteen parameters are optional. Numbers default to 0 or 0L, mediaId and
     * teamCodeFromVideoDeepLink default to the literal '', and the nullable values default to
     * null. Passing only gamePk = 5 forwards 5 together with all of these defaults.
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
    ): NavDirections =
        MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId, videoEpg, audioEpg,
        awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Takes no arguments, so the resulting directions carry none of their own.
     */
    fun actionMlbTvToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    fun actionGlobalStandingsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalStandingsFragment()

    fun actionGlobalMlbNetworkFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    /**
     * teamName defaults to an empty string when omitted.
     */
    fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * Only videoStream is required. selectedTeam defaults to "mlb" and hideBottomNav to true.
     */
    fun actionPlayHighlight(
      videoStream: MlbVideoStream,
      selectedTeam: String = "mlb",
      hideBottomNav: Boolean = true,
      watchTabKey: String? = null,
      parentPageName: String = ""
    ): NavDirections = MobileNavigationDirections.actionPlayHighlight(videoStream, selectedTeam,
        hideBottomNav, watchTabKey, parentPageName)

    /**
     * Unlike actionPlayHighlight, parentPageName is required here and comes second, before
     * watchTabKey, which matters for positional callers.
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
    ): NavDirections =
        MobileNavigationDirections.actionPlaySvod(videoStream, parentPageName, watchTabKey,
        streamElement, teamId, team, slugFromDeepLink, selectedTeam, hideBottomNav)

    /**
     * Takes no arguments and forwards to the labs graph action.
     */
    fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

    /**
     * Both ids are nullable and default to null, so a bare call forwards (null, null).
     */
    fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
        MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    /**
     * Differs from actionToTeamPage only in its target action. Both default teamId to -1.
     */
    fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * gamePk is a String here, whereas the MLB.TV actions take it as an Int, so callers converting
     * between the two must do so themselves.
     */
    fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = ""
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
        gameView, lang)

    /**
     * Has the same fourteen parameters and defaults as actionMlbTvGamePk but targets the
     * scoreboard's MLB.TV action.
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
    ): NavDirections =
        MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId, videoEpg,
        audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * gamePk defaults to 0 and gameTimeInMillis to 0L.
     */
    fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L): NavDirections =
        MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    /**
     * mbox has no default and must always be given, while isFullScreen defaults to false.
     */
    fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so callers must pass it explicitly, even when
     * the value is null.
     */
    fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId,
        teamAbbreviation, article)

    /**
     * Only slug is required. The other four values are nullable and default to null.
     */
    fun actionGlobalToNewsArticle(
      slug: String,
      url: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null
    ): NavDirections =
        MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline, headline, team)

    /**
     * contentUrl is required. Here slug is optional, unlike in actionGlobalToNewsArticle.
     */
    fun actionGlobalToVideo(
      contentUrl: String,
      url: String? = null,
      slug: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null
    ): NavDirections =
        MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline, headline,
        team)

    /**
     * Unlike the login and sign-up actions, this takes no deep-link string, only the flag and
     * nextDestinationId, which defaults to -1.
     */
    fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1):
        NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
        nextDestinationId)

    /**
     * videoStream is optional here, and watchTabKey is a non-null String defaulting to empty,
     * whereas the other player actions take a nullable watchTabKey.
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
    ): NavDirections =
        MobileNavigationDirections.actionGlobalPlayer(videoStream, streamElement, watchTabKey,
        teamId, team, slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav)

    /**
     * Both timestamps are required Long values, and the two flags default to false.
     */
    fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
        todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * Mirrors actionMlbTvGamePk parameter for parameter but targets the watch tab's MLB.TV action.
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
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Takes the same arguments as actionGlobalPayWall but forwards to the watch tab's paywall
     * action.
     */
    fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox,
        isFullScreen)

    /**
     * Targets the watch tab's own location-denial action, separate from the MLB.TV and scoreboard
     * variants above.
     */
    fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
