/*
 * Supplies the List<MediaClient> binding. get() takes a PluginRegistry and a
 * DefaultOnlineMediaClient from their providers and passes them through providesMediaClients to
 * MediaModule.Companion.providesMediaClients. Unlike the single-client factory beside it, this one
 * depends on the non-blocking DefaultOnlineMediaClient.
 */
package com.jalnovo.sdk.internal.media;

import com.bamtech.shadow.dagger.internal.Factory;
import com.bamtech.shadow.dagger.internal.Preconditions;
import com.jalnovo.sdk.plugin.PluginRegistry;

import java.util.List;

import javax.inject.Provider;

public final class MediaModule_Companion_ProvidesMediaClientsFactory implements Factory<List<MediaClient>> {
  private final Provider<PluginRegistry> pluginRegistryProvider;

  private final Provider<DefaultOnlineMediaClient> onlineMediaClientProvider;

  public MediaModule_Companion_ProvidesMediaClientsFactory(
      Provider<PluginRegistry> pluginRegistryProvider,
      Provider<DefaultOnlineMediaClient> onlineMediaClientProvider) {
    this.pluginRegistryProvider = pluginRegistryProvider;
    this.onlineMediaClientProvider = onlineMediaClientProvider;
  }

  /**
   * Both providers are queried on every call, registry first and then client, matching the
   * parameter order.
   */
  @Override
  public List<MediaClient> get() {
    return providesMediaClients(pluginRegistryProvider.get(), onlineMediaClientProvider.get());
  }

  public static MediaModule_Companion_ProvidesMediaClientsFactory create(
      Provider<PluginRegistry> pluginRegistryProvider,
      Provider<DefaultOnlineMediaClient> onlineMediaClientProvider) {
    return new MediaModule_Companion_ProvidesMediaClientsFactory(pluginRegistryProvider, onlineMediaClientProvider);
  }

  /**
   * A null list from the companion method is turned into an exception by checkNotNullFromProvides,
   * while an empty list passes through unchanged.
   */
  public static List<MediaClient> providesMediaClients(PluginRegistry pluginRegistry,
      DefaultOnlineMediaClient onlineMediaClient) {
    return Preconditions.checkNotNullFromProvides(MediaModule.Companion.providesMediaClients(pluginRegistry, onlineMediaClient));
  }
}
