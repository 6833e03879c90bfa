/*
 * Exposes a DefaultHeartbeatEventDispatcher under the HeartbeatEventDispatcher type by routing it
 * through the heartbeatDispatcher method of the held PlaybackSessionModule. get() resolves the
 * concrete dispatcher from its provider and then passes it to the module, whose result is
 * null-checked before being handed out.
 */
package com.jalnovo.sdk.internal.media;

import com.bamtech.shadow.dagger.internal.Factory;
import com.bamtech.shadow.dagger.internal.Preconditions;
import com.jalnovo.sdk.internal.media.qoe.DefaultHeartbeatEventDispatcher;
import com.jalnovo.sdk.internal.media.qoe.HeartbeatEventDispatcher;

import javax.inject.Provider;

public final class PlaybackSessionModule_HeartbeatDispatcherFactory implements Factory<HeartbeatEventDispatcher> {
  private final PlaybackSessionModule module;

  /**
   * The concrete dispatcher comes from a provider, so it is requested only when get() is called.
   */
  private final Provider<DefaultHeartbeatEventDispatcher> dispatcherProvider;

  public PlaybackSessionModule_HeartbeatDispatcherFactory(PlaybackSessionModule module,
      Provider<DefaultHeartbeatEventDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HeartbeatEventDispatcher get() {
    return heartbeatDispatcher(module, dispatcherProvider.get());
  }

  public static PlaybackSessionModule_HeartbeatDispatcherFactory create(
      PlaybackSessionModule module,
      Provider<DefaultHeartbeatEventDispatcher> dispatcherProvider) {
    return new PlaybackSessionModule_HeartbeatDispatcherFactory(module, dispatcherProvider);
  }

  /**
   * Whatever the module returns for the given dispatcher is checked for null, and a null result
   * causes an exception.
   */
  public static HeartbeatEventDispatcher heartbeatDispatcher(PlaybackSessionModule instance,
      DefaultHeartbeatEventDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.heartbeatDispatcher(dispatcher));
  }
}
