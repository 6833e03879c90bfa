/*
 * Supplies the GamingRepository as a GamingServiceRepository that gets the Android application
 * context plus three network APIs wrapped in synchronized lazy values.
 */
package mlb.atbat

import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import mlb.atbat.data.repository.GamingServiceRepository
import mlb.atbat.domain.repository.GamingRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GamingRepositoryDefinition :
  Function2<@ParameterName(name = "\$this\$single") Scope, @ParameterName(
    name = "it"
  ) ParametersHolder, GamingRepository> {
  /**
   * The context is resolved at once, but the Cerberus, Garrison and profile APIs are fetched from
   * the scope only when the repository first reads each lazy value, and SYNCHRONIZED makes each
   * provider run at most once even under concurrent first access.
   */
  override fun invoke(
    `$this$single`: Scope,
    it: ParametersHolder,
  ): GamingRepository = GamingServiceRepository(context = `$this$single`.androidApplication(),
      cerberusApi = lazy<mlb.atbat.data.network.GamingCerberusApi>(mode=SYNCHRONIZED, initializer = GamingCerberusApiProvider(`$this$single`, null, null)),
      garrisonApi = lazy<mlb.atbat.data.network.GamingGarrisonApi>(mode=SYNCHRONIZED, initializer = GamingGarrisonApiProvider(`$this$single`, null, null)),
      profileApi = lazy<mlb.atbat.data.network.ProfileServiceApi>(mode=SYNCHRONIZED, initializer = ProfileServiceApiProvider(`$this$single`, null, null)))
}
