/*
 * Builds the navigation requests that the watch screen hands to a NavController. Each companion
 * function returns a NavDirections, which pairs a destination action id with a Bundle of
 * arguments. Three actions are built here by private data classes, which copy their fields into a
 * fresh Bundle every time arguments is read. One action carries no arguments. The rest pass their
 * parameters straight to MobileNavigationDirections, so their ids and argument keys are decided
 * there. Callers only ever reach these objects through the companion functions, which expose them
 * as plain NavDirections.
 */
package mlb.app.mlbtvwatch.feature.watch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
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
 * The private constructor and the lack of any instance members leave the companion as the only
 * usable part of the class.
 */
public class WatchFragmentDirections private constructor() {
  /**
   * Both time values are required, and the two flags default to false. For example,
   * actionWatchToDatePicker(1000L, 2000L) gives a Bundle with selectedTimeInMillis=1000,
   * todayButtonReturnValue=2000, forceDarkMode=false and includeMiLBGames=false.
   */
  private data class ActionWatchToDatePicker(
    public val selectedTimeInMillis: Long,
    public val todayButtonReturnValue: Long,
    public val forceDarkMode: Boolean = false,
    public val includeMiLBGames: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_watch_to_date_picker

    /**
     * This getter builds a new Bundle on every read, so changing a Bundle it returned does not
     * affect later reads. The key strings must stay identical to the argument names the
     * destination reads.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putLong("selectedTimeInMillis", this.selectedTimeInMillis)
        result.putLong("todayButtonReturnValue", this.todayButtonReturnValue)
        result.putBoolean("forceDarkMode", this.forceDarkMode)
        result.putBoolean("includeMiLBGames", this.includeMiLBGames)
        return result
      }
  }

  /**
   * Every field has a default, so this can be built with no arguments. mediaId and
   * teamCodeFromVideoDeepLink default to a two-apostrophe string rather than an empty one, while
   * parentPageName defaults to empty. As a data class it compares all fields, but the two arrays
   * compare by identity. Two instances holding separate arrays with the same contents are
   * therefore unequal.
   */
  private data class ActionWatchGamesToMlbTv(
    public val gamePk: Int = 0,
    public val gameDate: Long = 0L,
    public val mediaId: String = "''",
    public val videoEpg: Array<ParcelableGameEpg>? = null,
    public val audioEpg: Array<AudioGameStream>? = null,
    public val awayTeam: Team? = null,
    public val homeTeam: Team? = null,
    public val awayTeamPriority: Int = 0,
    public val homeTeamPriority: Int = 0,
    public val parentPageName: String = "",
    public val teamCodeFromVideoDeepLink: String = "''",
    public val watchTabKey: String? = null,
    public val teamCodeFromDeepLink: String? = null,
    public val transactionId: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_watch_games_to_mlb_tv

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // gamePk and gameDate are stored as given. A call that omits them sends 0 and 0L, and
        // nothing here checks the range.
        result.putInt("gamePk", this.gamePk)
        result.putLong("gameDate", this.gameDate)
        result.putString("mediaId", this.mediaId)
        // A null array is still written under its key, so the key is present even when no EPG list
        // was supplied.
        result.putParcelableArray("videoEpg", this.videoEpg)
        result.putParcelableArray("audioEpg", this.audioEpg)
        // Team's type is checked by reflection each time arguments is read. Parcelable is tested
        // first, so a Team implementing both interfaces goes in as Parcelable. If Team implements
        // neither, no awayTeam key is written at all. A null team casts to null and is stored as a
        // null entry.
        if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
          result.putParcelable("awayTeam", this.awayTeam as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
          result.putSerializable("awayTeam", this.awayTeam as Serializable?)
        }
        // This repeats the same test on the same class, so homeTeam always ends up with the same
        // Bundle representation as awayTeam.
        if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
          result.putParcelable("homeTeam", this.homeTeam as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
          result.putSerializable("homeTeam", this.homeTeam as Serializable?)
        }
        // Both priorities default to 0 and are passed through without interpretation.
        result.putInt("awayTeamPriority", this.awayTeamPriority)
        result.putInt("homeTeamPriority", this.homeTeamPriority)
        result.putString("parentPageName", this.parentPageName)
        result.putString("teamCodeFromVideoDeepLink", this.teamCodeFromVideoDeepLink)
        // These three nullable strings are written as null entries when absent, so a receiver sees
        // the key with no value.
        result.putString("watchTabKey", this.watchTabKey)
        result.putString("teamCodeFromDeepLink", this.teamCodeFromDeepLink)
        result.putString("transactionId", this.transactionId)
        return result
      }
  }

  /**
   * mbox has no default and must always be supplied. isFullScreen defaults to false.
   */
  private data class ActionWatchGamesToPaywall(
    public val mbox: String,
    public val isFullScreen: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_watch_games_to_paywall

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Bundle entries are keyed, so the order of these two puts has no effect.
        result.putBoolean("isFullScreen", this.isFullScreen)
        result.putString("mbox", this.mbox)
        return result
      }
  }

  public companion object {
    /**
     * The private class is returned as NavDirections, so callers get only actionId and arguments,
     * never the fields. The defaults here repeat those of ActionWatchToDatePicker.
     */
    public fun actionWatchToDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false,
    ): NavDirections = ActionWatchToDatePicker(selectedTimeInMillis, todayButtonReturnValue,
        forceDarkMode, includeMiLBGames)

    /**
     * ActionOnlyNavDirections carries just the action id with an empty Bundle, so this destination
     * receives no arguments.
     */
    public fun actionWatchToMockedLocationDenial(): NavDirections =
        ActionOnlyNavDirections(R.id.action_watch_to_mocked_location_denial)

    /**
     * The parameters are forwarded by position. awayTeamPriority and homeTeamPriority are both
     * Int, and several arguments are Strings, so reordering either list would compile yet swap
     * values silently. The parameter list matches actionMlbTvGamePk, actionScoreboardToMlbTv and
     * actionGlobalWatchGamesToMlbTv. Only this one uses this file's own action id.
     */
    public fun actionWatchGamesToMlbTv(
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
    ): NavDirections = ActionWatchGamesToMlbTv(gamePk, gameDate, mediaId, videoEpg, audioEpg,
        awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * This builds a local paywall action. actionGlobalPayWall and actionGlobalWatchGamesToPaywall
     * take the same two parameters but get their ids from MobileNavigationDirections.
     */
    public fun actionWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false):
        NavDirections = ActionWatchGamesToPaywall(mbox, isFullScreen)

    /**
     * The default values -1 and "" are handed on unchanged. This function does not interpret them.
     */
    public fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    public fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId,
        nextDestinationDeepLink)

    public fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    public fun actionGlobalSettings(): NavDirections =
        MobileNavigationDirections.actionGlobalSettings()

    /**
     * All four arguments are Strings passed by position, so their order must match the callee's
     * parameter order exactly. A swap would still compile.
     */
    public fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
        StringWebViewUrlString, webViewTitleString, webViewUrlString)

    /**
     * Here webViewTitleString defaults to a two-apostrophe string, while the two URL parameters
     * default to empty.
     */
    public fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * Same parameters and defaults as actionWatchGamesToMlbTv. The action id and argument keys
     * come from MobileNavigationDirections, not from ActionWatchGamesToMlbTv.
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
     * videoStream is the only required argument. The others default to the "mlb" team string, a
     * hidden bottom bar, no tab key and an empty parent page name.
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
     * parentPageName is required here, unlike actionPlayHighlight where it defaults to empty.
     * teamId defaults to -1 and the nullable strings default to null.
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
     * Both ids are nullable Strings defaulting to null, so calling this with no arguments is
     * allowed.
     */
    public fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
        MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    public fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    public fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * gamePk is a String here, while the MLB.TV actions take it as an Int, so a caller holding an
     * Int must convert it first.
     */
    public fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab, gameView, lang)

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
     * Both values default to zero. 0L is passed through as a time without any check.
     */
    public fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L): NavDirections =
        MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    public fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so every call must pass it explicitly, even
     * when it is null.
     */
    public fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = "",
    ): NavDirections =
        MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId, teamAbbreviation, article)

    /**
     * slug is the only required argument. The other four default to null.
     */
    public fun actionGlobalToNewsArticle(
      slug: String,
      url: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null,
    ): NavDirections =
        MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline, headline, team)

    /**
     * contentUrl is required, and the remaining five strings default to null.
     */
    public fun actionGlobalToVideo(
      contentUrl: String,
      url: String? = null,
      slug: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null,
    ): NavDirections =
        MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline, headline, team)

    /**
     * Unlike the login and sign-up actions, this takes no deep-link string, only the full-screen
     * flag and a destination id defaulting to -1.
     */
    public fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1):
        NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
        nextDestinationId)

    /**
     * watchTabKey is a non-null String defaulting to empty here, while other actions take it as
     * nullable. videoStream and streamElement are both optional.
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
     * This takes the same parameters as actionWatchToDatePicker but uses the shared action id, so
     * there are two routes to the picker that differ only in id.
     */
    public fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false,
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
        todayButtonReturnValue, forceDarkMode, includeMiLBGames)

    /**
     * Same parameter list and defaults as actionWatchGamesToMlbTv. The action id and Bundle come
     * from MobileNavigationDirections.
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
        NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox,
        isFullScreen)

    /**
     * This action carries no arguments. Its id comes from MobileNavigationDirections, unlike
     * actionWatchToMockedLocationDenial, which uses this file's own id.
     */
    public fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
