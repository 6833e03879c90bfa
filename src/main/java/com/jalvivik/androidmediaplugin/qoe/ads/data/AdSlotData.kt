/*
 * Ad slot record whose fields all have defaults, so its Moshi JSON may omit any of them.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSlotData(
    val adMediaId: String = "00000000-0000-0000-0000-000000000000",
    val slotNumber: Int = 0,
    val plannedLength: Int = 0
)
