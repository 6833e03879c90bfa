package com.jalvivik.androidmediaplugin.qoe.ads.data

/**
 * Enumerations of the ad QoE event models. Entry names are the JSON values, as the SDK's own
 * QoE enums that they map onto (see com.jalnovo.sdk.ktx.QoEExtensions).
 */
enum class AdFetchStatus { completed, cancelled, noNetwork }

enum class AdNetworkType { cellular3g, cellular4g, cellular5g, wifi, ethernet, unknown }

enum class AdNetworkError { dns, timeout, notConnected, prohibited, unknown }

enum class AdPlaybackError { networkFailure, unknown }

/** Where an ad pod sits in the content. */
enum class PodPosition { preroll, midroll, postroll }

/** The kind of media segment an ad request fetched. */
enum class MediaSegmentType { video, audio, subtitle }

/** Why playback of an ad ended. */
enum class PlaybackExitedCause { playedToEnd, user, error }
