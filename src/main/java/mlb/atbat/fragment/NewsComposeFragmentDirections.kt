/*
 * Builds the NavDirections objects that the news screen uses to move to other destinations, each
 * holding an action id and an argument Bundle. Only the article action is defined here:
 * actionToArticle wraps its five optional strings in the private ActionToArticle class, which
 * packs them into a Bundle under fixed keys. Every other factory forwards its arguments unchanged
 * and in the same order to the same-named factory on MobileNavigationDirections and returns that
 * result. No state is shared between calls, and each call returns a new directions object.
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
 * The private constructor means no instance can be created, so callers use the companion factories
 * directly on the class name.
 */
class NewsComposeFragmentDirections private constructor() {
  /**
   * Each factory's defaults apply only when the caller leaves an argument out, and the chosen
   * value is then passed along as is.
   */
  companion object {
    /**
     * Unlike actionGlobalToNewsArticle, every argument here is optional, so actionToArticle() with
     * no arguments is valid and yields a Bundle whose five keys all map to null.
     */
    public fun actionToArticle(
      url: String? = null,
      slug: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null,
    ): NavDirections = ActionToArticle(url, slug, byline, headline, team)

    /**
     * Login and sign-up take the same three arguments with the same defaults, so a call with no
     * arguments passes false, -1 and the empty string.
     */
    public fun actionGlobalToLogin(
        isFullScreen: Boolean = false,
        nextDestinationId: Int = -1,
        nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    public fun actionGlobalToSignUp(
        isFullScreen: Boolean = false,
        nextDestinationId: Int = -1,
        nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    /**
     * teamId has no default and must be supplied, while scrollToYear falls back to -1.
     */
    public fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    public fun actionGlobalSettings(): NavDirections =
        MobileNavigationDirections.actionGlobalSettings()

    /**
     * The four strings are passed by position, and two pairs of names differ only by prefix, so
     * swapping parameters here without matching the callee would send a title into a URL slot with
     * no type error.
     */
    public fun actionGlobalWebViewNavigation(
        StringWebViewTitleString: String = "",
        StringWebViewUrlString: String = "",
        webViewTitleString: String = "",
        webViewUrlString: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
        StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * Its title default differs from its URL defaults and is forwarded exactly as written.
     */
    public fun actionGlobalWebViewNoBottomNavbarNavigation(
        webViewTitleString: String = "''",
        StringWebViewUrlString: String = "",
        webViewUrlString: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * Fourteen arguments are forwarded by position, and several share a type (String and String?),
     * so reordering them here without also reordering the callee would put values in the wrong
     * fields without any compile error.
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
    ): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId, videoEpg,
        audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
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
     * videoStream is the only required argument, and selectedTeam defaults to "mlb" with the
     * bottom navigation hidden.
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
     * parentPageName is required here but defaults to "" in actionPlayHighlight and
     * actionGlobalPlayer, and its argument order differs from theirs, so copying a call between
     * them needs care.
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

    public fun actionToLabsGraph(): NavDirections =
        MobileNavigationDirections.actionToLabsGraph()

    /**
     * Both ids are nullable strings, so passing them in the wrong order still compiles.
     */
    public fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
        MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    public fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    public fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * Here gamePk is a String defaulting to "", while the MLB.TV actions take it as an Int
     * defaulting to 0.
     */
    public fun actionScoreboardToGameday(
        gamePk: String = "",
        selectedTab: String = "",
        gameView: String = "",
        lang: String = "",
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
        gameView, lang)

    /**
     * Has the same fourteen parameters and defaults as actionMlbTvGamePk and
     * actionGlobalWatchGamesToMlbTv, but forwards to a different callee.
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
     * gameTimeInMillis is a Long, and with the default 0L it passes zero milliseconds.
     */
    public fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L):
        NavDirections = MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    /**
     * mbox is required, and isFullScreen defaults to false; actionGlobalWatchGamesToPaywall has
     * the same signature.
     */
    public fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so callers must pass it explicitly, even if the
     * value is null.
     */
    public fun actionGlobalToNewsIndex(
        selectedTeam: Team?,
        teamId: Int = -1,
        teamAbbreviation: String = "",
        article: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId,
        teamAbbreviation, article)

    /**
     * slug is required here and comes first, whereas actionToArticle takes url first and leaves
     * slug optional.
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
     * contentUrl is required, and it comes before the same five optional strings that the article
     * actions take.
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

    public fun actionGlobalToAccountConnect(isFullScreen: Boolean = false,
        nextDestinationId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
        nextDestinationId)

    /**
     * Unlike actionPlaySvod, videoStream may be null and watchTabKey is a non-null String
     * defaulting to "".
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
     * The two Long arguments are required and adjacent, so swapping selectedTimeInMillis and
     * todayButtonReturnValue would compile but change which date is selected.
     */
    public fun actionGlobalDatePicker(
        selectedTimeInMillis: Long,
        todayButtonReturnValue: Long,
        forceDarkMode: Boolean = false,
        includeMiLBGames: Boolean = false,
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
        todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * Shares its parameter list with actionScoreboardToMlbTv and actionMlbTvGamePk, and differs
     * from them only in the callee.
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

    public fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

    public fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }

  /**
   * As a data class it compares by its five fields, so two instances built from equal strings are
   * equal and hash the same.
   */
  private data class ActionToArticle(
    public val url: String? = null,
    public val slug: String? = null,
    public val byline: String? = null,
    public val headline: String? = null,
    public val team: String? = null,
  ) : NavDirections {
    /**
     * actionId is a fixed resource id and is not a constructor property, so it takes no part in
     * equals, hashCode or copy.
     */
    public override val actionId: Int = R.id.action_to_article

    /**
     * The getter runs on each access, so changes made to a returned Bundle never affect later
     * reads or the stored fields.
     */
    public override val arguments: Bundle
      get() {
        // For example, with url = "u" and every other field null, the Bundle holds five keys, and
        // only "url" has a non-null value.
        val result = Bundle()
        // putString stores the key even when the value is null, so a receiver calling getString on
        // any of these keys gets null for a field left unset.
        result.putString("url", this.url)
        result.putString("slug", this.slug)
        result.putString("byline", this.byline)
        result.putString("headline", this.headline)
        result.putString("team", this.team)
        return result
      }
  }
}
