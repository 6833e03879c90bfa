/*
 * Defers the Koin lookup of the MastPlaylistServiceApi until invoke, letting
 * PlaylistsRepositoryDefinition pass it as a lazy initializer.
 */
package mlb.atbat

import mlb.atbat.data.network.MastPlaylistServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PlaylistsServiceProvider(
  private val scope: Scope,
  qualifier: Qualifier?,
  parameters: (() -> ParametersHolder)?,
) : Function0<MastPlaylistServiceApi> {
  /**
   * The qualifier and parameter factory are kept only to be forwarded to scope.get, and
   * PlaylistsRepositoryDefinition sets both to null.
   */
  private val qualifier: Qualifier?

  private val parameters: (() -> ParametersHolder)?

  init {
    this.qualifier = qualifier
    this.parameters = parameters
  }

  /**
   * Resolves the default MastPlaylistServiceApi binding, with a null qualifier and no parameters.
   */
  override fun invoke(): MastPlaylistServiceApi = scope.get<MastPlaylistServiceApi>(qualifier = qualifier, parameters =
      parameters)
}
