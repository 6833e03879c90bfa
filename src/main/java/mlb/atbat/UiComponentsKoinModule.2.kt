package mlb.atbat

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val uiComponentsModule: Module = module {
    viewModel(definition = CalendarViewModelDefinition)
    single(definition = CastManagerDefinition)
    viewModel(definition = PropertyOverrideDetailsViewModelDefinition)
    viewModel(definition = FavoriteTeamsViewModelDefinition)
    viewModel(definition = WidgetTeamSelectionViewModelDefinition)
    viewModel(definition = PaywallViewModelDefinition)
    viewModel(definition = ErrorViewModelDefinition)
    viewModel(definition = ScreenAppearanceViewModelDefinition)
    single(definition = WebUriActionHandlerDefinition)
    viewModel(definition = TopNavBarViewModelDefinition)
    single(definition = DecorateWebViewUrlUseCaseDefinition)
    // Bound as an unqualified String, so any plain get<String>() in this graph resolves here;
    // factory reloads the resource on each request.
    factory(definition = DeepLinkAudioDefinition)
}
