/*
 * Supplies navigation actions as NavDirections values that a NavController can navigate with. Only
 * actionToHome builds its value here, as an argument-free ActionOnlyNavDirections on
 * R.id.action_to_home. Every other function passes its arguments unchanged, in the same positional
 * order, to the matching MobileNavigationDirections function and returns that result. No state is
 * kept, so the functions can be called in any order. Kotlin default arguments are filled in before
 * forwarding, so the defaults written here are what the receiving side gets when a caller omits a
 * value.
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
 * The private constructor means no instance can exist; callers use the companion functions
 * directly, for example CreateAccountSuccessFragmentDirections.actionToHome().
 */
class CreateAccountSuccessFragmentDirections private constructor() {
  companion object {
    public fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_to_home)

    /**
     * A call with no arguments forwards false, -1 and "" as real values rather than leaving them
     * unset.
     */
    public fun actionGlobalToLogin(isFullScreen: Boolean = false, nextDestinationId: Int = -1,
        nextDestinationDeepLink: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    public fun actionGlobalToSignUp(isFullScreen: Boolean = false, nextDestinationId: Int = -1,
        nextDestinationDeepLink: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    /**
     * teamId has no default and must always be supplied; scrollToYear falls back to -1.
     */
    public fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    public fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

    /**
     * All four parameters are Strings passed by position, two for titles and two for URLs. A
     * caller that swaps two of them positionally still compiles, so named arguments are the only
     * guard against a mix-up.
     */
    public fun actionGlobalWebViewNavigation(StringWebViewTitleString: String = "",
        StringWebViewUrlString: String = "", webViewTitleString: String = "",
        webViewUrlString: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
        StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * The title default is a two-character string of apostrophes, not empty, while both URL
     * parameters default to "".
     */
    public fun actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString: String = "''",
        StringWebViewUrlString: String = "", webViewUrlString: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * mediaId and teamCodeFromVideoDeepLink default to two apostrophe characters, while
     * parentPageName defaults to "". Both arrays, both teams and the last three Strings default to
     * null, and the numbers default to 0. The parameter list matches actionScoreboardToMlbTv and
     * actionGlobalWatchGamesToMlbTv, but each calls a different action.
     */
    public fun actionMlbTvGamePk(gamePk: Int = 0, gameDate: Long = 0L, mediaId: String = "''",
        videoEpg: Array<ParcelableGameEpg>? = null, audioEpg: Array<AudioGameStream>? = null,
        awayTeam: Team? = null, homeTeam: Team? = null, awayTeamPriority: Int = 0,
        homeTeamPriority: Int = 0, parentPageName: String = "", teamCodeFromVideoDeepLink: String =
        "''", watchTabKey: String? = null, teamCodeFromDeepLink: String? = null,
        transactionId: String? = null): NavDirections =
        MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId, videoEpg, audioEpg,
        awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Takes no arguments, like the standings, network and labs actions, so its result depends only
     * on the action it forwards to.
     */
    public fun actionMlbTvToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    public fun actionGlobalStandingsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalStandingsFragment()

    public fun actionGlobalMlbNetworkFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    public fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * videoStream is the only required argument. With only a stream given, this forwards
     * selectedTeam "mlb", hideBottomNav true, a null watchTabKey and an empty parentPageName.
     */
    public fun actionPlayHighlight(videoStream: MlbVideoStream, selectedTeam: String = "mlb",
        hideBottomNav: Boolean = true, watchTabKey: String? = null, parentPageName: String = ""): NavDirections =
        MobileNavigationDirections.actionPlayHighlight(videoStream, selectedTeam, hideBottomNav,
        watchTabKey, parentPageName)

    /**
     * Unlike actionPlayHighlight, parentPageName is required here and sits second. The parameter
     * order differs from actionPlayHighlight, so named arguments keep calls correct when switching
     * between the two.
     */
    public fun actionPlaySvod(videoStream: MlbVideoStream, parentPageName: String,
        watchTabKey: String? = null, streamElement: StreamElement? = null, teamId: Int = -1,
        team: String? = null, slugFromDeepLink: String? = null, selectedTeam: String = "mlb",
        hideBottomNav: Boolean = true): NavDirections = MobileNavigationDirections.actionPlaySvod(videoStream,
        parentPageName, watchTabKey, streamElement, teamId, team, slugFromDeepLink, selectedTeam,
        hideBottomNav)

    public fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

    /**
     * Both ids are nullable with null defaults, so the call can be made with no arguments at all.
     */
    public fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
        MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    public fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    public fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * gamePk is a String here, defaulting to "", while the MLB.TV actions take it as an Int
     * defaulting to 0.
     */
    public fun actionScoreboardToGameday(gamePk: String = "", selectedTab: String = "", gameView: String =
        "", lang: String = ""): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk,
        selectedTab, gameView, lang)

    public fun actionScoreboardToMlbTv(gamePk: Int = 0, gameDate: Long = 0L, mediaId: String = "''",
        videoEpg: Array<ParcelableGameEpg>? = null, audioEpg: Array<AudioGameStream>? = null,
        awayTeam: Team? = null, homeTeam: Team? = null, awayTeamPriority: Int = 0,
        homeTeamPriority: Int = 0, parentPageName: String = "", teamCodeFromVideoDeepLink: String =
        "''", watchTabKey: String? = null, teamCodeFromDeepLink: String? = null,
        transactionId: String? = null): NavDirections =
        MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId, videoEpg,
        audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    public fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * Both values default to zero, so a bare call forwards gamePk 0 and gameTimeInMillis 0L.
     */
    public fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L):
        NavDirections = MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    /**
     * mbox has no default, so every caller must pass it; only isFullScreen falls back to false.
     */
    public fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so callers must still pass it explicitly, even
     * when the value is null.
     */
    public fun actionGlobalToNewsIndex(selectedTeam: Team?, teamId: Int = -1, teamAbbreviation: String =
        "", article: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId, teamAbbreviation,
        article)

    /**
     * slug is the only required value; url, byline, headline and team forward null when omitted.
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
     * contentUrl is required and comes before slug, unlike actionGlobalToNewsArticle, where slug
     * comes first.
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
     * Unlike the login and sign-up actions, this takes no deep-link string, only the flag and a
     * destination id defaulting to -1.
     */
    public fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int =
        -1): NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
        nextDestinationId)

    /**
     * videoStream is optional here and defaults to null, and watchTabKey is a non-null String
     * defaulting to "". In actionPlayHighlight and actionPlaySvod, the stream is required and
     * watchTabKey is nullable.
     */
    public fun actionGlobalPlayer(videoStream: MlbVideoStream? = null, streamElement: StreamElement? =
        null, watchTabKey: String = "", teamId: Int = -1, team: String? = null, slugFromDeepLink:
        String? = null, parentPageName: String = "", selectedTeam: String = "mlb", hideBottomNav: Boolean =
        true): NavDirections = MobileNavigationDirections.actionGlobalPlayer(videoStream, streamElement,
        watchTabKey, teamId, team, slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav)

    /**
     * Both time values are required Longs, so a caller must supply the current selection and the
     * value used for today; the two flags default to false.
     */
    public fun actionGlobalDatePicker(
        selectedTimeInMillis: Long,
        todayButtonReturnValue: Long,
        forceDarkMode: Boolean = false,
        includeMiLBGames: Boolean = false
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
        todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * Same parameters and defaults as actionMlbTvGamePk, but it forwards to the watch-games action
     * instead.
     */
    public fun actionGlobalWatchGamesToMlbTv(gamePk: Int = 0, gameDate: Long = 0L, mediaId: String =
        "''", videoEpg: Array<ParcelableGameEpg>? = null, audioEpg: Array<AudioGameStream>? = null,
        awayTeam: Team? = null, homeTeam: Team? = null, awayTeamPriority: Int = 0,
        homeTeamPriority: Int = 0, parentPageName: String = "", teamCodeFromVideoDeepLink: String = "''",
        watchTabKey: String? = null, teamCodeFromDeepLink: String? = null, transactionId: String? = null):
        NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate, mediaId,
        videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Has the same shape as actionGlobalPayWall, with mbox required and isFullScreen defaulting to
     * false, but targets the watch-games paywall action.
     */
    public fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

    public fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
