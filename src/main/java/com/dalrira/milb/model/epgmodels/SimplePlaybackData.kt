/*
 * A playback payload that is just a URL string, as one PlaybackData case.
 */
package com.dalrira.milb.model.epgmodels

class SimplePlaybackData(val url: String) : PlaybackData()
