/*
 * Lists the two transport schemes, plain HTTP and HTTPS.
 */
package com.jalnovo.sdk.configuration.media

enum class Protocol {
    HTTP,
    HTTPS
}
