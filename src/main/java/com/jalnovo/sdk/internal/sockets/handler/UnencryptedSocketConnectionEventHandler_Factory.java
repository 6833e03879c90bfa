/*
 * Builds UnencryptedSocketConnectionEventHandler objects from bootstrap configuration, the
 * configuration provider, the access token provider and a SessionInfoExtension provider. The four
 * providers are stored when the factory is built and consulted in get. get resolves three of them
 * and forwards the session info provider unresolved. No converters or message crypto are passed,
 * so handlers built here receive no MessageCrypto.
 */
package com.jalnovo.sdk.internal.sockets.handler;

import com.bamtech.shadow.dagger.internal.Factory;
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration;
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;
import com.jalnovo.sdk.session.SessionInfoExtension;

import javax.inject.Provider;

public final class UnencryptedSocketConnectionEventHandler_Factory implements Factory<UnencryptedSocketConnectionEventHandler> {
  private final Provider<BootstrapConfiguration> bootstrapConfigurationProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<AccessTokenProvider> accessTokenProvider;

  private final Provider<SessionInfoExtension> sessionInfoProvider;

  public UnencryptedSocketConnectionEventHandler_Factory(
      Provider<BootstrapConfiguration> bootstrapConfigurationProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<AccessTokenProvider> accessTokenProvider,
      Provider<SessionInfoExtension> sessionInfoProvider) {
    this.bootstrapConfigurationProvider = bootstrapConfigurationProvider;
    this.configurationProvider = configurationProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.sessionInfoProvider = sessionInfoProvider;
  }

  @Override
  public UnencryptedSocketConnectionEventHandler get() {
    // Each call resolves bootstrap configuration, configuration and access tokens again and
    // creates a new handler. Whether those objects are shared between handlers depends on how the
    // providers are scoped.
    return newInstance(bootstrapConfigurationProvider.get(), configurationProvider.get(), accessTokenProvider.get(), sessionInfoProvider);
  }

  public static UnencryptedSocketConnectionEventHandler_Factory create(
      Provider<BootstrapConfiguration> bootstrapConfigurationProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<AccessTokenProvider> accessTokenProvider,
      Provider<SessionInfoExtension> sessionInfoProvider) {
    return new UnencryptedSocketConnectionEventHandler_Factory(bootstrapConfigurationProvider, configurationProvider, accessTokenProvider, sessionInfoProvider);
  }

  /**
   * bootstrapConfigurationProvider here carries a resolved BootstrapConfiguration, and the four
   * arguments go to the handler's constructor in the same order.
   */
  public static UnencryptedSocketConnectionEventHandler newInstance(
      BootstrapConfiguration bootstrapConfigurationProvider,
      ConfigurationProvider configurationProvider, AccessTokenProvider accessTokenProvider,
      Provider<SessionInfoExtension> sessionInfoProvider) {
    return new UnencryptedSocketConnectionEventHandler(bootstrapConfigurationProvider, configurationProvider, accessTokenProvider, sessionInfoProvider);
  }
}
