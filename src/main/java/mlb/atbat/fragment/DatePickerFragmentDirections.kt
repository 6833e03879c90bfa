/*
 * Provides one navigation action per function on a companion object, each building a NavDirections
 * by handing every argument, unchanged and in the same order, to the same-named function on
 * MobileNavigationDirections. No state is kept and no call depends on another, so the actions can
 * be used in any order. Every parameter is passed on explicitly, so the defaults declared here are
 * the ones that apply when a caller omits an argument.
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
 * The private constructor blocks instances, so the actions are reached only as
 * DatePickerFragmentDirections.actionX() through the companion.
 */
class DatePickerFragmentDirections private constructor() {
	companion object {
		
		/**
		 * If the caller omits them, nextDestinationId arrives as -1, the deep link as an empty
		 * string and isFullScreen as false.
		 */
		public fun actionGlobalToLogin(
				isFullScreen: Boolean = false,
				nextDestinationId: Int = -1,
				nextDestinationDeepLink: String = ""
		): NavDirections =
				MobileNavigationDirections.actionGlobalToLogin(isFullScreen, nextDestinationId,
						nextDestinationDeepLink)
		
		/**
		 * Takes the same three parameters with the same defaults as actionGlobalToLogin and
		 * forwards them in the same order.
		 */
		public fun actionGlobalToSignUp(
				isFullScreen: Boolean = false,
				nextDestinationId: Int = -1,
				nextDestinationDeepLink: String = ""
		): NavDirections =
				MobileNavigationDirections.actionGlobalToSignUp(isFullScreen, nextDestinationId,
						nextDestinationDeepLink)
		
		/**
		 * teamId has no default, so callers must supply it; scrollToYear becomes -1 when omitted.
		 */
		public fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
				MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)
		
		/**
		 * Takes no arguments and returns whatever MobileNavigationDirections builds.
		 */
		public fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()
		
		/**
		 * All four strings default to empty and are forwarded by position. The two names that
		 * start with String are kept as they stand, because callers that use named arguments
		 * depend on them.
		 */
		public fun actionGlobalWebViewNavigation(
				StringWebViewTitleString: String = "",
				StringWebViewUrlString: String = "",
				webViewTitleString: String = "",
				webViewUrlString: String = ""
		): NavDirections =
				MobileNavigationDirections.actionGlobalWebViewNavigation(StringWebViewTitleString,
						StringWebViewUrlString, webViewTitleString, webViewUrlString)
		
		/**
		 * The title default is the two-character text of two single quotes, not an empty string,
		 * while both URL parameters default to empty.
		 */
		public fun actionGlobalWebViewNoBottomNavbarNavigation(
				webViewTitleString: String = "''",
				StringWebViewUrlString: String = "",
				webViewUrlString: String = ""
		): NavDirections =
				MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
						StringWebViewUrlString, webViewUrlString)
		
		/**
		 * The parameter list has fourteen entries and matches actionScoreboardToMlbTv and
		 * actionGlobalWatchGamesToMlbTv exactly. Because forwarding is positional, any reordering
		 * here must be matched on the MobileNavigationDirections side. mediaId and
		 * teamCodeFromVideoDeepLink default to the two-quote text, and gamePk and gameDate default
		 * to zero.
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
				transactionId: String? = null
		): NavDirections =
				MobileNavigationDirections.actionMlbTvGamePk(gamePk, gameDate, mediaId, videoEpg, audioEpg,
						awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
						teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)
		
		/**
		 * Takes no arguments, like the two actions after it, and only returns the result of the
		 * matching call.
		 */
		public fun actionMlbTvToMockLocationDenial(): NavDirections =
				MobileNavigationDirections.actionMlbTvToMockLocationDenial()
		
		public fun actionGlobalStandingsFragment(): NavDirections =
				MobileNavigationDirections.actionGlobalStandingsFragment()
		
		public fun actionGlobalMlbNetworkFragment(): NavDirections =
				MobileNavigationDirections.actionGlobalMlbNetworkFragment()
		
		/**
		 * teamName is forwarded as an empty string when omitted.
		 */
		public fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
				MobileNavigationDirections.actionGlobalStatsNavigation(teamName)
		
		/**
		 * videoStream is required and non-null here; selectedTeam falls back to "mlb" and
		 * hideBottomNav to true.
		 */
		public fun actionPlayHighlight(
				videoStream: MlbVideoStream,
				selectedTeam: String = "mlb",
				hideBottomNav: Boolean = true,
				watchTabKey: String? = null,
				parentPageName: String = ""
		): NavDirections =
				MobileNavigationDirections.actionPlayHighlight(videoStream, selectedTeam, hideBottomNav,
						watchTabKey, parentPageName)
		
		/**
		 * Unlike actionPlayHighlight, parentPageName has no default here, so every caller must
		 * pass it. teamId becomes -1 when omitted.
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
				hideBottomNav: Boolean = true
		): NavDirections =
				MobileNavigationDirections.actionPlaySvod(videoStream, parentPageName, watchTabKey,
						streamElement, teamId, team, slugFromDeepLink, selectedTeam, hideBottomNav)
		
		public fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()
		
		/**
		 * Both ids are nullable and forwarded as null when omitted.
		 */
		public fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
				MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)
		
		/**
		 * teamId becomes -1 when omitted; actionToTeamPage below follows the same rule.
		 */
		public fun actionToTeamsPage(teamId: Int = -1): NavDirections =
				MobileNavigationDirections.actionToTeamsPage(teamId)
		
		public fun actionToTeamPage(teamId: Int = -1): NavDirections =
				MobileNavigationDirections.actionToTeamPage(teamId)
		
		/**
		 * gamePk is a String here, defaulting to empty, whereas the MLB.TV actions take it as an
		 * Int.
		 */
		public fun actionScoreboardToGameday(
				gamePk: String = "",
				selectedTab: String = "",
				gameView: String = "",
				lang: String = ""
		): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab,
				gameView, lang)
		
		/**
		 * Takes the same fourteen parameters, with the same defaults, as actionMlbTvGamePk.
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
				transactionId: String? = null
		): NavDirections =
				MobileNavigationDirections.actionScoreboardToMlbTv(gamePk, gameDate, mediaId, videoEpg,
						audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
						teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)
		
		public fun actionScoreboardToMockLocationDenial(): NavDirections =
				MobileNavigationDirections.actionScoreboardToMockLocationDenial()
		
		/**
		 * gamePk defaults to 0 and gameTimeInMillis to 0L.
		 */
		public fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0L): NavDirections =
				MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)
		
		/**
		 * mbox is required; isFullScreen defaults to false.
		 */
		public fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
				MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)
		
		/**
		 * selectedTeam is nullable but has no default, so callers must pass it explicitly, even
		 * when the value is null.
		 */
		public fun actionGlobalToNewsIndex(
				selectedTeam: Team?,
				teamId: Int = -1,
				teamAbbreviation: String = "",
				article: String = ""
		): NavDirections =
				MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId, teamAbbreviation,
						article)
		
		/**
		 * Only slug is required; url, byline, headline and team are forwarded as null when left
		 * out.
		 */
		public fun actionGlobalToNewsArticle(
				slug: String,
				url: String? = null,
				byline: String? = null,
				headline: String? = null,
				team: String? = null
		): NavDirections =
				MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline, headline, team)
		
		/**
		 * contentUrl is required; the remaining five strings default to null.
		 */
		public fun actionGlobalToVideo(
				contentUrl: String,
				url: String? = null,
				slug: String? = null,
				byline: String? = null,
				headline: String? = null,
				team: String? = null
		): NavDirections =
				MobileNavigationDirections.actionGlobalToVideo(contentUrl, url, slug, byline, headline, team)
		
		/**
		 * Unlike the login actions, this one has no deep-link parameter; nextDestinationId becomes
		 * -1 when omitted.
		 */
		public fun actionGlobalToAccountConnect(isFullScreen: Boolean = false,
		                                        nextDestinationId: Int = -1): NavDirections =
				MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen, nextDestinationId)
		
		/**
		 * Here videoStream is optional, and watchTabKey is a non-null string that defaults to
		 * empty, while actionPlaySvod takes a nullable watchTabKey that defaults to null.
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
				hideBottomNav: Boolean = true
		): NavDirections = MobileNavigationDirections.actionGlobalPlayer(videoStream, streamElement,
				watchTabKey, teamId, team, slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav)
		
		/**
		 * Both timestamps are required because they have no defaults; forceDarkMode and
		 * includeMiLBGames default to false.
		 */
		public fun actionGlobalDatePicker(
				selectedTimeInMillis: Long,
				todayButtonReturnValue: Long,
				forceDarkMode: Boolean = false,
				includeMiLBGames: Boolean = false
		): NavDirections =
				MobileNavigationDirections.actionGlobalDatePicker(selectedTimeInMillis,
						todayButtonReturnValue, forceDarkMode, includeMiLBGames)
		
		/**
		 * Takes the same fourteen parameters, with the same defaults, as actionMlbTvGamePk, and
		 * forwards them in that order.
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
				transactionId: String? = null
		): NavDirections =
				MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(gamePk, gameDate, mediaId,
						videoEpg, audioEpg, awayTeam, homeTeam, awayTeamPriority, homeTeamPriority,
						parentPageName, teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink,
						transactionId)
		
		/**
		 * Has the same signature and defaults as actionGlobalPayWall but calls a separate
		 * MobileNavigationDirections function.
		 */
		public fun actionGlobalWatchGamesToPaywall(
				mbox: String,
				isFullScreen: Boolean = false
		): NavDirections =
				MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)
		
		/**
		 * Takes no arguments and returns the result of the matching call.
		 */
		public fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
				MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
	}
}
