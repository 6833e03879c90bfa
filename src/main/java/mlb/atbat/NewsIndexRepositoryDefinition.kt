/*
 * Supplies the NewsIndexRepository as a ForgeNewsIndexRepository over a lazily resolved
 * NewsServiceApi and a ForgeNewsItemAdapter.
 */
package mlb.atbat

import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import mlb.atbat.data.repository.ForgeNewsIndexRepository
import mlb.atbat.domain.repository.NewsIndexRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsIndexRepositoryDefinition :
  Function2<@ParameterName(name = "\$this\$single") Scope, @ParameterName(
    name = "it"
  ) ParametersHolder, NewsIndexRepository> {
  /**
   * The adapter is resolved now, while the NewsServiceApi lookup through NewsServiceApiProvider
   * waits until the repository first reads the lazy value and then runs once under a lock.
   */
  override fun invoke(
    `$this$single`: Scope,
    it: ParametersHolder,
  ): NewsIndexRepository = ForgeNewsIndexRepository(newsServiceApi = lazy<mlb.atbat.data.network.NewsServiceApi>(mode=SYNCHRONIZED, initializer = NewsServiceApiProvider(`$this$single`, null, null)), forgeNewsItemAdapter =
      `$this$single`.get<mlb.atbat.data.adapter.ForgeNewsItemAdapter>())
}
