/*
 * Registers the app's UI-layer dependencies in one Koin module, using three lifetimes. Entries
 * declared with viewModel are tied to an Android ViewModel owner. Entries declared with single are
 * built once per Koin container, on first request, and then shared. Entries declared with factory
 * are built anew on every request. Lookups go by type, or by type plus a named qualifier, so
 * callers must use exactly the same name string.
 */
package mlb.atbat

import android.content.pm.ApplicationInfo
import android.webkit.CookieManager
import mlb.atbat.navigation.action.AccountNavigationAction
import mlb.atbat.navigation.action.LoginNavigationAction
import mlb.atbat.navigation.action.ShellAccountNavigationAction
import mlb.atbat.navigation.action.ShellLoginNavigationAction
import mlb.atbat.util.ActivityForceDarkDecorator
import mlb.atbat.util.ChromeCastUtils
import mlb.atbat.util.PlayServicesChromeCastUtils
import mlb.atbat.util.StreamCastManager
import mlb.atbat.viewmodel.PrivacyPolicyViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.core.module.Module
import org.koin.dsl.module

val uiComponentsModule: Module = module {
    viewModel(definition = CalendarViewModelDefinition)
    // The shared cast manager is also registered as StreamCastManager, so a request for either
    // type gets the same instance.
    single(definition = CastManagerDefinition) binds arrayOf(StreamCastManager::class)
    single<ChromeCastUtils> { PlayServicesChromeCastUtils(androidContext()) }
    factory(definition = MlbJavascriptWebViewModelDefinition)
    factory(definition = LoginViewModelFactory)
    factory(definition = WelcomeViewModelFactory)
    factory(definition = SignUpViewModelFactory)
    // Requests for PrivacyPolicyViewModel are served by this factory too, and each one gets a
    // fresh instance.
    factory(definition = GdprPrivacyPolicyViewModelFactory) bind PrivacyPolicyViewModel::class
    factory(definition = SettingsViewModelFactory)
    factory(definition = PropertyOverridesViewModelFactory)
    viewModel(definition = PropertyOverrideDetailsViewModelDefinition)
    viewModel(definition = FavoriteTeamsViewModelDefinition)
    viewModel(definition = WidgetTeamSelectionViewModelDefinition)
    viewModel(definition = PaywallViewModelDefinition)
    viewModel(definition = ErrorViewModelDefinition)
    viewModel(definition = ScreenAppearanceViewModelDefinition)
    single(definition = WebUriActionHandlerDefinition)
    viewModel(definition = TopNavBarViewModelDefinition)
    single(definition = DecorateWebViewUrlUseCaseDefinition)
    // Read by the "deep_link_audio" name; factory reloads the resource on each request.
    factory(qualifier = named("deep_link_audio"), definition = DeepLinkAudioDefinition)
    single<String>(qualifier = named("buildVariant")) {
        // The infix "and" binds tighter than "!=", so the flag bit is masked first: flags with
        // FLAG_DEBUGGABLE set give a nonzero result and yield "debug". Because this is a single,
        // the check runs only once.
        val debuggable = androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        if (debuggable) "debug" else "release"
    }
    single<String>(qualifier = named("appVersion")) {
        // Passing 0 as the flags asks for no extra package data, and orEmpty keeps the result a
        // non-null String when versionName is null.
        androidContext().packageManager.getPackageInfo(androidContext().packageName, 0).versionName.orEmpty()
    }
    single(qualifier = named("InternalMenuDefinitions"), definition = MenuItemsProvider)
    single(definition = NavigationContextProvider)
    single(definition = NavigationManagerProvider)
    // These menu items are told apart only by their qualifier names, so each one must be looked up
    // by its name.
    single(qualifier = named("accountMenuItem"), definition = AccountTopNavBarItemProvider)
    single(qualifier = named("loginMenuItem"), definition = LoginTopNavBarItemProvider)
    single(qualifier = named("audioEpgMenuItem"), definition = AudioEpgTopNavBarItem)
    single(qualifier = named("browseMenuItem"), definition = BrowseTopNavBarItem)
    single(qualifier = named("chromecastMenuItem"), definition = ChromecastTopNavBarItem)
    single(qualifier = named("watchGamesMenuItem"), definition = WatchGamesTopNavBarItem)
    // What the login and account items do when tapped.
    factory<LoginNavigationAction> { ShellLoginNavigationAction() }
    factory<AccountNavigationAction> { ShellAccountNavigationAction() }
    factory(definition = InAppReviewModalHandlerFactory)
    // As a single, one hit counter is shared by every user, while the handler above is new on each
    // request.
    single(definition = InAppReviewModalHitCounterDefinition)
    single(qualifier = named("networkErrorStateModel"), definition = NetworkErrorUiStateDefinition)
    single(definition = WebUserModelUseCaseDefinition)
    single(definition = MobileAdsRegistrarDefinition)
    single(definition = OverlayContainerDefinition)
    single { ActivityForceDarkDecorator() }
    // getInstance already returns a process-wide manager; registering it lets other definitions
    // receive it through get().
    single { CookieManager.getInstance() }
    single(definition = AutoPlayEnabledUseCaseFactory)
}
