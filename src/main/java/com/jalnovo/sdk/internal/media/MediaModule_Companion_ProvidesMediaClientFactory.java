/*
 * Supplies the single MediaClient binding by taking a PluginRegistry and a
 * DefaultOnlineMediaClientBlocking from their providers and handing both to
 * MediaModule.Companion.providesMediaClient. get() resolves the two dependencies on each call and
 * routes them through the static providesMediaClient, which wraps the companion call in a null
 * check. create() builds the factory from the two providers.
 */
package com.jalnovo.sdk.internal.media;

import com.bamtech.shadow.dagger.internal.Factory;
import com.bamtech.shadow.dagger.internal.Preconditions;
import com.jalnovo.sdk.plugin.PluginRegistry;

import javax.inject.Provider;

public final class MediaModule_Companion_ProvidesMediaClientFactory implements Factory<MediaClient> {
  private final Provider<PluginRegistry> pluginRegistryProvider;

  private final Provider<DefaultOnlineMediaClientBlocking> onlineMediaClientBlockingProvider;

  public MediaModule_Companion_ProvidesMediaClientFactory(
      Provider<PluginRegistry> pluginRegistryProvider,
      Provider<DefaultOnlineMediaClientBlocking> onlineMediaClientBlockingProvider) {
    this.pluginRegistryProvider = pluginRegistryProvider;
    this.onlineMediaClientBlockingProvider = onlineMediaClientBlockingProvider;
  }

  /**
   * Each call asks both providers afresh, so whether instances are shared depends on how those
   * providers are scoped.
   */
  @Override
  public MediaClient get() {
    return providesMediaClient(pluginRegistryProvider.get(), onlineMediaClientBlockingProvider.get());
  }

  public static MediaModule_Companion_ProvidesMediaClientFactory create(
      Provider<PluginRegistry> pluginRegistryProvider,
      Provider<DefaultOnlineMediaClientBlocking> onlineMediaClientBlockingProvider) {
    return new MediaModule_Companion_ProvidesMediaClientFactory(pluginRegistryProvider, onlineMediaClientBlockingProvider);
  }

  /**
   * Callable without a factory instance; checkNotNullFromProvides throws if the companion method
   * returns null instead of passing null on.
   */
  public static MediaClient providesMediaClient(PluginRegistry pluginRegistry,
      DefaultOnlineMediaClientBlocking onlineMediaClientBlocking) {
    return Preconditions.checkNotNullFromProvides(MediaModule.Companion.providesMediaClient(pluginRegistry, onlineMediaClientBlocking));
  }
}
