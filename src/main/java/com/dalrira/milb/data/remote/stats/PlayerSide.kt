/*
 * Decodes a side as a code plus description; both fields lack defaults, so a payload missing
 * either fails to decode.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class PlayerSide(
    val code: String,
    val description: String
) {
    companion object {
        const val rightHand = "R"
        const val leftHand = "L"
        const val RHP = "RHP"
        const val LHP = "LHP"
    }
}
