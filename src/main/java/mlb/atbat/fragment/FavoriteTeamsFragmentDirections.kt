/*
 * Builds the navigation actions that the favorite-teams screen can fire, each one returned as a
 * NavDirections for a NavController to run. One action with no arguments is built here directly
 * from its resource id. Every other function forwards its arguments, in order, to the same-named
 * function on MobileNavigationDirections, so those global and scoreboard actions behave the same
 * from this screen as elsewhere. No state is held; each call returns a new directions object.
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
 * The constructor is private, so there are no instances; callers reach every action through the
 * companion, for example FavoriteTeamsFragmentDirections.actionGlobalSettings().
 */
class FavoriteTeamsFragmentDirections private constructor() {
  companion object {
    /**
     * This is the only action not routed through MobileNavigationDirections: it wraps the id from
     * the uicomponents R class in an ActionOnlyNavDirections, which carries no argument bundle.
     */
    fun actionFavoriteTeamsToToScoreboard(): NavDirections =
        ActionOnlyNavDirections(R.id.action_favorite_teams_to_to_scoreboard)

    /**
     * Every argument is passed explicitly, so the defaults declared here (false, -1 and an empty
     * string) are the ones a caller gets when it leaves them out. The sign-up action below takes
     * the same three arguments with the same defaults.
     */
    fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen,
                                                                      nextDestinationId,
                                                                      nextDestinationDeepLink)

    fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen,
                                                                       nextDestinationId,
                                                                       nextDestinationDeepLink)

    fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

    /**
     * The four strings are forwarded by position. Reordering these parameters or the call would
     * still compile but would send titles and URLs into the wrong slots.
     */
    fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
            StringWebViewUrlString,
            webViewTitleString, webViewUrlString)

    /**
     * webViewTitleString defaults to a two-character string of single quotes, not an empty string,
     * so a caller that leaves it out still passes a non-empty title.
     */
    fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
            StringWebViewUrlString, webViewUrlString)

    /**
     * This 14-parameter signature appears three times in this object, with identical defaults;
     * actionScoreboardToMlbTv and actionGlobalWatchGamesToMlbTv differ only in the action they
     * forward to. mediaId and teamCodeFromVideoDeepLink default to a quoted pair rather than to
     * empty. The mix of nullable and non-null strings must stay aligned with the forwarded call,
     * since all are passed by position.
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
      transactionId: String? = null,
    ): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId,
            videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
            parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink,
            transactionId)

    fun actionMlbTvToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    fun actionGlobalStandingsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalStandingsFragment()

    fun actionGlobalMlbNetworkFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * Only videoStream is required. selectedTeam defaults to "mlb" and hideBottomNav to true, so a
     * plain call such as actionPlayHighlight(stream) hides the bottom bar.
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
     * Unlike actionPlayHighlight, parentPageName has no default here and must be supplied together
     * with videoStream.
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
            watchTabKey, streamElement, teamId, team, slugFromDeepLink, selectedTeam,
            hideBottomNav)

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
      lang: String = "",
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
            gameView, lang)

    /**
     * Same parameters and defaults as actionMlbTvGamePk; if one signature changes, keeping the
     * other two in step keeps the MLB.TV entry points consistent.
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
      transactionId: String? = null,
    ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId,
            videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
            parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink,
            transactionId)

    fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * Both arguments default to zero, so a bare call forwards gamePk 0 and a time of 0
     * milliseconds.
     */
    fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L): NavDirections =
        MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    /**
     * mbox has no default and must always be given; the watch-games paywall action near the end
     * takes the same pair.
     */
    fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so a caller must write null explicitly when
     * there is no team, while the other three fall back to -1 and empty strings.
     */
    fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId,
            teamAbbreviation, article)

    /**
     * Only slug is required; the remaining article fields are nullable and default to null.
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
     * contentUrl is the one required argument; slug moves to an optional position here, unlike in
     * the news-article action.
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
     * Two arguments only; unlike login and sign-up there is no deep-link string to forward.
     */
    fun actionGlobalToAccountConnect(isFullScreen: Boolean = false,
        nextDestinationId: Int = -1): NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
            nextDestinationId)

    /**
     * The general player variant makes videoStream optional and watchTabKey a non-null string that
     * defaults to empty, whereas actionPlaySvod requires the stream and leaves watchTabKey
     * nullable. The positional order also differs, with streamElement second.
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
            watchTabKey, teamId, team, slugFromDeepLink, parentPageName, selectedTeam,
            hideBottomNav)

    /**
     * Both time values are required longs in milliseconds; the two flags default to false.
     */
    fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false,
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
            todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * Third copy of the MLB.TV argument list, forwarded to the watch-games action rather than the
     * scoreboard or game-pk one.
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
      transactionId: String? = null,
    ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate,
            mediaId, videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
            parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink,
            transactionId)

    /**
     * Mirrors actionGlobalPayWall: mbox is required and isFullScreen defaults to false, but the
     * call is forwarded to the watch-games action.
     */
    fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false): NavDirections
            = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

    /**
     * Takes no arguments, so the returned directions carry only the destination that the forwarded
     * action resolves to.
     */
    fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
