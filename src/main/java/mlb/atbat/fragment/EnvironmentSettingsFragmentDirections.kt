/*
 * Supplies the navigation actions the environment settings screen can take, each as a
 * NavDirections value ready to pass to a NavController. One action, backToSettings, is built here
 * from a resource id and takes no arguments. Every other function passes its arguments, in the
 * same order, to the function of the same name on MobileNavigationDirections. Nothing keeps state,
 * and each call builds a new value.
 */
package mlb.atbat.fragment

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
 * The constructor is private, so the class is never instantiated and callers use the companion
 * functions through the class name, e.g. EnvironmentSettingsFragmentDirections.backToSettings().
 */
class EnvironmentSettingsFragmentDirections private constructor() {
  public companion object {
    /**
     * Needs no arguments, so ActionOnlyNavDirections is enough: it reports R.id.back_to_settings
     * as the action id and an empty argument bundle. The id comes from the uicomponents R class,
     * not from this package.
     */
    public fun backToSettings(): NavDirections = ActionOnlyNavDirections(R.id.back_to_settings)

    /**
     * Every argument is passed on explicitly, so the defaults declared here (false, -1, empty deep
     * link) are what MobileNavigationDirections receives. Its own defaults never apply through
     * this path.
     */
    public fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    /**
     * Same parameters and defaults as actionGlobalToLogin, but it forwards to the sign-up action
     * instead.
     */
    public fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen,
        nextDestinationId, nextDestinationDeepLink)

    /**
     * teamId has no default and must be given. scrollToYear is passed on as -1 unless the caller
     * sets it.
     */
    public fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    public fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

    /**
     * All four strings are positional in the forwarded call, so the title and URL pairs reach
     * MobileNavigationDirections in exactly this declared order.
     */
    public fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
        StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * The default for webViewTitleString is a two-character string of apostrophes, not an empty
     * string, while both URL parameters default to empty.
     */
    public fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * actionScoreboardToMlbTv and actionGlobalWatchGamesToMlbTv take the same fourteen parameters
     * with the same defaults and differ only in the action they forward to. Here mediaId and
     * teamCodeFromVideoDeepLink default to a two-apostrophe string, numeric fields default to 0,
     * and the nullable fields default to null.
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

    /**
     * Takes no arguments and returns whatever MobileNavigationDirections builds for this action.
     */
    public fun actionMlbTvToMockLocationDenial(): NavDirections = MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    public fun actionGlobalStandingsFragment(): NavDirections = MobileNavigationDirections.actionGlobalStandingsFragment()

    public fun actionGlobalMlbNetworkFragment(): NavDirections = MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    /**
     * teamName is forwarded as an empty string when omitted.
     */
    public fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * videoStream must be supplied. selectedTeam defaults to "mlb" and hideBottomNav to true, and
     * both are forwarded unchanged.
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
     * Unlike actionPlayHighlight, parentPageName has no default here. The parameter order also
     * differs from actionGlobalPlayer, so named arguments guard against mixing the two up.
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
     * Either id may be null, and both are forwarded as given, including when both are null.
     */
    public fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null):
        NavDirections = MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    /**
     * Forwards to actionToTeamsPage. The next function looks almost the same but forwards to
     * actionToTeamPage, a separate action.
     */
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
      lang: String = "",
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
        gameView, lang)

    /**
     * Second of the three MLB.TV variants. It has the same parameter list as actionMlbTvGamePk and
     * forwards to the scoreboard action.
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
    ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    public fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * Both values default to zero when omitted.
     */
    public fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L):
        NavDirections = MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk,
        gameTimeInMillis)

    /**
     * mbox has no default and must be given.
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

    /**
     * Only slug is required. The other four values default to null and are forwarded in this
     * order.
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
     * contentUrl is required. slug here is optional, unlike in actionGlobalToNewsArticle.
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
     * Unlike the login and sign-up actions, it takes no deep-link string, only the full-screen
     * flag and the next destination id.
     */
    public fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1):
        NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
        nextDestinationId)

    /**
     * Here videoStream is optional, and watchTabKey is a non-null String that defaults to empty,
     * unlike the nullable watchTabKey in the other player actions.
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
     * Both time values are required. The two flags default to false.
     */
    public fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false,
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
        todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * Third MLB.TV variant, with the same fourteen parameters and defaults, forwarded to the
     * watch-games action.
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
        parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink,
        transactionId)

    /**
     * Same parameters and defaults as actionGlobalPayWall, forwarded to the watch-games paywall
     * action.
     */
    public fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox,
        isFullScreen)

    /**
     * Takes no arguments and simply forwards to MobileNavigationDirections.
     */
    public fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
