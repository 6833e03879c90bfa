/*
 * Supplies the playlist-response Converter from MediaModule.Companion, which needs no inputs, so
 * one stateless factory instance serves every caller.
 */
package com.jalnovo.sdk.internal.media;

import com.bamtech.shadow.dagger.internal.Factory;
import com.bamtech.shadow.dagger.internal.Preconditions;
import com.jalvivik.core.networking.converters.Converter;

public final class MediaModule_Companion_ProvidesPlaylistResponseConverterFactory implements Factory<Converter> {
  @Override
  public Converter get() {
    return providesPlaylistResponseConverter();
  }

  public static MediaModule_Companion_ProvidesPlaylistResponseConverterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws if the companion method returns null.
   */
  public static Converter providesPlaylistResponseConverter() {
    return Preconditions.checkNotNullFromProvides(MediaModule.Companion.providesPlaylistResponseConverter());
  }

  /**
   * Holder class: JVM class initialisation builds INSTANCE once, on the first create() call, with
   * no explicit locking.
   */
  private static final class InstanceHolder {
    private static final MediaModule_Companion_ProvidesPlaylistResponseConverterFactory INSTANCE = new MediaModule_Companion_ProvidesPlaylistResponseConverterFactory();
  }
}
