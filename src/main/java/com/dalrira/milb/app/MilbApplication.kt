/*
 * Starts the process and acts as a service locator for the app. onCreate sets up logging,
 * preferences, Firebase, Crashlytics, DataDog, ads, analytics, Conviva, push and notifications. It
 * then starts an image-cache clear and a user-id subscription. The repositories, providers and use
 * cases declared after onCreate are lazy properties that share one configRepository, so screens
 * reach a single instance of each through the application object. An AppLifecycleObserver drives
 * foreground work (a review-manager visit and a profile reload) and background work (clearing
 * every subscription in inBackgroundCompositeDisposable). Two converters built in the init block
 * turn StatsGame items into EPG entries, keeping only games broadcast on MiLB.TV where at least
 * one team's sport id is supported.
 */
package com.dalrira.milb.app

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.multidex.MultiDexApplication
import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrira.milb.BuildConfig
import com.dalrira.milb.app.di.DIProvider
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.config.firebase.FirebaseRemoteConfigRepository
import com.dalrira.milb.data.datadog.BaseDataDogRepository
import com.dalrira.milb.data.insider.ForgeInsiderRepository
import com.dalrira.milb.data.local.LocalStorage
import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import com.dalrira.milb.data.remote.ManualApiCallService
import com.dalrira.milb.data.remote.stats.StatsGame
import com.dalrira.milb.data.scoreboard.ScoreboardGamesApiService
import com.dalrira.milb.data.scoreboard.ScoreboardGamesPoller
import com.dalrira.milb.data.scoreboard.ScoreboardGamesRepository
import com.dalrira.milb.data.socials.SocialsRepository
import com.dalrira.milb.data.socials.SocialsService
import com.dalrira.milb.data.team.MilbTeamRepository
import com.dalrira.milb.data.team.TeamRepository
import com.dalrira.milb.data.upcominggames.UpcomingGamesRepository
import com.dalrira.milb.domain.IsPastFlipTimeUseCase
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryHelpUrlUseCase
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryPrivacyPolicyUrlUseCase
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryScreenDescriptionUseCase
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryScreenTitleUseCase
import com.dalrira.milb.domain.accountrecovery.GetAccountRecoveryTermsOfUseUrlUseCase
import com.dalrira.milb.domain.accountrecovery.GetResetPasswordConfirmationScreenDescriptionUseCase
import com.dalrira.milb.domain.ads.AdsHandler
import com.dalrira.milb.domain.ads.MobileAdsHandler
import com.dalrira.milb.domain.config.ConfigProvider
import com.dalrira.milb.domain.config.firebase.FirebaseRemoteConfigProvider
import com.dalrira.milb.domain.conviva.MilbConvivaManager
import com.dalrira.milb.domain.conviva.MilbConvivaManagerImpl
import com.dalrira.milb.domain.conviva.VoidConvivaManagerImpl
import com.dalrira.milb.domain.datadog.DataDogProvider
import com.dalrira.milb.domain.date.BaseDateProvider
import com.dalrira.milb.domain.date.DateProvider
import com.dalrira.milb.domain.game.GameStateProvider
import com.dalrira.milb.domain.game.MilbGameStateProvider
import com.dalrira.milb.domain.home.HomeScreenRefreshStateProvider
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.domain.image.TeamLogoLoaderImpl
import com.dalrira.milb.domain.insider.GetInsiderItemsUseCase
import com.dalrira.milb.domain.league.BaseLeagueProvider
import com.dalrira.milb.domain.league.LeagueManager
import com.dalrira.milb.domain.league.LeagueProvider
import com.dalrira.milb.domain.loading.GetLoadingDisplayTimeUseCase
import com.dalrira.milb.domain.loading.GetLoadingShouldShowAdUseCase
import com.dalrira.milb.domain.loading.GetLoadingShouldShowPromoteFeatureModalUseCase
import com.dalrira.milb.domain.menu.MenuBuilderService
import com.dalrira.milb.domain.notifications.BaseNotificationsProvider
import com.dalrira.milb.domain.notifications.NotificationsProvider
import com.dalrira.milb.domain.notifications.push.OneSignalPushProvider
import com.dalrira.milb.domain.notifications.push.PushProvider
import com.dalrira.milb.domain.profile.BaseProfileProvider
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.promotefeature.SavePromoteFeatureShownUseCase
import com.dalrira.milb.domain.remoteconfig.GetActiveSeasonYearUseCase
import com.dalrira.milb.domain.remoteconfig.GetScoreboardPollingIntervalUseCase
import com.dalrira.milb.domain.reviews.BaseReviewManagerProvider
import com.dalrira.milb.domain.reviews.ReviewManagerProvider
import com.dalrira.milb.domain.scoreboard.GetBoxUrlUseCase
import com.dalrira.milb.domain.scoreboard.GetGamedayUrlUseCase
import com.dalrira.milb.domain.scoreboard.GetScoreboardSetOfFourGamesUseCase
import com.dalrira.milb.domain.scoreboard.GetTeamScheduleUrlUseCase
import com.dalrira.milb.domain.scoreboard.GetToggleScoreboardRedesignUseCase
import com.dalrira.milb.domain.socials.GetTeamSocialsUseCase
import com.dalrira.milb.domain.team.BaseTeamProvider
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.domain.upcominggames.GetUpcomingAllGamesLinkUseCase
import com.dalrira.milb.domain.upcominggames.GetUpcomingGameTicketLinkUseCase
import com.dalrira.milb.domain.upcominggames.GetUpcomingGamesFetchDaysUseCase
import com.dalrira.milb.domain.upcominggames.GetUpcomingGamesShouldShowUseCase
import com.dalrira.milb.domain.upcominggames.GetUpcomingGamesStartDateUseCase
import com.dalrira.milb.domain.upcominggames.GetUpcomingGamesUseCase
import com.dalrira.milb.domain.upcominggames.promotions.GetUpcomingGamePromotionDetailsUseCase
import com.dalrira.milb.domain.upcominggames.promotions.GetUpcomingGamesPromotionsShouldShowUseCase
import com.dalrira.milb.domain.user.BaseUserProvider
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.domain.webview.GetWebViewTabUseCase
import com.dalrira.milb.model.scoreboardmodel.AbstractGameState
import com.dalrira.milb.model.scoreboardmodel.DetailedGameState
import com.dalrira.milb.ui.epg.Converter
import com.dalrira.milb.ui.epg.EpgListEntry.EpgGameResult
import com.dalrira.milb.ui.epg.GameVideoEntry
import com.dalrira.milb.ui.epg.VideoPlaybackResolver
import com.dalrira.milb.ui.epg.VideoPlaybackResolverImpl
import com.dalrira.milb.ui.webview.BaseUrlProvider
import com.dalrira.milb.ui.webview.UrlProvider
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.extensions.isFreeGameOfTheDay
import io.branch.referral.Branch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber

class MilbApplication : MultiDexApplication() {

    /**
     * Stays null until the MobileAds initialization callback in onCreate fires, so callers must
     * handle the case where the ads SDK has not finished starting.
     */
    var adsHandler: AdsHandler? = null
    /**
     * The lateinit services below are assigned only in onCreate. Reading one earlier, for example
     * from the init block or a property initializer, throws UninitializedPropertyAccessException.
     * The private setters keep reassignment inside this class.
     */
    lateinit var analyticManager: AnalyticManager
        private set
    lateinit var convivaManager: MilbConvivaManager
        private set
    lateinit var menuBuilderService: MenuBuilderService
        private set
    lateinit var pushProvider: PushProvider
        private set
    lateinit var notificationsProvider: NotificationsProvider
        private set
    lateinit var videoPlaybackResolver: VideoPlaybackResolver
        private set

    /**
     * Holds work that should stop when the app leaves the foreground. onAppWentToBackground calls
     * clear rather than dispose, so the container stays usable and later additions in
     * onAppCameToForeground still subscribe.
     */
    private val inBackgroundCompositeDisposable = CompositeDisposable()

    lateinit var lifecycleObserver: AppLifecycleObserver
        private set

    /**
     * Both converters are assigned in the init block. It runs at construction, before onCreate, so
     * they exist even before the lateinit services do.
     */
    val statsApiToEpgGameResultConverter: Converter<StatsGame, EpgGameResult?>
    val videoPlaybackConverter: Converter<StatsGame, GameVideoEntry?>

    override fun onCreate() {
        super.onCreate()
        // DIProvider, Timber and AppPreferences are set up first, so the later steps in onCreate
        // can log and read preferences.
        DIProvider.initialize(this)
        Timber.plant(ReleaseTree())
        AppPreferences.init(this)
        FirebaseApp.initializeApp(this)
        val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // Crashlytics collection is switched on or off per build variant through a BuildConfig
        // flag, not at runtime.
        crashlytics.setCrashlyticsCollectionEnabled(BuildConfig.CRASHLYTICS_COLLECTION_ENABLED)

        // This is the first read of the lazy configRepository, so the shared remote-config
        // repository is built here, after FirebaseApp.initializeApp.
        val dataDogRepository = BaseDataDogRepository(configRepository)
        val dataDogProvider = DataDogProvider(this, dataDogRepository)
        dataDogProvider.initialize()

        // The handler is built inside the completion callback, so it is only created once the ads
        // SDK reports it is initialized.
        MobileAds.initialize(this) {
            adsHandler = MobileAdsHandler(profileProvider)
        }
        analyticManager = AnalyticManager(this, "YOUR_ANALYTICS_LAUNCH_ID")

        // The flag is read once per process, so a changed remote value only swaps between the real
        // and the void Conviva manager on the next launch. Reading configProvider here also builds
        // that lazy provider.
        if (configProvider.repository.booleanValueFor(ConfigValue.FEATURE_FLAG_USE_CONVIVA)) {
            convivaManager = MilbConvivaManagerImpl(context = this)
        } else {
            convivaManager = VoidConvivaManagerImpl()
        }

        pushProvider = OneSignalPushProvider(this, "YOUR_ONESIGNAL_APP_ID")
        // notificationsProvider is given the push provider created on the line before, so the
        // order of these two assignments matters.
        notificationsProvider = BaseNotificationsProvider(this, pushProvider)
        menuBuilderService = MenuBuilderService(this)
        videoPlaybackResolver = VideoPlaybackResolverImpl()

        // The callbacks point at the private methods below. One resets the profile after a return
        // to the foreground; the other cancels background-scoped work.
        lifecycleObserver = AppLifecycleObserver(
            onAppCameToForeground = {
                onAppCameToForeground()
            },
            onAppWentToBackground = {
                onAppWentToBackground()
            }
        )

        // Glide's clearDiskCache must run off the main thread, hence Schedulers.io(). clearMemory
        // must run on the main thread, hence observeOn(mainThread) before onComplete. If the app
        // goes to the background first, clearing the composite disposes this chain and the memory
        // clear is skipped.
        Observable.fromCallable {
            Glide.get(this).clearDiskCache()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.logE(TAG, it.message ?: "Glide failed to clear cache")
                },
                onComplete = {
                    Glide.get(this).clearMemory()
                }
            )
            .addTo(inBackgroundCompositeDisposable)

        // Runs after analyticManager and pushProvider are assigned, because onNext writes to both
        // of them.
        observeUserState()

        Branch.getAutoInstance(this)
    }

    private fun observeUserState() {
        // Blank ids are dropped, so a signed-out or empty state never overwrites the push and
        // analytics user. Each non-blank emission, including repeats of the same id, is forwarded
        // again. This subscription is not added to inBackgroundCompositeDisposable, so it keeps
        // running across background transitions.
        userProvider.userId
            .filter { it.isNotBlank() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.logE(TAG, it.message ?: "User subscription failed")
                },
                onNext = {
                    pushProvider.setUserOktaUid(it)
                    analyticManager.userId = it
                }
            )
    }

    private fun onAppCameToForeground() {
        // lifecycleScope runs on the main dispatcher and lives as long as the process. The review
        // visit is counted on every return to the foreground, whether or not user data has loaded.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            reviewManagerProvider.updateOnAppVisit()

            // Skips the profile reload until some code has set userProvider.isUserDataLoadCalled,
            // so a cold start does not fetch a profile before the user flow has begun.
            if (!userProvider.isUserDataLoadCalled) return@launch

            // The access token is fetched inside the coroutine, and the resulting subscription
            // joins the background composite, so it is cancelled if the app leaves the foreground
            // before it finishes.
            profileProvider.loadProfileData(userProvider.fetchAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.logE(this@MilbApplication.javaClass.name, it, it.message.toString())
                    }
                ).addTo(inBackgroundCompositeDisposable)
        }
    }

    private fun onAppWentToBackground() {
        inBackgroundCompositeDisposable.clear()
    }

    /**
     * Every lazy property below that takes configRepository receives this same instance. Kotlin's
     * default lazy mode is synchronized, so each property is created once even if first read from
     * several threads.
     */
    val configRepository: ConfigRepository by lazy {
        FirebaseRemoteConfigRepository()
    }

    val teamRepository: TeamRepository by lazy {
        // teamRepository and upcomingGamesRepository both read from the app's private files
        // directory and bundled assets, alongside remote config.
        MilbTeamRepository(applicationContext.filesDir, applicationContext.assets, configRepository)
    }

    val upcomingGamesRepository: UpcomingGamesRepository by lazy {
        UpcomingGamesRepository(applicationContext.filesDir, applicationContext.assets, configRepository)
    }

    /**
     * The scoreboard repository combines an API service, which uses remote config, with a poller
     * that has no dependencies.
     */
    val scoreboardGamesRepository: ScoreboardGamesRepository by lazy {
        ScoreboardGamesRepository(
            service = ScoreboardGamesApiService(configRepository),
            poller = ScoreboardGamesPoller()
        )
    }

    val configProvider: ConfigProvider by lazy {
        FirebaseRemoteConfigProvider(configRepository)
    }

    val dateProvider: DateProvider by lazy {
        BaseDateProvider()
    }

    val reviewManagerProvider: ReviewManagerProvider by lazy {
        BaseReviewManagerProvider(this, configRepository)
    }

    val userProvider: UserProvider by lazy {
        BaseUserProvider(this)
    }

    val profileProvider: ProfileProvider by lazy {
        BaseProfileProvider()
    }

    /**
     * teamProvider is what the EPG converter uses to look up local team names, so it is first
     * built on the first converted game.
     */
    val teamProvider: TeamProvider by lazy {
        BaseTeamProvider(teamRepository)
    }

    val leagueProvider: LeagueProvider by lazy {
        BaseLeagueProvider()
    }

    val teamLogoLoader: TeamLogoLoader by lazy {
        TeamLogoLoaderImpl()
    }

    val gameStateProvider: GameStateProvider by lazy {
        MilbGameStateProvider()
    }

    val getLoadingDisplayTimeUseCase: GetLoadingDisplayTimeUseCase by lazy {
        GetLoadingDisplayTimeUseCase(configRepository)
    }

    val getLoadingShouldShowAdUseCase: GetLoadingShouldShowAdUseCase by lazy {
        GetLoadingShouldShowAdUseCase(configRepository)
    }

    /**
     * This use case and savePromoteFeatureShownUseCase each get their own LocalStorage instance.
     */
    val getLoadingShouldShowPromoteFeatureModalUseCase: GetLoadingShouldShowPromoteFeatureModalUseCase by lazy {
        GetLoadingShouldShowPromoteFeatureModalUseCase(configRepository, LocalStorage())
    }

    val getWebViewTabUseCase: GetWebViewTabUseCase by lazy {
        GetWebViewTabUseCase(configRepository)
    }

    val savePromoteFeatureShownUseCase: SavePromoteFeatureShownUseCase by lazy {
        SavePromoteFeatureShownUseCase(LocalStorage())
    }

    val urlProvider: UrlProvider by lazy {
        BaseUrlProvider()
    }

    val isPastFlipTimeUseCase: IsPastFlipTimeUseCase by lazy {
        IsPastFlipTimeUseCase(configRepository)
    }

    val homeRefreshStateProvider: HomeScreenRefreshStateProvider by lazy {
        HomeScreenRefreshStateProvider(configRepository)
    }

    /**
     * The insider repository and its ManualApiCallService are built only inside this lazy block
     * and are not exposed on their own.
     */
    val getInsiderItemsUseCase: GetInsiderItemsUseCase by lazy {
        GetInsiderItemsUseCase(
            insiderRepository = ForgeInsiderRepository(
                configRepository = configRepository,
                service = ManualApiCallService(),
            )
        )
    }

    val getUpcomingGamesShouldShowUseCase: GetUpcomingGamesShouldShowUseCase by lazy {
        GetUpcomingGamesShouldShowUseCase(configRepository)
    }

    val getUpcomingHomeGamesUseCase: GetUpcomingGamesUseCase by lazy {
        GetUpcomingGamesUseCase(upcomingGamesRepository)
    }

    val getUpcomingAllGamesLinkUseCase: GetUpcomingAllGamesLinkUseCase by lazy {
        GetUpcomingAllGamesLinkUseCase(configRepository)
    }

    val getUpcomingGameTicketLinkUseCase: GetUpcomingGameTicketLinkUseCase by lazy {
        GetUpcomingGameTicketLinkUseCase(configRepository)
    }

    val getUpcomingGamesPromotionsShouldShowUseCase: GetUpcomingGamesPromotionsShouldShowUseCase by lazy {
        GetUpcomingGamesPromotionsShouldShowUseCase(configRepository)
    }

    val getUpcomingGamesFetchDaysUseCase: GetUpcomingGamesFetchDaysUseCase by lazy {
        GetUpcomingGamesFetchDaysUseCase(configRepository)
    }

    val getUpcomingGamesStartDateUseCase: GetUpcomingGamesStartDateUseCase by lazy {
        GetUpcomingGamesStartDateUseCase(configRepository)
    }

    val getUpcomingGamePromotionDetailsUseCase: GetUpcomingGamePromotionDetailsUseCase by lazy {
        GetUpcomingGamePromotionDetailsUseCase(upcomingGamesRepository)
    }

    /**
     * Combines scoreboard games with the shared teamLogoLoader.
     */
    val getScoreboardSetOfFourGamesUseCase: GetScoreboardSetOfFourGamesUseCase by lazy {
        GetScoreboardSetOfFourGamesUseCase(scoreboardGamesRepository, teamLogoLoader)
    }

    val getToggleScoreboardRedesignUseCase: GetToggleScoreboardRedesignUseCase by lazy {
        GetToggleScoreboardRedesignUseCase(configRepository)
    }

    val getTeamScheduleUrlUseCase: GetTeamScheduleUrlUseCase by lazy {
        GetTeamScheduleUrlUseCase(configRepository)
    }

    val getActiveSeasonYearUseCase: GetActiveSeasonYearUseCase by lazy {
        GetActiveSeasonYearUseCase(configRepository)
    }

    val getScoreboardPollingIntervalUseCase: GetScoreboardPollingIntervalUseCase by lazy {
        GetScoreboardPollingIntervalUseCase(configRepository)
    }

    /**
     * The socials repository and service are created here, and configRepository is passed both to
     * the service and to the use case.
     */
    val getTeamSocialsUseCase: GetTeamSocialsUseCase by lazy {
        GetTeamSocialsUseCase(
            repository = SocialsRepository(SocialsService(configRepository = configRepository)),
            configRepository = configRepository
        )
    }

    val getGamedayUrlUseCase: GetGamedayUrlUseCase by lazy {
        GetGamedayUrlUseCase(configRepository)
    }

    val getBoxUrlUseCase: GetBoxUrlUseCase by lazy {
        GetBoxUrlUseCase(configRepository)
    }

    val getAccountRecoveryScreenTitleUseCase: GetAccountRecoveryScreenTitleUseCase by lazy {
        GetAccountRecoveryScreenTitleUseCase(configRepository)
    }

    val getAccountRecoveryScreenDescriptionUseCase: GetAccountRecoveryScreenDescriptionUseCase by lazy {
        GetAccountRecoveryScreenDescriptionUseCase(configRepository)
    }

    val getAccountRecoveryHelpUrlUseCase: GetAccountRecoveryHelpUrlUseCase by lazy {
        GetAccountRecoveryHelpUrlUseCase(configRepository)
    }

    val getResetPasswordConfirmationScreenDescriptionUseCase: GetResetPasswordConfirmationScreenDescriptionUseCase by lazy {
        GetResetPasswordConfirmationScreenDescriptionUseCase(configRepository)
    }

    val getAccountRecoveryTermsOfUseUrlUseCase: GetAccountRecoveryTermsOfUseUrlUseCase by lazy {
        GetAccountRecoveryTermsOfUseUrlUseCase(configRepository)
    }

    val getAccountRecoveryPrivacyPolicyUrlUseCase: GetAccountRecoveryPrivacyPolicyUrlUseCase by lazy {
        GetAccountRecoveryPrivacyPolicyUrlUseCase(configRepository)
    }

    /**
     * Builds an EpgGameResult with the fixed matchup title TEST_DAI_ITEM_TITLE and the same state
     * and contentId mapping as the main converter. It skips the MiLB.TV and league checks and
     * never returns null. It is initialized before the init block because it is declared earlier.
     */
    val testGameVideoPlaybackConverter: Converter<StatsGame, GameVideoEntry?> = object : Converter<StatsGame, GameVideoEntry?> {

        override fun convert(item: StatsGame): GameVideoEntry {
            return EpgGameResult(
                date = item.gameDate,
                matchupTitle = TEST_DAI_ITEM_TITLE,
                gamePk = item.gamePk.toString(),
                detailedState = DetailedGameState.fromString(item.status.detailedState),
                abstractState = AbstractGameState.fromString(item.status.abstractGameState),
                isTBD = item.status.startTimeTBD,
                resumedFrom = item.resumedFrom,
                isFreeGameOfTheDay = item.isFreeGameOfTheDay(),
                contentId = item.content?.media?.epg?.firstOrNull()?.items?.firstOrNull()?.contentId ?: ""
            )
        }
    }

    init {
        statsApiToEpgGameResultConverter =
            object : Converter<StatsGame, EpgGameResult?> {

                // Returns null to drop a game rather than throwing, so callers can filter the
                // nulls out of a list.
                override fun convert(item: StatsGame): EpgGameResult? {
                    val awayTeam = item.teams.away.team
                    val homeTeam = item.teams.home.team

                    val awayTeamId = awayTeam.id.toString()
                    val homeTeamId = homeTeam.id.toString()

                    // The sport id is an Int on the model but is compared as a string. A missing
                    // sport gives null, which counts as unsupported.
                    val isAwayTeamLeagueSupported = isLeagueSupported(awayTeam.sport?.id?.toString())
                    val isHomeTeamLeagueSupported = isLeagueSupported(homeTeam.sport?.id?.toString())

                    // A label is null only when the local lookup and the server short name are
                    // both missing. String interpolation then writes the word null into the
                    // matchup title.
                    val awayTeamLabel = getTeamName(awayTeamId, awayTeam.shortName)
                    val homeTeamLabel = getTeamName(homeTeamId, homeTeam.shortName)
                    // The broadcast match is an exact, case-sensitive name comparison. A null
                    // broadcasts list counts as no stream.
                    val isStreamAvailable = item.broadcasts?.find { it.name == "MiLB.TV" } != null
                    val gamePk = item.gamePk.toString()
                    // Takes the contentId of the first item in the first EPG media entry, falling
                    // back to an empty string when any level is null or empty.
                    val contentId =
                        item.content?.media?.epg?.firstOrNull()?.items?.firstOrNull()?.contentId
                            ?: ""

                    val gameStateData = EpgGameResult(
                        date = item.gameDate,
                        matchupTitle = "$awayTeamLabel @ $homeTeamLabel",
                        gamePk = gamePk,
                        detailedState = DetailedGameState.fromString(item.status.detailedState),
                        abstractState = AbstractGameState.fromString(item.status.abstractGameState),
                        isTBD = item.status.startTimeTBD,
                        resumedFrom = item.resumedFrom,
                        isFreeGameOfTheDay = item.isFreeGameOfTheDay(),
                        contentId = contentId
                    )

                    // Only games broadcast on MiLB.TV with at least one team in a supported league are listed
                    val shouldReturnGameState =
                        isStreamAvailable && (isHomeTeamLeagueSupported || isAwayTeamLeagueSupported)

                    return if (shouldReturnGameState) {
                        gameStateData
                    } else {
                        null
                    }
                }

                // Returns true only for a non-null id found in LeagueManager.supportedSportIds.
                private fun isLeagueSupported(leagueId: String?): Boolean {
                    leagueId?.let {
                        return LeagueManager.supportedSportIds.contains(leagueId)
                    }
                    return false
                }

                // Prefers the locally known short club name over the one sent by the server
                private fun getTeamName(teamId: String, serverShortName: String?): String? {
                    // If teamProvider knows the id, its clubNameShort wins even when the server
                    // sent a name. Otherwise the server value is used as is.
                    val mobileTeam = teamProvider.getTeamById(teamId)
                    return mobileTeam?.clubNameShort ?: serverShortName
                }
            }

        videoPlaybackConverter =
            object : Converter<StatsGame, GameVideoEntry?> {
                // Delegates to the EPG converter, so video entries go through the same broadcast
                // and league filter and come back as the same EpgGameResult objects, or null.
                override fun convert(item: StatsGame): GameVideoEntry? {
                    return statsApiToEpgGameResultConverter.convert(item)
                }
            }
    }

    companion object {
        /**
         * Used as the log tag for the Timber errors in onCreate and observeUserState.
         */
        const val TAG = "MilbApplication"
        const val MILB_URI_SCHEME = "milbfirstpitch"
        const val TEST_DAI_ITEM_TITLE = "DAI_TEST"
    }
}
