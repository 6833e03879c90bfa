/*
 * Supplies List<MediaClient> through the static MediaModule.providesMediaClients, fed with a
 * PluginRegistry and a DefaultOnlineMediaClient taken from the two providers. get() resolves both
 * and goes through providesMediaClients, which requires the returned list to be non-null.
 */
package com.jalnovo.sdk.internal.media;

import com.bamtech.shadow.dagger.internal.Factory;
import com.bamtech.shadow.dagger.internal.Preconditions;
import com.jalnovo.sdk.plugin.PluginRegistry;

import java.util.List;

import javax.inject.Provider;

public final class MediaModule_ProvidesMediaClientsFactory implements Factory<List<MediaClient>> {
  /**
   * Held as providers rather than values, so the registry is requested only when get() runs.
   */
  private final Provider<PluginRegistry> pluginRegistryProvider;

  private final Provider<DefaultOnlineMediaClient> onlineMediaClientProvider;

  public MediaModule_ProvidesMediaClientsFactory(Provider<PluginRegistry> pluginRegistryProvider,
      Provider<DefaultOnlineMediaClient> onlineMediaClientProvider) {
    this.pluginRegistryProvider = pluginRegistryProvider;
    this.onlineMediaClientProvider = onlineMediaClientProvider;
  }

  @Override
  public List<MediaClient> get() {
    return providesMediaClients(pluginRegistryProvider.get(), onlineMediaClientProvider.get());
  }

  public static MediaModule_ProvidesMediaClientsFactory create(
      Provider<PluginRegistry> pluginRegistryProvider,
      Provider<DefaultOnlineMediaClient> onlineMediaClientProvider) {
    return new MediaModule_ProvidesMediaClientsFactory(pluginRegistryProvider, onlineMediaClientProvider);
  }

  /**
   * Empty lists pass unchanged; only null triggers the exception from checkNotNullFromProvides.
   */
  public static List<MediaClient> providesMediaClients(PluginRegistry pluginRegistry,
      DefaultOnlineMediaClient onlineMediaClient) {
    return Preconditions.checkNotNullFromProvides(MediaModule.providesMediaClients(pluginRegistry, onlineMediaClient));
  }
}
