package mlb.atbat

import mlb.atbat.data.network.NewsServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PlaylistsServiceProvider(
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
   * Resolves the same default NewsServiceApi binding as NewsServiceApiProvider, because both pass
   * a null qualifier and no parameters.
   */
  override fun invoke(): NewsServiceApi = scope.get<mlb.atbat.data.network.NewsServiceApi>(qualifier = qualifier, parameters =
      parameters)
}
