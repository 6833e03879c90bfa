/*
 * Builds the NavDirections values that the login screen hands to a NavController to move elsewhere
 * in the app. Only two actions are built here: one with no arguments, and a private data class
 * that packs three sign-up arguments into a Bundle. Every other function forwards its parameters
 * unchanged, by position, to the matching MobileNavigationDirections function, so login code can
 * reach shared actions through one entry point. Because forwarding is positional, each parameter
 * list here must keep the same order and types as the function it calls.
 */
package mlb.atbat.fragment

import android.os.Bundle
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
 * The private constructor leaves no way to create an instance, so callers use only the companion
 * functions.
 */
class LoginFragmentDirections private constructor() {
  /**
   * As a data class, two values with the same three arguments are equal and share a hashCode; the
   * defaults apply whenever a caller leaves an argument out.
   */
  private data class ActionToSignUp(
    val isFullScreen: Boolean = false,
    val nextDestinationId: Int = -1,
    val nextDestinationDeepLink: String = ""
  ) : NavDirections {
    /**
     * The navigation graph must define this action id where it is used, or NavController.navigate
     * throws IllegalArgumentException.
     */
    override val actionId: Int = R.id.action_to_sign_up

    /**
     * Each read builds a new Bundle whose keys must match the argument names of the target
     * destination; for example, actionToSignUp(isFullScreen = true) yields isFullScreen=true,
     * nextDestinationId=-1 and nextDestinationDeepLink="".
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putBoolean("isFullScreen", this.isFullScreen)
      result.putInt("nextDestinationId", this.nextDestinationId)
      // The property type is non-null String, so this key always holds a string, never null.
      result.putString("nextDestinationDeepLink", this.nextDestinationDeepLink)
      return result
    }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty arguments Bundle.
     */
    public fun actionLoginToNext(): NavDirections =
        ActionOnlyNavDirections(R.id.action_login_to_next)

    /**
     * Passes named arguments to the private class and returns it as NavDirections, so callers
     * never see the class itself.
     */
    public fun actionToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections = LoginFragmentDirections.ActionToSignUp(isFullScreen= isFullScreen,
        nextDestinationId= nextDestinationId, nextDestinationDeepLink= nextDestinationDeepLink)

    /**
     * The same three sign-up arguments as actionToSignUp, but sent through the shared directions
     * instead of this file's own action.
     */
    public fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections =
        MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    public fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections =
        MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    /**
     * teamId has no default and must be given; scrollToYear falls back to -1.
     */
    public fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    public fun actionGlobalSettings(): NavDirections =
        MobileNavigationDirections.actionGlobalSettings()

    /**
     * All four parameters are plain String and two pairs have near-identical names; swapping two
     * at a call site still compiles, so named arguments are safer.
     */
    public fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = ""
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
        StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * The default for webViewTitleString is a two-character string of single quotes, not an empty
     * string, and it is forwarded as is.
     */
    public fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = ""
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * Fourteen parameters are forwarded by position; several neighbours share a type (two Team?,
     * two Int, several String?), so a reorder here or in the delegate would compile and pass
     * values into the wrong slots.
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
      transactionId: String? = null
    ): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
        parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    public fun actionMlbTvToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    public fun actionGlobalStandingsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalStandingsFragment()

    public fun actionGlobalMlbNetworkFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    /**
     * An empty teamName is passed through when none is given.
     */
    public fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * videoStream is required; the other four arguments have defaults, including selectedTeam
     * "mlb" and hideBottomNav true.
     */
    public fun actionPlayHighlight(
      videoStream: MlbVideoStream,
      selectedTeam: String = "mlb",
      hideBottomNav: Boolean = true,
      watchTabKey: String? = null,
      parentPageName: String = ""
    ): NavDirections = MobileNavigationDirections.actionPlayHighlight(videoStream, selectedTeam,
        hideBottomNav, watchTabKey, parentPageName)

    /**
     * Unlike actionPlayHighlight, parentPageName is required here, and teamId falls back to -1.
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
      hideBottomNav: Boolean = true
    ): NavDirections = MobileNavigationDirections.actionPlaySvod(videoStream, parentPageName,
        watchTabKey, streamElement, teamId, team, slugFromDeepLink, selectedTeam, hideBottomNav)

    public fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

    /**
     * Both ids are nullable and default to null, so this can be called with no arguments.
     */
    public fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null):
        NavDirections = MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    public fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    public fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * gamePk is a String here, while the MLB.TV actions take it as an Int.
     */
    public fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = ""
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
        gameView, lang)

    /**
     * Same parameter list and defaults as actionMlbTvGamePk, but it calls a different delegate
     * function, so the two cannot be swapped for each other.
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
      transactionId: String? = null
    ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    public fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * gameTimeInMillis is a Long and defaults to 0L when omitted.
     */
    public fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L):
        NavDirections = MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk,
        gameTimeInMillis)

    /**
     * mbox is required; isFullScreen defaults to false.
     */
    public fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so callers must pass it, even if only as null.
     */
    public fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId,
        teamAbbreviation, article)

    /**
     * slug is required; every other field is nullable and defaults to null.
     */
    public fun actionGlobalToNewsArticle(
      slug: String,
      url: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline,
        headline, team)

    /**
     * contentUrl is required, and slug becomes an optional nullable field here.
     */
    public fun actionGlobalToVideo(
      contentUrl: String,
      url: String? = null,
      slug: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null
    ): NavDirections = MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline,
        headline, team)

    /**
     * Takes only two of the three sign-up style arguments; there is no deep-link string.
     */
    public fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int =
        -1): NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
        nextDestinationId)

    /**
     * watchTabKey is a non-null String defaulting to empty here, while actionPlaySvod takes a
     * nullable one; videoStream may be null.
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
      hideBottomNav: Boolean = true
    ): NavDirections = MobileNavigationDirections.actionGlobalPlayer(videoStream, streamElement,
        watchTabKey, teamId, team, slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav)

    /**
     * Both millisecond values are required Longs; the two flags default to false.
     */
    public fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
        todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * This is a third forwarder with the same fourteen-parameter list as the other MLB.TV actions,
     * reached from the watch-games flow.
     */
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
      transactionId: String? = null
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate,
        mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
        parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink,
        transactionId)

    /**
     * Takes the same arguments as actionGlobalPayWall but goes through a separate delegate
     * function.
     */
    public fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

    /**
     * Takes no arguments and simply returns the shared directions value.
     */
    public fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
