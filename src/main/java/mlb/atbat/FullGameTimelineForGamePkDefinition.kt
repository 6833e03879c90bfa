/*
 * Koin definition that assembles FullGameTimelineForGamePk from five dependencies resolved in the
 * scope: the single-game, media-content and content repositories, the UserAbility use case and the
 * MLB experience flag use case. The arguments are positional, so their order must follow the
 * constructor's parameter order.
 */
package mlb.atbat

import mlb.atbat.domain.repository.ContentRepository
import mlb.atbat.domain.repository.MediaContentRepository
import mlb.atbat.domain.repository.SingleGameRepository
import mlb.atbat.usecase.FullGameTimelineForGamePk
import mlb.atbat.usecase.UserAbility
import mlb.atbat.usecase.config.ShouldUseMlbExperienceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FullGameTimelineForGamePkDefinition :
    Function2<Scope, ParametersHolder, FullGameTimelineForGamePk> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = FullGameTimelineForGamePk(
        scope.get<SingleGameRepository>(), scope.get<MediaContentRepository>(),
        scope.get<ContentRepository>(), scope.get<UserAbility>(),
        scope.get<ShouldUseMlbExperienceUseCase>()
    )
}
