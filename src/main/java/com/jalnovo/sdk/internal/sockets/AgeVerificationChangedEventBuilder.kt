/*
 * Holds the fields of an age-verification socket payload, which Moshi decodes through the
 * generated adapter, and turns them into an AgeVerificationChangedEvent once the event's URN is
 * known. The URN alone decides the event's flow type.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.InvalidStateException
import com.jalnovo.sdk.session.AgeVerificationChangedEvent
import com.jalnovo.sdk.session.AgeVerificationFlowType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgeVerificationChangedEventBuilder(
    val deviceId: String,
    val accountId: String,
    val profileId: String,
    val errorCode: String?,
    val timestamp: String,
    var flowType: AgeVerificationFlowType?
){
    fun build(transaction: ServiceTransaction, urn: String): AgeVerificationChangedEvent {
        // The result's flow type comes from the URN, not from the flowType property. For example,
        // a URN ending in redeem:completed yields redeem, whatever flowType was decoded.
        val flowType =
            urn.urnToFlowType(transaction)

        return AgeVerificationChangedEvent(
            deviceId,
            accountId,
            profileId,
            errorCode,
            timestamp,
            flowType
        )

    }

    companion object {
        fun String.urnToFlowType(
            transaction: ServiceTransaction
        ) =
            when (this) {
                "urn:dss:event:age-verification:request:errored" -> {
                    AgeVerificationFlowType.request
                }
                "urn:dss:event:age-verification:redeem:errored" -> {
                    AgeVerificationFlowType.redeem
                }
                "urn:dss:event:age-verification:request:completed" -> {
                    AgeVerificationFlowType.request
                }
                "urn:dss:event:age-verification:redeem:completed" -> {
                    AgeVerificationFlowType.redeem
                }
                else -> {
                    throw InvalidStateException.create(transaction.id, "unexpected.urn", null)
                }
            }
    }
}
