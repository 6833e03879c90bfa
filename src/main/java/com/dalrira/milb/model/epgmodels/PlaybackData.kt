/*
 * Sealed base for playback payloads, so its subclasses stay in this package and module.
 */
package com.dalrira.milb.model.epgmodels

sealed class PlaybackData
