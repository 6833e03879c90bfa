/*
 * Builds the navigation actions that can be taken from the team page, each returned as a
 * NavDirections. Every function passes its arguments unchanged, in the same order, to the function
 * of the same name on MobileNavigationDirections, so action IDs, destinations and argument bundles
 * are all decided there. Nothing here holds state, so the functions can be called in any order and
 * as often as needed.
 */
package mlb.atbat.destinations

import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections

/**
 * The private constructor blocks instances, so the companion functions are the only way in and are
 * called on the class name.
 */
class TeamPageFragmentDirections private constructor() {
  companion object {
    /**
     * Kotlin fills in the defaults here, at this call, so the forwarded call always gets all three
     * values, with nextDestinationId as -1 and nextDestinationDeepLink as an empty string when the
     * caller leaves them out.
     */
    fun actionGlobalToLogin(
      isFullScreen: Boolean = false, @IdRes nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen,
        nextDestinationId, nextDestinationDeepLink)

    /**
     * Takes the same three parameters and defaults as actionGlobalToLogin, but forwards them to
     * the sign-up action.
     */
    fun actionGlobalToSignUp(
      isFullScreen: Boolean = false, @IdRes nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen,
        nextDestinationId, nextDestinationDeepLink)

    /**
     * teamId has no default and must be given; scrollToYear falls back to -1 when omitted.
     */
    fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

    /**
     * Takes two pairs of title and URL strings, all defaulting to empty, and forwards all four
     * even when only one pair is set.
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
     * This variant takes one title and two URL strings, and the title's default differs from the
     * URL defaults.
     */
    fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = ""
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
            StringWebViewUrlString, webViewUrlString)

    /**
     * Its fourteen parameters match those of actionScoreboardToMlbTv and
     * actionGlobalWatchGamesToMlbTv in name, type, default and order. Only the
     * MobileNavigationDirections function they forward to differs.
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
      transactionId: String? = null,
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
     * videoStream is the only required argument; without overrides the call forwards selectedTeam
     * as "mlb", hideBottomNav as true, watchTabKey as null and parentPageName as empty.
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
     * Unlike actionPlayHighlight, parentPageName has no default here, so every caller must supply
     * it. It is forwarded second, right after videoStream.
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
    ): NavDirections = MobileNavigationDirections.actionPlaySvod(videoStream, parentPageName,
        watchTabKey, streamElement, teamId, team, slugFromDeepLink, selectedTeam, hideBottomNav)

    fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

    /**
     * Both IDs are nullable strings that default to null, so a bare call forwards two nulls.
     */
    fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
        MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * gamePk is a String here, defaulting to empty, while the MlbTv actions take it as an Int
     * defaulting to 0.
     */
    fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = "",
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
        gameView, lang)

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
      transactionId: String? = null,
    ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate,
        mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
        parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink,
        transactionId)

    fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * Both values default to zero, so a bare call forwards gamePk 0 and gameTimeInMillis 0.
     */
    fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0): NavDirections =
        MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    /**
     * mbox has no default and must always be supplied; isFullScreen is false unless set.
     */
    fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable yet has no default, so callers must pass it explicitly, null
     * included, while the other three arguments can be left out.
     */
    fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId,
        teamAbbreviation, article)

    /**
     * Only slug is required; the other four strings default to null and are forwarded as such.
     */
    fun actionGlobalToNewsArticle(
      slug: String,
      url: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null,
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline,
        headline, team)

    /**
     * contentUrl is required, and slug comes third here, after url, so positional callers must
     * keep that order.
     */
    fun actionGlobalToVideo(
      contentUrl: String,
      url: String? = null,
      slug: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null,
    ): NavDirections = MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline,
        headline, team)

    /**
     * Unlike the login and sign-up actions, this one takes no deep-link string and forwards only
     * the two values.
     */
    fun actionGlobalToAccountConnect(
      isFullScreen: Boolean = false,
      @IdRes nextDestinationId: Int = -1
    ): NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
        nextDestinationId)

    /**
     * videoStream is nullable here, unlike in actionPlayHighlight and actionPlaySvod. watchTabKey
     * is a non-null String defaulting to empty, where those actions use a nullable one defaulting
     * to null.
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
    ): NavDirections = MobileNavigationDirections.actionGlobalPlayer(videoStream, streamElement,
        watchTabKey, teamId, team, slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav)

    /**
     * Both millisecond values are required; the two flags default to false.
     */
    fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false,
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
        todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * The parameter list is the same as actionMlbTvGamePk's, so a call can be switched between the
     * two without changing its arguments.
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
      transactionId: String? = null,
    ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk,
        gameDate, mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority,
        homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink, watchTabKey,
        teamCodeFromDeepLink, transactionId)

    /**
     * Its signature is identical to actionGlobalPayWall's, but it forwards to the separate
     * watch-games paywall action.
     */
    fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

    /**
     * Takes no arguments; it just returns the action built by MobileNavigationDirections.
     */
    fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
