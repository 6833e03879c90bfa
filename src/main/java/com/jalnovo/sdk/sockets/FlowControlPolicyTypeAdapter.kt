/*
 * Maps FlowControlPolicyType values to and from their urn strings for Moshi. toJson writes the
 * value's urn. fromJson accepts only the urns of unthrottledCustom, throttled and paused.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

internal class FlowControlPolicyTypeAdapter {
    @ToJson fun toJson(policyType: FlowControlPolicyType): String {
        return policyType.urn
    }

    @FromJson fun fromJson(urn: String): FlowControlPolicyType {
        return when (urn) {
            FlowControlPolicyType.unthrottledCustom.urn -> FlowControlPolicyType.unthrottledCustom
            FlowControlPolicyType.throttled.urn -> FlowControlPolicyType.throttled
            FlowControlPolicyType.paused.urn -> FlowControlPolicyType.paused
            else -> throw JsonDataException("unknown FlowControlPolicyType urn: $urn")
        }
    }
}
