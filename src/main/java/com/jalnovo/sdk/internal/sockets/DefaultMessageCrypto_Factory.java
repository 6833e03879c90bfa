/*
 * Supplies DefaultMessageCrypto objects, each wrapping a CryptoUtils taken from the injected
 * provider.
 */
package com.jalnovo.sdk.internal.sockets;

import com.bamtech.shadow.dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultMessageCrypto_Factory implements Factory<DefaultMessageCrypto> {
  private final Provider<CryptoUtils> framerProvider;

  public DefaultMessageCrypto_Factory(Provider<CryptoUtils> framerProvider) {
    this.framerProvider = framerProvider;
  }

  @Override
  public DefaultMessageCrypto get() {
    // The provider is asked again on every get, so whether successive DefaultMessageCrypto objects
    // share one CryptoUtils depends on how that provider is scoped.
    return newInstance(framerProvider.get());
  }

  public static DefaultMessageCrypto_Factory create(Provider<CryptoUtils> framerProvider) {
    return new DefaultMessageCrypto_Factory(framerProvider);
  }

  public static DefaultMessageCrypto newInstance(CryptoUtils framer) {
    return new DefaultMessageCrypto(framer);
  }
}
