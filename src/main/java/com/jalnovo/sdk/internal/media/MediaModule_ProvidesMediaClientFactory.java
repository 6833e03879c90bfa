/*
 * Supplies a MediaClient from the same inputs as the companion variant, a PluginRegistry and a
 * DefaultOnlineMediaClientBlocking, but delegates to the static MediaModule.providesMediaClient
 * instead of MediaModule.Companion. get() pulls both values from the providers and hands them to
 * providesMediaClient, which applies the null check.
 */
package com.jalnovo.sdk.internal.media;

import com.bamtech.shadow.dagger.internal.Factory;
import com.bamtech.shadow.dagger.internal.Preconditions;
import com.jalnovo.sdk.plugin.PluginRegistry;

import javax.inject.Provider;

public final class MediaModule_ProvidesMediaClientFactory implements Factory<MediaClient> {
  private final Provider<PluginRegistry> pluginRegistryProvider;

  private final Provider<DefaultOnlineMediaClientBlocking> onlineMediaClientBlockingProvider;

  public MediaModule_ProvidesMediaClientFactory(Provider<PluginRegistry> pluginRegistryProvider,
      Provider<DefaultOnlineMediaClientBlocking> onlineMediaClientBlockingProvider) {
    this.pluginRegistryProvider = pluginRegistryProvider;
    this.onlineMediaClientBlockingProvider = onlineMediaClientBlockingProvider;
  }

  /**
   * Dependencies are resolved per call, and nothing is cached in this factory.
   */
  @Override
  public MediaClient get() {
    return providesMediaClient(pluginRegistryProvider.get(), onlineMediaClientBlockingProvider.get());
  }

  public static MediaModule_ProvidesMediaClientFactory create(
      Provider<PluginRegistry> pluginRegistryProvider,
      Provider<DefaultOnlineMediaClientBlocking> onlineMediaClientBlockingProvider) {
    return new MediaModule_ProvidesMediaClientFactory(pluginRegistryProvider, onlineMediaClientBlockingProvider);
  }

  /**
   * Usable without a factory instance when the arguments are already at hand; a null result from
   * MediaModule raises an exception instead of being returned.
   */
  public static MediaClient providesMediaClient(PluginRegistry pluginRegistry,
      DefaultOnlineMediaClientBlocking onlineMediaClientBlocking) {
    return Preconditions.checkNotNullFromProvides(MediaModule.providesMediaClient(pluginRegistry, onlineMediaClientBlocking));
  }
}
