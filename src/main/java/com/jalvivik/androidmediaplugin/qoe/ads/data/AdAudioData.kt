/*
 * Holds an ad's playlist audio track details, which AdAudioDataJsonAdapter reads from and writes
 * to JSON.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdAudioData(
  val playlistAudioChannels: Int,
  val playlistAudioCodec: String,
  val playlistAudioLanguage: String,
  val playlistAudioName: String
)
