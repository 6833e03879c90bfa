/*
 * Declares the Koin data module and the string qualifiers and cache keys that its definitions
 * share. Each binding is a factory, so every lookup runs the matching definition object and builds
 * a new instance, and that object resolves its own dependencies from the scope. Qualifier strings
 * must match both the name a binding is registered under and the name a definition asks for, or
 * resolution fails at runtime rather than at compile time.
 */
package mlb.atbat

import kotlinx.serialization.ExperimentalSerializationApi
import mlb.atbat.data.config.AppNavigationResponse
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.model.ScoreboardFlipResponse
import mlb.atbat.data.usecase.CurrentScoreboardDateConfig
import mlb.atbat.data.usecase.LocalConfigs
import mlb.atbat.data.usecase.MlbTvEntitlementValidationUseCase
import mlb.atbat.data.usecase.RandomVenueId
import mlb.atbat.data.usecase.ScoreboardGamesByDate
import mlb.atbat.data.usecase.SubscriberVodAuthUseCase
import mlb.atbat.usecase.CurrentLocalDate
import mlb.atbat.usecase.FullGameTimelineForGamePk
import mlb.atbat.usecase.MarketAdvertising
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val AUTHENTICATED_OKHTTP = "AUTHENTICATED_OKHTTP"
const val BRANDING_SOURCE_CACHE_KEY = "branding"
const val BRANDING_SOURCE_LOCAL = "brandingLocal"
const val BRANDING_SOURCE_REMOTE = "brandingRemote"
const val DEVICE_NAV_SOURCE_LOCAL = "deviceNavigation"
const val DEVICE_NAV_SOURCE_REMOTE = "deviceNavigationRemote"
/**
 * MENU_SOURCE_CACHE_KEY and MENU_SOURCE_LOCAL hold the same text but play different roles: the
 * first is the key handed to RoomDataSource, and the second is the Koin qualifier, so either can
 * change without touching the other.
 */
const val MENU_SOURCE_CACHE_KEY = "menuConfig"
const val MENU_SOURCE_LOCAL = "menuConfig"
const val MENU_SOURCE_REMOTE = "menuConfigRemote"
const val MENU_SOURCE_TTL = 300000L
const val PROPERTY_OVERRIDE_CODEX = "propertyOverrideCodex"
const val SCOREBOARD_SOURCE_CACHE_KEY = "scoreboardflip"
const val SCOREBOARD_SOURCE_LOCAL = "flip"
const val SCOREBOARD_SOURCE_REMOTE = "flipRemote"
const val SEASONS_SOURCE_LOCAL = "seasons"
const val SEASONS_SOURCE_REMOTE = "seasonsRemote"
const val SPORTS_DATA = "sportsData"
const val STATS_SOURCE_CACHE_KEY = "statsConfigKey"
const val STATS_SOURCE_LOCAL = "stats"
const val STATS_SOURCE_REMOTE = "statsRemote"
const val STREAMING_ERRORS_EN_SOURCE_CACHE_KEY = "playbackErrorMessagesEN"
const val STREAMING_ERRORS_ES_SOURCE_CACHE_KEY = "playbackErrorMessagesES"
const val STREAMING_ERRORS_SOURCE_LOCAL = "streamingErrorsLocal"
const val STREAMING_ERRORS_SOURCE_REMOTE = "streamingErrorsRemote"
const val STRINGS_OVERRIDE_SOURCE_LOCAL = "stringsOverride"
const val STRINGS_OVERRIDE_SOURCE_REMOTE = "stringsOverrideRemote"
const val USER_AGENT_HEADER = "userAgentHeader"
const val USER_AGENT_HEADER_KEY = "User-Agent"

/**
 * The module carries this opt-in annotation, so code that references dataModule must opt in to the
 * experimental serialization API as well.
 */
@ExperimentalSerializationApi
val dataModule = module {
    // Local config data sources
    factory<ConfigDataSourceLocalDB<ScoreboardFlipResponse>>(named(SCOREBOARD_SOURCE_LOCAL), ScoreboardFlipDataSourceDefinition)
    // Both local config sources are registered under named qualifiers, and LocalConfigsDefinition
    // looks up the scoreboard and menu sources by these same names.
    factory<ConfigDataSourceLocalDB<AppNavigationResponse>>(named(MENU_SOURCE_LOCAL), MenuConfigDataSourceDefinition)

    // Use cases
    factory<CurrentLocalDate>(definition = CurrentLocalDateDefinition)
    factory<RandomVenueId>(definition = RandomVenueIdDefinition)
    factory<LocalConfigs>(definition = LocalConfigsDefinition)
    factory<MarketAdvertising>(definition = MarketAdvertisingDefinition)
    factory<FullGameTimelineForGamePk>(definition = FullGameTimelineForGamePkDefinition)
    // ScoreboardGamesByDate is bound twice: this unqualified binding uses the default
    // GameRepository, while the SPORTS_DATA binding below wraps the repository registered under
    // that name.
    factory<ScoreboardGamesByDate>(definition = ScoreboardGamesByDateDefinition)
    // Backed by the sports data game repository
    factory<ScoreboardGamesByDate>(named(SPORTS_DATA), SportsDataScoreboardGamesByDateDefinition)
    factory<CurrentScoreboardDateConfig>(definition = CurrentScoreboardDateConfigDefinition)
    factory<SubscriberVodAuthUseCase>(definition = SubscriberVodAuthUseCaseDefinition)
    factory<MlbTvEntitlementValidationUseCase>(definition = MlbTvEntitlementValidationUseCaseDefinition)
}
