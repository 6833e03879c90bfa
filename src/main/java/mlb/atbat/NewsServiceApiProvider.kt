/*
 * Wraps a deferred Koin lookup of the NewsServiceApi so that it can initialize a Kotlin lazy
 * value.
 */
package mlb.atbat

import mlb.atbat.data.network.NewsServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class NewsServiceApiProvider(
  private val scope: Scope,
  qualifier: Qualifier?,
  parameters: (() -> ParametersHolder)?,
) : Function0<mlb.atbat.data.network.NewsServiceApi> {
  private val qualifier: Qualifier?

  private val parameters: (() -> ParametersHolder)?

  init {
    this.qualifier = qualifier
    this.parameters = parameters
  }

  /**
   * Hands the stored qualifier and parameter factory to Koin; with both null, as
   * NewsIndexRepositoryDefinition passes them, the unqualified binding is returned.
   */
  override fun invoke(): NewsServiceApi = scope.get<mlb.atbat.data.network.NewsServiceApi>(qualifier = qualifier, parameters =
      parameters)
}
