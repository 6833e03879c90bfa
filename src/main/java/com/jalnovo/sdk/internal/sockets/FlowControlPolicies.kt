/*
 * JSON body holding a required list of flow control policies, read and written by
 * FlowControlPoliciesJsonAdapter.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.sockets.FlowControlPolicy
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlowControlPolicies(val policies: List<FlowControlPolicy>)
