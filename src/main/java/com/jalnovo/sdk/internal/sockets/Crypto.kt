package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.sockets.PairingResponse
import okio.ByteString

/** Encrypts and decrypts websocket frames with the keys of a paired connection. */
interface CryptoUtils {
    fun generateWebsocketFrame(aes: ByteArray, hmac: ByteArray, sequence: Long, ivBytes: ByteArray, message: String): ByteString

    fun decryptWebsocketFrame(aes: ByteArray, hmac: ByteArray, bytes: ByteString): String?

    fun generateActiveKey(): String

    fun getAES(algorithmParameter: String): ByteArray

    fun getHMAC(algorithmParameter: String): ByteArray
}

/** Encrypts and decrypts the messages of a paired connection. */
interface MessageCrypto {
    val activeKey: String

    fun encryptMessage(pairingResponse: PairingResponse, message: String): ByteString

    fun decryptMessage(pairingResponse: PairingResponse, message: ByteString): String
}
