/*
 * Builds the NavDirections objects that the Connect Account screen hands to the navigation
 * controller. Two private data classes build the sign-up and login actions, and each one fills a
 * fresh Bundle from its fields. The companion object is the only way to get an instance, because
 * the constructor is private. Its factory functions return the NavDirections interface, so callers
 * never see which concrete class they received. Every other factory forwards its arguments, in the
 * same order, to the matching function in MobileNavigationDirections.
 */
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
 * Navigation directions for the Connect Account fragment. The login and sign up
 * actions carry a deep link for the next destination; global actions delegate
 * to [MobileNavigationDirections].
 */
class ConnectAccountFragmentDirections private constructor()
{
  /**
   * Callers can only reach this class through actionToSignUp. Because it is a data class, two
   * instances with the same three values compare equal. Its defaults are the same as the
   * factory's.
   */
  private data class ActionToSignUp(
    val isFullScreen: Boolean = false,
    val nextDestinationId: Int = -1,
    val nextDestinationDeepLink: String = ""
  ) : NavDirections {
    /**
     * The navigation controller reads this id, together with arguments, when navigate is called
     * with this object.
     */
    override val actionId: Int = R.id.action_to_sign_up

    /**
     * The getter builds a new Bundle on every read, so edits to one returned bundle never reach a
     * later read. All three keys are always written, even for defaults. For example,
     * actionToSignUp() yields isFullScreen=false, nextDestinationId=-1 and
     * nextDestinationDeepLink="". The key strings must match the argument names that the target
     * destination declares.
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
   * This class has the same fields, defaults and bundle keys as ActionToSignUp and differs only in
   * its action id. A change to the keys in one class has to be made in the other as well.
   */
  private data class ActionToLogin(
    val isFullScreen: Boolean = false,
    val nextDestinationId: Int = -1,
    val nextDestinationDeepLink: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_login

    override val arguments: Bundle
      get() {
        // Each read builds a new Bundle, just as in ActionToSignUp.
        val result = Bundle()
        result.putBoolean("isFullScreen", this.isFullScreen)
        result.putInt("nextDestinationId", this.nextDestinationId)
        result.putString("nextDestinationDeepLink", this.nextDestinationDeepLink)
        return result
      }
  }
  /**
   * Only the first two factories use this class's own action ids. The global variants further down
   * accept the same parameters but route through MobileNavigationDirections instead.
   */
  companion object {
    /**
     * Returning the interface type keeps the private class out of callers' signatures.
     */
    fun actionToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections = ActionToSignUp(isFullScreen, nextDestinationId, nextDestinationDeepLink)

    fun actionToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections = ActionToLogin(isFullScreen, nextDestinationId, nextDestinationDeepLink)

    /**
     * The parameters are the same as actionToLogin's and are forwarded unchanged. Only the object
     * that builds the directions is different.
     */
    fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen,
        nextDestinationId, nextDestinationDeepLink)

    fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen,
        nextDestinationId, nextDestinationDeepLink)

    fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

    /**
     * All four parameters are Strings passed by position. Swapping two of them still compiles, so
     * the forwarded order must match the callee's parameter order exactly.
     */
    fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
        StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * The default for webViewTitleString is the two-character literal of two single quotes, not an
     * empty string. It is forwarded exactly as written.
     */
    fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = ""
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * All fourteen arguments are forwarded by position. Several share a type, such as the two Int
     * priorities and the String fields, so a reordering here would not be caught at compile time.
     * The mediaId and teamCodeFromVideoDeepLink defaults are the same quote-pair literal.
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
    ): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    fun actionMlbTvToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    fun actionGlobalStandingsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalStandingsFragment()

    fun actionGlobalMlbNetworkFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * videoStream has no default, so every call must supply a stream.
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
     * Unlike actionPlayHighlight, this function has no default for parentPageName, so it must be
     * given.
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

    fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

    fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
        MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = ""
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
        gameView, lang)

    /**
     * The parameter list and defaults are the same as actionMlbTvGamePk's. Only the forwarded call
     * is different.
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
    ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * gamePk and gameTimeInMillis default to 0 and 0L when they are omitted.
     */
    fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L): NavDirections =
        MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    /**
     * mbox is required, while isFullScreen defaults to false.
     */
    fun actionGlobalPayWall(mbox:String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so callers have to pass it explicitly, even
     * when the value is null.
     */
    fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId,
        teamAbbreviation, article)

    /**
     * slug is the only required argument. The other four default to null.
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
     * contentUrl is required. slug is optional here, unlike in actionGlobalToNewsArticle.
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
     * Unlike actionToLogin, this function takes no deep-link string. It forwards only the two
     * values it has.
     */
    fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1):
        NavDirections =
        MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen, nextDestinationId)

    /**
     * Here videoStream may be null and defaults to null. watchTabKey is a non-null String that
     * defaults to "", whereas the other player actions take String? with a null default.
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
     * The first two parameters are both Long and have no defaults. Their positions must stay
     * aligned with the callee's.
     */
    fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false
    ): NavDirections =
      MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis, todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * This is a third copy of the MLB.TV parameter list, with the same fourteen arguments
     * forwarded in the same order.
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
    ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate,
        mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
        parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink,
        transactionId)

    /**
     * Apart from its name and target, this matches actionGlobalPayWall.
     */
    fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

    /**
     * It takes no arguments and simply returns the delegated directions.
     */
    fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
