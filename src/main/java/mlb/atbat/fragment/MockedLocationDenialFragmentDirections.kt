package mlb.atbat.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections
import mlb.atbat.uicomponents.R

/**
 * Only a namespace for the factory functions in the companion object. The private constructor
 * means it is never instantiated.
 */
class MockedLocationDenialFragmentDirections private constructor() {
  /**
   * The default title is the two-character string of two apostrophes, not an empty string, while
   * the URL defaults to empty. A receiver that checks for an empty title will not treat the
   * default as missing. Being a data class, two instances with the same title and URL compare
   * equal and share a hash code. Being private, callers only ever see it as NavDirections, through
   * actionMockedLocationToWebView.
   */
  private data class ActionMockedLocationToWebView(
    val webViewTitleString: String = "''",
    val webViewUrlString: String = ""
  ) : NavDirections {
    /**
     * The id must name an action reachable from the current destination in the navigation graph.
     * If it does not, NavController.navigate throws IllegalArgumentException instead of
     * navigating.
     */
    override val actionId: Int = R.id.action_mocked_location_to_web_view

    /**
     * A new Bundle is built on every call, so changing a returned bundle does not affect later
     * calls. Both keys are always written, even when the defaults are used, so the destination
     * never sees an absent argument.
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The key strings must match the argument names declared for the target destination exactly.
      // A renamed argument would leave the destination reading its own default.
      result.putString("webViewTitleString", this.webViewTitleString)
      result.putString("webViewUrlString", this.webViewUrlString)
      return result
    }
  }

  /**
   * Only actionMockedLocationToWebView builds its directions here. Every other function forwards
   * unchanged to MobileNavigationDirections, so their ids, bundle keys and defaults are defined
   * there. The default values restated in these signatures must stay in step with that class, or
   * calls through here and calls made directly there would behave differently.
   */
  companion object {
    /**
     * @param webViewTitleString Default: "''"
     * @param webViewUrlString Default: ""
     */
    fun actionMockedLocationToWebView(webViewTitleString: String = "''", webViewUrlString: String =
        ""): NavDirections = ActionMockedLocationToWebView(webViewTitleString, webViewUrlString)

    /**
     * @param isFullScreen Default: false
     * @param nextDestinationId Default: -1
     * @param nextDestinationDeepLink Default: ""
     */
    fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen,
        nextDestinationId, nextDestinationDeepLink)

    /**
     * @param isFullScreen Default: false
     * @param nextDestinationId Default: -1
     * @param nextDestinationDeepLink Default: ""
     */
    fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen,
        nextDestinationId, nextDestinationDeepLink)

    /**
     * @param scrollToYear Default: -1
     */
    fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    /**
     * Takes no arguments, so the directions carry only the action id and no bundle values.
     */
    fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

    /**
     * @param StringWebViewTitleString Default: ""
     * @param StringWebViewUrlString Default: ""
     * @param webViewTitleString Default: ""
     * @param webViewUrlString Default: ""
     */
    fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNavigation(
        StringWebViewTitleString, StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * @param webViewTitleString Default: "''"
     * @param StringWebViewUrlString Default: ""
     * @param webViewUrlString Default: ""
     */
    fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(
        webViewTitleString, StringWebViewUrlString, webViewUrlString)

    /**
     * @param gamePk Default: 0
     * @param gameDate Default: 0
     * @param mediaId Default: "''"
     * @param awayTeamPriority Default: 0
     * @param homeTeamPriority Default: 0
     * @param parentPageName Default: ""
     * @param teamCodeFromVideoDeepLink Default: "''"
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
    ): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Forwards to the same mock-location-denial action defined globally. Navigating with it from
     * this fragment depends on how that action is declared in the graph.
     */
    fun actionMlbTvToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    fun actionGlobalStandingsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalStandingsFragment()

    fun actionGlobalMlbNetworkFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    /**
     * @param teamName Default: ""
     */
    fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * @param selectedTeam Default: "mlb"
     * @param hideBottomNav Default: true
     * @param watchTabKey Default: null
     * @param parentPageName Default: ""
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
     * @param watchTabKey Default: null
     * @param streamElement Default: null
     * @param teamId Default: -1
     * @param team Default: null
     * @param slugFromDeepLink Default: null
     * @param selectedTeam Default: "mlb"
     * @param hideBottomNav Default: true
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
    ): NavDirections = MobileNavigationDirections.actionPlaySvod(videoStream, parentPageName,
        watchTabKey, streamElement, teamId, team, slugFromDeepLink, selectedTeam, hideBottomNav)

    /**
     * Like the other no-argument forwards, the result depends only on the action id held by
     * MobileNavigationDirections.
     */
    fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

    /**
     * @param gameId Default: null
     * @param groupId Default: null
     */
    fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
        MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    /**
     * @param teamId Default: -1
     */
    fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    /**
     * @param teamId Default: -1
     */
    fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * @param gamePk Default: ""
     * @param selectedTab Default: ""
     * @param gameView Default: ""
     * @param lang Default: ""
     */
    fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = ""
    ): NavDirections =
        MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab, gameView, lang)

    /**
     * @param gamePk Default: 0
     * @param gameDate Default: 0
     * @param mediaId Default: "''"
     * @param awayTeamPriority Default: 0
     * @param homeTeamPriority Default: 0
     * @param parentPageName Default: ""
     * @param teamCodeFromVideoDeepLink Default: "''"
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
    ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Separate from actionMlbTvToMockLocationDenial and actionGlobalWatchToMockedLocationDenial.
     * Each forwards to its own action in MobileNavigationDirections, so the three are not
     * interchangeable even though their names suggest the same target.
     */
    fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * @param gamePk Default: 0
     * @param gameTimeInMillis Default: 0
     */
    fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0):
        NavDirections = MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk,
        gameTimeInMillis)

    /**
     * @param isFullScreen Default: false
     */
    fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * @param teamId Default: -1
     * @param teamAbbreviation Default: ""
     * @param article Default: ""
     */
    fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId,
        teamAbbreviation, article)

    /**
     * @param url Default: null
     * @param byline Default: null
     * @param headline Default: null
     * @param team Default: null
     */
    fun actionGlobalToNewsArticle(
      slug: String,
      url: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline,
        headline, team)

    /**
     * @param url Default: null
     * @param slug Default: null
     * @param byline Default: null
     * @param headline Default: null
     * @param team Default: null
     */
    fun actionGlobalToVideo(
      contentUrl: String,
      url: String? = null,
      slug: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null
    ): NavDirections = MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline,
        headline, team)

    /**
     * @param isFullScreen Default: false
     * @param nextDestinationId Default: -1
     */
    fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1):
        NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
        nextDestinationId)

    /**
     * @param streamElement Default: null
     * @param watchTabKey Default: ""
     * @param teamId Default: -1
     * @param team Default: null
     * @param slugFromDeepLink Default: null
     * @param parentPageName Default: ""
     * @param selectedTeam Default: "mlb"
     * @param hideBottomNav Default: true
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
    ): NavDirections = MobileNavigationDirections.actionGlobalPlayer(videoStream, streamElement,
        watchTabKey, teamId, team, slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav)

    /**
     * @param forceDarkMode Default: false
     * @param includeMiLBGames Default: false
     */
    fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
        todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * @param gamePk Default: 0
     * @param gameDate Default: 0
     * @param mediaId Default: "''"
     * @param awayTeamPriority Default: 0
     * @param homeTeamPriority Default: 0
     * @param parentPageName Default: ""
     * @param teamCodeFromVideoDeepLink Default: "''"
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
    ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate,
        mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
        parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * @param isFullScreen Default: false
     */
    fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox,
        isFullScreen)

    /**
     * Another no-argument forward. Which of the three denial actions a caller uses decides which
     * action id is passed to the NavController.
     */
    fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
