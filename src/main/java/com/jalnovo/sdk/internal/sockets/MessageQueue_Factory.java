/*
 * Supplies empty MessageQueue objects of any element type, with a new queue for each get call.
 */
package com.jalnovo.sdk.internal.sockets;

import com.bamtech.shadow.dagger.internal.Factory;

public final class MessageQueue_Factory<T> implements Factory<MessageQueue<T>> {
  @Override
  public MessageQueue<T> get() {
    return newInstance();
  }

  public static <T> MessageQueue_Factory<T> create() {
    // One raw factory serves every T because it holds no T-dependent state. The cast only changes
    // the compile-time type.
    return (MessageQueue_Factory<T>) InstanceHolder.INSTANCE;
  }

  public static <T> MessageQueue<T> newInstance() {
    return new MessageQueue<T>();
  }

  private static final class InstanceHolder {
    private static final MessageQueue_Factory INSTANCE = new MessageQueue_Factory();
  }
}
