/*
 * Supplies DefaultAndroidCryptoUtils objects to the Dagger graph, building a new one on each get
 * call because the type needs no dependencies.
 */
package com.jalnovo.sdk.internal.sockets;

import com.bamtech.shadow.dagger.internal.Factory;

public final class DefaultAndroidCryptoUtils_Factory implements Factory<DefaultAndroidCryptoUtils> {
    @Override
    public DefaultAndroidCryptoUtils get() {
        return newInstance();
    }

    public static DefaultAndroidCryptoUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DefaultAndroidCryptoUtils newInstance() {
        return new DefaultAndroidCryptoUtils();
    }

    /**
     * The holder class delays building the shared factory until create first runs, and JVM class
     * initialization makes that happen only once.
     */
    private static final class InstanceHolder {
        private static final DefaultAndroidCryptoUtils_Factory INSTANCE = new DefaultAndroidCryptoUtils_Factory();
    }
}
