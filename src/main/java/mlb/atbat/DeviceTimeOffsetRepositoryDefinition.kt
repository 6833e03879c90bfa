/*
 * Supplies the DeviceTimeOffsetRepository as an NtpDeviceTimeOffsetRepository.
 */
package mlb.atbat

import mlb.atbat.data.repository.NtpDeviceTimeOffsetRepository
import mlb.atbat.domain.repository.DeviceTimeOffsetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceTimeOffsetRepositoryDefinition :
  Function2<@ParameterName(name = "\$this\$single") Scope, @ParameterName(
    name = "it"
  ) ParametersHolder, DeviceTimeOffsetRepository> {
  /**
   * Resolves the NtpTimeDataSource from the scope at each call, so Koin throws here if no such
   * binding is registered.
   */
  override fun invoke(
    `$this$single`: Scope,
    it: ParametersHolder,
  ): DeviceTimeOffsetRepository = NtpDeviceTimeOffsetRepository(ntpTimeDataSource = `$this$single`.get<mlb.atbat.data.datasource.NtpTimeDataSource>())
}
