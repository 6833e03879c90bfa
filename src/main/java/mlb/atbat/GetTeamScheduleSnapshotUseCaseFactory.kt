/*
 * Builds a GetTeamScheduleSnapshotUseCase for Koin, pairing the scope's GameRepository with its
 * ResourceRepository; resolution throws if either has no definition, and injected parameters are
 * not consulted.
 */
package mlb.atbat

import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.usecase.GetTeamScheduleSnapshotUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTeamScheduleSnapshotUseCaseFactory : Function2<Scope, ParametersHolder, GetTeamScheduleSnapshotUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : GetTeamScheduleSnapshotUseCase {
		return GetTeamScheduleSnapshotUseCase(scope.get<GameRepository>(), scope.get<ResourceRepository>())
	}
}
