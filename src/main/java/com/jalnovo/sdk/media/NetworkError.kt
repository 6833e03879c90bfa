/*
 * Classifies a network failure into one of five kinds.
 */
package com.jalnovo.sdk.media

enum class NetworkError {
    dns,
    timeout,
    notConnected,
    prohibited,
    unknown
}
