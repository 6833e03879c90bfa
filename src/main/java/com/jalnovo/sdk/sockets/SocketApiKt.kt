/*
 * Reified helpers over SocketApi that turn a type parameter into the reflective Type the interface
 * needs; sendMessage builds EdgeEnvelope<DataType> from it.
 */
@file:JvmName("SocketApiKt")

package com.jalnovo.sdk.sockets

import com.jalnovo.sdk.session.EventEmitter
import com.squareup.moshi.Types
import io.reactivex.Completable

inline fun <reified DataType> SocketApi.onMessageReceived(urn: String): EventEmitter<EdgeEnvelope<DataType>> {
    return onMessageReceived(urn, DataType::class.java)
}

inline fun <reified DataType> SocketApi.sendMessage(event: EdgeEnvelope<DataType>): Completable =
    event.apply {
        // The caller's envelope object itself is changed, so any subject it held is replaced by
        // this placeholder pattern.
        subject = "sessionId={sdkSessionIdSubject}{profileIdSubject}"
    }.let {
        sendMessage(
            it,
            Types.newParameterizedType(
                EdgeEnvelope::class.java,
                DataType::class.java
            )
        )
    }
