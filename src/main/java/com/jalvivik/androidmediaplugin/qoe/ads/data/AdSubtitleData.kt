/*
 * Holds an ad's subtitle state, which Moshi converts through AdSubtitleDataJsonAdapter.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSubtitleData (
val subtitleVisibility: Boolean,
val playlistSubtitleLanguage: String?,
val playlistSubtitleName: String?
)
