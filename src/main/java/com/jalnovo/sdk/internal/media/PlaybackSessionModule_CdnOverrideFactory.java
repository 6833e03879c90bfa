/*
 * Supplies the CdnFallbackConfigurationContainer by calling cdnOverride() on the
 * PlaybackSessionModule instance held since construction.
 */
package com.jalnovo.sdk.internal.media;

import com.bamtech.shadow.dagger.internal.Factory;
import com.bamtech.shadow.dagger.internal.Preconditions;
import com.jalnovo.sdk.internal.configuration.CdnFallbackConfigurationContainer;

public final class PlaybackSessionModule_CdnOverrideFactory implements Factory<CdnFallbackConfigurationContainer> {
  /**
   * The module instance is kept rather than a provider, so each get() asks this same module object
   * and its state decides what is returned.
   */
  private final PlaybackSessionModule module;

  public PlaybackSessionModule_CdnOverrideFactory(PlaybackSessionModule module) {
    this.module = module;
  }

  @Override
  public CdnFallbackConfigurationContainer get() {
    return cdnOverride(module);
  }

  public static PlaybackSessionModule_CdnOverrideFactory create(PlaybackSessionModule module) {
    return new PlaybackSessionModule_CdnOverrideFactory(module);
  }

  /**
   * Throws instead of returning null when the module yields none.
   */
  public static CdnFallbackConfigurationContainer cdnOverride(PlaybackSessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.cdnOverride());
  }
}
