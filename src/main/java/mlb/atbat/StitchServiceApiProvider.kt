/*
 * Wraps a deferred Koin lookup of the StitchServiceApi so it can act as the initializer of a lazy
 * value, and is visible only inside this module.
 */
package mlb.atbat

import mlb.atbat.data.network.StitchServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class StitchServiceApiProvider(
  private val scope: Scope,
  qualifier: Qualifier?,
  parameters: (() -> ParametersHolder)?,
) : Function0<mlb.atbat.data.network.StitchServiceApi> {
  private val qualifier: Qualifier?

  private val parameters: (() -> ParametersHolder)?

  init {
    this.qualifier = qualifier
    this.parameters = parameters
  }

  /**
   * Forwards the stored qualifier and parameter factory to Koin; StitchRepositoryDefinition passes
   * null for both, selecting the unqualified binding.
   */
  override fun invoke(): StitchServiceApi = scope.get<mlb.atbat.data.network.StitchServiceApi>(qualifier = qualifier, parameters =
      parameters)
}
