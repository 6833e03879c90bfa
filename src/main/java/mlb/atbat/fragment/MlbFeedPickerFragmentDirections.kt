/*
 * Builds navigation actions for the feed picker screen by handing each call straight to the
 * matching MobileNavigationDirections factory and returning the NavDirections it produces. The
 * class cannot be instantiated, so callers use only the companion functions. Each function
 * forwards its arguments positionally, in the same order they are declared. Unset optional
 * parameters arrive at the target as their declared defaults: -1 for ids, 0 for game numbers and
 * times, empty strings, or null.
 */
package mlb.atbat.fragment

import androidx.navigation.NavDirections
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections

/**
 * The private constructor blocks instances, so every entry point lives in the companion object and
 * keeps no state between calls.
 */
class MlbFeedPickerFragmentDirections private constructor() {
  companion object {
    /**
     * Called with no arguments, this forwards false, -1 and an empty deep link, so the login
     * action gets no follow-up destination.
     */
    fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId, nextDestinationDeepLink)

    /**
     * Takes the same three parameters and defaults as actionGlobalToLogin, but targets the sign-up
     * action.
     */
    fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId, nextDestinationDeepLink)

    /**
     * Only teamId is required; actionGlobalTeamCalendar(147) forwards (147, -1), passing -1 as
     * scrollToYear.
     */
    fun actionGlobalTeamCalendar(teamId: Int,
        scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

    /**
     * All four parameters are Strings defaulting to empty, and they are forwarded by position.
     * Swapping two of them here or in the target compiles cleanly but routes a title or URL into
     * the wrong argument.
     */
    fun actionGlobalWebViewNavigation(StringWebViewTitleString: String = "", StringWebViewUrlString: String = "",
        webViewTitleString: String = "", webViewUrlString: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString, StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * The three String arguments keep this order at the target: the title first, then
     * StringWebViewUrlString, then webViewUrlString. Because the types match, a reorder would not
     * be caught by the compiler.
     */
    fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
            StringWebViewUrlString, webViewUrlString)

    /**
     * Takes the same fourteen parameters, with the same defaults, as actionScoreboardToMlbTv and
     * actionGlobalWatchGamesToMlbTv. The three differ only in which MobileNavigationDirections
     * action they call. The Epg arrays and teams may be null and are passed on unchanged.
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
    ): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId, videoEpg, audioEpg, awayTeam,
            homeTeam, awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink,
            watchTabKey, teamCodeFromDeepLink, transactionId)

    fun actionMlbTvToMockLocationDenial(): NavDirections = MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    fun actionGlobalStandingsFragment(): NavDirections = MobileNavigationDirections.actionGlobalStandingsFragment()

    fun actionGlobalMlbNetworkFragment(): NavDirections = MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    /**
     * With no argument, teamName is forwarded as an empty string.
     */
    fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections = MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * videoStream is the one required argument. By default selectedTeam is "mlb" and hideBottomNav
     * is true.
     */
    fun actionPlayHighlight(
      videoStream: MlbVideoStream,
      selectedTeam: String = "mlb",
      hideBottomNav: Boolean = true,
      watchTabKey: String? = null,
      parentPageName: String = ""
    ): NavDirections = MobileNavigationDirections.actionPlayHighlight(videoStream, selectedTeam, hideBottomNav,
            watchTabKey, parentPageName)

    /**
     * Both videoStream and parentPageName are required here, and parentPageName comes second. That
     * order differs from actionPlayHighlight, where parentPageName comes last and has a default.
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
    ): NavDirections = MobileNavigationDirections.actionPlaySvod(videoStream, parentPageName, watchTabKey, streamElement,
            teamId, team, slugFromDeepLink, selectedTeam, hideBottomNav)

    fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

    /**
     * Either id may be omitted; omitted ids are forwarded as null, not as an empty string.
     */
    fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
        MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    /**
     * Omitting teamId forwards -1, the same default used by actionToTeamPage on the next function.
     */
    fun actionToTeamsPage(teamId: Int = -1): NavDirections = MobileNavigationDirections.actionToTeamsPage(teamId)

    fun actionToTeamPage(teamId: Int = -1): NavDirections = MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * All four parameters are Strings, so gamePk is a String here. The MlbTv actions take gamePk
     * as an Int.
     */
    fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = ""
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab, gameView, lang)

    /**
     * Has the same parameter list as actionMlbTvGamePk but goes through the scoreboard action. A
     * parameter change to one of the three MlbTv builders needs the same change in the other two
     * to keep call sites interchangeable.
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
    ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId, videoEpg, audioEpg,
            awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink,
            watchTabKey, teamCodeFromDeepLink, transactionId)

    fun actionScoreboardToMockLocationDenial(): NavDirections = MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * Both values default to zero. A call that sets only gamePk forwards 0L as gameTimeInMillis.
     */
    fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L): NavDirections =
        MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    /**
     * mbox has no default, so every caller must supply it. isFullScreen falls back to false.
     */
    fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so callers must pass it, even if only as null.
     */
    fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId, teamAbbreviation, article)

    /**
     * Only slug is required; url, byline, headline and team are forwarded as null when omitted.
     */
    fun actionGlobalToNewsArticle(
      slug: String,
      url: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline, headline, team)

    /**
     * Uses the same nullable trailing fields as actionGlobalToNewsArticle, but here contentUrl is
     * required and slug is optional.
     */
    fun actionGlobalToVideo(
      contentUrl: String,
      url: String? = null,
      slug: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null
    ): NavDirections = MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline, headline, team)

    /**
     * Unlike actionGlobalToLogin, this takes no deep-link argument; only the destination id is
     * forwarded.
     */
    fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen, nextDestinationId)

    /**
     * Unlike the highlight and svod builders, videoStream is nullable here and defaults to null.
     * watchTabKey is a non-null String that defaults to empty, where those builders use null.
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
    ): NavDirections = MobileNavigationDirections.actionGlobalPlayer(videoStream, streamElement, watchTabKey, teamId, team,
            slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav)

    /**
     * Both time values are required Longs; the two Boolean flags default to false.
     */
    fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
            todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * This is the third builder with the fourteen MlbTv parameters, targeting the watch-games
     * action.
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
    ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate, mediaId, videoEpg,
            audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
            teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Forwards the same two arguments as actionGlobalPayWall, but through the watch-games paywall
     * action.
     */
    fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

    /**
     * Takes no arguments and only returns the action that MobileNavigationDirections builds.
     */
    fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
