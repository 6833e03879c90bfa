/*
 * Produces the PlaybackSession binding by taking a DefaultPlaybackSession from its provider and
 * passing it to the session method of the held PlaybackSessionModule. The result of that method is
 * the PlaybackSession handed out, after a null check.
 */
package com.jalnovo.sdk.internal.media;

import com.bamtech.shadow.dagger.internal.Factory;
import com.bamtech.shadow.dagger.internal.Preconditions;
import com.jalnovo.sdk.media.PlaybackSession;

import javax.inject.Provider;

public final class PlaybackSessionModule_SessionFactory implements Factory<PlaybackSession> {
  private final PlaybackSessionModule module;

  private final Provider<DefaultPlaybackSession> sessionProvider;

  public PlaybackSessionModule_SessionFactory(PlaybackSessionModule module,
      Provider<DefaultPlaybackSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  /**
   * The concrete session is requested before the module method runs, because the method takes it
   * as an argument.
   */
  @Override
  public PlaybackSession get() {
    return session(module, sessionProvider.get());
  }

  public static PlaybackSessionModule_SessionFactory create(PlaybackSessionModule module,
      Provider<DefaultPlaybackSession> sessionProvider) {
    return new PlaybackSessionModule_SessionFactory(module, sessionProvider);
  }

  /**
   * Usable with an already-resolved session; the module's result is rejected if null.
   */
  public static PlaybackSession session(PlaybackSessionModule instance,
      DefaultPlaybackSession session) {
    return Preconditions.checkNotNullFromProvides(instance.session(session));
  }
}
