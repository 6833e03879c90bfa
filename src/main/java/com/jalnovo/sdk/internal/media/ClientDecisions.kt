package com.jalnovo.sdk.internal.media

/** The QoS decisions of the client: its settings and the groups it is in. */
data class ClientDecisions(
    val clientSettings: Map<String, Any>?,
    val clientGroupIds: String?
)
