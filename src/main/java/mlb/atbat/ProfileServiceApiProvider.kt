/*
 * Deferred accessor for ProfileServiceApi: it keeps a Koin scope plus an optional qualifier and
 * parameter supplier, and each invoke resolves the API from that scope.
 */
package mlb.atbat

import mlb.atbat.data.network.ProfileServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ProfileServiceApiProvider(
  private val scope: Scope,
  qualifier: Qualifier?,
  parameters: (() -> ParametersHolder)?,
) : Function0<mlb.atbat.data.network.ProfileServiceApi> {
  private val qualifier: Qualifier?

  private val parameters: (() -> ParametersHolder)?

  init {
    this.qualifier = qualifier
    this.parameters = parameters
  }

  /**
   * A null qualifier makes Koin pick the unqualified ProfileServiceApi definition.
   */
  override fun invoke(): ProfileServiceApi = scope.get<mlb.atbat.data.network.ProfileServiceApi>(qualifier = qualifier,
      parameters = parameters)
}
