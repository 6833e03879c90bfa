/*
 * Supplies the AbstractPlayerAdapter that PlaybackSessionModule.playerAdapter() returns, calling
 * that method on every get().
 */
package com.jalnovo.sdk.internal.media;

import com.bamtech.shadow.dagger.internal.Factory;
import com.bamtech.shadow.dagger.internal.Preconditions;
import com.jalnovo.sdk.media.adapters.AbstractPlayerAdapter;

public final class PlaybackSessionModule_PlayerAdapterFactory implements Factory<AbstractPlayerAdapter> {
  /**
   * Bound at construction, so each factory reads from exactly one module instance.
   */
  private final PlaybackSessionModule module;

  public PlaybackSessionModule_PlayerAdapterFactory(PlaybackSessionModule module) {
    this.module = module;
  }

  @Override
  public AbstractPlayerAdapter get() {
    return playerAdapter(module);
  }

  public static PlaybackSessionModule_PlayerAdapterFactory create(PlaybackSessionModule module) {
    return new PlaybackSessionModule_PlayerAdapterFactory(module);
  }

  /**
   * A null adapter from the module is rejected with an exception.
   */
  public static AbstractPlayerAdapter playerAdapter(PlaybackSessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.playerAdapter());
  }
}
