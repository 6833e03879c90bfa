/*
 * Maps each socket protocol to its content-type definition and finds the protocol matching such a
 * string.
 */
package com.jalnovo.sdk.internal.configuration

internal enum class SocketProtocol(val definition: String) {
    JSON("vnd.dss.edge+json"),
    PROTOBUF("vnd.dss.edge+protobuf"),
    ENCRYPTED_JSON("vnd.dss.edge.paired.enc+json+binary");

    companion object {
        /**
         * Returns null when no definition matches exactly; the comparison is case-sensitive.
         */
        fun forDefinition(definition: String): SocketProtocol? {
            return SocketProtocol.values().firstOrNull { it.definition == definition }
        }
    }
}
