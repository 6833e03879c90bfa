/*
 * Holds an ad playback error and its optional message for JSON transfer.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdErrorData(
  val errorName: AdPlaybackError,
  val errorMessage: String?
)
