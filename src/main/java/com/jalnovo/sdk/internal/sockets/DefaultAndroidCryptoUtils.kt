/*
 * Encrypts and authenticates websocket messages, and reverses that on receipt, using AES in CFB
 * mode with no padding and an HMAC-SHA256 tag. Both keys come from one Base64 parameter: getAES
 * takes its first 16 decoded bytes and getHMAC the next 32. Those arrays are what
 * generateWebsocketFrame and decryptWebsocketFrame expect. A frame is laid out as the tag, then
 * the 8-byte sequence, the IV and the ciphertext.
 */
package com.jalnovo.sdk.internal.sockets

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

class DefaultAndroidCryptoUtils @Inject constructor() : CryptoUtils {

    companion object {
        const val ACTIVE_KEY_SIZE = 16
        const val ALGORITHM_AES_START_INDEX = 0
        const val ALGORITHM_HMAC_START_INDEX = 16
        const val ALGORITHM_HMAC_END_EXCLUSIVE = 48
    }

    override fun generateWebsocketFrame(
        aes: ByteArray,
        hmac: ByteArray,
        sequence: Long,
        ivBytes: ByteArray,
        message: String
    ): ByteString {

        val iv = IvParameterSpec(ivBytes)
        val aesCipher = Cipher.getInstance("AES/CFB/NoPadding")
        aesCipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aes, "AES"), iv)
        // CFB without padding keeps the ciphertext the same length as the UTF-8 message, so "hi"
        // gives 2 bytes.
        val cipherText = aesCipher.doFinal(message.toByteArray(Charsets.UTF_8))

        // sequence (8 bytes) + IV (16 bytes) + cipher text
        val toHMAC =
            ByteBuffer
                .allocate(cipherText.size + 8 + IV_LENGTH)
                .putLong(sequence)
                .put(ivBytes)
                .put(cipherText)
        val hmacCipher = Mac.getInstance("HmacSHA256")
        hmacCipher.init(SecretKeySpec(hmac, "HmacSHA256"))
        val hmacResult = hmacCipher.doFinal(toHMAC.array())
        // The tag goes first and covers the sequence, IV and ciphertext. The "hi" example gives 8
        // + 16 + 2 = 26 covered bytes and a 32 + 26 = 58-byte frame. limit() equals the full
        // capacity because the buffer was never flipped.
        val framePayload = ByteBuffer.allocate(toHMAC.limit() + hmacResult.size).put(hmacResult).put(toHMAC.array())
        return framePayload.array().toByteString()
    }

    override fun decryptWebsocketFrame(aes: ByteArray, hmac: ByteArray, bytes: ByteString): String? {
        val accBuf = bytes.toByteArray()
        val mac = accBuf.copyOfRange(HMAC_START_INDEX, HMAC_END_INDEX)
        val message = accBuf.copyOfRange(HMAC_END_INDEX, accBuf.size)
        val hmacCipher = Mac.getInstance("HmacSHA256")
        hmacCipher.init(SecretKeySpec(hmac, "HmacSHA256"))
        // Recomputes the tag over everything after the received one, which is the same span
        // generateWebsocketFrame signed, so the sequence and IV are covered too.
        val hmacResult = hmacCipher.doFinal(message)

        return if (hmacResult.contentEquals(mac)) {
            // HMAC matches: IV follows the 32-byte MAC and 8-byte sequence
            val aesCipher = Cipher.getInstance("AES/CFB/NoPadding")
            val iv = IvParameterSpec(accBuf, IV_START_INDEX, IV_LENGTH)
            aesCipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(aes, "AES"), iv)
            val clearText = aesCipher.doFinal(accBuf, CIPHER_TEXT_INDEX, accBuf.size - CIPHER_TEXT_INDEX)
            String(clearText, Charset.forName("UTF-8"))
        } else {
            // A tag mismatch yields null rather than throwing, and nothing is decrypted.
            return null
        }
    }

    override fun generateActiveKey(): String {
        return android.util.Base64.encodeToString(RandomAscii.randomBytes(ACTIVE_KEY_SIZE), android.util.Base64.DEFAULT)
    }

    override fun getAES(algorithmParameter: String): ByteArray {
        val decodedKey: ByteArray =
            android.util.Base64.decode(algorithmParameter, android.util.Base64.DEFAULT)
        return decodedKey.toList().subList(ALGORITHM_AES_START_INDEX, ALGORITHM_HMAC_START_INDEX).toByteArray()
    }
    override fun getHMAC(algorithmParameter: String): ByteArray {
        val decodedKey: ByteArray =
            android.util.Base64.decode(algorithmParameter, android.util.Base64.DEFAULT)
        // A decoded parameter shorter than 48 bytes makes subList throw IndexOutOfBoundsException,
        // and any bytes past the 48th are ignored.
        return decodedKey.toList().subList(ALGORITHM_HMAC_START_INDEX, ALGORITHM_HMAC_END_EXCLUSIVE).toByteArray()
    }
}
