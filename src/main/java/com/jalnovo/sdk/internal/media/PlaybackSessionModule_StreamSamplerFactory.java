/*
 * Produces the StreamSampler binding: get() takes a DefaultStreamSampler from its provider and
 * passes it, together with the held PlaybackSessionModule, to streamSampler, which calls the
 * module's method and checks the result for null.
 */
package com.jalnovo.sdk.internal.media;

import com.bamtech.shadow.dagger.internal.Factory;
import com.bamtech.shadow.dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaybackSessionModule_StreamSamplerFactory implements Factory<StreamSampler> {
  private final PlaybackSessionModule module;

  /**
   * Looked up on each call, so any reuse of the sampler across calls is decided by this provider's
   * scoping.
   */
  private final Provider<DefaultStreamSampler> samplerProvider;

  public PlaybackSessionModule_StreamSamplerFactory(PlaybackSessionModule module,
      Provider<DefaultStreamSampler> samplerProvider) {
    this.module = module;
    this.samplerProvider = samplerProvider;
  }

  @Override
  public StreamSampler get() {
    return streamSampler(module, samplerProvider.get());
  }

  public static PlaybackSessionModule_StreamSamplerFactory create(PlaybackSessionModule module,
      Provider<DefaultStreamSampler> samplerProvider) {
    return new PlaybackSessionModule_StreamSamplerFactory(module, samplerProvider);
  }

  /**
   * Usable with an already-resolved sampler, without going through the provider.
   */
  public static StreamSampler streamSampler(PlaybackSessionModule instance,
      DefaultStreamSampler sampler) {
    return Preconditions.checkNotNullFromProvides(instance.streamSampler(sampler));
  }
}
