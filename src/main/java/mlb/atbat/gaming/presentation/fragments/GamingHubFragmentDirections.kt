/*
 * Builds the navigation requests that leave the gaming hub screen, each as a NavDirections holding
 * an action id plus a Bundle of arguments. Two actions, to the game loop and to account update,
 * are built here by private data classes whose arguments getter copies their fields into a fresh
 * Bundle on each read. Every other factory in the companion forwards its parameters in the same
 * order to the matching MobileNavigationDirections function and returns its result unchanged.
 * Callers pass the returned object to a NavController; nothing here keeps state between calls.
 */
package mlb.atbat.gaming.presentation.fragments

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
 * The private constructor means the class is never instantiated; only the companion functions are
 * used.
 */
public class GamingHubFragmentDirections private constructor() {
  /**
   * Private, so callers see only the NavDirections interface; being a data class, two requests
   * with equal field values compare equal.
   */
  private data class ActionHubToGameLoop(
    public val initiallyLoggedIn: Boolean,
    public val urlToLoad: String? = null,
    public val loginRequirements: String = "REQUIRED",
  ) : NavDirections {
    /**
     * Resolved from the uicomponents R class, so the navigation graph that handles this request
     * must define this action id.
     */
    public override val actionId: Int = R.id.action_hub_to_game_loop

    /**
     * A new Bundle is built on every read, so changing the returned Bundle does not affect later
     * reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null urlToLoad is still stored under its key with a null value. The keys must match
        // the names the destination reads its arguments under.
        result.putString("urlToLoad", this.urlToLoad)
        // Unless the caller overrides it, this holds the default string REQUIRED.
        result.putString("loginRequirements", this.loginRequirements)
        // Order of the put calls does not matter, since the destination looks each value up by
        // key.
        result.putBoolean("initiallyLoggedIn", this.initiallyLoggedIn)
        return result
      }
  }

  /**
   * Every field is an optional String defaulting to null, so actionHubToUpdateAccount() with no
   * arguments yields a Bundle whose four keys all map to null.
   */
  private data class ActionHubToUpdateAccount(
    public val dob: String? = null,
    public val nickname: String? = null,
    public val countryCode: String? = null,
    public val provinceCode: String? = null,
  ) : NavDirections {
    /**
     * Like the game loop action, this id comes from the uicomponents R class.
     */
    public override val actionId: Int = R.id.action_hub_to_update_account

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each value is stored as a String under a key equal to its field name; a destination that
        // reads a missing value gets null.
        result.putString("dob", this.dob)
        result.putString("nickname", this.nickname)
        result.putString("countryCode", this.countryCode)
        result.putString("provinceCode", this.provinceCode)
        return result
      }
  }

  /**
   * Only the first two factories build their own NavDirections; each of the rest hands its
   * arguments in order to the MobileNavigationDirections function of the same name.
   */
  public companion object {
    /**
     * initiallyLoggedIn has no default, so every caller must state it. For example,
     * actionHubToGameLoop(true) gives urlToLoad null and loginRequirements REQUIRED.
     */
    public fun actionHubToGameLoop(
      initiallyLoggedIn: Boolean,
      urlToLoad: String? = null,
      loginRequirements: String = "REQUIRED",
    ): NavDirections = ActionHubToGameLoop(initiallyLoggedIn,
      urlToLoad, loginRequirements)

    /**
     * All four parameters can be left out, which gives a request whose stored strings are all
     * null.
     */
    public fun actionHubToUpdateAccount(
      dob: String? = null,
      nickname: String? = null,
      countryCode: String? = null,
      provinceCode: String? = null,
    ): NavDirections = ActionHubToUpdateAccount(dob,
      nickname, countryCode, provinceCode)

    /**
     * A caller that omits nextDestinationId gets -1 and one that omits nextDestinationDeepLink
     * gets an empty string, and both are forwarded as they are.
     */
    public fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId,
            nextDestinationDeepLink)

    /**
     * Takes the same parameters and defaults as actionGlobalToLogin but forwards to the sign-up
     * action.
     */
    public fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId,
            nextDestinationDeepLink)

    /**
     * teamId is required. scrollToYear defaults to -1 and is passed through without checking.
     */
    public fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    public fun actionGlobalSettings(): NavDirections =
        MobileNavigationDirections.actionGlobalSettings()

    /**
     * Takes two pairs of title and URL parameters, all defaulting to empty strings, and forwards
     * all four in the order they are declared.
     */
    public fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
            StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * The default title is a literal string of two apostrophes, not an empty string. It is passed
     * on as it is.
     */
    public fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
            StringWebViewUrlString, webViewUrlString)

    /**
     * Fourteen parameters are forwarded in declaration order. mediaId and
     * teamCodeFromVideoDeepLink default to a literal two-apostrophe string, while the numeric
     * fields default to 0.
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
    ): NavDirections =
        MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId, videoEpg, audioEpg,
            awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
            teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    public fun actionMlbTvToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    public fun actionGlobalStandingsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalStandingsFragment()

    public fun actionGlobalMlbNetworkFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    public fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * videoStream is the only required argument. selectedTeam defaults to mlb and hideBottomNav to
     * true.
     */
    public fun actionPlayHighlight(
      videoStream: MlbVideoStream,
      selectedTeam: String = "mlb",
      hideBottomNav: Boolean = true,
      watchTabKey: String? = null,
      parentPageName: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionPlayHighlight(videoStream, selectedTeam, hideBottomNav,
            watchTabKey, parentPageName)

    /**
     * Both videoStream and parentPageName are required. Unlike actionGlobalPlayer, watchTabKey may
     * be null here.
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
    ): NavDirections =
        MobileNavigationDirections.actionPlaySvod(videoStream, parentPageName, watchTabKey,
            streamElement, teamId, team, slugFromDeepLink, selectedTeam, hideBottomNav)

    public fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

    /**
     * Both ids are optional Strings and are forwarded as null when omitted.
     */
    public fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections
        = MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    public fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    public fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * All four values are Strings defaulting to empty, including gamePk, which the MLB.TV
     * factories take as an Int.
     */
    public fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = "",
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
        gameView, lang)

    /**
     * Has the same parameters and defaults as actionMlbTvGamePk, but forwards to the scoreboard
     * action id.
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
    ): NavDirections =
        MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId, videoEpg,
            audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
            teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    public fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * Here the game time is passed as gameTimeInMillis, a Long that defaults to 0.
     */
    public fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0):
        NavDirections = MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk,
        gameTimeInMillis)

    /**
     * mbox is required; isFullScreen defaults to false.
     */
    public fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam has no default, so it must be passed, although it may be null.
     */
    public fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId,
        teamAbbreviation, article)

    public fun actionGlobalToNewsArticle(
      slug: String,
      url: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null,
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline,
        headline, team)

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
     * nextDestinationId defaults to -1, as in the login and sign-up factories.
     */
    public fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int =
        -1): NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
        nextDestinationId)

    /**
     * Every argument is optional here, including videoStream, which may be null. watchTabKey
     * defaults to an empty string rather than null.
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
     * Both timestamps are required Longs. The two Boolean flags default to false.
     */
    public fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false,
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
        todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * Repeats the fourteen parameters of the other MLB.TV factories and forwards them to the
     * watch-games action.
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
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate, mediaId, videoEpg,
            audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
            teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Mirrors actionGlobalPayWall but forwards to the watch-games paywall action.
     */
    public fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox,
        isFullScreen)

    /**
     * Takes no arguments, so the request it returns carries only its action id.
     */
    public fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
