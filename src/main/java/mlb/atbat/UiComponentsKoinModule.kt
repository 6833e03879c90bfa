package mlb.atbat

import mlb.atbat.appreview.InAppReviewModalHandler
import mlb.atbat.media.player.CastManager
import mlb.atbat.model.TopNavBarMenuItem
import mlb.atbat.model.error.ErrorUiStateModel
import mlb.atbat.navigation.framework.NavigationContext
import mlb.atbat.navigation.framework.NavigationManager
import mlb.atbat.usecase.DecorateWebViewUrlUseCase
import mlb.atbat.usecase.IsAutoPlayEnabledUseCase
import mlb.atbat.usecase.WebUserModelUseCase
import mlb.atbat.util.OverlayContainer
import mlb.atbat.viewmodel.CalendarViewModel
import mlb.atbat.viewmodel.ErrorViewModel
import mlb.atbat.viewmodel.FavoriteTeamsViewModel
import mlb.atbat.viewmodel.GDPRPrivacyPolicyViewModel
import mlb.atbat.viewmodel.InAppReviewModalHitCounter
import mlb.atbat.viewmodel.LoginViewModel
import mlb.atbat.viewmodel.MlbJavascriptWebViewModel
import mlb.atbat.viewmodel.PaywallViewModel
import mlb.atbat.viewmodel.PrivacyPolicyViewModel
import mlb.atbat.viewmodel.PropertyOverrideDetailsViewModel
import mlb.atbat.viewmodel.PropertyOverridesViewModel
import mlb.atbat.viewmodel.ScreenAppearanceViewModel
import mlb.atbat.viewmodel.SettingsViewModel
import mlb.atbat.viewmodel.SignUpViewModel
import mlb.atbat.viewmodel.TopNavBarViewModel
import mlb.atbat.viewmodel.WebURIActionHandler
import mlb.atbat.viewmodel.WelcomeViewModel
import mlb.atbat.viewmodel.WidgetTeamSelectionViewModel
import mlb.atbat.webview.MobileAdsRegistrar
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * factory entries build a new instance on every resolve, so these view models keep no state
 * between callers. single entries are built once per Koin container and shared by every caller.
 */
val uiComponentsModule = module {
    factory { CalendarViewModel() }
    single { CastManager() }
    factory { MlbJavascriptWebViewModel() }
    factory { LoginViewModel() }
    factory { WelcomeViewModel() }
    factory { SignUpViewModel() }
    // Resolving PrivacyPolicyViewModel gives a new GDPRPrivacyPolicyViewModel each time. The
    // concrete type resolves to the same definition.
    factory { GDPRPrivacyPolicyViewModel() }.bind<PrivacyPolicyViewModel>()
    factory { SettingsViewModel() }
    factory { PropertyOverridesViewModel() }
    factory { PropertyOverrideDetailsViewModel() }
    factory { FavoriteTeamsViewModel() }
    factory { WidgetTeamSelectionViewModel() }
    factory { PaywallViewModel() }
    factory { ErrorViewModel() }
    factory { ScreenAppearanceViewModel() }
    single { WebURIActionHandler() }
    factory { TopNavBarViewModel() }
    single { DecorateWebViewUrlUseCase() }
    factory<String>(qualifier = named("deep_link_audio")) { TODO() }
    single<String>(qualifier = named("buildVariant")) { TODO() }
    single<List<Any>>(qualifier = named("InternalMenuDefinitions")) { TODO() }
    single { NavigationContext() }
    single { NavigationManager() }
    // All six menu items have the same type, so each one must be fetched by its qualifier name. A
    // lookup without a qualifier matches none of them.
    single (qualifier = named("accountMenuItem")) { TopNavBarMenuItem() }
    single (qualifier = named("loginMenuItem")) { TopNavBarMenuItem() }
    single (qualifier = named("audioEpgMenuItem")) { TopNavBarMenuItem() }
    single (qualifier = named("browseMenuItem")) { TopNavBarMenuItem() }
    single (qualifier = named("chromecastMenuItem")) { TopNavBarMenuItem() }
    single (qualifier = named("watchGamesMenuItem")) { TopNavBarMenuItem() }
    factory { InAppReviewModalHandler() }
    // This is a single while the handler is a factory, so the hit count persists across handler
    // instances.
    single { InAppReviewModalHitCounter() }
    single (qualifier = named("networkErrorStateModel")) { ErrorUiStateModel() }
    single { WebUserModelUseCase() }
    single { MobileAdsRegistrar() }
    single { OverlayContainer() }
    single { IsAutoPlayEnabledUseCase() }
}
