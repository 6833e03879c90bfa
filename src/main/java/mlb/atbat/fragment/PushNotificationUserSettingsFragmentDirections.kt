/*
 * Builds androidx NavDirections for the push notification user settings screen by handing every
 * call straight to MobileNavigationDirections. Nothing is held between calls: each companion
 * function takes its arguments, forwards all of them unchanged, and returns the NavDirections it
 * gets back, which a caller can pass to a NavController. Every parameter is always forwarded, so
 * the defaults declared here are the values the shared action receives, and changing a default
 * here changes what this screen sends. Several functions take the same long argument list and
 * differ only in which shared action they reach.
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
 * The private constructor leaves the companion object as the only way in; no function reads
 * instance state, so no instance is ever needed.
 */
class PushNotificationUserSettingsFragmentDirections private constructor() {
    /**
     * Each member is a one-expression forwarder, so a new destination here needs a matching
     * function in MobileNavigationDirections with the same parameter names.
     */
    companion object {
        /**
         * The defaults of false, -1 and an empty deep link are forwarded as they stand, so a
         * caller that passes nothing sends exactly those three values.
         */
        fun actionGlobalToLogin(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = ""
        ): NavDirections =
            MobileNavigationDirections.actionGlobalToLogin(
                isFullScreen = isFullScreen,
                nextDestinationId = nextDestinationId,
                nextDestinationDeepLink = nextDestinationDeepLink
            )

        /**
         * Takes the same three arguments and defaults as actionGlobalToLogin but sends them to the
         * sign-up action; keep the two in step if one gains a parameter.
         */
        fun actionGlobalToSignUp(
            isFullScreen: Boolean = false,
            nextDestinationId: Int = -1,
            nextDestinationDeepLink: String = ""
        ): NavDirections =
            MobileNavigationDirections.actionGlobalToSignUp(
                isFullScreen = isFullScreen,
                nextDestinationId = nextDestinationId,
                nextDestinationDeepLink = nextDestinationDeepLink
            )

        /**
         * Arguments go by position, so this relies on MobileNavigationDirections declaring teamId
         * before scrollToYear. teamId has no default and must always be given, while scrollToYear
         * falls back to -1.
         */
        fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalTeamCalendar(teamId, scrollToYear)

        fun actionGlobalSettings(): NavDirections = MobileNavigationDirections.actionGlobalSettings()

        /**
         * All four strings are passed by name, so their order here need not match the callee. Each
         * defaults to an empty string, so a caller that sets only one pair leaves the other pair
         * empty.
         */
        fun actionGlobalWebViewNavigation(
            StringWebViewTitleString: String = "",
            StringWebViewUrlString: String = "",
            webViewTitleString: String = "",
            webViewUrlString: String = ""
        ): NavDirections =
            MobileNavigationDirections.actionGlobalWebViewNavigation(
                StringWebViewTitleString = StringWebViewTitleString,
                StringWebViewUrlString = StringWebViewUrlString,
                webViewTitleString = webViewTitleString,
                webViewUrlString = webViewUrlString
            )

        /**
         * Unlike the other web-view action, the title default is a two-character string of single
         * quotes rather than an empty one, while both URL parameters default to empty. A caller
         * relying on the default title therefore sends a non-empty value.
         */
        fun actionGlobalWebViewNoBottomNavbarNavigation(
            webViewTitleString: String = "''",
            StringWebViewUrlString: String = "",
            webViewUrlString: String = ""
        ): NavDirections =
            MobileNavigationDirections.actionGlobalWebViewNoBottomNavbarNavigation(
                webViewTitleString = webViewTitleString,
                StringWebViewUrlString = StringWebViewUrlString,
                webViewUrlString = webViewUrlString
            )

        /**
         * Takes fourteen arguments, all optional and all passed by name. gamePk and gameDate
         * default to 0, both EPG arrays and both teams to null, and mediaId and
         * teamCodeFromVideoDeepLink to the two-quote string. A call such as
         * actionMlbTvGamePk(gamePk = 42) therefore sends 42 with every other value at these
         * defaults.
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
        ): NavDirections =
            MobileNavigationDirections.actionMlbTvGamePk(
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
         * Takes no arguments and returns the shared mock-location-denial action as is.
         */
        fun actionMlbTvToMockLocationDenial(): NavDirections =
            MobileNavigationDirections.actionMlbTvToMockLocationDenial()

        fun actionGlobalStandingsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalStandingsFragment()

        fun actionGlobalMlbNetworkFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalMlbNetworkFragment()

        /**
         * teamName goes by position and defaults to an empty string when a caller has no team to
         * pass.
         */
        fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
            MobileNavigationDirections.actionGlobalStatsNavigation(teamName)

        /**
         * videoStream is the only required argument. selectedTeam defaults to "mlb" and
         * hideBottomNav to true, so a caller must pass false explicitly to send false.
         */
        fun actionPlayHighlight(
            videoStream: MlbVideoStream,
            selectedTeam: String = "mlb",
            hideBottomNav: Boolean = true,
            watchTabKey: String? = null,
            parentPageName: String = ""
        ): NavDirections =
            MobileNavigationDirections.actionPlayHighlight(
                videoStream = videoStream,
                selectedTeam = selectedTeam,
                hideBottomNav = hideBottomNav,
                watchTabKey = watchTabKey,
                parentPageName = parentPageName
            )

        /**
         * Both videoStream and parentPageName are required here, whereas actionPlayHighlight
         * defaults parentPageName to empty. teamId defaults to -1 and the nullable extras default
         * to null.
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
        ): NavDirections =
            MobileNavigationDirections.actionPlaySvod(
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

        /**
         * Forwards with no arguments to the shared labs-graph action.
         */
        fun actionToLabsGraph(): NavDirections = MobileNavigationDirections.actionToLabsGraph()

        /**
         * Both ids are nullable Strings passed by position, so swapping gameId and groupId at a
         * call site still compiles and sends each value to the other slot.
         */
        fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
            MobileNavigationDirections.actionGlobalToGameHub(gameId, groupId)

        /**
         * Sends teamId by position, or -1 when it is omitted. actionToTeamPage below takes the
         * same argument but reaches a different shared action.
         */
        fun actionToTeamsPage(teamId: Int = -1): NavDirections =
            MobileNavigationDirections.actionToTeamsPage(teamId)

        fun actionToTeamPage(teamId: Int = -1): NavDirections =
            MobileNavigationDirections.actionToTeamPage(teamId)

        /**
         * All four Gameday arguments are Strings, including gamePk, which the MLB.TV actions take
         * as an Int. Each defaults to empty.
         */
        fun actionScoreboardToGameday(
            gamePk: String = "",
            selectedTab: String = "",
            gameView: String = "",
            lang: String = ""
        ): NavDirections =
            MobileNavigationDirections.actionScoreboardToGameday(
                gamePk = gamePk,
                selectedTab = selectedTab,
                gameView = gameView,
                lang = lang
            )

        /**
         * Takes the same fourteen arguments and defaults as actionMlbTvGamePk but routes them
         * through the scoreboard-to-MLB.TV action. A parameter added to one of the three MLB.TV
         * forwarders has to be added to the other two to keep their callers interchangeable.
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
        ): NavDirections =
            MobileNavigationDirections.actionScoreboardToMlbTv(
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
         * The scoreboard variant of the mock-location-denial action; it takes no arguments.
         */
        fun actionScoreboardToMockLocationDenial(): NavDirections =
            MobileNavigationDirections.actionScoreboardToMockLocationDenial()

        /**
         * Both values default to 0 and are passed by name. gameTimeInMillis is a Long, so a
         * millisecond value beyond the Int range fits.
         */
        fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0): NavDirections =
            MobileNavigationDirections.actionScoreboardToAudioEpg(gamePk = gamePk, gameTimeInMillis = gameTimeInMillis)

        /**
         * mbox has no default and is passed by position before isFullScreen, which defaults to
         * false.
         */
        fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
            MobileNavigationDirections.actionGlobalPayWall(mbox, isFullScreen)

        /**
         * selectedTeam is nullable yet has no default, so every caller must state it, even if only
         * as null. The remaining team fields default to -1 and empty strings.
         */
        fun actionGlobalToNewsIndex(
            selectedTeam: Team?,
            teamId: Int = -1,
            teamAbbreviation: String = "",
            article: String = ""
        ): NavDirections =
            MobileNavigationDirections.actionGlobalToNewsIndex(
                selectedTeam = selectedTeam,
                teamId = teamId,
                teamAbbreviation = teamAbbreviation,
                article = article
            )

        /**
         * Only slug is required. url, byline, headline and team default to null and are forwarded
         * by name.
         */
        fun actionGlobalToNewsArticle(
            slug: String,
            url: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null
        ): NavDirections =
            MobileNavigationDirections.actionGlobalToNewsArticle(
                slug = slug,
                url = url,
                byline = byline,
                headline = headline,
                team = team
            )

        /**
         * Takes the same optional fields as the article action plus a required contentUrl, and
         * slug is optional here.
         */
        fun actionGlobalToVideo(
            contentUrl: String,
            url: String? = null,
            slug: String? = null,
            byline: String? = null,
            headline: String? = null,
            team: String? = null
        ): NavDirections =
            MobileNavigationDirections.actionGlobalToVideo(
                contentUrl = contentUrl,
                url = url,
                slug = slug,
                byline = byline,
                headline = headline,
                team = team
            )

        /**
         * Both arguments are positional. nextDestinationId defaults to -1, as in the login and
         * sign-up actions.
         */
        fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalToAccountConnect(isFullScreen, nextDestinationId)

        /**
         * Unlike actionPlaySvod, videoStream is optional here and defaults to null. watchTabKey is
         * a non-null String defaulting to empty rather than a nullable one defaulting to null.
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
        ): NavDirections =
            MobileNavigationDirections.actionGlobalPlayer(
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
         * Both time values are required Longs. forceDarkMode and includeMiLBGames default to false
         * and are passed by name.
         */
        fun actionGlobalDatePicker(
            selectedTimeInMillis: Long,
            todayButtonReturnValue: Long,
            forceDarkMode: Boolean = false,
            includeMiLBGames: Boolean = false
        ): NavDirections =
            MobileNavigationDirections.actionGlobalDatePicker(
                selectedTimeInMillis = selectedTimeInMillis,
                todayButtonReturnValue = todayButtonReturnValue,
                forceDarkMode = forceDarkMode,
                includeMiLBGames = includeMiLBGames
            )

        /**
         * The third forwarder with the MLB.TV argument list, this one going through the
         * watch-games action; its defaults match actionMlbTvGamePk exactly.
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
        ): NavDirections =
            MobileNavigationDirections.actionGlobalWatchGamesToMlbTv(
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
         * Has the same shape as actionGlobalPayWall: a required mbox first and isFullScreen false
         * by default, both passed by position.
         */
        fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false): NavDirections =
            MobileNavigationDirections.actionGlobalWatchGamesToPaywall(mbox, isFullScreen)

        /**
         * Takes no arguments; it is the watch-tab counterpart of the two mock-location-denial
         * actions above.
         */
        fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
            MobileNavigationDirections.actionGlobalWatchToMockedLocationDenial()
    }
}
