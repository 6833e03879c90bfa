/*
 * Supplies the StitchRepository as a StitchContentRepository whose StitchServiceApi is resolved
 * lazily.
 */
package mlb.atbat

import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import mlb.atbat.data.repository.StitchContentRepository
import mlb.atbat.domain.repository.StitchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StitchRepositoryDefinition :
  Function2<@ParameterName(name = "\$this\$single") Scope, @ParameterName(
    name = "it"
  ) ParametersHolder, StitchRepository> {
  /**
   * No lookup happens when this runs: StitchServiceApiProvider fetches the API from the scope on
   * the first read of the lazy value, and SYNCHRONIZED keeps that to at most once.
   */
  override fun invoke(
    `$this$single`: Scope,
    it: ParametersHolder,
  ): StitchRepository = StitchContentRepository(stitchApi =
      lazy<mlb.atbat.data.network.StitchServiceApi>(mode=SYNCHRONIZED, initializer = StitchServiceApiProvider(`$this$single`, null, null)))
}
