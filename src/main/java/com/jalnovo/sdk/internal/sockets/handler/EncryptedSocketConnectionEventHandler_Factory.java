/*
 * Builds EncryptedSocketConnectionEventHandler objects from bootstrap configuration, the
 * configuration provider, the access token provider, session info, converters and message crypto.
 * The factory holds six providers. get resolves five of them and forwards the SessionInfoExtension
 * provider unresolved, so the handler obtains session info when it chooses rather than at
 * construction. Compared with the unencrypted handler factory, it adds the ConverterProvider and
 * MessageCrypto dependencies.
 */
package com.jalnovo.sdk.internal.sockets.handler;

import com.bamtech.shadow.dagger.internal.Factory;
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration;
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.networking.ConverterProvider;
import com.jalnovo.sdk.internal.sockets.MessageCrypto;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;
import com.jalnovo.sdk.session.SessionInfoExtension;

import javax.inject.Provider;

public final class EncryptedSocketConnectionEventHandler_Factory implements Factory<EncryptedSocketConnectionEventHandler> {
  /**
   * Like every field here, this stores a provider, so building the factory triggers no
   * configuration lookup.
   */
  private final Provider<BootstrapConfiguration> bootstrapConfigurationProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<AccessTokenProvider> accessTokenProvider;

  private final Provider<SessionInfoExtension> sessionInfoProvider;

  private final Provider<ConverterProvider> convertersProvider;

  private final Provider<MessageCrypto> messageCryptoProvider;

  public EncryptedSocketConnectionEventHandler_Factory(
      Provider<BootstrapConfiguration> bootstrapConfigurationProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<AccessTokenProvider> accessTokenProvider,
      Provider<SessionInfoExtension> sessionInfoProvider,
      Provider<ConverterProvider> convertersProvider,
      Provider<MessageCrypto> messageCryptoProvider) {
    this.bootstrapConfigurationProvider = bootstrapConfigurationProvider;
    this.configurationProvider = configurationProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.sessionInfoProvider = sessionInfoProvider;
    this.convertersProvider = convertersProvider;
    this.messageCryptoProvider = messageCryptoProvider;
  }

  @Override
  public EncryptedSocketConnectionEventHandler get() {
    // Resolution runs left to right, starting with the bootstrap configuration.
    // sessionInfoProvider is passed without get because the handler's constructor takes the
    // Provider itself.
    return newInstance(bootstrapConfigurationProvider.get(), configurationProvider.get(), accessTokenProvider.get(), sessionInfoProvider, convertersProvider.get(), messageCryptoProvider.get());
  }

  /**
   * Returns a new factory per call, tied to the six given providers.
   */
  public static EncryptedSocketConnectionEventHandler_Factory create(
      Provider<BootstrapConfiguration> bootstrapConfigurationProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<AccessTokenProvider> accessTokenProvider,
      Provider<SessionInfoExtension> sessionInfoProvider,
      Provider<ConverterProvider> convertersProvider,
      Provider<MessageCrypto> messageCryptoProvider) {
    return new EncryptedSocketConnectionEventHandler_Factory(bootstrapConfigurationProvider, configurationProvider, accessTokenProvider, sessionInfoProvider, convertersProvider, messageCryptoProvider);
  }

  /**
   * The first parameter, bootstrapConfigurationProvider, holds an already-resolved
   * BootstrapConfiguration, and only sessionInfoProvider remains a Provider. The six arguments are
   * forwarded in the constructor's order.
   */
  public static EncryptedSocketConnectionEventHandler newInstance(
      BootstrapConfiguration bootstrapConfigurationProvider,
      ConfigurationProvider configurationProvider, AccessTokenProvider accessTokenProvider,
      Provider<SessionInfoExtension> sessionInfoProvider, ConverterProvider convertersProvider,
      MessageCrypto messageCrypto) {
    return new EncryptedSocketConnectionEventHandler(bootstrapConfigurationProvider, configurationProvider, accessTokenProvider, sessionInfoProvider, convertersProvider, messageCrypto);
  }
}
