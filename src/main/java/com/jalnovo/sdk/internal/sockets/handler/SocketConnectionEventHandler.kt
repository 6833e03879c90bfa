/*
 * Declares what a socket connection handler supplies: a Single that builds the connection request,
 * a Single for the authentication message built from an optional pairing challenge, and a default
 * serializer for outgoing envelopes.
 */
package com.jalnovo.sdk.internal.sockets.handler

import com.jalvivik.core.networking.Request
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.sockets.EdgeMoshi
import com.jalnovo.sdk.sockets.EdgeEnvelope
import com.jalnovo.sdk.sockets.PairingServerChallenge
import com.squareup.moshi.Types
import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

interface SocketConnectionEventHandler {

    fun composeConnectionSingle(
        transaction: ServiceTransaction,
        serverRegion: String?,
        activeKey: String
    ): Single<Request<Unit, Unit>>

    fun composeAuthenticationMessageSingle(
        transaction: ServiceTransaction,
        challenge: PairingServerChallenge?
    ): Single<Pair<String, String>>

    fun <DataType : Any> serializeCustomEvent(
        event: EdgeEnvelope<DataType>,
        type: Type
    ): String {
        // Builds the runtime type `EdgeEnvelope<type>` so the serializer can choose the adapter
        // for the payload. For example, passing `String::class.java` serializes the event as
        // `EdgeEnvelope<String>`.
        val paramType: ParameterizedType = Types.newParameterizedType(EdgeEnvelope::class.java, type)
        return EdgeMoshi.serialize(event, paramType)
    }
}
