/*
 * Creates the NavDirections values that move navigation away from the sign-up screen. Two of them
 * carry arguments and are built here by private data classes: the one to login and the one to
 * create-account success. Each of those writes its fields into a new Bundle every time `arguments`
 * is read. The sign-up-to-next action takes no arguments, and every other factory passes its
 * parameters straight to MobileNavigationDirections. None of this keeps state between calls, and
 * `NavController.navigate(NavDirections)` reads only `actionId` and `arguments` from the value
 * that comes back.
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
 * The private constructor means no instance can be made, so callers reach every action through the
 * companion object.
 */
class SignUpFragmentDirections private constructor() {
  /**
   * Because this is a data class, two directions built with the same three values compare equal.
   * The defaults of -1 and an empty string are what the factory sends when the caller gives no
   * next destination.
   */
  private data class ActionToLogin(
    val isFullScreen: Boolean = false,
    val nextDestinationId: Int = -1,
    val nextDestinationDeepLink: String = ""
  ) : NavDirections {
    /**
     * Fixed for every instance, so only the bundle contents change from one call to the next.
     */
    override val actionId: Int = R.id.action_to_login

    /**
     * Builds a new Bundle on each read, so changing one result does not affect a later read. The
     * keys must match the argument names the target destination reads, or it sees absent values.
     * For example, actionToLogin(true) yields isFullScreen=true, nextDestinationId=-1 and
     * nextDestinationDeepLink="".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFullScreen", this.isFullScreen)
        result.putInt("nextDestinationId", this.nextDestinationId)
        result.putString("nextDestinationDeepLink", this.nextDestinationDeepLink)
        return result
      }
  }

  /**
   * Like ActionToLogin but without the full-screen flag, so its bundle always holds exactly two
   * entries.
   */
  private data class ActionToCreateAccountSuccess(
    val nextDestinationId: Int = -1,
    val nextDestinationDeepLink: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_create_account_success

    /**
     * Writes the same two keys ActionToLogin uses for the next destination, so a destination that
     * reads them behaves the same whichever of the two actions reached it.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("nextDestinationId", this.nextDestinationId)
        result.putString("nextDestinationDeepLink", this.nextDestinationDeepLink)
        return result
      }
  }

  companion object {
    /**
     * Passes its arguments in the same order as the ActionToLogin constructor. All three have
     * defaults, so actionToLogin() alone is a valid call.
     */
    @JvmOverloads
    fun actionToLogin(
        isFullScreen: Boolean = false,
		nextDestinationId: Int = -1,
		nextDestinationDeepLink: String = ""
    ): NavDirections = ActionToLogin(isFullScreen, nextDestinationId, nextDestinationDeepLink)

    /**
     * ActionOnlyNavDirections carries an empty bundle, so the destination gets no arguments from
     * this action.
     */
    fun actionSignUpToNext(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sign_up_to_next)

    /**
     * Pairs with the private ActionToCreateAccountSuccess class. Leaving both parameters out sends
     * -1 and an empty string.
     */
    @JvmOverloads
    fun actionToCreateAccountSuccess(
        nextDestinationId: Int = -1,
		nextDestinationDeepLink: String = ""
    ): NavDirections = ActionToCreateAccountSuccess(nextDestinationId, nextDestinationDeepLink)

    /**
     * Shares its parameter list with the local actionToLogin but returns the shared graph's
     * version of that action, so the two can carry different action ids.
     */
    @JvmOverloads
    fun actionGlobalToLogin(
        isFullScreen: Boolean = false,
		nextDestinationId: Int = -1,
		nextDestinationDeepLink: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    @JvmOverloads
    fun actionGlobalToSignUp(
        isFullScreen: Boolean = false,
		nextDestinationId: Int = -1,
		nextDestinationDeepLink: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    /**
     * teamId has no default and must be given; scrollToYear falls back to -1 when it is left out.
     */
    @JvmOverloads
    fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    fun actionGlobalSettings(): NavDirections =
        MobileNavigationDirections.actionGlobalSettings()

    /**
     * Passes four Strings on by position. Swapping two of them still compiles, so the order here
     * must match the callee's parameter order.
     */
    @JvmOverloads
    fun actionGlobalWebViewNavigation(
        StringWebViewTitleString: String = "",
		StringWebViewUrlString: String = "",
		webViewTitleString: String = "",
		webViewUrlString: String = ""
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
        StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * The three strings go on in this order: title, then the two URL values.
     */
    @JvmOverloads
    fun actionGlobalWebViewNoBottomNavbarNavigation(
        webViewTitleString: String = "''",
		StringWebViewUrlString: String = "",
		webViewUrlString: String = ""
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * Forwards fourteen values by position, and several neighbours share a type (Int, String,
     * String?). A mismatch in order would compile silently and send values under the wrong
     * argument.
     */
    @JvmOverloads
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
    ): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Takes no parameters, so the destination gets nothing but the action id.
     */
    fun actionMlbTvToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    fun actionGlobalStandingsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalStandingsFragment()

    fun actionGlobalMlbNetworkFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    /**
     * Leaving out teamName sends an empty string rather than null.
     */
    @JvmOverloads
    fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * videoStream is the one required argument. Without other values, selectedTeam is "mlb" and
     * hideBottomNav is true.
     */
    @JvmOverloads
    fun actionPlayHighlight(
        videoStream: MlbVideoStream,
        selectedTeam: String = "mlb",
		hideBottomNav: Boolean = true,
		watchTabKey: String? = null,
		parentPageName: String = ""
    ): NavDirections = MobileNavigationDirections.actionPlayHighlight(videoStream, selectedTeam,
        hideBottomNav, watchTabKey, parentPageName)

    /**
     * Two arguments are required here, videoStream and parentPageName. teamId falls back to -1 and
     * the nullable values to null.
     */
    @JvmOverloads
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

    fun actionToLabsGraph(): NavDirections =
        MobileNavigationDirections.actionToLabsGraph()

    /**
     * Both ids are nullable and default to null, so the call with no arguments is valid.
     */
    @JvmOverloads
    fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
        MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    /**
     * actionToTeamsPage and actionToTeamPage take the same single Int with a default of -1 but
     * forward to different actions.
     */
    @JvmOverloads
    fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    @JvmOverloads
    fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * Here gamePk is a String, unlike the Int gamePk the MLB.TV factories take, so values cannot
     * be passed across without converting them.
     */
    @JvmOverloads
    fun actionScoreboardToGameday(
        gamePk: String = "",
        selectedTab: String = "",
        gameView: String = "",
        lang: String = ""
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
        gameView, lang)

    /**
     * Has the same fourteen-parameter shape and defaults as actionMlbTvGamePk but forwards to the
     * scoreboard action.
     */
    @JvmOverloads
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
    ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate,
        mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
        parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * gameTimeInMillis defaults to 0L, which also holds when only gamePk is given.
     */
    @JvmOverloads
    fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L):
        NavDirections = MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk,
        gameTimeInMillis)

    /**
     * mbox is required and has no default. isFullScreen defaults to false.
     */
    @JvmOverloads
    fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so it must always be passed, even as null.
     */
    @JvmOverloads
    fun actionGlobalToNewsIndex(
        selectedTeam: Team?,
        teamId: Int = -1,
        teamAbbreviation: String = "",
        article: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId,
        teamAbbreviation, article)

    /**
     * slug is the only argument without a default; the other values default to null.
     */
    @JvmOverloads
    fun actionGlobalToNewsArticle(
        slug: String,
        url: String? = null,
        byline: String? = null,
        headline: String? = null,
        team: String? = null
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline,
        headline, team)

    /**
     * contentUrl is required, and the rest go on in the same order they are declared.
     */
    @JvmOverloads
    fun actionGlobalToVideo(
        contentUrl: String,
        url: String? = null,
        slug: String? = null,
        byline: String? = null,
        headline: String? = null,
        team: String? = null
    ): NavDirections = MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug,
        byline, headline, team)

    /**
     * Unlike the login actions, this one does not take a deep-link string.
     */
    @JvmOverloads
    fun actionGlobalToAccountConnect(
        isFullScreen: Boolean = false,
        nextDestinationId: Int = -1
    ): NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
        nextDestinationId)

    /**
     * Unlike actionPlaySvod, videoStream is optional here, and watchTabKey defaults to an empty
     * string rather than null.
     */
    @JvmOverloads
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
     * Both millisecond values are required, and the two flags default to false.
     */
    @JvmOverloads
    fun actionGlobalDatePicker(
        selectedTimeInMillis: Long,
        todayButtonReturnValue: Long,
        forceDarkMode: Boolean = false,
        includeMiLBGames: Boolean = false
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
        todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * Has the same fourteen-parameter shape as the other MLB.TV actions but targets the
     * watch-games action.
     */
    @JvmOverloads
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
    ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate,
        mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
        parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Has the same signature as actionGlobalPayWall but resolves to the watch-games paywall
     * action.
     */
    @JvmOverloads
    fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox,
        isFullScreen)

    /**
     * Takes no arguments and forwards to the watch-screen denial action.
     */
    fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
