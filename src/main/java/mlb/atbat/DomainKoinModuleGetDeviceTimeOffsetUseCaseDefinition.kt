/*
 * Creates a GetDeviceTimeOffsetUseCase wired to whatever DeviceTimeOffsetRepository the given Koin
 * scope resolves without a qualifier.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.domain.repository.DeviceTimeOffsetRepository
import mlb.atbat.usecase.GetDeviceTimeOffsetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UnusedPrivateProperty")
internal object DomainKoinModuleGetDeviceTimeOffsetUseCaseDefinition : Lambda<GetDeviceTimeOffsetUseCase>(2), Function2<Scope,
    ParametersHolder, GetDeviceTimeOffsetUseCase> {
  /**
   * Each call does a fresh lookup in the supplied scope; whether that yields a shared repository
   * depends on how the repository itself is registered.
   */
  override fun invoke(
    `$this$factory`: Scope,
    it: ParametersHolder,
  ): GetDeviceTimeOffsetUseCase = GetDeviceTimeOffsetUseCase(`$this$factory`.get<DeviceTimeOffsetRepository>(qualifier
      = null, parameters = null))
}
