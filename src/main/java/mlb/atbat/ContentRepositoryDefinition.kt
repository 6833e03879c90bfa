/*
 * Supplies the ContentRepository as a FieldOfStreamsRepository built from bindings in the given
 * Koin scope.
 */
package mlb.atbat

import mlb.atbat.data.datasource.FOSDataSource
import mlb.atbat.data.repository.FieldOfStreamsRepository
import mlb.atbat.domain.repository.ContentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ContentRepositoryDefinition :
  Function2<@ParameterName(name = "\$this\$single") Scope, @ParameterName(
    name = "it"
  ) ParametersHolder, ContentRepository> {
  /**
   * Each call resolves the FOSDataSource, the UserRepository and the GameStreamElementAdapter
   * bound under the name FOS_ADAPTER, and the adapter lookup matches only that qualifier.
   */
  override fun invoke(
    `$this$single`: Scope,
    it: ParametersHolder,
  ): ContentRepository = FieldOfStreamsRepository(fosDataSource = `$this$single`.get<FOSDataSource>(),
      gameStreamElementAdapter = `$this$single`.get<mlb.atbat.data.adapter.GameStreamElementAdapter>(named("FOS_ADAPTER")),
      userRepository = `$this$single`.get<mlb.atbat.domain.repository.UserRepository>())
}
