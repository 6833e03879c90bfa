/*
 * Creates a MigrateDataUseCase from the Koin scope it receives, handing it the CoroutineScope
 * registered as "applicationCoroutineScope", the DataMigrationRepository registered as
 * "dataMigrationRepository", and unqualified FavoriteTeams and Teams.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import mlb.atbat.domain.repository.migration.DataMigrationRepository
import mlb.atbat.usecase.FavoriteTeams
import mlb.atbat.usecase.Teams
import mlb.atbat.usecase.migration.MigrateDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Both named lookups need definitions registered under exactly those names; an unnamed
 * CoroutineScope or DataMigrationRepository will not satisfy them. Naming the later arguments lets
 * them follow the positional first one while a parameter in between is skipped.
 */
internal object DomainKoinModuleMigrateDataUseCaseDefinition : Lambda<MigrateDataUseCase>(2), Function2<Scope,
    ParametersHolder, MigrateDataUseCase> {
  // The second constructor parameter is left at its default value.
  override fun invoke(`$this$factory`: Scope, it: ParametersHolder): MigrateDataUseCase =
      MigrateDataUseCase(`$this$factory`.get<CoroutineScope>(qualifier =
      named("applicationCoroutineScope"), parameters = null),
          dataMigrationRepository = `$this$factory`.get<DataMigrationRepository>(qualifier =
          named("dataMigrationRepository"), parameters = null),
          favoriteTeams = `$this$factory`.get<FavoriteTeams>(qualifier = null, parameters = null),
          teams = `$this$factory`.get<Teams>(qualifier = null, parameters = null))
}
