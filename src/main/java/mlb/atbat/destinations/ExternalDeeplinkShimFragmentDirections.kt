/*
 * Provides one factory function per navigation action, each returning a NavDirections by calling
 * the function of the same name on MobileNavigationDirections. Every argument is passed on
 * unchanged and in declaration order, so nothing is computed or stored here. The only behavior
 * this code adds is its default values, which let call sites leave arguments out.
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
 * The private constructor blocks instances, so the functions are reached only through the
 * companion, as in ExternalDeeplinkShimFragmentDirections.actionGlobalSettings().
 */
class ExternalDeeplinkShimFragmentDirections private constructor() {
  companion object {
    /**
     * Omitted arguments arrive at the callee as false, -1 and an empty string; any special meaning
     * of -1 is decided by MobileNavigationDirections, not here.
     */
    fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    /**
     * Has the same parameters and defaults as actionGlobalToLogin, so a change to one signature
     * should be mirrored in the other to keep call sites interchangeable.
     */
    fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    /**
     * Only teamId is required; scrollToYear falls back to -1 when omitted.
     */
    fun actionGlobalTeamCalendar(
      teamId: Int,
      scrollToYear: Int = -1,
    ): NavDirections = MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

    /**
     * The four strings are forwarded as separate positional arguments, and setting one does not
     * fill another: passing only webViewUrlString leaves StringWebViewUrlString as an empty
     * string.
     */
    fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
        StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * Unlike the URL parameters, the title defaults to a two-character string of apostrophes
     * rather than an empty one, so isEmpty() on an omitted title is false. The parameter order
     * also differs from actionGlobalWebViewNavigation.
     */
    fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "\'\'",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * All fourteen parameters are optional. mediaId and teamCodeFromVideoDeepLink default to
     * two-apostrophe strings, while the nullable ones default to null. The arrays are passed as
     * references, not copied. actionScoreboardToMlbTv and actionGlobalWatchGamesToMlbTv take the
     * identical list and differ only in the function they call.
     */
    fun actionMlbTvGamePk(
      gamePk: Int = 0,
      gameDate: Long = 0,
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
      transactionId: String? = null,
    ): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    fun actionMlbTvToMockLocationDenial(): NavDirections = MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    fun actionGlobalStandingsFragment(): NavDirections = MobileNavigationDirections.actionGlobalStandingsFragment()

    fun actionGlobalMlbNetworkFragment(): NavDirections = MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * videoStream has no default. The other arguments fall back to selectedTeam "mlb" and a hidden
     * bottom bar.
     */
    fun actionPlayHighlight(
      videoStream: MlbVideoStream,
      selectedTeam: String = "mlb",
      hideBottomNav: Boolean = true,
      watchTabKey: String? = null,
      parentPageName: String = "",
    ): NavDirections = MobileNavigationDirections.actionPlayHighlight(videoStream, selectedTeam,
        hideBottomNav, watchTabKey, parentPageName)

    /**
     * Here parentPageName is required and sits second in the list, while actionPlayHighlight gives
     * it a default and places it last. Positional callers moving between the two must reorder
     * their arguments.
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
      hideBottomNav: Boolean = true,
    ): NavDirections = MobileNavigationDirections.actionPlaySvod(videoStream, parentPageName, watchTabKey, streamElement,
        teamId, team, slugFromDeepLink, selectedTeam, hideBottomNav)

    fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

    /**
     * Both identifiers are optional strings and pass null when omitted.
     */
    fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
        MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    /**
     * actionToTeamsPage and actionToTeamPage have the same shape and default, -1. They differ only
     * in the function they forward to.
     */
    fun actionToTeamsPage(teamId: Int = -1): NavDirections = MobileNavigationDirections.actionToTeamsPage(teamId)

    fun actionToTeamPage(teamId: Int = -1): NavDirections = MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * gamePk is a String here but an Int in the MlbTv actions, so a caller holding 12345 must pass
     * "12345".
     */
    fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = "",
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab, gameView, lang)

    fun actionScoreboardToMlbTv(
      gamePk: Int = 0,
      gameDate: Long = 0,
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
      transactionId: String? = null,
    ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * Both arguments fall back to zero, gamePk 0 and gameTimeInMillis 0L.
     */
    fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0): NavDirections =
        MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    /**
     * mbox has no default, so every call must supply it.
     */
    fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so callers must write it out even when passing
     * null.
     */
    fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId, teamAbbreviation, article)

    /**
     * Only slug is required; the remaining fields are null unless given.
     */
    fun actionGlobalToNewsArticle(
      slug: String,
      url: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null,
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline, headline, team)

    /**
     * contentUrl is required here, and slug is optional, unlike in actionGlobalToNewsArticle.
     */
    fun actionGlobalToVideo(
      contentUrl: String,
      url: String? = null,
      slug: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null,
    ): NavDirections = MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline, headline, team)

    /**
     * Unlike actionGlobalToLogin, this action takes no deep-link string, only the full-screen flag
     * and nextDestinationId.
     */
    fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1):
        NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen, nextDestinationId)

    /**
     * videoStream may be null here, and watchTabKey is a non-null String defaulting to an empty
     * string. In actionPlaySvod the same key is String? defaulting to null, so the two cannot be
     * swapped without adjusting these arguments.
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
      hideBottomNav: Boolean = true,
    ): NavDirections = MobileNavigationDirections.actionGlobalPlayer(videoStream, streamElement, watchTabKey, teamId,
        team, slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav)

    /**
     * Both time values are Long and required. The two Boolean flags default to false.
     */
    fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false,
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis, todayButtonReturnValue,
        forceDarkMode, includeMiLBGames)

    /**
     * Takes the same fourteen parameters and defaults as actionMlbTvGamePk, forwarded in the same
     * order.
     */
    fun actionGlobalWatchGamesToMlbTv(
      gamePk: Int = 0,
      gameDate: Long = 0,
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
      transactionId: String? = null,
    ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate, mediaId, videoEpg,
        audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink,
        watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Has the same shape as actionGlobalPayWall: a required mbox and an optional full-screen flag.
     */
    fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

    /**
     * Takes no arguments, so it always produces the same NavDirections call.
     */
    fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
