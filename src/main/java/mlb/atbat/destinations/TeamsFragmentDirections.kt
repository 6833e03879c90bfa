/*
 * Builds the NavDirections values that the teams screen hands to Android navigation, one per
 * action it can trigger. The action for watching from the teams screen is built here: a private
 * data class holds its arguments and packs them into a Bundle when asked. Every other function
 * forwards its arguments, in the same order, to the function of the same name on
 * MobileNavigationDirections and returns that result unchanged. No state is shared between calls;
 * each call returns a new object.
 */
package mlb.atbat.destinations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections
import mlb.atbat.uicomponents.R

/**
 * The private constructor blocks instances, so callers reach every action through the companion
 * functions.
 */
class TeamsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances built with the same seven values are equal and share a hash
   * code. Int arguments default to -1 and all others to null.
   */
  private data class ActionWatchFromTeams(
    val teamId: Int = -1,
    val initialTab: Int = -1,
    val selectedTeam: Team? = null,
    val team: String? = null,
    val article: String? = null,
    val slugFromDeepLink: String? = null,
    val slugFromSvodDeepLink: String? = null,
  ) : NavDirections {
    /**
     * The action id comes from the R class imported from uicomponents, not from this package's own
     * resources.
     */
    override val actionId: Int = R.id.action_watch_from_teams

    /**
     * Builds a new Bundle each time it is read, and the values stay fixed because every field is a
     * val. The key for teamId is "team_id", not the property name, so the receiving side must read
     * that key. For example, actionWatchFromTeams(teamId = 147) yields team_id=147, initialTab=-1
     * and null under each other key.
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putInt("team_id", this.teamId)
      result.putInt("initialTab", this.initialTab)
      // Checks at run time whether Team implements Parcelable, then Serializable, and stores
      // selectedTeam with the matching Bundle call. If Team implements neither, no "selectedTeam"
      // key is written. A null selectedTeam is still written under the key as a null value.
      if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
        result.putParcelable("selectedTeam", this.selectedTeam as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
        result.putSerializable("selectedTeam", this.selectedTeam as Serializable?)
      }
      // putString stores the key even when the value is null, so all four string keys are always
      // present.
      result.putString("team", this.team)
      result.putString("article", this.article)
      result.putString("slugFromDeepLink", this.slugFromDeepLink)
      result.putString("slugFromSvodDeepLink", this.slugFromSvodDeepLink)
      return result
    }
  }

  companion object {
    /**
     * This is the only way to create ActionWatchFromTeams. Because every parameter has a default,
     * a call with no arguments is valid and produces the all-default Bundle described above.
     */
    fun actionWatchFromTeams(
      teamId: Int = -1,
      initialTab: Int = -1,
      selectedTeam: Team? = null,
      team: String? = null,
      article: String? = null,
      slugFromDeepLink: String? = null,
      slugFromSvodDeepLink: String? = null,
    ): NavDirections = ActionWatchFromTeams(teamId, initialTab, selectedTeam, team, article,
        slugFromDeepLink, slugFromSvodDeepLink)

    /**
     * Forwards positionally. The three parameters have different types, so a reorder would fail to
     * compile instead of silently swapping values.
     */
    fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    /**
     * teamId has no default and must be given, while scrollToYear falls back to -1.
     */
    fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

    /**
     * All four parameters are Strings that default to "" and are forwarded by position. Swapping
     * the title and URL pairs would still compile, so named arguments keep calls correct.
     */
    fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString, StringWebViewUrlString,
        webViewTitleString, webViewUrlString)

    /**
     * The default for webViewTitleString is the two-character text of two single quotes, which
     * differs from the "" defaults of the URL parameters.
     */
    fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * The parameter list matches actionScoreboardToMlbTv and actionGlobalWatchGamesToMlbTv
     * exactly. Each of the three forwards to its own MobileNavigationDirections action, so the
     * choice of function picks the action id.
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
    ): NavDirections =
        MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId, videoEpg, audioEpg,
        awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    fun actionMlbTvToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    fun actionGlobalStandingsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalStandingsFragment()

    fun actionGlobalMlbNetworkFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    /**
     * teamName defaults to "", not null.
     */
    fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * videoStream has no default and must be supplied. selectedTeam defaults to "mlb" and the
     * bottom navigation is hidden unless hideBottomNav is false.
     */
    fun actionPlayHighlight(
      videoStream: MlbVideoStream,
      selectedTeam: String = "mlb",
      hideBottomNav: Boolean = true,
      watchTabKey: String? = null,
      parentPageName: String = "",
    ): NavDirections = MobileNavigationDirections.actionPlayHighlight(videoStream, selectedTeam, hideBottomNav,
        watchTabKey, parentPageName)

    /**
     * Unlike actionPlayHighlight, parentPageName is required here. The nine arguments are
     * forwarded in declaration order.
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
    ): NavDirections = MobileNavigationDirections.actionPlaySvod(videoStream, parentPageName, watchTabKey,
        streamElement, teamId, team, slugFromDeepLink, selectedTeam, hideBottomNav)

    fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

    /**
     * Both ids are nullable Strings defaulting to null, so calling with no arguments is valid.
     */
    fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
        MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    /**
     * This and actionToTeamPage take the same single argument but forward to different actions, so
     * the one-letter difference in the name decides the destination.
     */
    fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * gamePk is a String here, defaulting to "", while the MLB.TV actions take it as an Int
     * defaulting to 0.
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
    ): NavDirections =
        MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId, videoEpg, audioEpg, awayTeam,
        homeTeam, awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink,
        watchTabKey, teamCodeFromDeepLink, transactionId)

    fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * gameTimeInMillis is a Long, and 0 is its default.
     */
    fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0): NavDirections =
        MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    /**
     * mbox must be given. isFullScreen defaults to false, as in actionGlobalWatchGamesToPaywall.
     */
    fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so every caller must pass it explicitly, even
     * as null.
     */
    fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId, teamAbbreviation, article)

    /**
     * Only slug is required. The remaining fields are optional and default to null.
     */
    fun actionGlobalToNewsArticle(
      slug: String,
      url: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null,
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline, headline, team)

    /**
     * contentUrl is required and non-null, while the other five Strings may be null.
     */
    fun actionGlobalToVideo(
      contentUrl: String,
      url: String? = null,
      slug: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null,
    ): NavDirections = MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline, headline, team)

    fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen, nextDestinationId)

    /**
     * watchTabKey is a non-null String defaulting to "" here, while the play actions take it as a
     * nullable String defaulting to null.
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
     * Both timestamps are required Longs. The two flags default to false.
     */
    fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false,
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis, todayButtonReturnValue,
        forceDarkMode, includeMiLBGames)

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
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate, mediaId, videoEpg, audioEpg,
        awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink,
        watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Has the same parameters as actionGlobalPayWall but forwards to a separate action.
     */
    fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

    fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
