/*
 * Builds DefaultSocketConnectionEventProcessor objects by pairing an encrypted and an unencrypted
 * connection event handler. Both handlers are resolved from their providers inside get. Each new
 * processor therefore receives whatever instances those providers yield at that moment.
 */
package com.jalnovo.sdk.internal.sockets.handler;

import com.bamtech.shadow.dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSocketConnectionEventProcessor_Factory implements Factory<DefaultSocketConnectionEventProcessor> {
  private final Provider<EncryptedSocketConnectionEventHandler> secureHandlerProvider;

  private final Provider<UnencryptedSocketConnectionEventHandler> defaultHandlerProvider;

  public DefaultSocketConnectionEventProcessor_Factory(
      Provider<EncryptedSocketConnectionEventHandler> secureHandlerProvider,
      Provider<UnencryptedSocketConnectionEventHandler> defaultHandlerProvider) {
    this.secureHandlerProvider = secureHandlerProvider;
    this.defaultHandlerProvider = defaultHandlerProvider;
  }

  @Override
  public DefaultSocketConnectionEventProcessor get() {
    return newInstance(secureHandlerProvider.get(), defaultHandlerProvider.get());
  }

  public static DefaultSocketConnectionEventProcessor_Factory create(
      Provider<EncryptedSocketConnectionEventHandler> secureHandlerProvider,
      Provider<UnencryptedSocketConnectionEventHandler> defaultHandlerProvider) {
    return new DefaultSocketConnectionEventProcessor_Factory(secureHandlerProvider, defaultHandlerProvider);
  }

  public static DefaultSocketConnectionEventProcessor newInstance(
      EncryptedSocketConnectionEventHandler secureHandler,
      UnencryptedSocketConnectionEventHandler defaultHandler) {
    // The encrypted handler is the first constructor argument and the unencrypted one the second.
    // Their types differ, so swapping them here would fail to compile rather than mix them up.
    return new DefaultSocketConnectionEventProcessor(secureHandler, defaultHandler);
  }
}
