/*
 * Assembles DefaultSocketManager objects from a socket client, a chain composer, configuration and
 * an event subject updater, plus a ServiceTransaction provider. Providers are stored at
 * construction and resolved only inside get, which yields a fresh manager per call. The
 * transaction provider is forwarded as a Provider, so the manager can request transactions after
 * it is built.
 */
package com.jalnovo.sdk.internal.sockets;

import com.bamtech.shadow.dagger.internal.Factory;
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.service.ServiceTransaction;
import com.jalnovo.sdk.internal.sockets.processors.ChainComposer;

import javax.inject.Provider;

public final class DefaultSocketManager_Factory implements Factory<DefaultSocketManager> {
  private final Provider<SocketClient> clientProvider;

  private final Provider<ServiceTransaction> transactionProvider;

  private final Provider<ChainComposer> chainComposerProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<EventSubjectUpdater> subjectUpdaterProvider;

  public DefaultSocketManager_Factory(Provider<SocketClient> clientProvider,
      Provider<ServiceTransaction> transactionProvider,
      Provider<ChainComposer> chainComposerProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<EventSubjectUpdater> subjectUpdaterProvider) {
    this.clientProvider = clientProvider;
    this.transactionProvider = transactionProvider;
    this.chainComposerProvider = chainComposerProvider;
    this.configurationProvider = configurationProvider;
    this.subjectUpdaterProvider = subjectUpdaterProvider;
  }

  @Override
  public DefaultSocketManager get() {
    // Four providers are resolved left to right here. transactionProvider passes through
    // unresolved to match the Provider parameter of newInstance.
    return newInstance(clientProvider.get(), transactionProvider, chainComposerProvider.get(), configurationProvider.get(), subjectUpdaterProvider.get());
  }

  /**
   * Each call yields a distinct factory bound to the given providers.
   */
  public static DefaultSocketManager_Factory create(Provider<SocketClient> clientProvider,
      Provider<ServiceTransaction> transactionProvider,
      Provider<ChainComposer> chainComposerProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<EventSubjectUpdater> subjectUpdaterProvider) {
    return new DefaultSocketManager_Factory(clientProvider, transactionProvider, chainComposerProvider, configurationProvider, subjectUpdaterProvider);
  }

  /**
   * Arguments are passed by position to the DefaultSocketManager constructor, so any change to its
   * parameter order must be repeated here and in get.
   */
  public static DefaultSocketManager newInstance(SocketClient client,
      Provider<ServiceTransaction> transactionProvider, ChainComposer chainComposer,
      ConfigurationProvider configurationProvider, EventSubjectUpdater subjectUpdater) {
    return new DefaultSocketManager(client, transactionProvider, chainComposer, configurationProvider, subjectUpdater);
  }
}
