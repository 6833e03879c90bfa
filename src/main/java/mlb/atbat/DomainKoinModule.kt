/*
 * Builds the Koin module that tells the dependency graph how to create the domain layer's use
 * cases. Every entry is a factory, so each request for a type runs its definition again and
 * returns a new instance, and nothing registered here is shared between callers. Constructor
 * arguments are filled by get(), which looks up another definition by type, or by type and name
 * where a named qualifier is given. The string constants serve as those names, so several
 * definitions of the same type, such as two Strings, can be registered side by side.
 */
package mlb.atbat

import kotlinx.coroutines.ExperimentalCoroutinesApi
import mlb.atbat.usecase.CarouselPlaylists
import mlb.atbat.usecase.Clubs
import mlb.atbat.usecase.CurrentIdentifiersUseCase
import mlb.atbat.usecase.CurrentUserInfo
import mlb.atbat.usecase.ResourceById
import mlb.atbat.usecase.TeamContent
import mlb.atbat.usecase.Teams
import mlb.atbat.usecase.UserRegistration
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.VideoCaptions
import mlb.atbat.usecase.gaming.EnterGameUseCase
import mlb.atbat.usecase.gaming.GetCountryListUseCase
import mlb.atbat.usecase.gaming.RefreshGamingProfileUseCase
import mlb.atbat.usecase.gaming.SetCountryOfResidenceUseCase
import mlb.atbat.usecase.gaming.UpdateNicknameAndDobUseCase
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier names for named(...) lookups. A definition stored under one of these strings is found
 * only by a get(named(...)) that uses the identical string, so changing a value changes which
 * definitions callers reach.
 */
const val GOOGLE_DAI_ENV_IS_QA = "googleDaiEnvIsQA"
const val GOOGLE_DAI_ID_TYPE = "googleDaiIdType"
const val GOOGLE_DAI_IU_SUFFIX_FORMAT = "googleDaiIuSuffixFormat"
const val LOCAL_USER_PREFERENCES = "localUserPreferences"
const val REMOTE_USER_PREFERENCES = "remoteUserPreferences"

/**
 * Opts the module into ExperimentalCoroutinesApi so that definitions inside it may use coroutine
 * APIs carrying that marker without a compiler warning or error.
 */
@OptIn(
    ExperimentalCoroutinesApi::class
)
/**
 * Koin runs each definition when an instance is requested, not when the module is loaded. The
 * order of entries below therefore does not matter, and a type with no matching definition fails
 * only at the request that needs it.
 */
val domainModule: Module = module {

    // A plain get() picks the definition registered for the parameter's type with no qualifier.
    // Each get() stands for one constructor parameter, in order.
    factory { ResourceById(get()) }
    factory { CurrentUserInfo(get()) }
    factory { UserState(get()) }
    factory { UserRegistration(get(), get()) }
    factory { CarouselPlaylists(get(), get()) }
    factory { TeamContent(get()) }
    factory { Teams(get()) }
    factory { Clubs(get()) }
    // This value and the suffix format below are both Strings, so only their names tell them
    // apart; an unqualified get<String>() could not choose between them. As an example,
    // "android/%s" formatted with "archive" gives "android/archive".
    factory(named(GOOGLE_DAI_ID_TYPE)) { "dfp" }
    // The ad unit's path after its prefix, formatted with "live" or "archive" (as the audio units are).
    factory(named(GOOGLE_DAI_IU_SUFFIX_FORMAT)) { "android/%s" }

    factory { CurrentIdentifiersUseCase(get(), get(), get()) }

    // Local user preferences are kept on the device, remote ones in the account profile.
    factory(named(LOCAL_USER_PREFERENCES), definition = DeviceUserPreferencesRepositoryDefinition)
    // Passing an object as definition registers it the same way a trailing lambda would. The
    // provided type is inferred from that definition's return type, and the name keeps it apart
    // from the local preferences entry.
    factory(named(REMOTE_USER_PREFERENCES), definition = MlbAccountUserPreferencesRepositoryDefinition)

    // Captions read both the local and the remote user preferences.
    factory { VideoCaptions(get(named(LOCAL_USER_PREFERENCES)), get(named(REMOTE_USER_PREFERENCES))) }

    factory { GetCountryListUseCase(get()) }
    factory { SetCountryOfResidenceUseCase(get(), get()) }
    factory { EnterGameUseCase(get(), get()) }
    factory { RefreshGamingProfileUseCase(get(), get()) }
    factory { UpdateNicknameAndDobUseCase(get(), get()) }

    // These definitions carry no qualifier, so each is found by the type it returns. Two
    // unqualified definitions of one type would clash on a plain get().
    factory(definition = DomainKoinModuleAddFollowedPlayerDefinition)
    factory(definition = DomainKoinModuleGetArchiveHighlightPlaylistFromDefinitionUseCaseDefinition)
    factory(definition = DomainKoinModuleGetDeviceTimeOffsetUseCaseDefinition)
    factory(definition = DomainKoinModuleGetFollowedPlayersDefinition)
    factory(definition = DomainKoinModuleGetHighlightPlaylistFromDefinitionUseCaseDefinition)
    factory(definition = DomainKoinModuleGlobalAnalyticsDataUseCaseDefinition)
    factory(definition = DomainKoinModuleMigrateDataUseCaseDefinition)
    factory(definition = DomainKoinModuleMvpdUrlForGameUseCaseDefinition)
    factory(definition = DomainKoinModuleRemoveUserIdFromNotificationUseCaseDefinition)
    factory(definition = DomainKoinModuleSendMetadataForNotificationUseCaseDefinition)
    factory(definition = DomainKoinModuleSetUserIdForNotificationUseCaseDefinition)
    factory(definition = DomainKoinModuleSyncPushNotificationTopicsUseCaseDefinition)
    factory(definition = DomainKoinModuleTrackPageStateWithGlobalDataUseCaseDefinition)

    // The use cases whose definition objects no module named.
    factory(definition = AudioEpgGamesByDateFactory)
    factory(definition = CheckAbilityFlowUseCaseFactory)
    factory(definition = ClearEntitlementCacheUseCaseDefinition)
    factory(definition = CreateGoogleDaiSessionUseCaseFactory)
    factory(definition = CurrentAccessTokenUseCaseDefinition)
    factory(definition = DaiPrivacyStringUseCaseFactory)
    factory(definition = FavoriteTeamsFactory)
    factory(definition = FeatureEnabledUseCaseFactory)
    factory(definition = FetchGoogleDaiPodMetadataUseCaseFactory)
    factory(definition = FulfillPurchasesUseCaseFactory)
    factory(definition = GamedayUseCaseFactory)
    factory(definition = GetActivePurchasesUseCaseFactory)
    factory(definition = GetAdhocGoogleDaiParamsUseCaseFactory)
    factory(definition = GetAllPropertyOverridesUseCaseFactory)
    factory(definition = GetDatesThatHaveGamesScheduledFactory)
    factory(definition = GetDeviceConfigDefinition)
    factory(definition = GetFeaturedImagesUseCaseDefinition)
    factory(definition = GetGameMediaUseCaseFactory)
    factory(definition = GetGameWithFeedsUseCaseDefinition)
    factory(definition = GetGamesByGamePkUseCaseFactory)
    factory(definition = GetHeroFlowUseCaseDefinition)
    factory(definition = GetHighlightBySlugUseCaseDefinition)
    factory(definition = GetHomeSurfaceExperienceUseCaseFactory)
    factory(definition = GetHubContentUseCaseFactory)
    factory(definition = GetMixedContentScoreboardUseCaseFactory)
    factory(definition = GetNewsIndexForMlbUseCaseFactory)
    factory(definition = GetNewsIndexForTeamUseCaseFactory)
    factory(definition = GetPaywallForTeamUseCaseFactory)
    factory(definition = GetPlayerInformationUseCaseFactory)
    factory(definition = GetPlaylistDateForCurrentTimeUseCaseFactory)
    factory(definition = GetPlaylistWithGamesUseCaseDefinition)
    factory(definition = GetProductsUseCaseFactory)
    factory(definition = GetPropertyOverrideUseCaseFactory)
    factory(definition = GetPurchaseResultFlowUseCaseFactory)
    factory(definition = GetRemoteConfigUseCaseFactory)
    factory(definition = GetRestorablePurchasesUseCaseFactory)
    factory(definition = GetScoreboardDateForCurrentTimeUseCaseFactory)
    factory(definition = GetScoreboardDateWithAutoFlipUseCaseFactory)
    factory(definition = GetStandingsConfigurationFactory)
    factory(definition = GetStandingsFactory)
    factory(definition = GetTeamBlackOutsForZipCodeUseCaseDefinition)
    factory(definition = GetTeamGamesByPeriodFactory)
    factory(definition = GetTeamScheduleSnapshotUseCaseFactory)
    factory(definition = GetTeamStatusUseCaseDefinition)
    factory(definition = GetTopNavBarUseCaseFactory)
    factory(definition = GetWelcomeBrandingUseCaseDefinition)
    factory(definition = GetWidgetGameDataUseCaseDefinition)
    factory(definition = ImaUriBuilderFactory)
    factory(definition = InvalidIdTokenCheckUseCaseFactory)
    factory(definition = IsAnyPurchaseLinkableUseCaseFactory)
    factory(definition = IsHomepageAutoplayEnabledUseCaseFactory)
    factory(definition = IsPodServingEnabledUseCaseFactory)
    factory(definition = IsUserFinishedWithGameUseCaseFactory)
    factory(definition = LinkPurchasesUseCaseFactory)
    factory(definition = LocalDatesWithGamesInRangeFactory)
    factory(definition = NewsItemThumbnailAdapterFactory)
    factory(definition = PurchaseProductUseCaseFactory)
    factory(definition = PushNotificationSubscriptionsUseCaseDefinition)
    factory(definition = RemoveFollowedPlayerFactory)
    factory(definition = SendGoogleDaiHeartbeatUseCaseFactory)
    factory(definition = SetGoogleDaiSessionParamsUseCaseFactory)
    factory(definition = SetPropertyOverrideUseCaseFactory)
    factory(definition = SingleSignOnUrlUseCaseFactory)
    factory(definition = StandingsConfigUseCaseFactory)
    factory(definition = SyncUserProfileUseCaseFactory)
    factory(definition = TrackPageActionWithGlobalDataUseCaseDefinition)
    factory(definition = UnsetPropertyOverrideUseCaseFactory)
    factory(definition = UserAbilityFactory)
    factory(definition = UserForWelcomePageUseCaseFactory)
    factory(definition = VerifyGoogleDaiMediaPlaybackUseCaseFactory)
    // Entries ending in Factory and those ending in Definition are registered the same way here.
    // Their lifetime is set by the factory call and not by the suffix, so each one also yields a
    // new instance per request.
    factory(definition = WebSessionScopeUseCaseFactory)
}
