/*
 * Builds the navigation requests that move the app away from the audio schedule screen to other
 * destinations. The date-picker action is defined here as a private data class that writes its
 * four values into a Bundle under fixed keys. Every other factory passes its arguments straight to
 * the matching MobileNavigationDirections factory and returns whatever that produces. Callers only
 * reach these through the companion functions, which return the NavDirections interface, so the
 * concrete type stays hidden. Each call builds a new object, and no state is shared between calls.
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
 * The private constructor means no instance can be created, so the companion object is the only
 * way in.
 */
class AudioEPGFragmentDirections private constructor() {
  /**
   * Being a data class, two of these with the same four values compare equal and share a hash
   * code, because equality comes from the constructor properties.
   */
  private data class ActionAudioEpgToDatePicker(
    public val selectedTimeInMillis: Long,
    public val todayButtonReturnValue: Long,
    public val forceDarkMode: Boolean = false,
    public val includeMiLBGames: Boolean = false,
  ) : NavDirections {
    /**
     * The navigation library matches this id against an action in the navigation graph, so the id
     * must exist there for navigate() to succeed.
     */
    override val actionId: Int = R.id.action_audio_epg_to_date_picker

    /**
     * A fresh Bundle is built on every read rather than cached, so each reader gets its own copy
     * of the current property values.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The string keys must match the argument names the destination reads. A mismatched key
        // leaves the destination with its own default. Both booleans are written even when false,
        // so all four keys are always present.
        result.putLong("selectedTimeInMillis", this.selectedTimeInMillis)
        result.putLong("todayButtonReturnValue", this.todayButtonReturnValue)
        result.putBoolean("forceDarkMode", this.forceDarkMode)
        result.putBoolean("includeMiLBGames", this.includeMiLBGames)
        return result
      }
  }

  public companion object {
    /**
     * This takes the same parameters as actionGlobalDatePicker but uses the local action id rather
     * than the shared one, so which factory a caller picks decides which graph action is followed.
     */
    public fun actionAudioEpgToDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false,
    ): NavDirections = ActionAudioEpgToDatePicker(
      selectedTimeInMillis = selectedTimeInMillis,
      todayButtonReturnValue = todayButtonReturnValue,
      forceDarkMode = forceDarkMode,
      includeMiLBGames = includeMiLBGames
    )

    /**
     * Without caller values, -1 and an empty string are forwarded for the next destination, and
     * isFullScreen stays false.
     */
    public fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToLogin(
      isFullScreen = isFullScreen,
      nextDestinationId = nextDestinationId,
      nextDestinationDeepLink = nextDestinationDeepLink
    )

    public fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToSignUp(
      isFullScreen = isFullScreen,
      nextDestinationId = nextDestinationId,
      nextDestinationDeepLink = nextDestinationDeepLink
    )

    /**
     * Arguments go by position here, so their order must match the shared factory's parameter
     * order.
     */
    public fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

    public fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

    /**
     * The four string parameters form two similarly named title and URL pairs. Each is forwarded
     * by name, so a value given for one pair never lands in the other.
     */
    public fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNavigation(
      StringWebViewTitleString = StringWebViewTitleString,
      StringWebViewUrlString = StringWebViewUrlString,
      webViewTitleString = webViewTitleString,
      webViewUrlString = webViewUrlString
    )

    /**
     * The default title is the two-character string of single quotes rather than an empty string,
     * and it is forwarded unchanged.
     */
    public fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString = webViewTitleString,
      StringWebViewUrlString = StringWebViewUrlString,
      webViewUrlString = webViewUrlString
    )

    /**
     * All fourteen parameters are optional. mediaId and teamCodeFromVideoDeepLink default to the
     * two-quote string, parentPageName to empty, and the arrays, teams and keys to null. Calling
     * with no arguments therefore forwards gamePk 0 and gameDate 0L.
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
    ): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(
      gamePk = gamePk,
      gameDate = gameDate,
      mediaId = mediaId,
      videoEpg = videoEpg,
      audioEpg = audioEpg,
      awayTeam = awayTeam,
      homeTeam = homeTeam,
      awayTeamPriority = awayTeamPriority,
      homeTeamPriority = homeTeamPriority,
      parentPageName = parentPageName,
      teamCodeFromVideoDeepLink = teamCodeFromVideoDeepLink,
      watchTabKey = watchTabKey,
      teamCodeFromDeepLink = teamCodeFromDeepLink,
      transactionId = transactionId
    )

    public fun actionMlbTvToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionMlbTvToMockLocationDenial()

    public fun actionGlobalStandingsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalStandingsFragment()

    public fun actionGlobalMlbNetworkFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalMlbNetworkFragment()

    public fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

    /**
     * Only videoStream is required. The defaults forward "mlb" as the selected team and ask for
     * the bottom navigation to be hidden.
     */
    public fun actionPlayHighlight(
      videoStream: MlbVideoStream,
      selectedTeam: String = "mlb",
      hideBottomNav: Boolean = true,
      watchTabKey: String? = null,
      parentPageName: String = "",
    ): NavDirections = MobileNavigationDirections.actionPlayHighlight(
      videoStream = videoStream,
      selectedTeam = selectedTeam,
      hideBottomNav = hideBottomNav,
      watchTabKey = watchTabKey,
      parentPageName = parentPageName
    )

    /**
     * videoStream and parentPageName have no defaults and must be supplied. teamId falls back to
     * -1 and selectedTeam to "mlb".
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
    ): NavDirections = MobileNavigationDirections.actionPlaySvod(
      videoStream = videoStream,
      parentPageName = parentPageName,
      watchTabKey = watchTabKey,
      streamElement = streamElement,
      teamId = teamId,
      team = team,
      slugFromDeepLink = slugFromDeepLink,
      selectedTeam = selectedTeam,
      hideBottomNav = hideBottomNav
    )

    public fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

    /**
     * Both ids are nullable and default to null, so the no-argument form forwards two nulls.
     */
    public fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null):
        NavDirections = MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

    public fun actionToTeamsPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamsPage(teamId)

    public fun actionToTeamPage(teamId: Int = -1): NavDirections =
        MobileNavigationDirections.actionToTeamPage(teamId)

    /**
     * The four strings are passed by position and are all of type String. Swapping their order
     * here would compile but send values to the wrong arguments.
     */
    public fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = "",
    ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
        gameView, lang)

    /**
     * This has the same parameter list and defaults as actionMlbTvGamePk. The only difference is
     * the shared factory it calls, which picks a different graph action.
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
    ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(
      gamePk = gamePk,
      gameDate = gameDate,
      mediaId = mediaId,
      videoEpg = videoEpg,
      audioEpg = audioEpg,
      awayTeam = awayTeam,
      homeTeam = homeTeam,
      awayTeamPriority = awayTeamPriority,
      homeTeamPriority = homeTeamPriority,
      parentPageName = parentPageName,
      teamCodeFromVideoDeepLink = teamCodeFromVideoDeepLink,
      watchTabKey = watchTabKey,
      teamCodeFromDeepLink = teamCodeFromDeepLink,
      transactionId = transactionId
    )

    public fun actionScoreboardToMockLocationDenial(): NavDirections =
        MobileNavigationDirections.actionScoreboardToMockLocationDenial()

    /**
     * Without caller values, gamePk 0 and time 0L are forwarded as they are.
     */
    public fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L):
        NavDirections = MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk,
        gameTimeInMillis)

    /**
     * mbox has no default, so every paywall navigation must name one. isFullScreen defaults to
     * false.
     */
    public fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

    /**
     * selectedTeam is nullable but has no default, so callers must pass it explicitly, even when
     * null. The remaining arguments go by position.
     */
    public fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = "",
    ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId,
        teamAbbreviation, article)

    /**
     * Only slug is required. The other four strings are nullable, default to null, and are passed
     * by position in the order url, byline, headline, team.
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
     * contentUrl is required and comes first. The remaining five nullable strings follow by
     * position.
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
     * The two values are passed by position. Without caller values, false and -1 are forwarded.
     */
    public fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int =
        -1): NavDirections = MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen,
        nextDestinationId)

    /**
     * Unlike actionPlayHighlight and actionPlaySvod, videoStream here is nullable and optional.
     * watchTabKey is non-null and defaults to an empty string rather than null.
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
    ): NavDirections = MobileNavigationDirections.actionGlobalPlayer(
      videoStream = videoStream,
      streamElement = streamElement,
      watchTabKey = watchTabKey,
      teamId = teamId,
      team = team,
      slugFromDeepLink = slugFromDeepLink,
      parentPageName = parentPageName,
      selectedTeam = selectedTeam,
      hideBottomNav = hideBottomNav
    )

    /**
     * This delegates to the shared date-picker action, unlike actionAudioEpgToDatePicker, which
     * uses the local action id with the same four arguments.
     */
    public fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false,
    ): NavDirections = MobileNavigationDirections.actionGlobalDatePicker(
      selectedTimeInMillis = selectedTimeInMillis,
      todayButtonReturnValue = todayButtonReturnValue,
      forceDarkMode = forceDarkMode,
      includeMiLBGames = includeMiLBGames
    )

    /**
     * This is the third factory with the MLB TV parameter set. It forwards everything by name to
     * the watch-games variant of the shared action.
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
    ): NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(
      gamePk = gamePk,
      gameDate = gameDate,
      mediaId = mediaId,
      videoEpg = videoEpg,
      audioEpg = audioEpg,
      awayTeam = awayTeam,
      homeTeam = homeTeam,
      awayTeamPriority = awayTeamPriority,
      homeTeamPriority = homeTeamPriority,
      parentPageName = parentPageName,
      teamCodeFromVideoDeepLink = teamCodeFromVideoDeepLink,
      watchTabKey = watchTabKey,
      teamCodeFromDeepLink = teamCodeFromDeepLink,
      transactionId = transactionId
    )

    /**
     * It mirrors actionGlobalPayWall, with mbox required and isFullScreen defaulting to false, but
     * follows the watch-games action instead.
     */
    public fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox,
        isFullScreen)

    /**
     * It takes no arguments, so the returned directions carry only the action id of the shared
     * factory.
     */
    public fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
  }
}
