/*
 * Exposes navigation actions for a fragment by forwarding each call, with its arguments unchanged,
 * to the matching function of MobileNavigationDirections and returning the NavDirections it
 * builds. No state is kept and nothing is computed here; the only logic is the default value each
 * parameter supplies when a caller omits it. Some functions forward by parameter name and others
 * by position, so the positional ones depend on both signatures listing their parameters in the
 * same order. Callers use the companion functions directly, since the private constructor means no
 * instance can ever be created.
 */
package mlb.atbat.gaming.presentation.fragments

import androidx.navigation.NavDirections
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.uicomponents.MobileNavigationDirections

/**
 * Directions for navigating from the GameLoopWebViewFragment.
 */
class GameLoopWebViewFragmentDirections private constructor() {
    /**
     * Keeping every action in the companion object lets callers write
     * GameLoopWebViewFragmentDirections.actionGlobalSettings() without an instance, which the
     * private constructor rules out anyway.
     */
    companion object {
        /**
         * Called with no arguments, this forwards false, -1 and an empty string; a caller that
         * wants a follow-up destination must pass nextDestinationId or nextDestinationDeepLink
         * explicitly.
         */
        fun actionGlobalToLogin(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = ""
        ): NavDirections {
            // Named arguments keep each value bound to its parameter even if
            // MobileNavigationDirections reorders its signature.
            return MobileNavigationDirections.actionGlobalToLogin(
                isFullScreen = isFullScreen,
                nextDestinationId = nextDestinationId,
                nextDestinationDeepLink = nextDestinationDeepLink
            )
        }

        /**
         * Same parameters and defaults as actionGlobalToLogin, forwarded to the sign-up action
         * instead; keep the two in step when changing either.
         */
        fun actionGlobalToSignUp(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = ""
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalToSignUp(
                isFullScreen = isFullScreen,
                nextDestinationId = nextDestinationId,
                nextDestinationDeepLink = nextDestinationDeepLink
            )
        }

        /**
         * teamId has no default, so callers must supply it; scrollToYear falls back to -1, e.g.
         * actionGlobalTeamCalendar(147) forwards (147, -1).
         */
        fun actionGlobalTeamCalendar(
            teamId: Int,
            scrollToYear: Int = -1
        ): NavDirections = MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

        fun actionGlobalSettings(): NavDirections {
            return MobileNavigationDirections.actionGlobalSettings()
        }

        /**
         * The four String parameters are all empty by default and are passed positionally, so
         * StringWebViewTitleString and webViewTitleString could be swapped without a compile error
         * if either signature changes order.
         */
        fun actionGlobalWebViewNavigation(
            StringWebViewTitleString: String = "",
            StringWebViewUrlString: String = "",
            webViewTitleString: String = "",
            webViewUrlString: String = ""
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalWebViewNavigation(
                StringWebViewTitleString,
                StringWebViewUrlString,
                webViewTitleString,
                webViewUrlString
            )
        }

        /**
         * Unlike actionGlobalWebViewNavigation, the title default here is the two-character string
         * '' rather than an empty string, and there is no StringWebViewTitleString parameter; the
         * three values go across positionally.
         */
        fun actionGlobalWebViewNoBottomNavbarNavigation(
            webViewTitleString: String = "''",
            StringWebViewUrlString: String = "",
            webViewUrlString: String = ""
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(
                webViewTitleString,
                StringWebViewUrlString,
                webViewUrlString
            )
        }

        /**
         * Fourteen parameters are forwarded positionally in declared order, and every one has a
         * default, so actionMlbTvGamePk() alone compiles and forwards gamePk 0, gameDate 0,
         * mediaId '', null videoEpg, audioEpg, awayTeam and homeTeam, and zero for both
         * priorities.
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
        ): NavDirections = MobileNavigationDirections.actionMlbTvGamePk(
            gamePk, gameDate, mediaId, videoEpg, audioEpg, awayTeam, homeTeam,
            awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink,
            watchTabKey, teamCodeFromDeepLink, transactionId
        )

        /**
         * Passes no arguments through; the returned NavDirections comes entirely from the shared
         * action.
         */
        fun actionMlbTvToMockLocationDenial(): NavDirections = MobileNavigationDirections.actionMlbTvToMockLocationDenial()

        fun actionGlobalStandingsFragment(): NavDirections {
            return MobileNavigationDirections.actionGlobalStandingsFragment()
        }

        fun actionGlobalMlbNetworkFragment(): NavDirections {
            return MobileNavigationDirections.actionGlobalMlbNetworkFragment()
        }

        /**
         * teamName defaults to an empty string and is forwarded as the only argument.
         */
        fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
            MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

        /**
         * videoStream is required and non-null here, unlike actionGlobalPlayer where it may be
         * null; selectedTeam defaults to "mlb" and hideBottomNav to true.
         */
        fun actionPlayHighlight(
            videoStream: MlbVideoStream,
            selectedTeam: String = "mlb",
            hideBottomNav: Boolean = true,
            watchTabKey: String? = null,
            parentPageName: String = ""
        ): NavDirections =
            MobileNavigationDirections.actionPlayHighlight(
                videoStream, selectedTeam, hideBottomNav, watchTabKey, parentPageName
            )

        /**
         * parentPageName has no default in this action, while the other player actions default it
         * to an empty string; teamId falls back to -1 when not given.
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
        ): NavDirections = MobileNavigationDirections.actionPlaySvod(
            videoStream, parentPageName, watchTabKey, streamElement,
            teamId, team, slugFromDeepLink, selectedTeam, hideBottomNav
        )

        fun actionToLabsGraph(): NavDirections {
            return MobileNavigationDirections.actionToLabsGraph()
        }

        /**
         * Both identifiers are nullable Strings defaulting to null, so a bare call forwards (null,
         * null).
         */
        fun actionGlobalToGameHub(
            gameId: String? = null,
            groupId: String? = null
        ): NavDirections = MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

        /**
         * actionToTeamsPage and actionToTeamPage share the same signature and default of -1 but
         * call different actions, so picking the wrong one still compiles.
         */
        fun actionToTeamsPage(teamId: Int = -1): NavDirections {
            return MobileNavigationDirections.actionToTeamsPage(teamId)
        }

        fun actionToTeamPage(teamId: Int = -1): NavDirections {
            return MobileNavigationDirections.actionToTeamPage(teamId)
        }

        /**
         * All four values are Strings here, gamePk included, whereas the actionMlbTvGamePk family
         * takes gamePk as an Int.
         */
        fun actionScoreboardToGameday(
            gamePk: String = "",
            selectedTab: String = "",
            gameView: String = "",
            lang: String = "",
        ): NavDirections = MobileNavigationDirections.actionScoreboardToGameday(gamePk, selectedTab, gameView, lang)

        /**
         * Same fourteen parameters, defaults and order as actionMlbTvGamePk, but resolved through
         * actionScoreboardToMlbTv, so a change to one parameter list has to be copied to the
         * others.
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
            transactionId: String? = null,
        ): NavDirections = MobileNavigationDirections.actionScoreboardToMlbTv(
            gamePk, gameDate, mediaId, videoEpg, audioEpg, awayTeam, homeTeam,
            awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink,
            watchTabKey, teamCodeFromDeepLink, transactionId
        )

        fun actionScoreboardToMockLocationDenial(): NavDirections {
            return MobileNavigationDirections.actionScoreboardToMockLocationDenial()
        }

        /**
         * Both defaults are zero, e.g. actionScoreboardToAudioEpg(5) forwards (5, 0L).
         */
        fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0): NavDirections =
            MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

        /**
         * mbox is required and isFullScreen defaults to false, matching
         * actionGlobalWatchGamesToPaywall except for the target action.
         */
        fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
            MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

        /**
         * selectedTeam is nullable yet has no default, so callers must pass it, even if only as
         * null.
         */
        fun actionGlobalToNewsIndex(
            selectedTeam: Team?,
            teamId: Int = -1,
            teamAbbreviation: String = "",
            article: String = ""
        ): NavDirections = MobileNavigationDirections.actionGlobalToNewsIndex(selectedTeam, teamId, teamAbbreviation, article)

        /**
         * Only slug is required; the other four are nullable and forward null when omitted.
         */
        fun actionGlobalToNewsArticle(
            slug: String,
            url: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null
        ): NavDirections = MobileNavigationDirections.actionGlobalToNewsArticle(slug, url, byline, headline, team)

        /**
         * contentUrl is required while url is a separate optional value; both are forwarded,
         * contentUrl first.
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
         * Shares the login defaults of false and -1 but takes no deep-link string.
         */
        fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen, nextDestinationId)

        /**
         * watchTabKey here is a non-null String defaulting to empty, where actionPlayHighlight and
         * actionPlaySvod take a nullable one defaulting to null; the positional order also differs
         * from actionPlaySvod, with streamElement second.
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
        ): NavDirections = MobileNavigationDirections.actionGlobalPlayer(
            videoStream, streamElement, watchTabKey, teamId, team,
            slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav
        )

        /**
         * Both Long values are required, e.g. actionGlobalDatePicker(a, b) forwards (a, b, false,
         * false).
         */
        fun actionGlobalDatePicker(
            selectedTimeInMillis: Long,
            todayButtonReturnValue: Long,
            forceDarkMode: Boolean = false,
            includeMiLBGames: Boolean = false
        ): NavDirections {
            return MobileNavigationDirections.actionGlobalDatePicker(
                selectedTimeInMillis = selectedTimeInMillis,
                todayButtonReturnValue = todayButtonReturnValue,
                forceDarkMode = forceDarkMode,
                includeMiLBGames = includeMiLBGames
            )
        }

        /**
         * Same parameters and defaults as actionMlbTvGamePk, but forwarded by name instead of by
         * position.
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
            // Naming every argument guards the many same-typed parameters, such as the two Int
            // priorities and the several nullable Strings, against being shifted if either
            // signature is reordered.
            return MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(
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
        }

        /**
         * Forwards by name, so mbox and isFullScreen stay bound even if the shared action reorders
         * them.
         */
        fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false): NavDirections {
            return MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox = mbox, isFullScreen = isFullScreen)
        }

        /**
         * Takes and forwards nothing; the action alone decides the destination.
         */
        fun actionGlobalWatchToMockedLocationDenial(): NavDirections {
            return MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
        }
    }
}
