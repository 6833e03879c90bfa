/*
 * Builds TrackPageActionWithGlobalDataUseCase for Koin from an AnalyticsRepository selected by
 * qualifier and a GlobalAnalyticsDataUseCase.
 */
package mlb.atbat

import mlb.atbat.domain.repository.AnalyticsRepository
import mlb.atbat.usecase.analytics.GlobalAnalyticsDataUseCase
import mlb.atbat.usecase.analytics.TrackPageActionWithGlobalDataUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val TrackPageActionWithGlobalDataUseCaseDefinition: Definition<TrackPageActionWithGlobalDataUseCase> = {
    val repository: AnalyticsRepository = get(named("usageAnalytics"))
    val globalAnalyticsDataUseCase: GlobalAnalyticsDataUseCase = get()

    TrackPageActionWithGlobalDataUseCase(
        repository,
        globalAnalyticsDataUseCase,
    )
}
