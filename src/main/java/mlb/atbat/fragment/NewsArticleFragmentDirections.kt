/*
 * Builds the navigation actions for the news article screen. Each one forwards its arguments, in
 * order, to the function of the same name on MobileNavigationDirections and returns the
 * NavDirections that call gives back. No state is kept, and every default is applied here before
 * the call, so an omitted argument sends this file's default, not the callee's. The class cannot
 * be instantiated, so callers use the companion, as in
 * NewsArticleFragmentDirections.actionGlobalSettings(). Because the forwarding is positional, any
 * change to a callee's parameter order must be copied here.
 */
package mlb.atbat.fragment

import androidx.navigation.NavDirections
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections

// Global navigation actions, all delegated to MobileNavigationDirections.
class NewsArticleFragmentDirections private constructor() {
    /**
     * All members live in the companion, so the functions act as static-style factories. Nothing
     * here touches a NavController, so the caller must hand each returned NavDirections to
     * navigation.
     */
    companion object {
        /**
         * Login and sign-up take the same three arguments with the same defaults. The -1 and the
         * empty string are forwarded unchanged, so the callee decides what they mean.
         */
        fun actionGlobalToLogin(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = ""
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalToLogin(
                isFullScreen, nextDestinationId, nextDestinationDeepLink
            )
        }

        fun actionGlobalToSignUp(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = ""
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalToSignUp(
                isFullScreen, nextDestinationId, nextDestinationDeepLink
            )
        }

        /**
         * teamId is required while scrollToYear defaults to -1. Both are Int, so swapping them
         * positionally still compiles.
         */
        fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections {
            return MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)
        }

        fun actionGlobalSettings(): NavDirections {
            return MobileNavigationDirections.actionGlobalSettings()
        }

        /**
         * All four strings default to empty and are forwarded in the order declared. Because they
         * share one type, the compiler cannot catch a title passed in a URL slot, and named
         * arguments keep them apart.
         */
        fun actionGlobalWebViewNavigation(
            StringWebViewTitleString: String = "",
            StringWebViewUrlString: String = "",
            webViewTitleString: String = "",
            webViewUrlString: String = ""
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalWebViewNavigation(
                StringWebViewTitleString, StringWebViewUrlString,
                webViewTitleString, webViewUrlString
            )
        }

        /**
         * The title default here is a two-character string of single quotes, not an empty string.
         * An omitted title therefore reaches the callee as that literal text.
         */
        fun actionGlobalWebViewNoBottomNavbarNavigation(
            webViewTitleString: String = "''",
            StringWebViewUrlString: String = "",
            webViewUrlString: String = ""
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(
                webViewTitleString, StringWebViewUrlString, webViewUrlString
            )
        }

        /**
         * This function has the same fourteen parameters and defaults as actionScoreboardToMlbTv
         * and actionGlobalWatchGamesToMlbTv; only the target function differs. mediaId and
         * teamCodeFromVideoDeepLink default to the quoted literal, while parentPageName defaults
         * to empty. The arrays and teams are nullable with null defaults, so a call with no
         * arguments is valid and forwards gamePk 0 and gameDate 0.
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
            transactionId: String? = null
        ): NavDirections {
            // The fourteen values go out in declaration order. If a String parameter were inserted
            // into the callee's list, the later String arguments here could shift into the wrong
            // slots without any compile error.
            return MobileNavigationDirections.actionMlbTvGamePk(
                gamePk, gameDate, mediaId, videoEpg, audioEpg, awayTeam, homeTeam,
                awayTeamPriority, homeTeamPriority, parentPageName,
                teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId
            )
        }

        /**
         * The three mock-location denial actions in this class take no arguments and differ only
         * in the callee function they reach.
         */
        fun actionMlbTvToMockLocationDenial(): NavDirections {
            return MobileNavigationDirections.actionMlbTvToMockLocationDenial()
        }

        fun actionGlobalStandingsFragment(): NavDirections {
            return MobileNavigationDirections.actionGlobalStandingsFragment()
        }

        fun actionGlobalMlbNetworkFragment(): NavDirections {
            return MobileNavigationDirections.actionGlobalMlbNetworkFragment()
        }

        fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections {
            return MobileNavigationDirections.actionGlobalStatsNavigation(teamName)
        }

        /**
         * videoStream is the only required argument. selectedTeam defaults to "mlb" and
         * hideBottomNav to true, the same defaults used by actionPlaySvod and actionGlobalPlayer.
         */
        fun actionPlayHighlight(
            videoStream: MlbVideoStream,
            selectedTeam: String = "mlb",
            hideBottomNav: Boolean = true,
            watchTabKey: String? = null,
            parentPageName: String = ""
        ): NavDirections {
            return MobileNavigationDirections.actionPlayHighlight(
                videoStream, selectedTeam, hideBottomNav, watchTabKey, parentPageName
            )
        }

        /**
         * parentPageName has no default here and sits second in the list, where actionGlobalPlayer
         * gives it a default in seventh place. watchTabKey is nullable here but is a non-null
         * String defaulting to empty in actionGlobalPlayer. A call cannot be moved between the two
         * by renaming the function alone.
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
        ): NavDirections {
            return MobileNavigationDirections.actionPlaySvod(
                videoStream, parentPageName, watchTabKey, streamElement, teamId,
                team, slugFromDeepLink, selectedTeam, hideBottomNav
            )
        }

        fun actionToLabsGraph(): NavDirections {
            return MobileNavigationDirections.actionToLabsGraph()
        }

        /**
         * gameId and groupId are both nullable Strings defaulting to null, so a positional swap
         * compiles silently.
         */
        fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections {
            return MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)
        }

        /**
         * actionToTeamsPage and actionToTeamPage differ by one letter and take the same teamId
         * defaulting to -1. Only the target function tells them apart.
         */
        fun actionToTeamsPage(teamId: Int = -1): NavDirections {
            return MobileNavigationDirections.actionToTeamsPage(teamId)
        }

        fun actionToTeamPage(teamId: Int = -1): NavDirections {
            return MobileNavigationDirections.actionToTeamPage(teamId)
        }

        /**
         * gamePk is a String here, defaulting to empty, while the MLB TV actions take it as an Int
         * defaulting to 0.
         */
        fun actionScoreboardToGameday(
            gamePk: String = "",
            selectedTab: String = "",
            gameView: String = "",
            lang: String = ""
        ): NavDirections {
            return MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab, gameView, lang)
        }

        /**
         * This is a copy of the actionMlbTvGamePk signature. A change to one of the three shared
         * lists has to be made in all of them.
         */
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
            transactionId: String? = null
        ): NavDirections {
            return MobileNavigationDirections.actionScoreboardToMlbTv(
                gamePk, gameDate, mediaId, videoEpg, audioEpg, awayTeam, homeTeam,
                awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink,
                watchTabKey, teamCodeFromDeepLink, transactionId
            )
        }

        fun actionScoreboardToMockLocationDenial(): NavDirections {
            return MobileNavigationDirections.actionScoreboardToMockLocationDenial()
        }

        /**
         * Both arguments default to 0, so a call with no arguments is valid and forwards gamePk 0
         * and gameTimeInMillis 0.
         */
        fun actionScoreboardToAudioEpg(
            gamePk: Int = 0,
            gameTimeInMillis: Long = 0
        ): NavDirections {
            return MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)
        }

        /**
         * mbox is required in both paywall actions, while isFullScreen defaults to false.
         */
        fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections {
            return MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)
        }

        /**
         * selectedTeam is nullable but has no default, so every caller must pass it, even if only
         * as null. The other three arguments may be omitted.
         */
        fun actionGlobalToNewsIndex(
            selectedTeam: Team?,
            teamId: Int = -1,
            teamAbbreviation: String = "",
            article: String = ""
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalToNewsIndex(
                selectedTeam, teamId, teamAbbreviation, article
            )
        }

        /**
         * slug is the only required value. url, byline, headline and team default to null and are
         * forwarded as null when omitted.
         */
        fun actionGlobalToNewsArticle(
            slug: String,
            url: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalToNewsArticle(
                slug, url, byline, headline, team
            )
        }

        /**
         * Here contentUrl is required and slug is optional, the reverse of
         * actionGlobalToNewsArticle, where slug is the required value.
         */
        fun actionGlobalToVideo(
            contentUrl: String,
            url: String? = null,
            slug: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalToVideo(
                contentUrl, url, slug, byline, headline, team
            )
        }

        /**
         * This takes the first two login arguments with the same defaults but has no deep link
         * string.
         */
        fun actionGlobalToAccountConnect(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalToAccountConnect(
                isFullScreen, nextDestinationId
            )
        }

        /**
         * Every argument is optional, so actionGlobalPlayer() forwards a null videoStream, a null
         * streamElement and an empty watchTabKey.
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
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalPlayer(
                videoStream, streamElement, watchTabKey, teamId, team,
                slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav
            )
        }

        /**
         * Both time values are required Longs with no defaults. Passing them in the wrong order
         * still compiles and only shows up at run time.
         */
        fun actionGlobalDatePicker(
            selectedTimeInMillis: Long,
            todayButtonReturnValue: Long,
            forceDarkMode: Boolean = false,
            includeMiLBGames: Boolean = false
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalDatePicker(
                selectedTimeInMillis, todayButtonReturnValue, forceDarkMode, includeMiLBGames
            )
        }

        /**
         * This has the same fourteen-parameter list as the other two MLB TV actions and forwards
         * it to the watch-games target.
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
            transactionId: String? = null
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(
                gamePk, gameDate, mediaId, videoEpg, audioEpg, awayTeam, homeTeam,
                awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink,
                watchTabKey, teamCodeFromDeepLink, transactionId
            )
        }

        fun actionGlobalWatchGamesToPaywall(
            mbox: String,
            isFullScreen: Boolean = false
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)
        }

        fun actionGlobalWatchToMockedLocationDenial(): NavDirections {
            return MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
        }
    }
}
