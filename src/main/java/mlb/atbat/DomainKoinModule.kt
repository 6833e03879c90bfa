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
 * These names are Koin qualifiers; each lookup must use the same string, so renaming a value
 * breaks resolution at runtime, not at compile time.
 */
const val GOOGLE_DAI_ENV_IS_QA = "googleDaiEnvIsQA"
const val GOOGLE_DAI_ID_TYPE = "googleDaiIdType"
const val GOOGLE_DAI_IU_SUFFIX_FORMAT = "googleDaiIuSuffixFormat"
const val LOCAL_USER_PREFERENCES = "localUserPreferences"
const val REMOTE_USER_PREFERENCES = "remoteUserPreferences"

@OptIn(
    ExperimentalCoroutinesApi::class
)
val domainModule: Module = module {

    // single keeps one applier for the whole module, unlike the factory bindings below, which
    // build a new instance on every get().
    single<SystemThemeApplier>(MlbDomainPlatform.platformSystemThemeApplierQualifier) {
        MlbDomainPlatform.getSystemThemeApplier()
    }

    factory { ResourceById(get()) }
    factory { CurrentSettings(get()) }
    factory { CurrentUserInfo(get()) }
    factory { UserState(get()) }
    factory { UserRegistration(get(), get()) }
    factory { ContentHome(get()) }
    factory { Playlist(get()) }
    factory { CarouselPlaylists(get(), get()) }
    factory { ExtendedHighlightGalleries(get(), get(), get()) }
    factory { ExtendedHighlightGallery(get(), get()) }
    factory { TeamsList(get()) }
    factory { TeamContent(get()) }
    factory { Teams(get()) }
    factory { Clubs(get()) }
    factory { PromotedCarouselPlaylists(get(), get()) }
    factory { PromotedExtendedHighlightGallery(get(), get()) }
    factory { GetTokensUseCase(get()) }
    factory { GetAdMetadataUseCase(get()) }
    factory { GetDmaInfoUseCase(get()) }
    factory { GetTimeOfLastAppAccessUseCase(get()) }
    factory { UserPrefsSettings(get()) }
    factory { RulesTypeUseCase(get(), get()) }
    // A plain String binding would clash with any other String in the graph, so the value is only
    // reachable through this qualifier.
    factory(named(GOOGLE_DAI_ID_TYPE)) { "dfp" }
    factory { RegionUseCase(get()) }
    factory { PrivacyPreferencesUseCase(get()) }

    factory { CurrentIdentifiersUseCase(get(), get(), get()) }

    factory { ContentSettings(get()) }

    factory { LayoutChange(get()) }

    factory { mlb.atbat.usecase.CurrentIdentifiersUseCase(get(), get()) }

    factory { CurrentEnvironments(get()) }

    factory { UpdateUserSportsPreferencesUseCase(get(), get(), get()) }
    // The same qualifier names both this repository and the source it is built from; Koin keys on
    // type plus qualifier, so the two resolve separately.
    factory(named(LOCAL_USER_PREFERENCES)) { UserPreferencesRepositoryImpl(get(named(LOCAL_USER_PREFERENCES))) }
    factory(named(REMOTE_USER_PREFERENCES)) { UserPreferencesRepositoryImpl(get(named(REMOTE_USER_PREFERENCES))) }

    // Captions read both the local and the remote user preferences.
    factory { VideoCaptions(get(named(LOCAL_USER_PREFERENCES)), get(named(REMOTE_USER_PREFERENCES))) }
    factory { CurrentAppState(get()) }

    factory { GetLoginUrlUseCase(get()) }
    factory { AuthenticateUserUseCase(get(), get()) }
    factory { GetCountryListUseCase(get()) }
    factory { SetCountryOfResidenceUseCase(get(), get()) }
    factory { EnterGameUseCase(get(), get()) }
    factory { RefreshGamingProfileUseCase(get(), get()) }
    factory { UpdateNicknameAndDobUseCase(get(), get()) }
}
