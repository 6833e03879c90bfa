/*
 * Gives this calendar fragment factory functions for the app's shared navigation actions, each
 * returning a NavDirections that a caller hands to a NavController. Each function forwards its
 * arguments, in declared order, to the function of the same name on MobileNavigationDirections and
 * returns that result without changing it. Nothing is stored, so no state is shared and the calls
 * can be made in any order. Because every argument is passed on explicitly, the defaults declared
 * here are the ones that apply for callers of this class.
 */
package mlb.atbat.calendar.fragments

import androidx.navigation.NavDirections
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections

/**
 * The private constructor blocks instances, so the companion functions are the only way in.
 */
public class TeamScheduleCalendarFragmentDirections private constructor() {
  public companion object {
    /**
     * With no arguments this forwards (false, -1, ""); -1 and the empty deep link reach the login
     * action unchanged, because the call passes every value on explicitly.
     */
    public fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen,
        nextDestinationId, nextDestinationDeepLink)

    public fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen,
        nextDestinationId, nextDestinationDeepLink)

    /**
     * A call such as actionGlobalTeamCalendar(5) forwards (5, -1), so leaving out scrollToYear
     * still sends -1.
     */
    public fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    public fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

    /**
     * There are two title/URL pairs, the StringWebView pair and the webView pair, forwarded in the
     * order listed. A positional call has to keep that order, or a title lands in a URL slot.
     */
    public fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
        StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * Unlike the action above, this takes one title and two URLs. The title defaults to a
     * two-character string of single quotes rather than an empty string, and that text is what
     * gets sent when the caller omits it.
     */
    public fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * With no arguments this forwards gamePk 0, gameDate 0L and both EPG arrays as null. mediaId
     * and teamCodeFromVideoDeepLink default to the two-quote string, not "", so code reading them
     * sees two characters.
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
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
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
     * videoStream has no default and must be given. The other four fall back to "mlb", true, null
     * and "" in that order.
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
     * videoStream and parentPageName are both required here. The rest follow in an order that
     * differs from actionGlobalPlayer, so positional calls cannot be copied between the two.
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

    /**
     * Both ids may be null, and null is forwarded as is, so a bare call asks for the game hub with
     * no game or group.
     */
    public fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null):
        NavDirections = MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    public fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    public fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    public fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = "",
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
        gameView, lang)

    /**
     * Takes the same fourteen parameters, with the same defaults, as actionMlbTvGamePk and
     * actionGlobalWatchGamesToMlbTv, but forwards to a different action. An edit to one parameter
     * list usually has to be repeated in the other two.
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
        mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
        parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    public fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * gameTimeInMillis defaults to 0L, so a call that leaves it out forwards the epoch instant,
     * not the current time.
     */
    public fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L):
        NavDirections = MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    /**
     * mbox is required and goes through untouched. Only the full-screen flag has a default.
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
    ): NavDirections = MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug,
        byline, headline, team)

    /**
     * Unlike the login and sign-up actions, this one takes no deep-link string, only the flag and
     * the destination id, which defaults to -1.
     */
    public fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int =
        -1): NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
        nextDestinationId)

    /**
     * Every argument is optional here, including a null videoStream. watchTabKey is a non-null
     * String that defaults to "", whereas the other player actions take a nullable watchTabKey
     * that defaults to null.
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
     * Both millisecond values are required. The MiLB and dark-mode flags default to false.
     */
    public fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false,
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
        todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * Forwards the same fourteen values, with the same defaults, as the scoreboard MLB.TV action,
     * so a bare call sends gamePk 0 and gameDate 0L.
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
      transactionId: String? = null,
    ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate,
        mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
        parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Mirrors actionGlobalPayWall, with a required mbox and isFullScreen defaulting to false, but
     * targets the watch-games paywall action.
     */
    public fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

    public fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
