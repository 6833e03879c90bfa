package com.jalnovo.sdk.internal.sockets

/** The lifecycle of the socket client. */
enum class SocketsClientState { idle, transitioning, active, failed, disabled }
