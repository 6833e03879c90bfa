/*
 * Supplies EdgeMessageValidator objects, which need no dependencies. create hands out one lazily
 * built shared factory, while get constructs a new validator on every call.
 */
package com.jalnovo.sdk.internal.sockets;

import com.bamtech.shadow.dagger.internal.Factory;

public final class EdgeMessageValidator_Factory implements Factory<EdgeMessageValidator> {
  @Override
  public EdgeMessageValidator get() {
    return newInstance();
  }

  public static EdgeMessageValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EdgeMessageValidator newInstance() {
    return new EdgeMessageValidator();
  }

  private static final class InstanceHolder {
    private static final EdgeMessageValidator_Factory INSTANCE = new EdgeMessageValidator_Factory();
  }
}
