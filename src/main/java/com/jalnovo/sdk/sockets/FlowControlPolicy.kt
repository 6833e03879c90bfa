/*
 * Pairs a FlowControlPolicyType with a list of event type strings.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlowControlPolicy(val policy: FlowControlPolicyType, val eventTypes: List<String>)
