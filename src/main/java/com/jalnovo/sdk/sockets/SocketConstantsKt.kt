/*
 * Shared header name and JSON media type strings for socket traffic.
 */
@file:JvmName("SocketConstantsKt")

package com.jalnovo.sdk.sockets

const val SOCKET_PROTOCOL_HEADER = "Sec-WebSocket-Protocol"
const val MIME_JSON = "application/json"
const val MIME_JSON_WITH_CHARSET = "application/json; charset=utf-8"
