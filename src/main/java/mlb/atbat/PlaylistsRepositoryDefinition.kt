/*
 * Supplies the PlaylistsRepository as a RemotePlaylistsRepository with a lazily resolved
 * MastPlaylistServiceApi and a device configuration.
 */
package mlb.atbat

import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import mlb.atbat.data.repository.RemotePlaylistsRepository
import mlb.atbat.domain.repository.PlaylistsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaylistsRepositoryDefinition :
  Function2<@ParameterName(name = "\$this\$single") Scope, @ParameterName(
    name = "it"
  ) ParametersHolder, PlaylistsRepository> {
  /**
   * The DeviceConfigRepository is resolved and queried here, at creation, and only the result of
   * getDeviceConfig is passed on, while the playlist API lookup is deferred to first use.
   */
  override fun invoke(
    `$this$single`: Scope,
    it: ParametersHolder,
  ): PlaylistsRepository = RemotePlaylistsRepository(mastPlaylistServiceApi = lazy<mlb.atbat.data.network.MastPlaylistServiceApi>(mode=SYNCHRONIZED, initializer = PlaylistsServiceProvider(`$this$single`, null, null)), deviceConfig =
      `$this$single`.get<mlb.atbat.domain.repository.DeviceConfigRepository>().getDeviceConfig())
}
