/*
 * Constants shared by the edge socket code: telemetry event names, cipher and HMAC names, subject
 * template tags and encrypted-message offsets, plus a session ID parser.
 */
@file:JvmName("SocketClientKt")

package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.internal.telemetry.dust.Dust

internal val Dust.Events.ATEDGE_RECONNECTRECEIVED: String
    get() = "urn:bamtech:dust:bamsdk:edge:reconnect"
internal val Dust.Events.ATEDGE_AUTH_FAIL: String
    get() = "urn:bamtech:dust:bamsdk:edge:auth:fail"

internal const val SOCKET_ENCRYPTION = "Felix"
internal const val SUBJECT_SESSION_ID = "sessionId="
internal const val SUBJECT_SEPARATOR = ","
internal const val HMACSHA256 = "HmacSHA256"
internal const val UTF8 = "UTF-8"
internal const val AES_ALGORITHM = "AES"
internal const val TRANSFORMATION = "$AES_ALGORITHM/CFB/NoPadding"

internal const val DEFAULT_SUBJECT = "sessionId={sdkSessionIdSubject}{profileIdSubject}"
internal const val SOCKET_SESSION_ID_TAG = "{sdkSessionIdSubject}"
internal const val SOCKET_PROFILE_ID_TAG = "{profileIdSubject}"


// ------------
// Layout of an encrypted message
// begin
internal const val HMAC_START_INDEX = 0
/**
 * The HMAC fills bytes 0 to 32 and the 16-byte IV fills bytes 40 to 56, where the cipher text
 * begins. Bytes 32 to 56 span IV_AND_SEQUENCE_LENGTH.
 */
internal const val HMAC_END_INDEX = 32
internal const val IV_START_INDEX = 40
internal const val CIPHER_TEXT_INDEX = 56
internal const val IV_AND_SEQUENCE_LENGTH = 24 // bytes
internal const val IV_LENGTH = 16 // bytes
// end
// ------------

internal fun String?.extractSessionId(): String? {
    // For "sessionId=abc,x" this gives "abc". With no comma, end is -1, so everything after the
    // prefix is returned. A null input or a missing prefix gives null.
    val start = this?.indexOf(SUBJECT_SESSION_ID) ?: -1
    val end = this?.indexOf(SUBJECT_SEPARATOR, start) ?: -1
    return when {
        start <= -1 -> null
        start > end -> this?.substring(start + SUBJECT_SESSION_ID.length, this.length)
        else -> this?.substring(start + SUBJECT_SESSION_ID.length, end)
    }
}
