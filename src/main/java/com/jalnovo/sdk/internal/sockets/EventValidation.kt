/*
 * Result of EdgeMessageValidator: Correct, or Incorrect with a comma-separated reason.
 */
package com.jalnovo.sdk.internal.sockets

sealed class EventValidation {
    object Correct: EventValidation()
    data class Incorrect(val reason: String): EventValidation()
}
