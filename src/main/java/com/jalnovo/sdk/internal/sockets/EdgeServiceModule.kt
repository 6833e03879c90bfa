/*
 * Dagger module that binds SocketClient, SocketApi, SocketManager, CryptoUtils and MessageCrypto
 * to their default implementations. @SdkScope makes each binding one shared instance within its
 * scoped component.
 */
package com.jalnovo.sdk.internal.sockets

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.sockets.DefaultSocketApi
import com.jalnovo.sdk.sockets.SocketApi

@Module
interface EdgeServiceModule {

    @SdkScope
    @Binds
    fun client(service: DefaultSocketClient): SocketClient

    @SdkScope
    @Binds
    fun api(api: DefaultSocketApi): SocketApi

    @SdkScope
    @Binds
    fun manager(service: DefaultSocketManager): SocketManager

    @SdkScope
    @Binds
    fun websocketFramer(framer: DefaultAndroidCryptoUtils): CryptoUtils

    @SdkScope
    @Binds
    fun messageEncryptor(encryptor: DefaultMessageCrypto): MessageCrypto
}
