/*
 * Builds PbsGenerator objects by calling its constructor with a MediaCapabilitiesProvider and an
 * AdvertisingIdProvider resolved from the injected providers. get() fetches both on each call and
 * passes them to newInstance, so every call yields a new PbsGenerator.
 */
package com.jalnovo.sdk.internal.media;

import com.bamtech.shadow.dagger.internal.Factory;
import com.jalnovo.sdk.advertising.AdvertisingIdProvider;
import com.jalnovo.sdk.media.MediaCapabilitiesProvider;

import javax.inject.Provider;

public final class PbsGenerator_Factory implements Factory<PbsGenerator> {
  private final Provider<MediaCapabilitiesProvider> mediaCapabilitiesProvider;

  private final Provider<AdvertisingIdProvider> advertisingIdProvider;

  public PbsGenerator_Factory(Provider<MediaCapabilitiesProvider> mediaCapabilitiesProvider,
      Provider<AdvertisingIdProvider> advertisingIdProvider) {
    this.mediaCapabilitiesProvider = mediaCapabilitiesProvider;
    this.advertisingIdProvider = advertisingIdProvider;
  }

  @Override
  public PbsGenerator get() {
    return newInstance(mediaCapabilitiesProvider.get(), advertisingIdProvider.get());
  }

  public static PbsGenerator_Factory create(
      Provider<MediaCapabilitiesProvider> mediaCapabilitiesProvider,
      Provider<AdvertisingIdProvider> advertisingIdProvider) {
    return new PbsGenerator_Factory(mediaCapabilitiesProvider, advertisingIdProvider);
  }

  /**
   * Calls the constructor directly with no null check, unlike the module-backed factories, and the
   * argument order must match the PbsGenerator constructor.
   */
  public static PbsGenerator newInstance(
      MediaCapabilitiesProvider mediaCapabilitiesProvider,
      AdvertisingIdProvider advertisingIdProvider) {
    return new PbsGenerator(mediaCapabilitiesProvider, advertisingIdProvider);
  }
}
