/*
 * Dispatches WebSocket connection work to an encrypted or an unencrypted handler, and parses
 * incoming event envelopes. A `secureConnection` flag on each call picks the handler. Connection
 * and authentication steps return Singles from the chosen handler. Inbound binary frames are
 * always decrypted by the encrypted handler, and the text then goes through
 * `processIncomingMessage`. It reads the envelope fields and converts the payload according to the
 * event type. The only state is the two injected handlers, so one instance can serve secure and
 * plain connections in any order.
 */
package com.jalnovo.sdk.internal.sockets.handler

import com.jalvivik.core.networking.Request
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.sockets.AgeVerificationChangedEventBuilder
import com.jalnovo.sdk.internal.sockets.EdgeMoshi
import com.jalnovo.sdk.sockets.EdgeInMessage
import com.jalnovo.sdk.sockets.ErrorData
import com.jalnovo.sdk.sockets.PairingServerChallenge
import com.jalnovo.sdk.sockets.ReconnectData
import com.jalnovo.sdk.sockets.ServerTokenRefreshData
import com.jalnovo.sdk.sockets.TokenRefreshData
import com.squareup.moshi.JsonReader
import io.reactivex.Single
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.inject.Inject
import okio.Buffer
import okio.ByteString
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class DefaultSocketConnectionEventProcessor @Inject constructor(
    private val secureHandler: EncryptedSocketConnectionEventHandler,
    private val defaultHandler: UnencryptedSocketConnectionEventHandler
) : SocketConnectionEventProcessor {
    override fun composeConnectionSingle(
        transaction: ServiceTransaction,
        serverRegion: String?,
        activeKey: String,
        secureConnection: Boolean
    ): Single<Request<Unit, Unit>> {
        // Both handlers receive the same arguments; only the flag decides which one builds the
        // connection request.
        return if (secureConnection) {
            secureHandler.composeConnectionSingle(transaction, serverRegion, activeKey)
        } else {
            defaultHandler.composeConnectionSingle(transaction, serverRegion, activeKey)
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun onMessage(message: ByteString): String? {
        // Decryption always goes to the encrypted handler, whatever the connection type, and any
        // of the declared crypto exceptions reaches the caller unchanged.
        return secureHandler.decryptMessage(message)
    }

    @Throws(IOException::class)
    override fun processIncomingMessage(transaction: ServiceTransaction, json: String): EdgeInMessage {
        // These are the defaults for fields that are absent or JSON null. For example,
        // `{"type":"x"}` yields a random id, the current time, empty strings and a null payload.
        var uuid: UUID = UUID.randomUUID()
        var specverision: String = ""
        var type: String = ""
        var schemaurl: String = ""
        var source: String = ""
        var time: DateTime = DateTime.now()
        var data: Any? = null
        var datacontenttype: String? = null
        var datacontentencoding: String? = null
        val reader = JsonReader.of(Buffer().writeUtf8(json))
        reader.use {
            it.beginObject()
            while (it.hasNext()) {
                val name = it.nextName()
                // A null value is skipped so the default stays in place. `"data": null` therefore
                // leaves the payload null whatever the type.
                if (it.peek() == JsonReader.Token.NULL) {
                    it.skipValue()
                } else {
                    // A malformed "id" makes `UUID.fromString` throw `IllegalArgumentException`.
                    // "time" is parsed keeping the offset written in the string rather than
                    // converting to the local zone.
                    when (name) {
                        "id" -> uuid = UUID.fromString(it.nextString())
                        "specversion" -> specverision = it.nextString()
                        "type" -> type = it.nextString()
                        "schemaurl" -> schemaurl = it.nextString()
                        "source" -> source = it.nextString()
                        "time" -> time = DateTime.parse(it.nextString(), ISODateTimeFormat.dateTimeParser().withOffsetParsed())
                        "data" -> data = it.readJsonValue()
                        "datacontenttype" -> datacontenttype = it.nextString()
                        "datacontentencoding" -> datacontentencoding = it.nextString()
                        else -> {
                            // Unknown fields are consumed and logged instead of failing the parse,
                            // so extra fields from the server do not break messages.
                            it.skipValue()
                            transaction.log(this, "onMessage", "unexpected field $name")
                        }
                    }
                }
            }
            // `endObject` succeeds only after every name in the object has been read. `use` closes
            // the reader even when parsing throws.
            it.endObject()
        }
        // Deserialize the data payload according to the event type; unknown types keep the raw value
        val res: Any? = when (type) {
            "urn:dss:event:edge:sdk:reconnect" -> data?.let { data -> EdgeMoshi.fromJsonValue(data, ReconnectData::class.java) }
            "urn:dss:transport:edge:event:unauthenticated" -> data?.let { data -> EdgeMoshi.fromJsonValue(data, ErrorData::class.java) }
            "urn:dss:event:edge:sdk:token:refresh" -> data?.let { data -> EdgeMoshi.fromJsonValue(data, ServerTokenRefreshData::class.java) }
            "urn:dss:event:edge:sdk:pairingServerChallenge" -> data?.let { data -> EdgeMoshi.fromJsonValue(data, PairingServerChallenge::class.java) }
            "urn:dss:event:age-verification:request:completed",
            "urn:dss:event:age-verification:request:errored",
            "urn:dss:event:age-verification:redeem:completed",
            "urn:dss:event:age-verification:redeem:errored" -> {
                // The payload is read into a builder, and `build` receives the transaction and the
                // event type. The stored result is the built event, not the builder.
                data?.let { data -> EdgeMoshi.fromJsonValue<AgeVerificationChangedEventBuilder>(data, AgeVerificationChangedEventBuilder::class.java) }?.build(transaction, type)
            }
            "urn:dss:event:offDeviceLogin:refresh" -> data?.let { data -> EdgeMoshi.fromJsonValue(data, TokenRefreshData::class.java) }
            else -> data
        }
        // The constructor takes type before the payload and the spec version after source, which
        // differs from the order the locals are declared in.
        return EdgeInMessage(uuid, type, res, schemaurl, source, specverision, time, datacontenttype, datacontentencoding)
    }

    override fun composeAuthenticationMessage(
        transaction: ServiceTransaction,
        message: EdgeInMessage?,
        secureConnection: Boolean
    ): Single<Pair<String, String>> {
        return if (secureConnection) {
            // Expects `message.data` to be the `PairingServerChallenge` that
            // `processIncomingMessage` produces for a pairingServerChallenge event.
            secureHandler.composeAuthenticationMessageSingle(transaction, message?.data as PairingServerChallenge)
        } else {
            // The unencrypted handler is given no challenge, whatever the message holds.
            defaultHandler.composeAuthenticationMessageSingle(transaction, null)
        }
    }

    /**
     * Only secure connections produce a frame, the message encrypted by the encrypted handler.
     * Plain connections always get null.
     */
    override fun prepareSocketMessage(message: String, secureConnection: Boolean): ByteString? =
        if (secureConnection) {
            secureHandler.encryptMessage(message)
        } else {
            null
        }
}
