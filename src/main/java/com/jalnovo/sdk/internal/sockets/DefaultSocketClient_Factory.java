/*
 * Assembles DefaultSocketClient objects from ten injected providers covering configuration, access
 * tokens and context updates, session state, a string message queue, event subject updates, edge
 * message validation, message crypto and connection event processing. The factory only stores
 * these providers and resolves nothing until get runs. Each get resolves nine of them to concrete
 * objects. It hands the ServiceTransaction provider over unresolved, so the client decides when to
 * obtain a transaction.
 */
package com.jalnovo.sdk.internal.sockets;

import com.bamtech.shadow.dagger.internal.Factory;
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.service.ServiceTransaction;
import com.jalnovo.sdk.internal.session.InternalSessionStateProvider;
import com.jalnovo.sdk.internal.sockets.handler.DefaultSocketConnectionEventProcessor;
import com.jalnovo.sdk.internal.token.AccessContextUpdater;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;

import javax.inject.Provider;

public final class DefaultSocketClient_Factory implements Factory<DefaultSocketClient> {
  /**
   * Each field keeps a provider rather than its value, so building the factory never triggers
   * construction of any dependency.
   */
  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<AccessTokenProvider> accessTokenProvider;

  private final Provider<AccessContextUpdater> accessContextUpdaterProvider;

  private final Provider<ServiceTransaction> transactionProvider;

  private final Provider<InternalSessionStateProvider> sessionStateProvider;

  private final Provider<MessageQueue<String>> messageQueueProvider;

  private final Provider<EventSubjectUpdater> subjectUpdaterProvider;

  private final Provider<EdgeMessageValidator> edgeMessageValidatorProvider;

  private final Provider<MessageCrypto> messageCryptoProvider;

  private final Provider<DefaultSocketConnectionEventProcessor> socketConnectionEventDispatcherProvider;

  public DefaultSocketClient_Factory(Provider<ConfigurationProvider> configurationProvider,
      Provider<AccessTokenProvider> accessTokenProvider,
      Provider<AccessContextUpdater> accessContextUpdaterProvider,
      Provider<ServiceTransaction> transactionProvider,
      Provider<InternalSessionStateProvider> sessionStateProvider,
      Provider<MessageQueue<String>> messageQueueProvider,
      Provider<EventSubjectUpdater> subjectUpdaterProvider,
      Provider<EdgeMessageValidator> edgeMessageValidatorProvider,
      Provider<MessageCrypto> messageCryptoProvider,
      Provider<DefaultSocketConnectionEventProcessor> socketConnectionEventDispatcherProvider) {
    // No argument is checked here. A null provider causes a NullPointerException only when get
    // dereferences it. A null transactionProvider reaches the client as it is.
    this.configurationProvider = configurationProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.accessContextUpdaterProvider = accessContextUpdaterProvider;
    this.transactionProvider = transactionProvider;
    this.sessionStateProvider = sessionStateProvider;
    this.messageQueueProvider = messageQueueProvider;
    this.subjectUpdaterProvider = subjectUpdaterProvider;
    this.edgeMessageValidatorProvider = edgeMessageValidatorProvider;
    this.messageCryptoProvider = messageCryptoProvider;
    this.socketConnectionEventDispatcherProvider = socketConnectionEventDispatcherProvider;
  }

  @Override
  public DefaultSocketClient get() {
    // Java evaluates these arguments left to right, so configuration is resolved first and the
    // connection event processor last. transactionProvider goes through without get because
    // newInstance takes the Provider itself.
    return newInstance(configurationProvider.get(), accessTokenProvider.get(), accessContextUpdaterProvider.get(), transactionProvider, sessionStateProvider.get(), messageQueueProvider.get(), subjectUpdaterProvider.get(), edgeMessageValidatorProvider.get(), messageCryptoProvider.get(), socketConnectionEventDispatcherProvider.get());
  }

  /**
   * Returns a new factory on each call. Unlike the argument-free factories in this package there
   * is no shared instance, since each factory is bound to its own providers.
   */
  public static DefaultSocketClient_Factory create(Provider<ConfigurationProvider> configurationProvider,
      Provider<AccessTokenProvider> accessTokenProvider,
      Provider<AccessContextUpdater> accessContextUpdaterProvider,
      Provider<ServiceTransaction> transactionProvider,
      Provider<InternalSessionStateProvider> sessionStateProvider,
      Provider<MessageQueue<String>> messageQueueProvider,
      Provider<EventSubjectUpdater> subjectUpdaterProvider,
      Provider<EdgeMessageValidator> edgeMessageValidatorProvider,
      Provider<MessageCrypto> messageCryptoProvider,
      Provider<DefaultSocketConnectionEventProcessor> socketConnectionEventDispatcherProvider) {
    return new DefaultSocketClient_Factory(configurationProvider, accessTokenProvider, accessContextUpdaterProvider, transactionProvider, sessionStateProvider, messageQueueProvider, subjectUpdaterProvider, edgeMessageValidatorProvider, messageCryptoProvider, socketConnectionEventDispatcherProvider);
  }

  /**
   * Builds a client from already-resolved dependencies, except the transaction provider. Arguments
   * are forwarded by position, so any reordering of the DefaultSocketClient constructor must be
   * mirrored here and in get.
   */
  public static DefaultSocketClient newInstance(ConfigurationProvider configurationProvider,
      AccessTokenProvider accessTokenProvider, AccessContextUpdater accessContextUpdater,
      Provider<ServiceTransaction> transactionProvider,
      InternalSessionStateProvider sessionStateProvider, MessageQueue<String> messageQueue,
      EventSubjectUpdater subjectUpdater, EdgeMessageValidator edgeMessageValidator,
      MessageCrypto messageCrypto,
      DefaultSocketConnectionEventProcessor socketConnectionEventDispatcher) {
    return new DefaultSocketClient(configurationProvider, accessTokenProvider, accessContextUpdater, transactionProvider, sessionStateProvider, messageQueue, subjectUpdater, edgeMessageValidator, messageCrypto, socketConnectionEventDispatcher);
  }
}
