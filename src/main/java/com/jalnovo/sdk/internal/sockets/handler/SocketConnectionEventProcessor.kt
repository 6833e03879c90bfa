/*
 * Declares the socket-facing contract that takes a `secureConnection` flag on each call. Callers
 * use it to build the connection request, answer authentication, decrypt inbound frames, parse the
 * decrypted JSON into an `EdgeInMessage`, and prepare outgoing frames.
 */
package com.jalnovo.sdk.internal.sockets.handler

import com.jalvivik.core.networking.Request
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.sockets.EdgeInMessage
import io.reactivex.Single
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import okio.ByteString

interface SocketConnectionEventProcessor {
    fun composeConnectionSingle(
        transaction: ServiceTransaction,
        serverRegion: String?,
        activeKey: String,
        secureConnection: Boolean
    ): Single<Request<Unit, Unit>>
    fun composeAuthenticationMessage(
        transaction: ServiceTransaction,
        message: EdgeInMessage?,
        secureConnection: Boolean
    ): Single<Pair<String, String>>
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun onMessage(message: ByteString): String?
    @Throws(IOException::class)
    fun processIncomingMessage(transaction: ServiceTransaction, json: String): EdgeInMessage
    /**
     * Returns a binary frame for the message, or null when the implementation produces none for
     * that connection type.
     */
    fun prepareSocketMessage(message: String, secureConnection: Boolean): ByteString?
}
