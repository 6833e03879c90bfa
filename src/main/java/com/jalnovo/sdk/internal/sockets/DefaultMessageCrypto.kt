/*
 * Encrypts outgoing and decrypts incoming websocket frames, handing the framing and cipher work to
 * the injected CryptoUtils. Each direction first passes the caller's PairingResponse to
 * updatePairingResponse. That method caches the AES and HMAC keys derived from the response's
 * algorithmParameter, so the keys exist before either call reads them.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.sockets.PairingResponse
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import okio.ByteString
import org.joda.time.DateTime

class DefaultMessageCrypto @Inject constructor(private val framer: CryptoUtils) : MessageCrypto {

    private var pairingResponse: PairingResponse? = null

    private lateinit var aes: ByteArray
    private lateinit var hmac: ByteArray

    internal var sequenceNumber: AtomicLong = AtomicLong(DateTime.now().millis)

    override fun encryptMessage(pairingResponse: PairingResponse, message: String): ByteString {
        // The lock keeps the cached response and both keys in step, so a concurrent call cannot
        // pair a new key with an old one.
        val keys = synchronized(this) {
            updatePairingResponse(pairingResponse)
            aes to hmac
        }
        // The counter starts at the current time in milliseconds, and each outgoing frame takes
        // the next distinct value.
        val sequence: Long = sequenceNumber.getAndIncrement()
        val iv = ByteArray(IV_LENGTH)
        SecureRandom().nextBytes(iv)
        return framer.generateWebsocketFrame(keys.first, keys.second, sequence, iv, message)
    }

    override fun decryptMessage(pairingResponse: PairingResponse, message: ByteString): String {
        val keys = synchronized(this) {
            updatePairingResponse(pairingResponse)
            aes to hmac
        }
        return framer.decryptWebsocketFrame(keys.first, keys.second, message)!!
    }

    override val activeKey: String
        get() = framer.generateActiveKey()

    private fun updatePairingResponse(pairingResponse: PairingResponse) {
        if (pairingResponse == this.pairingResponse) {
            return
        }

        this.pairingResponse = pairingResponse
        aes = framer.getAES(pairingResponse.algorithmParameter)
        hmac = framer.getHMAC(pairingResponse.algorithmParameter)
    }
}
